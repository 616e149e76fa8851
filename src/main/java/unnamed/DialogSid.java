/*
 * Edits the access rules of the "sql-gw" service, where each rule is a server, a client, a permit
 * or deny word and a database identifier. The four-argument constructor reads the numsids and sidN
 * parameters into the OracleSIDList field and draws them into the table, one row per list entry in
 * list order. Add, Modify and Delete change that list and then redraw the whole table, and
 * clicking a row copies its cells back into the form. OK writes the list back as fresh numsids and
 * sidN parameters, while Cancel and closing the window only hide the dialog. Help and OK use the
 * firewall field, which only the longer constructors set.
 */
package unnamed;

import java.awt.Button;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.net.MalformedURLException;
import java.util.Enumeration;
import java.util.StringTokenizer;

import symantec.itools.awt.BorderPanel;
import symantec.itools.awt.ImageButton;
import symantec.itools.awt.Label3D;
import symantec.itools.awt.MultiList;
import symantec.itools.awt.RadioButtonGroupPanel;
import symantec.itools.awt.shape.HorizontalLine;
import symantec.itools.net.RelativeURL;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.gui.GauntletGUIErrors;
import tis.gauntlet.gui.Parameter;
import tis.gauntlet.gui.Service;
import tis.gauntlet.util.ErrorDialog;
import tis.gauntlet.util.IP;
import tis.gauntlet.util.TabOrderHandler;

/**
 * A dialog with absolute positioning: the rule table sits on the left, the entry form and its
 * Add/Modify/Delete buttons sit in a bordered panel on the right, and OK, Cancel and help run
 * along the bottom.
 */
public class DialogSid extends Dialog {
  /**
   * Four-column table of Server, Client, Access and SID. Row i always shows entry i of
   * OracleSIDList, because initSIDList rebuilds it from the list in order.
   */
  MultiList mListSids;
  BorderPanel bPanelSid;
  Panel panelInfoSid;
  Label3D label3DServerName;
  TextField tFieldServerName;
  Label3D l3DServerIp;
  TextField tFieldServerIP;
  HorizontalLine hLineSvr;
  Label3D l3DClientHost;
  TextField tFieldClientName;
  Label3D l3DClientIp;
  TextField tFieldClientIP;
  HorizontalLine hLineClient;
  /**
   * Holds the Permit/Deny pair. The two buttons share the SidAccess group, so selecting one clears
   * the other.
   */
  RadioButtonGroupPanel rPanelSidAccess;
  CheckboxGroup SidAccess;
  NewCheckbox rButtonPermit;
  NewCheckbox rButtonDeny;
  Label3D l3DDbId;
  TextField tFieldSID;
  Label labelEmptyInfoSid_1;
  Button buttonAdd;
  Button buttonModify;
  Button buttonDelete;
  HorizontalLine hLineOracle;
  Button buttonOk;
  Button buttonCancel;
  ImageButton iButtonHelp;

  /**
   * Gives access to the service definitions and the help viewer. The two-argument constructor
   * leaves it unset, so help and OK need one of the longer constructors.
   */
  Firewall firewall;

