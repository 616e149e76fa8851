package unnamed;

import java.awt.Event;
import java.awt.Font;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.gui.GauntletGUIErrors;
import tis.gauntlet.gui.Parameter;
import tis.gauntlet.gui.Service;
import tis.gauntlet.util.DialogClient;
import tis.gauntlet.util.ErrorDialog;
import tis.gauntlet.util.TabOrderHandler;

//		Title: 		Class DialogCircuitUsers
//		Description:	This class provides the dialog
//				box for entering the rules for
//				the circit gateway service

// DialogCircuitUsers
public class DialogCircuitUsers extends java.awt.Dialog {
	// Constructors are used to build the instance
	// and set up gui
	public DialogCircuitUsers(java.awt.Frame parent, boolean modal) {
		super(parent, modal);
		// With a null layout every child is placed by absolute coordinates.
		setLayout(null);
		// addNotify creates the native peer so that insets() returns the real border sizes used in
		// the sizing below.
		addNotify();
		// The client area is 608 by 405 plus the frame borders. For example, insets of 4 on each
		// side give 616 by 413.
		resize(insets().left + insets().right + 608, insets().top + insets().bottom + 405);
		setFont(new Font("Dialog", Font.BOLD, 10));
		setBackground(new java.awt.Color(16768685));
		l3Dexplanation = new symantec.itools.awt.Label3D();
		l3Dexplanation.reshape(insets().left + 21, insets().top + 6, 576, 18);
		l3Dexplanation.setFont(new Font("Dialog", Font.PLAIN, 10));
		add(l3Dexplanation);
		l3Dexplanation.setBevelStyle(3);
		l3Dexplanation.setTextColor(new java.awt.Color(16512));
		l3Dexplanation.setText("Select an entry to modify or delete, or enter data in the box provided and click on add for a new entry.");
		mListUserSvrs = new symantec.itools.awt.MultiList();
		mListUserSvrs.reshape(insets().left + 66, insets().top + 27, 465, 125);
		add(mListUserSvrs);
		mListUserSvrs.setHeadingBg(new java.awt.Color(7708121));
		String headings[] = new String[4];
		headings[0] = new String("Rule #");
		headings[1] = new String("User/Group");
		headings[2] = new String("Service Names");
		headings[3] = new String("Access");
		mListUserSvrs.setHeadings(headings);
		bPanelUser = new symantec.itools.awt.BorderPanel();
		bPanelUser.setLayout(null);
		bPanelUser.reshape(insets().left + 66, insets().top + 162, 460, 184);
		bPanelUser.setFont(new Font("Dialog", Font.PLAIN, 10));
		add(bPanelUser);
		bPanelUser.setLabel("User/Group Input Area");
		bPanelUser.setLabelColor(new java.awt.Color(16512));
		bPanelUser.setPaddingTop(1);
		bPanelUser.setPaddingBottom(1);
		bPanelUser.setPaddingLeft(1);
		bPanelUser.setPaddingRight(1);
		bPanelUser.setIPadTop(1);
		bPanelUser.setIPadBottom(2);
		bPanelUser.setIPadSides(1);
		bPanelUser.setBorderColor(new java.awt.Color(16512));
		panelUserInfo = new java.awt.Panel();
		{
			java.awt.GridBagLayout gridBagLayout;
			gridBagLayout = new java.awt.GridBagLayout();
			panelUserInfo.setLayout(gridBagLayout);
			{
				// Children of this panel are positioned by the GridBagLayout. Their reshape bounds
				// are overwritten when the panel is laid out.
				panelUserInfo.reshape(18, 0, 202, 66);
				bPanelUser.add(panelUserInfo);
				labelButton1 = new symantec.itools.awt.LabelButton();
				labelButton1.reshape(0, 5, 74, 23);
				labelButton1.setFont(new Font("Dialog", Font.PLAIN, 10));
				labelButton1.setForeground(new java.awt.Color(7708121));
				{
					java.awt.GridBagConstraints gridBagConstraints;
					gridBagConstraints = new java.awt.GridBagConstraints();
					gridBagConstraints.weightx = 1;
					gridBagConstraints.weighty = 1;
					gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
					gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
					gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
					gridBagLayout.setConstraints(labelButton1, gridBagConstraints);
				}
				panelUserInfo.add(labelButton1);
				labelButton1.setNotifyWhilePressed(true);
				labelButton1.setText("User/Group");
				labelButton1.setBevelStyle(3);
				labelButton1.setAlignStyle(2);
				labelButton1.setTextColor(new java.awt.Color(16512));
				tFieldUserGroupName = new java.awt.TextField(20);
				tFieldUserGroupName.reshape(75, 6, 20, 21);
				tFieldUserGroupName.setBackground(new java.awt.Color(16777215));
				{
					java.awt.GridBagConstraints gridBagConstraints;
					gridBagConstraints = new java.awt.GridBagConstraints();
					// REMAINDER ends the row, so the checkbox starts the next row.
					gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
					gridBagConstraints.weightx = 50;
					gridBagConstraints.weighty = 1;
					gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
					gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
					gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
					gridBagLayout.setConstraints(tFieldUserGroupName, gridBagConstraints);
				}
				panelUserInfo.add(tFieldUserGroupName);
				labelEmptyUserInfo_1 = new java.awt.Label("");
				labelEmptyUserInfo_1.reshape(30, 39, 14, 21);
				{
					java.awt.GridBagConstraints gridBagConstraints;
					gridBagConstraints = new java.awt.GridBagConstraints();
					gridBagConstraints.weightx = 1;
					gridBagConstraints.weighty = 1;
					gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
					gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
					gridBagLayout.setConstraints(labelEmptyUserInfo_1, gridBagConstraints);
				}
				panelUserInfo.add(labelEmptyUserInfo_1);
				ckboxIsAGroup = new java.awt.Checkbox("Group");
				ckboxIsAGroup.reshape(75, 39, 59, 21);
				{
					java.awt.GridBagConstraints gridBagConstraints;
					gridBagConstraints = new java.awt.GridBagConstraints();
					gridBagConstraints.gridwidth = java.awt.GridBagConstraints.REMAINDER;
					gridBagConstraints.weightx = 1;
					gridBagConstraints.weighty = 1;
					gridBagConstraints.anchor = java.awt.GridBagConstraints.WEST;
					gridBagConstraints.fill = java.awt.GridBagConstraints.NONE;
					gridBagConstraints.insets = new java.awt.Insets(0, 0, 0, 0);
					gridBagLayout.setConstraints(ckboxIsAGroup, gridBagConstraints);
				}
				panelUserInfo.add(ckboxIsAGroup);
			}
		}
		{
			lButtonAccess = new symantec.itools.awt.LabelButton();
			lButtonAccess.reshape(6, 81, 80, 22);
			lButtonAccess.setFont(new Font("Dialog", Font.PLAIN, 10));
			lButtonAccess.setForeground(new java.awt.Color(7708121));
			bPanelUser.add(lButtonAccess);
			lButtonAccess.setNotifyWhilePressed(true);
			lButtonAccess.setText("Access ");
			lButtonAccess.setBevelStyle(3);
			lButtonAccess.setAlignStyle(2);
			lButtonAccess.setTextColor(new java.awt.Color(16512));
		}
		{
			rPanelAccess = new symantec.itools.awt.RadioButtonGroupPanel();
			rPanelAccess.setLayout(new java.awt.FlowLayout(java.awt.FlowLayout.LEFT, 5, 5));
			rPanelAccess.reshape(90, 78, 70, 55);
			rPanelAccess.setForeground(new java.awt.Color(16512));
			bPanelUser.add(rPanelAccess);
			// Sharing one CheckboxGroup makes Permit and Deny mutually exclusive.
			GroupAccess = new java.awt.CheckboxGroup();
			rButtonPermit = new NewCheckbox("Permit", GroupAccess, false);
			rButtonPermit.reshape(5, 5, 59, 25);
			rButtonPermit.setFont(new Font("Dialog", Font.PLAIN, 10));
			rPanelAccess.add(rButtonPermit);
			rButtonDeny = new NewCheckbox("Deny", GroupAccess, false);
			rButtonDeny.reshape(5, 31, 55, 25);
			rButtonDeny.setFont(new Font("Dialog", Font.PLAIN, 10));
			rPanelAccess.add(rButtonDeny);
		}
		{
			buttonAddAccess = new java.awt.Button("Add");
			buttonAddAccess.reshape(12, 141, 80, 22);
			buttonAddAccess.setForeground(new java.awt.Color(0));
			buttonAddAccess.setBackground(new java.awt.Color(12632256));
			bPanelUser.add(buttonAddAccess);
			buttonModifyAccess = new java.awt.Button("Modify");
			buttonModifyAccess.reshape(102, 141, 80, 22);
			buttonModifyAccess.setForeground(new java.awt.Color(0));
			buttonModifyAccess.setBackground(new java.awt.Color(12632256));
			bPanelUser.add(buttonModifyAccess);
			buttonDeleteAccess = new java.awt.Button("Delete");
			buttonDeleteAccess.reshape(192, 141, 80, 22);
			buttonDeleteAccess.setForeground(new java.awt.Color(0));
			buttonDeleteAccess.setBackground(new java.awt.Color(12632256));
			bPanelUser.add(buttonDeleteAccess);
		}
		{
			horizontalLine1 = new symantec.itools.awt.shape.HorizontalLine();
			horizontalLine1.reshape(15, 135, 425, 2);
			horizontalLine1.setForeground(new java.awt.Color(16512));
			bPanelUser.add(horizontalLine1);
		}
		{
			lButtonServiceNameApplied = new symantec.itools.awt.LabelButton();
			lButtonServiceNameApplied.reshape(270, 3, 130, 22);
			lButtonServiceNameApplied.setFont(new Font("Dialog", Font.PLAIN, 10));
			lButtonServiceNameApplied.setForeground(new java.awt.Color(7708121));
			bPanelUser.add(lButtonServiceNameApplied);
			lButtonServiceNameApplied.setNotifyWhilePressed(true);
			lButtonServiceNameApplied.setText("Services");
			lButtonServiceNameApplied.setBevelStyle(3);
			lButtonServiceNameApplied.setTextColor(new java.awt.Color(16512));
		}
		{
			// The second argument allows several services to be selected at once.
			listServices = new java.awt.List(0, true);
			bPanelUser.add(listServices);
			listServices.reshape(270, 24, 130, 71);
			listServices.setBackground(new java.awt.Color(16777215));
		}
		{
			verticalLine1 = new symantec.itools.awt.shape.VerticalLine();
			verticalLine1.reshape(231, 12, 2, 100);
			verticalLine1.setForeground(new java.awt.Color(16512));
			bPanelUser.add(verticalLine1);
		}
		{
			horizontalLine2 = new symantec.itools.awt.shape.HorizontalLine();
			horizontalLine2.reshape(15, 72, 215, 2);
			horizontalLine2.setForeground(new java.awt.Color(16512));
			bPanelUser.add(horizontalLine2);
		}
		{
			buttonUp = new java.awt.Button("Move Up");
			buttonUp.reshape(282, 141, 80, 22);
			buttonUp.setForeground(new java.awt.Color(0));
			buttonUp.setBackground(new java.awt.Color(12632256));
			bPanelUser.add(buttonUp);
			buttonDown = new java.awt.Button("Move Down");
			buttonDown.reshape(372, 141, 80, 22);
			buttonDown.setForeground(new java.awt.Color(0));
			buttonDown.setBackground(new java.awt.Color(12632256));
			bPanelUser.add(buttonDown);
		}
		{
			buttonOk = new java.awt.Button("OK");
			buttonOk.reshape(insets().left + 387, insets().top + 357, 80, 22);
			buttonOk.setForeground(new java.awt.Color(0));
			buttonOk.setBackground(new java.awt.Color(12632256));
			add(buttonOk);
			buttonCancel = new java.awt.Button("Cancel");
			buttonCancel.reshape(insets().left + 480, insets().top + 357, 80, 22);
			buttonCancel.setForeground(new java.awt.Color(0));
			buttonCancel.setBackground(new java.awt.Color(12632256));
			add(buttonCancel);
			iButtonHelp = new symantec.itools.awt.ImageButton();
			iButtonHelp.reshape(insets().left + 567, insets().top + 351, 22, 22);
			iButtonHelp.setForeground(new java.awt.Color(0));
			iButtonHelp.setBackground(new java.awt.Color(12632256));
			add(iButtonHelp);
			// If the image URL is malformed, the help button is left without an image but still
			// works.
			try
			{
				iButtonHelp.setImageURL(symantec.itools.net.RelativeURL.getURL("images/helpq.gif"));
			}
			catch(java.net.MalformedURLException e)
			{
			}
		}

		// set dialog title
		setTitle("Circuit Gateway Users");

		// add to the tab handler
		tabOrderHandler.addComponent(tFieldUserGroupName);
		// Components are added in tab order. The access radio buttons are not in the tab order.
		tabOrderHandler.addComponent(ckboxIsAGroup);
		tabOrderHandler.addComponent(listServices);
		tabOrderHandler.addComponent(buttonAddAccess);
		tabOrderHandler.addComponent(buttonModifyAccess);
		tabOrderHandler.addComponent(buttonDeleteAccess);
		tabOrderHandler.addComponent(buttonUp);
		tabOrderHandler.addComponent(buttonDown);
		tabOrderHandler.addComponent(buttonOk);
		tabOrderHandler.addComponent(buttonCancel);
		tabOrderHandler.addComponent(iButtonHelp);
	}

