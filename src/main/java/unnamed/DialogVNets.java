/*
 * Creates or edits one client entry, made of an IP address and a key string that is typed twice in
 * masked fields. When OK is accepted, the entry is sent to the server and, for a new entry, added
 * to the firewall's user group in memory. Control runs handleEvent → buttonOkClicked →
 * saveDataFields → sendUserToServer. On success, or on Cancel, a flag is set, client.dialogClosed
 * is called and the dialog is disposed. Whether modVNet is null decides between creating a new
 * User and modifying an existing one, and the longer constructors set it along with the client and
 * firewall.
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
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import symantec.itools.awt.BorderPanel;
import symantec.itools.awt.ImageButton;
import symantec.itools.awt.Label3D;
import symantec.itools.awt.WrappingLabel;
import symantec.itools.awt.shape.HorizontalLine;
import symantec.itools.net.RelativeURL;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.gui.GauntletGUIErrors;
import tis.gauntlet.gui.User;
import tis.gauntlet.util.DialogClient;
import tis.gauntlet.util.ErrorDialog;
import tis.gauntlet.util.IP;
import tis.gauntlet.util.TabOrderHandler;

public class DialogVNets extends Dialog {
	
	/**
	 * addNotify must come before insets() so the 530 by 405 content size is measured inside the
	 * real window borders. The buttons, line and explanation sit at absolute positions, and only
	 * panelSettingsPCX uses a grid bag.
	 */
	public DialogVNets(Frame parent, boolean modal) {
		super(parent, modal);
		setLayout(null);
              	addNotify();
		resize(insets().left + insets().right + 530, insets().top + insets().bottom + 405);
		setFont(new Font("Dialog", Font.PLAIN, 10));
		setBackground(new Color(13296127));
		hLineNetworks = new HorizontalLine();
		hLineNetworks.reshape(insets().left + 20, insets().top + 344, 491, 2);
		add(hLineNetworks);
		buttonOk = new Button("OK");
		buttonOk.reshape(insets().left + 308, insets().top + 355, 80, 22);
		buttonOk.setForeground(new Color(0));
		buttonOk.setBackground(new Color(12632256));
		add(buttonOk);
		iButtonHelp = new ImageButton();
		iButtonHelp.reshape(insets().left + 488, insets().top + 355, 22, 22);
		iButtonHelp.setForeground(new Color(0));
		iButtonHelp.setBackground(new Color(12632256));
		add(iButtonHelp);
		try {
			iButtonHelp.setImageURL(RelativeURL.getURL("images/helpq.gif"));
                } catch (MalformedURLException e) {}
		buttonCancel = new Button("Cancel");
		buttonCancel.reshape(insets().left + 400, insets().top + 355, 80, 22);
		buttonCancel.setForeground(new Color(0));
		buttonCancel.setBackground(new Color(12632256));
		add(buttonCancel);
		wLabelExplanation = new WrappingLabel();
		wLabelExplanation.reshape(insets().left + 36, insets().top + 216, 449, 96);
		wLabelExplanation.setForeground(new Color(16512));
		add(wLabelExplanation);
		wLabelExplanation.setText("The Key String entered here must EXACTLY MATCH the Key String entered on the PC Extender Client machine.  The PC Extender client's Key String is entered on the Key Management screen which pops up from the Change Key button off the main screen. ");
		panelSettingsPCX = new BorderPanel();
		// Grid layout: column 0 holds the row labels and column 1 the IP field. Column 2 is a
		// spacer, and the key and validation fields span columns 1 and 2. Row 0 carries the IP
		// header, and rows 1 to 3 hold the client, key and validation rows. The reshape calls on
		// the panel's children are replaced by the grid bag's own sizing when the panel is laid
		// out.
		GridBagLayout gridBagLayout = new GridBagLayout();
		panelSettingsPCX.setLayout(gridBagLayout);
		panelSettingsPCX.reshape(insets().left + 17, insets().top + 45, 484, 152);
		add(panelSettingsPCX);
		panelSettingsPCX.setBevelStyle(3);
		labellIP = new Label("IP Address", Label.CENTER);
		labellIP.reshape(127, 4, 65, 21);
		labellIP.setForeground(new Color(16512));
		GridBagConstraints gridBagConstraints = new GridBagConstraints();
		gridBagConstraints.gridx = 1;
		gridBagConstraints.gridy = 0;
		gridBagConstraints.weightx = 1.0;
		gridBagConstraints.weighty = 1.0;
		gridBagConstraints.fill = GridBagConstraints.NONE;
		gridBagConstraints.insets = new Insets(0, 0, 0, 0);
		gridBagLayout.setConstraints(labellIP, gridBagConstraints);
		panelSettingsPCX.add(labellIP);
		l3DVirtualNet = new Label3D();
		l3DVirtualNet.reshape(0, 34, 104, 23);
		GridBagConstraints gridBagConstraints1 = new GridBagConstraints();
		gridBagConstraints1.gridx = 0;
		gridBagConstraints1.gridy = 1;
		gridBagConstraints1.weightx = 1.0;
		gridBagConstraints1.weighty = 1.0;
		gridBagConstraints1.anchor = GridBagConstraints.WEST;
		gridBagConstraints1.fill = GridBagConstraints.NONE;
		gridBagConstraints1.insets = new Insets(0, 0, 0, 0);
		gridBagLayout.setConstraints(l3DVirtualNet, gridBagConstraints1);
		panelSettingsPCX.add(l3DVirtualNet);
		l3DVirtualNet.setAlignStyle(2);
		l3DVirtualNet.setBevelStyle(3);
		l3DVirtualNet.setTextColor(new Color(16512));
		l3DVirtualNet.setText("PC Extender client");
		l3DSecret = new Label3D();
		l3DSecret.reshape(0, 66, 69, 23);
		l3DSecret.setFont(new Font("Dialog", Font.PLAIN, 10));
		l3DSecret.setForeground(new Color(12632256));
		GridBagConstraints gridBagConstraints2 = new GridBagConstraints();
		gridBagConstraints2.gridx = 0;
		gridBagConstraints2.gridy = 2;
		gridBagConstraints2.weightx = 1.0;
		gridBagConstraints2.weighty = 1.0;
		gridBagConstraints2.anchor = GridBagConstraints.WEST;
		gridBagConstraints2.fill = GridBagConstraints.NONE;
		gridBagConstraints2.insets = new Insets(0, 0, 0, 0);
		gridBagLayout.setConstraints(l3DSecret, gridBagConstraints2);
		panelSettingsPCX.add(l3DSecret);
		l3DSecret.setAlignStyle(2);
		l3DSecret.setBevelStyle(3);
		l3DSecret.setTextColor(new Color(4734347));
		l3DSecret.setText("Key String ");
		tFieldKey = new TextField();
		// Both key fields echo '*', so the user cannot see a typo, which is why a second matching
		// entry is required.
		tFieldKey.setEchoCharacter('*');
		tFieldKey.reshape(104, 67, 358, 21);
		tFieldKey.setBackground(new Color(16777215));
		GridBagConstraints gridBagConstraints3 = new GridBagConstraints();
		gridBagConstraints3.gridx = 1;
		gridBagConstraints3.gridy = 2;
		gridBagConstraints3.gridwidth = 2;
		gridBagConstraints3.weightx = 1.0;
		gridBagConstraints3.weighty = 1.0;
		gridBagConstraints3.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints3.insets = new Insets(0, 0, 0, 0);
		gridBagLayout.setConstraints(tFieldKey, gridBagConstraints3);
		panelSettingsPCX.add(tFieldKey);
		tFieldValidation = new TextField();
		tFieldValidation.setEchoCharacter('*');
		tFieldValidation.reshape(104, 99, 358, 21);
		tFieldValidation.setBackground(new Color(16777215));
		GridBagConstraints gridBagConstraints4 = new GridBagConstraints();
		gridBagConstraints4.gridx = 1;
		gridBagConstraints4.gridy = 3;
		gridBagConstraints4.gridwidth = 2;
		gridBagConstraints4.weightx = 1.0;
		gridBagConstraints4.weighty = 1.0;
		gridBagConstraints4.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints4.insets = new Insets(0, 0, 0, 0);
		gridBagLayout.setConstraints(tFieldValidation, gridBagConstraints4);
		panelSettingsPCX.add(tFieldValidation);
		l3DSecretValidation = new Label3D();
		l3DSecretValidation.reshape(0, 98, 64, 23);
		l3DSecretValidation.setFont(new Font("Dialog", Font.PLAIN, 10));
		l3DSecretValidation.setForeground(new Color(12632256));
		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 0;
		gridBagConstraints5.gridy = 3;
		gridBagConstraints5.weightx = 1.0;
		gridBagConstraints5.weighty = 1.0;
		gridBagConstraints5.anchor = GridBagConstraints.WEST;
		gridBagConstraints5.fill = GridBagConstraints.NONE;
		gridBagConstraints5.insets = new Insets(0, 0, 0, 0);
		gridBagLayout.setConstraints(l3DSecretValidation, gridBagConstraints5);
		panelSettingsPCX.add(l3DSecretValidation);
		l3DSecretValidation.setAlignStyle(2);
		l3DSecretValidation.setBevelStyle(3);
		l3DSecretValidation.setTextColor(new Color(4734347));
		l3DSecretValidation.setText("Validation");
		tFieldIP = new TextField();
		tFieldIP.reshape(104, 35, 107, 21);
		tFieldIP.setBackground(new Color(16777215));
		GridBagConstraints gridBagConstraints6 = new GridBagConstraints();
		gridBagConstraints6.gridx = 1;
		gridBagConstraints6.gridy = 1;
		gridBagConstraints6.weightx = 1.0;
		gridBagConstraints6.weighty = 1.0;
		gridBagConstraints6.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints6.insets = new Insets(0, 0, 0, 0);
		gridBagLayout.setConstraints(tFieldIP, gridBagConstraints6);
		panelSettingsPCX.add(tFieldIP);
		labelSpacer6PCX = new Label("");
		labelSpacer6PCX.reshape(331, 4, 14, 21);
		GridBagConstraints gridBagConstraints7 = new GridBagConstraints();
		gridBagConstraints7.gridx = 2;
		gridBagConstraints7.gridy = 0;
		// A column's share of extra width follows the largest weightx in that column: 1 for column
		// 0, 1 for column 1 and 5 for column 2. So 70 spare pixels split as 10, 10 and 50, and the
		// key fields, which span into column 2 and fill horizontally, stretch much wider than the
		// IP field.
		gridBagConstraints7.weightx = 5.0;
		gridBagConstraints7.weighty = 1.0;
		gridBagConstraints7.fill = GridBagConstraints.NONE;
		gridBagConstraints7.insets = new Insets(0, 0, 0, 0);
		gridBagLayout.setConstraints(labelSpacer6PCX, gridBagConstraints7);
		panelSettingsPCX.add(labelSpacer6PCX);
		setTitle("Virtual Network Screen");
                // Registration order sets the tab cycle: IP, key, validation, OK, Cancel, help.
                // The handler already exists here because field initialisers run before the
                // constructor body.
                tabOrderHandler.addComponent(tFieldIP);
		tabOrderHandler.addComponent(tFieldKey);
		tabOrderHandler.addComponent(tFieldValidation);
		tabOrderHandler.addComponent(buttonOk);
		tabOrderHandler.addComponent(buttonCancel);
		tabOrderHandler.addComponent(iButtonHelp); 
	}
        
	public DialogVNets(Frame parent, String title, boolean modal) {
		this(parent, modal);
		setTitle(title);
	}
        
	/**
	 * modVNet stays null, so saving takes the create path and rejects an IP that is already in the
	 * group.
	 */
	public DialogVNets(Frame parent, String title, boolean modal, DialogClient client, Firewall firewall) {
		this(parent, title, modal);
                this.firewall = firewall;
		setClient(client);
	}
        
	/**
	 * The modify path in saveDataFields never reads the IP field, so the field is made read-only
	 * to keep the shown address equal to modVNet.userID.
	 */
	public DialogVNets(Frame parent, String title, boolean modal, DialogClient client, Firewall firewall, User modVNet) {
		this(parent, title, modal);
                this.firewall = firewall;
		setClient(client);
                this.modVNet = modVNet;
                tFieldIP.setEditable(false);
                // This must follow the modVNet assignment, because initDataFields dereferences it.
                initDataFields();
	}
        
	public DialogVNets(Frame parent, String title, boolean modal, DialogClient client, Firewall firewall, User modVNet, boolean ignored) {
		this(parent, title, modal);
                this.firewall = firewall;
		setClient(client);
                this.modVNet = modVNet;
                initDataFields();
                // fields are prefilled from modVNet, but saving creates a new client
                this.modVNet = null;
	}
        
	private void setClient(DialogClient client) {
		this.client = client;
  	}
        
	/**
	 * Centred over the parent in the same way as the other dialogs. The tab handler is consulted
	 * before super.show so that keyboard traversal starts from its first registered component.
	 */
	public synchronized void show() {
		Rectangle bounds = getParent().bounds();
		Rectangle r = bounds();
		move(bounds.x + (bounds.width - r.width) / 2, bounds.y + (bounds.height - r.height) / 2);
		tabOrderHandler.tabForwardFrom(this);
                super.show();
	}
       	
	/**
	 * The stored password fills both key fields, so an unchanged form passes the match check in
	 * saveDataFields.
	 */
	private void initDataFields() {
		tFieldIP.setText(modVNet.userID);
		tFieldKey.setText(modVNet.password);
		tFieldValidation.setText(modVNet.password);
	}
        
	/**
	 * Checks run in this order: keys match, key not blank, then, on create only, no duplicate IP.
	 * Two blank fields therefore pass the match check and fail on the blank check. Any failure
	 * shows an error and returns false, leaving the dialog open for correction. New entries always
	 * get status "y", method "APOP" and an empty name, group and second password.
	 */
	private boolean saveDataFields() {
                String passwdSYSPOP = "";
		String user = tFieldIP.getText().trim();
		String fullName = "";
		String status = "y";
		String authMethod = "APOP";
                String passwdPCX = tFieldKey.getText();
		String group = "";
		if (!passwdPCX.equals(tFieldValidation.getText())) {
			ErrorDialog d = new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_KEYSNOTMATCH);
			return false;
		}
		if (passwdPCX.equals("")) {
			ErrorDialog d = new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_BLANKKEY);
			return false;
		}
		if (modVNet == null) {
			// The group is keyed by user ID, which here is the trimmed IP text.
			if (firewall.pcxUserGroup.getIndexOf(user) != -1) {
				ErrorDialog d = new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_CLIENTEXISTS);
				return false;
			}
                        // modVNet is assigned before sending because sendUserToServer builds its
                        // record from it.
                        modVNet = new User(user, fullName, status, authMethod, passwdPCX, group, passwdSYSPOP);

                        if (!sendUserToServer()) {
                                ErrorDialog d = new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_CLIENTUPDATE);
                                // The reset to null means a retried OK takes the create path
                                // again, and the group never holds a user the server did not
                                // accept.
                                modVNet = null;
                                return false;
			}
                        // The entry is added to the group only after the server has accepted it.
                        firewall.pcxUserGroup.addUser(modVNet);
                } else {
			// The existing User is changed in place before sending, and passwordPop3 is cleared,
			// so the record carries an empty seventh field.
			modVNet.password = passwdPCX;
                        modVNet.passwordPop3 = "";
                        if (!sendUserToServer()) {
                                ErrorDialog d = new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_CLIENTUPDATE);
                                return false;
                        }
		}
                return true;
	}
        
	private boolean sendUserToServer() {
                String s, pcxDB;
                pcxDB = "user=" + modVNet.userID + "|" + modVNet.fullUserName + "|" + modVNet.status + "|" + modVNet.group + "|" + modVNet.authMethod + "|" + modVNet.password + "|" + modVNet.passwordPop3 + "|y|n";
                // On port 80 no request is made: the update is only logged and reported as
                // successful.
                if (firewall.port == 80) {
			System.out.println("Updated PCX User = >" + modVNet.userID + "<");
			return true;
                } else {
                        URL url;
			String file = "/realgui/addmodpcx;html";
			try {
                                url = new URL("http", firewall.hostname, firewall.port, file);
                                System.out.println("URL = " + url.toString());
                                // setDoOutput(true) makes the HTTP connection send the record as a
                                // POST body. The body has to be written before getInputStream,
                                // which sends the request and waits for the response.
                                URLConnection urlConn = url.openConnection();
                                urlConn.setDoOutput(true);
                                urlConn.setDoInput(true);
                                urlConn.setUseCaches(false);
                                DataOutputStream printout = new DataOutputStream(urlConn.getOutputStream());
                                System.out.println("Opened DataOutputStream...");
                                printout.writeBytes(pcxDB);
                                DataInputStream input = new DataInputStream(urlConn.getInputStream());
                                System.out.println("Opened DataInputStream...");
                                System.out.println("getURL = " + urlConn.getURL());
                                // Only the first line of the response is read.
                                s = input.readLine();
                                input.close();
                                System.out.println("Closed DataInputStream..");
                                printout.close();
                                System.out.println("Closed PrintStream...");
                                System.out.println("Response from Server = " + s);
			} catch (MalformedURLException me) {
				System.out.println("DialogVNets.sendUserToServer(): MalformedURLException" + me);
				return false;
			} catch (IOException ioe) {
				System.out.println("DialogVNets.sendUserToServer(): IOException" + ioe);
				return false;
			}
                }
                // Success requires the first response line to be exactly "OK".
                if (s.equals("OK"))
			return true;
		return false;
	}
        
	/**
	 * The IP is validated before any key checks. On any failure the method returns while the
	 * dialog is still visible. okClicked is set before dialogClosed, so the client sees it during
	 * the callback.
	 */
	public void buttonOkClicked(Event event) {
		IP ip = new IP(tFieldIP.getText());
		if (ip.validIP() == false) {
			System.out.println("Invalid IP");
			ErrorDialog d = new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_INVALIDIP);
			return;
		}
		if (!saveDataFields())
			return;
		hide();
                okClicked = true;
		client.dialogClosed(this);
		dispose();
          }
        
        /**
         * Cancel saves nothing. cancelClicked is set before the client is notified.
         */
        public void buttonCancelClicked(Event event) {
		hide();
                cancelClicked = true;
		client.dialogClosed(this);
		dispose();
	}
        
	TabOrderHandler tabOrderHandler = new TabOrderHandler();
        Firewall firewall;
        DialogClient client;
        /**
         * When null, OK creates a new User; otherwise it is the User being modified.
         */
        User modVNet;
        
	/**
	 * A window close disposes the dialog without setting either flag or notifying the client. Key
	 * presses go first to the tab handler, so Enter reaches the button checks below only if that
	 * handler does not consume it. OK and Cancel react to Enter, and help reacts to Enter or
	 * space.
	 */
	public boolean handleEvent(Event event) {
		if (event.id == Event.WINDOW_DESTROY) {
			hide();
			dispose();
			return true;
		}
		if (event.id == Event.KEY_PRESS) {
                        if (tabOrderHandler.keyPressed(event))
				return true;
		}
		if (event.target == buttonOk && event.id == Event.ACTION_EVENT) {
			buttonOkClicked(event);
			return true;
		}
		if (event.target == buttonCancel && event.id == Event.ACTION_EVENT) {
			buttonCancelClicked(event);
			return true;
		}
		if (event.target == iButtonHelp && event.id == Event.ACTION_EVENT) {
			firewall.upperApplet.showHelp("environment/pcx-am.html");
			return true;
		}
		if (event.target == buttonOk && event.id == Event.KEY_PRESS && event.key == Event.ENTER) {
			buttonOkClicked(event);
			return true;
		}
		if (event.target == buttonCancel && event.id == Event.KEY_PRESS && event.key == Event.ENTER) {
			buttonCancelClicked(event);
			return true;
		}
		if (event.target == iButtonHelp && event.id == Event.KEY_PRESS && (event.key == Event.ENTER || event.key == ' ')) {
			firewall.upperApplet.showHelp("environment/pcx-am.html");
			return true;
		}
		return super.handleEvent(event);
	}
 
	/**
	 * The client reads these flags in dialogClosed. Both stay false when the window is closed from
	 * its frame.
	 */
	boolean okClicked = false;
	boolean cancelClicked = false;
	
	HorizontalLine hLineNetworks;
	Button buttonOk;
	ImageButton iButtonHelp;
	Button buttonCancel;
	WrappingLabel wLabelExplanation;
	BorderPanel panelSettingsPCX;
	Label labellIP;
	Label3D l3DVirtualNet;
	Label3D l3DSecret;
	TextField tFieldKey;
	TextField tFieldValidation;
	Label3D l3DSecretValidation;
	TextField tFieldIP;
	Label labelSpacer6PCX;
}
