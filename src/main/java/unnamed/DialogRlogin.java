/*
 * Builds and runs an AWT dialog that edits the parameters of an "rlogin-gw" proxy service held in
 * a Firewall's masterServices list. The constructor chosen sets one of three modes: add (seeded
 * from the master "rlogin-gw" entry), edit (existing service, name locked) or copy (existing
 * service seeded, but saved as an add). Each mode copies the source parameter list into
 * WorkingSrv, and initParams fills the text fields and X11 checkbox from it. OK checks the X11
 * host as an IP and the name for duplicates or blanks, then saveServiceFields rewrites
 * WorkingSrv's parameters from the fields and adds, replaces, or deletes-then-adds it in
 * masterServices before telling the DialogClient. Cancel tells the client without changing
 * masterServices.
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
import java.util.Vector;

import symantec.itools.awt.ImageButton;
import symantec.itools.awt.Label3D;
import symantec.itools.awt.shape.HorizontalLine;
import symantec.itools.net.RelativeURL;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.gui.GauntletGUIErrors;
import tis.gauntlet.gui.Parameter;
import tis.gauntlet.gui.Service;
import tis.gauntlet.util.DialogClient;
import tis.gauntlet.util.ErrorDialog;
import tis.gauntlet.util.IP;

/**
 * Uses the Java 1.0 AWT event model: handleEvent routes raw Events to the per-control methods
 * below, and the caller learns the outcome through DialogClient.dialogClosed and the ok/cancel
 * flags.
 */
public class DialogRlogin extends Dialog {

    /**
     * Receives dialogClosed(this) after OK or Cancel, once the flags and (on OK) the master list
     * are already updated.
     */
    DialogClient client;
    /**
     * The service being edited; its parameter list is a copy of the source, so nothing reaches
     * masterServices until saveServiceFields runs.
     */
    Service WorkingSrv;
    /**
     * Null in add mode; in the other two modes it is the source service, whose nameCustom buttonOk
     * and saveServiceFields compare against the edited name.
     */
    Service OrigSrv;
    /**
     * Supplies masterServices for lookups and saving, and upperApplet for the help page.
     */
    Firewall firewall;
    /**
     * Static, so every DialogRlogin shares one value and each constructor overwrites it for every
     * dialog still open.
     */
    public static boolean AddClicked ;

