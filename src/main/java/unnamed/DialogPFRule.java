/*
 * Shows an AWT dialog that creates or edits one packet filter rule: its description, protocol,
 * interface, action, source and destination address, mask and port. The base constructor builds
 * every control, and the three-argument constructor adds the keyboard tab order. The wider
 * constructors then either set defaults or copy an existing PacketFilterRule into the controls
 * through initDataFields. handleEvent routes clicks and key presses. On OK, buttonOkClicked
 * validates the form and calls saveDataFields, which overwrites the rule held in modPFRule or,
 * when modPFRule is null, builds a new rule and appends it to the firewall's rule list. The
 * DialogClient is then told the dialog closed, and the dialog is disposed.
 */
package unnamed;

import java.awt.Button;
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
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.net.MalformedURLException;

import symantec.itools.awt.ImageButton;
import symantec.itools.awt.Label3D;
import symantec.itools.awt.RadioButtonGroupPanel;
import symantec.itools.awt.WrappingLabel;
import symantec.itools.awt.shape.HorizontalLine;
import symantec.itools.awt.shape.VerticalLine;
import symantec.itools.net.RelativeURL;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.gui.GauntletGUIErrors;
import tis.gauntlet.gui.PacketFilterRule;
import tis.gauntlet.util.DialogClient;
import tis.gauntlet.util.ErrorDialog;
import tis.gauntlet.util.ErrorMessage;
import tis.gauntlet.util.IP;
import tis.gauntlet.util.TabOrderHandler;

/**
 * Rule fields are plain strings, and "*" serves as the wildcard for protocol, ports and interface.
 * The client reads okClicked, cancelClicked and modPFRule from this object inside dialogClosed to
 * learn the outcome.
 */
public class DialogPFRule extends Dialog {

