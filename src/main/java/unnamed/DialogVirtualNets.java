/*
 * Edits one virtual network entry, a name plus an address stored as "ip:mask", and files it in
 * either the firewall's trusted or private virtual-net list. The constructors build a
 * fixed-position dialog whose input fields sit in a GridBagLayout panel. The add-mode constructor
 * preselects Trusted, while the modify-mode constructors copy an existing NetworkElement into the
 * fields through initDataFields. handleEvent routes OK, Cancel and Help, by mouse or by keyboard.
 * OK validates the text, then saveDataFields checks both lists for duplicates and adds, updates or
 * moves the element. After a successful OK or a Cancel, the dialog sets its flag, notifies the
 * DialogClient and disposes itself.
 */
package unnamed;

import java.awt.CheckboxGroup;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Rectangle;
import java.awt.TextField;
import java.util.StringTokenizer;

import symantec.itools.awt.BorderPanel;
import symantec.itools.awt.Label3D;
import symantec.itools.awt.shape.HorizontalLine;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.gui.GauntletGUIErrors;
import tis.gauntlet.gui.NetworkElement;
import tis.gauntlet.util.DialogClient;
import tis.gauntlet.util.ErrorDialog;
import tis.gauntlet.util.IP;
import tis.gauntlet.util.TabOrderHandler;

public class DialogVirtualNets extends Dialog {

