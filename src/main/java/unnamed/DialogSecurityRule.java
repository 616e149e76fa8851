/*
 * Builds a dialog that creates or edits one firewall service rule, made of a source, a service
 * scope and a permit or deny flag. The source is a typed address, a known network or a network
 * group; the scope is one service, all services or a service group. The constructors build the
 * widgets, fill the choice boxes from the Firewall's master lists, then either apply defaults or
 * copy an existing ServiceRule into the widgets through initDataFields. handleEvent routes AWT 1.0
 * events to handlers that enable the matching inputs and refresh the two detail lists. On OK,
 * saveDataFields adds a new rule to the firewall's rule map or rewrites the edited one, then the
 * DialogClient is told and the dialog is disposed.
 */
package unnamed;

import java.awt.Button;
import java.awt.CheckboxGroup;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.List;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.net.MalformedURLException;
import java.util.Enumeration;
import java.util.StringTokenizer;

import symantec.itools.awt.BorderPanel;
import symantec.itools.awt.ImageButton;
import symantec.itools.awt.Label3D;
import symantec.itools.awt.RadioButtonGroupPanel;
import symantec.itools.awt.WrappingLabel;
import symantec.itools.awt.shape.HorizontalLine;
import symantec.itools.net.RelativeURL;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.gui.GauntletGUIErrors;
import tis.gauntlet.gui.NetworkElement;
import tis.gauntlet.gui.Service;
import tis.gauntlet.gui.ServiceGroup;
import tis.gauntlet.gui.ServiceRule;
import tis.gauntlet.gui.SystemGroup;
import tis.gauntlet.util.DialogClient;
import tis.gauntlet.util.ErrorDialog;
import tis.gauntlet.util.IP;
import tis.gauntlet.util.SortableVector;
import tis.gauntlet.util.TabOrderHandler;

/**  This is the New Security Rule Dialog Box 
* 
*/

public class DialogSecurityRule extends Dialog {

//{{DECLARE_CONTROLS
	BorderPanel bPanelSource;
	/**
	 * Makes the three source radio buttons exclusive; saveDataFields reads which one is on to
	 * decide whether the source is typed text, a network string or a SystemGroup object.
	 */
	CheckboxGroup GroupSource;
	NewCheckbox rButtonNetwork;
	Choice choiceNetwork;
	NewCheckbox rButtonNetGroup;
	Choice choiceNetGroup;
	NewCheckbox rButtonNew;
	/**
	 * Free-text source address; it is checked with IP.validIPandMask on OK, but only while
	 * rButtonNew is selected.
	 */
	TextField tFieldNetwork;
	Label3D l3DDetailSource;
	/**
	 * Read-only view of the members of the chosen network group, refilled by initListSource; it
	 * stays empty in the other two source modes.
	 */
	List listSourceGroup;
	Panel steppanel;
	Label3D l3DStep1;
	WrappingLabel WlabelExplan;
	Label3D l3DStep2;
	WrappingLabel wLabelOrder;
	BorderPanel bPanelSvcGroup;
	/**
	 * Makes single-service and service-group mode exclusive; the mode is later tested through
	 * which choice box is enabled.
	 */
	CheckboxGroup GroupServiceRule;
	NewCheckbox rButtonSvcSingle;
	Choice choiceService;
	/**
	 * Shows the services of the chosen group in group mode, or every service when "All" is picked
	 * in single mode.
	 */
	List listSvcGroup;
	NewCheckbox rButtonSvcGroup;
	Choice choiceSvcGroup;
	Label3D l3DGroupDetail;
	RadioButtonGroupPanel rPanelAccess;
	Label3D l3DAccess;
	/**
	 * Holds Permit and Deny; only Permit's state is read when saving, so any state other than
	 * Permit saves as deny.
	 */
	CheckboxGroup GroupAccess;
	NewCheckbox rButtonPermit;
	NewCheckbox rButtonDeny;
	HorizontalLine hLine1SRule;
	Button buttonOk;
	Button buttonCancel;
	ImageButton iButtonHelp;
//}}  

