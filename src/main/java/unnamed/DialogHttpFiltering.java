/*
 * Dialog for editing a service's HTTP filtering settings: a list of URL substrings, each marked
 * Permit or Deny, and a string of url-encoded characters to refuse in URLs. The private
 * constructors build a fixed absolute layout. The public constructor then stores the service and
 * calls initFields, which reads the service's parameters into two parallel Vectors and the
 * characters field; showURLs renders the Vectors into the multi-column list. Add, Modify and
 * Delete edit the Vectors and re-render the list, with rowSelected gating the last two. OK runs
 * saveFields, which writes everything back to the service's parameters and closes the dialog only
 * if validation passes; Cancel closes it without writing.
 */
package unnamed;

import java.awt.Button;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.net.MalformedURLException;
import java.util.StringTokenizer;
import java.util.Vector;

import symantec.itools.awt.BorderPanel;
import symantec.itools.awt.ImageButton;
import symantec.itools.awt.Label3D;
import symantec.itools.awt.MultiList;
import symantec.itools.awt.RadioButtonGroupPanel;
import symantec.itools.awt.WrappingLabel;
import symantec.itools.awt.shape.HorizontalLine;
import symantec.itools.awt.shape.VerticalLine;
import symantec.itools.net.RelativeURL;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.gui.GauntletGUIErrors;
import tis.gauntlet.gui.Parameter;
import tis.gauntlet.gui.Service;
import tis.gauntlet.util.ErrorDialog;
import tis.gauntlet.util.ErrorMessage;
import tis.gauntlet.util.TabOrderHandler;

/**
 * Modal or modeless AWT dialog that works on the parameters of the Service passed to the public
 * constructor and does not touch them until OK is pressed.
 */
public class DialogHttpFiltering extends Dialog {
	/**
	 * Parallel to urlAccessList: index i in both Vectors describes one entry, so every add, set
	 * and remove is applied to both at the same index.
	 */
	private Vector urlInfoList;
	/**
	 * Holds "Permit" or "Deny" with that capitalization; initFields normalizes loaded values to
	 * these two, and saveFields lowercases them on write.
	 */
	private Vector urlAccessList;

