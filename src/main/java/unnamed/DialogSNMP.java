/*
 * Shows, edits and saves the SNMP agents allowed through the firewall's "snmp-gw" service, as a
 * modal or modeless AWT dialog. The full constructor loads the service's "numagents" and "agentK"
 * parameters into an in-memory agent list and renders that list as a five-column table. Clicking a
 * row copies it into the edit form below, and Add, Modify and Delete change the list and then
 * rebuild the table from it. OK writes the list back into the service parameters before telling
 * the client the dialog closed. Cancel and the window's close box write nothing.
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
import java.util.Enumeration;
import java.util.NoSuchElementException;
import java.util.StringTokenizer;

import symantec.itools.awt.BorderPanel;
import symantec.itools.awt.ImageButton;
import symantec.itools.awt.Label3D;
import symantec.itools.awt.MultiList;
import symantec.itools.awt.RadioButtonGroupPanel;
import symantec.itools.awt.shape.HorizontalLine;
import symantec.itools.awt.shape.VerticalLine;
import symantec.itools.net.RelativeURL;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.gui.GauntletGUIErrors;
import tis.gauntlet.gui.Parameter;
import tis.gauntlet.gui.Service;
import tis.gauntlet.util.DialogClient;
import tis.gauntlet.util.ErrorDialog;
import tis.gauntlet.util.IP;
import tis.gauntlet.util.TabOrderHandler;


public class DialogSNMP extends Dialog {
    HorizontalLine hLine;
    ImageButton    iButtonHelp;
    MultiList mListAgents;
    BorderPanel bPanelAgent;
    Label3D l3DOperations;
    VerticalLine vLine1;
    Panel panel1;
    Checkbox checkGetsOk;
    Checkbox checkSetsOk;
    Checkbox checkTrapsOk;
    Button buttonDelete;
    Button buttonModify;
    Button buttonAdd;
    HorizontalLine hLineSNMPAgent;
    BorderPanel panelSettings1SNMP;
    Label3D l3DClientHostName;
    TextField tFieldHost;
    Label3D l3DClientIP;
    TextField tFieldIP;
    Label3D l3DAccess;
    RadioButtonGroupPanel rPanelAccess;
    CheckboxGroup GroupAccess;
    NewCheckbox rButtonPermit;
    NewCheckbox rButtonDeny;
    Label  labelSpacer3SNMP;
    Label3D l3Dexplanation;
    Button buttonCancelSNMP;
    Button buttonOKSNMP;
    
    
    /**
     * Builds the whole widget tree with absolute positions. The other constructors call this one
     * first, so every component exists before they touch it.
     */
    public DialogSNMP(Frame parent,  boolean modal) {
	super(parent, modal);
	setLayout(null);
	// Creates the native peer before sizing, so that insets() reports the real window border. The
	// 530x405 content area is then added on top of those insets.
	addNotify();
	resize(insets().left + insets().right + 530, insets().top + insets().bottom + 405);
	setFont(new Font("Dialog", Font.PLAIN, 10));
	setBackground(new Color(16768685));
	hLine = new HorizontalLine();
	hLine.reshape(insets().left + 3, insets().top + 348, 522, 2);
	add(hLine);
	
	iButtonHelp = new ImageButton();
	iButtonHelp.reshape(insets().left + 498, insets().top + 354, 22, 22);
	add(iButtonHelp);
	try {
	    iButtonHelp.setImageURL(RelativeURL.getURL("images/helpq.gif"));
	}
	catch (java.net.MalformedURLException e) {}
	mListAgents = new MultiList();
	mListAgents.reshape(insets().left + 12, insets().top + 39, 510, 132);
	mListAgents.setFont(new Font("Dialog", Font.PLAIN, 10));
	mListAgents.setForeground(new Color(4194368));
	add(mListAgents);
	mListAgents.setHeadingBg(new Color(7708121));
	mListAgents.setHeadingFg(new Color(16512));
	mListAgents.setHeadingFont(new Font("Dialog", Font.PLAIN, 10));
	String strHeadings[] = new String[5];
	strHeadings[0] = new String("Agent Host/IP");
	strHeadings[1] = new String("Access");
	strHeadings[2] = new String("Get");
	strHeadings[3] = new String("Set");
	strHeadings[4] = new String("Trap");
	mListAgents.setHeadings(strHeadings);
	// Gives four column widths for five headings, so the Trap column's width is left to the
	// MultiList.
	String strColSizes[] = new String[4];
	strColSizes[0] = new String("180");
	strColSizes[1] = new String("90");
	strColSizes[2] = new String("70");
	strColSizes[3] = new String("70");
	mListAgents.setColumnSizes(strColSizes);
	bPanelAgent = new BorderPanel();
	bPanelAgent.setLayout(null);
	bPanelAgent.reshape(insets().left + 6, insets().top + 180, 522, 165);
	add(bPanelAgent);
	bPanelAgent.setLabel("Currently selected or new Agent information");
	bPanelAgent.setLabelColor(new Color(16512));
	bPanelAgent.setPaddingTop(1);
	bPanelAgent.setPaddingBottom(1);
	bPanelAgent.setPaddingLeft(1);
	bPanelAgent.setPaddingRight(1);
	bPanelAgent.setIPadTop(1);
	bPanelAgent.setIPadBottom(1);
	bPanelAgent.setIPadSides(1);
	bPanelAgent.setBorderColor(new Color(16512));
	l3DOperations = new Label3D();
	l3DOperations.reshape(264, 0, 177, 22);
	bPanelAgent.add(l3DOperations);
	l3DOperations.setAlignStyle(0);
	l3DOperations.setBevelStyle(3);
	l3DOperations.setTextColor(new Color(16512));
	l3DOperations.setText("Operations allowed on this Agent:");
	vLine1 = new VerticalLine();
	vLine1.reshape(252, 12, 2, 83);
	vLine1.setForeground(new Color(16512));
	bPanelAgent.add(vLine1);
	panel1 = new Panel();
	panel1.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
	panel1.reshape(315, 24, 158, 83);
	bPanelAgent.add(panel1);
	checkGetsOk = new Checkbox("Get Operations");
	checkGetsOk.reshape(5, 5, 101, 21);
	checkGetsOk.setForeground(new Color(16512));
	panel1.add(checkGetsOk);
	checkSetsOk = new Checkbox("Set Operations");
	checkSetsOk.reshape(5, 31, 100, 21);
	checkSetsOk.setForeground(new Color(16512));
	panel1.add(checkSetsOk);
	checkTrapsOk = new Checkbox("Receive Traps from Agent");
	checkTrapsOk.reshape(5, 57, 154, 21);
	checkTrapsOk.setForeground(new Color(16512));
	panel1.add(checkTrapsOk);
	buttonDelete = new Button("Delete");
	buttonDelete.reshape(402, 120, 80, 22);
	buttonDelete.setFont(new Font("Dialog", Font.PLAIN, 10));
	buttonDelete.setForeground(new Color(0));
	buttonDelete.setBackground(new Color(12632256));
	bPanelAgent.add(buttonDelete);
	buttonModify = new Button("Modify");
	buttonModify.reshape(315, 120, 80, 22);
	buttonModify.setFont(new Font("Dialog", Font.PLAIN, 10));
	buttonModify.setForeground(new Color(0));
	buttonModify.setBackground(new Color(12632256));
	bPanelAgent.add(buttonModify);
	buttonAdd = new Button("Add");
	buttonAdd.reshape(228, 120, 80, 22);
	buttonAdd.setFont(new Font("Dialog", Font.PLAIN, 10));
	buttonAdd.setForeground(new Color(0));
	buttonAdd.setBackground(new Color(12632256));
	bPanelAgent.add(buttonAdd);
	hLineSNMPAgent = new HorizontalLine();
	hLineSNMPAgent.reshape(15, 114, 492, 2);
	hLineSNMPAgent.setForeground(new Color(16512));
	bPanelAgent.add(hLineSNMPAgent);
	// Children of this panel are placed by GridBagLayout. Once it lays them out, the reshape
	// bounds given to them below are replaced by the grid cells and constraints.
	panelSettings1SNMP = new BorderPanel();
	GridBagLayout layout1 = new GridBagLayout();
	panelSettings1SNMP.setLayout(layout1);
	panelSettings1SNMP.reshape(6, 3, 239, 105);
	bPanelAgent.add(panelSettings1SNMP);
	panelSettings1SNMP.setBevelStyle(3);
	l3DClientHostName = new Label3D();
	l3DClientHostName.reshape(0, 2, 68, 23);
	GridBagConstraints gbc2 = new GridBagConstraints();
	gbc2.gridx = 0;
	gbc2.gridy = 0;
	gbc2.gridwidth = 1;
	gbc2.gridheight = 1;
	gbc2.weightx = 1.000000;
	gbc2.weighty = 1.000000;
	gbc2.anchor = GridBagConstraints.WEST;
	gbc2.fill = GridBagConstraints.NONE;
	gbc2.insets = new Insets(0, 0, 0, 0);
	layout1.setConstraints(l3DClientHostName, gbc2);
	panelSettings1SNMP.add(l3DClientHostName);
	l3DClientHostName.setAlignStyle(0);
	l3DClientHostName.setBevelStyle(3);
	l3DClientHostName.setTextColor(new Color(16512));
	l3DClientHostName.setText("HostName");
	tFieldHost = new TextField();
	tFieldHost.reshape(77, 3, 91, 21);
	tFieldHost.setBackground(new Color(16777215));
	GridBagConstraints gbc8 = new GridBagConstraints();
	gbc8.gridx = 1;
	gbc8.gridy = 0;
	gbc8.gridwidth = 2;
	gbc8.gridheight = 1;
	gbc8.weightx = 1.000000;
	gbc8.weighty = 1.000000;
	gbc8.fill = GridBagConstraints.HORIZONTAL;
	gbc8.insets = new Insets(0, 0, 0, 0);
	layout1.setConstraints(tFieldHost, gbc8);
	panelSettings1SNMP.add(tFieldHost);
	l3DClientIP = new Label3D();
	l3DClientIP.reshape(0, 28, 69, 23);
	GridBagConstraints gbc1 = new GridBagConstraints();
	gbc1.gridx = 0;
	gbc1.gridy = 1;
	gbc1.gridwidth = 1;
	gbc1.gridheight = 1;
	gbc1.weightx = 1.000000;
	gbc1.weighty = 1.000000;
	gbc1.anchor = GridBagConstraints.WEST;
	gbc1.fill = GridBagConstraints.NONE;
	gbc1.insets = new Insets(0, 0, 0, 0);
	layout1.setConstraints(l3DClientIP, gbc1);
	panelSettings1SNMP.add(l3DClientIP);
	l3DClientIP.setAlignStyle(0);
	l3DClientIP.setBevelStyle(3);
	l3DClientIP.setTextColor(new Color(16512));
	l3DClientIP.setText("IP Address");
	tFieldIP = new TextField();
	tFieldIP.reshape(77, 29, 91, 21);
	tFieldIP.setBackground(new Color(16777215));
	GridBagConstraints gbc9 = new GridBagConstraints();
	gbc9.gridx = 1;
	gbc9.gridy = 1;
	gbc9.gridwidth = 2;
	gbc9.gridheight = 1;
	gbc9.weightx = 1.000000;
	gbc9.weighty = 1.000000;
	gbc9.fill = GridBagConstraints.HORIZONTAL;
	gbc9.insets = new Insets(0, 0, 0, 0);
	layout1.setConstraints(tFieldIP, gbc9);
	panelSettings1SNMP.add(tFieldIP);
	l3DAccess = new Label3D();
	l3DAccess.reshape(0, 58, 53, 23);
	GridBagConstraints gbc7 = new GridBagConstraints();
	gbc7.gridx = 0;
	gbc7.gridy = 2;
	gbc7.gridwidth = 1;
	gbc7.gridheight = 1;
	gbc7.weightx = 1.000000;
	gbc7.weighty = 1.000000;
	gbc7.anchor = GridBagConstraints.WEST;
	gbc7.fill = GridBagConstraints.NONE;
	gbc7.insets = new Insets(0, 0, 0, 0);
	layout1.setConstraints(l3DAccess, gbc7);
	panelSettings1SNMP.add(l3DAccess);
	l3DAccess.setAlignStyle(0);
	l3DAccess.setBevelStyle(3);
	l3DAccess.setTextColor(new Color(16512));
	l3DAccess.setText("Access");
	rPanelAccess = new RadioButtonGroupPanel();
	rPanelAccess.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
	rPanelAccess.reshape(77, 54, 129, 31);
	// The radio panel spans three grid columns in row 2, so it can run under the spacer column as
	// well as the text-field columns.
	GridBagConstraints gbc15 = new GridBagConstraints();
	gbc15.gridx = 1;
	gbc15.gridy = 2;
	gbc15.gridwidth = 3;
	gbc15.gridheight = 1;
	gbc15.weightx = 1.000000;
	gbc15.weighty = 1.000000;
	gbc15.anchor = GridBagConstraints.WEST;
	gbc15.fill = GridBagConstraints.NONE;
	gbc15.insets = new Insets(0, 0, 0, 0);
	layout1.setConstraints(rPanelAccess, gbc15);
	panelSettings1SNMP.add(rPanelAccess);
	GroupAccess = new CheckboxGroup();
	// Both access buttons start unselected. The full constructor's initServiceFields call selects
	// Deny.
	rButtonPermit = new NewCheckbox("Permit", GroupAccess, false);
	rButtonPermit.reshape(5, 5, 59, 21);
	rPanelAccess.add(rButtonPermit);
	rButtonDeny = new NewCheckbox("Deny", GroupAccess, false);
	rButtonDeny.reshape(69, 5, 55, 21);
	rPanelAccess.add(rButtonDeny);
	labelSpacer3SNMP = new Label("");
	labelSpacer3SNMP.reshape(186, 3, 14, 21);
	// Empty label in column 3 with half the horizontal weight. It only takes up space so the text
	// fields in columns 1–2 do not stretch across the whole panel.
	GridBagConstraints gbc17 = new GridBagConstraints();
	gbc17.gridx = 3;
	gbc17.gridy = 0;
	gbc17.gridwidth = 1;
	gbc17.gridheight = 1;
	gbc17.weightx = 0.500000;
	gbc17.weighty = 1.000000;
	gbc17.fill = GridBagConstraints.NONE;
	gbc17.insets = new Insets(0, 0, 0, 0);
	layout1.setConstraints(labelSpacer3SNMP, gbc17);
	panelSettings1SNMP.add(labelSpacer3SNMP);
	l3Dexplanation = new Label3D();
	l3Dexplanation.reshape(insets().left + 24, insets().top + 12, 496, 21);
	add(l3Dexplanation);
	l3Dexplanation.setAlignStyle(0);
	l3Dexplanation.setBevelStyle(3);
	l3Dexplanation.setTextColor(new Color(16512));
	l3Dexplanation.setText("Select to modify or delete, or enter new SNMP Agents below: ");
	buttonCancelSNMP = new Button("Cancel");
	buttonCancelSNMP.reshape(insets().left + 411, insets().top + 354, 80, 22);
	buttonCancelSNMP.setFont(new Font("Dialog", Font.PLAIN, 10));
	buttonCancelSNMP.setForeground(new Color(0));
	buttonCancelSNMP.setBackground(new Color(12632256));
	add(buttonCancelSNMP);
	buttonOKSNMP = new Button("OK");
	buttonOKSNMP.reshape(insets().left + 327, insets().top + 354, 80, 22);
	buttonOKSNMP.setFont(new Font("Dialog", Font.PLAIN, 10));
	buttonOKSNMP.setForeground(new Color(0));
	buttonOKSNMP.setBackground(new Color(12632256));
	add(buttonOKSNMP);
	setTitle("Configure SNMP Agent ");
    }
    
    /**
     * Adds the titled form and registers the tab order. Tab moves through the text fields, then
     * the operation checkboxes, then Add, Modify, Delete, OK and Cancel. The handler field is
     * already set, because field initializers run in the two-argument constructor this one calls
     * first.
     */
    public DialogSNMP(Frame parent, String title, boolean modal) {
	this(parent, modal);
	setTitle(title);
	tabOrderHandlerDialogSNMP.addComponent(tFieldHost);
	tabOrderHandlerDialogSNMP.addComponent(tFieldIP);
	tabOrderHandlerDialogSNMP.addComponent(checkGetsOk);
	tabOrderHandlerDialogSNMP.addComponent(checkSetsOk);
	tabOrderHandlerDialogSNMP.addComponent(checkTrapsOk);
	tabOrderHandlerDialogSNMP.addComponent(buttonAdd);
	tabOrderHandlerDialogSNMP.addComponent(buttonModify);
	tabOrderHandlerDialogSNMP.addComponent(buttonDelete);
	tabOrderHandlerDialogSNMP.addComponent(buttonOKSNMP);
	tabOrderHandlerDialogSNMP.addComponent(buttonCancelSNMP);
    }
    
    
    /**
     * The constructor the rest of the program is meant to use. It must store fw before
     * initServiceFields, because loading reads firewall.defServices. Modify and Delete start
     * disabled because no row is selected yet.
     */
    public DialogSNMP(Frame parent, String title, boolean modal, DialogClient client, Firewall fw)
    {
	this(parent, title, modal);
	firewall = fw;
	
	setClient(client);
	
	disableButtons();

	initServiceFields(firewall.defServices.getService("snmp-gw"));
    }
    
    DialogClient client;
    Firewall firewall;
    
    private void setClient(DialogClient c)
    {
	client = c;
    }
    
    /**
     * Centres the dialog on its parent. For example, a 600x500 parent at (100,50) and a 540x430
     * dialog give (100+30, 50+35) = (130,85). The host field gets focus both before and after the
     * move so it still has it when the window appears.
     */
    public synchronized void show() {
	Rectangle bounds = getParent().bounds();
	Rectangle abounds = bounds();
	tFieldHost.requestFocus();
	move(bounds.x + (bounds.width - abounds.width)/2, bounds.y + (bounds.height - abounds.height)/2);
	tFieldHost.requestFocus();
	super.show();
    }
    /**
     * Routes old-style AWT events by target and id. Each button reacts both to its action event
     * and to Enter pressed while it has focus.
     */
    public boolean handleEvent(Event event) {
	// Closing the window only hides it. Unlike OK and Cancel, it does not call
	// client.dialogClosed.
	if (event.id == Event.WINDOW_DESTROY) {
	    hide();
	    return true;
	}
	// Every key press goes to the tab-order handler first. A key it consumes never reaches the
	// Enter checks below.
	if (event.id == Event.KEY_PRESS)
	    if (tabOrderHandlerDialogSNMP.keyPressed(event))
		return true;
	if (event.target == buttonAdd && event.id == Event.ACTION_EVENT) {
	    buttonAdd_Clicked(event);
	    return true;
	}
	if (event.target == buttonAdd && event.id == Event.KEY_PRESS && event.key == Event.ENTER) {
	    buttonAdd_Clicked(event);
	    return true;
	}
	if (event.target == buttonModify && event.id == Event.ACTION_EVENT) {
	    buttonModify_Clicked(event);
	    return true;
	}
	if (event.target == buttonModify && event.id == Event.KEY_PRESS && event.key == Event.ENTER) {
	    buttonModify_Clicked(event);
	    return true;
	}
	if (event.target == buttonDelete && event.id == Event.ACTION_EVENT) {
	    buttonDelete_Clicked(event);
	    return true;
	}
	if (event.target == buttonDelete && event.id == Event.KEY_PRESS && event.key == Event.ENTER) {
	    buttonDelete_Clicked(event);
	    return true;
	}
	if (event.target == buttonOKSNMP && event.id == Event.ACTION_EVENT) {
	    buttonOKSNMP_Clicked(event);
	    return true;
	}
	if (event.target == buttonOKSNMP && event.id == Event.KEY_PRESS && event.key == Event.ENTER) {
	    buttonOKSNMP_Clicked(event);
	    return true;
	}
	if (event.target == buttonCancelSNMP && event.id == Event.ACTION_EVENT) {
	    buttonCancelSNMP_Clicked(event);
	    return true;
	}
	if (event.target == buttonCancelSNMP && event.id == Event.KEY_PRESS && event.key == Event.ENTER) {
	    buttonCancelSNMP_Clicked(event);
	    return true;
	}
	if (event.target == rButtonPermit && event.id == Event.ACTION_EVENT) {
	    rButtonPermit_Action(event);
	    return true;
	}
	if (event.target == rButtonDeny && event.id == Event.ACTION_EVENT) {
	    rButtonDeny_Action(event);
	    return true;
	}
	if (event.target == mListAgents && event.id == Event.MOUSE_DOWN) {
	    mListAgents_MouseDown(event);
	    return true;
	}
       if (event.target == iButtonHelp && event.id == Event.ACTION_EVENT) {
           firewall.upperApplet.showHelp("services/snmp-am.html");
	    return true;
	}
return super.handleEvent(event);
    }
    /**
     * Adds a new agent from the form. The IP text is validated first, then at least one of host
     * and IP must be non-empty. The host name takes precedence as the stored address.
     */
    void buttonAdd_Clicked(Event event) {
	String access = "";
	String get = "";
	String set = "";
	String traps = "";
	String agent = "";
	IP ip = new IP(tFieldIP.getText());
	if (ip.validIP() == false) {
	    ErrorDialog err = new ErrorDialog((Frame)getParent(), GauntletGUIErrors.ERR_INVALIDIP);
	    return;
	}
	if ((tFieldHost.getText()).equals("") && (tFieldIP.getText()).equals("")) {
	    ErrorDialog err = new ErrorDialog((Frame)getParent(), GauntletGUIErrors.ERR_BLANKNETNAME);
	    return;
	}
	if (tFieldHost.getText().equals("") == false) {
	    agent = tFieldHost.getText();
	}
	else {
	    agent = tFieldIP.getText();
	}
	if (agentDupCheck(agent))
	    return;
	// A denied agent stores empty operation strings. A permitted one stores each operation either
	// positively or negated with "!". For example, Permit with only Get ticked gives "permit",
	// "get", "!set", "!traps".
	if (rButtonDeny.getState() == true) {
	    access = "deny";
	    get = "";
	    set = "";
	    traps = "";
	} 
	else {
	    access = "permit";
	    if (checkGetsOk.getState() == true) {
		get = "get";
	    }
	    else {
		get = "!get";
	    }
	    if (checkSetsOk.getState() == true) {
		set = "set";
	    }
	    else {
		set = "!set";
	    }
	    if (checkTrapsOk.getState() == true) {
		traps = "traps";
	    }
	    else {
		traps = "!traps";
	    }
	}
	SNMPAgent a1 = new SNMPAgent(agent, access, get, set, traps);
	SNMPAgentList.addSNMPAgent(a1);
	// Resets the form to Deny with all three operations unticked. doPermit re-enables the
	// checkboxes so their states can be cleared, and doDeny then greys them out again.
	doPermit();
	checkGetsOk.setState(false);
	checkSetsOk.setState(false);
	checkTrapsOk.setState(false);
	doDeny();
	rButtonDeny.setState(true);
	tFieldHost.setText("");
	tFieldIP.setText("");
	// The table is rebuilt from the list rather than appended to. This keeps row j equal to list
	// element j, which Modify relies on.
	mListAgents.clear();
	initAgentList();
    }
    
    /**
     * Edits the selected agent in place. The selected table row is used directly as the list
     * index, which works because initAgentList fills rows in list order.
     */
    void buttonModify_Clicked(Event event) {
	String agent = "";
	int i = mListAgents.getSelectedRow();
	SNMPAgent a1 = SNMPAgentList.getSNMPAgent(i);
	
	IP ip = new IP(tFieldIP.getText());
	if (ip.validIP() == false) {
	    ErrorDialog err = new ErrorDialog((Frame)getParent(), GauntletGUIErrors.ERR_INVALIDIP);
	    return;
	}
	if ((tFieldHost.getText()).equals("") && (tFieldIP.getText()).equals("")) {
	    ErrorDialog err = new ErrorDialog((Frame)getParent(), GauntletGUIErrors.ERR_BLANKNETNAME);
	    return;
	}
	// if the string in tFieldHost does not match the name we are currently
	// modifying - we need to check for duplicates
	if ((tFieldHost.getText().equals(a1.agentAddr)) == false) {
	    if (agentDupCheck(agent))
		return;
	}
	if (tFieldHost.getText().equals("") == false) {
	    agent = tFieldHost.getText();
	}
	else {
	    agent = tFieldIP.getText();
	}
	// The duplicate check runs only when the address actually changes. Otherwise the agent being
	// edited would match itself and the edit would be refused.
	if ((agent.equals(a1.agentAddr)) == false) {
	    if (agentDupCheck(agent))
		return;
	}
	
	// Changes go straight into the list's SNMPAgent object, so nothing needs to be re-added.
	a1.agentAddr = agent;
	if (rButtonDeny.getState() == true) {
	    a1.Access = "deny";
	    a1.Get = "";
	    a1.Set = "";
	    a1.Traps = "";
	}
	else {
	    a1.Access = "permit";
	    if (checkGetsOk.getState() == true) {
		a1.Get = "get";
	    }
	    else {
		a1.Get = "!get";
	    }
	    if (checkSetsOk.getState() == true) {
		a1.Set = "set";
	    }
	    else {
		a1.Set = "!set";
	    }
	    if (checkTrapsOk.getState() == true) {
		a1.Traps = "traps";
	    }
	    else {
		a1.Traps = "!traps";
	    }
	}
	doPermit();
	checkGetsOk.setState(false);
	checkSetsOk.setState(false);
	checkTrapsOk.setState(false);
	doDeny();
	rButtonDeny.setState(true);
	tFieldHost.setText("");
	tFieldIP.setText("");
	mListAgents.clear();
	initAgentList();
    }
    
    /**
     * Deletes by address rather than by row. The address text in column 0 of the selected row is
     * looked up again in the list, and the index found there is removed.
     */
    void buttonDelete_Clicked(Event event) {
	int i = -1;
	int j = mListAgents.getSelectedRow();
	String agent = "";
	agent = mListAgents.getCellText(j, 0);
	i = SNMPAgentList.getIndexOf(agent);
	SNMPAgentList.delSNMPAgent(i);
	// The list is rebuilt before the form reset. initAgentList also disables Modify and Delete, so
	// a second Delete needs a fresh row click.
	mListAgents.clear();
	initAgentList();
	doPermit();
	checkGetsOk.setState(false);
	checkSetsOk.setState(false);
	checkTrapsOk.setState(false);
	doDeny();
	rButtonDeny.setState(true);
	tFieldHost.setText("");
	tFieldIP.setText("");
    }
    
    /**
     * Copies the clicked row into the form and enables Modify and Delete. The form is cleared
     * first, so values from an earlier selection do not carry over.
     */
    void mListAgents_MouseDown(Event event) {
	String agent = "";
	String get = "";
	String set = "";
	String trap = "";
	String field  = "";
	String field1 = "";
	String field2 = "";
	String field3 = "";
	String field4 = "";
	int j = mListAgents.getSelectedRow();
	field  = mListAgents.getCellText(j, 0);
	field1 = mListAgents.getCellText(j, 1);
	field2 = mListAgents.getCellText(j, 2);
	field3 = mListAgents.getCellText(j, 3);
	field4 = mListAgents.getCellText(j, 4);
	doPermit();
	checkGetsOk.setState(false);
	checkSetsOk.setState(false);
	checkTrapsOk.setState(false);
	tFieldHost.setText("");
	tFieldIP.setText("");
	agent = mListAgents.getCellText(j, 0);
	if (Character.isDigit(agent.charAt(0))) {
	    tFieldIP.setText(agent);
	}
	else {
	    tFieldHost.setText(agent);
	}
	agent = mListAgents.getCellText(j, 1);
	// Only an exact "permit" in the Access column selects Permit and restores the ticks. A cell
	// showing "X" means that operation is allowed, as written by initAgentList.
	if (agent.equals("permit")) {
	    rButtonPermit.setState(true);
	    get = mListAgents.getCellText(j, 2);
	    if (get.equals("X")) 
		checkGetsOk.setState(true);
	    set = mListAgents.getCellText(j, 3);
	    if (set.equals("X"))
		checkSetsOk.setState(true);
	    trap = mListAgents.getCellText(j, 4);
	    if (trap.equals("X")) 
		checkTrapsOk.setState(true);
	}
	else {
	    // Any other access value selects Deny and greys out the operation checkboxes. In the
	    // permit branch they stay enabled from the doPermit call above.
	    rButtonDeny.setState(true);
	    doDeny();
	}
	enableButtons();
    }
    
    void rButtonDeny_Action(Event event) {
	doDeny();
    }
    
    /**
     * Disables the operation checkboxes but leaves their ticks as they are. Add and Modify ignore
     * the ticks whenever Deny is selected.
     */
    void doDeny() {
	checkGetsOk.disable();
	checkSetsOk.disable();
	checkTrapsOk.disable();
    }
    
    void rButtonPermit_Action(Event event) {
	doPermit();
    }
    
    void doPermit() {
	checkGetsOk.enable();
	checkSetsOk.enable();
	checkTrapsOk.enable();
    }
    
    /**
     * The dialog hides before saving, so it is already hidden when the client is notified. Any
     * exception raised while saving stops the client from being notified.
     */
    void buttonOKSNMP_Clicked(Event event) {
	hide();
	saveServiceFields();
	client.dialogClosed(this);
    }
    
    /**
     * Changes made to the in-memory list stay in this dialog's list. They are not written into the
     * service parameters.
     */
    void buttonCancelSNMP_Clicked(Event event) {
	hide();
	client.dialogClosed(this);
    }
    
    // Returns true (after showing an error) if an agent with this address already exists
    private boolean agentDupCheck(String clientAgent) {
	// Linear scan using exact, case-sensitive string equality. "Router" and "router" are treated
	// as different agents.
	int size;
	SNMPAgent sa;
	
	size = SNMPAgentList.list.size();
	for (int i=0;i<size;i++) {
	    sa = SNMPAgentList.getSNMPAgent(i);
	    if (sa.agentAddr.equals(clientAgent)) {
		// The error dialog is shown as a side effect of construction. The local variable is never
		// used after that.
		ErrorDialog err = new ErrorDialog((Frame)getParent(), GauntletGUIErrors.ERR_DUPADDESS);
		return true;
	    }
	}
	return false;
    }
    
    /**
     * This parses "agentK" values for K = 1..numagents into the list, in the format written by
     * saveServiceFields. The three operation tokens are read only for "permit". An entry with too
     * few tokens is skipped; a non-numeric count ends loading. Agents already added are kept, and
     * the table is still filled.
     */
    private void initServiceFields(Service snmpServ) {
	String numagents;
	int i;
	String sagenti, agenti;
	
	rButtonDeny.setState(true);
	doDeny();
	String accessName, agentAddr;
	String traps, set, get;
	
	// get number of snmp agent entries
	numagents = snmpServ.parameters.getValue("numagents");
	// A blank count is read as zero agents, so an empty service loads an empty table.
	if (numagents.equals(""))
	    numagents = "0";
	try {
	    // A non-numeric count throws here. The outer catch then skips the whole loop, but the
	    // table is still built from what the list already holds.
	    i = Integer.parseInt(numagents);
	    for (int k=1; k<=i; k++) {
	      try {
		sagenti = "agent" + (k);
		agenti = snmpServ.parameters.getValue(sagenti);
		// Entries are split on single spaces, and runs of spaces yield no empty tokens. So "host
		// deny" followed by trailing spaces, as saveServiceFields writes it, still gives just two
		// tokens.
		StringTokenizer st = new StringTokenizer(agenti, " ");
		if (st.countTokens() <= 1) {
		    st = new StringTokenizer(agenti, " ");
		}
		// for each agent, configure agentAddr, accessName, set, get, traps...
		agentAddr = st.nextToken();
		accessName = st.nextToken();
		get = "";
		set = "";
		traps = "";
		if (accessName.equals("permit")) {
		    get = st.nextToken();
		    set = st.nextToken();
		    traps = st.nextToken();
		}
		SNMPAgent a1 = new SNMPAgent(agentAddr, accessName, get, set, traps);
		SNMPAgentList.addSNMPAgent(a1);
	      } catch (NoSuchElementException e) {
		System.out.println("DialogSNMP: skipped agent" + k);
	      }
	    }
	}
	catch (Exception ex) {
	}

	initAgentList();


    }

    void enableButtons() {
	buttonModify.enable();
	buttonDelete.enable();
    }

    void disableButtons() {
	buttonModify.disable();
	buttonDelete.disable();
    }

    /**
     * Row j is the j-th list element, so table row indexes can be used as list indexes by Modify.
     * Modify and Delete are disabled until a row is clicked again.
     */
    private void initAgentList() {
	int j;
	// Reads straight from the list's underlying collection. The order seen here is the same index
	// order getSNMPAgent uses.
	Enumeration enumeration = SNMPAgentList.list.elements();
	mListAgents.clear();
	
	j = 0;
	while (enumeration.hasMoreElements())  {
	    SNMPAgent curAgent = (SNMPAgent)enumeration.nextElement();
	    mListAgents.addTextCell(j, 0, curAgent.agentAddr);
	    mListAgents.addTextCell(j, 1, curAgent.Access);
	    // Only the positive keyword shows an "X". Both "!get" and the empty string of a denied
	    // agent show blank, so the Access column is what tells them apart.
	    if (curAgent.Get.equals("get")) {
		mListAgents.addTextCell(j, 2, "X");
	    }
	    else {
		mListAgents.addTextCell(j, 2, "");
	    }
	    if (curAgent.Set.equals("set")) {
		mListAgents.addTextCell(j, 3, "X");
	    }
	    else {
		mListAgents.addTextCell(j, 3, "");
	    }
	    if (curAgent.Traps.equals("traps")) {
		mListAgents.addTextCell(j, 4, "X");
	    }
	    else {
		mListAgents.addTextCell(j, 4, "");
	    }
	    j++;
	}
	mListAgents.redraw();
	disableButtons();
	
    }
    
    /**
     * Rewrites the service's agent parameters from the list. The old count decides which "agentK"
     * entries to delete, and the list size decides which are written back.
     */
    private void saveServiceFields() {
	String numagents;
	int i;
	String sagenti, agenti;
	String agentAddr, accessName;
	String get, set, traps;
	Service snmpserv = firewall.defServices.getService("snmp-gw");
	
	numagents = snmpserv.parameters.getValue("numagents");
	if (numagents.equals(""))
	    numagents = "0";
	// Unlike the loader, this has no catch. A non-numeric stored count throws out of the OK
	// handler before anything is deleted.
	i = Integer.parseInt(numagents);
	// All the parameters will be deleted, then the Parameters table
	// will be rebuilt from the list
	
	snmpserv.parameters.delParam("numagents");
	// Removes agent1 up to agentN for the old count N. For example, with an old count of 3 and a
	// list of 2, agent1–agent3 are deleted and only agent1–agent2 are written again, so a leftover
	// agent3 cannot remain.
	for (int k=1; k<i+1; k++) {
	    sagenti = "agent" + (k);
	    int j = snmpserv.parameters.getIndexOf(sagenti);
	    if (j != -1)
		snmpserv.parameters.delParam(sagenti);
	}

	int size = SNMPAgentList.list.size();
	// An empty list writes no "numagents" parameter at all, and no "agentK" entries.
	if (size != 0) {
	    Parameter p = new Parameter("numagents", Integer.toString(size));
	    snmpserv.parameters.addParam(p);
	}
	for (int n=0;n<size;n++) {
	    sagenti = "agent";
	    sagenti = sagenti + (n + 1);
	    agenti = "";
	    SNMPAgent a1 = SNMPAgentList.getSNMPAgent(n);
	    // we have the SNMPAgent
	    // now, write its fields into the agent parameter
	    accessName = a1.Access;
	    agentAddr = a1.agentAddr;
	    // Writes the address, access, get, set and traps separated by spaces. A denied agent's
	    // empty operation strings leave only trailing spaces, which the loader's tokenizer skips.
	    agenti = agentAddr + " " + accessName + " ";
	    get = a1.Get;
	    agenti = agenti + get + " ";
	    set = a1.Set;
	    agenti = agenti + set + " ";
	    traps = a1.Traps;
	    agenti = agenti + traps;
	    Parameter p = new Parameter(sagenti, agenti);
	    snmpserv.parameters.addParam(p);
	}
}
    
    /**
     * This field has the same name as its class. The unqualified SNMPAgentList.xxx calls above
     * therefore resolve to this per-dialog instance, not to static members.
     */
    public SNMPAgentList SNMPAgentList = new SNMPAgentList("MASTER_SNMPAgent_LIST");
    
    /**
     * Holds the tab order that the three-argument constructor registers, and consumes key presses
     * in handleEvent.
     */
    TabOrderHandler tabOrderHandlerDialogSNMP = new TabOrderHandler();
}