	public DialogSecurityRule(Frame parent, boolean modal) {
		// Builds only the widget tree; firewall, client and modSvcRule are still null afterwards
		// and are set by the longer constructors.
		super(parent, modal);

//{{INIT_CONTROLS
		setLayout(null);
		// Creates the native peer before insets() is read, because the border insets are only
		// known once the peer exists and every position below adds them.
		addNotify();
		// The client area is 600 by 405, and the border insets are added so the usable space keeps
		// that size whatever the window decorations are.
		resize(insets().left + insets().right + 600,insets().top + insets().bottom + 405);
		setFont(new Font("Dialog", Font.PLAIN, 10));
		setForeground(new Color(16512));
		setBackground(new Color(13158617));
		bPanelSource = new BorderPanel();
		GridBagLayout gridBagLayout;
		gridBagLayout = new GridBagLayout();
		// Because this panel uses a GridBagLayout, the reshape bounds given to its children are
		// only starting values that the layout replaces when it lays the panel out.
		bPanelSource.setLayout(gridBagLayout);
		bPanelSource.reshape(insets().left + 11,insets().top + 12,450,153);
		add(bPanelSource);
		bPanelSource.setLabel("Network Source");
		bPanelSource.setLabelColor(new Color(16512));
		bPanelSource.setPaddingTop(1);
		bPanelSource.setPaddingBottom(1);
		bPanelSource.setPaddingLeft(1);
		bPanelSource.setPaddingRight(1);
		bPanelSource.setIPadTop(5);
		bPanelSource.setIPadBottom(5);
		bPanelSource.setIPadSides(10);
		bPanelSource.setBorderColor(new Color(4194432));
		GroupSource = new CheckboxGroup();
		rButtonNetwork = new NewCheckbox("Network ",GroupSource,false);
		rButtonNetwork.reshape(1,6,73,21);
		GridBagConstraints gbcrButtonNetwork;
		gbcrButtonNetwork = new GridBagConstraints();
		// Column 1 holds the radio buttons, column 2 the input matching each one on the same row,
		// and column 3 the detail list spanning the rows.
		gbcrButtonNetwork.gridx = 1;
		gbcrButtonNetwork.gridy = 1;
		gbcrButtonNetwork.weightx = 1.0;
		gbcrButtonNetwork.weighty = 1.0;
		gbcrButtonNetwork.anchor = GridBagConstraints.WEST;
		gbcrButtonNetwork.fill = GridBagConstraints.NONE;
		gbcrButtonNetwork.insets = new Insets(0,0,0,0);
		gridBagLayout.setConstraints(rButtonNetwork,gbcrButtonNetwork);
		bPanelSource.add(rButtonNetwork);
		choiceNetwork = new Choice();
		choiceNetwork.reshape(192,5,95,21);
		choiceNetwork.setBackground(new Color(16777215));
		GridBagConstraints gbcchoiceNetwork;
		gbcchoiceNetwork = new GridBagConstraints();
		gbcchoiceNetwork.gridx = 2;
		gbcchoiceNetwork.gridy = 1;
		gbcchoiceNetwork.weightx = 1.0;
		gbcchoiceNetwork.weighty = 1.0;
		gbcchoiceNetwork.fill = GridBagConstraints.HORIZONTAL;
		gbcchoiceNetwork.insets = new Insets(0,0,0,0);
		gridBagLayout.setConstraints(choiceNetwork,gbcchoiceNetwork);
		bPanelSource.add(choiceNetwork);
		rButtonNetGroup = new NewCheckbox("Network Group",GroupSource,false);
		rButtonNetGroup.reshape(1,38,102,21);
		GridBagConstraints gbcrButtonNetGroup;
		gbcrButtonNetGroup = new GridBagConstraints();
		gbcrButtonNetGroup.gridx = 1;
		gbcrButtonNetGroup.gridy = 2;
		gbcrButtonNetGroup.weightx = 1.0;
		gbcrButtonNetGroup.weighty = 1.0;
		gbcrButtonNetGroup.anchor = GridBagConstraints.WEST;
		gbcrButtonNetGroup.fill = GridBagConstraints.NONE;
		gbcrButtonNetGroup.insets = new Insets(0,0,0,0);
		gridBagLayout.setConstraints(rButtonNetGroup,gbcrButtonNetGroup);
		bPanelSource.add(rButtonNetGroup);
		choiceNetGroup = new Choice();
		choiceNetGroup.reshape(192,37,95,21);
		choiceNetGroup.setBackground(new Color(16777215));
		GridBagConstraints gbcchoiceNetGroup;
		gbcchoiceNetGroup = new GridBagConstraints();
		gbcchoiceNetGroup.gridx = 2;
		gbcchoiceNetGroup.gridy = 2;
		gbcchoiceNetGroup.weightx = 1.0;
		gbcchoiceNetGroup.weighty = 1.0;
		gbcchoiceNetGroup.fill = GridBagConstraints.HORIZONTAL;
		gbcchoiceNetGroup.insets = new Insets(0,0,0,0);
		gridBagLayout.setConstraints(choiceNetGroup,gbcchoiceNetGroup);
		bPanelSource.add(choiceNetGroup);
		rButtonNew = new NewCheckbox("New Network or All ",GroupSource,false);
		rButtonNew.reshape(1,69,124,21);
		GridBagConstraints gbcrButtonNew;
		gbcrButtonNew = new GridBagConstraints();
		gbcrButtonNew.gridx = 1;
		gbcrButtonNew.gridy = 3;
		gbcrButtonNew.weightx = 1.0;
		gbcrButtonNew.weighty = 1.0;
		gbcrButtonNew.anchor = GridBagConstraints.WEST;
		gbcrButtonNew.fill = GridBagConstraints.NONE;
		gbcrButtonNew.insets = new Insets(0,0,0,0);
		gridBagLayout.setConstraints(rButtonNew,gbcrButtonNew);
		bPanelSource.add(rButtonNew);
		tFieldNetwork = new TextField();
		tFieldNetwork.reshape(192,69,95,21);
		tFieldNetwork.setBackground(new Color(16777215));
		GridBagConstraints gbctFieldNetwork;
		gbctFieldNetwork = new GridBagConstraints();
		gbctFieldNetwork.gridx = 2;
		gbctFieldNetwork.gridy = 3;
		gbctFieldNetwork.weightx = 1.0;
		gbctFieldNetwork.weighty = 1.0;
		gbctFieldNetwork.fill = GridBagConstraints.HORIZONTAL;
		gbctFieldNetwork.insets = new Insets(0,0,0,0);
		gridBagLayout.setConstraints(tFieldNetwork,gbctFieldNetwork);
		bPanelSource.add(tFieldNetwork);
		l3DDetailSource = new Label3D();
		l3DDetailSource.reshape(39,98,248,23);
		GridBagConstraints gbcl3DDetailSource;
		gbcl3DDetailSource = new GridBagConstraints();
		gbcl3DDetailSource.gridx = 1;
		gbcl3DDetailSource.gridy = 4;
		// Spans the radio and input columns; the EAST anchor puts the caption beside the list it
		// refers to.
		gbcl3DDetailSource.gridwidth = 2;
		gbcl3DDetailSource.weightx = 1.0;
		gbcl3DDetailSource.weighty = 1.0;
		gbcl3DDetailSource.anchor = GridBagConstraints.EAST;
		gbcl3DDetailSource.fill = GridBagConstraints.NONE;
		gbcl3DDetailSource.insets = new Insets(0,0,0,0);
		gridBagLayout.setConstraints(l3DDetailSource,gbcl3DDetailSource);
		bPanelSource.add(l3DDetailSource);
		l3DDetailSource.setAlignStyle(2);
		l3DDetailSource.setBevelStyle(3);
		l3DDetailSource.setTextColor(new Color(4734347));
		l3DDetailSource.setText("Details for Network Groups are displayed at right:");
		listSourceGroup = new List(0, false);
		listSourceGroup.reshape(297,1,129,110);
		listSourceGroup.setForeground(new Color(4734347));
		listSourceGroup.setBackground(new Color(16777215));
		GridBagConstraints gbclistSourceGroup;
		gbclistSourceGroup = new GridBagConstraints();
		gbclistSourceGroup.gridx = 3;
		gbclistSourceGroup.gridy = 1;
		// gridheight 4 lets the list cover all four rows, and the left inset of 10 keeps it apart
		// from the inputs.
		gbclistSourceGroup.gridheight = 4;
		gbclistSourceGroup.weightx = 1.0;
		gbclistSourceGroup.weighty = 1.0;
		gbclistSourceGroup.fill = GridBagConstraints.BOTH;
		gbclistSourceGroup.insets = new Insets(0,10,3,0);
		gridBagLayout.setConstraints(listSourceGroup,gbclistSourceGroup);
		bPanelSource.add(listSourceGroup);
		steppanel = new Panel();
		GridBagLayout gridBagLayout1;
		gridBagLayout1 = new GridBagLayout();
		steppanel.setLayout(gridBagLayout1);
		// The step panel sits at a fixed place on the right of the dialog, which itself has a null
		// layout, so only child panels are laid out by GridBag.
		steppanel.reshape(insets().left + 468,insets().top + 10,120,323);
		add(steppanel);
		l3DStep1 = new Label3D();
		l3DStep1.reshape(0,0,120,23);
		GridBagConstraints gbcl3DStep1;
		gbcl3DStep1 = new GridBagConstraints();
		gbcl3DStep1.gridx = 1;
		gbcl3DStep1.gridy = 1;
		gbcl3DStep1.weightx = 1.0;
		gbcl3DStep1.weighty = 1.0;
		gbcl3DStep1.anchor = GridBagConstraints.NORTHWEST;
		gbcl3DStep1.fill = GridBagConstraints.HORIZONTAL;
		gbcl3DStep1.insets = new Insets(0,0,0,0);
		gridBagLayout1.setConstraints(l3DStep1,gbcl3DStep1);
		steppanel.add(l3DStep1);
		l3DStep1.setAlignStyle(0);
		l3DStep1.setBevelStyle(3);
		l3DStep1.setTextColor(new Color(4194432));
		l3DStep1.setText("Step #1: ");
		WlabelExplan = new WrappingLabel();
		WlabelExplan.reshape(0,33,120,119);
		WlabelExplan.setForeground(new Color(16512));
		GridBagConstraints gbcWlabelExplan;
		gbcWlabelExplan = new GridBagConstraints();
		gbcWlabelExplan.gridx = 1;
		gbcWlabelExplan.gridy = 2;
		gbcWlabelExplan.weightx = 1.0;
		gbcWlabelExplan.weighty = 1.0;
		gbcWlabelExplan.fill = GridBagConstraints.BOTH;
		gbcWlabelExplan.insets = new Insets(0,0,0,0);
		gridBagLayout1.setConstraints(WlabelExplan,gbcWlabelExplan);
		steppanel.add(WlabelExplan);
		WlabelExplan.setText("Match a Source to Services and assign access. Restrictions and/or Destinations are identified in the Service Configuration.");
		l3DStep2 = new Label3D();
		l3DStep2.reshape(0,157,120,23);
		GridBagConstraints gbcl3DStep2;
		gbcl3DStep2 = new GridBagConstraints();
		gbcl3DStep2.gridx = 1;
		gbcl3DStep2.gridy = 3;
		gbcl3DStep2.weightx = 1.0;
		gbcl3DStep2.weighty = 1.0;
		gbcl3DStep2.anchor = GridBagConstraints.WEST;
		gbcl3DStep2.fill = GridBagConstraints.HORIZONTAL;
		gbcl3DStep2.insets = new Insets(0,0,0,0);
		gridBagLayout1.setConstraints(l3DStep2,gbcl3DStep2);
		steppanel.add(l3DStep2);
		l3DStep2.setAlignStyle(0);
		l3DStep2.setBevelStyle(3);
		l3DStep2.setTextColor(new Color(4194432));
		l3DStep2.setText("Step #2: ");
		wLabelOrder = new WrappingLabel();
		wLabelOrder.reshape(0,185,120,132);
		wLabelOrder.setForeground(new Color(16512));
		GridBagConstraints gbcwLabelOrder;
		gbcwLabelOrder = new GridBagConstraints();
		gbcwLabelOrder.gridx = 1;
		gbcwLabelOrder.gridy = 4;
		gbcwLabelOrder.weightx = 1.0;
		gbcwLabelOrder.weighty = 1.0;
		gbcwLabelOrder.fill = GridBagConstraints.BOTH;
		gbcwLabelOrder.insets = new Insets(0,0,0,0);
		gridBagLayout1.setConstraints(wLabelOrder,gbcwLabelOrder);
		steppanel.add(wLabelOrder);
		wLabelOrder.setText("Click Ok to return to the Rules Tab and move this rule into position.  The Gauntlet firewall evaluates traffic according to how the list of rules is ordered on the Rules Tab. ");
		bPanelSvcGroup = new BorderPanel();
		GridBagLayout gridBagLayout2;
		gridBagLayout2 = new GridBagLayout();
		bPanelSvcGroup.setLayout(gridBagLayout2);
		// Placed at y 210, below the access panel at y 168, which in turn sits below the source
		// panel.
		bPanelSvcGroup.reshape(insets().left + 11,insets().top + 210,450,121);
		add(bPanelSvcGroup);
		bPanelSvcGroup.setLabel("Service Configuration(s)");
		bPanelSvcGroup.setLabelColor(new Color(16512));
		bPanelSvcGroup.setPaddingTop(1);
		bPanelSvcGroup.setPaddingBottom(1);
		bPanelSvcGroup.setPaddingLeft(1);
		bPanelSvcGroup.setPaddingRight(1);
		bPanelSvcGroup.setIPadTop(5);
		bPanelSvcGroup.setIPadBottom(5);
		bPanelSvcGroup.setIPadSides(10);
		bPanelSvcGroup.setBorderColor(new Color(4194432));
		GroupServiceRule = new CheckboxGroup();
		rButtonSvcSingle = new NewCheckbox("Single Service or All",GroupServiceRule,false);
		rButtonSvcSingle.reshape(0,5,124,21);
		GridBagConstraints gbcrButtonSvcSingle;
		gbcrButtonSvcSingle = new GridBagConstraints();
		gbcrButtonSvcSingle.gridx = 1;
		gbcrButtonSvcSingle.gridy = 1;
		gbcrButtonSvcSingle.weightx = 1.0;
		gbcrButtonSvcSingle.weighty = 1.0;
		gbcrButtonSvcSingle.anchor = GridBagConstraints.WEST;
		gbcrButtonSvcSingle.fill = GridBagConstraints.NONE;
		gbcrButtonSvcSingle.insets = new Insets(0,0,0,0);
		gridBagLayout2.setConstraints(rButtonSvcSingle,gbcrButtonSvcSingle);
		bPanelSvcGroup.add(rButtonSvcSingle);
		choiceService = new Choice();
		choiceService.reshape(191,4,96,21);
		choiceService.setForeground(new Color(0));
		choiceService.setBackground(new Color(16777215));
		GridBagConstraints gbcchoiceService;
		gbcchoiceService = new GridBagConstraints();
		gbcchoiceService.gridx = 2;
		gbcchoiceService.gridy = 1;
		gbcchoiceService.weightx = 1.0;
		gbcchoiceService.weighty = 1.0;
		gbcchoiceService.fill = GridBagConstraints.HORIZONTAL;
		gbcchoiceService.insets = new Insets(0,0,0,0);
		gridBagLayout2.setConstraints(choiceService,gbcchoiceService);
		bPanelSvcGroup.add(choiceService);
		listSvcGroup = new List(0, false);
		listSvcGroup.reshape(297,0,130,84);
		listSvcGroup.setForeground(new Color(4734347));
		listSvcGroup.setBackground(new Color(16777215));
		GridBagConstraints gbclistSvcGroup;
		gbclistSvcGroup = new GridBagConstraints();
		gbclistSvcGroup.gridx = 3;
		gbclistSvcGroup.gridy = 1;
		// Spans the three rows of this panel: the two radio rows and the caption row.
		gbclistSvcGroup.gridheight = 3;
		gbclistSvcGroup.weightx = 1.0;
		gbclistSvcGroup.weighty = 1.0;
		gbclistSvcGroup.fill = GridBagConstraints.BOTH;
		gbclistSvcGroup.insets = new Insets(0,10,0,0);
		gridBagLayout2.setConstraints(listSvcGroup,gbclistSvcGroup);
		bPanelSvcGroup.add(listSvcGroup);
		rButtonSvcGroup = new NewCheckbox("Service Group",GroupServiceRule,false);
		rButtonSvcGroup.reshape(0,37,98,21);
		GridBagConstraints gbcrButtonSvcGroup;
		gbcrButtonSvcGroup = new GridBagConstraints();
		gbcrButtonSvcGroup.gridx = 1;
		gbcrButtonSvcGroup.gridy = 2;
		gbcrButtonSvcGroup.weightx = 1.0;
		gbcrButtonSvcGroup.weighty = 1.0;
		gbcrButtonSvcGroup.anchor = GridBagConstraints.WEST;
		gbcrButtonSvcGroup.fill = GridBagConstraints.NONE;
		gbcrButtonSvcGroup.insets = new Insets(0,0,0,0);
		gridBagLayout2.setConstraints(rButtonSvcGroup,gbcrButtonSvcGroup);
		bPanelSvcGroup.add(rButtonSvcGroup);
		choiceSvcGroup = new Choice();
		choiceSvcGroup.reshape(191,36,96,21);
		choiceSvcGroup.setForeground(new Color(0));
		choiceSvcGroup.setBackground(new Color(16777215));
		GridBagConstraints gbcchoiceSvcGroup;
		gbcchoiceSvcGroup = new GridBagConstraints();
		gbcchoiceSvcGroup.gridx = 2;
		gbcchoiceSvcGroup.gridy = 2;
		gbcchoiceSvcGroup.weightx = 1.0;
		gbcchoiceSvcGroup.weighty = 1.0;
		gbcchoiceSvcGroup.fill = GridBagConstraints.HORIZONTAL;
		gbcchoiceSvcGroup.insets = new Insets(0,0,0,0);
		gridBagLayout2.setConstraints(choiceSvcGroup,gbcchoiceSvcGroup);
		bPanelSvcGroup.add(choiceSvcGroup);
		l3DGroupDetail = new Label3D();
		l3DGroupDetail.reshape(40,68,247,23);
		GridBagConstraints gbcl3DGroupDetail;
		gbcl3DGroupDetail = new GridBagConstraints();
		gbcl3DGroupDetail.gridx = 1;
		gbcl3DGroupDetail.gridy = 3;
		gbcl3DGroupDetail.gridwidth = 2;
		gbcl3DGroupDetail.weightx = 1.0;
		gbcl3DGroupDetail.weighty = 1.0;
		gbcl3DGroupDetail.anchor = GridBagConstraints.EAST;
		gbcl3DGroupDetail.fill = GridBagConstraints.NONE;
		gbcl3DGroupDetail.insets = new Insets(0,0,0,0);
		gridBagLayout2.setConstraints(l3DGroupDetail,gbcl3DGroupDetail);
		bPanelSvcGroup.add(l3DGroupDetail);
		l3DGroupDetail.setAlignStyle(2);
		l3DGroupDetail.setBevelStyle(3);
		l3DGroupDetail.setTextColor(new Color(4734347));
		l3DGroupDetail.setText("Details for Service Groups are displayed at right: ");
		rPanelAccess = new RadioButtonGroupPanel();
		GridBagLayout gridBagLayout3;
		gridBagLayout3 = new GridBagLayout();
		rPanelAccess.setLayout(gridBagLayout3);
		rPanelAccess.reshape(insets().left + 12,insets().top + 168,288,36);
		add(rPanelAccess);
		l3DAccess = new Label3D();
		l3DAccess.reshape(14,6,87,23);
		GridBagConstraints gbcl3DAccess;
		gbcl3DAccess = new GridBagConstraints();
		// With no gridx or gridy set, these constraints stay RELATIVE, so the label, Permit and
		// Deny fall in one row in the order they are added.
		gbcl3DAccess.weightx = 1.0;
		gbcl3DAccess.weighty = 1.0;
		gbcl3DAccess.fill = GridBagConstraints.NONE;
		gbcl3DAccess.insets = new Insets(0,0,0,0);
		gridBagLayout3.setConstraints(l3DAccess,gbcl3DAccess);
		rPanelAccess.add(l3DAccess);
		l3DAccess.setAlignStyle(0);
		l3DAccess.setBevelStyle(3);
		l3DAccess.setTextColor(new Color(16512));
		l3DAccess.setText("Assign Access");
		GroupAccess = new CheckboxGroup();
		rButtonPermit = new NewCheckbox("Permit",GroupAccess,false);
		rButtonPermit.reshape(130,7,59,21);
		GridBagConstraints gbcrButtonPermit;
		gbcrButtonPermit = new GridBagConstraints();
		gbcrButtonPermit.weightx = 1.0;
		gbcrButtonPermit.weighty = 1.0;
		gbcrButtonPermit.fill = GridBagConstraints.NONE;
		gbcrButtonPermit.insets = new Insets(0,0,0,0);
		gridBagLayout3.setConstraints(rButtonPermit,gbcrButtonPermit);
		rPanelAccess.add(rButtonPermit);
		rButtonDeny = new NewCheckbox("Deny",GroupAccess,false);
		rButtonDeny.reshape(218,7,55,21);
		GridBagConstraints gbcrButtonDeny;
		gbcrButtonDeny = new GridBagConstraints();
		gbcrButtonDeny.weightx = 1.0;
		gbcrButtonDeny.weighty = 1.0;
		gbcrButtonDeny.fill = GridBagConstraints.NONE;
		gbcrButtonDeny.insets = new Insets(0,0,0,0);
		gridBagLayout3.setConstraints(rButtonDeny,gbcrButtonDeny);
		rPanelAccess.add(rButtonDeny);
		hLine1SRule = new HorizontalLine();
		hLine1SRule.reshape(insets().left + 12,insets().top + 336,580,2);
		hLine1SRule.setForeground(new Color(4194368));
		add(hLine1SRule);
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
		iButtonHelp.setFont(new Font("Dialog", Font.BOLD, 12));
		add(iButtonHelp);
		// setImageURL can throw MalformedURLException; it is caught and ignored so construction
		// goes on and the help button is still added.
		try {
			iButtonHelp.setImageURL(RelativeURL.getURL("images/helpq.gif"));
		} catch (MalformedURLException e) { }
//}}

    	setTitle("DialogSecurityRule");
    }

