/*
 * Runs one editing session over a firewall's access restriction rules. A table lists the rules, a
 * form below edits one rule, and buttons add, modify, delete or reorder rules. All edits go to a
 * private copy of the firewall's rule list that initRestRuleList builds. OK hands that copy to the
 * firewall, and Cancel discards it; both then notify the DialogClient. Clicking a row sets
 * selectedRestRule and loads the form, and disableButtons clears it again. The five-argument
 * constructor must be used, because it sets firewall before the data fields are loaded from it.
 */
package unnamed;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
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
import java.util.Enumeration;
import java.util.Vector;

import symantec.itools.awt.BorderPanel;
import symantec.itools.awt.ImageButton;
import symantec.itools.awt.Label3D;
import symantec.itools.awt.MultiList;
import symantec.itools.awt.shape.HorizontalLine;
import symantec.itools.awt.shape.VerticalLine;
import symantec.itools.net.RelativeURL;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.gui.RestrictionRule;
import tis.gauntlet.gui.RestrictionRuleList;
import tis.gauntlet.gui.Service;
import tis.gauntlet.util.DialogClient;
import tis.gauntlet.util.ErrorDialog;
import tis.gauntlet.util.ErrorMessage;
import tis.gauntlet.util.TabOrderHandler;

/**
 * Holds the working rule list and the current selection for one edit session, plus the AWT
 * components that show them; an instance is disposed when it closes.
 */
public class DialogAccessRestrictions extends Dialog {