	// Constructor with title
	public DialogCircuitUsers(java.awt.Frame parent, String title, boolean modal) {
		// call base constructor
		this(parent, modal);

		// place title
		setTitle(title);
	}

	// Constructor with modal and service object
	public DialogCircuitUsers(java.awt.Frame parent, String title, boolean modal, 
		Service service, Firewall fw, DialogClient dialogClient) 
	{
		// call base constructor
		this(parent, modal);

		// place title
		setTitle(title);

		// save a copy of the service
		ckgw = new Service(service.nameTIS, service.nameCustom);
		// The original object is kept so saveDataFields can find its slot in masterServices by
		// identity and put the edited copy there.
		modSvc = service;
		// Vector.clone is shallow: the copy holds the same Parameter objects, but adding or
		// removing entries on ckgw leaves the original service's list untouched until OK is
		// pressed.
		ckgw.parameters.list = (java.util.Vector)service.parameters.list.clone();

		// save firewall
		firewall = fw;

		// populate data fields with information
		initDataFields();

		// set client
		setClient(dialogClient);
	}

	// Constructor with modal and service object
	public DialogCircuitUsers(java.awt.Frame parent, String title, boolean modal, 
		Service service, Firewall fw, DialogClient dialogClient, boolean calledFromModal) 
	{
		// call base constructor
		this(parent, modal);

		// place title
		setTitle(title);

		// save a copy of the service
		ckgw = new Service(service.nameTIS, service.nameCustom);
		modSvc = service;
		ckgw.parameters.list = (java.util.Vector)service.parameters.list.clone();

		// save firewall
		firewall = fw;

		// populate data fields with information
		initDataFields();

		// set client
		setClient(dialogClient);

		// flag to tell if we were called from a modal
		// dialog as opposed to a modeless dialog
		fromModal = calledFromModal;
	}

