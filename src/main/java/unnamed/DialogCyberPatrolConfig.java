/*
 * Shows and edits the Cyber Patrol settings of a firewall service in an AWT dialog: licence
 * expiration, serial number, last database update, and one set of blocked categories for work time
 * and another for leisure time. The two sets are held as integer bitmasks with one bit per
 * category checkbox. At construction the masks are parsed from the service's "cyber_masks"
 * parameter and the work-time mask is drawn into the checkboxes. Switching the radio buttons first
 * stores the checkboxes into the mask of the period they showed, then draws the other mask. OK
 * writes both masks back into the working service and notifies the DialogClient. Other buttons
 * open registration, work-time, URL-filtering and help dialogs.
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
import java.awt.Rectangle;
import java.net.MalformedURLException;
import java.util.Date;
import java.util.StringTokenizer;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.gui.Parameter;
import tis.gauntlet.gui.Service;
import tis.gauntlet.util.DialogClient;
import tis.gauntlet.util.ErrorDialog;
import tis.gauntlet.util.ErrorMessage;
import tis.gauntlet.util.TabOrderHandler;

/**
 * Acts as its own DialogClient so that the registration dialog it opens can hand back an updated
 * working service.
 */
public class DialogCyberPatrolConfig extends Dialog implements DialogClient {
    /**
     * Builds the whole control tree with absolute coordinates, since the layout is null; callers
     * use the public constructor, which adds state and tab order on top of this.
     */
    private DialogCyberPatrolConfig(Frame parent, boolean modal) {
        super(parent, modal);

        //{{INIT_CONTROLS
        setLayout(null);
        // The peer has to exist before insets() returns real border sizes, and every position
        // below is offset by those insets.
        addNotify();
        // Asks for a 560 by 420 client area plus the window borders.
        resize(insets().left + insets().right + 560,insets().top + insets().bottom + 420);
        setFont(new Font("Dialog", Font.PLAIN, 10));
        setBackground(new Color(-8531));
        l3DExpirationLabel = new symantec.itools.awt.Label3D();
        l3DExpirationLabel.reshape(insets().left + 15,insets().top + 9,168,23);
        add(l3DExpirationLabel);
        l3DExpirationLabel.setAlignStyle(2);
        l3DExpirationLabel.setBevelStyle(3);
        l3DExpirationLabel.setText("Current Cyber Patrol Expiration");
        l3DExpiration = new symantec.itools.awt.Label3D();
        l3DExpiration.reshape(insets().left + 186,insets().top + 9,168,23);
        add(l3DExpiration);
        l3DExpiration.setAlignStyle(0);
        l3DExpiration.setBevelStyle(3);
        l3DExpiration.setText("");
        l3DSerialNumberLabel = new symantec.itools.awt.Label3D();
        l3DSerialNumberLabel.reshape(insets().left + 15,insets().top + 39,168,23);
        add(l3DSerialNumberLabel);
        l3DSerialNumberLabel.setAlignStyle(2);
        l3DSerialNumberLabel.setBevelStyle(3);
        l3DSerialNumberLabel.setText("Serial Number");
        l3DSerialNumber = new symantec.itools.awt.Label3D();
        l3DSerialNumber.reshape(insets().left + 186,insets().top + 39,168,23);
        add(l3DSerialNumber);
        l3DSerialNumber.setAlignStyle(0);
        l3DSerialNumber.setBevelStyle(3);
        l3DSerialNumber.setText("");
        l3DLastUpdateLabel = new symantec.itools.awt.Label3D();
        l3DLastUpdateLabel.reshape(insets().left + 15,insets().top + 69,168,23);
        add(l3DLastUpdateLabel);
        l3DLastUpdateLabel.setAlignStyle(2);
        l3DLastUpdateLabel.setBevelStyle(3);
        l3DLastUpdateLabel.setText("Last Update");
        l3DLastUpdate = new symantec.itools.awt.Label3D();
        l3DLastUpdate.reshape(insets().left + 186,insets().top + 69,168,23);
        add(l3DLastUpdate);
        l3DLastUpdate.setAlignStyle(0);
        l3DLastUpdate.setBevelStyle(3);
        l3DLastUpdate.setText("");
        buttonUpdateDatabase = new Button("Update Cyber Patrol Database");
        buttonUpdateDatabase.reshape(insets().left + 375,insets().top + 39,171,25);
        add(buttonUpdateDatabase);
        l3DCategories = new symantec.itools.awt.Label3D();
        l3DCategories.reshape(insets().left + 189,insets().top + 105,207,23);
        add(l3DCategories);
        l3DCategories.setBevelStyle(3);
        l3DCategories.setText("Cyber Patrol Categories Blocked");
        borderPanelConfigShown = new symantec.itools.awt.BorderPanel();
        borderPanelConfigShown.setLayout(null);
        borderPanelConfigShown.reshape(insets().left + 120,insets().top + 135,360,40);
        add(borderPanelConfigShown);
        borderPanelConfigShown.setPaddingTop(0);
        borderPanelConfigShown.setPaddingBottom(0);
        borderPanelConfigShown.setPaddingLeft(0);
        borderPanelConfigShown.setPaddingRight(0);
        borderPanelConfigShown.setIPadBottom(2);
        // The two period radio buttons share this panel, which sits inside the bordered panel;
        // their coordinates are relative to the panel, not to the dialog.
        rButtonPanelConfigShown = new symantec.itools.awt.RadioButtonGroupPanel();
        rButtonPanelConfigShown.setLayout(new FlowLayout(FlowLayout.CENTER,5,5));
        rButtonPanelConfigShown.reshape(0,0,350,30);
        borderPanelConfigShown.add(rButtonPanelConfigShown);
        l3DConfigShown = new symantec.itools.awt.Label3D();
        l3DConfigShown.reshape(26,5,116,23);
        rButtonPanelConfigShown.add(l3DConfigShown);
        l3DConfigShown.setAlignStyle(2);
        l3DConfigShown.setBevelStyle(3);
        l3DConfigShown.setText("Configuration Shown");
        rButtonWorkTime = new NewCheckbox("Work Time");
        rButtonWorkTime.reshape(147,6,82,21);
        rButtonPanelConfigShown.add(rButtonWorkTime);
        // Work time starts selected, which matches the initial value of workTimeShown and the mask
        // that initCyberPatrolConfigFields draws.
        rButtonWorkTime.setState(true);
        rButtonLeisureTime = new NewCheckbox("Leisure Time");
        rButtonLeisureTime.reshape(234,6,90,21);
        rButtonPanelConfigShown.add(rButtonLeisureTime);
        checkboxViolenceProfanity = new Checkbox("Violence/Profanity");
        checkboxViolenceProfanity.reshape(insets().left + 15,insets().top + 186,114,24);
        add(checkboxViolenceProfanity);
        checkboxPartialNudify = new Checkbox("Partial Nudity/Art");
        checkboxPartialNudify.reshape(insets().left + 15,insets().top + 216,111,24);
        add(checkboxPartialNudify);
        checkboxFullNudity = new Checkbox("Full Nudity");
        checkboxFullNudity.reshape(insets().left + 15,insets().top + 246,75,24);
        add(checkboxFullNudity);
        checkboxSexualActs = new Checkbox("Sexual Acts/Text");
        checkboxSexualActs.reshape(insets().left + 15,insets().top + 276,108,24);
        add(checkboxSexualActs);
        checkboxGrossDepictions = new Checkbox("Gross Depictions/Text");
        checkboxGrossDepictions.reshape(insets().left + 15,insets().top + 306,132,24);
        add(checkboxGrossDepictions);
        checkboxIntolerance = new Checkbox("Intolerance");
        checkboxIntolerance.reshape(insets().left + 189,insets().top + 186,81,24);
        add(checkboxIntolerance);
        checkboxSatanicCult = new Checkbox("Satanic or Cult");
        checkboxSatanicCult.reshape(insets().left + 189,insets().top + 216,96,24);
        add(checkboxSatanicCult);
        checkboxDrugs = new Checkbox("Drugs/Drug Culture");
        checkboxDrugs.reshape(insets().left + 189,insets().top + 246,120,24);
        add(checkboxDrugs);
        checkboxMilitant = new Checkbox("Militant/Extremist");
        checkboxMilitant.reshape(insets().left + 189,insets().top + 276,108,24);
        add(checkboxMilitant);
        checkboxSexEducation = new Checkbox("Sex Education");
        checkboxSexEducation.reshape(insets().left + 189,insets().top + 306,96,24);
        add(checkboxSexEducation);
        checkboxGambling = new Checkbox("Gambling/Questionalable/Illegal");
        checkboxGambling.reshape(insets().left + 360,insets().top + 186,180,24);
        add(checkboxGambling);
        checkboxSports = new Checkbox("Sports/Entertainment");
        checkboxSports.reshape(insets().left + 360,insets().top + 216,126,24);
        add(checkboxSports);
        checkboxAlcoholTobacco = new Checkbox("Alcohol, Beer, Wine, Tobacco");
        checkboxAlcoholTobacco.reshape(insets().left + 360,insets().top + 246,171,24);
        add(checkboxAlcoholTobacco);
        checkboxSearchEngines = new Checkbox("Search Engines");
        checkboxSearchEngines.reshape(insets().left + 360,insets().top + 276,99,24);
        add(checkboxSearchEngines);
        horizontalLine1 = new symantec.itools.awt.shape.HorizontalLine();
        horizontalLine1.reshape(insets().left + 15,insets().top + 375,530,2);
        add(horizontalLine1);
        buttonRegister = new Button("Register/Renew...");
        buttonRegister.reshape(insets().left + 15,insets().top + 345,120,22);
        add(buttonRegister);
        buttonWorkTimes = new Button("Define Work Times...");
        buttonWorkTimes.reshape(insets().left + 141,insets().top + 345,120,22);
        add(buttonWorkTimes);
        buttonUrlFiltering = new Button("URL Filtering...");
        buttonUrlFiltering.reshape(insets().left + 267,insets().top + 345,120,22);
        add(buttonUrlFiltering);
        buttonOK = new Button("OK");
        buttonOK.reshape(insets().left + 351,insets().top + 387,80,22);
        add(buttonOK);
        buttonCancel = new Button("Cancel");
        buttonCancel.reshape(insets().left + 438,insets().top + 387,80,22);
        add(buttonCancel);
        iButtonHelp = new symantec.itools.awt.ImageButton();
        iButtonHelp.reshape(insets().left + 522,insets().top + 387,22,22);
        add(iButtonHelp);
        // If the relative URL for the help image is malformed, the exception is dropped and the
        // help button is left without an image.
        try {
	    iButtonHelp.setImageURL(symantec.itools.net.RelativeURL.getURL("images/helpq.gif"));
        } catch (MalformedURLException e) {
        }
        setTitle("Cyber Patrol Configuration");
        //}}
    }

