/*
 * An AWT dialog for adding or editing one plug-style gateway service (plug-gw, lnotes-gw,
 * cserve-gw or aol-gw) held by a Firewall. The constructors chain. The two-argument one builds the
 * widgets, the title variant sets the tab order, and the two longest ones load either a fresh
 * service or a copy of an existing one into WorkingSrv and the fields. OK runs validation, then
 * writes the fields back into WorkingSrv, firewall.masterServices and firewall.masterGeneralParms.
 * OK and Cancel both set the two result flags, call client.dialogClosed and dispose. The static
 * AddClicked flag chooses between add and modify, and it is shared by all instances.
 */
package unnamed;

import java.awt.Button;
import java.awt.Checkbox;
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
import java.util.Vector;

import symantec.itools.awt.ImageButton;
import symantec.itools.awt.LabelButton;
import symantec.itools.awt.RadioButtonGroupPanel;
import symantec.itools.awt.shape.HorizontalLine;
import symantec.itools.net.RelativeURL;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.gui.GauntletGUIErrors;
import tis.gauntlet.gui.Parameter;
import tis.gauntlet.gui.Service;
import tis.gauntlet.util.DialogClient;
import tis.gauntlet.util.ErrorDialog;
import tis.gauntlet.util.ErrorMessage;
import tis.gauntlet.util.IP;
import tis.gauntlet.util.TabOrderHandler;

public class  DialogPlug1 extends Dialog
{
	/**
	 * Receives dialogClosed(this) after the result flags are set, from both OK and Cancel, so the
	 * client can read okPlugServicesClicked.
	 */
	DialogClient client;
	/**
	 * The copy being edited. Its parameter list is a clone of the source service's list, and this
	 * object is what gets added to or replaced in masterServices on OK.
	 */
	Service WorkingSrv;
	/**
	 * Null when adding. When modifying, it is the service passed in, and its nameCustom is
	 * compared with the name field to detect a rename.
	 */
	Service OrigSrv;
	Firewall firewall;
	/**
	 * Static, so every instance reads the value set by the most recently run add or modify
	 * constructor. buttonOk_Clicked and saveServiceFields branch on it.
	 */
	public static boolean AddClicked;

