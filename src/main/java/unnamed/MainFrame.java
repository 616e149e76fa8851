/*
 * Runs the main editing window for one firewall configuration. choiceList picks which list is
 * shown; showList fills the parallel vectors rows and rowTypes from the Firewall and draws one
 * cell row per object. Add, Modify and Paste pass a row object (or null) to openEditor or
 * serviceDialog, which open the matching editor dialog. That dialog edits the Firewall and then
 * calls dialogClosed, which sets the changed flag and redraws the list. Save, Apply and Exit share
 * the changed, saved, exitAfterApply and rebootAfterApply flags. Apply and the integrity check
 * start a PollThread, and threadClosed finishes the work that was queued behind it.
 */
package unnamed;

import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.net.MalformedURLException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.StringTokenizer;
import java.util.Vector;

import symantec.itools.awt.BorderPanel;
import symantec.itools.awt.ImageButton;
import symantec.itools.awt.MultiList;
import symantec.itools.awt.util.ToolBarPanel;
import symantec.itools.net.RelativeURL;

import tis.gauntlet.gui.DestinationRule;
import tis.gauntlet.gui.Firewall;
import tis.gauntlet.gui.GauntletGUIErrors;
import tis.gauntlet.gui.NetworkElement;
import tis.gauntlet.gui.PacketFilterRule;
import tis.gauntlet.gui.PacketFilterRuleList;
import tis.gauntlet.gui.Service;
import tis.gauntlet.gui.ServiceGroup;
import tis.gauntlet.gui.ServiceRule;
import tis.gauntlet.gui.StaticRoute;
import tis.gauntlet.gui.SwipeKey;
import tis.gauntlet.gui.SwipeLink;
import tis.gauntlet.gui.SwipeLinkList;
import tis.gauntlet.gui.SystemGroup;
import tis.gauntlet.gui.SystemList;
import tis.gauntlet.gui.User;
import tis.gauntlet.util.DialogClient;
import tis.gauntlet.util.ErrorDialog;
import tis.gauntlet.util.ErrorMessage;
import tis.gauntlet.util.ThreadClient;

/**
 * The main window. It shows one list of the configuration at a time, picked in choiceList, with
 * Add / Modify / Delete (and Move Up / Move Down for the ordered security rules); choiceSettings
 * opens the dialogs that edit a single setting; the toolbar holds the commands. The dialogs write
 * their results into the Firewall themselves and call dialogClosed here.
 */
public class MainFrame extends Frame implements DialogClient, ThreadClient {

  /**
   * Index i here is the list constant of the same value below, because choiceList is filled in
   * this order and showList receives the selected index. Reordering one without the other shows
   * the wrong list.
   */
  static final String[] LISTS = {"Services", "Service Groups", "Security Rules", "Network Groups",
    "Users", "Packet Screening (Forward)", "Packet Screening (Local)", "Static Routes",
    "Peer Networks", "Virtual Networks", "PCX Clients", "VPN Links", "VPN Keys", "News Feeds"};
  /**
   * Indexes into LISTS and HEADINGS, and the values of shownList and clipboardList; every value is
   * at least 0, so the -1 in clipboardList never matches one.
   */
  static final int SERVICES = 0, SVCGROUPS = 1, RULES = 2, NETGROUPS = 3, USERS = 4, PFFWD = 5,
    PFLCL = 6, ROUTES = 7, PEERNETS = 8, VIRTUALNETS = 9, PCX = 10, VPNLINKS = 11, KEYS = 12,
    NEWSFEEDS = 13;
  /**
   * One row per list constant. The cell count that cells() returns for a list must match its row
   * here; for example, a USERS row has four cells under User, Full Name, Group and Authentication.
   */
  static final String[][] HEADINGS = {{"Name", "Type"}, {"Service Group", "Description"},
    {"Source", "Service", "Action"}, {"Network Group", "Description"},
    {"User", "Full Name", "Group", "Authentication"},
    {"Action", "Interface", "Protocol", "Source", "Destination"},
    {"Action", "Interface", "Protocol", "Source", "Destination"},
    {"Name", "Destination", "Mask", "Gateway"}, {"Name", "Address"}, {"Type", "Name", "Address"},
    {"Client Address", "Name"}, {"Type", "Local", "Remote", "Key"}, {"Key ID", "Algorithm"},
    {"News Feed Host"}};
  /**
   * openSetting matches these labels by exact string equality, so renaming an entry here also
   * means changing its test there.
   */
  static final String[] SETTINGS = {"POP3", "SMTP", "SNMP", "SQL*Net SIDs", "Circuit Servers",
    "DNS Forwarding", "IP Spoofing", "Service Network", "News Server", "Items of Interest",
    "Security Alerts", "Integrity Check", "Start ISAKMP Daemon", "Activate Certificate",
    "Load Recovery-Key Certificate"};
  /** The types Add can make; the lnotes-gw, cserve-gw and aol-gw plugs are only modified. */
  static final String[] SERVICE_TYPES = {"http-gw", "ftp-gw", "gopher-gw", "lp-gw", "ldap-gw",
    "ck-gw", "tn-gw", "rlogin-gw", "mbase-gw", "mssql-gw", "syb-gw", "plug-gw"};
  /**
   * Row tags for the VPN Links list; swipeList maps them back to the three link lists, and any tag
   * other than the first two means the pass-through list.
   */
  static final String[] VPN_TYPES = {"Trusted", "Private", "Pass Through"};
  /**
   * Shown by save() whenever the server's save command reports failure.
   */
  static final ErrorMessage ERR_SAVEFAILED = new ErrorMessage("Save Failed",
    "The configuration could not be saved on the firewall.", GauntletGUIErrors.ERROR);

  // The clipboard outlives one window: Copy keeps the object and the list it came from.
  static Object clipboard;
  /**
   * Set together with clipboard by copyClicked; -1 means nothing has been copied in this JVM yet.
   */
  static int clipboardList = -1;

