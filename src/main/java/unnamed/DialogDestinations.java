/*
 * Builds and runs a dialog for editing a firewall's ordered list of destination rules, each
 * pairing a service or service group with an address, a description and a permit or deny flag. The
 * constructors lay out the controls, copy the firewall's rule list into a working list and fill
 * the multi-column table and both choice lists. Each edit (selecting a row, Add, Modify, Delete,
 * Move Up, Move Down) changes the working list and then rebuilds the table from it. OK stores the
 * working list back on the firewall, while Cancel leaves the firewall untouched; both then notify
 * the client and dispose of the dialog.
 */
package unnamed;

import java.awt.Button;
import java.awt.CheckboxGroup;
import java.awt.Choice;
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
import java.awt.Rectangle;
import java.awt.TextField;
import java.net.MalformedURLException;
import java.util.Enumeration;
import java.util.Vector;

import symantec.itools.awt.BorderPanel;
import symantec.itools.awt.ImageButton;
import symantec.itools.awt.Label3D;
import symantec.itools.awt.MultiList;
import symantec.itools.awt.RadioButtonGroupPanel;
import symantec.itools.awt.shape.HorizontalLine;
import symantec.itools.net.RelativeURL;

import tis.gauntlet.gui.DestinationRule;
import tis.gauntlet.gui.DestinationRuleList;
import tis.gauntlet.gui.Firewall;
import tis.gauntlet.gui.GauntletGUIErrors;
import tis.gauntlet.gui.Service;
import tis.gauntlet.gui.ServiceGroup;
import tis.gauntlet.util.DialogClient;
import tis.gauntlet.util.ErrorDialog;
import tis.gauntlet.util.IP;
import tis.gauntlet.util.TabOrderHandler;

/**
 * Table rows and the working list stay in the same order, because the table is always rebuilt from
 * the list; the visible rule number is the list index plus one.
 */