	/**
	 * Builds every widget with absolute coordinates. It does not set firewall, client or
	 * WorkingSrv, so the OK, Cancel and help paths only work after one of the two longest
	 * constructors has run.
	 */
	public DialogPlug1(Frame parent, boolean modal)
	{
		super(parent,modal);
		System.out.println("At the top of the DialogPlug1 constructor");
		// A null layout makes the reshape calls below final. addNotify creates the native peer
		// first so that insets() returns the real border sizes used in the resize and reshape
		// arithmetic.
		setLayout(null);
		addNotify();
		resize(insets().left + insets().right + 600,insets().top + insets().bottom + 410);
		setFont(new Font("Dialog", Font.PLAIN, 10));
		setBackground(new Color(16768685));
		// The Enabled and Disabled boxes share Group1, so they act as radio buttons. Disabled
		// starts selected until initParams reads the proxy_ setting.
		rPanelStatus = new RadioButtonGroupPanel();
		rPanelStatus.setLayout(new FlowLayout(FlowLayout.LEFT,5,5));
		rPanelStatus.reshape(insets().left + 60,insets().top + 24,227,25);
		add(rPanelStatus);
		labelStatus = new Label("Plug is: ");
		labelStatus.reshape(5,5,51,21);
		labelStatus.setForeground(new Color(16512));
		rPanelStatus.add(labelStatus);
		Group1 = new CheckboxGroup();
		rbuttonEnabled = new NewCheckbox("Enabled",Group1,false);
		rbuttonEnabled.reshape(61,5,69,21);
		rPanelStatus.add(rbuttonEnabled);
		rButtonDisabled = new NewCheckbox("Disabled",Group1,true);
		rButtonDisabled.reshape(135,5,71,21);
		rPanelStatus.add(rButtonDisabled);
		panelPlugInfo = new Panel();
		// Children of this panel are sized and placed by GridBagLayout when it lays out, so their
		// reshape values do not decide the final positions. Each row ends at the component whose
		// constraints use gridwidth REMAINDER.
		GridBagLayout gridBagLayoutPlugInfo = new GridBagLayout();
		panelPlugInfo.setLayout(gridBagLayoutPlugInfo);
		panelPlugInfo.reshape(insets().left + 12,insets().top + 57,573,273);
		add(panelPlugInfo);
		lButtonName = new LabelButton();
		lButtonName.reshape(1,7,55,23);
		lButtonName.setFont(new Font("Dialog", Font.BOLD, 10));
		lButtonName.setForeground(new Color(16512));
		lButtonName.setBackground(new Color(7708121));
		GridBagConstraints gbcLabel1 = new GridBagConstraints();
		gbcLabel1.weightx = 1.0;
		gbcLabel1.weighty = 1.0;
		gbcLabel1.anchor = GridBagConstraints.WEST;
		gbcLabel1.fill = GridBagConstraints.NONE;
		gbcLabel1.insets = new Insets(0, 0,0,0); //top,left,bottom,right
		gridBagLayoutPlugInfo.setConstraints(lButtonName, gbcLabel1);
		panelPlugInfo.add(lButtonName);
		lButtonName.setText("Name ");
		lButtonName.setBevelStyle(3);
		lButtonName.setAlignStyle(0);
		lButtonName.setBorderIndent(1);
		lButtonName.setTextColor(new Color(16777215));
		// With fill NONE, the column count passed here sets the field's preferred width inside its
		// grid cell.
		tFieldPlugname = new TextField(25);
		tFieldPlugname.reshape(98,8,20,21);
		tFieldPlugname.setBackground(new Color(16777215));
 		GridBagConstraints c = new GridBagConstraints();
        c.gridwidth = GridBagConstraints.REMAINDER; //end row
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.anchor = GridBagConstraints.WEST;
        c.fill = GridBagConstraints.NONE;
	c.insets = new Insets(0, 0,0,0); //top,left,bottom,right
		gridBagLayoutPlugInfo.setConstraints(tFieldPlugname, c);
		panelPlugInfo.add(tFieldPlugname);
		lButtonDesc = new LabelButton();
		lButtonDesc.reshape(1,44,71,23);
		GridBagConstraints gbcLabel2 = new GridBagConstraints();
		gbcLabel2.weightx = 1.0;
		gbcLabel2.weighty = 1.0;
		gbcLabel2.anchor = GridBagConstraints.WEST;
		gbcLabel2.fill = GridBagConstraints.NONE;
		gbcLabel2.insets = new Insets(0, 0,0,0); //top,left,bottom,right
		gridBagLayoutPlugInfo.setConstraints(lButtonDesc, gbcLabel2);
		panelPlugInfo.add(lButtonDesc);
		lButtonDesc.setText("Description");
		lButtonDesc.setBevelStyle(3);
		lButtonDesc.setAlignStyle(0);
		lButtonDesc.setBorderIndent(1);
		lButtonDesc.setTextColor(new Color(16512));
		tFieldDescription = new TextField(70);
		tFieldDescription.reshape(98,45,20,21);
		tFieldDescription.setBackground(new Color(16777215));
 		GridBagConstraints c1 = new GridBagConstraints();
        c1.gridwidth = GridBagConstraints.REMAINDER; //end row
        c1.weightx = 1.0;
        c1.weighty = 1.0;
        c1.anchor = GridBagConstraints.WEST;
        c1.fill = GridBagConstraints.NONE;
	c1.insets = new Insets(0, 0,0,0); //top,left,bottom,right
		gridBagLayoutPlugInfo.setConstraints(tFieldDescription, c1);
		panelPlugInfo.add(tFieldDescription);
		lButtonPort = new LabelButton();
		lButtonPort.reshape(1,81,37,23);
		GridBagConstraints gbcLabel3 = new GridBagConstraints();
		gbcLabel3.weightx = 1.0;
		gbcLabel3.weighty = 1.0;
		gbcLabel3.anchor = GridBagConstraints.WEST;
		gbcLabel3.fill = GridBagConstraints.NONE;
		gbcLabel3.insets = new Insets(0, 0,0,0); //top,left,bottom,right
		gridBagLayoutPlugInfo.setConstraints(lButtonPort, gbcLabel3);
		panelPlugInfo.add(lButtonPort);
		lButtonPort.setText("Port");
		lButtonPort.setBevelStyle(3);
		lButtonPort.setAlignStyle(0);
		lButtonPort.setBorderIndent(1);
		lButtonPort.setTextColor(new Color(16512));
		// The port row has four cells: label, field, empty spacer and checkbox. c2 and c3 lack
		// REMAINDER, so the row continues until the checkbox ends it.
		tFieldPort = new TextField(7);
		tFieldPort.reshape(98,82,20,21);
		tFieldPort.setBackground(new Color(16777215));
 		GridBagConstraints c2 = new GridBagConstraints();
        c2.weightx = 1.0;
        c2.weighty = 1.0;
        c2.anchor = GridBagConstraints.WEST;
        c2.fill = GridBagConstraints.NONE;
	    c2.insets = new Insets(0, 0,0,0); //top,left,bottom,right
		gridBagLayoutPlugInfo.setConstraints(tFieldPort, c2);
		panelPlugInfo.add(tFieldPort);
		labelEmptyPlugInfo_2 = new Label("");
		labelEmptyPlugInfo_2.reshape(124,82,14,21);
		GridBagConstraints c3 = new GridBagConstraints();
        c3.weightx = 1.0;
        c3.weighty = 1.0;
        c3.fill = GridBagConstraints.NONE;
	    c3.insets = new Insets(0, 0,0,0); //top,left,bottom,right
        gridBagLayoutPlugInfo.setConstraints(labelEmptyPlugInfo_2,c3);
		panelPlugInfo.add(labelEmptyPlugInfo_2);
		ckboxReservedPort = new Checkbox("Use a reserved Port");
		ckboxReservedPort.reshape(140,82,124,21);
		ckboxReservedPort.setForeground(new Color(16512));
 		GridBagConstraints c4 = new GridBagConstraints();
        c4.gridwidth = GridBagConstraints.REMAINDER; //end row
        // GridBagLayout gives each column the largest weightx among its cells. Weight 50 in the
        // fourth column therefore hands most spare panel width to that column, keeping the earlier
        // columns compact.
        c4.weightx = 50.0;
        c4.weighty = 1.0;
        c4.anchor = GridBagConstraints.WEST;
        c4.fill = GridBagConstraints.NONE;
	    c4.insets = new Insets(0, 0,0,0); //top,left,bottom,right
		gridBagLayoutPlugInfo.setConstraints(ckboxReservedPort, c4);
		panelPlugInfo.add(ckboxReservedPort);
		// A separator on its own row (gridwidth REMAINDER) between the local port settings and the
		// source and remote settings.
		hLinePlug2 = new HorizontalLine();
		hLinePlug2.reshape(14,118,544,2);
		hLinePlug2.setForeground(new Color(7708121));
		GridBagConstraints gbcLine2 = new GridBagConstraints();
		gbcLine2.weightx = 1.0;
		gbcLine2.weighty = 1.0;
		gbcLine2.gridwidth = GridBagConstraints.REMAINDER;
		gbcLine2.fill = GridBagConstraints.NONE;
		gbcLine2.insets = new Insets(0, 0,0,0); //top,left,bottom,right
		gridBagLayoutPlugInfo.setConstraints(hLinePlug2, gbcLine2);
		panelPlugInfo.add(hLinePlug2);
		hLinePlug2.setFillColor(new Color(7708121));
		lButtonSource = new LabelButton();
		lButtonSource.reshape(1,134,93,23);
		GridBagConstraints gbcLabel4 = new GridBagConstraints();
		gbcLabel4.weightx = 1.0;
		gbcLabel4.weighty = 1.0;
		gbcLabel4.anchor = GridBagConstraints.WEST;
		gbcLabel4.fill = GridBagConstraints.NONE;
		gbcLabel4.insets = new Insets(0, 0,0,0); //top,left,bottom,right
		gridBagLayoutPlugInfo.setConstraints(lButtonSource, gbcLabel4);
		panelPlugInfo.add(lButtonSource);
		lButtonSource.setText("Source Address");
		lButtonSource.setBevelStyle(3);
		lButtonSource.setAlignStyle(0);
		lButtonSource.setBorderIndent(1);
		lButtonSource.setTextColor(new Color(16512));
		tFieldSource = new TextField(25);
		tFieldSource.reshape(98,135,20,21);
		tFieldSource.setBackground(new Color(16777215));
 		GridBagConstraints c5 = new GridBagConstraints();
        c5.gridwidth = GridBagConstraints.REMAINDER; //end row
        c5.weightx = 1.0;
        c5.weighty = 1.0;
        c5.anchor = GridBagConstraints.WEST;
        c5.fill = GridBagConstraints.NONE;
	    c5.insets = new Insets(0, 0,0,0); //top,left,bottom,right
		gridBagLayoutPlugInfo.setConstraints(tFieldSource, c5);
		panelPlugInfo.add(tFieldSource);
		lButtonRemotehost = new LabelButton();
		lButtonRemotehost.reshape(1,171,80,23);
		GridBagConstraints gbcLabel5 = new GridBagConstraints();
		gbcLabel5.weightx = 1.0;
		gbcLabel5.weighty = 1.0;
		gbcLabel5.anchor = GridBagConstraints.WEST;
		gbcLabel5.fill = GridBagConstraints.NONE;
		gbcLabel5.insets = new Insets(0, 0,0,0); //top,left,bottom,right
		gridBagLayoutPlugInfo.setConstraints(lButtonRemotehost, gbcLabel5);
		panelPlugInfo.add(lButtonRemotehost);
		lButtonRemotehost.setText("Remote Host");
		lButtonRemotehost.setBevelStyle(3);
		lButtonRemotehost.setAlignStyle(0);
		lButtonRemotehost.setBorderIndent(1);
		lButtonRemotehost.setTextColor(new Color(16512));
		tFieldRemotehost = new TextField(25);
		tFieldRemotehost.reshape(98,172,20,21);
		tFieldRemotehost.setBackground(new Color(16777215));
 		GridBagConstraints c6 = new GridBagConstraints();
        c6.gridwidth = GridBagConstraints.REMAINDER; //end row
        c6.weightx = 1.0;
        c6.weighty = 1.0;
        c6.anchor = GridBagConstraints.WEST;
        c6.fill = GridBagConstraints.NONE;
	    c6.insets = new Insets(0, 0,0,0); //top,left,bottom,right
		gridBagLayoutPlugInfo.setConstraints(tFieldRemotehost, c6);
		panelPlugInfo.add(tFieldRemotehost);
		lButtonRemoteport = new LabelButton();
		lButtonRemoteport.reshape(1,208,77,23);
		GridBagConstraints gbcLabel6 = new GridBagConstraints();
		gbcLabel6.weightx = 1.0;
		gbcLabel6.weighty = 1.0;
		gbcLabel6.anchor = GridBagConstraints.WEST;
		gbcLabel6.fill = GridBagConstraints.NONE;
		gbcLabel6.insets = new Insets(0, 0,0,0); //top,left,bottom,right
		gridBagLayoutPlugInfo.setConstraints(lButtonRemoteport, gbcLabel6);
		panelPlugInfo.add(lButtonRemoteport);
		lButtonRemoteport.setText("Remote Port");
		lButtonRemoteport.setBevelStyle(3);
		lButtonRemoteport.setAlignStyle(0);
		lButtonRemoteport.setBorderIndent(1);
		lButtonRemoteport.setTextColor(new Color(16512));
		tFieldRemoteport = new TextField(7);
		tFieldRemoteport.reshape(98,209,20,21);
		tFieldRemoteport.setBackground(new Color(16777215));
 		GridBagConstraints c7 = new GridBagConstraints();
        c7.gridwidth = GridBagConstraints.REMAINDER; //end row
        c7.weightx = 1.0;
        c7.weighty = 1.0;
        c7.anchor = GridBagConstraints.WEST;
        c7.fill = GridBagConstraints.NONE;
	    c7.insets = new Insets(0, 0,0,0); //top,left,bottom,right
		gridBagLayoutPlugInfo.setConstraints(tFieldRemoteport, c7);
		panelPlugInfo.add(tFieldRemoteport);
		// An empty label fills the first column so that the force-source checkbox lines up with
		// the text fields in the second column.
		labelEmptyPlugInfo_1 = new Label("");
		labelEmptyPlugInfo_1.reshape(42,245,14,21);
		GridBagConstraints c8 = new GridBagConstraints();
        c8.weightx = 1.0;
        c8.weighty = 1.0;
        c8.fill = GridBagConstraints.NONE;
	    c8.insets = new Insets(0, 0,0,0); //top,left,bottom,right
		gridBagLayoutPlugInfo.setConstraints(labelEmptyPlugInfo_1, c8);
		panelPlugInfo.add(labelEmptyPlugInfo_1);
		ckboxForcesourceaddress = new Checkbox("Use IP of originating host as source");
		ckboxForcesourceaddress.reshape(98,245,197,21);
		ckboxForcesourceaddress.setForeground(new Color(16512));
 		GridBagConstraints c9 = new GridBagConstraints();
        c9.gridwidth = GridBagConstraints.REMAINDER; //end row
        c9.weightx = 1.0;
        c9.weighty = 1.0;
        c9.anchor = GridBagConstraints.WEST;
        c9.fill = GridBagConstraints.NONE;
	    c9.insets = new Insets(0, 0,0,0); //top,left,bottom,right
		gridBagLayoutPlugInfo.setConstraints(ckboxForcesourceaddress, c9);
		panelPlugInfo.add(ckboxForcesourceaddress);
		// The buttons and the bottom line go directly on the dialog, which has a null layout, so
		// these insets-based coordinates are the final positions.
		buttonOk = new Button("OK");
		buttonOk.reshape(insets().left + 405,insets().top + 351,80,22);
		buttonOk.setForeground(new Color(0));
		buttonOk.setBackground(new Color(12632256));
		add(buttonOk);
		buttonCancel = new Button("Cancel");
		buttonCancel.reshape(insets().left + 489,insets().top + 351,80,22);
		buttonCancel.setForeground(new Color(0));
		buttonCancel.setBackground(new Color(12632256));
		add(buttonCancel);
		iButtonHelp = new ImageButton();
		iButtonHelp.reshape(insets().left + 570,insets().top + 351,22,22);
		iButtonHelp.setForeground(new Color(0));
		iButtonHelp.setBackground(new Color(12632256));
		add(iButtonHelp);
		// If the URL cannot be formed, the exception is swallowed. The help button then stays in
		// place without an image and still answers clicks in handleEvent.
		try
		{
			iButtonHelp.setImageURL(RelativeURL.getURL("images/helpq.gif"));
		}
		catch(MalformedURLException e){}
		hLinePlug1 = new HorizontalLine();
		hLinePlug1.reshape(insets().left + 24,insets().top + 336,569,2);
		add(hLinePlug1);
		setTitle("Plug Configuration Screen ");
	}
	/**
	 * Registers the keyboard traversal order: name, description, port, reserved-port box, source,
	 * remote host, remote port, force-source box, OK, Cancel. The radio buttons and the help
	 * button are not in the list.
	 */
	public DialogPlug1(Frame parent,String title, boolean modal)
	{
		this(parent,modal);
		this.setTitle(title);
		// now set up the list of components for our tab order method
		// this overrides the AWT default order which jumps all over 
		tabOrderHandlerDialogPlug.addComponent(tFieldPlugname);
		tabOrderHandlerDialogPlug.addComponent(tFieldDescription);		
		tabOrderHandlerDialogPlug.addComponent(tFieldPort);
		tabOrderHandlerDialogPlug.addComponent(ckboxReservedPort);
		tabOrderHandlerDialogPlug.addComponent(tFieldSource);
		tabOrderHandlerDialogPlug.addComponent(tFieldRemotehost);
		tabOrderHandlerDialogPlug.addComponent(tFieldRemoteport);
		tabOrderHandlerDialogPlug.addComponent(ckboxForcesourceaddress);
		tabOrderHandlerDialogPlug.addComponent(buttonOk);
		tabOrderHandlerDialogPlug.addComponent(buttonCancel);

	}