	/**
	 * Builds all controls but sets no data, no tab order, no firewall and no client. Any caller
	 * must go on to a constructor that sets client and firewall, because the OK, Cancel and Help
	 * paths dereference them.
	 */
	public DialogPFRule(Frame parent, boolean modal) {
		super(parent, modal);
		//{{INIT_CONTROLS
		setLayout(null);
		// Creating the peer first makes insets() return the real border sizes. Every later
		// position is offset by those insets; before the peer exists they can be zero.
		addNotify();
		// Gives a 600 by 405 content area plus the window borders.
		resize(insets().left + insets().right + 600,insets().top + insets().bottom + 405);
		setFont(new Font("Dialog", Font.PLAIN, 10));
		setBackground(new Color(13296127));
		panelDescription = new Panel();
		GridBagLayout gbPanelDescription = new GridBagLayout();
		panelDescription.setLayout(gbPanelDescription);
		// This panel uses GridBagLayout, so the reshape bounds given to its children below are
		// replaced by the layout's own placement once the panel is laid out.
		panelDescription.reshape(insets().left + 12,insets().top + 6,569,30);
		panelDescription.setFont(new Font("Dialog", Font.BOLD, 10));
		add(panelDescription);
		l3DNetwork = new Label3D();
		l3DNetwork.reshape(0,3,91,23);
		l3DNetwork.setFont(new Font("Dialog", Font.BOLD, 10));
		l3DNetwork.setForeground(new Color(12632256));
		GridBagConstraints gbConstraints1 = new GridBagConstraints();
		gbConstraints1.weightx = 1.0;
		gbConstraints1.weighty = 1.0;
		gbConstraints1.anchor = GridBagConstraints.WEST;
		gbConstraints1.fill = GridBagConstraints.NONE;
		gbConstraints1.insets = new Insets(0, 0, 0, 0);
		gbPanelDescription.setConstraints(l3DNetwork, gbConstraints1);
		panelDescription.add(l3DNetwork);
            l3DNetwork.setAlignStyle(0);
            l3DNetwork.setBevelStyle(3);
            l3DNetwork.setTextColor(new Color(16512));
            l3DNetwork.setText("Description  ");
		tFieldComment = new TextField();
		tFieldComment.reshape(320,4,249,21);
		tFieldComment.setBackground(new Color(16777215));
		GridBagConstraints gbConstraints2 = new GridBagConstraints();
		gbConstraints2.weightx = 1.0;
		gbConstraints2.weighty = 1.0;
		gbConstraints2.fill = GridBagConstraints.HORIZONTAL;
		gbConstraints2.insets = new Insets(0, 0, 0, 0);
		gbPanelDescription.setConstraints(tFieldComment, gbConstraints2);
		panelDescription.add(tFieldComment);
		horizontalLine3 = new HorizontalLine();
		horizontalLine3.reshape(insets().left + 12,insets().top + 36,569,2);
		horizontalLine3.setFont(new Font("Dialog", Font.BOLD, 10));
		add(horizontalLine3);
		panelProtocol = new Panel();
		panelProtocol.setLayout(null);
		panelProtocol.reshape(insets().left + 12,insets().top + 48,569,70);
		panelProtocol.setFont(new Font("Dialog", Font.PLAIN, 10));
		add(panelProtocol);
		l3DProtocol = new Label3D();
		l3DProtocol.reshape(0,24,57,23);
		l3DProtocol.setFont(new Font("Dialog", Font.PLAIN, 10));
		panelProtocol.add(l3DProtocol);
            l3DProtocol.setAlignStyle(2);
            l3DProtocol.setBevelStyle(3);
            l3DProtocol.setTextColor(new Color(16512));
            l3DProtocol.setText("Protocol");
		// The protocol group puts its radio buttons in grid column 2 and their inputs in column 3.
		// Each input shares a row with its button: the list sits on row 2 and the text field on
		// row 3.
		radioButtonGroupPanel1 = new RadioButtonGroupPanel();
		GridBagLayout gbRadioButtonGroupPanel1 = new GridBagLayout();
		radioButtonGroupPanel1.setLayout(gbRadioButtonGroupPanel1);
		radioButtonGroupPanel1.reshape(177,0,201,66);
		panelProtocol.add(radioButtonGroupPanel1);
		// The group makes the three protocol buttons mutually exclusive. Each starts unselected,
		// so a later constructor must select one of them to keep the enabled inputs consistent.
		GroupProtocol = new CheckboxGroup();
		rButtonAll = new NewCheckbox("All", GroupProtocol, false);
		rButtonAll.reshape(0,0,41,14);
		rButtonAll.setFont(new Font("Dialog", Font.PLAIN, 10));
		GridBagConstraints gbConstraints3 = new GridBagConstraints();
		gbConstraints3.gridx = 2;
		gbConstraints3.gridy = 1;
		gbConstraints3.weightx = 1.0;
		gbConstraints3.weighty = 1.0;
		gbConstraints3.anchor = GridBagConstraints.WEST;
		gbConstraints3.fill = GridBagConstraints.NONE;
		gbConstraints3.insets = new Insets(0, 0, 0, 0);
		gbRadioButtonGroupPanel1.setConstraints(rButtonAll, gbConstraints3);
		radioButtonGroupPanel1.add(rButtonAll);
		rButtonChoice = new NewCheckbox("Choose from list ", GroupProtocol, false);
		rButtonChoice.reshape(0,22,107,14);
		rButtonChoice.setFont(new Font("Dialog", Font.PLAIN, 10));
		GridBagConstraints gbConstraints4 = new GridBagConstraints();
		gbConstraints4.gridx = 2;
		gbConstraints4.gridy = 2;
		gbConstraints4.weightx = 1.0;
		gbConstraints4.weighty = 1.0;
		gbConstraints4.anchor = GridBagConstraints.WEST;
		gbConstraints4.fill = GridBagConstraints.NONE;
		gbConstraints4.insets = new Insets(0, 0, 0, 0);
		gbRadioButtonGroupPanel1.setConstraints(rButtonChoice, gbConstraints4);
		radioButtonGroupPanel1.add(rButtonChoice);
		rButtonNew = new NewCheckbox("Enter a protocol ", GroupProtocol, false);
		rButtonNew.reshape(0,45,108,14);
		rButtonNew.setFont(new Font("Dialog", Font.PLAIN, 10));
		GridBagConstraints gbConstraints5 = new GridBagConstraints();
		gbConstraints5.gridx = 2;
		gbConstraints5.gridy = 3;
		gbConstraints5.weightx = 1.0;
		gbConstraints5.weighty = 1.0;
		gbConstraints5.anchor = GridBagConstraints.SOUTHWEST;
		gbConstraints5.fill = GridBagConstraints.NONE;
		gbConstraints5.insets = new Insets(0, 0, 0, 0);
		gbRadioButtonGroupPanel1.setConstraints(rButtonNew, gbConstraints5);
		radioButtonGroupPanel1.add(rButtonNew);
		// This free-text protocol input beside "Enter a protocol" is read only when rButtonNew is
		// selected.
		tFieldProtocol = new TextField();
		tFieldProtocol.reshape(140,45,42,14);
		GridBagConstraints gbConstraints6 = new GridBagConstraints();
		gbConstraints6.gridx = 3;
		gbConstraints6.gridy = 3;
		gbConstraints6.weightx = 1.0;
		gbConstraints6.weighty = 1.0;
		gbConstraints6.anchor = GridBagConstraints.WEST;
		gbConstraints6.fill = GridBagConstraints.HORIZONTAL;
		gbConstraints6.insets = new Insets(0, 0, 0, 0);
		gbRadioButtonGroupPanel1.setConstraints(tFieldProtocol, gbConstraints6);
		radioButtonGroupPanel1.add(tFieldProtocol);
		// The list offers only udp and tcp. initDataFields routes exactly these two protocol
		// strings to this list, and any other value goes to tFieldProtocol.
		choiceProtocol = new Choice();
		choiceProtocol.addItem("udp");
		choiceProtocol.addItem("tcp");
		choiceProtocol.reshape(140,21,60,21);
		GridBagConstraints gbConstraints7 = new GridBagConstraints();
		gbConstraints7.gridx = 3;
		gbConstraints7.gridy = 2;
		gbConstraints7.weightx = 1.0;
		gbConstraints7.weighty = 1.0;
		gbConstraints7.anchor = GridBagConstraints.WEST;
		gbConstraints7.fill = GridBagConstraints.HORIZONTAL;
		gbConstraints7.insets = new Insets(0, 0, 0, 0);
		gbRadioButtonGroupPanel1.setConstraints(choiceProtocol, gbConstraints7);
		radioButtonGroupPanel1.add(choiceProtocol);
		horizontalLine2 = new HorizontalLine();
		horizontalLine2.reshape(insets().left + 12,insets().top + 120,569,2);
		horizontalLine2.setFont(new Font("Dialog", Font.BOLD, 10));
		add(horizontalLine2);
		panelInterface = new Panel();
		panelInterface.setLayout(null);
		panelInterface.reshape(insets().left + 12,insets().top + 123,569,30);
		panelInterface.setFont(new Font("Dialog", Font.BOLD, 10));
		add(panelInterface);
		l3DInterface = new Label3D();
		l3DInterface.reshape(0,3,60,20);
		l3DInterface.setFont(new Font("Dialog", Font.PLAIN, 10));
		panelInterface.add(l3DInterface);
            l3DInterface.setAlignStyle(2);
            l3DInterface.setBevelStyle(3);
            l3DInterface.setTextColor(new Color(16512));
            l3DInterface.setText("Interface");
		// FlowLayout recomputes the positions of these buttons from left to right with 5-pixel
		// gaps, so their reshape values do not fix where they appear.
		rPanelInterface = new RadioButtonGroupPanel();
		rPanelInterface.setLayout(new FlowLayout(FlowLayout.LEFT,5,5));
		rPanelInterface.reshape(171,0,386,30);
		rPanelInterface.setForeground(new Color(16512));
		panelInterface.add(rPanelInterface);
		// saveDataFields maps these buttons to the interface strings "inside", "outside", "third"
		// and "*", in that order.
		Group1 = new CheckboxGroup();
		rButtonInside = new NewCheckbox("Inside", Group1, false);
		rButtonInside.reshape(5,5,58,17);
		rButtonInside.setFont(new Font("Dialog", Font.PLAIN, 10));
		rPanelInterface.add(rButtonInside);
		rButtonOutside = new NewCheckbox("Outside", Group1, false);
		rButtonOutside.reshape(68,5,66,17);
		rButtonOutside.setFont(new Font("Dialog", Font.PLAIN, 10));
		rPanelInterface.add(rButtonOutside);
		rButtonService = new NewCheckbox("ServiceNet", Group1, false);
		rButtonService.reshape(139,5,83,17);
		rButtonService.setFont(new Font("Dialog", Font.PLAIN, 10));
		rPanelInterface.add(rButtonService);
		// The button labelled "Unknown" stands for the "*" interface. saveDataFields also uses it
		// as the fallback when no interface button is selected.
		rButtonAny = new NewCheckbox("Unknown", Group1, false);
		rButtonAny.reshape(227,5,76,17);
		rButtonAny.setFont(new Font("Dialog", Font.PLAIN, 10));
		rPanelInterface.add(rButtonAny);
		horizontalLine1 = new HorizontalLine();
		horizontalLine1.reshape(insets().left + 12,insets().top + 156,569,2);
		horizontalLine1.setFont(new Font("Dialog", Font.BOLD, 10));
		add(horizontalLine1);
		// This line at offset 240 separates the action panel, which spans 159 to 234, from the
		// address area below it.
		hLinePFActions = new HorizontalLine();
		hLinePFActions.reshape(insets().left + 12,insets().top + 240,569,2);
		hLinePFActions.setFont(new Font("Dialog", Font.BOLD, 10));
		add(hLinePFActions);
		// Holds the row captions for the left column. Its two grid rows line up with the address
		// row and the port row of the source and destination panels.
		panel1 = new Panel();
		GridBagLayout gbPanel1 = new GridBagLayout();
		panel1.setLayout(gbPanel1);
		panel1.reshape(insets().left + 12,insets().top + 285,69,44);
		add(panel1);
		labelNetwork = new Label("Network");
		labelNetwork.reshape(0,0,36,21);
		labelNetwork.setFont(new Font("Dialog", Font.PLAIN, 10));
		labelNetwork.setForeground(new Color(16512));
		GridBagConstraints gbConstraints8 = new GridBagConstraints();
		gbConstraints8.gridx = 1;
		gbConstraints8.gridy = 1;
		gbConstraints8.weightx = 1.0;
		gbConstraints8.weighty = 1.0;
		gbConstraints8.anchor = GridBagConstraints.WEST;
		gbConstraints8.fill = GridBagConstraints.NONE;
		gbConstraints8.insets = new Insets(0, 0, 0, 0);
		gbPanel1.setConstraints(labelNetwork, gbConstraints8);
		panel1.add(labelNetwork);
		labelPort = new Label("Port");
		labelPort.reshape(0,22,33,21);
		labelPort.setFont(new Font("Dialog", Font.PLAIN, 10));
		labelPort.setForeground(new Color(16512));
		GridBagConstraints gbConstraints9 = new GridBagConstraints();
		gbConstraints9.gridx = 1;
		gbConstraints9.gridy = 2;
		gbConstraints9.weightx = 1.0;
		gbConstraints9.weighty = 1.0;
		gbConstraints9.anchor = GridBagConstraints.WEST;
		gbConstraints9.fill = GridBagConstraints.NONE;
		gbConstraints9.insets = new Insets(0, 0, 0, 0);
		gbPanel1.setConstraints(labelPort, gbConstraints9);
		panel1.add(labelPort);
		// The title spans two grid columns (gridwidth 2). Row 2 holds the address and the mask
		// side by side, and row 3 holds only the port, in column 1.
		panelSource = new Panel();
		GridBagLayout gbPanelSource = new GridBagLayout();
		panelSource.setLayout(gbPanelSource);
		panelSource.reshape(insets().left + 84,insets().top + 252,204,80);
		panelSource.setFont(new Font("Dialog", Font.BOLD, 10));
		add(panelSource);
		l3DSource = new Label3D();
		l3DSource.reshape(0,2,203,23);
		GridBagConstraints gbConstraints10 = new GridBagConstraints();
		gbConstraints10.gridx = 1;
		gbConstraints10.gridy = 1;
		gbConstraints10.gridwidth = 2;
		gbConstraints10.weightx = 1.0;
		gbConstraints10.weighty = 1.0;
		gbConstraints10.fill = GridBagConstraints.HORIZONTAL;
		gbConstraints10.insets = new Insets(0, 0, 0, 0);
		gbPanelSource.setConstraints(l3DSource, gbConstraints10);
		panelSource.add(l3DSource);
            l3DSource.setBevelStyle(2);
            l3DSource.setBorderedColor(new Color(16512));
            l3DSource.setTextColor(new Color(16512));
            l3DSource.setText("Source");
		tFieldIPSource = new TextField();
		tFieldIPSource.reshape(0,30,101,21);
		tFieldIPSource.setBackground(new Color(16777215));
		GridBagConstraints gbConstraints11 = new GridBagConstraints();
		gbConstraints11.gridx = 1;
		gbConstraints11.gridy = 2;
		gbConstraints11.weightx = 1.0;
		gbConstraints11.weighty = 1.0;
		gbConstraints11.fill = GridBagConstraints.HORIZONTAL;
		gbConstraints11.insets = new Insets(0, 0, 0, 0);
		gbPanelSource.setConstraints(tFieldIPSource, gbConstraints11);
		panelSource.add(tFieldIPSource);
		tFieldMaskSource = new TextField();
		tFieldMaskSource.reshape(101,30,102,21);
		tFieldMaskSource.setBackground(new Color(16777215));
		GridBagConstraints gbConstraints12 = new GridBagConstraints();
		gbConstraints12.gridx = 2;
		gbConstraints12.gridy = 2;
		gbConstraints12.weightx = 1.0;
		gbConstraints12.weighty = 1.0;
		gbConstraints12.fill = GridBagConstraints.HORIZONTAL;
		gbConstraints12.insets = new Insets(0, 0, 0, 0);
		gbPanelSource.setConstraints(tFieldMaskSource, gbConstraints12);
		panelSource.add(tFieldMaskSource);
		tFieldSrcPort = new TextField();
		tFieldSrcPort.reshape(0,56,101,21);
		tFieldSrcPort.setBackground(new Color(16777215));
		GridBagConstraints gbConstraints13 = new GridBagConstraints();
		gbConstraints13.gridx = 1;
		gbConstraints13.gridy = 3;
		gbConstraints13.weightx = 1.0;
		gbConstraints13.weighty = 1.0;
		gbConstraints13.fill = GridBagConstraints.HORIZONTAL;
		gbConstraints13.insets = new Insets(0, 0, 0, 0);
		gbPanelSource.setConstraints(tFieldSrcPort, gbConstraints13);
		panelSource.add(tFieldSrcPort);
		verticalLine1 = new VerticalLine();
		verticalLine1.reshape(insets().left + 300,insets().top + 252,2,78);
		verticalLine1.setFont(new Font("Dialog", Font.BOLD, 10));
		add(verticalLine1);
		// Mirrors the source panel's grid at x offset 312, to the right of the vertical divider at
		// 300.
		panelDestination = new Panel();
		GridBagLayout gbPanelDestination = new GridBagLayout();
		panelDestination.setLayout(gbPanelDestination);
		panelDestination.reshape(insets().left + 312,insets().top + 252,204,80);
		panelDestination.setFont(new Font("Dialog", Font.BOLD, 10));
		add(panelDestination);
		l3DDest = new Label3D();
		l3DDest.reshape(0,2,183,23);
		GridBagConstraints gbConstraints14 = new GridBagConstraints();
		gbConstraints14.gridx = 1;
		gbConstraints14.gridy = 1;
		gbConstraints14.gridwidth = 2;
		gbConstraints14.weightx = 1.0;
		gbConstraints14.weighty = 1.0;
		gbConstraints14.fill = GridBagConstraints.HORIZONTAL;
		gbConstraints14.insets = new Insets(0, 0, 0, 0);
		gbPanelDestination.setConstraints(l3DDest, gbConstraints14);
		panelDestination.add(l3DDest);
            l3DDest.setBevelStyle(2);
            l3DDest.setBorderedColor(new Color(16512));
            l3DDest.setTextColor(new Color(16512));
            l3DDest.setText("Destination");
		tFieldIPDest = new TextField();
		tFieldIPDest.reshape(0,30,91,21);
		tFieldIPDest.setBackground(new Color(16777215));
		GridBagConstraints gbConstraints15 = new GridBagConstraints();
		gbConstraints15.gridx = 1;
		gbConstraints15.gridy = 2;
		gbConstraints15.weightx = 1.0;
		gbConstraints15.weighty = 1.0;
		gbConstraints15.fill = GridBagConstraints.HORIZONTAL;
		gbConstraints15.insets = new Insets(0, 0, 0, 0);
		gbPanelDestination.setConstraints(tFieldIPDest, gbConstraints15);
		panelDestination.add(tFieldIPDest);
		tFieldMaskDest = new TextField();
		tFieldMaskDest.reshape(101,30,92,21);
		tFieldMaskDest.setBackground(new Color(16777215));
		GridBagConstraints gbConstraints16 = new GridBagConstraints();
		gbConstraints16.gridx = 2;
		gbConstraints16.gridy = 2;
		gbConstraints16.weightx = 1.0;
		gbConstraints16.weighty = 1.0;
		gbConstraints16.fill = GridBagConstraints.HORIZONTAL;
		gbConstraints16.insets = new Insets(0, 0, 0, 0);
		gbPanelDestination.setConstraints(tFieldMaskDest, gbConstraints16);
		panelDestination.add(tFieldMaskDest);
		tFieldDestPort = new TextField();
		tFieldDestPort.reshape(0,56,101,21);
		tFieldDestPort.setBackground(new Color(16777215));
		GridBagConstraints gbConstraints17 = new GridBagConstraints();
		gbConstraints17.gridx = 1;
		gbConstraints17.gridy = 3;
		gbConstraints17.weightx = 1.0;
		gbConstraints17.weighty = 1.0;
		gbConstraints17.fill = GridBagConstraints.HORIZONTAL;
		gbConstraints17.insets = new Insets(0, 0, 0, 0);
		gbPanelDestination.setConstraints(tFieldDestPort, gbConstraints17);
		panelDestination.add(tFieldDestPort);
		hLineNetworks = new HorizontalLine();
		hLineNetworks.reshape(insets().left + 12,insets().top + 336,569,2);
		hLineNetworks.setFont(new Font("Dialog", Font.BOLD, 10));
		add(hLineNetworks);
		// OK and Cancel have no listeners attached. Their clicks and Enter presses are matched by
		// target inside handleEvent.
		buttonOk = new Button("OK");
		buttonOk.reshape(insets().left + 384,insets().top + 348,80,22);
		buttonOk.setForeground(new Color(0));
		buttonOk.setBackground(new Color(12632256));
		add(buttonOk);
		buttonCancel = new Button("Cancel");
		buttonCancel.reshape(insets().left + 468,insets().top + 348,80,22);
		buttonCancel.setForeground(new Color(0));
		buttonCancel.setBackground(new Color(12632256));
		add(buttonCancel);
		iButtonHelp = new ImageButton();
		iButtonHelp.reshape(insets().left + 552,insets().top + 348,22,22);
		iButtonHelp.setForeground(new Color(0));
		iButtonHelp.setBackground(new Color(12632256));
		add(iButtonHelp);
		// If the URL is malformed, the exception is swallowed. The help button is still added and
		// still handled in handleEvent; only its image is skipped.
		try {
		    iButtonHelp.setImageURL(RelativeURL.getURL("images/helpq.gif"));
		} catch (MalformedURLException exc) {
		}
		// The warning banner sits at offset 384, below the buttons and inside the 405-pixel
		// content height.
		wLabelRouting = new WrappingLabel();
		wLabelRouting.reshape(insets().left + 24,insets().top + 384,551,17);
		wLabelRouting.setFont(new Font("Dialog", Font.PLAIN, 10));
		wLabelRouting.setForeground(new Color(16776960));
		wLabelRouting.setBackground(new Color(4734347));
		add(wLabelRouting);
            wLabelRouting.setAlignStyle(1);
            wLabelRouting.setText("Warning: Traffic permitted to route via this screen may bypass security provisions in the firewall. ");
		// The action panel fills the gap between the interface divider at 156 and hLinePFActions
		// at 240.
		panelPermit = new Panel();
		panelPermit.setLayout(null);
		panelPermit.reshape(insets().left + 12,insets().top + 159,569,75);
		panelPermit.setFont(new Font("Dialog", Font.PLAIN, 10));
		add(panelPermit);
		l3DAccessRoute = new Label3D();
		l3DAccessRoute.reshape(0,24,78,23);
		l3DAccessRoute.setFont(new Font("Dialog", Font.PLAIN, 10));
		panelPermit.add(l3DAccessRoute);
            l3DAccessRoute.setAlignStyle(2);
            l3DAccessRoute.setBevelStyle(3);
            l3DAccessRoute.setTextColor(new Color(16512));
            l3DAccessRoute.setText("Filter Access");
		radioButtonGroupPanelPermDenyRule = new RadioButtonGroupPanel();
		GridBagLayout gbRadioButtonGroupPanelPermDenyRule = new GridBagLayout();
		radioButtonGroupPanelPermDenyRule.setLayout(gbRadioButtonGroupPanelPermDenyRule);
		radioButtonGroupPanelPermDenyRule.reshape(177,12,396,63);
		radioButtonGroupPanelPermDenyRule.setFont(new Font("Dialog", Font.PLAIN, 10));
		radioButtonGroupPanelPermDenyRule.setForeground(new Color(16512));
		panelPermit.add(radioButtonGroupPanelPermDenyRule);
		// saveDataFields maps these three action buttons to "deny", "permit" and "absorb".
		// "absorb" is also its fallback when none is selected, and the new-rule constructor
		// preselects it.
		RouteType = new CheckboxGroup();
		rButtonDenyTraffic = new NewCheckbox("Deny Traffic", RouteType, false);
		rButtonDenyTraffic.reshape(0,0,88,14);
		rButtonDenyTraffic.setFont(new Font("Dialog", Font.PLAIN, 10));
		GridBagConstraints gbConstraints18 = new GridBagConstraints();
		gbConstraints18.gridx = 2;
		gbConstraints18.gridy = 1;
		gbConstraints18.weightx = 1.0;
		gbConstraints18.weighty = 1.0;
		gbConstraints18.anchor = GridBagConstraints.WEST;
		gbConstraints18.fill = GridBagConstraints.NONE;
		gbConstraints18.insets = new Insets(0, 0, 0, 0);
		gbRadioButtonGroupPanelPermDenyRule.setConstraints(rButtonDenyTraffic, gbConstraints18);
		radioButtonGroupPanelPermDenyRule.add(rButtonDenyTraffic);
		rButtonForwardTraffic = new NewCheckbox("Permit Traffic to forward without any Proxy Application", RouteType, false);
		rButtonForwardTraffic.reshape(0,21,283,14);
		rButtonForwardTraffic.setFont(new Font("Dialog", Font.PLAIN, 10));
		GridBagConstraints gbConstraints19 = new GridBagConstraints();
		gbConstraints19.gridx = 2;
		gbConstraints19.gridy = 2;
		gbConstraints19.weightx = 1.0;
		gbConstraints19.weighty = 1.0;
		gbConstraints19.anchor = GridBagConstraints.WEST;
		gbConstraints19.fill = GridBagConstraints.NONE;
		gbConstraints19.insets = new Insets(0, 0, 0, 0);
		gbRadioButtonGroupPanelPermDenyRule.setConstraints(rButtonForwardTraffic, gbConstraints19);
		radioButtonGroupPanelPermDenyRule.add(rButtonForwardTraffic);
		rButtonAbsorbTraffic = new NewCheckbox("Deliver Traffic transparently to the Firewall", RouteType, false);
		rButtonAbsorbTraffic.reshape(0,42,227,14);
		rButtonAbsorbTraffic.setFont(new Font("Dialog", Font.PLAIN, 10));
		GridBagConstraints gbConstraints20 = new GridBagConstraints();
		gbConstraints20.gridx = 2;
		gbConstraints20.gridy = 3;
		gbConstraints20.weightx = 1.0;
		gbConstraints20.weighty = 1.0;
		gbConstraints20.anchor = GridBagConstraints.WEST;
		gbConstraints20.fill = GridBagConstraints.NONE;
		gbConstraints20.insets = new Insets(0, 0, 0, 0);
		gbRadioButtonGroupPanelPermDenyRule.setConstraints(rButtonAbsorbTraffic, gbConstraints20);
		radioButtonGroupPanelPermDenyRule.add(rButtonAbsorbTraffic);
		label2 = new Label("");
		label2.reshape(356,21,14,21);
		GridBagConstraints gbConstraints21 = new GridBagConstraints();
		gbConstraints21.gridx = 3;
		gbConstraints21.gridy = 2;
		gbConstraints21.weightx = 1.0;
		gbConstraints21.weighty = 1.0;
		gbConstraints21.fill = GridBagConstraints.NONE;
		gbConstraints21.insets = new Insets(0, 0, 0, 0);
		gbRadioButtonGroupPanelPermDenyRule.setConstraints(label2, gbConstraints21);
		radioButtonGroupPanelPermDenyRule.add(label2);
		label1 = new Label("");
		label1.reshape(528,24,14,21);
		panelPermit.add(label1);
		// This default title is overwritten by the three-argument constructor's setTitle(title).
		setTitle("Packet Screening Rules ");
		//}}
	}


