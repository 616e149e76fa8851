/*
 * Adds or edits one network definition, whose address is "ip:mask", and keeps the firewall's
 * shared network lists in step. The first constructor builds a fixed-position layout with a
 * GridBag panel for the fields and registers the tab order; the second also fills the fields from
 * an existing element. OK checks, in order, for a blank address, a blank mask, a valid mask and a
 * valid ip:mask pair, then calls saveDataFields for the uniqueness checks and the change itself.
 * On success, and on Cancel, the dialog hides, sets its result flag, notifies the DialogClient and
 * then disposes itself; the window's close box disposes it without notifying anyone.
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
import java.awt.Rectangle;
import java.awt.TextField;
import java.net.MalformedURLException;
import java.util.StringTokenizer;

import symantec.itools.awt.BorderPanel;
import symantec.itools.awt.ImageButton;
import symantec.itools.awt.Label3D;
import symantec.itools.awt.shape.HorizontalLine;
import symantec.itools.net.RelativeURL;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.gui.GauntletGUIErrors;
import tis.gauntlet.gui.NetworkElement;
import tis.gauntlet.gui.SystemList;
import tis.gauntlet.util.DialogClient;
import tis.gauntlet.util.ErrorDialog;
import tis.gauntlet.util.IP;
import tis.gauntlet.util.TabOrderHandler;

/**
 * Adds or modifies one network definition (name and "ip:mask" address) in the network list of a
 * firewall interface, for DialogIPSpoofing.
 */
