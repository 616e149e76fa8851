/*
 * A dialog for editing the client rules of a print-queue service; each rule, an LPClient, pairs a
 * client address with a server queue, an extended-logging flag and five deny flags. The
 * six-argument constructor parses every "client" parameter of the given Service into lpClientList
 * and the two-column list. Add, Modify and Delete change lpClientList from the settings fields and
 * then rebuild the visible list. Clicking a row copies that rule back into the fields and enables
 * Modify and Delete. OK rewrites the service's "client" parameters from lpClientList before
 * notifying the DialogClient; Cancel only notifies.
 */
package unnamed;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.net.MalformedURLException;
import java.util.Enumeration;
import java.util.StringTokenizer;

import symantec.itools.awt.BorderPanel;
import symantec.itools.awt.ImageButton;
import symantec.itools.awt.LabelButton;
import symantec.itools.awt.MultiList;
import symantec.itools.awt.shape.HorizontalLine;
import symantec.itools.net.RelativeURL;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.gui.GauntletGUIErrors;
import tis.gauntlet.gui.Parameter;
import tis.gauntlet.gui.Service;
import tis.gauntlet.util.DialogClient;
import tis.gauntlet.util.ErrorDialog;
import tis.gauntlet.util.TabOrderHandler;

public class DialogLPClients extends Dialog {

  /**
   * Holds every rule being edited. updatelpClientList lists it in order, so row N of mListClients
   * shows element N, but handlers look rules up by address rather than by row.
   */
  public LPClientList lpClientList = new LPClientList("MASTER_LPCLient_LIST");
  /**
   * Set true only by buttonOK_Clicked and set back to false by Cancel, before the DialogClient is
   * told the dialog closed.
   */
  public boolean okClicked = false;
  /**
   * Filled by the three-argument constructor; handleEvent offers it every key press before any
   * other handling.
   */
  TabOrderHandler tabOrderHandlerDialogLpClients = new TabOrderHandler();
  LabelButton lButtonOperations;
  Panel panelOperations;
  LabelButton lButtonPrint;
  Checkbox ckboxDenyPrint;
  LabelButton lButtonRemove;
  Checkbox ckboxDenyRemove;
  LabelButton lButtonRestart;
  Checkbox ckboxDenyRestart;
  LabelButton lButtonLong;
  Checkbox ckboxDenyLong;
  LabelButton lButtonShort;
  Checkbox ckboxDenyShort;
  Button buttonCancel;
  HorizontalLine horizontalLine1;
  Button buttonOK;
  Button buttonAdd;
  Button buttonDelete;
  Button buttonModify;
  MultiList mListClients;
  ImageButton iButtonHelp;
  BorderPanel panelSettings4Lp;
  LabelButton lButtonClient;
  TextField tFieldClient;
  LabelButton labelButton2;
  TextField tFieldQ;
  Checkbox ckboxExtLog;
  /**
   * Set only by the six-argument constructor; OK and Cancel call it, so dialogs built with the
   * shorter constructors have no one to notify.
   */
  DialogClient client;
  /**
   * Both service fields are assigned the same object, so saveParams edits the caller's Service
   * parameter list in place.
   */
  Service WorkingSrv;
  Service OrigSrv;
  /**
   * Used only to open help pages from the help button.
   */
  Firewall firewall;