	// this is the constructor to use when adding a new plug service

	public DialogPlug1(Frame parent,String title,boolean modal, DialogClient client, Firewall firewall)
	{
		// Starts from an empty plug-gw service named newplug. initServiceFields then replaces its
		// list with a clone of itself and reads the enabled state from proxy_newplug in
		// masterGeneralParms.
		this(parent, title, modal);
		this.firewall = firewall;
		setClient(client);
		AddClicked = true;
		OrigSrv = null;
		WorkingSrv = new Service("plug-gw","");
		WorkingSrv.nameCustom = "newplug";
		initServiceFields(WorkingSrv);
	}
	

	// this is the constructor to use when user is modifying a preexisting service
	public DialogPlug1(Frame parent,String title,boolean modal, DialogClient client, Firewall firewall, Service service)
	{
		// The service's nameTIS must be one of the four gateway types tested below, since
		// WorkingSrv is only assigned inside those branches.
		this(parent,title,modal); // see above

		this.firewall = firewall;
		setClient(client);

		AddClicked = false;
		OrigSrv=service;

		// here is where we set our servicename field
		if(OrigSrv.nameTIS.equals("plug-gw"))
		{
			WorkingSrv = new Service("plug-gw",service.nameCustom);
		}
		if(OrigSrv.nameTIS.equals("lnotes-gw"))
		{
			WorkingSrv = new Service("lnotes-gw",service.nameCustom);
		}
		if(OrigSrv.nameTIS.equals("cserve-gw"))
		{
			WorkingSrv = new Service("cserve-gw",service.nameCustom);
		}
		if(OrigSrv.nameTIS.equals("aol-gw"))
		{
			WorkingSrv = new Service("aol-gw",service.nameCustom);
		}

		// Fills the fields from a clone of the original's parameter list, so edits do not touch
		// OrigSrv's list object before OK saves.
		initServiceFields(service);

		// now modify the panel only here
		if(WorkingSrv.nameCustom.equals("plug-gw"))
			tFieldPlugname.disable();
		if(WorkingSrv.nameCustom.equals("lnotes-gw"))
			ckboxForcesourceaddress.disable();
		if(WorkingSrv.nameCustom.equals("cserve-gw"))
			ckboxForcesourceaddress.disable();
		if(WorkingSrv.nameCustom.equals("aol-gw"))
			ckboxForcesourceaddress.disable();
	}