public class DialogNetwork extends Dialog {
    /**
     * Add mode: modNetwork stays null, so OK appends a new element to the interface's list.
     * ifaceName is the list name in upper case ("INSIDE", "OUTSIDE" or "SERVICE").
     */
    public DialogNetwork(Frame parent, String title, boolean modal,
							DialogClient dialogClient,
	                          Firewall firewall,
	                          String ifaceName) {
		super(parent, title, modal);
		this.firewall = firewall;
		this.client = dialogClient;
		this.ifaceName = ifaceName;
		// With no layout manager, every top-level component below is placed by reshape, offset by
		// the dialog's insets.
		setLayout(null);
		// The peer must exist before insets() is used, or the border sizes would read as zero and
		// every offset below would ignore the window frame.
		addNotify();
		resize(insets().left + insets().right +  530,
			   insets().top  + insets().bottom + 405);
		setFont(new Font("Dialog", Font.PLAIN, 10));
		setBackground(new Color(13296127));
		hLineActions = new HorizontalLine();
		hLineActions.reshape(insets().left +  12,
							 insets().top  + 336,
							 505,
							 2);
		add(hLineActions);
		buttonOk = new Button("OK");
		buttonOk.reshape(insets().left + 324,
						 insets().top  + 348,
						 80,
						 22);
		buttonOk.setForeground(new Color(0));
		buttonOk.setBackground(new Color(12632256));
		add(buttonOk);
		buttonCancel = new Button("Cancel");
		buttonCancel.reshape(insets().left + 408,
							 insets().top  + 348,
							 80,
							 22);
		buttonCancel.setForeground(new Color(0));
		buttonCancel.setBackground(new Color(12632256));
		add(buttonCancel);
		iButtonHelp = new ImageButton();
		iButtonHelp.reshape(insets().left + 492,
							insets().top  + 348,
							22,
							22);
		iButtonHelp.setForeground(new Color(0));
		iButtonHelp.setBackground(new Color(12632256));
		add(iButtonHelp);
		// A malformed image URL is ignored, so the help button is still added and handled, only
		// without its image.
		try{
			iButtonHelp.setImageURL(RelativeURL.getURL("images/helpq.gif"));
		} catch(MalformedURLException e) {
		}
	bPanelNetwork = new BorderPanel();
	GridBagLayout bPanelNetworkLayout  = new GridBagLayout();
	bPanelNetwork.setLayout(bPanelNetworkLayout);
	bPanelNetwork.reshape(insets().left +  24,
						  insets().top  +  48,
						  473,
						  224);
	add(bPanelNetwork);
	// The panel caption shows the list name as given, for example "INSIDE interface".
	bPanelNetwork.setLabel(ifaceName + " interface");
	bPanelNetwork.setLabelColor(new Color(16512));
	l3DName = new Label3D();
	l3DName.reshape(20,39,89,23);
	GridBagConstraints constraintsl3DName = new GridBagConstraints();
    constraintsl3DName.gridx = 1;
    constraintsl3DName.gridy = 1;
    constraintsl3DName.weightx = 1.0D;
    constraintsl3DName.weighty = 1.0D;
    constraintsl3DName.anchor = GridBagConstraints.WEST;
    constraintsl3DName.fill = GridBagConstraints.NONE;
	constraintsl3DName.insets = new Insets(0,0,0,0);
    bPanelNetworkLayout.setConstraints(l3DName, constraintsl3DName);
    bPanelNetwork.add(l3DName);
	l3DName.setBevelStyle(3);
	l3DName.setTextColor(new Color(16512));
	l3DName.setText("Network Name");
	tFieldName = new TextField();
	tFieldName.reshape(149,40,287,21);
	tFieldName.setBackground(new Color(16777215));
    GridBagConstraints constraintstFieldName = new GridBagConstraints();
    constraintstFieldName.gridx = 2;
    constraintstFieldName.gridy = 1;
    // The name field spans columns 2 to 5, as wide as the IP field, mask label and mask field.
    constraintstFieldName.gridwidth = 4;
    constraintstFieldName.weightx = 1.0D;
    constraintstFieldName.weighty = 1.0D;
    constraintstFieldName.fill = GridBagConstraints.HORIZONTAL;
    constraintstFieldName.insets = new Insets(0,0,0,0);
    bPanelNetworkLayout.setConstraints(tFieldName, constraintstFieldName);
    bPanelNetwork.add(tFieldName);
	l3DNetwork = new Label3D();
	l3DNetwork.reshape(20,123,69,23);
	GridBagConstraints constraintsl3DNetwork = new GridBagConstraints();
    constraintsl3DNetwork.gridx = 1;
    constraintsl3DNetwork.gridy = 3;
    constraintsl3DNetwork.weightx = 1.0D;
    constraintsl3DNetwork.weighty = 1.0D;
    constraintsl3DNetwork.anchor = GridBagConstraints.WEST;
    constraintsl3DNetwork.fill = GridBagConstraints.NONE;
	constraintsl3DNetwork.insets = new Insets(0,0,0,0);
    bPanelNetworkLayout.setConstraints(l3DNetwork, constraintsl3DNetwork);
    bPanelNetwork.add(l3DNetwork);
	l3DNetwork.setBevelStyle(3);
	l3DNetwork.setTextColor(new Color(16512));
	l3DNetwork.setText("IP Address");
	tFieldIP = new TextField();
	tFieldIP.reshape(149,124,81,21);
	tFieldIP.setBackground(new Color(16777215));
    GridBagConstraints constraintstFieldIP = new GridBagConstraints();
    constraintstFieldIP.gridx = 2;
    constraintstFieldIP.gridy = 3;
    constraintstFieldIP.weightx = 1.0D;
    constraintstFieldIP.weighty = 1.0D;
    constraintstFieldIP.fill = GridBagConstraints.HORIZONTAL;
    constraintstFieldIP.insets = new Insets(0,0,0,0);
    bPanelNetworkLayout.setConstraints(tFieldIP, constraintstFieldIP);
    bPanelNetwork.add(tFieldIP);
	l3DMask = new Label3D();
	l3DMask.reshape(283,123,64,23);
	GridBagConstraints constraintsl3DMask = new GridBagConstraints();
    constraintsl3DMask.gridx = 4;
    constraintsl3DMask.gridy = 3;
    constraintsl3DMask.weightx = 1.0D;
    constraintsl3DMask.weighty = 1.0D;
    constraintsl3DMask.fill = GridBagConstraints.NONE;
	constraintsl3DMask.insets = new Insets(0,0,0,0);
    bPanelNetworkLayout.setConstraints(l3DMask, constraintsl3DMask);
    bPanelNetwork.add(l3DMask);
	l3DMask.setBevelStyle(3);
	l3DMask.setTextColor(new Color(16512));
	l3DMask.setText("Net Mask");
	tFieldMask = new TextField();
	tFieldMask.reshape(367,124,81,21);
	tFieldMask.setBackground(new Color(16777215));
    GridBagConstraints constraintstFieldMask = new GridBagConstraints();
    constraintstFieldMask.gridx = 5;
    constraintstFieldMask.gridy = 3;
    constraintstFieldMask.weightx = 1.0D;
    constraintstFieldMask.weighty = 1.0D;
    constraintstFieldMask.fill = GridBagConstraints.HORIZONTAL;
    constraintstFieldMask.insets = new Insets(0,0,0,0);
    bPanelNetworkLayout.setConstraints(tFieldMask, constraintstFieldMask);
    bPanelNetwork.add(tFieldMask);
	// The empty spacer labels hold row 0, column 0, and columns 3 and 6 open. The reshape calls
	// inside bPanelNetwork only give the starting sizes; the constraints place the components.
	labelSpacer3 = new Label("");
	labelSpacer3.reshape(229,4,14,21);
    GridBagConstraints constraintslabelSpacer3 = new GridBagConstraints();
    constraintslabelSpacer3.gridx = 3;
    constraintslabelSpacer3.gridy = 0;
    constraintslabelSpacer3.weightx = 1.0D;
    constraintslabelSpacer3.weighty = 0.4D;
    constraintslabelSpacer3.fill = GridBagConstraints.NONE;
    constraintslabelSpacer3.insets = new Insets(0,0,0,0);
    bPanelNetworkLayout.setConstraints(labelSpacer3, constraintslabelSpacer3);
    bPanelNetwork.add(labelSpacer3);
	labelSpacer4 = new Label("");
	labelSpacer4.reshape(4,176,14,21);
    GridBagConstraints constraintslabelSpacer4 = new GridBagConstraints();
    constraintslabelSpacer4.gridx = 0;
    constraintslabelSpacer4.gridy = 4;
    constraintslabelSpacer4.weightx = 0.1D;
    constraintslabelSpacer4.weighty = 1.0D;
    constraintslabelSpacer4.anchor = GridBagConstraints.SOUTH;
    constraintslabelSpacer4.fill = GridBagConstraints.NONE;
    constraintslabelSpacer4.insets = new Insets(0,0,0,0);
    bPanelNetworkLayout.setConstraints(labelSpacer4, constraintslabelSpacer4);
    bPanelNetwork.add(labelSpacer4);
	labelSpacer5 = new Label("");
	labelSpacer5.reshape(431,82,14,21);
    GridBagConstraints constraintslabelSpacer5 = new GridBagConstraints();
    constraintslabelSpacer5.gridx = 6;
    constraintslabelSpacer5.gridy = 2;
    constraintslabelSpacer5.weightx = 0.2D;
    constraintslabelSpacer5.weighty = 1.0D;
    constraintslabelSpacer5.fill = GridBagConstraints.NONE;
    constraintslabelSpacer5.insets = new Insets(0,0,0,0);
    bPanelNetworkLayout.setConstraints(labelSpacer5, constraintslabelSpacer5);
    bPanelNetwork.add(labelSpacer5);

	// Tab cycles name, IP, mask, OK, Cancel, Help and wraps from Help back to the name field;
	// registering also stops the toolkit from taking Tab for itself.
	tabOrderHandler.addComponent(tFieldName);
	tabOrderHandler.addComponent(tFieldIP);
	tabOrderHandler.addComponent(tFieldMask);
	tabOrderHandler.addComponent(buttonOk);
	tabOrderHandler.addComponent(buttonCancel);
	tabOrderHandler.addComponent(iButtonHelp);
	}