  /**
   * Builds the widgets only; it loads no rules and sets no service, client or firewall.
   */
  public DialogLPClients(Frame parent, boolean modal) {
	super(parent, modal);
	setLayout(null);
	// Creating the peer first lets insets() report the real border sizes, which every absolute
	// position below is offset by.
	addNotify();
	resize(insets().left + insets().right + 600, insets().top + insets().bottom + 405);
	setFont(new Font("Dialog", Font.PLAIN, 10));
	setBackground(new Color(16768685));
	lButtonOperations = new LabelButton();
	lButtonOperations.reshape(insets().left + 348, insets().top + 132, 228, 22);
	lButtonOperations.setForeground(new Color(4734347));
	add(lButtonOperations);
	lButtonOperations.setText("Valid Operations for this Client:");
	lButtonOperations.setBevelStyle(3);
	lButtonOperations.setTextColor(new Color(16512));
	panelOperations = new Panel();
	// The FlowLayout places these children itself when the panel is laid out, so it is the order
	// of the add calls that pairs each operation label with its Deny box.
	panelOperations.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
	panelOperations.reshape(insets().left + 372, insets().top + 156, 168, 156);
	add(panelOperations);
	lButtonPrint = new LabelButton();
	lButtonPrint.reshape(5, 5, 89, 26);
	lButtonPrint.setForeground(new Color(16512));
	panelOperations.add(lButtonPrint);
	lButtonPrint.setText("Print");
	lButtonPrint.setBevelStyle(3);
	lButtonPrint.setTextColor(new Color(16512));
	ckboxDenyPrint = new Checkbox("Deny ");
	ckboxDenyPrint.reshape(99, 7, 58, 21);
	panelOperations.add(ckboxDenyPrint);
	lButtonRemove = new LabelButton();
	lButtonRemove.reshape(5, 36, 89, 26);
	lButtonRemove.setForeground(new Color(255));
	panelOperations.add(lButtonRemove);
	lButtonRemove.setText("Remove");
	lButtonRemove.setBevelStyle(3);
	lButtonRemove.setTextColor(new Color(16512));
	ckboxDenyRemove = new Checkbox("Deny");
	ckboxDenyRemove.reshape(99, 38, 55, 21);
	panelOperations.add(ckboxDenyRemove);
	lButtonRestart = new LabelButton();
	lButtonRestart.reshape(5, 67, 89, 26);
	lButtonRestart.setForeground(new Color(255));
	panelOperations.add(lButtonRestart);
	lButtonRestart.setText("Restart");
	lButtonRestart.setBevelStyle(3);
	lButtonRestart.setTextColor(new Color(16512));
	ckboxDenyRestart = new Checkbox("Deny");
	ckboxDenyRestart.reshape(99, 69, 55, 21);
	panelOperations.add(ckboxDenyRestart);
	lButtonLong = new LabelButton();
	lButtonLong.reshape(5, 98, 89, 26);
	lButtonLong.setForeground(new Color(16768685));
	panelOperations.add(lButtonLong);
	lButtonLong.setText("Long Status");
	lButtonLong.setBevelStyle(3);
	lButtonLong.setTextColor(new Color(16512));
	ckboxDenyLong = new Checkbox("Deny");
	ckboxDenyLong.reshape(99, 100, 55, 21);
	panelOperations.add(ckboxDenyLong);
	lButtonShort = new LabelButton();
	lButtonShort.reshape(5, 129, 89, 26);
	lButtonShort.setForeground(new Color(16768685));
	panelOperations.add(lButtonShort);
	lButtonShort.setText("Short Status");
	lButtonShort.setBevelStyle(3);
	lButtonShort.setTextColor(new Color(16512));
	ckboxDenyShort = new Checkbox("Deny");
	ckboxDenyShort.reshape(99, 131, 55, 21);
	panelOperations.add(ckboxDenyShort);
	buttonCancel = new Button("Cancel");
	buttonCancel.reshape(insets().left + 432, insets().top + 348, 80, 24);
	buttonCancel.setForeground(new Color(0));
	buttonCancel.setBackground(new Color(12632256));
	add(buttonCancel);
	horizontalLine1 = new HorizontalLine();
	horizontalLine1.reshape(insets().left + 24, insets().top + 336, 569, 2);
	add(horizontalLine1);
	buttonOK = new Button("OK");
	buttonOK.reshape(insets().left + 336, insets().top + 348, 80, 24);
	buttonOK.setForeground(new Color(0));
	buttonOK.setBackground(new Color(12632256));
	add(buttonOK);
	buttonAdd = new Button("Add");
	buttonAdd.reshape(insets().left + 12, insets().top + 288, 72, 24);
	buttonAdd.setForeground(new Color(0));
	buttonAdd.setBackground(new Color(12632256));
	add(buttonAdd);
	buttonDelete = new Button("Delete");
	buttonDelete.reshape(insets().left + 240, insets().top + 288, 72, 24);
	buttonDelete.setForeground(new Color(0));
	buttonDelete.setBackground(new Color(12632256));
	add(buttonDelete);
	buttonModify = new Button("Modify");
	buttonModify.reshape(insets().left + 120, insets().top + 288, 84, 24);
	buttonModify.setForeground(new Color(0));
	buttonModify.setBackground(new Color(12632256));
	add(buttonModify);
	mListClients = new MultiList();
	mListClients.reshape(insets().left + 12, insets().top + 24, 299, 252);
	add(mListClients);
	// Column 0 holds the client address, which every handler reads back through getCellText(row,
	// 0) as the key into lpClientList.
	String headings[] = new String[2];
	headings[0] = new String("Clients");
	headings[1] = new String("Restrictions");
	mListClients.setHeadings(headings);
	iButtonHelp = new ImageButton();
	iButtonHelp.reshape(insets().left + 556, insets().top + 349, 22, 22);
	iButtonHelp.setForeground(new Color(0));
	iButtonHelp.setBackground(new Color(12632256));
	add(iButtonHelp);
	// If the image URL is malformed the exception is ignored and the help button stays without an
	// image.
	try {
	  iButtonHelp.setImageURL(RelativeURL.getURL("images/helpq.gif"));
	} 
	catch (MalformedURLException ex) {
	}
	panelSettings4Lp = new BorderPanel();
	// Two-column grid: the labels sit in column 0 anchored west and the text fields in column 1,
	// stretched horizontally.
	GridBagLayout gridBagLayout = new GridBagLayout();
	panelSettings4Lp.setLayout(gridBagLayout);
	panelSettings4Lp.reshape(insets().left + 319, insets().top + 11, 263, 118);
	add(panelSettings4Lp);
	panelSettings4Lp.setBevelStyle(3);
	lButtonClient = new LabelButton();
	lButtonClient.reshape(0, 4, 85, 23);
	lButtonClient.setForeground(new Color(4734347));
	GridBagConstraints gridBagConstraints;
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.weightx = 1.000000;
	gridBagConstraints.weighty = 1.000000;
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	gridBagConstraints.fill = GridBagConstraints.NONE;
	gridBagConstraints.insets = new Insets(0, 0, 0, 0);
	gridBagLayout.setConstraints(lButtonClient, gridBagConstraints);
	panelSettings4Lp.add(lButtonClient);
	lButtonClient.setText("Client Address");
	lButtonClient.setBevelStyle(3);
	lButtonClient.setTextColor(new Color(16512));
	tFieldClient = new TextField();
	tFieldClient.reshape(105, 5, 30, 21);
	tFieldClient.setBackground(new Color(16777215));
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 0;
	gridBagConstraints.weightx = 1.000000;
	gridBagConstraints.weighty = 1.000000;
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints.insets = new Insets(0, 0, 0, 0);
	gridBagLayout.setConstraints(tFieldClient, gridBagConstraints);
	panelSettings4Lp.add(tFieldClient);
	labelButton2 = new LabelButton();
	labelButton2.reshape(0, 35, 84, 23);
	labelButton2.setForeground(new Color(4734347));
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 0;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.weightx = 1.000000;
	gridBagConstraints.weighty = 1.000000;
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	gridBagConstraints.fill = GridBagConstraints.NONE;
	gridBagConstraints.insets = new Insets(0, 0, 0, 0);
	gridBagLayout.setConstraints(labelButton2, gridBagConstraints);
	panelSettings4Lp.add(labelButton2);
	labelButton2.setText("Server Queue");
	labelButton2.setBevelStyle(3);
	labelButton2.setTextColor(new Color(16512));
	tFieldQ = new TextField();
	tFieldQ.reshape(105, 36, 30, 21);
	tFieldQ.setBackground(new Color(16777215));
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 1;
	gridBagConstraints.weightx = 1.000000;
	gridBagConstraints.weighty = 1.000000;
	gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
	gridBagConstraints.insets = new Insets(0, 0, 0, 0);
	gridBagLayout.setConstraints(tFieldQ, gridBagConstraints);
	panelSettings4Lp.add(tFieldQ);
	ckboxExtLog = new Checkbox("Extended Logging");
	ckboxExtLog.reshape(105, 66, 116, 21);
	gridBagConstraints = new GridBagConstraints();
	gridBagConstraints.gridx = 1;
	gridBagConstraints.gridy = 2;
	gridBagConstraints.weightx = 1.000000;
	gridBagConstraints.weighty = 1.000000;
	gridBagConstraints.anchor = GridBagConstraints.WEST;
	gridBagConstraints.fill = GridBagConstraints.NONE;
	gridBagConstraints.insets = new Insets(0, 0, 0, 0);
	gridBagLayout.setConstraints(ckboxExtLog, gridBagConstraints);
	panelSettings4Lp.add(ckboxExtLog);
	setTitle("Valid Clients and Operations");
  }