    /**
     * Registers the text inputs, choices and buttons with tabOrderHandler in this sequence; the
     * radio buttons are not registered.
     */
    public DialogSecurityRule(Frame parent, String title, boolean modal) {
       this(parent, modal);
    	setTitle(title);
    	tabOrderHandler.addComponent( choiceNetwork );
    	tabOrderHandler.addComponent( choiceNetGroup );
    	tabOrderHandler.addComponent( tFieldNetwork );	
    	tabOrderHandler.addComponent( choiceService );
    	tabOrderHandler.addComponent( choiceSvcGroup );
    	tabOrderHandler.addComponent( buttonOk );
    	tabOrderHandler.addComponent( buttonCancel );
    	tabOrderHandler.addComponent( iButtonHelp );

    }

    /**
     * New-rule constructor. firewall must be assigned before the two init methods, since both read
     * its master lists. Defaults: service-group mode on the first group, the single-service choice
     * preset to "All" but disabled, Permit, and typed-source mode.
     */
    public DialogSecurityRule(Frame parent, String title, boolean modal, DialogClient client, Firewall fe) {
        this(parent, title, modal);
        firewall = fe;
        
        setClient(client);

        initNetworkChoiceBoxes();
        initServiceChoiceBoxes();

        // select(0) needs at least one service group in the choice; AWT throws
        // IllegalArgumentException for a position outside the items.
        choiceSvcGroup.select(0);
        // initServiceChoiceBoxes always appends "All" as the last item, so this name is present.
        choiceService.select("All");
        choiceService.disable();
        // Checkbox.setState does not deliver an ACTION_EVENT, so handleEvent's branches do not
        // run; where their side effects are needed the handler is called directly, as on the next
        // lines.
        rButtonSvcGroup.setState(true);
        rButtonPermit.setState(true);
        rButtonNew.setState(true);
        // The handlers ignore their Event argument, so null is passed; this enables only the text
        // field and empties the source list.
        rButtonNewClicked(null);
       
    }