    /**
     * Base constructor: lays out every control but loads no data; the constructors that take a
     * Firewall are the ones that fill the fields.
     */
    public DialogRlogin(Frame parent, boolean modal) {
	super(parent, modal);

	//{{INIT_CONTROLS
	setLayout(null);
	// Creates the peer first so that insets() returns the real frame border sizes used in the
	// resize and absolute positions below.
	addNotify();
	// Sizes the client area to 600 by 405 pixels, adding the border insets on every side.
	resize(insets().left + insets().right + 600,insets().top + insets().bottom + 405);
	setFont(new Font("Dialog", Font.PLAIN, 10));
	setBackground(new Color(16768685));
	panelInfoRlogin = new Panel();
	GridBagLayout gbPanelInfoRlogin = new GridBagLayout();
	panelInfoRlogin.setLayout(gbPanelInfoRlogin);
	// The grid-bag panel fills the top part of the dialog; the separator line and buttons below it
	// are placed by absolute coordinates, because the dialog itself uses a null layout.
	panelInfoRlogin.reshape(insets().left + 9,insets().top + 9,585,321);
	add(panelInfoRlogin);
	l3DConfigname = new symantec.itools.awt.Label3D();
	// Inside panelInfoRlogin, GridBagLayout sets each child's bounds when it lays out, so these
	// reshape coordinates only matter until the first layout pass.
	l3DConfigname.reshape(0,6,46,23);
	l3DConfigname.setFont(new Font("Dialog", Font.PLAIN, 10));
	l3DConfigname.setForeground(new Color(7708121));
	l3DConfigname.setBackground(new Color(7708121));
	GridBagConstraints gbcl3DConfigname = new GridBagConstraints();
	gbcl3DConfigname.weightx = 1.0;
	gbcl3DConfigname.weighty = 1.0;
	gbcl3DConfigname.anchor = GridBagConstraints.WEST;
	gbcl3DConfigname.fill = GridBagConstraints.NONE;
	gbcl3DConfigname.insets = new Insets(0, 0, 0, 0);
	gbPanelInfoRlogin.setConstraints(l3DConfigname,gbcl3DConfigname);
	panelInfoRlogin.add(l3DConfigname);
	l3DConfigname.setBevelStyle(3);
	l3DConfigname.setBorderedColor(new Color(7708121));
	l3DConfigname.setTextColor(new Color(16512));
	l3DConfigname.setText("Name");
	tFieldConfigName = new TextField(25);
	tFieldConfigName.reshape(130,7,20,21);
	tFieldConfigName.setBackground(new Color(16777215));
	GridBagConstraints gbcTFieldConfigName = new GridBagConstraints();
        // REMAINDER ends the grid row after this field, so each label and field pair forms its own
        // row, with the labels in column 0 and the fields in column 1.
        gbcTFieldConfigName.gridwidth= GridBagConstraints.REMAINDER;
	// GridBagLayout uses the largest weightx in a column, so column 1 gets 50 and column 0 gets 1;
	// of any extra width split into 51 parts, the field column takes 50.
	gbcTFieldConfigName.weightx = 50.0;
	gbcTFieldConfigName.weighty = 1.0;
	gbcTFieldConfigName.anchor = GridBagConstraints.WEST;
	gbcTFieldConfigName.fill = GridBagConstraints.NONE;
	gbcTFieldConfigName.insets = new Insets(0, 0, 0, 0);
	gbPanelInfoRlogin.setConstraints(tFieldConfigName,gbcTFieldConfigName);
	panelInfoRlogin.add(tFieldConfigName);
	l3DConfigDesc = new symantec.itools.awt.Label3D();
	l3DConfigDesc.reshape(0,34,71,23);
	GridBagConstraints gbcl3DConfigDesc = new GridBagConstraints();
	gbcl3DConfigDesc.weightx = 1.0;
	gbcl3DConfigDesc.weighty = 1.0;
	gbcl3DConfigDesc.anchor = GridBagConstraints.WEST;
	gbcl3DConfigDesc.fill = GridBagConstraints.NONE;
	gbcl3DConfigDesc.insets = new Insets(0, 0, 0, 0);
	gbPanelInfoRlogin.setConstraints(l3DConfigDesc,gbcl3DConfigDesc);
	panelInfoRlogin.add(l3DConfigDesc);
	l3DConfigDesc.setBevelStyle(3);
	l3DConfigDesc.setTextColor(new Color(16512));
	l3DConfigDesc.setText("Description");
	tFieldConfigdesc = new TextField(70);
	tFieldConfigdesc.reshape(130,35,20,21);
	tFieldConfigdesc.setBackground(new Color(16777215));
	GridBagConstraints gbcTFieldConfigdesc = new GridBagConstraints();
        gbcTFieldConfigdesc.gridwidth= GridBagConstraints.REMAINDER;
	gbcTFieldConfigdesc.weightx = 1.0;
	gbcTFieldConfigdesc.weighty = 1.0;
	gbcTFieldConfigdesc.anchor = GridBagConstraints.WEST;
	gbcTFieldConfigdesc.fill = GridBagConstraints.NONE;
	gbcTFieldConfigdesc.insets = new Insets(0, 0, 0, 0);
	gbPanelInfoRlogin.setConstraints(tFieldConfigdesc,gbcTFieldConfigdesc);
	panelInfoRlogin.add(tFieldConfigdesc);
	// This blank label fills column 0 of the checkbox row, so the checkbox lines up under the text
	// fields instead of under the labels.
	labelEmptyInfoRlogin_1 = new Label("");
	labelEmptyInfoRlogin_1.reshape(58,62,14,21);
	GridBagConstraints gbclabelEmptyInfoRlogin_1 = new GridBagConstraints();
	gbclabelEmptyInfoRlogin_1.weightx = 1.0;
	gbclabelEmptyInfoRlogin_1.weighty = 1.0;
	gbclabelEmptyInfoRlogin_1.fill = GridBagConstraints.NONE;
	gbclabelEmptyInfoRlogin_1.insets = new Insets(0, 0, 0, 0);
	gbPanelInfoRlogin.setConstraints(labelEmptyInfoRlogin_1,gbclabelEmptyInfoRlogin_1);
	panelInfoRlogin.add(labelEmptyInfoRlogin_1);
	// Its state switches the three X11 fields on or off (see ckboxX11Permit_Action and initParams)
	// and decides what permit-xgateway value saveParams writes.
	ckboxX11Permit = new Checkbox("Allow X11 requests");
	ckboxX11Permit.reshape(130,62,120,21);
	ckboxX11Permit.setForeground(new Color(16512));
	GridBagConstraints gbcckboxX11Permit = new GridBagConstraints();
        gbcckboxX11Permit.gridwidth= GridBagConstraints.REMAINDER;
	gbcckboxX11Permit.weightx = 1.0;
	gbcckboxX11Permit.weighty = 1.0;
	gbcckboxX11Permit.anchor = GridBagConstraints.WEST;
	gbcckboxX11Permit.fill = GridBagConstraints.NONE;
	gbcckboxX11Permit.insets = new Insets(0, 0, 0, 0);
	gbPanelInfoRlogin.setConstraints(ckboxX11Permit,gbcckboxX11Permit);
	panelInfoRlogin.add(ckboxX11Permit);
	l3DXforwarder = new symantec.itools.awt.Label3D();
	l3DXforwarder.reshape(0,88,109,23);
	GridBagConstraints gbcl3DXforwarder = new GridBagConstraints();
	gbcl3DXforwarder.weightx = 1.0;
	gbcl3DXforwarder.weighty = 1.0;
	gbcl3DXforwarder.anchor = GridBagConstraints.WEST;
	gbcl3DXforwarder.fill = GridBagConstraints.NONE;
	gbcl3DXforwarder.insets = new Insets(0, 0, 0, 0);
	gbPanelInfoRlogin.setConstraints(l3DXforwarder,gbcl3DXforwarder);
	panelInfoRlogin.add(l3DXforwarder);
	l3DXforwarder.setAlignStyle(0);
	l3DXforwarder.setBevelStyle(3);
	l3DXforwarder.setTextColor(new Color(16512));
	l3DXforwarder.setText("Xforwarder location");
	tFieldXfwddirectory = new TextField(25);
	tFieldXfwddirectory.reshape(130,89,20,21);
	tFieldXfwddirectory.setBackground(new Color(16777215));
	GridBagConstraints gbcTFieldXfwddirectory = new GridBagConstraints();
        gbcTFieldXfwddirectory.gridwidth= GridBagConstraints.REMAINDER;
	gbcTFieldXfwddirectory.weightx = 1.0;
	gbcTFieldXfwddirectory.weighty = 1.0;
	gbcTFieldXfwddirectory.anchor = GridBagConstraints.WEST;
	gbcTFieldXfwddirectory.fill = GridBagConstraints.NONE;
	gbcTFieldXfwddirectory.insets = new Insets(0, 0, 0, 0);
	gbPanelInfoRlogin.setConstraints(tFieldXfwddirectory,gbcTFieldXfwddirectory);
	panelInfoRlogin.add(tFieldXfwddirectory);
	label3D1 = new symantec.itools.awt.Label3D();
	label3D1.reshape(0,116,114,23);
	GridBagConstraints gbclabel3D1 = new GridBagConstraints();
	gbclabel3D1.weightx = 1.0;
	gbclabel3D1.weighty = 1.0;
	gbclabel3D1.anchor = GridBagConstraints.WEST;
	gbclabel3D1.fill = GridBagConstraints.NONE;
	gbclabel3D1.insets = new Insets(0, 0, 0, 0);
	gbPanelInfoRlogin.setConstraints(label3D1,gbclabel3D1);
	panelInfoRlogin.add(label3D1);
	label3D1.setAlignStyle(0);
	label3D1.setBevelStyle(3);
	label3D1.setTextColor(new Color(16512));
	label3D1.setText("X11 Screen Display ");
	tFieldX11Screendisplay = new TextField(20);
	tFieldX11Screendisplay.reshape(130,117,20,21);
	tFieldX11Screendisplay.setBackground(new Color(16777215));
	GridBagConstraints gbcTFieldX11Screendisplay = new GridBagConstraints();
        gbcTFieldX11Screendisplay.gridwidth= GridBagConstraints.REMAINDER;
	gbcTFieldX11Screendisplay.weightx = 1.0;
	gbcTFieldX11Screendisplay.weighty = 1.0;
	gbcTFieldX11Screendisplay.anchor = GridBagConstraints.WEST;
	gbcTFieldX11Screendisplay.fill = GridBagConstraints.NONE;
	gbcTFieldX11Screendisplay.insets = new Insets(0, 0, 0, 0);
	gbPanelInfoRlogin.setConstraints(tFieldX11Screendisplay,gbcTFieldX11Screendisplay);
	panelInfoRlogin.add(tFieldX11Screendisplay);
	l3DX11Host = new symantec.itools.awt.Label3D();
	l3DX11Host.reshape(0,144,90,23);
	GridBagConstraints gbcl3DX11Host = new GridBagConstraints();
	gbcl3DX11Host.weightx = 1.0;
	gbcl3DX11Host.weighty = 1.0;
	gbcl3DX11Host.anchor = GridBagConstraints.WEST;
	gbcl3DX11Host.fill = GridBagConstraints.NONE;
	gbcl3DX11Host.insets = new Insets(0, 0, 0, 0);
	gbPanelInfoRlogin.setConstraints(l3DX11Host,gbcl3DX11Host);
	panelInfoRlogin.add(l3DX11Host);
	l3DX11Host.setAlignStyle(0);
	l3DX11Host.setBevelStyle(3);
	l3DX11Host.setTextColor(new Color(16512));
	l3DX11Host.setText("X11 HostName");
	tFieldX11Hostname = new TextField(25);
	tFieldX11Hostname.reshape(130,145,20,21);
	tFieldX11Hostname.setBackground(new Color(16777215));
	GridBagConstraints gbcTFieldX11Hostname = new GridBagConstraints();
        gbcTFieldX11Hostname.gridwidth= GridBagConstraints.REMAINDER;
	gbcTFieldX11Hostname.weightx = 1.0;
	gbcTFieldX11Hostname.weighty = 1.0;
	gbcTFieldX11Hostname.anchor = GridBagConstraints.WEST;
	gbcTFieldX11Hostname.fill = GridBagConstraints.NONE;
	gbcTFieldX11Hostname.insets = new Insets(0, 0, 0, 0);
	gbPanelInfoRlogin.setConstraints(tFieldX11Hostname,gbcTFieldX11Hostname);
	panelInfoRlogin.add(tFieldX11Hostname);
	// The only component in its row, so it starts at column 0 and separates the X11 rows from the
	// message rows.
	hLineRLogin = new symantec.itools.awt.shape.HorizontalLine();
	hLineRLogin.reshape(0,172,300,2);
	hLineRLogin.setForeground(new Color(7708121));
	GridBagConstraints gbchLineRLogin = new GridBagConstraints();
        gbchLineRLogin.gridwidth= GridBagConstraints.REMAINDER;
	gbchLineRLogin.weightx = 1.0;
	gbchLineRLogin.weighty = 1.0;
	gbchLineRLogin.anchor = GridBagConstraints.WEST;
	gbchLineRLogin.fill = GridBagConstraints.NONE;
	gbchLineRLogin.insets = new Insets(0, 0, 0, 0);
	gbPanelInfoRlogin.setConstraints(hLineRLogin,gbchLineRLogin);
	panelInfoRlogin.add(hLineRLogin);
	hLineRLogin.setFillColor(new Color(7708121));
	l3DWelcome = new symantec.itools.awt.Label3D();
	l3DWelcome.reshape(0,179,109,23);
	GridBagConstraints gbcl3DWelcome = new GridBagConstraints();
	gbcl3DWelcome.weightx = 1.0;
	gbcl3DWelcome.weighty = 1.0;
	gbcl3DWelcome.anchor = GridBagConstraints.WEST;
	gbcl3DWelcome.fill = GridBagConstraints.NONE;
	gbcl3DWelcome.insets = new Insets(0, 0, 0, 0);
	gbPanelInfoRlogin.setConstraints(l3DWelcome,gbcl3DWelcome);
	panelInfoRlogin.add(l3DWelcome);
	l3DWelcome.setAlignStyle(0);
	l3DWelcome.setBevelStyle(3);
	l3DWelcome.setTextColor(new Color(16512));
	l3DWelcome.setText("Welcome Message");
	tFieldWelcome = new TextField(25);
	tFieldWelcome.reshape(130,180,20,21);
	tFieldWelcome.setBackground(new Color(16777215));
	GridBagConstraints gbcTFieldWelcome = new GridBagConstraints();
        gbcTFieldWelcome.gridwidth= GridBagConstraints.REMAINDER;
	gbcTFieldWelcome.weightx = 1.0;
	gbcTFieldWelcome.weighty = 1.0;
	gbcTFieldWelcome.anchor = GridBagConstraints.WEST;
	gbcTFieldWelcome.fill = GridBagConstraints.NONE;
	gbcTFieldWelcome.insets = new Insets(0, 0, 0, 0);
	gbPanelInfoRlogin.setConstraints(tFieldWelcome,gbcTFieldWelcome);
	panelInfoRlogin.add(tFieldWelcome);
	l3DDenyDest = new symantec.itools.awt.Label3D();
	l3DDenyDest.reshape(0,207,122,23);
	GridBagConstraints gbcl3DDenyDest = new GridBagConstraints();
	gbcl3DDenyDest.weightx = 1.0;
	gbcl3DDenyDest.weighty = 1.0;
	gbcl3DDenyDest.anchor = GridBagConstraints.WEST;
	gbcl3DDenyDest.fill = GridBagConstraints.NONE;
	gbcl3DDenyDest.insets = new Insets(0, 0, 0, 0);
	gbPanelInfoRlogin.setConstraints(l3DDenyDest,gbcl3DDenyDest);
	panelInfoRlogin.add(l3DDenyDest);
	l3DDenyDest.setAlignStyle(0);
	l3DDenyDest.setBevelStyle(3);
	l3DDenyDest.setTextColor(new Color(16512));
	l3DDenyDest.setText("Deny Destination Msg");
	tFieldDenyDest = new TextField(25);
	tFieldDenyDest.reshape(130,208,20,21);
	tFieldDenyDest.setBackground(new Color(16777215));
	GridBagConstraints gbcTFieldDenyDest = new GridBagConstraints();
        gbcTFieldDenyDest.gridwidth= GridBagConstraints.REMAINDER;
	gbcTFieldDenyDest.weightx = 1.0;
	gbcTFieldDenyDest.weighty = 1.0;
	gbcTFieldDenyDest.anchor = GridBagConstraints.WEST;
	gbcTFieldDenyDest.fill = GridBagConstraints.NONE;
	gbcTFieldDenyDest.insets = new Insets(0, 0, 0, 0);
	gbPanelInfoRlogin.setConstraints(tFieldDenyDest,gbcTFieldDenyDest);
	panelInfoRlogin.add(tFieldDenyDest);
	l3DDenyMsgDirectory = new symantec.itools.awt.Label3D();
	l3DDenyMsgDirectory.reshape(0,235,118,23);
	GridBagConstraints gbcl3DDenyMsgDirectory = new GridBagConstraints();
	gbcl3DDenyMsgDirectory.weightx = 1.0;
	gbcl3DDenyMsgDirectory.weighty = 1.0;
	gbcl3DDenyMsgDirectory.anchor = GridBagConstraints.WEST;
	gbcl3DDenyMsgDirectory.fill = GridBagConstraints.NONE;
	gbcl3DDenyMsgDirectory.insets = new Insets(0, 0, 0, 0);
	gbPanelInfoRlogin.setConstraints(l3DDenyMsgDirectory,gbcl3DDenyMsgDirectory);
	panelInfoRlogin.add(l3DDenyMsgDirectory);
	l3DDenyMsgDirectory.setAlignStyle(0);
	l3DDenyMsgDirectory.setBevelStyle(3);
	l3DDenyMsgDirectory.setTextColor(new Color(16512));
	l3DDenyMsgDirectory.setText("Deny Proxy Message");
	tFieldDenymsgDirectory = new TextField(25);
	tFieldDenymsgDirectory.reshape(130,236,20,21);
	tFieldDenymsgDirectory.setBackground(new Color(16777215));
	GridBagConstraints gbcTFieldDenymsgDirectory = new GridBagConstraints();
        gbcTFieldDenymsgDirectory.gridwidth= GridBagConstraints.REMAINDER;
	gbcTFieldDenymsgDirectory.weightx = 1.0;
	gbcTFieldDenymsgDirectory.weighty = 1.0;
	gbcTFieldDenymsgDirectory.anchor = GridBagConstraints.WEST;
	gbcTFieldDenymsgDirectory.fill = GridBagConstraints.NONE;
	gbcTFieldDenymsgDirectory.insets = new Insets(0, 0, 0, 0);
	gbPanelInfoRlogin.setConstraints(tFieldDenymsgDirectory,gbcTFieldDenymsgDirectory);
	panelInfoRlogin.add(tFieldDenymsgDirectory);
	l3DHelp = new symantec.itools.awt.Label3D();
	l3DHelp.reshape(0,263,86,23);
	GridBagConstraints gbcl3DHelp = new GridBagConstraints();
	gbcl3DHelp.weightx = 1.0;
	gbcl3DHelp.weighty = 1.0;
	gbcl3DHelp.anchor = GridBagConstraints.WEST;
	gbcl3DHelp.fill = GridBagConstraints.NONE;
	gbcl3DHelp.insets = new Insets(0, 0, 0, 0);
	gbPanelInfoRlogin.setConstraints(l3DHelp,gbcl3DHelp);
	panelInfoRlogin.add(l3DHelp);
	l3DHelp.setAlignStyle(0);
	l3DHelp.setBevelStyle(3);
	l3DHelp.setTextColor(new Color(16512));
	l3DHelp.setText("Help Message");
	tFieldHelp = new TextField(25);
	tFieldHelp.reshape(130,264,20,21);
	tFieldHelp.setBackground(new Color(16777215));
	GridBagConstraints gbcTFieldHelp = new GridBagConstraints();
        gbcTFieldHelp.gridwidth= GridBagConstraints.REMAINDER;
	gbcTFieldHelp.weightx = 1.0;
	gbcTFieldHelp.weighty = 1.0;
	gbcTFieldHelp.anchor = GridBagConstraints.WEST;
	gbcTFieldHelp.fill = GridBagConstraints.NONE;
	gbcTFieldHelp.insets = new Insets(0, 0, 0, 0);
	gbPanelInfoRlogin.setConstraints(tFieldHelp,gbcTFieldHelp);
	panelInfoRlogin.add(tFieldHelp);
	l3DPrompt = new symantec.itools.awt.Label3D();
	l3DPrompt.reshape(0,291,124,23);
	GridBagConstraints gbcl3DPrompt = new GridBagConstraints();
	gbcl3DPrompt.weightx = 1.0;
	gbcl3DPrompt.weighty = 1.0;
	gbcl3DPrompt.anchor = GridBagConstraints.WEST;
	gbcl3DPrompt.fill = GridBagConstraints.NONE;
	gbcl3DPrompt.insets = new Insets(0, 0, 0, 0);
	gbPanelInfoRlogin.setConstraints(l3DPrompt,gbcl3DPrompt);
	panelInfoRlogin.add(l3DPrompt);
	l3DPrompt.setAlignStyle(0);
	l3DPrompt.setBevelStyle(3);
	l3DPrompt.setTextColor(new Color(16512));
	l3DPrompt.setText("Command Line Prompt");
	tFieldPrompt = new TextField(25);
	tFieldPrompt.reshape(130,292,20,21);
	tFieldPrompt.setBackground(new Color(16777215));
	GridBagConstraints gbcTFieldPrompt = new GridBagConstraints();
        gbcTFieldPrompt.gridwidth= GridBagConstraints.REMAINDER;
	gbcTFieldPrompt.weightx = 1.0;
	gbcTFieldPrompt.weighty = 1.0;
	gbcTFieldPrompt.anchor = GridBagConstraints.WEST;
	gbcTFieldPrompt.fill = GridBagConstraints.NONE;
	gbcTFieldPrompt.insets = new Insets(0, 0, 0, 0);
	gbPanelInfoRlogin.setConstraints(tFieldPrompt,gbcTFieldPrompt);
	panelInfoRlogin.add(tFieldPrompt);
	hLineCircuit = new symantec.itools.awt.shape.HorizontalLine();
	// Added straight to the null-layout dialog, so these coordinates, shifted by the insets, are
	// final.
	hLineCircuit.reshape(insets().left + 12,insets().top + 336,571,2);
	add(hLineCircuit);
	buttonDest = new java.awt.Button("Destinations");
	// Buttons sit on one row at y 348: Destinations at x 12 and Restrictions at 96 (12 + 80 + 4
	// gap), OK at 384, Cancel at 468 and the 22-pixel help button at 564.
	buttonDest.reshape(insets().left + 12,insets().top + 348,80,22);
	buttonDest.setForeground(new Color(0));
	buttonDest.setBackground(new Color(12632256));
	add(buttonDest);
	buttonRestrictions = new java.awt.Button("Restrictions");
	buttonRestrictions.reshape(insets().left + 96,insets().top + 348,80,22);
	buttonRestrictions.setForeground(new Color(0));
	buttonRestrictions.setBackground(new Color(12632256));
	add(buttonRestrictions);
	buttonOk = new java.awt.Button("OK");
	buttonOk.reshape(insets().left + 384,insets().top + 348,80,22);
	buttonOk.setForeground(new Color(0));
	buttonOk.setBackground(new Color(12632256));
	add(buttonOk);
	buttonCancel = new java.awt.Button("Cancel");
	buttonCancel.reshape(insets().left + 468,insets().top + 348,80,22);
	buttonCancel.setForeground(new Color(0));
	buttonCancel.setBackground(new Color(12632256));
	add(buttonCancel);
	iButtonHelp = new symantec.itools.awt.ImageButton();
	iButtonHelp.reshape(insets().left + 564,insets().top + 348,22,22);
	iButtonHelp.setForeground(new Color(0));
	iButtonHelp.setBackground(new Color(16777215));
	add(iButtonHelp);
	// If the image URL cannot be built, the exception is dropped and the help button stays without
	// an image, but it still sends ACTION_EVENTs.
	try {
	    iButtonHelp.setImageURL(RelativeURL.getURL("images/helpq.gif"));
	} catch (MalformedURLException e) {
	}
	//}}

	// --ADDITIONAL INITIALIZATIONS
	setTitle("DialogRlogin");
	//--END ADDITIONAL INITIALIZATIONS
    }