  Firewall firewall;
  String customInt;
  MainApplet applet;
  boolean exitPressed = false;
  /**
   * Once true, serverGone() refuses every server command and exitClicked and quit skip the exit
   * command.
   */
  boolean serverExited = false;
  // changed: edited since the last save; saved: saved but not applied since.
  boolean changed = false;
  boolean saved = false;
  /**
   * Read by threadClosed: set by apply(true) so the reboot is sent only after the update thread
   * has finished.
   */
  boolean rebootAfterApply = false;
  /**
   * Set before apply() when the exit dialogs choose save and apply, so threadClosed quits once the
   * update thread has finished.
   */
  boolean exitAfterApply = false;
  /**
   * True when the packet screening editor was opened for Add or Paste on the local list;
   * dialogClosed then moves the new rule from the forward list.
   */
  boolean addingLocalRule = false;
  /**
   * The running apply or integrity-check thread; busy() refuses new server work while it is alive,
   * and threadClosed ignores any other thread.
   */
  PollThread pollThread;
  /**
   * The list constant last passed to showList; openEditor, deleteClicked and dialogClosed use it
   * to decide which list to act on.
   */
  int shownList = SERVICES;
  // The objects behind the shown rows, and their list type where one list shows several.
  Vector rows = new Vector();
  Vector rowTypes = new Vector();

  ToolBarPanel toolBar;
  Button buttonSave, buttonApply, buttonExit, buttonCopy, buttonPaste, buttonHelp, buttonWarnings;
  ImageButton iButtonAbout;
  BorderPanel bPanelList;
  Choice choiceList, choiceType, choiceSettings;
  MultiList mListItems;
  Button buttonAdd, buttonModify, buttonDelete, buttonUp, buttonDown, buttonOpen;

  /**
   * Builds every widget at a fixed pixel position because the layout is null, then shows the
   * Services list.
   */
  public MainFrame(Firewall firewall, String customInt, String title, MainApplet applet) {
    super(title);
    this.firewall = firewall;
    this.customInt = customInt;
    this.applet = applet;
    setLayout(null);
    // Creates the native peer so that insets() reports the real border sizes that the resize and
    // reshape calls below add to each position.
    addNotify();
    // The client area is 620 by 440 pixels, plus the window borders on each side.
    resize(insets().left + insets().right + 620, insets().top + insets().bottom + 440);
    setFont(new Font("Dialog", Font.PLAIN, 10));
    setBackground(new Color(13158627));
    toolBar = new ToolBarPanel();
    toolBar.reshape(insets().left + 8, insets().top + 4, 604, 40);
    add(toolBar);
    buttonSave = toolButton("Save");
    buttonApply = toolButton("Apply");
    buttonExit = toolButton("Exit");
    buttonCopy = toolButton("Copy");
    buttonPaste = toolButton("Paste");
    buttonHelp = toolButton("Help");
    buttonWarnings = toolButton("Warnings");
    iButtonAbout = new ImageButton();
    iButtonAbout.reshape(0, 0, 60, 24);
    toolBar.add(iButtonAbout);
    // If the image URL cannot be formed, the exception is ignored and the About button is left
    // without an image.
    try {
      iButtonAbout.setImageURL(RelativeURL.getURL("images/tislogo.gif"));
    } catch (MalformedURLException e) {
    }
    bPanelList = new BorderPanel();
    bPanelList.setLayout(null);
    bPanelList.reshape(insets().left + 8, insets().top + 50, 604, 330);
    bPanelList.setLabel("Configuration");
    bPanelList.setLabelColor(new Color(16512));
    add(bPanelList);
    choiceList = new Choice();
    for (int i = 0; i < LISTS.length; i++)
      choiceList.addItem(LISTS[i]);
    choiceList.reshape(10, 8, 200, 22);
    choiceList.setBackground(new Color(16777215));
    bPanelList.add(choiceList);
    // Holds the service type that Add creates; showList shows this choice only while the Services
    // list is displayed.
    choiceType = new Choice();
    for (int i = 0; i < SERVICE_TYPES.length; i++)
      choiceType.addItem(SERVICE_TYPES[i]);
    choiceType.reshape(220, 8, 110, 22);
    choiceType.setBackground(new Color(16777215));
    bPanelList.add(choiceType);
    // The table sits 36 to 256 pixels down inside the panel; the list buttons at 266 leave a 10
    // pixel gap below it.
    mListItems = new MultiList();
    mListItems.reshape(10, 36, 570, 220);
    mListItems.setFont(new Font("Dialog", Font.PLAIN, 10));
    mListItems.setHeadingBg(new Color(8421568));
    mListItems.setHeadingFg(new Color(64));
    mListItems.setHeadingFont(new Font("Dialog", Font.BOLD, 10));
    bPanelList.add(mListItems);
    buttonAdd = listButton("Add", 10);
    buttonModify = listButton("Modify", 95);
    buttonDelete = listButton("Delete", 180);
    buttonUp = listButton("Move Up", 265);
    buttonDown = listButton("Move Down", 350);
    choiceSettings = new Choice();
    for (int i = 0; i < SETTINGS.length; i++)
      choiceSettings.addItem(SETTINGS[i]);
    choiceSettings.reshape(insets().left + 16, insets().top + 392, 220, 22);
    choiceSettings.setBackground(new Color(16777215));
    add(choiceSettings);
    buttonOpen = new Button("Open");
    buttonOpen.reshape(insets().left + 244, insets().top + 392, 80, 22);
    buttonOpen.setBackground(new Color(12632256));
    add(buttonOpen);
    // Fills the table on creation; this call also sets the button states and the visibility of the
    // type choice.
    showList(SERVICES);
  }

  /**
   * Makes a command button and adds it to the toolbar in call order; the caller keeps the
   * reference so handleEvent can match event.target.
   */
  Button toolButton(String label) {
    Button b = new Button(label);
    b.reshape(0, 0, 70, 24);
    b.setBackground(new Color(12632256));
    toolBar.add(b);
    return b;
  }

  /**
   * Places a list button on the row below the table at horizontal offset x; the callers space the
   * buttons 85 pixels apart.
   */
  Button listButton(String label, int x) {
    Button b = new Button(label);
    b.reshape(x, 266, 80, 22);
    b.setBackground(new Color(12632256));
    bPanelList.add(b);
    return b;
  }