  /**
   * Builds the widgets through the two-argument constructor, then replaces the default title.
   */
  public DialogLPClients(Frame parent, String title, boolean modal) {
	this(parent, modal);
	setTitle(title);
	// Enable TAB key support for dialog. Note that the order we enter
	// the fields here controls the order we can tab through them.
	tabOrderHandlerDialogLpClients.addComponent(tFieldClient);
	tabOrderHandlerDialogLpClients.addComponent(tFieldQ);
	tabOrderHandlerDialogLpClients.addComponent(ckboxExtLog);
	tabOrderHandlerDialogLpClients.addComponent(ckboxDenyPrint);
	tabOrderHandlerDialogLpClients.addComponent(ckboxDenyRemove);
	tabOrderHandlerDialogLpClients.addComponent(ckboxDenyRestart);
	tabOrderHandlerDialogLpClients.addComponent(ckboxDenyLong);
	tabOrderHandlerDialogLpClients.addComponent(ckboxDenyShort);
	tabOrderHandlerDialogLpClients.addComponent(buttonAdd);
	tabOrderHandlerDialogLpClients.addComponent(buttonModify);
	tabOrderHandlerDialogLpClients.addComponent(buttonDelete);
	tabOrderHandlerDialogLpClients.addComponent(buttonOK);
	tabOrderHandlerDialogLpClients.addComponent(buttonCancel);
	tabOrderHandlerDialogLpClients.addComponent(iButtonHelp);
  }

  /**
   * Order matters: the widgets must exist and WorkingSrv must be set before initServiceFields
   * reads its parameters and fills the fields and the list.
   */
  public DialogLPClients(Frame parent, String title,	boolean modal, DialogClient inClient, 
		Firewall fwall, Service oldSrv) {
	this(parent, title, modal);
	firewall = fwall;
	setClient(inClient);
	OrigSrv = oldSrv;
	WorkingSrv = oldSrv;
	initServiceFields(oldSrv);
	// No row is selected at this point, and Modify and Delete both act on the selected row.
	disableDialogButtons();

  }

  private void setClient(DialogClient inClient) {
	client = inClient;
  }

  /**
   * Centers the dialog over its parent before showing it. For example, a parent at x 0 that is 800
   * wide and a dialog 610 wide give x = 0 + (800 - 610) / 2 = 95.
   */
  public synchronized void show() {
	Rectangle bounds = getParent().bounds();
	Rectangle r = bounds();
	move(bounds.x + (bounds.width - r.width) / 2,
		bounds.y + (bounds.height - r.height) / 2);
	tFieldClient.requestFocus();
	super.show();
  }

