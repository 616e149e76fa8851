/*
 * An AWT dialog that edits the POP3 proxy settings held by a Firewall object: the "pop3-gw"
 * service parameters and the master "proxy_pop3" switch. The five-argument constructor chains
 * through the other two, so the layout is built first, then the tab order is registered, and only
 * then is the service looked up and copied into the fields. OK validates the server address and
 * writes the fields back, then notifies the DialogClient and disposes. Cancel notifies and
 * disposes without writing anything. All input uses the old AWT event model, so it arrives through
 * handleEvent and no listeners are registered.
 */
package unnamed;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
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

import symantec.itools.awt.BorderPanel;
import symantec.itools.awt.ImageButton;
import symantec.itools.awt.Label3D;
import symantec.itools.awt.shape.HorizontalLine;
import symantec.itools.net.RelativeURL;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.gui.GauntletGUIErrors;
import tis.gauntlet.gui.Service;
import tis.gauntlet.util.DialogClient;
import tis.gauntlet.util.ErrorDialog;
import tis.gauntlet.util.IP;
import tis.gauntlet.util.TabOrderHandler;

public class DialogPop3 extends Dialog{ 
 
   /**
    * Filled only by the constructors that take a title, so a dialog built with the two-argument
    * constructor has no registered tab order.
    */
   TabOrderHandler tabOrderHandler = new TabOrderHandler();
  /**
   * Builds the whole component tree; it does not touch the Firewall model, so it can run before
   * firewall and pop3 are set.
   */
  public DialogPop3(Frame parent, boolean modal) {
    super(parent, modal);
    setLayout(null);
    // The peer must exist before insets() reports the real border sizes, so addNotify comes before
    // the resize that adds them to the 600x405 content area.
    addNotify();
    this.resize(insets().left + insets().right + 600,
                insets().top  + insets().bottom + 405);
    setFont(new Font("Dialog", Font.PLAIN, 10));
    setForeground(new Color(0x004080));
    setBackground(new Color(0xCAE1FF));
    panelPop3 = new Panel();
    panelPop3.setLayout(null);
    // The outer panel has no layout manager, so its children keep the absolute bounds given by
    // reshape; it starts at the insets origin so it covers exactly the content area.
    panelPop3.reshape(insets().left,insets().top,600,405);
    panelPop3.setFont(new Font("Dialog", Font.PLAIN, 10));
    panelPop3.setForeground(new Color(0xCAE1FF));
    add(panelPop3);
    panel1 = new Panel();
    // Because panel1 uses GridBagLayout, the reshape bounds given to its children are replaced
    // when the panel is laid out; only the constraints decide their final positions.
    GridBagLayout gbl1 = new GridBagLayout();
    panel1.setLayout(gbl1);
    panel1.reshape(24,12,432,40);
    panel1.setFont(new Font("Dialog", Font.BOLD, 12));
    panelPop3.add(panel1);
    l3DPop3Directory = new Label3D();
    l3DPop3Directory.reshape(121,8,112,23);
    l3DPop3Directory.setFont(new Font("Dialog", Font.PLAIN, 10));
    // add constraints
    GridBagConstraints gbc1 = new GridBagConstraints();
    gbc1.gridx = 2;
    gbc1.gridy = 1;
    gbc1.weightx=1.0;
    gbc1.weighty=1.0;
    gbc1.anchor = gbc1.WEST;
    gbc1.fill = gbc1.NONE;
    gbc1.insets = new Insets (0,0,0,0);
    gbl1.setConstraints(l3DPop3Directory, gbc1);
    // end constraints
    panel1.add(l3DPop3Directory);
    l3DPop3Directory.setAlignStyle(0);
    l3DPop3Directory.setBevelStyle(3);
    l3DPop3Directory.setTextColor(new Color(0x004080));
    l3DPop3Directory.setText("PopServer Location");
    tFieldPop3Loc = new TextField();
    tFieldPop3Loc.reshape(262,9,185,19);
    tFieldPop3Loc.setFont(new Font("Dialog", Font.PLAIN, 10));
    tFieldPop3Loc.setForeground(new Color(0x000000));
    tFieldPop3Loc.setBackground(new Color(0xFFFFFF));
    // add constraints
    GridBagConstraints gbc2 = new GridBagConstraints();
    gbc2.gridx = 3;
    gbc2.gridy = 1;
    // Row 1 has the checkbox, the label and the field in columns 1, 2 and 3 with weights 1, 1 and
    // 5, so the text field column gets about 5/7 of any extra width.
    gbc2.weightx=5.0;
    gbc2.weighty=1.0;
    gbc2.fill = gbc2.HORIZONTAL;
    gbc2.insets = new Insets (0,0,0,0);
    gbl1.setConstraints(tFieldPop3Loc, gbc2);
    // end constraints
    panel1.add(tFieldPop3Loc);
    ckboxUsePop3 = new Checkbox("Enable Pop3");
    ckboxUsePop3.reshape(1,9,91,21);
    ckboxUsePop3.setFont(new Font("Dialog", Font.PLAIN, 10));
    ckboxUsePop3.setForeground(new Color(0x004080));
    // add constraints
    GridBagConstraints gbc3 = new GridBagConstraints();
    gbc3.gridx = 1;
    gbc3.gridy = 1;
    gbc3.weightx=1.0;
    gbc3.weighty=1.0;
    gbc3.anchor = gbc3.WEST;
    gbc3.fill = gbc3.NONE;
    gbc3.insets = new Insets (0,0,0,0);
    gbl1.setConstraints(ckboxUsePop3, gbc3);
    // end constraints
    panel1.add(ckboxUsePop3);
    bPanelPop3Remote = new BorderPanel();
    GridBagLayout gbl2 = new GridBagLayout();
    bPanelPop3Remote.setLayout(gbl2);
    bPanelPop3Remote.reshape(12,60,569,256);
    panelPop3.add(bPanelPop3Remote);
    bPanelPop3Remote.setLabel("Configure Pop3 Remote Services");
    bPanelPop3Remote.setLabelColor(new Color(0x004080));
    bPanelPop3Remote.setBorderColor(new Color(0x004080));
    // A zero-size panel in column 1 with the largest weight (6) soaks up most of the horizontal
    // slack, which pushes the labels and fields of the bordered panel to the right.
    panel2 = new Panel();
    panel2.setLayout(null);
    panel2.reshape(0,0,0,0);
    // add constraints
    GridBagConstraints gbc5 = new GridBagConstraints();
    gbc5.gridx = 1;
    gbc5.gridy = 1;
    gbc5.gridheight = 3;
    gbc5.weightx=6.0;
    gbc5.weighty=1.0;
    gbc5.fill = gbc5.NONE;
    gbc5.insets = new Insets (0,0,0,0);
    gbl2.setConstraints(panel2, gbc5);
    // end constraints
    bPanelPop3Remote.add(panel2);
    l3DTimeout = new Label3D();
    l3DTimeout.reshape(112,101,56,23);
    // add constraints
    GridBagConstraints gbc6 = new GridBagConstraints();
    gbc6.gridx = 2;
    gbc6.gridy = 1;
    gbc6.weightx=1.0;
    gbc6.weighty=1.0;
    gbc6.anchor = gbc6.WEST;
    gbc6.fill = gbc6.NONE;
    gbc6.insets = new Insets (0,0,0,0);
    gbl2.setConstraints(l3DTimeout, gbc6);
    // end constraints
    bPanelPop3Remote.add(l3DTimeout);
    l3DTimeout.setAlignStyle(2);
    l3DTimeout.setBevelStyle(3);
    l3DTimeout.setTextColor(new Color(0x004080));
    l3DTimeout.setText("Timeout");
    tFieldTimeout = new TextField();
    tFieldTimeout.reshape(261,102,64,21);
    tFieldTimeout.setForeground(new Color(0x000000));
    tFieldTimeout.setBackground(new Color(0xFFFFFF));
    // add constraints
    GridBagConstraints gbc7 = new GridBagConstraints();
    gbc7.gridx = 3;
    gbc7.gridy = 1;
    gbc7.weightx=1.0;
    gbc7.weighty=1.0;
    gbc7.fill = gbc7.HORIZONTAL;
    gbc7.insets = new Insets (0,0,0,0);
    gbl2.setConstraints(tFieldTimeout, gbc7);
    // end constraints
    bPanelPop3Remote.add(tFieldTimeout);
    l3Dsecs = new Label3D();
    l3Dsecs.reshape(326,101,58,23);
    // add constraints
    GridBagConstraints gbc8 = new GridBagConstraints();
    gbc8.gridx = 4;
    gbc8.gridy = 1;
    gbc8.weightx=1.0;
    gbc8.weighty=1.0;
    gbc8.anchor = gbc8.WEST;
    gbc8.fill = gbc8.NONE;
    gbc8.insets = new Insets (0,0,0,0);
    gbl2.setConstraints(l3Dsecs, gbc8);
    // end constraints
    bPanelPop3Remote.add(l3Dsecs);
    l3Dsecs.setBevelStyle(3);
    l3Dsecs.setTextColor(new Color(0x004080));
    l3Dsecs.setText("seconds");
    l3DChildlimit = new Label3D();
    l3DChildlimit.reshape(112,133,65,23);
    // add constraints
    GridBagConstraints gbc9 = new GridBagConstraints();
    gbc9.gridx = 2;
    gbc9.gridy = 2;
    gbc9.weightx=1.0;
    gbc9.weighty=1.0;
    gbc9.anchor = gbc9.WEST;
    gbc9.fill = gbc9.NONE;
    gbc9.insets = new Insets (0,0,0,0);
    gbl2.setConstraints(l3DChildlimit, gbc9);
    // end constraints
    bPanelPop3Remote.add(l3DChildlimit);
    l3DChildlimit.setAlignStyle(2);
    l3DChildlimit.setBevelStyle(3);
    l3DChildlimit.setTextColor(new Color(0x004080));
    l3DChildlimit.setText("Child Limit");
    tFieldChildlimit = new TextField();
    tFieldChildlimit.reshape(261,134,64,21);
    tFieldChildlimit.setForeground(new Color(0x000000));
    tFieldChildlimit.setBackground(new Color(0xFFFFFF));
    // add constraints
    GridBagConstraints gbc10 = new GridBagConstraints();
    gbc10.gridx = 3;
    gbc10.gridy = 2;
    gbc10.weightx=1.0;
    gbc10.weighty=1.0;
    gbc10.fill = gbc10.HORIZONTAL;
    gbc10.insets = new Insets (0,0,0,0);
    gbl2.setConstraints(tFieldChildlimit, gbc10);
    // end constraints
    bPanelPop3Remote.add(tFieldChildlimit);
    hLinePop3Auth = new HorizontalLine();
    hLinePop3Auth.reshape(0,165,530,2);
    hLinePop3Auth.setForeground(new Color(0x483D8B));
    // add constraints
    GridBagConstraints gbc11 = new GridBagConstraints();
    gbc11.gridx = 1;
    gbc11.gridy = 3;
    // The separator spans ten columns with horizontal fill, so it stretches across the grid
    // instead of staying in column 1.
    gbc11.gridwidth = 10;
    gbc11.weightx=1.0;
    gbc11.weighty=1.0;
    gbc11.fill = gbc11.HORIZONTAL;
    gbc11.insets = new Insets (0,0,0,0);
    gbl2.setConstraints(hLinePop3Auth, gbc11);
    // end constraints
    bPanelPop3Remote.add(hLinePop3Auth);
    l3DAuthPop3 = new Label3D();
    l3DAuthPop3.reshape(112,158,132,23);
    // add constraints
    GridBagConstraints gbc12 = new GridBagConstraints();
    gbc12.gridx = 2;
    gbc12.gridy = 4;
    gbc12.weightx=1.0;
    gbc12.weighty=1.0;
    gbc12.anchor = gbc12.WEST;
    gbc12.fill = gbc12.NONE;
    gbc12.insets = new Insets (0,0,0,0);
    gbl2.setConstraints(l3DAuthPop3, gbc12);
    // end constraints
    bPanelPop3Remote.add(l3DAuthPop3);
    l3DAuthPop3.setAlignStyle(2);
    l3DAuthPop3.setBevelStyle(3);
    l3DAuthPop3.setTextColor(new Color(0x004080));
    l3DAuthPop3.setText("Enforce Authentication?");
    // Sharing Group1 makes Yes and No mutually exclusive; both start unselected, and only
    // initDataFields selects one of them.
    Group1 = new CheckboxGroup();
    rButtonYesAuth = new NewCheckbox("Yes", Group1, false);
    rButtonYesAuth.reshape(261,159,48,21);
    // add constraints
    GridBagConstraints gbc13 = new GridBagConstraints();
    gbc13.gridx = 3;
    gbc13.gridy = 4;
    gbc13.weightx=1.0;
    gbc13.weighty=1.0;
    gbc13.anchor = gbc13.WEST;
    gbc13.fill = gbc13.NONE;
    gbc13.insets = new Insets (0,0,0,0);
    gbl2.setConstraints(rButtonYesAuth, gbc13);
    // end constraints
    bPanelPop3Remote.add(rButtonYesAuth);
    rButtonNoAuth = new NewCheckbox("No", Group1, false);
    rButtonNoAuth.reshape(326,159,44,21);
    // add constraints
    GridBagConstraints gbc14 = new GridBagConstraints();
    gbc14.gridx = 4;
    gbc14.gridy = 4;
    gbc14.weightx=1.0;
    gbc14.weighty=1.0;
    gbc14.anchor = gbc14.WEST;
    gbc14.fill = gbc14.NONE;
    gbc14.insets = new Insets (0,0,0,0);
    gbl2.setConstraints(rButtonNoAuth, gbc14);
    // end constraints
    bPanelPop3Remote.add(rButtonNoAuth);
    l3DAuthsvcPop3 = new Label3D();
    l3DAuthsvcPop3.reshape(112,190,120,23);
    // add constraints
    GridBagConstraints gbc15 = new GridBagConstraints();
    gbc15.gridx = 2;
    gbc15.gridy = 5;
    gbc15.weightx=1.0;
    gbc15.weighty=1.0;
    gbc15.anchor = gbc15.WEST;
    gbc15.fill = gbc15.NONE;
    gbc15.insets = new Insets (0,0,0,0);
    gbl2.setConstraints(l3DAuthsvcPop3, gbc15);
    // end constraints
    bPanelPop3Remote.add(l3DAuthsvcPop3);
    l3DAuthsvcPop3.setAlignStyle(2);
    l3DAuthsvcPop3.setBevelStyle(3);
    l3DAuthsvcPop3.setTextColor(new Color(0x004080));
    l3DAuthsvcPop3.setText("AuthServer Database");
    tFieldAuthSvrLoc = new TextField();
    tFieldAuthSvrLoc.reshape(261,191,168,21);
    tFieldAuthSvrLoc.setForeground(new Color(0x000000));
    tFieldAuthSvrLoc.setBackground(new Color(0xFFFFFF));
    // add constraints
    GridBagConstraints gbc16 = new GridBagConstraints();
    gbc16.gridx = 3;
    gbc16.gridy = 5;
    // Spanning four columns gives the database field more width than the single-column timeout and
    // child-limit fields.
    gbc16.gridwidth = 4;
    gbc16.weightx=1.0;
    gbc16.weighty=1.0;
    gbc16.fill = gbc16.HORIZONTAL;
    gbc16.insets = new Insets (0,0,0,0);
    gbl2.setConstraints(tFieldAuthSvrLoc, gbc16);
    // end constraints
    bPanelPop3Remote.add(tFieldAuthSvrLoc);
    // A string of spaces gives column 8 a nonzero preferred width, and the empty label4 only
    // occupies a cell in column 5; neither one shows text.
    label3 = new Label("                            ");
    label3.reshape(432,6,114,21);
    // add constraints
    GridBagConstraints gbc17 = new GridBagConstraints();
    gbc17.gridx = 8;
    gbc17.gridy = 1;
    gbc17.weightx=1.0;
    gbc17.weighty=1.0;
    gbc17.fill = gbc17.HORIZONTAL;
    gbc17.insets = new Insets (0,0,0,0);
    gbl2.setConstraints(label3, gbc17);
    // end constraints
    bPanelPop3Remote.add(label3);
    label4 = new Label("");
    label4.reshape(409,102,14,21);
    // add constraints
    GridBagConstraints gbc18 = new GridBagConstraints();
    gbc18.gridx = 5;
    gbc18.gridy = 2;
    gbc18.weightx=1.0;
    gbc18.weighty=1.0;
    gbc18.fill = gbc18.NONE;
    gbc18.insets = new Insets (0,0,0,0);
    gbl2.setConstraints(label4, gbc18);
    // end constraints
    bPanelPop3Remote.add(label4);
    // From here on, components go directly into the null-layout outer panel, so the bounds given
    // by reshape are final.
    hLinePop3 = new HorizontalLine();
    hLinePop3.reshape(12,336,569,2);
    hLinePop3.setForeground(new Color(0x000000));
    panelPop3.add(hLinePop3);
    buttonOk = new Button("OK");
    buttonOk.reshape(384,348,80,22);
    buttonOk.setForeground(new Color(0x000000));
    buttonOk.setBackground(new Color(0xC0C0C0));
    panelPop3.add(buttonOk);
    buttonCancel = new Button("Cancel");
    buttonCancel.reshape(468,348,80,22);
    buttonCancel.setForeground(new Color(0x000000));
    buttonCancel.setBackground(new Color(0xC0C0C0));
    panelPop3.add(buttonCancel);
    iButtonHelp = new ImageButton();
    iButtonHelp.reshape(552,348,22,22);
    iButtonHelp.setForeground(new Color(0xC0C0C0));
    iButtonHelp.setBackground(new Color(0xC0C0C0));
    panelPop3.add(iButtonHelp);
    // If the URL cannot be formed, the exception is ignored and the help button stays without an
    // image, but it still responds to clicks.
    try { iButtonHelp.setImageURL(RelativeURL.getURL("images/helpq.gif")); } catch (MalformedURLException e){}
    
    setTitle("Pop3 Mail & Proxy Configuration");
  }

