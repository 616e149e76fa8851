/*
 * A modal-capable AWT dialog for adding, editing or copying a static IP route. It shows name,
 * network, mask, gateway, metric, type and description fields and writes the result into a
 * StaticRoute held in the firewall's staticRouteList. The constructors chain from the
 * widget-building base constructor to the titled one, which sets the tab order, then to the client
 * ones, which set firewall and client and either preselect Net or load a route into the fields. On
 * OK, buttonOkClicked checks the addresses, then saveDataFields checks the name and creates or
 * updates the route. The dialog then sets okClicked, calls client.dialogClosed and disposes
 * itself.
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
import java.awt.Insets;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.TextField;
import java.net.MalformedURLException;

import symantec.itools.awt.ImageButton;
import symantec.itools.awt.Label3D;
import symantec.itools.awt.shape.HorizontalLine;
import symantec.itools.net.RelativeURL;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.gui.GauntletGUIErrors;
import tis.gauntlet.gui.StaticRoute;
import tis.gauntlet.util.DialogClient;
import tis.gauntlet.util.ErrorDialog;
import tis.gauntlet.util.ErrorMessage;
import tis.gauntlet.util.IP;
import tis.gauntlet.util.TabOrderHandler;

/**
 *
 * DialogRoute
 *
 * Dialog used to edit IP StaticRoutes
 *
 */
public class DialogRoute extends Dialog {