public class DialogDestinations extends Dialog {
  /**
   * Creates every control with absolute coordinates but no data; the firewall, the client and the
   * lists are filled in only by the longer constructors.
   */
  public DialogDestinations(Frame parent, boolean modal)	{
    super(parent, modal);
    setLayout(null);
    // The peer must exist before the insets are read, so the insets used in every coordinate below
    // are only meaningful after this call.
    addNotify();
    // Adds the window border insets so the usable area is 600 by 425 whatever the platform's
    // decorations are.
    resize(insets().left + insets().right + 600, insets().top + insets().bottom + 425);
    setFont(new Font("Dialog", Font.PLAIN, 10));
    mListDestRules = new MultiList();
    mListDestRules.reshape(insets().left + 15, insets().top + 0, 571, 141);
    add(mListDestRules);
    mListDestRules.setHeadingBg(new Color(7708121));
    String[] headings = {new String("Rule #"), new String("Name"), 
			 new String("Destination"), new String("Access")};
    mListDestRules.setHeadings(headings);
    hLineDestinations = new HorizontalLine();
    hLineDestinations .reshape(insets().left + 15, insets().top + 366, 566, 2);
    add(hLineDestinations);
    buttonOk = new Button("OK");
    buttonOk.reshape(insets().left + 384, insets().top + 375, 80, 22);
    buttonOk.setForeground(new Color(0));
    buttonOk.setBackground(new Color(12632256));
    add(buttonOk);
    buttonCancel = new Button("Cancel");
    buttonCancel.reshape(insets().left + 468, insets().top + 375, 80, 22);
    buttonCancel.setForeground(new Color(0));
    buttonCancel.setBackground(new Color(12632256));
    add(buttonCancel);
    iButtonHelp = new ImageButton();
    iButtonHelp.reshape(insets().left + 552, insets().top + 375, 22, 22);
    iButtonHelp.setForeground(new Color(0));
    iButtonHelp.setBackground(new Color(12632256));
    add(iButtonHelp);
    try
	{
	  iButtonHelp.setImageURL(RelativeURL.getURL("images/helpq.gif"));
	}
    catch (MalformedURLException e)
	{
	}
    bPanelDestination = new BorderPanel();
    bPanelDestination.setLayout(null);
    bPanelDestination.reshape(insets().left + 15, insets().top + 147, 568, 213);
    add(bPanelDestination);
    bPanelDestination.setLabel("Select a record to modify or delete, or enter new data to add a new destination record");
    bPanelDestination.setLabelColor(new Color(16512));
    bPanelDestination.setPaddingTop(1);
    bPanelDestination.setPaddingBottom(1);
    bPanelDestination.setPaddingLeft(1);
    bPanelDestination.setPaddingRight(1);
    bPanelDestination.setIPadTop(1);
    bPanelDestination.setIPadBottom(1);
    bPanelDestination.setIPadSides(1);
    l3DDest = new Label3D();
    l3DDest.reshape(6, -3, 97, 23);
    l3DDest.setFont(new Font("Dialog", Font.PLAIN, 10));
    bPanelDestination.add(l3DDest);
    l3DDest.setAlignStyle(2);
    l3DDest.setBevelStyle(3);
    l3DDest.setTextColor(new Color(16512));
    l3DDest.setText("Destinations for: ");
    rPanelType = new RadioButtonGroupPanel();
    rPanelType.setLayout(null);
    rPanelType.reshape(105, 0, 98, 56);
    rPanelType.setFont(new Font("Dialog", Font.PLAIN, 10));
    bPanelDestination.add(rPanelType);
    // Service and Group share one CheckboxGroup, so exactly one of them can be on once either has
    // been set; Add and Modify read only the Service button and treat every other state as Group.
    this.ServiceOrGroup = new CheckboxGroup();
    this.rButtonService = new NewCheckbox("Service", this.ServiceOrGroup, false);
    this.rButtonService.reshape(3, 3, 66, 21);
    rPanelType.add(this.rButtonService);
    this.rButtonGroup = new NewCheckbox("Group", this.ServiceOrGroup, false);
    this.rButtonGroup.reshape(3, 24, 59, 21);
    rPanelType.add(this.rButtonGroup);
    this.choiceService = new Choice();
    bPanelDestination.add(this.choiceService);
    this.choiceService.reshape(217, 3, 150, 21);
    this.choiceServiceGroup = new Choice();
    bPanelDestination.add(this.choiceServiceGroup);
    this.choiceServiceGroup.reshape(217, 30, 150, 21);
    this.horizontalLine1 = new HorizontalLine();
    this.horizontalLine1.reshape(48, 60, 468, 2);
    this.horizontalLine1.setForeground(new Color(8421568));
    bPanelDestination.add(this.horizontalLine1);
    this.l3DAccess = new Label3D();
    this.l3DAccess.reshape(51, 63, 53, 23);
    this.l3DAccess.setFont(new Font("Dialog", Font.PLAIN, 10));
    this.l3DAccess.setForeground(new Color(16512));
    bPanelDestination.add(this.l3DAccess);
    this.l3DAccess.setAlignStyle(2);
    this.l3DAccess.setBevelStyle(3);
    this.l3DAccess.setTextColor(new Color(16512));
    this.l3DAccess.setText("Access");
    this.rPanelAccess = new RadioButtonGroupPanel();
    // FlowLayout with alignment 0 lines Permit and Deny up from the left with 5-pixel gaps, so
    // their reshape calls are replaced when the panel lays out.
    this.rPanelAccess.setLayout(new FlowLayout(0, 5, 5));
    this.rPanelAccess.reshape(105, 63, 129, 31);
    this.rPanelAccess.setFont(new Font("Dialog", Font.PLAIN, 10));
    bPanelDestination.add(this.rPanelAccess);
    this.GroupAccessDestination = new CheckboxGroup();
    this.rButtonPermit = new NewCheckbox("Permit", this.GroupAccessDestination, false);
    this.rButtonPermit.reshape(5, 5, 59, 21);
    this.rPanelAccess.add(this.rButtonPermit);
    this.rButtonDeny = new NewCheckbox("Deny", this.GroupAccessDestination, false);
    this.rButtonDeny.reshape(69, 5, 55, 21);
    this.rPanelAccess.add(this.rButtonDeny);
    this.borderPanel2 = new BorderPanel();
    // Inside this GridBagLayout the reshape sizes of the children have no effect; position comes
    // from the constraints, and the row breaks come from the REMAINDER widths.
    GridBagLayout gridBagLayout = new GridBagLayout();
    this.borderPanel2.setLayout(gridBagLayout);
    this.borderPanel2.reshape(45, 90, 501, 72);
    bPanelDestination.add(this.borderPanel2);
    this.borderPanel2.setPaddingTop(0);
    this.borderPanel2.setPaddingBottom(0);
    this.borderPanel2.setPaddingLeft(0);
    this.borderPanel2.setPaddingRight(0);
    this.borderPanel2.setBevelStyle(3);
    this.l3DAddress = new Label3D();
    this.l3DAddress.reshape(1, 4, 56, 23);
    this.l3DAddress.setFont(new Font("Dialog", Font.PLAIN, 10));
    GridBagConstraints addressLabelConstraints = new GridBagConstraints();
    addressLabelConstraints.weightx = 1.0D;
    addressLabelConstraints.weighty = 1.0D;
    addressLabelConstraints.anchor = GridBagConstraints.WEST;
    addressLabelConstraints.fill = GridBagConstraints.NONE;
    addressLabelConstraints.insets = new Insets(0, 0, 0, 0);
    gridBagLayout.setConstraints(this.l3DAddress, addressLabelConstraints);
    this.borderPanel2.add(this.l3DAddress);
    this.l3DAddress.setAlignStyle(0);
    this.l3DAddress.setBevelStyle(3);
    this.l3DAddress.setTextColor(new Color(16512));
    this.l3DAddress.setText("Address");
    this.tFieldAddress = new TextField(30);
    this.tFieldAddress.reshape(75, 5, 20, 21);
    this.tFieldAddress.setFont(new Font("Dialog", Font.PLAIN, 10));
    GridBagConstraints addressFieldConstraints = new GridBagConstraints();
    // The field and the spacer each weigh 50 against the label's 1, so almost all extra width on
    // the address row goes to the space right of the label, which keeps the label narrow.
    addressFieldConstraints.weightx = 50.0D;
    addressFieldConstraints.weighty = 1.0D;
    addressFieldConstraints.anchor = GridBagConstraints.WEST;
    addressFieldConstraints.fill = GridBagConstraints.NONE;
    addressFieldConstraints.insets = new Insets(0, 0, 0, 0);
    gridBagLayout.setConstraints(this.tFieldAddress, addressFieldConstraints);
    this.borderPanel2.add(this.tFieldAddress);
    this.labelEmptyBpDest_1 = new Label("");
    this.labelEmptyBpDest_1.reshape(381, 5, 14, 21);
    GridBagConstraints spacerConstraints = new GridBagConstraints();
    // REMAINDER ends the grid row. The description label therefore
    // starts the next row.
    spacerConstraints.gridwidth = GridBagConstraints.REMAINDER;
    spacerConstraints.weightx = 50.0D;
    spacerConstraints.weighty = 1.0D;
    spacerConstraints.fill = GridBagConstraints.NONE;
    spacerConstraints.insets = new Insets(0, 0, 0, 0);
    gridBagLayout.setConstraints(this.labelEmptyBpDest_1, spacerConstraints);
    this.borderPanel2.add(this.labelEmptyBpDest_1);
    this.l3DDestinationName = new Label3D();
    this.l3DDestinationName.reshape(1, 35, 71, 23);
    this.l3DDestinationName.setFont(new Font("Dialog", Font.PLAIN, 10));
    GridBagConstraints descriptionLabelConstraints = new GridBagConstraints();
    descriptionLabelConstraints.weightx = 1.0D;
    descriptionLabelConstraints.weighty = 1.0D;
    descriptionLabelConstraints.anchor = GridBagConstraints.WEST;
    descriptionLabelConstraints.fill = GridBagConstraints.NONE;
    descriptionLabelConstraints.insets = new Insets(0, 0, 0, 0);
    gridBagLayout.setConstraints(this.l3DDestinationName, descriptionLabelConstraints);
    this.borderPanel2.add(this.l3DDestinationName);
    this.l3DDestinationName.setAlignStyle(0);
    this.l3DDestinationName.setBevelStyle(3);
    this.l3DDestinationName.setTextColor(new Color(16512));
    this.l3DDestinationName.setText("Description");
    // The description field ends the second grid row via REMAINDER, so any control added to this
    // panel after it would start a third row.
    this.tFieldDescription = new TextField(60);
    this.tFieldDescription.reshape(75, 36, 20, 21);
    this.tFieldDescription.setFont(new Font("Dialog", Font.PLAIN, 10));
    GridBagConstraints descriptionFieldConstraints = new GridBagConstraints();
    descriptionFieldConstraints.gridwidth = GridBagConstraints.REMAINDER;
    descriptionFieldConstraints.weightx = 1.0D;
    descriptionFieldConstraints.weighty = 1.0D;
    descriptionFieldConstraints.anchor = GridBagConstraints.WEST;
    descriptionFieldConstraints.fill = GridBagConstraints.NONE;
    descriptionFieldConstraints.insets = new Insets(0, 0, 0, 0);
    gridBagLayout.setConstraints(this.tFieldDescription, descriptionFieldConstraints);
    this.borderPanel2.add(this.tFieldDescription);
    this.hLineDestRule = new HorizontalLine();
    this.hLineDestRule.reshape(48, 165, 468, 2);
    this.hLineDestRule.setForeground(new Color(8421568));
    bPanelDestination.add(this.hLineDestRule);
    this.buttonAdd = new Button("Add");
    this.buttonAdd.reshape(66, 171, 80, 21);
    this.buttonAdd.setForeground(new Color(0));
    this.buttonAdd.setBackground(new Color(12632256));
    bPanelDestination.add(this.buttonAdd);
    this.buttonModify = new Button("Modify");
    this.buttonModify.reshape(153, 171, 80, 21);
    this.buttonModify.setForeground(new Color(0));
    this.buttonModify.setBackground(new Color(12632256));
    bPanelDestination.add(this.buttonModify);
    this.buttonDelete = new Button("Delete");
    this.buttonDelete.reshape(243, 171, 80, 21);
    this.buttonDelete.setForeground(new Color(0));
    this.buttonDelete.setBackground(new Color(12632256));
    bPanelDestination.add(this.buttonDelete);
    this.buttonUp = new Button("Move Up");
    this.buttonUp.reshape(330, 171, 80, 21);
    this.buttonUp.setForeground(new Color(0));
    this.buttonUp.setBackground(new Color(12632256));
    bPanelDestination.add(this.buttonUp);
    this.buttonDown = new Button("Move Down");
    this.buttonDown.reshape(420, 171, 80, 21);
    this.buttonDown.setForeground(new Color(0));
    this.buttonDown.setBackground(new Color(12632256));
    bPanelDestination.add(this.buttonDown);
    // The same Permit/Deny group is reused by Add and Modify; neither radio group starts with a
    // selection here, so the longer constructor sets defaults.
    setTitle("Destination Access");
  }
  