  /**
   * The order of addComponent calls is the keyboard traversal order; the Yes/No buttons are not
   * registered, so tab navigation skips them.
   */
  public DialogPop3(Frame parent, String title, boolean modal) {
    this(parent, modal);
    setTitle(title);

    // Fill in tab order
    tabOrderHandler.addComponent(ckboxUsePop3);
    tabOrderHandler.addComponent(tFieldPop3Loc);
    tabOrderHandler.addComponent(tFieldTimeout);
    tabOrderHandler.addComponent(tFieldChildlimit);
    tabOrderHandler.addComponent(tFieldAuthSvrLoc);
    tabOrderHandler.addComponent(buttonOk);
    tabOrderHandler.addComponent(buttonCancel);
    tabOrderHandler.addComponent(iButtonHelp);
  }
  /** 
	  * Constructor of window. Creates an instance of this window
	*/
public DialogPop3(Frame parent, String title, boolean modal, DialogClient client, Firewall fw) {
    // The order of these steps matters: the chained constructor creates the fields, firewall and
    // pop3 must be set before initDataFields reads them, and setClient must run before either
    // button can call client.dialogClosed.
    this(parent, title, modal);
    this.firewall = fw;
    // The service must exist, because initDataFields and saveDataFields dereference pop3 and its
    // parameters without a check.
    this.pop3=firewall.defServices.getService("pop3-gw");
    setClient(client);
    initDataFields();
  }