    /**
     * Only adds a title on top of the layout constructor.
     */
    private DialogCyberPatrolConfig(Frame parent, String title, boolean modal) {
        this(parent, modal);
        setTitle(title);
    }

    /**
     * Throws whatever setDatesAndSerialNumber throws, for example a NumberFormatException when a
     * date or registration key in the firewall's private keys is not a number.
     */
    public DialogCyberPatrolConfig(Frame parent, String title, boolean modal,
				   DialogClient dialogClient, Firewall f, Service Srv) throws Exception {
        this(parent, title, modal);
        this.dialogClient = dialogClient;
        firewall = f;
        // All edits in this dialog go to the service returned by createCopy(), not to Srv; only OK
        // hands the result on, through dialogClient.
        WorkingSrv = Srv.createCopy();
        // Must run after firewall and WorkingSrv are set, because it reads from both.
        initCyberPatrolConfigFields();
        
        // Keyboard focus moves through these components in the order they are added here;
        // handleEvent gives every key press to this handler first.
        tabOrderHandler = new TabOrderHandler();
        tabOrderHandler.addComponent(buttonUpdateDatabase);
        tabOrderHandler.addComponent(rButtonWorkTime);
        tabOrderHandler.addComponent(rButtonLeisureTime);
        tabOrderHandler.addComponent(checkboxViolenceProfanity);
        tabOrderHandler.addComponent(checkboxPartialNudify);
        tabOrderHandler.addComponent(checkboxFullNudity);
        tabOrderHandler.addComponent(checkboxSexualActs);
        tabOrderHandler.addComponent(checkboxGrossDepictions);
        tabOrderHandler.addComponent(checkboxIntolerance);
        tabOrderHandler.addComponent(checkboxSatanicCult);
        tabOrderHandler.addComponent(checkboxDrugs);
        tabOrderHandler.addComponent(checkboxMilitant);
        tabOrderHandler.addComponent(checkboxSexEducation);
        tabOrderHandler.addComponent(checkboxGambling);
        tabOrderHandler.addComponent(checkboxSports);
        tabOrderHandler.addComponent(checkboxAlcoholTobacco);
        tabOrderHandler.addComponent(checkboxSearchEngines);
        tabOrderHandler.addComponent(buttonRegister);
        tabOrderHandler.addComponent(buttonWorkTimes);
        tabOrderHandler.addComponent(buttonUrlFiltering);
        tabOrderHandler.addComponent(buttonOK);
        tabOrderHandler.addComponent(buttonCancel);
        tabOrderHandler.addComponent(iButtonHelp);
    }    
    