  /**
   * The title argument goes no further than this constructor, which then sets a fixed title string
   * over the one set by the layout constructor.
   */
  public DialogDestinations(Frame parent, String title, boolean modal)	{
      this(parent, modal);
      setTitle("Destinations Dialog");
  }
    /**
     * Main entry point: the firewall must be stored before initDataFields, because copying the
     * rule list and filling the choices both read it. Deny is preselected and no row is selected,
     * so Modify, Delete and the move buttons start disabled.
     */
    public DialogDestinations(Frame parent, String title, boolean modal, DialogClient client, Firewall firewall, boolean serviceType) {
	    this(parent, title, modal);
	    this.firewall = firewall;
	    setClient(client);
		    
	    if (serviceType) {
	    	rButtonService.setState(true);
	} else {
	    	rButtonGroup.setState(true);
	}
	    rButtonDeny.setState(true);
	    
	    initDataFields();
	    disableButtons();
    }
    
    /**
     * Runs the full setup first so the service choice is already filled; AWT Choice.select(String)
     * leaves the selection unchanged when no item matches serviceName.
     */
    public DialogDestinations(Frame parent, String title, boolean modal, DialogClient client, Firewall firewall, boolean serviceType, String serviceName) {
      this(parent, title, modal, client, firewall, serviceType);
      setServiceDefault(serviceName);
  }
    