	public DialogAccessRestrictions(Frame parent, boolean modal) {
		super(parent, modal);
		// With a null layout, each top-level child is placed by its own reshape call. addNotify
		// below creates the peer first, so insets() returns the real frame borders and the 600 by
		// 405 content area is padded by them. The two inner panels use GridBagLayout, which
		// recomputes their children's bounds at layout time, so the reshape values given to those
		// children are only starting sizes.
		setLayout(null);	//Absolute Positioning
		//Add Notification
		addNotify();
		//Resize to fit correctly
		resize(insets().left + insets().right + 600, insets().top + insets().bottom + 405);
		setFont(new Font("Dialog", Font.PLAIN, 10));
		setBackground(new Color(16777215));
		// Rule table whose rows initMultiList rebuilds. Column 0 holds the 1-based rule number
		// that mListRestrictionsSelected parses back into a list index.
		mListRestrictions = new MultiList();
		mListRestrictions.reshape(insets().left + 6, insets().top + 6, 585, 161);
		add(mListRestrictions);
		mListRestrictions.setHeadingBg(new Color(7708121));
		String arrayString_1[] = new String[6];
		arrayString_1[0] = new String("Rule");
		arrayString_1[1] = new String("Name");
		arrayString_1[2] = new String("Access");
		arrayString_1[3] = new String("Service");
		arrayString_1[4] = new String("Start Time ");
		arrayString_1[5] = new String("End Time");
		mListRestrictions.setHeadings(arrayString_1);
		String arrayString_2[] = new String[5];
		arrayString_2[0] = new String("40");
		arrayString_2[1] = new String("190");
		arrayString_2[2] = new String("80");
		arrayString_2[3] = new String("120");
		arrayString_2[4] = new String("80");
		mListRestrictions.setColumnSizes(arrayString_2);
		// Bordered box holding the edit form, which is two GridBag panels split by a vertical
		// line, and the row of list buttons. Its children are positioned in its own coordinates.
		bPanelRestrict = new BorderPanel();
		bPanelRestrict.setLayout(null);
		bPanelRestrict.reshape(insets().left + 3, insets().top + 177, 591, 157);
		add(bPanelRestrict);
		bPanelRestrict.setLabel("Select a record to modify or delete, or add a new restriction ");
		bPanelRestrict.setLabelColor(new Color(16512));
		bPanelRestrict.setPaddingTop(1);
		bPanelRestrict.setPaddingBottom(1);
		bPanelRestrict.setPaddingLeft(1);
		bPanelRestrict.setPaddingRight(1);
		bPanelRestrict.setIPadTop(1);
		bPanelRestrict.setIPadBottom(1);
		bPanelRestrict.setIPadSides(1);
		bPanelRestrict.setBorderColor(new Color(16512));
		panelRestrictSub1 = new Panel();
		GridBagLayout gridbagRestrictSub1 = new GridBagLayout();
		panelRestrictSub1.setLayout(gridbagRestrictSub1);
		// Left form panel. Each component with gridwidth REMAINDER ends a row, which gives three
		// rows: User/Group label and field; an empty spacer label and the Group checkbox, which
		// puts the checkbox under the field; Access label, Permit, Deny.
		panelRestrictSub1.reshape(30, 9, 240, 90);
		bPanelRestrict.add(panelRestrictSub1);
		l3DAccessRestrictions = new Label3D();
		l3DAccessRestrictions.reshape(0, 4, 74, 23);
		GridBagConstraints gridbagConstrUserLabel = new GridBagConstraints();
		gridbagConstrUserLabel.weightx = 1.0;
		gridbagConstrUserLabel.weighty = 1.0;
		gridbagConstrUserLabel.anchor = GridBagConstraints.WEST;
		gridbagConstrUserLabel.fill =  GridBagConstraints.NONE;
		gridbagConstrUserLabel.insets = new Insets(0, 0, 0, 0);
		gridbagRestrictSub1.setConstraints(l3DAccessRestrictions, gridbagConstrUserLabel);
		panelRestrictSub1.add(l3DAccessRestrictions);
		l3DAccessRestrictions.setAlignStyle(2);
		l3DAccessRestrictions.setBevelStyle(3);
		l3DAccessRestrictions.setTextColor(new Color(16512));
		l3DAccessRestrictions.setText("User/Group");
		tFieldUser = new TextField(25);
		tFieldUser.reshape(75, 5, 20, 21);
		GridBagConstraints gridbagConstrByteUser = new GridBagConstraints();
		gridbagConstrByteUser.gridwidth = GridBagConstraints.REMAINDER;
		gridbagConstrByteUser.weightx = 50.0;
		gridbagConstrByteUser.weighty = 1.0;
		gridbagConstrByteUser.anchor = GridBagConstraints.WEST;
		gridbagConstrByteUser.fill =  GridBagConstraints.NONE;
		gridbagConstrByteUser.insets = new Insets(0, 0, 0, 0);
		gridbagRestrictSub1.setConstraints(tFieldUser, gridbagConstrByteUser);
		panelRestrictSub1.add(tFieldUser);
		labelEmptyRestrictSub1_1 = new Label("");
		labelEmptyRestrictSub1_1.reshape(30, 34, 14, 21);
		GridBagConstraints gridbagConstrEmptyRestrictSub1 = new GridBagConstraints();
		gridbagConstrEmptyRestrictSub1.weightx = 1.0;
		gridbagConstrEmptyRestrictSub1.weighty = 1.0;
		gridbagConstrEmptyRestrictSub1.fill =  GridBagConstraints.NONE;
		gridbagConstrEmptyRestrictSub1.insets = new Insets(0, 0, 0, 0);
		gridbagRestrictSub1.setConstraints(labelEmptyRestrictSub1_1, gridbagConstrEmptyRestrictSub1);
		panelRestrictSub1.add(labelEmptyRestrictSub1_1);
		ckboxGroup = new Checkbox("Group");
		ckboxGroup.reshape(75, 34, 59, 21);
		GridBagConstraints gridbagContrByteGroup = new GridBagConstraints();
		gridbagContrByteGroup.gridwidth = GridBagConstraints.REMAINDER;
		gridbagContrByteGroup.weightx = 1.0;
		gridbagContrByteGroup.weighty = 1.0;
		gridbagContrByteGroup.anchor = GridBagConstraints.WEST;
		gridbagContrByteGroup.fill =  GridBagConstraints.NONE;
		gridbagContrByteGroup.insets = new Insets(0, 0, 0, 0);
		gridbagRestrictSub1.setConstraints(ckboxGroup, gridbagContrByteGroup);
		panelRestrictSub1.add(ckboxGroup);
		l3DAccess = new Label3D();
		l3DAccess.reshape(0, 62, 53, 23);
		GridBagConstraints gridbagConstrAccess = new GridBagConstraints();
		gridbagConstrAccess.weightx = 1.0;
		gridbagConstrAccess.weighty = 1.0;
		gridbagConstrAccess.anchor = GridBagConstraints.WEST;
		gridbagConstrAccess.fill =  GridBagConstraints.NONE;
		gridbagConstrAccess.insets = new Insets(0, 0, 0, 0);
		gridbagRestrictSub1.setConstraints(l3DAccess, gridbagConstrAccess);
		panelRestrictSub1.add(l3DAccess);
		l3DAccess.setBevelStyle(3);
		l3DAccess.setTextColor(new Color(16512));
		l3DAccess.setText("Access");
		// Permit and Deny are built with the same CheckboxGroup and neither starts checked here;
		// the five-argument constructor checks Deny.
		GroupAccessDestination = new CheckboxGroup();
		rButtonPermit = new NewCheckbox("Permit", GroupAccessDestination, false);
		rButtonPermit.reshape(75, 63, 59, 21);
		GridBagConstraints gridbagConstrPermit = new GridBagConstraints();
		gridbagConstrPermit.weightx = 1.0;
		gridbagConstrPermit.weighty = 1.0;
		gridbagConstrPermit.anchor = GridBagConstraints.WEST;
		gridbagConstrPermit.fill =  GridBagConstraints.NONE;
		gridbagConstrPermit.insets = new Insets(0, 0, 0, 0);
		gridbagRestrictSub1.setConstraints(rButtonPermit, gridbagConstrPermit);
		panelRestrictSub1.add(rButtonPermit);
		rButtonDeny = new NewCheckbox("Deny", GroupAccessDestination, false);
		rButtonDeny.reshape(159, 63, 55, 21);
		GridBagConstraints gridbagConstrDeny = new GridBagConstraints();
		gridbagConstrDeny.gridwidth = GridBagConstraints.REMAINDER;
		gridbagConstrDeny.weightx = 1.0;
		gridbagConstrDeny.weighty = 1.0;
		gridbagConstrDeny.anchor = GridBagConstraints.WEST;
		gridbagConstrDeny.fill =  GridBagConstraints.NONE;
		gridbagConstrDeny.insets = new Insets(0, 0, 0, 0);
		gridbagRestrictSub1.setConstraints(rButtonDeny, gridbagConstrDeny);
		panelRestrictSub1.add(rButtonDeny);
		verticalLine1 = new VerticalLine();
		verticalLine1.reshape(291, 6, 2, 94);
		verticalLine1.setForeground(new Color(16512));
		bPanelRestrict.add(verticalLine1);
		panelRestrictSub2 = new Panel();
		GridBagLayout gridbagLayoutRestrictSub2 = new GridBagLayout();
		panelRestrictSub2.setLayout(gridbagLayoutRestrictSub2);
		// Right form panel with three rows: Service label, the Choice spanning two columns and a
		// spacer ending the row; Start Time label and field followed by End Time label and field;
		// Destination label and field.
		panelRestrictSub2.reshape(315, 9, 250, 90);
		bPanelRestrict.add(panelRestrictSub2);
		l3DService = new Label3D();
		l3DService.reshape(1, 4, 54, 23);
		GridBagConstraints gridbagConstrService = new GridBagConstraints();
		gridbagConstrService.weightx = 1.0;
		gridbagConstrService.weighty = 1.0;
		gridbagConstrService.anchor = GridBagConstraints.WEST;
		gridbagConstrService.fill =  GridBagConstraints.NONE;
		gridbagConstrService.insets = new Insets(0, 0, 0, 0);
		gridbagLayoutRestrictSub2.setConstraints(l3DService, gridbagConstrService);
		panelRestrictSub2.add(l3DService);
		l3DService.setAlignStyle(0);
		l3DService.setBevelStyle(3);
		l3DService.setTextColor(new Color(16512));
		l3DService.setText("Service");
		// Filled by initServiceList. Its "All" item stands for the service value "*" stored in
		// rules.
		choiceService = new Choice();
		choiceService.reshape(91, 4, 122, 21);
		choiceService.setFont(new Font("Dialog", Font.PLAIN, 10));
		GridBagConstraints gridbagConstrChoiceService = new GridBagConstraints();
		gridbagConstrChoiceService.gridwidth = 2;
		gridbagConstrChoiceService.weightx = 1.0;
		gridbagConstrChoiceService.weighty = 1.0;
		gridbagConstrChoiceService.anchor = GridBagConstraints.WEST;
		gridbagConstrChoiceService.fill =  GridBagConstraints.HORIZONTAL;
		gridbagConstrChoiceService.insets = new Insets(0, 0, 0, 0);
		gridbagLayoutRestrictSub2.setConstraints(choiceService, gridbagConstrChoiceService);
		panelRestrictSub2.add(choiceService);
		labelEmptyRestrictSub2_1 = new Label("");
		labelEmptyRestrictSub2_1.reshape(221, 5, 14, 21);
		GridBagConstraints gridbagConstrEmptyRestrictSub2 = new GridBagConstraints();
		gridbagConstrEmptyRestrictSub2.gridwidth = GridBagConstraints.REMAINDER;
		gridbagConstrEmptyRestrictSub2.weightx = 1.0;
		gridbagConstrEmptyRestrictSub2.weighty = 1.0;
		gridbagConstrEmptyRestrictSub2.fill =  GridBagConstraints.NONE;
		gridbagConstrEmptyRestrictSub2.insets = new Insets(0, 0, 0, 0);
		gridbagLayoutRestrictSub2.setConstraints(labelEmptyRestrictSub2_1, gridbagConstrEmptyRestrictSub2);
		panelRestrictSub2.add(labelEmptyRestrictSub2_1);
		l3DStarttime = new Label3D();
		l3DStarttime.reshape(1, 34, 66, 19);
		GridBagConstraints gridbagConstrStarttime = new GridBagConstraints();
		gridbagConstrStarttime.weightx = 1.0;
		gridbagConstrStarttime.weighty = 1.0;
		gridbagConstrStarttime.anchor = GridBagConstraints.WEST;
		gridbagConstrStarttime.fill =  GridBagConstraints.NONE;
		gridbagConstrStarttime.insets = new Insets(0, 0, 0, 0);
		gridbagLayoutRestrictSub2.setConstraints(l3DStarttime, gridbagConstrStarttime);
		panelRestrictSub2.add(l3DStarttime);
		l3DStarttime.setAlignStyle(0);
		l3DStarttime.setBevelStyle(3);
		l3DStarttime.setTextColor(new Color(16512));
		l3DStarttime.setText("Start Time");
		tFieldStartTime = new TextField(8);
		tFieldStartTime.reshape(91, 35, 16, 21);
		GridBagConstraints gridbagConstrStartTime = new GridBagConstraints();
		gridbagConstrStartTime.weightx = 1.0;
		gridbagConstrStartTime.weighty = 1.0;
		gridbagConstrStartTime.anchor = GridBagConstraints.WEST;
		gridbagConstrStartTime.fill =  GridBagConstraints.NONE;
		gridbagConstrStartTime.insets = new Insets(0, 0, 0, 0);
		gridbagLayoutRestrictSub2.setConstraints(tFieldStartTime, gridbagConstrStartTime);
		panelRestrictSub2.add(tFieldStartTime);
		l3DEndTime = new Label3D();
		l3DEndTime.reshape(130, 34, 60, 19);
		GridBagConstraints gridbagConstrEndTimeLabel = new GridBagConstraints();
		gridbagConstrEndTimeLabel.weightx = 1.0;
		gridbagConstrEndTimeLabel.weighty = 1.0;
		gridbagConstrEndTimeLabel.anchor = GridBagConstraints.WEST;
		gridbagConstrEndTimeLabel.fill =  GridBagConstraints.NONE;
		gridbagConstrEndTimeLabel.insets = new Insets(0, 0, 0, 0);
		gridbagLayoutRestrictSub2.setConstraints(l3DEndTime, gridbagConstrEndTimeLabel);
		panelRestrictSub2.add(l3DEndTime);
		l3DEndTime.setAlignStyle(2);
		l3DEndTime.setBevelStyle(3);
		l3DEndTime.setTextColor(new Color(16512));
		l3DEndTime.setText("EndTime");
		tFieldEndTime = new TextField(8);
		tFieldEndTime.reshape(209, 35, 16, 21);
		GridBagConstraints gridbagConstrEndTime = new GridBagConstraints();
		gridbagConstrEndTime.gridwidth = GridBagConstraints.REMAINDER;
		gridbagConstrEndTime.weightx = 1.0;
		gridbagConstrEndTime.weighty = 1.0;
		gridbagConstrEndTime.anchor = GridBagConstraints.WEST;
		gridbagConstrEndTime.fill =  GridBagConstraints.NONE;
		gridbagConstrEndTime.insets = new Insets(0, 0, 0, 0);
		gridbagLayoutRestrictSub2.setConstraints(tFieldEndTime, gridbagConstrEndTime);
		panelRestrictSub2.add(tFieldEndTime);
		l3DDestination = new Label3D();
		l3DDestination.reshape(1, 63, 71, 23);
		GridBagConstraints gridbagConstrDestinationLabel = new GridBagConstraints();
		gridbagConstrDestinationLabel.weightx = 1.0;
		gridbagConstrDestinationLabel.weighty = 1.0;
		gridbagConstrDestinationLabel.anchor = GridBagConstraints.WEST;
		gridbagConstrDestinationLabel.fill =  GridBagConstraints.NONE;
		gridbagConstrDestinationLabel.insets = new Insets(0, 0, 0, 0);
		gridbagLayoutRestrictSub2.setConstraints(l3DDestination, gridbagConstrDestinationLabel);
		panelRestrictSub2.add(l3DDestination);
		l3DDestination.setAlignStyle(0);
		l3DDestination.setBevelStyle(3);
		l3DDestination.setTextColor(new Color(16512));
		l3DDestination.setText("Destination");
		tFieldDestination = new TextField(25);
		tFieldDestination.reshape(91, 64, 20, 21);
		GridBagConstraints gridbagConstrDestination = new GridBagConstraints();
		gridbagConstrDestination.gridwidth = GridBagConstraints.REMAINDER;
		gridbagConstrDestination.weightx = 1.0;
		gridbagConstrDestination.weighty = 1.0;
		gridbagConstrDestination.anchor = GridBagConstraints.WEST;
		gridbagConstrDestination.fill =  GridBagConstraints.NONE;
		gridbagConstrDestination.insets = new Insets(0, 0, 0, 0);
		gridbagLayoutRestrictSub2.setConstraints(tFieldDestination, gridbagConstrDestination);
		panelRestrictSub2.add(tFieldDestination);
		hLineRestricEntry = new HorizontalLine();
		hLineRestricEntry.reshape(12, 105, 551, 2);
		hLineRestricEntry.setForeground(new Color(8421568));
		bPanelRestrict.add(hLineRestricEntry);
		// Modify, Delete, Move Up and Move Down start disabled through disableButtons and are
		// enabled only after a row is clicked; Add always stays enabled.
		buttonAdd = new Button("Add");
		buttonAdd.reshape(42, 117, 80, 22);
		buttonAdd.setForeground(new Color(0));
		buttonAdd.setBackground(new Color(12632256));
		bPanelRestrict.add(buttonAdd);
		buttonModify = new Button("Modify");
		buttonModify.reshape(126, 117, 80, 22);
		buttonModify.setForeground(new Color(0));
		buttonModify.setBackground(new Color(12632256));
		bPanelRestrict.add(buttonModify);
		buttonDelete = new Button("Delete");
		buttonDelete.reshape(216, 117, 80, 22);
		buttonDelete.setForeground(new Color(0));
		buttonDelete.setBackground(new Color(12632256));
		bPanelRestrict.add(buttonDelete);
		buttonUp = new Button("Move Up");
		buttonUp.reshape(300, 117, 80, 22);
		buttonUp.setForeground(new Color(0));
		buttonUp.setBackground(new Color(12632256));
		bPanelRestrict.add(buttonUp);
		buttonDown = new Button("Move Down");
		buttonDown.reshape(390, 117, 80, 22);
		buttonDown.setForeground(new Color(0));
		buttonDown.setBackground(new Color(12632256));
		bPanelRestrict.add(buttonDown);
		hLineRestrictions = new HorizontalLine();
		hLineRestrictions.reshape(insets().left + 15, insets().top + 336, 564, 2);
		add(hLineRestrictions);
		buttonCancel = new Button("Cancel");
		buttonCancel.reshape(insets().left + 480, insets().top + 351, 79, 21);
		buttonCancel.setForeground(new Color(0));
		buttonCancel.setBackground(new Color(12632256));
		add(buttonCancel);
		buttonOk = new Button("OK");
		buttonOk.reshape(insets().left + 396, insets().top + 351, 79, 21);
		buttonOk.setForeground(new Color(0));
		buttonOk.setBackground(new Color(12632256));
		add(buttonOk);
		// Help button; handleEvent sends its click to firewall.upperApplet.showHelp.
		iButtonHelp = new ImageButton();
		iButtonHelp.reshape(insets().left + 570, insets().top + 351, 22, 22);
		iButtonHelp.setForeground(new Color(0));
		iButtonHelp.setBackground(new Color(12632256));
		add(iButtonHelp);
		//Read ImageURL CONTROL
		try {
			// A MalformedURLException is swallowed, leaving the button without an image.
			iButtonHelp.setImageURL(RelativeURL.getURL("images/helpq.gif"));
		} catch(MalformedURLException m) {}
		//Set Topic
		setTitle("Access Restrictions");
		// Set up the tab sequence in the Dialog
		tabOrderHandler.addComponent(tFieldUser);
		// Tab order is the order of registration, starting with the user field above. Permit, Deny
		// and the table are not registered, so the handler does not step through them.
		tabOrderHandler.addComponent(ckboxGroup);
		tabOrderHandler.addComponent(choiceService);
		tabOrderHandler.addComponent(tFieldStartTime);
		tabOrderHandler.addComponent(tFieldEndTime);
		tabOrderHandler.addComponent(tFieldDestination);
		tabOrderHandler.addComponent(buttonAdd);
		tabOrderHandler.addComponent(buttonModify);
		tabOrderHandler.addComponent(buttonDelete);
		tabOrderHandler.addComponent(buttonUp);
		tabOrderHandler.addComponent(buttonDown);
		tabOrderHandler.addComponent(buttonOk);
		tabOrderHandler.addComponent(buttonCancel);
		tabOrderHandler.addComponent(iButtonHelp);
	}