	/**
	 * Builds every component with absolute positions offset by the window insets; addNotify
	 * creates the peer first, so insets() reflects the real decorations when the window is sized.
	 */
	private DialogHttpFiltering(Frame parent, boolean modal) {
		super(parent, modal);
		setLayout(null);
		addNotify();
		// The client area is 599 by 405 pixels, with the insets added on each side.
		resize(insets().left + insets().right + 599, insets().top + insets().bottom + 405);
		setFont(new Font("Dialog", Font.PLAIN, 10));
		setForeground(new Color(16512));
		setBackground(new Color(16768685));
		borderPanel3 = new BorderPanel();
		GridBagLayout borderPanel3Layout = new GridBagLayout();
		borderPanel3.setLayout(borderPanel3Layout);
		borderPanel3.reshape(insets().left + 12,insets().top + 12,339,177);
		add(borderPanel3);
		borderPanel3.setLabel("Explicitly permitted or denied URLs");
		borderPanel3.setLabelColor(new Color(16512));
		borderPanel3.setAlignStyle(0);
		borderPanel3.setPaddingTop(3);
		borderPanel3.setPaddingBottom(3);
		borderPanel3.setIPadTop(5);
		borderPanel3.setBevelStyle(3);
		multiListURLs = new MultiList();
		multiListURLs.reshape(0,0,318,145);
		GridBagConstraints multiListURLsConstraints = new GridBagConstraints();
		multiListURLsConstraints.gridwidth = GridBagConstraints.REMAINDER;
		multiListURLsConstraints.weightx = 1.0;
		multiListURLsConstraints.weighty = 20.0;
		multiListURLsConstraints.fill = GridBagConstraints.BOTH;
		multiListURLsConstraints.insets = new Insets(0,0,0,0);
		borderPanel3Layout.setConstraints(multiListURLs,multiListURLsConstraints);
		borderPanel3.add(multiListURLs);
		// The two headings and the two column widths (225 and 90) line up with the column indexes
		// 0 and 1 that showURLs fills.
		String labels[] = new String[2];
		labels[0] = new String("URL (sub)strings");
		labels[1] = new String("Access");
		multiListURLs.setHeadings(labels);
		String lengths[] = new String[2];
		lengths[0] = new String("225");
		lengths[1] = new String("90");
		multiListURLs.setColumnSizes(lengths);
		String alignment[] = new String[2];
		alignment[0] = new String("LEFT");
		alignment[1] = new String("LEFT");
		multiListURLs.setColumnAlignments(alignment);
		borderPanel1 = new BorderPanel();
		borderPanel1.setLayout(null);
		borderPanel1.reshape(insets().left + 12,insets().top + 192,339,156);
		borderPanel1.setFont(new Font("Dialog", Font.PLAIN, 10));
		add(borderPanel1);
		borderPanel1.setLabel("Currently Selected or New URL Information");
		borderPanel1.setLabelColor(new Color(16512));
		borderPanel1.setAlignStyle(0);
		borderPanel1.setBorderColor(new Color(16512));
		panel1 = new Panel();
		GridBagLayout panel1Layout = new GridBagLayout();
		panel1.setLayout(panel1Layout);
		panel1.reshape(12,3,299,40);
		borderPanel1.add(panel1);
		label3DURLInfo = new Label3D();
		label3DURLInfo.reshape(0,8,43,23);
		GridBagConstraints label3DURLInfoConstraints = new GridBagConstraints();
		label3DURLInfoConstraints.weightx = 1.0;
		label3DURLInfoConstraints.weighty = 1.0;
		label3DURLInfoConstraints.anchor = GridBagConstraints.WEST;
		label3DURLInfoConstraints.fill = GridBagConstraints.NONE;
		label3DURLInfoConstraints.insets = new Insets(0,0,0,0);
		panel1Layout.setConstraints(label3DURLInfo,label3DURLInfoConstraints);
		panel1.add(label3DURLInfo);
		label3DURLInfo.setAlignStyle(0);
		label3DURLInfo.setBevelStyle(3);
		label3DURLInfo.setTextColor(new Color(16512));
		label3DURLInfo.setText("URL:");
		tFieldURL = new TextField();
		tFieldURL.reshape(54,9,244,21);
		tFieldURL.setBackground(new Color(16777215));
		GridBagConstraints tFieldURLConstraints = new GridBagConstraints();
		tFieldURLConstraints.gridwidth = GridBagConstraints.REMAINDER;
		tFieldURLConstraints.weightx = 20.0;
		tFieldURLConstraints.weighty = 1.0;
		tFieldURLConstraints.anchor = GridBagConstraints.WEST;
		tFieldURLConstraints.fill = GridBagConstraints.HORIZONTAL;
		tFieldURLConstraints.insets = new Insets(0,0,0,0);
		panel1Layout.setConstraints(tFieldURL,tFieldURLConstraints);
		panel1.add(tFieldURL);
		radioButtonGroupPanelURL = new RadioButtonGroupPanel();
		radioButtonGroupPanelURL.setLayout(new FlowLayout(FlowLayout.LEFT,5,5));
		radioButtonGroupPanelURL.reshape(24,45,250,30);
		borderPanel1.add(radioButtonGroupPanelURL);
		label3DPermission = new Label3D();
		label3DPermission.reshape(5,5,71,24);
		radioButtonGroupPanelURL.add(label3DPermission);
		label3DPermission.setBevelStyle(3);
		label3DPermission.setText("Permission:");
		permissionGroup = new CheckboxGroup();
		// Both boxes share permissionGroup, so choosing one clears the other; Permit starts
		// selected, which is the default a new entry gets.
		radioButtonURLPermit = new NewCheckbox("Permit", permissionGroup, true);
		radioButtonURLPermit.reshape(81,6,59,21);
		radioButtonGroupPanelURL.add(radioButtonURLPermit);
		radioButtonURLDeny = new NewCheckbox("Deny", permissionGroup, false);
		radioButtonURLDeny.reshape(145,6,55,21);
		radioButtonGroupPanelURL.add(radioButtonURLDeny);
		buttonAdd = new Button("Add");
		buttonAdd.reshape(30,87,80,22);
		buttonAdd.setFont(new Font("Dialog", Font.PLAIN, 10));
		buttonAdd.setForeground(new Color(0));
		buttonAdd.setBackground(new Color(12632256));
		borderPanel1.add(buttonAdd);
		buttonModify = new Button("Modify");
		buttonModify.reshape(120,87,80,22);
		buttonModify.setForeground(new Color(0));
		buttonModify.setBackground(new Color(12632256));
		borderPanel1.add(buttonModify);
		// Modify and Delete stay disabled until multiListURLs_MouseDown picks a real row, and are
		// disabled again after each edit.
		buttonModify.disable();
		buttonDelete = new Button("Delete");
		buttonDelete.reshape(210,87,80,22);
		buttonDelete.setFont(new Font("Dialog", Font.PLAIN, 10));
		buttonDelete.setForeground(new Color(0));
		buttonDelete.setBackground(new Color(12632256));
		borderPanel1.add(buttonDelete);
		buttonDelete.disable();
		verticalLine1 = new VerticalLine();
		verticalLine1.reshape(insets().left + 360,insets().top + 12,2,336);
		verticalLine1.setForeground(new Color(16512));
		add(verticalLine1);
		borderPanel2 = new BorderPanel();
		GridBagLayout borderPanel2Layout = new GridBagLayout();
		borderPanel2.setLayout(borderPanel2Layout);
		borderPanel2.reshape(insets().left + 372,insets().top + 12,216,189);
		add(borderPanel2);
		borderPanel2.setLabel("Disallowed URL Characters");
		borderPanel2.setLabelColor(new Color(16512));
		borderPanel2.setAlignStyle(0);
		borderPanel2.setPaddingTop(6);
		borderPanel2.setIPadTop(5);
		borderPanel2.setIPadSides(10);
		borderPanel2.setBorderColor(new Color(16512));
		wLabelURLCharacters = new WrappingLabel();
		wLabelURLCharacters.reshape(0,-1,183,64);
		wLabelURLCharacters.setFont(new Font("Dialog", Font.PLAIN, 10));
		wLabelURLCharacters.setForeground(new Color(16512));
		GridBagConstraints wLabelURLCharactersConstraints = new GridBagConstraints();
		wLabelURLCharactersConstraints.gridwidth = GridBagConstraints.REMAINDER;
		wLabelURLCharactersConstraints.weightx = 1.0;
		wLabelURLCharactersConstraints.weighty = 1.0;
		wLabelURLCharactersConstraints.fill = GridBagConstraints.BOTH;
		wLabelURLCharactersConstraints.insets = new Insets(0,0,0,0);
		borderPanel2Layout.setConstraints(wLabelURLCharacters,wLabelURLCharactersConstraints);
		borderPanel2.add(wLabelURLCharacters);
		wLabelURLCharacters.setAlignStyle(1);
		wLabelURLCharacters.setText("Enter an xurl-encoded string of characters that you want to deny in a URL.  Consult the HTML RFC for lists of xurl-encoded characters");
		// The empty labels only take up grid rows as spacers; labelEmpty6 has weighty 20, so it
		// absorbs most of the spare height and pushes the other rows toward the top.
		labelEmpty3 = new Label("");
		labelEmpty3.reshape(84,50,14,17);
		labelEmpty3.setFont(new Font("Helvetica", Font.PLAIN, 10));
		GridBagConstraints labelEmpty3Constraints = new GridBagConstraints();
		labelEmpty3Constraints.gridwidth = GridBagConstraints.REMAINDER;
		labelEmpty3Constraints.weightx = 1.0;
		labelEmpty3Constraints.weighty = 1.0;
		labelEmpty3Constraints.fill = GridBagConstraints.NONE;
		labelEmpty3Constraints.insets = new Insets(0,0,0,0);
		borderPanel2Layout.setConstraints(labelEmpty3,labelEmpty3Constraints);
		borderPanel2.add(labelEmpty3);
		tFieldURLCharacters = new TextField(30);
		tFieldURLCharacters.reshape(0,71,183,17);
		tFieldURLCharacters.setFont(new Font("Dialog", Font.PLAIN, 10));
		tFieldURLCharacters.setBackground(new Color(16777215));
		GridBagConstraints tFieldURLCharactersConstraints = new GridBagConstraints();
		tFieldURLCharactersConstraints.gridwidth = GridBagConstraints.REMAINDER;
		tFieldURLCharactersConstraints.weightx = 1.0;
		tFieldURLCharactersConstraints.weighty = 1.0;
		tFieldURLCharactersConstraints.fill = GridBagConstraints.HORIZONTAL;
		tFieldURLCharactersConstraints.insets = new Insets(0,0,0,0);
		borderPanel2Layout.setConstraints(tFieldURLCharacters,tFieldURLCharactersConstraints);
		borderPanel2.add(tFieldURLCharacters);
		labelEmpty1 = new Label("");
		labelEmpty1.reshape(84,92,14,17);
		GridBagConstraints labelEmpty1Constraints = new GridBagConstraints();
		labelEmpty1Constraints.gridwidth = GridBagConstraints.REMAINDER;
		labelEmpty1Constraints.weightx = 1.0;
		labelEmpty1Constraints.weighty = 1.0;
		labelEmpty1Constraints.fill = GridBagConstraints.NONE;
		labelEmpty1Constraints.insets = new Insets(0,0,0,0);
		borderPanel2Layout.setConstraints(labelEmpty1,labelEmpty1Constraints);
		borderPanel2.add(labelEmpty1);
		label3DExample = new Label3D();
		label3DExample.reshape(0,113,92,19);
		GridBagConstraints label3DExampleConstraints = new GridBagConstraints();
		label3DExampleConstraints.gridwidth = GridBagConstraints.REMAINDER;
		label3DExampleConstraints.weightx = 1.0;
		label3DExampleConstraints.weighty = 1.0;
		label3DExampleConstraints.anchor = GridBagConstraints.WEST;
		label3DExampleConstraints.fill = GridBagConstraints.NONE;
		label3DExampleConstraints.insets = new Insets(0,0,0,0);
		borderPanel2Layout.setConstraints(label3DExample,label3DExampleConstraints);
		borderPanel2.add(label3DExample);
		label3DExample.setAlignStyle(0);
		label3DExample.setBevelStyle(3);
		label3DExample.setTextColor(new Color(16512));
		label3DExample.setText("(e.g. %OD%OA)");
		labelEmpty6 = new Label("");
		labelEmpty6.reshape(84,136,14,16);
		GridBagConstraints labelEmpty6Constraints = new GridBagConstraints();
		labelEmpty6Constraints.gridwidth = GridBagConstraints.REMAINDER;
		labelEmpty6Constraints.weightx = 1.0;
		labelEmpty6Constraints.weighty = 20.0;
		labelEmpty6Constraints.fill = GridBagConstraints.NONE;
		labelEmpty6Constraints.insets = new Insets(0,0,0,0);
		borderPanel2Layout.setConstraints(labelEmpty6,labelEmpty6Constraints);
		borderPanel2.add(labelEmpty6);
		horizontalLine1 = new HorizontalLine();
		horizontalLine1.reshape(insets().left + 12,insets().top + 354,565,2);
		horizontalLine1.setForeground(new Color(0));
		add(horizontalLine1);
		buttonOK = new Button("OK");
		buttonOK.reshape(insets().left + 378,insets().top + 366,80,22);
		buttonOK.setFont(new Font("Dialog", Font.PLAIN, 10));
		buttonOK.setForeground(new Color(0));
		buttonOK.setBackground(new Color(12632256));
		add(buttonOK);
		buttonCancel = new Button("Cancel");
		buttonCancel.reshape(insets().left + 465,insets().top + 366,80,22);
		buttonCancel.setFont(new Font("Dialog", Font.PLAIN, 10));
		buttonCancel.setForeground(new Color(0));
		buttonCancel.setBackground(new Color(12632256));
		add(buttonCancel);
		iButtonHelp = new ImageButton();
		iButtonHelp.reshape(insets().left + 555,insets().top + 366,22,22);
		add(iButtonHelp);
		// If the relative URL is malformed, the exception is swallowed and the help button is left
		// without an image.
		try {
		iButtonHelp.setImageURL(RelativeURL.getURL("images/helpq.gif"));
		} catch (MalformedURLException e) {
		}

		setTitle("Http Filtering");
		radioButtonURLPermit.setState(true);
		multiListURLs.redraw();

	}