	private void setClient(DialogClient client){
		this.client=client;
	}
  // center the dialog box over the frame when it's displayed
  public synchronized void show()
  {

	// For example, a parent at x=100 with width 800 and a dialog 600 wide gives x = 100 + (800 -
	// 600) / 2 = 200. The same arithmetic applies to y.
	Rectangle bounds = getParent().bounds();
    Rectangle abounds = this.bounds();

    move(bounds.x + (bounds.width - abounds.width)/ 2,
         bounds.y + (bounds.height - abounds.height)/2);
	//now force the focus on this object
	this.tFieldPlugname.requestFocus();
	super.show();
  }  

	public boolean handleEvent(Event event)
	{
		// Closing from the window frame disposes the dialog without setting the result flags and
		// without calling client.dialogClosed.
		if (event.id == Event.WINDOW_DESTROY)
		{
			hide();
			dispose();
			return true;
		}
		// If the event involves a component then we need to trap... 
		if ((event.id == Event.KEY_PRESS ) && (tabOrderHandlerDialogPlug.keyPressed(event)))
	    return true;
    	if (event.target == buttonOk && event.id == Event.ACTION_EVENT)
		{
    	    buttonOk_Clicked(event);
			return true;
		}
    	// Enter on a focused button is treated the same as clicking it.
    	if (event.target == buttonOk && event.id == Event.KEY_PRESS && event.key == Event.ENTER)
		{
    	    buttonOk_Clicked(event);
			return true;
		}
    	if (event.target == buttonCancel && event.id == Event.ACTION_EVENT)
		{
    	    buttonCancel_Clicked(event);
			return true;
		}
    	if (event.target == buttonCancel && event.id == Event.KEY_PRESS && event.key == Event.ENTER)
		{
    	    buttonCancel_Clicked(event);
			return true;
		}
    	// The help page is chosen by gateway type. Any other type opens no page, but the event is
    	// still consumed.
    	if (event.target == iButtonHelp && event.id == Event.ACTION_EVENT)
		{
			System.out.println("Help Button Clicked");
			if (WorkingSrv.nameTIS.equals("plug-gw"))
			{
				firewall.upperApplet.showHelp("services/plug-am.html");
			}
			else if (WorkingSrv.nameTIS.equals("lnotes-gw"))
			{
				firewall.upperApplet.showHelp("services/lotusnotes-con.html");
			}
			else if (WorkingSrv.nameTIS.equals("cserve-gw"))
			{
				firewall.upperApplet.showHelp("services/cis-con.html");
			}
			else if (WorkingSrv.nameTIS.equals("aol-gw"))
			{
				firewall.upperApplet.showHelp("services/aol-con.html");
			}
		return true;
		}
		// Events not matched above fall through to the default Dialog handling.
		return super.handleEvent(event);
	}