  public DialogSid(Frame parent, boolean modal) {
    super(parent,modal);
    setLayout(null);
    // Creating the peer first makes insets() return the real border sizes, which the resize and
    // every placement below add to their offsets.
    addNotify();
    resize(insets().left + insets().right + 598,
	   insets().top + insets().bottom + 405);
    setFont(new Font("Dialog", Font.PLAIN, 10));
    setBackground(new Color(16768685));
    mListSids = new MultiList();
    mListSids.reshape(insets().left + 9,insets().top + 18,317,308);
    mListSids.setFont(new Font("Dialog", Font.PLAIN, 10));
    add(mListSids);
    mListSids.setHeadingBg(new Color(7708121));
    mListSids.setHeadingFg(new Color(16512));
    mListSids.setHeadingFont(new Font("Dialog", Font.BOLD, 12));

    //  Set heading names and column sizes
    String[] headings = new String[4];
    headings[0] = new String("Server");
    headings[1] = new String("Client");
    headings[2] = new String("Access");
    headings[3] = new String("SID");
    mListSids.setHeadings(headings);
    String[] columnSizes = new String[4];
    columnSizes[0] = new String("90");
    columnSizes[1] = new String("90");
    columnSizes[2] = new String("90");
    columnSizes[3] = new String("90");
    mListSids.setColumnSizes(columnSizes);

    // End of MultiList initialization code

    bPanelSid = new BorderPanel();
    bPanelSid.setLayout(null);
    bPanelSid.reshape(insets().left + 333,insets().top + 21,263,309);
    add(bPanelSid);

    // Initializing BorderPanel control.
    bPanelSid.setLabel(
	    "Select to modify or delete, or enter data below to add");
    bPanelSid.setLabelColor(new Color(16512));
    bPanelSid.setPaddingTop(1);
    bPanelSid.setPaddingBottom(1);
    bPanelSid.setPaddingLeft(1);
    bPanelSid.setPaddingRight(1);
    bPanelSid.setIPadTop(1);
    bPanelSid.setIPadBottom(1);
    bPanelSid.setIPadSides(1);
    bPanelSid.setBorderColor(new Color(16512));

    panelInfoSid = new Panel();
    GridBagLayout panelInfoSidLayout = new GridBagLayout();
    // Under GridBagLayout the reshape calls on this panel's children are replaced by the layout.
    // Each label without REMAINDER is followed by a field with REMAINDER, so every label/field
    // pair forms one row, and the lines and the radio panel take whole rows of their own.
    panelInfoSid.setLayout(panelInfoSidLayout);
    panelInfoSid.reshape(3,9,250,246);
    bPanelSid.add(panelInfoSid);
    label3DServerName = new Label3D();
    label3DServerName.reshape(0,5,105,23);
    label3DServerName.setFont(new Font("Dialog", Font.PLAIN, 10));
    GridBagConstraints gbcLabel3DServer = new GridBagConstraints();
    gbcLabel3DServer.weightx = 1.0;
    gbcLabel3DServer.weighty = 1.0;
    gbcLabel3DServer.anchor = GridBagConstraints.WEST;
    gbcLabel3DServer.fill = GridBagConstraints.NONE;
    gbcLabel3DServer.insets = new Insets(0,0,0,0);
    panelInfoSidLayout.setConstraints(label3DServerName,gbcLabel3DServer);
    panelInfoSid.add(label3DServerName);
    label3DServerName.setAlignStyle(0);
    label3DServerName.setBevelStyle(3);
    label3DServerName.setTextColor(new Color(16512));
    label3DServerName.setText("Server HostName ");
    tFieldServerName = new TextField(20);
    tFieldServerName.reshape(110,6,20,21);
    tFieldServerName.setBackground(new Color(16777215));
    GridBagConstraints gbcTextServer = new GridBagConstraints();
    gbcTextServer.gridwidth = GridBagConstraints.REMAINDER;
    gbcTextServer.weightx = 20.0;
    gbcTextServer.weighty = 1.0;
    gbcTextServer.anchor = GridBagConstraints.WEST;
    gbcTextServer.fill = GridBagConstraints.NONE;
    gbcTextServer.insets = new Insets(0,0,0,0);
    panelInfoSidLayout.setConstraints(tFieldServerName,gbcTextServer);
    panelInfoSid.add(tFieldServerName);
    l3DServerIp = new Label3D();
    l3DServerIp.reshape(0,34,103,23);
    l3DServerIp.setFont(new Font("Dialog", Font.PLAIN, 10));
    GridBagConstraints gbcLabel3DServerIp = new GridBagConstraints();
    gbcLabel3DServerIp.weightx = 1.0;
    gbcLabel3DServerIp.weighty = 1.0;
    gbcLabel3DServerIp.anchor = GridBagConstraints.WEST;
    gbcLabel3DServerIp.fill = GridBagConstraints.NONE;
    gbcLabel3DServerIp.insets = new Insets(0,0,0,0);
    panelInfoSidLayout.setConstraints(l3DServerIp,gbcLabel3DServerIp);
    panelInfoSid.add(l3DServerIp);
    l3DServerIp.setAlignStyle(0);
    l3DServerIp.setBevelStyle(3);
    l3DServerIp.setTextColor(new Color(16512));
    l3DServerIp.setText("Server IP Address");
    tFieldServerIP = new TextField(20);
    tFieldServerIP.reshape(110,35,20,21);
    tFieldServerIP.setBackground(new Color(16777215));
    GridBagConstraints gbcTextServerIp = new GridBagConstraints();
    gbcTextServerIp.gridwidth = GridBagConstraints.REMAINDER;
    gbcTextServerIp.weightx = 1.0;
    gbcTextServerIp.weighty = 1.0;
    gbcTextServerIp.anchor = GridBagConstraints.WEST;
    gbcTextServerIp.fill = GridBagConstraints.NONE;
    gbcTextServerIp.insets = new Insets(0,0,0,0);
    panelInfoSidLayout.setConstraints(tFieldServerIP,gbcTextServerIp);
    panelInfoSid.add(tFieldServerIP);
    hLineSvr = new HorizontalLine();
    hLineSvr.reshape(46,63,157,2);
    hLineSvr.setForeground(new Color(7708121));
    GridBagConstraints gbcServerLine = new GridBagConstraints();
    gbcServerLine.gridwidth = GridBagConstraints.REMAINDER;
    gbcServerLine.weightx = 1.0;
    gbcServerLine.weighty = 1.0;
    gbcServerLine.fill = GridBagConstraints.NONE;
    gbcServerLine.insets = new Insets(0,0,0,0);
    panelInfoSidLayout.setConstraints(hLineSvr,gbcServerLine);
    panelInfoSid.add(hLineSvr);
    l3DClientHost = new Label3D();
    l3DClientHost.reshape(0,71,97,23);
    l3DClientHost.setForeground(new Color(4194368));
    GridBagConstraints gbcLabel3DClient = new GridBagConstraints();
    gbcLabel3DClient.weightx = 1.0;
    gbcLabel3DClient.weighty = 1.0;
    gbcLabel3DClient.anchor = GridBagConstraints.WEST;
    gbcLabel3DClient.fill = GridBagConstraints.NONE;
    gbcLabel3DClient.insets = new Insets(0,0,0,0);
    panelInfoSidLayout.setConstraints(l3DClientHost,gbcLabel3DClient);
    panelInfoSid.add(l3DClientHost);
    l3DClientHost.setBevelStyle(3);
    l3DClientHost.setTextColor(new Color(16512));
    l3DClientHost.setText("Client HostName");
    tFieldClientName = new TextField(20);
    tFieldClientName.reshape(110,72,20,21);
    tFieldClientName.setBackground(new Color(16777215));
    GridBagConstraints gbcTextClient = new GridBagConstraints();
    gbcTextClient.gridwidth = GridBagConstraints.REMAINDER;
    gbcTextClient.weightx = 1.0;
    gbcTextClient.weighty = 1.0;
    gbcTextClient.anchor = GridBagConstraints.WEST;
    gbcTextClient.fill = GridBagConstraints.NONE;
    gbcTextClient.insets = new Insets(0,0,0,0);
    panelInfoSidLayout.setConstraints(tFieldClientName,gbcTextClient);
    panelInfoSid.add(tFieldClientName);
    l3DClientIp = new Label3D();
    l3DClientIp.reshape(0,100,98,23);
    l3DClientIp.setForeground(new Color(4194368));
    GridBagConstraints gbcLabel3DClientIp = new GridBagConstraints();
    gbcLabel3DClientIp.weightx = 1.0;
    gbcLabel3DClientIp.weighty = 1.0;
    gbcLabel3DClientIp.anchor = GridBagConstraints.WEST;
    gbcLabel3DClientIp.fill = GridBagConstraints.NONE;
    gbcLabel3DClientIp.insets = new Insets(0,0,0,0);
    panelInfoSidLayout.setConstraints(l3DClientIp,gbcLabel3DClientIp);
    panelInfoSid.add(l3DClientIp);
    l3DClientIp.setBevelStyle(3);
    l3DClientIp.setTextColor(new Color(16512));
    l3DClientIp.setText("Client IP Address");
    tFieldClientIP = new TextField(20);
    tFieldClientIP.reshape(110,101,20,21);
    tFieldClientIP.setBackground(new Color(16777215));
    GridBagConstraints gbcTextClientIp = new GridBagConstraints();
    gbcTextClientIp.gridwidth = GridBagConstraints.REMAINDER;
    gbcTextClientIp.weightx = 1.0;
    gbcTextClientIp.weighty = 1.0;
    gbcTextClientIp.anchor = GridBagConstraints.WEST;
    gbcTextClientIp.fill = GridBagConstraints.NONE;
    gbcTextClientIp.insets = new Insets(0,0,0,0);
    panelInfoSidLayout.setConstraints(tFieldClientIP,gbcTextClientIp);
    panelInfoSid.add(tFieldClientIP);
    hLineClient = new HorizontalLine();
    hLineClient.reshape(46,129,157,2);
    hLineClient.setForeground(new Color(7708121));
    GridBagConstraints gbcClientLine = new GridBagConstraints();
    gbcClientLine.gridwidth = GridBagConstraints.REMAINDER;
    gbcClientLine.weightx = 1.0;
    gbcClientLine.weighty = 1.0;
    gbcClientLine.fill = GridBagConstraints.NONE;
    gbcClientLine.insets = new Insets(0,0,0,0);
    panelInfoSidLayout.setConstraints(hLineClient,gbcClientLine);
    panelInfoSid.add(hLineClient);
    rPanelSidAccess = new RadioButtonGroupPanel();
    // One row with two cells puts Permit and Deny side by side with a 5-pixel gap.
    rPanelSidAccess.setLayout(new GridLayout(1,2,5,5));
    rPanelSidAccess.reshape(126,137,123,21);
    rPanelSidAccess.setForeground(new Color(16512));
    GridBagConstraints gbcPortAccess = new GridBagConstraints();
    gbcPortAccess.gridwidth = GridBagConstraints.REMAINDER;
    gbcPortAccess.weightx = 1.0;
    gbcPortAccess.weighty = 1.0;
    // The radio pair is anchored to the right of its row, while the labels and fields above it are
    // anchored to the left.
    gbcPortAccess.anchor = GridBagConstraints.EAST;
    gbcPortAccess.fill = GridBagConstraints.NONE;
    gbcPortAccess.insets = new Insets(0,0,0,0);
    panelInfoSidLayout.setConstraints(rPanelSidAccess,gbcPortAccess);
    panelInfoSid.add(rPanelSidAccess);
    SidAccess = new CheckboxGroup();
    rButtonPermit = new NewCheckbox("Permit",SidAccess,true);
    rButtonPermit.reshape(0,0,59,21);
    rPanelSidAccess.add(rButtonPermit);
    rButtonDeny = new NewCheckbox("Deny",SidAccess,false);
    rButtonDeny.reshape(64,0,59,21);
    rPanelSidAccess.add(rButtonDeny);
    l3DDbId = new Label3D();
    l3DDbId.reshape(0,164,76,23);
    l3DDbId.setFont(new Font("Dialog", Font.PLAIN, 10));
    GridBagConstraints gbcLabel3DDbId = new GridBagConstraints();
    gbcLabel3DDbId.weightx = 1.0;
    gbcLabel3DDbId.weighty = 1.0;
    gbcLabel3DDbId.anchor = GridBagConstraints.WEST;
    gbcLabel3DDbId.fill = GridBagConstraints.NONE;
    gbcLabel3DDbId.insets = new Insets(0,0,0,0);
    panelInfoSidLayout.setConstraints(l3DDbId,gbcLabel3DDbId);
    panelInfoSid.add(l3DDbId);
    l3DDbId.setAlignStyle(0);
    l3DDbId.setBevelStyle(3);
    l3DDbId.setTextColor(new Color(16512));
    l3DDbId.setText("DB Identifier");
    tFieldSID = new TextField(20);
    tFieldSID.reshape(110,165,20,21);
    tFieldSID.setBackground(new Color(16777215));
    GridBagConstraints gbcTextSid = new GridBagConstraints();
    gbcTextSid.gridwidth = GridBagConstraints.REMAINDER;
    gbcTextSid.weightx = 1.0;
    gbcTextSid.weighty = 1.0;
    gbcTextSid.anchor = GridBagConstraints.WEST;
    gbcTextSid.fill = GridBagConstraints.NONE;
    gbcTextSid.insets = new Insets(0,0,0,0);
    panelInfoSidLayout.setConstraints(tFieldSID,gbcTextSid);
    panelInfoSid.add(tFieldSID);
    // This empty label adds no content. It exists only as the last grid row, so the form rows
    // above it are pushed toward the top.
    labelEmptyInfoSid_1 = new Label("");
    labelEmptyInfoSid_1.reshape(117,206,14,21);
    GridBagConstraints gbcLabelEmptyInfoSid_1 = new GridBagConstraints();
    gbcLabelEmptyInfoSid_1.gridwidth = GridBagConstraints.REMAINDER;
    gbcLabelEmptyInfoSid_1.weightx = 1.0;
    //  Larger weight lets the empty filler row take up the spare space at the bottom
    gbcLabelEmptyInfoSid_1.weighty = 5.0;
    gbcLabelEmptyInfoSid_1.fill = GridBagConstraints.NONE;
    gbcLabelEmptyInfoSid_1.insets = new Insets(0,0,0,0);
    panelInfoSidLayout.setConstraints(labelEmptyInfoSid_1,gbcLabelEmptyInfoSid_1);
    panelInfoSid.add(labelEmptyInfoSid_1);
    // The three edit buttons are placed below the info panel, inside the bordered panel. Modify
    // and Delete are disabled by initSIDList until a table row is clicked.
    buttonAdd = new Button("Add");
    buttonAdd.reshape(9,267,80,22);
    buttonAdd.setForeground(new Color(0));
    buttonAdd.setBackground(new Color(12632256));
    bPanelSid.add(buttonAdd);

    buttonModify = new Button("Modify");
    buttonModify.reshape(93,267,80,22);
    buttonModify.setForeground(new Color(0));
    buttonModify.setBackground(new Color(12632256));
    bPanelSid.add(buttonModify);
    buttonDelete = new Button("Delete");
    buttonDelete.reshape(174,267,80,22);
    buttonDelete.setForeground(new Color(0));
    buttonDelete.setBackground(new Color(12632256));
    bPanelSid.add(buttonDelete);
    hLineOracle = new HorizontalLine();
    hLineOracle.reshape(insets().left + 24,insets().top + 342,542,2);
    add(hLineOracle);
    buttonOk = new Button("OK");
    buttonOk.reshape(insets().left + 393,insets().top + 351,80,22);
    buttonOk.setForeground(new Color(0));
    buttonOk.setBackground(new Color(12632256));
    add(buttonOk);
    buttonCancel = new Button("Cancel");
    buttonCancel.reshape(insets().left + 480,insets().top + 351,80,22);
    buttonCancel.setForeground(new Color(0));
    buttonCancel.setBackground(new Color(12632256));
    add(buttonCancel);
    iButtonHelp = new ImageButton();
    iButtonHelp.reshape(insets().left + 564,insets().top + 351,22,20);
    add(iButtonHelp);
    // Initializing ImageButton control.
    try {
	iButtonHelp.setImageURL(
	    RelativeURL.getURL("images/helpq.gif"));
    }
    catch (MalformedURLException e) {
    }

    setTitle( "System Identifier Setup" );

    // New dialogs start with Permit selected.
    rButtonPermit.setState(true);
  }