    /**
     * Replaces the default "DialogRlogin" title set by the base constructor.
     */
    public DialogRlogin(Frame parent, String title, boolean modal) {
	this(parent, modal);
	setTitle(title);
    }
   
    /**
     * Add mode: WorkingSrv starts with an empty custom name, so the name field is blank, and its
     * parameters are copied from the master list's "rlogin-gw" entry, which serves as the
     * template.
     */
    public DialogRlogin(Frame parent, String title, boolean modal, DialogClient c, Firewall f) {
	this(parent, title, modal);
	firewall = f;
	setClient(c);
	AddClicked = true;
	
	OrigSrv = null;
	WorkingSrv = new Service("rlogin-gw","");
	initServiceFields(firewall.masterServices.getService("rlogin-gw"));
    }
    /**
     * Edit mode: the name field starts with the service's name and is disabled, so OK normally
     * finds the name unchanged and saveServiceFields replaces the service in place.
     */
    public DialogRlogin(Frame parent, String title, boolean modal, DialogClient c, Firewall f, Service service) {
        this(parent, title, modal);
	
	firewall = f;
	setClient(c);
	AddClicked = false;
	OrigSrv = service;
	WorkingSrv = new Service("rlogin-gw", service.nameCustom);
        initServiceFields(service);
	tFieldConfigName.disable();
    }
    /**
     * Copy mode: like edit mode it prefills name and parameters from service, but AddClicked is
     * true and the name stays editable. If the name is left unchanged, OK reports a duplicate
     * until the user picks a new one.
     */
    public DialogRlogin(Frame parent, String title, boolean modal, DialogClient c, Firewall f, Service service, boolean b) {
        this(parent, title, modal);
	
	firewall = f;
	setClient(c);
	AddClicked = true;
	OrigSrv = service;
	WorkingSrv = new Service("rlogin-gw", service.nameCustom);
        initServiceFields(service);
    }
    private void setClient(DialogClient c) {
	client = c;
    }
    /**
     * Centers the dialog on its parent. For example, a parent at x 100 with width 800 and a dialog
     * 600 wide gives x = 100 + (800 - 600) / 2 = 200; y works the same way.
     */
    public synchronized void show() {
	Rectangle bounds = getParent().bounds();
	Rectangle abounds = bounds();

	move(bounds.x + (bounds.width - abounds.width) / 2,
			 bounds.y + (bounds.height - abounds.height) / 2);
	// Asks for focus before super.show(), because for a modal dialog show() does not return until
	// the dialog closes.
	tFieldConfigName.requestFocus();
	super.show();
    }
    