    private void setClient(DialogClient Client) {
    	this.client = Client;
    }
    
    /**
     * Centres the dialog over its parent: a 600-wide dialog over a parent at x 100, width 800
     * lands at x 100 + (800 - 600) / 2 = 200.
     */
    public synchronized void show() {
		Rectangle bounds = getParent().bounds();
		Rectangle r = bounds();

		move(bounds.x + (bounds.width - r.width) / 2, bounds.y +(bounds.height - r.height) / 2);
		// Moves focus to the first registered control before the dialog becomes visible.
		tabOrderHandler.tabForwardFrom(this);
		super.show();
	}   
    
    /**
     * Order matters: the working list must exist before the table is filled from it. The controls
     * are registered in the tab order they will be cycled through, choices first and the help
     * button last.
     */
    void initDataFields()
	{
		initDestRuleList();
		initMultiList();
		initServiceList();
		this.tabOrderHandler.addComponent(choiceService);
		this.tabOrderHandler.addComponent(choiceServiceGroup);
		this.tabOrderHandler.addComponent(tFieldAddress);
		this.tabOrderHandler.addComponent(tFieldDescription);
		this.tabOrderHandler.addComponent(buttonAdd);
		this.tabOrderHandler.addComponent(buttonModify);
		this.tabOrderHandler.addComponent(buttonDelete);
		this.tabOrderHandler.addComponent(buttonUp);
		this.tabOrderHandler.addComponent(buttonDown);
		this.tabOrderHandler.addComponent(buttonOk);
		this.tabOrderHandler.addComponent(buttonCancel);
		this.tabOrderHandler.addComponent(iButtonHelp);
	}
	