    /**
     * Edit constructor; the given rule is kept in modSvcRule, so saving later rewrites that same
     * object's fields instead of adding a rule.
     */
    public DialogSecurityRule(
    	Frame parent, 
    	String title, 
    	boolean modal, 
    	DialogClient client, 
    	Firewall fe,
    	ServiceRule modServiceRule
    	){
        this(parent, title, modal);
        firewall = fe;
        
        setClient(client);
 
		/**		
		*	The 'real' state of the data input will not be set until 
		*	listSource is initialized and initDataFields() is called last.
		*/
        modSvcRule = modServiceRule;
        
        initNetworkChoiceBoxes();
        initServiceChoiceBoxes();
        
        // Must run after both init methods, because initDataFields selects choice items by their
        // text and those items must already exist.
        initDataFields();
    }
    
    /**
     * Paste constructor: the widgets are filled from the given rule exactly as for editing, then
     * modSvcRule is cleared.
     */
    public DialogSecurityRule(
    	Frame parent, 
    	String title, 
    	boolean modal, 
    	DialogClient client, 
    	Firewall fe,
    	ServiceRule modServiceRule,
    	boolean paste
    	){
    		
        this(parent, title, modal);
        firewall = fe;
        
        setClient(client);
        
        isPaste = paste;
 		
 		/**		
		*	The 'real' state of the data input will not be set until 
		*	listSource is initialized and initDataFields() is called last.
		*/
        modSvcRule = modServiceRule;
        
        initNetworkChoiceBoxes();
        initServiceChoiceBoxes();
        
        initDataFields();
        
        /**	Cleared so that saving adds a new rule instead of modifying the original */
        modSvcRule = null;
    }

    

