/*
 * A registration and renewal dialog for a subscription whose stored state is kept in the
 * firewall's per-proxy private keys and in the working service's parameters. The private
 * constructors build the AWT widgets. The public constructor then reads the stored expiration,
 * last-update and registration values into them. Pressing Register checks the serial number and,
 * when a serial is already stored, a six-digit unlock code. It then calls updateDatabase to
 * contact the firewall host over HTTP, or only to pause on port 80, and afterwards register() and
 * renew() rewrite the stored values. The static helpers convert between (day-of-year,
 * years-since-1900) pairs and Date objects.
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
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Date;

import symantec.itools.awt.ImageButton;
import symantec.itools.awt.Label3D;
import symantec.itools.awt.shape.HorizontalLine;
import symantec.itools.net.RelativeURL;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.gui.Parameter;
import tis.gauntlet.gui.Service;
import tis.gauntlet.util.DialogClient;
import tis.gauntlet.util.ErrorDialog;
import tis.gauntlet.util.ErrorMessage;
import tis.gauntlet.util.TabOrderHandler;

/**
 * Closing through the window or Cancel disposes the dialog without notifying dialogClient; only a
 * successful registration calls dialogClosed.
 */
public class DialogCyberPatrolRegister extends Dialog {
	
	/**
	 * Receives dialogClosed(this) only after a successful registration or renewal.
	 */
	DialogClient dialogClient;
	/**
	 * Supplies privateKeys (the stored dates and flags under the "http" proxy index), hostname and
	 * port for the download requests, and upperApplet for help.
	 */
	Firewall firewall;
	/**
	 * Its parameters hold "cyber_serial_no"; an empty or missing value there makes the Register
	 * button perform a first registration, not a renewal.
	 */
	Service WorkingSrv;
	/**
	 * Filled in the public constructor, so handleEvent relies on that constructor having run
	 * before any key press arrives.
	 */
	TabOrderHandler tabOrderHandler;
  
	//CyberPatrolRegister Fields
	Panel panelCyberPatrolInfo;
	Label3D l3DExpirationLabel;
	Label3D l3DExpiration;
	Label3D l3DLastUpdateLabel;
	Label3D l3DLastUpdate;
	Label3D l3DSerialNumber;
	TextField tFieldSerialNumber;
	Label3D l3DUnlockCode;
	TextField tFieldUnlockCode;
	Label labelEmptySpacer1;
	/**
	 * Shows a wait message while updateDatabase runs and is cleared on both success and failure.
	 */
	Label labelRegisterProgress;
	HorizontalLine horizontalLine1;
	Button buttonRegister;
	Button buttonCancel;
	ImageButton iButtonHelp;
  
	//The info panel uses a GridBagLayout; the dialog itself has no layout manager,
	//so the panel, the line and the buttons are placed manually.
  