	// Method that sets the client
	// for this dialog
	void setClient(DialogClient dialogClient)
	{
		client = dialogClient;
	}

	// show method is modified to center
	// the dialog over parent
	public synchronized void show()
	{
		// Centres the dialog over its parent. For example, a 800x600 parent at (0,0) and a 616x413
		// dialog give (92,93).
		java.awt.Rectangle rec1 = getParent().bounds();
		java.awt.Rectangle rec2 = bounds();
		move(rec1.x + (rec1.width - rec2.width)/2, 
			rec1.y + (rec1.height - rec2.height)/2);
		// Focus is placed on the first tab-order component before the dialog appears.
		tabOrderHandler.tabForwardFrom(this);
		super.show();
	}

	// Method that fills in the data
	void initDataFields()
	{
		// decode parameters
		decodeUserServerParams();

		// set the list of user servers
		initMultiListUserSvrs();

		// get list of services
		initServicesList();

		// set default for access
		rButtonDeny.setState(true);

		// disable the field editing buttons
		disableUserButtons();
	}

	// Method that decodes the user server
	// parameters
	void decodeUserServerParams()
	{
		Parameter p;

		// Only "user-servers" parameters are decoded. Others stay in ckgw untouched and are
		// written back unchanged.
		for(java.util.Enumeration e = ckgw.parameters.list.elements() ; 
		    e.hasMoreElements() ;) 
		{
			p = (Parameter)e.nextElement();
			if (p.name.equals("user-servers"))
			{
				// Each "user-servers" parameter becomes one entry, kept in the order the
				// parameters appear.
				UserServer us = new UserServer(p.value);
				userServerList.addUserServer(us);
			}
		}
	}

