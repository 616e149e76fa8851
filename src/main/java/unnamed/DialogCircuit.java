/*
 * Builds and runs an AWT dialog that edits one circuit gateway service configuration held as a
 * Service with a parameter list. The base constructor lays out the widgets. One of the data
 * constructors then copies a Service's parameter Vector into the working copy ckgw, and
 * initDataFields copies those values into the fields. On OK, saveDataFields checks the name,
 * writes the field text back into ckgw, and either adds ckgw to firewall.masterServices or
 * replaces modSvc there. The client is then told through dialogClosed and the dialog is disposed.
 * Child dialogs for destinations, restrictions and users get this dialog as their client. Only the
 * users dialog's result is taken back, and it replaces ckgw.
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
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.TextField;
import java.util.Vector;

import symantec.itools.net.RelativeURL;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.gui.GauntletGUIErrors;
import tis.gauntlet.gui.Service;
import tis.gauntlet.util.DialogClient;
import tis.gauntlet.util.ErrorDialog;
import tis.gauntlet.util.TabOrderHandler;

/**
 * Also acts as a DialogClient, so the child dialogs it opens report back to it through
 * dialogClosed.
 */
public class DialogCircuit extends Dialog implements DialogClient
{

   /**
    * Sets up widgets only and loads no data. The panels, labels, fields and buttons are created
    * here, so every field below is non-null once this returns. The outer dialog uses absolute
    * positions; the two panels inside it use GridBagLayout.
    */
   public DialogCircuit(Frame parent, boolean modal)
   {
        super( parent, modal );

        setLayout(null);
        // Creates the native peer before any sizing, so insets() reports the real window border.
        // The resize and every reshape below add those insets to their offsets.
        addNotify();
        // Makes the client area 600 by 404 pixels and lets the border come on top, so the buttons
        // placed at y offset 351 with height 22 fit inside.
        resize(insets().left + insets().right + 600,insets().top + insets().bottom + 404);
        setFont( new Font("Dialog", Font.PLAIN, 10) );
        setBackground(new Color(16768685));
        panelCircuitInfo = new java.awt.Panel();
		// In this grid bag each row is closed by the component whose gridwidth is REMAINDER. The
		// reshape bounds given to the children are replaced by the layout's own when the panel is
		// laid out.
		GridBagLayout gbPanelCircuitInfo = new GridBagLayout();
        panelCircuitInfo.setLayout(gbPanelCircuitInfo);
        panelCircuitInfo.reshape(insets().left + 21,insets().top + 3,561,243);
        add(panelCircuitInfo);
        l3DConfigname = new symantec.itools.awt.Label3D();
        l3DConfigname.reshape(0,5,111,23);
        l3DConfigname.setFont(new Font("Dialog", Font.PLAIN, 10));
        GridBagConstraints gbcl3DConfigname = new GridBagConstraints();
		gbcl3DConfigname.weightx = 1.0;
		gbcl3DConfigname.weighty = 1.0;
		gbcl3DConfigname.anchor = GridBagConstraints.WEST;
		gbcl3DConfigname.fill = GridBagConstraints.NONE;
		gbcl3DConfigname.insets = new Insets(0,0,0,0);
		gbPanelCircuitInfo.setConstraints(l3DConfigname,gbcl3DConfigname);
		panelCircuitInfo.add(l3DConfigname);
        l3DConfigname.setAlignStyle(0);
        l3DConfigname.setBevelStyle(3);
        l3DConfigname.setTextColor(new Color(16512));
        l3DConfigname.setText("Configuration Name");
        tFieldConfigName = new TextField(30);
        tFieldConfigName.reshape(150,6,20,21);
        tFieldConfigName.setBackground(new Color(16777215));
        GridBagConstraints gbctFieldConfigName = new GridBagConstraints();
		// REMAINDER ends the first row after the name field, so the description label starts a new
		// row.
		gbctFieldConfigName.gridwidth = GridBagConstraints.REMAINDER;
		gbctFieldConfigName.weightx = 1.0;
		gbctFieldConfigName.weighty = 1.0;
		gbctFieldConfigName.anchor = GridBagConstraints.WEST;
		gbctFieldConfigName.fill = GridBagConstraints.NONE;
		gbctFieldConfigName.insets = new Insets(0,0,0,0);
		gbPanelCircuitInfo.setConstraints(tFieldConfigName,gbctFieldConfigName);
		panelCircuitInfo.add(tFieldConfigName);
        l3DConfigDesc = new symantec.itools.awt.Label3D();
        l3DConfigDesc.reshape(0,38,71,23);
        GridBagConstraints gbcl3DConfigDesc = new GridBagConstraints();
		gbcl3DConfigDesc.weightx = 1.0;
		gbcl3DConfigDesc.weighty = 1.0;
		gbcl3DConfigDesc.anchor = GridBagConstraints.WEST;
		gbcl3DConfigDesc.fill = GridBagConstraints.NONE;
		gbcl3DConfigDesc.insets = new Insets(0,0,0,0);
		gbPanelCircuitInfo.setConstraints(l3DConfigDesc,gbcl3DConfigDesc);
		panelCircuitInfo.add(l3DConfigDesc);
        l3DConfigDesc.setAlignStyle(0);
        l3DConfigDesc.setBevelStyle(3);
        l3DConfigDesc.setTextColor(new Color(16512));
        l3DConfigDesc.setText("Description");
        // Sixty columns, twice the name field, sets the preferred width the grid bag gives this
        // field, since fill is NONE.
        tFieldConfigDesc = new TextField(60);
        tFieldConfigDesc.reshape(150,39,20,21);
        tFieldConfigDesc.setBackground(new Color(16777215));
        GridBagConstraints gbctFieldConfigDesc = new GridBagConstraints();
		gbctFieldConfigDesc.gridwidth = GridBagConstraints.REMAINDER;
		gbctFieldConfigDesc.weightx = 1.0;
		gbctFieldConfigDesc.weighty = 1.0;
		gbctFieldConfigDesc.anchor = GridBagConstraints.WEST;
		gbctFieldConfigDesc.fill = GridBagConstraints.NONE;
		gbctFieldConfigDesc.insets = new Insets(0,0,0,0);
		gbPanelCircuitInfo.setConstraints(tFieldConfigDesc,gbctFieldConfigDesc);
		panelCircuitInfo.add(tFieldConfigDesc);
        hlineCircuit = new symantec.itools.awt.shape.HorizontalLine();
        hlineCircuit.reshape(30,71,500,2);
        hlineCircuit.setFont(new Font("Dialog", Font.PLAIN, 10));
        hlineCircuit.setForeground(new Color(16512));
        hlineCircuit.setBackground(new Color(32896));
        GridBagConstraints gbchlineCircuit = new GridBagConstraints();
		// Takes a whole row, separating the name and description rows from the numeric settings.
		gbchlineCircuit.gridwidth = GridBagConstraints.REMAINDER;
		gbchlineCircuit.weightx = 1.0;
		gbchlineCircuit.weighty = 1.0;
		gbchlineCircuit.fill = GridBagConstraints.NONE;
		gbchlineCircuit.insets = new Insets(0,0,0,0);
		gbPanelCircuitInfo.setConstraints(hlineCircuit,gbchlineCircuit);
		panelCircuitInfo.add(hlineCircuit);
        l3DConnecttimeout = new symantec.itools.awt.Label3D();
        l3DConnecttimeout.reshape(0,83,113,23);
        GridBagConstraints gbcl3DConnecttimeout = new GridBagConstraints();
		gbcl3DConnecttimeout.weightx = 1.0;
		gbcl3DConnecttimeout.weighty = 1.0;
		gbcl3DConnecttimeout.anchor = GridBagConstraints.WEST;
		gbcl3DConnecttimeout.fill = GridBagConstraints.NONE;
		gbcl3DConnecttimeout.insets = new Insets(0,0,0,0);
		gbPanelCircuitInfo.setConstraints(l3DConnecttimeout,gbcl3DConnecttimeout);
		panelCircuitInfo.add(l3DConnecttimeout);
        l3DConnecttimeout.setAlignStyle(0);
        l3DConnecttimeout.setBevelStyle(3);
        l3DConnecttimeout.setTextColor(new Color(16512));
        l3DConnecttimeout.setText("Connection Timeout");
        // Twelve columns is the preferred width shared by every numeric field. No check here
        // limits input to digits.
        tFieldConnectTimeout = new TextField(12);
        tFieldConnectTimeout.reshape(150,84,20,21);
        tFieldConnectTimeout.setBackground(new Color(16777215));
        GridBagConstraints gbctFieldConnectTimeout = new GridBagConstraints();
		// No REMAINDER here, so the "minutes" label and an empty spacer share this row.
		gbctFieldConnectTimeout.weightx = 1.0;
		gbctFieldConnectTimeout.weighty = 1.0;
		gbctFieldConnectTimeout.anchor = GridBagConstraints.WEST;
		gbctFieldConnectTimeout.fill = GridBagConstraints.NONE;
		gbctFieldConnectTimeout.insets = new Insets(0,0,0,0);
		gbPanelCircuitInfo.setConstraints(tFieldConnectTimeout,gbctFieldConnectTimeout);
		panelCircuitInfo.add(tFieldConnectTimeout);
        labelmin = new java.awt.Label("minutes");
        labelmin.reshape(176,84,50,21);
        labelmin.setForeground(new Color(16512));
        GridBagConstraints gbclabelmin = new GridBagConstraints();
		gbclabelmin.weightx = 1.0;
		gbclabelmin.weighty = 1.0;
		gbclabelmin.anchor = GridBagConstraints.WEST;
		gbclabelmin.fill = GridBagConstraints.NONE;
		gbclabelmin.insets = new Insets(0,0,0,0);
		gbPanelCircuitInfo.setConstraints(labelmin,gbclabelmin);
		panelCircuitInfo.add(labelmin);
        // Empty spacer that closes the connection timeout row. Its weightx of 50, against 1.0 for
        // the other cells, gives its column a much larger share of any extra horizontal space.
        labelEmptyCircuitInfo_2 = new java.awt.Label("");
        labelEmptyCircuitInfo_2.reshape(389,84,14,21);
        GridBagConstraints gbclabelEmptyCircuitInfo_2 = new GridBagConstraints();
		gbclabelEmptyCircuitInfo_2.gridwidth = GridBagConstraints.REMAINDER;
		gbclabelEmptyCircuitInfo_2.weightx = 50;
		gbclabelEmptyCircuitInfo_2.weighty = 1.0;
		gbclabelEmptyCircuitInfo_2.fill = GridBagConstraints.NONE;
		gbclabelEmptyCircuitInfo_2.insets = new Insets(0,0,0,0);
		gbPanelCircuitInfo.setConstraints(labelEmptyCircuitInfo_2,gbclabelEmptyCircuitInfo_2);
		panelCircuitInfo.add(labelEmptyCircuitInfo_2);
        l3DCircuitsperUser = new symantec.itools.awt.Label3D();
        l3DCircuitsperUser.reshape(0,116,144,23);
        GridBagConstraints gbcl3DCircuitsperUser = new GridBagConstraints();
		gbcl3DCircuitsperUser.weightx = 1.0;
		gbcl3DCircuitsperUser.weighty = 1.0;
		gbcl3DCircuitsperUser.anchor = GridBagConstraints.WEST;
		gbcl3DCircuitsperUser.fill = GridBagConstraints.NONE;
		gbcl3DCircuitsperUser.insets = new Insets(0,0,0,0);
		gbPanelCircuitInfo.setConstraints(l3DCircuitsperUser,gbcl3DCircuitsperUser);
		panelCircuitInfo.add(l3DCircuitsperUser);
        l3DCircuitsperUser.setAlignStyle(0);
        l3DCircuitsperUser.setBevelStyle(3);
        l3DCircuitsperUser.setTextColor(new Color(16512));
        l3DCircuitsperUser.setText("# Circuits allowed per User");
        tFieldCircuitsPerUser = new TextField(12);
        tFieldCircuitsPerUser.reshape(150,117,20,21);
        tFieldCircuitsPerUser.setBackground(new Color(16777215));
        GridBagConstraints gbctFieldCircuitsPerUser = new GridBagConstraints();
		// Closes the row straight after the field, because this setting has no unit label.
		gbctFieldCircuitsPerUser.gridwidth = GridBagConstraints.REMAINDER;
		gbctFieldCircuitsPerUser.weightx = 1.0;
		gbctFieldCircuitsPerUser.weighty = 1.0;
		gbctFieldCircuitsPerUser.anchor = GridBagConstraints.WEST;
		gbctFieldCircuitsPerUser.fill = GridBagConstraints.NONE;
		gbctFieldCircuitsPerUser.insets = new Insets(0,0,0,0);
		gbPanelCircuitInfo.setConstraints(tFieldCircuitsPerUser,gbctFieldCircuitsPerUser);
		panelCircuitInfo.add(tFieldCircuitsPerUser);
        l3DCircuittimeout = new symantec.itools.awt.Label3D();
        l3DCircuittimeout.reshape(0,149,88,23);
        GridBagConstraints gbcl3DCircuittimeout = new GridBagConstraints();
		gbcl3DCircuittimeout.weightx = 1.0;
		gbcl3DCircuittimeout.weighty = 1.0;
		gbcl3DCircuittimeout.anchor = GridBagConstraints.WEST;
		gbcl3DCircuittimeout.fill = GridBagConstraints.NONE;
		gbcl3DCircuittimeout.insets = new Insets(0,0,0,0);
		gbPanelCircuitInfo.setConstraints(l3DCircuittimeout,gbcl3DCircuittimeout);
		panelCircuitInfo.add(l3DCircuittimeout);
        l3DCircuittimeout.setAlignStyle(0);
        l3DCircuittimeout.setBevelStyle(3);
        l3DCircuittimeout.setTextColor(new Color(16512));
        l3DCircuittimeout.setText("Circuit Timeout");
        tFieldCircuitTimeout = new TextField(12);
        tFieldCircuitTimeout.reshape(150,150,20,21);
        tFieldCircuitTimeout.setBackground(new Color(16777215));
        GridBagConstraints gbctFieldCircuitTimeout = new GridBagConstraints();
		gbctFieldCircuitTimeout.weightx = 1.0;
		gbctFieldCircuitTimeout.weighty = 1.0;
		gbctFieldCircuitTimeout.anchor = GridBagConstraints.WEST;
		gbctFieldCircuitTimeout.fill = GridBagConstraints.NONE;
		gbctFieldCircuitTimeout.insets = new Insets(0,0,0,0);
		gbPanelCircuitInfo.setConstraints(tFieldCircuitTimeout,gbctFieldCircuitTimeout);
		panelCircuitInfo.add(tFieldCircuitTimeout);
        labelmin3 = new java.awt.Label("minutes");
        labelmin3.reshape(176,150,50,21);
        labelmin3.setForeground(new Color(16512));
        GridBagConstraints gbclabelmin3 = new GridBagConstraints();
		// The unit label, not the field, ends the circuit timeout row.
		gbclabelmin3.gridwidth = GridBagConstraints.REMAINDER;
		gbclabelmin3.weightx = 1.0;
		gbclabelmin3.weighty = 1.0;
		gbclabelmin3.anchor = GridBagConstraints.WEST;
		gbclabelmin3.fill = GridBagConstraints.NONE;
		gbclabelmin3.insets = new Insets(0,0,0,0);
		gbPanelCircuitInfo.setConstraints(labelmin3,gbclabelmin3);
		panelCircuitInfo.add(labelmin3);
        l3DPrompt = new symantec.itools.awt.Label3D();
        l3DPrompt.reshape(0,182,124,23);
        GridBagConstraints gbcl3DPrompt = new GridBagConstraints();
		gbcl3DPrompt.weightx = 1.0;
		gbcl3DPrompt.weighty = 1.0;
		gbcl3DPrompt.anchor = GridBagConstraints.WEST;
		gbcl3DPrompt.fill = GridBagConstraints.NONE;
		gbcl3DPrompt.insets = new Insets(0,0,0,0);
		gbPanelCircuitInfo.setConstraints(l3DPrompt,gbcl3DPrompt);
		panelCircuitInfo.add(l3DPrompt);
        l3DPrompt.setAlignStyle(0);
        l3DPrompt.setBevelStyle(3);
        l3DPrompt.setTextColor(new Color(16512));
        l3DPrompt.setText("Command Line Prompt");
        tFieldPrompt = new TextField(20);
        tFieldPrompt.reshape(150,183,20,21);
        tFieldPrompt.setBackground(new Color(16777215));
        GridBagConstraints gbctFieldPrompt = new GridBagConstraints();
		gbctFieldPrompt.gridwidth = GridBagConstraints.REMAINDER;
		gbctFieldPrompt.weightx = 1.0;
		gbctFieldPrompt.weighty = 1.0;
		gbctFieldPrompt.anchor = GridBagConstraints.WEST;
		gbctFieldPrompt.fill = GridBagConstraints.NONE;
		gbctFieldPrompt.insets = new Insets(0,0,0,0);
		gbPanelCircuitInfo.setConstraints(tFieldPrompt,gbctFieldPrompt);
		panelCircuitInfo.add(tFieldPrompt);
        // The user timeout row follows the same three-cell pattern, with label1 closing it.
        label3D1 = new symantec.itools.awt.Label3D();
        label3D1.reshape(0,215,81,23);
        GridBagConstraints gbclabel3D1 = new GridBagConstraints();
		gbclabel3D1.weightx = 1.0;
		gbclabel3D1.weighty = 1.0;
		gbclabel3D1.anchor = GridBagConstraints.WEST;
		gbclabel3D1.fill = GridBagConstraints.NONE;
		gbclabel3D1.insets = new Insets(0,0,0,0);
		gbPanelCircuitInfo.setConstraints(label3D1,gbclabel3D1);
		panelCircuitInfo.add(label3D1);
        label3D1.setAlignStyle(0);
        label3D1.setBevelStyle(3);
        label3D1.setTextColor(new Color(16512));
        label3D1.setText("User Timeout");
        textFieldUserTimeout = new TextField(12);
        textFieldUserTimeout.reshape(150,216,20,21);
        textFieldUserTimeout.setBackground(new Color(16777215));
        GridBagConstraints gbctextFieldUserTimeout = new GridBagConstraints();
		gbctextFieldUserTimeout.weightx = 1.0;
		gbctextFieldUserTimeout.weighty = 1.0;
		gbctextFieldUserTimeout.anchor = GridBagConstraints.WEST;
		gbctextFieldUserTimeout.fill = GridBagConstraints.NONE;
		gbctextFieldUserTimeout.insets = new Insets(0,0,0,0);
		gbPanelCircuitInfo.setConstraints(textFieldUserTimeout,gbctextFieldUserTimeout);
		panelCircuitInfo.add(textFieldUserTimeout);
        label1 = new java.awt.Label("minutes");
        label1.reshape(176,216,50,21);
        label1.setForeground(new Color(16512));
        GridBagConstraints gbclabel1 = new GridBagConstraints();
		gbclabel1.gridwidth = GridBagConstraints.REMAINDER;
		gbclabel1.weightx = 1.0;
		gbclabel1.weighty = 1.0;
		gbclabel1.anchor = GridBagConstraints.WEST;
		gbclabel1.fill = GridBagConstraints.NONE;
		gbclabel1.insets = new Insets(0,0,0,0);
		gbPanelCircuitInfo.setConstraints(label1,gbclabel1);
		panelCircuitInfo.add(label1);
        panelAuthCircuit = new java.awt.Panel();
		GridBagLayout gbPanelAuthCircuit = new GridBagLayout();
        panelAuthCircuit.setLayout(gbPanelAuthCircuit);
        // The second panel sits below the first, at a top offset of 249, which leaves 3 pixels
        // under the first panel's bottom edge at 246.
        panelAuthCircuit.reshape(insets().left + 21,insets().top + 249,237,93);
        add(panelAuthCircuit);
        label3D2 = new symantec.itools.awt.Label3D();
        label3D2.reshape(0,1,123,23);
        GridBagConstraints gbclabel3D2 = new GridBagConstraints();
		gbclabel3D2.gridwidth = GridBagConstraints.REMAINDER;
		gbclabel3D2.weightx = 1.0;
		gbclabel3D2.weighty = 1.0;
		gbclabel3D2.anchor = GridBagConstraints.WEST;
		gbclabel3D2.fill = GridBagConstraints.NONE;
		gbclabel3D2.insets = new Insets(0,0,0,0);
		gbPanelAuthCircuit.setConstraints(label3D2,gbclabel3D2);
		panelAuthCircuit.add(label3D2);
        label3D2.setAlignStyle(0);
        label3D2.setBevelStyle(3);
        label3D2.setTextColor(new Color(16512));
        label3D2.setText("Authentication Settings");
        // Empty labels in the first column indent each option below the heading to the same
        // position.
        labelEmptyAuthCircuit_1 = new java.awt.Label("");
        labelEmptyAuthCircuit_1.reshape(11,25,14,21);
        GridBagConstraints gbclabelEmptyAuthCircuit_1 = new GridBagConstraints();
		gbclabelEmptyAuthCircuit_1.weightx = 1.0;
		gbclabelEmptyAuthCircuit_1.weighty = 1.0;
		gbclabelEmptyAuthCircuit_1.fill = GridBagConstraints.NONE;
		gbclabelEmptyAuthCircuit_1.insets = new Insets(0,0,0,0);
		gbPanelAuthCircuit.setConstraints(labelEmptyAuthCircuit_1,gbclabelEmptyAuthCircuit_1);
		panelAuthCircuit.add(labelEmptyAuthCircuit_1);
        // Group1 is shared by both NewCheckbox options. Both start unselected, and initDataFields
        // selects exactly one of them.
        Group1 = new CheckboxGroup();
        rButtonAuthenticate = new NewCheckbox("Authenticate", Group1, false);
        rButtonAuthenticate.reshape(37,25,90,21);
        GridBagConstraints gbcrButtonAuthenticate = new GridBagConstraints();
		gbcrButtonAuthenticate.gridwidth = GridBagConstraints.REMAINDER;
		// A weightx of 2.0 gives this column more spare width than the spacer column beside it.
		gbcrButtonAuthenticate.weightx = 2.0;
		gbcrButtonAuthenticate.weighty = 1.0;
		gbcrButtonAuthenticate.anchor = GridBagConstraints.WEST;
		gbcrButtonAuthenticate.fill = GridBagConstraints.NONE;
		gbcrButtonAuthenticate.insets = new Insets(0,0,0,0);
		gbPanelAuthCircuit.setConstraints(rButtonAuthenticate,gbcrButtonAuthenticate);
		panelAuthCircuit.add(rButtonAuthenticate);
        labelEmptyAuthCircuit_2 = new java.awt.Label("");
        labelEmptyAuthCircuit_2.reshape(11,47,14,21);
        GridBagConstraints gbclabelEmptyAuthCircuit_2 = new GridBagConstraints();
		gbclabelEmptyAuthCircuit_2.weightx = 1.0;
		gbclabelEmptyAuthCircuit_2.weighty = 1.0;
		gbclabelEmptyAuthCircuit_2.fill = GridBagConstraints.NONE;
		gbclabelEmptyAuthCircuit_2.insets = new Insets(0,0,0,0);
		gbPanelAuthCircuit.setConstraints(labelEmptyAuthCircuit_2,gbclabelEmptyAuthCircuit_2);
		panelAuthCircuit.add(labelEmptyAuthCircuit_2);
        rButtonSvcGroup = new NewCheckbox("Inherit from Service Group", Group1, false);
        rButtonSvcGroup.reshape(37,47,153,21);
        GridBagConstraints gbcrButtonSvcGroup = new GridBagConstraints();
		gbcrButtonSvcGroup.gridwidth = GridBagConstraints.REMAINDER;
		gbcrButtonSvcGroup.weightx = 1.0;
		gbcrButtonSvcGroup.weighty = 1.0;
		gbcrButtonSvcGroup.anchor = GridBagConstraints.WEST;
		gbcrButtonSvcGroup.fill = GridBagConstraints.NONE;
		gbcrButtonSvcGroup.insets = new Insets(0,0,0,0);
		gbPanelAuthCircuit.setConstraints(rButtonSvcGroup,gbcrButtonSvcGroup);
		panelAuthCircuit.add(rButtonSvcGroup);
        labelEmptyAuthCircuit_3 = new java.awt.Label("");
        labelEmptyAuthCircuit_3.reshape(11,69,14,21);
        GridBagConstraints gbclabelEmptyAuthCircuit_3 = new GridBagConstraints();
		gbclabelEmptyAuthCircuit_3.weightx = 1.0;
		gbclabelEmptyAuthCircuit_3.weighty = 1.0;
		gbclabelEmptyAuthCircuit_3.fill = GridBagConstraints.NONE;
		gbclabelEmptyAuthCircuit_3.insets = new Insets(0,0,0,0);
		gbPanelAuthCircuit.setConstraints(labelEmptyAuthCircuit_3,gbclabelEmptyAuthCircuit_3);
		panelAuthCircuit.add(labelEmptyAuthCircuit_3);
        // A plain Checkbox outside Group1, so it toggles on its own, apart from the authentication
        // choice.
        ckboxPermitPasswordChange = new java.awt.Checkbox("Allow Password Change");
        ckboxPermitPasswordChange.reshape(37,69,144,21);
        GridBagConstraints gbcckboxPermitPasswordChange = new GridBagConstraints();
		gbcckboxPermitPasswordChange.gridwidth = GridBagConstraints.REMAINDER;
		gbcckboxPermitPasswordChange.weightx = 1.0;
		gbcckboxPermitPasswordChange.weighty = 1.0;
		gbcckboxPermitPasswordChange.anchor = GridBagConstraints.WEST;
		gbcckboxPermitPasswordChange.fill = GridBagConstraints.NONE;
		gbcckboxPermitPasswordChange.insets = new Insets(0,0,0,0);
		gbPanelAuthCircuit.setConstraints(ckboxPermitPasswordChange,gbcckboxPermitPasswordChange);
		panelAuthCircuit.add(ckboxPermitPasswordChange);
        hLineCircuit = new symantec.itools.awt.shape.HorizontalLine();
        // Separator drawn above the button row, at top offset 345.
        hLineCircuit.reshape(insets().left + 12,insets().top + 345,571,2);
        add(hLineCircuit);
        buttonDestCircuit = new java.awt.Button( "Destinations" );
        buttonDestCircuit.reshape(insets().left + 15,insets().top + 351,80,22);
        buttonDestCircuit.setForeground(new Color(0));
        buttonDestCircuit.setBackground(new Color(12632256));
        add(buttonDestCircuit);
        buttonPermCircuit = new java.awt.Button( "Restrictions" );
        buttonPermCircuit.reshape(insets().left + 102,insets().top + 351,80,22);
        buttonPermCircuit.setForeground(new Color(0));
        buttonPermCircuit.setBackground(new Color(12632256));
        add(buttonPermCircuit);
        buttonConnectionsCircuit = new java.awt.Button( "User Settings" );
        buttonConnectionsCircuit.reshape(insets().left + 186,insets().top + 351,80,22);
        buttonConnectionsCircuit.setForeground(new Color(0));
        buttonConnectionsCircuit.setBackground(new Color(12632256));
        add(buttonConnectionsCircuit);
        buttonOk = new java.awt.Button( "OK" );
        buttonOk.reshape(insets().left + 396,insets().top + 351,80,22);
        buttonOk.setForeground(new Color(0));
        buttonOk.setBackground(new Color(12632256));
        add(buttonOk);
        buttonCancel = new java.awt.Button( "Cancel" );
        buttonCancel.reshape(insets().left + 480,insets().top + 351,80,22);
        buttonCancel.setForeground(new Color(0));
        buttonCancel.setBackground(new Color(12632256));
        add(buttonCancel);
        iButtonHelp = new symantec.itools.awt.ImageButton();
        // The help button sits at x offset 567 with width 22, ending at 589, which is inside the
        // 600-pixel client width.
        iButtonHelp.reshape(insets().left + 567,insets().top + 351,22,22);
        iButtonHelp.setForeground(new Color(0));
        iButtonHelp.setBackground(new Color(12632256));
        add(iButtonHelp);
        // A URL that cannot be formed is ignored, so the help button is still added and still
        // works, just without an image.
        try {
            iButtonHelp.setImageURL(RelativeURL.getURL("images/helpq.gif"));
            } catch (java.net.MalformedURLException e) { }


        // Focus moves in the order of these addComponent calls. The two NewCheckbox options are
        // not registered, so this sequence skips them.
        setTitle("Circuit Gateway Configuration");
        tabOrderHandler.addComponent(tFieldConfigName);
        tabOrderHandler.addComponent(tFieldConfigDesc);
        tabOrderHandler.addComponent(tFieldConnectTimeout);
        tabOrderHandler.addComponent(tFieldCircuitsPerUser);
        tabOrderHandler.addComponent(tFieldCircuitTimeout);
        tabOrderHandler.addComponent(tFieldPrompt);
        tabOrderHandler.addComponent(textFieldUserTimeout);
        tabOrderHandler.addComponent(ckboxPermitPasswordChange);
        tabOrderHandler.addComponent(buttonDestCircuit);
        tabOrderHandler.addComponent(buttonPermCircuit);
        tabOrderHandler.addComponent(buttonConnectionsCircuit);
        tabOrderHandler.addComponent(buttonOk);
        tabOrderHandler.addComponent(buttonCancel);
        tabOrderHandler.addComponent(iButtonHelp);

    }
   
