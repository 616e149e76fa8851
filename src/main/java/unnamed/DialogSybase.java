/*
 * An AWT dialog for adding or editing one "syb-gw" service: its name, description, port with
 * source address, reserved-port flag, remote host and remote port. The two-argument constructor
 * builds the layout and the title constructor sets the tab order. The add, edit and config-manager
 * constructors then set the firewall, client, AddClicked, OrigSrv and WorkingSrv, and fill the
 * fields through initServiceFields and initParams. When OK passes its checks, saveServiceFields
 * and saveParams write the fields into WorkingSrv, store it in firewall.masterServices and call
 * client.dialogClosed, which Cancel also calls. AddClicked is static, so the last constructor run
 * decides add or edit for every instance.
 */
package unnamed;

import java.awt.Button;
import java.awt.Checkbox;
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
import java.util.StringTokenizer;
import java.util.Vector;

import symantec.itools.awt.ImageButton;
import symantec.itools.awt.LabelButton;
import symantec.itools.awt.shape.HorizontalLine;
import symantec.itools.net.RelativeURL;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.gui.GauntletGUIErrors;
import tis.gauntlet.gui.Parameter;
import tis.gauntlet.gui.Service;
import tis.gauntlet.util.DialogClient;
import tis.gauntlet.util.ErrorDialog;
import tis.gauntlet.util.IP;
import tis.gauntlet.util.TabOrderHandler;

///////////////////////////////////////////////////////////////////////////////
public class DialogSybase extends Dialog {



    //pointer to requester
    DialogClient           client;

    //services
    Service     WorkingSrv;
    /**
     * Stays null for a plain add; edit mode reads its nameCustom for the duplicate check and to
     * pick between replace and rename when saving.
     */
    Service     OrigSrv;

    //master line, used to call methods affecting all firewalls
    Firewall firewall;

