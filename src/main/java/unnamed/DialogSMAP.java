/*
 * Shows and edits the settings of two mail proxies held in a Firewall, the "smap" and "smapd"
 * services, plus the on/off "proxy_mail" switch in the firewall's general parameters. The full
 * constructor chain builds every control, registers the keyboard tab order, looks up both services
 * and fills the fields from them. OK copies the field texts back into both services' parameters
 * and the switch; Cancel leaves them untouched. Either button hides the dialog, reports to the
 * DialogClient and disposes it. The window close box only hides and disposes. Help and Tab traffic
 * are routed through handleEvent.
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
import java.awt.Rectangle;
import java.awt.TextField;
import java.net.MalformedURLException;

import symantec.itools.awt.BorderPanel;
import symantec.itools.awt.ImageButton;
import symantec.itools.awt.Label3D;
import symantec.itools.awt.shape.HorizontalLine;
import symantec.itools.net.RelativeURL;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.gui.Service;
import tis.gauntlet.util.DialogClient;
import tis.gauntlet.util.TabOrderHandler;

/**
 * Modal or modeless AWT dialog; the last constructor is the only one that sets up the data, so the
 * shorter ones leave smap, smapd, firewall and client null.
 */
public class DialogSMAP extends Dialog
{

	/**
	 * Builds and places every control but loads no data and sets no tab order; a dialog made only
	 * through this constructor has a null client, so OK or Cancel on it would fail at
	 * client.dialogClosed.
	 */
	public DialogSMAP(Frame parent, boolean modal)
	{
		super(parent, modal);

//{{INIT_CONTROLS
		setLayout(null);
		// Creates the native peer first, because insets() only reports the real frame borders once
		// the peer exists; the sizes and positions below all add those insets.
		addNotify();
		// Client area is 600 by 405 pixels; the frame borders are added on top so that area stays
		// free for the absolutely placed controls.
		resize(insets().left + insets().right + 600,insets().top + insets().bottom + 405);
		setFont(new Font("Dialog", Font.PLAIN, 10));
		setBackground(new Color(13296127));
		// Top-level controls sit in a null layout, so each reshape call is its final position
		// inside the dialog.
		ckBoxRunMail = new Checkbox("Enable SMAP and SMAPD");
		ckBoxRunMail.reshape(insets().left + 24,insets().top + 12,156,24);
		ckBoxRunMail.setFont(new Font("Dialog", Font.PLAIN, 10));
		ckBoxRunMail.setForeground(new Color(16512));
		add(ckBoxRunMail);
		// Thin rule across the width, separating the settings panel above from the button row
		// below.
		hLineSMTP = new HorizontalLine();
		hLineSMTP.reshape(insets().left + 15,insets().top + 343,569,2);
		hLineSMTP.setFont(new Font("Dialog", Font.BOLD, 12));
		add(hLineSMTP);
		buttonCancel = new Button("Cancel");
		buttonCancel.reshape(insets().left + 468,insets().top + 355,80,22);
		buttonCancel.setForeground(new Color(0));
		buttonCancel.setBackground(new Color(12632256));
		add(buttonCancel);
		// Square help button at the right end of the button row, level with OK and Cancel.
		iButtonHelp = new ImageButton();
		iButtonHelp.reshape(insets().left + 552,insets().top + 355,22,22);
		iButtonHelp.setForeground(new Color(0));
		iButtonHelp.setBackground(new Color(12632256));
		add(iButtonHelp);
		// A malformed image path is ignored, so the button simply appears without its picture.
		try { iButtonHelp.setImageURL(RelativeURL.getURL("images/helpq.gif")); }
		catch(MalformedURLException e){}
		// All settings sit in this panel, which uses a GridBagLayout, unlike the dialog itself;
		// the panel's own bounds are fixed here.
		borderPanel1 = new BorderPanel();
		GridBagLayout gridbaglayoutBP = new GridBagLayout();
		borderPanel1.setLayout(gridbaglayoutBP);
		borderPanel1.reshape(insets().left + 15,insets().top + 36,569,306);
		borderPanel1.setFont(new Font("Dialog", Font.PLAIN, 10));
		add(borderPanel1);
		borderPanel1.setLabel("Configure SMAP and SMAPD");
		borderPanel1.setLabelColor(new Color(16512));
		borderPanel1.setPaddingTop(1);
		borderPanel1.setBorderColor(new Color(16512));
		l3DSmapstuff = new Label3D();
		// Inside the grid panel this reshape is only an initial bound: GridBagLayout recomputes
		// each child's position and size when the panel is laid out, from the constraints that
		// follow.
		l3DSmapstuff.reshape(0,2,146,19);
		l3DSmapstuff.setFont(new Font("Dialog", Font.PLAIN, 10));
		// A fresh constraints object is made for each child before setConstraints, so no setting
		// from one control carries over into the next.
		GridBagConstraints gbc;
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.weightx = 1.00;
		gbc.weighty = 1.00;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 0, 0);
		gridbaglayoutBP.setConstraints(l3DSmapstuff, gbc);
		borderPanel1.add(l3DSmapstuff);
		l3DSmapstuff.setAlignStyle(0);
		l3DSmapstuff.setBevelStyle(3);
		l3DSmapstuff.setTextColor(new Color(16512));
		l3DSmapstuff.setText("Smap & Smapd Parameters");
		l3DSmap = new Label3D();
		l3DSmap.reshape(304,2,57,23);
		l3DSmap.setFont(new Font("Dialog", Font.PLAIN, 10));
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 1;
		gbc.weightx = 1.00;
		gbc.weighty = 1.00;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 0, 0);
		gridbaglayoutBP.setConstraints(l3DSmap, gbc);
		borderPanel1.add(l3DSmap);
		l3DSmap.setAlignStyle(0);
		l3DSmap.setBevelStyle(3);
		l3DSmap.setTextColor(new Color(16512));
		l3DSmap.setText("   Smap ");
		l3DSmapd = new Label3D();
		l3DSmapd.reshape(366,2,51,23);
		l3DSmapd.setFont(new Font("Dialog", Font.PLAIN, 10));
		gbc = new GridBagConstraints();
		gbc.gridx = 4;
		gbc.gridy = 1;
		gbc.weightx = 1.00;
		gbc.weighty = 1.00;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 0, 0);
		gridbaglayoutBP.setConstraints(l3DSmapd, gbc);
		borderPanel1.add(l3DSmapd);
		l3DSmapd.setAlignStyle(0);
		l3DSmapd.setBevelStyle(3);
		l3DSmapd.setTextColor(new Color(16512));
		l3DSmapd.setText("Smapd");
		l3DChildlimit = new Label3D();
		l3DChildlimit.reshape(147,29,62,19);
		l3DChildlimit.setFont(new Font("Dialog", Font.PLAIN, 10));
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 2;
		gbc.weightx = 1.00;
		gbc.weighty = 1.00;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 0, 0);
		gridbaglayoutBP.setConstraints(l3DChildlimit, gbc);
		borderPanel1.add(l3DChildlimit);
		l3DChildlimit.setAlignStyle(2);
		l3DChildlimit.setBevelStyle(3);
		l3DChildlimit.setTextColor(new Color(16512));
		l3DChildlimit.setText("ChildLimit");
		// Columns 3 and 4 hold the smap and smapd values, under the header labels in row 1; rows 2
		// and 3 give each service its own child limit and timeout.
		tFieldChildlimitSmap = new TextField();
		tFieldChildlimitSmap.reshape(304,30,58,21);
		tFieldChildlimitSmap.setFont(new Font("Dialog", Font.PLAIN, 10));
		tFieldChildlimitSmap.setBackground(new Color(16777215));
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 2;
		gbc.weightx = 1.00;
		gbc.weighty = 1.00;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 0, 0);
		gridbaglayoutBP.setConstraints(tFieldChildlimitSmap, gbc);
		borderPanel1.add(tFieldChildlimitSmap);
		tFieldChildlimitSmapd = new TextField();
		tFieldChildlimitSmapd.reshape(362,30,59,21);
		tFieldChildlimitSmapd.setFont(new Font("Dialog", Font.PLAIN, 10));
		tFieldChildlimitSmapd.setBackground(new Color(16777215));
		gbc = new GridBagConstraints();
		gbc.gridx = 4;
		gbc.gridy = 2;
		gbc.weightx = 1.00;
		gbc.weighty = 1.00;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 0, 0);
		gridbaglayoutBP.setConstraints(tFieldChildlimitSmapd, gbc);
		borderPanel1.add(tFieldChildlimitSmapd);
		l3DTimeout = new Label3D();
		l3DTimeout.reshape(147,56,56,19);
		l3DTimeout.setFont(new Font("Dialog", Font.PLAIN, 10));
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 3;
		gbc.weightx = 1.00;
		gbc.weighty = 1.00;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 0, 0);
		gridbaglayoutBP.setConstraints(l3DTimeout, gbc);
		borderPanel1.add(l3DTimeout);
		l3DTimeout.setAlignStyle(2);
		l3DTimeout.setBevelStyle(3);
		l3DTimeout.setTextColor(new Color(16512));
		l3DTimeout.setText("Timeout");
		tFieldTimeoutSmap = new TextField();
		tFieldTimeoutSmap.reshape(304,57,58,21);
		tFieldTimeoutSmap.setFont(new Font("Dialog", Font.PLAIN, 10));
		tFieldTimeoutSmap.setBackground(new Color(16777215));
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 3;
		gbc.weightx = 1.00;
		gbc.weighty = 1.00;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 0, 0);
		gridbaglayoutBP.setConstraints(tFieldTimeoutSmap, gbc);
		borderPanel1.add(tFieldTimeoutSmap);
		tFieldTimeoutSmapd = new TextField();
		tFieldTimeoutSmapd.reshape(362,57,59,21);
		tFieldTimeoutSmapd.setFont(new Font("Dialog", Font.PLAIN, 10));
		tFieldTimeoutSmapd.setBackground(new Color(16777215));
		gbc = new GridBagConstraints();
		gbc.gridx = 4;
		gbc.gridy = 3;
		gbc.weightx = 1.00;
		gbc.weighty = 1.00;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 0, 0);
		gridbaglayoutBP.setConstraints(tFieldTimeoutSmapd, gbc);
		borderPanel1.add(tFieldTimeoutSmapd);
		l3Dsecs = new Label3D();
		l3Dsecs.reshape(421,56,58,23);
		l3Dsecs.setFont(new Font("Dialog", Font.PLAIN, 10));
		gbc = new GridBagConstraints();
		gbc.gridx = 5;
		gbc.gridy = 3;
		gbc.weightx = 1.00;
		gbc.weighty = 1.00;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 0, 0);
		gridbaglayoutBP.setConstraints(l3Dsecs, gbc);
		borderPanel1.add(l3Dsecs);
		l3Dsecs.setAlignStyle(0);
		l3Dsecs.setBevelStyle(3);
		l3Dsecs.setTextColor(new Color(16512));
		l3Dsecs.setText("seconds");
		l3DGroupid = new Label3D();
		l3DGroupid.reshape(147,83,55,19);
		l3DGroupid.setFont(new Font("Dialog", Font.PLAIN, 10));
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 4;
		gbc.weightx = 1.00;
		gbc.weighty = 1.00;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 0, 0);
		gridbaglayoutBP.setConstraints(l3DGroupid, gbc);
		borderPanel1.add(l3DGroupid);
		l3DGroupid.setAlignStyle(2);
		l3DGroupid.setBevelStyle(3);
		l3DGroupid.setTextColor(new Color(16512));
		l3DGroupid.setText("Groupid");
		// Group id, user id and spool location are single fields spanning the smap and smapd
		// columns, because saveDataFields writes the same text to both services.
		tFieldGroupId = new TextField();
		tFieldGroupId.reshape(304,84,117,21);
		tFieldGroupId.setFont(new Font("Dialog", Font.PLAIN, 10));
		tFieldGroupId.setBackground(new Color(16777215));
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 4;
		// A gridwidth of 2 stretches the field over columns 3 and 4, the width of the two
		// per-service fields above it.
		gbc.gridwidth = 2;
		gbc.weightx = 1.00;
		gbc.weighty = 1.00;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 0, 0);
		gridbaglayoutBP.setConstraints(tFieldGroupId, gbc);
		borderPanel1.add(tFieldGroupId);
		l3DUserid = new Label3D();
		l3DUserid.reshape(147,110,48,19);
		l3DUserid.setFont(new Font("Dialog", Font.PLAIN, 10));
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 5;
		gbc.weightx = 1.00;
		gbc.weighty = 1.00;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 0, 0);
		gridbaglayoutBP.setConstraints(l3DUserid, gbc);
		borderPanel1.add(l3DUserid);
		l3DUserid.setAlignStyle(2);
		l3DUserid.setBevelStyle(3);
		l3DUserid.setTextColor(new Color(16512));
		l3DUserid.setText("Userid");
		tFieldUserId = new TextField();
		tFieldUserId.reshape(304,111,117,21);
		tFieldUserId.setFont(new Font("Dialog", Font.PLAIN, 10));
		tFieldUserId.setBackground(new Color(16777215));
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 5;
		gbc.gridwidth = 2;
		gbc.weightx = 1.00;
		gbc.weighty = 1.00;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 0, 0);
		gridbaglayoutBP.setConstraints(tFieldUserId, gbc);
		borderPanel1.add(tFieldUserId);
		l3DDirectory = new Label3D();
		l3DDirectory.reshape(147,137,89,19);
		l3DDirectory.setFont(new Font("Dialog", Font.PLAIN, 10));
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 6;
		gbc.weightx = 1.00;
		gbc.weighty = 1.00;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 0, 0);
		gridbaglayoutBP.setConstraints(l3DDirectory, gbc);
		borderPanel1.add(l3DDirectory);
		l3DDirectory.setAlignStyle(2);
		l3DDirectory.setBevelStyle(3);
		l3DDirectory.setTextColor(new Color(16512));
		l3DDirectory.setText("Spool Location");
		// Rows 6 and 7 span three columns, 3 to 5, so these longer path fields also use the column
		// of the "seconds" label.
		tFieldDirectory = new TextField();
		tFieldDirectory.reshape(304,138,176,21);
		tFieldDirectory.setFont(new Font("Dialog", Font.PLAIN, 10));
		tFieldDirectory.setBackground(new Color(16777215));
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 6;
		gbc.gridwidth = 3;
		gbc.weightx = 1.00;
		gbc.weighty = 1.00;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 0, 0);
		gridbaglayoutBP.setConstraints(tFieldDirectory, gbc);
		borderPanel1.add(tFieldDirectory);
		l3DSendMail = new Label3D();
		l3DSendMail.reshape(147,164,124,19);
		l3DSendMail.setFont(new Font("Dialog", Font.PLAIN, 10));
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 7;
		gbc.weightx = 1.00;
		gbc.weighty = 1.00;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 0, 0);
		gridbaglayoutBP.setConstraints(l3DSendMail, gbc);
		borderPanel1.add(l3DSendMail);
		l3DSendMail.setAlignStyle(2);
		l3DSendMail.setBevelStyle(3);
		l3DSendMail.setTextColor(new Color(16512));
		l3DSendMail.setText("Alternate Mail Program");
		tFieldSendMailLoc = new TextField();
		tFieldSendMailLoc.reshape(304,165,176,21);
		tFieldSendMailLoc.setFont(new Font("Dialog", Font.PLAIN, 10));
		tFieldSendMailLoc.setBackground(new Color(16777215));
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 7;
		gbc.gridwidth = 3;
		gbc.weightx = 1.00;
		gbc.weighty = 1.00;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 0, 0);
		gridbaglayoutBP.setConstraints(tFieldSendMailLoc, gbc);
		borderPanel1.add(tFieldSendMailLoc);
		// Rule spanning all six grid columns; the rows below it hold the settings that
		// saveDataFields writes to smapd alone.
		hLinespecial = new HorizontalLine();
		hLinespecial.reshape(0,191,547,2);
		hLinespecial.setForeground(new Color(4734347));
		hLinespecial.setBackground(new Color(3381400));
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 8;
		gbc.gridwidth = 6;
		gbc.weightx = 1.00;
		gbc.weighty = 1.00;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 0, 0);
		gridbaglayoutBP.setConstraints(hLinespecial, gbc);
		borderPanel1.add(hLinespecial);
		l3DSmapd2 = new Label3D();
		l3DSmapd2.reshape(0,197,75,23);
		l3DSmapd2.setFont(new Font("Dialog", Font.PLAIN, 10));
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 9;
		gbc.weightx = 1.00;
		gbc.weighty = 1.00;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 0, 0);
		gridbaglayoutBP.setConstraints(l3DSmapd2, gbc);
		borderPanel1.add(l3DSmapd2);
		l3DSmapd2.setAlignStyle(0);
		l3DSmapd2.setBevelStyle(3);
		l3DSmapd2.setTextColor(new Color(16512));
		l3DSmapd2.setText("Smapd Only");
		l3DWakeup = new Label3D();
		l3DWakeup.reshape(147,197,112,23);
		l3DWakeup.setFont(new Font("Dialog", Font.PLAIN, 10));
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 9;
		gbc.weightx = 1.00;
		gbc.weighty = 1.00;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 0, 0);
		gridbaglayoutBP.setConstraints(l3DWakeup, gbc);
		borderPanel1.add(l3DWakeup);
		l3DWakeup.setAlignStyle(2);
		l3DWakeup.setBevelStyle(3);
		l3DWakeup.setTextColor(new Color(16512));
		l3DWakeup.setText("Wakeup frequency ");
		tFieldWakeupSmapd = new TextField();
		tFieldWakeupSmapd.reshape(304,198,58,21);
		tFieldWakeupSmapd.setFont(new Font("Dialog", Font.PLAIN, 10));
		tFieldWakeupSmapd.setBackground(new Color(16777215));
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 9;
		gbc.weightx = 1.00;
		gbc.weighty = 1.00;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 0, 0);
		gridbaglayoutBP.setConstraints(tFieldWakeupSmapd, gbc);
		borderPanel1.add(tFieldWakeupSmapd);
		// This label's constraints set a column but no row, so the layout places it by the default
		// row rule instead of an explicit gridy.
		l3Dmin = new Label3D();
		l3Dmin.reshape(362,197,58,23);
		l3Dmin.setFont(new Font("Dialog", Font.PLAIN, 10));
		gbc = new GridBagConstraints();
		gbc.gridx = 4;
		gbc.weightx = 1.00;
		gbc.weighty = 1.00;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 0, 0);
		gridbaglayoutBP.setConstraints(l3Dmin, gbc);
		borderPanel1.add(l3Dmin);
		l3Dmin.setAlignStyle(0);
		l3Dmin.setBevelStyle(3);
		l3Dmin.setTextColor(new Color(16512));
		l3Dmin.setText("seconds");
		l3DBadDir = new Label3D();
		l3DBadDir.reshape(147,224,156,23);
		l3DBadDir.setFont(new Font("Dialog", Font.PLAIN, 10));
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 10;
		gbc.weightx = 1.00;
		gbc.weighty = 1.00;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 0, 0);
		gridbaglayoutBP.setConstraints(l3DBadDir, gbc);
		borderPanel1.add(l3DBadDir);
		l3DBadDir.setAlignStyle(2);
		l3DBadDir.setBevelStyle(3);
		l3DBadDir.setTextColor(new Color(16512));
		l3DBadDir.setText("Place undeliverable mail here");
		tFieldBadDirSmapd = new TextField();
		tFieldBadDirSmapd.reshape(304,225,176,21);
		tFieldBadDirSmapd.setFont(new Font("Dialog", Font.PLAIN, 10));
		tFieldBadDirSmapd.setBackground(new Color(16777215));
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 10;
		gbc.gridwidth = 3;
		gbc.weightx = 1.00;
		gbc.weighty = 1.00;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 0, 0);
		gridbaglayoutBP.setConstraints(tFieldBadDirSmapd, gbc);
		borderPanel1.add(tFieldBadDirSmapd);
		l3DBadAdmin = new Label3D();
		l3DBadAdmin.reshape(147,251,152,23);
		l3DBadAdmin.setFont(new Font("Dialog", Font.PLAIN, 10));
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 11;
		gbc.weightx = 1.00;
		gbc.weighty = 1.00;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 0, 0);
		gridbaglayoutBP.setConstraints(l3DBadAdmin, gbc);
		borderPanel1.add(l3DBadAdmin);
		l3DBadAdmin.setAlignStyle(2);
		l3DBadAdmin.setBevelStyle(3);
		l3DBadAdmin.setTextColor(new Color(16512));
		l3DBadAdmin.setText("Notify for Undeliverable mail ");
		tFieldBadAdminSmapd = new TextField();
		tFieldBadAdminSmapd.reshape(304,252,176,21);
		tFieldBadAdminSmapd.setFont(new Font("Dialog", Font.PLAIN, 10));
		tFieldBadAdminSmapd.setBackground(new Color(16777215));
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 11;
		gbc.gridwidth = 3;
		gbc.weightx = 1.00;
		gbc.weighty = 1.00;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0, 0, 0, 0);
		gridbaglayoutBP.setConstraints(tFieldBadAdminSmapd, gbc);
		borderPanel1.add(tFieldBadAdminSmapd);
		// Empty label in column 6; its weightx of 30 against 1 for the other columns gives column
		// 6 the largest share of extra panel width, so the controls in columns 1 to 5 stay
		// narrower.
		label1 = new Label("");
		label1.reshape(506,57,14,21);
		gbc = new GridBagConstraints();
		gbc.gridx = 6;
		gbc.gridy = 3;
		gbc.weightx = 30.00;
		gbc.weighty = 1.00;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0, 0, 0, 0);
		gridbaglayoutBP.setConstraints(label1, gbc);
		borderPanel1.add(label1);
		// OK is added last to the dialog, to the left of Cancel in the button row.
		buttonOk = new Button("OK");
		buttonOk.reshape(insets().left + 384,insets().top + 355,80,22);
		buttonOk.setForeground(new Color(0));
		buttonOk.setBackground(new Color(12632256));
		add(buttonOk);

