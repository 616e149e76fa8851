/*
 * Edits one line-printer gateway service in a modal AWT dialog. A constructor copies a Service's
 * parameters into WorkingSrv and parses each "printer" parameter into LPPrinterList and the
 * three-column table. The Add, Modify and Delete buttons change LPPrinterList, and the table is
 * then rebuilt from it. On OK, the description and the table rows are written back as parameters,
 * and the service is added to the firewall's master services, replaces an entry there, or replaces
 * one under a new name. The static flags AddClicked and ClientsClicked carry the mode and the
 * Clients-dialog state between methods. Both OK and Cancel notify the DialogClient given to the
 * constructor.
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
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import symantec.itools.awt.BorderPanel;
import symantec.itools.awt.ImageButton;
import symantec.itools.awt.Label3D;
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

/**
 * Implements DialogClient so that it can pass itself to the clients dialog it opens. The owner
 * that must be told when this dialog closes is held separately in client.
 */
public class DialogLp extends Dialog implements DialogClient{
    /**
     * Receives dialogClosed(this) from OK and Cancel. It is set only by the three mode
     * constructors, so it stays null when one of the two shorter constructors is used alone. It is
     * also forwarded to the destinations dialog.
     */
    DialogClient client;
    /**
     * Stays null until the Clients button is used. serverVerify reads its client list. OK, Cancel
     * and window close each reset it together with ClientsClicked.
     */
    public DialogLPClients dialogLpClients;

	 /**
	  * WorkingSrv is the copy being edited, built anew in each mode constructor. OrigSrv is the
	  * service passed in for edit or copy, or null when adding. OK compares the name field against
	  * OrigSrv to detect a rename.
	  */
	 Service  WorkingSrv, OrigSrv;			// class with all service information 
	 /**
	  * Supplies masterServices, used to load the default service, to check for duplicate names and
	  * to store the result. It also supplies the applet that shows help pages.
	  */
	 Firewall	firewall;

	 /**
	  * The model behind mListPrinters. Every add, modify and delete changes this list first, and
	  * then updateLPPrinterList redraws the table from it, so row index and list index match after
	  * each rebuild.
	  */
	 public LPPrinterList LPPrinterList = new LPPrinterList("MASTER_LPPrinter_LIST");
			
	 /**
	  * These flags are static, so every DialogLp instance shares them. Each constructor sets
	  * AddClicked, and the most recently built dialog decides the value. ClientsClicked is reset
	  * when the dialog closes with OK or Cancel.
	  */
	 public static boolean AddClicked, ClientsClicked;			// true when adding or copying a service // True if clients button clicked
	 /**
	  * Set just before client.dialogClosed is called, so at that moment it tells whether OK (true)
	  * or Cancel (false) closed the dialog. A window close leaves it false and notifies no one.
	  */
	 public boolean okClicked = false;
	 