	private void setClient(DialogClient client) {
		this.client = client;
	}

	
	/**
	 * Centres the dialog over the parent's bounds. Example: parent x 100, width 800 and dialog
	 * width 600 give x = 100 + (800 - 600) / 2 = 200. tabOrderHandler.tabForwardFrom runs before
	 * the dialog is shown.
	 */
	public synchronized void show() {
	 	// Center on parent.
		Rectangle r = getParent().bounds();	// get parent bounds
		Rectangle r1 = bounds();				// get this dialog box bounds
		// center this dialog within the parent frame.
		move(r.x+(r.width-r1.width)/2, r.y+(r.height-r1.height)/2);
		tabOrderHandler.tabForwardFrom(this);
		super.show();
    }

   /**
    * Each source handler enables only the input for its own mode and disables the other two, so
    * saveDataFields and the detail list follow the radio state. initListSource fills the list only
    * in group mode.
    */
   void rButtonNetGroupClicked(Event event) {
		choiceNetGroup.enable();
		choiceNetwork.disable();
		tFieldNetwork.disable();
		initListSource();
    }

    /**
     * Network mode: only choiceNetwork stays usable, and initListSource empties the detail list.
     */
    void rButtonNetworkClicked(Event event) {
		choiceNetGroup.disable();
		choiceNetwork.enable();
		tFieldNetwork.disable();
		initListSource();
    }

    /**
     * Typed-source mode: only tFieldNetwork stays usable, and initListSource empties the detail
     * list.
     */
    void rButtonNewClicked(Event event) {
		choiceNetGroup.disable();
		choiceNetwork.disable();
		tFieldNetwork.enable();
		initListSource();
    }