	/**
	 * Layers only a title over the layout constructor; it is kept private, so every caller goes
	 * through the public constructor.
	 */
	private DialogHttpFiltering(Frame parent, String title, boolean modal) {
		this(parent,modal);
		setTitle(title);
	}


	/**
	 * firewall and WorkingSrv must be set before initFields, which reads WorkingSrv.parameters.
	 * The tab order handler is filled in the order below, so Tab moves focus through the list, the
	 * entry fields, the edit buttons, the characters field and finally the OK, Cancel and Help
	 * buttons.
	 */
	public DialogHttpFiltering(
		Frame parent,
		String title,
		boolean modal,
		Firewall firewall,
		Service serv) 
	{	
			
		this(parent,title,modal);
		this.firewall = firewall;
		WorkingSrv = serv;
		initFields();
		tabOrderHandler = new TabOrderHandler();
		tabOrderHandler.addComponent(multiListURLs);
		tabOrderHandler.addComponent(tFieldURL);
		tabOrderHandler.addComponent(radioButtonURLPermit);
		tabOrderHandler.addComponent(radioButtonURLDeny);
		tabOrderHandler.addComponent(buttonAdd);
		tabOrderHandler.addComponent(buttonModify);
		tabOrderHandler.addComponent(buttonDelete);
		tabOrderHandler.addComponent(tFieldURLCharacters);
		tabOrderHandler.addComponent(buttonOK);
		tabOrderHandler.addComponent(buttonCancel);
		tabOrderHandler.addComponent(iButtonHelp);
		
	}