  /**
   * Routes old-style AWT events to the handlers. A key press goes to the tab handler first; when
   * that handler reports the key as handled, the per-button Enter checks further down never see
   * it.
   */
  public boolean handleEvent(Event event) {
	if (event.id == Event.WINDOW_DESTROY) {
	  hide();
	  dispose();
	  return true;
	}
	if (event.id == Event.KEY_PRESS) {
	  if (tabOrderHandlerDialogLpClients.keyPressed(event)) return true;
	}
	if (event.target == buttonAdd && event.id == Event.ACTION_EVENT) {
	  buttonAdd_Clicked(event);
	  return true;
	}
	if (event.target == buttonAdd && event.id == Event.KEY_PRESS) {
	  if (event.key == Event.ENTER) {
		buttonAdd_Clicked(event);
		return true;
	  }
	}
	if (event.target == buttonModify && event.id == Event.ACTION_EVENT) {
	  buttonModify_Clicked(event);
	  return true;
	}
	if (event.target == buttonModify && event.id == Event.KEY_PRESS) {
	  if (event.key == Event.ENTER) {
		buttonModify_Clicked(event);
		return true;
	  }
	}
	if (event.target == buttonDelete && event.id == Event.ACTION_EVENT) {
	  buttonDelete_Clicked(event);
	  return true;
	}
	if (event.target == buttonDelete && event.id == Event.KEY_PRESS) {
	  if (event.key == Event.ENTER) {
		buttonDelete_Clicked(event);
		return true;
	  }
	}
	if (event.target == buttonOK && event.id == Event.ACTION_EVENT) {
	  buttonOK_Clicked(event);
	  return true;
	}
	if (event.target == buttonOK && event.id == Event.KEY_PRESS) {
	  if (event.key == Event.ENTER) {
		buttonOK_Clicked(event);
		return true;
	  }
	}
	if (event.target == buttonCancel && event.id == Event.ACTION_EVENT) {
	  buttonCancel_Clicked(event);
	  return true;
	}
	if (event.target == buttonCancel && event.id == Event.KEY_PRESS) {
	  if (event.key == Event.ENTER) {
		buttonCancel_Clicked(event);
		return true;
	  }
	}
	// Any mouse press on the list loads the selected row, so Modify and Delete become usable only
	// after a click.
	if (event.target == mListClients && event.id == Event.MOUSE_DOWN) {
	  mListClients_MouseDown(event);
	  return true;
	}

	// Open Help window when icon button clicked
	if (event.target == iButtonHelp && event.id == Event.ACTION_EVENT) {
	  firewall.upperApplet.showHelp("services/lp-clients.html");
	  return true;
	} 

	// Open Help window when icon button pressed with space or return
	if (event.target == iButtonHelp && event.id == Event.KEY_PRESS) {
	  if (event.key == Event.ENTER || event.key == 32) {
		firewall.upperApplet.showHelp("services/lp-clients.html");
		return true;
	  } 
	} 

	// Events not handled above go to the default Dialog handling.
	return super.handleEvent(event);
  }

  // Delete selected rule from the list and clear the settings fields.

  void buttonDelete_Clicked(Event event) {
	String denyServices = "";
	// Relies on a row having been clicked, since Delete is enabled only by mListClients_MouseDown.
	// The rule is then found by its address text, not by its row number.
	int selectedRow = mListClients.getSelectedRow();
	String selectAddr = mListClients.getCellText(selectedRow, 0);
	int rulePos = lpClientList.getIndexOf(selectAddr);

	lpClientList.delLPClient(rulePos);
	// The rebuild also disables Modify and Delete again, so a further delete needs a new click.
	updatelpClientList();

	// Clears every settings field so the deleted rule's values are not left behind to be re-added
	// by mistake.
	tFieldClient.setText("");
	tFieldQ.setText("");
	ckboxExtLog.setState(false);        
	ckboxDenyPrint.setState(false);
	ckboxDenyRemove.setState(false);
	ckboxDenyRestart.setState(false);
	ckboxDenyLong.setState(false);
	ckboxDenyShort.setState(false);
  }

  // Put changes from panelSettings fields into existing selected rule