	/**
	 * Field initialisers have already run inside the chained two-argument constructor, so
	 * tabOrderHandler exists here. The calls register focus stops in the order Tab visits them.
	 * The radio buttons are not registered, so Tab skips over them.
	 */
	public DialogPFRule(Frame parent, String title, boolean modal) {
		this(parent, modal);
		setTitle(title);
		tabOrderHandler.addComponent (tFieldComment);
		tabOrderHandler.addComponent (choiceProtocol);
		tabOrderHandler.addComponent (tFieldProtocol);
		tabOrderHandler.addComponent (tFieldIPSource);
		tabOrderHandler.addComponent (tFieldMaskSource);
		tabOrderHandler.addComponent (tFieldSrcPort);
		tabOrderHandler.addComponent (tFieldIPDest);
		tabOrderHandler.addComponent (tFieldMaskDest);
		tabOrderHandler.addComponent (tFieldDestPort);
		tabOrderHandler.addComponent (buttonOk);
		tabOrderHandler.addComponent (buttonCancel);
		tabOrderHandler.addComponent (iButtonHelp);

	}

    /**
     * Creates a new rule: modPFRule stays null, so saving builds a rule and adds it to the list.
     * The defaults are protocol All, interface "*" and action absorb. setState on a checkbox posts
     * no ACTION_EVENT, so the All handler is called directly to disable both protocol inputs. The
     * handler ignores its argument, which is why null is passed.
     */
    public DialogPFRule(Frame parent, String title, 
                        boolean modal, DialogClient client,
                        Firewall firewall)
    {
        this(parent, title, modal);
        this.firewall = firewall;
        setClient(client);
        rButtonAll.setState(true);
        rButtonAny.setState(true);
        rButtonAbsorbTraffic.setState(true);
        rButtonAllClicked(null);
    }