	 /**
	  * handleEvent gives it every key press first. Its component order is registered only in the
	  * title constructor.
	  */
	 TabOrderHandler tabOrderHandlerDialogLp = new TabOrderHandler();
	 

	
    /**
     * Builds every widget at fixed pixel positions under a null layout, offset by the window
     * insets. It registers no tab order, loads no data and sets no mode. The other constructors
     * chain to it and add those things.
     */
    public DialogLp(Frame parent, boolean modal)
    {
        super(parent, modal);
        setLayout(null);
        // addNotify creates the native peer, so the insets() calls below return the real border
        // sizes. Without it, every offset and the dialog size would be computed from empty insets.
        addNotify();
        resize(insets().left + insets().right + 596,insets().top + insets().bottom +
                       405);
        setFont(new Font("Dialog", Font.PLAIN, 10));
        setBackground(new Color(16768685));
        buttonDestinations = new Button("Destinations");
        buttonDestinations.reshape(insets().left + 12,insets().top + 348,80,24);
        buttonDestinations.setForeground(new Color(0));
        buttonDestinations.setBackground(new Color(12632256));
        add(buttonDestinations);
        buttonCancel = new Button("Cancel");
        buttonCancel.reshape(insets().left + 432,insets().top + 348,80,24);
        buttonCancel.setForeground(new Color(0));
        buttonCancel.setBackground(new Color(12632256));
        add(buttonCancel);
        buttonOk = new Button("OK");
        buttonOk.reshape(insets().left + 336,insets().top + 348,80,24);
        buttonOk.setForeground(new Color(0));
        buttonOk.setBackground(new Color(12632256));
        add(buttonOk);
        mListPrinters = new MultiList();
        mListPrinters.reshape(insets().left + 12,insets().top + 84,312,168);
        mListPrinters.setForeground(new Color(16512));
        add(mListPrinters);
        mListPrinters.setHeadingBg(new Color(7708121));
        String[] _mlistPrinters0 = new String[3];
        _mlistPrinters0[0] = new String("Client Queue");
        _mlistPrinters0[1] = new String("Print Server");
        _mlistPrinters0[2] = new String("Server Queue");
        // Column order 0, 1, 2 is the one that getCellText, addTextCell and saveParams use
        // throughout the class.
        mListPrinters.setHeadings(_mlistPrinters0);
        buttonAddLp = new Button("Add");
        buttonAddLp.reshape(insets().left + 24,insets().top + 264,60,24);
        buttonAddLp.setForeground(new Color(0));
        buttonAddLp.setBackground(new Color(12632256));
        add(buttonAddLp);
        buttonModifyLp = new Button("Modify");
        buttonModifyLp.reshape(insets().left + 120,insets().top + 264,74,25);
        buttonModifyLp.setForeground(new Color(0));
        buttonModifyLp.setBackground(new Color(12632256));
        add(buttonModifyLp);
        buttonDeleteLp = new Button("Delete");
        buttonDeleteLp.reshape(insets().left + 228,insets().top + 264,61,26);
        buttonDeleteLp.setForeground(new Color(0));
        buttonDeleteLp.setBackground(new Color(12632256));
        add(buttonDeleteLp);
        label3D4 = new Label3D();
        label3D4.reshape(insets().left + 336,insets().top + 72,258,36);
        label3D4.setFont(new Font("Dialog", Font.PLAIN, 10));
        add(label3D4);
        label3D4.setAlignStyle(2);
        label3D4.setBevelStyle(3);
        label3D4.setTextColor(new Color(16512));
        label3D4.setText("Select to modify or delete, or enter data to add");
        buttonClients = new Button("Clients");
        buttonClients.reshape(insets().left + 108,insets().top + 348,80,24);
        buttonClients.setForeground(new Color(0));
        buttonClients.setBackground(new Color(12632256));
        add(buttonClients);
        iButtonHelp = new ImageButton();
        iButtonHelp.reshape(insets().left + 552,insets().top + 348,22,22);
        iButtonHelp.setForeground(new Color(0));
        iButtonHelp.setBackground(new Color(12632256));
        add(iButtonHelp);
        // If the URL is malformed, the exception is ignored and the help button stays without an
        // image but still works.
        try {
            iButtonHelp.setImageURL(RelativeURL.getURL("images/helpq.gif"));
        }
        catch (MalformedURLException e) {
        }
        hLineLp = new HorizontalLine();
        hLineLp.reshape(insets().left + 24,insets().top + 336,566,2);
        add(hLineLp);
        // Top panel laid out by GridBagLayout: name label and field in row 0, description label
        // and field in row 1 (the field spans two columns), and a divider in row 2 spanning three
        // columns.
        panelSettings2Lp = new BorderPanel();
        GridBagLayout _panelSettings2Lplayout = new GridBagLayout();
        panelSettings2Lp.setLayout(_panelSettings2Lplayout);
        panelSettings2Lp.reshape(insets().left + 0,insets().top + 0,588,81);
        add(panelSettings2Lp);
        panelSettings2Lp.setBevelStyle(3);
        l3DConfigname = new Label3D();
        l3DConfigname.reshape(1,1,108,23);
        l3DConfigname.setFont(new Font("Dialog", Font.PLAIN, 10));
        GridBagConstraints _l3DConfignameconstraints = new GridBagConstraints();
        _l3DConfignameconstraints.gridx = 0; _l3DConfignameconstraints.gridy = 0; _l3DConfignameconstraints.weightx = 1.0d; _l3DConfignameconstraints.weighty = 1.0d; _l3DConfignameconstraints.anchor = GridBagConstraints.WEST; _l3DConfignameconstraints.fill = GridBagConstraints.NONE;
        _l3DConfignameconstraints.insets = new Insets(0,0,0,0);
        _panelSettings2Lplayout.setConstraints(l3DConfigname,_l3DConfignameconstraints);
        panelSettings2Lp.add(l3DConfigname);
        l3DConfigname.setAlignStyle(2);
        l3DConfigname.setBevelStyle(3);
        l3DConfigname.setTextColor(new Color(16512));
        l3DConfigname.setText("Configuration Name");
        tFieldConfigName = new TextField();
        // Under GridBagLayout this position and zero size are replaced by the layout's own sizing
        // when the panel is laid out.
        tFieldConfigName.reshape(122,2,0,0);
        tFieldConfigName.setBackground(new Color(16777215));
        GridBagConstraints _tFieldConfigNameconstraints = new GridBagConstraints();
        _tFieldConfigNameconstraints.gridx = 1; _tFieldConfigNameconstraints.gridy = 0; _tFieldConfigNameconstraints.weightx = 1.0d; _tFieldConfigNameconstraints.weighty = 1.0d; _tFieldConfigNameconstraints.fill = GridBagConstraints.HORIZONTAL;
        _tFieldConfigNameconstraints.insets = new Insets(0,0,0,0);
        _panelSettings2Lplayout.setConstraints(tFieldConfigName,_tFieldConfigNameconstraints);
        panelSettings2Lp.add(tFieldConfigName);
        l3DConfigDesc = new Label3D();
        l3DConfigDesc.reshape(1,27,71,23);
        GridBagConstraints _l3DConfigDescconstraints = new GridBagConstraints();
        _l3DConfigDescconstraints.gridx = 0; _l3DConfigDescconstraints.gridy = 1; _l3DConfigDescconstraints.weightx = 1.0d; _l3DConfigDescconstraints.weighty = 1.0d; _l3DConfigDescconstraints.anchor = GridBagConstraints.WEST; _l3DConfigDescconstraints.fill = GridBagConstraints.NONE;
        _l3DConfigDescconstraints.insets = new Insets(0,0,0,0);
        _panelSettings2Lplayout.setConstraints(l3DConfigDesc,_l3DConfigDescconstraints);
        panelSettings2Lp.add(l3DConfigDesc);
        l3DConfigDesc.setAlignStyle(2);
        l3DConfigDesc.setBevelStyle(3);
        l3DConfigDesc.setTextColor(new Color(16512));
        l3DConfigDesc.setText("Description");
        tFieldConfigdesc = new TextField();
        tFieldConfigdesc.reshape(122,28,0,0);
        tFieldConfigdesc.setBackground(new Color(16777215));
        GridBagConstraints _tFieldConfigdescconstraints = new GridBagConstraints();
        // A weightx of 40 against 1 for the other cells gives this field most of the spare width
        // in the panel.
        _tFieldConfigdescconstraints.gridx = 1; _tFieldConfigdescconstraints.gridy = 1; _tFieldConfigdescconstraints.gridwidth = 2; _tFieldConfigdescconstraints.weightx = 40.0d; _tFieldConfigdescconstraints.weighty = 1.0d; _tFieldConfigdescconstraints.fill = GridBagConstraints.HORIZONTAL;
        _tFieldConfigdescconstraints.insets = new Insets(0,0,0,0);
        _panelSettings2Lplayout.setConstraints(tFieldConfigdesc,_tFieldConfigdescconstraints);
        panelSettings2Lp.add(tFieldConfigdesc);
        labelSpacer4Lp = new Label("");
        labelSpacer4Lp.reshape(449,2,0,0);
        GridBagConstraints _labelSpacer4Lpconstraints = new GridBagConstraints();
        // An empty label with no fill; it only takes up a grid cell and a share of the spare
        // space.
        _labelSpacer4Lpconstraints.gridx = GridBagConstraints.RELATIVE; _labelSpacer4Lpconstraints.gridy = GridBagConstraints.RELATIVE; _labelSpacer4Lpconstraints.weightx = 1.0d; _labelSpacer4Lpconstraints.weighty = 1.0d; _labelSpacer4Lpconstraints.fill = GridBagConstraints.NONE;
        _labelSpacer4Lpconstraints.insets = new Insets(0,0,0,0);
        _panelSettings2Lplayout.setConstraints(labelSpacer4Lp,_labelSpacer4Lpconstraints);
        panelSettings2Lp.add(labelSpacer4Lp);
        horizontalLine1 = new HorizontalLine();
        horizontalLine1.reshape(1,52,565,2);
        horizontalLine1.setForeground(new Color(7708121));
        GridBagConstraints _horizontalLine1constraints = new GridBagConstraints();
        _horizontalLine1constraints.gridx = 0; _horizontalLine1constraints.gridy = 2; _horizontalLine1constraints.gridwidth = 3; _horizontalLine1constraints.weightx = 1.0d; _horizontalLine1constraints.weighty = 0.1d; _horizontalLine1constraints.fill = GridBagConstraints.HORIZONTAL;
        _horizontalLine1constraints.insets = new Insets(0,0,0,0);
        _panelSettings2Lplayout.setConstraints(horizontalLine1,_horizontalLine1constraints);
        panelSettings2Lp.add(horizontalLine1);
        // Right-hand panel stacks field, label, spacer, field, label, spacer, field, label in rows
        // 0 to 7, so each caption sits under its text field.
        panelSettings3Lp = new BorderPanel();
        GridBagLayout _panelSettings3Lplayout = new GridBagLayout();
        panelSettings3Lp.setLayout(_panelSettings3Lplayout);
        panelSettings3Lp.reshape(insets().left + 384,insets().top + 108,177,203);
        add(panelSettings3Lp);
        panelSettings3Lp.setBevelStyle(3);
        tFieldClientQ = new TextField();
        tFieldClientQ.reshape(0,0,138,21);
        tFieldClientQ.setBackground(new Color(16777215));
        GridBagConstraints _tFieldClientQconstraints = new GridBagConstraints();
        _tFieldClientQconstraints.gridx = 0; _tFieldClientQconstraints.gridy = 0; _tFieldClientQconstraints.weightx = 1.0d; _tFieldClientQconstraints.weighty = 1.0d; _tFieldClientQconstraints.fill = GridBagConstraints.HORIZONTAL;
        _tFieldClientQconstraints.insets = new Insets(0,0,0,0);
        _panelSettings3Lplayout.setConstraints(tFieldClientQ,_tFieldClientQconstraints);
        panelSettings3Lp.add(tFieldClientQ);
        label3D1 = new Label3D();
        label3D1.reshape(38,21,79,23);
        label3D1.setFont(new Font("Dialog", Font.PLAIN, 10));
        GridBagConstraints _label3D1constraints = new GridBagConstraints();
        _label3D1constraints.gridx = 0; _label3D1constraints.gridy = 1; _label3D1constraints.weightx = 1.0d; _label3D1constraints.weighty = 1.0d; _label3D1constraints.fill = GridBagConstraints.NONE;
        _label3D1constraints.insets = new Insets(0,0,0,0);
        _panelSettings3Lplayout.setConstraints(label3D1,_label3D1constraints);
        panelSettings3Lp.add(label3D1);
        label3D1.setAlignStyle(2);
        label3D1.setBevelStyle(3);
        label3D1.setTextColor(new Color(16512));
        label3D1.setText("Client Queue");
        tFieldPrintServer = new TextField();
        tFieldPrintServer.reshape(0,66,138,21);
        tFieldPrintServer.setBackground(new Color(16777215));
        GridBagConstraints _tFieldPrintServerconstraints = new GridBagConstraints();
        _tFieldPrintServerconstraints.gridx = 0; _tFieldPrintServerconstraints.gridy = 3; _tFieldPrintServerconstraints.weightx = 1.0d; _tFieldPrintServerconstraints.weighty = 1.0d; _tFieldPrintServerconstraints.fill = GridBagConstraints.HORIZONTAL;
        _tFieldPrintServerconstraints.insets = new Insets(0,0,0,0);
        _panelSettings3Lplayout.setConstraints(tFieldPrintServer,_tFieldPrintServerconstraints);
        panelSettings3Lp.add(tFieldPrintServer);
        label3D2 = new Label3D();
        label3D2.reshape(41,87,73,23);
        label3D2.setFont(new Font("Dialog", Font.PLAIN, 10));
        GridBagConstraints _label3D2constraints = new GridBagConstraints();
        _label3D2constraints.gridx = 0; _label3D2constraints.gridy = 4; _label3D2constraints.weightx = 1.0d; _label3D2constraints.weighty = 1.0d; _label3D2constraints.fill = GridBagConstraints.NONE;
        _label3D2constraints.insets = new Insets(0,0,0,0);
        _panelSettings3Lplayout.setConstraints(label3D2,_label3D2constraints);
        panelSettings3Lp.add(label3D2);
        label3D2.setAlignStyle(2);
        label3D2.setBevelStyle(3);
        label3D2.setTextColor(new Color(16512));
        label3D2.setText("Print Server");
        tFieldServerQ = new TextField();
        tFieldServerQ.reshape(0,132,138,21);
        tFieldServerQ.setBackground(new Color(16777215));
        GridBagConstraints _tFieldServerQconstraints = new GridBagConstraints();
        _tFieldServerQconstraints.gridx = 0; _tFieldServerQconstraints.gridy = 6; _tFieldServerQconstraints.weightx = 1.0d; _tFieldServerQconstraints.weighty = 1.0d; _tFieldServerQconstraints.fill = GridBagConstraints.HORIZONTAL;
        _tFieldServerQconstraints.insets = new Insets(0,0,0,0);
        _panelSettings3Lplayout.setConstraints(tFieldServerQ,_tFieldServerQconstraints);
        panelSettings3Lp.add(tFieldServerQ);
        label3D3 = new Label3D();
        label3D3.reshape(36,153,84,23);
        label3D3.setFont(new Font("Dialog", Font.PLAIN, 10));
        GridBagConstraints _label3D3constraints = new GridBagConstraints();
        _label3D3constraints.gridx = 0; _label3D3constraints.gridy = 7; _label3D3constraints.weightx = 1.0d; _label3D3constraints.weighty = 1.0d; _label3D3constraints.fill = GridBagConstraints.NONE;
        _label3D3constraints.insets = new Insets(0,0,0,0);
        _panelSettings3Lplayout.setConstraints(label3D3,_label3D3constraints);
        panelSettings3Lp.add(label3D3);
        label3D3.setAlignStyle(2);
        label3D3.setBevelStyle(3);
        label3D3.setTextColor(new Color(16512));
        label3D3.setText("Server Queue");
        labelSpacer5Lp = new Label("");
        labelSpacer5Lp.reshape(71,44,14,21);
        GridBagConstraints _labelSpacer5Lpconstraints = new GridBagConstraints();
        // Each spacer row has weighty 10 and each other row has 1, for a total of 26. Each spacer
        // therefore takes 10/26 of any extra height, which keeps every label close to its field.
        _labelSpacer5Lpconstraints.gridx = 0; _labelSpacer5Lpconstraints.gridy = 2; _labelSpacer5Lpconstraints.weightx = 1.0d; _labelSpacer5Lpconstraints.weighty = 10.0d; _labelSpacer5Lpconstraints.fill = GridBagConstraints.NONE;
        _labelSpacer5Lpconstraints.insets = new Insets(0,0,0,0);
        _panelSettings3Lplayout.setConstraints(labelSpacer5Lp,_labelSpacer5Lpconstraints);
        panelSettings3Lp.add(labelSpacer5Lp);
        labelSpacer6Lp = new Label("");
        labelSpacer6Lp.reshape(71,110,14,21);
        GridBagConstraints _labelSpacer6Lpconstraints = new GridBagConstraints();
        _labelSpacer6Lpconstraints.gridx = 0; _labelSpacer6Lpconstraints.gridy = 5; _labelSpacer6Lpconstraints.weightx = 1.0d; _labelSpacer6Lpconstraints.weighty = 10.0d; _labelSpacer6Lpconstraints.fill = GridBagConstraints.NONE;
        _labelSpacer6Lpconstraints.insets = new Insets(0,0,0,0);
        _panelSettings3Lplayout.setConstraints(labelSpacer6Lp,_labelSpacer6Lpconstraints);
        panelSettings3Lp.add(labelSpacer6Lp);
        // A default title; the title constructor replaces it.
        setTitle("Line Printer Services ");
    }


/**
 *  DialogLp constructor.
 *
 *	Modal dialog box which allows selection of queues for LPR server.
 *
 *	title -	The dialog's title.
 *	modal - whether the dialog is modal.
 */
   public DialogLp(Frame frame, String title, boolean modal){
		// Builds the widgets first, then applies the caller's title and registers the tab order.
		this(frame, modal);
		setTitle(title);

        // tab order initialization
        tabOrderHandlerDialogLp.addComponent(tFieldConfigName);
        // The registration order is the Tab cycle: the five text fields from top to bottom, then
        // Add, Modify and Delete, then the bottom row from left to right, with help last.
        tabOrderHandlerDialogLp.addComponent(tFieldConfigdesc);
        tabOrderHandlerDialogLp.addComponent(tFieldClientQ);
        tabOrderHandlerDialogLp.addComponent(tFieldPrintServer);
        tabOrderHandlerDialogLp.addComponent(tFieldServerQ);
        tabOrderHandlerDialogLp.addComponent(buttonAddLp);
        tabOrderHandlerDialogLp.addComponent(buttonModifyLp);
        tabOrderHandlerDialogLp.addComponent(buttonDeleteLp);
        tabOrderHandlerDialogLp.addComponent(buttonDestinations);
        tabOrderHandlerDialogLp.addComponent(buttonClients);
        tabOrderHandlerDialogLp.addComponent(buttonOk);
        tabOrderHandlerDialogLp.addComponent(buttonCancel);
        tabOrderHandlerDialogLp.addComponent(iButtonHelp);
	}
			
