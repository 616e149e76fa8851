/*
 * An AWT dialog for adding or editing one LDAP gateway entry (TIS name "ldap-gw") in the
 * firewall's master service list. The constructors build the form, then pick a mode: add from the
 * master "ldap-gw" template, edit an existing service with its name locked, or add a new entry
 * prefilled from a given service. Loading copies the source's parameter list into workingService
 * and spreads the values over the text fields. OK validates the input, writes the fields back as
 * parameters, and adds or replaces the entry in firewall.masterServices. Both OK and Cancel set
 * the two result flags before notifying the client through dialogClosed and disposing.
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
import java.util.StringTokenizer;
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

public class DialogLDAP extends Dialog {

    /**
     * Receives dialogClosed(this) after OK and after Cancel. Closing the window through its title
     * bar does not call it.
     */
    DialogClient client;

    /**
     * The copy being edited. Its parameter Vector is a clone of the source's list, so deleting or
     * adding entries here leaves the source's list as it was until saveServiceFields stores this
     * object.
     */
    Service workingService;
    /**
     * Null in add mode. Otherwise it is the service passed in, and its nameCustom decides between
     * replace and delete-plus-add when saving.
     */
    Service oldService;

    Firewall firewall;

    /**
     * Static, so every instance shares one flag. Each constructor taking a DialogClient overwrites
     * it, and buttonOk_Clicked and saveServiceFields read whatever value was set last.
     */
    static public boolean AddClicked;

    /**
     * Base constructor that only builds the widgets. The dialog itself uses absolute positions,
     * while the form rows sit in a GridBagLayout panel. addNotify creates the peer first so that
     * insets() returns the real border sizes used in every reshape below.
     */
    public DialogLDAP(Frame parent, boolean modal) {

        super(parent, modal);

        setLayout(null);
        addNotify();
        // The client area is 600 by 405 pixels, and the border insets are added on top of that.
        resize(insets().left + insets().right + 600, insets().top + insets().bottom + 405);
        setFont(new Font("Dialog", Font.PLAIN, 10));
        setBackground(new Color(16768685));
        panelInfoLDAP = new Panel();
        GridBagLayout gbLayout = new GridBagLayout();
        panelInfoLDAP.setLayout(gbLayout);
        // The panel's children get reshape calls, but GridBagLayout sets their bounds when it lays
        // out, so their constraints decide the final placement.
        panelInfoLDAP.reshape(insets().left + 21, insets().top + 12, 564, 320);
        this.add(panelInfoLDAP);

        lButtonName = new LabelButton();
        lButtonName.reshape(0, 7, 49, 23);
        lButtonName.setForeground(new Color(16512));
        // Each row is a label with the default gridwidth, followed by a component with gridwidth
        // REMAINDER that ends the row. Anchor WEST with fill NONE keeps widgets at their preferred
        // size, flush left.
        GridBagConstraints gbConstraints1 = new GridBagConstraints();
        gbConstraints1.weightx = 1.0D;
        gbConstraints1.weighty = 1.0D;
        gbConstraints1.anchor = GridBagConstraints.WEST;
        gbConstraints1.fill = GridBagConstraints.NONE;
        gbConstraints1.insets = new Insets(0, 0, 0, 0);
        gbLayout.setConstraints(lButtonName, gbConstraints1);
        panelInfoLDAP.add(lButtonName);
        lButtonName.setText("Name ");
        lButtonName.setBevelStyle(3);
        lButtonName.setAlignStyle(0);
        lButtonName.setBorderIndent(1);
        lButtonName.setTextColor(new Color(16512));

        // The column count sets the field's preferred width, because fill NONE never stretches it.
        tFieldPlugname = new TextField(25);
        tFieldPlugname.reshape(103, 8, 20, 21);
        tFieldPlugname.setBackground(new Color(16777215));
        GridBagConstraints gbConstraints2 = new GridBagConstraints();
        gbConstraints2.gridwidth = GridBagConstraints.REMAINDER;
        gbConstraints2.weightx = 1.0D;
        gbConstraints2.weighty = 1.0D;
        gbConstraints2.anchor = GridBagConstraints.WEST;
        gbConstraints2.fill = GridBagConstraints.NONE;
        gbConstraints2.insets = new Insets(0, 0, 0, 0);
        gbLayout.setConstraints(tFieldPlugname, gbConstraints2);
        panelInfoLDAP.add(tFieldPlugname);

        lButtonDesc = new LabelButton();
        lButtonDesc.reshape(0, 40, 71, 23);
        GridBagConstraints gbConstraints3 = new GridBagConstraints();
        gbConstraints3.weightx = 1.0D;
        gbConstraints3.weighty = 1.0D;
        gbConstraints3.anchor = GridBagConstraints.WEST;
        gbConstraints3.fill = GridBagConstraints.NONE;
        gbConstraints3.insets = new Insets(0, 0, 0, 0);
        gbLayout.setConstraints(lButtonDesc, gbConstraints3);
        panelInfoLDAP.add(lButtonDesc);
        lButtonDesc.setText("Description");
        lButtonDesc.setBevelStyle(3);
        lButtonDesc.setAlignStyle(0);
        lButtonDesc.setBorderIndent(1);
        lButtonDesc.setTextColor(new Color(16512));

        tFieldDescription = new TextField(65);
        tFieldDescription.reshape(103, 41, 20, 21);
        tFieldDescription.setBackground(new Color(16777215));
        GridBagConstraints gbConstraints4 = new GridBagConstraints();
        gbConstraints4.gridwidth = GridBagConstraints.REMAINDER;
        gbConstraints4.weightx = 1.0D;
        gbConstraints4.weighty = 1.0D;
        gbConstraints4.anchor = GridBagConstraints.WEST;
        gbConstraints4.fill = GridBagConstraints.NONE;
        gbConstraints4.insets = new Insets(0, 0, 0, 0);
        gbLayout.setConstraints(tFieldDescription, gbConstraints4);
        panelInfoLDAP.add(tFieldDescription);

        hLinePlug2 = new HorizontalLine();
        hLinePlug2.reshape(0, 73, 563, 2);
        hLinePlug2.setForeground(new Color(7708121));
        GridBagConstraints gbConstraints5 = new GridBagConstraints();
        gbConstraints5.gridwidth = GridBagConstraints.REMAINDER;
        gbConstraints5.weightx = 1.0D;
        gbConstraints5.weighty = 1.0D;
        gbConstraints5.fill = GridBagConstraints.HORIZONTAL;
        gbConstraints5.insets = new Insets(0, 0, 0, 0);
        gbLayout.setConstraints(hLinePlug2, gbConstraints5);
        panelInfoLDAP.add(hLinePlug2);
        hLinePlug2.setFillColor(new Color(7708121));

        lButtonPort = new LabelButton();
        lButtonPort.reshape(0, 85, 37, 23);
        GridBagConstraints gbConstraints6 = new GridBagConstraints();
        gbConstraints6.weightx = 1.0D;
        gbConstraints6.weighty = 1.0D;
        gbConstraints6.anchor = GridBagConstraints.WEST;
        gbConstraints6.fill = GridBagConstraints.NONE;
        gbConstraints6.insets = new Insets(0, 0, 0, 0);
        gbLayout.setConstraints(lButtonPort, gbConstraints6);
        panelInfoLDAP.add(lButtonPort);
        lButtonPort.setText("Port");
        lButtonPort.setBevelStyle(3);
        lButtonPort.setAlignStyle(0);
        lButtonPort.setBorderIndent(1);
        lButtonPort.setTextColor(new Color(16512));

        // Not REMAINDER, so the reserved-port checkbox shares this row as a third cell.
        tFieldPort = new TextField(7);
        tFieldPort.reshape(103, 86, 20, 21);
        tFieldPort.setBackground(new Color(16777215));
        GridBagConstraints gbConstraints7 = new GridBagConstraints();
        gbConstraints7.weightx = 1.0D;
        gbConstraints7.weighty = 1.0D;
        gbConstraints7.anchor = GridBagConstraints.WEST;
        gbConstraints7.fill = GridBagConstraints.NONE;
        gbConstraints7.insets = new Insets(0, 0, 0, 0);
        gbLayout.setConstraints(tFieldPort, gbConstraints7);
        panelInfoLDAP.add(tFieldPort);

        ckboxReservedPort = new Checkbox("Use a reserved Port");
        ckboxReservedPort.reshape(135, 86, 124, 21);
        ckboxReservedPort.setForeground(new Color(16512));
        GridBagConstraints gbConstraints8 = new GridBagConstraints();
        gbConstraints8.gridwidth = GridBagConstraints.REMAINDER;
        // GridBag gives each column the largest weightx of its cells. This 25 lets the checkbox
        // column take most of the spare width, which keeps the label and field columns near their
        // preferred widths.
        gbConstraints8.weightx = 25D;
        gbConstraints8.weighty = 1.0D;
        gbConstraints8.anchor = GridBagConstraints.WEST;
        gbConstraints8.fill = GridBagConstraints.NONE;
        gbConstraints8.insets = new Insets(0, 0, 0, 0);
        gbLayout.setConstraints(ckboxReservedPort, gbConstraints8);
        panelInfoLDAP.add(ckboxReservedPort);

        lButtonSource = new LabelButton();
        lButtonSource.reshape(0, 118, 93, 23);
        GridBagConstraints gbConstraints9 = new GridBagConstraints();
        gbConstraints9.weightx = 1.0D;
        gbConstraints9.weighty = 1.0D;
        gbConstraints9.anchor = GridBagConstraints.WEST;
        gbConstraints9.fill = GridBagConstraints.NONE;
        gbConstraints9.insets = new Insets(0, 0, 0, 0);
        gbLayout.setConstraints(lButtonSource, gbConstraints9);
        panelInfoLDAP.add(lButtonSource);
        lButtonSource.setText("Source Address");
        lButtonSource.setBevelStyle(3);
        lButtonSource.setAlignStyle(0);
        lButtonSource.setBorderIndent(1);
        lButtonSource.setTextColor(new Color(16512));

        tFieldSource = new TextField(20);
        tFieldSource.reshape(103, 119, 20, 21);
        tFieldSource.setBackground(new Color(16777215));
        GridBagConstraints gbConstraints10 = new GridBagConstraints();
        gbConstraints10.gridwidth = GridBagConstraints.REMAINDER;
        gbConstraints10.weightx = 1.0D;
        gbConstraints10.weighty = 1.0D;
        gbConstraints10.anchor = GridBagConstraints.WEST;
        gbConstraints10.fill = GridBagConstraints.NONE;
        gbConstraints10.insets = new Insets(0, 0, 0, 0);
        gbLayout.setConstraints(tFieldSource, gbConstraints10);
        panelInfoLDAP.add(tFieldSource);

        lButtonRemotehost = new LabelButton();
        lButtonRemotehost.reshape(0, 151, 80, 23);
        GridBagConstraints gbConstraints11 = new GridBagConstraints();
        gbConstraints11.weightx = 1.0D;
        gbConstraints11.weighty = 1.0D;
        gbConstraints11.anchor = GridBagConstraints.WEST;
        gbConstraints11.fill = GridBagConstraints.NONE;
        gbConstraints11.insets = new Insets(0, 0, 0, 0);
        gbLayout.setConstraints(lButtonRemotehost, gbConstraints11);
        panelInfoLDAP.add(lButtonRemotehost);
        lButtonRemotehost.setText("Remote Host");
        lButtonRemotehost.setBevelStyle(3);
        lButtonRemotehost.setAlignStyle(0);
        lButtonRemotehost.setBorderIndent(1);
        lButtonRemotehost.setTextColor(new Color(16512));

        tFieldRemotehost = new TextField(20);
        tFieldRemotehost.reshape(103, 152, 20, 21);
        tFieldRemotehost.setBackground(new Color(16777215));
        GridBagConstraints gbConstraints12 = new GridBagConstraints();
        gbConstraints12.gridwidth = GridBagConstraints.REMAINDER;
        gbConstraints12.weightx = 1.0D;
        gbConstraints12.weighty = 1.0D;
        gbConstraints12.anchor = GridBagConstraints.WEST;
        gbConstraints12.fill = GridBagConstraints.NONE;
        gbConstraints12.insets = new Insets(0, 0, 0, 0);
        gbLayout.setConstraints(tFieldRemotehost, gbConstraints12);
        panelInfoLDAP.add(tFieldRemotehost);

        lButtonRemoteport = new LabelButton();
        lButtonRemoteport.reshape(0, 184, 77, 23);
        GridBagConstraints gbConstraints13 = new GridBagConstraints();
        gbConstraints13.weightx = 1.0D;
        gbConstraints13.weighty = 1.0D;
        gbConstraints13.anchor = GridBagConstraints.WEST;
        gbConstraints13.fill = GridBagConstraints.NONE;
        gbConstraints13.insets = new Insets(0, 0, 0, 0);
        gbLayout.setConstraints(lButtonRemoteport, gbConstraints13);
        panelInfoLDAP.add(lButtonRemoteport);
        lButtonRemoteport.setText("Remote Port");
        lButtonRemoteport.setBevelStyle(3);
        lButtonRemoteport.setAlignStyle(0);
        lButtonRemoteport.setBorderIndent(1);
        lButtonRemoteport.setTextColor(new Color(16512));

        tFieldRemoteport = new TextField();
        tFieldRemoteport.reshape(103, 185, 20, 21);
        tFieldRemoteport.setBackground(new Color(16777215));
        GridBagConstraints gbConstraints14 = new GridBagConstraints();
        gbConstraints14.gridwidth = GridBagConstraints.REMAINDER;
        gbConstraints14.weightx = 1.0D;
        gbConstraints14.weighty = 1.0D;
        gbConstraints14.anchor = GridBagConstraints.WEST;
        gbConstraints14.fill = GridBagConstraints.NONE;
        gbConstraints14.insets = new Insets(0, 0, 0, 0);
        gbLayout.setConstraints(tFieldRemoteport, gbConstraints14);
        panelInfoLDAP.add(tFieldRemoteport);

        // hidden option for forcing the source address
        labelEmptyInfoLDAP_2 = new Label("");
        // An empty label fills the first cell so the hidden checkbox lines up under the field
        // column.
        labelEmptyInfoLDAP_2.reshape(44, 217, 14, 21);
        GridBagConstraints gbConstraints15 = new GridBagConstraints();
        gbConstraints15.weightx = 1.0D;
        gbConstraints15.weighty = 1.0D;
        gbConstraints15.fill = GridBagConstraints.NONE;
        gbConstraints15.insets = new Insets(0, 0, 0, 0);
        gbLayout.setConstraints(labelEmptyInfoLDAP_2, gbConstraints15);
        panelInfoLDAP.add(labelEmptyInfoLDAP_2);

        ckboxForcesourceaddress = new Checkbox("Use IP of originating host as source");
        // Hidden from the start. Nothing in this class shows it or reads its state.
        ckboxForcesourceaddress.hide();
        ckboxForcesourceaddress.reshape(103, 217, 197, 21);
        ckboxForcesourceaddress.setForeground(new Color(16512));
        GridBagConstraints gbConstraints16 = new GridBagConstraints();
        gbConstraints16.gridwidth = GridBagConstraints.REMAINDER;
        gbConstraints16.weightx = 1.0D;
        gbConstraints16.weighty = 1.0D;
        gbConstraints16.anchor = GridBagConstraints.WEST;
        gbConstraints16.fill = GridBagConstraints.NONE;
        gbConstraints16.insets = new Insets(0, 0, 0, 0);
        gbLayout.setConstraints(ckboxForcesourceaddress, gbConstraints16);
        panelInfoLDAP.add(ckboxForcesourceaddress);

        labelEmptyInfoLDAP_1 = new Label("");
        labelEmptyInfoLDAP_1.reshape(274, 269, 14, 21);
        GridBagConstraints gbConstraints17 = new GridBagConstraints();
        gbConstraints17.gridwidth = GridBagConstraints.REMAINDER;
        gbConstraints17.weightx = 1.0D;
        // weighty 5 gives this filler row most of the spare height, which pushes the form rows
        // toward the top of the panel.
        gbConstraints17.weighty = 5D;
        gbConstraints17.fill = GridBagConstraints.NONE;
        gbConstraints17.insets = new Insets(0, 0, 0, 0);
        gbLayout.setConstraints(labelEmptyInfoLDAP_1, gbConstraints17);
        panelInfoLDAP.add(labelEmptyInfoLDAP_1);

        // The line, buttons and help icon sit directly on the dialog at fixed offsets below the
        // 320-pixel panel.
        hLinePlug1 = new HorizontalLine();
        hLinePlug1.reshape(insets().left + 24, insets().top + 345, 569, 2);
        this.add(hLinePlug1);

        buttonOk = new Button("OK");
        buttonOk.reshape(insets().left + 387, insets().top + 351, 80, 22);
        buttonOk.setForeground(new Color(0));
        buttonOk.setBackground(new Color(12632256));
        this.add(buttonOk);

        buttonCancel = new Button("Cancel");
        buttonCancel.reshape(insets().left + 474, insets().top + 351, 80, 22);
        buttonCancel.setForeground(new Color(0));
        buttonCancel.setBackground(new Color(12632256));
        this.add(buttonCancel);

        iButtonHelp = new ImageButton();
        iButtonHelp.reshape(insets().left + 561, insets().top + 351, 22, 22);
        this.add(iButtonHelp);
        // The help icon is resolved relative to the applet location. If the URL is malformed, the
        // button is left without an image.
        try {
            iButtonHelp.setImageURL(RelativeURL.getURL("images/helpq.gif"));
        }
        catch(MalformedURLException e) {}

        setTitle("LDAP Configuration Screen ");
    }

    /**
     * Fills the tab order in field order, then OK and Cancel. Only constructors that chain through
     * this one get a working tab order. The hidden checkbox is not registered.
     */
    public DialogLDAP(Frame parent, String title, boolean modal) {

        this(parent, modal);

        setTitle(title);

        tabOrderHandlerDialogLDAP.addComponent(tFieldPlugname);
        tabOrderHandlerDialogLDAP.addComponent(tFieldDescription);
        tabOrderHandlerDialogLDAP.addComponent(tFieldPort);
        tabOrderHandlerDialogLDAP.addComponent(ckboxReservedPort);
        tabOrderHandlerDialogLDAP.addComponent(tFieldSource);
        tabOrderHandlerDialogLDAP.addComponent(tFieldRemotehost);
        tabOrderHandlerDialogLDAP.addComponent(tFieldRemoteport);
        tabOrderHandlerDialogLDAP.addComponent(buttonOk);
        tabOrderHandlerDialogLDAP.addComponent(buttonCancel);

    }


    /**
     * Add mode. Parameters come from the master "ldap-gw" template, but the name field starts
     * blank because initServiceFields shows workingService's empty nameCustom, not the template's
     * name.
     */
    public DialogLDAP(Frame parent, String title, boolean modal, DialogClient client, Firewall firewall) {

        this(parent, title, modal);
        this.firewall = firewall;

        setClient(client);
        AddClicked = true;
        oldService = null;
        workingService = new Service("ldap-gw", "");
        initServiceFields(this.firewall.masterServices.getService("ldap-gw"));

    }

    /**
     * Edit mode. The name field is filled with ls.nameCustom and then disabled, so saving normally
     * takes the replaceService branch.
     */
    public DialogLDAP(Frame parent, String title, boolean modal, DialogClient client, Firewall firewall, Service ls) {

        this(parent, title, modal);
        this.firewall = firewall;
        setClient(client);
        AddClicked = false;
        oldService = ls;
        workingService = new Service("ldap-gw", ls.nameCustom);
        initServiceFields(ls);
        tFieldPlugname.disable();

    }

    /**
     * Adds a new entry prefilled from ls, with the name field left editable. Because AddClicked is
     * true, OK runs the duplicate-name check on whatever name is entered, and saving calls
     * addService. oldService is kept but not read on that path.
     */
    public DialogLDAP(Frame parent, String title, boolean modal, DialogClient client, Firewall firewall, Service ls, boolean fromCluster) {

        this(parent, title, modal);
        this.firewall = firewall;
        setClient(client);
        AddClicked = true;
        oldService = ls;
        workingService = new Service("ldap-gw", ls.nameCustom);
        initServiceFields(ls);
    }

    private void setClient(DialogClient client) {

        this.client = client;
    }

    /**
     * Centres the dialog over its parent. For a parent at (100, 50) sized 800x600 and a dialog
     * sized 610x430, it moves to (100+95, 50+85) = (195, 135). Focus on the name field is
     * requested before the dialog becomes visible.
     */
    public synchronized void show() {

        Rectangle bounds = getParent().bounds();
        Rectangle rect = bounds();
        move(bounds.x + (bounds.width - rect.width) / 2, bounds.y + (bounds.height - rect.height) / 2);
        tFieldPlugname.requestFocus();
        super.show();
    }

    /**
     * Dispatch order matters here. The tab handler sees every key press first, and only presses it
     * does not consume reach the Enter checks on OK and Cancel. Any event not handled below goes
     * to Dialog.
     */
    public boolean handleEvent(Event event) {

        // The close box hides and disposes without setting the result flags or notifying the
        // client.
        if(event.id == Event.WINDOW_DESTROY) {

            hide();
            dispose();
            return true;
        }
        if(event.id == Event.KEY_PRESS) {
            if(tabOrderHandlerDialogLDAP.keyPressed(event))
                return true;
        }
        if(event.target == buttonOk && event.id == Event.ACTION_EVENT) {
            buttonOk_Clicked(event);
            return true;
        }
        if(event.target == buttonOk && event.id == Event.KEY_PRESS) {
            if(event.key == Event.ENTER) {
                buttonOk_Clicked(event);
                return true;
            }
        }
        if(event.target == buttonCancel && event.id == Event.ACTION_EVENT) {
            buttonCancel_Clicked(event);
            return true;
        }
        if(event.target == buttonCancel && event.id == Event.KEY_PRESS) {
            if(event.key == Event.ENTER) {
                buttonCancel_Clicked(event);
                return true;
            }
        }
        if(event.target == iButtonHelp && event.id == Event.ACTION_EVENT) {
            // The help page path is resolved by the firewall's applet.
            firewall.upperApplet.showHelp("services/LDAP-am.html");
            return true;
        }
        return super.handleEvent(event);
    }

    // CANCEL button clicked
    void buttonCancel_Clicked(Event event) {

        // Flags are set before dialogClosed so the client can read which button closed the dialog.
        // dispose comes last.
        hide();
        okLDAPServicesClicked = false;
        cancelLDAPServicesClicked = true;
        client.dialogClosed(this);
        dispose();
    }

    // OK button clicked
    void buttonOk_Clicked(Event event) {

        // Checks run in a fixed order: source IP, remote host IP, duplicate name, blank name. Each
        // failure opens an ErrorDialog and returns with the dialog still open and nothing saved.
        // The source text is checked even when the port field is empty, although saveParams then
        // drops it.
        IP host = new IP(tFieldSource.getText());

        if(!host.validIP()) {

            ErrorDialog ed = new ErrorDialog((Frame) this.getParent(), GauntletGUIErrors.ERR_INVALIDIP);
            return; //flow control
        }
        // This checks the remote host text as an IP address. A host name that IP does not accept
        // is rejected here.
        IP remoteHost = new IP(tFieldRemotehost.getText());

        if(!remoteHost.validIP()) {

            ErrorDialog ed = new ErrorDialog((Frame) this.getParent(), GauntletGUIErrors.ERR_INVALIDIP);
            return;
        }//flow control
        // The short-circuit matters. In add mode oldService can be null, but AddClicked being true
        // skips the dereference. In edit mode, the lookup runs only when the name differs from the
        // original.
        if(this.AddClicked || !tFieldPlugname.getText().equals(oldService.nameCustom)) {

            // On add or rename, the name must not already exist. The lookup is read as returning a service
            // whose nameCustom is "noServiceName" when nothing matches, so any other name means a
            // duplicate. This runs before the blank-name check below.
            if(!(firewall.masterServices.getService(tFieldPlugname.getText()).nameCustom).equals("noServiceName")) {

                ErrorDialog ed = new ErrorDialog((Frame) this.getParent(), GauntletGUIErrors.ERR_DUPLCONFIGNAME);
                return; //flow control
            }
        }

        if(tFieldPlugname.getText().equals("")) {

            ErrorDialog ed = new ErrorDialog((Frame) this.getParent(), GauntletGUIErrors.ERR_BLANKCONFIGNAME);
            return; //flow control
        }

        // Closing order is hide, set flags, write to masterServices, notify the client, then
        // dispose. The client therefore sees the saved service when dialogClosed runs.
        hide();
        okLDAPServicesClicked = true;
        cancelLDAPServicesClicked = false;
        saveServiceFields();
        client.dialogClosed(this);
        dispose();
    }

    /**
     * Loads a source service into the form. Only the parameter list is taken from s; the name
     * shown comes from workingService, which the constructor has already set.
     */
    private void initServiceFields(Service s) {

        workingService.parameters.list = (Vector) s.parameters.list.clone();
        tFieldPlugname.setText(workingService.nameCustom);
        initParams();
    }

    /**
     * Maps parameters to fields: description, destport and desthost go straight across, privport
     * drives the checkbox, and port is split in two.
     */
    private void initParams() {

        tFieldDescription.setText(workingService.parameters.getValue("description"));
        tFieldRemoteport.setText(workingService.parameters.getValue("destport"));
        tFieldRemotehost.setText(workingService.parameters.getValue("desthost"));
        // set the checkbox for reserved port
        if(workingService.parameters.getValue("privport").equals("on")) {
            ckboxReservedPort.setState(true);
        } else {
            ckboxReservedPort.setState(false);
        }
        // set the client-port and client-address.
        String param = "";
        param = workingService.parameters.getValue("port");

        if(!param.equals("")) {

            StringTokenizer st = new StringTokenizer(param, " ");
            String value = st.nextToken();
            tFieldPort.setText(value);
            value = st.nextToken();
            tFieldSource.setText(value);
        }
    }

    /**
     * Writes the form into workingService and stores it. Parameters are saved before any add or
     * replace, so the stored object already carries its final values.
     */
    private void saveServiceFields() {

        String s = tFieldPlugname.getText();
        workingService.nameTIS = "ldap-gw";
        workingService.nameCustom = s;

        // check if it was add click
        if(AddClicked) {
            saveParams();
            firewall.masterServices.addService(workingService);
            return;
        }

        saveParams();
        // check for the name field
        if(s.equals(oldService.nameCustom)) {
            firewall.masterServices.replaceService(s, workingService);
        } else {
            firewall.masterServices.delService(oldService.nameCustom);
            firewall.masterServices.addService(workingService);
        }
    }

    /**
     * Removes every key this form manages before adding any back, so each key appears at most
     * once. Parameters the form does not manage, inherited from the cloned list, stay as they
     * were.
     */
    private void saveParams() {
        // erase all the parameters before inserting them
        if(workingService.parameters.getIndexOf("description") != -1)
            workingService.parameters.delParam("description");
        if(workingService.parameters.getIndexOf("port") != -1)
            workingService.parameters.delParam("port");
        if(workingService.parameters.getIndexOf("desthost") != -1)
            workingService.parameters.delParam("desthost");
        if(workingService.parameters.getIndexOf("destport") != -1)
            workingService.parameters.delParam("destport");
        if(workingService.parameters.getIndexOf("privport") != -1)
            workingService.parameters.delParam("privport");

        // assign the value to the parameters
        String dc = tFieldDescription.getText();
        // An empty description removes the parameter instead of storing an empty value.
        if(!dc.equals("")) {
            workingService.parameters.addParam(new Parameter("description", dc));
        }
        // the port parameter holds the client port followed by the source address
        if(!tFieldPort.getText().equals("")) {

            String s = "";
            s = tFieldPort.getText() + " " + tFieldSource.getText();
            workingService.parameters.addParam(new Parameter("port", s));
        }

        String s = tFieldRemotehost.getText();
        if(!s.equals("")) {
            workingService.parameters.addParam(new Parameter("desthost", s));
        }
        s = tFieldRemoteport.getText();
        if(!s.equals("")) {
            workingService.parameters.addParam(new Parameter("destport", s));
        }
        // privport is written on every save, as "on" or "off", unlike the other keys, which are
        // left out when their field is empty.
        if(ckboxReservedPort.getState() == true)
            workingService.parameters.addParam(new Parameter("privport", "on"));
        else
            workingService.parameters.addParam(new Parameter("privport", "off"));
        return;
    }


    /**
     * Result flags for the client to read in dialogClosed. OK sets okLDAPServicesClicked and
     * Cancel sets the other. Both stay false if the window is closed from its title bar.
     */
    boolean okLDAPServicesClicked = false;
    boolean cancelLDAPServicesClicked = false;

    /**
     * Filled by the three-argument constructor and consulted for every key press in handleEvent.
     */
    TabOrderHandler tabOrderHandlerDialogLDAP = new TabOrderHandler();

    /**
     * The form panel that holds the GridBag rows. The line, buttons and help icon declared after
     * it are placed on the dialog itself.
     */
    Panel panelInfoLDAP;
    LabelButton lButtonName;
    TextField tFieldPlugname;
    LabelButton lButtonDesc;
    TextField tFieldDescription;
    HorizontalLine hLinePlug2;
    LabelButton lButtonPort;
    TextField tFieldPort;
    Checkbox ckboxReservedPort;
    LabelButton lButtonSource;
    TextField tFieldSource;
    LabelButton lButtonRemotehost;
    TextField tFieldRemotehost;
    LabelButton lButtonRemoteport;
    TextField tFieldRemoteport;
    Label labelEmptyInfoLDAP_2;
    Checkbox ckboxForcesourceaddress;
    Label labelEmptyInfoLDAP_1;
    HorizontalLine hLinePlug1;
    Button buttonOk;
    Button buttonCancel;
    ImageButton iButtonHelp;
}
