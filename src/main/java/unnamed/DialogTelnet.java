/*
 * An AWT dialog for editing one telnet gateway service ("tn-gw") in a firewall's master service
 * list. The constructors first build a fixed layout of labelled text fields, then pick add or edit
 * mode and copy the parameters of a source Service into WorkingSrv so that the fields can be
 * filled from it. handleEvent sends clicks, Enter presses and checkbox changes to the handlers. On
 * OK, buttonOk_Clicked checks the name, saveServiceFields writes the field values back into
 * WorkingSrv and stores it in firewall.masterServices, and then client.dialogClosed is told. The
 * static AddClicked flag carries the mode from the constructor to the save step.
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
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.net.MalformedURLException;
import java.util.Vector;

import symantec.itools.awt.ImageButton;
import symantec.itools.awt.Label3D;
import symantec.itools.awt.shape.HorizontalLine;
import symantec.itools.net.RelativeURL;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.gui.GauntletGUIErrors;
import tis.gauntlet.gui.Parameter;
import tis.gauntlet.gui.Service;
import tis.gauntlet.util.DialogClient;
import tis.gauntlet.util.ErrorDialog;
import tis.gauntlet.util.TabOrderHandler;

public class DialogTelnet extends Dialog {
    
    /**
     * These two flags record which button closed the dialog. Both handlers set them before
     * client.dialogClosed runs, so the client can read them during that callback.
     */
    boolean okTelnetServicesClicked = false;
    boolean cancelTelnetServicesClicked = false;

        /**
         * The three-argument constructor fills this with the focusable components, in order.
         * handleEvent then asks it first about every key press.
         */
        TabOrderHandler tabOrderHandlerDialogTelnet = new TabOrderHandler();
        /**
         * The sub-dialogs receive this same client, so their close callbacks also go to whoever
         * opened this dialog.
         */
        DialogClient client; // dialog that called us
        /**
         * Every mode builds this as a new Service for "tn-gw" holding a cloned parameter list.
         * Field edits change only this object until OK saves it into masterServices.
         */
        Service WorkingSrv; // current working solution
        /**
         * This is null in add mode. buttonOk_Clicked reads it only when AddClicked is false.
         */
        Service OrigSrv; // orig solution or lastselected solution
/**
 * Because the field is static, every instance shares it, and the most recently constructed dialog
 * sets the mode that buttonOk_Clicked and saveServiceFields act on.
 */