    /**
     * Returning true marks an event as handled. Closing the window here hides and disposes it
     * without setting the flags or calling client.dialogClosed.
     */
    public boolean handleEvent(Event event) {
        if (event.id ==  Event.WINDOW_DESTROY) {
	    hide();
	    dispose();
	    return true;
	}
	//{{HANDLE_EVENT
	if (event.target == buttonOk && event.id == Event.ACTION_EVENT){
	    buttonOk_Clicked(event);
	    return true;
	}
	if (event.target == buttonCancel && event.id == Event.ACTION_EVENT){
	    buttonCancel_Clicked(event);
	    return true;
	}
	if (event.target == ckboxX11Permit && event.id == Event.ACTION_EVENT){
	    ckboxX11Permit_Action(event);
	    return true;
	}
	if (event.target == buttonDest && event.id == Event.ACTION_EVENT){
	    buttonDest_Clicked(event);
	    return true;
	}
	if (event.target == buttonRestrictions && event.id == Event.ACTION_EVENT){
	    buttonRestrictions_Clicked(event);
	    return true;
	}
	if (event.target == iButtonHelp && event.id == Event.ACTION_EVENT){
	    // The help button opens the rlogin help page through the applet directly, with no method
	    // of its own.
	    firewall.upperApplet.showHelp("services/rlogin-am.html");
	    return true;
	}
	//}}

	return super.handleEvent(event);
    }
    //{{DECLARE_CONTROLS
    boolean okRloginServicesClicked = false;
    /**
     * Set together with okRloginServicesClicked just before client.dialogClosed, so the client can
     * tell whether OK or Cancel closed the dialog.
     */
    boolean cancelRloginServicesClicked = false;
    Panel panelInfoRlogin;
    symantec.itools.awt.Label3D l3DConfigname;
    /**
     * Disabled in edit mode; its text becomes WorkingSrv.nameCustom on save and is the key for the
     * duplicate check.
     */
    TextField tFieldConfigName;
    symantec.itools.awt.Label3D l3DConfigDesc;
    TextField tFieldConfigdesc;
    Label labelEmptyInfoRlogin_1;
    /**
     * Mirrors permit-xgateway: checked means the stored value is "*".
     */
    Checkbox ckboxX11Permit;
    symantec.itools.awt.Label3D l3DXforwarder;
    TextField tFieldXfwddirectory;
    symantec.itools.awt.Label3D label3D1;
    TextField tFieldX11Screendisplay;
    symantec.itools.awt.Label3D l3DX11Host;
    TextField tFieldX11Hostname;
    symantec.itools.awt.shape.HorizontalLine hLineRLogin;
    symantec.itools.awt.Label3D l3DWelcome;
    TextField tFieldWelcome;
    symantec.itools.awt.Label3D l3DDenyDest;
    TextField tFieldDenyDest;
    symantec.itools.awt.Label3D l3DDenyMsgDirectory;
    TextField tFieldDenymsgDirectory;
    symantec.itools.awt.Label3D l3DHelp;
    TextField tFieldHelp;
    symantec.itools.awt.Label3D l3DPrompt;
    TextField tFieldPrompt;
    symantec.itools.awt.shape.HorizontalLine hLineCircuit;
    Button buttonDest;
    Button buttonRestrictions;
    Button buttonOk;
    Button buttonCancel;
    symantec.itools.awt.ImageButton iButtonHelp;
    //}}