	/**
	 * Builds the full component tree through the two-argument constructor, then replaces the
	 * default title.
	 */
	public DialogAccessRestrictions(Frame parent, String title, boolean modal) {
		this(parent, modal);
		setTitle(title);
	}


	/**
	 * Centers the dialog over its parent. Example: parent at x 100 with width 800 and dialog width
	 * 600 gives x = 100 + (800 - 600) / 2 = 200; y works the same way. A dialog wider than its
	 * parent gets a smaller x than the parent's.
	 */
	public synchronized void show() {
		Rectangle bounds = getParent().bounds();
		Rectangle abounds = bounds();
		move(bounds.x + (bounds.width - abounds.width) / 2,
			 bounds.y + (bounds.height - abounds.height)/2);
		// Done before super.show(), because on a modal dialog that call blocks until the dialog is
		// hidden.
		tabOrderHandler.tabForwardFrom(this);
		super.show();
	}

	/**
	 * Normal entry point. firewall must be assigned before initDataFields, which reads its
	 * restrRuleList and masterServices. disableButtons comes last, so the dialog opens with no
	 * selected rule.
	 */
	public DialogAccessRestrictions(Frame parent, String title, boolean modal, DialogClient client, Firewall firewall) {
		this(parent, title, modal);
		this.firewall = firewall;
		setClient(client);
		// New rules default to Deny until the user picks Permit.
		rButtonDeny.setState(true);
		initDataFields();
		disableButtons();
	}