    /**
     * Builds all widgets only; firewall and client stay null here, and the OK, Cancel and Help
     * handlers use them. addNotify runs before the first insets() call so the border insets used
     * in every position below come from a real peer. The dialog itself has a null layout, so its
     * own reshape calls fix pixel positions. Children of panel2 are placed by its GridBagLayout,
     * which replaces the bounds given to them by reshape.
     */
    public DialogRoute(Frame parent, boolean modal) {
        super(parent, modal);
        setLayout(null);
        addNotify();
        // The 600 by 405 content area is widened by the border insets, so the usable space stays
        // the same whatever the window decorations.
        resize(insets().left + insets().right + 600, insets().top + insets().bottom + 405);
        setFont(new Font("Dialog", Font.PLAIN, 10));
        setBackground(new Color(13296127));
        panel2 = new Panel();
        GridBagLayout gbagPanel2 = new GridBagLayout();
        panel2.setLayout(gbagPanel2);
        // The GridBag panel occupies a 390 by 312 region starting 108 pixels from the left edge,
        // above the separator line at y 336.
        panel2.reshape(insets().left + 108, insets().top + 24, 390, 312);
        panel2.setFont(new Font("Dialog", Font.BOLD, 10));
        add(panel2);
        l3DName = new Label3D();
        l3DName.reshape(-1, 3, 46, 23);
        l3DName.setFont(new Font("Dialog", Font.PLAIN, 10));
        GridBagConstraints gbcl3DName = new GridBagConstraints();
        gbcl3DName.gridx = 1;
        gbcl3DName.gridy = 1;
        gbcl3DName.weightx = 1.0D;
        gbcl3DName.weighty = 1.0D;
        gbcl3DName.anchor = GridBagConstraints.WEST;
        gbcl3DName.fill = GridBagConstraints.NONE;
        gbcl3DName.insets = new Insets(0, 0, 0, 0);
        gbagPanel2.setConstraints(l3DName, gbcl3DName);
        panel2.add(l3DName);
        l3DName.setAlignStyle(0);
        l3DName.setBevelStyle(3);
        l3DName.setTextColor(new Color(16512));
        l3DName.setText("Name");
        tFieldName = new TextField();
        tFieldName.reshape(71, 4, 321, 21);
        tFieldName.setFont(new Font("Dialog", Font.PLAIN, 10));
        tFieldName.setBackground(new Color(16777215));
        GridBagConstraints gbctFieldName = new GridBagConstraints();
        gbctFieldName.gridx = 2;
        gbctFieldName.gridy = 1;
        gbctFieldName.gridwidth = 6;
        gbctFieldName.weightx = 1.0D;
        gbctFieldName.weighty = 1.0D;
        gbctFieldName.fill = GridBagConstraints.HORIZONTAL;
        gbctFieldName.insets = new Insets(0, 0, 0, 0);
        gbagPanel2.setConstraints(tFieldName, gbctFieldName);
        panel2.add(tFieldName);
        l3DNetwork = new Label3D();
        l3DNetwork.reshape(-1, 33, 58, 23);
        l3DNetwork.setFont(new Font("Dialog", Font.PLAIN, 10));
        GridBagConstraints gbcl3DNetwork = new GridBagConstraints();
        gbcl3DNetwork.gridx = 1;
        gbcl3DNetwork.gridy = 2;
        gbcl3DNetwork.weightx = 1.0D;
        gbcl3DNetwork.weighty = 1.0D;
        gbcl3DNetwork.anchor = GridBagConstraints.WEST;
        gbcl3DNetwork.fill = GridBagConstraints.NONE;
        gbcl3DNetwork.insets = new Insets(0, 0, 0, 0);
        gbagPanel2.setConstraints(l3DNetwork, gbcl3DNetwork);
        panel2.add(l3DNetwork);
        l3DNetwork.setAlignStyle(0);
        l3DNetwork.setBevelStyle(3);
        l3DNetwork.setTextColor(new Color(16512));
        l3DNetwork.setText("Network");
        tFieldIP = new TextField();
        tFieldIP.reshape(71, 34, 120, 21);
        tFieldIP.setFont(new Font("Dialog", Font.PLAIN, 10));
        tFieldIP.setBackground(new Color(16777215));
        GridBagConstraints gbctFieldIP = new GridBagConstraints();
        gbctFieldIP.gridx = 2;
        gbctFieldIP.gridy = 2;
        // A weight of 4 here, against 2 for the Mask label and 6 for the Mask field, lets the
        // Network row's columns take larger shares of any spare width than the weight-1 columns.
        gbctFieldIP.weightx = 4D;
        gbctFieldIP.weighty = 1.0D;
        gbctFieldIP.fill = GridBagConstraints.HORIZONTAL;
        gbctFieldIP.insets = new Insets(0, 0, 0, 0);
        gbagPanel2.setConstraints(tFieldIP, gbctFieldIP);
        panel2.add(tFieldIP);
        l3DMask = new Label3D();
        l3DMask.reshape(225, 33, 44, 23);
        l3DMask.setFont(new Font("Dialog", Font.PLAIN, 10));
        GridBagConstraints gbcl3DMask = new GridBagConstraints();
        gbcl3DMask.gridx = 3;
        gbcl3DMask.gridy = 2;
        gbcl3DMask.weightx = 2D;
        gbcl3DMask.weighty = 1.0D;
        gbcl3DMask.anchor = GridBagConstraints.EAST;
        gbcl3DMask.fill = GridBagConstraints.NONE;
        gbcl3DMask.insets = new Insets(0, 0, 0, 0);
        gbagPanel2.setConstraints(l3DMask, gbcl3DMask);
        panel2.add(l3DMask);
        l3DMask.setBevelStyle(3);
        l3DMask.setTextColor(new Color(16512));
        l3DMask.setText("Mask");
        l3DGateway = new Label3D();
        l3DGateway.reshape(-1, 63, 60, 23);
        l3DGateway.setFont(new Font("Dialog", Font.PLAIN, 10));
        GridBagConstraints gbcl3DGateway = new GridBagConstraints();
        gbcl3DGateway.gridx = 1;
        gbcl3DGateway.gridy = 3;
        gbcl3DGateway.weightx = 1.0D;
        gbcl3DGateway.weighty = 1.0D;
        gbcl3DGateway.anchor = GridBagConstraints.WEST;
        gbcl3DGateway.fill = GridBagConstraints.NONE;
        gbcl3DGateway.insets = new Insets(0, 0, 0, 0);
        gbagPanel2.setConstraints(l3DGateway, gbcl3DGateway);
        panel2.add(l3DGateway);
        l3DGateway.setAlignStyle(0);
        l3DGateway.setBevelStyle(3);
        l3DGateway.setTextColor(new Color(16512));
        l3DGateway.setText("Gateway");
        tFieldGateway = new TextField();
        tFieldGateway.reshape(71, 64, 120, 21);
        tFieldGateway.setFont(new Font("Dialog", Font.PLAIN, 10));
        tFieldGateway.setBackground(new Color(16777215));
        GridBagConstraints gbctFieldGateway = new GridBagConstraints();
        gbctFieldGateway.gridx = 2;
        gbctFieldGateway.gridy = 3;
        gbctFieldGateway.weightx = 1.0D;
        gbctFieldGateway.weighty = 1.0D;
        gbctFieldGateway.fill = GridBagConstraints.HORIZONTAL;
        gbctFieldGateway.insets = new Insets(0, 0, 0, 0);
        gbagPanel2.setConstraints(tFieldGateway, gbctFieldGateway);
        panel2.add(tFieldGateway);
        l3DMetric = new Label3D();
        l3DMetric.reshape(-1, 93, 47, 23);
        l3DMetric.setFont(new Font("Dialog", Font.PLAIN, 10));
        GridBagConstraints gbcl3DMetric = new GridBagConstraints();
        gbcl3DMetric.gridx = 1;
        gbcl3DMetric.gridy = 4;
        gbcl3DMetric.weightx = 1.0D;
        gbcl3DMetric.weighty = 1.0D;
        gbcl3DMetric.anchor = GridBagConstraints.WEST;
        gbcl3DMetric.fill = GridBagConstraints.NONE;
        gbcl3DMetric.insets = new Insets(0, 0, 0, 0);
        gbagPanel2.setConstraints(l3DMetric, gbcl3DMetric);
        panel2.add(l3DMetric);
        l3DMetric.setAlignStyle(0);
        l3DMetric.setBevelStyle(3);
        l3DMetric.setTextColor(new Color(16512));
        l3DMetric.setText("Metric");
        tFieldMetric = new TextField();
        tFieldMetric.reshape(71, 94, 120, 21);
        tFieldMetric.setFont(new Font("Dialog", Font.PLAIN, 10));
        tFieldMetric.setBackground(new Color(16777215));
        GridBagConstraints gbctFieldMetric = new GridBagConstraints();
        gbctFieldMetric.gridx = 2;
        gbctFieldMetric.gridy = 4;
        gbctFieldMetric.weightx = 1.0D;
        gbctFieldMetric.weighty = 1.0D;
        gbctFieldMetric.fill = GridBagConstraints.HORIZONTAL;
        gbctFieldMetric.insets = new Insets(0, 0, 0, 0);
        gbagPanel2.setConstraints(tFieldMetric, gbctFieldMetric);
        panel2.add(tFieldMetric);
        l3DType = new Label3D();
        l3DType.reshape(-1, 123, 42, 23);
        l3DType.setFont(new Font("Dialog", Font.PLAIN, 10));
        GridBagConstraints gbcl3DType = new GridBagConstraints();
        gbcl3DType.gridx = 1;
        gbcl3DType.gridy = 5;
        gbcl3DType.weightx = 1.0D;
        gbcl3DType.weighty = 1.0D;
        gbcl3DType.anchor = GridBagConstraints.WEST;
        gbcl3DType.fill = GridBagConstraints.NONE;
        gbcl3DType.insets = new Insets(0, 0, 0, 0);
        gbagPanel2.setConstraints(l3DType, gbcl3DType);
        panel2.add(l3DType);
        l3DType.setAlignStyle(0);
        l3DType.setBevelStyle(3);
        l3DType.setTextColor(new Color(16512));
        l3DType.setText("Type");
        // Sharing this group makes Host and Net mutually exclusive. Both start unchecked, and the
        // chosen constructor decides which one, if either, gets set.
        routeType = new CheckboxGroup();
        rButtonHost = new NewCheckbox("Host", routeType, false);
        rButtonHost.reshape(71, 124, 52, 21);
        rButtonHost.setFont(new Font("Dialog", Font.PLAIN, 10));
        GridBagConstraints gbcrButtonHost = new GridBagConstraints();
        gbcrButtonHost.gridx = 2;
        gbcrButtonHost.gridy = 5;
        gbcrButtonHost.weightx = 1.0D;
        gbcrButtonHost.weighty = 1.0D;
        gbcrButtonHost.anchor = GridBagConstraints.WEST;
        gbcrButtonHost.fill = GridBagConstraints.NONE;
        gbcrButtonHost.insets = new Insets(0, 0, 0, 0);
        gbagPanel2.setConstraints(rButtonHost, gbcrButtonHost);
        panel2.add(rButtonHost);
        rButtonNet = new NewCheckbox("Net", routeType, false);
        rButtonNet.reshape(208, 124, 47, 21);
        rButtonNet.setFont(new Font("Dialog", Font.PLAIN, 10));
        GridBagConstraints gbcrButtonNet = new GridBagConstraints();
        gbcrButtonNet.gridx = 2;
        gbcrButtonNet.gridy = 5;
        // REMAINDER makes the Net button the last in its row, after Host in the same row.
        gbcrButtonNet.gridwidth = GridBagConstraints.REMAINDER;
        gbcrButtonNet.weightx = 1.0D;
        gbcrButtonNet.weighty = 1.0D;
        gbcrButtonNet.fill = GridBagConstraints.NONE;
        gbcrButtonNet.insets = new Insets(0, 0, 0, 0);
        gbagPanel2.setConstraints(rButtonNet, gbcrButtonNet);
        panel2.add(rButtonNet);
        l3DDesc = new Label3D();
        l3DDesc.reshape(-1, 219, 72, 23);
        l3DDesc.setFont(new Font("Dialog", Font.PLAIN, 10));
        // No gridx or gridy is set, so the label goes to the next free cell. Net closed the
        // previous row with REMAINDER, so that cell starts a new row; the label spans two columns
        // and three rows.
        GridBagConstraints gbcl3DDesc = new GridBagConstraints();
        gbcl3DDesc.gridwidth = 2;
        gbcl3DDesc.gridheight = 3;
        gbcl3DDesc.weightx = 1.0D;
        gbcl3DDesc.weighty = 1.0D;
        gbcl3DDesc.anchor = GridBagConstraints.WEST;
        gbcl3DDesc.fill = GridBagConstraints.HORIZONTAL;
        gbcl3DDesc.insets = new Insets(0, 0, 0, 0);
        gbagPanel2.setConstraints(l3DDesc, gbcl3DDesc);
        panel2.add(l3DDesc);
        l3DDesc.setAlignStyle(0);
        l3DDesc.setBevelStyle(3);
        l3DDesc.setTextColor(new Color(16512));
        l3DDesc.setText("Description  ");
        tFieldDescription = new TextArea();
        tFieldDescription.reshape(71, 153, 321, 154);
        tFieldDescription.setFont(new Font("Dialog", Font.PLAIN, 10));
        tFieldDescription.setBackground(new Color(16777215));
        GridBagConstraints gbctFieldDescription = new GridBagConstraints();
        // REMAINDER makes the description area the last in its row, after the "Description"
        // label.
        gbctFieldDescription.gridwidth = GridBagConstraints.REMAINDER;
        gbctFieldDescription.gridheight = 2;
        gbctFieldDescription.weightx = 5D;
        gbctFieldDescription.weighty = 1.0D;
        gbctFieldDescription.anchor = GridBagConstraints.WEST;
        gbctFieldDescription.fill = GridBagConstraints.NONE;
        gbctFieldDescription.insets = new Insets(0, 0, 0, 0);
        gbagPanel2.setConstraints(tFieldDescription, gbctFieldDescription);
        panel2.add(tFieldDescription);
        // The Mask field is added last, but its explicit gridx 4 and gridy 2 put it on the Network
        // row beside the Mask label.
        tFieldMask = new TextField();
        tFieldMask.reshape(269, 34, 123, 21);
        tFieldMask.setFont(new Font("Dialog", Font.PLAIN, 10));
        tFieldMask.setBackground(new Color(16777215));
        GridBagConstraints gbctFieldMask = new GridBagConstraints();
        gbctFieldMask.gridx = 4;
        gbctFieldMask.gridy = 2;
        gbctFieldMask.gridwidth = 3;
        gbctFieldMask.weightx = 6D;
        gbctFieldMask.weighty = 1.0D;
        gbctFieldMask.fill = GridBagConstraints.HORIZONTAL;
        gbctFieldMask.insets = new Insets(0, 0, 0, 0);
        gbagPanel2.setConstraints(tFieldMask, gbctFieldMask);
        panel2.add(tFieldMask);
        hLineActions = new HorizontalLine();
        // The separator and the three buttons below are added to the dialog, not to panel2, so
        // they keep these absolute positions.
        hLineActions.reshape(insets().left + 12, insets().top + 336, 569, 2);
        hLineActions.setFont(new Font("Dialog", Font.PLAIN, 10));
        add(hLineActions);
        buttonOk = new Button("OK");
        buttonOk.reshape(insets().left + 384, insets().top + 348, 80, 22);
        buttonOk.setForeground(new Color(0));
        buttonOk.setBackground(new Color(12632256));
        add(buttonOk);
        buttonCancel = new Button("Cancel");
        buttonCancel.reshape(insets().left + 468, insets().top + 348, 80, 22);
        buttonCancel.setForeground(new Color(0));
        buttonCancel.setBackground(new Color(12632256));
        add(buttonCancel);
        iButtonHelp = new ImageButton();
        iButtonHelp.reshape(insets().left + 552, insets().top + 348, 22, 22);
        iButtonHelp.setForeground(new Color(0));
        iButtonHelp.setBackground(new Color(12632256));
        add(iButtonHelp);
        // If the URL is malformed the exception is swallowed and the help button is shown without
        // an image.
        try {
            iButtonHelp.setImageURL(RelativeURL.getURL("images/helpq.gif"));
        } catch (MalformedURLException e) {
        }
        // Placeholder title; every other constructor replaces it with the caller's title.
        setTitle("DialogRoute");
    }