	/**
	 * Centers the dialog over its parent using integer division before showing it: a parent at
	 * x=100 with width 800 and a dialog 609 wide gives x = 100 + 191/2 = 195.
	 */
	public synchronized void show() {
		Rectangle bounds = getParent().bounds();
		Rectangle abounds = bounds();
		move(bounds.x + (bounds.width - abounds.width) / 2, bounds.y + (bounds.height - abounds.height)/2);
		// Focus goes to the disallowed-characters field.
		tFieldURLCharacters.requestFocus();
		super.show();
	}


	/**
	 * Routes AWT 1.0 events to the handlers below; each handled case returns true, so the event
	 * stops there.
	 */
	public boolean handleEvent(Event event) {
		if (event.id == Event.WINDOW_DESTROY) {
			hide();
			dispose();
			return true;
		}
		// Any key press goes to the tab handler first; if it consumes the key, the Enter checks on
		// the buttons below never see it.
		if (event.id == Event.KEY_PRESS) {
			if (tabOrderHandler.keyPressed(event)) return true;
		}

		if (event.target == multiListURLs && event.id == Event.MOUSE_DOWN) {
			multiListURLs_MouseDown(event);
			return true;
		}
		if (event.target == buttonAdd && event.id == Event.ACTION_EVENT) {
			buttonAdd_Clicked(event);
			return true;
		}
		if (event.target == buttonAdd && event.id == Event.KEY_PRESS && event.key == Event.ENTER) {
			buttonAdd_Clicked(event);
			return true;
		}
		if (event.target == buttonModify && event.id == Event.ACTION_EVENT) {
			buttonModify_Clicked(event);
			return true;
		}
		if (event.target == buttonModify && event.id == Event.KEY_PRESS && event.key == Event.ENTER) {
			buttonModify_Clicked(event);
			return true;
		}
		if (event.target == buttonDelete && event.id == Event.ACTION_EVENT) {
			buttonDelete_Clicked(event);
			return true;
		}
		if (event.target == buttonDelete && event.id == Event.KEY_PRESS && event.key == Event.ENTER) {
			buttonDelete_Clicked(event);
			return true;
		}
		if (event.target == buttonOK && event.id == Event.ACTION_EVENT) {
			buttonOK_Clicked(event);
			return true;
		}
		if (event.target == buttonOK && event.id == Event.KEY_PRESS && event.key == Event.ENTER) {
			buttonOK_Clicked(event);
			return true;
		}
		if (event.target == buttonCancel && event.id == Event.ACTION_EVENT) {
			buttonCancel_Clicked(event);
			return true;
		}
		if (event.target == buttonCancel && event.id == Event.KEY_PRESS && event.key == Event.ENTER) {
			buttonCancel_Clicked(event);
			return true;
		}
		if (event.target == iButtonHelp && event.id == Event.ACTION_EVENT) {
			// Help opens a page relative to the applet held by firewall; this is the only use of
			// firewall in this class.
			firewall.upperApplet.showHelp("shared/urlfiltering.html");
			return true;
		}
		return super.handleEvent(event);
	}