    /**
     * Sets the title after the base constructor, replacing the default title set there.
     */
    public DialogCircuit(Frame parent, String title, boolean modal)
    {
        this(parent, modal);
        setTitle(title);
    }

    /**
     * Centres the dialog over its parent. For example, a parent at x 100 with width 800 and a
     * dialog 610 wide gives x = 100 + (800 - 610) / 2 = 195. Focus is set before super.show()
     * because a modal show blocks until the dialog closes.
     */
    public synchronized void show()
    {
        Rectangle bounds = getParent().bounds();
        Rectangle abounds = bounds();
        move(bounds.x + (bounds.width - abounds.width) / 2, bounds.y + (bounds.height - abounds.height) / 2);
		tabOrderHandler.tabForwardFrom(this);	
     	super.show();
    }

    /**
     * Opens a new configuration. The working copy starts from the master "ck-gw" entry. Cloning
     * the Vector lets entries be added or removed without changing the template's list. The clone
     * is shallow, so the element objects are still shared. The name and description are cleared
     * after loading so the user must give this configuration its own name.
     */
    public DialogCircuit(Frame parent, String title, boolean modal, DialogClient client, Firewall firewall)
    {
        this(parent, title, modal);
		this.firewall = firewall;
		setClient(client);
        
        ckgw = new Service("ck-gw");
        Service svc = firewall.masterServices.getService("ck-gw");
        ckgw.parameters.list = (Vector)svc.parameters.list.clone();
        
        initDataFields();
        tFieldConfigName.setText("");
        tFieldConfigDesc.setText("");
    }