	void initDestRuleList()
	{
		destRuleList = new DestinationRuleList();
		// Vector.clone is a shallow copy, so adding, deleting or reordering here does not touch
		// the firewall's list until OK, though both lists point at the same rule objects; Modify
		// puts a new rule object in place rather than editing a shared one.
		destRuleList.list = (Vector)firewall.destRuleList.list.clone();
	}


	/**
	 * Clears and refills the table from the working list; column 0 holds the 1-based position that
	 * mListDestRulesSelected later parses back into a list index.
	 */
	void initMultiList()
	{
		Enumeration e;
		DestinationRule destRule;
		int i = 0;

		mListDestRules.clear();

		for( e = destRuleList.list.elements(); e.hasMoreElements(); ) {
			destRule = (DestinationRule) e.nextElement();
			// Row 0 shows "1", row 4 shows "5", and so on; after any move or delete the numbers
			// are renumbered because the table is rebuilt from scratch.
			mListDestRules.addTextCell(i, 0, String.valueOf(i+1));
			mListDestRules.addTextCell(i, 1, destRule.name);
			mListDestRules.addTextCell(i, 2, destRule.address);

			if(destRule.isPermitted) {
				mListDestRules.addTextCell(i, 3, "Permit");
			} else {
				mListDestRules.addTextCell(i, 3, "Deny");
			}
			i++;
		}
		mListDestRules.redraw();
	}


	/**
	 * Fills both choice lists once; calling it again would append duplicate items because neither
	 * Choice is cleared first.
	 */
	void initServiceList()
	{
		Enumeration se;
		Service service;
		Enumeration se2;
		ServiceGroup serviceGroup;

		// Services are listed by their custom name, which is also the key Add and Modify pass to
		// getService.
		for(se = firewall.masterServices.services.elements(); se.hasMoreElements();) {
			service = (Service) se.nextElement();
			choiceService.addItem(service.nameCustom);
		}
		// add the option All after the listed services
			choiceService.addItem("All");


		// enumerate through choice list of service groups
		for(se2 = firewall.masterServiceGroupList.elements(); se2.hasMoreElements();) {
			serviceGroup = (ServiceGroup) se2.nextElement();
			// Groups are added in the same order as masterServiceGroupList, so a choice index is
			// also an index into that list, which Add and Modify rely on.
			choiceServiceGroup.addItem(serviceGroup.groupName);
		}
	}
	
	void setServiceDefault(String serviceName)
	{
		choiceService.select(serviceName);
	}

	/**
	 * Called after every Add, Modify and Delete and at startup; clearing selectedDestRule keeps
	 * Modify, Delete and the moves from acting on a rule that was just replaced or removed.
	 */
	void disableButtons()
	{
		buttonModify.disable();
		buttonDelete.disable();

		buttonUp.disable();
		buttonDown.disable();

		selectedDestRule = null;
	}


	/**
	 * Modify and Delete are always enabled here; the move buttons depend on position. With 3 rules
	 * and the last one selected (index 2), Up is on and Down is off because 2 is not less than 3 -
	 * 1.
	 */
	void enableButtons()
	{
		buttonModify.enable();
		buttonDelete.enable();

		if(destRuleList.list.indexOf(selectedDestRule) > 0)
			buttonUp.enable();
		else
			buttonUp.disable();

		if(destRuleList.list.indexOf(selectedDestRule) < destRuleList.list.size() - 1)
			buttonDown.enable();
		else
			buttonDown.disable();
	}