  /**
   * Stores the firewall and then registers the Tab cycle. Keys move focus through the five text
   * fields, then Add, Modify, Delete, OK and Cancel, in the order added here. The radio buttons
   * and the table are not part of the cycle.
   */
  public DialogSid(Frame parent, boolean modal, Firewall t) {
    this(parent, modal);
    firewall=t;
    tabOrderHandlerDialogSID.addComponent(tFieldServerName);
    tabOrderHandlerDialogSID.addComponent(tFieldServerIP);
    tabOrderHandlerDialogSID.addComponent(tFieldClientName);
    tabOrderHandlerDialogSID.addComponent(tFieldClientIP);
    tabOrderHandlerDialogSID.addComponent(tFieldSID);
    tabOrderHandlerDialogSID.addComponent(buttonAdd);
    tabOrderHandlerDialogSID.addComponent(buttonModify);
    tabOrderHandlerDialogSID.addComponent(buttonDelete);
    tabOrderHandlerDialogSID.addComponent(buttonOk);
    tabOrderHandlerDialogSID.addComponent(buttonCancel);
  }

  /**
   * Always loads the rules of the "sql-gw" service from the firewall's default services, whatever
   * serviceName holds. This fills OracleSIDList and the table before the dialog is shown.
   */
  public DialogSid(Frame parent, String serviceName, boolean modal, Firewall t) {
    this(parent, modal, t);
    initServiceFields(firewall.defServices.getService("sql-gw"));
  }
  /**
   * Centres the dialog over its parent before showing it. For example, with the parent at (100,50)
   * sized 800x600 and the dialog 610x420, it moves to x = 100 + (800-610)/2 = 195 and y = 50 +
   * (600-420)/2 = 140.
   */
  public synchronized void show() {
    Rectangle bounds = getParent().bounds();
    Rectangle abounds = this.bounds();
    tFieldServerName.requestFocus();
    this.move(bounds.x + (bounds.width - abounds.width) / 2,
              bounds.y + (bounds.height - abounds.height) / 2);
    tFieldServerName.requestFocus();
    super.show();
  }