  /**
   * Receives dialogClosed after OK or Cancel, but not when the window is closed with the close
   * box.
   */
  DialogClient client;
  private void setClient(DialogClient dialogClient) {
    client = dialogClient;
  }

  /**
   * Copies the fields into the model and returns true, or returns false without writing anything
   * when POP3 is enabled but no server is given. When POP3 is disabled, all four text values are
   * still saved.
   */
  private boolean saveDataFields() {

    // Error check: make sure that if ckbox is checked, there's a pop server location
    String s = tFieldPop3Loc.getText();
    // An empty location is rejected only when the checkbox is set; with the checkbox cleared, an
    // empty string is stored as pop-server.
    if ((s.equals("")) && (ckboxUsePop3.getState())) {
      new ErrorDialog((Frame)getParent(),
                      GauntletGUIErrors.ERR_NOPOPSERVER);
      return false;
    }
    pop3.parameters.setValue("timeout",tFieldTimeout.getText());
    pop3.parameters.setValue("child-limit",tFieldChildlimit.getText());
    pop3.parameters.setValue("database",tFieldAuthSvrLoc.getText());
    pop3.parameters.setValue("pop-server",s);
    // Yes stores "*", and No deletes the parameter entirely, which initDataFields then reads back
    // as No.
    if(rButtonYesAuth.getState()) 
       pop3.parameters.setValue("authenticate","*"); 
    else pop3.parameters.delParam("authenticate"); 
    // The on/off switch lives in the master general parameters, not in the pop3 service, so it is
    // written separately.
    if (ckboxUsePop3.getState()) {
      firewall.masterGeneralParms.setValue("proxy_pop3","on");
    } else { 
       firewall.masterGeneralParms.setValue("proxy_pop3","off"); 
    } 
      
    return true;
  }