	// Negotiates setting the client
	private void setClient (DialogClient client) {
		// Stored only so that OK and Cancel can call dialogClosed after hiding the dialog.
		this.client = client;
	}

	/**
	 * The working list must exist before initMultiList renders it. The service list depends only
	 * on the firewall.
	 */
	void initDataFields() {
		initRestRuleList();
		initMultiList();
		initServiceList();
	}

	/**
	 * Called once per dialog. restRuleList is therefore a separate Vector from the firewall's
	 * while editing, and buttonOkClicked is the only place it is handed back.
	 */
	void initRestRuleList () {
		//The restriction rule list controlling the vector of rules
		restRuleList = new RestrictionRuleList();
		//This list is a duplicate of the firewall restriction rule list
		restRuleList.list = (Vector) firewall.restrRuleList.list.clone();
		// Each rule is copied too, since Modify edits the selected rule in place; Cancel then
		// leaves the firewall's own rules as they were.
		for (int i = 0; i < restRuleList.list.size(); i++) {
			RestrictionRule rule = restRuleList.getRestrictRule(i);
			restRuleList.list.setElementAt(new RestrictionRule(rule.who, rule.service, rule.isGroup, rule.isPermitted, rule.address, rule.startTime, rule.endTime), i);
		}
	}

	/**
	 * Rebuilds every row from the working list after each change, so rule numbers always run 1..n
	 * in list order. Example: deleting the second of three rules makes the old third rule show as
	 * "2". Group entries get a " (Group)" suffix and "*" shows as "All"; both changes exist only
	 * in the table, not in the rule objects.
	 */
	void initMultiList() {
		mListRestrictions.clear();
		int count =0;
		for (Enumeration services = restRuleList.list.elements() ; services.hasMoreElements();) {
			RestrictionRule rule = (RestrictionRule) services.nextElement();
			mListRestrictions.addTextCell(count, 0, String.valueOf(count + 1));
			if (rule.isGroup) {
				mListRestrictions.addTextCell(count, 1, rule.who + " (Group)");
			} else {
				mListRestrictions.addTextCell(count, 1, rule.who);
			}
			if (rule.isPermitted) {
				mListRestrictions.addTextCell(count, 2, "Permit");
			} else {
				mListRestrictions.addTextCell(count, 2, "Deny");
			}
			if (rule.service.equals("*")) {
				mListRestrictions.addTextCell(count, 3, "All");
			} else {
				mListRestrictions.addTextCell(count, 3, rule.service);
			}
			mListRestrictions.addTextCell(count, 4, rule.startTime);
			mListRestrictions.addTextCell(count, 5, rule.endTime);

			count++;
		}
		// Repaints only after all cells have been added.
		mListRestrictions.redraw();
	}