    /**
     * Edits an existing rule in place. initDataFields calls equals on the rule's protocol,
     * permitRule and iface, so all three must be non-null. On OK, saveDataFields writes into this
     * same object, so the list entry changes without any new entry being added.
     */
    public DialogPFRule(Frame parent, String title, 
                        boolean modal, DialogClient client,
                        Firewall firewall,
                        PacketFilterRule modPFRule)
    {
        this(parent, title, modal);
        this.firewall = firewall;
        setClient(client);
        this.modPFRule = modPFRule;
        initDataFields();
    }

    /**
     * Fills the form from an existing rule and then drops the reference. On OK a separate new rule
     * is appended, and the original object is never written to.
     */
    public DialogPFRule(Frame parent, String title, 
                        boolean modal, DialogClient client,
                        Firewall firewall,
                        PacketFilterRule modPFRule, boolean preview)
    {
        this(parent, title, modal);
        this.firewall = firewall;
        setClient(client);
        this.modPFRule = modPFRule;     // temporarily set this to original
        initDataFields();               // init the data fields
	this.modPFRule = null;      // then clear it so that saving
                                    // creates a new rule
    }

    private void setClient(DialogClient client) {
        this.client = client;
    }

    /**
     * Centres the dialog on its parent using integer halves. For example, a parent at x 100 and
     * width 800 with a dialog of width 600 gives 100 + (800 - 600) / 2 = 200. A dialog wider than
     * its parent lands left of the parent's x. Focus moves to the first tab stop before the dialog
     * becomes visible.
     */
    public synchronized void show() {
        Rectangle bounds = getParent().bounds();
        Rectangle abounds = bounds();

        move(bounds.x + (bounds.width - abounds.width)/ 2,
             bounds.y + (bounds.height - abounds.height)/2);
        tabOrderHandler.tabForwardFrom(this);
        super.show();
    }