    /**
     * Centres the dialog over its parent before showing it.
     */
    public synchronized void show() {
        Rectangle bounds = getParent().bounds();
        Rectangle abounds = bounds();
        
        // For example, a parent at x=100 with width 800 and this dialog's width of 560 gives x =
        // 100 + (800 - 560) / 2 = 220; y is worked out the same way.
        move(bounds.x + (bounds.width - abounds.width)/ 2,
                    bounds.y + (bounds.height - abounds.height)/2);
        
        super.show();
    }

    /**
     * Fills the date and serial labels, then loads both category masks from "cyber_masks". If the
     * parameter is missing, both masks keep their field default of 0, so every category starts
     * unchecked.
     */
    void initCyberPatrolConfigFields() throws Exception {
        setDatesAndSerialNumber();

        // Get current config
        if (WorkingSrv.parameters.getIndexOf("cyber_masks") != -1) { 
            String maskLine = WorkingSrv.parameters.getValue("cyber_masks");

            // The default StringTokenizer delimiters are whitespace; only the first two tokens are
            // read and any further ones are ignored.
            StringTokenizer maskTokenizer = new StringTokenizer(maskLine);
            String workMask = null;            
            String leisureMask = null;

            if (maskTokenizer.hasMoreTokens())
            workMask = maskTokenizer.nextToken();
            if (maskTokenizer.hasMoreTokens()) {
                leisureMask = maskTokenizer.nextToken();
            }
            // Fewer than two tokens is treated as unreadable, so both masks are set to 0 and the
            // whole line is reported.
            if ((workMask != null) && (leisureMask != null)) {
                try {
                        // Masks are stored as hexadecimal text: "0021" gives 0x21, which is
                        // CYBER_VIOLENCE (0x01) plus CYBER_INTOLERANCE (0x20).
                        workConfigMask = Integer.parseInt(workMask, 16);
                } catch (NumberFormatException e) {
                        ErrorMessage msg = new ErrorMessage("Invalid Value", 
						"An error occurred reading from the configuration file.  Existing Work Time category restrictions will not be shown.  Pressing OK on this dialog will cause Work Time existing category restrictions to be discarded.", 
						0);
        		    new ErrorDialog((Frame) getParent(), msg);
                        System.err.println("Invalid numeric value for 'cyber_masks' work-time mask entry: " + 
                                           workMask);
                        e.printStackTrace();
                        // A bad work-time token only clears the work mask; the leisure token is
                        // still parsed on its own below.
                        workConfigMask = 0;
                }
                try {
                        leisureConfigMask = Integer.parseInt(leisureMask, 16);
                } catch (NumberFormatException e) {
                        ErrorMessage msg = new ErrorMessage("Invalid Value", 
						"An error occurred reading from the configuration file.  Existing Leisure Time category restrictions will not be shown.  Pressing OK on this dialog will cause existing Leisure Time category restrictions to be discarded.", 
						0);
        		    new ErrorDialog((Frame) getParent(), msg);
                        System.err.println("Invalid numeric value for 'cyber_masks' leisure-time entry: " + 
                                           leisureMask);
                        e.printStackTrace();
                        // Same fallback for the leisure mask: after the error dialog it shows as
                        // all unchecked, and OK would save it that way.
                        leisureConfigMask = 0;
                }
            } else {
                    ErrorMessage msg = new ErrorMessage("Error Reading Values", 
					    "An error occurred reading from the configuration file.  Existing Work and Leisure Time category restrictions will not be shown.  Pressing OK on this dialog will cause existing category restrictions to be be replaced with shown values.", 
					    0);
        	    new ErrorDialog((Frame) getParent(), msg);
                    System.err.println("Invalid value for 'cyber_masks' entry: "+maskLine);
                    workConfigMask = 0;
                    leisureConfigMask = 0;
            }
            // masks encoded as hex values separated by a single space
        }
        // Forces the work-time radio on and draws the work mask, which keeps the checkboxes
        // consistent with workTimeShown.
        rButtonWorkTime.setState(true);
        showConfig(workConfigMask);
    }
        