public static boolean AddClicked;
Firewall firewall;
    /**
     * The dialog itself uses absolute positions (null layout). The two inner panels use
     * GridBagLayout.
     */
    public DialogTelnet(Frame parent, boolean modal) {
	    super(parent, modal);
        setLayout( null );
        // addNotify creates the native peer first, so insets() returns the real border sizes. The
        // size and positions below are then measured inside the frame decorations.
        addNotify();
        resize( insets().left + insets().right + 600,insets().top + insets().bottom + 405 );
        setFont(new Font("Dialog", Font.PLAIN, 10));
        setBackground(new Color(16768685));
        panelNameTelnet = new Panel();
        GridBagLayout panelNameTelnetLayout = new GridBagLayout();
        panelNameTelnet.setLayout(panelNameTelnetLayout);
        // The component inside this panel is managed by GridBagLayout, so the reshape calls on its
        // children are replaced when the panel lays out; only the panel's own bounds are fixed.
        panelNameTelnet.reshape(insets().left + 45,insets().top + 15,516,54);
        this.add(panelNameTelnet);
        l3DConfigname = new Label3D();
        l3DConfigname.reshape(0,2,111,23);
        l3DConfigname.setFont(new Font("Dialog", Font.PLAIN, 10));
	      // set constraints
      GridBagConstraints gbc;
        gbc = new GridBagConstraints();
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 0, 0, 0);
        panelNameTelnetLayout.setConstraints(l3DConfigname, gbc);
        panelNameTelnet.add(l3DConfigname);
        l3DConfigname.setAlignStyle(2);
        l3DConfigname.setBevelStyle(3);
        l3DConfigname.setTextColor(new Color(16512));
        l3DConfigname.setText("Configuration Name");
        tFieldConfigName = new TextField(25);
        tFieldConfigName.reshape(118,3,20,21);
        tFieldConfigName.setBackground(new Color(16777215));
	      // set constraints
        gbc = new GridBagConstraints();
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        // The name field has weight 50 and the labels beside it have 1, so most spare width in
        // this panel goes to the field column and the labels stay packed on the left.
        gbc.weightx = 50.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 0, 0, 0);
        panelNameTelnetLayout.setConstraints(tFieldConfigName, gbc);
        panelNameTelnet.add(tFieldConfigName);
        l3DConfigDesc = new Label3D();
        l3DConfigDesc.reshape(0,29,71,23);
        // set constraints
        gbc = new GridBagConstraints();
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 0, 0, 0);
        panelNameTelnetLayout.setConstraints(l3DConfigDesc, gbc);
        panelNameTelnet.add(l3DConfigDesc);
        l3DConfigDesc.setAlignStyle(2);
        l3DConfigDesc.setBevelStyle(3);
        l3DConfigDesc.setTextColor(new Color(16512));
        l3DConfigDesc.setText("Description");
        tFieldConfigdesc = new TextField(65);
        tFieldConfigdesc.reshape(118,30,20,21);
        tFieldConfigdesc.setBackground(new Color(16777215));
	      // set constraints
        gbc = new GridBagConstraints();
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 0, 0, 0);
        panelNameTelnetLayout.setConstraints(tFieldConfigdesc, gbc);
        panelNameTelnet.add(tFieldConfigdesc);
        horizontalLine1 = new HorizontalLine();
        horizontalLine1.reshape(insets().left + 60,insets().top + 84,485,2);
        horizontalLine1.setForeground(new Color(7708121));
        this.add(horizontalLine1);
        panelInfoTelnet = new Panel();
        GridBagLayout panelInfoTelnetLayout = new GridBagLayout();
        panelInfoTelnet.setLayout(panelInfoTelnetLayout);
        panelInfoTelnet.reshape(insets().left + 45,insets().top + 93,538,234);
        this.add(panelInfoTelnet);
        l3DXGatewayLoc = new Label3D();
        l3DXGatewayLoc.reshape(0,8,114,23);
        // set constraints
        gbc = new GridBagConstraints();
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 0, 0, 0);
        panelInfoTelnetLayout.setConstraints(l3DXGatewayLoc, gbc);
        panelInfoTelnet.add(l3DXGatewayLoc);
        l3DXGatewayLoc.setAlignStyle(0);
        l3DXGatewayLoc.setBevelStyle(3);
        l3DXGatewayLoc.setTextColor(new Color(16512));
        l3DXGatewayLoc.setText("X Gateway Location");
        tFieldXGatewayloc = new TextField(25);
        tFieldXGatewayloc.reshape(134,9,16,21);
        tFieldXGatewayloc.setBackground(new Color(16777215));
	      // set constraints
        gbc = new GridBagConstraints();
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 0, 0, 0);
        panelInfoTelnetLayout.setConstraints(tFieldXGatewayloc, gbc);
        panelInfoTelnet.add(tFieldXGatewayloc);
        // In this panel the first row has three cells: label, location field and this checkbox,
        // which ends the row. Every later row has a label and a REMAINDER field that spans the
        // remaining columns.
        ckboxX11Permit = new Checkbox("Allow X11 requests");
        ckboxX11Permit.reshape(164,9,120,21);
        ckboxX11Permit.setForeground(new Color(16512));
	      // set constraints
        gbc = new GridBagConstraints();
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        // Weight 25 sends most of the first row's spare width to the checkbox column, which pushes
        // the checkbox to the right of the location field.
        gbc.weightx = 25.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 0, 0, 0);
        panelInfoTelnetLayout.setConstraints(ckboxX11Permit, gbc);
        panelInfoTelnet.add(ckboxX11Permit);
        l3DDenyDest = new Label3D();
        l3DDenyDest.reshape(0,47,118,23);
        // set constraints
        gbc = new GridBagConstraints();
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 0, 0, 0);
        panelInfoTelnetLayout.setConstraints(l3DDenyDest, gbc);
        panelInfoTelnet.add(l3DDenyDest);
        l3DDenyDest.setAlignStyle(0);
        l3DDenyDest.setBevelStyle(3);
        l3DDenyDest.setTextColor(new Color(16512));
        l3DDenyDest.setText("Deny Destination Msg");
        tFieldDenyDest = new TextField(25);
        tFieldDenyDest.reshape(134,48,16,21);
        tFieldDenyDest.setBackground(new Color(16777215));
	      // set constraints
        gbc = new GridBagConstraints();
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 0, 0, 0);
        panelInfoTelnetLayout.setConstraints(tFieldDenyDest, gbc);
        panelInfoTelnet.add(tFieldDenyDest);
        l3DWelcome = new Label3D();
        l3DWelcome.reshape(0,86,109,23);
        // set constraints
        gbc = new GridBagConstraints();
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 0, 0, 0);
        panelInfoTelnetLayout.setConstraints(l3DWelcome, gbc);
        panelInfoTelnet.add(l3DWelcome);
        l3DWelcome.setAlignStyle(0);
        l3DWelcome.setBevelStyle(3);
        l3DWelcome.setTextColor(new Color(16512));
        l3DWelcome.setText("Welcome Message");
        tFieldWelcome = new TextField(25);
        tFieldWelcome.reshape(134,87,20,21);
        tFieldWelcome.setBackground(new Color(16777215));
	      // set constraints
        gbc = new GridBagConstraints();
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 0, 0, 0);
        panelInfoTelnetLayout.setConstraints(tFieldWelcome, gbc);
        panelInfoTelnet.add(tFieldWelcome);
        l3DDenyUse = new Label3D();
        l3DDenyUse.reshape(0,125,111,23);
        // set constraints
        gbc = new GridBagConstraints();
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 0, 0, 0);
        panelInfoTelnetLayout.setConstraints(l3DDenyUse, gbc);
        panelInfoTelnet.add(l3DDenyUse);
        l3DDenyUse.setAlignStyle(0);
        l3DDenyUse.setBevelStyle(3);
        l3DDenyUse.setTextColor(new Color(16512));
        l3DDenyUse.setText("Deny Use Message");
        tFieldDenyUse = new TextField(25);
        tFieldDenyUse.reshape(134,126,20,21);
        tFieldDenyUse.setBackground(new Color(16777215));
	      // set constraints
        gbc = new GridBagConstraints();
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 0, 0, 0);
        panelInfoTelnetLayout.setConstraints(tFieldDenyUse, gbc);
        panelInfoTelnet.add(tFieldDenyUse);
        l3DHelp = new Label3D();
        l3DHelp.reshape(0,164,86,23);
        // set constraints
        gbc = new GridBagConstraints();
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 0, 0, 0);
        panelInfoTelnetLayout.setConstraints(l3DHelp, gbc);
        panelInfoTelnet.add(l3DHelp);
        l3DHelp.setAlignStyle(0);
        l3DHelp.setBevelStyle(3);
        l3DHelp.setTextColor(new Color(16512));
        l3DHelp.setText("Help Message");
        tFieldHelp = new TextField(25);
        tFieldHelp.reshape(134,165,20,21);
        tFieldHelp.setBackground(new Color(16777215));
	      // set constraints
        gbc = new GridBagConstraints();
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 0, 0, 0);
        panelInfoTelnetLayout.setConstraints(tFieldHelp, gbc);
        panelInfoTelnet.add(tFieldHelp);
        l3DPrompt = new Label3D();
        l3DPrompt.reshape(0,203,124,23);
        // set constraints
        gbc = new GridBagConstraints();
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 0, 0, 0);
        panelInfoTelnetLayout.setConstraints(l3DPrompt, gbc);
        panelInfoTelnet.add(l3DPrompt);
        l3DPrompt.setAlignStyle(0);
        l3DPrompt.setBevelStyle(3);
        l3DPrompt.setTextColor(new Color(16512));
        l3DPrompt.setText("Command Line Prompt");
        tFieldPrompt = new TextField(25);
        tFieldPrompt.reshape(134,204,20,21);
        tFieldPrompt.setBackground(new Color(16777215));
	      // set constraints
        gbc = new GridBagConstraints();
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 1.0;
        gbc.weighty = 1.0;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 0, 0, 0);
        panelInfoTelnetLayout.setConstraints(tFieldPrompt, gbc);
        panelInfoTelnet.add(tFieldPrompt);
        hLineTelnet = new HorizontalLine();
        hLineTelnet.reshape(insets().left + 12,insets().top + 336,579,2);
        this.add(hLineTelnet);
        // The buttons sit directly on the dialog at fixed offsets below the second horizontal
        // line, and each is shifted by the insets like the panels.
        buttonDestTelnet = new java.awt.Button();
        buttonDestTelnet.setLabel("Destinations");
        buttonDestTelnet.reshape(insets().left + 24,insets().top + 348,80,22);
        buttonDestTelnet.setForeground(new Color(0));
        buttonDestTelnet.setBackground(new Color(12632256));
        this.add(buttonDestTelnet);
        buttonRestTelnet = new java.awt.Button();
        buttonRestTelnet.setLabel("Restrictions");
        buttonRestTelnet.reshape(insets().left + 108,insets().top + 348,80,22);
        buttonRestTelnet.setForeground(new Color(0));
        buttonRestTelnet.setBackground(new Color(12632256));
        this.add(buttonRestTelnet);
        buttonOk = new java.awt.Button();
        buttonOk.setLabel("OK");
        buttonOk.reshape(insets().left + 384,insets().top + 348,80,22);
        buttonOk.setForeground(new Color(0));
        buttonOk.setBackground(new Color(12632256));
        this.add(buttonOk);
        buttonCancel = new java.awt.Button();
        buttonCancel.setLabel("Cancel");
        buttonCancel.reshape(insets().left + 468,insets().top + 348,80,22);
        buttonCancel.setForeground(new Color(0));
        buttonCancel.setBackground(new Color(12632256));
        this.add(buttonCancel);
        iButtonHelp = new ImageButton();
        iButtonHelp.reshape(insets().left + 552,insets().top + 348,22,22);
        iButtonHelp.setForeground(new Color(0));
        iButtonHelp.setBackground(new Color(16777215));
        this.add(iButtonHelp);