	// Method that gets the list of services
	// for the services list box
	void initServicesList()
	{
		Parameter p;

		// The offered services come from the default "ck-gw" service, not from the copy being
		// edited.
		Service ck = firewall.defServices.getService("ck-gw");
		for(java.util.Enumeration e = ck.parameters.list.elements() ; 
		    e.hasMoreElements() ;) 
		{
			p = (Parameter)e.nextElement();
			if (p.name.equals("server"))
			{
				java.util.StringTokenizer st = new java.util.StringTokenizer(p.value);
				// Only the first whitespace-separated token of each "server" value is shown. For
				// example, a value "a b" lists as "a".
				listServices.addItem(st.nextToken());
			}
		}
	}

	// Method that fills in the multi list of
	// user servers
	void initMultiListUserSvrs()
	{
		// ready to populate the multi list
		int rowCount = 0;
		// The list is cleared first so a rebuild after add, modify, delete or a move does not
		// append duplicate rows.
		mListUserSvrs.clear();

		// define strings to hold result
		String groupUserName, serviceNames, access;

		// get the list of user server
		for(java.util.Enumeration e = userServerList.list.elements() ; 
		    e.hasMoreElements() ;) 
		{
			// set strings for conversion
			groupUserName = "";
			access = "";
			serviceNames = "";

			// get next user server
			UserServer us = (UserServer)e.nextElement();

			// get group semantics
			if (us.getGroupFlag() == true)
				groupUserName = us.getName() + " (Group)";
			else
				groupUserName = us.getName();

			// get access information
			if (us.getPermitFlag() == true)
				access = "Permit";
			else
				access = "Deny";

			// get service list
			serviceNames = us.toServicesList();
			
			// store in the multi list
			mListUserSvrs.addTextCell(rowCount, 0, String.valueOf(rowCount+1));
			mListUserSvrs.addTextCell(rowCount, 1, groupUserName);
			mListUserSvrs.addTextCell(rowCount, 2, serviceNames);
			mListUserSvrs.addTextCell(rowCount, 3, access);

			// increment row count
			rowCount++;
		}

		// redraw the list
		mListUserSvrs.redraw();
	}