    //set true if user clicks add, set false if user clicks edit
    public static boolean  AddClicked;

/**
* Builds and lays out the dialog's components
*
*/ 


public DialogSybase(Frame parent, boolean modal) {
		
	// Every other constructor chains here first, so all controls exist before any field is filled
	// or tab order is registered.
	super(parent, modal);
	
	//{{INIT_CONTROLS
	setLayout(null);
	// Creating the peer first gives insets() real border sizes, so the resize below yields a
	// 600x405 client area inside the window borders.
	addNotify();
	resize(insets().left + insets().right + 600,insets().top + insets().bottom + 405);
	setFont(new Font("Dialog", Font.PLAIN, 10));
	setBackground(new Color(16768685));
	panelInfoSybase = new Panel();
	GridBagLayout gbl = new GridBagLayout();
	panelInfoSybase.setLayout( gbl );
	// The panel uses a GridBagLayout, so the reshape bounds given to its children are replaced
	// when the layout runs; only the panel's own bounds here take effect.
	panelInfoSybase.reshape(insets().left + 21,insets().top + 12,564,320);
	add(panelInfoSybase);
	lButtonName = new LabelButton();
	lButtonName.reshape(0,7,49,23);
	lButtonName.setForeground(new Color(16512));
	GridBagConstraints cons;
	cons = new GridBagConstraints();
	// A weight of 1 on both axes for most cells spreads spare space evenly among the rows and
	// columns.
	cons.weightx = 1;
	cons.weighty = 1;
	cons.anchor = GridBagConstraints.WEST;
	cons.fill = GridBagConstraints.NONE;
	cons.insets = new Insets(0,0,0,0);
	gbl.setConstraints(lButtonName, cons);
	panelInfoSybase.add(lButtonName);
	lButtonName.setText("Name ");
	lButtonName.setBevelStyle(3);
	lButtonName.setAlignStyle(0);
	lButtonName.setBorderIndent(1);
	lButtonName.setTextColor(new Color(16512));
	tFieldPlugname = new TextField(25);
	tFieldPlugname.reshape(103,8,20,21);
	tFieldPlugname.setBackground(new Color(16777215));
	cons = new GridBagConstraints();
	// Because gridwidth is REMAINDER, this field ends its grid row, so each label and field pair
	// forms one row.
	cons.gridwidth = GridBagConstraints.REMAINDER;
	cons.weightx = 1;
	cons.weighty = 1;
	cons.anchor = GridBagConstraints.WEST;
	cons.fill = GridBagConstraints.NONE;
	cons.insets = new Insets(0,0,0,0);
	gbl.setConstraints(tFieldPlugname, cons);
	panelInfoSybase.add(tFieldPlugname);
	lButtonDesc = new LabelButton();
	lButtonDesc.reshape(0,40,71,23);
	cons = new GridBagConstraints();
	cons.weightx = 1;
	cons.weighty = 1;
	cons.anchor = GridBagConstraints.WEST;
	cons.fill = GridBagConstraints.NONE;
	cons.insets = new Insets(0,0,0,0);
	gbl.setConstraints(lButtonDesc, cons);
	panelInfoSybase.add(lButtonDesc);
	lButtonDesc.setText("Description");
	lButtonDesc.setBevelStyle(3);
	lButtonDesc.setAlignStyle(0);
	lButtonDesc.setBorderIndent(1);
	lButtonDesc.setTextColor(new Color(16512));
	tFieldDescription = new TextField(65);
	tFieldDescription.reshape(103,41,20,21);
	tFieldDescription.setBackground(new Color(16777215));
	cons = new GridBagConstraints();
	cons.gridwidth = GridBagConstraints.REMAINDER;
	cons.weightx = 1;
	cons.weighty = 1;
	cons.anchor = GridBagConstraints.WEST;
	cons.fill = GridBagConstraints.NONE;
	cons.insets = new Insets(0,0,0,0);
	gbl.setConstraints(tFieldDescription, cons);
	panelInfoSybase.add(tFieldDescription);
	hLinePlug2 = new HorizontalLine();
	hLinePlug2.reshape(0,73,563,2);
	hLinePlug2.setForeground(new Color(7708121));
	cons = new GridBagConstraints();
	cons.gridwidth = GridBagConstraints.REMAINDER;
	cons.weightx = 1;
	cons.weighty = 1;
	cons.anchor = GridBagConstraints.CENTER;
	cons.fill = GridBagConstraints.HORIZONTAL;
	cons.insets = new Insets(0,0,0,0);
	gbl.setConstraints(hLinePlug2, cons);
	panelInfoSybase.add(hLinePlug2);
	hLinePlug2.setFillColor(new Color(7708121));
	lButtonPort = new LabelButton();
	lButtonPort.reshape(0,85,37,23);
	cons = new GridBagConstraints();
	cons.weightx = 1;
	cons.weighty = 1;
	cons.anchor = GridBagConstraints.WEST;
	cons.fill = GridBagConstraints.NONE;
	cons.insets = new Insets(0,0,0,0);
	gbl.setConstraints(lButtonPort, cons);
	panelInfoSybase.add(lButtonPort);
	lButtonPort.setText("Port");
	lButtonPort.setBevelStyle(3);
	lButtonPort.setAlignStyle(0);
	lButtonPort.setBorderIndent(1);
	lButtonPort.setTextColor(new Color(16512));
	tFieldPort = new TextField(7);
	tFieldPort.reshape(103,86,20,21);
	tFieldPort.setBackground(new Color(16777215));
	cons = new GridBagConstraints();
	cons.weightx = 1;
	cons.weighty = 1;
	cons.anchor = GridBagConstraints.WEST;
	cons.fill = GridBagConstraints.NONE;
	cons.insets = new Insets(0,0,0,0);
	gbl.setConstraints(tFieldPort, cons);
	panelInfoSybase.add(tFieldPort);
	ckboxReservedPort = new Checkbox("Use a reserved Port");
	ckboxReservedPort.reshape(135,86,124,21);
	ckboxReservedPort.setForeground(new Color(16512));
	cons = new GridBagConstraints();
	cons.gridwidth = GridBagConstraints.REMAINDER;
	// The large horizontal weight gives the checkbox's column most of the spare width, so the port
	// field and checkbox stay packed at the left.
	cons.weightx = 25;
	cons.weighty = 1;
	cons.anchor = GridBagConstraints.WEST;
	cons.fill = GridBagConstraints.NONE;
	cons.insets = new Insets(0,0,0,0);
	gbl.setConstraints(ckboxReservedPort, cons);
	panelInfoSybase.add(ckboxReservedPort);
	lButtonSource = new LabelButton();
	lButtonSource.reshape(0,118,93,23);
	cons = new GridBagConstraints();
	cons.weightx = 1;
	cons.weighty = 1;
	cons.anchor = GridBagConstraints.WEST;
	cons.fill = GridBagConstraints.NONE;
	cons.insets = new Insets(0,0,0,0);
	gbl.setConstraints(lButtonSource, cons);
	panelInfoSybase.add(lButtonSource);
	lButtonSource.setText("Source Address");
	lButtonSource.setBevelStyle(3);
	lButtonSource.setAlignStyle(0);
	lButtonSource.setBorderIndent(1);
	lButtonSource.setTextColor(new Color(16512));
	tFieldSource = new TextField(20);
	tFieldSource.reshape(103,119,20,21);
	tFieldSource.setBackground(new Color(16777215));
	cons = new GridBagConstraints();
	cons.gridwidth = GridBagConstraints.REMAINDER;
	cons.weightx = 1;
	cons.weighty = 1;
	cons.anchor = GridBagConstraints.WEST;
	cons.fill = GridBagConstraints.NONE;
	cons.insets = new Insets(0,0,0,0);
	gbl.setConstraints(tFieldSource, cons);
	panelInfoSybase.add(tFieldSource);
	lButtonRemotehost = new LabelButton();
	lButtonRemotehost.reshape(0,151,80,23);
	cons = new GridBagConstraints();
	cons.weightx = 1;
	cons.weighty = 1;
	cons.anchor = GridBagConstraints.WEST;
	cons.fill = GridBagConstraints.NONE;
	cons.insets = new Insets(0,0,0,0);
	gbl.setConstraints(lButtonRemotehost, cons);
	panelInfoSybase.add(lButtonRemotehost);
	lButtonRemotehost.setText("Remote Host");
	lButtonRemotehost.setBevelStyle(3);
	lButtonRemotehost.setAlignStyle(0);
	lButtonRemotehost.setBorderIndent(1);
	lButtonRemotehost.setTextColor(new Color(16512));
	tFieldRemotehost = new TextField(20);
	tFieldRemotehost.reshape(103,152,20,21);
	tFieldRemotehost.setBackground(new Color(16777215));
	cons = new GridBagConstraints();
	cons.gridwidth = GridBagConstraints.REMAINDER;
	cons.weightx = 1;
	cons.weighty = 1;
	cons.anchor = GridBagConstraints.WEST;
	cons.fill = GridBagConstraints.NONE;
	cons.insets = new Insets(0,0,0,0);
	gbl.setConstraints(tFieldRemotehost, cons);
	panelInfoSybase.add(tFieldRemotehost);
	lButtonRemoteport = new LabelButton();
	lButtonRemoteport.reshape(0,184,77,23);
	cons = new GridBagConstraints();
	cons.weightx = 1;
	cons.weighty = 1;
	cons.anchor = GridBagConstraints.WEST;
	cons.fill = GridBagConstraints.NONE;
	cons.insets = new Insets(0,0,0,0);
	gbl.setConstraints(lButtonRemoteport, cons);
	panelInfoSybase.add(lButtonRemoteport);
	lButtonRemoteport.setText("Remote Port");
	lButtonRemoteport.setBevelStyle(3);
	lButtonRemoteport.setAlignStyle(0);
	lButtonRemoteport.setBorderIndent(1);
	lButtonRemoteport.setTextColor(new Color(16512));
	tFieldRemoteport = new TextField(7);
	tFieldRemoteport.reshape(103,185,20,21);
	tFieldRemoteport.setBackground(new Color(16777215));
	cons = new GridBagConstraints();
	cons.gridwidth = GridBagConstraints.REMAINDER;
	cons.weightx = 1;
	cons.weighty = 1;
	cons.anchor = GridBagConstraints.WEST;
	cons.fill = GridBagConstraints.NONE;
	cons.insets = new Insets(0,0,0,0);
	gbl.setConstraints(tFieldRemoteport, cons);
	panelInfoSybase.add(tFieldRemoteport);
	labelEmptyInfoSybase_2 = new Label("");
	labelEmptyInfoSybase_2.reshape(44,217,14,21);
	cons = new GridBagConstraints();
	cons.weightx = 1;
	cons.weighty = 1;
	cons.fill = GridBagConstraints.NONE;
	cons.insets = new Insets(0,0,0,0);
	gbl.setConstraints(labelEmptyInfoSybase_2, cons);
	panelInfoSybase.add(labelEmptyInfoSybase_2);
	ckboxForcesourceaddress = new Checkbox("Use IP of originating host as source");
	// Hidden before being added; it still takes part in the grid but is not in the tab order, and
	// initParams and saveParams never touch it.
	ckboxForcesourceaddress.hide();
	ckboxForcesourceaddress.reshape(103,217,197,21);
	ckboxForcesourceaddress.setForeground(new Color(16512));
	cons = new GridBagConstraints();
	cons.gridwidth = GridBagConstraints.REMAINDER;
	cons.weightx = 1;
	cons.weighty = 1;
	cons.anchor = GridBagConstraints.WEST;
	cons.fill = GridBagConstraints.NONE;
	cons.insets = new Insets(0,0,0,0);
	gbl.setConstraints(ckboxForcesourceaddress, cons);
	panelInfoSybase.add(ckboxForcesourceaddress);
	labelEmptyInfoSybase_1 = new Label("");
	labelEmptyInfoSybase_1.reshape(274,269,14,21);
	cons = new GridBagConstraints();
	cons.gridwidth = GridBagConstraints.REMAINDER;
	cons.weightx = 1;
	// The vertical weight of 5 on this empty label takes most of the spare height, pushing the
	// visible rows toward the top of the panel.
	cons.weighty = 5;
	cons.fill = GridBagConstraints.NONE;
	cons.insets = new Insets(0,0,0,0);
	gbl.setConstraints(labelEmptyInfoSybase_1, cons);
	panelInfoSybase.add(labelEmptyInfoSybase_1);
	hLinePlug1 = new HorizontalLine();
	// The dialog itself has a null layout, so this line and the buttons below keep exact
	// insets-relative positions beneath the panel.
	hLinePlug1.reshape(insets().left + 24,insets().top + 345,569,2);
	add(hLinePlug1);
	buttonOk = new Button("OK");
	buttonOk.reshape(insets().left + 387,insets().top + 351,80,22);
	buttonOk.setForeground(new Color(0));
	buttonOk.setBackground(new Color(12632256));
	add(buttonOk);
	buttonCancel = new Button("Cancel");
	buttonCancel.reshape(insets().left + 474,insets().top + 351,80,22);
	buttonCancel.setForeground(new Color(0));
	buttonCancel.setBackground(new Color(12632256));
	add(buttonCancel);
	iButtonHelp = new ImageButton();
	iButtonHelp.reshape(insets().left + 561,insets().top + 351,22,22);
	iButtonHelp.setForeground(new Color(0));
	iButtonHelp.setBackground(new Color(12632256));
	add(iButtonHelp);
	try {
		// If the relative URL is malformed the exception is ignored and the help button simply
		// shows no image.
		iButtonHelp.setImageURL(RelativeURL.getURL("images/helpq.gif"));
	}
	catch (MalformedURLException e) {
	}
	//}}
	
	
    setTitle("Plug Configuration Screen ");
}

/**
* Constructor used by true instantiators (Add and Edit buttons)
*
*/
public DialogSybase(Frame parent, String title, boolean modal) {
	
    // Runs the full control build first; the default title set there is then replaced by the
    // caller's title.
    this(parent, modal);
	
    setTitle(title);
		
    //for tab ordering
    tabOrderHandlerDialogSybase.addComponent(tFieldPlugname);
    // The calls are made in traversal order, Tab moving from name through remote port to OK and
    // Cancel; the hidden checkbox and help button are left out.
    tabOrderHandlerDialogSybase.addComponent(tFieldDescription);
    tabOrderHandlerDialogSybase.addComponent(tFieldPort);
    tabOrderHandlerDialogSybase.addComponent(ckboxReservedPort );
    tabOrderHandlerDialogSybase.addComponent(tFieldSource);
    tabOrderHandlerDialogSybase.addComponent(tFieldRemotehost);
    tabOrderHandlerDialogSybase.addComponent(tFieldRemoteport);
	
    tabOrderHandlerDialogSybase.addComponent(buttonOk);
    tabOrderHandlerDialogSybase.addComponent(buttonCancel);
		
}


/**
 * Constructor used for AddButton
*
*/
public DialogSybase(Frame parent, String title, boolean modal, DialogClient client, Firewall firewall) {

    // Add mode, for a brand-new service.
    this(parent, title, modal);

    this.firewall = firewall;

    setClient(client);

    // This write is static, so any other open DialogSybase also sees add mode from now on.
    AddClicked = true;

    // With OrigSrv null, buttonOk_Clicked relies on AddClicked being true to short-circuit before
    // reading OrigSrv.nameCustom. The fields are then seeded from the master "syb-gw" template,
    // whose parameter list is cloned into the new WorkingSrv.
    OrigSrv = null;

    //this is an add, so point WorkingService to a new service template
    WorkingSrv = new Service("syb-gw", "");

    //initialize dialog fields - we'll use template Service instead of OrigSrv
    initServiceFields(this.firewall.masterServices.getService("syb-gw") );

}

/**
* Constructor used for EditButton
*
*/
public DialogSybase(Frame parent, String title, boolean modal, DialogClient client, Firewall firewall, Service s) {

    this(parent, title, modal);

    this.firewall = firewall;

    setClient(client);

    AddClicked = false;

    // Edit mode: WorkingSrv gets the same custom name, and its parameter list is cloned from
    // OrigSrv so that edits don't alter OrigSrv until saved.
    OrigSrv = s;

    //this is an edit, so point WorkingService to a new service named like OrigSrv
    WorkingSrv = new Service("syb-gw", OrigSrv.nameCustom);

    //initialize dialog fields-populate them with the parameters of OrigSrv
    initServiceFields(OrigSrv);

    //the name of an existing service can't be changed here.
    //Make this field uneditable.
    tFieldPlugname.disable();

}

/**
* Constructor used for Edit from Config Manager
*
*/
public DialogSybase(Frame parent, String title, boolean modal, DialogClient client, Firewall firewall, Service s, boolean y) {

    this(parent, title, modal);

    this.firewall = firewall;

    setClient(client);

    // Marked as an add although OrigSrv is set. OK therefore rejects a name that already exists in
    // masterServices, and saving calls addService rather than replaceService. The name field also
    // stays editable here.
    AddClicked = true;

    OrigSrv = s;

    //treated as an add; point WorkingService to a new service named like OrigSrv
    WorkingSrv = new Service("syb-gw", OrigSrv.nameCustom);

    //initialize dialog fields from OrigSrv
    initServiceFields(OrigSrv);

}

private void setClient(DialogClient x) {
    // The client is notified by both OK and Cancel, so it must be set before the dialog is shown.
    client = x;
}


public synchronized void show() {
    // Centering uses the parent's bounds, so the parent must already be laid out with a real size.
    Rectangle bounds = getParent().bounds();
    Rectangle abounds = bounds();
					    
    // Example: a parent at (100,50) of 800x600 and a dialog 608x430 gives x = 100 + 192/2 = 196
    // and y = 50 + 170/2 = 135; integer division drops odd halves.
    move(bounds.x + (bounds.width - abounds.width)/ 2,
	 bounds.y + (bounds.height - abounds.height)/2);
    // Focus is requested before super.show, which blocks for a modal dialog, so the name field
    // gets the initial focus.
    tFieldPlugname.requestFocus();
    super.show();
}

public boolean handleEvent(Event event) {
    // Closing the window only hides the dialog: neither click flag changes and the client is not
    // told.
    if (event.id == Event.WINDOW_DESTROY) {
	hide();
	return true;
    }
						
    if (event.id == Event.KEY_PRESS) {
	// Key presses go to the tab-order handler first; if it reports the key as handled, the event
	// ends here and the Enter checks below never see it.
	if ( tabOrderHandlerDialogSybase.keyPressed( event ) ) {
	    return true;
	}
    }

    if (event.target == buttonOk && event.id == Event.ACTION_EVENT) {
	buttonOk_Clicked(event);
	return true;
    }

 // Because Enter can also be pressed while "Ok" is focused
    if (event.target == buttonOk &&
	event.id == Event.KEY_PRESS &&
	event.key == Event.ENTER) {
	buttonOk_Clicked(event);
	return true;
    }

    if (event.target == buttonCancel && event.id == Event.ACTION_EVENT) {
	buttonCancel_Clicked(event);
	return true;
    }

 // Because Enter can also be pressed while "Cancel" is focused
    if (event.target == buttonCancel &&
	event.id == Event.KEY_PRESS &&
	event.key == Event.ENTER) {
	buttonCancel_Clicked(event);
	return true;
    }

    if (event.target == iButtonHelp && event.id == Event.ACTION_EVENT) {
	// The help page path is resolved by the applet that owns the firewall object.
	firewall.upperApplet.showHelp("services/sybase-am.html");
	return true;
    }
	
    // Anything not matched above goes to the default Dialog handling.
    return super.handleEvent(event);
}
	