	/**
	 * Maps the service's nameTIS to a proxy_* key in masterGeneralParms and reports the service as
	 * disabled only when that value equals "off". A name not listed here returns false, so it is
	 * never shown as disabled.
	 */
	private boolean isDisabled(Service service){
		if (service.nameTIS.equals("http-gw")) {
			if (firewall.masterGeneralParms.getValue("proxy_http").equals("off"))
				return true;
			else
				return false;
		} else if( service.nameTIS.equals("ftp-gw" )) {
			if (firewall.masterGeneralParms.getValue("proxy_ftp").equals("off"))
				return true; 
			else
				return false;
		} else if (service.nameTIS.equals("tn-gw")) {
			if (firewall.masterGeneralParms.getValue("proxy_telnet").equals("off"))
            	return true;
            else
            	return false;
		} else if (service.nameTIS.equals("nntp-gw")) {
			if (firewall.masterGeneralParms.getValue("proxy_news").equals("off"))
				return true;
			else
                return false;
		} else if (service.nameTIS.equals("fingerd")){
			if (firewall.masterGeneralParms.getValue("proxy_finger").equals("off"))
				return true;
			else
				return false;
		} else if (service.nameTIS.equals("pop3-gw")) {
			if (firewall.masterGeneralParms.getValue("proxy_pop3").equals("off"))
                return true;
            else
                return false;
		} else if (service.nameTIS.equals("info-gw")) {
			if (firewall.masterGeneralParms.getValue("proxy_info").equals("off"))
                return true;
			else
				return false;
		} else if (service.nameTIS.equals("rlogin-gw")) {
			if (firewall.masterGeneralParms.getValue("proxy_rlogin").equals("off"))
				return true;
			else
				return false;
		} else if (service.nameTIS.equals("rap")) {
			if (firewall.masterGeneralParms.getValue("proxy_rap").equals("off"))
                return true;
            else
                return false;
		} else if (service.nameTIS.equals("syb-gw")) {
			if (firewall.masterGeneralParms.getValue("proxy_sybase").equals("off"))
				return true;
			else
				return false;
		} else if (service.nameTIS.equals("lp-gw")) {
			if (firewall.masterGeneralParms.getValue("proxy_lpr").equals("off"))
				return true;
			else
                return false;
		} else if (service.nameTIS.equals("rsh-gw")) {
			if (firewall.masterGeneralParms.getValue("proxy_rsh").equals("off"))
                return true;
            else
                return false;
		} else if (service.nameTIS.equals("snmp-gw")) {
			if (firewall.masterGeneralParms.getValue("proxy_snmp").equals("off"))
                return true;
            else
                return false;
		} else if (service.nameTIS.equals("ssl-gw")) {
			if (firewall.masterGeneralParms.getValue("proxy_ssl").equals("off"))
                return true;
            else
                return false;
		} else if (service.nameTIS.equals("gopher-gw")) {
			if (firewall.masterGeneralParms.getValue("proxy_gopher").equals("off"))
                return true;
            else
                return false;
		} else if (service.nameTIS.equals("netshow-gw")) {
			if (firewall.masterGeneralParms.getValue("proxy_netshow").equals("off"))
				return true;
			else
				return false;
		} else if (service.nameTIS.equals("netvideo-gw")) {
			if (firewall.masterGeneralParms.getValue("proxy_netvideo").equals("off"))
				return true;
			else
				return false;
		} else if (service.nameTIS.equals("ck-gw")) {
			if (firewall.masterGeneralParms.getValue("proxy_circuit").equals("off"))
				return true;
			else
				return false;
		} else if (service.nameTIS.equals("strmwrks-gw")) {
			if (firewall.masterGeneralParms.getValue("proxy_strmwrks").equals("off"))
				return true;
			else
				return false;
		} else if (service.nameTIS.equals("plug-gw")) {
			// Plug services have no fixed key; the key is built from the custom name, so a plug
			// service named "db" is looked up under "proxy_db".
			if (firewall.masterGeneralParms.getValue("proxy_"+service.nameCustom).equals("off"))
                return true;
            else
                return false;
		} else if (service.nameTIS.equals("lnotes-gw")) {
			if (firewall.masterGeneralParms.getValue("proxy_lnotes").equals("off"))
                return true;
            else
                return false;
		} else if (service.nameTIS.equals("aol-gw")) {
			if (firewall.masterGeneralParms.getValue("proxy_aol").equals("off"))
                return true;
            else
                return false;
		} else if (service.nameTIS.equals("cserve-gw")) {
			if (firewall.masterGeneralParms.getValue("proxy_cserve").equals("off"))
                return true;
            else
                return false;
		} else
			return false; 
	}
	
    /**
     * Sets the source mode first, then access, then service mode and selection, then the group
     * list, and ends with the source list, so each list is built after the radio state it depends
     * on.
     */
    private void initDataFields(){
/**
 *	This method initializes all of the data fields in the 
 *	dialog box with values from the selected 'modSvcRule' object.
 */

   		Object tmpSource = modSvcRule.source;
        
        // A SystemGroup source means group mode. A String found in masterNetworkList means network
        // mode. Any other String is treated as a typed address and placed in the text field.
        if (tmpSource instanceof SystemGroup) {
			choiceNetGroup.select(((SystemGroup)tmpSource).groupName);
			rButtonNetGroup.setState(true);
			rButtonNetGroupClicked(null);
		} else {
			// Runs before the list check; when the string is absent, Choice.select(String) finds
			// no match and the current selection stays as it was.
			choiceNetwork.select((String)tmpSource);
			if (firewall.masterNetworkList.getIndexOf((String)tmpSource) == -1) {
				tFieldNetwork.setText((String)tmpSource);
				rButtonNew.setState(true);
				rButtonNewClicked(null);
			} else {
				rButtonNetwork.setState(true);
				rButtonNetworkClicked(null);
			}
		}
		
		if ( modSvcRule.permitFlag == true ) {
			rButtonPermit.setState(true);
		} else {
			rButtonDeny.setState(true);
		}

		
		// Group mode is restored only when the rule covers "*" and its service is a ServiceGroup,
		// the pair saveDataFields writes in group mode; every other rule opens in single-service
		// mode.
		if (modSvcRule.applicableServices.equals("*") && modSvcRule.service instanceof ServiceGroup)	{
			rButtonSvcGroup.setState(true);
			choiceService.disable();
			choiceSvcGroup.enable();
		} else {
			rButtonSvcSingle.setState(true);
			// In single-service mode Deny is forced and Permit is disabled, overriding the permit
			// flag set just above; the rButtonSvcSingle handler applies the same rule.
			rButtonPermit.disable();
			rButtonDeny.setState(true);
			choiceService.enable();
			choiceSvcGroup.disable();
			// "*" with a non-group service is the "All" case; choiceServiceSelected then lists
			// every service in the detail list.
			if (modSvcRule.applicableServices.equals("*"))	{
				choiceService.select("All");
				choiceServiceSelected(null);
			} else {
				// Disabled services appear in the choice with a " (Disabled)" suffix, so the
				// stored name must get the same suffix to match, e.g. a disabled "ftp" is selected
				// as "ftp (Disabled)".
				if (isDisabled(firewall.masterServices.getService(modSvcRule.applicableServices) ))
					choiceService.select(modSvcRule.applicableServices + " (Disabled)");
				else {
					choiceService.select(modSvcRule.applicableServices);
				}
			}
		}
		
		// Selects the rule's group by name and refreshes the list; initListSvcGroup fills it only
		// when single-service mode is off.
		if (modSvcRule.service instanceof ServiceGroup) {
			choiceSvcGroup.select( (((ServiceGroup)modSvcRule.service).groupName ));
			initListSvcGroup();
		}

		initListSource();
	}
			