  /**
   * Routes AWT 1.0 events to the button handlers. Each matched case returns true to stop further
   * handling, and unmatched events go to Dialog.
   */
  public boolean handleEvent(Event event) {
    if (event.id == Event.WINDOW_DESTROY) {
      hide();
      return true;
    }
    if (event.target == iButtonHelp && event.id == Event.ACTION_EVENT) {
      firewall.upperApplet.showHelp("services/oracle-sid.html");
      return true;
    }
    // Key presses go to the tab-order handler first. A key it consumes never reaches the
    // Enter-on-button cases below.
    if (event.id == Event.KEY_PRESS) {
      if (tabOrderHandlerDialogSID.keyPressed(event)) return true;
    }
    if (event.target == buttonAdd && event.id == Event.ACTION_EVENT) {
      buttonAdd_Clicked(event);
      return true;
    }
    // Pressing Enter while a button has focus does the same as clicking that button. The same
    // pattern repeats for Modify, Delete, OK and Cancel.
    if (event.target == buttonAdd && event.id == Event.KEY_PRESS
     && event.key == Event.ENTER) {
      buttonAdd_Clicked(event);
      return true;
    }
    if (event.target == buttonModify && event.id == Event.ACTION_EVENT) {
      buttonModify_Clicked(event);
      return true;
    }
    if (event.target == buttonModify && event.id == Event.KEY_PRESS
     && event.key == Event.ENTER) {
      buttonModify_Clicked(event);
      return true;
    }
    if (event.target == buttonDelete && event.id == Event.ACTION_EVENT) {
      buttonDelete_Clicked(event);
      return true;
    }
    if (event.target == buttonDelete && event.id == Event.KEY_PRESS
     && event.key == Event.ENTER) {
      buttonDelete_Clicked(event);
      return true;
    }
    if (event.target == buttonOk && event.id == Event.ACTION_EVENT) {
      buttonOk_Clicked(event);
      return true;
    }
    if (event.target == buttonOk && event.id == Event.KEY_PRESS
     && event.key == Event.ENTER) {
      buttonOk_Clicked(event);
      return true;
    }
    if (event.target == buttonCancel && event.id == Event.ACTION_EVENT) {
      buttonCancel_Clicked(event);
      return true;
    }
    if (event.target == buttonCancel && event.id == Event.KEY_PRESS
     && event.key == Event.ENTER) {
      buttonCancel_Clicked(event);
      return true;
    }
    // A mouse press on the table copies the selected row into the form and enables Modify and
    // Delete.
    if (event.target == mListSids && event.id == Event.MOUSE_DOWN) {
      mListSids_MouseDown(event);
      return true;
    }
    return super.handleEvent(event);
  }