	/**
	 * Clears selectedRestRule as well as disabling the buttons. Every handler that rebuilds the
	 * table through Add, Modify or Delete calls this, so no row stays selected after the rows are
	 * renumbered.
	 */
	void disableButtons () {
		buttonModify.disable();
		buttonDelete.disable();
		buttonUp.disable();
		buttonDown.disable();
		// selectedRestRule = null on unselect
		selectedRestRule = null;
	}

	/**
	 * Move Up needs an index above 0, and Move Down needs an index below size - 1. With three
	 * rules: index 0 enables only Down, index 1 enables both, and index 2 enables only Up. A
	 * single rule leaves both disabled.
	 */
	void enableButtons () {
		buttonModify.enable();
		buttonDelete.enable();
		if (restRuleList.list.indexOf(selectedRestRule) > 0) {
			buttonUp.enable();
		} else {
			buttonUp.disable();
		}
		if (restRuleList.list.indexOf(selectedRestRule) < (restRuleList.list.size()-1)) {
			buttonDown.enable();
		} else {
			buttonDown.disable();
		}
	}

	/**
	 * Offers only services whose nameTIS matches one of five gateway names, listed by their
	 * nameCustom in master-list order. "All" is appended last and maps to "*" in Add and Modify.
	 */
	void initServiceList() {
		for (Enumeration services = firewall.masterServices.services.elements() ; services.hasMoreElements();) {
			Service service = (Service) services.nextElement();
			if (service.nameTIS.equals("ck-gw")) {
				choiceService.addItem(service.nameCustom);
			}
			if (service.nameTIS.equals("ftp-gw")) {
				choiceService.addItem(service.nameCustom);
			}
			if (service.nameTIS.equals("rlogin-gw")) {
				choiceService.addItem(service.nameCustom);
			}
			if (service.nameTIS.equals("rsh-gw")) {
				choiceService.addItem(service.nameCustom);
			}
			if (service.nameTIS.equals("tn-gw")) {
				choiceService.addItem(service.nameCustom);
			}
		}
		choiceService.addItem("All");
	}