	private DialogCyberPatrolRegister(Frame parentFrame, boolean modal) {
		super(parentFrame, modal);
    
		//all elements of the dialog are laid out manually
		setLayout(null);
    
		// Creates the peer first so insets() returns the real border sizes; without it the insets
		// would be zero and every inset-based position below would be off by the frame border.
		addNotify();
		resize(insets().left + insets().right + 430, 
		insets().top + insets().bottom + 220);
		setFont(new Font("Dialog", Font.PLAIN, 10));
		setBackground(new Color(0xffffdead));
    
		panelCyberPatrolInfo = new Panel();
		
		GridBagLayout gridBagLayoutPrintDialog = new GridBagLayout();
		panelCyberPatrolInfo.setLayout(gridBagLayoutPrintDialog);
		// The panel is placed absolutely inside the null-layout dialog, while its own children are
		// arranged by the GridBagLayout, which overrides the reshape calls below.
		panelCyberPatrolInfo.reshape(insets().left + 15, insets().top + 12, 
	    400, 160);
		add(panelCyberPatrolInfo);
    
		l3DExpirationLabel = new Label3D();
    
		//first comes the reshape-setting since these locations are only placeholders
		l3DExpirationLabel.reshape(0, 2, 164, 23);
    
		//next comes the constraint setting
		GridBagConstraints constraintsExpirationLabel = new GridBagConstraints();
		constraintsExpirationLabel.weightx = 1;
		constraintsExpirationLabel.weighty = 1;
		constraintsExpirationLabel.anchor = GridBagConstraints.WEST;
		constraintsExpirationLabel.fill = GridBagConstraints.NONE;
		constraintsExpirationLabel.insets = new Insets(0, 0, 0, 0);
		
		gridBagLayoutPrintDialog.setConstraints(l3DExpirationLabel, 
	    constraintsExpirationLabel);
		panelCyberPatrolInfo.add(l3DExpirationLabel);
    
		l3DExpirationLabel.setAlignStyle(0);
		l3DExpirationLabel.setBevelStyle(3);
		l3DExpirationLabel.setText("Current Cyber Patrol Expiration:");
    
		l3DExpiration = new Label3D();
    
		//first comes the reshape-setting since these locations are only placeholders
		l3DExpiration.reshape(183, 2, 18, 23);
    
		//next comes the constraint setting
		GridBagConstraints constraintsExpiration = new GridBagConstraints();
		// REMAINDER ends the grid row after this component, so each left-hand label with the
		// default gridwidth shares a row with exactly one value component.
		constraintsExpiration.gridwidth = GridBagConstraints.REMAINDER;
		// GridBagLayout takes each column's weight from its largest weightx, so this value gives
		// the second column ten parts of any extra width to the first column's one.
		constraintsExpiration.weightx = 10;
		constraintsExpiration.weighty = 1;
		constraintsExpiration.anchor = GridBagConstraints.WEST;
		constraintsExpiration.fill = GridBagConstraints.NONE;
		constraintsExpiration.insets = new Insets(0, 0, 0, 0);
		
		gridBagLayoutPrintDialog.setConstraints(l3DExpiration, 
	    constraintsExpiration);
		panelCyberPatrolInfo.add(l3DExpiration);
    
		l3DExpiration.setAlignStyle(0);
		l3DExpiration.setBevelStyle(3);
		l3DExpiration.setText("");
    
		l3DLastUpdateLabel = new Label3D();
    
		//first comes the reshape-setting since these locations are only placeholders
		l3DLastUpdateLabel.reshape(0, 28, 79, 23);
    
		//next comes the constraint setting
		GridBagConstraints constraintsLastUpdateLabel = new GridBagConstraints();
		constraintsLastUpdateLabel.weightx = 1;
		constraintsLastUpdateLabel.weighty = 1;
		constraintsLastUpdateLabel.anchor = GridBagConstraints.WEST;
		constraintsLastUpdateLabel.fill = GridBagConstraints.NONE;
		constraintsLastUpdateLabel.insets = new Insets(0, 0, 0, 0);
		
		gridBagLayoutPrintDialog.setConstraints(l3DLastUpdateLabel, 
	    constraintsLastUpdateLabel);
		panelCyberPatrolInfo.add(l3DLastUpdateLabel);
    
		l3DLastUpdateLabel.setAlignStyle(0);
		l3DLastUpdateLabel.setBevelStyle(3);
		l3DLastUpdateLabel.setText("Last Update:");
    
		l3DLastUpdate = new Label3D();
    
		//first comes the reshape-setting since these locations are only placeholders
		l3DLastUpdate.reshape(183, 28, 18, 23);
    
		//next comes the constraint setting
		GridBagConstraints constraintsLastUpdate = new GridBagConstraints();
		constraintsLastUpdate.gridwidth = GridBagConstraints.REMAINDER;
		constraintsLastUpdate.weightx = 1;
		constraintsLastUpdate.weighty = 1;
		constraintsLastUpdate.anchor = GridBagConstraints.WEST;
		constraintsLastUpdate.fill = GridBagConstraints.NONE;
		constraintsLastUpdate.insets = new Insets(0, 0, 0, 0);
		
		gridBagLayoutPrintDialog.setConstraints(l3DLastUpdate, 
	    constraintsLastUpdate);
		panelCyberPatrolInfo.add(l3DLastUpdate);
    
		l3DLastUpdate.setAlignStyle(0);
		l3DLastUpdate.setBevelStyle(3);
		l3DLastUpdate.setText("");
    
		l3DSerialNumber = new Label3D();
    
		//first comes the reshape-setting since these locations are only placeholders
		l3DSerialNumber.reshape(0, 54, 87, 23);
    
		//next comes the constraint setting
		GridBagConstraints constraintsSerialNumber = new GridBagConstraints();
		constraintsSerialNumber.weightx = 1;
		constraintsSerialNumber.weighty = 1;
		constraintsSerialNumber.anchor = GridBagConstraints.WEST;
		constraintsSerialNumber.fill = GridBagConstraints.NONE;
		constraintsSerialNumber.insets = new Insets(0, 0, 0, 0);
		
		gridBagLayoutPrintDialog.setConstraints(l3DSerialNumber, 
	    constraintsSerialNumber);
		panelCyberPatrolInfo.add(l3DSerialNumber);
    
		l3DSerialNumber.setAlignStyle(0);
		l3DSerialNumber.setBevelStyle(3);
		l3DSerialNumber.setText("Serial Number:");
    
		tFieldSerialNumber = new TextField(25);
    
		//first comes the reshape-setting since these locations are only placeholders
		tFieldSerialNumber.reshape(183, 55, 20, 21);
    
		//next comes the constraint setting
		GridBagConstraints constraintsSerialNumberField = new GridBagConstraints();
		constraintsSerialNumberField.gridwidth = GridBagConstraints.REMAINDER;
		constraintsSerialNumberField.weightx = 1;
		constraintsSerialNumberField.weighty = 1;
		constraintsSerialNumberField.anchor = GridBagConstraints.WEST;
		constraintsSerialNumberField.fill = GridBagConstraints.NONE;
		constraintsSerialNumberField.insets = new Insets(0, 0, 0, 0);
		
		gridBagLayoutPrintDialog.setConstraints(tFieldSerialNumber, 
	    constraintsSerialNumberField);
		panelCyberPatrolInfo.add(tFieldSerialNumber);
    
		l3DUnlockCode = new Label3D();
    
		//first comes the reshape-setting since these locations are only placeholders
		l3DUnlockCode.reshape(0, 80, 83, 23);
    
		//next comes the constraint setting
		GridBagConstraints constraintsUnlockCode = new GridBagConstraints();
		constraintsUnlockCode.weightx = 1;
		constraintsUnlockCode.weighty = 1;
		constraintsUnlockCode.anchor = GridBagConstraints.WEST;
		constraintsUnlockCode.fill = GridBagConstraints.NONE;
		constraintsUnlockCode.insets = new Insets(0, 0, 0, 0);
		
		gridBagLayoutPrintDialog.setConstraints(l3DUnlockCode, 
	    constraintsUnlockCode);
		panelCyberPatrolInfo.add(l3DUnlockCode);
    
		l3DUnlockCode.setAlignStyle(0);
		l3DUnlockCode.setBevelStyle(3);
		l3DUnlockCode.setText("Unlock Code:");
    
		tFieldUnlockCode = new TextField(10);
    
		//first comes the reshape-setting since these locations are only placeholders
		tFieldUnlockCode.reshape(183, 81, 20, 21);
    
		//next comes the constraint setting
		GridBagConstraints constraintsUnlockCodeField = new GridBagConstraints();
		constraintsUnlockCodeField.gridwidth = GridBagConstraints.REMAINDER;
		constraintsUnlockCodeField.weightx = 1;
		constraintsUnlockCodeField.weighty = 1;
		constraintsUnlockCodeField.anchor = GridBagConstraints.WEST;
		constraintsUnlockCodeField.fill = GridBagConstraints.NONE;
		constraintsUnlockCodeField.insets = new Insets(0, 0, 0, 0);
		
		gridBagLayoutPrintDialog.setConstraints(tFieldUnlockCode, 
	    constraintsUnlockCodeField);
		panelCyberPatrolInfo.add(tFieldUnlockCode);
    
		labelEmptySpacer1 = new Label("");
    
		//first comes the reshape-setting since these locations are only placeholders
		labelEmptySpacer1.reshape(192, 109, 14, 21);
    
		//next comes the constraint setting
		GridBagConstraints constraintsEmptySpacer = new GridBagConstraints();
		constraintsEmptySpacer.gridwidth = GridBagConstraints.REMAINDER;
		constraintsEmptySpacer.weightx = 1;
		// A vertical weight of 3 against 1 for the other rows gives this empty row most of the
		// spare height, which pushes the progress label toward the bottom of the panel.
		constraintsEmptySpacer.weighty = 3;
		constraintsEmptySpacer.fill = GridBagConstraints.NONE;
		constraintsEmptySpacer.insets = new Insets(0, 0, 0, 0);
		
		gridBagLayoutPrintDialog.setConstraints(labelEmptySpacer1, 
	    constraintsEmptySpacer);
		panelCyberPatrolInfo.add(labelEmptySpacer1);
    
		labelRegisterProgress = new Label("");
    
		//first comes the reshape-setting since these locations are only placeholders
		labelRegisterProgress.reshape(0, 136, 399, 21);
    
		//next comes the constraint setting
		GridBagConstraints constraintsRegisterProgress = new GridBagConstraints();
		constraintsRegisterProgress.gridwidth = GridBagConstraints.REMAINDER;
		constraintsRegisterProgress.weightx = 1;
		constraintsRegisterProgress.weighty = 1;
		constraintsRegisterProgress.anchor = GridBagConstraints.WEST;
		// HORIZONTAL fill lets the progress label span the full row so long status text is not
		// clipped to its preferred width.
		constraintsRegisterProgress.fill = GridBagConstraints.HORIZONTAL;
		constraintsRegisterProgress.insets = new Insets(0, 0, 0, 0);
		
		gridBagLayoutPrintDialog.setConstraints(labelRegisterProgress, 
	    constraintsRegisterProgress);
		panelCyberPatrolInfo.add(labelRegisterProgress);
    
		horizontalLine1 = new HorizontalLine();
		// Sits just below the 12 + 160 pixel panel and above the button row, all in dialog
		// coordinates offset by the insets.
		horizontalLine1.reshape(insets().left + 15, insets().top + 183, 400, 
	    2);
		add(horizontalLine1);
    
		buttonRegister = new Button("Register");
		buttonRegister.reshape(insets().left + 219, insets().top + 189, 80, 
	    22);
		add(buttonRegister);
    
		buttonCancel = new Button("Cancel");
		buttonCancel.reshape(insets().left + 306, insets().top + 189, 80, 
	    22);
		add(buttonCancel);
    
		iButtonHelp = new ImageButton();
		iButtonHelp.reshape(insets().left + 393, insets().top + 189, 22, 
	    22);
		add(iButtonHelp);
		try
		{
			// If the relative URL cannot be formed, the exception is swallowed and the help button
			// simply stays without an image.
			iButtonHelp.setImageURL(RelativeURL.getURL("images/helpq.gif"));
		}
		catch(MalformedURLException e)
		{}
    
		setTitle("Cyber Patrol Renewal/Registration");
    
	}
	/**
	 * Applies the caller's title after the base constructor has set the default one.
	 */
	private DialogCyberPatrolRegister(Frame parentFrame, String title, boolean modal) {
		this (parentFrame, modal);
		setTitle(title);
	}
  