    void ckboxX11Permit_Action(Event event) {
	// Only enables or disables the three X11 fields; their text is kept and saveParams still
	// writes any non-empty X11 field when the box is unchecked.
	if(ckboxX11Permit.getState()) {
	    //enable
	    tFieldX11Hostname.enable();
	    tFieldX11Screendisplay.enable();
	    tFieldXfwddirectory.enable();
	}
	else {
	    //disable
	    tFieldX11Hostname.disable();
	    tFieldX11Screendisplay.disable();
	    tFieldXfwddirectory.disable();
        }
    }


    /**
     * Opens a modal restrictions dialog that shares this dialog's client and firewall; that dialog
     * works on the firewall directly, not on WorkingSrv.
     */
    void buttonRestrictions_Clicked(Event event) {
	(new DialogAccessRestrictions((Frame)getParent(),"rlogin Restrictions",true,client,firewall)).show();
    }

    /**
     * Opens a modal destinations dialog for the "rlogin-gw" service type, again sharing client and
     * firewall.
     */
    void buttonDest_Clicked(Event event) {

	(new DialogDestinations((Frame)getParent(),"rlogin Destinations",true,client,firewall,true,"rlogin-gw")).show();
    }

    void buttonOk_Clicked(Event event) {
	 
	 
	// The X11 host is checked on every OK, even when the X11 checkbox is off and the field is
	// disabled.
	IP ipValid = new IP(tFieldX11Hostname.getText());
	// On an invalid host an error dialog is shown and the method returns with the dialog still
	// open, so the user can correct the field.
	if (ipValid.validIP() != true){
	    new ErrorDialog((Frame)getParent(),GauntletGUIErrors.ERR_INVALIDIP); 
	    return;
	}
	// AddClicked is static, so the mode set by the most recently built dialog is the one used
	// here. In add or copy mode, or on a rename, the name must not already exist. The code treats a lookup result
	// whose nameCustom is "noServiceName" as "not found", so any other value counts as a
	// duplicate.
	if ((AddClicked || !tFieldConfigName.getText().equals(OrigSrv.nameCustom)) && (firewall.masterServices.getService(tFieldConfigName.getText())).nameCustom.equals("noServiceName")==false) {
	    // dialog: configuration name cannot duplicate
	    new ErrorDialog((Frame)getParent(),GauntletGUIErrors.ERR_DUPLCONFIGNAME);
	}
	else if(tFieldConfigName.getText().equals("")) {
	    //dialog: configure name cannot be blank
	    new ErrorDialog((Frame)getParent(),GauntletGUIErrors.ERR_BLANKCONFIGNAME);
	}
	else {
	    // Order matters: the flags are set and saveServiceFields updates masterServices before
	    // client.dialogClosed runs, so the client sees the saved service and the OK flag; dispose
	    // comes last.
	    hide();
	    okRloginServicesClicked = true;
	    cancelRloginServicesClicked = false;
	    saveServiceFields();
	    client.dialogClosed(this);
	    dispose();
	}
    
    }
	
