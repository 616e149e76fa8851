/*
 * Builds an absolutely positioned AWT form that lists firewall servers, and at init downloads two
 * configuration texts over HTTP from the host that served the applet. Their lines become a raw
 * parameter list and a name list, which initFirewall combines into one Firewall object shared by
 * the table, the MainFrame and each FirewallList editor. The order in init matters: hostname and
 * port come first, both downloads precede initFirewall, and the Firewall must exist before the
 * MainFrame and the table are built. handleEvent routes button actions to handlers, and the
 * FrameClient and ThreadClient callbacks refresh the table or wind down the keep-alive thread.
 */
package unnamed;

import java.applet.Applet;
import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.awt.TextField;
import java.io.DataInputStream;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Vector;

import symantec.itools.awt.BorderPanel;
import symantec.itools.awt.ImageButton;
import symantec.itools.awt.Label3D;
import symantec.itools.awt.MultiList;
import symantec.itools.awt.WrappingLabel;
import symantec.itools.lang.Context;
import symantec.itools.net.RelativeURL;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.gui.GauntletGUIErrors;
import tis.gauntlet.gui.Parameter;
import tis.gauntlet.gui.ParameterList;
import tis.gauntlet.gui.Server;
import tis.gauntlet.gui.VPNSwitcher;
import tis.gauntlet.util.ErrorDialog;
import tis.gauntlet.util.FrameClient;
import tis.gauntlet.util.KeepAlive;
import tis.gauntlet.util.ThreadClient;

public class MainApplet extends Applet implements FrameClient, ThreadClient {

  BorderPanel bPanelMain;
  Button buttonAbout;
  Button buttonAdd;
  Button buttonModify;
  Button buttonDelete;
  Button buttonSelect;
  MultiList mListFirewalls;
  BorderPanel bPanelSelected;
  Panel panelSelected;
  Label3D l3DSelectedFW;
  TextField tFieldSelected;
  ImageButton iButtonMain;
  WrappingLabel wLabelSelected;

  MainFrame mainFrame;
  FirewallList frameFirewallList;
  Class GauntletGUIErrorsClass;
  Class ErrorDialogClass;

  Image stopGif;

  /**
   * Host and port of the applet's code base. Every download, the path choices and the keep-alive
   * setup use them, so init sets them before any of those calls.
   */
  public String hostname;
  public int port;

  public MainApplet () {
  }
  

