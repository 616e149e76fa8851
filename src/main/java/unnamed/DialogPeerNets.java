/*
 * An AWT dialog that edits or adds one peer network entry, made of a name, an IP address and a net
 * mask, in the firewall's peerNetList. The constructors lay out the fixed form, store the firewall
 * and client, and, when given a NetworkElement, prefill the fields from it. On OK, buttonOkClicked
 * checks for blanks and checks the format with IP, then saveDataFields rejects duplicate addresses
 * and either changes modPeerNet in place or builds a new element and adds it to the list. On
 * success, and on Cancel, the dialog sets a flag, calls client.dialogClosed and disposes itself;
 * handleEvent sends keys and button actions to these paths.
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
import tis.gauntlet.util.DialogClient;
import tis.gauntlet.util.ErrorDialog;
import tis.gauntlet.util.IP;
import tis.gauntlet.util.TabOrderHandler;

public class DialogPeerNets extends Dialog {
	public DialogPeerNets(Frame parent, boolean modal) {
		super(parent, modal);
		setLayout(null);
		// addNotify creates the native peer first, because insets() only gives the real border
		// sizes once a peer exists, and every position below adds those insets.
		addNotify();
		// The content area is 530 by 405 pixels, with the window borders added on top so that the
		// whole area stays usable.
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
		try{
			iButtonHelp.setImageURL(RelativeURL.getURL("images/helpq.gif"));
		} catch(MalformedURLException e) {
		}
	// The panel uses a GridBagLayout, so the reshape calls on its children are replaced once the
	// panel is laid out. The real placement comes from the grid constraints: the name sits in row
	// 1, and the IP and mask sit in row 3.
	bPanelPeerNets = new BorderPanel();
	GridBagLayout bPanelPeerNetsLayout  = new GridBagLayout();
	bPanelPeerNets.setLayout(bPanelPeerNetsLayout);
	bPanelPeerNets.reshape(insets().left +  24,
						   insets().top  +  48,
						   473,
						   224);
	add(bPanelPeerNets);
	l3DName = new Label3D();
	l3DName.reshape(20,
					39,
					89,
					23);
	GridBagConstraints constraintsl3DName = new GridBagConstraints();
    constraintsl3DName.gridx = 1;
    constraintsl3DName.gridy = 1;
    constraintsl3DName.weightx = 1.0D;
    constraintsl3DName.weighty = 1.0D;
    constraintsl3DName.anchor = GridBagConstraints.WEST;
    constraintsl3DName.fill = GridBagConstraints.NONE;
	constraintsl3DName.insets = new Insets(0,0,0,0);

    bPanelPeerNetsLayout.setConstraints(l3DName, constraintsl3DName);
    bPanelPeerNets.add(l3DName);
	l3DName.setBevelStyle(3);
	l3DName.setTextColor(new Color(16512));
	l3DName.setText("Network Name");
	tFieldName = new TextField();
	tFieldName.reshape(149,
					   40,
					   287,
					   21);
	tFieldName.setBackground(new Color(16777215));
    GridBagConstraints constraintstFieldName = new GridBagConstraints();
    constraintstFieldName.gridx = 2;
    constraintstFieldName.gridy = 1;
    // The name field covers columns 2 to 5, so it runs as wide as the IP label, IP field and mask
    // pair in row 3 below it.
    constraintstFieldName.gridwidth = 4;
    constraintstFieldName.weightx = 1.0D;
    constraintstFieldName.weighty = 1.0D;
    constraintstFieldName.fill = GridBagConstraints.HORIZONTAL;
    constraintstFieldName.insets = new Insets(0,0,0,0);

    bPanelPeerNetsLayout.setConstraints(tFieldName, constraintstFieldName);
    bPanelPeerNets.add(tFieldName);
	l3DNetwork = new Label3D();
	l3DNetwork.reshape(20,
					   123,
					   69,
					   23);
	GridBagConstraints constraintsl3DNetwork = new GridBagConstraints();
    constraintsl3DNetwork.gridx = 1;
    constraintsl3DNetwork.gridy = 3;
    constraintsl3DNetwork.weightx = 1.0D;
    constraintsl3DNetwork.weighty = 1.0D;
    constraintsl3DNetwork.anchor = GridBagConstraints.WEST;
    constraintsl3DNetwork.fill = GridBagConstraints.NONE;
	constraintsl3DNetwork.insets = new Insets(0,0,0,0);

    bPanelPeerNetsLayout.setConstraints(l3DNetwork, constraintsl3DNetwork);
    bPanelPeerNets.add(l3DNetwork);
	l3DNetwork.setBevelStyle(3);
	l3DNetwork.setTextColor(new Color(16512));
	l3DNetwork.setText("IP Address");
	tFieldIP = new TextField();
	tFieldIP.reshape(149,
					 124,
					 81,
					 21);
	tFieldIP.setBackground(new Color(16777215));
    GridBagConstraints constraintstFieldIP = new GridBagConstraints();
    constraintstFieldIP.gridx = 2;
    constraintstFieldIP.gridy = 3;
    constraintstFieldIP.weightx = 1.0D;
    constraintstFieldIP.weighty = 1.0D;
    constraintstFieldIP.fill = GridBagConstraints.HORIZONTAL;
    constraintstFieldIP.insets = new Insets(0,0,0,0);

    bPanelPeerNetsLayout.setConstraints(tFieldIP, constraintstFieldIP);
    bPanelPeerNets.add(tFieldIP);
	l3DMask = new Label3D();
	l3DMask.reshape(283,
					123,
					64,
					23);
	GridBagConstraints constraintsl3DMask = new GridBagConstraints();
    constraintsl3DMask.gridx = 4;
    constraintsl3DMask.gridy = 3;
    constraintsl3DMask.weightx = 1.0D;
    constraintsl3DMask.weighty = 1.0D;
    constraintsl3DMask.fill = GridBagConstraints.NONE;
	constraintsl3DMask.insets = new Insets(0,0,0,0);

    bPanelPeerNetsLayout.setConstraints(l3DMask, constraintsl3DMask);
    bPanelPeerNets.add(l3DMask);
	l3DMask.setBevelStyle(3);
	l3DMask.setTextColor(new Color(16512));
	l3DMask.setText("Net Mask");
	tFieldMask = new TextField();
	tFieldMask.reshape(367,
					   124,
					   81,
					   21);
	tFieldMask.setBackground(new Color(16777215));
    GridBagConstraints constraintstFieldMask = new GridBagConstraints();
    constraintstFieldMask.gridx = 5;
    constraintstFieldMask.gridy = 3;
    constraintstFieldMask.weightx = 1.0D;
    constraintstFieldMask.weighty = 1.0D;
    constraintstFieldMask.fill = GridBagConstraints.HORIZONTAL;
    constraintstFieldMask.insets = new Insets(0,0,0,0);

    bPanelPeerNetsLayout.setConstraints(tFieldMask, constraintstFieldMask);
    bPanelPeerNets.add(tFieldMask);
	// The three empty labels only pad the grid. Their weights give spare space to row 0, row 4 and
	// column 6, which pushes the fields away from the panel edges.
	labelSpacer3PCX = new Label("");
	labelSpacer3PCX.reshape(229,
							4,
							14,
							21);
    GridBagConstraints constraintslabelSpacer3PCX = new GridBagConstraints();
    constraintslabelSpacer3PCX.gridx = 3;
    constraintslabelSpacer3PCX.gridy = 0;
    constraintslabelSpacer3PCX.weightx = 1.0D;
    constraintslabelSpacer3PCX.weighty = 0.4D;
    constraintslabelSpacer3PCX.fill = GridBagConstraints.NONE;
    constraintslabelSpacer3PCX.insets = new Insets(0,0,0,0);

    bPanelPeerNetsLayout.setConstraints(labelSpacer3PCX, constraintslabelSpacer3PCX);
    bPanelPeerNets.add(labelSpacer3PCX);
	labelSpacer4PCX = new Label("");
	labelSpacer4PCX.reshape(4,
							176,
							14,
							21);
    GridBagConstraints constraintslabelSpacer4PCX = new GridBagConstraints();
    constraintslabelSpacer4PCX.gridx = 0;
    constraintslabelSpacer4PCX.gridy = 4;
    constraintslabelSpacer4PCX.weightx = 0.1D;
    constraintslabelSpacer4PCX.weighty = 1.0D;
    constraintslabelSpacer4PCX.anchor = GridBagConstraints.SOUTH;
    constraintslabelSpacer4PCX.fill = GridBagConstraints.NONE;
    constraintslabelSpacer4PCX.insets = new Insets(0,0,0,0);

    bPanelPeerNetsLayout.setConstraints(labelSpacer4PCX, constraintslabelSpacer4PCX);
    bPanelPeerNets.add(labelSpacer4PCX);
	labelSpacer5PCX = new Label("");
	labelSpacer5PCX.reshape(431,
							82,
							14,
							21);
    GridBagConstraints constraintslabelSpacer5PCX = new GridBagConstraints();
    constraintslabelSpacer5PCX.gridx = 6;
    constraintslabelSpacer5PCX.gridy = 2;
    constraintslabelSpacer5PCX.weightx = 0.2D;
    constraintslabelSpacer5PCX.weighty = 1.0D;
    constraintslabelSpacer5PCX.fill = GridBagConstraints.NONE;
    constraintslabelSpacer5PCX.insets = new Insets(0,0,0,0);

    bPanelPeerNetsLayout.setConstraints(labelSpacer5PCX, constraintslabelSpacer5PCX);
    bPanelPeerNets.add(labelSpacer5PCX);
	setTitle("DialogPeers");

	// The tab order runs from name to IP to mask, then OK, Cancel and Help. tabOrderHandler
	// already exists here because field initializers run before the constructor body.
	tabOrderHandler.addComponent(tFieldName);
	tabOrderHandler.addComponent(tFieldIP);
	tabOrderHandler.addComponent(tFieldMask);
	tabOrderHandler.addComponent(buttonOk);
	tabOrderHandler.addComponent(buttonCancel);
	tabOrderHandler.addComponent(iButtonHelp);
	}

    public DialogPeerNets(Frame parent, String title, boolean modal){
        this(parent, modal);
        setTitle(title);
    }


    /**
     * This constructor is add mode: modPeerNet stays null, so saveDataFields creates a new entry.
     */
    public DialogPeerNets(Frame parent, String title, boolean modal,
							DialogClient dialogClient,
	                          Firewall firewall) {
        this(parent,title,modal);
        this.firewall = firewall;
        this.setClient(dialogClient);
    }


    /**
     * This constructor is edit mode: initDataFields needs modPeerNet to be non-null, and a save
     * will overwrite that element's fields.
     */
    public DialogPeerNets(Frame parent, String title, boolean modal,
							DialogClient dialogClient,
	                          Firewall firewall,
	                          NetworkElement modPeerNet) {
        this(parent, title, modal);
        this.firewall = firewall;
        this.setClient(dialogClient);
        this.modPeerNet = modPeerNet;
        initDataFields();
    }


    // Prefills the fields from modPeerNet, but saving adds a new entry.
    public DialogPeerNets(Frame parent, String title, boolean modal,
							DialogClient dialogClient,
	                          Firewall firewall,
	                          NetworkElement modPeerNet,
	                          boolean addWithList) {
        this(parent, title, modal);
         this.firewall = firewall;
         this.setClient(dialogClient);
         this.modPeerNet = modPeerNet;
         initDataFields();
         // Setting modPeerNet back to null after the prefill sends saveDataFields down its add
         // branch, so the address is checked against the whole list and is not excused as the
         // entry being edited.
         this.modPeerNet = null;
    }


   private void setClient(DialogClient dpc){
   	this.client = dpc;
   }


   /**
    * Centres the dialog on its parent before it becomes visible. For example, a parent at x 100
    * and width 800 with a dialog 530 wide gives x = 100 + (800 - 530) / 2 = 235.
    */
   public synchronized void show(){
  	   Rectangle bounds = getParent().bounds();
	   Rectangle bounds0 = bounds();
	   move(bounds.x + (bounds.width - bounds0.width) / 2, bounds.y + (bounds.height - bounds0.height) / 2);
       tabOrderHandler.tabForwardFrom(this);
	   super.show();
	}

    private void initDataFields() {
        StringTokenizer address = new StringTokenizer(modPeerNet.address,":");
        if(address.hasMoreTokens())
           tFieldIP.setText(address.nextToken());
        if(address.hasMoreTokens())
           tFieldMask.setText(address.nextToken());
        tFieldName.setText(modPeerNet.systemName);
    }

    /**
     * Builds the same "ip:mask" key that initDataFields splits and looks it up in peerNetList. It
     * returns false after showing an error and true after a change is applied. Only the address is
     * checked for duplicates; two entries may share a name.
     */
    private boolean saveDataFields() {
        String newName      = tFieldName.getText().trim();
        String newNetAddr   = tFieldIP.getText().trim();
        String newNetMask   = tFieldMask.getText().trim();
        StringBuffer newAddressBuff = new StringBuffer(newNetAddr);
        newAddressBuff.append(":").append(newNetMask);
        String newAddress   = newAddressBuff.toString();


       if (modPeerNet != null) {
          // A match counts as a duplicate only when it is at a different index from the entry
          // being edited. With a list [A, B], saving A with its own address passes, but changing A
          // to B's address finds index 1, not 0, and fails.
          if ((firewall.peerNetList.getIndexOf(newAddress)!= -1) &&
              (firewall.peerNetList.getIndexOf(newAddress) !=
               firewall.peerNetList.getIndexOf(modPeerNet.address))) {

              new ErrorDialog((Frame)this.getParent(),
                             GauntletGUIErrors.ERR_DUPLPEERNET);
              return false;
          } else {
              // Edit mode changes the existing element's fields; nothing is added to the list.
              modPeerNet.address = newAddress;
              modPeerNet.systemName = newName;
              return true;
          }
       } else {
          if (firewall.peerNetList.getIndexOf(newAddress)!= -1) {
              new ErrorDialog((Frame)this.getParent(),
                             GauntletGUIErrors.ERR_DUPLPEERNET);
              return false;
          } else {
           System.out.println("Just Before making a new modPeerNet");
           // After this line modPeerNet refers to the new element, so any later save in this
           // dialog would take the edit branch.
           modPeerNet = new NetworkElement(newName, newAddress);
           System.out.println("Just Before making a new modPeerNet");
           firewall.peerNetList.addNetworkElement(modPeerNet);
           return true;
        }
     }
   }


	/**
	 * The checks run in a set order: blank IP, blank mask, a valid mask on its own, then IP and
	 * mask together. The first failure shows its error and returns, so the dialog stays open for
	 * the user to correct the field.
	 */
	public void buttonOkClicked(Event event){
    	 String ipAddr= tFieldIP.getText().trim();
    	 String netMask= tFieldMask.getText().trim();

    	 if (ipAddr.equals("")) {
            new ErrorDialog((Frame)this.getParent(),
                            GauntletGUIErrors.ERR_BLANKIP);
            return;
         }

    	 if (netMask.equals("")) {
            new ErrorDialog((Frame)this.getParent(),
                            GauntletGUIErrors.ERR_BLANKNETMASK);
            return;
         }

         IP testMask = new IP(netMask);
         if (!testMask.validMask()) {
            System.out.println("Invalid IP Mask");
            new ErrorDialog((Frame)this.getParent(),
                            GauntletGUIErrors.ERR_INVALIDMASK);
            return;
         }

    	 // Adding a String and the char ':' gives the same "ip:mask" form used as the list key.
    	 IP testIP = new IP(ipAddr + ':' + netMask);
    	 if (!testIP.validIPandMask()) {
    	     System.out.println("Invalid IP Address");
             new ErrorDialog((Frame)this.getParent(),
                             GauntletGUIErrors.ERR_INVALIDIP);
    	     return;
        }


         // When saving fails, saveDataFields has already shown the error, so this simply returns
         // and keeps the dialog open.
         if (!(saveDataFields())) return;
         hide();
         // okClicked is set before dialogClosed runs, so the client can read the result from
         // inside that callback.
         okClicked = true;
         client.dialogClosed(this);
         dispose();
	}


    public void buttonCancelClicked(Event event) {
         hide();
         // On Cancel the list is left alone; the client is told through the same callback, with
         // cancelClicked set instead.
         cancelClicked = true;
         client.dialogClosed(this);
         dispose();
	}

	/**
	 * Holds the focus order built in the constructor. show uses it to place the first focus, and
	 * handleEvent lets it take key presses first.
	 */
	TabOrderHandler tabOrderHandler = new TabOrderHandler();
    Firewall firewall;
    DialogClient client;
    /**
     * When null, a save adds a new entry; when set, a save edits this element.
     */
    NetworkElement modPeerNet;


	/**
	 * Checks run in a fixed order, and the first match returns true. Closing the window hides and
	 * disposes the dialog without setting either flag or calling the client. A key press that
	 * tabOrderHandler takes never reaches the Enter checks below.
	 */
	public boolean handleEvent(Event event){
		if(event.id == Event.WINDOW_DESTROY){
			hide();
			dispose();
			return true;
		}
	    if( (event.id == Event.KEY_PRESS) && (tabOrderHandler.keyPressed(event)) ) {
	    	return true;
        }
		if(event.target == (Object)buttonOk && event.id == Event.ACTION_EVENT){
			buttonOkClicked(event);
			return true;
		}
		if(event.target == (Object)buttonCancel && event.id == Event.ACTION_EVENT){
			buttonCancelClicked(event);
			return true;
		}
		if(event.target == (Object)iButtonHelp && event.id == Event.ACTION_EVENT){
		  firewall.upperApplet.showHelp("environment/peernets-am.html");
 		  return true;
		}
		// Enter on the focused OK or Cancel button does the same as clicking it. The Help button
		// also responds to Enter or the space key, code 32.
		if(event.target == (Object)buttonOk && event.id == Event.KEY_PRESS &&
                        event.key == Event.ENTER){
			buttonOkClicked(event);
			return true;
		}
		if(event.target == (Object)buttonCancel && event.id == Event.KEY_PRESS &&
						event.key == Event.ENTER){
			buttonCancelClicked(event);
			return true;
		}
		if(event.target == (Object)iButtonHelp && event.id == Event.KEY_PRESS &&
						(event.key == Event.ENTER || event.key == 32)){
	    	  firewall.upperApplet.showHelp("environment/peernets-am.html");
 			  return true;
		}
	return super.handleEvent(event);
	}

    /**
     * Both flags stay false if the window is closed rather than dismissed with a button.
     */
    boolean okClicked = false;
	boolean cancelClicked = false;
	HorizontalLine hLineActions;
	Button buttonOk;
	Button buttonCancel;
	ImageButton iButtonHelp;
	BorderPanel bPanelPeerNets;
	Label3D l3DName;
	TextField tFieldName;
	Label3D l3DNetwork;
	TextField tFieldIP;
	Label3D l3DMask;
	TextField tFieldMask;
	Label labelSpacer3PCX;
	Label labelSpacer4PCX;
	Label labelSpacer5PCX;
}