	/**
	 * Enabled only when the rule's index is above 0. For [A, B, C] with C selected: remove index 2
	 * to get [A, B], then insert at 1 to get [A, C, B].
	 */
	void buttonUpClicked(Event e)
	{
		int i = destRuleList.list.indexOf(selectedDestRule);

		destRuleList.list.removeElementAt(i);
		i = i - 1;
		destRuleList.list.insertElementAt(selectedDestRule, i);
		initMultiList();
		// selectedDestRule still refers to the moved rule, so the buttons are rechecked against
		// its new position and repeated clicks keep moving the same rule.
		enableButtons();
	}
	
	/**
	 * Enabled only when the rule is not last, so i + 1 is always a valid index. For [A, B, C] with
	 * A selected, the swap gives [B, A, C].
	 */
	void buttonDownClicked(Event e)
	{
		int i = destRuleList.list.indexOf(selectedDestRule);
		DestinationRule tmp = (DestinationRule) destRuleList.list.elementAt(i+1);
		destRuleList.list.setElementAt(selectedDestRule, i+1);
		destRuleList.list.setElementAt(tmp, i);
		initMultiList();
		enableButtons();
	}


	/**
	 * Maps the clicked row back to a rule via its number cell: the text "3" gives index 2. The
	 * form controls are then loaded from that rule and the buttons enabled.
	 */
	void mListDestRulesSelected(Event e)
	{
		int rowSelected = mListDestRules.getSelectedRow();
		int i = (Integer.parseInt(mListDestRules.getCellText(rowSelected, 0)) - 1);

		selectedDestRule = (DestinationRule) destRuleList.list.elementAt(i);

		if(selectedDestRule.isPermitted) {
			rButtonPermit.setState(true);
		} else {
			rButtonDeny.setState(true);
		}

		// A rule that is neither a service nor a group leaves both the type radio buttons and the
		// choices as they were.
		if(selectedDestRule.isService()) {
			rButtonService.setState(true);
			choiceService.select(selectedDestRule.getService().nameCustom);
			// Hiding and showing the Choice right after select forces it to repaint with the new
			// item.
			choiceService.hide();
			choiceService.show();
		} else {
			if(selectedDestRule.isServiceGroup()) {
				rButtonGroup.setState(true);
				choiceServiceGroup.select(selectedDestRule.getServiceGroup().groupName);
				choiceServiceGroup.hide();
				choiceServiceGroup.show();
			}
		}

		tFieldDescription.setText(selectedDestRule.description);
		tFieldAddress.setText(selectedDestRule.address);

		enableButtons();
	}

	/**
	 * Builds a rule from the form and appends it through addDestRule. An address that fails
	 * validIP opens an error dialog and returns before anything is changed, leaving the typed text
	 * in place.
	 */
	void buttonAddClicked(Event e)
	{
		Object o = new Object();

		IP ip = new IP(this.tFieldAddress.getText());
		if(!ip.validIP())
		{
			System.out.println("Invalid IP");
			ErrorDialog d = new ErrorDialog((Frame)this.getParent(), GauntletGUIErrors.ERR_INVALIDIP);
			return;
		}
		DestinationRule destRule;
		// The group index is read up front but used only in the group branch, where it indexes
		// masterServiceGroupList in the same order the choice was filled.
		int v = choiceServiceGroup.getSelectedIndex();
		String name;
		boolean isPermitted = rButtonPermit.getState();
		String address = tFieldAddress.getText();
		String description = tFieldDescription.getText();

		if(rButtonService.getState()) {
			name = choiceService.getSelectedItem();
			// "All" is the extra last item of the service choice and becomes a Service named "*"
			// rather than a lookup in masterServices.
			if(name.equals("All")) {
				o = new Service("*");
			} else {
				o = firewall.masterServices.getService(name);
			}
		} else {
			name = choiceServiceGroup.getSelectedItem();
			o = firewall.masterServiceGroupList.elementAt(v);
		}

		// The object passed in is either a Service or a ServiceGroup, depending on the type radio
		// button; name is the label shown in the table.
		destRule = new DestinationRule(name, o, address, isPermitted, description);

		destRuleList.addDestRule(destRule);

		initMultiList();
		// Clears the selection and both text fields but keeps the type, choice and Permit/Deny
		// settings for the next entry.
		disableButtons();

		tFieldDescription.setText("");
		tFieldAddress.setText("");
	}
	