    /**
     * With All selected, saveDataFields stores "*" and ignores both protocol inputs, so both are
     * disabled to match.
     */
    void rButtonAllClicked(Event event) {
        choiceProtocol.disable();
        tFieldProtocol.disable();
    }

    /**
     * Only the list stays editable, because saving then reads choiceProtocol.getSelectedItem().
     */
    void rButtonChoiceClicked(Event event) {
        choiceProtocol.enable();
        tFieldProtocol.disable();
    }

    /**
     * Only the text field stays editable, because saving then reads and trims tFieldProtocol.
     */
    void rButtonNewClicked(Event event) {
        choiceProtocol.disable();
        tFieldProtocol.enable();
    }

    /**
     * Copies the rule's strings into the fields as stored, so a "*" port shows as "*". It then
     * selects one button in each group by exact, case-sensitive string comparison, and calls each
     * protocol handler directly to set which inputs are enabled.
     */
    private void initDataFields() {
        tFieldIPSource.setText(modPFRule.srcAddr);
        tFieldMaskSource.setText(modPFRule.srcMask);
        tFieldIPDest.setText(modPFRule.destAddr);
        tFieldMaskDest.setText(modPFRule.destMask);
        tFieldComment.setText(modPFRule.comment);
        tFieldSrcPort.setText(modPFRule.srcPort);
        tFieldDestPort.setText(modPFRule.destPort);

        // Only lowercase "tcp" and "udp" go to the list. "TCP", for example, fails both tests, is
        // not "*", and so lands in the free-text field with rButtonNew selected.
        if (modPFRule.protocol.equals("tcp") ||
            modPFRule.protocol.equals("udp"))
        {
            rButtonChoice.setState(true);
            rButtonChoiceClicked(null);
            choiceProtocol.select(modPFRule.protocol);
        } else if (modPFRule.protocol.equals("*")) {
            rButtonAll.setState(true);
            rButtonAllClicked(null);
        } else {
            rButtonNew.setState(true);
            rButtonNewClicked(null);
            tFieldProtocol.setText(modPFRule.protocol);
        }

        // An action string other than the three listed leaves every action button unselected.
        // saveDataFields would then store "absorb".
        if (modPFRule.permitRule.equals("permit")) {
            rButtonForwardTraffic.setState(true);
        } else if (modPFRule.permitRule.equals("deny")) {
            rButtonDenyTraffic.setState(true);
        } else if (modPFRule.permitRule.equals("absorb")) {
            rButtonAbsorbTraffic.setState(true);
        }

        // An unmatched interface string likewise leaves the group empty, and saving would then
        // store "*".
        if (modPFRule.iface.equals("inside")) {
            rButtonInside.setState(true);
        } else if (modPFRule.iface.equals("outside")) {
            rButtonOutside.setState(true);
        } else if (modPFRule.iface.equals("third")) {
            rButtonService.setState(true);
        } else if (modPFRule.iface.equals("*")) {
            rButtonAny.setState(true);
        }
    }