	/**
	 * Loads the clicked row into the entry fields. rowSelected is cleared first, so a click on an
	 * empty list or on the trailing blank row leaves Modify and Delete as no-ops.
	 */
	void multiListURLs_MouseDown(Event event) {
		rowSelected = false;

		if (urlInfoList.size() == 0) return;

		int row = multiListURLs.getSelectedRow();
		
		// showURLs always appends one blank row at index size(). With 3 entries, rows 0 to 2 are
		// real and a click on row 3 clears the URL field for a new entry.
		if (row == urlInfoList.size()) {
			tFieldURL.setText("");
			buttonModify.disable();
			buttonDelete.disable();
			return;
		}

		rowSelected = true;


		String url = (String)urlInfoList.elementAt(row);
		String access = (String)urlAccessList.elementAt(row);
		tFieldURL.setText(url);
		// Any stored value other than "Permit" selects Deny.
		if (access.equals("Permit")) {
			radioButtonURLPermit.setState(true);
		} else {
			radioButtonURLDeny.setState(true);
		}
		buttonModify.enable();
		buttonDelete.enable();
	}


	/**
	 * Appends the URL field and the selected permission as a new entry at the end of both Vectors,
	 * then clears the field and rebuilds the list.
	 */
	void buttonAdd_Clicked(Event event) {
		String url = tFieldURL.getText();
		String access = "Deny";
		if (radioButtonURLPermit.getState()) {access = "Permit";}

		// A blank URL is rejected with an error dialog, and nothing is changed.
		if (url.equals("")) {
			ErrorMessage  err = new ErrorMessage("Blank URL",
				"Can not add a blank URL.  Please enter a value in the URL field.",
				0);
			new ErrorDialog((Frame)this.getParent(),err);
			return;
		}

		// The duplicate check is an exact, case-sensitive string comparison against every existing
		// URL.
		for (int i=0; i<urlInfoList.size(); i++) {
			if (((String)urlInfoList.elementAt(i)).equals(url)) {
				ErrorMessage  err = new ErrorMessage("Duplicate URL Value",
					"This URL already exists in the list.",
					0);
				new ErrorDialog((Frame)this.getParent(),err);
				return;
			}
		}

		urlInfoList.addElement(url);
		urlAccessList.addElement(access);

		tFieldURL.setText("");
		buttonModify.disable();
		buttonDelete.disable();
		showURLs();

	}