    /**
     * Looks the group up by the choice's selected index, which works because
     * initServiceChoiceBoxes adds group names in the same order as masterServiceGroupList. In
     * group mode the list is rebuilt from the services' custom names; in single mode it is only
     * cleared.
     */
    private void initListSvcGroup() {
    	if (!rButtonSvcSingle.getState()) {
			if (listSvcGroup.countItems() != 0) { listSvcGroup.clear();}
			ServiceGroup sg = (ServiceGroup)firewall.masterServiceGroupList.elementAt(choiceSvcGroup.getSelectedIndex());
			Enumeration e = sg.services.elements();
			while (e.hasMoreElements()) {
				Service sgS = (Service)e.nextElement();
				listSvcGroup.addItem(sgS.nameCustom);
			}
		} else {
			if (listSvcGroup.countItems() != 0) {listSvcGroup.clear();return;}
		}
    }

    /**
     * In group mode the group is found by its name, and its nested SystemGroups are listed first
     * with a " (Group)" suffix, followed by the addresses in its netList. Example: a group with
     * subgroup "lab" and one network shows "lab (Group)" and then that address.
     */
    private void initListSource() {
    	if (listSourceGroup.countItems() != 0) { listSourceGroup.clear(); }

       	if ( rButtonNetGroup.getState() ) {

	    	SystemGroup systemGroup = firewall.masterSystemGroup.getGroup( choiceNetGroup.getSelectedItem());

    		Enumeration e = systemGroup.list.elements();

            while (e.hasMoreElements()) {
                Object object = e.nextElement();
                // Only nested SystemGroup entries of list are shown here; member networks come
                // from netList below.
                if (object instanceof SystemGroup) {
					listSourceGroup.addItem(((SystemGroup)object).groupName + " (Group)" );
				}
			}
			
            e = systemGroup.netList.list.elements();

            while (e.hasMoreElements()) {
                NetworkElement networkElement = (NetworkElement) e.nextElement();
                listSourceGroup.addItem(networkElement.address);
            }
            

 		} else {
			// In the other modes the list stays empty.
			if (listSourceGroup.countItems() != 0) { listSourceGroup.clear(); return;}
 		}
    }

    /**
     * Appends entries in the order of the master lists without clearing the choices first, so it
     * is meant to run once per dialog, before any select by name.
     */
    private void initNetworkChoiceBoxes() {
    	Enumeration e = firewall.masterSystemGroup.list.elements();
        while (e.hasMoreElements()) {
            SystemGroup systemList = (SystemGroup) e.nextElement();
			choiceNetGroup.addItem(systemList.groupName);
		}
        
        e = firewall.masterNetworkList.list.elements();
        while (e.hasMoreElements()) {
            NetworkElement networkElement = (NetworkElement) e.nextElement();
            choiceNetwork.addItem(networkElement.address);
        }
    }

    /**
     * Fills the group choice in master-list order, which initListSvcGroup's index lookup relies
     * on. The service names are sorted as displayed, with any " (Disabled)" suffix, and "All" is
     * appended after sorting so it always comes last.
     */
    private void initServiceChoiceBoxes() {
    	SortableVector serviceSortableList = new SortableVector();
    	Service service;
    	
         	Enumeration e = firewall.masterServiceGroupList.elements();

            while (e.hasMoreElements()) {
                ServiceGroup sg = (ServiceGroup) e.nextElement();
				choiceSvcGroup.addItem(sg.groupName);
			}

		e = firewall.masterServices.services.elements();

		while (e.hasMoreElements()){
        	String tmpSvc = "";
        	service = (Service)e.nextElement();
        	if (isDisabled(service)) {
        		tmpSvc = service.nameCustom + " (Disabled)";
        	} else {
	        	tmpSvc = service.nameCustom;
        	}
			// The display name, suffix included, is what gets sorted and shown, so it is also the
			// text initDataFields must match when it selects a service.
			serviceSortableList.addElement(tmpSvc);
		}
		
		serviceSortableList.sort();

		Enumeration se = serviceSortableList.elements();
		
		while (se.hasMoreElements()) {
			choiceService.addItem((String)(se.nextElement()));
		}

		choiceService.addItem("All");
    }
    
    /**
     * Turns the widgets into a service value, a source, an access flag and a service list, then
     * creates a new rule or rewrites modSvcRule. A group rule saves the ServiceGroup with "*"; a
     * single service saves "" with its name; "All" saves "" with "*".
     */
    private void saveDataFields(){
    	Object inService = new Object();
    	Object inSource;
    	String inServiceName;
    	boolean accessFlag;
		String inServiceList;		


		if (rButtonPermit.getState() ) {
		 	accessFlag = true;
		} else {
			accessFlag = false;
		}
	
		// The " (Disabled)" suffix is removed, so "ftp (Disabled)" is saved as "ftp". A custom
		// service name that contains a space is kept whole.
		String tmpService = choiceService.getSelectedItem();
		inServiceName = tmpService.endsWith(" (Disabled)") ? tmpService.substring(0, tmpService.length() - " (Disabled)".length()) : tmpService;
			
		// Whether choiceSvcGroup is enabled is the group-mode test: the radio handlers and
		// initDataFields enable it only in group mode.
		if ( choiceSvcGroup.isEnabled() ) {
		String selectedService = choiceSvcGroup.getSelectedItem();
			Enumeration svcGroupEnum = firewall.masterServiceGroupList.elements();
			while (svcGroupEnum.hasMoreElements()) {
				// Group names are compared with equals, so the loop stops on the first group whose
				// name matches the selected item.
				inService = svcGroupEnum.nextElement();
				if ( ((ServiceGroup)inService).groupName.equals(selectedService) )
					break;
			}
		} else { 
			inService = "";		
		}
		
		// Checked in this order: typed text, trimmed of surrounding spaces, then the network
		// string, and otherwise the SystemGroup object found by the selected group name.
		if ( rButtonNew.getState() ) {
			inSource = (Object)tFieldNetwork.getText().trim();
		} else 	if ( rButtonNetwork.getState() ) {
			inSource = (Object)choiceNetwork.getSelectedItem();
		} else {
			inSource = (Object)firewall.masterSystemGroup.getGroup( choiceNetGroup.getSelectedItem());
		}

		// A single name is kept only in single-service mode with a real service picked. For
		// example "ftp (Disabled)" saves as "ftp", while "All" or group mode saves "*";
		// initDataFields reads the same encoding back.
		if ( !inServiceName.equals("All") && !choiceSvcGroup.isEnabled() ) {
			inServiceList = inServiceName;
		} else {
			inServiceList = "*";
		}

		// A null modSvcRule, from the new-rule or paste constructors, adds a fresh rule to
		// svcRuleMap; otherwise the edited rule is changed in place.
		if (modSvcRule == null) {
			modSvcRule = new ServiceRule( inService, inSource, accessFlag, inServiceList );
			firewall.svcRuleMap.addServiceRule(modSvcRule);
		} else {
			modSvcRule.service = inService;
			modSvcRule.source = inSource;
			modSvcRule.permitFlag = accessFlag;
			modSvcRule.applicableServices = inServiceList;
		}
    }