    /**
     * Opens an existing configuration. Setting modSvc makes saveDataFields skip the duplicate-name
     * check and call replaceService keyed on modSvc.nameCustom. The name field is read-only, so
     * the saved name stays the one it was loaded with.
     */
    public DialogCircuit(Frame parent, String title, boolean modal, DialogClient client, Firewall firewall, Service modSvc)
    {
        this(parent, title, modal);
		this.firewall = firewall;
		setClient(client);

        this.modSvc = modSvc;
        
        ckgw = new Service(modSvc.nameTIS, modSvc.nameCustom);
        ckgw.parameters.list = (Vector)modSvc.parameters.list.clone();
        
        tFieldConfigName.setEditable(false);
        initDataFields();

    }

    /**
     * Loads from modSvc like the editing constructor but leaves the modSvc field null. On OK,
     * saveDataFields therefore runs the duplicate-name check and adds ckgw as a new service.
     */
    public DialogCircuit(Frame parent, String title, boolean modal, DialogClient client, Firewall firewall, Service modSvc, boolean inheriting)
    {
        this(parent, title, modal);
		this.firewall = firewall;
		setClient(client);
    
        ckgw = new Service(modSvc.nameTIS, modSvc.nameCustom);
        ckgw.parameters.list = (Vector)modSvc.parameters.list.clone();
        

        initDataFields();
        
     }   
    /**
     * Stores the object whose dialogClosed is called from the OK and Cancel handlers.
     */
    private void setClient(DialogClient client) {
    	this.client = client;
    	
    }
    
