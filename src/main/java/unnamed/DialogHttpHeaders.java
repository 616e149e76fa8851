/*
 * Edits a service's space-separated url-headers parameter as a list of single entries. On
 * construction, initFields splits the stored value into list items. Add, Delete and list key
 * presses then change only the on-screen list. OK calls saveFields, which replaces the parameter
 * with the joined items, while Cancel or closing the window leaves the parameter untouched. A
 * TabOrderHandler gets the first look at every key press to move focus among the controls. The two
 * shorter constructors are private, so callers must use the six-argument one, which sets firewall
 * and WorkingSrv before initFields reads them.
 */
package unnamed;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.net.MalformedURLException;
import java.util.StringTokenizer;
import java.util.Vector;

import symantec.itools.awt.BorderPanel;
import symantec.itools.awt.ImageButton;
import symantec.itools.awt.LabelButton;
import symantec.itools.awt.WrappingLabel;
import symantec.itools.awt.shape.HorizontalLine;
import symantec.itools.net.RelativeURL;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.gui.Parameter;
import tis.gauntlet.gui.Service;
import tis.gauntlet.util.DialogClient;
import tis.gauntlet.util.TabOrderHandler;

public class DialogHttpHeaders extends Dialog {

	private Vector headersList;

	/**
	 * Built in the public constructor with the focus order list, text field, Add, Delete, OK,
	 * Cancel, help. It is consulted before any other key handling.
	 */
	TabOrderHandler tabOrderHandler;

	/**
	 * Used only to reach upperApplet for showing the help page.
	 */
	Firewall firewall;
	/**
	 * The service whose parameters are read by initFields and rewritten by saveFields.
	 */
	Service WorkingSrv;

	BorderPanel borderPanel1;
	LabelButton lButtonUrlHeaders;
	Label labelSpacerEmpty1;
	List listURLHeaders;
	BorderPanel borderPanel2;
	WrappingLabel wLabelURLHeader;
	Panel panel1;
	TextField tFieldURLHeader;
	Button buttonAdd;
	Button buttonDelete;
	HorizontalLine horizontalLine1;
	Button buttonOK;
	Button buttonCancel;
	ImageButton iButtonHelp;