    /**
     * Reads the form back into rule strings. Ports and a typed protocol are trimmed, and blank
     * ones become "*". Each radio group falls through to a fixed default when none of its buttons
     * is selected.
     */
    private void saveDataFields() {
        String srcAddr = tFieldIPSource.getText();
        String srcMask = tFieldMaskSource.getText();
        String destAddr= tFieldIPDest.getText();
        String destMask = tFieldMaskDest.getText();
        String comment = tFieldComment.getText();
        String srcPort = tFieldSrcPort.getText().trim();
        String destPort = tFieldDestPort.getText().trim();
        String protocol, permit, iface;

        // A blank or all-space port, such as "   ", trims to "" and is stored as the wildcard "*".
        if (srcPort.equals("")) {
            srcPort = "*";
        }

        if (destPort.equals("")) {
            destPort = "*";
        }
        // A blank entry in the protocol text field is stored as "*", the same result as choosing
        // All. Choosing from the list stores "udp" or "tcp" as shown.
        if (rButtonNew.getState()) {
            protocol = tFieldProtocol.getText().trim();
            if (protocol.equals("")) {
                protocol = "*";
            }
        } else if (rButtonChoice.getState()) {
            protocol = choiceProtocol.getSelectedItem();
        } else {
            protocol = "*";
        }

        // With no action button selected, this chain stores "absorb".
        if (rButtonForwardTraffic.getState()) {
            permit = "permit";
        } else if (rButtonDenyTraffic.getState()) {
            permit = "deny";
        } else {
            permit = "absorb";
        }

        // With no interface button selected, this chain stores "*", the same value the "Unknown"
        // button stands for.
        if (rButtonInside.getState()) {
            iface = "inside";
        } else if (rButtonOutside.getState()) {
            iface = "outside";
        } else if (rButtonService.getState()) {
            iface = "third";
        } else {
            iface = "*";
        }

        // With no rule held, a new one is built with the argument order permit, iface, protocol,
        // then source port, address and mask, then destination port, address and mask, and
        // comment. The rule is appended to firewall.pfRuleList. Assigning modPFRule first also
        // lets the client read the new rule inside dialogClosed.
        if (modPFRule == null) {
            modPFRule = new PacketFilterRule(permit, iface, protocol, 
                                             srcPort, srcAddr, srcMask,
                                             destPort, destAddr, destMask,
                                             comment);
            // now add this modPFRule to the pfRuleList
            firewall.pfRuleList.addPFRule(modPFRule);
        } else {
            // Edit path: every field of the shared rule object is replaced, so anything else
            // holding that object sees the new values at once.
            modPFRule.permitRule = permit;
            modPFRule.iface = iface;
            modPFRule.protocol = protocol;
            modPFRule.srcPort = srcPort;
            modPFRule.srcAddr = srcAddr;
            modPFRule.srcMask = srcMask;
            modPFRule.destPort = destPort;
            modPFRule.destAddr = destAddr;
            modPFRule.destMask = destMask;
            modPFRule.comment = comment;
        }
    }
   