  /**
   * Uses the old AWT event model: returning true consumes the event, and anything not handled here
   * goes to Frame's handler.
   */
  public boolean handleEvent(Event event) {
    // Closing the window goes through the same path as the Exit button, so unsaved or unapplied
    // changes still prompt the user.
    if (event.id == Event.WINDOW_DESTROY) {
      exitClicked();
      return true;
    }
    // This choice is tested before the general action filter so that a new selection redraws the
    // list at once.
    if (event.target == choiceList && event.id == Event.ACTION_EVENT) {
      showList(choiceList.getSelectedIndex());
      return true;
    }
    if (event.id != Event.ACTION_EVENT)
      return super.handleEvent(event);
    // Each action is routed by comparing its source with the stored widgets. An action from the
    // table itself counts as Modify; Add passes a null object to openEditor, and the move buttons
    // pass a step of -1 or 1.
    if (event.target == buttonSave) saveClicked();
    else if (event.target == buttonApply) applyClicked();
    else if (event.target == buttonExit) exitClicked();
    else if (event.target == buttonCopy) copyClicked();
    else if (event.target == buttonPaste) pasteClicked();
    else if (event.target == buttonHelp) helpClicked();
    else if (event.target == buttonWarnings) warningsClicked();
    else if (event.target == iButtonAbout) aboutClicked(event);
    else if (event.target == buttonAdd) openEditor(null, false);
    else if (event.target == buttonModify || event.target == mListItems) modifyClicked();
    else if (event.target == buttonDelete) deleteClicked();
    else if (event.target == buttonUp) moveRule(-1);
    else if (event.target == buttonDown) moveRule(1);
    else if (event.target == buttonOpen) openSetting(choiceSettings.getSelectedItem());
    else return super.handleEvent(event);
    return true;
  }

  /**
   * True when the firewall connection uses port 80; most commands then open their own dialog and
   * do not reach the server.
   */
  boolean demo() {
    return firewall.port == 80;
  }

  /**
   * Server commands are refused once the keep-alive has reported the server gone.
   */
  boolean serverGone() {
    // The fatal message is shown again on every call while the flag is set, so each refused
    // command reports it.
    if (serverExited)
      new ErrorDialog(this, GauntletGUIErrors.FATAL_SERVEREXIT);
    return serverExited;
  }

  /**
   * isAlive is false once the thread's run has ended, so a finished apply no longer blocks new
   * work.
   */
  boolean busy() {
    if (pollThread != null && pollThread.isAlive()) {
      new ErrorDialog(this, GauntletGUIErrors.ERR_CONCURRENTOP);
      return true;
    }
    return false;
  }

  // ---- the lists

  void showList(int list) {
    // The current list is stored first because cells() reads shownList to choose the virtual
    // network layout.
    shownList = list;
    choiceList.select(list);
    if (list == SERVICES) choiceType.show();
    else choiceType.hide();
    // Only the security rules are ordered, so the move buttons work only there; users and PCX
    // clients have no Delete.
    buttonUp.enable(list == RULES);
    buttonDown.enable(list == RULES);
    buttonDelete.enable(list != USERS && list != PCX);
    // rows and rowTypes are parallel: each pass clears both and appends to both, so index i in one
    // matches row i in the other and in the table.
    rows.removeAllElements();
    rowTypes.removeAllElements();
    // The Firewall lists are added in their own order, so a row index is also the index into that
    // list; deleteClicked and moveRule depend on this.
    switch (list) {
      case SERVICES: addAll(firewall.masterServices.services, null); break;
      case SVCGROUPS: addAll(firewall.masterServiceGroupList, null); break;
      case RULES: addAll(firewall.svcRuleMap.map, null); break;
      case NETGROUPS: addAll(firewall.masterSystemGroup.list, null); break;
      case USERS: addAll(firewall.masterUserGroup.list, null); break;
      case PFFWD: addAll(firewall.pfRuleList.list, null); break;
      case PFLCL: addAll(firewall.localPfRuleList.list, null); break;
      case ROUTES: addAll(firewall.staticRouteList.list, null); break;
      case PEERNETS: addAll(firewall.peerNetList.list, null); break;
      // Both virtual network lists are shown in one table, trusted first and then private, each
      // row tagged so Modify and Delete can find its owning list.
      case VIRTUALNETS:
        addAll(firewall.virtualNetTrusted.list, "Trusted");
        addAll(firewall.virtualNetPrivate.list, "Private");
        break;
      case PCX: addAll(firewall.pcxUserGroup.list, null); break;
      // The three link lists appear in VPN_TYPES order, each row tagged with its type name for
      // swipeList.
      case VPNLINKS:
        addAll(firewall.trustedSwipe.list, VPN_TYPES[0]);
        addAll(firewall.privateSwipe.list, VPN_TYPES[1]);
        addAll(firewall.passThruSwipe.list, VPN_TYPES[2]);
        break;
      case KEYS: addAll(firewall.keyList.list, null); break;
      case NEWSFEEDS:
        // The feed hosts are one whitespace-separated parameter of the nntp-gw service; for
        // example, "a b c" gives three rows, each with an empty tag.
        StringTokenizer st = new StringTokenizer(newsService().parameters.getValue("permit-hosts"));
        while (st.hasMoreTokens()) {
          rows.addElement(st.nextToken());
          rowTypes.addElement("");
        }
        break;
    }
    // The table is cleared and given the headings of this list before any cells are added.
    mListItems.clear();
    mListItems.setHeadings(HEADINGS[list]);
    // A null cell is drawn as an empty string.
    for (int i = 0; i < rows.size(); i++) {
      String[] cells = cells(rows.elementAt(i), (String) rowTypes.elementAt(i));
      for (int j = 0; j < cells.length; j++)
        mListItems.addTextCell(i, j, cells[j] == null ? "" : cells[j]);
    }
    mListItems.redraw();
  }

  /**
   * Appends every element of v to rows, with the same tag for each; a null type becomes the empty
   * tag.
   */
  void addAll(Vector v, String type) {
    for (int i = 0; i < v.size(); i++) {
      rows.addElement(v.elementAt(i));
      rowTypes.addElement(type == null ? "" : type);
    }
  }

  /**
   * The instanceof tests run in this order, and the first match decides the cell layout. An object
   * matching none of them, such as a news feed host string, is shown as a single cell from
   * toString.
   */
  String[] cells(Object o, String type) {
    if (o instanceof Service) {
      Service s = (Service) o;
      return new String[] {s.nameCustom, s.nameTIS};
    }
    if (o instanceof ServiceGroup) {
      ServiceGroup g = (ServiceGroup) o;
      return new String[] {g.groupName, g.getDescription()};
    }
    if (o instanceof ServiceRule) {
      ServiceRule r = (ServiceRule) o;
      // The service column shows the group's name when the rule targets a group, otherwise the
      // rule's applicableServices text.
      return new String[] {name(r.source), r.service instanceof ServiceGroup ? name(r.service)
        : r.applicableServices, r.permitFlag ? "Permit" : "Deny"};
    }
    if (o instanceof SystemGroup) {
      SystemGroup g = (SystemGroup) o;
      return new String[] {g.groupName, g.description};
    }
    if (o instanceof User) {
      User u = (User) o;
      return new String[] {u.userID, u.fullUserName, u.group, u.authMethod};
    }
    if (o instanceof PacketFilterRule) {
      PacketFilterRule r = (PacketFilterRule) o;
      return new String[] {r.permitRule, r.iface, r.protocol, r.srcAddr + ":" + r.srcMask,
        r.destAddr + ":" + r.destMask};
    }
    if (o instanceof StaticRoute) {
      StaticRoute r = (StaticRoute) o;
      return new String[] {r.getName(), r.destAddress, r.destMask, r.gwAddress};
    }
    if (o instanceof NetworkElement) {
      NetworkElement n = (NetworkElement) o;
      // Peer and virtual networks are both NetworkElements; only the virtual list adds the tag
      // column, which matches its three headings.
      if (shownList == VIRTUALNETS)
        return new String[] {type, n.systemName, n.address};
      return new String[] {n.systemName, n.address};
    }
    if (o instanceof SwipeLink) {
      SwipeLink l = (SwipeLink) o;
      // Each end shows its name and address separated by a space; the last column is the link's
      // key.
      return new String[] {type, l.localName + " " + l.localAddress,
        l.remoteName + " " + l.remoteAddress, l.getKey()};
    }
    if (o instanceof SwipeKey) {
      SwipeKey k = (SwipeKey) o;
      return new String[] {k.id, k.alg};
    }
    return new String[] {o.toString()};
  }

