/*
 * Shows a modal AWT dialog for creating or editing a firewall network group. The group's members
 * can be other network groups or network addresses. The constructors build a fixed-position layout
 * and load the edited group (if any) into two lists: the right list holds current members, and the
 * left list holds master-list candidates for the active radio choice. The arrow buttons move
 * selected entries between the two lists. On OK, saveDataFields rebuilds the group's member lists
 * from the right list's display strings, using a " (Group)" suffix to tell groups from addresses.
 * The dialog then reports back through the DialogClient.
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
import java.awt.List;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.net.MalformedURLException;
import java.util.Enumeration;

import symantec.itools.awt.BorderPanel;
import symantec.itools.awt.ImageButton;
import symantec.itools.awt.Label3D;
import symantec.itools.awt.LabelButton;
import symantec.itools.awt.RadioButtonGroupPanel;
import symantec.itools.awt.WrappingLabel;
import symantec.itools.awt.shape.HorizontalLine;
import symantec.itools.net.RelativeURL;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.gui.GauntletGUIErrors;
import tis.gauntlet.gui.NetworkElement;
import tis.gauntlet.gui.SystemGroup;
import tis.gauntlet.util.DialogClient;
import tis.gauntlet.util.ErrorDialog;
import tis.gauntlet.util.TabOrderHandler;

public class DialogGroups extends Dialog {

    // Constructs Dialog with Standard Title
    public DialogGroups(Frame parent, boolean modal) {
	super(parent, modal);
	// Null layout means every component keeps the absolute bounds given by reshape. addNotify
	// comes before the first insets() call so the border insets reflect a real peer.
	setLayout(null);
	addNotify();
	resize(insets().left + insets().right + 600,
		    insets().top + insets().bottom + 405);
	setFont(new Font("Dialog", Font.PLAIN, 10));
	setBackground(new Color(13158627));

	// Upper Border Lines
	hLineNetGroup = new HorizontalLine();
	hLineNetGroup.reshape(insets().left + 12, insets().top + 72, 569, 2);
	hLineNetGroup.setForeground(new Color(16512));
	add(hLineNetGroup);

	GridBagLayout gbl;
	GridBagConstraints gbc;

	// Panel to hold List of Non-Identified Objects (see below)
	skippanel = new Panel();
	gbl = new GridBagLayout();
	skippanel.setLayout(gbl);
	skippanel.reshape(insets().left + 180, insets().top + 105, 180, 243);
	add(skippanel);

	// Multiple selection is on, so the arrow handlers may move several entries at once.
	listNonMembers = new List(30, true);
	listNonMembers.reshape(0, 0, 180, 240);
	listNonMembers.setBackground(new Color(16777215));
	gbc = new GridBagConstraints();
	gbc.gridx = 1;
	gbc.gridy = 2;
	// REMAINDER makes the list fill the rest of its column.
	gbc.gridheight = GridBagConstraints.REMAINDER;
	gbc.weightx = 50.00;
	gbc.weighty = 1.00;
	gbc.fill = GridBagConstraints.BOTH;
	gbc.insets = new Insets(0, 0, 0, 0);
	gbl.setConstraints(listNonMembers, gbc);
	skippanel.add(listNonMembers);

	buttonKeep = new Button("<<");
	buttonKeep.reshape(insets().left + 360, insets().top + 192, 32, 22);
	buttonKeep.setForeground(new Color(0));
	buttonKeep.setBackground(new Color(12632256));
	add(buttonKeep);

	// Panel to hold List of Identified Objects (see below)
	includepanel = new Panel();
	gbl = new GridBagLayout();
	includepanel.setLayout(gbl);
	includepanel.reshape(insets().left + 396, insets().top + 105, 180, 243);
	add(includepanel);

	listMembers = new List(30, true);
	listMembers.reshape(0, 0, 180, 240);
	listMembers.setBackground(new Color(16777215));
	gbc = new GridBagConstraints();
	gbc.gridx = 1;
	gbc.gridy = 2;
	gbc.gridheight = GridBagConstraints.REMAINDER;
	gbc.weightx = 50.00;
	gbc.weighty = 1.00;
	gbc.fill = GridBagConstraints.BOTH;
	gbc.insets = new Insets(0, 0, 0, 0);
	gbl.setConstraints(listMembers, gbc);
	includepanel.add(listMembers);

	hLineButtons = new HorizontalLine();
	hLineButtons.reshape(insets().left + 12, insets().top + 360, 569, 2);
	add(hLineButtons);

	buttonOk = new Button("OK");
	buttonOk.reshape(insets().left + 384, insets().top + 372, 80, 22);
	buttonOk.setForeground(new Color(0));
	buttonOk.setBackground(new Color(12632256));
	add(buttonOk);

	buttonCancel = new Button("Cancel");
	buttonCancel.reshape(insets().left + 468, insets().top + 372, 80, 22);
	buttonCancel.setForeground(new Color(0));
	buttonCancel.setBackground(new Color(12632256));
	add(buttonCancel);

	iButtonHelp = new ImageButton();
	iButtonHelp.reshape(insets().left + 552, insets().top + 372, 22, 22);
	iButtonHelp.setForeground(new Color(0));
	iButtonHelp.setBackground(new Color(12632256));
	add(iButtonHelp);
	try {
	    iButtonHelp.setImageURL(RelativeURL.getURL("images/helpq.gif"));
	} catch (MalformedURLException e) {
	}

	buttonToss = new Button(">>");
	buttonToss.reshape(insets().left + 360, insets().top + 156, 32, 22);
	buttonToss.setForeground(new Color(0));
	buttonToss.setBackground(new Color(12632256));
	add(buttonToss);

	choosepanel = new BorderPanel();
	choosepanel.setLayout(null);
	choosepanel.reshape(insets().left, insets().top + 81, 180, 252);
	add(choosepanel);
	choosepanel.setPaddingTop(1);
	choosepanel.setPaddingBottom(1);
	choosepanel.setPaddingLeft(1);
	choosepanel.setPaddingRight(1);
	choosepanel.setIPadTop(5);
	choosepanel.setIPadBottom(10);
	choosepanel.setIPadSides(10);
	choosepanel.setBevelStyle(3);
	wLabelMemberdisplay = new WrappingLabel();
	wLabelMemberdisplay.reshape(0, 108, 157, 31);
	wLabelMemberdisplay.setForeground(new Color(16512));
	choosepanel.add(wLabelMemberdisplay);
	wLabelMemberdisplay.setText(
	    "Click on a Not Included Group Name to display its members :");

	lButtonSelect = new LabelButton();
	lButtonSelect.reshape(0, 0, 157, 22);
	lButtonSelect.setFont(new Font("Dialog", Font.PLAIN, 10));
	choosepanel.add(lButtonSelect);
	lButtonSelect.setText("Choose Members From:");
	lButtonSelect.setBevelStyle(3);
	lButtonSelect.setAlignStyle(0);
	lButtonSelect.setTextColor(new Color(16512));

	hLineGroups = new HorizontalLine();
	hLineGroups.reshape(0, 84, 157, 2);
	hLineGroups.setForeground(new Color(4734347));
	choosepanel.add(hLineGroups);

	borderPanel1 = new BorderPanel();
	gbl = new GridBagLayout();
	borderPanel1.setLayout(gbl);
	borderPanel1.reshape(0, 156, 160, 84);
	choosepanel.add(borderPanel1);
	borderPanel1.setPaddingTop(0);
	borderPanel1.setPaddingBottom(0);
	borderPanel1.setPaddingLeft(0);
	borderPanel1.setPaddingRight(0);
	borderPanel1.setIPadBottom(4);
	borderPanel1.setIPadSides(1);
	borderPanel1.setBevelStyle(3);

	listSelectMembersGroup = new List(10, true);
	listSelectMembersGroup.reshape(0, 0, 157, 71);
	listSelectMembersGroup.setFont(new Font("Dialog", Font.PLAIN, 10));
	listSelectMembersGroup.setBackground(new Color(16777215));
	gbc = new GridBagConstraints();
	gbc.gridx = 1;
	gbc.gridy = 2;
	gbc.weightx = 1.00;
	gbc.weighty = 1.00;
	gbc.anchor = GridBagConstraints.SOUTH;
	gbc.fill = GridBagConstraints.BOTH;
	gbc.insets = new Insets(0, 0, 0, 0);
	gbl.setConstraints(listSelectMembersGroup, gbc);
	borderPanel1.add(listSelectMembersGroup);
	// The member preview list starts disabled, and only rButtonGroupsClicked enables it.
	listSelectMembersGroup.disable();

	rPanelSelectMembers = new RadioButtonGroupPanel();
	rPanelSelectMembers.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
	rPanelSelectMembers.reshape(0, 24, 157, 48);
	rPanelSelectMembers.setFont(new Font("Dialog", Font.BOLD, 12));
	choosepanel.add(rPanelSelectMembers);

	checkboxGroup = new CheckboxGroup();
	// Both radio buttons share checkboxGroup. The code reads rButtonGroups.getState() everywhere
	// to decide whether the lists work on groups or on network addresses.
	rButtonNetworks = new NewCheckbox("Networks", checkboxGroup, false);
	rButtonNetworks.reshape(5, 5, 75, 17);
	rButtonNetworks.setFont(new Font("Dialog", Font.PLAIN, 10));
	rPanelSelectMembers.add(rButtonNetworks);

	rButtonGroups = new NewCheckbox("Other Network Groups", checkboxGroup, false);
	rButtonGroups.reshape(5, 31, 136, 17);
	rButtonGroups.setFont(new Font("Dialog", Font.PLAIN, 10));
	rPanelSelectMembers.add(rButtonGroups);

	namepanel = new Panel();
	gbl = new GridBagLayout();
	namepanel.setLayout(gbl);
	namepanel.reshape(insets().left + 12, insets().top, 569, 64);
	add(namepanel);

	l3DName = new Label3D();
	l3DName.reshape(0, 4, 121, 22);
	l3DName.setBackground(new Color(4734347));
	gbc = new GridBagConstraints();
	gbc.gridx = 1;
	gbc.gridy = 1;
	gbc.weightx = 1.00;
	gbc.weighty = 1.00;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.fill = GridBagConstraints.NONE;
	gbc.insets = new Insets(0, 0, 0, 0);
	gbl.setConstraints(l3DName, gbc);
	namepanel.add(l3DName);
	l3DName.setAlignStyle(2);
	l3DName.setBevelStyle(3);
	l3DName.setTextColor(new Color(16777215));
	l3DName.setText("Network Group Name");

	tFieldName = new TextField();
	tFieldName.reshape(259, 5, 227, 21);
	tFieldName.setBackground(new Color(16777215));
	gbc = new GridBagConstraints();
	gbc.gridx = 2;
	gbc.gridy = 1;
	gbc.weightx = 1.00;
	gbc.weighty = 1.00;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.insets = new Insets(0, 0, 0, 0);
	gbl.setConstraints(tFieldName, gbc);
	namepanel.add(tFieldName);

	l3DDescription = new Label3D();
	l3DDescription.reshape(0, 36, 71, 22);
	l3DDescription.setFont(new Font("Dialog", Font.PLAIN, 10));
	gbc = new GridBagConstraints();
	gbc.gridx = 1;
	gbc.gridy = 2;
	gbc.weightx = 1.00;
	gbc.weighty = 1.00;
	gbc.anchor = GridBagConstraints.WEST;
	gbc.fill = GridBagConstraints.NONE;
	gbc.insets = new Insets(0, 0, 0, 0);
	gbl.setConstraints(l3DDescription, gbc);
	namepanel.add(l3DDescription);
	l3DDescription.setAlignStyle(2);
	l3DDescription.setBevelStyle(3);
	l3DDescription.setTextColor(new Color(16512));
	l3DDescription.setText("Description");

	tFieldDescription = new TextField();
	tFieldDescription.reshape(259, 37, 227, 21);
	tFieldDescription.setBackground(new Color(16777215));
	gbc = new GridBagConstraints();
	gbc.gridx = 2;
	gbc.gridy = 2;
	gbc.gridwidth = 2;
	gbc.weightx = 1.00;
	gbc.weighty = 1.00;
	gbc.fill = GridBagConstraints.HORIZONTAL;
	gbc.insets = new Insets(0, 0, 0, 0);
	gbl.setConstraints(tFieldDescription, gbc);
	namepanel.add(tFieldDescription);

	// label spacer
	labelSpacer = new Label("");
	labelSpacer.reshape(486, 5, 14, 21);
	gbc = new GridBagConstraints();
	gbc.gridx = 3;
	gbc.gridy = 1;
	gbc.weightx = 1.00;
	gbc.weighty = 1.00;
	gbc.fill = GridBagConstraints.NONE;
	gbc.insets = new Insets(0, 0, 0, 0);
	gbl.setConstraints(labelSpacer, gbc);
	namepanel.add(labelSpacer);

	lButtonIncluded = new LabelButton();
	lButtonIncluded.reshape(insets().left + 174, insets().top + 81, 190, 22);
	lButtonIncluded.setFont(new Font("Dialog", Font.PLAIN, 10));
	add(lButtonIncluded);
	lButtonIncluded.setText("Not Included in Network Group:");
	lButtonIncluded.setBevelStyle(3);
	lButtonIncluded.setTextColor(new Color(16512));

	lButtonNotInclud = new LabelButton();
	lButtonNotInclud.reshape(insets().left + 390, insets().top + 81, 190, 22);
	lButtonNotInclud.setFont(new Font("Dialog", Font.PLAIN, 10));
	add(lButtonNotInclud);
	lButtonNotInclud.setText("Included in Network Group:");
	lButtonNotInclud.setBevelStyle(3);
	lButtonNotInclud.setTextColor(new Color(16512));

	setTitle("Network Group Definition");
    }

    // Constructs Dialog with Custom Title
    public DialogGroups(Frame parent, String name, boolean modal) {
	// Reuses the full layout, then replaces the standard title and records the keyboard tab
	// sequence that show() and handleEvent rely on.
	this(parent, modal);
	setTitle(name);

	// set up tab ordering for components
	tabOrderHandler.addComponent(tFieldName);
	tabOrderHandler.addComponent(tFieldDescription);
	tabOrderHandler.addComponent(listNonMembers);
	tabOrderHandler.addComponent(buttonToss);
	tabOrderHandler.addComponent(buttonKeep);
	tabOrderHandler.addComponent(listMembers);
	tabOrderHandler.addComponent(buttonOk);
	tabOrderHandler.addComponent(buttonCancel);
	tabOrderHandler.addComponent(iButtonHelp);

    }

    public DialogGroups(Frame parent, String name, boolean modal, DialogClient client,
			Firewall firewall) {
	// Sets up the dialog for a new group. modSysGroup stays null, so saveDataFields takes the
	// create path, and checkForRecursion excludes nothing. Groups mode is selected before the
	// candidate list is filled.
	this(parent, name, modal);
	this.firewall = firewall;
	setClient(client);

	rButtonGroups.setState(true);
	tFieldName.setText("");
	initListNonMembers();

    }

    public DialogGroups(Frame parent, String name, boolean modal,
			DialogClient client, Firewall firewall,
			SystemGroup modificationSystemGroup) {
	// Sets up the dialog to modify an existing group. The name field is disabled, so
	// saveDataFields keeps the same name and takes the update path.
	this(parent, name, modal);
	this.firewall = firewall;
	setClient(client);
	modSysGroup = modificationSystemGroup;
	tFieldName.disable();
	initDataFields();
    }

    public DialogGroups(Frame parent, String name, boolean modal,
		DialogClient client, Firewall firewall,
		SystemGroup modificationSystemGroup, boolean paste) {
	// Fills the fields from an existing group, then drops the reference. Because modSysGroup
	// becomes null, OK runs the create path, which rejects the name if it is still taken.
	this(parent, name, modal);
	this.firewall = firewall;
	setClient(client);
	modSysGroup = modificationSystemGroup;
	isPaste = paste;
	initDataFields();
	// Set modificationSystemGroup to null so that if the new group is not a
	// link to an exsiting group, the same object can be used to build a new
	// Group.
	modSysGroup = null;
    }

    private void setClient(DialogClient client) {
	this.client = client;
    }

    public synchronized void show() {
	// Centers the dialog over its parent. For example, a parent at x 100 and 800 wide with a
	// 600-wide dialog gives x = 100 + (800 - 600) / 2 = 200. Focus is placed on the first tab
	// component before the window appears.
	Rectangle bounds = getParent().bounds();
	Rectangle abounds = bounds();
	move(bounds.x + (bounds.width - abounds.width) / 2, bounds.y + (
	    bounds.height - abounds.height) / 2);
	tabOrderHandler.tabForwardFrom(this);
	super.show();
    }

    //  **** Class Specific Methods
    private void initDataFields() {
	// Initialize Variables
	tFieldDescription.setText(modSysGroup.description);
	// The order matters: initListMembers runs before initListNonMembers, because the candidate
	// list is filtered against the entries already in listMembers.
	tFieldName.setText(modSysGroup.groupName);
	rButtonGroups.setState(true);

	initListMembers();
	initListNonMembers();
    }

    /**
     * Fills the member list in two passes. The first pass reads nested groups from
     * modSysGroup.list, and the second reads network addresses from modSysGroup.netList. Any entry
     * missing from the firewall's master lists is left out. A single error dialog is shown after
     * both passes if anything was dropped.
     */
    private void initListMembers() {

	boolean report = false;
	if (listMembers.countItems() != 0) {
	    listMembers.clear();
	}

	//report an error if some items of the Members list are dropped
 //for the display because the item does not belong to the master list !
 Object aSystemGroup;
	Object aNetElem;
	Enumeration t = modSysGroup.list.elements();
	while (t.hasMoreElements()) {

	aSystemGroup = t.nextElement();
	 // Entries that are not SystemGroup instances are skipped here. Network addresses come from
	 // the second loop instead.
	 if (aSystemGroup instanceof SystemGroup) {
	if (firewall.masterSystemGroup.getIndexOf(
	    ((SystemGroup)aSystemGroup).groupName) != -1) {
		// The " (Group)" suffix is how later code tells a group entry from an address.
		// initListNonMembers, buttonTossClicked and saveDataFields all test for it.
		listMembers.addItem(((SystemGroup)aSystemGroup).groupName + " (Group)");
	    }
	    else {
		//An element of the list is not "belonging"
		// => report it
		report = true;
	    }
	  }
	}

// List containing the network references
	Enumeration nets = modSysGroup.netList.list.elements();
	while (nets.hasMoreElements()) {

	 aNetElem = nets.nextElement();
     if (firewall.masterNetworkList.getIndexOf(
	    ((NetworkElement)aNetElem).address) != -1) {
		listMembers.addItem(((NetworkElement)aNetElem).address);
	    }
	    else {
		//An element of the list is not "belonging"
		// => report it
		report = true;
	    }
	}//while
 if (report)
	{				//Construct and show and error dialog
	 new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_NETGROUPITEMSDROPPED);
	}
    }


    /**
     * Returns true when testSystemGroup is the group being edited, or contains it at any depth,
     * matching by groupName. This keeps a group from being offered as a member of itself. With no
     * group under edit, it always returns false.
     */
    private boolean checkForRecursion(SystemGroup testSystemGroup) {

	Object a;
	boolean result = false;

	if (modSysGroup == null) {
	    return false;
	}

	if (testSystemGroup.groupName.equals(modSysGroup.groupName)) {
	    return true;
	} else {
	    Enumeration e = testSystemGroup.list.elements();
	    while (e.hasMoreElements()) {
		a = e.nextElement();
		if (a instanceof SystemGroup) {
		    // The loop keeps going after a hit instead of returning, so every nested branch is
		    // visited. The result stays true once set.
		    if (checkForRecursion((SystemGroup)a)) {
			result = true;
		    }
		}
	    }
	}
	return result;
    }

    /**
     * Rebuilds the candidate list from the master list chosen by the radio buttons. It skips
     * anything already shown in listMembers. For example, a member entry "Lab (Group)" hides
     * master group "Lab". In groups mode it also skips groups that would create a cycle.
     */
    private void initListNonMembers() {
	int i, sizeOfListMembers;
	boolean add = false;

	// The member count is read once, so the candidate list must be rebuilt whenever listMembers
	// changes.
	sizeOfListMembers = listMembers.countItems();
	if (listNonMembers.countItems() != 0) {
	    listNonMembers.clear();
	}

	if (rButtonGroups.getState()) {
	    Enumeration e = firewall.masterSystemGroup.list.elements();
	    while (e.hasMoreElements()) {
		SystemGroup temp = ((SystemGroup)e.nextElement());
		add = false;
		for (i = 0; i < sizeOfListMembers; i++) {
		    if (listMembers.getItem(i).equals(temp.groupName + " (Group)")) {
			add = true;
			break;
		    }
		}
		if (add == false) {
		    if (checkForRecursion(temp) == false) {
			listNonMembers.addItem(temp.groupName);
		    }
		}
	    }

	} else {
	    Enumeration e = firewall.masterNetworkList.list.elements();
	    while (e.hasMoreElements()) {
		NetworkElement temp = ((NetworkElement)e.nextElement());
		add = false;
		for (i = 0; i < sizeOfListMembers; i++) {
		    if (listMembers.getItem(i).equals(temp.address)) {
			add = true;
			break;
		    }
		}
		if (add == false) {
		    listNonMembers.addItem(temp.address);
		}
	    }
	}

    }

    /**
     * For a LIST_SELECT event, event.arg carries the selected index as an Integer. The name at
     * that index in listNonMembers is looked up in the master group list, and that group's network
     * addresses are shown in the preview list. In networks mode it does nothing.
     */
    private void initListSelectMembersGroup(Event event) {
	int i = ((Integer)event.arg).intValue();

	if (rButtonGroups.getState()) {
	    if (listSelectMembersGroup.countItems() != 0) {
		listSelectMembersGroup.clear();
	    }
	    Enumeration e = firewall.masterSystemGroup.getGroup(
		listNonMembers.getItem(i)).netList.list.elements();
	    while (e.hasMoreElements()) {
		String addressOrGroupName =
		    ((NetworkElement)e.nextElement()).address;
		listSelectMembersGroup.addItem(addressOrGroupName);
	    }
	} else {
	    return;
	}
    }

    /**
     * Validates the form and writes it into the group, returning false after showing an error
     * dialog if the name is blank or already used. A new group is created and registered in
     * masterSystemGroup, and its netList in masterSystemList. An existing group is emptied
     * instead. Either way, the member display strings are turned back into objects.
     */
    private boolean saveDataFields() {

	// The name is trimmed before both the empty check and the duplicate check, so " Lab " is
	// stored as "Lab". The description is stored untrimmed.
	String groupName = tFieldName.getText().trim();
	//Do a Test if there is an empty String
	if (groupName.equals("")) {
	    new ErrorDialog((Frame)getParent(), GauntletGUIErrors.ERR_NOGROUPNAME);
	    return false;
	}
	String groupDescription = tFieldDescription.getText();

	if (modSysGroup == null) {
	    int index = firewall.masterSystemGroup.getIndexOf(groupName);
	    //Is there already a group with this name

	    if (index != -1) {
		new ErrorDialog((Frame)getParent(), GauntletGUIErrors.ERR_NETGROUPEXISTS);
		return false;
	    } else {
		modSysGroup = new SystemGroup(groupName);
		modSysGroup.addMember(modSysGroup.netList); // the group's own (empty) netList
		firewall.masterSystemGroup.addMember(modSysGroup);
		firewall.masterSystemList.addMember(modSysGroup.netList);
	    }
	} else {
		// The group's own netList is put back into its member list right after the list is
		// cleared. Only the netList's contents are then emptied, so the same netList object stays
		// attached.
		modSysGroup.list.removeAllElements();
		modSysGroup.addMember(modSysGroup.netList); // re-add the group's own netList
		modSysGroup.netList.list.removeAllElements(); // clear the netList
	}


	modSysGroup.description = groupDescription;

	int sizeOfListMembers = listMembers.countItems();
	for (int i = 0; i < sizeOfListMembers; i++) {
	    String name = (listMembers.getItem(i));
	    // For a group entry, the display text is cut at " (Group)" to recover the name: "Lab
	    // (Group)" becomes "Lab". Any other entry is looked up as a network address.
	    if (name.endsWith("(Group)")) {
		modSysGroup.addMember(firewall.masterSystemGroup.getGroup(
		    name.substring(0, name.indexOf(" (Group)"))));
	    } else {
		modSysGroup.netList.addNetworkElement(
		    firewall.masterNetworkList.getNetworkElement(name));
	    }
	}
	return true;
    }


    public void buttonOkClicked(Event event) {
	// The dialog stays open when saving fails, so the user can correct the name.
	if (saveDataFields()) { //Only if all was saved successfully
	 this.hide();
	 // The flags are set before dialogClosed, so the client sees which button closed the dialog.
	 okClicked = true;
	 cancelClicked = false;
	 this.client.dialogClosed(this);
	 this.dispose();
    }
    }


    /**
     * Closes the dialog without touching the group, then notifies the client with cancelClicked
     * set.
     */
    public void buttonCancelClicked(Event event) {
	hide();
	okClicked = false;
	cancelClicked = true;
	this.client.dialogClosed(this);
	dispose();
    }

    /**
     * Switching to networks mode clears and disables the group preview, which only applies to
     * groups. It then rebuilds the candidates from the master network list.
     */
    public void rButtonNetworksClicked(Event event) {
	if (listSelectMembersGroup.countItems() != 0) {
	    listSelectMembersGroup.clear();
	}

	listSelectMembersGroup.disable();
	rButtonNetworks.setState(true);
	rButtonGroups.setState(false);

	initListNonMembers();
    }

    /**
     * Switching to groups mode re-enables the preview list and rebuilds the candidates from the
     * master group list. Existing member entries are excluded, and so are groups that would
     * recurse.
     */
    public void rButtonGroupsClicked(Event event) {
	if (listSelectMembersGroup.countItems() != 0) {
	    listSelectMembersGroup.clear();
	}

	listSelectMembersGroup.enable();
	rButtonNetworks.setState(false);
	rButtonGroups.setState(true);

	initListNonMembers();
    }

    /**
     * Moves the selected candidates into the member list. Group names get the " (Group)" suffix,
     * and addresses are copied as-is. handleEvent calls this for the ">>" button.
     */
    private void buttonKeepClicked(Event event) {
	if (rButtonGroups.getState()) {
	    int[] u = listNonMembers.getSelectedIndexes();
	    int i;
	    SystemGroup temp;
	    // Indexes are walked from last to first, so deleting an item does not shift the positions
	    // still to be handled. For example, with [1, 3] selected, item 3 is removed before item 1.
	    for (i = u.length - 1; i >= 0; i--) {
		temp = firewall.masterSystemGroup.getGroup(
		    listNonMembers.getItem(u[i]));
		listMembers.addItem(temp.groupName + " (Group)");
		listNonMembers.delItem(u[i]);
	    }
	} else {
	    int[] u = listNonMembers.getSelectedIndexes();
	    int i;
	    NetworkElement temp;
	    for (i = u.length - 1; i >= 0; i--) {
		temp = firewall.masterNetworkList.getNetworkElement(
		    listNonMembers.getItem(u[i]));
		listMembers.addItem(temp.address);
		listNonMembers.delItem(u[i]);
	    }
	}

    }

    /**
     * Moves the selected members out of the member list, and handleEvent calls this for the "<<"
     * button. An entry is copied back to the candidate list only if its kind matches the current
     * mode. An entry of the other kind reappears when that mode is chosen, because the candidate
     * list is then rebuilt from the master list.
     */
    private void buttonTossClicked(Event event) {
	int[] u = listMembers.getSelectedIndexes();
	for (int i = u.length - 1; i >= 0; i--) {
	    String name = listMembers.getItem(u[i]);
	    if (name.endsWith("(Group)")) {
		if (rButtonGroups.getState()) {
		    listNonMembers.addItem(name.substring(0, name.indexOf(" (Group)")));
		}
	    } else if (!rButtonGroups.getState()) {
		   listNonMembers.addItem(name);
		}
	}

	// Deletion runs in a separate reverse pass, after all the names have been read, so the indexes
	// in u stay valid.
	for (int i = u.length - 1; i >= 0; i--) {
	    listMembers.delItem(u[i]);
	}
    }


    //  **** Class Specific Events

    public boolean handleEvent(Event event) {
	// Closing the window from its frame disposes of it without calling the client's dialogClosed,
	// and neither flag is changed.
	if (event.id == Event.WINDOW_DESTROY) {
	    hide();
	    dispose();
	    return true;
	}

	//handle tab ordering
	if (event.id == Event.KEY_PRESS) {
	    // Tab key handling runs before all other key checks, so the handler can consume the key
	    // before any component sees it.
	    if (tabOrderHandler.keyPressed(event)) {
		return true;
	    }
	}

	if (event.target == buttonOk && event.id == Event.ACTION_EVENT) {
	    buttonOkClicked(event);
	    return true;
	}

	else if (event.target == buttonCancel && event.id ==
		 Event.ACTION_EVENT) {
	    buttonCancelClicked(event);
	    return true;
	}

	else if (event.target == buttonToss && event.id == Event.ACTION_EVENT) {
	    // The ">>" button is routed to buttonKeepClicked, and the "<<" button to
	    // buttonTossClicked.
	    buttonKeepClicked(event);
	    return true;
	}

	else if (event.target == buttonKeep && event.id == Event.ACTION_EVENT) {
	    buttonTossClicked(event);
	    return true;
	}

    else if (event.target == buttonOk && event.id == Event.KEY_PRESS &&
		event.key == Event.ENTER) {
	    // Pressing Enter while a button has focus acts the same as clicking it.
	    buttonOkClicked(event);
	    return true;
	}

	else if (event.target == buttonCancel && event.id ==
		 Event.KEY_PRESS && event.key == Event.ENTER) {
	    buttonCancelClicked(event);
	    return true;
	}

	else if (event.target == buttonToss && event.id == Event.KEY_PRESS &&
		 event.key == Event.ENTER) {
	    buttonKeepClicked(event);
	    return true;
	}

	else if (event.target == buttonKeep && event.id == Event.KEY_PRESS &&
		 event.key == Event.ENTER) {
	    buttonTossClicked(event);
	    return true;
	}

    else if (event.target == rButtonNetworks && event.id == Event.ACTION_EVENT) {
	    rButtonNetworksClicked(event);
	    return true;
	}

	else if (event.target == rButtonGroups && event.id == Event.ACTION_EVENT) {
	    rButtonGroupsClicked(event);
	    return true;
	}

	else if (event.target == listNonMembers && event.id == Event.LIST_SELECT) {
	    // Selecting a candidate shows its member addresses in the preview list.
	    initListSelectMembersGroup(event);
	    return true;
	}

	else if (event.target == iButtonHelp && event.id == Event.ACTION_EVENT) {
	    // Both the click and the keyboard path open the same help page through the firewall's
	    // applet.
	    firewall.upperApplet.showHelp("firewallrules/networkgroups-am.html");
	    return true;
	}

	// Enter or space on the help button
	else if (event.target == iButtonHelp && event.id == Event.KEY_PRESS &&
	(event.key == Event.ENTER || event.key == 32)) {
	    firewall.upperApplet.showHelp("firewallrules/networkgroups-am.html");
	    return true;
	}
	else {
	    // Any event not handled above goes to the default Dialog handling.
	    return super.handleEvent(event);
	}
    }


    /**
     * okClicked and cancelClicked record how the dialog was closed, and both are set before the
     * client is notified.
     */
    boolean okClicked = false;
    boolean cancelClicked = false;

    TabOrderHandler tabOrderHandler = new TabOrderHandler();
    Firewall firewall;

    DialogClient client;
    /**
     * modSysGroup holds the group being edited. Null means saveDataFields will create a new group,
     * and it then refers to that new group.
     */
    SystemGroup modSysGroup;
    /**
     * isPaste is set only by the paste constructor.
     */
    boolean isPaste = false;

   HorizontalLine hLineNetGroup;
    Panel skippanel;
    /**
     * listNonMembers is the left list of candidates, holding plain group names or addresses.
     */
    List listNonMembers;
    Button buttonKeep;
    Panel includepanel;
    /**
     * listMembers is the right list of members. Group entries carry the " (Group)" suffix, and the
     * strings themselves are what saveDataFields turns back into objects.
     */
    List listMembers;
    HorizontalLine hLineButtons;
    Button buttonOk;
    Button buttonCancel;
    ImageButton iButtonHelp;
    Button buttonToss;
    BorderPanel choosepanel;
    WrappingLabel wLabelMemberdisplay;
    LabelButton lButtonSelect;
    HorizontalLine hLineGroups;
    BorderPanel borderPanel1;
    /**
     * listSelectMembersGroup is a read-only preview of the network addresses in the selected
     * candidate group.
     */
    List listSelectMembersGroup;
    RadioButtonGroupPanel rPanelSelectMembers;
    CheckboxGroup checkboxGroup;
    NewCheckbox rButtonNetworks;
    NewCheckbox rButtonGroups;
    Panel namepanel;
    Label3D l3DName;
    TextField tFieldName;
    Label3D l3DDescription;
    TextField tFieldDescription;
    Label labelSpacer;
    LabelButton lButtonIncluded;
    LabelButton lButtonNotInclud;

}