	/**
	 * Maps the clicked row back to a rule through its number cell, not the row position. Example:
	 * text "3" parses to 3, minus 1 gives list index 2. The form is then filled from that rule;
	 * the rule itself changes only if Modify is pressed.
	 */
	void mListRestrictionsSelected(Event event) {
		int selectedIndex = mListRestrictions.getSelectedRow();
		selectedRestRule = restRuleList.getRestrictRule(Integer.parseInt(mListRestrictions.getCellText(selectedIndex,0)) - 1);
		if (selectedRestRule.isPermitted) {
			rButtonPermit.setState(true);
		} else {
			rButtonDeny.setState(true);
		}
		if (selectedRestRule.service.equals("*")) {
			// Reverses the "All" to "*" mapping used by Add and Modify.
			choiceService.select("All");
			choiceService.hide();
			choiceService.show();
		} else {
			choiceService.select(selectedRestRule.service);
			choiceService.hide();
			choiceService.show();
		}
		tFieldDestination.setText(selectedRestRule.address);
		tFieldEndTime.setText(selectedRestRule.endTime);
		tFieldStartTime.setText(selectedRestRule.startTime);
		tFieldUser.setText(selectedRestRule.who);
		if (selectedRestRule.isGroup) {
			ckboxGroup.setState(true);
		} else {
			ckboxGroup.setState(false);
		}
		enableButtons();
	}