    // Constructor 1
    public  DialogVirtualNets(Frame parent, boolean modal) {
	// The dialog uses no layout manager, and addNotify creates the peer first so that insets()
	// returns the real border sizes. The resize then gives a client area of 530x405 plus the
	// window frame.
	super(parent,modal);
	setLayout(null);
	addNotify();
	resize(insets().left + insets().right + 530, insets().top + insets().bottom + 405);
	setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
	setBackground(new java.awt.Color(13296127));
	hLineActions = new HorizontalLine();
	// Top-level components are positioned absolutely, offset by the insets so that coordinates
	// count from inside the border.
	hLineActions.reshape(insets().left + 15, insets().top + 345, 505, 2);
	add(hLineActions);
	buttonOk = new java.awt.Button("OK");
	buttonOk.reshape(insets().left + 320, insets().top + 350, 80, 22);
	buttonOk.setForeground(new java.awt.Color(0));
	buttonOk.setBackground(new java.awt.Color(12632256));
	add(buttonOk);
	buttonCancel = new java.awt.Button("Cancel");
	buttonCancel.reshape(insets().left + 405, insets().top + 350, 80, 22);
	buttonCancel.setForeground(new java.awt.Color(0));
	buttonCancel.setBackground(new java.awt.Color(12632256));
	add(buttonCancel);
	iButtonHelp = new symantec.itools.awt.ImageButton();
	iButtonHelp.reshape(insets().left + 490, insets().top + 350, 22, 22);
	iButtonHelp.setForeground(new java.awt.Color(0));
	iButtonHelp.setBackground(new java.awt.Color(12632256));
	add(iButtonHelp);
	try { iButtonHelp.setImageURL(symantec.itools.net.RelativeURL.getURL("images/helpq.gif")); } catch (java.net.MalformedURLException e) {}
	bPanelPeerNets = new BorderPanel();
	GridBagLayout gbl = new GridBagLayout();
	bPanelPeerNets.setLayout(gbl);
	// Because the panel uses GridBagLayout, the reshape calls on its children give only initial
	// bounds, and the constraints below decide where each child ends up once the panel is laid
	// out.
	bPanelPeerNets.reshape(insets().left + 26, insets().top + 55, 473, 224);
	add(bPanelPeerNets);
	{
	    l3DName = new Label3D();
	    l3DName.reshape(63,41,87,23);
	    // In the panel grid, column 1 holds the labels and columns 2 to 5 hold the inputs. Row 1
	    // is the name, row 3 is the IP and netmask, and rows 5 and 7 are the two radio buttons.
	    GridBagConstraints gbc = new GridBagConstraints();
	    gbc.gridx = 1;
	    gbc.gridy = 1;
	    gbc.weightx = 1.0;
	    gbc.weighty = 1.0;
	    gbc.anchor = GridBagConstraints.WEST;
	    gbc.fill = GridBagConstraints.NONE;
	    gbc.insets = new java.awt.Insets(0, 0, 0, 0);
	    gbl.setConstraints(l3DName, gbc);
	    bPanelPeerNets.add(l3DName);
	    l3DName.setAlignStyle(2);
	    l3DName.setBevelStyle(3);
	    l3DName.setTextColor(new java.awt.Color(16512));
	    l3DName.setText("Network Name");
	}
	{
	    tFieldName = new TextField();
	    tFieldName.reshape(150,42,239,21);
	    tFieldName.setBackground(new java.awt.Color(16777215));
	    GridBagConstraints gbc = new GridBagConstraints();
	    gbc.gridx = 2;
	    gbc.gridy = 1;
	    // A gridwidth of 4 spans columns 2 to 5, so the name field is as wide as the IP field,
	    // netmask label and netmask field together in row 3.
	    gbc.gridwidth = 4;
	    gbc.weightx = 1.0;
	    gbc.weighty = 1.0;
	    gbc.fill = GridBagConstraints.HORIZONTAL;
	    gbc.insets = new java.awt.Insets(0, 0, 0, 0);
	    gbl.setConstraints(tFieldName, gbc);
	    bPanelPeerNets.add(tFieldName);
	}
	{
	    tFieldIP = new TextField();
	    tFieldIP.reshape(150,109,79,21);
	    tFieldIP.setBackground(new java.awt.Color(16777215));
	    GridBagConstraints gbc = new GridBagConstraints();
	    gbc.gridx = 2;
	    gbc.gridy = 3;
	    gbc.weightx = 1.0;
	    gbc.weighty = 1.0;
	    gbc.fill = GridBagConstraints.HORIZONTAL;
	    gbc.insets = new java.awt.Insets(0, 0, 0, 0);
	    gbl.setConstraints(tFieldIP, gbc);
	    bPanelPeerNets.add(tFieldIP);
	}
	{  
	    l3DMask = new Label3D();
	    l3DMask.reshape(253,108,42,23);
	    GridBagConstraints gbc = new GridBagConstraints();
	    gbc.gridx = 4;
	    gbc.gridy = 3;
	    gbc.weightx = 1.0;
	    gbc.weighty = 1.0;
	    gbc.fill = GridBagConstraints.NONE;
	    gbc.insets = new java.awt.Insets(0, 0, 0, 0);
	    gbl.setConstraints(l3DMask, gbc);
	    bPanelPeerNets.add(l3DMask);
	    l3DMask.setBevelStyle(3);
	    l3DMask.setTextColor(new java.awt.Color(16512));
	    l3DMask.setText("Netmask");
	}
	{
	    tFieldMask = new TextField();
	    tFieldMask.reshape(320,109,69,21);
	    tFieldMask.setBackground(new java.awt.Color(16777215));
	    GridBagConstraints gbc = new GridBagConstraints();
	    gbc.gridx = 5;
	    gbc.gridy = 3;
	    gbc.weightx = 1.0;
	    gbc.weighty = 1.0;
	    gbc.fill = GridBagConstraints.HORIZONTAL;
	    gbc.insets = new java.awt.Insets(0, 0, 0, 0);
	    gbl.setConstraints(tFieldMask, gbc);
	    bPanelPeerNets.add(tFieldMask);
	}
	{
	    // This empty label occupies column 6 and row 0 so that the weighted grid keeps a margin to
	    // the right of and above the inputs.
	    labelSpacer1PCX = new java.awt.Label("");
	    labelSpacer1PCX.reshape(413,7,14,21);
	    GridBagConstraints gbc = new GridBagConstraints();
	    gbc.gridx = 6;
	    gbc.gridy = 0;
	    gbc.weightx = 1.0;
	    gbc.weighty = 1.0;
	    gbc.fill = GridBagConstraints.NONE;
	    gbc.insets = new java.awt.Insets(0, 0, 0, 0);
	    gbl.setConstraints(labelSpacer1PCX, gbc);
	    bPanelPeerNets.add(labelSpacer1PCX);
	}
	{
	    // invisible labels to put a space between options
	    labelSpacer2PCX = new java.awt.Label("");
	    labelSpacer2PCX.reshape(24,76,14,21);
	    GridBagConstraints gbc = new GridBagConstraints();
	    gbc.gridx = 0;
	    gbc.gridy = 2;
	    gbc.weightx = 1.0;
	    // A weighty of .8 makes the gap in row 2 take slightly less extra height than the rows
	    // weighted 1.0.
	    gbc.weighty = .8;
	    gbc.fill = GridBagConstraints.NONE;
	    gbc.insets = new java.awt.Insets(0, 0, 0, 0);
	    gbl.setConstraints(labelSpacer2PCX, gbc);
	    bPanelPeerNets.add(labelSpacer2PCX);
	}
	{
	    // Both radio buttons share Group1, so selecting one clears the other. Both start
	    // unselected, and constructors 3 to 5 choose one; with neither chosen, saving treats the
	    // entry as private.
	    Group1 = new CheckboxGroup();
	    rButtonPrivate = new NewCheckbox("Private", Group1, false);
	    rButtonPrivate.reshape(150,171,30,21);
	    GridBagConstraints gbc = new GridBagConstraints();
	    gbc.gridx = 2;
	    gbc.gridy = 7;
	    gbc.weightx = 1.0;
	    // The radio rows get half weight so they stay closer together than the text rows above
	    // them.
	    gbc.weighty = .5;
	    gbc.anchor = GridBagConstraints.WEST;
	    gbc.fill = GridBagConstraints.NONE;
	    gbc.insets = new java.awt.Insets(0, 0, 0, 0);
	    gbl.setConstraints(rButtonPrivate, gbc);
	    bPanelPeerNets.add(rButtonPrivate);
	    rButtonTrusted = new NewCheckbox("Trusted", Group1, false);
	    rButtonTrusted.reshape(150,142,30,21);
	    GridBagConstraints gbc2 = new GridBagConstraints();
	    gbc2.gridx = 2;
	    gbc2.gridy = 5;
	    gbc2.weightx = 1.0;
	    gbc2.weighty = .5;
	    gbc2.anchor = GridBagConstraints.WEST;
	    gbc2.fill = GridBagConstraints.NONE;
	    gbc2.insets = new java.awt.Insets(0, 0, 0, 0);
	    gbl.setConstraints(rButtonTrusted, gbc2);
	    bPanelPeerNets.add(rButtonTrusted);
	}
	{  
	    l3DNetwork = new Label3D();
	    l3DNetwork.reshape(63,108,69,23);
	    GridBagConstraints gbc = new GridBagConstraints();
	    gbc.gridx = 1;
	    gbc.gridy = 3;
	    gbc.weightx = 1.0;
	    gbc.weighty = 1.0;
	    gbc.anchor = GridBagConstraints.WEST;
	    gbc.fill = GridBagConstraints.NONE;
	    gbc.insets = new java.awt.Insets(0, 0, 0, 0);
	    gbl.setConstraints(l3DNetwork, gbc);
	    bPanelPeerNets.add(l3DNetwork);
	    l3DNetwork.setAlignStyle(2);
	    l3DNetwork.setBevelStyle(3);
	    l3DNetwork.setTextColor(new java.awt.Color(16512));
	    l3DNetwork.setText("IP Address");
	}
	{
	    // label3D1 and label3D2 have empty text and fill column 1 in rows 5 and 7, keeping the
	    // radio buttons aligned under the input column.
	    label3D1 = new Label3D();
	    label3D1.reshape(63,141,54,23);
	    GridBagConstraints gbc = new GridBagConstraints();
	    gbc.gridx = 1;
	    gbc.gridy = 5;
	    gbc.weightx = 1.0;
	    gbc.weighty = .5;
	    gbc.anchor = GridBagConstraints.WEST;
	    gbc.fill = GridBagConstraints.NONE;
	    gbc.insets = new java.awt.Insets(0, 0, 0, 0);
	    gbl.setConstraints(label3D1, gbc);
	    bPanelPeerNets.add(label3D1);
	    label3D1.setAlignStyle(2);
	    label3D1.setBevelStyle(3);
	    label3D1.setTextColor(new java.awt.Color(16512));
	    label3D1.setText("");    
	}
	{
	    label3D2 = new Label3D();
	    label3D2.reshape(63,170,50,23);
	    GridBagConstraints gbc = new GridBagConstraints();
	    gbc.gridx = 1;
	    gbc.gridy = 7;
	    gbc.weightx = 1.0;
	    gbc.weighty = .5;
	    gbc.anchor = GridBagConstraints.WEST;
	    gbc.fill = GridBagConstraints.NONE;
	    gbc.insets = new java.awt.Insets(0, 0, 0, 0);
	    gbl.setConstraints(label3D2, gbc);
	    bPanelPeerNets.add(label3D2);
	    label3D2.setAlignStyle(2);
	    label3D2.setBevelStyle(3);
	    label3D2.setTextColor(new java.awt.Color(16512));
	    label3D2.setText("");     
	}
	// Constructor 2 replaces this title with the one supplied by the caller.
	setTitle("DialogPeers");

	// Tab cycling follows the order of these calls: name, IP, mask, OK, Cancel, Help. The radio
	// buttons are not part of the cycle.
	tabOrderHandler.addComponent(tFieldName);
	tabOrderHandler.addComponent(tFieldIP);
	tabOrderHandler.addComponent(tFieldMask);
	tabOrderHandler.addComponent(buttonOk);
	tabOrderHandler.addComponent(buttonCancel);
	tabOrderHandler.addComponent(iButtonHelp);
    }