    /**
     * Throws WorkingSrv away: masterServices is left as it was, and only the flags and the client
     * callback record the cancel.
     */
    public void buttonCancel_Clicked(Event event) {
	hide();
	okRloginServicesClicked = false;
	cancelRloginServicesClicked = true;
	client.dialogClosed(this);
	dispose();
    }
    

    /**
     * Vector.clone gives a shallow copy: adding or removing entries in WorkingSrv's list leaves
     * srv's list unchanged, but the Parameter objects in both lists are the same instances.
     */
    private void initServiceFields(Service srv) {
	WorkingSrv.parameters.list = (Vector)srv.parameters.list.clone();
	// Empty in add mode; the source service's custom name in edit and copy modes, since the
	// constructors build WorkingSrv with that name.
	tFieldConfigName.setText(WorkingSrv.nameCustom);
	initParams();
    }

    private void initParams() {
	tFieldConfigdesc.setText(WorkingSrv.parameters.getValue("description"));
	tFieldDenyDest.setText(WorkingSrv.parameters.getValue("denydest-msg"));
	tFieldDenymsgDirectory.setText(WorkingSrv.parameters.getValue("denial-msg"));
	tFieldWelcome.setText(WorkingSrv.parameters.getValue("welcome-msg"));
	tFieldHelp.setText(WorkingSrv.parameters.getValue("help-msg"));
	tFieldPrompt.setText(WorkingSrv.parameters.getValue("prompt"));
	// Only the exact value "*" checks the box and enables the X11 fields; any other stored value
	// leaves them unchecked and disabled.
	if (WorkingSrv.parameters.getValue("permit-xgateway").equals("*")) {
	    ckboxX11Permit.setState(true);
            tFieldX11Hostname.enable();
            tFieldX11Screendisplay.enable();
            tFieldXfwddirectory.enable();
	}
	else {
	    ckboxX11Permit.setState(false);
	    tFieldX11Hostname.disable();
	    tFieldX11Screendisplay.disable();
	    tFieldXfwddirectory.disable();
	}
	// The X11 text is filled after the enable or disable step, so disabled fields still show their
	// stored values, and saveParams will write those values back.
	tFieldX11Hostname.setText(WorkingSrv.parameters.getValue("x11-host"));
	tFieldX11Screendisplay.setText(WorkingSrv.parameters.getValue("x11-display"));
	tFieldXfwddirectory.setText(WorkingSrv.parameters.getValue("xforwarder"));
    } 
    /**
     * Chooses among three outcomes. In add mode it adds. In edit mode with the same name it
     * replaces. On a rename, for example "rlogin-a" to "rlogin-b", it deletes "rlogin-a" and then
     * adds WorkingSrv under "rlogin-b".
     */
    private void saveServiceFields() {
	String s = tFieldConfigName.getText();
	// nameTIS is always reset to the fixed type name, whatever the source service held.
	WorkingSrv.nameTIS = "rlogin-gw";
	WorkingSrv.nameCustom = s;
	if (AddClicked) {
	    // The parameters are rewritten before the service goes into masterServices, so the stored
	    // service already has the edited values.
	    saveParams();
	    firewall.masterServices.addService(WorkingSrv);
	}
	else {
	    saveParams();
	    if (s.equals(OrigSrv.nameCustom))
		firewall.masterServices.replaceService(s,WorkingSrv);
	    else {
		firewall.masterServices.delService(OrigSrv.nameCustom);
		firewall.masterServices.addService(WorkingSrv);
	    }
        }
    }


