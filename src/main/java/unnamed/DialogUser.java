/*
 * Edits one firewall user account in an AWT dialog, either adding a new user, modifying an
 * existing one or pasting a copy of one, depending on which constructor runs. The constructors
 * build the form, fill the group list from firewall.masterUserGroupList and, for an existing user,
 * load its values through initDataFields. On OK, Back or Next, saveDataFields checks the form,
 * builds or updates a User, posts it to the firewall host through sendUserToServer and updates the
 * shared group lists through addGroup. Back and Next then move to the neighbouring user in
 * firewall.masterUserGroup.list. handleEvent sends every button, key and list event to these
 * methods, and the client's dialogClosed is called when OK succeeds or Cancel is pressed.
 */
package unnamed;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.List;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;

import symantec.itools.awt.BorderPanel;
import symantec.itools.awt.ImageButton;
import symantec.itools.awt.Label3D;
import symantec.itools.awt.RadioButtonGroupPanel;
import symantec.itools.awt.WrappingLabel;
import symantec.itools.awt.shape.HorizontalLine;
import symantec.itools.net.RelativeURL;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.gui.GauntletGUIErrors;
import tis.gauntlet.gui.User;
import tis.gauntlet.gui.UserGroup;
import tis.gauntlet.util.DialogClient;
import tis.gauntlet.util.ErrorDialog;
import tis.gauntlet.util.TabOrderHandler;

/**
 * Also serves as the DialogClient of the restrictions dialog it opens; its dialogClosed callback
 * does nothing, so closing that dialog leaves this one unchanged.
 */
public class DialogUser extends Dialog implements DialogClient {

	//	Order of Tab Keyboard focus is controlled by TabOrderHandler
	TabOrderHandler tabOrderHandler = new TabOrderHandler();
	/**
	 * Holds the shared user and group collections and the host and port that sendUserToServer
	 * posts to; it is set only by the three longer constructors, so the two-argument and
	 * title-only constructors leave it null.
	 */
	Firewall firewall;
	/**
	 * Receives dialogClosed(this) after OK succeeds or Cancel is pressed, just before this dialog
	 * is disposed.
	 */
	DialogClient client;
	/**
	 * Null means the next save adds a new user; otherwise the save overwrites this object's
	 * fields. Back and Next replace it with the neighbouring user, and the paste constructor
	 * clears it after loading so the copy is saved as a new user.
	 */
	User modUser;