    /**
     * Checks run in a fixed order, and the first failure shows an error dialog and returns. The
     * dialog stays open, nothing is saved, and the client is not called. Only after every check
     * passes are the flags set, the data saved and the client notified.
     */
    public void buttonOkClicked(Event event) {
    	String srcAddr = tFieldIPSource.getText().trim();
    	String srcMask = tFieldMaskSource.getText().trim();
    	String destAddr = tFieldIPDest.getText().trim();
    	String destMask = tFieldMaskDest.getText().trim();

	// check if length of any field is 0
	// if so    display error message
	//	    break
	ErrorMessage e;

	// All four values are trimmed first, so a field holding only spaces counts as empty here.
	if (    (srcAddr.equals(""))
	    ||  (srcMask.equals(""))
	    ||  (destAddr.equals(""))
	    ||  (destMask.equals("")) ) 
	{
	    e = new ErrorMessage("Error",
				 "Must have both IP address and Mask",
				 64);
	    new ErrorDialog((Frame)getParent(),e);
	    return;
	}

	// Both masks are checked before any address is checked, so a bad mask reports the mask error
	// even when the address is also bad.
	IP mask = new IP(srcMask);
	IP dmask = new IP(destMask);
	
	if (!mask.validMask() || !dmask.validMask()) 
	{
	    System.out.println("Invalid IP Mask");
	    new ErrorDialog((Frame)getParent(),
			    GauntletGUIErrors.ERR_INVALIDMASK);
	    return;	
	}

        // now check for valid IP/Mask combo

 	IP src = new IP(srcAddr+":"+srcMask);
	IP dest = new IP(destAddr+":"+destMask);
	
	if (!src.validIPandMask() || !dest.validIPandMask()) 
	{
	    System.out.println("Invalid IP Address");
	    new ErrorDialog((Frame)getParent(),
			    GauntletGUIErrors.ERR_INVALIDIP);
	    return;	
	}

        // Trimming before indexOf(' ') means only interior spaces fail: " esp " passes, while "my
        // proto" is rejected. This check runs only when the free-text protocol is selected, since
        // list items contain no blanks.
        if (   rButtonNew.getState() && 
            ((tFieldProtocol.getText().trim()).indexOf(' ') != -1) )
        {
            ErrorMessage em = new ErrorMessage("Invalid Protocol",
                    "Protocol names may not contain blanks.",
                    64);
            new ErrorDialog((Frame)getParent(), em);
            return;
        }

        String srcPort = tFieldSrcPort.getText().trim();
        String destPort = tFieldDestPort.getText().trim();

        // Same rule for ports: "80 81" is rejected, while " 80 " passes and is stored as "80".
        // Only the space character is tested.
        if (srcPort.indexOf(' ') != -1 || destPort.indexOf(' ') != -1) {
            ErrorMessage em = new ErrorMessage("Invalid Port",
                    "Ports may not contain blanks.",
                    64);
            new ErrorDialog((Frame)getParent(), em);
            return;
        }

        // Hidden first, so the dialog is off screen while the rule is written and the client
        // reacts.
        hide();

        okClicked = true;
        saveDataFields();              // put the data into PacketFilterRule

        client.dialogClosed(this);     // invoked after data is available
        dispose();                     // so we dispose it here. 
    }
    