// A malformed URL is ignored here, so the help button still appears and still sends its click,
// just without an image.
try { iButtonHelp.setImageURL(RelativeURL.getURL("images/helpq.gif")); } catch (MalformedURLException e) {}
	setTitle("Telnet Customizable Parameters");
}

    
    /**
     * This constructor sets the Tab order. The help button and the lines are not registered, so
     * Tab never lands on them.
     */
    public DialogTelnet(Frame parent, String strTtitle, boolean modal) {
     this(parent,modal);
        setTitle(strTtitle);
        tabOrderHandlerDialogTelnet.addComponent(tFieldConfigName);
        tabOrderHandlerDialogTelnet.addComponent(tFieldConfigdesc);
        tabOrderHandlerDialogTelnet.addComponent(tFieldXGatewayloc);
        tabOrderHandlerDialogTelnet.addComponent(ckboxX11Permit);
        tabOrderHandlerDialogTelnet.addComponent(tFieldDenyDest);
        tabOrderHandlerDialogTelnet.addComponent(tFieldWelcome);
        tabOrderHandlerDialogTelnet.addComponent(tFieldDenyUse);
        tabOrderHandlerDialogTelnet.addComponent(tFieldHelp);
        tabOrderHandlerDialogTelnet.addComponent(tFieldPrompt);
        tabOrderHandlerDialogTelnet.addComponent(buttonDestTelnet);
        tabOrderHandlerDialogTelnet.addComponent(buttonRestTelnet);
        tabOrderHandlerDialogTelnet.addComponent(buttonOk);
        tabOrderHandlerDialogTelnet.addComponent(buttonCancel);
    }
    

    /**
     * Add mode. The fields start from the master "tn-gw" service's parameters, and the name field
     * gets WorkingSrv's custom name, the empty string passed here, so the user must type a new
     * name.
     */
    public DialogTelnet(Frame parent, String strTtitle, boolean modal,
			DialogClient client, Firewall firewall) {
		this(parent, strTtitle, modal);
		this.firewall = firewall;
		this.setClient(client);
		AddClicked = true;
		OrigSrv = null;
		WorkingSrv = new Service("tn-gw", "");
		// firewall must be non-null here. The master "tn-gw" entry is only read; its parameter
		// list is cloned into WorkingSrv.
		initServiceFields(this.firewall.masterServices.getService("tn-gw"));

	}

	/**
	 * Edit mode. WorkingSrv takes origSrv's custom name and a copy of its parameters, and on OK
	 * the original entry is replaced or, if renamed, deleted and re-added.
	 */
	public DialogTelnet(Frame parent, String strTitle, boolean modal,
			DialogClient client, Firewall firewall, Service origSrv) {
		this(parent, strTitle, modal);
		this.firewall = firewall;
		this.setClient(client);
		AddClicked = false;
		OrigSrv = origSrv;
		WorkingSrv = new Service("tn-gw", origSrv.nameCustom);
		initServiceFields(origSrv);

		// The base configuration named "tn-gw" keeps its name, because the name field is disabled
		// for it.
		if (WorkingSrv.nameCustom.equals("tn-gw")) {
			tFieldConfigName.disable();
		}
	}

	/**
	 * This starts from origSrv's values but sets AddClicked to true, so OK adds a new service.
	 * Because the duplicate check then always runs, a prefilled name that already exists in
	 * masterServices must be changed before OK succeeds.
	 */
	public DialogTelnet(Frame parent, String strTitle, boolean modal,
			DialogClient client, Firewall firewall, Service origSrv,
			boolean strip) {
        this(parent, strTitle, modal);
        this.firewall = firewall;
        this.setClient(client);
        AddClicked = true;
        OrigSrv = origSrv;
        WorkingSrv = new Service("tn-gw", origSrv.nameCustom);
        initServiceFields(origSrv);
        
}

    
    private void setClient(DialogClient client) {
    this.client = client;
}

    
    /**
     * Centres the dialog over its parent. For example, with the parent at x=100 and width 800 and
     * this dialog 600 wide, x = 100 + (800 - 600) / 2 = 200.
     */
    public synchronized void show() {
    
		    	Rectangle bounds = getParent().bounds();
		    	Rectangle abounds = bounds();
            move(bounds.x + (bounds.width - abounds.width)/ 2, bounds.y + (bounds.height - abounds.height)/2);
            // Focus is requested before super.show(), so when the dialog opens the caret is in the
            // name field.
            tFieldConfigName.requestFocus();
	super.show();
}

    
    /**
     * This handler uses the AWT 1.0 event model: returning true consumes the event, and anything
     * not matched goes to Dialog.handleEvent.
     */
    public boolean handleEvent(Event event) {
    // Closing the window this way does not call client.dialogClosed and leaves both flags false.
    // Nothing is saved.
    if (event.id == Event.WINDOW_DESTROY) {
	hide();
	dispose();
	return true;
}
    
 // The tab handler sees key presses before the button checks below. Enter reaches those checks
 // only if keyPressed returns false.
 if (event.id == Event.KEY_PRESS && tabOrderHandlerDialogTelnet.keyPressed(event))
            return true; 
 if (event.target == buttonDestTelnet && event.id ==  Event.ACTION_EVENT){
 buttonDestTelnet_Clicked(event);
 return true;
}
    // Enter on a focused button does the same as clicking it, and the same pattern repeats for
    // every button below.
    if (event.target == buttonDestTelnet && event.id ==  Event.KEY_PRESS && event.key == Event.ENTER ){
 buttonDestTelnet_Clicked(event);
 return true;
}

  if (event.target == buttonRestTelnet && event.id ==  Event.ACTION_EVENT){
 buttonRestTelnet_Clicked(event);
 return true;
}

    if (event.target == buttonRestTelnet && event.id ==  Event.KEY_PRESS && event.key == Event.ENTER ){
 buttonRestTelnet_Clicked(event);
 return true;
}

 if (event.target == buttonOk && event.id ==  Event.ACTION_EVENT){
 buttonOk_Clicked(event);
 return true;
}
    
    if (event.target == buttonOk && event.id ==  Event.KEY_PRESS && event.key == Event.ENTER){
    buttonOk_Clicked(event);
     return true;
}
    
    if (event.target == buttonCancel && event.id ==  Event.ACTION_EVENT){
 buttonCancel_Clicked(event);
 return true;
}
    
    if (event.target == buttonCancel && event.id ==  Event.KEY_PRESS && event.key == Event.ENTER){
    buttonCancel_Clicked(event);
    return true;
}
    
     if (event.target == iButtonHelp && event.id ==  Event.ACTION_EVENT){
     // Help goes through the firewall's upper applet. This needs firewall to be set, which only
     // the constructors with a Firewall argument do.
     firewall.upperApplet.showHelp("services/telnet-am.html");
     // Help method
     return true;
}
    
    
// A checkbox toggle sends an ACTION_EVENT, and it is routed here so the location field is enabled
// or disabled to match.
if (event.target == ckboxX11Permit && event.id ==  Event.ACTION_EVENT){
     ckboxX11Permit_Action(event);
     return true;
}

    
   return super.handleEvent(event);
}