	/**
 *  DialogLp constructor.
 *
 *	Constructor for Adding Service.
 */
   public DialogLp(Frame frame, String title, boolean modal, DialogClient cl, Firewall fw){
		// Add mode: the fields and table are seeded from the master "lp-gw" service, so a new
		// service starts with that entry's description and printers.
		this(frame, title, modal);
		firewall = fw;
		setClient(cl);

		// AddClicked true makes OK check the name against every existing service and makes
		// saveServiceFields append a new entry. Because the flag is static, it also changes what
		// any other open DialogLp does on OK.
		AddClicked = true;
		OrigSrv   = null;
		WorkingSrv = new Service("lp-gw", "");
		
		initServiceFields(firewall.masterServices.getService("lp-gw"));
		
		// Modify and Delete act on the selected row, so they stay off until
		// mListPrinters_MouseDown enables them.
		disableDialogButtons();
   }
   
/**
 *  DialogLp constructor.
 *
 *	Constructor for Editing Service.
 */
   public DialogLp(Frame frame, String title, boolean modal, DialogClient cl, Firewall fw, Service srv){
		this(frame, title, modal);
		firewall = fw;
		setClient(cl);

		// Edit mode: OK checks for a duplicate name only when the name was changed, and saving
		// either replaces OrigSrv or deletes it and adds the new service under the new name.
		AddClicked = false;
		OrigSrv   = srv;
		WorkingSrv = new Service("lp-gw", srv.nameCustom);
		
		initServiceFields(srv);
		
		// A service whose name is "lp-gw" cannot be renamed from this dialog.
		if ( WorkingSrv.nameCustom.equals("lp-gw") )
			tFieldConfigName.disable();
		disableDialogButtons();
   }
   
/**
 *  DialogLp constructor.
 *
 *	Constructor for Copying Service.
 */
   public DialogLp(Frame frame, String title, boolean modal, DialogClient cl, Firewall fw, Service srv, boolean copy){
		// Copy mode loads srv like edit mode but saves like add mode. The duplicate check
		// therefore sees srv itself: pressing OK on a copy of "lp1" without changing the name
		// finds "lp1" and shows ERR_DUPLSERVICE. This constructor does not call
		// disableDialogButtons, so Modify and Delete are disabled only if initParams loads at
		// least one printer.
		this(frame, title, modal);
		firewall = fw;
		setClient(cl);

		AddClicked = true;
		OrigSrv   = srv;
		WorkingSrv = new Service("lp-gw", srv.nameCustom);
		
		initServiceFields(srv);
   }
	