    /**
     * Field initializers run before the rest of the constructor body, so this handler already
     * exists when the base constructor registers components with it.
     */
    TabOrderHandler tabOrderHandler = new TabOrderHandler();
	/**
	 * Set only by the data constructors. The help, save and child-dialog paths all read it, so the
	 * title-only constructors are not enough for those paths.
	 */
	Firewall firewall;
	/**
	 * Also set only by the data constructors, and OK and Cancel both call its dialogClosed.
	 */
	DialogClient client;
	/**
	 * Working copy that is edited and saved. The users dialog can swap it for the instance it
	 * returns.
	 */
	Service ckgw;	
	/**
	 * Null when a new service is being created. When non-null it is the original entry that
	 * saveDataFields replaces.
	 */
	Service modSvc;
    

    /**
     * AWT 1.0 event dispatch. Returning true marks an event as handled; anything not matched goes
     * to the superclass.
     */
    public boolean handleEvent(Event event)
    {
        if (event.id == Event.WINDOW_DESTROY) {
            // Closing the window hides and disposes the dialog without calling the client or
            // setting okClicked or cancelClicked.
            hide();
            dispose();
            return true;
        }
		// Key presses go to the tab handler first. A key it consumes never reaches the Enter
		// checks further down.
		if ( event.id == Event.KEY_PRESS ) {
			if ( tabOrderHandler.keyPressed( event ) ) {
				return true;
			}
		}
		
        if( event.target == buttonOk && event.id == Event.ACTION_EVENT ) {
            buttonOkClicked( event );
            return true;
        }

        if( event.target == buttonCancel && event.id == Event.ACTION_EVENT ) {
            buttonCancelClicked( event );
            return true;
        }

        if( event.target == buttonDestCircuit && event.id == Event.ACTION_EVENT ) {
            buttonDestCircuit_Clicked( event );
            return true;
        }

        if( event.target == buttonPermCircuit && event.id == Event.ACTION_EVENT ) {
            buttonPermCircuit_Clicked( event );
            return true;
        }

        if( event.target == buttonConnectionsCircuit && event.id == Event.ACTION_EVENT ) {
            buttonConnectionsCircuit_Clicked( event );
            return true;
        }

        if ( event.target == iButtonHelp &&  event.id == Event.ACTION_EVENT ) { 
            firewall.upperApplet.showHelp("services/circuit-am.html");
            return true;
        }

        // Enter on a focused button runs the same handler as a click on that button.
        if( event.target == buttonOk && event.id == Event.KEY_PRESS && event.key == Event.ENTER ) {
            buttonOkClicked( event );
            return true;
        }

        if( event.target == buttonCancel && event.id == Event.KEY_PRESS && event.key == Event.ENTER ) {
            buttonCancelClicked( event );
            return true;
        }

        if( event.target == buttonDestCircuit && event.id == Event.KEY_PRESS && event.key == Event.ENTER ) {
            buttonDestCircuit_Clicked( event );
            return true;
        }

        if( event.target == buttonPermCircuit && event.id == Event.KEY_PRESS && event.key == Event.ENTER ) {
            buttonPermCircuit_Clicked( event );
            return true;
        }

        if( event.target == buttonConnectionsCircuit && event.id == Event.KEY_PRESS && event.key == Event.ENTER ) {
            buttonConnectionsCircuit_Clicked( event );
            return true;
        }

        // The help button reacts to key 32 as well as Enter, unlike the other buttons.
        if ( event.target == iButtonHelp && event.id == Event.KEY_PRESS && (event.key == Event.ENTER || event.key == 32)) { 
            firewall.upperApplet.showHelp("services/circuit-am.html");
            return true;
        }

        return super.handleEvent(event);
    }

/**
 * Callback from child dialogs. Only a users dialog closed with OK has any effect: ckgw is replaced
 * by that dialog's instance as a whole. The fields here are not reloaded, so whatever is in them
 * is written into the new ckgw at save time.
 */
public void dialogClosed(Dialog d){
	if (d instanceof DialogCircuitUsers) {
		DialogCircuitUsers dialog = (DialogCircuitUsers) d;
		if (dialog.okClicked) {
		    ckgw = dialog.ckgw;
	
		}
	}
}


