/*
 * A configuration dialog that edits one media-server proxy service entry (TIS name "mbase-gw") in
 * the firewall's master service list. Three constructors cover three cases: adding a new node from
 * the master "mbase-gw" template, editing an existing service, and adding a new instance based on
 * a reference node. Each one sets the shared AddClicked flag, origSrv and a fresh workingSrv, then
 * copies parameters into the fields through initServiceFields. On OK, both address fields are
 * IP-validated, the name is checked for duplicates and blanks, and the service is saved by add,
 * replace or delete-plus-add. Then the DialogClient is told the dialog closed. Cancel only sets
 * the result flags and notifies the client.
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

// ***********************************************
//
// MediaBase Service Object
// DialogMediaBase.java - Configuration Screen
//
// ***********************************************
//


public class DialogMediaBase extends Dialog {

   /**
    * Receives dialogClosed(this) from both OK and Cancel; it can read okMediaBaseServicesClicked
    * and cancelMediaBaseServicesClicked, which are set before that call.
    */
   DialogClient client;
   /**
    * workingSrv is the copy built and saved by this dialog; origSrv is null when adding a node,
    * the edited service when editing, and the reference node when adding an instance.
    */
   Service workingSrv,origSrv;
   Firewall firewall;

  // *** Constructor ***

   public DialogMediaBase(Frame parent, boolean modal) {
      super(parent, modal);

      //{{INIT_CONTROLS
      setLayout(null);
      // The peer must exist before insets() gives real border sizes; every absolute position on
      // the dialog adds those insets.
      addNotify();
      resize(insets().left + insets().right + 600,insets().top + insets().bottom + 405);
      setFont(new Font("Dialog", Font.PLAIN, 10));
      setBackground(new Color(16768685));
      panelInfoMediaBase = new Panel();
      //{{INIT_LAYOUT
      GridBagLayout panelInfoMediaBaseGridBag = new GridBagLayout();
      panelInfoMediaBase.setLayout(panelInfoMediaBaseGridBag);
      //}}
      panelInfoMediaBase.reshape(insets().left + 21,insets().top + 12,564,320);
      add(panelInfoMediaBase);
      lButtonName = new LabelButton();
      lButtonName.reshape(0,7,49,23);
      lButtonName.setForeground(new Color(16512));
      //{{INIT_GBC
      GridBagConstraints lButtonNameGridBagCons = new GridBagConstraints();
      lButtonNameGridBagCons.weightx = 1;
      lButtonNameGridBagCons.weighty = 1;
      lButtonNameGridBagCons.anchor = GridBagConstraints.WEST;
      lButtonNameGridBagCons.fill = GridBagConstraints.NONE;
      lButtonNameGridBagCons.insets = new Insets(0,0,0,0);
      panelInfoMediaBaseGridBag.setConstraints(lButtonName, lButtonNameGridBagCons);
      //}}
      panelInfoMediaBase.add(lButtonName);
      lButtonName.setText("Name ");
      lButtonName.setBevelStyle(LabelButton.TOOL_BEVEL);
      lButtonName.setAlignStyle(LabelButton.ALIGN_LEFT);
      lButtonName.setBorderIndent(1);
      lButtonName.setTextColor(new Color(16512));
      tFieldPlugname = new TextField(25);
      tFieldPlugname.reshape(103,8,20,21);
      tFieldPlugname.setBackground(new Color(16777215));
      //{{INIT_GBC
      GridBagConstraints tFieldPlugnameGridBagCons = new GridBagConstraints();
      tFieldPlugnameGridBagCons.gridwidth = GridBagConstraints.REMAINDER;
      tFieldPlugnameGridBagCons.weightx = 1;
      tFieldPlugnameGridBagCons.weighty = 1;
      tFieldPlugnameGridBagCons.anchor = GridBagConstraints.WEST;
      tFieldPlugnameGridBagCons.fill = GridBagConstraints.NONE;
      tFieldPlugnameGridBagCons.insets = new Insets(0,0,0,0);
      panelInfoMediaBaseGridBag.setConstraints(tFieldPlugname, tFieldPlugnameGridBagCons);
      //}}
      panelInfoMediaBase.add(tFieldPlugname);
      lButtonDesc = new LabelButton();
      lButtonDesc.reshape(0,40,71,23);
      //{{INIT_GBC
      GridBagConstraints lButtonDescGridBagCons = new GridBagConstraints();
      lButtonDescGridBagCons.weightx = 1;
      lButtonDescGridBagCons.weighty = 1;
      lButtonDescGridBagCons.anchor = GridBagConstraints.WEST;
      lButtonDescGridBagCons.fill = GridBagConstraints.NONE;
      lButtonDescGridBagCons.insets = new Insets(0,0,0,0);
      panelInfoMediaBaseGridBag.setConstraints(lButtonDesc, lButtonDescGridBagCons);
      //}}
      panelInfoMediaBase.add(lButtonDesc);
      lButtonDesc.setText("Description");
      lButtonDesc.setBevelStyle(LabelButton.TOOL_BEVEL);
      lButtonDesc.setAlignStyle(LabelButton.ALIGN_LEFT);
      lButtonDesc.setBorderIndent(1);
      lButtonDesc.setTextColor(new Color(16512));
      tFieldDescription = new TextField(65);
      tFieldDescription.reshape(103,41,20,21);
      tFieldDescription.setBackground(new Color(16777215));
      //{{INIT_GBC
      GridBagConstraints tFieldDescriptionGridBagCons = new GridBagConstraints();
      tFieldDescriptionGridBagCons.gridwidth = GridBagConstraints.REMAINDER;
      tFieldDescriptionGridBagCons.weightx = 1;
      tFieldDescriptionGridBagCons.weighty = 1;
      tFieldDescriptionGridBagCons.anchor = GridBagConstraints.WEST;
      tFieldDescriptionGridBagCons.fill = GridBagConstraints.NONE;
      tFieldDescriptionGridBagCons.insets = new Insets(0,0,0,0);
      panelInfoMediaBaseGridBag.setConstraints(tFieldDescription, tFieldDescriptionGridBagCons);
      //}}
      panelInfoMediaBase.add(tFieldDescription);
      hLinePlug2 = new HorizontalLine();
      hLinePlug2.reshape(0,73,563,2);
      hLinePlug2.setForeground(new Color(7708121));
      //{{INIT_GBC
      GridBagConstraints hLinePlug2GridBagCons = new GridBagConstraints();
      hLinePlug2GridBagCons.gridwidth = GridBagConstraints.REMAINDER;
      hLinePlug2GridBagCons.weightx = 1;
      hLinePlug2GridBagCons.weighty = 1;
      hLinePlug2GridBagCons.fill = GridBagConstraints.HORIZONTAL;
      hLinePlug2GridBagCons.insets = new Insets(0,0,0,0);
      panelInfoMediaBaseGridBag.setConstraints(hLinePlug2, hLinePlug2GridBagCons);
      //}}
      panelInfoMediaBase.add(hLinePlug2);
      hLinePlug2.setFillColor(new Color(7708121));
      lButtonSource = new LabelButton();
      lButtonSource.reshape(0,118,93,23);
      //{{INIT_GBC
      GridBagConstraints lButtonSourceGridBagCons = new GridBagConstraints();
      lButtonSourceGridBagCons.weightx = 1;
      lButtonSourceGridBagCons.weighty = 1;
      lButtonSourceGridBagCons.anchor = GridBagConstraints.WEST;
      lButtonSourceGridBagCons.fill = GridBagConstraints.NONE;
      lButtonSourceGridBagCons.insets = new Insets(0,0,0,0);
      panelInfoMediaBaseGridBag.setConstraints(lButtonSource, lButtonSourceGridBagCons);
      //}}
      panelInfoMediaBase.add(lButtonSource);
      lButtonSource.setText("Source Address");
      lButtonSource.setBevelStyle(LabelButton.TOOL_BEVEL);
      lButtonSource.setAlignStyle(LabelButton.ALIGN_LEFT);
      lButtonSource.setBorderIndent(1);
      lButtonSource.setTextColor(new Color(16512));
      tFieldSource = new TextField(20);
      tFieldSource.reshape(103,119,20,21);
      tFieldSource.setBackground(new Color(16777215));
      //{{INIT_GBC
      GridBagConstraints tFieldSourceGridBagCons = new GridBagConstraints();
      tFieldSourceGridBagCons.gridwidth = GridBagConstraints.REMAINDER;
      tFieldSourceGridBagCons.weightx = 1;
      tFieldSourceGridBagCons.weighty = 1;
      tFieldSourceGridBagCons.anchor = GridBagConstraints.WEST;
      tFieldSourceGridBagCons.fill = GridBagConstraints.NONE;
      tFieldSourceGridBagCons.insets = new Insets(0,0,0,0);
      panelInfoMediaBaseGridBag.setConstraints(tFieldSource, tFieldSourceGridBagCons);
      //}}
      panelInfoMediaBase.add(tFieldSource);
      lButtonMediaBaseServer = new LabelButton();
      lButtonMediaBaseServer.reshape(0,151,80,23);
      //{{INIT_GBC
      GridBagConstraints lButtonMediaBaseServerGridBagCons = new GridBagConstraints();
      lButtonMediaBaseServerGridBagCons.weightx = 1;
      lButtonMediaBaseServerGridBagCons.weighty = 1;
      lButtonMediaBaseServerGridBagCons.anchor = GridBagConstraints.WEST;
      lButtonMediaBaseServerGridBagCons.fill = GridBagConstraints.NONE;
      lButtonMediaBaseServerGridBagCons.insets = new Insets(0,0,0,0);
      panelInfoMediaBaseGridBag.setConstraints(lButtonMediaBaseServer, lButtonMediaBaseServerGridBagCons);
      //}}
      panelInfoMediaBase.add(lButtonMediaBaseServer);
      lButtonMediaBaseServer.setText("MediaBase Server");
      lButtonMediaBaseServer.setBevelStyle(LabelButton.TOOL_BEVEL);
      lButtonMediaBaseServer.setAlignStyle(LabelButton.ALIGN_LEFT);
      lButtonMediaBaseServer.setBorderIndent(1);
      lButtonMediaBaseServer.setTextColor(new Color(16512));
      tFieldMediaBaseServer = new TextField(20);
      tFieldMediaBaseServer.reshape(103,152,20,21);
      tFieldMediaBaseServer.setBackground(new Color(16777215));
      //{{INIT_GBC
      GridBagConstraints tFieldMediaBaseServerGridBagCons = new GridBagConstraints();
      tFieldMediaBaseServerGridBagCons.gridwidth = GridBagConstraints.REMAINDER;
      tFieldMediaBaseServerGridBagCons.weightx = 1;
      tFieldMediaBaseServerGridBagCons.weighty = 1;
      tFieldMediaBaseServerGridBagCons.anchor = GridBagConstraints.WEST;
      tFieldMediaBaseServerGridBagCons.fill = GridBagConstraints.NONE;
      tFieldMediaBaseServerGridBagCons.insets = new Insets(0,0,0,0);
      panelInfoMediaBaseGridBag.setConstraints(tFieldMediaBaseServer, tFieldMediaBaseServerGridBagCons);
      //}}
      panelInfoMediaBase.add(tFieldMediaBaseServer);
      // An empty label in the left column, so the checkbox after it lines up with the text fields
      // in the second column.
      labelEmptyInfoMediaBase_2 = new Label("");
      labelEmptyInfoMediaBase_2.reshape(44,217,14,21);
      //{{INIT_GBC
      GridBagConstraints labelEmptyInfoMediaBase_2GridBagCons = new GridBagConstraints();
      labelEmptyInfoMediaBase_2GridBagCons.weightx = 1;
      labelEmptyInfoMediaBase_2GridBagCons.weighty = 1;
      labelEmptyInfoMediaBase_2GridBagCons.fill = GridBagConstraints.NONE;
      labelEmptyInfoMediaBase_2GridBagCons.insets = new Insets(0,0,0,0);
      panelInfoMediaBaseGridBag.setConstraints(labelEmptyInfoMediaBase_2, labelEmptyInfoMediaBase_2GridBagCons);
      //}}
      panelInfoMediaBase.add(labelEmptyInfoMediaBase_2);
      ckboxForcesourceaddress = new Checkbox("Use IP of originating host as source");
      // The checkbox is hidden from the start, and none of the methods here read or write its
      // state.
      ckboxForcesourceaddress.hide();
      ckboxForcesourceaddress.reshape(103,217,197,21);
      ckboxForcesourceaddress.setForeground(new Color(16512));
      //{{INIT_GBC
      GridBagConstraints ckboxForcesourceaddressGridBagCons = new GridBagConstraints();
      ckboxForcesourceaddressGridBagCons.gridwidth = GridBagConstraints.REMAINDER;
      ckboxForcesourceaddressGridBagCons.weightx = 1;
      ckboxForcesourceaddressGridBagCons.weighty = 1;
      ckboxForcesourceaddressGridBagCons.anchor = GridBagConstraints.WEST;
      ckboxForcesourceaddressGridBagCons.fill = GridBagConstraints.NONE;
      ckboxForcesourceaddressGridBagCons.insets = new Insets(0,0,0,0);
      panelInfoMediaBaseGridBag.setConstraints(ckboxForcesourceaddress, ckboxForcesourceaddressGridBagCons);
      //}}
      panelInfoMediaBase.add(ckboxForcesourceaddress);
      labelEmptyInfoMediaBase_1 = new Label("");
      labelEmptyInfoMediaBase_1.reshape(274,269,14,21);
      //{{INIT_GBC
      GridBagConstraints labelEmptyInfoMediaBase_1GridBagCons = new GridBagConstraints();
      labelEmptyInfoMediaBase_1GridBagCons.gridwidth = GridBagConstraints.REMAINDER;
      labelEmptyInfoMediaBase_1GridBagCons.weightx = 1;
      // A vertical weight of 5 against 1 for every other row gives this filler most of the spare
      // height, which keeps the real rows packed toward the top.
      labelEmptyInfoMediaBase_1GridBagCons.weighty = 5;
      labelEmptyInfoMediaBase_1GridBagCons.fill = GridBagConstraints.NONE;
      labelEmptyInfoMediaBase_1GridBagCons.insets = new Insets(0,0,0,0);
      panelInfoMediaBaseGridBag.setConstraints(labelEmptyInfoMediaBase_1, labelEmptyInfoMediaBase_1GridBagCons);
      //}}
      panelInfoMediaBase.add(labelEmptyInfoMediaBase_1);
      hLinePlug1 = new HorizontalLine();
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
      add(iButtonHelp);
      // A malformed help image URL is ignored, leaving the button without an image.
      try {
            iButtonHelp.setImageURL(RelativeURL.getURL("images/helpq.gif"));
      } catch (MalformedURLException e) {};
      //}}

      setTitle("MediaBase Configuration Screen ");

   }

  // *** Constructor ***
   public DialogMediaBase(Frame parent, String title, boolean modal) {
      this(parent, modal);
      setTitle(title);

      // The tab handler already exists here because field initializers run before any constructor
      // body. The order of these calls sets the Tab order, and the hidden checkbox is left out of
      // it.
      tabOrderHandlerDialogMediaBase.addComponent(tFieldPlugname);
      tabOrderHandlerDialogMediaBase.addComponent(tFieldDescription);
      tabOrderHandlerDialogMediaBase.addComponent(tFieldSource);
      tabOrderHandlerDialogMediaBase.addComponent(tFieldMediaBaseServer);
      tabOrderHandlerDialogMediaBase.addComponent(buttonOk);
      tabOrderHandlerDialogMediaBase.addComponent(buttonCancel);

   }

  // *** Constructor for ADDNODE ***
   public DialogMediaBase(Frame parent, String title, boolean modal,
                          DialogClient dClient,
						  Firewall fwObj) {
      this(parent, title, modal);

	  // Must be set before initServiceFields below, which looks up the "mbase-gw" template in
	  // firewall.masterServices.
	  firewall = fwObj;
      setClient(dClient);

      // Marks this as an add, so OK always runs the duplicate-name check and save adds rather than
      // replaces.
      AddClicked = true;
      origSrv = null;

      // Starts with an empty custom name, so the name field is blank and the user must type one
      // before OK passes the blank-name check.
      workingSrv = new Service("mbase-gw","");
      initServiceFields(firewall.masterServices.getService("mbase-gw"));

   }

  // *** Constructor for EDITNODE ***
   public DialogMediaBase(Frame parent, String title, boolean modal,
                          DialogClient dClient,
						  Firewall fwObj,
                          Service os) {
      this(parent, title, modal);

	  firewall = fwObj;
      setClient(dClient);

      AddClicked = false;
      origSrv = os;

      // Keeps the existing custom name; the name field is disabled below, so in edit mode its text
      // normally stays equal to origSrv.nameCustom and save takes the replace path.
      workingSrv = new Service("mbase-gw",os.nameCustom);
      initServiceFields(os);
      tFieldPlugname.disable();

   }

  // *** Constructor for ADDINSTANCE ***
   public DialogMediaBase(Frame parent, String title, boolean modal,
                          DialogClient dClient,
						  Firewall fwObj,
                          Service refNode, boolean flag) {
      this(parent, title, modal);

	  firewall = fwObj;
      setClient(dClient);

      AddClicked = true;
      // An add whose fields are prefilled from refNode, including its custom name. If that name is
      // already in the master list, OK reports a duplicate until the user changes it.
      origSrv = refNode;

      workingSrv = new Service("mbase-gw",refNode.nameCustom);
      initServiceFields(refNode);

   }


   private void setClient(DialogClient dClient) {
      client = dClient;
   }


   /**
    * Centres over the parent using integer division; for a parent at (0,0) sized 1000x700 and a
    * dialog 600 wide plus insets, x is (1000 - width)/2. Focus is requested on the name field
    * before showing.
    */
   public synchronized void show() {
      Rectangle bounds = getParent().bounds();
      Rectangle abounds = bounds();

      move(bounds.x + (bounds.width - abounds.width)/ 2,
           bounds.y + (bounds.height - abounds.height)/2);
      tFieldPlugname.requestFocus();
      super.show();
   }

   public boolean handleEvent(Event evt) {
      if (evt.id == Event.WINDOW_DESTROY) {
         hide();      // Hide the Dialog
         dispose();   // Tell window system to free resources associated with
                      // the Dialog box.
         return true;  // Event was handled by this method
      }

        else if (evt.id == Event.KEY_PRESS &&
                 tabOrderHandlerDialogMediaBase.keyPressed(evt)) {
           // Any key press the tab handler consumes stops here, so the Enter checks below only see
           // keys the handler passes on.
           return true;
        }
      else if (evt.target == buttonOk && evt.id == Event.ACTION_EVENT) {
	 buttonOk_Clicked(evt);
	 return true;
      }
      else if (evt.target == buttonOk && evt.id == Event.KEY_PRESS &&
               evt.key == Event.ENTER) {   // someone hit enter on OK button
         buttonOk_Clicked(evt);
	 return true;
      }
      else if (evt.target == buttonCancel && evt.id == Event.ACTION_EVENT) {
	 buttonCancel_Clicked(evt);
         return true;
      }
      else if (evt.target == buttonCancel && evt.id == Event.KEY_PRESS &&
               evt.key == Event.ENTER) {   // someone hit enter on Cancel button
         buttonCancel_Clicked(evt);
	 return true;
      }
      else if (evt.target == iButtonHelp && evt.id == Event.ACTION_EVENT) {
      	// Dereferences firewall, which only the three five- or six-argument constructors set.
      	firewall.upperApplet.showHelp("services/MediaBase-am.html");
	 return true;
      }

	  return super.handleEvent(evt);

   }

   void buttonCancel_Clicked(Event event) {
	 hide();
	 // The flags are set before the client is notified, so dialogClosed can tell a cancel from an
	 // OK.
	 okMediaBaseServicesClicked = false;
	 cancelMediaBaseServicesClicked = true;
     client.dialogClosed(this);
	 dispose();
   } // end buttonCancelClicked


   void buttonOk_Clicked(Event event) {

      // Perform IP validation on source address field
      IP ip = new IP(tFieldSource.getText());
      // Both address fields must pass IP.validIP, and the first failure shows an invalid-IP error
      // and keeps the dialog open.
      if (!ip.validIP()) {
         new ErrorDialog((Frame)getParent(),GauntletGUIErrors.ERR_INVALIDIP);
         return;
      }

      // Perform IP validation on mbasehost address field
      ip = new IP(tFieldMediaBaseServer.getText());
      if (!ip.validIP()) {
         new ErrorDialog((Frame)getParent(),GauntletGUIErrors.ERR_INVALIDIP);
         return;
      }

	  //Error checking to make sure that the configuration name is not a duplicate name and
	  //is not an empty string.
		if ((AddClicked == true || !tFieldPlugname.getText().equals(origSrv.nameCustom)) && (!firewall.masterServices.getService(tFieldPlugname.getText()).nameCustom.equals("noServiceName"))) {
              // Reached when the name must be unique (always on add, and on edit only if the name
              // differs from origSrv's), and looking up the typed name gives a service whose
              // nameCustom is not "noServiceName". The check treats that placeholder name as
              // meaning no service exists with the typed name.
              new ErrorDialog((Frame)getParent(),GauntletGUIErrors.ERR_DUPLCONFIGNAME);
		  	  return;
		}
		// The blank check runs after the duplicate lookup, so an empty name is looked up first and
		// then rejected here if that lookup did not already report a duplicate.
		if (tFieldPlugname.getText().equals("")) {
              new ErrorDialog((Frame)getParent(),GauntletGUIErrors.ERR_BLANKCONFIGNAME);
		  	  return;
		}

      hide();	  // Hide the Dialog
	  okMediaBaseServicesClicked = true;
	  cancelMediaBaseServicesClicked = false;
      // Saving happens before dialogClosed, so the client sees the updated master service list
      // when it is notified.
      saveServiceFields();
      client.dialogClosed(this);
      dispose();

   } //end buttonOKClicked


   /**
    * The parameter Vector is cloned, so adding or removing parameters on workingSrv does not
    * change the membership of os's list. Vector.clone is shallow, though, so the Parameter objects
    * themselves are shared.
    */
   private void initServiceFields(Service os) {

      // copy service parameters
      workingSrv.parameters.list = (Vector) os.parameters.list.clone();

      tFieldPlugname.setText(workingSrv.nameCustom);

      initParams();

   } //end initServiceFields


   private void initParams() {

	  // Initialize the mediabase service object
      tFieldDescription.setText(workingSrv.parameters.getValue("description"));
      // Fields are filled from the "description", "host" and "desthost" parameters, and saveParams
      // writes the same three keys back.
      tFieldSource.setText(workingSrv.parameters.getValue("host"));
      tFieldMediaBaseServer.setText(workingSrv.parameters.getValue("desthost"));

   } // end initParams


   // Save the data in the dialog box
   private void saveServiceFields() {
      // The name comes from the field even in edit mode, where the field is disabled.
      String newNode = tFieldPlugname.getText();

      workingSrv.nameTIS = "mbase-gw";
      workingSrv.nameCustom = newNode;

	  // Determine if the service is a new service or not.
	  // and save the service appropriately

     if (AddClicked == true) {  //Add node to the tree
		// Parameters are rebuilt before the service enters the master list in both branches.
		saveParams();
		firewall.masterServices.addService(workingSrv);
     }
     else {  // edit the existing node
		saveParams();
         // Same name means replace in place. A changed name deletes the old entry under
         // origSrv.nameCustom and adds the new one, so the old name does not remain.
         if (newNode.equals(origSrv.nameCustom)) { // no name change
		 	firewall.masterServices.replaceService(newNode,workingSrv);
		 }
         else {  // name of node changed
		 	firewall.masterServices.delService(origSrv.nameCustom);
			firewall.masterServices.addService(workingSrv);
		 }
     }

   } // end saveServiceFields


   // Save the specific parameters of the mediabase service object.
   private void saveParams() {

	  // Remove any previous params that were used for the mediabase service object.
	  if (workingSrv.parameters.getIndexOf("description") != -1)
		  workingSrv.parameters.delParam("description");
	  // Each key is deleted only if getIndexOf finds it, which leaves the list free of stale
	  // copies before the fresh values are added.
	  if (workingSrv.parameters.getIndexOf("host") != -1)
         workingSrv.parameters.delParam("host");
	  if (workingSrv.parameters.getIndexOf("desthost") != -1)
         workingSrv.parameters.delParam("desthost");

	  // Save the information for the current mediabase object.
      String desc = tFieldDescription.getText();
	  // Empty fields add no parameter, so clearing a field removes that key from the saved service
	  // completely.
	  if (!desc.equals(""))
         workingSrv.parameters.addParam(new Parameter("description",desc));

      String hostSrc = tFieldSource.getText();
      if (!hostSrc.equals(""))
         workingSrv.parameters.addParam(new Parameter("host",hostSrc));

      String hostMediaBaseServer = tFieldMediaBaseServer.getText();
      if (!hostMediaBaseServer.equals(""))
   		workingSrv.parameters.addParam(new Parameter("desthost",hostMediaBaseServer));

   } // end saveParams()




   /**
    * Result flags read by the DialogClient after dialogClosed; before either button is pressed
    * both are false.
    */
   boolean okMediaBaseServicesClicked = false;
   boolean cancelMediaBaseServicesClicked = false;
   TabOrderHandler tabOrderHandlerDialogMediaBase = new TabOrderHandler();
   /**
    * Static, so its value is shared by every instance; each constructor sets it, and
    * buttonOk_Clicked and saveServiceFields read it.
    */
   public static boolean AddClicked;
   //{{DECLARE_CONTROLS
   Panel panelInfoMediaBase;
   LabelButton lButtonName;
   TextField tFieldPlugname;
   LabelButton lButtonDesc;
   TextField tFieldDescription;
   HorizontalLine hLinePlug2;
   LabelButton lButtonSource;
   TextField tFieldSource;
   LabelButton lButtonMediaBaseServer;
   TextField tFieldMediaBaseServer;
   Label labelEmptyInfoMediaBase_2;
   Checkbox ckboxForcesourceaddress;
   Label labelEmptyInfoMediaBase_1;
   HorizontalLine hLinePlug1;
   Button buttonOk;
   Button buttonCancel;
   ImageButton iButtonHelp;
   //}}



}