    /**
     * Modify mode: the fields are filled from modNetwork, and OK changes that element in place.
     */
    public DialogNetwork(Frame parent, String title, boolean modal,
							DialogClient dialogClient,
	                          Firewall firewall,
	                          NetworkElement modNetwork,
	                          String ifaceName) {
        // The delegated constructor builds the whole dialog while modNetwork is still null.
        this(parent, title, modal, dialogClient, firewall, ifaceName);
        this.modNetwork = modNetwork;
        // This must follow the assignment above, because initDataFields reads modNetwork.
        initDataFields();
    }

   /**
    * Each show centres the dialog over its parent and puts the focus on the first tab stop.
    */
   public void show(){
  	   // The parent is the Frame given to the constructor; with the parent at (100,50) sized
  	   // 800x600 and the dialog 540x430, the dialog moves to (230,135).
  	   Rectangle bounds = getParent().bounds();
	   Rectangle bounds0 = bounds();
	   move(bounds.x + (bounds.width - bounds0.width) / 2, bounds.y + (bounds.height - bounds0.height) / 2);
       // The dialog itself is not registered, so the forward search starts at the first entry and
       // normally focuses the name field.
       tabOrderHandler.tabForwardFrom(this);
	   super.show();
	}

    private void initDataFields() {
        StringTokenizer address = new StringTokenizer(modNetwork.address,":");
        if(address.hasMoreTokens())
           tFieldIP.setText(address.nextToken());
        if(address.hasMoreTokens())
           tFieldMask.setText(address.nextToken());
        tFieldName.setText(modNetwork.systemName);
    }