  void buttonModify_Clicked(Event event) {
	String clientAddrs = "";
	boolean log = false;
	boolean deny[] = new boolean[5];
	deny[0] = deny[1] = deny[2] = deny[3] = deny[4] = true;
	String oldAddr = tFieldClient.getText();


	// A blank queue stops the modify with an error before any rule is touched.
	if (tFieldQ.getText().equals("")) {
	  // ERROR
	  new ErrorDialog((Frame)getParent(), GauntletGUIErrors.ERR_BLANKQUEUENAME);
	  return;
	}

	clientAddrs = tFieldClient.getText();
	int rulePos, firstComma = -1;

	// A comma means a list of addresses: the first one replaces the selected rule and each later
	// one is added as a new rule with the same queue, log flag and deny flags.
	firstComma = clientAddrs.indexOf(",");

	// Set up deny bools
	deny[4] = deny[3] = deny[2] = deny[1] = deny[0] = false;
	if (ckboxDenyPrint.getState()) {
	  deny[0] = true;
	}

	if (ckboxDenyRemove.getState()) {
	  deny[1] = true;
	}

	if (ckboxDenyRestart.getState()) {
	  deny[2] = true;
	}

	if (ckboxDenyLong.getState()) {
	  deny[3] = true;
	}

	if (ckboxDenyShort.getState()) {
	  deny[4] = true;
	}

	if (ckboxExtLog.getState()) {
	  log = true;
	}

	if (firstComma != -1) {
	  String firstClient, nextClient = "";
	  clientAddrs.substring(0, firstComma);

	  // Tokens are split on commas and trimmed. For example, "a, b" with row "a" selected replaces
	  // "a" with itself and then adds "b" if no rule has that address.
	  StringTokenizer theClients = new StringTokenizer(clientAddrs, ",");
	  firstClient = theClients.nextToken();
	  firstClient = firstClient.trim();

	  // Because of the short-circuit, an unchanged first address skips clientDupCheck, which would
	  // otherwise find the selected rule itself and raise the duplicate error.
	  if (firstClient.equals(mListClients.getCellText(mListClients.getSelectedRow(), 0))
		  || clientDupCheck(firstClient) == false) { // Rule passes dup check, save it

		// Get the address of the rule to be changed
		int selectedRow = mListClients.getSelectedRow();
		String selectAddr = mListClients.getCellText(selectedRow, 0);
		rulePos = lpClientList.getIndexOf(selectAddr);

		// Save new rule to replace old (modified)
		LPClient newLPClient = new LPClient(firstClient, tFieldQ.getText(), log, deny);
		lpClientList.replaceLPClient(rulePos, newLPClient);
		updatelpClientList();
	  } 

	  // For each remaining client add a rule with same parameters as first

	  while (theClients.hasMoreTokens()) {
		nextClient = theClients.nextToken();
		nextClient = nextClient.trim();

		// A duplicate later address is skipped; clientDupCheck has already shown the error and
		// cleared the address field.
		if (clientDupCheck(nextClient) == false) {
		  LPClient anotherLPClient = new LPClient(nextClient, tFieldQ.getText(), log, deny);
		  lpClientList.addLPClient(anotherLPClient);
		  updatelpClientList();
		}
	  }

	} 
	else {

	  // Not comma delimited list; single client 

	  // If new value is same as old value, don't do dup check (it will be in there)
	  if (!(clientAddrs.equals(mListClients.getCellText(mListClients.getSelectedRow(), 0)))) {
		// On a duplicate, clientDupCheck has already shown the error and cleared the field, so the
		// selected rule is left as it was.
		if (clientDupCheck(clientAddrs) != false) {
		  // Dup! Don't change.
		  return;
		}
	  }

	  // Proceed to modify the selected item
	  int selectedRow = mListClients.getSelectedRow();
	  String selectAddr = mListClients.getCellText(selectedRow, 0);
	  rulePos = lpClientList.getIndexOf(selectAddr);

	  // Replaces the rule in place at the position found by the selected row's address, so list
	  // order is kept.
	  LPClient newLPClient = new LPClient(clientAddrs, tFieldQ.getText(), log, deny);
	  lpClientList.replaceLPClient(rulePos, newLPClient);
	  updatelpClientList();
	} 
  }

  // Add client item from corresponding settings fields

  void buttonAdd_Clicked(Event event) {
	String clientAddrs = "";
	boolean log = false;
	boolean deny[] = new boolean[5];
	deny[0] = deny[1] = deny[2] = deny[3] = deny[4] = true;

	clientAddrs = tFieldClient.getText();
	String queue = tFieldQ.getText();

        // The queue is checked before the address, so when both are blank only the queue error
        // appears.
        if (queue.equals("")) {
	  new ErrorDialog((Frame)getParent(), GauntletGUIErrors.ERR_BLANKQUEUENAME);
	  return;
        } 
	// Client address is not blank
	if (clientAddrs.equals("") == false) { 
	  // Is this client already existing in the list?
	  if (clientDupCheck(clientAddrs) == false) { // Dup check passes

		deny[4] = deny[3] = deny[2] = deny[1] = deny[0] = false;

		if (ckboxDenyPrint.getState()) {
		  deny[0] = true;
		}

		if (ckboxDenyRemove.getState()) {
		  deny[1] = true;
		}

		if (ckboxDenyRestart.getState()) {
		  deny[2] = true;
		}

		if (ckboxDenyLong.getState()) {
		  deny[3] = true;
		}

		if (ckboxDenyShort.getState()) {
		  deny[4] = true;
		}

		if (ckboxExtLog.getState()) {

		  log = true;
		}

		LPClient newLPClient = new LPClient(clientAddrs,
			 queue, log, deny);

		// Check for comma delimited list and tokenize parse if so
		int firstComma = -1;
		String firstClient, nextClient = "";
		firstComma = clientAddrs.indexOf(",");

		if (firstComma != -1) { // comma delimited list
		  clientAddrs.substring(0, firstComma);

		  StringTokenizer theClients = new StringTokenizer(clientAddrs, ",");
		  while (theClients.hasMoreTokens()) {
			firstClient = theClients.nextToken();
			firstClient = firstClient.trim();

			// Look for duplicates of this client
			if (clientDupCheck(firstClient) == false) { // Dup check passes

			  LPClient anotherLPClient = new LPClient(firstClient, queue, log, deny);

			  lpClientList.addLPClient(anotherLPClient);

			  // Update visual list
			  updatelpClientList();
			}
		  }

		  // Returns so the single-address path below does not also add the whole comma text as one
		  // address.
		  return;
		} 

		// No comma justs add the single client
		if (clientDupCheck(clientAddrs) == false) { // Dup check passes
		  LPClient anotherLPClient = new LPClient(clientAddrs,
			 queue, log, deny);
		  lpClientList.addLPClient(anotherLPClient);
		  updatelpClientList();
		}
	  } 
	} 
	else { // Blank client name
	  // ERROR; attempt to add a client with no name
	  new ErrorDialog((Frame)getParent(), GauntletGUIErrors.ERR_BLANKCLIENTADDR);
	}
  }

