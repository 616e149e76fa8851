/*
 * Builds a modal-capable AWT dialog that shows proxy service settings on a tabbed panel, laid out
 * entirely with absolute pixel coordinates. The main constructor creates every panel and control
 * in a fixed order and attaches them to the tab container, and the second constructor only
 * replaces the title. show() centres the dialog over its parent before displaying it.
 * handleEvent() turns a window-close request into a hide, so the same instance and its field
 * contents can be shown again.
 */
package unnamed;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.List;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;

import symantec.itools.awt.Label3D;
import symantec.itools.awt.TabPanel;
import symantec.itools.awt.shape.HorizontalLine;

/**
 * No listeners or action handling are attached to any control here, so the buttons, lists and
 * checkboxes only hold user input until other code reads these package-private fields.
 */
public class Dialog1 extends Dialog {
	/**
	 * Top-level container that receives every service panel; all panels are added to it in the
	 * constructor, and their add order is their child position.
	 */
	TabPanel tPanelServices;
	/**
	 * These eleven panels get a null layout and the shared 591x346 bounds but no children in this
	 * constructor; they occupy child positions 0 to 10, ahead of the Telnet panel.
	 */
	Panel panel1;
	Panel panel2;
	Panel panel3;
	Panel panel5;
	Panel panel13;
	Panel panel12;
	Panel panel11;
	Panel panel9;
	Panel panel7;
	Panel panel4;
	Panel panel6;
	/**
	 * Telnet controls: each Label3D is paired with the TextField at roughly the same y coordinate,
	 * with left and right columns starting at x 32 and x 256.
	 */
	Panel panelTelnet;
	Label3D l3ChildLimitTelnet;
	Label3D l3DDirectoryTelnet;
	Label3D l3DTimeoutTelnet;
	Label3D l3DUserIDTelnet;
	Label3D l3DAuthSvrHostTelnet;
	TextField tFieldAuthSvrTelnet;
	Label3D l3DDenyDestTelnet;
	Label3D l3DDenyUseTelnet;
	Label3D l3DHelpTelnet;
	Label3D l3DPromptTelnet;
	TextField tFieldDenyDestTelnet;
	TextField tFieldDenyUseTelnet;
	TextField tFieldHelpTelnet;
	TextField tFieldCmdlineTelnet;
	Label3D l3DWelcomeTelnet;
	TextField tFieldWelcomeTelnet;
	Checkbox checkAuthenticationTelnet;
	Button buttonDestTelnet;
	Button buttonPermTelnet;
	HorizontalLine hLineTelnet;
	Checkbox checkPasswordTelnet;
	TextField tFieldTimeoutTelnet;
	TextField tFieldUseridTelnet;
	TextField tFieldChildlimitTelnet;
	TextField tFieldLocationTelnet;
	/**
	 * Shared by the two Telnet choices only, so selecting one of them clears the other.
	 */
	CheckboxGroup Group1;
	NewCheckbox rButtonEnabledTelnet;
	NewCheckbox rButtonDisabledTelnet;
	Label3D l3DXForwarderLocTelent;
	Label3D l3DXGatewayLocTelnet;
	TextField tFieldXFwdlocTelnet;
	TextField tFieldXGatewaylocTelnet;
	Label3D l3DProxystateTelnet;
	/**
	 * Sybase panel controls, a single child limit field plus its state choices.
	 */
	Panel panelSybase;
	Label3D l3DChildlimitSybase;
	TextField tFieldChildLimitSybase;
	Checkbox rButtonEnabledSybase;
	Checkbox rButtonDisabledSybase;
	Label3D l3DStatusSybase;
	/**
	 * Lp panel controls, including two selection lists and three buttons under a divider line.
	 */
	Panel panelLp;
	Checkbox rButtonEnabledLp;
	Checkbox rButtonDisabledLp;
	Label3D l3DStatusLp;
	HorizontalLine horizontalLine1;
	Button buttonDestinationsLp;
	Button buttonOperationsLp;
	TextField tFieldChildLimitLp;
	TextField tFieldUserIdLp;
	TextField tFieldTimeoutLp;
	TextField tFieldDirectoryLp;
	Label3D l3DDirectoryLp;
	Label3D l3DTimeoutLp;
	Label3D l3DUserIdLp;
	Label3D l3DChildLimitLp;
	List listOperationsLp;
	Label3D l3DOperationsLp;
	List listClientsLp;
	Label3D l3DClientsLp;
	Button buttonClientsLp;