  /**
   * Display name of a rule's source or service; any other object, including null, goes through
   * String.valueOf, so null gives "null".
   */
  static String name(Object o) {
    if (o instanceof ServiceGroup) return ((ServiceGroup) o).groupName;
    if (o instanceof SystemGroup) return ((SystemGroup) o).groupName;
    if (o instanceof SystemList) return ((SystemList) o).listName;
    if (o instanceof Service) return ((Service) o).nameCustom;
    return String.valueOf(o);
  }

  /**
   * Looked up by name on each call, so the result follows the current service list.
   */
  Service newsService() {
    return firewall.masterServices.getService("nntp-gw");
  }

  int selectedRow() {
    int row = mListItems.getSelectedRow();
    // The index is also checked against rows.size(), so a stale selection after the list shrinks
    // is reported as no selection.
    if (row < 0 || row >= rows.size()) {
      new ErrorDialog(this, GauntletGUIErrors.ERR_NOSELECT);
      return -1;
    }
    return row;
  }

  /**
   * The object at the selected row is passed as is; the editor's Modify constructor receives it.
   */
  void modifyClicked() {
    int row = selectedRow();
    if (row != -1)
      openEditor(rows.elementAt(row), false);
  }

  /**
   * Opens the editor of the shown list: for Add (o null), Modify, or Paste (copy true) through the
   * dialog's copy constructor; the constructors with that extra boolean copy whatever its value.
   * Users and PCX clients are sent to the server by their dialogs.
   */
  void openEditor(Object o, boolean copy) {
    // The title prefix follows the same three cases as the constructor choice below: a null object
    // means Add, copy means Paste, and anything else means Modify.
    String verb = o == null ? "Add " : copy ? "Paste " : "Modify ";
    // A pasted object that is no longer shown gets index -1 and the empty tag.
    int row = rows.indexOf(o);
    String type = row == -1 ? "" : (String) rowTypes.elementAt(row);
    Dialog d = null;
    switch (shownList) {
      case SERVICES:
        d = serviceDialog(o == null ? choiceType.getSelectedItem() : ((Service) o).nameTIS,
          (Service) o, copy);
        break;
      case SVCGROUPS:
        d = o == null ? new DialogSvcGroup(this, verb + "Service Group", true, this, firewall)
          : copy ? new DialogSvcGroup(this, verb + "Service Group", true, this, firewall,
            (ServiceGroup) o, true)
          : new DialogSvcGroup(this, verb + "Service Group", true, this, firewall, (ServiceGroup) o);
        break;
      case RULES:
        d = o == null ? new DialogSecurityRule(this, verb + "Security Rule", true, this, firewall)
          : copy ? new DialogSecurityRule(this, verb + "Security Rule", true, this, firewall,
            (ServiceRule) o, true)
          : new DialogSecurityRule(this, verb + "Security Rule", true, this, firewall,
            (ServiceRule) o);
        break;
      case NETGROUPS:
        d = o == null ? new DialogGroups(this, verb + "Network Group", true, this, firewall)
          : copy ? new DialogGroups(this, verb + "Network Group", true, this, firewall,
            (SystemGroup) o, true)
          : new DialogGroups(this, verb + "Network Group", true, this, firewall, (SystemGroup) o);
        break;
      case USERS:
        d = o == null ? new DialogUser(this, verb + "User", true, this, firewall)
          : copy ? new DialogUser(this, verb + "User", true, this, firewall, (User) o, true)
          : new DialogUser(this, verb + "User", true, this, firewall, (User) o);
        break;
      case PFFWD:
      case PFLCL:
        // Stays false when an existing local rule is modified, so dialogClosed does not move that
        // rule.
        addingLocalRule = shownList == PFLCL && (o == null || copy);
        d = o == null ? new DialogPFRule(this, verb + "Packet Screening Rule", true, this, firewall)
          : copy ? new DialogPFRule(this, verb + "Packet Screening Rule", true, this, firewall,
            (PacketFilterRule) o, true)
          : new DialogPFRule(this, verb + "Packet Screening Rule", true, this, firewall,
            (PacketFilterRule) o);
        break;
      case ROUTES:
        d = o == null ? new DialogRoute(this, verb + "Static Route", true, this, firewall)
          : copy ? new DialogRoute(this, verb + "Static Route", true, this, firewall,
            (StaticRoute) o, true)
          : new DialogRoute(this, verb + "Static Route", true, this, firewall, (StaticRoute) o);
        break;
      case PEERNETS:
        d = o == null ? new DialogPeerNets(this, verb + "Peer Network", true, this, firewall)
          : copy ? new DialogPeerNets(this, verb + "Peer Network", true, this, firewall,
            (NetworkElement) o, true)
          : new DialogPeerNets(this, verb + "Peer Network", true, this, firewall,
            (NetworkElement) o);
        break;
      case VIRTUALNETS:
        // The tag decides which list the editor works on; any tag other than "Trusted" opens it as
        // private.
        d = o == null ? new DialogVirtualNets(this, verb + "Virtual Network", true, this, firewall)
          : copy ? new DialogVirtualNets(this, verb + "Virtual Network", true, this, firewall,
            (NetworkElement) o, type.equals("Trusted"), true)
          : new DialogVirtualNets(this, verb + "Virtual Network", true, this, firewall,
            (NetworkElement) o, type.equals("Trusted"));
        break;
      case PCX:
        d = o == null ? new DialogVNets(this, verb + "PCX Client", true, this, firewall)
          : copy ? new DialogVNets(this, verb + "PCX Client", true, this, firewall, (User) o, true)
          : new DialogVNets(this, verb + "PCX Client", true, this, firewall, (User) o);
        break;
      case VPNLINKS:
        d = o == null ? new DialogVPN(this, verb + "VPN", true, this, firewall)
          : copy ? new DialogVPN(this, verb + "VPN", true, this, firewall, (SwipeLink) o, true)
          : new DialogVPN(this, verb + "VPN", true, this, firewall, (SwipeLink) o, type);
        break;
      case KEYS:
        d = o == null ? new DialogKey(this, verb + "Key", true, this, firewall)
          : copy ? new DialogKey(this, verb + "Key", true, this, firewall, (SwipeKey) o, true)
          : new DialogKey(this, verb + "Key", true, this, firewall, (SwipeKey) o);
        break;
      case NEWSFEEDS:
        // Feed hosts are plain strings, so Modify passes the host text; pasteClicked never reaches
        // here for this list.
        d = o == null ? new DialogNewsFeed(this, true, this, newsService(), firewall)
          : new DialogNewsFeed(this, true, this, newsService(), (String) o, firewall);
        break;
    }
    // Only a type with no editor, or a plug service pasted, leaves no dialog.
    if (d != null)
      d.show();
    else if (copy)
      new ErrorDialog(this, GauntletGUIErrors.ERR_COPYNOTSUPPORTED);
  }