  /**
   * Builds a new rule from the form and appends it to OracleSIDList. The checks run in this order:
   * server IP, client IP, server name or IP not both blank, client name or IP not both blank, and
   * SID not blank. The first failure shows an error dialog and returns with the list unchanged.
   */
  void buttonAdd_Clicked(Event event) {
  String serverHost, clientHost, access, sid ;

  serverHost = "";
  serverHost = "";
  clientHost = "";
  clientHost = "";

    IP ip = new IP(tFieldServerIP.getText());

    if( !ip.validIP() ) {
	new ErrorDialog((Frame) this.getParent(),
		GauntletGUIErrors.ERR_INVALIDIP);
	return;
    }

    ip = new IP(tFieldClientIP.getText());
    if( !ip.validIP() ) {
	new ErrorDialog((Frame) this.getParent(),
		GauntletGUIErrors.ERR_INVALIDIP);
	return;
    }

    if (tFieldServerName.getText().equals("") 
     && tFieldServerIP.getText().equals("")) {
	new ErrorDialog((Frame) this.getParent(), 
		GauntletGUIErrors.ERR_BLANKNETNAME);
	return;
    }
    // The host name wins over the IP when both are filled. For example, a name of "db1" together
    // with any IP stores "db1"; a blank name with a filled IP stores the IP text.
    if (!tFieldServerName.getText().equals("")) {
	serverHost = tFieldServerName.getText();
    }
    else {
	serverHost = tFieldServerIP.getText();
    }
    if (tFieldClientName.getText().equals("") && 
	tFieldClientIP.getText().equals("")) {
	new ErrorDialog((Frame) this.getParent(), 
		GauntletGUIErrors.ERR_BLANKNETNAME);
	return;
    }
    if (!tFieldClientName.getText().equals("")) {
	clientHost = tFieldClientName.getText();
    }
    else {
	clientHost = tFieldClientIP.getText();
    }
    // Only Deny produces "deny"; any other radio state is stored as "permit".
    if (rButtonDeny.getState())
        access = "deny";
    else
        access = "permit";
    if (tFieldSID.getText().equals("")) {
	new ErrorDialog((Frame) this.getParent(), 
		GauntletGUIErrors.ERR_BLANKNETNAME);
	return;
    }
    else {
	sid = tFieldSID.getText();
    }
    // The entry goes to the end of the list, so after the redraw it appears as the last table row.
    OracleSID s = new OracleSID(serverHost, clientHost, access, sid);
    OracleSIDList.addOracleSID(s);
    // After a successful add, the form is cleared and Deny is selected, ready for the next entry.
    rButtonDeny.setState(true);
    tFieldServerName.setText("");
    tFieldServerIP.setText("");
    tFieldClientName.setText("");
    tFieldClientIP.setText("");
    tFieldSID.setText("");
    mListSids.clear();
    initSIDList();
  }