	private void setClient(DialogClient cl) {
		client = cl;
	}
	
	/**
	 * Callback from a dialog given this object as its client. It rebuilds the table from
	 * LPPrinterList, then checks each entry in the clients dialog's list against the printers'
	 * server queues.
	 */
	public void dialogClosed(Dialog d) {
	      updateLPPrinterList();
	      serverVerify();

        System.out.println("At Dialog closed: " + WorkingSrv.parameters.toString());

    }
    
	/**
	 * Centres the dialog on its parent before showing it. Example: a parent at (100,50) of size
	 * 800x600 and a dialog of 600x420 give x = 100 + (800 - 600)/2 = 200 and y = 50 + (600 -
	 * 420)/2 = 140.
	 */
	public synchronized void show() {
        Rectangle bounds = getParent().bounds();
		Rectangle r = bounds();
		
	    move(bounds.x + (bounds.width - r.width) / 2, bounds.y + (bounds.height - r.height) / 2);
		
		// Focus is requested before super.show, so the name field is the one meant to receive it
		// when the dialog appears.
		tFieldConfigName.requestFocus();
        
        super.show();
	}
	
    /**
     * Routes events in this order: window close, then key presses to the tab handler, then each
     * button's ACTION_EVENT or Enter key, then a list mouse-down, then help. Anything not handled
     * goes to Dialog.handleEvent.
     */
    public boolean handleEvent(Event event) {
        if (event.id == Event.WINDOW_DESTROY) {
            hide();
            // A window close saves nothing and does not call client.dialogClosed. The static
            // ClientsClicked must still be cleared, or the next OK or Cancel would run
            // serverVerify.
            dialogLpClients = null; ClientsClicked = false;
            dispose();
            return true;
        }
		
		// The tab handler sees each key press before the Enter checks below. A key it consumes
		// never reaches a button handler.
		if (event.id == Event.KEY_PRESS)
            if (tabOrderHandlerDialogLp.keyPressed(event))
                return true;

	    // Every button accepts either its action event or the Enter key while it has focus; both
	    // routes call the same handler.
	    if (event.target == buttonDestinations && event.id == Event.ACTION_EVENT) {
    		    buttonDestinations_Clicked(event);
    	    	return true;
    	    }   

    	    // process 'button' key press
    	    if (event.target == buttonDestinations && event.id == Event.KEY_PRESS) 
	        	   if (event.key == Event.ENTER) {
    		    	buttonDestinations_Clicked(event);
    	    		return true;
    	       }

	    if (event.target == buttonCancel && event.id == Event.ACTION_EVENT) {
    		    buttonCancel_Clicked(event);
    	    	return true;
    	    }   

    	    // process 'button' key press
    	    if (event.target == buttonCancel && event.id == Event.KEY_PRESS) 
	        	   if (event.key == Event.ENTER) {
    		    	buttonCancel_Clicked(event);
    	    		return true;
    	       }

	    if (event.target == buttonOk && event.id == Event.ACTION_EVENT) {
    		    buttonOk_Clicked(event);
    	    	return true;
    	    }   

    	    // process 'button' key press
    	    if (event.target == buttonOk && event.id == Event.KEY_PRESS) 
	        	   if (event.key == Event.ENTER) {
    		    	buttonOk_Clicked(event);
    	    		return true;
    	       }

	    if (event.target == buttonAddLp && event.id == Event.ACTION_EVENT) {
    		    buttonAddLp_Clicked(event);
    	    	return true;
    	    }   

    	    // process 'button' key press
    	    if (event.target == buttonAddLp && event.id == Event.KEY_PRESS) 
	        	   if (event.key == Event.ENTER) {
    		    	buttonAddLp_Clicked(event);
    	    		return true;
    	       }

	    if (event.target == buttonModifyLp && event.id == Event.ACTION_EVENT) {
    		    buttonModifyLp_Clicked(event);
    	    	return true;
    	    }   

    	    // process 'button' key press
    	    if (event.target == buttonModifyLp && event.id == Event.KEY_PRESS) 
	        	   if (event.key == Event.ENTER) {
    		    	buttonModifyLp_Clicked(event);
    	    		return true;
    	       }

	    if (event.target == buttonDeleteLp && event.id == Event.ACTION_EVENT) {
    		    buttonDeleteLp_Clicked(event);
    	    	return true;
    	    }   

    	    // process 'button' key press
    	    if (event.target == buttonDeleteLp && event.id == Event.KEY_PRESS) 
	        	   if (event.key == Event.ENTER) {
    		    	buttonDeleteLp_Clicked(event);
    	    		return true;
    	       }

	    if (event.target == buttonClients && event.id == Event.ACTION_EVENT) {
    		    buttonClients_Clicked(event);
    	    	return true;
    	    }   

    	    // process 'button' key press
    	    if (event.target == buttonClients && event.id == Event.KEY_PRESS) 
	        	   if (event.key == Event.ENTER) {
    		    	buttonClients_Clicked(event);
    	    		return true;
    	       }
	    // A mouse-down anywhere in the list loads whatever row the list reports as selected at
	    // that moment into the edit fields.
	    if (event.target == mListPrinters && event.id == Event.MOUSE_DOWN) {
    		    mListPrinters_MouseDown(event);
    	    	return true;
    	    }   

    	    // The help button opens the same page on a click, on Enter or on Space.
    	    if ( event.target == iButtonHelp && event.id == Event.ACTION_EVENT ){
	    		firewall.upperApplet.showHelp("services/lp-am.html");
    	    	return true;
    	    }
	
				// process 'button' key press
    	    if (event.target == iButtonHelp && event.id == Event.KEY_PRESS ) 
	        	   if (event.key == Event.ENTER || event.key == ' ') {
    		    	firewall.upperApplet.showHelp("services/lp-am.html");
    	    		return true;
    	       }
			 	
        return super.handleEvent(event);
    }