	/**
	 * Discards WorkingSrv. Nothing is written to masterServices or masterGeneralParms. The flags
	 * are set before dialogClosed so the client sees the Cancel result.
	 */
	void buttonCancel_Clicked(Event event)
	{
		hide();
		okPlugServicesClicked = false;
		cancelPlugServicesClicked =  true;
		client.dialogClosed(this);
		dispose();
	}

	/**
	 * The checks run in order and the first failure shows an error and keeps the dialog open:
	 * remote host IP, then source IP, then spaces in the name, then (when adding or renaming) a duplicate
	 * name and a blank name. The service is saved only after every check passes.
	 */
	void buttonOk_Clicked(Event event)
	{
		// do some error checking here on the remote host IP address AND the source address IP
		if (!(new IP(this.tFieldRemotehost.getText()).validIP()))
		{
			// throw up popup dialog here
			new ErrorDialog ((Frame)getParent(), GauntletGUIErrors.ERR_INVALIDIP);
			// Returning here leaves the dialog open with the user's input intact, so they can
			// correct it and press OK again.
			return;
		}
		if (!(new IP(this.tFieldSource.getText()).validIP()))
		{
			// throw up popup dialog here
			new ErrorDialog ((Frame)getParent(), GauntletGUIErrors.ERR_INVALIDIP);
			return;
		}
		// The space check runs on trimmed text, so " web " passes. The duplicate check and the
		// save both use the untrimmed text.
		if ((this.tFieldPlugname.getText().trim().indexOf(" ") != -1))
		{
			// Provide an error message, plug name can't contain spaces
			ErrorMessage errormessage = new ErrorMessage("Invalid Plug Name", "Plug name may not contain spaces.", 64);
			new ErrorDialog ((Frame)getParent(), errormessage);
			return;
		}
		
		// Keeping the original name skips these checks, because the lookup would find the service
		// being edited. When adding, OrigSrv is null, but the short-circuit || never reaches it.
		if (AddClicked || !tFieldPlugname.getText().equals(OrigSrv.nameCustom))
		{
			//  just adding a new plug svc, make sure this name doesnt exist
			if (!(firewall.masterServices.getService(this.tFieldPlugname.getText()).nameCustom.equals("noServiceName")))
			{
				// throw up popup dialog here
				new ErrorDialog ((Frame)getParent(), GauntletGUIErrors.ERR_DUPLSERVICE);
				return;
			}
			// The empty name is checked after the duplicate lookup, so the lookup also runs for a
			// blank name.
			if (this.tFieldPlugname.getText().equals(""))
			{
				// throw up popup dialog here
				new ErrorDialog ((Frame)getParent(), GauntletGUIErrors.ERR_BLANKCONFIGNAME);
				return;
			}
		}
		
		// From here on no check can stop the save. The flags are set before saving so they are
		// already final when the client is notified.
		hide();
		okPlugServicesClicked = true;
		cancelPlugServicesClicked =  false;

		// Saving happens before dialogClosed, so the client sees the updated masterServices and
		// masterGeneralParms.
		saveServiceFields();

		client.dialogClosed(this);
		dispose();
	}