  //  Modify selected entry from SID table
  void buttonModify_Clicked(Event event) {
    
    IP ip = new IP(tFieldServerIP.getText());
    if( !ip.validIP() ) {
	new ErrorDialog((Frame) this.getParent(),
		GauntletGUIErrors.ERR_INVALIDIP);
	return;
    }

    ip = new IP(tFieldClientIP.getText());
    if( !ip.validIP() ) {
	new ErrorDialog((Frame) this.getParent(),
		GauntletGUIErrors.ERR_INVALIDIP);
	return;
    }

    // The selected table row is used directly as a list index, which holds because initSIDList
    // draws entry i as row i. Modify is only enabled after a row has been clicked.
    OracleSID s = OracleSIDList.getOracleSID(mListSids.getSelectedRow());
    if (tFieldServerName.getText().equals("") 
     && tFieldServerIP.getText().equals("")) {
	new ErrorDialog((Frame) this.getParent(), 
		GauntletGUIErrors.ERR_BLANKNETNAME);
	return;
    }
    if (tFieldClientName.getText().equals("")
     && tFieldClientIP.getText().equals("")) {
	new ErrorDialog((Frame) this.getParent(),
		GauntletGUIErrors.ERR_BLANKNETNAME);
	return;
    }
    if (tFieldSID.getText().equals("")) {
	new ErrorDialog((Frame) this.getParent(),
		GauntletGUIErrors.ERR_BLANKNETNAME);
	return;
    }
    // The same name-over-IP choice as in Add decides the stored server and client.
    if (!tFieldServerName.getText().equals("")) {
	s.Server = tFieldServerName.getText();
    }
    else {
	s.Server = tFieldServerIP.getText();
    }
    if (!tFieldClientName.getText().equals("")) {
	s.Client = tFieldClientName.getText();
    }
    else {
	s.Client = tFieldClientIP.getText();
    }
    if (rButtonDeny.getState())
        s.Access = "deny";
    else
        s.Access = "permit";
    s.SID = tFieldSID.getText();
    // The table is rebuilt from the list so that the edited entry is shown, which also disables
    // Modify and Delete again.
    mListSids.clear();
    initSIDList();
    rButtonDeny.setState(true);
    tFieldServerName.setText("");
    tFieldServerIP.setText("");
    tFieldClientName.setText("");
    tFieldClientIP.setText("");
    tFieldSID.setText("");
  }