  /**
   * The editor of a service is chosen by its type (nameTIS); s null adds one of that type, copy
   * opens the copy constructor. The plug dialog has none, so plug types cannot be pasted.
   */
  Dialog serviceDialog(String type, Service s, boolean copy) {
    // The title uses the same Add, Paste or Modify prefix as openEditor, followed by the service
    // type; for example, "Modify ftp-gw".
    String title = (s == null ? "Add " : copy ? "Paste " : "Modify ") + type;
    if (type.equals("http-gw"))
      return s == null ? new DialogHttp(this, title, true, this, firewall)
        : copy ? new DialogHttp(this, title, true, this, firewall, s, true)
        : new DialogHttp(this, title, true, this, firewall, s);
    if (type.equals("ftp-gw"))
      return s == null ? new DialogFTP(this, title, true, this, firewall)
        : copy ? new DialogFTP(this, title, true, this, firewall, s, true)
        : new DialogFTP(this, title, true, this, firewall, s);
    if (type.equals("gopher-gw"))
      return s == null ? new DialogGopher(this, title, true, this, firewall)
        : copy ? new DialogGopher(this, title, true, this, firewall, s, true)
        : new DialogGopher(this, title, true, this, firewall, s);
    if (type.equals("lp-gw"))
      return s == null ? new DialogLp(this, title, true, this, firewall)
        : copy ? new DialogLp(this, title, true, this, firewall, s, true)
        : new DialogLp(this, title, true, this, firewall, s);
    if (type.equals("ldap-gw"))
      return s == null ? new DialogLDAP(this, title, true, this, firewall)
        : copy ? new DialogLDAP(this, title, true, this, firewall, s, true)
        : new DialogLDAP(this, title, true, this, firewall, s);
    if (type.equals("ck-gw"))
      return s == null ? new DialogCircuit(this, title, true, this, firewall)
        : copy ? new DialogCircuit(this, title, true, this, firewall, s, true)
        : new DialogCircuit(this, title, true, this, firewall, s);
    if (type.equals("tn-gw"))
      return s == null ? new DialogTelnet(this, title, true, this, firewall)
        : copy ? new DialogTelnet(this, title, true, this, firewall, s, true)
        : new DialogTelnet(this, title, true, this, firewall, s);
    if (type.equals("rlogin-gw"))
      return s == null ? new DialogRlogin(this, title, true, this, firewall)
        : copy ? new DialogRlogin(this, title, true, this, firewall, s, true)
        : new DialogRlogin(this, title, true, this, firewall, s);
    if (type.equals("mbase-gw"))
      return s == null ? new DialogMediaBase(this, title, true, this, firewall)
        : copy ? new DialogMediaBase(this, title, true, this, firewall, s, true)
        : new DialogMediaBase(this, title, true, this, firewall, s);
    if (type.equals("mssql-gw"))
      return s == null ? new DialogSqlServer(this, title, true, this, firewall)
        : copy ? new DialogSqlServer(this, title, true, this, firewall, s, true)
        : new DialogSqlServer(this, title, true, this, firewall, s);
    if (type.equals("syb-gw"))
      return s == null ? new DialogSybase(this, title, true, this, firewall)
        : copy ? new DialogSybase(this, title, true, this, firewall, s, true)
        : new DialogSybase(this, title, true, this, firewall, s);
    // The three named plug types share the plug-gw editor. Copy returns null because this editor
    // has no copy constructor, and openEditor then reports that paste is unsupported.
    if (type.equals("plug-gw") || type.equals("lnotes-gw") || type.equals("cserve-gw")
      || type.equals("aol-gw"))
      return s == null ? new DialogPlug1(this, title, true, this, firewall)
        : copy ? null : new DialogPlug1(this, title, true, this, firewall, s);
    // A type with none of these names gets no editor, and openEditor then shows nothing unless it
    // was a paste.
    return null;
  }