    /**
     * Copies ckgw into the widgets. An "authenticate" value that trims to "*" selects
     * Authenticate, and any other value selects the inherit option. For example, " * " selects
     * Authenticate and "" selects inherit. Likewise only "change" ticks the password box. trim()
     * is called directly on the returned values, so these two lookups must return a string.
     */
    void initDataFields() {
    	tFieldConfigName.setText(ckgw.nameCustom);
    	tFieldConfigDesc.setText(ckgw.parameters.getValue("description"));
    	tFieldConnectTimeout.setText(ckgw.parameters.getValue("connect-timeout"));
    	tFieldCircuitsPerUser.setText(ckgw.parameters.getValue("circuitsperuser"));
    	tFieldCircuitTimeout.setText(ckgw.parameters.getValue("circuit-timeout"));
    	tFieldPrompt.setText(ckgw.parameters.getValue("prompt"));
    	textFieldUserTimeout.setText(ckgw.parameters.getValue("user-timeout"));
    	String star = ckgw.parameters.getValue("authenticate").trim();
		if (star.equals("*")) {
		    rButtonAuthenticate.setState(true);
		
		} else {
		    rButtonSvcGroup.setState(true);
		
		}
		String passwordChange = ckgw.parameters.getValue("permit-password").trim();
		if (passwordChange.equals("change")) {
		    ckboxPermitPasswordChange.setState(true);
		} else {
		    ckboxPermitPasswordChange.setState(false);
		}

    }