	// disable the editing buttons and clear the selection
	void disableUserButtons()
	{
		// disable delete and modify, and up and down
		buttonModifyAccess.disable();
		buttonDeleteAccess.disable();
		buttonUp.disable();
		buttonDown.disable();

		// deselect all services
		int itemCount = listServices.countItems();
		for(int i = 0; i < itemCount; i++)
			listServices.deselect(i);

		// set selected user server
		selectedUserServer = null;
	}

	// Method that allows the edit fields
	// to be changed to allow a modify or
	// delete of the current selection
	void enableUserButtons()
	{
		buttonModifyAccess.enable();
		buttonDeleteAccess.enable();
		buttonUp.enable();
		buttonDown.enable();
	}

	// Method that is used to process moving
	// through the multi list of user servers
	void mListUserSvrsRowSelected(Event evt)
	{
		// get the user server object, and fill in with the entry
		int indx = mListUserSvrs.getSelectedRow();
		UserServer currentUS;
		try
		{
			// An out-of-range row index, such as a click that selects no valid row, lands here and
			// leaves the previous selection and fields unchanged.
			currentUS = (UserServer)userServerList.list.elementAt(indx);
		}
		catch(Exception e) { return; }

		// place on the private class variable, showing
		// what user server is being manipulated
		selectedUserServer = currentUS;

		// fill in the fields of user information
		tFieldUserGroupName.setText(currentUS.getName());

		// fill in the checkbox
		ckboxIsAGroup.setState(currentUS.getGroupFlag());

		// fill in the access
		if (currentUS.getPermitFlag() == true)
			rButtonPermit.setState(true);
		else
			rButtonDeny.setState(true);

		// deselcet all the entries in the list
		int itemCount = listServices.countItems();
		for(int i = 0; i < itemCount; i++)
			listServices.deselect(i);

		// select the items in this user server if they are
		// present for the entire list
		String s;
		for(java.util.Enumeration e = currentUS.services.elements() ; 
		    e.hasMoreElements() ;) 
		{
			s = (String)e.nextElement();
			// Matching is by exact string. A stored service name that is missing from the list is
			// not shown as selected, so a later Modify rebuilds the entry without it.
			for(int i = 0; i < itemCount; i++)
				if (s.equals(listServices.getItem(i)))
					listServices.select(i);
		}

		// enable the input fields normally set inactive
		enableUserButtons();

		// if this was the first element
		if (userServerList.list.indexOf(selectedUserServer) == 0)
			buttonUp.disable();

		// if this was the last element
		if (userServerList.list.indexOf(selectedUserServer) == 
			userServerList.list.size()-1) buttonDown.disable();
	}