  //  Remove selected entry from SID table
  void buttonDelete_Clicked(Event event) {
    String deleteString = "";
    String colEntry = "";
    int index= -1;
    int row= -1;
    
    row = mListSids.getSelectedRow();
    // Rows equal list positions (see initSIDList), so the selected row is the entry to remove.
    OracleSIDList.delOracleSID(row);
    mListSids.clear();
    initSIDList();
    rButtonDeny.setState(true);
    tFieldServerName.setText("");
    tFieldServerIP.setText("");
    tFieldClientName.setText("");
    tFieldClientIP.setText("");
    tFieldSID.setText("");
  }

  //  Get values from current selected entry to TextFields
  void mListSids_MouseDown(Event event) {
    String s, s1, s2, s3;
    int selectedRow = -1;

    selectedRow = mListSids.getSelectedRow();

    s  = mListSids.getCellText(selectedRow,0);
    s1 = mListSids.getCellText(selectedRow,1);
    s2 = mListSids.getCellText(selectedRow,2);
    s3 = mListSids.getCellText(selectedRow,3);

    //  Populate server host name/ip address.
    s = mListSids.getCellText(selectedRow, 0);
    // A value starting with a digit is taken as an IP address and goes to the IP field; anything
    // else goes to the host name field. The other field of the pair is cleared.
    if (Character.isDigit(s.charAt(0))) {
	tFieldServerIP.setText(s);
	tFieldServerName.setText("");
    }
    else { 
	tFieldServerName.setText(s);
	tFieldServerIP.setText("");
    }
    
    //  Populate client host name/ip address.
    s1 = mListSids.getCellText(selectedRow,1);
    if (Character.isDigit(s1.charAt(0))) {
	tFieldClientIP.setText(s1);
	tFieldClientName.setText("");
    }
    else { 
	tFieldClientName.setText(s1);
	tFieldClientIP.setText("");
    }

    //  Populate access
    s2 = mListSids.getCellText(selectedRow,2);
    // Only the exact text "permit" selects Permit; any other access text selects Deny.
    if (s2.equals("permit") )
	rButtonPermit.setState(true);
    else
	rButtonDeny.setState(true);

    //  Populate SID
    tFieldSID.setText(mListSids.getCellText(selectedRow,3));

    // A row is now selected, so the row-based Modify and Delete actions can be used.
    buttonModify.enable();
    buttonDelete.enable();
  }