    /**
     * Validates, then writes the fields into ckgw and the master list. It returns false after
     * showing an error dialog, and the caller then leaves this dialog open. Both checks run before
     * any write, so a rejected save leaves ckgw and the master list unchanged.
     */
    boolean saveDataFields() {
		// A name made only of spaces trims to "" and is rejected here.
		if (tFieldConfigName.getText().trim().equals("")) {
		    new ErrorDialog((Frame)getParent(), GauntletGUIErrors.ERR_BLANKCONFIGNAME);
		    return false;
		}
		
		// The name is checked against the master list only for a new service. When editing, the
		// read-only name field would otherwise always match the entry being replaced.
		if ((firewall.masterServices.getIndexOf(tFieldConfigName.getText().trim())!=-1) && modSvc==null) { // -1 means not found
		    new ErrorDialog((Frame)getParent(), GauntletGUIErrors.ERR_DUPLCONFIGNAME);
		    return false;
		}
		
		// Only the name is trimmed. The other values are stored exactly as typed.
		ckgw.nameCustom = tFieldConfigName.getText().trim(); 
		ckgw.parameters.setValue("description", tFieldConfigDesc.getText());
		ckgw.parameters.setValue("connect-timeout", tFieldConnectTimeout.getText());
		ckgw.parameters.setValue("circuitsperuser", tFieldCircuitsPerUser.getText());
		ckgw.parameters.setValue("circuit-timeout", tFieldCircuitTimeout.getText());
		ckgw.parameters.setValue("prompt", tFieldPrompt.getText());
		ckgw.parameters.setValue("user-timeout", textFieldUserTimeout.getText());

		// Clearing a choice deletes its key instead of storing an empty value. When reloaded, the
		// missing key does not read as "*" or "change".
		if (rButtonAuthenticate.getState()) {
		    ckgw.parameters.setValue("authenticate", "*");
		} else {
		    ckgw.parameters.delParam("authenticate");
		}
		
		if (ckboxPermitPasswordChange.getState()) {
		    ckgw.parameters.setValue("permit-password", "change");
		} else {
		    ckgw.parameters.delParam("permit-password");
		}
		
		// modSvc decides the path: null adds a new entry, and non-null replaces the entry found
		// under the original custom name.
		if (modSvc == null) {
		    firewall.masterServices.addService(ckgw);	    
		} else {
		    firewall.masterServices.replaceService(modSvc.nameCustom, ckgw);
		}
	
		return true;
    }
     