    /**
     * The interface list whose name, in upper case, is ifaceName.
     */
    private SystemList interfaceList() {
        // Only the outside and service lists are matched by name; any other ifaceName falls back
        // to the inside list.
        if (firewall.outsideList.listName.toUpperCase().equals(ifaceName))
            return firewall.outsideList;
        if (firewall.serviceList.listName.toUpperCase().equals(ifaceName))
            return firewall.serviceList;
        return firewall.insideList;
    }

    /**
     * The address is stored as "ip:mask". Network definitions are shared through
     * masterNetworkList (as when the configuration is read), so an address must be unique there:
     * a new one gets ERR_NETNOTUNIQUE, a modified one that takes another definition's address
     * ERR_DUPADDRESS.
     */
    private boolean saveDataFields() {
        String newName = tFieldName.getText().trim();
        // Both parts are trimmed, as in buttonOkClicked, so the stored text matches the text that
        // was validated.
        String newAddress = tFieldIP.getText().trim() + ":" + tFieldMask.getText().trim();
        // The master list is searched by the combined address string, not by name, so two
        // definitions may share a name but not an address.
        int index = firewall.masterNetworkList.getIndexOf(newAddress);

        if (modNetwork != null) {
            // Finding modNetwork itself, by reference, means the address is unchanged, so saving
            // goes ahead; only a different element holding that address blocks it.
            if (index != -1 && firewall.masterNetworkList.list.elementAt(index) != modNetwork) {
                new ErrorDialog((Frame)this.getParent(), GauntletGUIErrors.ERR_DUPADDRESS);
                return false;
            }
            // The element is shared, so every list holding it sees the change.
            modNetwork.address = newAddress;
            modNetwork.systemName = newName;
            return true;
        }
        // A new address must be free in both the master list and this interface's list.
        if (index != -1 || interfaceList().getIndexOf(newAddress) != -1) {
            new ErrorDialog((Frame)this.getParent(), GauntletGUIErrors.ERR_NETNOTUNIQUE);
            return false;
        }
        // The same object goes into the master list and the interface list, so a later modify
        // through either list changes both.
        modNetwork = new NetworkElement(newName, newAddress);
        modNetwork.setMACAddr("");
        modNetwork.setLocation("");
        modNetwork.setReference("");
        firewall.masterNetworkList.addNetworkElement(modNetwork);
        interfaceList().addNetworkElement(modNetwork);
        return true;
    }