	/**
	 * Any exception from initCyberPatrolRegisterFields, for example a stored value that
	 * Integer.parseInt rejects, propagates out of this constructor, so no dialog is returned.
	 */
	public DialogCyberPatrolRegister(Frame parentFrame, String title, boolean modal, DialogClient dialogClient, Firewall firewall, Service service) throws Exception {
		this(parentFrame, title, modal);
		this.dialogClient = dialogClient;
		this.firewall = firewall;
		this.WorkingSrv = service;
    
		// Must run after the three fields above are set, because it reads firewall.privateKeys and
		// WorkingSrv.parameters.
		initCyberPatrolRegisterFields();
    
		//NOTE: TAB ORDER IS: the order in which the components are ADDED to
		//the handler:
		tabOrderHandler = new TabOrderHandler();
		// With this order, Tab from the serial field goes to Register before the unlock field,
		// then to Cancel and Help.
		tabOrderHandler.addComponent(tFieldSerialNumber);
		tabOrderHandler.addComponent(buttonRegister);
		tabOrderHandler.addComponent(tFieldUnlockCode);
		tabOrderHandler.addComponent(buttonCancel);
		tabOrderHandler.addComponent(iButtonHelp);
	}
	public synchronized void show() {
		Rectangle bounds = getParent().bounds();
		Rectangle bounds1 = bounds();
    
		// Centres the dialog on its parent: a parent at x=100, 800 wide, with a 440-wide dialog
		// gives x = 100 + (800-440)/2 = 280.
		move(bounds.x + (bounds.width - bounds1.width) / 2,
		bounds.y + (bounds.height - bounds1.height) / 2);
    
		super.show();
	}
	public boolean handleEvent(Event evt) {
		// The window's close box disposes the dialog the same way as Cancel.
		if (evt.id == Event.WINDOW_DESTROY) 	{
			hide();
			dispose();
			return true;
		}
		else if(evt.id == Event.KEY_PRESS)
			if(tabOrderHandler.keyPressed(evt))
				return true;
    
    
		// Key presses not consumed by the tab handler fall through to these checks, which is how
		// Enter on the help button is still seen below.
		if (evt.target == buttonRegister && evt.id == Event.ACTION_EVENT) 	{
			buttonRegister_Clicked(evt);
			return true;
		}
		else if (evt.target == buttonCancel && evt.id == Event.ACTION_EVENT) 	{
			buttonCancel_Clicked(evt);
			return true;
		}
		else if(evt.target == iButtonHelp && evt.id == Event.ACTION_EVENT) {
			firewall.upperApplet.showHelp("services/cyberrenew.html");
			return true;		}
		else if(evt.target == iButtonHelp && evt.id == Event.KEY_PRESS && evt.key == Event.ENTER) {
			firewall.upperApplet.showHelp("services/cyberrenew.html");
			return true;		}
		return super.handleEvent(evt);
		
	}
	void buttonCancel_Clicked(Event event) {
		hide();
		dispose();
	}
	/**
	 * Validates the input, performs the download, and stores the new state; every validation or
	 * download failure leaves the dialog open with its buttons usable.
	 */
	void buttonRegister_Clicked(Event event) {
		
		boolean register=false, renew=false;
		boolean serialNumberOK = true;
		
		String serialNumber = tFieldSerialNumber.getText();
		String unlockCode = tFieldUnlockCode.getText();
		
		// Only the exact shape "dddddd-ddd-dddd-ddd" passes, e.g. "123456-789-1234-567": 19
		// characters, hyphens at indexes 6, 10 and 15, digits elsewhere.
		if(serialNumber.length() != 19)
			serialNumberOK = false;
		
		for(int i=0;i<serialNumber.length();i++) {
			char c = serialNumber.charAt(i);
			// The loop stops at the first bad character; a string of the wrong length still fails
			// through the flag set above.
			if(i == 6 || i == 10 || i == 15) {
				if(c != '-') {
					serialNumberOK = false;
					break;
				}
			}
			else {
				if(! Character.isDigit(c)) {
					serialNumberOK = false;
					break;				}
			}
		}
		if(! serialNumberOK) {
			ErrorMessage errorMessage = new ErrorMessage("Invalid Serial Number", "You must supply a valid serial number in order to register.", 0);
			new ErrorDialog((Frame)this.getParent(), errorMessage);
			return;
		}
		
		// The stored serial, not the button label, decides the branch: none stored means a first
		// registration, one stored means a renewal.
		String sn = WorkingSrv.parameters.getValue("cyber_serial_no");
		if(sn == null || sn.equals("")) {			//register
			register = true;
		}
		else {			//renew
			//check unlock code
			boolean unlockCodeOK = true;
			// Renewal needs exactly six decimal digits; an empty field fails on length.
			if(unlockCode.length() != 6)
				unlockCodeOK = false;
			for(int i=0;i<unlockCode.length();i++) {
				if(! Character.isDigit(unlockCode.charAt(i))) {
					unlockCodeOK = false;
					break;
				}
			}
			if(! unlockCodeOK) {
				ErrorMessage errorMessage = new ErrorMessage("Invalid Unlock Code", "You must supply a valid Unlock Code in order to renew your subscription.", 0);
				new ErrorDialog((Frame)this.getParent(), errorMessage);
				return;			}
			
			renew = true;
		}

		if(register || renew) {
			try {
      			// Both buttons are disabled during the blocking download so the user cannot start
      			// a second request or close midway.
      			buttonRegister.disable();
      			buttonCancel.disable();
				labelRegisterProgress.setText("Registration/Renewal begin performed, please wait...");
				// Runs on the event thread, so the dialog does not repaint until the requests or
				// the five-second pause finish.
				updateDatabase(firewall, serialNumber);
			  	labelRegisterProgress.setText("");
			  	System.out.println("Download finished");
			  
			  	//Modify and store configuration
			  	register();
			  	// register() and renew() both run whichever branch was chosen: the first stores
			  	// the flag and serial, the second extends the expiration by a year.
			  	renew();
			} catch (Exception e) {
	      		// On any failure the controls are restored and nothing further is stored by this
	      		// method, though updateDatabase may already have saved a last-update date.
	      		buttonRegister.enable();
		  	  	buttonCancel.enable();
		  	  	labelRegisterProgress.setText("");
		  	  	ErrorMessage errorMessage = new ErrorMessage("Invalid Value", "An error occurred reading from the configuration file.  Registration/Renewal has not been performed.", 0);
		  	  	new ErrorDialog((Frame)this.getParent(), errorMessage);
		  	  	return;
			}
		}
		
		ErrorMessage errorMessage = new ErrorMessage("Registration/Renewal Successful", "Registration/Renewal has been performed successfully.  For you convenience, the Cyber Patrol database has been updated.", 0);
		new ErrorDialog((Frame)this.getParent(), errorMessage);
	  	hide();
		// The client is told only after the dialog is hidden, and before dispose releases its
		// resources.
		dialogClient.dialogClosed(this);
		dispose();
	}
	/**
	 * Integer.parseInt throws NumberFormatException if any of these stored values is missing or
	 * not numeric, and that aborts construction.
	 */
	void initCyberPatrolRegisterFields() throws Exception {
		// All stored subscription values live under the private-key entry for the "http" proxy.
		int httpIndex = firewall.privateKeys.getProxyIndex("http");
		Date lastDate = createDate(Integer.parseInt(firewall.privateKeys.getValue(httpIndex, "cyber_lastupdate_yday")), Integer.parseInt(firewall.privateKeys.getValue(httpIndex, "cyber_lastupdate_year"))),
					expDate = createDate(Integer.parseInt(firewall.privateKeys.getValue(httpIndex, "cyber_expiration_yday")), Integer.parseInt(firewall.privateKeys.getValue(httpIndex, "cyber_expiration_year"))),
					trialDate = createDate(Integer.parseInt(firewall.privateKeys.getValue(httpIndex, "cyber_trial_exp_yday")), Integer.parseInt(firewall.privateKeys.getValue(httpIndex, "cyber_trial_exp_year")));

		// A stored flag of 1 means already registered, so the action is relabelled to Renew.
		if(Integer.parseInt(firewall.privateKeys.getValue(httpIndex, "cyber_reg")) == 1) {
			buttonRegister.setLabel("Renew");
		}
    
		l3DExpiration.setText(formatDate(expDate));
		l3DLastUpdate.setText(formatDate(lastDate));
		// Pre-fills the serial so a renewal only needs the unlock code typed.
		tFieldSerialNumber.setText(WorkingSrv.parameters.getValue("cyber_serial_no"));
	}
	/**
	 * Extends the stored expiration by one year, counting from today if it has already passed,
	 * otherwise from the current expiration.
	 */
	private void renew() throws Exception {
		int httpIndex = firewall.privateKeys.getProxyIndex("http");
		Date currentDate = createDate(Integer.parseInt(firewall.privateKeys.getValue(httpIndex, "cyber_expiration_yday")), Integer.parseInt(firewall.privateKeys.getValue(httpIndex, "cyber_expiration_year")));
		Date now = new Date();
		int day, year;
		
		// Expired case: expiring day 100 of 1999 with today day 150 of 2000 gives day 150, year
		// 101 (2001 as years since 1900).
		if(now.after(currentDate)) {
			year = now.getYear();
			day = getDayOfYear(now);
		}
		else {
			// Not yet expired: only the year moves on, and day 0 marks that the stored day-of-year
			// is kept.
			year = currentDate.getYear();
			day = 0;
		}
		
		//add one year
		year ++;
		// Years are stored in the same years-since-1900 form that Date.getYear returns and
		// createDate expects.
		firewall.privateKeys.setValue(httpIndex, "cyber_expiration_year", String.valueOf(year));
		if(day != 0)
			firewall.privateKeys.setValue(httpIndex, "cyber_expiration_yday", String.valueOf(day));
	}
	/**
	 * Marks the subscription registered and stores the serial typed in the field.
	 */
	private void register() throws Exception {
		String serialNumber = tFieldSerialNumber.getText();
		int httpIndex = firewall.privateKeys.getProxyIndex("http");
	  
		firewall.privateKeys.setValue(httpIndex, "cyber_reg", "1");
  	  
		// Deletes any existing entry before adding, so the parameters hold a single serial value.
		if(WorkingSrv.parameters.getIndexOf("cyber_serial_no") != -1)
			WorkingSrv.parameters.delParam("cyber_serial_no");
		WorkingSrv.parameters.addParam(new Parameter("cyber_serial_no", serialNumber));
	}
	/**
	 * Asks the firewall host to fetch the database through two HTTP requests and, on success,
	 * saves today as the last-update date; throws if either request fails.
	 */
	public static void updateDatabase(Firewall firewall, String serialNumber) throws Exception {
		boolean error = false;
    
		// An empty serial is allowed only while the trial runs and the stored registration flag is
		// 0; when the flag is not 0, the empty serial is sent as it is.
		if(serialNumber == null || serialNumber.length() == 0) {
			//if trial hasn't expired, then no serial number is needed
			int httpIndex = firewall.privateKeys.getProxyIndex("http");
			if(Integer.parseInt(firewall.privateKeys.getValue(httpIndex, "cyber_reg")) == 0) {		//not registered
				Date trialDate = createDate(Integer.parseInt(firewall.privateKeys.getValue(httpIndex, "cyber_trial_exp_yday")), Integer.parseInt(firewall.privateKeys.getValue(httpIndex, "cyber_trial_exp_year")));
				if(trialDate.after(new Date())) {		//trial hasn't expired
					// A single space is sent so the request body is not empty.
					serialNumber = new String(" ");  //placeholder serial number
				}
				else
					throw new Exception("Trial date has expired but no serial number was given for registration.");
			}
		}
    
    	//on port 80 no download request is made, only a pause
		if(firewall.port == 80) {
			// Waits five seconds with no request made; an interrupt just ends the wait early.
			try {Thread.sleep(5000);}catch(InterruptedException e){}
		}
		else {
			try {
				// The first request posts the serial number as the raw request body.
				URL urlToServer = new URL("http",
			    firewall.hostname,
			    firewall.port,
			    "/realgui/dnloadcp1;html");
				URLConnection	urlConn = urlToServer.openConnection();
    
				urlConn.setDoOutput(true);
				urlConn.setDoInput(true);
				urlConn.setUseCaches(false);
    
				DataOutputStream outData =
			   new DataOutputStream(urlConn.getOutputStream());
				// writeBytes sends only the low byte of each character.
				outData.writeBytes(serialNumber);
    
				DataInputStream inData = new DataInputStream(urlConn.getInputStream());
				String serverResponse = inData.readLine();
				System.out.println("Server response: " + serverResponse);
    
				// The first line of the reply must be exactly "OK"; any other reply, or an I/O
				// error, sets the flag, yet the second request is still tried.
				if(! serverResponse.equals("OK"))
					error = true;
    
				//Close the connection
				inData.close();
				outData.close();
			}
			catch (MalformedURLException e) {
				error = true;
			}
			catch (IOException e) {
				error = true;
			}
			//----------------------second download request----------------------------
			try {
				URL urlToServer = new URL("http",
			    firewall.hostname,
			    firewall.port,
			    "/realgui/dnloadcp2;html");
				URLConnection	urlConn = urlToServer.openConnection();
    
				// The second request sends no body and only reads the reply.
				urlConn.setDoOutput(false);
				urlConn.setDoInput(true);
				urlConn.setUseCaches(false);
    
				DataInputStream inData = new DataInputStream(urlConn.getInputStream());
				String serverResponse = inData.readLine();
				System.out.println("Server response: " + serverResponse);
    
				if(! serverResponse.equals("OK"))
					error = true;
    
				//Close the connection
				inData.close();
			}
			catch (MalformedURLException e) {
				error = true;
			}
			catch (IOException e) {
				error = true;
			}
		}
		// The error is raised only after both requests have been attempted.
		if(error)
			throw new Exception("Error downloading Cyber Patrol database.");
    	
    	//Save Last Update Date
    	try {
    		// The last-update date is saved only after a successful download.
    		Date lastUpdate = new Date();
    		int day, year;
    		day = getDayOfYear(lastUpdate);
    		year = lastUpdate.getYear();
			int httpIndex = firewall.privateKeys.getProxyIndex("http");
    		firewall.privateKeys.setValue(httpIndex, "cyber_lastupdate_year", String.valueOf(year));
			firewall.privateKeys.setValue(httpIndex, "cyber_lastupdate_yday", String.valueOf(day));
    	}
    	catch(Exception e) {
			ErrorMessage errorMessage = new ErrorMessage("Download Error", "The Cyber Patrol database downloaded.  However, an error occurred saving a new Last Update Date.", 0);
			// A failure while saving is reported in its own dialog over a new Frame and does not
			// propagate, so the caller still treats the download as a success.
			new ErrorDialog(new Frame(), errorMessage);
		}

	}
	/**
	 * Builds a UTC-midnight Date from a day-of-year and a years-since-1900 value: the day is
	 * passed as a January day, which Date.UTC normalises, so day 32 of year 100 becomes 1 Feb
	 * 2000.
	 */
	public static Date createDate(int day, int year) throws Exception {
		
		// Years are counted from 1900, so 70 is 1970, the earliest year accepted.
		if(year < 70)		//UTC starts at 1970
			throw new Exception("Invalid date value:  can not specify dates before UTC start-time (1970).");
		long utcMillis = Date.UTC(year, 0, day, 0, 0, 0);

		Date date = new Date(utcMillis);
		
		return date;
	}
	/**
	 * Turns a Date into a day-of-year number from its local-time year (since 1900), zero-based
	 * month and day of month, in the form the stored yday keys use.
	 */
	public static int getDayOfYear(Date date) {
		int year = date.getYear(), month = date.getMonth(), day = date.getDate();
		
		// days before the start of each month (non-leap year)
		final short [] MONTHLENS	=
	    {
		    0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334
	    };
		
		// Adds the days before the month, e.g. 15 March 2000 (year 100, month 2): 15 + 59 = 74.
		day += MONTHLENS[month];
		// Subtracts one unless the year is a leap year and the month is March or later; with years
		// since 1900, 100 (2000) counts as leap and 0 (1900) does not.
		if (!((year & 3) == 0 &&
		    ((year % 100) != 0 || ((year + 300) % 400) == 0) &&
		    (month >= 2)))
			--day;
		// Three further year-based corrections are then applied to the running total before the
		// final one is added.
		day += ((year - 69) % 4 == 0)?1:0;
		day += ((year - 1) % 100 == 0)?-1:0;
		day += ((year + 299) % 400 == 0)?1:0;

		return 1 + day;
	}
	/**
	 * Produces text such as "5 Mar 2001", from the Date's local-time day, month and year.
	 */
	public static String formatDate(Date d) {
		//day month year
		int m = d.getMonth();
		// getMonth is zero-based, so this shifts it to 1 to 12 for the switch.
		m++;
		String month = null;
		
		switch(m) {
			case 1:
				month = "Jan";
				break;
			case 2:
				month = "Feb";
				break;
			case 3:
				month = "Mar";
				break;
			case 4:
				month = "Apr";
				break;
			case 5:
				month = "May";
				break;
			case 6:
				month = "Jun";
				break;
			case 7:
				month = "Jul";
				break;
			case 8:
				month = "Aug";
				break;
			case 9:
				month = "Sep";
				break;
			case 10:
				month = "Oct";
				break;
			case 11:
				month = "Nov";
				break;
			case 12:
				month = "Dec";
				break;
		}
		
		// getYear counts from 1900, so 1900 is added back to print the full year.
		return String.valueOf(d.getDate()) + " " + month + " " + String.valueOf(d.getYear() + 1900);
		
	}
  
}