	/**
	 * Builds every control with absolute positions, since the dialog's own layout is null; panels
	 * that use GridBagLayout place their children by constraints, so the reshape bounds given to
	 * those children are replaced when the panels are laid out.
	 */
	public DialogUser(Frame parent, boolean modal) {
		super(parent, modal);

		//{{INIT_CONTROLS
		setLayout(null);
		// Creates the native peer first so that insets() returns the real border sizes used in
		// every position below; for example a top inset of 20 puts useridpanel at y 44.
		addNotify();
		// Sizes the dialog so the client area inside the borders is 600 by 405.
		resize(insets().left + insets().right + 600,insets().top + insets().bottom + 405);
		setFont(new Font("Dialog", Font.PLAIN, 10));
		setBackground(new Color(13158627));
		useridpanel = new Panel();
		GridBagLayout gbl;
		gbl = new GridBagLayout();
		useridpanel.setLayout(gbl);
		useridpanel.reshape(insets().left + 12,insets().top + 24,285,60);
		useridpanel.setFont(new Font("Dialog", Font.PLAIN, 10));
		add(useridpanel);
		l3DUserId = new Label3D();
		l3DUserId.reshape(0,3,49,20);
		l3DUserId.setFont(new Font("Dialog", Font.PLAIN, 10));
		l3DUserId.setBackground(new Color(4734347));
		GridBagConstraints gbc;
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0,0,0,0);
		gbl.setConstraints(l3DUserId, gbc);
		useridpanel.add(l3DUserId);
		l3DUserId.setBevelStyle(3);
		l3DUserId.setTextColor(new Color(16777215));
		l3DUserId.setText("UserId");
		tFieldUserID = new TextField(5);
		tFieldUserID.reshape(71,4,167,20);
		tFieldUserID.setBackground(new Color(16777215));
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 1;
		gbc.weightx = 3.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0,0,0,0);
		gbl.setConstraints(tFieldUserID, gbc);
		useridpanel.add(tFieldUserID);
		l3DUserName = new Label3D();
		l3DUserName.reshape(0,33,46,20);
		l3DUserName.setFont(new Font("Dialog", Font.PLAIN, 10));
		l3DUserName.setForeground(new Color(16777215));
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 2;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0,0,0,0);
		gbl.setConstraints(l3DUserName, gbc);
		useridpanel.add(l3DUserName);
		l3DUserName.setBevelStyle(3);
		l3DUserName.setTextColor(new Color(16512));
		l3DUserName.setText("Name");
		tFieldFullUserName = new TextField();
		tFieldFullUserName.reshape(71,34,171,20);
		tFieldFullUserName.setBackground(new Color(16777215));
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 2;
		gbc.gridwidth = 2;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0,0,0,0);
		gbl.setConstraints(tFieldFullUserName, gbc);
		useridpanel.add(tFieldFullUserName);
		label1 = new Label("");
		label1.reshape(214,4,14,21);
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 1;
		gbc.weightx = 5.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0,0,0,0);
		gbl.setConstraints(label1, gbc);
		useridpanel.add(label1);
		l3DStatus = new Label3D();
		l3DStatus.reshape(insets().left + 12,insets().top + 84,50,23);
		l3DStatus.setFont(new Font("Dialog", Font.PLAIN, 10));
		add(l3DStatus);
		l3DStatus.setBevelStyle(3);
		l3DStatus.setTextColor(new Color(16512));
		l3DStatus.setText("Status");
		rPanelStatus = new RadioButtonGroupPanel();
		rPanelStatus.setLayout(new FlowLayout(FlowLayout.LEFT,5,5));
		rPanelStatus.reshape(insets().left + 84,insets().top + 84,186,110);
		rPanelStatus.setFont(new Font("Dialog", Font.BOLD, 12));
		rPanelStatus.setForeground(new Color(14204888));
		add(rPanelStatus);
		GroupStatus = new CheckboxGroup();
		// The status buttons are spread over two CheckboxGroup objects: Enabled and Disabled share
		// GroupStatus, while One Time and Sleeping share Group1.
		rButtonEnabled = new NewCheckbox("Enabled", GroupStatus, false);
		rButtonEnabled.reshape(5,5,69,17);
		rButtonEnabled.setFont(new Font("Dialog", Font.PLAIN, 10));
		rPanelStatus.add(rButtonEnabled);
		Group1 = new CheckboxGroup();
		rButtonOneTime = new NewCheckbox("Enable One Time Only", Group1, false);
		rButtonOneTime.reshape(5,31,136,21);
		rButtonOneTime.setFont(new Font("Dialog", Font.PLAIN, 10));
		rPanelStatus.add(rButtonOneTime);
		// Disabled starts selected, so a new user with no other choice is saved with status "n".
		rButtonDisabled = new NewCheckbox("Disabled                      ", GroupStatus, true);
		rButtonDisabled.reshape(5,57,137,17);
		rButtonDisabled.setFont(new Font("Dialog", Font.PLAIN, 10));
		rPanelStatus.add(rButtonDisabled);
		rButtonSleeping = new NewCheckbox("Temporarily Disabled (Sleeping)", Group1, false);
		rButtonSleeping.reshape(5,83,178,25);
		rButtonSleeping.setFont(new Font("Dialog", Font.PLAIN, 10));
		rPanelStatus.add(rButtonSleeping);
		hLineUserModal = new HorizontalLine();
		hLineUserModal.reshape(insets().left + 12,insets().top + 204,569,2);
		hLineUserModal.setForeground(new Color(8421631));
		add(hLineUserModal);
		authmethodPanel = new Panel();
		gbl = new GridBagLayout();
		authmethodPanel.setLayout(gbl);
		authmethodPanel.reshape(insets().left + 12,insets().top + 216,276,30);
		authmethodPanel.setFont(new Font("Dialog", Font.PLAIN, 10));
		add(authmethodPanel);
		l3DAuthMthd = new Label3D();
		l3DAuthMthd.reshape(0,3,125,23);
		gbc = new GridBagConstraints();
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0,0,0,0);
		gbl.setConstraints(l3DAuthMthd, gbc);
		authmethodPanel.add(l3DAuthMthd);
		l3DAuthMthd.setAlignStyle(0);
		l3DAuthMthd.setBevelStyle(3);
		l3DAuthMthd.setTextColor(new Color(16512));
		l3DAuthMthd.setText("Authentication Method");
		choiceAuthMeth = new Choice();
		choiceAuthMeth.reshape(186,3,89,21);
		choiceAuthMeth.setFont(new Font("Dialog", Font.BOLD, 10));
		choiceAuthMeth.setForeground(new Color(0));
		choiceAuthMeth.setBackground(new Color(16777215));
		gbc = new GridBagConstraints();
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0,0,0,0);
		gbl.setConstraints(choiceAuthMeth, gbc);
		authmethodPanel.add(choiceAuthMeth);
		passwordPanel = new Panel();
		gbl = new GridBagLayout();
		passwordPanel.setLayout(gbl);
		passwordPanel.reshape(insets().left + 24,insets().top + 252,552,79);
		add(passwordPanel);
		l3DSetPass = new Label3D();
		l3DSetPass.reshape(35,27,30,20);
		l3DSetPass.setFont(new Font("Dialog", Font.PLAIN, 10));
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 2;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0,0,0,0);
		gbl.setConstraints(l3DSetPass, gbc);
		passwordPanel.add(l3DSetPass);
		l3DSetPass.setAlignStyle(0);
		l3DSetPass.setBevelStyle(3);
		l3DSetPass.setTextColor(new Color(16512));
		l3DSetPass.setText(" ");
		checkBoxPassword = new Checkbox(" Set Password ");
		checkBoxPassword.reshape(90,28,157,20);
		checkBoxPassword.setFont(new Font("Dialog", Font.PLAIN, 10));
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 2;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(0,0,0,0);
		gbl.setConstraints(checkBoxPassword, gbc);
		passwordPanel.add(checkBoxPassword);
		tFieldPassword = new TextField();
		tFieldPassword.setEchoCharacter('*');
		tFieldPassword.reshape(281,28,127,20);
		tFieldPassword.setFont(new Font("Dialog", Font.PLAIN, 10));
		tFieldPassword.setBackground(new Color(16777215));
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 2;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0,0,0,0);
		gbl.setConstraints(tFieldPassword, gbc);
		passwordPanel.add(tFieldPassword);
		tFieldVerify = new TextField();
		tFieldVerify.setEchoCharacter('*');
		tFieldVerify.reshape(413,28,133,20);
		tFieldVerify.setFont(new Font("Dialog", Font.PLAIN, 10));
		tFieldVerify.setBackground(new Color(16777215));
		gbc = new GridBagConstraints();
		gbc.gridx = 4;
		gbc.gridy = 2;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0,0,0,0);
		gbl.setConstraints(tFieldVerify, gbc);
		passwordPanel.add(tFieldVerify);
		l3DPop3Pass = new Label3D();
		l3DPop3Pass.reshape(35,53,30,20);
		l3DPop3Pass.setFont(new Font("Dialog", Font.PLAIN, 10));
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 3;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0,0,0,0);
		gbl.setConstraints(l3DPop3Pass, gbc);
		passwordPanel.add(l3DPop3Pass);
		l3DPop3Pass.setAlignStyle(0);
		l3DPop3Pass.setBevelStyle(3);
		l3DPop3Pass.setTextColor(new Color(16512));
		l3DPop3Pass.setText(" ");
		ckBoxPop3Password = new Checkbox(" Set Pop3 Password ");
		ckBoxPop3Password.reshape(90,54,157,20);
		ckBoxPop3Password.setFont(new Font("Dialog", Font.PLAIN, 10));
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 3;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.NONE;
		gbc.anchor = GridBagConstraints.WEST;
		gbc.insets = new Insets(0,0,0,0);
		gbl.setConstraints(ckBoxPop3Password, gbc);
		passwordPanel.add(ckBoxPop3Password);
		tFieldPop3Password = new TextField();
		tFieldPop3Password.setEchoCharacter('*');
		tFieldPop3Password.reshape(281,54,127,20);
		tFieldPop3Password.setFont(new Font("Dialog", Font.PLAIN, 10));
		tFieldPop3Password.setBackground(new Color(16777215));
		gbc = new GridBagConstraints();
		gbc.gridx = 3;
		gbc.gridy = 3;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0,0,0,0);
		gbl.setConstraints(tFieldPop3Password, gbc);
		passwordPanel.add(tFieldPop3Password);
		tFieldPop3Verify = new TextField();
		tFieldPop3Verify.setEchoCharacter('*');
		tFieldPop3Verify.reshape(413,54,138,21);
		tFieldPop3Verify.setFont(new Font("Dialog", Font.PLAIN, 10));
		tFieldPop3Verify.setBackground(new Color(16777215));
		gbc = new GridBagConstraints();
		gbc.gridx = 4;
		gbc.gridy = 3;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0,0,0,0);
		gbl.setConstraints(tFieldPop3Verify, gbc);
		passwordPanel.add(tFieldPop3Verify);
		bPanelUserGroup = new BorderPanel();
		gbl = new GridBagLayout();
		bPanelUserGroup.setLayout(gbl);
		bPanelUserGroup.reshape(insets().left + 336,insets().top + 36,241,165);
		bPanelUserGroup.setFont(new Font("Dialog", Font.PLAIN, 10));
		add(bPanelUserGroup);
		bPanelUserGroup.setLabel("User belongs to UserGroup selected below");
		bPanelUserGroup.setLabelColor(new Color(16512));
		bPanelUserGroup.setPaddingTop(1);
		bPanelUserGroup.setPaddingBottom(1);
		bPanelUserGroup.setPaddingLeft(1);
		bPanelUserGroup.setPaddingRight(1);
		bPanelUserGroup.setIPadTop(5);
		bPanelUserGroup.setIPadBottom(10);
		bPanelUserGroup.setIPadSides(10);
		bPanelUserGroup.setBorderColor(new Color(16512));
		listGroup = new List(0,false);
		listGroup.reshape(0,0,153,58);
		listGroup.setFont(new Font("Dialog", Font.PLAIN, 10));
		listGroup.setBackground(new Color(16777215));
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.gridwidth = 2;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.insets = new Insets(0,0,0,0);
		gbl.setConstraints(listGroup, gbc);
		bPanelUserGroup.add(listGroup);
		wLabelGroupAdd = new WrappingLabel();
		wLabelGroupAdd.reshape(0,72,153,29);
		wLabelGroupAdd.setForeground(new Color(16512));
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 2;
		gbc.gridwidth = 2;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0,0,0,0);
		gbl.setConstraints(wLabelGroupAdd, gbc);
		bPanelUserGroup.add(wLabelGroupAdd);
		wLabelGroupAdd.setAlignStyle(1);
		wLabelGroupAdd.setText("Enter new UserGroup names below left and click Add Group to include above: ");
		tFieldGroup = new TextField();
		tFieldGroup.reshape(0,109,153,21);
		tFieldGroup.setBackground(new Color(16777215));
		gbc = new GridBagConstraints();
		gbc.gridx = 1;
		gbc.gridy = 3;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.fill = GridBagConstraints.HORIZONTAL;
		gbc.insets = new Insets(0,0,0,0);
		gbl.setConstraints(tFieldGroup, gbc);
		bPanelUserGroup.add(tFieldGroup);
		buttonAdd = new Button("Add Group");
		buttonAdd.reshape(153,109,65,21);
		buttonAdd.setForeground(new Color(0));
		buttonAdd.setBackground(new Color(12632256));
		gbc = new GridBagConstraints();
		gbc.gridx = 2;
		gbc.gridy = 3;
		gbc.weightx = 1.0;
		gbc.weighty = 1.0;
		gbc.anchor = GridBagConstraints.EAST;
		gbc.fill = GridBagConstraints.NONE;
		gbc.insets = new Insets(0,0,0,0);
		gbl.setConstraints(buttonAdd, gbc);
		bPanelUserGroup.add(buttonAdd);
		hLineUser = new HorizontalLine();
		hLineUser.reshape(insets().left + 12,insets().top + 336,569,2);
		add(hLineUser);
		buttonRestrictions = new Button("Restrictions");
		buttonRestrictions.reshape(insets().left + 24,insets().top + 348,80,22);
		buttonRestrictions.setFont(new Font("Dialog", Font.PLAIN, 10));
		buttonRestrictions.setForeground(new Color(0));
		buttonRestrictions.setBackground(new Color(12632256));
		add(buttonRestrictions);
		buttonBack = new Button("< Back");
		buttonBack.reshape(insets().left + 216,insets().top + 348,80,22);
		buttonBack.setFont(new Font("Dialog", Font.PLAIN, 10));
		buttonBack.setForeground(new Color(0));
		buttonBack.setBackground(new Color(12632256));
		add(buttonBack);
		buttonNext = new Button("Next >");
		buttonNext.reshape(insets().left + 300,insets().top + 348,80,22);
		buttonNext.setFont(new Font("Dialog", Font.PLAIN, 10));
		buttonNext.setForeground(new Color(0));
		buttonNext.setBackground(new Color(12632256));
		add(buttonNext);
		buttonOk = new Button("OK");
		buttonOk.reshape(insets().left + 384,insets().top + 348,80,22);
		buttonOk.setFont(new Font("Dialog", Font.PLAIN, 10));
		buttonOk.setForeground(new Color(0));
		buttonOk.setBackground(new Color(12632256));
		add(buttonOk);
		buttonCancel = new Button("Cancel");
		buttonCancel.reshape(insets().left + 468,insets().top + 348,80,22);
		buttonCancel.setFont(new Font("Dialog", Font.PLAIN, 10));
		buttonCancel.setForeground(new Color(0));
		buttonCancel.setBackground(new Color(12632256));
		add(buttonCancel);
		iButtonHelp = new ImageButton();
		iButtonHelp.reshape(insets().left + 552,insets().top + 348,22,22);
		add(iButtonHelp);
		try {
			iButtonHelp.setImageURL(RelativeURL.getURL("images/helpq.gif"));
		}
		catch(MalformedURLException e){
		}
		// Enabled only while the authentication method is RADIUS; its state is sent in place of a
		// password for that method.
		ckBoxPlainPass = new Checkbox("Plain Password");
		ckBoxPlainPass.reshape(insets().left + 384,insets().top + 216,100,28);
		add(ckBoxPlainPass);
		//}}

		setTitle("DialogUser");
		// The user cannot pick Sleeping, but initDataFields still marks it for a loaded user whose
		// status is "b".
		rButtonSleeping.enable(false);
	}

	/**
	 * Adds a title and fixes the keyboard focus order; components are visited in the order
	 * registered here, from the user ID field down to the help button.
	 */
	public DialogUser(Frame parent, String title, boolean modal) {
		this(parent, modal);

		setTitle(title);

		//Order of Tab Keyboard Focus
		tabOrderHandler.addComponent(tFieldUserID);
		tabOrderHandler.addComponent(tFieldFullUserName);

		tabOrderHandler.addComponent(listGroup);
		tabOrderHandler.addComponent(tFieldGroup);
		tabOrderHandler.addComponent(buttonAdd);

		tabOrderHandler.addComponent(choiceAuthMeth);

		tabOrderHandler.addComponent(checkBoxPassword);
		tabOrderHandler.addComponent(tFieldPassword);
		tabOrderHandler.addComponent(tFieldVerify);
		tabOrderHandler.addComponent(ckBoxPlainPass);

		tabOrderHandler.addComponent(ckBoxPop3Password);
		tabOrderHandler.addComponent(tFieldPop3Password);
		tabOrderHandler.addComponent(tFieldPop3Verify);

		tabOrderHandler.addComponent(buttonRestrictions);

		tabOrderHandler.addComponent(buttonBack);
		tabOrderHandler.addComponent(buttonNext);

		tabOrderHandler.addComponent(buttonOk);
		tabOrderHandler.addComponent(buttonCancel);
		tabOrderHandler.addComponent(iButtonHelp);
	}

	// add dialog
	public DialogUser(Frame parent, String title, boolean modal, DialogClient client, Firewall firewall) {
		// Add mode: modUser stays null, so saving creates a new user. Set Password starts ticked
		// and the password fields enabled, because saveDataFields rejects a blank password for
		// most methods. Back and Next are hidden because there is no list position to move from.
		this(parent, title, modal);

		this.firewall = firewall;
		setClient(client);

		initListGroup();

		checkBoxPassword.setState(true);
		ckBoxPop3Password.setState(false);
		ckBoxPlainPass.disable();
		setPasswordFields();

		rButtonDisabled.setState(true);

		buttonNext.hide();
		buttonBack.hide();

		// No group row is selected yet, so the first click on any row selects it instead of
		// toggling it off.
		selectedGroupRow = -1;

		//put the authmethod choice items in this location
		choiceAuthMeth.addItem("password");
		choiceAuthMeth.addItem("Skey");
		choiceAuthMeth.addItem("Skey5");
		choiceAuthMeth.addItem("MDauth");
		choiceAuthMeth.addItem("SecurID");
		choiceAuthMeth.addItem("CRYPTOCard");
		choiceAuthMeth.addItem("RADIUS");
		choiceAuthMeth.addItem("SafeWord");
		choiceAuthMeth.addItem("Digipass");
		choiceAuthMeth.addItem("VASCO");
		choiceAuthMeth.addItem("none");
	}
	/**
	 * Modify mode: loads modUser into the form and sets Back and Next from its position in the
	 * master user list.
	 */
	public DialogUser(Frame parent, String title, boolean modal, DialogClient client, Firewall firewall, User modUser) {
		this(parent, title, modal);

		this.firewall = firewall;
		setClient(client);
		this.modUser = modUser;

		initListGroup();
		initDataFields();

		// The user ID cannot change here, because addGroup and the server update identify the user
		// by it and the modify branch of saveDataFields never writes the ID back.
		tFieldUserID.disable();
		setPasswordFields();

		// Records the row that initListGroup selected, so a second click on it deselects it.
		selectedGroupRow = listGroup.getSelectedIndex();
	}
	//paste dialog
	public DialogUser(Frame parent, String title, boolean modal, DialogClient client, Firewall firewall, User modUser, boolean isPaste) {
		this(parent, title, modal);

		this.firewall = firewall;
		setClient(client);
		this.modUser = modUser;
		// Set before initDataFields so that method skips the Back and Next enabling, which depends
		// on the copied user's position.
		this.isPaste = isPaste;

		initListGroup();
		initDataFields();

		// Cleared only after initDataFields, which dereferences modUser throughout.
		this.modUser = null;
		setPasswordFields();

		buttonNext.hide();
		buttonBack.hide();

		selectedGroupRow = listGroup.getSelectedIndex();
	}

	private void setClient(DialogClient clientName) {
		client = clientName;
	}

	// Center the dialog on the parent frame
	public synchronized void show() {
		Rectangle r = getParent().bounds();
		Rectangle m = bounds();
		int centerWidth = r.x + (r.width - m.width) / 2 ;
		int centerHeight = r.y + (r.height - m.height) / 2 ;
		move(centerWidth, centerHeight);

		// Moves the focus to the first component in the tab order before the dialog appears.
		tabOrderHandler.tabForwardFrom(this);

		super.show();
	}

	// initialize list of user groups
	private void initListGroup() {
		UserGroup userGroup;
		int counter = 0;

		if (listGroup.countItems() != 0)
			listGroup.clear();

		Enumeration groups = firewall.masterUserGroupList.elements();
		while ( groups.hasMoreElements()) {
			userGroup = (UserGroup)groups.nextElement();
			listGroup.addItem(userGroup.groupName);
			// Select the current UserGroup
			if ((modUser != null) && (modUser.group.equals(userGroup.groupName)))
				listGroup.select(counter);
			counter++;
		}
	}

	/**
	 * Keeps each pair of password and verify fields editable only while its checkbox is ticked;
	 * saveDataFields reads those fields only when the matching box is ticked.
	 */
	private void setPasswordFields() {
		if (checkBoxPassword.getState()) {
			tFieldPassword.enable();
			tFieldVerify.enable();
		}
		else {
			tFieldPassword.disable();
			tFieldVerify.disable();
		}
		if (ckBoxPop3Password.getState()) {
			tFieldPop3Password.enable();
			tFieldPop3Verify.enable();
		}
		else {
			tFieldPop3Password.disable();
			tFieldPop3Verify.disable();
		}
	}

	// initialize all data fields based on the given modUser's values
	private void initDataFields() {
		// The choice is cleared and refilled so that calls from Back and Next do not add the
		// methods twice.
		choiceAuthMeth.removeAll();
		choiceAuthMeth.addItem("password");
		choiceAuthMeth.addItem("Skey");
		choiceAuthMeth.addItem("Skey5");
		choiceAuthMeth.addItem("MDauth");
		choiceAuthMeth.addItem("SecurID");
		choiceAuthMeth.addItem("CRYPTOCard");
		choiceAuthMeth.addItem("RADIUS");
		choiceAuthMeth.addItem("SafeWord");
		choiceAuthMeth.addItem("Digipass");
		choiceAuthMeth.addItem("VASCO");
		choiceAuthMeth.addItem("none");
		tFieldFullUserName.setText(modUser.fullUserName);
		tFieldUserID.setText(modUser.userID);
		choiceAuthMeth.select(modUser.authMethod);

		// RADIUS replaces the password checkboxes with Plain Password, whose state comes from the
		// stored password "1"; "none" disables all three boxes; any other method enables both
		// password boxes.
		if (choiceAuthMeth.getSelectedItem().equalsIgnoreCase("RADIUS")) {
			ckBoxPlainPass.enable();
			checkBoxPassword.disable();
			ckBoxPop3Password.disable();
			if (modUser.password.equals("1"))
				ckBoxPlainPass.setState(true);
			else
				ckBoxPlainPass.setState(false);
		}
		else {
			if (choiceAuthMeth.getSelectedItem().equalsIgnoreCase("none")) {
				ckBoxPlainPass.disable();
				checkBoxPassword.disable();
				ckBoxPop3Password.disable();
			}
			else {
				ckBoxPlainPass.disable();
				checkBoxPassword.enable();
				ckBoxPop3Password.enable();
				// A non-empty stored password is shown as a fixed run of asterisks, not the real
				// value; since Set Password is unticked below, this text is never read back unless
				// the user ticks the box.
				if ((modUser.password != null) && (modUser.password.length() > 0))
					tFieldPassword.setText("**********");
				else
					tFieldPassword.setText("");
			}
		}

		//Select status button
		if (modUser.status.equals("y"))
			rButtonEnabled.setState(true);
		else {
			if (modUser.status.equals("Y"))
				rButtonOneTime.setState(true);
			else {
				if (modUser.status.equals("n"))
					rButtonDisabled.setState(true);
				else {
					if (modUser.status.equals("b"))
						rButtonSleeping.setState(true);
				}
			}
		}

		//Control Navigation Buttons
		if (!isPaste) {
			if (firewall.masterUserGroup.list.indexOf(modUser) == 0)
				buttonBack.disable();
			else
				buttonBack.enable();

			if (firewall.masterUserGroup.list.indexOf(modUser) == (firewall.masterUserGroup.list.size() - 1))
				buttonNext.disable();
			else
				buttonNext.enable();
		}

		//Reset the password checkboxes and verify fields
		checkBoxPassword.setState(false);
		ckBoxPop3Password.setState(false);
		tFieldVerify.setText("");
		if ((modUser.passwordPop3 != null) && (modUser.passwordPop3.length() > 0))
			tFieldPop3Password.setText("**********");
		else
			tFieldPop3Password.setText("");
		tFieldPop3Verify.setText("");
	}

	// save all data fields to member variables of modUser.
	private boolean saveDataFields() {
		String newUserGroup;
		String userUserID;
		String userStatus = "n";
		String userFullName;
		String authMethod;
		String password = "";
		String passwordPop3 = "";
		// With no group row selected the user is saved with the empty group name, which addGroup
		// treats as no group.
		newUserGroup = listGroup.getSelectedItem();
		if (newUserGroup == null) {
			newUserGroup = "";
		}
		userUserID = tFieldUserID.getText().trim();
		userFullName = tFieldFullUserName.getText();
		authMethod = choiceAuthMeth.getSelectedItem();
		// The status checks run in this order and each overwrites the last, so when more than one
		// button is marked the last match wins, in the order y, n, Y, b.
		if (rButtonEnabled.getState()) {
			userStatus = "y";
		}
		if (rButtonDisabled.getState()) {
			userStatus = "n";
		}
		if (rButtonOneTime.getState()) {
			userStatus = "Y";
		}
		if (rButtonSleeping.getState()) {
			userStatus = "b";
		}

		if (userUserID.equals("")) {
			new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_BLANKUSERID);
			return false;
		}

		if (checkBoxPassword.getState()) {
			password = tFieldPassword.getText();
			if (!password.equals(tFieldVerify.getText())) {
				new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_PASSVERIF);
				return false;
			}
			if (password.equals("")) {
				// A blank password is accepted only for the methods "none" (exact case) and RADIUS
				// (any case).
				if (!authMethod.equals("none") && !authMethod.equalsIgnoreCase("RADIUS")) {
					new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_BLANKPASSWORD);
					return false;
				}
			}
		}

		// The POP3 password has no method exception: when its box is ticked it must be non-blank
		// and match its verify field.
		if (ckBoxPop3Password.getState()) {
			passwordPop3 = tFieldPop3Password.getText();
			if (!passwordPop3.equals(tFieldPop3Verify.getText())) {
				new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_PASSVERIF);
				return false;
			}
			if (passwordPop3.equals("")) {
				new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_BLANKPASSWORD);
				return false;
			}
		}



		//the state of the plainPass CheckBox is sent as the password for RADIUS
		if (authMethod.equalsIgnoreCase("RADIUS"))
			password = ckBoxPlainPass.getState() ? "1" : "0";

		// A duplicate ID is rejected only when adding; on a server failure modUser is reset to
		// null so that a retry is still treated as an add.
		if (modUser == null) {
			//Adding new User
			if (firewall.masterUserGroup.getIndexOf(userUserID) != -1) {
				new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_USEREXISTS);
				return false;
			}
			else {
				modUser = new User(userUserID,userFullName,userStatus,authMethod,password,passwordPop3,newUserGroup);
				if (!sendUserToServer()) {
					modUser = null;
					new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_USERUPDATE);
					return false;
				}
				else {
					// The new user is placed in the groups and the master group only after the
					// server accepted it.
					addGroup();
					firewall.masterUserGroup.addUser(modUser);
				}
			}
		} // end of if (modUser == null)
		else {
			//modifying old  modUser
			modUser.fullUserName = userFullName;
			modUser.status = userStatus;
			modUser.authMethod = authMethod;
			modUser.group = newUserGroup;
			modUser.password = password;
			modUser.passwordPop3 = passwordPop3;
			if (!sendUserToServer()) {
				new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_USERUPDATE);
				return false;
			}
			else
				addGroup();
		} // end of else

		return true;
	}

	/**
	 * Moves modUser into its group: it is removed from every group that lists its ID and added to
	 * each group whose name matches modUser.group. When no group matches and the name is not
	 * empty, a new group holding just this user is appended to masterUserGroupList. Groups made
	 * with Add Group already exist in that list, so they are matched, not created twice.
	 */
	private void addGroup() {
		UserGroup group;
		boolean newGroup = false;

		Enumeration groups = firewall.masterUserGroupList.elements();
		while ( groups.hasMoreElements()) {
			group = (UserGroup)groups.nextElement();
			//remove user from his old group, if applicable
			if (group.getIndexOf(modUser.userID) != -1) {
				group.delUser(modUser.userID);
			}
			//add user to new group list, if applicable
			if (group.groupName.equals(modUser.group)) {
				newGroup = true;
				group.addUser(modUser);
			}
		} // end of while (groups.hasMoreElements())
		// create a new UserGroup and add it to the MasterUserGroupList
		// UserGroupName will be "" if user has no specified UserGroup
		if ((newGroup == false) && (!modUser.group.equals(""))) {
			UserGroup		newSubGroup;

			newSubGroup = new UserGroup(modUser.group);
			newSubGroup.addUser(modUser);
			firewall.masterUserGroupList.addElement(newSubGroup);
		}
	}
	/**
	 * Posts one line to the firewall host and returns true only when the first line of the reply
	 * is exactly "OK"; a malformed URL or any I/O error is printed and returns false.
	 */
	private boolean sendUserToServer() {
		String urlString = "/realgui/add_modify;html";
		String sendString = "user=";

		//construct user=user_id|full_user|status|group|auth_method|password|pop3_pass|change yes/no|pop3 yes / no
		sendString = sendString + modUser.userID + "|" + modUser.fullUserName + "|" + modUser.status + "|" + modUser.group + "|" + modUser.authMethod + "|" + modUser.password + "|" + modUser.passwordPop3;
		// The first flag is "n" only when Set Password is unticked and the method is not "none";
		// the second is "y" only when Set POP3 Password is ticked.
		if ((!checkBoxPassword.getState()) && (!modUser.authMethod.equals("none")))
			sendString = sendString + "|n";
		else
			sendString = sendString + "|y";
		if (ckBoxPop3Password.getState())
			sendString = sendString + "|y";
		else
			sendString = sendString + "|n";


		if (firewall.port == 80) {
			System.out.println("Updated User = >" + modUser.userID + "<");
			return true;
		}
		try {
			URL newURL = new URL("http",firewall.hostname,firewall.port,urlString);
			URLConnection newConn = newURL.openConnection();
			// Output must be enabled before getOutputStream, and the request body is written
			// before the reply is read.
			newConn.setDoOutput(true);
			newConn.setDoInput(true);
			newConn.setUseCaches(false);
			//out to server
			DataOutputStream out = new DataOutputStream(newConn.getOutputStream());
			out.writeBytes(sendString);

			//in from server
			DataInputStream in = new DataInputStream(newConn.getInputStream());
			String inputLine = in.readLine();
			in.close();
			out.close();
			if (("OK".equals(inputLine)))
				return true;
			else
				return false;
		}

		//Check errors on each case
		catch (MalformedURLException e) {
			System.out.println("DialogUser.sendUserToServer(): MalformedURLException" + e);
			return false;
		}
		catch (IOException e) {
			System.out.println("DialogUser.sendUserToServer(): IOException" + e);
			return false;
		}
	}

	// call another dialog, but don't close this dialog
	void buttonRestrictionsClicked(Event event) {
		new DialogAccessRestrictions((Frame)getParent(), "", true, this, firewall).show();
	}

	// dialog listeners
	public void dialogClosed(Dialog dialog) {
	}

	// evoked when the ok button is clicked. If modUser == null, a new user is added
	public void buttonOkClicked(Event event) {
		// The flags are set before saving, so a failed save still leaves okClicked true while the
		// dialog stays open.
		okClicked = true;
		cancelClicked = false;
		if (saveDataFields()) {
			hide();
			client.dialogClosed(this);
			dispose();
		}
	}

	/**
	 * Cancel discards the form without saving, although users already saved by Back or Next and
	 * groups made with Add Group remain in the shared lists.
	 */
	public void buttonCancelClicked(Event event) {
		hide();
		okClicked = false;
		cancelClicked = true;
		client.dialogClosed(this);
		dispose();
	}

	/**
	 * Saves the current user first and moves only if that succeeds, so an invalid form keeps the
	 * dialog on the same user. The new modUser is the entry before the old one in the master list,
	 * and the list and form are then reloaded for it.
	 */
	public void buttonBackClicked(Event event) {
		if (saveDataFields()) {
			clickedNextOrBack = true;
			modUser = (User)firewall.masterUserGroup.list.elementAt(firewall.masterUserGroup.list.indexOf(modUser) - 1);
			initListGroup();
			initDataFields();
		}
	}

	/**
	 * Same as Back but moves to the following entry; Next is disabled on the last user, so index +
	 * 1 stays in range.
	 */
	public void buttonNextClicked(Event event) {
		if (saveDataFields()) {
			clickedNextOrBack = true;
			modUser = (User)firewall.masterUserGroup.list.elementAt(firewall.masterUserGroup.list.indexOf(modUser) + 1);
			initListGroup();
			initDataFields();
		}
	}

	/**
	 * Creates an empty group right away in masterUserGroupList and the list box, whether or not
	 * the user is saved later. The name is compared exactly and untrimmed, so "g1" and "g1 " count
	 * as different groups; a duplicate or blank name shows an error instead.
	 */
	public void buttonAddClicked(Event event) {
		String newUserGroupName;
		boolean existsEntry = false;

		newUserGroupName = tFieldGroup.getText();
		if (newUserGroupName.equals("")) {
			new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_BLANKGROUPNAME);
			return;
		}

		Enumeration groups = firewall.masterUserGroupList.elements();
		while ( groups.hasMoreElements()) {
			UserGroup userGroup = (UserGroup)groups.nextElement();
			if (userGroup.groupName.equals(newUserGroupName))
				existsEntry = true;
		}
		if (!existsEntry) {				//UserGroup not in list box yet, so it is valid
			UserGroup newUserGroup;

			newUserGroup = new UserGroup(newUserGroupName);
			firewall.masterUserGroupList.addElement(newUserGroup);
			listGroup.addItem(newUserGroupName);
			tFieldGroup.setText("");
		}
		else {
			new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_USERGROUPEXISTS);
			tFieldGroup.setText("");
		}
	}

	// Member Variables
	boolean okClicked = false;
	/**
	 * Set by the OK and Cancel handlers before client.dialogClosed is called.
	 */
	boolean cancelClicked = false;
	/**
	 * Set after each successful Back or Next save.
	 */
	boolean clickedNextOrBack = false;
	/**
	 * True only for the paste constructor; it makes initDataFields leave Back and Next alone.
	 */
	boolean isPaste = false;

	//	Main Panel
	Panel useridpanel;
	Label3D l3DUserId;
	TextField tFieldUserID;
	Label3D l3DUserName;
	TextField tFieldFullUserName;
	Label label1;
	Label3D l3DStatus;
	RadioButtonGroupPanel rPanelStatus;
	CheckboxGroup GroupStatus;
	NewCheckbox rButtonEnabled;
	NewCheckbox rButtonDisabled;
	CheckboxGroup Group1;
	NewCheckbox rButtonOneTime;
	NewCheckbox rButtonSleeping;

	//Divider
	HorizontalLine hLineUserModal;
	Panel authmethodPanel;
	Label3D l3DAuthMthd;
	Choice choiceAuthMeth;

	//Password Panel
	Panel passwordPanel;
	Label3D l3DPassword;
	Label3D l3DVerify;
	Checkbox checkBoxPassword;
	Label3D l3DSetPass;
	TextField tFieldPassword;
	TextField tFieldVerify;
	Checkbox ckBoxPop3Password;
	Label3D l3DPop3Pass;
	TextField tFieldPop3Password;
	TextField tFieldPop3Verify;
	/**
	 * Row selected by the last list click, or -1 when none; handleEvent compares against it to
	 * toggle a row off.
	 */
	int selectedGroupRow;

	//Usergroup
	BorderPanel bPanelUserGroup;
	List listGroup;
	WrappingLabel wLabelGroupAdd;
	TextField tFieldGroup;
	Button buttonAdd;

	//Button Panel
	HorizontalLine hLineUser;
	Button buttonRestrictions;
	Button buttonBack;
	Button buttonNext;
	Button buttonOk;
	Button buttonCancel;
	ImageButton iButtonHelp;
	Checkbox ckBoxPlainPass;

	/**
	 * Handles events in a fixed order: window close, then tab keys, then each control. A handled
	 * event returns true; anything else goes to the superclass.
	 */
	public boolean handleEvent(Event event) {
		// Closing the window hides and disposes the dialog without saving and without calling the
		// client.
		if (event.id == Event.WINDOW_DESTROY) {
			hide();
			dispose();
			return true;
		}
		if (event.id == Event.KEY_PRESS) {
			// The tab handler sees every key press first; when it reports the key as used, no
			// button below gets the Enter key.
			if(tabOrderHandler.keyPressed(event)) {
				return true;
			}
		}
		if (event.target == buttonRestrictions && event.id == Event.ACTION_EVENT) {
			buttonRestrictionsClicked(event);
			return true;
		}
		if (event.target == buttonRestrictions && event.id == Event.KEY_PRESS && event.key == Event.ENTER) {
			buttonRestrictionsClicked(event);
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
		if (event.target == buttonOk && event.id == Event.KEY_PRESS && event.key == Event.ENTER) {
			buttonOkClicked(event);
			return true;
		}
		if (event.target == buttonCancel && event.id == Event.KEY_PRESS && event.key == Event.ENTER) {
			buttonCancelClicked(event);
			return true;
		}
		if (event.target == buttonAdd && event.id == Event.ACTION_EVENT) {
			buttonAddClicked(event);
			return true;
		}
		if (event.target == buttonAdd && event.id == Event.KEY_PRESS && event.key == Event.ENTER) {
			buttonAddClicked(event);
			return true;
		}
		if (event.target == buttonBack && event.id == Event.ACTION_EVENT) {
			buttonBackClicked(event);
			return true;
		}
		if (event.target == buttonNext && event.id == Event.ACTION_EVENT) {
			buttonNextClicked(event);
			return true;
		}
		if (event.target == buttonBack && event.id == Event.KEY_PRESS && event.key == Event.ENTER) {
			buttonBackClicked(event);
			return true;
		}
		if (event.target == buttonNext && event.id == Event.KEY_PRESS && event.key == Event.ENTER) {
			buttonNextClicked(event);
			return true;
		}
		// Changing the method updates which password checkboxes are usable with the same three-way
		// rule as initDataFields, but it does not change their ticked state or the password
		// fields.
		if (event.target == choiceAuthMeth && event.id == Event.ACTION_EVENT) {
			if (choiceAuthMeth.getSelectedItem().equalsIgnoreCase("RADIUS")) {
				ckBoxPlainPass.enable();
				checkBoxPassword.disable();
				ckBoxPop3Password.disable();
			}
			else if (choiceAuthMeth.getSelectedItem().equalsIgnoreCase("none")) {
				ckBoxPlainPass.disable();
				checkBoxPassword.disable();
				ckBoxPop3Password.disable();
			}
			else {
				ckBoxPlainPass.disable();
				checkBoxPassword.enable();
				ckBoxPop3Password.enable();
			}
			return true;
		}
		if (event.target == iButtonHelp && event.id == Event.ACTION_EVENT) {
			firewall.upperApplet.showHelp("firewallrules/user-am.html");
			return true;
		}
		// The help button also responds to Enter or the space key (32) when it has focus.
		if (event.target == iButtonHelp && event.id == Event.KEY_PRESS && (event.key == Event.ENTER || event.key == 32)) {
			firewall.upperApplet.showHelp("firewallrules/user-am.html");
			return true;
		}
		if (event.target == checkBoxPassword && event.id == Event.ACTION_EVENT) {
			setPasswordFields();
			return true;
		}
		if (event.target == ckBoxPop3Password && event.id == Event.ACTION_EVENT) {
			setPasswordFields();
			return true;
		}
		// A second click on the row already selected deselects it and records -1, which
		// saveDataFields then saves as no group; a click on a different row just records that row.
		if (event.target == listGroup && event.id == Event.LIST_SELECT) {
			if (((Integer)event.arg).intValue() == selectedGroupRow) {
				listGroup.deselect(((Integer)event.arg).intValue());
				selectedGroupRow = -1;
			}
			else
				selectedGroupRow = ((Integer)event.arg).intValue();
			return true;
		}
		return super.handleEvent(event);
	}

}