    /**
     * All numbers come from the "http" proxy entry of the firewall's private keys and go through
     * Integer.parseInt, so a missing or non-numeric value makes this throw a NumberFormatException
     * instead of leaving a label blank.
     */
    void setDatesAndSerialNumber() throws Exception {
        // Expiration date depends on registration state
        int httpIndex = firewall.privateKeys.getProxyIndex("http");
        // A registration value of 1 selects the paid expiration keys; any other value selects the
        // trial expiration keys.
        int regInt = Integer.parseInt(firewall.privateKeys.getValue(httpIndex, "cyber_reg"));
        Date date = null;
        if (regInt == 1) {
             // Then expiration date is reported
             date = DialogCyberPatrolRegister.createDate(Integer.parseInt(firewall.privateKeys.getValue(httpIndex, "cyber_expiration_yday")), Integer.parseInt(firewall.privateKeys.getValue(httpIndex, "cyber_expiration_year")));
        } else {
             date = DialogCyberPatrolRegister.createDate(Integer.parseInt(firewall.privateKeys.getValue(httpIndex, "cyber_trial_exp_yday")), Integer.parseInt(firewall.privateKeys.getValue(httpIndex, "cyber_trial_exp_year"))); 
        }
        // The day-of-year and year pair is turned into a Date and formatted by
        // DialogCyberPatrolRegister helpers.
        l3DExpiration.setText(DialogCyberPatrolRegister.formatDate(date));

        // Set serial number
        Service svc = firewall.defServices.getService("http-gw");

        // Serial Number
        if (svc.parameters.getIndexOf("cyber_serial_no") != -1) {
             // The serial number is read from the firewall's default "http-gw" service, not from
             // WorkingSrv; when the parameter is absent the label is left as it was.
             l3DSerialNumber.setText(svc.parameters.getValue("cyber_serial_no"));
        }

        // Process last update
	date = DialogCyberPatrolRegister.createDate(Integer.parseInt(firewall.privateKeys.getValue(httpIndex, "cyber_lastupdate_yday")), Integer.parseInt(firewall.privateKeys.getValue(httpIndex, "cyber_lastupdate_year")));
        // The last-update label is always rewritten, so a refresh after registration picks up a
        // newer update date.
        l3DLastUpdate.setText(DialogCyberPatrolRegister.formatDate(date));
    }