    /**
 *  buttonClients_Clicked
 *
 *	Handles click events on the Clients button.
	run dialog for optional client restrictions
 */

void buttonClients_Clicked(Event event) {
	
	System.out.println("BUTTON CLIENTS 1:");
	// Passes this dialog as the client and WorkingSrv as the service being edited. dialogLpClients
	// is assigned before show, so a dialogClosed callback made while the modal dialog is open can
	// already read its list.
	dialogLpClients = new DialogLPClients((Frame)getParent(),"Optional restrictions for Lp clients", true,this,firewall,WorkingSrv);
	System.out.println("BUTTON CLIENTS 2");
	dialogLpClients.show();
	System.out.println("BUTTON CLIENTS 3");
	// Set only after the modal show returns, so OK and Cancel know that a clients list exists and
	// must be checked against the printers.
	ClientsClicked = true;
	System.out.println("BUTTON CLIENTS 4");
	
}
	
    /**
 *  buttonDestinations_Clicked
 *
 *	Handles click events on the Destinations button.
	Runs modal dialog for specification of destination restrictions
 */

void buttonDestinations_Clicked(Event event) {
	
	(new DialogDestinations((Frame)getParent(),"Lp Destinations", true,client,firewall,true, "lp-gw")).show();
}

    
    /**
 *  buttonDeleteLp_Clicked
 *
 *	Handles click events on the Delete button.
	Gets index of highlighted element in the Multilist,
	then deletes corresponding entry from LPPrinterList.
	clears fields for overwrite protection
*/
	
	void buttonDeleteLp_Clicked(Event event) {

	      // Looks up the entry by the client-queue text of the selected row, deletes it from
	      // LPPrinterList, then rebuilds the table. This relies on the first column identifying
	      // the entry, which queueDupCheck keeps unique for rows added through this dialog.
	      int  mListIndex = -1;	
	      int mRow = mListPrinters.getSelectedRow();     
	      String clientq = "";
		   String clientq_cell = mListPrinters.getCellText(mRow, 0);
		   mListIndex = LPPrinterList.getIndexOf(clientq_cell);
		   LPPrinterList.delLPPrinter(mListIndex);
		   // The rebuild also disables Modify and Delete, because the deleted row was the
		   // selection.
		   updateLPPrinterList();
		   
		   // Clearing the fields keeps an immediate Add or Modify from reusing the deleted values.
		   tFieldClientQ.setText("");
		   tFieldPrintServer.setText("");
		   tFieldServerQ.setText("");
			     
	}
	
    /**
 *  buttonModifyLp_Clicked
 *
 *	Handles click events on the Modify button.
	Collects data from fields on dialog.
	If multiple clientqueues are present, separates them and assigns rest of data to each one.
	Replaces elements in LPPrinterList.
	Calls updateLPPrinterList() to sync up with multilist.
*/
	