/**
 * The sub-dialog is modal and opens over this dialog's parent frame. Because it receives the same
 * client and firewall, its results go straight to them, not through this dialog.
 */
void buttonRestTelnet_Clicked(Event event) {
	new DialogAccessRestrictions((Frame) this.getParent(), "Telnet Restrictions", true,
		client,firewall).show(); 
}

/**
 * The trailing true and "tn-gw" are passed through to DialogDestinations. The destinations dialog
 * is labelled for telnet.
 */
void buttonDestTelnet_Clicked(Event event) {
	new DialogDestinations((Frame) this.getParent(), "Telnet Destinations", true,
		client, firewall,true,"tn-gw").show(); 
}

    /**
     * Two checks run before anything is saved; either failure shows an error and returns with the
     * dialog still open and nothing changed. The duplicate check comes first and applies when
     * adding or renaming. It relies on masterServices.getService returning a service whose nameCustom is
     * "noServiceName" when the typed name is unused, so the branch fires only when the name
     * already exists.
     */
    void buttonOk_Clicked(Event event) {
    
        // In add mode AddClicked short-circuits the expression, so a null OrigSrv is never
        // dereferenced. When editing "tn-lab" and keeping that name, the left side is false and
        // the lookup is skipped; renaming it to an existing name makes both sides true and shows
        // the error.
        if((AddClicked || ! tFieldConfigName.getText().equals(OrigSrv.nameCustom)) && (! (firewall.masterServices.getService(tFieldConfigName.getText())).nameCustom.equals("noServiceName"))){
            new ErrorDialog((Frame) this.getParent(), GauntletGUIErrors.ERR_DUPLCONFIGNAME);
        return;
    }
       // The blank check runs second, so an empty name is reported here only if the lookup for ""
       // did not already count as a duplicate.
       if (tFieldConfigName.getText().equals("")) {
		new ErrorDialog((Frame)this.getParent(), GauntletGUIErrors.ERR_BLANKCONFIGNAME);
                return;
      }
       
       // The flags are set and the service saved before dialogClosed, so the client sees the OK
       // state and the updated masterServices during the callback.
       hide(); // hide dialog
               okTelnetServicesClicked = true;
        cancelTelnetServicesClicked = false;
      saveServiceFields();
       client.dialogClosed(this);
       dispose(); // dispose dialog
       
}

    
    /**
     * Cancel drops WorkingSrv without saving, so masterServices is not touched. The client is
     * still notified, and the flags mark the close as a cancel.
     */
    public void buttonCancel_Clicked(Event event) {
    hide(); // hide dialog
            okTelnetServicesClicked = false;
        cancelTelnetServicesClicked = true;
    client.dialogClosed(this);
    dispose(); // dispose dialog
    
}



    /**
     * Only the enabled state of the location field follows the checkbox. saveParams reads the
     * checkbox itself, and it still saves the field's text when the field is disabled.
     */
    void ckboxX11Permit_Action(Event event) {
    
    if (ckboxX11Permit.getState() == true){
    tFieldXGatewayloc.enable();
    }
    
    else{
    tFieldXGatewayloc.disable();
    }
}

    
    private void initServiceFields(Service theService) {
    // Vector.clone copies only the list, so adding and removing entries in WorkingSrv leaves the
    // source's list unchanged, while the Parameter objects inside are shared.
    WorkingSrv.parameters.list = (Vector) theService.parameters.list.clone();
	// The name field shows WorkingSrv's custom name, which the constructor set before this call.
	// In add mode it is empty; in edit mode it is the original name.
	tFieldConfigName.setText(WorkingSrv.nameCustom);
	initParams();
}

    
    private void initParams() {
    tFieldConfigdesc.setText(WorkingSrv.parameters.getValue("description"));
	tFieldDenyDest.setText(WorkingSrv.parameters.getValue("denydest-msg"));
	tFieldDenyUse.setText(WorkingSrv.parameters.getValue("denial-msg"));
	tFieldWelcome.setText(WorkingSrv.parameters.getValue("welcome-msg"));
	tFieldHelp.setText(WorkingSrv.parameters.getValue("help-msg"));
	tFieldPrompt.setText(WorkingSrv.parameters.getValue("prompt"));
	tFieldXGatewayloc.setText(WorkingSrv.parameters.getValue("xforwarder"));
	// The box is checked only when xgateway is exactly "*"; any other value, including the "" that
	// saveParams writes, leaves it unchecked and the location field disabled.
	if (WorkingSrv.parameters.getValue("xgateway").equals("*")  ) {
    ckboxX11Permit.setState(true);
    tFieldXGatewayloc.enable();
    }
    else {
    ckboxX11Permit.setState(false);
    tFieldXGatewayloc.disable();
    }
}

    
    /**
     * The entry is keyed by its custom name. In edit mode, keeping the name replaces it in place,
     * while renaming "tn-lab" to "tn-dev" deletes "tn-lab" and adds "tn-dev"; add mode only adds.
     */
    private void saveServiceFields() {
    String nName = tFieldConfigName.getText();
	// nameTIS is forced back to "tn-gw", so every entry saved from this dialog is a telnet gateway
	// service whatever it started from.
	WorkingSrv.nameTIS = "tn-gw";
	WorkingSrv.nameCustom = nName;
	if ( AddClicked ) {
	    this.saveParams();
	    firewall.masterServices.addService(WorkingSrv);
	}
	else {
	    this.saveParams();
	    if ( nName.equals(OrigSrv.nameCustom) )
		firewall.masterServices.replaceService(nName,WorkingSrv);
	    else {
		firewall.masterServices.delService(OrigSrv.nameCustom);
		firewall.masterServices.addService(WorkingSrv);
	    }
	}
}

 
    /**
     * Each key this dialog manages is deleted first and then added again only if its field is
     * non-empty. Clearing a field therefore removes the parameter, and keys the dialog does not
     * show, copied from the source, are kept.
     */
    private void saveParams() {
         if  (WorkingSrv.parameters.getIndexOf("description") != -1)
       WorkingSrv.parameters.delParam("description");
        
         if  (WorkingSrv.parameters.getIndexOf("denydest-msg") != -1)
       WorkingSrv.parameters.delParam("denydest-msg"); 
    
   if  (WorkingSrv.parameters.getIndexOf("denial-msg") != -1)
       WorkingSrv.parameters.delParam("denial-msg"); 
   
      if  (WorkingSrv.parameters.getIndexOf("welcome-msg") != -1)
       WorkingSrv.parameters.delParam("welcome-msg");
      
       if  (WorkingSrv.parameters.getIndexOf("help-msg") != -1)
       WorkingSrv.parameters.delParam("help-msg"); 
      
       if  (WorkingSrv.parameters.getIndexOf("prompt") != -1)
       WorkingSrv.parameters.delParam("prompt");
       
       if  (WorkingSrv.parameters.getIndexOf("xgateway") != -1)
       WorkingSrv.parameters.delParam("xgateway");
       
      if  (WorkingSrv.parameters.getIndexOf("xforwarder") != -1)
       WorkingSrv.parameters.delParam("xforwarder");
      
       String desc = tFieldConfigdesc.getText();
        if (!desc.equals("")) {
            WorkingSrv.parameters.addParam(new Parameter("description", desc));
	    }
       
       String denyDestMsg = tFieldDenyDest.getText();
        if (!denyDestMsg.equals("")) {
            WorkingSrv.parameters.addParam(new Parameter("denydest-msg", denyDestMsg));
	    }
       
       String denyUse = tFieldDenyUse.getText();
       if (!denyUse.equals("")) {
            WorkingSrv.parameters.addParam(new Parameter("denial-msg", denyUse));
	    }
        
       String welcomeMsg = tFieldWelcome.getText();
       if (!welcomeMsg.equals("")) {
            WorkingSrv.parameters.addParam(new Parameter("welcome-msg", welcomeMsg));
	    }
       
      String helpMsg = tFieldHelp.getText();
       if (!helpMsg.equals("")) {
            WorkingSrv.parameters.addParam(new Parameter("help-msg", helpMsg));
	    }
    
       String prompt = tFieldPrompt.getText();
       if (!prompt.equals("")) {
            WorkingSrv.parameters.addParam(new Parameter("prompt", prompt)); 
	    }
    
       String XfwdLoc = tFieldXGatewayloc.getText();
       if (!XfwdLoc.equals("")) {
            WorkingSrv.parameters.addParam(new Parameter("xforwarder", XfwdLoc));
	    }
       
       // xgateway is the one key that is always written again: "*" when the box is checked and ""
       // otherwise, so initParams can later tell the two apart.
       if (ckboxX11Permit.getState() == true){
       WorkingSrv.parameters.addParam(new Parameter("xgateway", "*"));
        }
       else
       {
       WorkingSrv.parameters.addParam(new Parameter("xgateway",""));
       }
    
		  
	    }
    
    
/**
 * These are the components that the first constructor creates and that the handlers and the init
 * and save methods read.
 */
Panel panelNameTelnet;
Label3D l3DConfigname;
TextField tFieldConfigName;
Label3D l3DConfigDesc;
TextField tFieldConfigdesc;
HorizontalLine horizontalLine1;
Panel panelInfoTelnet;
Label3D l3DXGatewayLoc;
TextField tFieldXGatewayloc;
Checkbox ckboxX11Permit;
Label3D l3DDenyDest;
TextField tFieldDenyDest;
Label3D l3DWelcome;
TextField tFieldWelcome;
Label3D l3DDenyUse;
TextField tFieldDenyUse;
Label3D l3DHelp;
TextField tFieldHelp;
Label3D l3DPrompt;
TextField tFieldPrompt;
HorizontalLine hLineTelnet;
Button buttonDestTelnet;
Button buttonRestTelnet;
Button buttonOk;
Button buttonCancel;
ImageButton iButtonHelp;

    
}