    /**
     * AWT 1.0 event dispatch: each button reacts both to its action event and to Enter pressed
     * while it has focus, and any event it handles returns true so it is not passed on.
     */
    public boolean handleEvent(Event event) {
        // Closing the window behaves like Cancel: the dialog client is not told and the working
        // copy is dropped.
        if (event.id == Event.WINDOW_DESTROY) {
            hide();
            dispose();
            return true;
        }
        
        // Key presses that the tab handler consumes, such as focus moves, never reach the Enter
        // checks below.
        if (event.id == Event.KEY_PRESS) {
            if (tabOrderHandler.keyPressed(event)) return true;
        }
        
        if (event.target == buttonUpdateDatabase && event.id ==
            Event.ACTION_EVENT) {
            buttonUpdateDatabase_Clicked(event);
            return true;
                } 
        else if (event.target == buttonUpdateDatabase && event.id ==
            Event.KEY_PRESS && event.key == Event.ENTER) {
                    buttonUpdateDatabase_Clicked(event);
                    return true;
        }else  if (event.target == rButtonWorkTime && event.id ==
            Event.ACTION_EVENT) {
                    rButtonShowConfig_Action(event);
                    return true;
        } else if (event.target == rButtonWorkTime && event.id == 
            Event.KEY_PRESS && event.key == Event.ENTER) {
                    rButtonShowConfig_Action(event);
                    return true;
        } else  if (event.target == rButtonLeisureTime && event.id ==
            Event.ACTION_EVENT) {
                    rButtonShowConfig_Action(event);
                    return true;
        } else if (event.target == rButtonLeisureTime && event.id == 
            Event.KEY_PRESS && event.key == Event.ENTER) {
                    rButtonShowConfig_Action(event);
                    return true;
        }else if (event.target == buttonWorkTimes && event.id ==
            Event.ACTION_EVENT) {
            buttonWorkTimes_Clicked(event);
            return true;
                }
        else if (event.target == buttonWorkTimes && event.id == 
            Event.KEY_PRESS &&
            event.key ==
            10) {
                    // Key 10 here is the same value as Event.ENTER, which the other branches use.
                    buttonWorkTimes_Clicked(event);
                    return true;
                }
        else if (event.target == buttonRegister && event.id ==

            Event.ACTION_EVENT) {
            buttonRegister_Clicked(event);
            return true;
                }
        else if (event.target == buttonRegister && event.id  ==
            Event.KEY_PRESS && event.key == Event.ENTER) {
                buttonRegister_Clicked(event);
                return true;
                }
        else if (event.target == buttonUrlFiltering && event.id ==
            Event.ACTION_EVENT) {
            buttonUrlFiltering_Clicked(event);
            return true;
                }
        else if (event.target == buttonUrlFiltering && event.id == 
            Event.KEY_PRESS &&
            event.key ==
            10) {
                    buttonUrlFiltering_Clicked(event);
                    return true;
                }

        else if (event.target == buttonOK && event.id ==
            Event.ACTION_EVENT) {
            buttonOK_Clicked(event);
            return true;
        }
        else if (event.target == buttonOK && event.id  == Event.KEY_PRESS && event.key
            ==
            10) {
                buttonOK_Clicked(event);
                return true;
            }



        else if (event.target == buttonCancel && event.id == Event.ACTION_EVENT) {
            buttonCancel_Clicked(event);
            return true;
        }
        else if (event.target == buttonCancel && event.id == Event.KEY_PRESS && event.key == Event.ENTER) {
            buttonCancel_Clicked(event);
            return true;
        }
        else if (event.target == iButtonHelp && event.id == Event.ACTION_EVENT) {
            // Both the click and Enter on the help image open the same help page through the
            // firewall's applet.
            firewall.upperApplet.showHelp("services/cyber.html");
            return true;
            }

        else if (event.target == iButtonHelp && event.id  == Event.KEY_PRESS && event.key == Event.ENTER) {
            firewall.upperApplet.showHelp("services/cyber.html");
            return true;
        }

        // Events not matched above go to the default Dialog handling.
        return super.handleEvent(event);        
    }
    /**
     * By the time this runs the radio group has already switched. The shown config is saved into
     * the mask of the period it was shown for, then the newly selected mask is loaded into the
     * checkboxes. Pressing the already-selected button saves and shows the same period again.
     */
    void rButtonShowConfig_Action(Event event) {
        saveConfig(workTimeShown);
        workTimeShown = rButtonWorkTime.getState();
        if (rButtonWorkTime.getState()) {
            showConfig(workConfigMask);
        } else {
            showConfig(leisureConfigMask);
        }
    }
    /**
     * Stores the checkboxes into the mask of the period currently selected, then replaces any old
     * "cyber_masks" parameter with one holding both masks as hex text.
     */
    void buttonOK_Clicked(Event event) {
        // save current config
        saveConfig(rButtonWorkTime.getState());        
        // Deleting first keeps the service to a single "cyber_masks" entry, because addParam below
        // adds a new one.
        if (WorkingSrv.parameters.getIndexOf("cyber_masks") != -1) { 
            WorkingSrv.parameters.delParam("cyber_masks");
        }
        // Add config
        String workMaskString = "";
        // Integer.toHexString has no leading zeros, so the loops below pad each mask to at least
        // four hex digits; a value longer than four digits is written unpadded.
        String wMask = Integer.toHexString(workConfigMask);
        String lMask = Integer.toHexString(leisureConfigMask);

        for (int i = 0; i < 4 - wMask.length(); i++) {
            workMaskString += "0";
        }
        workMaskString += wMask+" ";
        // The leisure string is built on top of the work string, so the saved value is "work
        // leisure ". For example, work 0x21 and leisure 0x8000 give "0021 8000 ", which
        // initCyberPatrolConfigFields reads back as two tokens.
        String leisureMaskString = workMaskString;

        for (int i = 0; i < 4 - lMask.length(); i++) {
            leisureMaskString += "0";
        }
        leisureMaskString += (lMask+" ");
        WorkingSrv.parameters.addParam(new Parameter("cyber_masks", leisureMaskString));
        hide();
        // The client is notified after the new parameter is in WorkingSrv, so it can read the
        // result from the public WorkingSrv field before dispose.
        dialogClient.dialogClosed(this);
        dispose();
    }
    /**
     * The client is not notified, so nothing edited here, including changes from the registration
     * dialog, reaches the caller.
     */
    void buttonCancel_Clicked(Event event) {
        hide();
        dispose();
    }
    void buttonRegister_Clicked(Event event) {
        try {
            // This dialog passes itself as the client and shares WorkingSrv; when the registration
            // dialog closes, dialogClosed takes its WorkingSrv and refreshes the labels.
            new DialogCyberPatrolRegister((Frame) getParent(), "Cyber Patrol Renewal/Registration", true, this, firewall, WorkingSrv).show();
        } catch (Exception e) {
            // Print warning concerning reading from the keys file
	    ErrorMessage msg = new ErrorMessage("Invalid Value", 
		"An error occurred reading from the keys file.  Cyber Patrol is not accessible.", 
		0);
            new ErrorDialog((Frame) getParent(), msg);
            System.err.println(e.getClass().getName()+":  "+e.getMessage());
            e.printStackTrace();
        }
    }
    void buttonWorkTimes_Clicked(Event event) {
        // Only the firewall is passed here, so this dialog's working service is not involved in
        // work-time range changes.
        new DialogWorkTimeConfig((Frame) getParent(), "Work Time Range Configuration", true, firewall).show();
    }
    void buttonUrlFiltering_Clicked(Event event) {
        // The URL filtering dialog receives the same WorkingSrv object this dialog edits.
        new DialogHttpFiltering((Frame) getParent(), "URL Filtering", true, firewall, WorkingSrv).show();
    }
    