	void buttonModifyLp_Clicked(Event event){
		
		// An empty client queue is refused. An empty print server defaults to "*", and an empty
		// server queue defaults to the client queue text, or to each queue's own name when several
		// are given. These defaults are written back into the fields, so they also show on screen.
		if (tFieldClientQ.getText().equals("")) {
		    new ErrorDialog((Frame)getParent(), GauntletGUIErrors.ERR_BLANKQUEUENAME);
		    return;
		}
			   
		// ClientQ keeps the raw text, commas included. Later it is used to tell whether the server
		// queue was defaulted from it.
		String ClientQ = tFieldClientQ.getText();
		
		if (tFieldPrintServer.getText().equals(""))
			tFieldPrintServer.setText("*");
				
		if (tFieldServerQ.getText().equals(""))
			tFieldServerQ.setText(ClientQ);						
	
	
			String inStr = tFieldClientQ.getText();
			String tmpStr;
			int mListIndex = -1;
			int commaIndex = inStr.indexOf(",");
			
			// if more than one queue present in textbox, separate the queues
			
			if (commaIndex != -1)  {
				tmpStr = "";
				tmpStr = inStr.substring(0, commaIndex);

				StringTokenizer tokTheRest = new StringTokenizer(inStr,",");
				// True when the server queue equals the whole client text, whether it was
				// defaulted or typed that way. Each queue then gets its own name as server queue
				// instead of the combined text.
				boolean srvQDefault = tFieldServerQ.getText().equals(ClientQ);
				tmpStr = tokTheRest.nextToken().trim();
				
				if (srvQDefault) tFieldServerQ.setText(tmpStr);
				// The first queue is checked for duplicates only if it differs from the selected
				// row's current name, so keeping the same name is not reported as a duplicate.
				// queueDupCheck shows its own error dialog.
				boolean dup = !tmpStr.equals(mListPrinters.getCellText(mListPrinters.getSelectedRow(), 0)) && queueDupCheck(tmpStr);
				if (dup == false){				 
				 
					String d = "";     
					int i = mListPrinters.getSelectedRow();     
					String  m = mListPrinters.getCellText(i, 0);
					// The index comes from the selected row's old client queue, so the entry is
					// replaced where it stands in the list.
					mListIndex = LPPrinterList.getIndexOf(m);
					LPPrinter modPrinter = new LPPrinter(tmpStr,tFieldPrintServer.getText(),tFieldServerQ.getText());
					LPPrinterList.replaceLPPrinter(mListIndex, modPrinter); 
					updateLPPrinterList();
				}
			   
				// Remaining queues are appended as new entries. A duplicate shows one error and is
				// skipped, while the others are still added. StringTokenizer drops empty pieces,
				// so "a,,b" yields only "a" and "b".
				while (tokTheRest.hasMoreTokens()) {
					tmpStr = tokTheRest.nextToken().trim();	
					
					if (srvQDefault) tFieldServerQ.setText(tmpStr);
					dup = queueDupCheck(tmpStr);
					if (dup == false){
							LPPrinter newPrinter = new LPPrinter(tmpStr,tFieldPrintServer.getText(),tFieldServerQ.getText());		
							LPPrinterList.addLPPrinter(newPrinter);
							updateLPPrinterList();
					}
				}
			}
			else {
				// Single-queue modify: a changed name is checked for duplicates, and on a
				// duplicate the method returns, leaving the edited and defaulted field text in
				// place.
				String m, i;
				
				i = tFieldClientQ.getText();
				
				if (!i.equals(mListPrinters.getCellText(mListPrinters.getSelectedRow(), 0))){
				
					boolean dup = queueDupCheck(i);
					if (dup == true) return;
				}
				
				String d = "";     
				int j = mListPrinters.getSelectedRow();     
				m = mListPrinters.getCellText(j, 0);
				mListIndex = LPPrinterList.getIndexOf(m);
				LPPrinter modPrinter = new LPPrinter(i,tFieldPrintServer.getText(),tFieldServerQ.getText());
				LPPrinterList.replaceLPPrinter(mListIndex, modPrinter); 
				updateLPPrinterList(); 
			} 
			
	}
	

	/**
	*  buttonAddLp_Clicked
  *
  *	Handles click events on the Add button.
	Collects data from fields on dialog.
	If multiple clientqueues are present, separates them and assigns rest of data to each one.
	Adds elements to list.
	Calls updateLPPrinterList() to sync up with multilist.
*/
	
	void buttonAddLp_Clicked(Event event){
		
		// Same validation and defaults as Modify, but every queue is appended as a new entry
		// rather than replacing the selection.
		if (tFieldClientQ.getText().equals("")) {
		    new ErrorDialog((Frame)getParent(), GauntletGUIErrors.ERR_BLANKQUEUENAME);
		    return;
		}
			   
		String ClientQ = tFieldClientQ.getText();
		
		if (tFieldPrintServer.getText().equals(""))
			tFieldPrintServer.setText("*");
				
		if (tFieldServerQ.getText().equals(""))
			tFieldServerQ.setText(ClientQ);						
	
	
			String inStr = tFieldClientQ.getText();
			String tmpStr;
			int mListIndex = -1;
			// Add separates queues with spaces, while Modify uses commas. Example: "q1 q2" adds
			// two entries, but "q1,q2" without a space is added as a single queue named "q1,q2".
			int commaIndex = inStr.indexOf(" ");
			
			// if more than one queue present in textbox, separate the queues
			
			if (commaIndex != -1)  {
				tmpStr = "";
				tmpStr = inStr.substring(0, commaIndex);

				StringTokenizer tokTheRest = new StringTokenizer(inStr," ");
				boolean srvQDefault = tFieldServerQ.getText().equals(ClientQ);
				// Unlike Modify, the first token is handled in the loop like the others. Runs of
				// spaces yield no empty tokens.
				while (tokTheRest.hasMoreTokens()) {
					tmpStr = tokTheRest.nextToken().trim();	
					
					if (srvQDefault) tFieldServerQ.setText(tmpStr);
					boolean dup = queueDupCheck(tmpStr);
					if (dup == false){
							LPPrinter newPrinter = new LPPrinter(tmpStr,tFieldPrintServer.getText(),tFieldServerQ.getText());		
							LPPrinterList.addLPPrinter(newPrinter);
							updateLPPrinterList();
					}
				}
			}
			else {
				String i;
				
				i = tFieldClientQ.getText();
				
				// A duplicate name is rejected after queueDupCheck has shown its error, and
				// nothing is added.
				boolean dup = queueDupCheck(i);
				if (dup == true) return;
				
				LPPrinter newPrinter = new LPPrinter(i,tFieldPrintServer.getText(),tFieldServerQ.getText());
				LPPrinterList.addLPPrinter(newPrinter);
				updateLPPrinterList(); 
			} 
			
	}	
	

	
    /**
 *  buttonOk_Clicked
 *
 *	Handles click events on the OK button (saves service),
	hides dialog, disposes and tells the client	
 */