	/**
	 * Same validation and rule building as Add, but the new rule takes the place of
	 * selectedDestRule; the button is enabled only after a row has been selected.
	 */
	void buttonModifyClicked(Event e)
	{
		Object o = new Object();

		IP ip = new IP(this.tFieldAddress.getText());
		if(!ip.validIP())
		{
			System.out.println("Invalid IP");
			ErrorDialog d = new ErrorDialog((Frame)this.getParent(), GauntletGUIErrors.ERR_INVALIDIP);
			return;
		}

		DestinationRule destRule;
		int v = choiceServiceGroup.getSelectedIndex();
		String name;
		boolean isPermitted = rButtonPermit.getState();
		String address = tFieldAddress.getText();
		String description = tFieldDescription.getText();

		if(rButtonService.getState()) {
			name = choiceService.getSelectedItem();
			if(name.equals("All")) {
				o = new Service("*");
			} else {
				o = firewall.masterServices.getService(name);
			}
		} else {
			name = choiceServiceGroup.getSelectedItem();
			o = firewall.masterServiceGroupList.elementAt(v);
		}

		destRule = new DestinationRule(name, o, address, isPermitted, description);

		destRuleList.replaceDestRule(selectedDestRule, destRule);

		initMultiList();
		disableButtons();

		tFieldDescription.setText("");
		tFieldAddress.setText("");
	}
	
	void buttonDeleteClicked(Event e)
	{
		// After removal, disableButtons drops the reference to the deleted rule so that no later
		// Modify or move can target it.
		destRuleList.delDestRule(selectedDestRule);
		initMultiList();
		disableButtons();

		tFieldDescription.setText("");
		tFieldAddress.setText("");
	}


	// OK clicked; replace the firewall's destination rules with the working copy
	void buttonOkClicked(Event e)
	{
		// The flag is set before the client is notified, so dialogClosed can read okClicked to
		// learn how the dialog ended.
		this.okClicked = true;
		// Hands the working list itself to the firewall; edits made after this point would no
		// longer be isolated from it.
		firewall.destRuleList = destRuleList;
		this.hide();
		this.client.dialogClosed(this);
		this.dispose();
		return;
	}


	// Cancel clicked; discard the working copy
	void buttonCancelClicked(Event e)
	{
		// firewall.destRuleList is not touched, so every Add, Modify, Delete and move made in this
		// dialog is dropped.
		this.cancelClicked = true;
		this.hide();
		this.client.dialogClosed(this);
		this.dispose();
		return;
	}
	

	// handles tab order across controls
	TabOrderHandler tabOrderHandler = new TabOrderHandler();

	// Parameters passed into dialog
	Firewall firewall;
	/**
	 * Receives dialogClosed when OK or Cancel is pressed.
	 */
	DialogClient client;