  /**
   * Reverses saveDataFields. It relies on getValue returning a non-null value for "authenticate"
   * and "proxy_pop3", because equals is called on the result directly.
   */
  private void initDataFields() {
    tFieldTimeout.setText(pop3.parameters.getValue("timeout"));
    tFieldChildlimit.setText(pop3.parameters.getValue("child-limit"));
    tFieldAuthSvrLoc.setText(pop3.parameters.getValue("database"));
    tFieldPop3Loc.setText(pop3.parameters.getValue("pop-server"));
     // Only the exact value "*" selects Yes; anything else, including an absent value, selects No
     // and disables the database field.
     if ((pop3.parameters.getValue("authenticate")).equals("*")) {
      rButtonYesAuth.setState(true);
      tFieldAuthSvrLoc.enable();
    } else {
       rButtonNoAuth.setState(true);
       tFieldAuthSvrLoc.disable();
    }
    // Only the exact string "on" sets the checkbox; any other value leaves POP3 disabled.
    if ((firewall.masterGeneralParms.getValue("proxy_pop3")).equals("on"))
      ckboxUsePop3.setState(true);
    else
      ckboxUsePop3.setState(false);

  }

  /**
  * Action routine for Ok button, if pushed
  */
  public void buttonOkClicked(Event evt) {
    // The address check runs before saveDataFields and only while POP3 is enabled; with the
    // checkbox cleared, any text passes through to be saved.
    IP validIP = new IP (tFieldPop3Loc.getText());
    if (!validIP.validIP() && (ckboxUsePop3.getState())) {
      System.out.println ("Invalid IP");
      new ErrorDialog((Frame)getParent(),
                      GauntletGUIErrors.ERR_INVALIDIP);
      return;
    }

    // On a failed save the dialog stays open so the user can correct the input.
    if (!saveDataFields()) return;
    // Hide first, then set okClicked before calling dialogClosed, so the client can tell which
    // button closed the dialog; dispose comes last.
    hide();
    okClicked = true;
    client.dialogClosed(this);
    dispose();
  }