    // Constructor 2
    public  DialogVirtualNets(Frame parent, String title, boolean modal) {
	this(parent, modal);
	setTitle(title);
    }

    // Constructor 3 -- add mode 
    public  DialogVirtualNets(Frame parent, String title, boolean modal, DialogClient client,
			      Firewall firewall) {
	// Add mode leaves modVirtualNet null, which sends saveDataFields down its create-new branch.
	this(parent, title, modal);
	this.firewall = firewall;
	setClient(client);
	rButtonTrusted.setState(true);
    }


    // Constructor 4: Modify mode; isTrustedVirtualNet = true => virtualnet is trusted
    //                             isTrustedVirtualNet = false => virtualnet is private
    public  DialogVirtualNets(Frame parent, String title, boolean modal, DialogClient client,
			      Firewall firewall, NetworkElement modVirtualNet,
			      boolean isTrustedVirtualNet) {
	// Modify mode must set modVirtualNet and isTrustedVirtualNet before initDataFields, which
	// reads both.
	this(parent, title, modal);
	this.firewall  = firewall;
	setClient(client);
	this.modVirtualNet = modVirtualNet;
	this.isTrustedVirtualNet = isTrustedVirtualNet;
	initDataFields();
    }

    // Constructor 5: fields are filled from modVirtualNet, but saving adds a new entry
    public  DialogVirtualNets(Frame parent, String title, boolean modal, DialogClient client,
			      Firewall firewall, NetworkElement modVirtualNet,
			      boolean isTrustedVirtualNet, boolean readOnly) {
	// Sets isTrustedVirtualNet so initDataFields selects the matching radio button.
	this(parent, title, modal);
	this.firewall  = firewall;
	setClient(client);
	this.modVirtualNet = modVirtualNet;
	this.isTrustedVirtualNet = isTrustedVirtualNet;
	initDataFields();

	// not in modify mode
	this.modVirtualNet = null;
    }

    
    private void setClient(DialogClient client) {
	this.client = client;
    }