    /**
     * Tab order runs Name, Network, Mask, Gateway, Metric, Description, OK, Cancel, Help. The Host
     * and Net checkboxes are not registered, so Tab navigation passes over them.
     */
    public DialogRoute(Frame parent, String title, boolean modal) {
        this(parent, modal);
        setTitle(title);
        tabOrderHandler.addComponent(tFieldName);
        tabOrderHandler.addComponent(tFieldIP);
        tabOrderHandler.addComponent(tFieldMask);
        tabOrderHandler.addComponent(tFieldGateway);
        tabOrderHandler.addComponent(tFieldMetric);
        tabOrderHandler.addComponent(tFieldDescription);
        tabOrderHandler.addComponent(buttonOk);
        tabOrderHandler.addComponent(buttonCancel);
        tabOrderHandler.addComponent(iButtonHelp);
    }

    /**
     * Constructor for a new route: modRoute stays null, so saveDataFields takes its create path.
     */
    public DialogRoute(Frame parent, String title, boolean modal, DialogClient client, Firewall applet) {
        this(parent, title, modal);
        firewall = applet;
        setClient(client);
        //default to Network route
        rButtonNet.setState(true);
    }

    /**
     * Constructor for editing: the route is loaded into the fields and kept in modRoute. Saving
     * therefore changes that same object in place.
     */
    public DialogRoute(Frame parent, String title, boolean modal, DialogClient client, Firewall applet, StaticRoute route) {
        this(parent, title, modal);
        firewall = applet;
        setClient(client);
        modRoute = route;
        initDataFields();
    }