	/**
	 * Builds the fixed layout. The top BorderPanel uses a GridBagLayout, so the reshape
	 * coordinates given to its three children are replaced by the layout's own placement. The
	 * lower panel and the dialog itself use absolute coordinates offset by the insets.
	 */
	private DialogHttpHeaders(Frame parent, boolean modal) {
		super(parent, modal);
		setLayout(null);
		addNotify();
		resize(insets().left + insets().right + 292,insets().top + insets().bottom + 372);
		setBackground(new Color(16768685));
		borderPanel1 = new BorderPanel();
		GridBagLayout gridBagLayout = new GridBagLayout();
		borderPanel1.setLayout(gridBagLayout);
		borderPanel1.reshape(insets().left + 6,insets().top + 6,278,132);
		add(borderPanel1);
		borderPanel1.setPaddingTop(0);
		borderPanel1.setPaddingBottom(0);
		borderPanel1.setBevelStyle(3);
		lButtonUrlHeaders = new LabelButton();
		lButtonUrlHeaders.reshape(40,0,177,23);
		lButtonUrlHeaders.setFont(new Font("Dialog",Font.PLAIN,10));
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0,0,0,0);
		gridBagLayout.setConstraints(lButtonUrlHeaders,gridBagConstraints);
		borderPanel1.add(lButtonUrlHeaders);
		lButtonUrlHeaders.setText("Disallowed types of URL Headers");
		lButtonUrlHeaders.setBevelStyle(3);
		lButtonUrlHeaders.setTextColor(new Color(16512));
		labelSpacerEmpty1 = new Label("");
		labelSpacerEmpty1.reshape(121,24,14,21);
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.weighty = 1.0;
		gridBagConstraints1.fill = GridBagConstraints.NONE;
		gridBagConstraints1.insets = new Insets(0,0,0,0);
		gridBagLayout.setConstraints(labelSpacerEmpty1,gridBagConstraints1);
		borderPanel1.add(labelSpacerEmpty1);
		// Zero visible rows requested and single selection, so getSelectedIndex yields one index
		// or -1.
		listURLHeaders = new List(0,false);
		listURLHeaders.reshape(0,46,257,75);
		listURLHeaders.setFont(new Font("Dialog",Font.PLAIN,10));
		listURLHeaders.setBackground(new Color(16777215));
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints2.weightx = 1.0;
		// The title and spacer rows have weighty 1 and this row has 10. The list therefore
		// receives 10 of every 12 units of spare vertical space, and BOTH fill lets it stretch
		// into that space.
		gridBagConstraints2.weighty = 10.0;
		gridBagConstraints2.fill = GridBagConstraints.BOTH;
		gridBagConstraints2.insets = new Insets(0,0,0,0);
		gridBagLayout.setConstraints(listURLHeaders,gridBagConstraints2);
		borderPanel1.add(listURLHeaders);
		borderPanel2 = new BorderPanel();
		borderPanel2.setLayout(null);
		borderPanel2.reshape(insets().left + 6,insets().top + 147,278,168);
		borderPanel2.setFont(new Font("Dialog",Font.PLAIN,10));
		add(borderPanel2);
		borderPanel2.setLabel("URL Header Type Input Area");
		borderPanel2.setLabelColor(new Color(16512));
		borderPanel2.setBorderColor(new Color(16512));
		wLabelURLHeader = new WrappingLabel();
		wLabelURLHeader.reshape(24,0,209,32);
		wLabelURLHeader.setFont(new Font("Dialog",Font.PLAIN,10));
		wLabelURLHeader.setForeground(new Color(16512));
		borderPanel2.add(wLabelURLHeader);
		wLabelURLHeader.setText("Add the below URL Header type to the list above:");
		// The inner GridBag panel with HORIZONTAL fill stretches the text field to the panel's
		// full 233-pixel width.
		panel1 = new Panel();
		GridBagLayout gridBagLayout1 = new GridBagLayout();
		panel1.setLayout(gridBagLayout1);
		panel1.reshape(12,42,233,36);
		borderPanel2.add(panel1);
		tFieldURLHeader = new TextField(30);
		tFieldURLHeader.reshape(0,7,233,21);
		tFieldURLHeader.setBackground(new Color(16777215));
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints3.weightx = 1.0;
		gridBagConstraints3.weighty = 1.0;
		gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints3.insets = new Insets(0,0,0,0);
		gridBagLayout1.setConstraints(tFieldURLHeader,gridBagConstraints3);
		panel1.add(tFieldURLHeader);
		buttonAdd = new Button("Add");
		buttonAdd.reshape(30,99,80,22);
		buttonAdd.setFont(new Font("Dialog",Font.PLAIN,10));
		buttonAdd.setForeground(new Color(0));
		buttonAdd.setBackground(new Color(12632256));
		borderPanel2.add(buttonAdd);
		buttonDelete = new Button("Delete");
		buttonDelete.reshape(153,99,80,22);
		buttonDelete.setFont(new Font("Dialog",Font.PLAIN,10));
		buttonDelete.setForeground(new Color(0));
		buttonDelete.setBackground(new Color(12632256));
		borderPanel2.add(buttonDelete);
		horizontalLine1 = new HorizontalLine();
		horizontalLine1.reshape(insets().left + 6,insets().top + 324,278,2);
		add(horizontalLine1);
		buttonOK = new Button("OK");
		buttonOK.reshape(insets().left + 93,insets().top + 336,80,22);
		buttonOK.setFont(new Font("Dialog",Font.PLAIN,10));
		buttonOK.setForeground(new Color(0));
		buttonOK.setBackground(new Color(12632256));
		add(buttonOK);
		buttonCancel = new Button("Cancel");
		buttonCancel.reshape(insets().left + 177,insets().top + 336,80,22);
		buttonCancel.setFont(new Font("Dialog",Font.PLAIN,10));
		buttonCancel.setForeground(new Color(0));
		buttonCancel.setBackground(new Color(12632256));
		add(buttonCancel);
		iButtonHelp = new ImageButton();
		iButtonHelp.reshape(insets().left + 261,insets().top + 336,22,22);
		iButtonHelp.setFont(new Font("Dialog",Font.PLAIN,10));
		add(iButtonHelp);
		// The help icon is resolved relative to the program's base location. A malformed URL is
		// ignored and the button is left without an image.
		try {
			iButtonHelp.setImageURL(RelativeURL.getURL("images/helpq.gif"));
		}
		 catch (MalformedURLException e) {
		}
		setTitle("HTTP Headers");
	}

	private DialogHttpHeaders(Frame parent, String title, boolean modal) {
		this(parent, modal);
		setTitle(title);
	}

	/**
	 * The assignments must precede initFields, because initFields dereferences WorkingSrv. The
	 * components are registered after the fields are filled, in the order that tabbing visits
	 * them.
	 */
	public DialogHttpHeaders(Frame parent, String title, boolean modal, DialogClient client, Firewall firewall, Service WorkingSrv) {
		this(parent,title,modal);
		this.firewall = firewall;
		this.WorkingSrv = WorkingSrv;
		initFields();
		tabOrderHandler = new TabOrderHandler();
		tabOrderHandler.addComponent(listURLHeaders);
		tabOrderHandler.addComponent(tFieldURLHeader);
		tabOrderHandler.addComponent(buttonAdd);
		tabOrderHandler.addComponent(buttonDelete);
		tabOrderHandler.addComponent(buttonOK);
		tabOrderHandler.addComponent(buttonCancel);
		tabOrderHandler.addComponent(iButtonHelp);
	}

	/**
	 * Centres on the parent with integer division, in the same way as the other dialogs here.
	 */
	synchronized public void show() {
		Rectangle parentBounds = getParent().bounds();
		Rectangle bounds = bounds();
		move(parentBounds.x + (parentBounds.width - bounds.width) / 2,
		     parentBounds.y + (parentBounds.height - bounds.height) / 2);
		super.show();
	}

	/**
	 * Checks run in order, and the first match returns true. Because the tab handler sees
	 * KEY_PRESS before the list and button checks, any key it reports as handled never reaches
	 * them. Enter on a focused button is treated the same as clicking it.
	 */
	public boolean handleEvent(Event event) {
		if (event.id == Event.WINDOW_DESTROY) {
			hide();
			dispose();
			return true;
		}
		if ((event.id == Event.KEY_PRESS) && (tabOrderHandler.keyPressed(event))) {
			return true;
		}
		if (event.target == listURLHeaders && event.id == Event.MOUSE_DOWN) {
			listURLHeaders_MouseDown(event);
			return true;
		}
		if (event.target == listURLHeaders && event.id == Event.KEY_PRESS) {
			listURLHeaders_KeyPress(event);
			return true;
		}
		if (event.target == buttonAdd && event.id == Event.ACTION_EVENT) {
			buttonAdd_Clicked(event);
			return true;
		}
		if (event.target == buttonAdd && event.id == Event.KEY_PRESS
				&& event.key == Event.ENTER) {
			buttonAdd_Clicked(event);
			return true;
		}
		if (event.target == buttonDelete && event.id == Event.ACTION_EVENT) {
			buttonDelete_Clicked(event);
			return true;
		}
		if (event.target == buttonDelete && event.id == Event.KEY_PRESS
				&& event.key == Event.ENTER) {
			buttonDelete_Clicked(event);
			return true;
		}
		if (event.target == buttonOK && event.id == Event.ACTION_EVENT) {
			buttonOK_Clicked(event);
			return true;
		}
		if (event.target == buttonOK && event.id == Event.KEY_PRESS
				&& event.key == Event.ENTER) {
			buttonOK_Clicked(event);
			return true;
		}
		if (event.target == buttonCancel && event.id == Event.ACTION_EVENT) {
			buttonCancel_Clicked(event);
			return true;
		}
		if (event.target == buttonCancel && event.id == Event.KEY_PRESS
				&& event.key == Event.ENTER) {
			buttonCancel_Clicked(event);
			return true;
		}
		if (event.target == iButtonHelp && event.id == Event.ACTION_EVENT) {
			firewall.upperApplet.showHelp("services/httpheaders.html");
			return true;
		}
		if (event.target == iButtonHelp && event.id == Event.KEY_PRESS
				&& event.key == Event.ENTER) {
			firewall.upperApplet.showHelp("services/httpheaders.html");
			return true;
		}
		return super.handleEvent(event);
	}

	/**
	 * Adds the field text as a single item exactly as typed, then clears the field. Because saving
	 * joins with spaces and loading splits on whitespace, an entry typed as "A B" comes back as
	 * two items A and B the next time the dialog opens.
	 */
	void buttonAdd_Clicked(Event event)	{
		listURLHeaders.addItem(tFieldURLHeader.getText());
		tFieldURLHeader.setText("");
	}

	/**
	 * getSelectedIndex returns -1 when nothing is selected, so deletion happens only with a
	 * selection.
	 */
	void buttonDelete_Clicked(Event event)	{
		int selected = listURLHeaders.getSelectedIndex();
		if (selected != -1)
			listURLHeaders.delItem(selected);
	}

	/**
	 * Mouse-down on the list is consumed by handleEvent but does nothing here.
	 */
	void listURLHeaders_MouseDown(Event event) {
	}

	/**
	 * Backspace, Enter or Delete on the list removes the selected item, matching the Delete
	 * button.
	 */
	void listURLHeaders_KeyPress(Event event) {
		if ((event.key == Event.BACK_SPACE) || (event.key == Event.ENTER) || (event.key == Event.DELETE)) {
			//backspace, return, delete
			int selected = listURLHeaders.getSelectedIndex();
			if (selected != -1)
				listURLHeaders.delItem(selected);
		}
	}

	/**
	 * Saving reads the list items, so it runs before the dialog is hidden and disposed.
	 */
	void buttonOK_Clicked(Event event) {
		saveFields();
		hide();
		dispose();
	}

	/**
	 * Closes without calling saveFields, so WorkingSrv keeps its previous url-headers value.
	 */
	void buttonCancel_Clicked(Event event) {
		hide();
		dispose();
	}

	/**
	 * Any stored value other than the literal no_value is split on StringTokenizer's default
	 * whitespace delimiters. For example, "Cookie  Referer" becomes the two items Cookie and
	 * Referer.
	 */
	private void initFields() {

		String workingParam = WorkingSrv.parameters.getValue("url-headers");
		if(!workingParam.equals("no_value")) {
			StringTokenizer stk=new StringTokenizer(workingParam);
			while(stk.hasMoreTokens()) {
               		 	listURLHeaders.addItem(stk.nextToken());
			}
		} else return;
	}

	/**
	 * The old parameter is always removed first, and a new one is added only when the joined text
	 * is non-empty, so an empty list leaves no url-headers parameter. For example, the items
	 * Cookie and Referer build "Cookie Referer ", which trims to "Cookie Referer".
	 */
	private void saveFields() {

		WorkingSrv.parameters.delParam("url-headers");
		int amount = listURLHeaders.countItems();
		String workingList = new String();
		for(int i=0; i<amount; i++) {
			workingList = workingList + listURLHeaders.getItem(i) + " ";
		}
		workingList = workingList.trim();
		if(!workingList.equals(""))
			WorkingSrv.parameters.addParam(new Parameter("url-headers", workingList));
	}
}
