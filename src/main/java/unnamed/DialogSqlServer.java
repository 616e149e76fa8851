/*
 * Builds and runs an AWT dialog that edits one mssql-gw service in a firewall's master service
 * list, either adding a new entry or changing an existing one. The data constructors copy a source
 * service's parameters into a working Service and fill the text fields from it. OK validates the
 * two address fields and the name, then writes the fields back as parameters and adds the entry,
 * replaces it, or deletes and re-adds it in firewall.masterServices. Cancel only sets the result
 * flags. Both buttons then call the DialogClient's dialogClosed and dispose the dialog, so the
 * client reads the flags and the master list after the dialog closes. The two- and three-argument
 * constructors build only the controls and tab order, leaving firewall and client null until a
 * data constructor sets them.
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
import java.util.NoSuchElementException;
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

public class DialogSqlServer extends Dialog
{

    /**
     * Places the controls at absolute positions on the dialog itself. The info panel inside uses
     * GridBagLayout, so the bounds given to its children by reshape are replaced by the grid
     * layout once the panel is laid out.
     */
    public DialogSqlServer(Frame parent, boolean modal)
    {
	super(parent, modal);
	setLayout(null);
	// addNotify creates the native peer first, so insets() returns the real window borders used by
	// the resize and by every reshape below.
	addNotify();
	// The client area is 600 by 405 pixels; adding the insets on each side keeps that area clear
	// of the window borders.
	resize(insets().left + insets().right + 600, insets().top + insets().bottom + 405);
	setFont(new Font("Dialog", Font.PLAIN, 10));
	setBackground(new Color(0xffdead));
	//{{INIT_CONTROLS
	GridBagConstraints gridBagConstraints;
		// The panel's grid rows are name, description, a rule, port with the reserved-port
		// checkbox, source address, remote host and remote port, followed by two filler rows.
		panelInfoSqlServer = new Panel();
		GridBagLayout panelInfoSqlServerLayout = new GridBagLayout();
		panelInfoSqlServer.setLayout(panelInfoSqlServerLayout);
		panelInfoSqlServer.reshape(insets().left + 21,insets().top + 12,564,320);
		add(panelInfoSqlServer);
		lButtonName = new LabelButton();
		lButtonName.reshape(0,7,49,23);
		lButtonName.setForeground(new Color(0x4080));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0,0,0,0);
		panelInfoSqlServerLayout.setConstraints(lButtonName, gridBagConstraints);
		panelInfoSqlServer.add(lButtonName);
		lButtonName.setText("Name ");
		lButtonName.setBevelStyle(3);
		lButtonName.setAlignStyle(0);
		lButtonName.setBorderIndent(1);
		lButtonName.setTextColor(new Color(0x4080));
		tFieldPlugname = new TextField(25);
		tFieldPlugname.reshape(103,8,20,21);
		tFieldPlugname.setBackground(new Color(0xffffff));
		gridBagConstraints = new GridBagConstraints();
		// REMAINDER ends the grid row after this field, so the next label starts a new row.
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0,0,0,0);
		panelInfoSqlServerLayout.setConstraints(tFieldPlugname, gridBagConstraints);
		panelInfoSqlServer.add(tFieldPlugname);
		lButtonDesc = new LabelButton();
		lButtonDesc.reshape(0,40,71,23);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0,0,0,0);
		panelInfoSqlServerLayout.setConstraints(lButtonDesc, gridBagConstraints);
		panelInfoSqlServer.add(lButtonDesc);
		lButtonDesc.setText("Description");
		lButtonDesc.setBevelStyle(3);
		lButtonDesc.setAlignStyle(0);
		lButtonDesc.setBorderIndent(1);
		lButtonDesc.setTextColor(new Color(0x4080));
		tFieldDescription = new TextField(65);
		tFieldDescription.reshape(103,41,20,21);
		tFieldDescription.setBackground(new Color(0xffffff));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0,0,0,0);
		panelInfoSqlServerLayout.setConstraints(tFieldDescription, gridBagConstraints);
		panelInfoSqlServer.add(tFieldDescription);
		hLinePlug2 = new HorizontalLine();
		hLinePlug2.reshape(0,73,563,2);
		hLinePlug2.setForeground(new Color(0x759dd9));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints.insets = new Insets(0,0,0,0);
		panelInfoSqlServerLayout.setConstraints(hLinePlug2, gridBagConstraints);
		panelInfoSqlServer.add(hLinePlug2);
		hLinePlug2.setFillColor(new Color(0x759dd9));
		lButtonPort = new LabelButton();
		lButtonPort.reshape(0,85,37,23);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0,0,0,0);
		panelInfoSqlServerLayout.setConstraints(lButtonPort, gridBagConstraints);
		panelInfoSqlServer.add(lButtonPort);
		lButtonPort.setText("Port");
		lButtonPort.setBevelStyle(3);
		lButtonPort.setAlignStyle(0);
		lButtonPort.setBorderIndent(1);
		lButtonPort.setTextColor(new Color(0x4080));
		tFieldPort = new TextField(7);
		tFieldPort.reshape(103,86,20,21);
		tFieldPort.setBackground(new Color(0xffffff));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0,0,0,0);
		panelInfoSqlServerLayout.setConstraints(tFieldPort, gridBagConstraints);
		panelInfoSqlServer.add(tFieldPort);
		ckboxReservedPort = new Checkbox("Use a reserved Port");
		ckboxReservedPort.reshape(135,86,124,21);
		ckboxReservedPort.setForeground(new Color(0x4080));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		// Weight 25 against 1 gives this last column most of the row's spare width, and the west
		// anchor keeps the checkbox next to the port field.
		gridBagConstraints.weightx = 25.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0,0,0,0);
		panelInfoSqlServerLayout.setConstraints(ckboxReservedPort, gridBagConstraints);
		panelInfoSqlServer.add(ckboxReservedPort);
		lButtonSource = new LabelButton();
		lButtonSource.reshape(0,118,93,23);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0,0,0,0);
		panelInfoSqlServerLayout.setConstraints(lButtonSource, gridBagConstraints);
		panelInfoSqlServer.add(lButtonSource);
		lButtonSource.setText("Source Address");
		lButtonSource.setBevelStyle(3);
		lButtonSource.setAlignStyle(0);
		lButtonSource.setBorderIndent(1);
		lButtonSource.setTextColor(new Color(0x4080));
		tFieldSource = new TextField(20);
		tFieldSource.reshape(103,119,20,21);
		tFieldSource.setBackground(new Color(0xffffff));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0,0,0,0);
		panelInfoSqlServerLayout.setConstraints(tFieldSource, gridBagConstraints);
		panelInfoSqlServer.add(tFieldSource);
		lButtonRemotehost = new LabelButton();
		lButtonRemotehost.reshape(0,151,80,23);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0,0,0,0);
		panelInfoSqlServerLayout.setConstraints(lButtonRemotehost, gridBagConstraints);
		panelInfoSqlServer.add(lButtonRemotehost);
		lButtonRemotehost.setText("Remote Host");
		lButtonRemotehost.setBevelStyle(3);
		lButtonRemotehost.setAlignStyle(0);
		lButtonRemotehost.setBorderIndent(1);
		lButtonRemotehost.setTextColor(new Color(0x4080));
		tFieldRemotehost = new TextField(20);
		tFieldRemotehost.reshape(103,152,20,21);
		tFieldRemotehost.setBackground(new Color(0xffffff));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0,0,0,0);
		panelInfoSqlServerLayout.setConstraints(tFieldRemotehost, gridBagConstraints);
		panelInfoSqlServer.add(tFieldRemotehost);
		lButtonRemoteport = new LabelButton();
		lButtonRemoteport.reshape(0,184,77,23);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0,0,0,0);
		panelInfoSqlServerLayout.setConstraints(lButtonRemoteport, gridBagConstraints);
		panelInfoSqlServer.add(lButtonRemoteport);
		lButtonRemoteport.setText("Remote Port");
		lButtonRemoteport.setBevelStyle(3);
		lButtonRemoteport.setAlignStyle(0);
		lButtonRemoteport.setBorderIndent(1);
		lButtonRemoteport.setTextColor(new Color(0x4080));
		tFieldRemoteport = new TextField(7);
		tFieldRemoteport.reshape(103,185,20,21);
		tFieldRemoteport.setBackground(new Color(0xffffff));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0,0,0,0);
		panelInfoSqlServerLayout.setConstraints(tFieldRemoteport, gridBagConstraints);
		panelInfoSqlServer.add(tFieldRemoteport);
		labelEmptyInfoSqlServer_2 = new Label("");
		labelEmptyInfoSqlServer_2.reshape(44,217,14,21);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0,0,0,0);
		panelInfoSqlServerLayout.setConstraints(labelEmptyInfoSqlServer_2, gridBagConstraints);
		panelInfoSqlServer.add(labelEmptyInfoSqlServer_2);
		ckboxForcesourceaddress = new Checkbox("Use IP of originating host as source");
		ckboxForcesourceaddress.hide();
		ckboxForcesourceaddress.reshape(103,217,197,21);
		ckboxForcesourceaddress.setForeground(new Color(0x4080));
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.anchor = GridBagConstraints.WEST;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0,0,0,0);
		panelInfoSqlServerLayout.setConstraints(ckboxForcesourceaddress, gridBagConstraints);
		panelInfoSqlServer.add(ckboxForcesourceaddress);
		labelEmptyInfoSqlServer_1 = new Label("");
		labelEmptyInfoSqlServer_1.reshape(274,269,14,21);
		gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridwidth = GridBagConstraints.REMAINDER;
		gridBagConstraints.weightx = 1.0;
		// weighty 5 gives this empty bottom row most of the spare height, which pushes the filled
		// rows toward the top of the panel.
		gridBagConstraints.weighty = 5.0;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0,0,0,0);
		panelInfoSqlServerLayout.setConstraints(labelEmptyInfoSqlServer_1, gridBagConstraints);
		panelInfoSqlServer.add(labelEmptyInfoSqlServer_1);
		hLinePlug1 = new HorizontalLine();
		// The rule, OK, Cancel and help controls sit on the dialog itself below the panel, not in
		// the grid.
		hLinePlug1.reshape(insets().left + 24,insets().top + 345,569,2);
		add(hLinePlug1);
		buttonOk = new Button("OK");
		buttonOk.reshape(insets().left + 387,insets().top + 351,80,22);
		buttonOk.setForeground(new Color(0x0));
		buttonOk.setBackground(new Color(0xc0c0c0));
		add(buttonOk);
		buttonCancel = new Button("Cancel");
		buttonCancel.reshape(insets().left + 474,insets().top + 351,80,22);
		buttonCancel.setForeground(new Color(0x0));
		buttonCancel.setBackground(new Color(0xc0c0c0));
		add(buttonCancel);
		iButtonHelp = new ImageButton();
		iButtonHelp.reshape(insets().left + 561,insets().top + 351,22,22);
		add(iButtonHelp);
		// A malformed URL is swallowed, so the help button is still added but shows no image.
		try { iButtonHelp.setImageURL(RelativeURL.getURL("images/helpq.gif"));} catch (MalformedURLException m){};
		//}}
	this.setTitle("Plug Configuration Screen ");
    }

    /**
     * Registers the editable fields and both buttons with the tab order handler, top to bottom,
     * and handleEvent passes key presses to it. The help button is not in this cycle.
     */
    public DialogSqlServer(Frame parent, String title, boolean modal)
    {
	this(parent, modal);
	this.setTitle(title);

	tabOrderHandlerDialogSqlServer.addComponent(tFieldPlugname);
	tabOrderHandlerDialogSqlServer.addComponent(tFieldDescription);
	tabOrderHandlerDialogSqlServer.addComponent(tFieldPort);
	tabOrderHandlerDialogSqlServer.addComponent(ckboxReservedPort);
	tabOrderHandlerDialogSqlServer.addComponent(tFieldSource);
	tabOrderHandlerDialogSqlServer.addComponent(tFieldRemotehost);
	tabOrderHandlerDialogSqlServer.addComponent(tFieldRemoteport);
	tabOrderHandlerDialogSqlServer.addComponent(buttonOk);
	tabOrderHandlerDialogSqlServer.addComponent(buttonCancel);
    }

    public DialogSqlServer(Frame fw, String title, boolean modal,DialogClient theClient, Firewall thefirewall)
    {
	this(fw,title,modal);
	this.firewall = thefirewall;
	setClient(theClient);
	this.AddClicked = true;  //Indicates this is an Add
	this.OrigSrv = null;
	// The working copy starts with an empty custom name, so the name field opens blank and the
	// user must type a name.
	this.WorkingSrv = new Service("mssql-gw","");
	// Parameters come from the template service named mssql-gw in the master list, so a new entry
	// starts with its default values.
	initServiceFields(this.firewall.masterServices.getService("mssql-gw"));  // init fields with .def params
    }

    public DialogSqlServer(Frame fw, String title, boolean modal,DialogClient theClient, Firewall thefirewall, Service orig)
    {
	this(fw,title,modal);
	this.firewall = thefirewall;
	setClient(theClient);
	this.AddClicked = false;
	this.OrigSrv = orig;
	// Keeps the original's name, so a save that does not rename replaces the original in place.
	this.WorkingSrv = new Service("mssql-gw",orig.nameCustom);
	initServiceFields(orig);  // init fields with Orig's params
	// With the name field disabled, its text stays equal to OrigSrv.nameCustom. OK therefore skips
	// the duplicate check, and the save replaces the original entry.
	tFieldPlugname.disable();
    }

    // Starts from an existing service's params, but the result is added as a new service
    public DialogSqlServer(Frame fw, String title, boolean modal,DialogClient theClient, Firewall thefirewall, Service orig, boolean unsplit)
    {
	this(fw,title,modal);
	this.firewall = thefirewall;
	setClient(theClient);
	// Add mode with the original's name filled in. If that name is already in masterServices, OK
	// reports a duplicate until the user types a different name.
	this.AddClicked = true;
	this.OrigSrv = orig;
	this.WorkingSrv = new Service("mssql-gw",orig.nameCustom);
	initServiceFields(orig);  // init fields with Orig's params
    }


    private void setClient(DialogClient client)
    {
	this.client = client;
    }

    
    /**
     * Centres the dialog over its parent before showing it. With the parent at x 100 and width
     * 800, and the dialog 610 wide, x becomes 100 + (800 - 610) / 2 = 195, using integer division.
     */
    public synchronized void show()
    {
	Rectangle r = getParent().bounds();
	Rectangle r1 = this.bounds();
    
	this.move(r.x + (r.width - r1.width) / 2, r.y + (r.height - r1.height) / 2);
        // Focus is requested before super.show because, for a modal dialog, that call does not
        // return until the dialog is closed.
        tFieldPlugname.requestFocus();	
	super.show();
    }
    
    public boolean handleEvent(Event event)
    {
	// Closing from the window frame hides and disposes the dialog without calling dialogClosed, so
	// the client is not notified and both result flags stay false.
	if (event.id == Event.WINDOW_DESTROY) {
	    hide();		// Hide dialog
	    dispose();		// Free dialog resources
	    return true;
	}

	// The tab order handler sees every key press first. When it reports the key as handled, none
	// of the Enter checks below are reached.
	if (event.id == Event.KEY_PRESS &&
	    tabOrderHandlerDialogSqlServer.keyPressed(event) == true)
	{
	    return true;
	}

	//{{HANDLE_EVENT
	if (event.target == buttonOk && (event.id == Event.ACTION_EVENT)) {
	    buttonOk_Clicked(event);
	    return true;
	}
	// Enter on a focused button acts the same as a click.
	if (event.target == buttonOk && event.id == Event.KEY_PRESS && event.key == Event.ENTER) {
	    buttonOk_Clicked(event);
	    return true;
	}
	if (event.target == buttonCancel && (event.id == Event.ACTION_EVENT)) {
	    buttonCancel_Clicked(event);
	    return true;
	}
	if (event.target == buttonCancel && event.id == Event.KEY_PRESS && event.key == Event.ENTER) {
	    buttonCancel_Clicked(event);
	    return true;
	}
	if (event.target == iButtonHelp && (event.id == Event.ACTION_EVENT)) {
	    firewall.upperApplet.showHelp("services/sqlserver-am.html"); // show the help for sqlserver-am tis plug
	    return true;	
	}
	if (event.target == iButtonHelp && (event.id == Event.KEY_PRESS && event.key == Event.ENTER)) {
	    firewall.upperApplet.showHelp("services/sqlserver-am.html"); // show the help for sqlserver-am tis plug
	    return true;
	}
	//}}

	return super.handleEvent(event);
    }

    /**
     * Cancel leaves the master service list and the working copy's changes unsaved.
     */
    void buttonCancel_Clicked(Event event)
    {
	this.hide();
	// The flags are set before dialogClosed so the client reads the Cancel result when it is
	// notified.
	this.okSqlServerServicesClicked = false;
	this.cancelSqlServerServicesClicked = true;
	client.dialogClosed(this);	// register with client/parent
	dispose();
    }

    /**
     * Validation runs in this order: source address, remote host, then name. The first failure
     * shows an error and returns, leaving the dialog open and nothing saved.
     */
    void buttonOk_Clicked(Event event)
    {
	// validate the 2 IP fields src,remotehost
	IP ip1 = new IP(tFieldSource.getText());
	if (ip1.validIP() != true) {
	   new ErrorDialog((Frame)getParent(), GauntletGUIErrors.ERR_INVALIDIP);
	   return;
	}
	IP ip2 = new IP(tFieldRemotehost.getText());
	if (ip2.validIP() != true) {
	   new ErrorDialog((Frame)getParent(), GauntletGUIErrors.ERR_INVALIDIP);
	   return;
	}
	// The duplicate name check runs when adding or renaming; getService is expected to return a service
	// whose nameCustom is "noServiceName" when no service has the typed name, and any other name
	// means it is already taken.
	if ((AddClicked == true || !tFieldPlugname.getText().equals(OrigSrv.nameCustom)) && !firewall.masterServices.getService(tFieldPlugname.getText()).nameCustom.equals("noServiceName")) {
	   new ErrorDialog((Frame)getParent(), GauntletGUIErrors.ERR_DUPLCONFIGNAME);
	   return;
	} else if (tFieldPlugname.getText().equals("")) {
	   // This branch is reached only after the duplicate test passes, so an empty name gets this
	   // error only when the lookup of the empty name found no taken entry.
	   new ErrorDialog((Frame)getParent(), GauntletGUIErrors.ERR_BLANKCONFIGNAME);
	   return;
	}
	// The dialog is hidden and the flags set before saving. saveServiceFields runs before
	// dialogClosed, so the client sees the updated master list when notified.
	hide();
	this.okSqlServerServicesClicked = true;
	this.cancelSqlServerServicesClicked = false;
	saveServiceFields();
	client.dialogClosed(this);
	dispose();
    }

    
    /**
     * Copies the source's parameter Vector with clone, giving WorkingSrv its own list; later
     * deletes and adds on it leave the source's list as it was, though both lists hold the same
     * Parameter objects. When the source list is null, the working list stays as the Service
     * constructor made it.
     */
    private void initServiceFields(Service srv)
    {
	if (srv.parameters.list != null) {
	    WorkingSrv.parameters.list = (Vector)srv.parameters.list.clone();
	}
	// The name field shows the working copy's custom name, which is empty in plain Add mode.
	tFieldPlugname.setText(WorkingSrv.nameCustom);
	this.initParams();
    }

    /**
     * Fills each field from the working copy's parameters. The local port and source address both
     * come from the single combined port parameter.
     */
    private void initParams()
    {
	// Handle Description -only 1 Param
	tFieldDescription.setText(WorkingSrv.parameters.getValue("description"));

	// Remote port and remote host are copied exactly as stored, with no parsing.
	tFieldRemoteport.setText(WorkingSrv.parameters.getValue("destport"));

	tFieldRemotehost.setText(WorkingSrv.parameters.getValue("desthost"));
	    
	// Only the exact value on checks the box; any other value clears it.
	if (WorkingSrv.parameters.getValue("privport").equals("on")) {
	    ckboxReservedPort.setState(true);
	} else {
	    ckboxReservedPort.setState(false);
	}
	
	// Handle Port param - holds port and source address in 1 Param so have to split it into tokens
	String param = "";
	param = WorkingSrv.parameters.getValue("port");
	// space char separated
	if (! param.equals("")) {
	    try {
		StringTokenizer tParam = new StringTokenizer(param," ");
		String portstr = tParam.nextToken();
		tFieldPort.setText(portstr);
		String srcIP = tParam.nextToken(); 
		tFieldSource.setText(srcIP);
	    } catch (NoSuchElementException ne) {  // in case there's only 1
		System.out.println("Dialog SQL Server Error: Port string doesn't have both port and source:"+param);
	    }
	}
    }
    

    /**
     * The name is read from the field at save time, so in Add mode and after a rename the entry is
     * stored under the typed name.
     */
    private void saveServiceFields()
    {
	String srv_NameCustom = tFieldPlugname.getText();
	WorkingSrv.nameTIS = "mssql-gw";
	WorkingSrv.nameCustom = srv_NameCustom;
	if (AddClicked == true) {
	    saveParams();
	    firewall.masterServices.addService(WorkingSrv);
	} else {
	    saveParams();
	    // The same name replaces the entry in place. A new name deletes the original entry by its
	    // old name and then adds the working copy, so the list does not hold both.
	    if (srv_NameCustom.equals(OrigSrv.nameCustom)) {
		firewall.masterServices.replaceService(srv_NameCustom,WorkingSrv);
	    } else {
		firewall.masterServices.delService(OrigSrv.nameCustom);  // del orig
		firewall.masterServices.addService(WorkingSrv);
	    }
	}
    }

    /**
     * Removes each of the five keys this dialog writes, then re-adds only the non-empty fields.
     * Clearing a field therefore drops its parameter, while other parameters copied from the
     * source are kept.
     */
    private void saveParams()
    {
	// delete all current params for service so none are duplicated
	if (WorkingSrv.parameters.getIndexOf("description") != -1) WorkingSrv.parameters.delParam("description");
	if (WorkingSrv.parameters.getIndexOf("port") != -1) WorkingSrv.parameters.delParam("port");
	if (WorkingSrv.parameters.getIndexOf("desthost") != -1) WorkingSrv.parameters.delParam("desthost");
	if (WorkingSrv.parameters.getIndexOf("destport") != -1) WorkingSrv.parameters.delParam("destport");
	if (WorkingSrv.parameters.getIndexOf("privport") != -1) WorkingSrv.parameters.delParam("privport");

	// Handle Description -only 1 Param
	String desc = tFieldDescription.getText();
	if (! desc.equals("")) {
	    WorkingSrv.parameters.addParam(new Parameter("description",desc));
	}

	// Handle Port param - port and source address are joined into 1 space separated Param
	String param = "";
	if (! tFieldPort.getText().equals("")) {  // only stored when a port is given
	    param = tFieldPort.getText() + " " + tFieldSource.getText();
	    WorkingSrv.parameters.addParam(new Parameter("port",param));
	}
	String rhost = tFieldRemotehost.getText();
	if (! rhost.equals("")) {
	    WorkingSrv.parameters.addParam(new Parameter("desthost",rhost));
	}
	String rport = tFieldRemoteport.getText();
	if (! rport.equals("")) {
	    WorkingSrv.parameters.addParam(new Parameter("destport",rport));
	}
	    
	// Unlike the other keys, privport is written on every save, as either on or off.
	if (ckboxReservedPort.getState() == true) {
	    WorkingSrv.parameters.addParam(new Parameter("privport","on"));
	}  else {
	    WorkingSrv.parameters.addParam(new Parameter("privport","off"));
	}
    }

    boolean okSqlServerServicesClicked = false;	// true if OK was clicked to close the dialog
    boolean cancelSqlServerServicesClicked = false;	// true if Cancel was clicked to close the dialog
    /**
     * Filled by the titled constructor and given each key press by handleEvent.
     */
    TabOrderHandler tabOrderHandlerDialogSqlServer = new TabOrderHandler();

    //{{DECLARE_CONTROLS
    Panel panelInfoSqlServer;
    LabelButton lButtonName;
    TextField tFieldPlugname;
    LabelButton lButtonDesc;
    TextField tFieldDescription;
    HorizontalLine hLinePlug2;
    LabelButton lButtonPort;
    TextField tFieldPort;
    Checkbox ckboxReservedPort;
    LabelButton lButtonSource;
    TextField tFieldSource;
    LabelButton lButtonRemotehost;
    TextField tFieldRemotehost;
    LabelButton lButtonRemoteport;
    TextField tFieldRemoteport;
    Label labelEmptyInfoSqlServer_2;
    Checkbox ckboxForcesourceaddress;
    Label labelEmptyInfoSqlServer_1;
    HorizontalLine hLinePlug1;
    Button buttonOk;
    Button buttonCancel;
    ImageButton iButtonHelp;
    //}}



    DialogClient client;
    Service WorkingSrv;  // A local Working copy 
    Service OrigSrv;  // For Edits so don't edit the masterService unless user clicks Ok and succeeds at validation
    Firewall firewall;  // so this can access masterServices on OK
    /**
     * Static, so one value is shared by every instance of this dialog. The data constructors set
     * it, and buttonOk_Clicked and saveServiceFields read it to choose between adding and editing.
     */
    public static boolean AddClicked;
}