	// Method used to process the add button
	// for a new user server entry
	void buttonAddAccess_Clicked(Event event)
	{
		// get the selected services and combine
		StringBuffer sb = new StringBuffer();
		String entries[] = listServices.getSelectedItems();
		// At least one service must be selected. The name field is trimmed but not checked here.
		if (entries.length == 0)
		{
			new ErrorDialog((java.awt.Frame)getParent(), 
				GauntletGUIErrors.ERR_BLANKSERVICENAME);
			return;
		}
		// Joins the selected services with single spaces. For example, "a" and "b" become "a b".
		sb.append(entries[0]);
		for(int i = 1; i < entries.length; i++)
			sb.append(" " + entries[i]);

		// get group flag
		boolean group = ckboxIsAGroup.getState();

		// get permit flag
		boolean permit = rButtonPermit.getState();

		// get the group/user name
		String name = tFieldUserGroupName.getText().trim();

		// make the new user server
		UserServer us = new UserServer(name, group, permit, sb.toString());

		// add the user server
		if (userServerList.addUserServer(us) == true)
		{
			// change list
			initMultiListUserSvrs();

			// disable buttons and empty entry fields
			disableUserButtons();
		}
	}

	// Method used to process the modify button
	// for a user server entry
	void buttonModifyAccess_Clicked(Event event)
	{
		// get the selected services and combine
		StringBuffer sb = new StringBuffer();
		String entries[] = listServices.getSelectedItems();
		if (entries.length == 0)
		{
			new ErrorDialog((java.awt.Frame)getParent(), 
				GauntletGUIErrors.ERR_BLANKSERVICENAME);
			return;
		}
		sb.append(entries[0]);
		for(int i = 1; i < entries.length; i++)
			sb.append(" " + entries[i]);

		// get group flag
		boolean group = ckboxIsAGroup.getState();

		// get permit flag
		boolean permit = rButtonPermit.getState();

		// get the group/user name
		String name = tFieldUserGroupName.getText().trim();

		// make the new user server
		UserServer us = new UserServer(name, group, permit, sb.toString());

		// replace the user server
		userServerList.replaceUserServer(selectedUserServer, us);

		// change list
		initMultiListUserSvrs();

		// disable buttons and empty entry fields
		disableUserButtons();
	}

	// Method used to process the delete button
	// for a user server entry
	void buttonDeleteAccess_Clicked(Event event)
	{
		// delete the user server
		userServerList.deleteUserServer(selectedUserServer);

		// change list
		initMultiListUserSvrs();

		// disable buttons and empty entry fields
		disableUserButtons();
	}

	// Method used to process the up button
	void buttonUp_Clicked(Event event)
	{
		// move the element up
		int indx = userServerList.list.indexOf(selectedUserServer);
		// Swaps the selected entry with the one before it. For example, with indx 2 the entries at
		// positions 1 and 2 trade places.
		Object temp = userServerList.list.elementAt(indx-1);
		userServerList.list.setElementAt(temp, indx);
		userServerList.list.setElementAt(selectedUserServer, indx-1);

		// change list
		initMultiListUserSvrs();

		// remain enabled
		if (userServerList.list.indexOf(selectedUserServer) == 0)
		{
			buttonUp.disable();
			buttonDown.enable();
		}
		else
		if (userServerList.list.indexOf(selectedUserServer) == 
			userServerList.list.size()-1)
		{
			buttonUp.enable();
			buttonDown.disable();
		}
		else
		{
			buttonUp.enable();
			buttonDown.enable();
		}
	}