  /**
   * Hides, saves the rules into the service, then notifies the client and disposes. Because saving
   * comes before dialogClosed, the parameters are already rewritten when the client is told.
   */
  public void buttonOK_Clicked(Event event) {
	okClicked = true;
	hide();
	saveServiceFields();
	client.dialogClosed(this);
	dispose();
  }

  /**
   * Rule edits live only in lpClientList until saveParams runs, so cancelling leaves the service's
   * parameters as they were loaded.
   */
  public void buttonCancel_Clicked(Event event) {
	okClicked = false;
	hide();
	client.dialogClosed(this);
	dispose();
  }


  // Enable Modify and Delete buttons

  void enableDialogButtons() {
	buttonModify.enable();
	buttonDelete.enable();
  }


  // Disable Modify and Delete buttons

  void disableDialogButtons() {
	buttonModify.disable();
	buttonDelete.disable();
  }


  // Process a mouse click on a list item; move fields back to
  // the panelSettings fields for user editing.

  void mListClients_MouseDown(Event event) {

	// Copies the clicked rule into the settings fields so it can be edited and then saved back
	// with Modify.
	int selectedRow = mListClients.getSelectedRow();
	String selectAddress = mListClients.getCellText(selectedRow, 0);

	tFieldClient.setText(selectAddress);

	// Looks the rule up by the address shown in column 0 rather than by row number.
	int pos = lpClientList.getIndexOf(selectAddress);

	LPClient foundClient;
	foundClient = lpClientList.getLPClient(pos);

	String queue = foundClient.srvrqueue;
	tFieldQ.setText(queue);

	if (foundClient.log) {
	  ckboxExtLog.setState(true);
	} 
	else {
	  ckboxExtLog.setState(false);
	}

	// Each Deny box mirrors one deny flag in the fixed order print, remove, restart, long status,
	// short status.
	if (foundClient.deny[0]) {
	  ckboxDenyPrint.setState(true);
	} 
	else {
	  ckboxDenyPrint.setState(false);
	}

	if (foundClient.deny[1]) {
	  ckboxDenyRemove.setState(true);
	} 
	else {
	  ckboxDenyRemove.setState(false);
	}

	if (foundClient.deny[2]) {
	  ckboxDenyRestart.setState(true);
	} 
	else {
	  ckboxDenyRestart.setState(false);
	}

	if (foundClient.deny[3]) {
	  ckboxDenyLong.setState(true);
	} 
	else {
	  ckboxDenyLong.setState(false);
	}

	if (foundClient.deny[4]) {
	  ckboxDenyShort.setState(true);
	} 
	else {
	  ckboxDenyShort.setState(false);
	}

	enableDialogButtons();
  }

  // Add a row to the Multi-list with the current client and its restrictions

  void initmListClients(int rowIndex, String denyServices) {
	mListClients.addTextCell(rowIndex, 0, tFieldClient.getText());
	mListClients.addTextCell(rowIndex, 1, denyServices);

	mListClients.redraw();
	disableDialogButtons();

  }

  // clear and update Multi-list from the vector that contains
  // the LPClient rules.

  private void updatelpClientList() {
	int rowIndex = 0;
	mListClients.clear();

	Enumeration e = lpClientList.list.elements();
	while (e.hasMoreElements()) {
	  LPClient LPClientRule = (LPClient) e.nextElement();
	  mListClients.addTextCell(rowIndex, 0, 
		 LPClientRule.clntAddr);


	  String restrictions = " ";


	  if (LPClientRule.deny[0]) {
		restrictions = restrictions + "print ";
	  }


	  if (LPClientRule.deny[1]) {
		restrictions = restrictions + "remove ";
	  }

	  if (LPClientRule.deny[2]) {
		restrictions = restrictions + "restart ";
	  }

	  if (LPClientRule.deny[3]) {
		restrictions = restrictions + "status-ln ";
	  }

	  if (LPClientRule.deny[4]) {
		restrictions = restrictions + "status-sh ";
	  }

	  if (restrictions.endsWith(" ")) {
		restrictions = restrictions.substring(0, restrictions.length() - 1);
	  }

	  mListClients.addTextCell(rowIndex, 1, restrictions);


	  rowIndex++;

	} 
	mListClients.redraw();

	disableDialogButtons();

  }

  // Initialize all the fields when the dialog loads.

  private void initServiceFields(Service oldSrv) {
	initParams();

  }

  // Parse the "client" parameters of the service, create a new
  // LPClient rule for each one and add it to the list.