  public void init() {
    super.init();

	// Registered before any RelativeURL lookup below, since the image and help paths handed to it
	// are relative.
	Context.setDocumentBase(getDocumentBase());
    // With no layout manager, each child keeps the bounds given by its reshape call, so moving a
    // control means editing its coordinates.
    setLayout(null);
    addNotify();
    resize(500, 319);
    setBackground(new Color(13158627));
    bPanelMain = new BorderPanel();
    bPanelMain.setLayout(null);
    bPanelMain.reshape(12, 12, 480, 182);
    bPanelMain.setFont(new Font("Dialog", Font.PLAIN, 10));
    bPanelMain.setForeground(new Color(16777215));
    bPanelMain.setBackground(new Color(13158627));
    add(bPanelMain);
    bPanelMain.setLabel("Please select a firewall to configure or edit the list ");
    bPanelMain.setLabelColor(new Color(16512));
    bPanelMain.setAlignStyle(0);
	bPanelMain.setPaddingTop(0);
	bPanelMain.setPaddingBottom(0);
	bPanelMain.setPaddingLeft(0);
	bPanelMain.setPaddingRight(0);
	bPanelMain.setIPadTop(0);
	bPanelMain.setIPadBottom(0);
	bPanelMain.setIPadSides(0);
	bPanelMain.setBorderColor(new Color(13158627));
    buttonAbout = new Button("About");
    buttonAbout.reshape(408, 0, 50, 22);
    buttonAbout.setFont(new Font("Dialog", Font.PLAIN, 9));
    buttonAbout.setForeground(new Color(0));
    buttonAbout.setBackground(new Color(12632256));
    bPanelMain.add(buttonAbout);
    buttonAdd = new Button("Add");
    buttonAdd.reshape(12, 138, 80, 22);
    buttonAdd.setFont(new Font("Dialog", Font.PLAIN, 10));
    buttonAdd.setForeground(new Color(0));
    buttonAdd.setBackground(new Color(12632256));
    bPanelMain.add(buttonAdd);
    buttonModify = new Button("Modify");
    buttonModify.reshape(102, 138, 80, 22);
    buttonModify.setFont(new Font("Dialog", Font.PLAIN, 10));
    buttonModify.setForeground(new Color(0));
    buttonModify.setBackground(new Color(12632256));
    bPanelMain.add(buttonModify);
    buttonDelete = new Button("Delete");
    buttonDelete.reshape(192, 138, 80, 22);
    buttonDelete.setFont(new Font("Dialog", Font.PLAIN, 10));
    buttonDelete.setForeground(new Color(0));
    buttonDelete.setBackground(new Color(12632256));
    bPanelMain.add(buttonDelete);
    buttonSelect = new Button("Select ");
    buttonSelect.reshape(381, 138, 80, 22);
    buttonSelect.setFont(new Font("Dialog", Font.PLAIN, 10));
    buttonSelect.setForeground(new Color(0));
    buttonSelect.setBackground(new Color(12632256));
    bPanelMain.add(buttonSelect);
    mListFirewalls = new MultiList();
    mListFirewalls.reshape(12, 33, 450, 99);
    mListFirewalls.setFont(new Font("Dialog", Font.PLAIN, 10));
    bPanelMain.add(mListFirewalls);
    mListFirewalls.setHeadingBg(new Color(8421568));
    mListFirewalls.setHeadingFg(new Color(64));
    mListFirewalls.setHeadingFont(new Font("Dialog", Font.BOLD, 10));
    // Column 0 holds the server name and column 1 its network address; initMultiListFirewalls
    // fills them and the button handlers read them by these indexes.
    String[] headings = new String[2];
    headings[0] = new String("Firewall Name");
    headings[1] = new String("Network Address");
    mListFirewalls.setHeadings(headings);
    bPanelSelected = new BorderPanel();
    bPanelSelected.setLayout(null);
    bPanelSelected.reshape(12, 204, 473, 111);
    bPanelSelected.setFont(new Font("Dialog", Font.PLAIN, 10));
    bPanelSelected.setForeground(new Color(13158627));
    add(bPanelSelected);
    bPanelSelected.setLabel("Load the Firewall ");
    bPanelSelected.setLabelColor(new Color(16512));
	bPanelSelected.setPaddingTop(4);
	bPanelSelected.setPaddingBottom(2);
	bPanelSelected.setPaddingLeft(2);
	bPanelSelected.setPaddingRight(2);
	bPanelSelected.setIPadTop(1);
	bPanelSelected.setIPadBottom(2);
	bPanelSelected.setIPadSides(2);
	bPanelSelected.setBorderColor(new Color(16512));
    panelSelected = new Panel();
    GridBagLayout gbPanelSelectedLayout = new GridBagLayout();
    panelSelected.setLayout(gbPanelSelectedLayout);
    panelSelected.reshape(24, 9, 340, 43);
    bPanelSelected.add(panelSelected);
    l3DSelectedFW = new Label3D();
    l3DSelectedFW.reshape(5, 10, 104, 23);
    l3DSelectedFW.setFont(new Font("Dialog", Font.PLAIN, 10));
    GridBagConstraints gbc = new GridBagConstraints();
	gbc.weightx = 1.0;
	gbc.weighty = 1.0;
	gbc.fill = GridBagConstraints.NONE;
	gbc.insets = new Insets(0, 0, 0, 0);
	gbPanelSelectedLayout.setConstraints(l3DSelectedFW, gbc);
    panelSelected.add(l3DSelectedFW);
    l3DSelectedFW.setAlignStyle(2);
    l3DSelectedFW.setBevelStyle(3);
    l3DSelectedFW.setBorderedColor(new Color(13158627));
    l3DSelectedFW.setTextColor(new Color(16512));
    l3DSelectedFW.setText("Selected Firewall: ");
    tFieldSelected = new TextField();
    tFieldSelected.reshape(114, 11, 225, 25);
    tFieldSelected.setForeground(new Color(160));
    tFieldSelected.setBackground(new Color(16777215));
    // The label and the field share one grid row. REMAINDER ends the row after the field, and the
    // field's weightx of 20 against the label's 1 gives the field most of the spare width.
    GridBagConstraints gbc2 = new GridBagConstraints();
	gbc2.gridwidth = GridBagConstraints.REMAINDER;
	gbc2.weightx = 20.0;
	gbc2.weighty = 1.0;
	gbc2.fill = GridBagConstraints.HORIZONTAL;
	gbc2.insets = new Insets(0, 0, 0, 0);
	gbPanelSelectedLayout.setConstraints(tFieldSelected, gbc2);
    panelSelected.add(tFieldSelected);

    iButtonMain = new ImageButton();
    iButtonMain.reshape(387, 6, 62, 71);
    bPanelSelected.add(iButtonMain);
	// If the image path cannot be turned into a URL, the exception is dropped and the button stays
	// without an image.
	try {
		iButtonMain.setImageURL(RelativeURL.getURL("images/gaunt.gif"));
	}
	catch (MalformedURLException e) {
	}

    iButtonMain.setCenterMode(false);
    wLabelSelected = new WrappingLabel();
    wLabelSelected.reshape(60, 60, 315, 19);
    wLabelSelected.setFont(new Font("Dialog", Font.PLAIN, 10));
    wLabelSelected.setForeground(new Color(16512));
    wLabelSelected.setBackground(new Color(13158627));
    bPanelSelected.add(wLabelSelected);
    wLabelSelected.setAlignStyle(2);
    wLabelSelected.setText("Click here to load configuration files for selected Firewall >>");
    buttonAdd.disable();
    buttonModify.disable();
    buttonDelete.disable();
    buttonSelect.disable();
    layout();
	// A code base with no explicit port reports -1, which is mapped to 80, while one on port 8080
	// keeps 8080. Port 80 later selects the static file paths and skips the keep-alive.
	hostname = getCodeBase().getHost();
	port = getCodeBase().getPort();
	if (port == -1) {
		port = 80;
	}

	// Needs the port set just above, since it returns at once for port 80.
	initializeKeepAlive();

	// Any failure here is swallowed and init goes on, leaving the fields that were not reached
	// null.
	try {
		ErrorDialogClass = Class.forName ("tis.gauntlet.util.ErrorDialog");
		GauntletGUIErrorsClass = Class.forName ("tis.gauntlet.gui.GauntletGUIErrors");
		stopGif = getImage(RelativeURL.getURL("images/stop.gif"));
    }
	catch (Exception e) {
	}

	// The two reads fill rawInputParms and parmNameList, which initFirewall then wraps, so these
	// three calls must keep this order.
	initRawParmList();
	initParmNameList();
	initFirewall();
	// Assumes initFirewall produced a Firewall with general parameters; a failed download above is
	// reported, and this then runs on whatever was read, possibly nothing.
	String custom_int = firewall.masterGeneralParms.getValue("custom_int");
	// The single MainFrame is created once here; iButtonMain_Action and frameClosed later work
	// with this same instance.
	mainFrame = new MainFrame(firewall, custom_int, "Gauntlet Firewall:" + hostname, this);
    initMultiListFirewalls();
	// The text field shows the code-base host, not the row selected in the table.
	tFieldSelected.setText(hostname);
    return;
  }