    /**
     * The order matters. Saving comes first so a failure leaves the dialog open. okClicked is set
     * before the client is called, so the client can read it inside dialogClosed, as dialogClosed
     * in this class does for the users dialog.
     */
    void buttonOkClicked(Event event) {
        if (!saveDataFields()) {
            return;
        }

	    hide();
	    okClicked = true;
		client.dialogClosed (this);	
	    dispose();    
    }

    /**
     * Writes nothing back. ckgw is only a copy, so edits made in the fields are dropped.
     * cancelClicked is set before the client is notified.
     */
    void buttonCancelClicked(Event event) {
	    hide();
	    cancelClicked = true;
		client.dialogClosed (this);	 
	    dispose();
    }

    /**
     * Opens modal with this as the client. dialogClosed ignores this dialog's result, so it has no
     * effect on ckgw here.
     */
    void buttonPermCircuit_Clicked(Event event) {
        DialogAccessRestrictions ar = new DialogAccessRestrictions((Frame) getParent(),
                                            "", true, this, firewall);
        ar.show();
    }

    /**
     * The final arguments tie the destinations dialog to the "ck-gw" service. Its result is also
     * ignored by dialogClosed.
     */
    void buttonDestCircuit_Clicked(Event event) {
        DialogDestinations d = new DialogDestinations((Frame) getParent(),
                                            "Destination Access", true, this, 
                                            firewall, true, "ck-gw");
        d.show();
    }