    /**
     * Constructor for copying: the fields are filled from route, then modRoute is cleared so OK
     * creates a separate new StaticRoute. The copy flag is never read; passing it only selects
     * this overload. Because new names must be unique, copying route "r1" without renaming it
     * fails: getIndexOf("r1") is not -1, so ERR_DUPLROUTE is shown.
     */
    public DialogRoute(Frame parent, String title, boolean modal, DialogClient client,
            Firewall applet, StaticRoute route, boolean copy) {
        this(parent, title, modal);
        firewall = applet;
        setClient(client);
        modRoute = route;
        initDataFields();
        modRoute = null;
    }

    private void setClient(DialogClient client) {
        this.client = client;
    }

    /**
     * Centers the dialog over its parent. For example, a parent at x 100 with width 800 and a
     * dialog 600 wide gives x = 100 + (800 - 600) / 2 = 200, and the same is done vertically. The
     * tab handler is called before super.show so it acts before the window appears.
     */
    public synchronized void show() {
        Rectangle bounds = getParent().bounds();
        Rectangle abounds = bounds();
        move(bounds.x + (bounds.width - abounds.width) / 2, bounds.y + (bounds.height - abounds.height) / 2);
        tabOrderHandler.tabForwardFrom(this);
        super.show();
    }

    /**
     * Requires modRoute to be non-null. The type is matched exactly against lowercase "net" and
     * "host". Any other value leaves both checkboxes unchecked, because this path never sets a
     * default.
     */
    private void initDataFields() {
        tFieldMetric.setText(modRoute.metric);
        tFieldGateway.setText(modRoute.gwAddress);
        tFieldMask.setText(modRoute.destMask);
        tFieldIP.setText(modRoute.destAddress);
        tFieldName.setText(modRoute.getName());
        tFieldDescription.setText(modRoute.getDesc());
        if (modRoute.routeType.equals("net")) {
            rButtonNet.setState(true);
        }
        if (modRoute.routeType.equals("host")) {
            rButtonHost.setState(true);
        }
    }