	// Current selection and working copy of the rule list
	DestinationRule selectedDestRule;
	/**
	 * Working copy built by initDestRuleList; every edit goes here, and the table always mirrors
	 * its order.
	 */
	DestinationRuleList destRuleList;

	
	/**
	 * Routes old-style AWT events by target and id. Clicks and Enter on a button call the same
	 * handler, mouse-down on the table loads the selected row, and any event not matched is passed
	 * to the superclass.
	 */
	public boolean handleEvent(Event event) {
		
		if (event.id == Event.WINDOW_DESTROY) {
			hide();
			dispose();
			
			return true;
		}	
		// Key presses reach the tab handler first; a press it consumes never reaches the Enter
		// checks below.
		if (event.id == Event.KEY_PRESS) {
		    if (tabOrderHandler.keyPressed(event)) {
		    	return true;
		    }
		}
		
		// Selection runs on mouse-down, which assumes the table has already marked the clicked row
		// as selected when this event arrives.
		if (event.target == mListDestRules && event.id == Event.MOUSE_DOWN)
		{
			mListDestRulesSelected(event); 
			return true;
		}
		if (event.target == buttonAdd && event.id == Event.ACTION_EVENT)
		{
			buttonAddClicked(event); 
			return true;
		}
		if (event.target == buttonModify && event.id == Event.ACTION_EVENT)
		{
			buttonModifyClicked(event); 
			return true;
		}
		if (event.target == buttonDelete && event.id == Event.ACTION_EVENT)
		{
			buttonDeleteClicked(event); 
			return true;
		}
		if (event.target == buttonUp && event.id == Event.ACTION_EVENT)
		{
			buttonUpClicked(event); 
			return true;
		}
		if (event.target == buttonDown && event.id == Event.ACTION_EVENT)
		{
			buttonDownClicked(event); 
			return true;
		}
		if (event.target == buttonOk && event.id == Event.ACTION_EVENT)
		{
			buttonOkClicked(event); 
			return true;
		}
		if (event.target == buttonCancel && event.id == Event.ACTION_EVENT)
		{
			buttonCancelClicked(event); 
			return true;
		}
		if (event.target == iButtonHelp && event.id == Event.ACTION_EVENT)
		{
			firewall.upperApplet.showHelp("shared/destinations.html"); 
			return true;
		}
		
		// Pressing Enter while a button has focus triggers that button, since a focused AWT button
		// does not turn Enter into an action event here.
		if (event.target == buttonAdd && event.id == Event.KEY_PRESS && event.key == Event.ENTER)
		{
			buttonAddClicked(event); 
			return true;
		}
		if (event.target == buttonModify && event.id == Event.KEY_PRESS && event.key == Event.ENTER)
		{
			buttonModifyClicked(event); 
			return true;
		}
		if (event.target == buttonDelete && event.id == Event.KEY_PRESS && event.key == Event.ENTER)
		{
			buttonDeleteClicked(event); 
			return true;
		}
		if (event.target == buttonUp && event.id == Event.KEY_PRESS && event.key == Event.ENTER)
		{
			buttonUpClicked(event); 
			return true;
		}
		if (event.target == buttonDown && event.id == Event.KEY_PRESS && event.key == Event.ENTER)
		{
			buttonDownClicked(event); 
			return true;
		}
		if (event.target == buttonOk && event.id == Event.KEY_PRESS && event.key == Event.ENTER)
		{
			buttonOkClicked(event); 
			return true;
		}
		if (event.target == buttonCancel && event.id == Event.KEY_PRESS && event.key == Event.ENTER)
		{
			buttonCancelClicked(event); 
			return true;
		}
		
		// The help button also responds to key code 32, while the other buttons respond to Enter
		// only.
		if (event.target == iButtonHelp && event.id == Event.KEY_PRESS && (event.key == Event.ENTER || event.key == 32))
		{
			firewall.upperApplet.showHelp("shared/destinations.html"); 
			return true;
		}
		
		
		// Anything not handled above, such as typing in the text fields, goes to the default
		// Dialog handling.
		return super.handleEvent(event);
	}
	// Flags recording whether Ok or Cancel was clicked
	boolean okClicked = false;
	/**
	 * Stays false when the window is closed from its title bar, since that path only hides and
	 * disposes.
	 */
	boolean cancelClicked = false;

	// Variables declaration - do not modify
	MultiList mListDestRules;
	HorizontalLine hLineDestinations;
	Button buttonOk;
	Button buttonCancel;
	ImageButton iButtonHelp;
	BorderPanel bPanelDestination;
	Label3D l3DDest;
	RadioButtonGroupPanel rPanelType;
	CheckboxGroup ServiceOrGroup;
	/**
	 * Its state decides, in Add and Modify, whether the rule refers to a service or to a service
	 * group.
	 */
	NewCheckbox rButtonService;
	NewCheckbox rButtonGroup;
	Choice choiceService;
	/**
	 * Items are in masterServiceGroupList order, so its selected index doubles as a list index.
	 */
	Choice choiceServiceGroup;
	HorizontalLine horizontalLine1;
	Label3D l3DAccess;
	RadioButtonGroupPanel rPanelAccess;
	CheckboxGroup GroupAccessDestination;
	NewCheckbox rButtonPermit;
	NewCheckbox rButtonDeny;
	BorderPanel borderPanel2;
	Label3D l3DAddress;
	TextField tFieldAddress;
	Label labelEmptyBpDest_1;
	Label3D l3DDestinationName;
	TextField tFieldDescription;
	HorizontalLine hLineDestRule;
	Button buttonAdd;
	Button buttonModify;
	Button buttonDelete;
	Button buttonUp;
	Button buttonDown;
	// End of variables declaration
}