    /**
     * Passes the current working copy ckgw. When this dialog closes with OK, its own ckgw is taken
     * back in dialogClosed.
     */
    void buttonConnectionsCircuit_Clicked(Event event) {
	    DialogCircuitUsers cs = new DialogCircuitUsers((Frame) getParent(),
                                            "Circuit Gateway User Definition",
                                            true, ckgw, firewall, this, true);
	    cs.show();
    }

    /**
     * Set just before the client is notified, so the client can tell how the dialog closed. The
     * window-close path sets neither flag.
     */
    boolean okClicked = false;
    boolean cancelClicked = false;
    /**
     * Widget references, all assigned in the base constructor. Several are read by initDataFields,
     * saveDataFields and handleEvent.
     */
    java.awt.Panel panelCircuitInfo;
    symantec.itools.awt.Label3D l3DConfigname;
    java.awt.TextField tFieldConfigName;
    symantec.itools.awt.Label3D l3DConfigDesc;
    java.awt.TextField tFieldConfigDesc;
    symantec.itools.awt.shape.HorizontalLine hlineCircuit;
    symantec.itools.awt.Label3D l3DConnecttimeout;
    java.awt.TextField tFieldConnectTimeout;
    java.awt.Label labelmin;
    java.awt.Label labelEmptyCircuitInfo_2;
    symantec.itools.awt.Label3D l3DCircuitsperUser;
    java.awt.TextField tFieldCircuitsPerUser;
    symantec.itools.awt.Label3D l3DCircuittimeout;
    java.awt.TextField tFieldCircuitTimeout;
    java.awt.Label labelmin3;
    symantec.itools.awt.Label3D l3DPrompt;
    java.awt.TextField tFieldPrompt;
    symantec.itools.awt.Label3D label3D1;
    java.awt.TextField textFieldUserTimeout;
    java.awt.Label label1;
    java.awt.Panel panelAuthCircuit;
    symantec.itools.awt.Label3D label3D2;
    java.awt.Label labelEmptyAuthCircuit_1;
    /**
     * Shared by the two authentication options so that only one of them is selected at a time.
     */
    java.awt.CheckboxGroup Group1;
    NewCheckbox rButtonAuthenticate;
    java.awt.Label labelEmptyAuthCircuit_2;
    NewCheckbox rButtonSvcGroup;
    java.awt.Label labelEmptyAuthCircuit_3;
    java.awt.Checkbox ckboxPermitPasswordChange;
    symantec.itools.awt.shape.HorizontalLine hLineCircuit;
    java.awt.Button buttonDestCircuit;
    java.awt.Button buttonPermCircuit;
    java.awt.Button buttonConnectionsCircuit;
    java.awt.Button buttonOk;
    java.awt.Button buttonCancel;
    /**
     * Identified by reference in handleEvent, for both clicks and key presses.
     */
    symantec.itools.awt.ImageButton iButtonHelp;
}