    public void buttonOk_Clicked(Event event){
		// check for service with same confignamename
		if( AddClicked || !tFieldConfigName.getText().equals(OrigSrv.nameCustom) ) {
	   	// Runs only when adding, copying or renaming. Example: editing "lp1" without changing its
	   	// name skips the lookup. A returned service whose nameCustom is anything other than
	   	// "noServiceName" means the name is taken.
	   	Service fwdup = firewall.masterServices.getService( tFieldConfigName.getText() );
	   	System.out.println("Out of bounds exception is normal here");

	   	if( !( fwdup.nameCustom.equals( "noServiceName" ) ) ) {
			new ErrorDialog((Frame)getParent(), GauntletGUIErrors.ERR_DUPLSERVICE);
			return;			
		}
		}	
		// if OK clicked, save data, call server verify
		if (tFieldConfigName.getText().equals("")) {
			// The blank-name check comes after the duplicate lookup, so an empty name is looked up
			// first and then rejected here.
			new ErrorDialog((Frame)getParent(), GauntletGUIErrors.ERR_BLANKCONFIGNAME);
			return;
			}	
			    // Saving happens after hide but before dispose, while the table and fields still
			    // hold the edited values that saveParams reads.
			    hide();
        		saveServiceFields();
        		 // Server queues are checked against the clients list only if the Clients dialog
        		 // was opened. The static flag is then cleared so that later dialogs do not
        		 // inherit it.
        		 if (ClientsClicked){
      			 	serverVerify(); 
      			 	dialogLpClients = null; ClientsClicked = false;
				}		
	    	// okClicked must be set before the client is notified so that the callback sees the
	    	// outcome; dispose comes last.
	    	okClicked = true;
    	    client.dialogClosed(this);
	   	    dispose();
    }

	
    /**
 *  buttonCancel_Clicked
 *
 *	Handles click events on the Cancel button and
	tells the client the dialog is closing.
	Makes sure serververify is done if a clients dialog has been saved and client list needs to be proofed
 */
	
	public void buttonCancel_Clicked(Event event) {
        // Nothing is written to the master services. If the Clients dialog was used, the
        // server-queue check still runs and the static flag is cleared.
        hide();
		if (ClientsClicked){
      		 serverVerify();
      	    dialogLpClients = null; ClientsClicked = false;
      	    }

		okClicked = false;
        client.dialogClosed(this);    
        dispose();
	}

	
    /**
     * Called only from mListPrinters_MouseDown, which is the only path that turns on Modify and
     * Delete.
     */
    void enableDialogButtons() {
	buttonModifyLp.enable();
	buttonDeleteLp.enable();

    }

    /**
     * Called after every table rebuild and by the add and edit constructors, because any rebuild
     * drops the selection that Modify and Delete depend on.
     */
    void disableDialogButtons() {
	buttonModifyLp.disable();
	buttonDeleteLp.disable();
    }

    /**
 *  mListPrinters_MouseDown
 *
 *	Handles selection of items in multilist.	Collects data from the columns of the selected row
	and places it into the assigned editfields.
	Enables modify and delete buttons
 */
	
	void mListPrinters_MouseDown(Event event) {
	    // Copies the three columns of the selected row into the edit fields, so Modify starts from
	    // the current values and Delete has a target.
	    int mRow = mListPrinters.getSelectedRow();     
	    String LPClientQueue =mListPrinters.getCellText(mRow, 0);
	    String LPServer =mListPrinters.getCellText(mRow, 1);
	    String LPServerQ =mListPrinters.getCellText(mRow, 2);
	    tFieldClientQ.setText(LPClientQueue);
	    tFieldPrintServer.setText(LPServer);
	    tFieldServerQ.setText(LPServerQ);
		 enableDialogButtons();
	}	
	
	/**
 *  initmListPrinters
 *
 *	Takes data from text fields and initializes display on multilist.
 */

	void initmListPrinters(int i) {
	    // Writes row i from the current field text. initParams calls it right after setting the
	    // fields from one printer parameter. Each call also disables Modify and Delete.
	    mListPrinters.addTextCell(i, 0, tFieldClientQ.getText());
	    mListPrinters.addTextCell(i, 1, tFieldPrintServer.getText());
	    mListPrinters.addTextCell(i, 2, tFieldServerQ.getText());
	    mListPrinters.redraw();
		 disableDialogButtons();
	}	

	/**
     	 *  updateLPPrinterList
 *
 *	Updates Multilist from LPPrinterList .
 */

	private void updateLPPrinterList() {
	    // Clears the table and refills it in list order, so after this row i shows list element i.
	    mListPrinters.clear();
		 int i = 0;
	    for (Enumeration e = LPPrinterList.list.elements(); e.hasMoreElements(); )
	    {
	   	 LPPrinter lpPrinter = (LPPrinter) e.nextElement();
	    	 mListPrinters.addTextCell(i, 0, lpPrinter.clientQueue);
	    	 mListPrinters.addTextCell(i, 1, lpPrinter.printServer);
	    	 mListPrinters.addTextCell(i, 2, lpPrinter.serverQueue);
             i++;
	    }
	    mListPrinters.redraw();
		 disableDialogButtons();
	}

/**
     	 *  initServiceFields
 *
 *	Initializes fields on the dialog based on srv, which
	is used to set WorkingSrv.
 */
	private void initServiceFields(Service srv) {
		
		// Vector.clone copies the list of references, so adding or removing parameters on
		// WorkingSrv leaves srv's own list unchanged. The Parameter objects themselves are still
		// shared.
		WorkingSrv.parameters.list = (Vector) srv.parameters.list.clone();
		
		// Shows WorkingSrv's name, which the mode constructor built, rather than srv's name
		// directly.
		tFieldConfigName.setText(WorkingSrv.nameCustom);
		initParams();		
		
	}
	
    /**
     	 *  initParams
 *
 *	Parses the parameters of WorkingSrv into the listbox and the editfields.
	Invokes initmListPrinters to fill the list.
 */
	private void initParams() {
		// Fills the description field from the parameter named "description".
		tFieldConfigdesc.setText(WorkingSrv.parameters.getValue("description") );		
								 					
		int i= 0;	    
		mListPrinters.clear();
		
		// Each "printer" value is split on whitespace. Because countTokens counts the tokens still
		// remaining, the three checks cascade: "lp0 host1 rq0" sets client queue, print server and
		// server queue in turn. With two tokens, "lp0 host1", the first check fails, the print
		// server becomes "lp0", the server queue becomes "host1", and the client queue keeps its
		// previous text. With four or more tokens, no field changes.
		for (Enumeration e = WorkingSrv.parameters.list.elements(); e.hasMoreElements();) {
			Parameter param = (Parameter) e.nextElement();
			
			if (param.name.equals("printer")){			 		   
				// An empty printer value clears all three fields, and a row of blanks is still
				// added to the list and table.
				if (param.value.equals("")) {
					tFieldClientQ.setText("");
	    				tFieldPrintServer.setText("");
	    				tFieldServerQ.setText("");
				}			
				else {
					StringTokenizer tokTheRest = new StringTokenizer(param.value);
				
		 			if (tokTheRest.countTokens() == 3 ){
						String printstr = tokTheRest.nextToken();
	    					tFieldClientQ.setText(printstr);
	    				}
	    				if (tokTheRest.countTokens() == 2 ){
						String printstr = tokTheRest.nextToken();
	    					tFieldPrintServer.setText(printstr);
	    				}
	    				if (tokTheRest.countTokens() == 1 ){
						String printstr = tokTheRest.nextToken();
	    					tFieldServerQ.setText(printstr);
					}
				}
				// Each printer parameter becomes one entry in LPPrinterList and one table row,
				// taken from whatever the fields hold after parsing.
				LPPrinter srvPrinter = new LPPrinter(tFieldClientQ.getText(),tFieldPrintServer.getText(),tFieldServerQ.getText());
	    			LPPrinterList.addLPPrinter(srvPrinter);
				initmListPrinters(i);
				i++;
			}
			
	    	}
	}