 /**
  * Uses the AWT 1.0 event model. Only ACTION_EVENTs from the six known controls are handled, and
  * returning true consumes them; every other event goes to the superclass.
  */
 public boolean handleEvent(Event event) {

    if (event.target == iButtonMain && event.id == Event.ACTION_EVENT) {
      iButtonMain_Action(event);
      return true;
    }

    if (event.target == buttonAdd && event.id == Event.ACTION_EVENT) {
      buttonAdd_Clicked(event);
      return true;
    }

    if (event.target == buttonModify && event.id == Event.ACTION_EVENT) {
      buttonModify_Clicked(event);
      return true;
    }

    if (event.target == buttonDelete && event.id == Event.ACTION_EVENT) {
      buttonDelete_Clicked(event);
      return true;
    }

    if (event.target == buttonSelect && event.id == Event.ACTION_EVENT) {
      buttonSelect_Clicked(event);
      return true;
    }

    if (event.target == buttonAbout && event.id == Event.ACTION_EVENT) {
      buttonAbout_Clicked(event);
      return true;
    }

    return super.handleEvent(event);
  }


  /**
   * Rebuilds the table from scratch: clear drops the old rows, then row i gets the name and
   * address of the i-th Server in firewall.svrList. An empty server list leaves an empty table.
   * Called from init, after a delete, and when a FirewallList frame closes.
   */
  void initMultiListFirewalls() {
    Server server;

    int listSize = firewall.svrList.list.size();
    mListFirewalls.clear();
    for (int i=0; i<listSize; i++) {
		server = (Server)firewall.svrList.list.elementAt(i);
		mListFirewalls.addTextCell (i, 0, server.hostname);
		mListFirewalls.addTextCell (i, 1, server.url);
    }
    mListFirewalls.redraw();
  }