	private void initServiceFields(Service s)
	{

		// Vector.clone gives WorkingSrv its own list object, so adding and deleting parameters
		// leaves s's list unchanged. The clone is shallow, so the Parameter elements themselves
		// are shared.
		WorkingSrv.parameters.list = (Vector)s.parameters.list.clone();
		// In the modify case, WorkingSrv was built with the original's nameCustom, so the field
		// shows the current display name.
		tFieldPlugname.setText(WorkingSrv.nameCustom);
		initParams();
	}

	private void initParams()
	{
		// For example, nameCustom "telnet2" gives "proxy_telnet2". An empty name gives "proxy_",
		// which the suffix check turns into "proxy_newproxy".
		String proxyname = new String("proxy_"+WorkingSrv.nameCustom);
		if (proxyname.endsWith("_"))
			proxyname = proxyname + "newproxy";

		// Only the exact value "on" selects Enabled, and any other value selects Disabled.
		// Selecting one radio box in Group1 clears the other.
		if ( (firewall.masterGeneralParms.getValue(proxyname)).equals("on"))
			rbuttonEnabled.setState(true);
		else	
			rButtonDisabled.setState(true);

		tFieldDescription.setText(WorkingSrv.parameters.getValue("description"));
		tFieldPort.setText(WorkingSrv.parameters.getValue("port"));
		tFieldSource.setText(WorkingSrv.parameters.getValue("host"));
		tFieldRemoteport.setText(WorkingSrv.parameters.getValue("destport"));
		tFieldRemotehost.setText(WorkingSrv.parameters.getValue("desthost"));

		// Both checkboxes are checked only for the exact value "on". Any other stored value leaves
		// them unchecked.
		if ((WorkingSrv.parameters.getValue("privport")).equals("on"))
			ckboxReservedPort.setState(true);
		else	
			ckboxReservedPort.setState(false);
		if ((WorkingSrv.parameters.getValue("force_source_address")).equals("on"))
			ckboxForcesourceaddress.setState(true);
		else	
			ckboxForcesourceaddress.setState(false);

	}
	
