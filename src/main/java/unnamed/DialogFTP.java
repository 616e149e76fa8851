/*
 * Builds an AWT dialog that edits the parameters of an FTP gateway service ("ftp-gw") in the
 * firewall's master service list. One of three constructors seeds WorkingSrv, a working Service,
 * from one of three sources: the default "ftp-gw" entry, a service being edited, or a service used
 * as a template. initServiceFields and initParams then copy its parameters into the text fields
 * and checkboxes. handleEvent routes clicks and Enter presses. On OK, buttonOk_Clicked validates
 * the host fields and the name, then saveServiceFields and saveParams write the fields back into
 * WorkingSrv and add, replace or rename the entry before notifying the DialogClient. The static
 * AddClicked flag and OrigSrv decide which of add, replace or delete-then-add happens, so a
 * constructor must set them before OK is handled.
 */
package unnamed;

import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.net.MalformedURLException;
import java.util.StringTokenizer;
import java.util.Vector;

import symantec.itools.net.RelativeURL;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.gui.GauntletGUIErrors;
import tis.gauntlet.gui.Parameter;
import tis.gauntlet.gui.Service;
import tis.gauntlet.util.DialogClient;
import tis.gauntlet.util.IP;
import tis.gauntlet.util.TabOrderHandler;

/**
 * Modal or modeless dialog for one FTP gateway configuration. The constructors chain: the
 * service-aware ones call the titled one, which calls the base one. The components therefore exist
 * before tab order and field values are set.
 */