  //  Save information and hide Dialog
  void buttonOk_Clicked(Event event) {
    hide();
    saveServiceFields();
  }

  //  Close dialog without saving data
  void buttonCancel_Clicked(Event event) {
    hide();
  }

  //  initServiceFields() initializes the fields for this dialog.  
  private void initServiceFields(Service s) {
    int i = 1;
    String buffer = "";
    String sid_number = "";
    String sid_number_value = "";
    String server = "";
    String client = "";
    String access = "";
    String sid = "";
    OracleSID s1 =  null;
    StringTokenizer st = null;
    
    sid_number_value = s.parameters.getValue("numsids");
    // A missing or empty count is treated as zero, so the loop adds nothing and the table stays
    // empty.
    if (sid_number_value.equals("")) sid_number_value="0";
    try {
	    i = Integer.parseInt(sid_number_value);
	    for ( int j = 1; j <= i; j++ ) {
		buffer = s.parameters.getValue("sid" + j);
		st = new StringTokenizer(buffer, " ");
		if (st.countTokens() <= 1) {
		    st = new StringTokenizer(buffer, " ");
		}
		sid_number = Integer.toString(j);
		// A value with fewer than four tokens is skipped, and loading goes on with the next entry.
		if (st.countTokens() < 4) {
		    System.out.println("Firewall.init OracleSIds skipped sid" + j);
		    continue;
		}
		server = st.nextToken();
		client = st.nextToken();
		access = st.nextToken();
		sid = st.nextToken();
		s1 = new OracleSID(server, client, access, sid);
		OracleSIDList.addOracleSID(s1);
	    }
	} catch(Exception e) {
	    System.out.println("Firewall.init OracleSIds Exception : " + e.toString());
	}

	initSIDList();

  }

  /**
   * Rebuilds the table from OracleSIDList in list order. The row counter advances only after the
   * fourth cell, so all four cells of an entry share one row. Modify and Delete are disabled
   * because the rebuild leaves no row selected.
   */
  private void initSIDList() {
    Enumeration e;
    OracleSID s = null;

    int row = 0;

    mListSids.clear();

    for( e = OracleSIDList.list.elements(); e.hasMoreElements(); ) {
       s = (OracleSID)e.nextElement();
       mListSids.addTextCell(row,0,s.Server);
       mListSids.addTextCell(row,1,s.Client);
       mListSids.addTextCell(row,2,s.Access);
       mListSids.addTextCell(row++,3,s.SID);
    }
    mListSids.redraw();
    buttonModify.disable();
    buttonDelete.disable();
   }

  //  saveServiceFields saves the service data for this dialog.
  private void saveServiceFields() {
    Service s = firewall.defServices.getService("sql-gw");
    int i = 0;
    String sid_number = "";
    String sid_number_value = "";
    Parameter p = null;
    OracleSID s1 = null;

    sid_number = s.parameters.getValue("numsids");
    if (sid_number.equals("")) sid_number="0";
    i = Integer.parseInt(sid_number);

    s.parameters.delParam("numsids");
    for ( int j = 1; j < i+1; j++ ) {
	// Only parameters that are present are deleted, so gaps in the old numbering are skipped
	// without error.
	if ( s.parameters.getIndexOf("sid" + j) != -1 )
            s.parameters.delParam("sid" + j);
    }

    int x = OracleSIDList.list.size();

    // An empty list writes no numsids at all, and a later load reads that missing count as zero.
    if( x!= 0 ) {
      p = new Parameter("numsids", Integer.toString(x));
      s.parameters.addParam(p);
    }

    // List index j is stored as parameter "sid" + (j+1), because stored numbering starts at 1.
    // Each value is the four fields joined by single spaces, the same form initServiceFields
    // splits.
    for ( int j = 0; j < x; j++ ) {
      s1 = OracleSIDList.getOracleSID(j);
      sid_number_value = s1.Server + " " + s1.Client + " ";
      sid_number_value += s1.Access + " ";
      sid_number_value += s1.SID;
      p = new Parameter( "sid" + Integer.toString(j+1), sid_number_value );
      s.parameters.addParam( p );
    }
  }

  /**
   * Instance field initializers run before any constructor body, so the list already exists when
   * the four-argument constructor loads into it. Because the field has the same name as its type,
   * uses such as OracleSIDList.list in this class resolve to this field under Java's naming rules.
   */
  public OracleSIDList OracleSIDList = new OracleSIDList("MASTER_OracleSID_LIST");

  /**
   * Also created before the constructor bodies run, so the three-argument constructor can register
   * components with it.
   */
  TabOrderHandler tabOrderHandlerDialogSID = new TabOrderHandler();

}