	/**
	 * Builds a rule from the current form values, mapping "All" to "*". User/Group and Destination
	 * must be non-blank, and whitespace alone counts as blank; start and end times are not
	 * checked.
	 */
	void buttonAddClicked(Event event) {
		String service = choiceService.getSelectedItem();
		String user = tFieldUser.getText();
		boolean isGroup = ckboxGroup.getState();
		if (service.equals("All")) service = "*";
		boolean isPermited = rButtonPermit.getState();
		String address = tFieldDestination.getText();
		String startTime = tFieldStartTime.getText();
		String endTime = tFieldEndTime.getText();

		// check fields are filled out before adding
		if ((address.trim().length() != 0) && (user.trim().length() != 0)) {
			// The new rule goes through addRestrictRule. The table is then rebuilt and the
			// selection cleared, and the text fields and Group box are reset. The Service choice
			// and Permit/Deny keep their values for the next entry.
			RestrictionRule restRule = new RestrictionRule (user, service, isGroup, isPermited, address, startTime, endTime);
			restRuleList.addRestrictRule(restRule);
			initMultiList();
			disableButtons();
			//clears all fields
			tFieldUser.setText("");
			tFieldDestination.setText("");
			tFieldStartTime.setText("");
			tFieldEndTime.setText("");
			ckboxGroup.setState(false);
		} else {
			// On failure the error dialog opens over the parent frame and the working list is left
			// unchanged.
			ErrorMessage errorMessage = new ErrorMessage("Not All Fields Completed", "User/Group and Destination fields must be filled out to be used.", 64);
			new ErrorDialog((Frame)this.getParent(), errorMessage);
		}
	}

	/**
	 * Writes the form into selectedRestRule in place, so the rule keeps its position in the list.
	 * That object is one of the copies made in initRestRuleList, so the firewall's rules are
	 * untouched until OK.
	 */
	void buttonModifyClicked(Event event) {
		String service = choiceService.getSelectedItem();
		String user = tFieldUser.getText();
		boolean isGroup = ckboxGroup.getState();
		if (service.equals("All")) service = "*";
		boolean isPermited = rButtonPermit.getState();
		String address = tFieldDestination.getText();
		String startTime = tFieldStartTime.getText();
		String endTime = tFieldEndTime.getText();

		// check fields are filled out before modifying
		if ((address.trim().length() != 0) && (user.trim().length() != 0)) {

			// The same non-blank check as Add guards this point, so a rejected form leaves the
			// selected rule as it was.
			selectedRestRule.who = user;
			selectedRestRule.service = service;
			selectedRestRule.isGroup = isGroup;
			selectedRestRule.isPermitted = isPermited;
			selectedRestRule.address = address;
			selectedRestRule.startTime = startTime;
			selectedRestRule.endTime = endTime;
			initMultiList();
			disableButtons();
			//clears all fields
			tFieldUser.setText("");
			tFieldDestination.setText("");
			tFieldStartTime.setText("");
			tFieldEndTime.setText("");
			ckboxGroup.setState(false);
		} else {
			ErrorMessage errorMessage = new ErrorMessage("Not All Fields Completed", "User/Group and Destination fields must be filled out to be used.", 64);
			new ErrorDialog((Frame)this.getParent(), errorMessage);
		}
	}

	/**
	 * Removes the selected rule with Vector.removeElement, then resets the table, selection and
	 * text fields the way Add does; Service and Permit/Deny keep their values.
	 */
	void buttonDeleteClicked(Event event) {
		restRuleList.list.removeElement(selectedRestRule);
		initMultiList();
		disableButtons();
		tFieldUser.setText("");
		tFieldDestination.setText("");
		tFieldStartTime.setText("");
		tFieldEndTime.setText("");
		ckboxGroup.setState(false);
	}

	/**
	 * The flag is set before dialogClosed, so the client can test okClicked inside the callback.
	 * The firewall then receives the whole working list, including rules edited in place by
	 * Modify.
	 */
	void buttonOkClicked(Event event) {
		okClicked = true;
		firewall.restrRuleList = restRuleList;
		hide();
		client.dialogClosed (this);
		dispose();
	}

	/**
	 * The working list is simply dropped. The firewall keeps its own list and rules, because every
	 * rule was copied when the dialog opened.
	 */
	void buttonCancelClicked(Event event) {
		cancelClicked = true;
		hide();
		client.dialogClosed (this);
		dispose();
	}

	/**
	 * Move Up is enabled only at index 1 or above, so newIndex is never negative. Example: a rule
	 * at index 2 is taken out there and inserted again at 1. The selection is kept, and
	 * enableButtons re-checks the new position.
	 */
	void buttonUpClicked(Event event) {
		int index = restRuleList.list.indexOf(selectedRestRule);
		int newIndex = index-1;
		restRuleList.delRestrictRule(index);
		restRuleList.list.insertElementAt(selectedRestRule, newIndex);
		initMultiList();
		enableButtons();
	}

	/**
	 * Swaps the selected rule with the one after it. Example: at index 1, the rule at 2 is saved,
	 * the selected rule is written to 2 and the saved rule to 1. Move Down is enabled only below
	 * the last index, so index + 1 is in range.
	 */
	void buttonDownClicked(Event event) {
		int index = restRuleList.list.indexOf(selectedRestRule);
		RestrictionRule replacedRule = restRuleList.getRestrictRule(index + 1);
		restRuleList.list.setElementAt(selectedRestRule, index +1);
		restRuleList.list.setElementAt(replacedRule, index);
		initMultiList();
		enableButtons();
	}

	// TabOrderhandler
	TabOrderHandler tabOrderHandler = new TabOrderHandler();