  void deleteClicked() {
    int row = selectedRow();
    // selectedRow has already reported a missing selection, so this only stops the delete.
    if (row == -1)
      return;
    Object o = rows.elementAt(row);
    String type = (String) rowTypes.elementAt(row);
    switch (shownList) {
      case SERVICES:
        // The entries named after their type are the templates the Add dialogs copy.
        Service s = (Service) o;
        // A service whose custom name equals its type name is refused.
        if (s.nameCustom.equals(s.nameTIS)) {
          new ErrorDialog(this, GauntletGUIErrors.ERR_NOTPERMITTED);
          return;
        }
        firewall.masterServices.delService(s.nameCustom);
        // The deleted service's name is also removed from every service group that lists it.
        for (int i = 0; i < firewall.masterServiceGroupList.size(); i++) {
          ServiceGroup group = (ServiceGroup) firewall.masterServiceGroupList.elementAt(i);
          if (group.getIndexOf(s.nameCustom) != -1) group.delService(s.nameCustom);
        }
        break;
      case SVCGROUPS:
        // A service group still used as the service of any security rule is refused; the rule map
        // is searched by identity.
        if (inRuleMap(o, true)) {
          new ErrorDialog(this, GauntletGUIErrors.ERR_GROUPINMAP);
          return;
        }
        firewall.masterServiceGroupList.removeElement(o);
        break;
      // The row index is the index into the rule map, because showList added the rules in map
      // order.
      case RULES: firewall.svcRuleMap.delServiceRule(row); break;
      case NETGROUPS:
        SystemGroup g = (SystemGroup) o;
        // A network group is refused while any rule uses it or its network list as the source,
        // compared by identity.
        if (inRuleMap(g, false)) {
          new ErrorDialog(this, GauntletGUIErrors.ERR_NETWORKGROUPINRULEMAP);
          return;
        }
        if (inRuleMap(g.netList, false)) {
          new ErrorDialog(this, GauntletGUIErrors.ERR_NETWORKINRULEMAP);
          return;
        }
        // Groups can contain groups, so this group is first removed from each group's member list,
        // then from the master group list; its network list is removed from the master system
        // list.
        for (int i = 0; i < firewall.masterSystemGroup.list.size(); i++)
          ((SystemGroup) firewall.masterSystemGroup.list.elementAt(i)).list.removeElement(g);
        firewall.masterSystemGroup.list.removeElement(g);
        firewall.masterSystemList.list.removeElement(g.netList);
        break;
      case PFFWD: firewall.pfRuleList.delPFRule(row); break;
      case PFLCL: firewall.localPfRuleList.delPFRule(row); break;
      case ROUTES: firewall.staticRouteList.delRoute(row); break;
      // Peer and virtual networks are deleted by address, not by row index.
      case PEERNETS: firewall.peerNetList.delNetworkElement(((NetworkElement) o).address); break;
      // The row tag picks the owning virtual network list; any tag other than "Trusted" means
      // private.
      case VIRTUALNETS:
        (type.equals("Trusted") ? firewall.virtualNetTrusted : firewall.virtualNetPrivate)
          .delNetworkElement(((NetworkElement) o).address);
        break;
      // The row tag picks which of the three link lists holds this link.
      case VPNLINKS: swipeList(type).delSwipeLink((SwipeLink) o); break;
      case KEYS:
        String id = ((SwipeKey) o).id;
        // A key is refused while any link in any of the three lists names its id.
        if (keyInUse(firewall.trustedSwipe, id) || keyInUse(firewall.privateSwipe, id)
          || keyInUse(firewall.passThruSwipe, id)) {
          new ErrorDialog(this, GauntletGUIErrors.ERR_KEYINUSEDEL);
          return;
        }
        firewall.keyList.delSwipeKey(id);
        break;
      case NEWSFEEDS:
        StringBuffer hosts = new StringBuffer();
        // The remaining hosts are rejoined with single spaces, skipping the deleted row; for
        // example, deleting row 1 of "a b c" stores "a c".
        for (int i = 0; i < rows.size(); i++)
          if (i != row)
            hosts.append(hosts.length() == 0 ? "" : " ").append(rows.elementAt(i));
        newsService().parameters.setValue("permit-hosts", hosts.toString());
        break;
    }
    // Every case that gets this far has changed the configuration, and the list is redrawn from
    // the Firewall.
    changed = true;
    showList(shownList);
  }

  boolean inRuleMap(Object o, boolean asService) {
    Vector map = firewall.svcRuleMap.map;
    for (int i = 0; i < map.size(); i++) {
      ServiceRule r = (ServiceRule) map.elementAt(i);
      // The asService flag chooses whether the rule's service or its source is compared; the
      // comparison is identity, not equals.
      if ((asService ? r.service : r.source) == o)
        return true;
    }
    return false;
  }

  /**
   * Compares the id against each link's key with equals, so a link with a null key never matches.
   */
  static boolean keyInUse(SwipeLinkList links, String id) {
    for (int i = 0; i < links.list.size(); i++)
      if (id.equals(((SwipeLink) links.list.elementAt(i)).getKey()))
        return true;
    return false;
  }

  /**
   * Any type other than the first two, including the empty tag, maps to the pass-through list.
   */
  SwipeLinkList swipeList(String type) {
    if (type.equals(VPN_TYPES[0])) return firewall.trustedSwipe;
    if (type.equals(VPN_TYPES[1])) return firewall.privateSwipe;
    return firewall.passThruSwipe;
  }

  /**
   * The security rules are ordered: the selected rule changes places with its neighbour.
   */
  void moveRule(int step) {
    int row = selectedRow();
    Vector map = firewall.svcRuleMap.map;
    // A move past either end is ignored without a message; for example, Move Up on row 0 gives row
    // + step = -1 and returns.
    if (row == -1 || row + step < 0 || row + step >= map.size())
      return;
    Object rule = map.elementAt(row);
    // The two rules swap places in the rule map itself, so the new order is part of the
    // configuration that Save sends.
    map.setElementAt(map.elementAt(row + step), row);
    map.setElementAt(rule, row + step);
    changed = true;
    showList(RULES);
  }

  // ---- the single settings

  void openSetting(String setting) {
    // The first eleven settings open even in demo mode or after the server has gone. The last four
    // first show the demo dialog, then check that the server is present, and the integrity check
    // also waits for any running PollThread.
    Dialog d = null;
    if (setting.equals("POP3"))
      d = new DialogPop3(this, "POP3", true, this, firewall);
    else if (setting.equals("SMTP"))
      d = new DialogSMAP(this, "SMTP", true, this, firewall);
    else if (setting.equals("SNMP"))
      d = new DialogSNMP(this, "SNMP", true, this, firewall);
    else if (setting.equals("SQL*Net SIDs"))
      d = new DialogSid(this, "sql-gw", true, firewall);
    else if (setting.equals("Circuit Servers"))
      d = new DialogCircuitServer(this, "Circuit Servers", true,
        firewall.defServices.getService("ck-gw"), firewall, this);
    else if (setting.equals("DNS Forwarding"))
      d = new DialogDNSFwd(this, "DNS Forwarding", true, firewall);
    else if (setting.equals("IP Spoofing"))
      d = new DialogIPSpoofing(this, "IP Spoofing", true, this, firewall);
    else if (setting.equals("Service Network"))
      d = new DialogServiceNet(this, "Service Network", true, firewall);
    else if (setting.equals("News Server"))
      d = new DialogNews(this, true, this, firewall);
    else if (setting.equals("Items of Interest")) {
      // The report text is loaded here, decoded, before the dialog shows; dialogClosed encodes it
      // back on OK.
      DialogIOI ioi = new DialogIOI(this, "Items of Interest", true, this, firewall);
      ioi.textAreaIOI.setText(report("report_ioi"));
      d = ioi;
    } else if (setting.equals("Security Alerts")) {
      DialogSA sa = new DialogSA(this, "Security Alerts", true, this, firewall);
      sa.textAreaSA.setText(report("report_sa"));
      d = sa;
    } else if (demo())
      d = new DialogNotinDemo(this, setting, true);
    else if (serverGone())
      return;
    else if (setting.equals("Integrity Check")) {
      if (busy())
        return;
      // The confirm dialog carries the command name "integrity"; dialogClosed sends its URL and
      // starts a PollThread when the user confirms.
      d = new DialogAsyncSure(this, setting, true, this, setting, "integrity", firewall);
    } else if (setting.equals("Start ISAKMP Daemon"))
      d = new DialogStartDaemon(this, setting, true, firewall);
    else if (setting.equals("Activate Certificate"))
      d = new DialogActivateCert(this, setting, true, firewall);
    else if (setting.equals("Load Recovery-Key Certificate"))
      d = new DialogLoadRKCert(this, setting, true, firewall);
    // Every dialog here is modal, so show() returns only after it is closed; the change flag below
    // is therefore set after the user is done.
    d.show();
    // The dialogs without a client, and IP spoofing whose Close does not report, change the
    // configuration themselves.
    if (d instanceof DialogSid || d instanceof DialogDNSFwd || d instanceof DialogServiceNet
      || d instanceof DialogIPSpoofing)
      changed = true;
  }