  /**
   * Picks the About dialog from the static VPNSwitcher.gvpnInstalled flag. Either dialog is modal
   * and owned by mainFrame.
   */
  void buttonAbout_Clicked(Event event) {
	  if (VPNSwitcher.gvpnInstalled) {
		  DialogAboutGVPN aboutDlg = new DialogAboutGVPN(mainFrame, true);
		  aboutDlg.show();
	  }
	  else {
		  DialogAbout aboutDlg = new DialogAbout(mainFrame, true);
		  aboutDlg.show();
	  }
	}

  /**
   * Takes the address cell of the selected row as a host and opens it on port 21000 with path
   * /auth/gui.html in a new browser window. If that text does not form a valid URL, an
   * invalid-address error dialog is shown instead.
   */
  void buttonSelect_Clicked(Event event) {

	  int index = mListFirewalls.getSelectedRow();
	  String ipAddr = null;
	  try {
	      ipAddr = "http://" + mListFirewalls.getCellText(index, 1) + ":21000/auth/gui.html";
	      getAppletContext().showDocument(new URL(ipAddr),"_blank");
	  }
	  catch (MalformedURLException e) {
	      new ErrorDialog((Frame)(getParent()), GauntletGUIErrors.ERR_INVALIDIP);
	  }
  }
  
  /**
   * Opens an editor for a new entry over the shared Firewall. The reference is kept in
   * frameFirewallList so frameClosed can tell when this editor closes and refresh the table.
   */
  void buttonAdd_Clicked(Event event) {
    frameFirewallList = new FirewallList(firewall);
    frameFirewallList.show();
  }
  
  /**
   * Looks up the Server by the name in column 0 of the selected row and hands it, with the shared
   * Firewall, to a FirewallList editor. frameClosed refreshes the table when that editor closes.
   */
  void buttonModify_Clicked(Event event) {

    String hostname;
    Server server;

    int index = mListFirewalls.getSelectedRow();
    hostname = mListFirewalls.getCellText(index, 0);

    server = firewall.svrList.getServer(hostname);

    frameFirewallList = new FirewallList(firewall, server);
    frameFirewallList.show();
  }
  
  /**
   * Deletes by the name in column 0 of the selected row, then rebuilds the table so it matches
   * firewall.svrList again.
   */
  void buttonDelete_Clicked(Event event) {
    String hostname;
    int index;

    index = mListFirewalls.getSelectedRow();
    hostname = mListFirewalls.getCellText(index, 0);

    firewall.svrList.delServer(hostname);
    initMultiListFirewalls();
}
  

  /**
   * Reuses the MainFrame built in init: raises it if it is already visible, otherwise shows it.
   */
  void iButtonMain_Action(Event event) {
    if (mainFrame.isVisible())
      mainFrame.toFront();
    else {
      mainFrame.show();
    }
  }

  /**
   * Resolves help/ plus the page name through RelativeURL, prints the full URL to stdout and opens
   * it in the browser window named Help. A bad URL is silently ignored.
   */
  public void showHelp(String page) {
      try {
		  String docHelp = RelativeURL.getURL("help/" + page).toString();
		  System.out.println(docHelp);
          getAppletContext().showDocument(new URL(docHelp),"Help");
      }
	  catch (MalformedURLException e) {
	  }
  }

  /**
   * Takes an absolute URL string and opens it in the same Help window that showHelp uses. A
   * malformed string is silently ignored.
   */
  public void showPage(String uri) {
      try {
          getAppletContext().showDocument(new URL(uri),"Help");
      }
	  catch (MalformedURLException e) {
	  }
  }


  // Parms from the gauntlet.conf file
  public ParameterList rawInputParms = new ParameterList("RAW_INPUT_DATA");

  // All parameter names, found in parameters.conf
  public Vector parmNameList = new Vector();

  // All configuration data, taken from the above two variables
  public Firewall firewall;

  ErrorDialog errorDialog;