//}}
		setTitle( "DialogSMAP" );
	}

	/**
	 * Adds the title and the Tab order; components are registered in the order the handler should
	 * visit them, from the checkbox down the fields to OK, Cancel and Help.
	 */
	public DialogSMAP(Frame parent, String title, boolean modal)
	{
		this(parent,modal);
		setTitle( title );
		tabOrderHandler.addComponent( ckBoxRunMail);
		tabOrderHandler.addComponent( tFieldChildlimitSmap);
		tabOrderHandler.addComponent( tFieldChildlimitSmapd);
		tabOrderHandler.addComponent( tFieldTimeoutSmap);
		tabOrderHandler.addComponent( tFieldTimeoutSmapd);
		tabOrderHandler.addComponent( tFieldGroupId);
		tabOrderHandler.addComponent( tFieldUserId);
		tabOrderHandler.addComponent( tFieldDirectory);
		tabOrderHandler.addComponent( tFieldSendMailLoc);
		tabOrderHandler.addComponent( tFieldWakeupSmapd);
		tabOrderHandler.addComponent( tFieldBadDirSmapd);
		tabOrderHandler.addComponent( tFieldBadAdminSmapd);
		tabOrderHandler.addComponent( buttonOk );
		tabOrderHandler.addComponent( buttonCancel );
		tabOrderHandler.addComponent( iButtonHelp );

	}

	/**
	 * Only this constructor yields a working dialog: fw must be non-null because it is
	 * dereferenced at once, and the services are looked up before initDataFields reads from them.
	 */
	public DialogSMAP(Frame parent, String title, boolean modal, DialogClient  lsnr, Firewall fw)
	{
		this(parent,title,modal);
		firewall = fw;
		
		// Both services come from the firewall's defServices; these references are what
		// initDataFields reads and what saveDataFields writes into.
		smap  = firewall.defServices.getService("smap");
		smapd = firewall.defServices.getService("smapd");

		// Stored before the fields are filled; OK, Cancel and the help handler rely on client and
		// firewall being set by this point.
		setClient(lsnr);
		initDataFields();

	}
	
	/**
	 * Records the listener that OK and Cancel notify with dialogClosed.
	 */
	private void setClient(DialogClient lsnr)
	{
		client = lsnr;
	}


	/**
	 * Copies every field's text, unchecked and unparsed, into the services' parameters, then sets
	 * proxy_mail from the checkbox; it returns true in every path.
	 */
	private boolean saveDataFields()
	{
		smap.parameters.setValue("timeout", tFieldTimeoutSmap.getText());
		smap.parameters.setValue("child-limit", tFieldChildlimitSmap.getText());
		smap.parameters.setValue("groupid", tFieldGroupId.getText());
		smap.parameters.setValue("userid", tFieldUserId.getText());
		smap.parameters.setValue("directory", tFieldDirectory.getText());

		// Timeout and child limit come from separate smap and smapd fields, while the wakeup,
		// sendmail, baddir and badadmin keys are written only to smapd.
		smapd.parameters.setValue("timeout", tFieldTimeoutSmapd.getText());
		smapd.parameters.setValue("child-limit", tFieldChildlimitSmapd.getText());
		// Group id and user id are written to both services from the one shared field, so after OK
		// both services hold the same values.
		smapd.parameters.setValue("groupid", tFieldGroupId.getText());
		smapd.parameters.setValue("userid", tFieldUserId.getText());
		smapd.parameters.setValue("sendmail", tFieldSendMailLoc.getText());
		smapd.parameters.setValue("directory", tFieldDirectory.getText());
		smapd.parameters.setValue("wakeup", tFieldWakeupSmapd.getText());
		smapd.parameters.setValue("baddir", tFieldBadDirSmapd.getText());
		smapd.parameters.setValue("badadmin", tFieldBadAdminSmapd.getText());
		// The checkbox maps to the exact strings "on" and "off" that initDataFields tests when the
		// dialog is next opened.
		if (ckBoxRunMail.getState()) 
			firewall.masterGeneralParms.setValue("proxy_mail", "on");
 		else 
			firewall.masterGeneralParms.setValue("proxy_mail", "off");
	
		// Always true as written; buttonOkClicked would keep the dialog open only if this returned
		// false.
		return true;
	}
	
	/**
	 * Fills the controls from the services; it must run after smap, smapd and firewall are set and
	 * after the controls exist.
	 */
	private void initDataFields()
	{
		tFieldTimeoutSmap.setText(smap.parameters.getValue("timeout"));
		tFieldChildlimitSmap.setText(smap.parameters.getValue("child-limit"));
	
		tFieldTimeoutSmapd.setText(smapd.parameters.getValue("timeout"));
		tFieldChildlimitSmapd.setText(smapd.parameters.getValue("child-limit"));
	
		// The shared group id, user id and directory fields are loaded from smapd only; any smap
		// value for those keys is not shown and is overwritten with the smapd value on OK.
		tFieldGroupId.setText(smapd.parameters.getValue("groupid"));
		tFieldUserId.setText(smapd.parameters.getValue("userid"));
	
		tFieldSendMailLoc.setText(smapd.parameters.getValue("sendmail"));
		tFieldDirectory.setText(smapd.parameters.getValue("directory"));
		tFieldWakeupSmapd.setText(smapd.parameters.getValue("wakeup"));
		tFieldBadDirSmapd.setText(smapd.parameters.getValue("baddir"));
		tFieldBadAdminSmapd.setText(smapd.parameters.getValue("badadmin"));
	
		// Only the exact text "on" ticks the box; "off", "On" or any other value leaves it clear,
		// and the next OK then writes "off".
		if (firewall.masterGeneralParms.getValue("proxy_mail").equals("on")) {
			ckBoxRunMail.setState(true);
		} else {
			ckBoxRunMail.setState(false);
		}
		
	}

	/**
	 * OK path: save, hide, flag, notify the client, then dispose; the client runs while this
	 * object is still intact and can read okClicked and the fields.
	 */
	public void buttonOkClicked(Event event)
	{
		// If saving reports failure the dialog stays open and the client is not notified.
		if (!saveDataFields()) return;
		hide();
		// Set before dialogClosed so the client can tell an OK close from a Cancel close.
		okClicked = true;
		client.dialogClosed(this);
		dispose();
	}
	
	/**
	 * Cancel skips saveDataFields, so the services keep whatever values they had; only
	 * cancelClicked and the client call mark the outcome.
	 */
	public void buttonCancelClicked(Event event)
	{
		hide();
		cancelClicked = true;
		client.dialogClosed(this);
		dispose();
	}

	/**
	 * Centres the dialog over its parent and gives focus to the first tab stop before showing it.
	 */
	public synchronized void show()
	{
		Rectangle bounds = getParent().bounds();
		Rectangle abounds = bounds();

		// Integer centring: a parent at x 100, width 800 and a dialog 610 wide gives 100 + (800 -
		// 610) / 2 = 195; a dialog larger than its parent gets a negative offset and starts left
		// of or above it.
		move(bounds.x + (bounds.width - abounds.width)/ 2,
		bounds.y + (bounds.height - abounds.height)/2);

		// Called before super.show so focus is set up by the time the window appears.
		tabOrderHandler.tabForwardFrom(this);
		
		super.show();
	}
	/**
	 * Holds the components in the order the second constructor registered them; handleEvent and
	 * show use it to move focus.
	 */
	TabOrderHandler tabOrderHandler = new TabOrderHandler();
	/**
	 * Owner of the service list, the general parameters and the help viewer; null unless the full
	 * constructor was used.
	 */
	Firewall firewall;
	/**
	 * Returns true for each event it consumes; the order of the checks matters, because a key
	 * press the tab handler reports as handled never reaches the Enter checks below.
	 */
	public boolean handleEvent(Event event)
	{
		// Closing the window disposes it without saving and without calling client.dialogClosed,
		// so neither okClicked nor cancelClicked is set.
		if (event.id == Event.WINDOW_DESTROY) {
			hide();
			dispose();
			return true;
		}
		// Tab handling comes before the button checks so that focus moves between fields before
		// any other key test.
		if (event.id == Event.KEY_PRESS && tabOrderHandler.keyPressed(event))
			return true;

		if (event.target == buttonOk && event.id == Event.ACTION_EVENT) {
			buttonOkClicked(event);
			return true;
		}

		if (event.target == buttonCancel && event.id == Event.ACTION_EVENT) {
			buttonCancelClicked(event);
			return true;
		}

		// Help opens the named page through the firewall's upper applet and leaves the dialog
		// open.
		if (event.target == iButtonHelp && event.id == Event.ACTION_EVENT) {
			firewall.upperApplet.showHelp("environment/mail-smap.html");
			return true;
		}

		// Enter on a focused button acts like clicking it; the action checks above cover mouse
		// clicks.
		if (event.target == buttonOk && event.id == Event.KEY_PRESS && event.key == Event.ENTER) {
			buttonOkClicked(event);
			return true;
		}

		if (event.target == buttonCancel && event.id == Event.KEY_PRESS && event.key == Event.ENTER) {
			buttonCancelClicked(event);
			return true;
		}
		// The help button also answers key code 32 as well as Enter.
		if (event.target == iButtonHelp && event.id == Event.KEY_PRESS
		  && (event.key == Event.ENTER ||  event.key == 32 )) {
			firewall.upperApplet.showHelp("environment/mail-smap.html");
			return true;
		}
		// Anything not matched falls back to the normal Dialog handling.
		return super.handleEvent(event);
	}
	
	/**
	 * Listener told about each OK or Cancel close; set only through setClient.
	 */
	DialogClient client;
	/**
	 * At most one of these flags becomes true for a given dialog, because OK and Cancel each
	 * dispose it.
	 */
	boolean okClicked = false;
	boolean cancelClicked = false;

	/**
	 * smap and smapd are both read and written by this dialog; their parameter sets receive
	 * different key lists in saveDataFields.
	 */
	Service smap;
	Service smapd;