    public synchronized void show() {
	Rectangle bounds = getParent().bounds();
	Rectangle abounds = bounds();
	// Centers the dialog over its parent. For example, a parent at x=100 and width 800 with a
	// dialog 540 wide gives 100 + (800-540)/2 = 230.
	move(bounds.x + (bounds.width - abounds.width)/ 2,
	     bounds.y + (bounds.height - abounds.height)/2);
	// Focus is placed through tabOrderHandler before the window becomes visible.
	tabOrderHandler.tabForwardFrom(this);
	super.show();
    }


    private void initDataFields() {
	StringTokenizer st = new StringTokenizer(modVirtualNet.address, ":");
	if(st.hasMoreTokens())
	    tFieldIP.setText(st.nextToken());
	if(st.hasMoreTokens())
	    tFieldMask.setText(st.nextToken());

	tFieldName.setText(modVirtualNet.systemName);

	if(isTrustedVirtualNet)
	    rButtonTrusted.setState(true);
	else
	    rButtonPrivate.setState(true);
    }
    
    private boolean saveDataFields () {
	// The address is rebuilt in the same "ip:mask" form the lists hold, so getIndexOf can match it
	// against stored entries. A result of -1 is treated as not found.
	String systemName = tFieldName.getText().trim();
	String address = tFieldIP.getText().trim() + ":" + tFieldMask.getText().trim();
	
	// In add mode, the address must not already appear in either list, and both cases report the
	// same duplicate error.
	if(modVirtualNet == null) {
	    if(firewall.virtualNetPrivate.getIndexOf(address) != -1) {
		new ErrorDialog((Frame)getParent(), GauntletGUIErrors.ERR_DUPLVIRTNET);
		return false;
	    }
	    if(firewall.virtualNetTrusted.getIndexOf(address) != -1) {
		new ErrorDialog((Frame)getParent(), GauntletGUIErrors.ERR_DUPLVIRTNET);
		return false;
	    }

	    modVirtualNet = new NetworkElement(systemName, address);
	    // The new element goes to the list of the selected button.
	    if(rButtonTrusted.getState())
		firewall.virtualNetTrusted.addNetworkElement(modVirtualNet);
	    else
		firewall.virtualNetPrivate.addNetworkElement(modVirtualNet);
	}
	else {
	    // In modify mode, a match is allowed only at the index of the element's own current
	    // address. Keeping the address while renaming passes, but taking another entry's address
	    // fails. This relies on modVirtualNet.address still holding the old value, so the
	    // comparison must run before it is overwritten below.
	    if(firewall.virtualNetPrivate.getIndexOf(address) != -1 &&
	       firewall.virtualNetPrivate.getIndexOf(address) !=
	       firewall.virtualNetPrivate.getIndexOf(modVirtualNet.address)) {
		new ErrorDialog((Frame)getParent(), GauntletGUIErrors.ERR_DUPLVIRTNET);
		return false;
	    }
	    if(firewall.virtualNetTrusted.getIndexOf(address) != -1 &&
	       firewall.virtualNetTrusted.getIndexOf(address) !=
	       firewall.virtualNetTrusted.getIndexOf(modVirtualNet.address)) {
		new ErrorDialog((Frame)getParent(), GauntletGUIErrors.ERR_DUPLVIRTNET);
		return false;
	    }

	    // The element is updated in place, so it stays in whichever list already holds it and only
	    // a change of type needs a move.
	    modVirtualNet.address = address;
	    modVirtualNet.systemName = systemName;

	    // The element moves between lists only when the selected button differs from the type it
	    // was opened with. Removal goes through the list's removeElement on this same object.
	    if(isTrustedVirtualNet) {
		if(rButtonPrivate.getState()) {
		    firewall.virtualNetTrusted.list.removeElement(modVirtualNet);
		    firewall.virtualNetPrivate.addNetworkElement(modVirtualNet);
		}
	    }
	    else {
		if(rButtonTrusted.getState()) {
		    firewall.virtualNetPrivate.list.removeElement(modVirtualNet);
		    firewall.virtualNetTrusted.addNetworkElement(modVirtualNet);
		}
	    }
	}

	return true;
    }

    
    public void buttonOkClicked(Event event) {
	
	// Checks run in order: blank IP, blank netmask, netmask validity, then IP together with
	// netmask, and finally the duplicate checks in saveDataFields. The first failure shows an
	// error and returns, leaving the dialog open with the user's input intact.
	String ip = tFieldIP.getText().trim();
	String mask = tFieldMask.getText().trim();

	if(ip.equals("")) {
	    new ErrorDialog((Frame)getParent(), GauntletGUIErrors.ERR_BLANKIP);
	    return;
	}
	
	if(mask.equals("")) {
	    new ErrorDialog((Frame)getParent(), GauntletGUIErrors.ERR_BLANKNETMASK);
	    return;
	}

	//Validate Mask
	IP maskTemp = new IP(mask);
	if(!maskTemp.validMask()) {
	    System.out.println("Invalid IP Mask");
	    new ErrorDialog((Frame)getParent(), GauntletGUIErrors.ERR_INVALIDMASK);
	    return;
	}

	//Validate IP
	IP ipTemp = new IP(ip + ':' + mask);
	if(!ipTemp.validIPandMask()) {
	    System.out.println("Invalid IP Address");
	    new ErrorDialog((Frame)getParent(), GauntletGUIErrors.ERR_INVALIDIP);
	    return;
	}


	if(!saveDataFields())
	    return;

	hide ();
	// okClicked is set before client.dialogClosed so the client sees it during the callback.
	okClicked = true;
	client.dialogClosed(this);
	dispose ();         
    }
    