	/**
	 * Replaces the selected entry in place. The row is read again from the list at click time
	 * rather than taken from the earlier mouse-down.
	 */
	void buttonModify_Clicked(Event event) {
		if (rowSelected == false) return;

		int row = multiListURLs.getSelectedRow();

		String url = tFieldURL.getText();
		String access = "Deny";
		if (radioButtonURLPermit.getState()) {access = "Permit";}

		if (url.equals("")) {
			ErrorMessage  err = new ErrorMessage("Blank URL",
				"Can not add a blank URL.  Please enter a value in the URL field.",
				0);
			new ErrorDialog((Frame)this.getParent(),err);
			return;
		}

		// The row being edited is skipped, so the URL can be kept unchanged while only its
		// permission is switched; a URL matching any other entry is rejected.
		for (int i=0; i<urlInfoList.size(); i++) {
			if (i == row) continue;
			if (((String)urlInfoList.elementAt(i)).equals(url)) {
				ErrorMessage  err = new ErrorMessage("Duplicate URL Value",
					"This URL already exists in the list.",
					0);
				new ErrorDialog((Frame)this.getParent(),err);
				return;
			}
		}

		urlInfoList.setElementAt(url,row);
		urlAccessList.setElementAt(access,row);

		tFieldURL.setText("");
		buttonModify.disable();
		buttonDelete.disable();
		showURLs();

	}


	/**
	 * Removes the selected entry from both Vectors at the same index, which keeps them aligned;
	 * the rows after it shift up by one.
	 */
	void buttonDelete_Clicked(Event event) {
		if (rowSelected == false) return;

		int row = multiListURLs.getSelectedRow();
		urlInfoList.removeElementAt(row);
		urlAccessList.removeElementAt(row);

		tFieldURL.setText("");
		buttonModify.disable();
		buttonDelete.disable();
		showURLs();

	}

	/**
	 * If saveFields reports a validation error, the dialog stays open with its edits intact.
	 */
	void buttonOK_Clicked(Event event) {
		if (saveFields() == false) return;
		hide();
		dispose(); // This is a dialog, so we need to dispose of it
		// because we're not going to use it anymore.
	}