//{{DECLARE_CONTROLS
	Checkbox ckBoxRunMail;
	/**
	 * Separator between the settings panel and the OK, Cancel and Help row.
	 */
	HorizontalLine hLineSMTP;
	Button buttonCancel;
	ImageButton iButtonHelp;
	BorderPanel borderPanel1;
	Label3D l3DSmapstuff;
	Label3D l3DSmap;
	Label3D l3DSmapd;
	Label3D l3DChildlimit;
	/**
	 * Each TextField in this list is paired with a parameter key in initDataFields and
	 * saveDataFields; adding a field means updating both methods and the tab order.
	 */
	TextField tFieldChildlimitSmap;
	TextField tFieldChildlimitSmapd;
	Label3D l3DTimeout;
	TextField tFieldTimeoutSmap;
	TextField tFieldTimeoutSmapd;
	Label3D l3Dsecs;
	Label3D l3DGroupid;
	/**
	 * Shared by both services: loaded from smapd, saved to smap and smapd alike.
	 */
	TextField tFieldGroupId;
	Label3D l3DUserid;
	TextField tFieldUserId;
	Label3D l3DDirectory;
	TextField tFieldDirectory;
	Label3D l3DSendMail;
	TextField tFieldSendMailLoc;
	HorizontalLine hLinespecial;
	Label3D l3DSmapd2;
	Label3D l3DWakeup;
	TextField tFieldWakeupSmapd;
	Label3D l3Dmin;
	Label3D l3DBadDir;
	TextField tFieldBadDirSmapd;
	Label3D l3DBadAdmin;
	TextField tFieldBadAdminSmapd;
	/**
	 * Empty spacer that takes up spare grid width.
	 */
	Label label1;
	Button buttonOk;
	//}}
}