	/**
	 * Creates and positions every control; the calls must stay in this order because the sizing
	 * relies on the native peer existing and tab positions follow add order.
	 */
	public Dialog1(Frame parent, boolean modal) {
		super(parent, modal);

		// With no layout manager, each component keeps exactly the bounds given to reshape, so
		// moving or resizing a control means editing its numbers here.
		setLayout(null);
		// Creating the peer first lets insets() return the real border sizes; before that, AWT
		// reports zero insets and the dialog would come out smaller than its content.
		addNotify();
		// Adds the window borders to a 607x390 content area, so the client region stays that size
		// whatever the platform's decorations are.
		resize(insets().left + insets().right + 607,insets().top + insets().bottom + 390);
		tPanelServices = new TabPanel();
		tPanelServices.setLayout(null);
		// The tab panel starts at the inset corner so it sits inside the window borders rather
		// than under the title bar.
		tPanelServices.reshape(insets().left,insets().top,615,390);
		tPanelServices.setBackground(new Color(16744640));
		add(tPanelServices);
		{
			// Fifteen tab captions; "Plug" appears at both index 8 and index 10. The Telnet,
			// Sybase and Lp panels are the 12th, 13th and 14th children added, matching caption
			// indices 11, 12 and 13.
			String label[] = new String[15];
			label[0] = new String("Ahttp");
			label[1] = new String("Circuit");
			label[2] = new String("Finger");
			label[3] = new String("Ftp");
			label[4] = new String("Gopher");
			label[5] = new String("Http");
			label[6] = new String("Info");
			label[7] = new String("X");
			label[8] = new String("Plug");
			label[9] = new String("Multimedia");
			label[10] = new String("Plug");
			label[11] = new String("Telnet");
			label[12] = new String("Sybase");
			label[13] = new String("Lp");
			label[14] = new String("Xing");
			tPanelServices.setPanelLabels(label);
		}
		// Every panel gets the same bounds, 12,33 with size 591x346, inside the tab container.
		panel1 = new Panel();
		panel1.setLayout(null);
		panel1.reshape(12,33,591,346);
		tPanelServices.add(panel1);
		panel2 = new Panel();
		panel2.setLayout(null);
		panel2.reshape(12,33,591,346);
		tPanelServices.add(panel2);
		panel3 = new Panel();
		panel3.setLayout(null);
		panel3.reshape(12,33,591,346);
		tPanelServices.add(panel3);
		panel5 = new Panel();
		panel5.setLayout(null);
		panel5.reshape(12,33,591,346);
		tPanelServices.add(panel5);
		panel13 = new Panel();
		panel13.setLayout(null);
		panel13.reshape(12,33,591,346);
		tPanelServices.add(panel13);
		panel12 = new Panel();
		panel12.setLayout(null);
		panel12.reshape(12,33,591,346);
		tPanelServices.add(panel12);
		panel11 = new Panel();
		panel11.setLayout(null);
		panel11.reshape(12,33,591,346);
		tPanelServices.add(panel11);
		panel9 = new Panel();
		panel9.setLayout(null);
		panel9.reshape(12,33,591,346);
		tPanelServices.add(panel9);
		panel7 = new Panel();
		panel7.setLayout(null);
		panel7.reshape(12,33,591,346);
		tPanelServices.add(panel7);
		panel4 = new Panel();
		panel4.setLayout(null);
		panel4.reshape(12,33,591,346);
		tPanelServices.add(panel4);
		panel6 = new Panel();
		panel6.setLayout(null);
		panel6.reshape(12,33,591,346);
		tPanelServices.add(panel6);

		// Telnet tab: two independent checkboxes at the top left, a state choice at the top right,
		// label and field pairs in two columns, then a divider and two buttons along the bottom.
		panelTelnet = new Panel();
		panelTelnet.setLayout(null);
		panelTelnet.reshape(12,33,591,346);
		tPanelServices.add(panelTelnet);
		// Labels are added to the panel before their text and colour are set; with a null layout
		// this order has no effect on placement.
		l3ChildLimitTelnet = new Label3D();
		l3ChildLimitTelnet.reshape(32,183,102,20);
		panelTelnet.add(l3ChildLimitTelnet);
		l3ChildLimitTelnet.setTextColor(new Color(16512));
		l3ChildLimitTelnet.setText("Child Limit");
		l3DDirectoryTelnet = new Label3D();
		l3DDirectoryTelnet.reshape(32,211,106,20);
		panelTelnet.add(l3DDirectoryTelnet);
		l3DDirectoryTelnet.setTextColor(new Color(16512));
		l3DDirectoryTelnet.setText("Proxy Location");
		l3DTimeoutTelnet = new Label3D();
		l3DTimeoutTelnet.reshape(32,243,98,20);
		panelTelnet.add(l3DTimeoutTelnet);
		l3DTimeoutTelnet.setTextColor(new Color(16512));
		l3DTimeoutTelnet.setText("Timeout");
		l3DUserIDTelnet = new Label3D();
		l3DUserIDTelnet.reshape(32,151,100,20);
		panelTelnet.add(l3DUserIDTelnet);
		l3DUserIDTelnet.setTextColor(new Color(16512));
		l3DUserIDTelnet.setText("User ID");
		l3DAuthSvrHostTelnet = new Label3D();
		l3DAuthSvrHostTelnet.reshape(256,87,146,20);
		panelTelnet.add(l3DAuthSvrHostTelnet);
		l3DAuthSvrHostTelnet.setTextColor(new Color(16512));
		l3DAuthSvrHostTelnet.setText("Auth Server HostName");
		tFieldAuthSvrTelnet = new TextField();
		tFieldAuthSvrTelnet.reshape(408,91,162,20);
		tFieldAuthSvrTelnet.setBackground(new Color(16777215));
		panelTelnet.add(tFieldAuthSvrTelnet);
		l3DDenyDestTelnet = new Label3D();
		l3DDenyDestTelnet.reshape(256,119,146,20);
		panelTelnet.add(l3DDenyDestTelnet);
		l3DDenyDestTelnet.setTextColor(new Color(16512));
		l3DDenyDestTelnet.setText("Deny Destination Msg");
		l3DDenyUseTelnet = new Label3D();
		l3DDenyUseTelnet.reshape(256,155,146,20);
		panelTelnet.add(l3DDenyUseTelnet);
		l3DDenyUseTelnet.setTextColor(new Color(16512));
		l3DDenyUseTelnet.setText("Deny Use Message");
		l3DHelpTelnet = new Label3D();
		l3DHelpTelnet.reshape(256,215,146,20);
		panelTelnet.add(l3DHelpTelnet);
		l3DHelpTelnet.setTextColor(new Color(16512));
		l3DHelpTelnet.setText("Help Message");
		l3DPromptTelnet = new Label3D();
		l3DPromptTelnet.reshape(256,247,146,20);
		panelTelnet.add(l3DPromptTelnet);
		l3DPromptTelnet.setTextColor(new Color(16512));
		l3DPromptTelnet.setText("Command Line Prompt");
		tFieldDenyDestTelnet = new TextField();
		tFieldDenyDestTelnet.reshape(408,123,162,20);
		tFieldDenyDestTelnet.setBackground(new Color(16777215));
		panelTelnet.add(tFieldDenyDestTelnet);
		tFieldDenyUseTelnet = new TextField();
		tFieldDenyUseTelnet.reshape(408,151,162,20);
		tFieldDenyUseTelnet.setBackground(new Color(16777215));
		panelTelnet.add(tFieldDenyUseTelnet);
		tFieldHelpTelnet = new TextField();
		// These strings are real initial field contents rather than hints, so code reading the
		// fields gets "help msg", "Telnet>", "seconds" and so on unless the user edits them.
		tFieldHelpTelnet.setText("help msg");
		tFieldHelpTelnet.reshape(408,211,162,20);
		tFieldHelpTelnet.setBackground(new Color(16777215));
		panelTelnet.add(tFieldHelpTelnet);
		tFieldCmdlineTelnet = new TextField();
		tFieldCmdlineTelnet.setText("Telnet>");
		tFieldCmdlineTelnet.reshape(408,243,162,20);
		tFieldCmdlineTelnet.setBackground(new Color(16777215));
		panelTelnet.add(tFieldCmdlineTelnet);
		l3DWelcomeTelnet = new Label3D();
		l3DWelcomeTelnet.reshape(256,187,146,20);
		panelTelnet.add(l3DWelcomeTelnet);
		l3DWelcomeTelnet.setTextColor(new Color(16512));
		l3DWelcomeTelnet.setText("Welcome Message");
		tFieldWelcomeTelnet = new TextField();
		tFieldWelcomeTelnet.reshape(408,183,162,20);
		tFieldWelcomeTelnet.setBackground(new Color(16777215));
		panelTelnet.add(tFieldWelcomeTelnet);
		// Not in any CheckboxGroup, so this box and the password box toggle independently of each
		// other and of the state choices.
		checkAuthenticationTelnet = new Checkbox("Require Authentication");
		checkAuthenticationTelnet.reshape(24,7,172,18);
		panelTelnet.add(checkAuthenticationTelnet);
		buttonDestTelnet = new Button("Destinations");
		buttonDestTelnet.reshape(16,299,80,26);
		panelTelnet.add(buttonDestTelnet);
		buttonPermTelnet = new Button("Permissions");
		buttonPermTelnet.reshape(116,299,80,26);
		panelTelnet.add(buttonPermTelnet);
		hLineTelnet = new HorizontalLine();
		hLineTelnet.reshape(4,291,571,2);
		panelTelnet.add(hLineTelnet);
		checkPasswordTelnet = new Checkbox("Allow Password Change");
		checkPasswordTelnet.reshape(24,27,163,20);
		panelTelnet.add(checkPasswordTelnet);
		tFieldTimeoutTelnet = new TextField();
		// The timeout field starts with the word "seconds", not a number, so any code that parses
		// it as an integer must handle that text.
		tFieldTimeoutTelnet.setText("seconds");
		tFieldTimeoutTelnet.reshape(148,243,94,20);
		tFieldTimeoutTelnet.setBackground(new Color(16777215));
		panelTelnet.add(tFieldTimeoutTelnet);
		tFieldUseridTelnet = new TextField();
		tFieldUseridTelnet.setText("proxydefault");
		tFieldUseridTelnet.reshape(148,151,94,20);
		tFieldUseridTelnet.setBackground(new Color(16777215));
		panelTelnet.add(tFieldUseridTelnet);
		tFieldChildlimitTelnet = new TextField();
		tFieldChildlimitTelnet.setText("nolimit");
		tFieldChildlimitTelnet.reshape(148,183,94,20);
		tFieldChildlimitTelnet.setBackground(new Color(16777215));
		panelTelnet.add(tFieldChildlimitTelnet);
		tFieldLocationTelnet = new TextField();
		tFieldLocationTelnet.setText("nolimit");
		tFieldLocationTelnet.reshape(148,211,94,20);
		tFieldLocationTelnet.setBackground(new Color(16777215));
		panelTelnet.add(tFieldLocationTelnet);
		// This CheckboxGroup holds the Enabled and Disabled choices of the Telnet panel; the
		// Sybase and Lp panels each use a group of their own.
		Group1 = new CheckboxGroup();
		// Both choices are created unselected, so the group starts with no state chosen until the
		// user picks one.
		rButtonEnabledTelnet = new NewCheckbox("Enabled",Group1,false);
		// A y of -1 places the choice one pixel above the panel's top edge, level with the "Proxy
		// Is: " label at the same y.
		rButtonEnabledTelnet.reshape(380,-1,79,20);
		panelTelnet.add(rButtonEnabledTelnet);
		rButtonDisabledTelnet = new NewCheckbox("Disabled",Group1,false);
		rButtonDisabledTelnet.reshape(468,-1,79,20);
		panelTelnet.add(rButtonDisabledTelnet);
		l3DXForwarderLocTelent = new Label3D();
		l3DXForwarderLocTelent.reshape(256,31,146,20);
		panelTelnet.add(l3DXForwarderLocTelent);
		l3DXForwarderLocTelent.setTextColor(new Color(16512));
		l3DXForwarderLocTelent.setText("X Forwarder Location");
		l3DXGatewayLocTelnet = new Label3D();
		l3DXGatewayLocTelnet.reshape(256,55,146,20);
		panelTelnet.add(l3DXGatewayLocTelnet);
		l3DXGatewayLocTelnet.setTextColor(new Color(16512));
		l3DXGatewayLocTelnet.setText("X Gateway Location");
		tFieldXFwdlocTelnet = new TextField();
		tFieldXFwdlocTelnet.setText("XFwd Location");
		tFieldXFwdlocTelnet.reshape(408,31,162,20);
		tFieldXFwdlocTelnet.setBackground(new Color(16777215));
		panelTelnet.add(tFieldXFwdlocTelnet);
		tFieldXGatewaylocTelnet = new TextField();
		tFieldXGatewaylocTelnet.setText("XGateway Location");
		tFieldXGatewaylocTelnet.reshape(408,63,162,20);
		tFieldXGatewaylocTelnet.setBackground(new Color(16777215));
		panelTelnet.add(tFieldXGatewaylocTelnet);
		// Caption for the Enabled and Disabled choices to its right; the Sybase and Lp panels
		// repeat this arrangement at their own coordinates.
		l3DProxystateTelnet = new Label3D();
		l3DProxystateTelnet.reshape(256,-1,113,21);
		panelTelnet.add(l3DProxystateTelnet);
		l3DProxystateTelnet.setTextColor(new Color(16512));
		l3DProxystateTelnet.setText("Proxy Is: ");
		// The Sybase panel holds a child limit field and its own Enabled and Disabled
		// choices.
		panelSybase = new Panel();
		panelSybase.setLayout(null);
		panelSybase.reshape(12,33,591,346);
		tPanelServices.add(panelSybase);
		l3DChildlimitSybase = new Label3D();
		l3DChildlimitSybase.reshape(12,23,129,20);
		panelSybase.add(l3DChildlimitSybase);
		l3DChildlimitSybase.setTextColor(new Color(16512));
		l3DChildlimitSybase.setText("Child Limit");
		tFieldChildLimitSybase = new TextField();
		tFieldChildLimitSybase.setText("nolimit");
		tFieldChildLimitSybase.reshape(148,23,94,20);
		tFieldChildLimitSybase.setBackground(new Color(16777215));
		panelSybase.add(tFieldChildLimitSybase);
		// This group is separate from the one the Telnet choices use.
		CheckboxGroup groupSybase = new CheckboxGroup();
		// Plain Checkbox objects join groupSybase, and passing false for both leaves neither
		// selected at start.
		rButtonEnabledSybase = new Checkbox("Enabled",groupSybase,false);
		rButtonEnabledSybase.reshape(388,23,79,20);
		rButtonEnabledSybase.setForeground(new Color(16512));
		panelSybase.add(rButtonEnabledSybase);
		rButtonDisabledSybase = new Checkbox("Disabled",groupSybase,false);
		rButtonDisabledSybase.reshape(476,23,79,20);
		rButtonDisabledSybase.setForeground(new Color(16512));
		panelSybase.add(rButtonDisabledSybase);
		l3DStatusSybase = new Label3D();
		l3DStatusSybase.reshape(264,23,113,21);
		panelSybase.add(l3DStatusSybase);
		l3DStatusSybase.setTextColor(new Color(16512));
		l3DStatusSybase.setText("Proxy Is: ");
		// Lp tab: user ID, child limit, location and timeout fields down the left, two lists in
		// the middle and right, then a divider and three buttons.
		panelLp = new Panel();
		panelLp.setLayout(null);
		panelLp.reshape(12,33,591,346);
		tPanelServices.add(panelLp);
		// This local group exists only for the two Lp choices, keeping their selection separate
		// from the Telnet and Sybase groups.
		CheckboxGroup groupLp = new CheckboxGroup();
		rButtonEnabledLp = new Checkbox("Enabled",groupLp,false);
		rButtonEnabledLp.reshape(420,11,79,20);
		rButtonEnabledLp.setForeground(new Color(16512));
		panelLp.add(rButtonEnabledLp);
		rButtonDisabledLp = new Checkbox("Disabled",groupLp,false);
		rButtonDisabledLp.reshape(504,11,79,20);
		rButtonDisabledLp.setForeground(new Color(16512));
		panelLp.add(rButtonDisabledLp);
		l3DStatusLp = new Label3D();
		l3DStatusLp.reshape(292,11,113,21);
		panelLp.add(l3DStatusLp);
		l3DStatusLp.setTextColor(new Color(16512));
		l3DStatusLp.setText("Proxy Is: ");
		horizontalLine1 = new HorizontalLine();
		// A negative x starts the divider four pixels left of the panel edge, so its first pixels
		// are clipped.
		horizontalLine1.reshape(-4,263,560,2);
		panelLp.add(horizontalLine1);
		buttonDestinationsLp = new Button("Destinations");
		buttonDestinationsLp.reshape(24,279,80,24);
		panelLp.add(buttonDestinationsLp);
		buttonOperationsLp = new Button("Operations");
		buttonOperationsLp.reshape(116,279,80,24);
		panelLp.add(buttonOperationsLp);
		tFieldChildLimitLp = new TextField();
		tFieldChildLimitLp.setText("nolimit");
		tFieldChildLimitLp.reshape(112,163,94,20);
		tFieldChildLimitLp.setBackground(new Color(16777215));
		panelLp.add(tFieldChildLimitLp);
		tFieldUserIdLp = new TextField();
		tFieldUserIdLp.setText("proxydefault");
		tFieldUserIdLp.reshape(112,127,94,20);
		tFieldUserIdLp.setBackground(new Color(16777215));
		panelLp.add(tFieldUserIdLp);
		tFieldTimeoutLp = new TextField();
		tFieldTimeoutLp.setText("seconds");
		tFieldTimeoutLp.reshape(112,231,94,20);
		tFieldTimeoutLp.setBackground(new Color(16777215));
		panelLp.add(tFieldTimeoutLp);
		tFieldDirectoryLp = new TextField();
		tFieldDirectoryLp.setText("nolimit");
		tFieldDirectoryLp.reshape(112,199,94,20);
		tFieldDirectoryLp.setBackground(new Color(16777215));
		panelLp.add(tFieldDirectoryLp);
		l3DDirectoryLp = new Label3D();
		l3DDirectoryLp.reshape(0,199,98,20);
		panelLp.add(l3DDirectoryLp);
		l3DDirectoryLp.setTextColor(new Color(16512));
		l3DDirectoryLp.setText("Proxy Location");
		l3DTimeoutLp = new Label3D();
		l3DTimeoutLp.reshape(0,231,98,20);
		panelLp.add(l3DTimeoutLp);
		l3DTimeoutLp.setTextColor(new Color(16512));
		l3DTimeoutLp.setText("Timeout");
		l3DUserIdLp = new Label3D();
		l3DUserIdLp.reshape(0,127,98,20);
		panelLp.add(l3DUserIdLp);
		l3DUserIdLp.setTextColor(new Color(16512));
		l3DUserIdLp.setText("User ID");
		l3DChildLimitLp = new Label3D();
		l3DChildLimitLp.reshape(0,163,102,20);
		panelLp.add(l3DChildLimitLp);
		l3DChildLimitLp.setTextColor(new Color(16512));
		l3DChildLimitLp.setText("Child Limit");
		// Ten visible rows and single selection are requested, but the later reshape to 84 pixels
		// high sets the on-screen size, so fewer rows may show and the list scrolls.
		listOperationsLp = new List(10, false);
		listOperationsLp.addItem("1");
		listOperationsLp.addItem("2");
		listOperationsLp.addItem("3");
		listOperationsLp.addItem("4");
		listOperationsLp.addItem("5");
		listOperationsLp.addItem("6");
		listOperationsLp.addItem("7");
		listOperationsLp.addItem("8");
		listOperationsLp.addItem("9");
		// The items are added in this exact order, so the list shows "0" after "9" and then "11"
		// to "15", with no "10".
		listOperationsLp.addItem("0");
		listOperationsLp.addItem("11");
		listOperationsLp.addItem("12");
		listOperationsLp.addItem("13");
		listOperationsLp.addItem("14");
		listOperationsLp.addItem("15");
		// The list is added before its bounds are set; with a null layout the later reshape still
		// takes effect.
		panelLp.add(listOperationsLp);
		listOperationsLp.reshape(256,103,137,84);
		listOperationsLp.setBackground(new Color(16777215));
		l3DOperationsLp = new Label3D();
		l3DOperationsLp.reshape(252,71,140,25);
		panelLp.add(l3DOperationsLp);
		l3DOperationsLp.setTextColor(new Color(16512));
		l3DOperationsLp.setText("Valid Operations");
		// Same setup as the operations list but with thirteen entries, ending at "13".
		listClientsLp = new List(10, false);
		listClientsLp.addItem("1");
		listClientsLp.addItem("2");
		listClientsLp.addItem("3");
		listClientsLp.addItem("4");
		listClientsLp.addItem("5");
		listClientsLp.addItem("6");
		listClientsLp.addItem("7");
		listClientsLp.addItem("8");
		listClientsLp.addItem("9");
		listClientsLp.addItem("0");
		listClientsLp.addItem("11");
		listClientsLp.addItem("12");
		listClientsLp.addItem("13");
		panelLp.add(listClientsLp);
		listClientsLp.reshape(412,103,137,84);
		listClientsLp.setBackground(new Color(16777215));
		l3DClientsLp = new Label3D();
		l3DClientsLp.reshape(412,71,140,25);
		panelLp.add(l3DClientsLp);
		l3DClientsLp.setTextColor(new Color(16512));
		l3DClientsLp.setText("Valid Clients");
		// The third bottom button, placed to the right of Operations with the same 80x24 size.
		buttonClientsLp = new Button("Clients");
		buttonClientsLp.reshape(204,279,80,24);
		panelLp.add(buttonClientsLp);

		// Default caption; the three-argument constructor replaces it after this constructor
		// returns.
		setTitle("Dialog1");
	}