    void buttonUpdateDatabase_Clicked(Event event) {
        try {
            Service svc = firewall.defServices.getService("http-gw");
            // The serial number again comes from the firewall's default "http-gw" service. Any
            // exception from the lookup or the download is caught and shown as a download error,
            // and the labels are not refreshed.
            String serialNum = svc.parameters.getValue("cyber_serial_no");
            DialogCyberPatrolRegister.updateDatabase(firewall, serialNum);
        } catch (Exception e) {
            ErrorMessage msg = new ErrorMessage("Download Error", "An error occurred downloading the Cyber Patrol database.  Current database not updated.", 0);
            new ErrorDialog((Frame) getParent(), msg);
            return;
        }
    }
// Implementation of DialogClient
    public void dialogClosed(Dialog source) {
        // Only the registration dialog is handled; any other source is ignored.
        if (source instanceof DialogCyberPatrolRegister) {
            // Takes the registration dialog's service, then rereads dates and serial number. The
            // category masks and checkboxes are left as they are.
            WorkingSrv = ((DialogCyberPatrolRegister) source).WorkingSrv;
            try {
                // A failure here shows an error dialog but leaves the dialog open with whatever
                // the labels held before.
                setDatesAndSerialNumber();
            } catch (Exception e) {
		    ErrorMessage msg = new ErrorMessage("Invalid Value", 
			"An error occurred reading from the configuration file.  Dates and/or serial number may be be updated/displayed correctly.", 
			0);
		    new ErrorDialog((Frame) getParent(), msg);
            }
        }
    }
    /**
     * Sets each of the fourteen category checkboxes from one bit of maskVal; bits that have no
     * checkbox, such as the two reserved ones, are not shown.
     */
    void showConfig(int maskVal) {
        setCheckbox(checkboxViolenceProfanity, maskVal, CYBER_VIOLENCE);
        setCheckbox(checkboxPartialNudify, maskVal, CYBER_PART_NUDITY);
        setCheckbox(checkboxFullNudity, maskVal, CYBER_FULL_NUDITY);
        setCheckbox(checkboxSexualActs, maskVal, CYBER_SEXUAL_TEXT);
        setCheckbox(checkboxGrossDepictions, maskVal, CYBER_GROSS_DEPICT);
        setCheckbox(checkboxIntolerance, maskVal, CYBER_INTOLERANCE);
        setCheckbox(checkboxSatanicCult, maskVal, CYBER_SATANIC_CULT);
        setCheckbox(checkboxDrugs, maskVal, CYBER_DRUG_CULTURE);
        setCheckbox(checkboxMilitant, maskVal, CYBER_MILLITANT_EXTREMIST);
        setCheckbox(checkboxSexEducation, maskVal, CYBER_SEX_EDUCATION);
        setCheckbox(checkboxGambling, maskVal, CYBER_GAMBLING_ILLEGAL);
        setCheckbox(checkboxSports, maskVal, CYBER_SPORTS_LEISURE);
        setCheckbox(checkboxAlcoholTobacco, maskVal, CYBER_ALCOHOL_TOBACCO);
        setCheckbox(checkboxSearchEngines, maskVal, CYBER_SEARCH_ENGINES);
    }
    static void setCheckbox(Checkbox checkbox, int maskVal, int maskBit) {
        // A box is checked only when its whole bit is set in the mask; for example, mask 0x21 with
        // bit 0x20 gives 0x20 and checks the box.
        if ((maskVal & maskBit) == maskBit) {
            checkbox.setState(true);
        } else {
            checkbox.setState(false);
        }
    }