public class    DialogFTP
extends Dialog
{
    /**
     * Receives dialogClosed(this) after OK or Cancel. Only the three constructors that take a
     * DialogClient set it, through setClient.
     */
    DialogClient client;
    /**
     * WorkingSrv is the copy that the fields are loaded from and saved into. OrigSrv is the
     * service passed in, and is null when adding from the defaults. buttonOk_Clicked and
     * saveServiceFields compare the name field with OrigSrv.nameCustom to detect a rename.
     */
    Service WorkingSrv, OrigSrv;
    /**
     * Supplies masterServices, which is used for the defaults, the duplicate-name check and
     * saving. It also supplies upperApplet, which shows the help page.
     */
    Firewall firewall;
	/**
	 * True when adding and false when editing. Because it is static, one value is shared by every
	 * DialogFTP, and buttonOk_Clicked and saveServiceFields read whatever value the most recently
	 * constructed dialog set.
	 */
	public static boolean AddClicked;


	/**
	 * Builds every component. The dialog itself uses a null layout, so each top-level component is
	 * placed by absolute reshape calls offset by the window insets.
	 */
	public DialogFTP(Frame parent, boolean modal) {
		super (parent, modal);		setLayout(null);
		// Creates the native peer so that insets() returns the real border sizes; every resize and
		// reshape offset below depends on them.
		addNotify();
		// Sizes the window so that the area inside the borders is 600 by 405 pixels.
		resize(insets().left + insets().right + 600, insets().top + insets().bottom + 405);
		setFont(new Font("Dialog", Font.PLAIN, 10));
		setBackground(new Color(16768685));
		panelFtpConfName = new java.awt.Panel();
		GridBagLayout p0lay = new GridBagLayout();
		panelFtpConfName.setLayout(p0lay);
		// The panel's GridBagLayout, not the reshape coordinates given to its children, decides
		// where the name and description rows sit inside it.
		panelFtpConfName.reshape(insets().left + 27,insets().top + 9,540,60);
		add(panelFtpConfName);
		l3DConfigname = new symantec.itools.awt.Label3D();
		// Because the parent panel uses GridBagLayout, this bounds call is replaced when the panel
		// is laid out; the constraints below govern placement.
		l3DConfigname.reshape(0,3,111,23);
		GridBagConstraints l3DConfignamegbc = new GridBagConstraints();
		l3DConfignamegbc.weightx = 1.0;
		l3DConfignamegbc.weighty = 1.0;
		l3DConfignamegbc.anchor = GridBagConstraints.WEST;
		l3DConfignamegbc.fill = GridBagConstraints.NONE;
		l3DConfignamegbc.insets = new Insets(0, 0, 0, 0);
		p0lay.setConstraints(l3DConfigname, l3DConfignamegbc);
		panelFtpConfName.add(l3DConfigname);
		l3DConfigname.setAlignStyle(0);
		l3DConfigname.setBevelStyle(3);		l3DConfigname.setTextColor(new Color(16512));		l3DConfigname.setText("Configuration Name");
		// The column count of 25 sets the field's preferred width, which it keeps because fill is
		// NONE.
		tFieldConfigName = new java.awt.TextField(25);
		tFieldConfigName.reshape(130,4,20,21);
		tFieldConfigName.setBackground(new Color(16777215));
		GridBagConstraints tFieldConfigNamegbc = new GridBagConstraints();
		// REMAINDER makes this field end its row, and the next label starts a new one. Each
		// label/field pair in these panels relies on this to form one row.
		tFieldConfigNamegbc.gridwidth = GridBagConstraints.REMAINDER;
		// With weight 20 against the label's 1, nearly all spare width goes to the field's column;
		// the field itself stays at its preferred width and hugs the west edge of its cell.
		tFieldConfigNamegbc.weightx = 20.0;
		tFieldConfigNamegbc.weighty = 1.0;
		tFieldConfigNamegbc.anchor = GridBagConstraints.WEST;
		tFieldConfigNamegbc.fill = GridBagConstraints.NONE;
		tFieldConfigNamegbc.insets = new Insets(0, 0, 0, 0);
		p0lay.setConstraints(tFieldConfigName, tFieldConfigNamegbc);
		panelFtpConfName.add(tFieldConfigName);
		l3DConfigDesc = new symantec.itools.awt.Label3D();
		l3DConfigDesc.reshape(0,33,71,23);
		GridBagConstraints l3DConfigDescgbc = new GridBagConstraints();
		l3DConfigDescgbc.weightx = 1.0;
		l3DConfigDescgbc.weighty = 1.0;
		l3DConfigDescgbc.anchor = GridBagConstraints.WEST;
		l3DConfigDescgbc.fill = GridBagConstraints.NONE;
		l3DConfigDescgbc.insets = new Insets(0, 0, 0, 0);
		p0lay.setConstraints(l3DConfigDesc, l3DConfigDescgbc);
		panelFtpConfName.add(l3DConfigDesc);
		l3DConfigDesc.setAlignStyle(0);
		l3DConfigDesc.setBevelStyle(3);		l3DConfigDesc.setTextColor(new Color(16512));		l3DConfigDesc.setText("Description");
		// Sixty columns give the description a wider preferred width than the name field.
		tFieldConfigDesc = new java.awt.TextField(60);
		tFieldConfigDesc.reshape(130,34,20,21);
		tFieldConfigDesc.setBackground(new Color(16777215));
		GridBagConstraints tFieldConfigDescgbc = new GridBagConstraints();
		tFieldConfigDescgbc.gridwidth = GridBagConstraints.REMAINDER;
		tFieldConfigDescgbc.weightx = 20.0;
		tFieldConfigDescgbc.weighty = 1.0;
		tFieldConfigDescgbc.anchor = GridBagConstraints.WEST;
		tFieldConfigDescgbc.fill = GridBagConstraints.NONE;
		tFieldConfigDescgbc.insets = new Insets(0, 0, 0, 0);
		p0lay.setConstraints(tFieldConfigDesc, tFieldConfigDescgbc);
		panelFtpConfName.add(tFieldConfigDesc);
		horizontalLine1 = new symantec.itools.awt.shape.HorizontalLine();
		horizontalLine1.reshape(insets().left + 24,insets().top + 75,545,2);
		horizontalLine1.setForeground(new Color(16512));
		add(horizontalLine1);
		panelFtpInfp = new java.awt.Panel();
		GridBagLayout p1lay = new GridBagLayout();
		panelFtpInfp.setLayout(p1lay);
		// Second grid panel, holding the handoff rows and the message rows in the left half of the
		// dialog.
		panelFtpInfp.reshape(insets().left + 21,insets().top + 87,276,231);
		add(panelFtpInfp);
		l3DHandoffHost = new symantec.itools.awt.Label3D();
		l3DHandoffHost.reshape(0,2,81,23);
		GridBagConstraints l3DHandoffHostgbc = new GridBagConstraints();
		l3DHandoffHostgbc.weightx = 1.0;
		l3DHandoffHostgbc.weighty = 1.0;
		l3DHandoffHostgbc.anchor = GridBagConstraints.WEST;
		l3DHandoffHostgbc.fill = GridBagConstraints.NONE;
		l3DHandoffHostgbc.insets = new Insets(0, 0, 0, 0);
		p1lay.setConstraints(l3DHandoffHost, l3DHandoffHostgbc);
		panelFtpInfp.add(l3DHandoffHost);
		l3DHandoffHost.setAlignStyle(0);
		l3DHandoffHost.setBevelStyle(3);		l3DHandoffHost.setTextColor(new Color(16512));		l3DHandoffHost.setText("Handoff Host");
		tFieldHandoffHost = new java.awt.TextField(20);
		tFieldHandoffHost.reshape(134,3,20,21);
		tFieldHandoffHost.setBackground(new Color(16777215));
		GridBagConstraints tFieldHandoffHostgbc = new GridBagConstraints();
		tFieldHandoffHostgbc.gridwidth = GridBagConstraints.REMAINDER;
		// The heavier weight here pushes spare width into the field column of this panel, as with
		// the name field above.
		tFieldHandoffHostgbc.weightx = 10.0;
		tFieldHandoffHostgbc.weighty = 1.0;
		tFieldHandoffHostgbc.anchor = GridBagConstraints.WEST;
		tFieldHandoffHostgbc.fill = GridBagConstraints.NONE;
		tFieldHandoffHostgbc.insets = new Insets(0, 0, 0, 0);
		p1lay.setConstraints(tFieldHandoffHost, tFieldHandoffHostgbc);
		panelFtpInfp.add(tFieldHandoffHost);
		l3DHandoffPort = new symantec.itools.awt.Label3D();
		l3DHandoffPort.reshape(0,29,78,23);
		GridBagConstraints l3DHandoffPortgbc = new GridBagConstraints();
		l3DHandoffPortgbc.weightx = 1.0;
		l3DHandoffPortgbc.weighty = 1.0;
		l3DHandoffPortgbc.anchor = GridBagConstraints.WEST;
		l3DHandoffPortgbc.fill = GridBagConstraints.NONE;
		l3DHandoffPortgbc.insets = new Insets(0, 0, 0, 0);
		p1lay.setConstraints(l3DHandoffPort, l3DHandoffPortgbc);
		panelFtpInfp.add(l3DHandoffPort);
		l3DHandoffPort.setAlignStyle(0);
		l3DHandoffPort.setBevelStyle(3);		l3DHandoffPort.setTextColor(new Color(16512));		l3DHandoffPort.setText("Handoff Port");
		tFieldHandoffPort = new java.awt.TextField(12);
		tFieldHandoffPort.reshape(134,30,20,21);
		tFieldHandoffPort.setBackground(new Color(16777215));
		GridBagConstraints tFieldHandoffPortgbc = new GridBagConstraints();
		tFieldHandoffPortgbc.gridwidth = GridBagConstraints.REMAINDER;
		tFieldHandoffPortgbc.weightx = 1.0;
		tFieldHandoffPortgbc.weighty = 1.0;
		tFieldHandoffPortgbc.anchor = GridBagConstraints.WEST;
		tFieldHandoffPortgbc.fill = GridBagConstraints.NONE;
		tFieldHandoffPortgbc.insets = new Insets(0, 0, 0, 0);
		p1lay.setConstraints(tFieldHandoffPort, tFieldHandoffPortgbc);
		panelFtpInfp.add(tFieldHandoffPort);
		// An empty label on a row of its own. With weighty 5 against 1 for the other rows, it
		// takes most of the spare height and separates the handoff rows from the message rows.
		labelEmptyFtpInfo_1 = new java.awt.Label("");
		labelEmptyFtpInfo_1.reshape(130,64,14,21);
		GridBagConstraints labelEmptyFtpInfo_1gbc = new GridBagConstraints();
		labelEmptyFtpInfo_1gbc.gridwidth = GridBagConstraints.REMAINDER;
		labelEmptyFtpInfo_1gbc.weightx = 1.0;
		labelEmptyFtpInfo_1gbc.weighty = 5.0;
		labelEmptyFtpInfo_1gbc.anchor = GridBagConstraints.CENTER;
		labelEmptyFtpInfo_1gbc.fill = GridBagConstraints.NONE;
		labelEmptyFtpInfo_1gbc.insets = new Insets(0, 0, 0, 0);
		p1lay.setConstraints(labelEmptyFtpInfo_1, labelEmptyFtpInfo_1gbc);
		panelFtpInfp.add(labelEmptyFtpInfo_1);
		l3DDenyUse = new symantec.itools.awt.Label3D();
		l3DDenyUse.reshape(0,97,111,23);
		GridBagConstraints l3DDenyUsegbc = new GridBagConstraints();
		l3DDenyUsegbc.weightx = 1.0;
		l3DDenyUsegbc.weighty = 1.0;
		l3DDenyUsegbc.anchor = GridBagConstraints.WEST;
		l3DDenyUsegbc.fill = GridBagConstraints.NONE;
		l3DDenyUsegbc.insets = new Insets(0, 0, 0, 0);
		p1lay.setConstraints(l3DDenyUse, l3DDenyUsegbc);
		panelFtpInfp.add(l3DDenyUse);
		l3DDenyUse.setAlignStyle(0);
		l3DDenyUse.setBevelStyle(3);		l3DDenyUse.setTextColor(new Color(16512));		l3DDenyUse.setText("Deny Use Message");
		tFieldDenyUse = new java.awt.TextField(20);
		tFieldDenyUse.reshape(134,98,20,21);
		tFieldDenyUse.setBackground(new Color(16777215));
		GridBagConstraints tFieldDenyUsegbc = new GridBagConstraints();
		tFieldDenyUsegbc.gridwidth = GridBagConstraints.REMAINDER;
		tFieldDenyUsegbc.weightx = 1.0;
		tFieldDenyUsegbc.weighty = 1.0;
		tFieldDenyUsegbc.anchor = GridBagConstraints.WEST;
		tFieldDenyUsegbc.fill = GridBagConstraints.NONE;
		tFieldDenyUsegbc.insets = new Insets(0, 0, 0, 0);
		p1lay.setConstraints(tFieldDenyUse, tFieldDenyUsegbc);
		panelFtpInfp.add(tFieldDenyUse);
		l3DDenyDest = new symantec.itools.awt.Label3D();
		l3DDenyDest.reshape(0,124,122,23);
		GridBagConstraints l3DDenyDestgbc = new GridBagConstraints();
		l3DDenyDestgbc.weightx = 1.0;
		l3DDenyDestgbc.weighty = 1.0;
		l3DDenyDestgbc.anchor = GridBagConstraints.WEST;
		l3DDenyDestgbc.fill = GridBagConstraints.NONE;
		l3DDenyDestgbc.insets = new Insets(0, 0, 0, 0);
		p1lay.setConstraints(l3DDenyDest, l3DDenyDestgbc);
		panelFtpInfp.add(l3DDenyDest);
		l3DDenyDest.setAlignStyle(0);
		l3DDenyDest.setBevelStyle(3);		l3DDenyDest.setTextColor(new Color(16512));		l3DDenyDest.setText("Deny Destination Msg");
		tFieldDenyDest = new java.awt.TextField(20);
		tFieldDenyDest.reshape(134,125,20,21);
		tFieldDenyDest.setBackground(new Color(16777215));
		GridBagConstraints tFieldDenyDestgbc = new GridBagConstraints();
		tFieldDenyDestgbc.gridwidth = GridBagConstraints.REMAINDER;
		tFieldDenyDestgbc.weightx = 1.0;
		tFieldDenyDestgbc.weighty = 1.0;
		tFieldDenyDestgbc.anchor = GridBagConstraints.WEST;
		tFieldDenyDestgbc.fill = GridBagConstraints.NONE;
		tFieldDenyDestgbc.insets = new Insets(0, 0, 0, 0);
		p1lay.setConstraints(tFieldDenyDest, tFieldDenyDestgbc);
		panelFtpInfp.add(tFieldDenyDest);
		l3DWelcome = new symantec.itools.awt.Label3D();
		l3DWelcome.reshape(0,151,109,23);
		GridBagConstraints l3DWelcomegbc = new GridBagConstraints();
		l3DWelcomegbc.weightx = 1.0;
		l3DWelcomegbc.weighty = 1.0;
		l3DWelcomegbc.anchor = GridBagConstraints.WEST;
		l3DWelcomegbc.fill = GridBagConstraints.NONE;
		l3DWelcomegbc.insets = new Insets(0, 0, 0, 0);
		p1lay.setConstraints(l3DWelcome, l3DWelcomegbc);
		panelFtpInfp.add(l3DWelcome);
		l3DWelcome.setAlignStyle(0);
		l3DWelcome.setBevelStyle(3);		l3DWelcome.setTextColor(new Color(16512));		l3DWelcome.setText("Welcome Message");
		tFieldWelcome = new java.awt.TextField(20);
		tFieldWelcome.reshape(134,152,20,21);
		tFieldWelcome.setBackground(new Color(16777215));
		GridBagConstraints tFieldWelcomegbc = new GridBagConstraints();
		tFieldWelcomegbc.gridwidth = GridBagConstraints.REMAINDER;
		tFieldWelcomegbc.weightx = 1.0;
		tFieldWelcomegbc.weighty = 1.0;
		tFieldWelcomegbc.anchor = GridBagConstraints.WEST;
		tFieldWelcomegbc.fill = GridBagConstraints.NONE;
		tFieldWelcomegbc.insets = new Insets(0, 0, 0, 0);
		p1lay.setConstraints(tFieldWelcome, tFieldWelcomegbc);
		panelFtpInfp.add(tFieldWelcome);
		l3DHelp = new symantec.itools.awt.Label3D();
		l3DHelp.reshape(0,178,86,23);
		GridBagConstraints l3DHelpgbc = new GridBagConstraints();
		l3DHelpgbc.weightx = 1.0;
		l3DHelpgbc.weighty = 1.0;
		l3DHelpgbc.anchor = GridBagConstraints.WEST;
		l3DHelpgbc.fill = GridBagConstraints.NONE;
		l3DHelpgbc.insets = new Insets(0, 0, 0, 0);
		p1lay.setConstraints(l3DHelp, l3DHelpgbc);
		panelFtpInfp.add(l3DHelp);
		l3DHelp.setAlignStyle(0);
		l3DHelp.setBevelStyle(3);		l3DHelp.setTextColor(new Color(16512));		l3DHelp.setText("Help Message");
		tFieldHelp = new java.awt.TextField(20);
		tFieldHelp.reshape(134,179,20,21);
		tFieldHelp.setBackground(new Color(16777215));
		GridBagConstraints tFieldHelpgbc = new GridBagConstraints();
		tFieldHelpgbc.gridwidth = GridBagConstraints.REMAINDER;
		tFieldHelpgbc.weightx = 1.0;
		tFieldHelpgbc.weighty = 1.0;
		tFieldHelpgbc.anchor = GridBagConstraints.WEST;
		tFieldHelpgbc.fill = GridBagConstraints.NONE;
		tFieldHelpgbc.insets = new Insets(0, 0, 0, 0);
		p1lay.setConstraints(tFieldHelp, tFieldHelpgbc);
		panelFtpInfp.add(tFieldHelp);
		label3DCVPEnabled = new symantec.itools.awt.Label3D();
		label3DCVPEnabled.reshape(0,205,110,23);
		GridBagConstraints label3DCVPEnabledgbc = new GridBagConstraints();
		label3DCVPEnabledgbc.weightx = 1.0;
		label3DCVPEnabledgbc.weighty = 1.0;
		label3DCVPEnabledgbc.anchor = GridBagConstraints.WEST;
		label3DCVPEnabledgbc.fill = GridBagConstraints.NONE;
		label3DCVPEnabledgbc.insets = new Insets(0, 0, 0, 0);
		p1lay.setConstraints(label3DCVPEnabled, label3DCVPEnabledgbc);
		panelFtpInfp.add(label3DCVPEnabled);
		label3DCVPEnabled.setAlignStyle(0);
		label3DCVPEnabled.setBevelStyle(3);		label3DCVPEnabled.setTextColor(new Color(16512));		label3DCVPEnabled.setText("CVP Welcome Msg");
		tFieldCVPWelcome = new java.awt.TextField(20);
		tFieldCVPWelcome.reshape(134,206,20,21);
		tFieldCVPWelcome.setBackground(new Color(16777215));
		GridBagConstraints tFieldCVPWelcomegbc = new GridBagConstraints();
		tFieldCVPWelcomegbc.gridwidth = GridBagConstraints.REMAINDER;
		tFieldCVPWelcomegbc.weightx = 1.0;
		tFieldCVPWelcomegbc.weighty = 1.0;
		tFieldCVPWelcomegbc.anchor = GridBagConstraints.WEST;
		tFieldCVPWelcomegbc.fill = GridBagConstraints.NONE;
		tFieldCVPWelcomegbc.insets = new Insets(0, 0, 0, 0);
		p1lay.setConstraints(tFieldCVPWelcome, tFieldCVPWelcomegbc);
		panelFtpInfp.add(tFieldCVPWelcome);
		vLineFtp = new symantec.itools.awt.shape.VerticalLine();
		// A divider between the left panel and the content scanning area on the right.
		vLineFtp.reshape(insets().left + 303,insets().top + 84,2,242);
		vLineFtp.setForeground(new Color(16512));
		vLineFtp.setBackground(new Color(16512));
		add(vLineFtp);
		panelEnableCVP = new java.awt.Panel();
		// Null layout, so the checkbox keeps the absolute bounds set on it.
		panelEnableCVP.setLayout(null);
		panelEnableCVP.reshape(insets().left + 312,insets().top + 81,209,25);
		add(panelEnableCVP);
		// Toggling this runs ckboxEnableCVP_Action, which enables or disables the scanning
		// controls. Its state also decides whether saveParams writes a real cvp-server value with
		// cvp-handling and content-ftpchk, or an empty cvp-server.
		ckboxEnableCVP = new java.awt.Checkbox("Enable Content Scanning");
		ckboxEnableCVP.reshape(9,6,199,18);
		ckboxEnableCVP.setForeground(new Color(16512));
		panelEnableCVP.add(ckboxEnableCVP);
		bPanelCVP = new symantec.itools.awt.BorderPanel();
		// Null layout: the info panel, the scan checkboxes, the divider and the handling radio
		// panel inside this border panel are all placed by their own reshape calls.
		bPanelCVP.setLayout(null);
		bPanelCVP.reshape(insets().left + 315,insets().top + 111,276,220);
		add(bPanelCVP);
		bPanelCVP.setLabel("Content Scanning");		bPanelCVP.setLabelColor(new Color(16512));
		bPanelCVP.setPaddingTop(1);
		bPanelCVP.setPaddingBottom(1);
		bPanelCVP.setPaddingLeft(1);
		bPanelCVP.setPaddingRight(1);
		bPanelCVP.setIPadTop(1);
		bPanelCVP.setIPadBottom(1);
		bPanelCVP.setIPadSides(1);
		bPanelCVP.setBorderColor(new Color(16512));
		panelCVPInfo = new java.awt.Panel();
		GridBagLayout p3lay = new GridBagLayout();
		panelCVPInfo.setLayout(p3lay);
		panelCVPInfo.reshape(6,0,262,58);
		bPanelCVP.add(panelCVPInfo);
		// Used as a row label. handleEvent has no branch for it, so its events fall through to
		// super.handleEvent.
		lButtonCVPHost = new symantec.itools.awt.LabelButton();
		lButtonCVPHost.reshape(0,3,92,23);
		GridBagConstraints lButtonCVPHostgbc = new GridBagConstraints();
		lButtonCVPHostgbc.weightx = 1.0;
		lButtonCVPHostgbc.weighty = 1.0;
		lButtonCVPHostgbc.anchor = GridBagConstraints.WEST;
		lButtonCVPHostgbc.fill = GridBagConstraints.NONE;
		lButtonCVPHostgbc.insets = new Insets(0, 0, 0, 0);
		p3lay.setConstraints(lButtonCVPHost, lButtonCVPHostgbc);
		panelCVPInfo.add(lButtonCVPHost);
		lButtonCVPHost.setText("CVP HostName");
		lButtonCVPHost.setBevelStyle(3);
		lButtonCVPHost.setAlignStyle(2);		lButtonCVPHost.setTextColor(new Color(16512));
		tFieldCVPHostname = new java.awt.TextField(20);
		tFieldCVPHostname.reshape(105,4,20,21);
		tFieldCVPHostname.setBackground(new Color(16777215));
		GridBagConstraints tFieldCVPHostnamegbc = new GridBagConstraints();
		tFieldCVPHostnamegbc.gridwidth = GridBagConstraints.REMAINDER;
		tFieldCVPHostnamegbc.weightx = 10.0;
		tFieldCVPHostnamegbc.weighty = 1.0;
		tFieldCVPHostnamegbc.anchor = GridBagConstraints.WEST;
		tFieldCVPHostnamegbc.fill = GridBagConstraints.NONE;
		tFieldCVPHostnamegbc.insets = new Insets(0, 0, 0, 0);
		p3lay.setConstraints(tFieldCVPHostname, tFieldCVPHostnamegbc);
		panelCVPInfo.add(tFieldCVPHostname);
		lButtonCVPPort = new symantec.itools.awt.LabelButton();
		lButtonCVPPort.reshape(0,32,61,23);
		GridBagConstraints lButtonCVPPortgbc = new GridBagConstraints();
		lButtonCVPPortgbc.weightx = 1.0;
		lButtonCVPPortgbc.weighty = 1.0;
		lButtonCVPPortgbc.anchor = GridBagConstraints.WEST;
		lButtonCVPPortgbc.fill = GridBagConstraints.NONE;
		lButtonCVPPortgbc.insets = new Insets(0, 0, 0, 0);
		p3lay.setConstraints(lButtonCVPPort, lButtonCVPPortgbc);
		panelCVPInfo.add(lButtonCVPPort);
		lButtonCVPPort.setText("CVP Port");
		lButtonCVPPort.setBevelStyle(3);
		lButtonCVPPort.setAlignStyle(2);		lButtonCVPPort.setTextColor(new Color(16512));
		tFieldCVPPort = new java.awt.TextField(7);
		tFieldCVPPort.reshape(105,33,20,21);
		tFieldCVPPort.setBackground(new Color(16777215));
		GridBagConstraints tFieldCVPPortgbc = new GridBagConstraints();
		tFieldCVPPortgbc.gridwidth = GridBagConstraints.REMAINDER;
		tFieldCVPPortgbc.weightx = 1.0;
		tFieldCVPPortgbc.weighty = 1.0;
		tFieldCVPPortgbc.anchor = GridBagConstraints.WEST;
		tFieldCVPPortgbc.fill = GridBagConstraints.NONE;
		tFieldCVPPortgbc.insets = new Insets(0, 0, 0, 0);
		p3lay.setConstraints(tFieldCVPPort, tFieldCVPPortgbc);
		panelCVPInfo.add(tFieldCVPPort);
		panelScan = new java.awt.Panel();
		// Two rows, one column and 5-pixel gaps stack the Puts and Gets checkboxes; the grid
		// overrides their reshape bounds.
		panelScan.setLayout(new GridLayout(2, 1, 5, 5));
		panelScan.reshape(96,63,103,47);
		bPanelCVP.add(panelScan);
		ckboxPuts = new java.awt.Checkbox("Scan FTP Puts");
		ckboxPuts.reshape(0,0,103,21);
		ckboxPuts.setForeground(new Color(16512));
		panelScan.add(ckboxPuts);
		ckboxGets = new java.awt.Checkbox("Scan FTP Gets");
		ckboxGets.reshape(0,26,103,21);
		ckboxGets.setForeground(new Color(16512));
		panelScan.add(ckboxGets);
		horizontalLine2 = new symantec.itools.awt.shape.HorizontalLine();
		horizontalLine2.reshape(51,114,169,2);
		horizontalLine2.setForeground(new Color(16512));
		bPanelCVP.add(horizontalLine2);
		lButtonCVPHandling = new symantec.itools.awt.LabelButton();
		lButtonCVPHandling.reshape(0,120,121,23);
		lButtonCVPHandling.setForeground(new Color(16777215));
		bPanelCVP.add(lButtonCVPHandling);
		lButtonCVPHandling.setText("Infected File Handling");
		lButtonCVPHandling.setBevelStyle(3);
		lButtonCVPHandling.setAlignStyle(0);		lButtonCVPHandling.setTextColor(new Color(16512));
		rPanelCVP = new symantec.itools.awt.RadioButtonGroupPanel();
		// Same two-row stacking for the repair and discard choices.
		rPanelCVP.setLayout(new GridLayout(2, 1, 5, 5));
		rPanelCVP.reshape(96,144,172,47);
		bPanelCVP.add(rPanelCVP);
		// Both handling buttons are built with Group1 and start unselected. initParams or
		// ckboxEnableCVP_Action selects Discard when scanning is turned on.
		Group1 = new CheckboxGroup();
		rButtonrepaircvp = new NewCheckbox("Repair infected files if possible", Group1, false);
		rButtonrepaircvp.reshape(0,0,172,21);
		rPanelCVP.add(rButtonrepaircvp);
		rButtonDiscardCvp = new NewCheckbox("Discard infected files", Group1, false);
		rButtonDiscardCvp.reshape(0,26,172,21);
		rPanelCVP.add(rButtonDiscardCvp);
		hLineFtp = new symantec.itools.awt.shape.HorizontalLine();
		hLineFtp.reshape(insets().left + 18,insets().top + 336,562,2);
		add(hLineFtp);
		buttonDestinationsFtp = new java.awt.Button("Destinations");
		buttonDestinationsFtp.reshape(insets().left + 21,insets().top + 351,80,22);
		buttonDestinationsFtp.setForeground(new Color(0));
		buttonDestinationsFtp.setBackground(new Color(12632256));
		add(buttonDestinationsFtp);
		buttonRestrictionsFtp = new java.awt.Button("Restrictions");
		buttonRestrictionsFtp.reshape(insets().left + 108,insets().top + 351,80,22);
		buttonRestrictionsFtp.setForeground(new Color(0));
		buttonRestrictionsFtp.setBackground(new Color(12632256));
		add(buttonRestrictionsFtp);
		buttonOperationsFtp = new java.awt.Button("Operations");
		buttonOperationsFtp.reshape(insets().left + 195,insets().top + 351,80,22);
		buttonOperationsFtp.setForeground(new Color(0));
		buttonOperationsFtp.setBackground(new Color(12632256));
		add(buttonOperationsFtp);
		buttonOk = new java.awt.Button("OK");
		buttonOk.reshape(insets().left + 384,insets().top + 351,80,22);
		buttonOk.setForeground(new Color(0));
		buttonOk.setBackground(new Color(12632256));
		add(buttonOk);
		buttonCancel = new java.awt.Button("Cancel");
		buttonCancel.reshape(insets().left + 471,insets().top + 351,80,22);
		buttonCancel.setForeground(new Color(0));
		buttonCancel.setBackground(new Color(12632256));
		add(buttonCancel);
		iButtonHelp = new symantec.itools.awt.ImageButton();
		iButtonHelp.reshape(insets().left + 558,insets().top + 351,22,22);
		iButtonHelp.setForeground(new Color(0));
		iButtonHelp.setBackground(new Color(12632256));
		add(iButtonHelp);
		try {
			// Resolves the image path relative to the code's location; if the URL is malformed,
			// setImageURL is skipped and the dialog is still built.
			iButtonHelp.setImageURL(RelativeURL.getURL("images/helpq.gif"));
		} catch (MalformedURLException e) {		}
		// Default title; the titled constructor replaces it.
		setTitle("FTP Configuration");
	}


    /**
     * Adds the caller's title and the keyboard focus order on top of the base construction.
     */
    public DialogFTP(Frame parent, String title, boolean modal)
    {
        this(parent, modal);
        setTitle(title);

        // The order of these calls is the cycle that tabOrderHandlerDialogFtp.keyPressed follows
        // in handleEvent. The radio buttons and the help button are not registered. The handler
        // field is already non-null here because field initializers run in the base constructor
        // before this body.
        tabOrderHandlerDialogFtp.addComponent(tFieldConfigName);
        tabOrderHandlerDialogFtp.addComponent(tFieldConfigDesc);
        tabOrderHandlerDialogFtp.addComponent(tFieldHandoffHost);
        tabOrderHandlerDialogFtp.addComponent(tFieldHandoffPort);
        tabOrderHandlerDialogFtp.addComponent(tFieldDenyUse);
        tabOrderHandlerDialogFtp.addComponent(tFieldDenyDest);
        tabOrderHandlerDialogFtp.addComponent(tFieldWelcome);
        tabOrderHandlerDialogFtp.addComponent(tFieldHelp);
        tabOrderHandlerDialogFtp.addComponent(tFieldCVPWelcome);
        tabOrderHandlerDialogFtp.addComponent(ckboxEnableCVP);
        tabOrderHandlerDialogFtp.addComponent(tFieldCVPHostname);
        tabOrderHandlerDialogFtp.addComponent(tFieldCVPPort);
        tabOrderHandlerDialogFtp.addComponent(ckboxPuts);
        tabOrderHandlerDialogFtp.addComponent(ckboxGets);
        tabOrderHandlerDialogFtp.addComponent(buttonDestinationsFtp);
        tabOrderHandlerDialogFtp.addComponent(buttonRestrictionsFtp);
        tabOrderHandlerDialogFtp.addComponent(buttonOperationsFtp);
        tabOrderHandlerDialogFtp.addComponent(buttonOk);
        tabOrderHandlerDialogFtp.addComponent(buttonCancel);
    }


    //Add a new service, starting from the default ftp-gw parameters
    public DialogFTP(Frame parent, String title, boolean modal,
        DialogClient client, Firewall firewall)
    {
        // Add mode, seeded from the firewall's default "ftp-gw" service.
        this(parent, title, modal);

        this.firewall = firewall;
        setClient(client);

        AddClicked = true;
        OrigSrv = null;
        // The empty custom name becomes the empty text in the name field, so the user must type a
        // name before the blank-name check in buttonOk_Clicked lets OK close the dialog.
        WorkingSrv = new Service("ftp-gw", "");
        // Copies the default entry's parameter list into WorkingSrv; the default entry's own list
        // is left as it was.
        initServiceFields(this.firewall.masterServices.getService("ftp-gw"));
    }


    //Edit an existing service
    public DialogFTP(Frame parent, String title, boolean modal,
        DialogClient client, Firewall firewall, Service service)
    {
        // Edit mode for an existing service.
        this(parent, title, modal);

        this.firewall = firewall;
        setClient(client);

        AddClicked = false;
        OrigSrv = service;
        // Keeps the service's current name so that buttonOk_Clicked can tell an unchanged name
        // from a rename.
        WorkingSrv = new Service("ftp-gw", service.nameCustom);
        initServiceFields(service);
        // The entry whose custom name is "ftp-gw" cannot be renamed, because its name field is
        // disabled.
        if (WorkingSrv.nameCustom.equals("ftp-gw"))
            tFieldConfigName.disable();
    }


    //Add a new service, starting from the given service's parameters
    public DialogFTP(Frame parent, String title, boolean modal,
        DialogClient client, Firewall firewall, Service service, boolean edit)
    {
        // Add mode seeded from another service's parameters, used as a template.
        this(parent, title, modal);

        this.firewall = firewall;
        setClient(client);

        AddClicked = true;
        OrigSrv = service;
        // The name field starts with the template's own name. Since AddClicked is true, OK runs
        // the duplicate-name lookup on that name.
        WorkingSrv = new Service("ftp-gw", service.nameCustom);
        initServiceFields(service);
    }


    //Sets the client to which events are sent
    private void setClient(DialogClient client)
    {
        this.client = client;
    }


    /**
     * Centers the dialog over its parent before showing it. Example: a parent at x=100 with width
     * 800 and a dialog 600 wide gives x = 100 + (800 - 600) / 2 = 200.
     */
    public synchronized void show()
    {
        Rectangle bounds = getParent().bounds();
        Rectangle abounds = bounds();

        move(bounds.x + (bounds.width - abounds.width) / 2,
            bounds.y + (bounds.height - abounds.height)/2);
        // Focus is requested before super.show, so the name field is the one meant to receive
        // typing when the dialog appears.
        tFieldConfigName.requestFocus();
        super.show();
    }


    //Windows Managment
    public boolean handleEvent(Event event)
    {
        // Closing the window hides and disposes it without calling saveServiceFields or
        // client.dialogClosed, and both click flags keep their initial false values.
        if ((event.id==Event.WINDOW_DESTROY)) {
            hide();
           dispose();

           return true;
        }

        // Every key press is first offered to the tab handler. If the handler consumes it, the
        // Enter checks for the buttons below never see that event.
        if (event.id == Event.KEY_PRESS) {
            if (tabOrderHandlerDialogFtp.keyPressed(event))
                return true;
        }

        if ((event.target == buttonDestinationsFtp) && (event.id == Event.ACTION_EVENT))
        {
            buttonDestinationsFtp_Clicked(event);
            return true;
        }
        // Enter on a focused button does the same as clicking it; the same pattern repeats for
        // each button below.
        if ((event.target == buttonDestinationsFtp) && (event.id == Event.KEY_PRESS))
        {
            if (event.key == Event.ENTER)
                {
                buttonDestinationsFtp_Clicked(event);
                return true;
                }
        }

        if ((event.target == buttonRestrictionsFtp) && (event.id == Event.ACTION_EVENT))
        {
            buttonRestrictionsFtp_Clicked(event);
            return true;
        }
        if ((event.target == buttonRestrictionsFtp) && (event.id == Event.KEY_PRESS))
        {
            if (event.key == Event.ENTER)
                {
                buttonRestrictionsFtp_Clicked(event);
                return true;
                }
        }

        if ((event.target == buttonOperationsFtp) && (event.id == Event.ACTION_EVENT))
        {
            buttonOperationsFtp_Clicked(event);
            return true;
        }
        if ((event.target == buttonOperationsFtp) && (event.id == Event.KEY_PRESS))
        {
            if (event.key == Event.ENTER)
                {
                buttonOperationsFtp_Clicked(event);
                return true;
                }
        }


        if ((event.target == buttonOk) && (event.id == Event.ACTION_EVENT))
        {
            buttonOk_Clicked(event);
            return true;
        }
        if ((event.target == buttonOk) && (event.id == Event.KEY_PRESS))
        {
            if (event.key == Event.ENTER)
                {
                buttonOk_Clicked(event);
                return true;
                }
        }
        if ((event.target == buttonCancel) && (event.id == Event.ACTION_EVENT))
        {
            buttonCancel_Clicked(event);
            return true;
        }
        if ((event.target == buttonCancel) && (event.id == Event.KEY_PRESS))
        {
            if (event.key == Event.ENTER)
                {
                buttonCancel_Clicked(event);
                return true;
                }
        }

        if ((event.target == iButtonHelp) && (event.id == Event.ACTION_EVENT))
        {
            // Opens the FTP help page through the applet that owns the firewall object.
            firewall.upperApplet.showHelp("services/ftp-am.html");
            return true;
        }

        if ((event.target == ckboxEnableCVP) && (event.id == Event.ACTION_EVENT))
        {
            // Keeps the scanning controls' enabled state in step with the checkbox.
            ckboxEnableCVP_Action(event);
            return true;
        }
        return super.handleEvent(event);
    }


    /**
     * Opens a modal restrictions dialog that shares this dialog's parent frame, client and
     * firewall; it receives no service object.
     */
    void buttonRestrictionsFtp_Clicked(Event event)
    {
        new DialogAccessRestrictions((Frame)getParent(),
            "FTP Restrictions", true, client, firewall).show();
    }


    /**
     * Opens the destinations dialog for the "ftp-gw" gateway, passing the same client and
     * firewall.
     */
    void buttonDestinationsFtp_Clicked(Event event)
    {
        new DialogDestinations((Frame)getParent(),
            "FTP Destinations", true, client, firewall, true, "ftp-gw").show();
    }


    /**
     * Passes WorkingSrv, the copy being edited, rather than OrigSrv.
     */
    void buttonOperationsFtp_Clicked(Event event)
    {
        new DialogOperationFtpA_Q((Frame)getParent(), "FTP Operations", true, client, firewall, WorkingSrv).show();
    }


    void invisibleHTMLLink1_Action(Event event)
    {
    }


    /**
     * Validates in this order: handoff host, CVP host, duplicate name, blank name. The first
     * failure shows an error and returns, leaving the dialog open and nothing saved.
     */
    void buttonOk_Clicked(Event event)
    {
        //Check to make sure correct ip's were entered
        IP handoffIP = new IP(tFieldHandoffHost.getText());
        if (handoffIP.validIP() == false) {
            new tis.gauntlet.util.ErrorDialog((Frame)getParent(),
                GauntletGUIErrors.ERR_INVALIDIP);
            return;
        }

        // This check runs whatever the state of ckboxEnableCVP, so the CVP host text must pass
        // validIP even when scanning is off.
        IP cvpIPaddr = new IP(tFieldCVPHostname.getText());
        if (cvpIPaddr.validIP() == false) {
            new tis.gauntlet.util.ErrorDialog((Frame)getParent(),
                GauntletGUIErrors.ERR_INVALIDIP);
            return;
        }

        //Check to see that the name of the service is unique.
        if (AddClicked || !tFieldConfigName.getText().equals(OrigSrv.nameCustom)) {
            Service duplCheck;
            // getService is expected to return a placeholder named "noServiceName" when no service
            // has this name. Any other name means the name is already taken. This check runs for
            // adds and renames.
            duplCheck = firewall.masterServices.getService(tFieldConfigName.getText());
            System.out.println("FYI: Array out of bounds NOT a error for an add here.<<<<<<<<");
            if (duplCheck.nameCustom.equals("noServiceName") == false) {
                new tis.gauntlet.util.ErrorDialog((Frame)getParent(),
                    GauntletGUIErrors.ERR_DUPLCONFIGNAME);
                return;
            }
        }
        //Check to see that the name is not blank, if it is then don't allow
        //this dialog to be closed
        if (tFieldConfigName.getText().equals("")) {
            new tis.gauntlet.util.ErrorDialog((Frame)getParent(),
                GauntletGUIErrors.ERR_BLANKCONFIGNAME);
            return;
        }

        // Hides the dialog before saving and before notifying the client.
        hide();

        // The client can read these flags from within dialogClosed to learn that OK closed the
        // dialog.
        okFTPServicesClicked = true;
        cancelFTPServicesClicked = false;

        // Saving happens before dialogClosed, so the client sees the updated masterServices.
        saveServiceFields();
        client.dialogClosed(this);
        dispose();
    }


    /**
     * Closes without calling saveServiceFields, so edits in the fields and any changes to
     * WorkingSrv are not written to masterServices.
     */
    public void buttonCancel_Clicked(Event event)
    {
        hide();

        okFTPServicesClicked = false;
        cancelFTPServicesClicked = true;

        client.dialogClosed(this);
        dispose();
    }


    /**
     * Mirrors the enabled and disabled branches of initParams. Turning scanning off disables the
     * controls but leaves their text and states as they were.
     */
    void ckboxEnableCVP_Action(Event event)
    {
        if (ckboxEnableCVP.getState()) {
            tFieldCVPHostname.enable();
            tFieldCVPPort.enable();
            ckboxPuts.enable();
            ckboxGets.enable();
            rButtonrepaircvp.enable();
            rButtonDiscardCvp.enable();
            // Each time scanning is switched on, Discard is selected, replacing any earlier Repair
            // choice.
            rButtonDiscardCvp.setState(true);
            rPanelCVP.enable();
        }
        else {
            tFieldCVPHostname.disable();
            tFieldCVPPort.disable();
            ckboxPuts.disable();
            ckboxGets.disable();
            rButtonrepaircvp.disable();
            rButtonDiscardCvp.disable();
            rPanelCVP.disable();
        }
    }


    //Initialize the dialog fields for the current service.
    private void initServiceFields(Service service)
    {
        // Vector.clone makes a shallow copy: adding or removing entries in WorkingSrv's list
        // leaves the source service's list unchanged, but the Parameter objects themselves are
        // shared.
        WorkingSrv.parameters.list =
            (Vector)service.parameters.list.clone();
        // Reads the name from WorkingSrv, not from the argument. In default-add mode this is the
        // empty name set by the constructor.
        tFieldConfigName.setText(WorkingSrv.nameCustom);
        // initParams reads WorkingSrv.parameters, so it has to run after the list is copied above.
        initParams();
    }


    //Initialize the dialog fields parameters for the current
    //service
    private void initParams()
    {
        String value;

        value = WorkingSrv.parameters.getValue("description");
        tFieldConfigDesc.setText(value);

        value = WorkingSrv.parameters.getValue("denydest-msg");
        tFieldDenyDest.setText(value);

        value = WorkingSrv.parameters.getValue("denial-msg");
        tFieldDenyUse.setText(value);

        value = WorkingSrv.parameters.getValue("welcome-msg");
        tFieldWelcome.setText(value);

        value = WorkingSrv.parameters.getValue("help-msg");
        tFieldHelp.setText(value);

        value = WorkingSrv.parameters.getValue("contentscan-msg");
        tFieldCVPWelcome.setText(value);

        value = WorkingSrv.parameters.getValue("handoff-host");
        tFieldHandoffHost.setText(value);

        value = WorkingSrv.parameters.getValue("handoff-port");
        tFieldHandoffPort.setText(value);

        //The combined "host:port" handoff value overrides the fields above
        value = WorkingSrv.parameters.getValue("handoff");
        // Example: "gw.example:2121" gives host "gw.example" and port "2121". With no colon a
        // non-empty value becomes the host, and the port field keeps the "handoff-port" value read
        // above.
        int startIndex = value.indexOf(":");
        if (startIndex != -1) {
            tFieldHandoffHost.setText(value.substring(0, startIndex));
            // Everything after the first colon becomes the port. For example, "gw:" gives an empty
            // port field and ":21" gives an empty host with port "21".
            tFieldHandoffPort.setText(value.substring(startIndex + 1, value.length()));
        }
        else if (!value.equals(""))
            tFieldHandoffHost.setText(value);

        String s = "";
        // A non-empty cvp-server means scanning is on. When scanning is off, saveParams writes an
        // empty cvp-server, which this branch reads back as disabled.
        value = WorkingSrv.parameters.getValue("cvp-server");
        if (value.equals("") == false) {
            //Turning on the content scanning state, and
            //making everything available.
            ckboxEnableCVP.setState(true);
            tFieldCVPHostname.enable();
            tFieldCVPPort.enable();
            ckboxPuts.enable();
            ckboxGets.enable();
            rButtonrepaircvp.enable();
            rButtonDiscardCvp.enable();
            // Discard is the default before cvp-handling is read, so a missing or empty
            // cvp-handling leaves Discard selected.
            rButtonDiscardCvp.setState(true);
            rPanelCVP.enable();

            //Getting host name and port number from value
            StringTokenizer st = new StringTokenizer(value, " ");
            s = st.nextToken();
            tFieldCVPHostname.setText(s);
            if (st.hasMoreTokens()) {
                s = st.nextToken();
                tFieldCVPPort.setText(s);
            }


            //Getting value for cvp handling
            s = "";
            value = WorkingSrv.parameters.getValue("cvp-handling");
            st = new StringTokenizer(value, " ");
            // Tokens are applied in order. For "repair reject", Discard is set first and then
            // Repair.
            while (st.hasMoreTokens()) {
                s = st.nextToken();
                if (s.equals("reject"))
                    rButtonDiscardCvp.setState(true);
                if (s.equals("repair"))
                    rButtonrepaircvp.setState(true);
            }


            // Both are cleared first, so only the operations named in content-ftpchk end up
            // checked: "stor" checks Puts and "retr" checks Gets.
            ckboxPuts.setState(false);
            ckboxGets.setState(false);
            //Getting the check state for ftp puts and gets
            s = "";
            value = WorkingSrv.parameters.getValue("content-ftpchk");
            st = new StringTokenizer(value, " ");
            while (st.hasMoreTokens()) {
                s = st.nextToken();
                if (s.equals("stor"))
                    ckboxPuts.setState(true);
                if (s.equals("retr"))
                    ckboxGets.setState(true);
                }
        }
        else {
            //Content Scan is disabled
            ckboxEnableCVP.setState(false);
            // The disabled controls keep whatever text and states they had.
            tFieldCVPHostname.disable();
            tFieldCVPPort.disable();
            ckboxPuts.disable();
            ckboxGets.disable();
            rButtonrepaircvp.disable();
            rButtonDiscardCvp.disable();
            rPanelCVP.disable();
        }
    }


    //Saves the data from the fields on the dialog box to WorkingSrv
    //and puts it into the firewall's masterServices list
    private void saveServiceFields()
    {
        String value = tFieldConfigName.getText();

        // The gateway type is fixed; only the custom name comes from the dialog.
        WorkingSrv.nameTIS = "ftp-gw";
        WorkingSrv.nameCustom = value;
        // Add mode appends WorkingSrv as a new entry and skips the replace and rename logic.
        if (AddClicked == true) {
            saveParams();
            firewall.masterServices.addService(WorkingSrv);
            return;
        }


        saveParams();
        // With the same name, the entry is replaced in place under that name. After a rename, the
        // old entry is deleted under its old name and WorkingSrv is added under the new one.
        if (value.equals(OrigSrv.nameCustom))
            firewall.masterServices.replaceService(value, WorkingSrv);
        else {
            firewall.masterServices.delService(OrigSrv.nameCustom);
            firewall.masterServices.addService(WorkingSrv);
        }
    }


    //Stores the data from the fields into the parameters of WorkingSrv
    private void saveParams()
    {
        // First removes every key this dialog manages, then re-adds only non-empty values, so
        // clearing a field drops its parameter. Keys that were cloned from the source but are not
        // listed here stay in WorkingSrv unchanged.
        String value;

        //If the Parameter is already there - then delete it first.
        if (WorkingSrv.parameters.getIndexOf("denial-msg") != -1)
            WorkingSrv.parameters.delParam("denial-msg");
        if (WorkingSrv.parameters.getIndexOf("welcome-msg") != -1)
            WorkingSrv.parameters.delParam("welcome-msg");
        if (WorkingSrv.parameters.getIndexOf("help-msg") != -1)
            WorkingSrv.parameters.delParam("help-msg");
        if (WorkingSrv.parameters.getIndexOf("denydest-msg") != -1)
            WorkingSrv.parameters.delParam("denydest-msg");
        if (WorkingSrv.parameters.getIndexOf("contentscan-msg") != -1)
            WorkingSrv.parameters.delParam("contentscan-msg");

        // handoff-host and handoff-port are removed and not written back; their values are folded
        // into the single "handoff" parameter below.
        if (WorkingSrv.parameters.getIndexOf("handoff-host") != -1)
            WorkingSrv.parameters.delParam("handoff-host");
        if (WorkingSrv.parameters.getIndexOf("handoff-port") != -1)
            WorkingSrv.parameters.delParam("handoff-port");
        if (WorkingSrv.parameters.getIndexOf("handoff") != -1)
            WorkingSrv.parameters.delParam("handoff");

        if (WorkingSrv.parameters.getIndexOf("cvp-server") != -1)
            WorkingSrv.parameters.delParam("cvp-server");
        if (WorkingSrv.parameters.getIndexOf("cvp-handling") != -1)
            WorkingSrv.parameters.delParam("cvp-handling");
        if (WorkingSrv.parameters.getIndexOf("content-ftpchk") != -1)
            WorkingSrv.parameters.delParam("content-ftpchk");

        if (WorkingSrv.parameters.getIndexOf("description") != -1)
            WorkingSrv.parameters.delParam("description");


        //Setting up all the parameters.

        value = tFieldConfigDesc.getText();
        if (value.equals("") == false) {
            WorkingSrv.parameters.addParam(new Parameter("description", value));
        }

        value = tFieldDenyUse.getText();
        if (value.equals("") == false) {
            WorkingSrv.parameters.addParam(new Parameter("denial-msg", value));
        }

        value = tFieldWelcome.getText();
        if (value.equals("") == false) {
            WorkingSrv.parameters.addParam(new Parameter("welcome-msg", value));
        }

        value = tFieldHelp.getText();
        if (value.equals("") == false)
            WorkingSrv.parameters.addParam(new Parameter("help-msg", value));

        value = tFieldDenyDest.getText();
        if (value.equals("") == false)
            WorkingSrv.parameters.addParam(new Parameter("denydest-msg", value));

        value = tFieldCVPWelcome.getText();
        if (value.equals("") == false)
            WorkingSrv.parameters.addParam(new Parameter("contentscan-msg", value));


        //Setting up Handoff Target
        String handoffTarget = "";

        value = tFieldHandoffHost.getText();
        if (value.equals("") == false)
            handoffTarget = value;

        value = tFieldHandoffPort.getText();
        if (value.equals("") == false)
            handoffTarget = handoffTarget + ":" + value;

        // Always added, even when empty. Host "gw" with port "21" gives "gw:21"; a port alone
        // gives ":21", which initParams splits into an empty host and port "21"; both empty gives
        // "".
        WorkingSrv.parameters.addParam(new Parameter("handoff", handoffTarget));


        //Setting up CVP data
        String cvpServerValue = "";
        String cvpHostName = "";
        String cvpPort = "";

        if (ckboxEnableCVP.getState()) {
            cvpHostName = tFieldCVPHostname.getText();
            cvpPort = tFieldCVPPort.getText();
            // The host and port are joined with one space. An empty port gives "scan1 ", which
            // initParams reads as host "scan1" with no port token.
            cvpServerValue = cvpHostName + " " + cvpPort;
            WorkingSrv.parameters.addParam(new Parameter("cvp-server", cvpServerValue));

            //Setting up cvp handling
            String cvpHandling = "";
            // Discard alone gives "reject". Repair alone gives "repair ", trimmed below to
            // "repair". Both selected gives "repair reject". Neither gives "".
            if (rButtonDiscardCvp.getState())
                cvpHandling = "reject";
            if (rButtonrepaircvp.getState())
                cvpHandling = "repair " + cvpHandling;
            //Strip off any trailing spaces
            if (cvpHandling.endsWith(" "))
                cvpHandling = cvpHandling.substring(0, cvpHandling.length() - 1);

            WorkingSrv.parameters.addParam(new Parameter("cvp-handling", cvpHandling));

            //Setting up ftp puts and gets
            String ftpChk = "";
            // Puts maps to "stor" and Gets to "retr"; with neither checked the value is "", which
            // initParams reads as both unchecked.
            if (ckboxPuts.getState() && ckboxGets.getState())
                ftpChk = "stor retr";
            else if (ckboxPuts.getState())
                ftpChk = "stor";
            else if (ckboxGets.getState())
                ftpChk = "retr";
            WorkingSrv.parameters.addParam(new Parameter("content-ftpchk", ftpChk));
        }
        else
            WorkingSrv.parameters.addParam(new Parameter("cvp-server", ""));

    }



    /**
     * Set by OK and Cancel before client.dialogClosed is called; both remain false if the window
     * is closed another way.
     */
    boolean okFTPServicesClicked = false;
    boolean cancelFTPServicesClicked = false;
    /**
     * Created at declaration, so it exists before the titled constructor registers the focus
     * order.
     */
    TabOrderHandler tabOrderHandlerDialogFtp = new TabOrderHandler();
    java.awt.Panel panelFtpConfName;
    symantec.itools.awt.Label3D l3DConfigname;
    /**
     * Disabled when editing the entry named "ftp-gw", which blocks renaming it.
     */
    java.awt.TextField tFieldConfigName;
    symantec.itools.awt.Label3D l3DConfigDesc;
    java.awt.TextField tFieldConfigDesc;
    symantec.itools.awt.shape.HorizontalLine horizontalLine1;
    java.awt.Panel panelFtpInfp;
    symantec.itools.awt.Label3D l3DHandoffHost;
    /**
     * Together with tFieldHandoffPort, saved as the single "handoff" value "host:port".
     */
    java.awt.TextField tFieldHandoffHost;
    symantec.itools.awt.Label3D l3DHandoffPort;
    java.awt.TextField tFieldHandoffPort;
    java.awt.Label labelEmptyFtpInfo_1;
    symantec.itools.awt.Label3D l3DDenyUse;
    java.awt.TextField tFieldDenyUse;
    symantec.itools.awt.Label3D l3DDenyDest;
    java.awt.TextField tFieldDenyDest;
    symantec.itools.awt.Label3D l3DWelcome;
    java.awt.TextField tFieldWelcome;
    symantec.itools.awt.Label3D l3DHelp;
    java.awt.TextField tFieldHelp;
    symantec.itools.awt.Label3D label3DCVPEnabled;
    java.awt.TextField tFieldCVPWelcome;
    symantec.itools.awt.shape.VerticalLine vLineFtp;
    java.awt.Panel panelEnableCVP;
    /**
     * Its state chooses between the enabled and disabled branches in saveParams and initParams.
     */
    java.awt.Checkbox ckboxEnableCVP;
    symantec.itools.awt.BorderPanel bPanelCVP;
    java.awt.Panel panelCVPInfo;
    symantec.itools.awt.LabelButton lButtonCVPHost;
    /**
     * Saved together with tFieldCVPPort as the space-separated cvp-server value.
     */
    java.awt.TextField tFieldCVPHostname;
    symantec.itools.awt.LabelButton lButtonCVPPort;
    java.awt.TextField tFieldCVPPort;
    java.awt.Panel panelScan;
    /**
     * Maps to the "stor" token in content-ftpchk.
     */
    java.awt.Checkbox ckboxPuts;
    /**
     * Maps to the "retr" token in content-ftpchk.
     */
    java.awt.Checkbox ckboxGets;
    symantec.itools.awt.shape.HorizontalLine horizontalLine2;
    symantec.itools.awt.LabelButton lButtonCVPHandling;
    symantec.itools.awt.RadioButtonGroupPanel rPanelCVP;
    CheckboxGroup Group1;
    /**
     * Maps to the "repair" token in cvp-handling.
     */
    NewCheckbox rButtonrepaircvp;
    /**
     * Maps to the "reject" token in cvp-handling.
     */
    NewCheckbox rButtonDiscardCvp;
    symantec.itools.awt.shape.HorizontalLine hLineFtp;
    java.awt.Button buttonDestinationsFtp;
    java.awt.Button buttonRestrictionsFtp;
    java.awt.Button buttonOperationsFtp;
    java.awt.Button buttonOk;
    java.awt.Button buttonCancel;
    symantec.itools.awt.ImageButton iButtonHelp;
}