	/**
	  This is the method that takes all the data from the panel and updates the service object
	  */

	private void saveServiceFields()
	{
		// The untrimmed field text becomes the saved name. It is also what saveParams uses to
		// build the proxy_ key, because nameCustom is set before saveParams runs.
		String nameStr = tFieldPlugname.getText();
		WorkingSrv.nameCustom=nameStr;	


		// Adding appends WorkingSrv as a new entry. Modifying either replaces it in place or, on a
		// rename, removes the old entry and adds the new one.
		if (AddClicked)
		{
			// add the plug
			saveParams();
			firewall.masterServices.addService(WorkingSrv);
		}
		else
		{
			// modify the plug
			saveParams();
			// On a rename, the old entry is removed under OrigSrv.nameCustom. The proxy_ entry for
			// the old name in masterGeneralParms is not removed here, while saveParams writes the
			// entry for the new name.
			if (nameStr.equals(OrigSrv.nameCustom))
			{
				//then they didnt change the display name, so now we MODIFY
				firewall.masterServices.replaceService(nameStr,WorkingSrv);
			}
			else
			{
				// they DID change the display name, so now we have to DELETE, and ADD
				firewall.masterServices.delService(OrigSrv.nameCustom);
				firewall.masterServices.addService(WorkingSrv);
			}
		}
	}