	public void buttonOkClicked(Event event){
    	 // Blank fields are reported before any format check, each with its own message.
    	 String ipAddr= tFieldIP.getText().trim();
    	 String netMask= tFieldMask.getText().trim();

    	 if (ipAddr.equals("")) {
            new ErrorDialog((Frame)this.getParent(), GauntletGUIErrors.ERR_BLANKIP);
            return;
         }
    	 if (netMask.equals("")) {
            new ErrorDialog((Frame)this.getParent(), GauntletGUIErrors.ERR_BLANKNETMASK);
            return;
         }
         // The mask is checked alone first, so a bad mask gets its own error.
         if (!(new IP(netMask)).validMask()) {
            new ErrorDialog((Frame)this.getParent(), GauntletGUIErrors.ERR_INVALIDMASK);
            return;
         }
    	 // The address part must have no wildcards: "10.0.1.*" with a valid mask fails here,
    	 // because IP.toLong is called without wildcards for the address half.
    	 if (!(new IP(ipAddr + ':' + netMask)).validIPandMask()) {
             new ErrorDialog((Frame)this.getParent(), GauntletGUIErrors.ERR_INVALIDIP);
    	     return;
        }
         // On a duplicate, saveDataFields has shown an error and the dialog stays open.
         if (!(saveDataFields())) return;
         // The order matters: okClicked is set before the client is called, so dialogClosed can
         // read the result and modNetwork before dispose releases the window.
         hide();
         okClicked = true;
         client.dialogClosed(this);
         dispose();
	}

    /**
     * Nothing in the firewall lists changes on Cancel; only cancelClicked tells the client how the
     * dialog ended.
     */
    public void buttonCancelClicked(Event event) {
         hide();
         cancelClicked = true;
         client.dialogClosed(this);
         dispose();
	}

	/**
	 * Field initializers run before the constructor body, so the handler exists when the
	 * components are registered at the end of the first constructor.
	 */
	TabOrderHandler tabOrderHandler = new TabOrderHandler();
    Firewall firewall;
    DialogClient client;
    /**
     * In add mode this stays null until a successful OK, which sets it to the newly created
     * element that the client can then read.
     */
    NetworkElement modNetwork;
    String ifaceName;

	public boolean handleEvent(Event event){
		// Closing the window neither sets okClicked or cancelClicked nor calls the client.
		if(event.id == Event.WINDOW_DESTROY){
			hide();
			dispose();
			return true;
		}
	    // Tab is handled before the button checks; any other key returns false from keyPressed and
	    // falls through to the tests below.
	    if( (event.id == Event.KEY_PRESS) && (tabOrderHandler.keyPressed(event)) ) {
	    	return true;
        }
		if(event.target == buttonOk && event.id == Event.ACTION_EVENT){
			buttonOkClicked(event);
			return true;
		}
		if(event.target == buttonCancel && event.id == Event.ACTION_EVENT){
			buttonCancelClicked(event);
			return true;
		}
		if(event.target == iButtonHelp && event.id == Event.ACTION_EVENT){
		  // Help opens the IP spoofing page through the firewall's applet and leaves the dialog
		  // open.
		  firewall.upperApplet.showHelp("environment/ipspoofing.html");
 		  return true;
		}
		// Enter on a focused button acts like clicking it; the help button also takes Space.
		if(event.target == buttonOk && event.id == Event.KEY_PRESS && event.key == Event.ENTER){
			buttonOkClicked(event);
			return true;
		}
		if(event.target == buttonCancel && event.id == Event.KEY_PRESS && event.key == Event.ENTER){
			buttonCancelClicked(event);
			return true;
		}
		if(event.target == iButtonHelp && event.id == Event.KEY_PRESS &&
						(event.key == Event.ENTER || event.key == 32)){
		  firewall.upperApplet.showHelp("environment/ipspoofing.html");
 		  return true;
		}
	// Events not handled above go to Dialog's default handling.
	return super.handleEvent(event);
	}

    /**
     * Both flags are still false after a close through the window's close box.
     */
    boolean okClicked = false;
	boolean cancelClicked = false;
	HorizontalLine hLineActions;
	Button buttonOk;
	Button buttonCancel;
	ImageButton iButtonHelp;
	BorderPanel bPanelNetwork;
	Label3D l3DName;
	TextField tFieldName;
	Label3D l3DNetwork;
	TextField tFieldIP;
	Label3D l3DMask;
	TextField tFieldMask;
	Label labelSpacer3;
	Label labelSpacer4;
	Label labelSpacer5;
}