  /**
  * Action routine for Cancel button, if pushed
  */
  public void buttonCancelClicked(Event evt) {
    // Nothing is written to the model, so edits made in the fields are discarded.
    hide();
    cancelClicked = true;
    client.dialogClosed(this);
    dispose();
  }

  /** Shows window so it is centered over the creating parent frame.
	*/
synchronized public void show() {

    // Centers the dialog over the parent. For example, a parent at x=100 that is 800 wide and a
    // dialog 610 wide gives x = 100 + (800-610)/2 = 195; the same is done for y.
    Rectangle parentBounds = getParent().bounds();
    Rectangle size = bounds();

    move(parentBounds.x + (parentBounds.width - size.width) / 2,
         parentBounds.y + (parentBounds.height - size.height) / 2);
		// set the focus on first field
    tabOrderHandler.tabForwardFrom(this);                  
    super.show();
    
  }

  /**
   * Set only by the five-argument constructor; the button, help and data methods dereference it.
   */
  Firewall firewall;
  Service pop3;  
    // Delete the component when Frame is being requested to be deleted
    // via the close box.
  public boolean handleEvent(Event evt) {
		// The close box hides and disposes the dialog without saving, without setting either flag
		// and without notifying the client.
		if ( evt.id == evt.WINDOW_DESTROY) {
	 		hide();          // hide the Frame
	 		dispose();       // tell windowing system to free resources
	 		return true;
		}
    // check for keyboard navigation events
    if (evt.id == evt.KEY_PRESS) {
      // The tab handler sees each key press first; when it returns true, the Enter checks below
      // are never reached for that event.
      if (tabOrderHandler.keyPressed(evt)) return true;
    }

    // Standard Ok button operations
    if (evt.target == buttonOk && evt.id == evt.ACTION_EVENT) {
      buttonOkClicked(evt);
      return true;
    }
    // Standard Cancel button operations
    else if (evt.target == buttonCancel && evt.id == evt.ACTION_EVENT){
      buttonCancelClicked(evt);
      return true;
    }
    else if ((evt.target == buttonOk) && (evt.id == evt.KEY_PRESS)
                && (evt.key == Event.ENTER)) {
      buttonOkClicked(evt);
      return true;
    }
    else if ((evt.target == buttonCancel) && (evt.id == evt.KEY_PRESS)
                && (evt.key == Event.ENTER)){
      buttonCancelClicked(evt);
      return true;
    }
    else if (evt.target == rButtonYesAuth && evt.id == evt.ACTION_EVENT) {
      tFieldAuthSvrLoc.enable();
      return true;
    } 
    else if (evt.target == rButtonNoAuth && evt.id == evt.ACTION_EVENT) {
              tFieldAuthSvrLoc.disable();
              return true;
    }
    else if (evt.target == iButtonHelp &&
  		 evt.id == evt.ACTION_EVENT) {
    firewall.upperApplet.showHelp("environment/mail-pop3.html");
    return true;
   }
   else if (evt.target == iButtonHelp &&
              evt.id == evt.KEY_PRESS &&
              (evt.key == Event.ENTER || evt.key == 32)) {
    firewall.upperApplet.showHelp("environment/mail-pop3.html");
    return true;
   }   else {
      // Events not handled above go to the Dialog default, so the return value still reports
      // whether some handler consumed the event.
      return super.handleEvent(evt);
    }
  }

  // Application specific variables
  boolean okClicked = false;
  /**
   * Each flag is set only just before client.dialogClosed, so at most one of them is true when the
   * client is called.
   */
  boolean cancelClicked = false;

  //admin specific variables
  Panel panelPop3;
  /**
   * All of these component fields are assigned in the two-argument constructor, which every other
   * constructor runs first.
   */
  Panel panel1;
  Label3D l3DPop3Directory;
  TextField tFieldPop3Loc;
  Checkbox ckboxUsePop3;
  BorderPanel bPanelPop3Remote;
  Panel panel2;
  Label3D l3DTimeout;
  TextField tFieldTimeout;
  Label3D l3Dsecs;
  Label3D l3DChildlimit;
  TextField tFieldChildlimit;
  HorizontalLine hLinePop3Auth;
  Label3D l3DAuthPop3;
  CheckboxGroup Group1;
  NewCheckbox rButtonYesAuth;
  NewCheckbox rButtonNoAuth;
  Label3D l3DAuthsvcPop3;
  TextField tFieldAuthSvrLoc;
  Label label3;
  Label label4;
  HorizontalLine hLinePop3;
  Button buttonOk;
  Button buttonCancel;
  ImageButton iButtonHelp;
}