	/**
	 * Picking another network group rebuilds the member list shown at the right.
	 */
	private void choiceNetGroupMade(Event event) {
		initListSource();
	}

	/**
	 * Picking another service group rebuilds the list of its services.
	 */
	private void svcGroupChoiceMade(Event event) {
		initListSvcGroup();
	}

    /**
     * Set just before client.dialogClosed is called by the OK or Cancel paths; closing the window
     * leaves both false.
     */
    boolean okClicked = false;
      boolean cancelClicked = false;
    
	/**
	 * When the source is typed, an invalid address or mask shows an error, refocuses and selects
	 * the field, and returns with the dialog still open and nothing saved. In the other source
	 * modes no check is made.
	 */
	public void buttonOkClicked(Event event) {
    
	  if ( rButtonNew.getState() ) {
	  	IP tmpIP = new IP(tFieldNetwork.getText());

	  	if ( !(tmpIP.validIPandMask()) ) {
		  	System.out.println("Invalid IP and Network Mask");
		  	new ErrorDialog((Frame)getParent(), GauntletGUIErrors.ERR_INVALIDIP);
			tFieldNetwork.requestFocus();
			tFieldNetwork.selectAll();
			return;
		 } 
		}

	  // The rule is saved before the client is told, and the dialog is disposed only after
	  // dialogClosed returns.
	  okClicked = true;
	
	  saveDataFields();
	  this.hide();
	  client.dialogClosed( this );
	  this.dispose();
	}

	/**
	 * Closes without saving, so an edited rule keeps its old values and no rule is added.
	 */
	public void buttonCancelClicked(Event event) {
		this.hide();
		
      cancelClicked = true;
      client.dialogClosed( this );
      this.dispose();
	}

    
    /**
     * Initialised as a field, which happens before the two-argument constructor's body runs, so
     * the titled constructor can register components with it.
     */
    TabOrderHandler tabOrderHandler = new TabOrderHandler();


    /**
     * Source of every master list read here; it must be set before the choice boxes are filled.
     */
    Firewall firewall;
    boolean isPaste = false;

    DialogClient client;
    /**
     * Null means saving will add a new rule; otherwise it is the rule being edited in place.
     */
    ServiceRule modSvcRule;
    
    /**
     * Closing the window hides and disposes the dialog without calling the client or saving. Key
     * presses go to tabOrderHandler first and stop there when it reports them handled. Each
     * matched branch returns true to consume the event; anything else goes to Dialog's own
     * handling.
     */
    public boolean handleEvent(Event evt) {
    	if (evt.id == Event.WINDOW_DESTROY) {
    		hide();
			dispose();
			return true;
		}
    	if (evt.id == Event.KEY_PRESS) {
    		
    		if (tabOrderHandler.keyPressed(evt)) return true;
		}
		if (evt.target == choiceNetGroup && evt.id == Event.ACTION_EVENT) {
				choiceNetGroupMade(evt);
                return true;
        }

		if (evt.target == choiceSvcGroup && evt.id == Event.ACTION_EVENT) {
				svcGroupChoiceMade(evt);
                return true;
        }

		if (evt.target == rButtonNetGroup && evt.id == Event.ACTION_EVENT) {
				rButtonNetGroupClicked(evt);
                return true;
        }

		if (evt.target == rButtonNetwork && evt.id == Event.ACTION_EVENT) {
				rButtonNetworkClicked(evt);
                return true;
        }

		if (evt.target == rButtonNew && evt.id == Event.ACTION_EVENT) {
				rButtonNewClicked(evt);
                return true;
        }

		// Single-service mode always forces Deny and disables Permit. initListSvcGroup clears the
		// detail list, and choiceServiceSelected refills it with all services if "All" is picked.
		if (evt.target == rButtonSvcSingle && evt.id == Event.ACTION_EVENT) {
				choiceService.enable();
				choiceSvcGroup.disable();
				rButtonDeny.setState(true);
				rButtonPermit.disable();
				initListSvcGroup();
				choiceServiceSelected(null);
				return true;
        }

		// Group mode enables Permit again but leaves the current Permit or Deny choice as it is,
		// and fills the detail list with the selected group's services.
		if (evt.target == rButtonSvcGroup && evt.id == Event.ACTION_EVENT) {
				choiceService.disable();
				choiceSvcGroup.enable();
				initListSvcGroup();
				rButtonPermit.enable();
				return true;
        }


		if (evt.target == buttonOk && evt.id == Event.ACTION_EVENT) {
				buttonOkClicked(evt);
                return true;
        }

		if (evt.target == buttonCancel && evt.id == Event.ACTION_EVENT) {
				buttonCancelClicked(evt);
                return true;
        }

		// Enter on the focused OK button acts like a click, including the address check.
		if (evt.target == buttonOk && evt.id == Event.KEY_PRESS && evt.key == Event.ENTER) { //ok on enter
				buttonOkClicked(evt);
                return true;
        }


		if (evt.target == buttonCancel && evt.id == Event.KEY_PRESS && evt.key == Event.ENTER) { //cancel on enter
				buttonCancelClicked(evt);
                return true;
        }


		if (evt.target == choiceService && evt.id == Event.ACTION_EVENT) {
				choiceServiceSelected(evt);
                return true;
        }





		if (evt.target == iButtonHelp && evt.id == Event.ACTION_EVENT) {
				firewall.upperApplet.showHelp("firewallrules/rules-am.html");
                return true;
        }

		if (evt.target == iButtonHelp && evt.id == Event.KEY_PRESS && (evt.key == Event.ENTER || evt.key == 32) ) { //open help on enter or space
				firewall.upperApplet.showHelp("firewallrules/rules-am.html");
                return true;
        }

		
		return super.handleEvent(evt);
	}

	/**
	 * Clears the detail list through initListSvcGroup while in single mode, then, for "All", lists
	 * every service's custom name in master-list order; any other single service leaves the list
	 * empty.
	 */
	public void choiceServiceSelected(Event event) {
		initListSvcGroup();
		if( choiceService.getSelectedItem().equals("All")) {
			Enumeration e = firewall.masterServices.services.elements();
			while (e.hasMoreElements()) {
				Service tmpS = (Service)e.nextElement();
				listSvcGroup.addItem(tmpS.nameCustom);
			}
		}
	}

}