	/**
	 * Runs the full build through the two-argument constructor first, so the title passed here
	 * overwrites "Dialog1".
	 */
	public Dialog1(Frame parent, String title, boolean modal) {
		this(parent, modal);

		setTitle(title);
	}

	/**
	 * Centres the dialog over its parent window and then shows it; the parent is the Frame passed
	 * to the constructor.
	 */
	public synchronized void show() {
		// Parent bounds are in screen coordinates because a Frame is a top-level window, so the
		// computed position is also on screen.
		Rectangle bounds = getParent().bounds();

		Rectangle abounds = bounds();

		// Example: parent at 100,50 sized 800x600 and dialog 620x420 gives x = 100 + 180/2 = 190
		// and y = 50 + 180/2 = 140. If the dialog is wider or taller than the parent, the offset
		// goes negative and the dialog starts left of or above the parent.
		move(bounds.x + (bounds.width - abounds.width)/ 2, bounds.y + (bounds.height - abounds.height)/2);

		// Moving before the superclass shows the window means it first appears already centred.
		super.show();
	}

	/**
	 * Intercepts only the window-close event; every other event goes on to the default Dialog
	 * handling.
	 */
	public boolean handleEvent(Event event) {
		// Hiding instead of disposing keeps the peer and all field values, so a later show()
		// redisplays the dialog as the user left it.
		if (event.id == Event.WINDOW_DESTROY) {
			hide();			// Hide dialog
			// Returning true marks the event as handled, so it is not passed on to the parent
			// container.
			return true;
		}

		// Returns whatever the default handler reports for all events other than the close
		// request.
		return super.handleEvent(event);
	}
}