    /**
     	 *  saveServiceFields
 *
 *	Saves WorkingSrv to masterServices.	
 */
	private void saveServiceFields() {
		// Three outcomes: add or copy appends WorkingSrv; an edit keeping the same name replaces
		// the entry in place; an edit under a new name deletes the old entry and adds the new one.
		String currName = tFieldConfigName.getText();
	
		// The service type name is fixed; only the custom name comes from the field.
		WorkingSrv.nameTIS    = "lp-gw";
		WorkingSrv.nameCustom = currName;
		
	      	if (AddClicked == true) {
			saveParams();
	    		firewall.masterServices.addService(WorkingSrv);
			return;
		}
	    	// copy to master services
		saveParams();
		// The edit branch compares the name field with OrigSrv's name to choose between replacing
		// and renaming.
		if (currName.equals(OrigSrv.nameCustom)) {
			// replace the service
			firewall.masterServices.replaceService(currName,WorkingSrv);
			return;
		}
		// delete old service and add new
		firewall.masterServices.delService( OrigSrv.nameCustom );
		// For a rename, the old entry is deleted before the new one is added.
		firewall.masterServices.addService( WorkingSrv );
	}	

    /**
     	 *  saveParams
 *
 *	Saves params to WorkingSrv.
 */
	private void saveParams() {
		// Rebuilds WorkingSrv's description and printer parameters from the dialog. Other
		// parameters are left in the list.
		String tmpStr, paramVal;

			// save description
			if( WorkingSrv.parameters.getIndexOf( "description" ) != -1 )
				// delete existing description 	
				WorkingSrv.parameters.delParam( "description" );

				//delete entries
			for (int i = WorkingSrv.parameters.list.size() - 1 ; i > -1; i--){
				if (((Parameter) (WorkingSrv.parameters.list.elementAt(i))).name.equals("printer"))  
					   WorkingSrv.parameters.list.removeElementAt(i);
			}
				// An empty description leaves no description parameter, since the old one was
				// removed above.
				tmpStr = tFieldConfigdesc.getText();
			if( ! (tmpStr.equals("")) )
				WorkingSrv.parameters.addParam( new Parameter("description", tmpStr) );

//save printers
			for (int i= 0;i < mListPrinters.getNumberOfRows();i++){
				// Rows with a blank client queue, such as one loaded from an empty printer value,
				// are not saved.
				if (!(mListPrinters.getCellText(i, 0).trim().length() == 0)){
					// Joins the three columns with single spaces, the format initParams splits on
					// whitespace. Example: row lp0 | * | lp0 becomes "lp0 * lp0".
					paramVal =( mListPrinters.getCellText(i, 0) + " " + mListPrinters.getCellText(i, 1) + 
					" " + mListPrinters.getCellText(i, 2) );

					WorkingSrv.parameters.addParam( new Parameter("printer", paramVal) );
				    }  
		      }

    }

 /**
  * Compares the name with each entry's client queue using exact, case-sensitive equals. On the
  * first match it shows ERR_DUPQUEUENAME itself and returns true, so callers only need to stop or
  * skip.
  */
 private boolean queueDupCheck(String tmpStr ){
	 int size = LPPrinterList.list.size();
			
		    for (int i = 0; i < size; i++)
		    {
		   	  LPPrinter dupPrinter = LPPrinterList.getLPPrinter(i);	
		   	  
		   	  if (dupPrinter.clientQueue.equals(tmpStr))
		   	  	{	   
		   	  		new ErrorDialog((Frame)getParent(), GauntletGUIErrors.ERR_DUPQUEUENAME);
						return true;
					}	   	  		  
		     }	
		    return false;
   } 
  
	  /**
	   * For each entry in the clients dialog's list, searches the printers for a matching server
	   * queue and shows ERR_MISSINGSERVER once per entry without a match. Example: client server
	   * queues "rq1" and "rq9" against printer server queues "rq1" and "rq2" give one error, for
	   * "rq9". It reads dialogLpClients, which is assigned only by buttonClients_Clicked.
	   */
	  private void serverVerify() {
	// compare what's on servers box to lpclients		
		
		int size2= dialogLpClients.lpClientList.list.size();
		
		for (int y = 0; y < size2; y++)
	   {
  
           LPClient dialogClient = dialogLpClients.lpClientList.getLPClient(y);
		   int found = 0;
		   int size= LPPrinterList.list.size();
		   
		   for (int i = 0; i < size; i++)  
		   	{
		       LPPrinter thePrinter = LPPrinterList.getLPPrinter(i);	
		       if (dialogClient.srvrqueue.equals(thePrinter.serverQueue)){
			   	    found = 1;  break;
				}	   	  
		   	 }
		   	 
		   if (found ==0){   
		   	  	new ErrorDialog((Frame)getParent(), GauntletGUIErrors.ERR_MISSINGSERVER);
					}	   	  		  
		    }
}  

    Button buttonDestinations;
    Button buttonCancel;
    Button buttonOk;
    /**
     * Three columns: client queue, print server and server queue. Its rows mirror LPPrinterList
     * after each rebuild.
     */
    MultiList mListPrinters;
    Button buttonAddLp;
    Button buttonModifyLp;
    Button buttonDeleteLp;
    Label3D label3D4;
    Button buttonClients;
    ImageButton iButtonHelp;
    HorizontalLine hLineLp;
    BorderPanel panelSettings2Lp;
    Label3D l3DConfigname;
    /**
     * Disabled in edit mode when the service is named "lp-gw".
     */
    TextField tFieldConfigName;
    Label3D l3DConfigDesc;
    TextField tFieldConfigdesc;
    Label labelSpacer4Lp;
    HorizontalLine horizontalLine1;
    BorderPanel panelSettings3Lp;
    /**
     * May hold several queue names: commas separate them for Modify, spaces for Add.
     */
    TextField tFieldClientQ;
    Label3D label3D1;
    TextField tFieldPrintServer;
    Label3D label3D2;
    TextField tFieldServerQ;
    Label3D label3D3;
    Label labelSpacer5Lp;
    Label labelSpacer6Lp;
}