    /**
     * Rewrites only the ten parameters this dialog shows. Each is deleted if present, then
     * re-added only when its field is non-empty, so clearing a field removes the parameter.
     * Parameters the dialog does not show stay as they were in the copied list.
     */
    private void saveParams() 
    {
	String s;


	/* remove box params if they exist */
	if (WorkingSrv.parameters.getIndexOf("description") != -1) {
            WorkingSrv.parameters.delParam("description");
	}

	if (WorkingSrv.parameters.getIndexOf("denydest-msg") != -1) {
            WorkingSrv.parameters.delParam("denydest-msg");
	}

	if (WorkingSrv.parameters.getIndexOf("denial-msg") != -1) {
            WorkingSrv.parameters.delParam("denial-msg");
	}

	if (WorkingSrv.parameters.getIndexOf("welcome-msg") != -1) {
	    WorkingSrv.parameters.delParam("welcome-msg");
        }

	if (WorkingSrv.parameters.getIndexOf("help-msg") != -1) {
	    WorkingSrv.parameters.delParam("help-msg");
	}

	if (WorkingSrv.parameters.getIndexOf("prompt") != -1) {
	    WorkingSrv.parameters.delParam("prompt");
	}
	
	if (WorkingSrv.parameters.getIndexOf("permit-xgateway") != -1) {
	    WorkingSrv.parameters.delParam("permit-xgateway");
	}

	if (WorkingSrv.parameters.getIndexOf("x11-host") != -1) {
	    WorkingSrv.parameters.delParam("x11-host");
	}

	if (WorkingSrv.parameters.getIndexOf("x11-display") != -1) {
	    WorkingSrv.parameters.delParam("x11-display");
	}
	 
	if (WorkingSrv.parameters.getIndexOf("xforwarder") != -1) {
	    WorkingSrv.parameters.delParam("xforwarder");
	}

	/* redecorate rule with box params */
	s = tFieldConfigdesc.getText();
        // Empty text means "not set": for example, a blank description leaves no description
        // parameter at all, rather than one with an empty value.
        if (!s.equals("")) {
	    WorkingSrv.parameters.addParam(new Parameter("description",s));
	}

	s = tFieldDenyDest.getText();
	if (!s.equals("")) {
	    WorkingSrv.parameters.addParam(new Parameter("denydest-msg", s));
	}

	s = tFieldDenymsgDirectory.getText();
	if (!s.equals("")) {
	    WorkingSrv.parameters.addParam(new Parameter("denial-msg", s));
	}

	s = tFieldWelcome.getText();
	if (!s.equals("")) {
            WorkingSrv.parameters.addParam(new Parameter("welcome-msg", s));
	}

	s = tFieldHelp.getText();
	if (!s.equals("")) {
            WorkingSrv.parameters.addParam(new Parameter("help-msg", s));
	}

	s = tFieldPrompt.getText();
	if (!s.equals("")) {
            WorkingSrv.parameters.addParam(new Parameter("prompt", s));
	} 

	// Unlike the other fields, permit-xgateway is always written: "*" when checked and an empty
	// value when not, so after a save it is always present.
	if(ckboxX11Permit.getState()) {
	    WorkingSrv.parameters.addParam(new Parameter("permit-xgateway", "*"));
        }
        else {
	    WorkingSrv.parameters.addParam(new Parameter("permit-xgateway", ""));
        }  

	// The X11 fields are saved whenever they contain text, whatever the checkbox state.
	s = tFieldX11Hostname.getText();
	if (!s.equals("")) {
            WorkingSrv.parameters.addParam(new Parameter("x11-host", s));
	}

	s = tFieldX11Screendisplay.getText();
	if (!s.equals("")) {
            WorkingSrv.parameters.addParam(new Parameter("x11-display", s));
	}

	s = tFieldXfwddirectory.getText();
	if (!s.equals("")) {
            WorkingSrv.parameters.addParam(new Parameter("xforwarder", s));
	}
    }


}