    public void buttonCancelClicked(Event event) {
	hide ();
	// Cancel leaves both lists untouched and marks cancelClicked before notifying the client.
	cancelClicked = true;
	client.dialogClosed(this);
	dispose ();         
    }

    //------------variables--------------------

    //The order of components on this dialog
    TabOrderHandler tabOrderHandler = new TabOrderHandler();

    /**
     * Holds the virtualNetTrusted and virtualNetPrivate lists that saveDataFields edits, and the
     * applet used to show help.
     */
    Firewall firewall;

    /**
     * Receives dialogClosed exactly once, after either OK or Cancel.
     */
    DialogClient client;

    // if non-null, then we are doing a modify
    NetworkElement modVirtualNet;

    public boolean handleEvent(Event event) {
	// Closing the window hides and disposes the dialog without setting okClicked or cancelClicked
	// and without calling the client.
	if (event.id ==  Event.WINDOW_DESTROY) {
	    hide();
	    dispose();
	    return true;
	}
	
	//Let the tab order handler process key presses first
	if(event.id == Event.KEY_PRESS && tabOrderHandler.keyPressed(event))
	    return true;

	// Mouse activation of each button arrives as an ACTION_EVENT whose target is that button.
	if(event.target == buttonOk && event.id == Event.ACTION_EVENT) {
	    buttonOkClicked(event);
	    return true;
	}

	if(event.target == buttonCancel && event.id == Event.ACTION_EVENT) {
	    buttonCancelClicked(event);
	    return true;
	}

	if(event.target == iButtonHelp && event.id== Event.ACTION_EVENT) {
	    firewall.upperApplet.showHelp("environment/virtual-am.html");
	    return true;
	}


	// Enter on a focused OK or Cancel button acts like a click. The Help button also accepts the
	// space bar.
	if(event.target == buttonOk && event.id == Event.KEY_PRESS) {
	    if(event.key == Event.ENTER) {
		buttonOkClicked(event);
		return true;
	    }
	} 

	if(event.target == buttonCancel && event.id == Event.KEY_PRESS) {
	    if(event.key == Event.ENTER){
		buttonCancelClicked(event);
		return true;
	    }
	}

	if(event.target == iButtonHelp && event.id == Event.KEY_PRESS) {
	    if(event.key == Event.ENTER || event.key == ' ') {
		firewall.upperApplet.showHelp("environment/virtual-am.html");
		return true;  
	    }   
	}
	//Pass all other events to super
	return super.handleEvent(event); 
    }





    /**
     * These flags record which button closed the dialog, and both stay false when the window is
     * closed instead.
     */
    boolean okClicked  = false;
    boolean cancelClicked = false;
    /**
     * Records which list the element was opened from in modify mode, so saveDataFields knows
     * whether a change of button means a move.
     */
    boolean isTrustedVirtualNet = false;
    symantec.itools.awt.shape.HorizontalLine hLineActions;
    java.awt.Button buttonOk;
    java.awt.Button buttonCancel;
    symantec.itools.awt.ImageButton iButtonHelp;
    symantec.itools.awt.BorderPanel bPanelPeerNets;
    symantec.itools.awt.Label3D l3DName;
    java.awt.TextField tFieldName;
    java.awt.TextField tFieldIP;
    symantec.itools.awt.Label3D l3DMask;
    java.awt.TextField tFieldMask;
    java.awt.Label labelSpacer1PCX;
    java.awt.Label labelSpacer2PCX;
    java.awt.CheckboxGroup Group1;
    NewCheckbox rButtonPrivate;
    NewCheckbox rButtonTrusted;
    symantec.itools.awt.Label3D l3DNetwork;
    symantec.itools.awt.Label3D label3D1;
    symantec.itools.awt.Label3D label3D2;

}