    /**
     * Returns false after showing an error dialog, and the caller then leaves the dialog open. All
     * checks run before any route is created or changed, so a rejected save leaves the list and
     * modRoute untouched. The text is read as typed, without trimming. The type stays "" if
     * neither checkbox is selected.
     */
    private boolean saveDataFields() {
        String type = "";
        String metric = tFieldMetric.getText();
        String gw = tFieldGateway.getText();
        String mask = tFieldMask.getText();
        String ip = tFieldIP.getText();
        String name = tFieldName.getText();
        String desc = tFieldDescription.getText();
        if (rButtonNet.getState()) {
            type = "net";
        }
        if (rButtonHost.getState()) {
            type = "host";
        }
        // Only an exactly empty name is rejected; a name of spaces passes this test.
        if (name.equals("")) {
            new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_BLANKROUTENAME);
            return false;
        }
        // A null modRoute means the new or copy path: the name must not already exist in the list.
        if (modRoute == null) {
            if (firewall.staticRouteList.getIndexOf(name) != -1) {
                new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_DUPLROUTE);
                return false;
            }
            // Argument order is destination address, mask, gateway, type, metric. The name and
            // description are set afterwards through setters.
            modRoute = new StaticRoute(ip, mask, gw, type, metric);
            modRoute.setName(name);
            modRoute.setDesc(desc);
            firewall.staticRouteList.addRoute(modRoute);
        } else {
            // An edit is checked for duplicates only when the name changed. Keeping the route's
            // own name therefore passes, even though getIndexOf would find it.
            if (!name.equals(modRoute.getName())) {
                if (firewall.staticRouteList.getIndexOf(name) != -1) {
                    new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_DUPLROUTE);
                    return false;
                }
            }
            // Fields are written straight into the object passed to the constructor, so any holder
            // of that reference sees the edits without it being added again.
            modRoute.destAddress = ip;
            modRoute.destMask = mask;
            modRoute.gwAddress = gw;
            modRoute.routeType = type;
            modRoute.metric = metric;
            modRoute.setName(name);
            modRoute.setDesc(desc);
        }
        return true;
    }

    /**
     * Validation order: network and mask both non-empty, mask valid on its own, network and mask
     * valid together, then gateway non-empty and valid. Each failure shows one error and returns,
     * leaving the dialog open. Name and metric are not checked here; the name is checked later in
     * saveDataFields.
     */
    public void buttonOkClicked(Event source) {
        //validate the data fields
        String ip = tFieldIP.getText().trim();
        String mask = tFieldMask.getText().trim();
        String gw = tFieldGateway.getText().trim();
        if (ip.equals("") || mask.equals("")) {
            ErrorMessage em = new ErrorMessage("Error", "Must have both Network IP and Mask", 64);
            new ErrorDialog((Frame) getParent(), em);
            return;
        }
        IP ipMask = new IP(mask);
        if (!ipMask.validMask()) {
            System.out.println("Invalid IP Mask");
            new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_INVALIDMASK);
            return;
        }
        IP ipCheck = new IP(ip + ":" + mask);
        if (!ipCheck.validIPandMask()) {
            System.out.println("Invalid IP Address");
            new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_INVALIDIP);
            return;
        }
        if (gw.equals("")) {
            ErrorMessage em = new ErrorMessage("Error", "Gateway is blank", 64);
            new ErrorDialog((Frame) getParent(), em);
            return;
        } else {
            ipCheck = new IP(gw);
            if (!ipCheck.validIP()) {
                System.out.println("Invalid IP");
                new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_INVALIDIP);
                return;
            }
        }
        // A false result means saveDataFields has already shown its own error, so the dialog just
        // stays open for correction.
        if (!saveDataFields()) {
            return;
        }
        // okClicked is set before dialogClosed so the client can read it inside that callback;
        // dispose comes last, after the client has been told.
        hide();
        okClicked = true;
        client.dialogClosed(this);
        dispose();
    }

    /**
     * Nothing is saved. modRoute and the route list are left as they were, and cancelClicked is
     * set before the client is notified.
     */
    public void buttonCancelClicked(Event source) {
        hide();
        cancelClicked = true;
        client.dialogClosed(this);
        dispose();
    }

    /**
     * The field initializer runs before any constructor body after super, so the handler already
     * exists when the titled constructor registers components.
     */
    TabOrderHandler tabOrderHandler = new TabOrderHandler();
    /**
     * Set by the client constructors and used for the route list and for the help page.
     */
    Firewall firewall;
    DialogClient client;
    /**
     * Null while creating or copying a route, otherwise the route being edited; saveDataFields
     * sets it to the new route once that route is added.
     */
    StaticRoute modRoute;

    /**
     * Closing the window hides and disposes the dialog without setting okClicked or cancelClicked
     * and without calling the client. Key presses go to the tab handler first. If the handler
     * consumes one, the Enter and space checks below never see it.
     */
    public boolean handleEvent(Event e) {
        if (e.id == Event.WINDOW_DESTROY) {
            hide();
            dispose();
            return true;
        }
        //handles keyboard tab navigation
        if (e.id == Event.KEY_PRESS) {
            if (tabOrderHandler.keyPressed(e)) {
                return true;
            }
        }
        // Buttons post ACTION_EVENT when clicked, and this dispatch turns them into the OK, Cancel
        // and help actions.
        if (e.target == buttonOk && e.id == Event.ACTION_EVENT) {
            buttonOkClicked(e);
            return true;
        }
        if (e.target == buttonCancel && e.id == Event.ACTION_EVENT) {
            buttonCancelClicked(e);
            return true;
        } else if (e.target == iButtonHelp && e.id == Event.ACTION_EVENT) {
            firewall.upperApplet.showHelp("environment/staticroutes-am.html");
            return true;
        } else if (e.target == buttonOk && e.id == Event.KEY_PRESS) {
            // If enter is pressed invoke the action
            if (e.key == '\n') {
                buttonOkClicked(e);
                return true;
            }
        } else if (e.target == buttonCancel && e.id == Event.KEY_PRESS) {
            // If enter is pressed invoke the action
            if (e.key == '\n') {
                buttonCancelClicked(e);
                return true;
            }
        } else if (e.target == iButtonHelp && e.id == Event.KEY_PRESS) {
            if (e.key == '\n' || e.key == ' ') {
                firewall.upperApplet.showHelp("environment/staticroutes-am.html");
                return true;
            }
        }
        // Unhandled events go to Dialog's default handling.
        return super.handleEvent(e);
    }
    /**
     * Both flags stay false when the dialog is closed from the window frame; exactly one becomes
     * true through OK or Cancel.
     */
    boolean okClicked = false;
    boolean cancelClicked = false;
    Panel panel2;
    Label3D l3DName;
    TextField tFieldName;
    Label3D l3DNetwork;
    TextField tFieldIP;
    Label3D l3DMask;
    Label3D l3DGateway;
    TextField tFieldGateway;
    Label3D l3DMetric;
    TextField tFieldMetric;
    Label3D l3DType;
    /**
     * Holds the Host and Net checkboxes; saveDataFields turns the selected one into "host" or
     * "net".
     */
    CheckboxGroup routeType;
    NewCheckbox rButtonHost;
    NewCheckbox rButtonNet;
    Label3D l3DDesc;
    TextArea tFieldDescription;
    TextField tFieldMask;
    HorizontalLine hLineActions;
    Button buttonOk;
    Button buttonCancel;
    ImageButton iButtonHelp;
}