  /**
   * The report filter strings are kept URL-encoded in one general parameter each.
   */
  String report(String name) {
    // Example: a stored value "a+b%2Cc" decodes to "a b,c"; dialogClosed encodes with URLEncoder
    // before storing.
    return URLDecoder.decode(firewall.masterGeneralParms.getValue(name));
  }

  // ---- the commands

  void saveClicked() {
    // The real save path asks first through DialogSaveApply; dialogClosed then runs save and
    // possibly apply.
    if (demo())
      new DialogSave(this, true).show();
    else if (!serverGone() && !busy())
      new DialogSaveApply(this, "Save", true, this).show();
  }

  void applyClicked() {
    // Apply always saves first and starts the update only if that save succeeds, so the server
    // never applies an older saved copy.
    if (demo())
      new DialogApply(this, true).show();
    else if (!serverGone() && !busy() && save(false))
      apply(false);
  }

  void exitClicked() {
    // Quits at once when nothing is pending. Unsaved edits open the save prompt; saved but
    // unapplied edits open the apply prompt.
    if (demo() || serverExited || (!changed && !saved))
      quit();
    else if (changed)
      new DialogExitSave(this, "Exit", true, this).show();
    else
      new DialogExitApply(this, "Exit", true, this).show();
  }

  void copyClicked() {
    if (demo()) {
      new DialogCopy(this, true).show();
      return;
    }
    int row = selectedRow();
    if (row != -1) {
      // Only a reference is kept; pasting later opens a copy constructor on it, so the clipboard
      // object itself is not changed by paste.
      clipboard = rows.elementAt(row);
      clipboardList = shownList;
    }
  }

  void pasteClicked() {
    if (demo())
      new DialogPaste(this, true).show();
    else if (clipboard == null)
      new ErrorDialog(this, GauntletGUIErrors.ERR_EMPTYCLIPBOARD);
    else if (clipboardList != shownList || shownList == NEWSFEEDS)
      new ErrorDialog(this, GauntletGUIErrors.ERR_COPYNOTSUPPORTED);
    else
      openEditor(clipboard, true);
  }

  void helpClicked() {
    if (demo())
      new DialogHelp(this, true).show();
    else
      applet.showHelp("helphome.html");
  }

  void warningsClicked() {
    if (demo())
      new DialogWarnings(this, true).show();
    else
      new ErrorDialog(this, new ErrorMessage("Warnings",
        GauntletGUIErrors.reminderList.length() == 0 ? "There are no warnings."
          : GauntletGUIErrors.reminderList.toString(), GauntletGUIErrors.INFO));
  }

  void aboutClicked(Event event) {
    if (demo())
      new DialogTIS(this, true).show();
    else
      applet.buttonAbout_Clicked(event);
  }

  /**
   * Posts the configuration to the server while the status dialog shows; a failure is reported.
   */
  boolean save(boolean report) {
    // The status dialog is not modal, so it stays visible while saveCommand blocks the calling
    // thread.
    DialogSaveStatus status = new DialogSaveStatus(this, "Save in Progress", false);
    status.show();
    boolean ok = firewall.saveCommand();
    status.hide();
    status.dispose();
    // Success clears changed and sets saved, so exitClicked will next prompt to apply rather than
    // to save.
    if (ok) {
      changed = false;
      saved = true;
    }
    // A failure leaves changed set; the message after success is shown only when report is true.
    if (!ok)
      new ErrorDialog(this, ERR_SAVEFAILED);
    else if (report)
      new ErrorDialog(this, GauntletGUIErrors.INFO_SAVESTOP);
    return ok;
  }

  /**
   * Starts the update on the server; the PollThread shows its progress and result and reports
   * back in threadClosed.
   */
  void apply(boolean reboot) {
    // Stored so that threadClosed knows whether to reboot once this update finishes.
    rebootAfterApply = reboot;
    firewall.updateCommand();
    // Cleared as soon as the update is sent, so Exit no longer prompts to apply.
    saved = false;
    // Replaces any earlier thread; threadClosed acts only for the thread stored here.
    pollThread = new PollThread(firewall, this, "Apply", this);
  }

  void quit() {
    // The server is told to exit only in a real session whose server is still there.
    if (!demo() && !serverExited)
      firewall.exitCommand();
    exitPressed = true;
    applet.frameClosed(this);
    hide();
    dispose();
  }

  /**
   * Called by the PollThread when it ends. Reboot runs before quit, so a save, apply and reboot
   * chosen from Exit reboots and then closes the window.
   */
  public void threadClosed(Thread t) {
    if (t != pollThread)
      return;
    if (rebootAfterApply)
      firewall.rebootCommand();
    rebootAfterApply = false;
    if (exitAfterApply)
      quit();
  }