	// This class's fields
	Firewall 							firewall;
	/**
	 * Receives dialogClosed from OK and Cancel only; handleEvent's window-close path does not call
	 * it.
	 */
	DialogClient 						client;
	/**
	 * Null whenever no row is selected. Modify, Delete and the Move handlers read it, and their
	 * buttons are enabled only while it is set.
	 */
	RestrictionRule 					selectedRestRule;
	/**
	 * Working copy that every list button edits; it becomes the firewall's list only on OK.
	 */
	RestrictionRuleList					restRuleList;

	// Do most events here
	public boolean handleEvent(Event event) {
		// Catch the window closing
		if (event.id == Event.WINDOW_DESTROY) {
			// Closing from the window frame hides and disposes the dialog without setting
			// okClicked or cancelClicked and without calling the client.
			hide();
			dispose();
			return true;
		}
		// Handle end user traversing the TAB elements
		if (event.id == Event.KEY_PRESS && tabOrderHandler.keyPressed(event)) {
			// Key presses go to the tab handler first. Only keys it does not consume reach the
			// Enter checks below.
			return true;
		}
		// Any mouse press on the table is handled as a row selection.
		if (event.target == mListRestrictions && event.id == Event.MOUSE_DOWN) {
			mListRestrictionsSelected(event);
			return true;
		} else if (event.target == buttonAdd && event.id == Event.ACTION_EVENT) {
			buttonAddClicked(event);
			return true;
		} else if (event.target == buttonModify && event.id == Event.ACTION_EVENT) {
			buttonModifyClicked(event);
			return true;
		} else if (event.target == buttonDelete && event.id == Event.ACTION_EVENT) {
			buttonDeleteClicked(event);
			return true;
		} else if (event.target == buttonOk && event.id == Event.ACTION_EVENT) {
			buttonOkClicked(event);
			return true;
		} else if (event.target == buttonCancel && event.id == Event.ACTION_EVENT) {
			buttonCancelClicked(event);
			return true;
		} else if (event.target == buttonUp && event.id == Event.ACTION_EVENT) {
			buttonUpClicked(event);
			return true;
		} else if (event.target == buttonDown && event.id == Event.ACTION_EVENT) {
			buttonDownClicked(event);
			return true;
		} else if (event.target == iButtonHelp && event.id == Event.ACTION_EVENT) {
			firewall.upperApplet.showHelp ("shared/restrictions.html");
			return true;
		} else if (event.target == buttonAdd && event.id == Event.KEY_PRESS && event.key == Event.ENTER) {
			buttonAddClicked(event);
			return true;
		} else if (event.target == buttonModify && event.id == Event.KEY_PRESS && event.key == Event.ENTER) {
			buttonModifyClicked(event);
			return true;
		} else if (event.target == buttonDelete && event.id == Event.KEY_PRESS && event.key == Event.ENTER) {
			buttonDeleteClicked(event);
			return true;
		} else if (event.target == buttonOk && event.id == Event.KEY_PRESS && event.key == Event.ENTER) {
			buttonOkClicked(event);
			return true;
		} else if (event.target == buttonCancel && event.id == Event.KEY_PRESS && event.key == Event.ENTER) {
			buttonCancelClicked(event);
			return true;
		} else if (event.target == buttonUp && event.id == Event.KEY_PRESS && event.key == Event.ENTER) {
			buttonUpClicked(event);
			return true;
		} else if (event.target == buttonDown && event.id == Event.KEY_PRESS && event.key == Event.ENTER) {
			buttonDownClicked(event);
			return true;
		} else if (event.target == iButtonHelp && event.id == Event.KEY_PRESS && (event.key == Event.ENTER || event.key == 32)) {
			firewall.upperApplet.showHelp ("shared/restrictions.html");
			return true;
		} else {
			// Every other event falls through to Dialog's default handling.
			return super.handleEvent(event);
		}
	}

	//Visual Components
	boolean okClicked = false;
	/**
	 * okClicked and cancelClicked are set by the OK and Cancel handlers before the client
	 * callback. A dialog closed from the window frame leaves both false.
	 */
	boolean cancelClicked = false;
	MultiList mListRestrictions;
	BorderPanel bPanelRestrict;
	Panel panelRestrictSub1;
	Label3D l3DAccessRestrictions;
	TextField tFieldUser;
	Label labelEmptyRestrictSub1_1;
	Checkbox ckboxGroup;
	Label3D l3DAccess;
	CheckboxGroup GroupAccessDestination;
	NewCheckbox rButtonPermit;
	NewCheckbox rButtonDeny;
	VerticalLine verticalLine1;
	Panel panelRestrictSub2;
	Label3D l3DService;
	Choice choiceService;
	Label labelEmptyRestrictSub2_1;
	Label3D l3DStarttime;
	TextField tFieldStartTime;
	Label3D l3DEndTime;
	TextField tFieldEndTime;
	Label3D l3DDestination;
	TextField tFieldDestination;
	HorizontalLine hLineRestricEntry;
	Button buttonAdd;
	Button buttonModify;
	Button buttonDelete;
	Button buttonUp;
	Button buttonDown;
	HorizontalLine hLineRestrictions;
	Button buttonCancel;
	Button buttonOk;
	ImageButton iButtonHelp;
}