  public void initRawParmList()
  {
     /* Called from init() - this method reads the gauntlet.conf file
        via an http connection with the host and then fills the list
        of all configuration parameters with their current values from
        the gauntlet.conf file.
     */

	URL url;

     try {
		// Port 80 reads the static file; any other port asks the server path for the configuration
		// instead.
		if (port == 80) {
			url = new URL("http", hostname, port, "/input/gauntlet.conf");
		}
		else {
			url = new URL("http", hostname, port, "/realgui/getconf;html");
		}

		URLConnection url_conn;
		InputStream instrm;
		DataInputStream str;

		url_conn = url.openConnection();
		url_conn.connect();
		instrm = url_conn.getInputStream();
		str = new DataInputStream(instrm);

		Parameter lineFromRawFile;
		String nextLine,name,value;
		int index;
		while(true) {
			nextLine = str.readLine();
			if (nextLine == null) {
				break;
			}

			// Each line splits at its first '='. name=value gives name and value; a line with no
			// '=' becomes a name with an empty value; a line starting with '=' becomes
			// ERROR/ERROR; a=b=c gives name a and value b=c.
			index = nextLine.indexOf('=');
			if (index == -1 || index == nextLine.length()) {
				name = nextLine;
				value = "";
			} else {
				if (index == 0) {
					name = "ERROR";
					value = "ERROR";
				} else {
					name = nextLine.substring(0,nextLine.indexOf('='));
					value = nextLine.substring(nextLine.indexOf('=') + 1);
				}
			}

			lineFromRawFile = new Parameter(name, value);
			rawInputParms.addParam(lineFromRawFile);
		}

		str.close();
		instrm.close();
    }
	catch (Exception e) {
		// Any failure, including a refused connection, shows a read error. Parameters added before
		// the failure stay in rawInputParms.
		new ErrorDialog((Frame)(getParent()), GauntletGUIErrors.ERR_READCONFIG);
    }
  }

  /**
   * Reads parameters.conf from the same host and port, always at the static path whatever the
   * port. Each line is appended unchanged as one name, keeping file order and duplicates.
   */
  public void initParmNameList()
  {
	try
	{
	  URL url = new URL("http", hostname, port, "/input/parameters.conf");


	  URLConnection url_conn;
	  InputStream instrm;
	  DataInputStream str;

	  url_conn = url.openConnection();
	  url_conn.connect();
	  instrm = url_conn.getInputStream();
	  str = new DataInputStream(instrm);


	  String nextLine;

	  while(true) {
		nextLine = str.readLine();
		if (nextLine == null) break;
		parmNameList.addElement(nextLine);
	  }

	  str.close();
	  instrm.close();
	}
	catch (Exception e) {
	  new ErrorDialog((Frame)(getParent()), GauntletGUIErrors.ERR_READCONFIG);
	}
  }

  /**
   * Runs after both reads. If either read failed, the Firewall is built from whatever they left,
   * which may be empty lists.
   */
  public void initFirewall() {
	firewall = new Firewall(rawInputParms, parmNameList, hostname, port, this);
  }
  
  KeepAlive keepAliveThread;

  private void initializeKeepAlive() {
    // No keep-alive when served from the default port; otherwise the
    // keep-alive port comes from the applet parameter

	if (port == 80) {
		return;
	}

	try {
		// A missing or non-numeric gui_keepalive_port makes parseInt throw. The exception is
		// caught, so keepAliveThread stays null, which frameClosed checks for.
		int keepAlivePort = Integer.parseInt(getParameter ("gui_keepalive_port"));
		String keepAliveURL = getCodeBase().getHost();
		URL homebase = new java.net.URL("http", keepAliveURL, keepAlivePort, "/keepalive.html");
		// The applet is passed as the KeepAlive's client; threadClosed matches reported threads
		// against this field.
		keepAliveThread = new KeepAlive (homebase, this);
	}
	catch (Exception e) {
	}

  }
  
  /**
   * Acts on two frames. When the MainFrame closes through its exit, the controls are disabled and
   * the keep-alive thread is stopped, unless serverExited shows that threadClosed already stopped
   * it. When the FirewallList editor closes, the table is rebuilt to show its changes.
   */
  public void frameClosed(Frame frame) {
    if (frame == mainFrame && mainFrame.exitPressed) {
      iButtonMain.disable();
      buttonAdd.disable();
      buttonModify.disable();
      buttonDelete.disable();
      if (keepAliveThread != null)
			if (!mainFrame.serverExited) {
				keepAliveThread.stop();
			}
    }
    if (frame == frameFirewallList) {
      initMultiListFirewalls();
    }
  }
  
  /**
   * A report from the keep-alive thread first sets serverExited on the MainFrame, so a later exit
   * in frameClosed does not stop the thread a second time. The thread is then stopped here.
   */
  public void threadClosed(Thread thread) {
    if (thread == keepAliveThread) {
		if (mainFrame != null) {
			mainFrame.serverExited = true;
		}
		keepAliveThread.stop();
    }
  }
  

}