  public void dialogClosed(Dialog d) {
    if (d instanceof DialogSaveApply) {
      DialogSaveApply sa = (DialogSaveApply) d;
      // Either apply choice means save first; save reports its own success message only when the
      // user chose Save alone.
      boolean apply = sa.doSaveApply || sa.doSaveApplyReboot;
      // Short-circuit order: nothing happens if no choice was made, and apply runs only after a
      // successful save. For example, doSaveApplyReboot gives save(false) and then apply(true).
      if ((sa.doSave || apply) && save(!apply) && apply)
        apply(sa.doSaveApplyReboot);
      return;
    }
    if (d instanceof DialogExitSave) {
      DialogExitSave es = (DialogExitSave) d;
      boolean apply = es.doSaveApply || es.doSaveApplyReboot;
      // In the exit dialogs, yesClicked quits without saving; the reboot choice sends the reboot
      // and then quits.
      if (es.yesClicked)
        quit();
      else if (es.doReboot) {
        firewall.rebootCommand();
        quit();
      } else if ((es.doSave || apply) && save(false)) {
        if (!apply)
          quit();
        else {
          // Quitting is deferred to threadClosed so the window stays open while the update runs.
          exitAfterApply = true;
          apply(es.doSaveApplyReboot);
        }
      }
      return;
    }
    if (d instanceof DialogExitApply) {
      DialogExitApply ea = (DialogExitApply) d;
      if (ea.yesClicked)
        quit();
      else if (ea.applyClicked && save(false)) {
        // Saves again before applying, then leaves quitting to threadClosed.
        exitAfterApply = true;
        apply(false);
      }
      return;
    }
    if (d instanceof DialogAsyncSure) {
      DialogAsyncSure as = (DialogAsyncSure) d;
      // The command runs only if the user confirmed; the dialog is disposed either way.
      if (as.asyncsureok) {
        firewall.httpServerCommand(as.url);
        pollThread = new PollThread(firewall, this, as.type, this);
      }
      as.dispose();
      return;
    }
    if (d instanceof DialogNews && ((DialogNews) d).OkClicked)
      firewall.newsDestRuleList.addDestRule(new DestinationRule("nntp-gw", newsService(),
        ((DialogNews) d).addrServer, true, ""));
    // The report text is stored URL-encoded, the form that report() decodes.
    if (d instanceof DialogIOI && ((DialogIOI) d).OkClicked)
      firewall.masterGeneralParms.setValue("report_ioi",
        URLEncoder.encode(((DialogIOI) d).textAreaIOI.getText()));
    if (d instanceof DialogSA && ((DialogSA) d).OkClicked)
      firewall.masterGeneralParms.setValue("report_sa",
        URLEncoder.encode(((DialogSA) d).textAreaSA.getText()));
    if (d instanceof DialogPFRule && ((DialogPFRule) d).okClicked && addingLocalRule) {
      // The packet screening dialog adds to the forward list; a rule added on the local list
      // moves there.
      PacketFilterRuleList fwd = firewall.pfRuleList;
      // The editor appended the new rule to the end of the forward list, so that last element is
      // taken off and added to the local list before the list is redrawn.
      Object rule = fwd.list.elementAt(fwd.list.size() - 1);
      fwd.delPFRule(fwd.list.size() - 1);
      firewall.localPfRuleList.addPFRule((PacketFilterRule) rule);
    }
    // Runs after the specific handling above, so a news server or report OK also marks the
    // configuration changed and redraws the list.
    if (okClicked(d)) {
      changed = true;
      showList(shownList);
    }
  }

  /**
   * The OK flag of each editor that reports here; sub-dialogs that only edit their owner's working
   * copy are not counted.
   */
  static boolean okClicked(Dialog d) {
    // Each editor's OK flag is read under its own field name; a dialog type not listed returns
    // false.
    if (d instanceof DialogHttp) return ((DialogHttp) d).okHttpServicesClicked;
    if (d instanceof DialogFTP) return ((DialogFTP) d).okFTPServicesClicked;
    if (d instanceof DialogGopher) return ((DialogGopher) d).okGopherServicesClicked;
    if (d instanceof DialogLp) return ((DialogLp) d).okClicked;
    if (d instanceof DialogLDAP) return ((DialogLDAP) d).okLDAPServicesClicked;
    if (d instanceof DialogCircuit) return ((DialogCircuit) d).okClicked;
    if (d instanceof DialogTelnet) return ((DialogTelnet) d).okTelnetServicesClicked;
    if (d instanceof DialogRlogin) return ((DialogRlogin) d).okRloginServicesClicked;
    if (d instanceof DialogMediaBase) return ((DialogMediaBase) d).okMediaBaseServicesClicked;
    if (d instanceof DialogSqlServer) return ((DialogSqlServer) d).okSqlServerServicesClicked;
    if (d instanceof DialogSybase) return ((DialogSybase) d).okSybaseServicesClicked;
    if (d instanceof DialogPlug1) return ((DialogPlug1) d).okPlugServicesClicked;
    if (d instanceof DialogSvcGroup) return ((DialogSvcGroup) d).okClicked;
    if (d instanceof DialogSecurityRule) return ((DialogSecurityRule) d).okClicked;
    if (d instanceof DialogGroups) return ((DialogGroups) d).okClicked;
    if (d instanceof DialogUser) return ((DialogUser) d).okClicked;
    if (d instanceof DialogPFRule) return ((DialogPFRule) d).okClicked;
    if (d instanceof DialogRoute) return ((DialogRoute) d).okClicked;
    if (d instanceof DialogPeerNets) return ((DialogPeerNets) d).okClicked;
    if (d instanceof DialogVirtualNets) return ((DialogVirtualNets) d).okClicked;
    if (d instanceof DialogVNets) return ((DialogVNets) d).okClicked;
    if (d instanceof DialogVPN) return ((DialogVPN) d).okClicked;
    if (d instanceof DialogKey) return ((DialogKey) d).okClicked;
    if (d instanceof DialogNewsFeed) return ((DialogNewsFeed) d).okClicked;
    if (d instanceof DialogDestinations) return ((DialogDestinations) d).okClicked;
    if (d instanceof DialogAccessRestrictions) return ((DialogAccessRestrictions) d).okClicked;
    if (d instanceof DialogPop3) return ((DialogPop3) d).okClicked;
    if (d instanceof DialogSMAP) return ((DialogSMAP) d).okClicked;
    if (d instanceof DialogCircuitServer) return ((DialogCircuitServer) d).okClicked;
    // Closing the SNMP dialog always counts as a change, whichever button closed it.
    if (d instanceof DialogSNMP) return true;
    if (d instanceof DialogNews) return ((DialogNews) d).OkClicked;
    if (d instanceof DialogIOI) return ((DialogIOI) d).OkClicked;
    if (d instanceof DialogSA) return ((DialogSA) d).OkClicked;
    return false;
  }
}