    //object can be checked, outside class, if "ok" or "cancel" clicked
    boolean okSybaseServicesClicked = false;
    /**
     * Exactly one of these two flags is set true once OK passes or Cancel is pressed; both stay
     * false while the dialog is open or after a window close.
     */
    boolean cancelSybaseServicesClicked = false;

    void buttonCancel_Clicked(Event event) {
				
	// Cancel leaves WorkingSrv and masterServices untouched; only the flags change before the
	// client is told.
	hide();

	okSybaseServicesClicked = false;
	cancelSybaseServicesClicked = true;
				
	client.dialogClosed(this);		//this is telling my parent, which is about
	//to start the process of changing my visible
	//property, where I'm at in the process
    }


    /**
     * The checks run in a fixed order: source IP, remote host IP, duplicate name, blank name. The
     * first failure shows an error and returns with the dialog still open, so the user can correct
     * it.
     */
    void buttonOk_Clicked(Event event) {

	//check IP's for validity
	IP ip_obj = new IP (tFieldSource.getText());
	// A blank or invalid source address is rejected, so the source field is effectively required
	// even though saveParams writes it only as part of "port".
	if (ip_obj.getId().equals("") || !ip_obj.validIP() ) {
	    new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_INVALIDIP);
	    return;
	}

	//destination ip
	ip_obj = new IP (tFieldRemotehost.getText());
	// The remote host must also pass the IP check, so a host name that IP rejects cannot be saved.
	if (ip_obj.getId().equals("") || !ip_obj.validIP() ) {
	    new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_INVALIDIP);
	    return;
	}

	//disallow a duplicate service name when adding or renaming
	if (AddClicked == true || !tFieldPlugname.getText().equals(OrigSrv.nameCustom)) {
	    // The lookup signals an absent name by returning a service whose nameCustom is
	    // "noServiceName". Any other result means the name is taken. An edit that keeps its
	    // original name skips this check.
	    if (!firewall.masterServices.getService(tFieldPlugname.getText() ).nameCustom.equals("noServiceName") ) {
		new ErrorDialog((Frame)getParent(), GauntletGUIErrors.ERR_DUPLCONFIGNAME);
		return;
	    }
	}
						
	// A blank name reaches this check only after the duplicate lookup has run on the empty string.
	if (tFieldPlugname.getText().equals("") ) {
	    new ErrorDialog((Frame)getParent(), GauntletGUIErrors.ERR_BLANKCONFIGNAME);
	    return;
	}
				
	//save all typed in data!
	hide();
					
	// The flags are set before saving, so they already read as OK while saveServiceFields updates
	// masterServices.
	okSybaseServicesClicked = true;
					
	cancelSybaseServicesClicked = false;
					
	//put all dialog values into the temporary service (WorkingSrv)
	saveServiceFields();
						
	// The client is called only after WorkingSrv has been stored in masterServices, so it sees the
	// updated list.
	client.dialogClosed(this);
    }





    /**
     * initServiceFields
     *
     * Fills the Dialog's fields from the given service's parameters.
     *
     */
    private void initServiceFields(Service s) {
	///////////this should be a deep copy, right?
								
	WorkingSrv.parameters.list = (Vector)s.parameters.list.clone();
								
	//populate the plug name, which is not a parameter
	tFieldPlugname.setText(WorkingSrv.nameCustom);
								
	//copy all the existing parameters to the dialog
	initParams();
    }



    /**
     * Reads only WorkingSrv.parameters, so initServiceFields must have cloned the source list into
     * WorkingSrv first.
     */
    private void initParams() {
				
				
	// Each field shows whatever getValue returns for its key; the port and source fields are left
	// as they are when "port" is empty.
	tFieldDescription.setText( WorkingSrv.parameters.getValue("description"));
								
	tFieldRemoteport.setText(   WorkingSrv.parameters.getValue("destport") );
								
	tFieldRemotehost.setText(   WorkingSrv.parameters.getValue("desthost") );
								
	// Only the exact value "on" ticks the box; "off" or any other value leaves it clear.
	if (WorkingSrv.parameters.getValue("privport").equals("on") ) {
	    ckboxReservedPort.setState(true);
	} else {
	    ckboxReservedPort.setState(false);
	}
								
	//initialize the port parameter from the existing parameters in the Service WorkingSrv
	String p,m;
	p = "";
	p = WorkingSrv.parameters.getValue("port");
	if ( ! p.equals("") ) {
	    //the port parameter holds "<port> <source address>"
	    StringTokenizer st = new StringTokenizer(p," ");
	    m = st.nextToken();
	    tFieldPort.setText(m);
	    m = st.nextToken();
	    tFieldSource.setText(m);
	}
								
								
    }




    /**
     * saveServiceFields
     *
     * Updates the Dialog's working service with current values from the Dialog.
     *
     */
    private void saveServiceFields() {
								
	//get the service name from the dialog field
	String serviceName = tFieldPlugname.getText();
								
	//build what will be the name of the file
	WorkingSrv.nameTIS = "syb-gw";
								
	// The internal name is always "syb-gw"; only the custom name comes from the user.
	WorkingSrv.nameCustom = serviceName;
								
	//all the parameters, table description, userauth,
	//etc. are to be in the WorkingService
	if ( AddClicked ) {
	    // An add, including the config-manager case, appends WorkingSrv under its new name.
	    saveParams();
	    firewall.masterServices.addService( WorkingSrv );
								
	} else {
	    saveParams();
								
	    //if the service name has not changed, do a simple replace
	    if (serviceName.equals(OrigSrv.nameCustom) ) {
		// Same name: the stored entry under that name is replaced by WorkingSrv.
		firewall.masterServices.replaceService( serviceName, WorkingSrv );
								
	    } else {
		//since the name has changed, we treat this like an add
		//of a service with the new name...
		firewall.masterServices.delService( OrigSrv.nameCustom );
		// Renamed: the old entry is deleted first, then WorkingSrv is added under the new name.
		firewall.masterServices.addService( WorkingSrv );
	    }
	}
    }





    /**
     * Saves the parameters specific to this service
     *
     */
    private void saveParams(){
								
								
	//First, we must get rid of any parameters that would be added to the service
	if ( WorkingSrv.parameters.getIndexOf("description") != -1 ) {
	    // Each managed key is removed before being re-added, so the cloned list never holds two
	    // copies of a key; keys this dialog does not manage are kept unchanged.
	    WorkingSrv.parameters.delParam("description");
	}
								
	if ( WorkingSrv.parameters.getIndexOf("port") != -1 ) {
	    WorkingSrv.parameters.delParam("port");
	}
								
	if ( WorkingSrv.parameters.getIndexOf("desthost") != -1 )   {
	    WorkingSrv.parameters.delParam("desthost");
	}
								
	if ( WorkingSrv.parameters.getIndexOf("destport") != -1 ) {
	    WorkingSrv.parameters.delParam("destport");
	}
								
	if ( WorkingSrv.parameters.getIndexOf("privport") != -1 ) {
	    WorkingSrv.parameters.delParam("privport");
	}
								
								
	String s;
								
	s = tFieldDescription.getText();
	// An empty text field leaves its key absent from the list rather than stored with an empty
	// value.
	if ( ! s.equals("") ) {
	    WorkingSrv.parameters.addParam( new Parameter ("description", s) );
	}
								
								
	if ( ! tFieldPort.getText().equals("") ) {
	    String p = "";
	    p = tFieldPort.getText() + " " + tFieldSource.getText();
	    WorkingSrv.parameters.addParam( new Parameter ("port", p) );
	}
								
	s = tFieldRemotehost.getText();
	if ( ! s.equals("") ) {
	    WorkingSrv.parameters.addParam( new Parameter ("desthost", s) );
	}
								
	s = tFieldRemoteport.getText();
	if ( ! s.equals("") ) {
	    WorkingSrv.parameters.addParam( new Parameter ("destport", s) );
	}
								
								
	// Unlike the text fields, privport is always written, as "on" or "off".
	if ( ckboxReservedPort.getState() ) {
	    WorkingSrv.parameters.addParam( new Parameter ("privport", "on") );
	} else {
	    WorkingSrv.parameters.addParam( new Parameter ("privport", "off") );
	}
    }



    //{{DECLARE_CONTROLS
    //Helper Objects that keep track of the tab order
    TabOrderHandler tabOrderHandlerDialogSybase = new TabOrderHandler();
    //}}

    Panel panelInfoSybase;
    /**
     * The control fields are assigned only in the two-argument constructor and stay null until it
     * runs.
     */
    LabelButton lButtonName;
    /**
     * Disabled in edit mode, so there the name can change only through the config-manager path.
     */
    TextField tFieldPlugname;
    LabelButton lButtonDesc;
    TextField tFieldDescription;
    HorizontalLine hLinePlug2;
    LabelButton lButtonPort;
    /**
     * Port and source are stored together under the single "port" parameter.
     */
    TextField tFieldPort;
    Checkbox ckboxReservedPort;
    LabelButton lButtonSource;
    TextField tFieldSource;
    LabelButton lButtonRemotehost;
    TextField tFieldRemotehost;
    LabelButton lButtonRemoteport;
    TextField tFieldRemoteport;
    Label labelEmptyInfoSybase_2;
    /**
     * Built and laid out but kept hidden.
     */
    Checkbox ckboxForcesourceaddress;
    Label labelEmptyInfoSybase_1;
    HorizontalLine hLinePlug1;
    Button buttonOk;
    Button buttonCancel;
    ImageButton iButtonHelp;
}