    /**
     * Saves nothing, so modPFRule, or the lack of one, is exactly as it was. The client is still
     * called, with cancelClicked set.
     */
    public void buttonCancelClicked(Event event) {
        hide();

        cancelClicked = true;
        client.dialogClosed(this);
        dispose();
    }
    
    /**
     * Holds the focus order filled in by the three-argument constructor. show and handleEvent
     * consult it.
     */
    TabOrderHandler tabOrderHandler = new TabOrderHandler();
    /**
     * Supplies pfRuleList for new rules and the help display. It must be set before OK on a new
     * rule, or before Help, is handled.
     */
    Firewall	    firewall;
    DialogClient    client;
    /**
     * Null means saving creates a new rule. Otherwise this is the object saving overwrites.
     */
    PacketFilterRule	modPFRule;

    /**
     * Checks run top to bottom, and the first match returns true so the superclass never sees the
     * event. Any event not matched falls through to Dialog's handling.
     */
    public boolean handleEvent(Event event)
    {
        // Closing the window hides and disposes the dialog and saves nothing.
        if(event.id == Event.WINDOW_DESTROY) {
            hide();
            dispose();
            return true;
        }
        // Every key press goes to the tab handler first. When it reports the key handled, the
        // Enter checks below are never reached for that press.
        if (event.id == Event.KEY_PRESS) {
            if (tabOrderHandler.keyPressed(event)) {
                return true;
            }
        }

        if (event.target == buttonOk && event.id == Event.ACTION_EVENT)
        {    
            buttonOkClicked(event);
            return true;
        }

        if (event.target == buttonCancel && event.id == Event.ACTION_EVENT)
        {
            buttonCancelClicked(event);
            return true;
        }

        // Enter while OK has focus behaves exactly like clicking it, validation included.
        if ((event.target == buttonOk && event.id == Event.KEY_PRESS &&
	    				event.key == Event.ENTER))
        {
            buttonOkClicked(event);
            return true;
        }

        if ((event.target == buttonCancel && event.id == Event.KEY_PRESS &&
	    				event.key == Event.ENTER))
        {
            buttonCancelClicked(event);
            return true;
        }

        // Each protocol button press re-runs its handler so the enabled inputs always match the
        // selected button.
        if (event.target == rButtonAll && event.id == Event.ACTION_EVENT)
        {
            rButtonAllClicked(event);
            return true;
        
        }
        if (event.target == rButtonChoice && event.id == Event.ACTION_EVENT)
        {
            rButtonChoiceClicked (event);
            return true;
        
        }
        if (event.target == rButtonNew && event.id == Event.ACTION_EVENT)
        {
            rButtonNewClicked (event);
            return true;
        
        }
        // Help is shown through firewall.upperApplet, so this path needs firewall to be non-null.
        if (event.target == iButtonHelp && event.id == Event.ACTION_EVENT)
        {
            firewall.upperApplet.showHelp("environment/packetfiltering-am.html");
            return true;        
        }
        // The keyboard route to help accepts Enter or the other listed key while the help button
        // has focus.
        if ((event.target == iButtonHelp) &&
            (event.id == Event.KEY_PRESS) &&
            ((event.key == Event.ENTER) || (event.key == 32)))
        {
            firewall.upperApplet.showHelp("environment/packetfiltering-am.html");
            return true;
        }
            return super.handleEvent(event);
    }

	/**
	 * Both flags start false. buttonOkClicked sets okClicked and buttonCancelClicked sets
	 * cancelClicked, each just before calling the client.
	 */
	boolean okClicked = false;
	boolean cancelClicked = false;
    //{{ENTER_CONTROLS
	Panel panelDescription;
	Label3D l3DNetwork;
	/**
	 * Its text is stored as the rule's comment, untrimmed.
	 */
	TextField tFieldComment;
	HorizontalLine horizontalLine3;
	Panel panelProtocol;
	Label3D l3DProtocol;
	RadioButtonGroupPanel radioButtonGroupPanel1;
	CheckboxGroup GroupProtocol;
	NewCheckbox rButtonAll;
	NewCheckbox rButtonChoice;
	NewCheckbox rButtonNew;
	/**
	 * Enabled only while rButtonNew is selected.
	 */
	TextField tFieldProtocol;
	/**
	 * Enabled only while rButtonChoice is selected.
	 */
	Choice choiceProtocol;
	HorizontalLine horizontalLine2;
	Panel panelInterface;
	Label3D l3DInterface;
	RadioButtonGroupPanel rPanelInterface;
	CheckboxGroup Group1;
	NewCheckbox rButtonInside;
	NewCheckbox rButtonOutside;
	NewCheckbox rButtonService;
	/**
	 * Preselected for new rules, and it maps to the "*" interface.
	 */
	NewCheckbox rButtonAny;
	HorizontalLine horizontalLine1;
	HorizontalLine hLinePFActions;
	Panel panel1;
	Label labelNetwork;
	Label labelPort;
	Panel panelSource;
	Label3D l3DSource;
	TextField tFieldIPSource;
	TextField tFieldMaskSource;
	TextField tFieldSrcPort;
	VerticalLine verticalLine1;
	Panel panelDestination;
	Label3D l3DDest;
	TextField tFieldIPDest;
	TextField tFieldMaskDest;
	TextField tFieldDestPort;
	HorizontalLine hLineNetworks;
	Button buttonOk;
	Button buttonCancel;
	ImageButton iButtonHelp;
	WrappingLabel wLabelRouting;
	Panel panelPermit;
	Label3D l3DAccessRoute;
	RadioButtonGroupPanel radioButtonGroupPanelPermDenyRule;
	CheckboxGroup RouteType;
	NewCheckbox rButtonDenyTraffic;
	NewCheckbox rButtonForwardTraffic;
	/**
	 * Preselected for new rules, and it maps to "absorb".
	 */
	NewCheckbox rButtonAbsorbTraffic;
	Label label2;
	Label label1;
    //}}
}