    /**
     * Rebuilds a mask from the fourteen checkboxes and stores it for one period. The bits are
     * distinct powers of two, so adding them gives the same result as OR.
     */
    void saveConfig(boolean forWorkTime) {
        int maskVal = 0;
        if (checkboxViolenceProfanity.getState()) maskVal += CYBER_VIOLENCE;
        if (checkboxPartialNudify.getState()) maskVal += CYBER_PART_NUDITY;
        if (checkboxFullNudity.getState()) maskVal += CYBER_FULL_NUDITY;
        if (checkboxSexualActs.getState()) maskVal += CYBER_SEXUAL_TEXT;
        if (checkboxGrossDepictions.getState()) maskVal += CYBER_GROSS_DEPICT;
        if (checkboxIntolerance.getState()) maskVal += CYBER_INTOLERANCE;
        if (checkboxSatanicCult.getState()) maskVal += CYBER_SATANIC_CULT;
        if (checkboxDrugs.getState()) maskVal += CYBER_DRUG_CULTURE;
        if (checkboxMilitant.getState()) maskVal += CYBER_MILLITANT_EXTREMIST;
        if (checkboxSexEducation.getState()) maskVal += CYBER_SEX_EDUCATION;
        if (checkboxGambling.getState()) maskVal += CYBER_GAMBLING_ILLEGAL;
        if (checkboxSports.getState()) maskVal += CYBER_SPORTS_LEISURE;
        if (checkboxAlcoholTobacco.getState()) maskVal += CYBER_ALCOHOL_TOBACCO;
        if (checkboxSearchEngines.getState()) maskVal += CYBER_SEARCH_ENGINES;

        // Only the chosen period's mask is overwritten; the other one keeps its last saved or
        // parsed value.
        if (forWorkTime) {
            workConfigMask = maskVal;
        } else {
            leisureConfigMask = maskVal;
        }
    }
    /**
     * Prints a service's names and every parameter as name=value to standard output, using the
     * given label as a header.
     */
    public static void debugService(Service svc, String debugName) {
        System.out.println("----- Service Printout -- "+debugName+" -----");
        System.out.println("service.nameTIS = "+svc.nameTIS);
        System.out.println("service.nameCustom = "+svc.nameCustom);
        System.out.println("service.parameters: ");
        System.out.println("service.parameters.listName = "+svc.parameters.listName);

        for (int p=0; p < svc.parameters.list.size(); p++) {
            Parameter param = (Parameter) svc.parameters.list.elementAt(p);
            System.out.print("service.parameters.list["+p+"]: (");
            System.out.println(param.name+"="+param.value+")");
        }
    }
    /**
     * One bit per Cyber Patrol category, in the same order as the hex masks stored in
     * "cyber_masks".
     */
    private static int CYBER_VIOLENCE = 0x0001;
    private static int CYBER_PART_NUDITY = 0x0002;
    private static int CYBER_FULL_NUDITY = 0x0004;
    private static int CYBER_SEXUAL_TEXT = 0x0008;
    private static int CYBER_GROSS_DEPICT = 0x0010;
    private static int CYBER_INTOLERANCE = 0x0020;
    private static int CYBER_SATANIC_CULT = 0x0040;
    private static int CYBER_DRUG_CULTURE = 0x0080;
    private static int CYBER_MILLITANT_EXTREMIST = 0x0100;
    private static int CYBER_SEX_EDUCATION = 0x0200;
    private static int CYBER_GAMBLING_ILLEGAL = 0x0400;
    private static int CYBER_ALCOHOL_TOBACCO = 0x0800;
    private static int CYBER_SPORTS_LEISURE = 0x1000;
    /**
     * The two reserved bits have no checkbox; saveConfig never sets them, so a mask saved from
     * this dialog always has them clear.
     */
    private static int CYBER_RESERVED_1 = 0x2000;
    private static int CYBER_RESERVED_2 = 0x4000;
    private static int CYBER_SEARCH_ENGINES = 0x8000;