  private void initParams() {
	boolean log;
	log = false;
	boolean deny[] = new boolean[5];
	// One deny array is shared by every parsed parameter and is reset only inside the non-blank
	// branch below.
	deny[0] = deny[1] = deny[2] = deny[3] = deny[4] = true;
	int rowIndex = 0;
	mListClients.clear();

	System.out.println("DEBUG: at initParams in clients");

	Enumeration e = null;
	String addr = "";
	String restrictions = "";


	System.out.println("Prior to enumeration in initparams");

	System.out.println("IN CLIENTS INIT PARAMS 1");
	e = WorkingSrv.parameters.list.elements();
	while (e.hasMoreElements()) {
	  Parameter p = (Parameter) e.nextElement();

	  System.out.println("param: " + p.name + " >" + p.value + "<");

	  // Only parameters named exactly "client" are parsed; all other parameters are only printed.
	  if (p.name.equals("client")) {
		System.out.println("Found: " + p.name + " >" + p.value + "<");

		if (!(p.value.equals(""))) {
		  // Needs at least two tokens. A value holding only an address makes the second nextToken
		  // throw NoSuchElementException.
		  StringTokenizer st = new StringTokenizer(p.value);


		  addr = st.nextToken();
		  tFieldClient.setText(addr);

		  addr = st.nextToken();
		  tFieldQ.setText(addr);

		  System.out.println("Number left after tFields set: " + st.countTokens());
		  String holdString = "";
		  // The third token is optional; when it is absent holdString stays "", so neither -log
		  // nor -deny matches.
		  if (st.countTokens() != 0) {
			holdString = st.nextToken();
                  }
		  if (holdString.equals("-log")) {
			ckboxExtLog.setState(true);
			log = true;                // needed if no -deny option

			// After -log, the next token, usually -deny, is moved into holdString so the deny test
			// below sees it.
			if (st.countTokens() != 0) {
			  holdString = st.nextToken();
                          }
		  } else {
			ckboxExtLog.setState(false);
			log = false;                // needed if no -deny option
		  }

		  System.out.println("Token is still " + holdString);

		  // Clears the checkboxes and flags whether or not -deny follows, so a rule with no -deny
		  // loads with no restrictions.
		  ckboxDenyPrint.setState(false);
		  ckboxDenyRemove.setState(false);
		  ckboxDenyRestart.setState(false);
		  ckboxDenyLong.setState(false);
		  ckboxDenyShort.setState(false);
		  deny[0] = deny[1] = deny[2] = deny[3] = deny[4] = false;

		  if (holdString.equals("-deny")) {
			System.out.println("Got -deny");
			System.out.println("Number left for deny: " + st.countTokens());

			ckboxDenyPrint.setState(false);
			ckboxDenyRemove.setState(false);
			ckboxDenyRestart.setState(false);
			ckboxDenyLong.setState(false);
			ckboxDenyShort.setState(false);
			deny[0] = deny[1] = deny[2] = deny[3] = deny[4] = false;


			if (st.countTokens() > 0) {
			  holdString = st.nextToken();


			  System.out.println("Before { check, got another token: " + holdString);
			  if (holdString.equals("{")) {
				System.out.println("Got {");
				System.out.println("Number left after {: " + st.countTokens());

				holdString = st.nextToken();
				System.out.println("Before } check, got another token: " + holdString);

				if (!(holdString.equals("}"))) {

				  // Process the denied operations inside { }
				  System.out.println("Doing { f1 f2 f3 }");
				  System.out.println("Number left after that: " + st.countTokens());

				  System.out.println("Doing: " + holdString + " inside {} loop");


				  while (st.hasMoreTokens()) {

					if (holdString.equals("print")) {
					  ckboxDenyPrint.setState(true);
					  deny[0] = true;
					}
					if (holdString.equals("remove")) {
					  ckboxDenyRemove.setState(true);
					  deny[1] = true;
					}
					if (holdString.equals("restart")) {
					  ckboxDenyRestart.setState(true);
					  deny[2] = true;
					}
					if (holdString.equals("status-ln")) {
					  ckboxDenyLong.setState(true);
					  deny[3] = true;
					}
					if (holdString.equals("status-sh")) {
					  ckboxDenyShort.setState(true);
					  deny[4] = true;
					}
					if (!(holdString.equals("}"))) {
					  holdString = st.nextToken();
					}
				  }
				}

			  }
			}

			System.out.println("Outside the { cases");
			System.out.println("3 Have: " + holdString);
			System.out.println("Number left outside { cases: " + st.countTokens());

			// Covers the single form without braces. For example, in "... -deny print" holdString
			// is "print" here because it was never "{". When braces were parsed, holdString is "}"
			// and matches nothing.
			if (holdString.equals("print")) {
			  ckboxDenyPrint.setState(true);
			  deny[0] = true;
			}
			if (holdString.equals("remove")) {
			  ckboxDenyRemove.setState(true);
			  deny[1] = true;
			}
			if (holdString.equals("restart")) {
			  ckboxDenyRestart.setState(true);
			  deny[2] = true;
			}
			if (holdString.equals("status-ln")) {
			  ckboxDenyLong.setState(true);
			  deny[3] = true;
			}
			if (holdString.equals("status-sh")) {
			  ckboxDenyShort.setState(true);
			  deny[4] = true;
			}

			holdString = "";

			// Any tokens still left are matched as operation names too; unknown words are ignored.
			while (st.hasMoreTokens()) {
			  holdString = st.nextToken();
			  System.out.println("Being done: " + holdString);

			  if (holdString.equals("print")) {
				ckboxDenyPrint.setState(true);
				deny[0] = true;
			  }
			  if (holdString.equals("remove")) {
				ckboxDenyRemove.setState(true);
				deny[1] = true;
			  }
			  if (holdString.equals("restart")) {
				ckboxDenyRestart.setState(true);
				deny[2] = true;
			  }
			  if (holdString.equals("status-ln")) {
				ckboxDenyLong.setState(true);
				deny[3] = true;
			  }
			  if (holdString.equals("status-sh")) {
				ckboxDenyShort.setState(true);
				deny[4] = true;
			  }
			}
			System.out.println("Wasn't done: " + holdString);
		  }
		  System.out.println("Outside the end of deny processing " + holdString);

		}

		else {
		  // A blank value clears the address and queue fields, and a rule is still added below
		  // from those blank fields.
		  tFieldClient.setText("");
		  tFieldQ.setText("");
		}

		restrictions = " ";



		// When all five operations are denied, the row shows the braced form. That form ends in
		// "}", so the trailing-space cut below leaves it unchanged.
		if ((deny[0] == true) && (deny[1] == true) && (deny[2] == true) && (deny[3] == true) && (deny[4] == true)) {
		  restrictions = " { print remove restart status-ln status-sh }";
		} else {


		  if (deny[0] == true) {
			restrictions = restrictions + "print ";
		  }

		  if (deny[1] == true) {
			restrictions = restrictions + "remove ";
		  }

		  if (deny[2] == true) {
			restrictions = restrictions + "restart ";
		  }

		  if (deny[3] == true) {
			restrictions = restrictions + "status-ln ";
		  }

		  if (deny[4] == true) {
			restrictions = restrictions + "status-sh ";
		  }

		}

		if (restrictions.endsWith(" ")) {
		  restrictions = restrictions.substring(0, restrictions.length() - 1);
		}

		// Built from the field text, so after the loop the fields still show the last parsed rule
		// when the dialog opens.
		LPClient newAddrItem = new LPClient(tFieldClient.getText(), tFieldQ.getText(), log, deny);

		lpClientList.addLPClient(newAddrItem);

		System.out.println("LPClient list: ");

		// The row counter advances once per client parameter, keeping the rows in the same order
		// as lpClientList.
		initmListClients(rowIndex, restrictions);
		rowIndex++;

	  }

	}
	System.out.println("Outside for loop in initparams");

  }