	// Method used to process the down button
	void buttonDown_Clicked(Event event)
	{
		// move the element down
		int indx = userServerList.list.indexOf(selectedUserServer);
		// Swaps the selected entry with the one after it. For example, with indx 2 the entries at
		// positions 2 and 3 trade places.
		Object temp = userServerList.list.elementAt(indx+1);
		userServerList.list.setElementAt(temp, indx);
		userServerList.list.setElementAt(selectedUserServer, indx+1);

		// change list
		initMultiListUserSvrs();

		// remain enabled
		if (userServerList.list.indexOf(selectedUserServer) == 0)
		{
			buttonUp.disable();
			buttonDown.enable();
		}
		else
		if (userServerList.list.indexOf(selectedUserServer) == 
			userServerList.list.size()-1)
		{
			buttonUp.enable();
			buttonDown.disable();
		}
		else
		{
			buttonUp.enable();
			buttonDown.enable();
		}
	}

	// Method that processes the Ok button press
	void buttonOk_Clicked(Event event)
	{
		// In the code shown, saveDataFields returns true on every path, so OK always goes on to
		// close the dialog.
		if (saveDataFields() == false)
			return;
		hide();
		// The flags are set before dialogClosed so the client can read okClicked or cancelClicked
		// during the callback.
		okClicked = true;
		cancelClicked = false;
		client.dialogClosed(this);
		dispose();
	}

	// Method that processes the Cancel button press
	void buttonCancel_Clicked(Event event)
	{
		hide();
		// Cancel never calls saveDataFields, so ckgw and the master list keep their earlier
		// contents.
		okClicked = false;
		cancelClicked = true;
		client.dialogClosed(this);
		dispose();
	}

	// Method that saves the data fields
	boolean saveDataFields()
	{
		// remove user servers from ckgw
		for(int i = ckgw.parameters.list.size()-1; i >= 0; i--)
			if (((Parameter)ckgw.parameters.list.elementAt(i)).name.equals("user-servers"))
				ckgw.parameters.list.removeElementAt(i);

		// put user servers back in
		Parameter p;
		UserServer us;
		for(java.util.Enumeration e = userServerList.list.elements() ; 
			e.hasMoreElements() ;)
		{
			us = (UserServer)e.nextElement();
			// Entries are written back in list order, one "user-servers" parameter each, so the
			// order set with Move Up and Move Down becomes the rule order.
			p = new Parameter("user-servers", us.toParamValue());
			ckgw.parameters.list.addElement(p);
		}

		// save the modified entry into the master list
		// if it wasn't brought in from a modal dialog first
		if (fromModal)
			return(true);
		// Replaces the original service in the master list with the edited copy, at the position
		// indexOf finds for modSvc.
		firewall.masterServices.services.setElementAt(ckgw, 
			firewall.masterServices.services.indexOf(modSvc));

		return(true);
	}

	TabOrderHandler tabOrderHandler = new TabOrderHandler();
	public Service ckgw;
	public Service modSvc;
	Firewall firewall;
	DialogClient client;
	UserServer selectedUserServer;