    // Work and leisure time category blocking values
    private int workConfigMask;
    /**
     * Both masks start at 0 and stay at 0 when "cyber_masks" is missing or unreadable.
     */
    private int leisureConfigMask;
    // The period whose mask the checkboxes show; work time is shown first.
    private boolean workTimeShown = true;
    /**
     * Told only when OK is pressed.
     */
    private DialogClient dialogClient;
    private Firewall firewall;
    /**
     * Public so that a client can read the edited service after dialogClosed and so that this
     * dialog can read the registration dialog's copy; it is replaced when the registration dialog
     * closes.
     */
    public Service WorkingSrv;
    /**
     * Created in the public constructor; handleEvent relies on it being set.
     */
    TabOrderHandler tabOrderHandler;

    //{{DECLARE_CONTROLS
    symantec.itools.awt.Label3D l3DExpirationLabel;
    symantec.itools.awt.Label3D l3DExpiration;
    symantec.itools.awt.Label3D l3DSerialNumberLabel;
    symantec.itools.awt.Label3D l3DSerialNumber;
    symantec.itools.awt.Label3D l3DLastUpdateLabel;
    symantec.itools.awt.Label3D l3DLastUpdate;
    java.awt.Button buttonUpdateDatabase;
    symantec.itools.awt.Label3D l3DCategories;
    symantec.itools.awt.BorderPanel borderPanelConfigShown;
    symantec.itools.awt.RadioButtonGroupPanel rButtonPanelConfigShown;
    symantec.itools.awt.Label3D l3DConfigShown;
    /**
     * These two buttons select which period's mask the category checkboxes show.
     */
    NewCheckbox rButtonWorkTime;
    NewCheckbox rButtonLeisureTime;
    java.awt.Checkbox checkboxViolenceProfanity;
    java.awt.Checkbox checkboxPartialNudify;
    java.awt.Checkbox checkboxFullNudity;
    java.awt.Checkbox checkboxSexualActs;
    java.awt.Checkbox checkboxGrossDepictions;
    java.awt.Checkbox checkboxIntolerance;
    java.awt.Checkbox checkboxSatanicCult;
    java.awt.Checkbox checkboxDrugs;
    java.awt.Checkbox checkboxMilitant;
    java.awt.Checkbox checkboxSexEducation;
    java.awt.Checkbox checkboxGambling;
    java.awt.Checkbox checkboxSports;
    java.awt.Checkbox checkboxAlcoholTobacco;
    java.awt.Checkbox checkboxSearchEngines;
    symantec.itools.awt.shape.HorizontalLine horizontalLine1;
    java.awt.Button buttonRegister;
    java.awt.Button buttonWorkTimes;
    java.awt.Button buttonUrlFiltering;
    java.awt.Button buttonOK;
    java.awt.Button buttonCancel;
    symantec.itools.awt.ImageButton iButtonHelp;
    //}}
}