  /**
   * Delegates to saveParams.
   */
  private void saveServiceFields() {

	saveParams();

  }

  // Save all the client rules as "client" parameters of the form:
  // <client addr> <queue> [-log] [-deny { print remove restart status-ln status-sh }]
  // These parameters replace all the "client" parameters in the
  // Service's Parameter vector.

  private void saveParams() {
	int p;

	// First delete the old client parameters and create new ones

	for (p = WorkingSrv.parameters.list.size() - 1; p > -1; p--) {
	  if ((((Parameter) WorkingSrv.parameters.list.elementAt(p)).name).equals("client")) {

		WorkingSrv.parameters.list.removeElementAt(p);
	  }
	}

	// Now save new rules to combined parameters

	Enumeration e = lpClientList.list.elements();
	while (e.hasMoreElements()) {
	  LPClient ClientRule = (LPClient) e.nextElement();

	  // Save address and queue
	  String saveString = ClientRule.clntAddr + " " + ClientRule.srvrqueue + " ";

	  // Add -log if set
	  if (ClientRule.log) {

		saveString = saveString + "-log ";
	  }

	  // Build -deny
	  String denyString = "-deny { ";

	  // Add denied services
	  if (ClientRule.deny[0]) {
		denyString = denyString + "print ";
	  }

	  if (ClientRule.deny[1]) {
		denyString = denyString + "remove ";
	  }

	  if (ClientRule.deny[2]) {
		denyString = denyString + "restart ";
	  }

	  if (ClientRule.deny[3]) {
		denyString = denyString + "status-ln ";
	  }

	  if (ClientRule.deny[4]) {
		denyString = denyString + "status-sh ";
	  }

	  denyString = denyString + "}";

	  if (denyString.equals("-deny { }")) {     // If -deny parameter is blank, save new parameter
		saveString = saveString.substring(0, saveString.length() - 1); // without -deny parameter.
	  } else {
		saveString = saveString + denyString;
	  }

	  WorkingSrv.parameters.addParam(new Parameter("client",
		 saveString));
	}
  }	


  // Check to see if a client with this address has already been added to our list
  // If so return true; otherwise return false.

  private boolean clientDupCheck(String cAddr) {

	int numServers = lpClientList.list.size();

	// if duplicate, return true
	for (int i = 0; i < numServers; i++) {
	  if ((lpClientList.getLPClient(i).clntAddr).equals(cAddr)) {
		tFieldClient.setText("");
		// Bring up warning box
		new ErrorDialog((Frame)getParent(), GauntletGUIErrors.ERR_DUPADDRESS);
		return true;
	  } 
	} 

	// Didn't find duplicate, return false
	return false;
  }
}