	void buttonCancel_Clicked(Event event) {
		hide();
		dispose(); // This is a dialog, so we need to dispose of it
		// because we're not going to use it anymore.
	}

	
	/**
	 * Reads the entry count and the 1-based keyed entries from the service parameters, then
	 * rebuilds the characters text and renders the list. Must run once, before any edit, because
	 * it creates both Vectors.
	 */
	private void initFields() {
		int cyberurlcount = 0;

		urlInfoList = new Vector();
		urlAccessList = new Vector();

		// A missing count means no entries; a count that is not a number is reported and also
		// treated as zero, so nothing loaded can be saved back.
		if (WorkingSrv.parameters.getIndexOf("cyberurlcount") == -1) {
			cyberurlcount = 0;
		} else {
			String cyberurlcountS = WorkingSrv.parameters.getValue("cyberurlcount");
			try {
				cyberurlcount = Integer.parseInt(cyberurlcountS);
			} catch (NumberFormatException ee) {
				ErrorMessage  err = new ErrorMessage("Invalid Value",
					"An error occurred reading from the configuration file.  Existing " +
					"URL Filter settings will not be shown.  Pressing OK on this dialog " +
					"will cause existing URL Filter settings to be discarded.",
					0);
				new ErrorDialog((Frame)this.getParent(),err);

				System.err.println("Invalid numeric value for 'cyberurlcount' entry: " +
					cyberurlcountS);
				ee.printStackTrace();
				cyberurlcount = 0;
			}
		}

		// Records the count as read, so saveFields can delete exactly the old keys cyberurl_1 to
		// cyberurl_N even if the list length changes or some entries fail to load.
		origUrlCount = cyberurlcount;

		// Keys are 1-based: a count of 2 reads cyberurl_1_url, cyberurl_1_access, cyberurl_2_url
		// and cyberurl_2_access.
		for (int i=1; i<=cyberurlcount; i++) {
			try {
				String url = WorkingSrv.parameters.getValue("cyberurl_" + i + "_url");
				String access = WorkingSrv.parameters.getValue("cyberurl_" + i + "_access");
				// The access check ignores case; anything other than "permit" becomes Deny.
				if (access.toLowerCase().equals("permit")) {
					access = "Permit";
				} else {
					access = "Deny";
				}
				urlInfoList.addElement(url);
				urlAccessList.addElement(access);
			} catch (Exception e) {
				ErrorMessage  err = new ErrorMessage("Invalid Time Range",
					"An error occurred reading from the configuration file.  " + 
					"An invalid time range was encountered and will be discarded.",
					0);
				new ErrorDialog((Frame)this.getParent(),err);

				System.err.println(e.getClass().getName() + ":  " + e.getMessage());
				e.printStackTrace();
			}
		}

		String allChars = new String();
		String urlFilter = WorkingSrv.parameters.getValue("url-filter");
		// Turns the stored form back into the editable form. "%250D%250A": the first match is at
		// 0, so nothing is added and start becomes 3; the next is at 5, which adds "%0D" with
		// start 8; no match remains, so end is 10, which adds "%0A" with start 13 past the end.
		// The result is "%0D%0A".
		if (!urlFilter.equals("")) {
			// split on the "%25" prefix written by saveFields, skipping empty pieces
			int start = 0;
			// Using <= lets a trailing piece be handled; when start equals the length, nothing is
			// added and start moves past the end.
			while (start <= urlFilter.length()) {
				int end = urlFilter.indexOf("%25", start);
				if (end == -1) end = urlFilter.length();
				if (end > start) allChars += ("%" + urlFilter.substring(start, end));
				start = end + 3;
			}
		}
		tFieldURLCharacters.setText(allChars);

		showURLs();

	}