	// handleEvent dispatches window, key, mouse and button events
	public boolean handleEvent(Event event)
	{
		// Closing from the window frame neither sets the flags nor notifies the client, so
		// okClicked and cancelClicked both stay false.
		if (event.id == Event.WINDOW_DESTROY)
		{
			hide();
			dispose();
			return(true);
		}
		else
		if (event.id == Event.KEY_PRESS &&
		    tabOrderHandler.keyPressed(event) == true)
		return(true);

		if (event.target == mListUserSvrs && 
		    event.id == Event.MOUSE_DOWN)
		{
			mListUserSvrsRowSelected(event);
			return(true);
		}
		else
		if (event.target == buttonAddAccess && 
		    event.id == Event.ACTION_EVENT)
		{
			buttonAddAccess_Clicked(event);
			return(true);
		}
		else
		if (event.target == buttonModifyAccess && 
		    event.id == Event.ACTION_EVENT)
		{
			buttonModifyAccess_Clicked(event);
			return(true);
		}
		else
		if (event.target == buttonDeleteAccess && 
		    event.id == Event.ACTION_EVENT)
		{
			buttonDeleteAccess_Clicked(event);
			return(true);
		}
		else
		if (event.target == buttonUp && 
		    event.id == Event.ACTION_EVENT)
		{
			buttonUp_Clicked(event);
			return(true);
		}
		else
		if (event.target == buttonDown && 
		    event.id == Event.ACTION_EVENT)
		{
			buttonDown_Clicked(event);
			return(true);
		}
		else
		if (event.target == buttonOk && 
		    event.id == Event.ACTION_EVENT)
		{
			buttonOk_Clicked(event);
			return(true);
		}
		else
		if (event.target == buttonCancel && 
		    event.id == Event.ACTION_EVENT)
		{
			buttonCancel_Clicked(event);
			return(true);
		}
		else
		if (event.target == iButtonHelp && 
		    event.id == Event.ACTION_EVENT)
		{
			// The help page path is relative to the applet's help location.
			firewall.upperApplet.showHelp("services/circuit-user.html");
			return(true);
		}
		else
		if (event.target == buttonAddAccess && 
		    event.id == Event.KEY_PRESS &&
		    event.key == '\n')
		{
			buttonAddAccess_Clicked(event);
			return(true);
		}
		else
		if (event.target == buttonModifyAccess && 
		    event.id == Event.KEY_PRESS &&
		    event.key == '\n')
		{
			buttonModifyAccess_Clicked(event);
			return(true);
		}
		else
		if (event.target == buttonDeleteAccess && 
		    event.id == Event.KEY_PRESS &&
		    event.key == '\n')
		{
			buttonDeleteAccess_Clicked(event);
			return(true);
		}
		else
		if (event.target == buttonUp && 
		    event.id == Event.KEY_PRESS &&
		    event.key == '\n')
		{
			buttonUp_Clicked(event);
			return(true);
		}
		else
		if (event.target == buttonDown && 
		    event.id == Event.KEY_PRESS &&
		    event.key == '\n')
		{
			buttonDown_Clicked(event);
			return(true);
		}
		else
		if (event.target == buttonOk && 
		    event.id == Event.KEY_PRESS &&
		    event.key == '\n')
		{
			buttonOk_Clicked(event);
			return(true);
		}
		else
		if (event.target == buttonCancel && 
		    event.id == Event.KEY_PRESS &&
		    event.key == '\n')
		{
			buttonCancel_Clicked(event);
			return(true);
		}
		else
		if (event.target == iButtonHelp && 
		    event.id == Event.KEY_PRESS &&
		    (event.key == '\n' || event.key == ' '))
		{
			firewall.upperApplet.showHelp("services/circuit-user.html");
			return(true);
		}
		else
		return(super.handleEvent(event));
	}

	/**
	 * Field initialisers run before the constructor body, so this list exists by the time
	 * initDataFields decodes into it.
	 */
	UserServerList userServerList = new UserServerList();
	boolean okClicked = false;
	boolean cancelClicked = false;
	boolean fromModal = false;

	// Manual variable declarations:
	symantec.itools.awt.Label3D l3Dexplanation;
	symantec.itools.awt.MultiList mListUserSvrs;
	symantec.itools.awt.BorderPanel bPanelUser;
	java.awt.Panel panelUserInfo;
	symantec.itools.awt.LabelButton labelButton1;
	java.awt.TextField tFieldUserGroupName;
	java.awt.Label labelEmptyUserInfo_1;
	java.awt.Checkbox ckboxIsAGroup;
	symantec.itools.awt.LabelButton lButtonAccess;
	symantec.itools.awt.RadioButtonGroupPanel rPanelAccess;
	java.awt.CheckboxGroup GroupAccess;
	NewCheckbox rButtonPermit;
	NewCheckbox rButtonDeny;
	java.awt.Button buttonAddAccess;
	java.awt.Button buttonModifyAccess;
	java.awt.Button buttonDeleteAccess;
	symantec.itools.awt.shape.HorizontalLine horizontalLine1;
	symantec.itools.awt.LabelButton lButtonServiceNameApplied;
	java.awt.List listServices;
	symantec.itools.awt.shape.VerticalLine verticalLine1;
	symantec.itools.awt.shape.HorizontalLine horizontalLine2;
	java.awt.Button buttonUp;
	java.awt.Button buttonDown;
	java.awt.Button buttonOk;
	java.awt.Button buttonCancel;
	symantec.itools.awt.ImageButton iButtonHelp;
}