	/**
	 * Clears the seven keys this dialog owns and then re-adds them from the fields. Other
	 * parameters in the cloned list are left as they were.
	 */
	private void saveParams()
	{
		// first delete all service specific variables from the service parameters
		if (WorkingSrv.parameters.getIndexOf("description") != -1)
			WorkingSrv.parameters.delParam("description");

		if (WorkingSrv.parameters.getIndexOf("port") != -1)
			WorkingSrv.parameters.delParam("port");
		if (WorkingSrv.parameters.getIndexOf("host") != -1)
			WorkingSrv.parameters.delParam("host");
		if (WorkingSrv.parameters.getIndexOf("destport") != -1)
			WorkingSrv.parameters.delParam("destport");
		if (WorkingSrv.parameters.getIndexOf("desthost") != -1)
			WorkingSrv.parameters.delParam("desthost");
		if (WorkingSrv.parameters.getIndexOf("privport") != -1)
			WorkingSrv.parameters.delParam("privport");
		if (WorkingSrv.parameters.getIndexOf("force_source_address") != -1)
			WorkingSrv.parameters.delParam("force_source_address");

		// set the proxy_<name> general parameter on or off,
		// falling back to "newproxy" when the name is empty
        String proxyname;
		proxyname = "proxy_"+WorkingSrv.nameCustom ;
		if (proxyname.endsWith("_"))
			proxyname = proxyname + "newproxy";
		if (rbuttonEnabled.getState())
			firewall.masterGeneralParms.setValue(proxyname,"on");
		else
			firewall.masterGeneralParms.setValue(proxyname,"off");
		String tempstr;
		tempstr = tFieldDescription.getText();
		// An empty text field leaves its key absent after the save, while the two checkboxes
		// always write "on" or "off". So privport and force_source_address exist after every save.
		if (!(tempstr.equals("")))
			WorkingSrv.parameters.addParam(new Parameter("description",tempstr));
		tempstr = tFieldPort.getText();
		if (!(tempstr.equals("")))
			WorkingSrv.parameters.addParam(new Parameter("port",tempstr));
		tempstr = tFieldSource.getText();
		if (!(tempstr.equals("")))
			WorkingSrv.parameters.addParam(new Parameter("host",tempstr));
		tempstr = tFieldRemoteport.getText();
		if (!(tempstr.equals("")))
			WorkingSrv.parameters.addParam(new Parameter("destport",tempstr));
		tempstr = tFieldRemotehost.getText();
		if (!(tempstr.equals("")))
			WorkingSrv.parameters.addParam(new Parameter("desthost",tempstr));
		if (ckboxReservedPort.getState())
			WorkingSrv.parameters.addParam(new Parameter("privport","on"));
		else
			WorkingSrv.parameters.addParam(new Parameter("privport","off"));
		if (ckboxForcesourceaddress.getState())
			WorkingSrv.parameters.addParam(new Parameter("force_source_address","on"));
		else
			WorkingSrv.parameters.addParam(new Parameter("force_source_address","off"));
	}

	// these two record whether the dialog was closed with OK or Cancel
	boolean okPlugServicesClicked = false;
	boolean cancelPlugServicesClicked = false;


    /**
     * Field initializers run before the constructor bodies that follow super(), so this handler
     * already exists when the title constructor registers components.
     */
    TabOrderHandler tabOrderHandlerDialogPlug= new TabOrderHandler();

	/**
	 * Every widget below is created and placed by the two-argument constructor. The other
	 * constructors and the event methods rely on them being non-null.
	 */
	RadioButtonGroupPanel rPanelStatus;
	Label labelStatus;
	CheckboxGroup Group1;
	/**
	 * Both radio boxes belong to Group1. rbuttonEnabled's state alone decides the proxy_ value
	 * written on save.
	 */
	NewCheckbox rbuttonEnabled;
	NewCheckbox rButtonDisabled;
	Panel panelPlugInfo;
	LabelButton lButtonName;
	TextField tFieldPlugname;
	LabelButton lButtonDesc;
	TextField tFieldDescription;
	LabelButton lButtonPort;
	TextField tFieldPort;
	Label labelEmptyPlugInfo_2;
	Checkbox ckboxReservedPort;
	HorizontalLine hLinePlug2;
	LabelButton lButtonSource;
	TextField tFieldSource;
	LabelButton lButtonRemotehost;
	TextField tFieldRemotehost;
	LabelButton lButtonRemoteport;
	TextField tFieldRemoteport;
	Label labelEmptyPlugInfo_1;
	Checkbox ckboxForcesourceaddress;
	Button buttonOk;
	Button buttonCancel;
	ImageButton iButtonHelp;
	HorizontalLine hLinePlug1;
}