	/**
	 * Validates the characters field, then replaces the stored count, entries and url-filter value
	 * with the dialog's state. It returns false, with no parameter changed, when validation fails.
	 */
	private boolean saveFields() {
		String tfURLCharacters = tFieldURLCharacters.getText().trim();
		// A non-empty value must contain at least one '%'; text with none is refused before any
		// parameter is changed.
		if (!tfURLCharacters.equals("") && tfURLCharacters.indexOf("%") == -1) {
			new ErrorDialog((Frame)this.getParent(), GauntletGUIErrors.ERR_NOPERCENT);
			return false;
		}

		if (WorkingSrv.parameters.getIndexOf("cyberurlcount") != -1) {
			WorkingSrv.parameters.delParam("cyberurlcount");
		}

		// Deletes keys from the original load, not the current list: with 5 loaded and 3 kept,
		// cyberurl_4 and cyberurl_5 would otherwise remain as stale keys beyond the new count.
		for (int i=1; i<=origUrlCount; i++) {
			if (WorkingSrv.parameters.getIndexOf("cyberurl_" + i + "_url") != -1) {
				WorkingSrv.parameters.delParam("cyberurl_" + i + "_url");
			}
			if (WorkingSrv.parameters.getIndexOf("cyberurl_" + i + "_access") != -1) {
				WorkingSrv.parameters.delParam("cyberurl_" + i + "_access");
			}
		}

		WorkingSrv.parameters.addParam(
			new Parameter("cyberurlcount", String.valueOf(urlInfoList.size())));

		// Entries are written back 1-based in list order, so the stored numbering follows the
		// current row order and has no gaps.
		for (int i=0; i<urlInfoList.size(); i++) {
			String url = (String)urlInfoList.elementAt(i);
			// Access is stored in lowercase, and initFields reads it back without regard to case.
			String access = ((String)urlAccessList.elementAt(i)).toLowerCase();

			WorkingSrv.parameters.addParam(
				new Parameter("cyberurl_" + (i+1) + "_url",url));
			WorkingSrv.parameters.addParam(
				new Parameter("cyberurl_" + (i+1) + "_access",access));
		}




		WorkingSrv.parameters.delParam("url-filter");

		String urlCharacters = new String();

		// do this assuming that values have to start with a %

		if (!tfURLCharacters.equals("")) {
			// StringTokenizer drops empty tokens, and each remaining piece is written with a "%25"
			// prefix: "%0D%0A" becomes "%250D%250A", the form initFields splits. Any text before
			// the first '%' also becomes a prefixed piece.
			StringTokenizer chars = new StringTokenizer(tfURLCharacters,"%");

			while (chars.hasMoreTokens()) {
				urlCharacters += "%25" + chars.nextToken();
			}
		}

		// An empty field still writes url-filter, with an empty value.
		WorkingSrv.parameters.addParam(new Parameter("url-filter", urlCharacters));

		return true;
	}


	/**
	 * Rebuilds the whole list from the Vectors each time, so the display always matches them row
	 * for row.
	 */
	private void showURLs() {
		multiListURLs.clear();
		for (int i=0; i<urlInfoList.size(); i++) {
			String url = (String)urlInfoList.elementAt(i);
			String access = (String)urlAccessList.elementAt(i);

			multiListURLs.addTextCell(i, 0, url);
			multiListURLs.addTextCell(i, 1, access);
		}

		// add an empty row for entering a new URL
		int row = urlInfoList.size();
		// The trailing blank row is the target for a new entry; multiListURLs_MouseDown recognizes
		// it by its index, which equals the list size.
		multiListURLs.addTextCell(row, 0, "");
		multiListURLs.addTextCell(row, 1, "");

		multiListURLs.redraw();

	}


	/**
	 * Set only when multiListURLs_MouseDown lands on a real entry; buttonModify_Clicked and
	 * buttonDelete_Clicked return at once while it is false.
	 */
	private boolean rowSelected = false;

	/**
	 * The entry count read by initFields; saveFields deletes keys 1 to this number before writing
	 * the new ones.
	 */
	private int origUrlCount;

	/**
	 * The service whose parameter list is read at construction and rewritten by saveFields.
	 */
	Service WorkingSrv;
	Firewall firewall;

	TabOrderHandler tabOrderHandler;

	BorderPanel borderPanel3;
	MultiList multiListURLs;
	BorderPanel borderPanel1;
	Panel panel1;
	Label3D label3DURLInfo;
	TextField tFieldURL;
	RadioButtonGroupPanel radioButtonGroupPanelURL;
	Label3D label3DPermission;
	CheckboxGroup permissionGroup;
	NewCheckbox radioButtonURLPermit;
	NewCheckbox radioButtonURLDeny;
	Button buttonAdd;
	Button buttonModify;
	Button buttonDelete;
	VerticalLine verticalLine1;
	BorderPanel borderPanel2;
	WrappingLabel wLabelURLCharacters;
	Label labelEmpty3;
	TextField tFieldURLCharacters;
	Label labelEmpty1;
	Label3D label3DExample;
	Label labelEmpty6;
	HorizontalLine horizontalLine1;
	Button buttonOK;
	Button buttonCancel;
	ImageButton iButtonHelp;
}
