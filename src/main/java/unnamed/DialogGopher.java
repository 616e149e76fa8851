/*
 * Lets a user create or edit one gopher-gw service entry of a Firewall and writes the result back
 * to that firewall's master service list. The constructors build the form, copy the chosen
 * Service's parameter list into the working copy WorkingSrv, and fill the controls from it through
 * initServiceFields and initParams. OK validates the host fields and the configuration name, then
 * saveParams rebuilds the parameters from the controls and saveServiceFields adds, replaces or
 * renames the entry. The static AddClicked flag and OrigSrv decide which save path runs. The
 * Operations and URL Filtering sub-dialogs receive WorkingSrv itself.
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
import java.net.MalformedURLException;
import java.util.StringTokenizer;
import java.util.Vector;

import symantec.itools.net.RelativeURL;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.gui.GauntletGUIErrors;
import tis.gauntlet.gui.Parameter;
import tis.gauntlet.gui.Service;
import tis.gauntlet.util.DialogClient;
import tis.gauntlet.util.ErrorDialog;
import tis.gauntlet.util.IP;
import tis.gauntlet.util.TabOrderHandler;

/**
 * Modal or modeless AWT dialog built on the old event model, where handleEvent routes every event.
 * Use one of the constructors that take a DialogClient and Firewall: the OK, Cancel and Help paths
 * read client and firewall, which the shorter constructors leave null.
 */
public class DialogGopher extends Dialog {

  /**
   * Chains to the layout constructor, then applies the caller's title, which overrides the fixed
   * title set at the end of control setup. The components are then registered with the tab-order
   * handler in this sequence, running from the name and description fields down through the option
   * controls to the action buttons. handleEvent offers every key press to that handler first.
   * iButtonHelp and the radio buttons are not registered.
   */
  public DialogGopher(Frame parent, String title, boolean modal) {
    this(parent, modal);
    setTitle(title);
    tabOrderHandlerDialogGopher.addComponent(tFieldConfigName);
    tabOrderHandlerDialogGopher.addComponent(tFieldConfigdesc);
    tabOrderHandlerDialogGopher.addComponent(tFieldHandoffHost);
    tabOrderHandlerDialogGopher.addComponent(tFieldHandoffPort);
    tabOrderHandlerDialogGopher.addComponent(tFieldHostDefault);
    tabOrderHandlerDialogGopher.addComponent(tFieldDenyDestMsg);
    tabOrderHandlerDialogGopher.addComponent(ckboxFeatureJavascript);
    tabOrderHandlerDialogGopher.addComponent(ckboxFeatureJava);
    tabOrderHandlerDialogGopher.addComponent(ckboxFeatureActiveX);
    tabOrderHandlerDialogGopher.addComponent(ckboxFeatureHtml2);
    tabOrderHandlerDialogGopher.addComponent(ckboxCVP);
    tabOrderHandlerDialogGopher.addComponent(tFieldCVPHostname);
    tabOrderHandlerDialogGopher.addComponent(tFieldCVPPort);
    tabOrderHandlerDialogGopher.addComponent(ckboxsendbrokenpostrequests);
    tabOrderHandlerDialogGopher.addComponent(buttonOperations);
    tabOrderHandlerDialogGopher.addComponent(buttonFiltering);
    tabOrderHandlerDialogGopher.addComponent(buttonDestinations);
    tabOrderHandlerDialogGopher.addComponent(buttonOk);
    tabOrderHandlerDialogGopher.addComponent(buttonCancel);
  }

  /**
   * Creates and places every control. Top-level parts use absolute bounds because the dialog's
   * layout is null. The controls inside the bordered panels are arranged by each panel's
   * GridBagLayout.
   */
  public DialogGopher(Frame parent, boolean modal) {
    super(parent, modal);

//{{INIT_CONTROLS
    setLayout(null);
    // Creating the peer before any insets() call makes insets() report the real window border
    // instead of zeros, so each insets()-relative position below lands inside the frame.
    addNotify();
    // The client area is 601 by 404 pixels, plus whatever border the platform adds on each side.
    resize(insets().left + insets().right + 601, insets().top + insets().bottom + 404);
    setFont(new Font("Dialog", Font.PLAIN, 10));
    setBackground(new Color(16768685));
    borderPanel1 = new symantec.itools.awt.BorderPanel();
    // Inside a GridBagLayout the layout decides the final size and place of each child, so the
    // reshape calls on children of these panels only give starting bounds. The constraints decide
    // the actual grid.
    GridBagLayout gbLayoutborderPanel1 = new GridBagLayout();
    borderPanel1.setLayout(gbLayoutborderPanel1);
    borderPanel1.reshape(insets().left + 9, insets().top + 3, 561, 63);
    add(borderPanel1);
    borderPanel1.setPaddingTop(0);
    borderPanel1.setPaddingBottom(0);
    borderPanel1.setPaddingLeft(0);
    borderPanel1.setPaddingRight(0);
    borderPanel1.setBevelStyle(3);
    l3DConfigName = new symantec.itools.awt.Label3D();
    l3DConfigName.reshape(1, 1, 111, 23);
    l3DConfigName.setFont(new Font("Dialog", Font.PLAIN, 10));
    GridBagConstraints gbcl3DConfigName = new GridBagConstraints();
    gbcl3DConfigName.weightx = 1.0;
    gbcl3DConfigName.weighty = 1.0;
    gbcl3DConfigName.anchor = GridBagConstraints.WEST;
    gbcl3DConfigName.fill = GridBagConstraints.NONE;
    gbcl3DConfigName.insets = new Insets(0, 0, 0, 0);
    gbLayoutborderPanel1.setConstraints(l3DConfigName, gbcl3DConfigName);
    borderPanel1.add(l3DConfigName);
    l3DConfigName.setAlignStyle(2);
    l3DConfigName.setBevelStyle(3);
    l3DConfigName.setTextColor(new Color(16512));
    l3DConfigName.setText("Configuration Name");
    tFieldConfigName = new java.awt.TextField(30);
    tFieldConfigName.reshape(118, 2, 20, 21);
    tFieldConfigName.setFont(new Font("Dialog", Font.PLAIN, 10));
    tFieldConfigName.setBackground(new Color(16777215));
    GridBagConstraints gbctFieldConfigName = new GridBagConstraints();
    // This weight of 50, against 1 for the label and 10 for the spacer label in the same row,
    // sends most spare width to this cell. With 61 pixels to spare, this cell gets about 50 of
    // them.
    gbctFieldConfigName.weightx = 50.0;
    gbctFieldConfigName.weighty = 1.0;
    gbctFieldConfigName.anchor = GridBagConstraints.WEST;
    gbctFieldConfigName.fill = GridBagConstraints.NONE;
    gbctFieldConfigName.insets = new Insets(0, 0, 0, 0);
    gbLayoutborderPanel1.setConstraints(tFieldConfigName, gbctFieldConfigName);
    borderPanel1.add(tFieldConfigName);
    labelEmptyBp1_1 = new java.awt.Label("");
    labelEmptyBp1_1.reshape(504, 2, 14, 17);
    GridBagConstraints gbclabelEmptyBp1_1 = new GridBagConstraints();
    // REMAINDER ends the first grid row after this empty spacer, so the description label and
    // field start a new row.
    gbclabelEmptyBp1_1.gridwidth = GridBagConstraints.REMAINDER;
    gbclabelEmptyBp1_1.weightx = 10.0;
    gbclabelEmptyBp1_1.weighty = 1.0;
    gbclabelEmptyBp1_1.fill = GridBagConstraints.NONE;
    gbclabelEmptyBp1_1.insets = new Insets(0, 0, 0, 0);
    gbLayoutborderPanel1.setConstraints(labelEmptyBp1_1, gbclabelEmptyBp1_1);
    borderPanel1.add(labelEmptyBp1_1);
    lButtonDescription = new symantec.itools.awt.LabelButton();
    lButtonDescription.reshape(1, 27, 71, 23);
    lButtonDescription.setFont(new Font("Dialog", Font.PLAIN, 10));
    lButtonDescription.setForeground(new Color(0));
    GridBagConstraints gbclButtonDescription = new GridBagConstraints();
    gbclButtonDescription.weightx = 1.0;
    gbclButtonDescription.weighty = 1.0;
    gbclButtonDescription.anchor = GridBagConstraints.WEST;
    gbclButtonDescription.fill = GridBagConstraints.NONE;
    gbclButtonDescription.insets = new Insets(0, 0, 0, 0);
    gbLayoutborderPanel1.setConstraints(lButtonDescription, gbclButtonDescription);
    borderPanel1.add(lButtonDescription);
    lButtonDescription.setText("Description");
    lButtonDescription.setBevelStyle(3);
    lButtonDescription.setAlignStyle(2);
    lButtonDescription.setTextColor(new Color(16512));
    tFieldConfigdesc = new java.awt.TextField(70);
    tFieldConfigdesc.reshape(118, 28, 20, 21);
    tFieldConfigdesc.setFont(new Font("Dialog", Font.PLAIN, 10));
    tFieldConfigdesc.setBackground(new Color(16777215));
    GridBagConstraints gbctFieldConfigdesc = new GridBagConstraints();
    gbctFieldConfigdesc.gridwidth = GridBagConstraints.REMAINDER;
    gbctFieldConfigdesc.weightx = 1.0;
    gbctFieldConfigdesc.weighty = 1.0;
    gbctFieldConfigdesc.anchor = GridBagConstraints.WEST;
    gbctFieldConfigdesc.fill = GridBagConstraints.NONE;
    gbctFieldConfigdesc.insets = new Insets(0, 0, 0, 0);
    gbLayoutborderPanel1.setConstraints(tFieldConfigdesc, gbctFieldConfigdesc);
    borderPanel1.add(tFieldConfigdesc);
    horizontalLine2 = new symantec.itools.awt.shape.HorizontalLine();
    horizontalLine2.reshape(insets().left + 12, insets().top + 336, 574, 2);
    add(horizontalLine2);
    borderPanel2 = new symantec.itools.awt.BorderPanel();
    GridBagLayout gbLayoutborderPanel2 = new GridBagLayout();
    borderPanel2.setLayout(gbLayoutborderPanel2);
    borderPanel2.reshape(insets().left + 9, insets().top + 81, 306, 246);
    add(borderPanel2);
    borderPanel2.setPaddingTop(0);
    borderPanel2.setPaddingBottom(0);
    borderPanel2.setPaddingLeft(0);
    borderPanel2.setPaddingRight(0);
    borderPanel2.setBevelStyle(3);
    l3DHandoffHost = new symantec.itools.awt.Label3D();
    l3DHandoffHost.reshape(0, 3, 81, 23);
    l3DHandoffHost.setFont(new Font("Dialog", Font.PLAIN, 10));
    GridBagConstraints gbcl3DHandoffHost = new GridBagConstraints();
    gbcl3DHandoffHost.weightx = 1.0;
    gbcl3DHandoffHost.weighty = 1.0;
    gbcl3DHandoffHost.anchor = GridBagConstraints.WEST;
    gbcl3DHandoffHost.fill = GridBagConstraints.NONE;
    gbcl3DHandoffHost.insets = new Insets(0, 0, 0, 0);
    gbLayoutborderPanel2.setConstraints(l3DHandoffHost, gbcl3DHandoffHost);
    borderPanel2.add(l3DHandoffHost);
    l3DHandoffHost.setAlignStyle(0);
    l3DHandoffHost.setBevelStyle(3);
    l3DHandoffHost.setTextColor(new Color(16512));
    l3DHandoffHost.setText("Handoff Host");
    tFieldHandoffHost = new java.awt.TextField(18);
    tFieldHandoffHost.reshape(139, 4, 20, 21);
    tFieldHandoffHost.setFont(new Font("Dialog", Font.PLAIN, 10));
    tFieldHandoffHost.setBackground(new Color(16777215));
    GridBagConstraints gbctFieldHandoffHost = new GridBagConstraints();
    gbctFieldHandoffHost.gridwidth = GridBagConstraints.REMAINDER;
    gbctFieldHandoffHost.weightx = 1.0;
    gbctFieldHandoffHost.weighty = 1.0;
    gbctFieldHandoffHost.anchor = GridBagConstraints.WEST;
    gbctFieldHandoffHost.fill = GridBagConstraints.NONE;
    gbctFieldHandoffHost.insets = new Insets(0, 0, 0, 0);
    gbLayoutborderPanel2.setConstraints(tFieldHandoffHost, gbctFieldHandoffHost);
    borderPanel2.add(tFieldHandoffHost);
    l3DHandoffPort = new symantec.itools.awt.Label3D();
    l3DHandoffPort.reshape(0, 30, 78, 23);
    l3DHandoffPort.setFont(new Font("Dialog", Font.PLAIN, 10));
    GridBagConstraints gbcl3DHandoffPort = new GridBagConstraints();
    gbcl3DHandoffPort.weightx = 1.0;
    gbcl3DHandoffPort.weighty = 1.0;
    gbcl3DHandoffPort.anchor = GridBagConstraints.WEST;
    gbcl3DHandoffPort.fill = GridBagConstraints.NONE;
    gbcl3DHandoffPort.insets = new Insets(0, 0, 0, 0);
    gbLayoutborderPanel2.setConstraints(l3DHandoffPort, gbcl3DHandoffPort);
    borderPanel2.add(l3DHandoffPort);
    l3DHandoffPort.setAlignStyle(0);
    l3DHandoffPort.setBevelStyle(3);
    l3DHandoffPort.setTextColor(new Color(16512));
    l3DHandoffPort.setText("Handoff Port");
    tFieldHandoffPort = new java.awt.TextField(8);
    tFieldHandoffPort.reshape(139, 31, 20, 21);
    tFieldHandoffPort.setFont(new Font("Dialog", Font.PLAIN, 10));
    tFieldHandoffPort.setBackground(new Color(16777215));
    GridBagConstraints gbctFieldHandoffPort = new GridBagConstraints();
    gbctFieldHandoffPort.gridwidth = GridBagConstraints.REMAINDER;
    gbctFieldHandoffPort.weightx = 1.0;
    gbctFieldHandoffPort.weighty = 1.0;
    gbctFieldHandoffPort.anchor = GridBagConstraints.WEST;
    gbctFieldHandoffPort.fill = GridBagConstraints.NONE;
    gbctFieldHandoffPort.insets = new Insets(0, 0, 0, 0);
    gbLayoutborderPanel2.setConstraints(tFieldHandoffPort, gbctFieldHandoffPort);
    borderPanel2.add(tFieldHandoffPort);
    l3DHostDefault = new symantec.itools.awt.Label3D();
    l3DHostDefault.reshape(0, 57, 117, 23);
    l3DHostDefault.setFont(new Font("Dialog", Font.PLAIN, 10));
    GridBagConstraints gbcl3DHostDefault = new GridBagConstraints();
    gbcl3DHostDefault.weightx = 1.0;
    gbcl3DHostDefault.weighty = 1.0;
    gbcl3DHostDefault.anchor = GridBagConstraints.WEST;
    gbcl3DHostDefault.fill = GridBagConstraints.NONE;
    gbcl3DHostDefault.insets = new Insets(0, 0, 0, 0);
    gbLayoutborderPanel2.setConstraints(l3DHostDefault, gbcl3DHostDefault);
    borderPanel2.add(l3DHostDefault);
    l3DHostDefault.setAlignStyle(0);
    l3DHostDefault.setBevelStyle(3);
    l3DHostDefault.setTextColor(new Color(16512));
    l3DHostDefault.setText("Host Default for URL");
    tFieldHostDefault = new java.awt.TextField(25);
    tFieldHostDefault.reshape(139, 58, 20, 21);
    tFieldHostDefault.setFont(new Font("Dialog", Font.PLAIN, 10));
    tFieldHostDefault.setBackground(new Color(16777215));
    GridBagConstraints gbctFieldHostDefault = new GridBagConstraints();
    gbctFieldHostDefault.gridwidth = GridBagConstraints.REMAINDER;
    gbctFieldHostDefault.weightx = 1.0;
    gbctFieldHostDefault.weighty = 1.0;
    gbctFieldHostDefault.anchor = GridBagConstraints.WEST;
    gbctFieldHostDefault.fill = GridBagConstraints.NONE;
    gbctFieldHostDefault.insets = new Insets(0, 0, 0, 0);
    gbLayoutborderPanel2.setConstraints(tFieldHostDefault, gbctFieldHostDefault);
    borderPanel2.add(tFieldHostDefault);
    lButtonDenyDestMsg = new symantec.itools.awt.LabelButton();
    lButtonDenyDestMsg.reshape(0, 84, 138, 23);
    lButtonDenyDestMsg.setFont(new Font("Dialog", Font.PLAIN, 10));
    lButtonDenyDestMsg.setForeground(new Color(16777215));
    GridBagConstraints gbclButtonDenyDestMsg = new GridBagConstraints();
    gbclButtonDenyDestMsg.weightx = 1.0;
    gbclButtonDenyDestMsg.weighty = 1.0;
    gbclButtonDenyDestMsg.anchor = GridBagConstraints.WEST;
    gbclButtonDenyDestMsg.fill = GridBagConstraints.NONE;
    gbclButtonDenyDestMsg.insets = new Insets(0, 0, 0, 0);
    gbLayoutborderPanel2.setConstraints(lButtonDenyDestMsg, gbclButtonDenyDestMsg);
    borderPanel2.add(lButtonDenyDestMsg);
    lButtonDenyDestMsg.setText("Deny Destination Msg File ");
    lButtonDenyDestMsg.setBevelStyle(3);
    lButtonDenyDestMsg.setAlignStyle(0);
    lButtonDenyDestMsg.setTextColor(new Color(16512));
    tFieldDenyDestMsg = new java.awt.TextField(25);
    tFieldDenyDestMsg.reshape(139, 85, 20, 21);
    tFieldDenyDestMsg.setFont(new Font("Dialog", Font.PLAIN, 10));
    tFieldDenyDestMsg.setBackground(new Color(16777215));
    GridBagConstraints gbctFieldDenyDestMsg = new GridBagConstraints();
    gbctFieldDenyDestMsg.gridwidth = GridBagConstraints.REMAINDER;
    gbctFieldDenyDestMsg.weightx = 1.0;
    gbctFieldDenyDestMsg.weighty = 1.0;
    gbctFieldDenyDestMsg.anchor = GridBagConstraints.WEST;
    gbctFieldDenyDestMsg.fill = GridBagConstraints.NONE;
    gbctFieldDenyDestMsg.insets = new Insets(0, 0, 0, 0);
    gbLayoutborderPanel2.setConstraints(tFieldDenyDestMsg, gbctFieldDenyDestMsg);
    borderPanel2.add(tFieldDenyDestMsg);
    labelFeatures = new java.awt.Label("Deny Special Features ", java.awt.Label.RIGHT);
    labelFeatures.reshape(0, 111, 147, 21);
    labelFeatures.setFont(new Font("Dialog", Font.BOLD, 10));
    labelFeatures.setForeground(new Color(16512));
    GridBagConstraints gbclabelFeatures = new GridBagConstraints();
    gbclabelFeatures.gridwidth = GridBagConstraints.REMAINDER;
    gbclabelFeatures.weightx = 1.0;
    gbclabelFeatures.weighty = 1.0;
    gbclabelFeatures.anchor = GridBagConstraints.WEST;
    gbclabelFeatures.fill = GridBagConstraints.NONE;
    gbclabelFeatures.insets = new Insets(0, 0, 0, 0);
    gbLayoutborderPanel2.setConstraints(labelFeatures, gbclabelFeatures);
    borderPanel2.add(labelFeatures);
    // The empty labels in this panel fill the left column so that each feature checkbox sits in
    // the right-hand column under the field column.
    labelEmptyBp2_1 = new java.awt.Label("");
    labelEmptyBp2_1.reshape(62, 136, 14, 21);
    GridBagConstraints gbclabelEmptyBp2_1 = new GridBagConstraints();
    gbclabelEmptyBp2_1.weightx = 1.0;
    gbclabelEmptyBp2_1.weighty = 1.0;
    gbclabelEmptyBp2_1.fill = GridBagConstraints.NONE;
    gbclabelEmptyBp2_1.insets = new Insets(0, 0, 0, 0);
    gbLayoutborderPanel2.setConstraints(labelEmptyBp2_1, gbclabelEmptyBp2_1);
    borderPanel2.add(labelEmptyBp2_1);
    ckboxFeatureJavascript = new java.awt.Checkbox("JavaScript");
    ckboxFeatureJavascript.reshape(139, 136, 86, 21);
    ckboxFeatureJavascript.setFont(new Font("Dialog", Font.PLAIN, 10));
    ckboxFeatureJavascript.setForeground(new Color(16512));
    GridBagConstraints gbcckboxFeatureJavascript = new GridBagConstraints();
    gbcckboxFeatureJavascript.gridwidth = GridBagConstraints.REMAINDER;
    gbcckboxFeatureJavascript.weightx = 1.0;
    gbcckboxFeatureJavascript.weighty = 1.0;
    gbcckboxFeatureJavascript.anchor = GridBagConstraints.WEST;
    gbcckboxFeatureJavascript.fill = GridBagConstraints.NONE;
    gbcckboxFeatureJavascript.insets = new Insets(0, 0, 0, 0);
    gbLayoutborderPanel2.setConstraints(ckboxFeatureJavascript, gbcckboxFeatureJavascript);
    borderPanel2.add(ckboxFeatureJavascript);
    labelEmptyBp2_2 = new java.awt.Label("");
    labelEmptyBp2_2.reshape(62, 161, 14, 21);
    GridBagConstraints gbclabelEmptyBp2_2 = new GridBagConstraints();
    gbclabelEmptyBp2_2.weightx = 1.0;
    gbclabelEmptyBp2_2.weighty = 1.0;
    gbclabelEmptyBp2_2.fill = GridBagConstraints.NONE;
    gbclabelEmptyBp2_2.insets = new Insets(0, 0, 0, 0);
    gbLayoutborderPanel2.setConstraints(labelEmptyBp2_2, gbclabelEmptyBp2_2);
    borderPanel2.add(labelEmptyBp2_2);
    ckboxFeatureJava = new java.awt.Checkbox("Java Applets");
    ckboxFeatureJava.reshape(139, 161, 91, 21);
    ckboxFeatureJava.setFont(new Font("Dialog", Font.PLAIN, 10));
    ckboxFeatureJava.setForeground(new Color(16512));
    GridBagConstraints gbcckboxFeatureJava = new GridBagConstraints();
    gbcckboxFeatureJava.gridwidth = GridBagConstraints.REMAINDER;
    gbcckboxFeatureJava.weightx = 1.0;
    gbcckboxFeatureJava.weighty = 1.0;
    gbcckboxFeatureJava.anchor = GridBagConstraints.WEST;
    gbcckboxFeatureJava.fill = GridBagConstraints.NONE;
    gbcckboxFeatureJava.insets = new Insets(0, 0, 0, 0);
    gbLayoutborderPanel2.setConstraints(ckboxFeatureJava, gbcckboxFeatureJava);
    borderPanel2.add(ckboxFeatureJava);
    labelEmptyBp2_3 = new java.awt.Label("");
    labelEmptyBp2_3.reshape(62, 186, 14, 21);
    GridBagConstraints gbclabelEmptyBp2_3 = new GridBagConstraints();
    gbclabelEmptyBp2_3.weightx = 1.0;
    gbclabelEmptyBp2_3.weighty = 1.0;
    gbclabelEmptyBp2_3.fill = GridBagConstraints.NONE;
    gbclabelEmptyBp2_3.insets = new Insets(0, 0, 0, 0);
    gbLayoutborderPanel2.setConstraints(labelEmptyBp2_3, gbclabelEmptyBp2_3);
    borderPanel2.add(labelEmptyBp2_3);
    ckboxFeatureActiveX = new java.awt.Checkbox("ActiveX ");
    ckboxFeatureActiveX.reshape(139, 186, 70, 21);
    ckboxFeatureActiveX.setFont(new Font("Dialog", Font.PLAIN, 10));
    ckboxFeatureActiveX.setForeground(new Color(16512));
    GridBagConstraints gbcckboxFeatureActiveX = new GridBagConstraints();
    gbcckboxFeatureActiveX.gridwidth = GridBagConstraints.REMAINDER;
    gbcckboxFeatureActiveX.weightx = 1.0;
    gbcckboxFeatureActiveX.weighty = 1.0;
    gbcckboxFeatureActiveX.anchor = GridBagConstraints.WEST;
    gbcckboxFeatureActiveX.fill = GridBagConstraints.NONE;
    gbcckboxFeatureActiveX.insets = new Insets(0, 0, 0, 0);
    gbLayoutborderPanel2.setConstraints(ckboxFeatureActiveX, gbcckboxFeatureActiveX);
    borderPanel2.add(ckboxFeatureActiveX);
    labelEmptyBp2_4 = new java.awt.Label("");
    labelEmptyBp2_4.reshape(62, 211, 14, 21);
    GridBagConstraints gbclabelEmptyBp2_4 = new GridBagConstraints();
    gbclabelEmptyBp2_4.weightx = 1.0;
    gbclabelEmptyBp2_4.weighty = 1.0;
    gbclabelEmptyBp2_4.fill = GridBagConstraints.NONE;
    gbclabelEmptyBp2_4.insets = new Insets(0, 0, 0, 0);
    gbLayoutborderPanel2.setConstraints(labelEmptyBp2_4, gbclabelEmptyBp2_4);
    borderPanel2.add(labelEmptyBp2_4);
    ckboxFeatureHtml2 = new java.awt.Checkbox("All tags which are not Html2 ");
    ckboxFeatureHtml2.reshape(139, 211, 159, 21);
    ckboxFeatureHtml2.setFont(new Font("Dialog", Font.PLAIN, 10));
    ckboxFeatureHtml2.setForeground(new Color(16512));
    GridBagConstraints gbcckboxFeatureHtml2 = new GridBagConstraints();
    gbcckboxFeatureHtml2.gridwidth = GridBagConstraints.REMAINDER;
    gbcckboxFeatureHtml2.weightx = 1.0;
    gbcckboxFeatureHtml2.weighty = 1.0;
    gbcckboxFeatureHtml2.anchor = GridBagConstraints.WEST;
    gbcckboxFeatureHtml2.fill = GridBagConstraints.NONE;
    gbcckboxFeatureHtml2.insets = new Insets(0, 0, 0, 0);
    gbLayoutborderPanel2.setConstraints(ckboxFeatureHtml2, gbcckboxFeatureHtml2);
    borderPanel2.add(ckboxFeatureHtml2);
    vLineHttp = new symantec.itools.awt.shape.VerticalLine();
    vLineHttp.reshape(insets().left + 324, insets().top + 84, 2, 245);
    vLineHttp.setForeground(new Color(16512));
    add(vLineHttp);
    borderPanel3 = new symantec.itools.awt.BorderPanel();
    GridBagLayout gbLayoutborderPanel3 = new GridBagLayout();
    borderPanel3.setLayout(gbLayoutborderPanel3);
    borderPanel3.reshape(insets().left + 333, insets().top + 114, 237, 30);
    add(borderPanel3);
    borderPanel3.setPaddingTop(0);
    borderPanel3.setPaddingBottom(0);
    borderPanel3.setPaddingLeft(0);
    borderPanel3.setPaddingRight(0);
    borderPanel3.setBevelStyle(3);
    ckboxCVP = new java.awt.Checkbox("Enable Content Scanning ");
    ckboxCVP.reshape(0, 0, 154, 20);
    ckboxCVP.setFont(new Font("Dialog", Font.PLAIN, 10));
    ckboxCVP.setForeground(new Color(16512));
    GridBagConstraints gbcckboxCVP = new GridBagConstraints();
    gbcckboxCVP.gridwidth = GridBagConstraints.REMAINDER;
    gbcckboxCVP.weightx = 1.0;
    gbcckboxCVP.weighty = 1.0;
    gbcckboxCVP.anchor = GridBagConstraints.WEST;
    gbcckboxCVP.fill = GridBagConstraints.NONE;
    gbcckboxCVP.insets = new Insets(0, 0, 0, 0);
    gbLayoutborderPanel3.setConstraints(ckboxCVP, gbcckboxCVP);
    borderPanel3.add(ckboxCVP);
    bPanelCVP = new symantec.itools.awt.BorderPanel();
    GridBagLayout gbLayoutbPanelCVP = new GridBagLayout();
    bPanelCVP.setLayout(gbLayoutbPanelCVP);
    bPanelCVP.reshape(insets().left + 351, insets().top + 144, 239, 147);
    bPanelCVP.setFont(new Font("Dialog", Font.PLAIN, 10));
    add(bPanelCVP);
    bPanelCVP.setLabel("Content Scanning");
    bPanelCVP.setLabelColor(new Color(16512));
    bPanelCVP.setPaddingTop(0);
    bPanelCVP.setPaddingBottom(0);
    bPanelCVP.setPaddingLeft(0);
    bPanelCVP.setPaddingRight(0);
    bPanelCVP.setIPadTop(1);
    bPanelCVP.setIPadBottom(1);
    bPanelCVP.setIPadSides(1);
    bPanelCVP.setBorderColor(new Color(16512));
    lButtonCVPHost = new symantec.itools.awt.LabelButton();
    lButtonCVPHost.reshape(0, 2, 64, 23);
    lButtonCVPHost.setFont(new Font("Dialog", Font.PLAIN, 10));
    GridBagConstraints gbclButtonCVPHost = new GridBagConstraints();
    gbclButtonCVPHost.weightx = 1.0;
    gbclButtonCVPHost.weighty = 1.0;
    gbclButtonCVPHost.anchor = GridBagConstraints.WEST;
    gbclButtonCVPHost.fill = GridBagConstraints.NONE;
    gbclButtonCVPHost.insets = new Insets(0, 0, 0, 0);
    gbLayoutbPanelCVP.setConstraints(lButtonCVPHost, gbclButtonCVPHost);
    bPanelCVP.add(lButtonCVPHost);
    lButtonCVPHost.setText("CVP Host");
    lButtonCVPHost.setBevelStyle(3);
    lButtonCVPHost.setAlignStyle(2);
    lButtonCVPHost.setTextColor(new Color(16512));
    tFieldCVPHostname = new java.awt.TextField(25);
    tFieldCVPHostname.reshape(64, 3, 20, 21);
    tFieldCVPHostname.setFont(new Font("Dialog", Font.PLAIN, 10));
    tFieldCVPHostname.setBackground(new Color(16777215));
    GridBagConstraints gbctFieldCVPHostname = new GridBagConstraints();
    gbctFieldCVPHostname.gridwidth = GridBagConstraints.REMAINDER;
    gbctFieldCVPHostname.weightx = 1.0;
    gbctFieldCVPHostname.weighty = 1.0;
    gbctFieldCVPHostname.anchor = GridBagConstraints.WEST;
    gbctFieldCVPHostname.fill = GridBagConstraints.NONE;
    gbctFieldCVPHostname.insets = new Insets(0, 0, 0, 0);
    gbLayoutbPanelCVP.setConstraints(tFieldCVPHostname, gbctFieldCVPHostname);
    bPanelCVP.add(tFieldCVPHostname);
    lButtonCVPPort = new symantec.itools.awt.LabelButton();
    lButtonCVPPort.reshape(0, 30, 61, 23);
    lButtonCVPPort.setFont(new Font("Dialog", Font.PLAIN, 10));
    GridBagConstraints gbclButtonCVPPort = new GridBagConstraints();
    gbclButtonCVPPort.weightx = 1.0;
    gbclButtonCVPPort.weighty = 1.0;
    gbclButtonCVPPort.anchor = GridBagConstraints.WEST;
    gbclButtonCVPPort.fill = GridBagConstraints.NONE;
    gbclButtonCVPPort.insets = new Insets(0, 0, 0, 0);
    gbLayoutbPanelCVP.setConstraints(lButtonCVPPort, gbclButtonCVPPort);
    bPanelCVP.add(lButtonCVPPort);
    lButtonCVPPort.setText("CVP Port");
    lButtonCVPPort.setBevelStyle(3);
    lButtonCVPPort.setAlignStyle(2);
    lButtonCVPPort.setTextColor(new Color(16512));
    tFieldCVPPort = new java.awt.TextField(25);
    tFieldCVPPort.reshape(64, 31, 20, 21);
    tFieldCVPPort.setFont(new Font("Dialog", Font.PLAIN, 10));
    tFieldCVPPort.setBackground(new Color(16777215));
    GridBagConstraints gbctFieldCVPPort = new GridBagConstraints();
    gbctFieldCVPPort.gridwidth = GridBagConstraints.REMAINDER;
    gbctFieldCVPPort.weightx = 1.0;
    gbctFieldCVPPort.weighty = 1.0;
    gbctFieldCVPPort.anchor = GridBagConstraints.WEST;
    gbctFieldCVPPort.fill = GridBagConstraints.NONE;
    gbctFieldCVPPort.insets = new Insets(0, 0, 0, 0);
    gbLayoutbPanelCVP.setConstraints(tFieldCVPPort, gbctFieldCVPPort);
    bPanelCVP.add(tFieldCVPPort);
    l3DInfectedHandling = new symantec.itools.awt.Label3D();
    l3DInfectedHandling.reshape(0, 58, 121, 23);
    l3DInfectedHandling.setFont(new Font("Dialog", Font.PLAIN, 10));
    GridBagConstraints gbcl3DInfectedHandling = new GridBagConstraints();
    gbcl3DInfectedHandling.gridwidth = GridBagConstraints.REMAINDER;
    gbcl3DInfectedHandling.weightx = 1.0;
    gbcl3DInfectedHandling.weighty = 1.0;
    gbcl3DInfectedHandling.anchor = GridBagConstraints.WEST;
    gbcl3DInfectedHandling.fill = GridBagConstraints.NONE;
    gbcl3DInfectedHandling.insets = new Insets(0, 0, 0, 0);
    gbLayoutbPanelCVP.setConstraints(l3DInfectedHandling, gbcl3DInfectedHandling);
    bPanelCVP.add(l3DInfectedHandling);
    l3DInfectedHandling.setAlignStyle(0);
    l3DInfectedHandling.setBevelStyle(3);
    l3DInfectedHandling.setTextColor(new Color(16512));
    l3DInfectedHandling.setText("Infected File Handling");
    labelEmptyBpCVP1 = new java.awt.Label("");
    labelEmptyBpCVP1.reshape(25, 97, 14, 21);
    GridBagConstraints gbclabelEmptyBpCVP1 = new GridBagConstraints();
    gbclabelEmptyBpCVP1.weightx = 1.0;
    gbclabelEmptyBpCVP1.weighty = 1.0;
    gbclabelEmptyBpCVP1.fill = GridBagConstraints.NONE;
    gbclabelEmptyBpCVP1.insets = new Insets(0, 0, 0, 0);
    gbLayoutbPanelCVP.setConstraints(labelEmptyBpCVP1, gbclabelEmptyBpCVP1);
    bPanelCVP.add(labelEmptyBpCVP1);
    // The radio panel is anchored EAST in its own row, so the two handling choices sit
    // right-aligned under the Infected File Handling label.
    rPanelCVP = new symantec.itools.awt.RadioButtonGroupPanel();
    GridBagLayout gbLayoutrPanelCVP = new GridBagLayout();
    rPanelCVP.setLayout(gbLayoutrPanelCVP);
    rPanelCVP.reshape(64, 86, 172, 42);
    rPanelCVP.setFont(new Font("Dialog", Font.PLAIN, 10));
    rPanelCVP.setBackground(new Color(16768685));
    GridBagConstraints gbcrPanelCVP = new GridBagConstraints();
    gbcrPanelCVP.gridwidth = GridBagConstraints.REMAINDER;
    gbcrPanelCVP.weightx = 1.0;
    gbcrPanelCVP.weighty = 1.0;
    gbcrPanelCVP.anchor = GridBagConstraints.EAST;
    gbcrPanelCVP.fill = GridBagConstraints.NONE;
    gbcrPanelCVP.insets = new Insets(0, 0, 0, 0);
    gbLayoutbPanelCVP.setConstraints(rPanelCVP, gbcrPanelCVP);
    bPanelCVP.add(rPanelCVP);
    // One group is shared by both handling buttons, and both start unselected. A choice only
    // appears once initParams reads a cvp-handling value or ckboxCVP_Action selects Discard.
    Group1 = new CheckboxGroup();
    rButtonrepaircvp = new NewCheckbox("Repair infected files if possible", Group1, false);
    rButtonrepaircvp.reshape(0, 0, 172, 21);
    rButtonrepaircvp.setFont(new Font("Dialog", Font.PLAIN, 10));
    GridBagConstraints gbcrButtonrepaircvp = new GridBagConstraints();
    gbcrButtonrepaircvp.gridwidth = GridBagConstraints.REMAINDER;
    gbcrButtonrepaircvp.weightx = 1.0;
    gbcrButtonrepaircvp.weighty = 1.0;
    gbcrButtonrepaircvp.anchor = GridBagConstraints.WEST;
    gbcrButtonrepaircvp.fill = GridBagConstraints.NONE;
    gbcrButtonrepaircvp.insets = new Insets(0, 0, 0, 0);
    gbLayoutrPanelCVP.setConstraints(rButtonrepaircvp, gbcrButtonrepaircvp);
    rPanelCVP.add(rButtonrepaircvp);
    rButtonDiscardCvp = new NewCheckbox("Discard infected files", Group1, false);
    rButtonDiscardCvp.reshape(0, 21, 128, 21);
    rButtonDiscardCvp.setFont(new Font("Dialog", Font.PLAIN, 10));
    GridBagConstraints gbcrButtonDiscardCvp = new GridBagConstraints();
    gbcrButtonDiscardCvp.gridwidth = GridBagConstraints.REMAINDER;
    gbcrButtonDiscardCvp.weightx = 1.0;
    gbcrButtonDiscardCvp.weighty = 1.0;
    gbcrButtonDiscardCvp.anchor = GridBagConstraints.WEST;
    gbcrButtonDiscardCvp.fill = GridBagConstraints.NONE;
    gbcrButtonDiscardCvp.insets = new Insets(0, 0, 0, 0);
    gbLayoutrPanelCVP.setConstraints(rButtonDiscardCvp, gbcrButtonDiscardCvp);
    rPanelCVP.add(rButtonDiscardCvp);
    borderPanel4 = new symantec.itools.awt.BorderPanel();
    GridBagLayout gbLayoutborderPanel4 = new GridBagLayout();
    borderPanel4.setLayout(gbLayoutborderPanel4);
    borderPanel4.reshape(insets().left + 333, insets().top + 297, 237, 30);
    add(borderPanel4);
    borderPanel4.setPaddingTop(0);
    borderPanel4.setPaddingBottom(0);
    borderPanel4.setPaddingLeft(0);
    borderPanel4.setPaddingRight(0);
    borderPanel4.setBevelStyle(3);
    ckboxsendbrokenpostrequests = new java.awt.Checkbox("Fix broken POST requests");
    ckboxsendbrokenpostrequests.reshape(0, 0, 186, 20);
    ckboxsendbrokenpostrequests.setFont(new Font("Dialog", Font.PLAIN, 10));
    ckboxsendbrokenpostrequests.setForeground(new Color(16512));
    GridBagConstraints gbcckboxsendbrokenpostrequests = new GridBagConstraints();
    gbcckboxsendbrokenpostrequests.gridwidth = GridBagConstraints.REMAINDER;
    gbcckboxsendbrokenpostrequests.weightx = 1.0;
    gbcckboxsendbrokenpostrequests.weighty = 1.0;
    gbcckboxsendbrokenpostrequests.anchor = GridBagConstraints.WEST;
    gbcckboxsendbrokenpostrequests.fill = GridBagConstraints.NONE;
    gbcckboxsendbrokenpostrequests.insets = new Insets(0, 0, 0, 0);
    gbLayoutborderPanel4.setConstraints(ckboxsendbrokenpostrequests, gbcckboxsendbrokenpostrequests);
    borderPanel4.add(ckboxsendbrokenpostrequests);
    hLine3 = new symantec.itools.awt.shape.HorizontalLine();
    hLine3.reshape(insets().left + 12, insets().top + 72, 555, 2);
    hLine3.setForeground(new Color(16512));
    add(hLine3);
    buttonDestinations = new java.awt.Button("Destinations");
    buttonDestinations.reshape(insets().left + 180, insets().top + 348, 80, 22);
    buttonDestinations.setForeground(new Color(0));
    buttonDestinations.setBackground(new Color(12632256));
    add(buttonDestinations);
    buttonFiltering = new java.awt.Button("URL Filtering");
    buttonFiltering.reshape(insets().left + 96, insets().top + 348, 80, 22);
    buttonFiltering.setForeground(new Color(0));
    buttonFiltering.setBackground(new Color(12632256));
    add(buttonFiltering);
    buttonOperations = new java.awt.Button("Operations");
    buttonOperations.reshape(insets().left + 12, insets().top + 348, 80, 22);
    buttonOperations.setFont(new Font("Dialog", Font.PLAIN, 10));
    buttonOperations.setForeground(new Color(0));
    buttonOperations.setBackground(new Color(12632256));
    add(buttonOperations);
    buttonOk = new java.awt.Button("OK");
    buttonOk.reshape(insets().left + 372, insets().top + 348, 80, 22);
    buttonOk.setForeground(new Color(0));
    buttonOk.setBackground(new Color(12632256));
    add(buttonOk);
    buttonCancel = new java.awt.Button("Cancel");
    buttonCancel.reshape(insets().left + 456, insets().top + 348, 80, 22);
    buttonCancel.setForeground(new Color(0));
    buttonCancel.setBackground(new Color(12632256));
    add(buttonCancel);
    iButtonHelp = new symantec.itools.awt.ImageButton();
    iButtonHelp.reshape(insets().left + 552, insets().top + 348, 22, 22);
    iButtonHelp.setForeground(new Color(0));
    iButtonHelp.setBackground(new Color(12632256));
    add(iButtonHelp);
    try {
      // If the relative URL cannot be formed, the exception is ignored and the help button is left
      // without an image, though it still handles clicks.
      iButtonHelp.setImageURL(RelativeURL.getURL("images/helpq.gif"));
    }
    catch (MalformedURLException e) {}
    // A constructor that takes a title overrides this fixed title.
    setTitle("Gopher Configuration ");
//}}
  }

  /**
   * Add mode with default values. Parameters are copied from the master list's gopher-gw entry.
   * Because the new working service has an empty custom name, the name field starts empty. OrigSrv
   * stays null, which buttonOk_Clicked tolerates only because AddClicked is true.
   */
  public DialogGopher(Frame parent, String title, boolean modal,
                      DialogClient client, Firewall fw) {
    // firewall must be assigned before initServiceFields runs, because the defaults are looked up
    // through firewall.masterServices.
    this(parent, title, modal);
    firewall = fw;
    setClient(client);

    AddClicked = true;
    OrigSrv = null;
    WorkingSrv = new Service("gopher-gw", "");
    // initServiceFields reads the template's parameter list, so the master list must hold a
    // gopher-gw entry whose parameter list is present.
    initServiceFields(firewall.masterServices.getService("gopher-gw"));
  }

  /**
   * Edit mode for an existing entry. OrigSrv remembers the entry so that OK can tell an unchanged
   * name (replace) from a renamed one (delete and add). Edits go to a fresh Service object, so the
   * stored entry is only changed when OK saves.
   */
  public DialogGopher(Frame parent, String title, boolean modal,
                      DialogClient client, Firewall fw, Service service) {
    this(parent, title, modal);
    firewall = fw;
    setClient(client);

    AddClicked = false;
    OrigSrv = service;
    WorkingSrv = new Service("gopher-gw",
                             service.nameCustom);
    initServiceFields(service);
    // The entry whose custom name is gopher-gw cannot be renamed here. Its name field is disabled,
    // so OK always takes the replace path for it.
    if (WorkingSrv.nameCustom.equals("gopher-gw"))
      tFieldConfigName.disable();
  }

  /**
   * Add mode seeded from an existing service. The name field starts with that service's name, and
   * OK runs the duplicate check because AddClicked is true. For example, copying an entry named
   * gopher-a and pressing OK without renaming it shows the duplicate-name error. The addFlag
   * argument is not read.
   */
  public DialogGopher(Frame parent, String title, boolean modal,
                      DialogClient client, Firewall fw, Service service,
                      boolean addFlag) {
    this(parent, title, modal);
    firewall = fw;
    setClient(client);

    AddClicked = true;
    OrigSrv = service;
    WorkingSrv = new Service("gopher-gw", service.nameCustom);
    initServiceFields(service);
  }

  /**
   * Stores the object that buttonOk_Clicked and buttonCancel_Clicked notify through dialogClosed.
   */
  private void setClient(DialogClient client) {
    this.client = client;
  }

  /**
   * Centers the dialog over its parent before showing it. With parent bounds (100, 50, 800, 600)
   * and a dialog of 610 by 430, the dialog moves to x = 100 + (800 − 610) / 2 = 195 and y = 50 +
   * (600 − 430) / 2 = 135. A dialog larger than its parent gets a negative offset and extends past
   * the parent on both sides.
   */
  public synchronized void show() {
    Rectangle bounds = getParent().bounds();
    Rectangle abounds = bounds();

    move(bounds.x + (bounds.width - abounds.width) / 2,
         bounds.y + (bounds.height - abounds.height) / 2);
    // Focus is requested before super.show, so the name field is the intended first focus when the
    // window appears.
    tFieldConfigName.requestFocus();
    super.show();
  }

  /**
   * Routes events in a fixed order. Each branch that handles an event returns true, which stops
   * further processing; anything unmatched goes to Dialog's default handling.
   */
  public boolean handleEvent(Event event) {
    // Closing the window disposes the dialog without calling client.dialogClosed and without
    // saving, so the client gets no notification on this path.
    if (event.id == Event.WINDOW_DESTROY) {
      hide();
      dispose();
      return true;
    }

    if (event.id == Event.KEY_PRESS) {
      // The tab-order handler sees every key press first. When it consumes one, the
      // Enter-on-button branches below never see that key.
      if (tabOrderHandlerDialogGopher.keyPressed(event)) {
        return true;
      }
    }
    if (event.target == buttonOperations && event.id == Event.ACTION_EVENT) {
      buttonOperations_Clicked(event);
      return true;
    }
    // Pressing Enter while a button has focus triggers the same action as clicking it. The same
    // pattern repeats for each action button.
    if (event.target == buttonOperations && event.id == Event.KEY_PRESS &&
        event.key == Event.ENTER) {
      buttonOperations_Clicked(event);
      return true;
    }
    if (event.target == buttonFiltering && event.id == Event.ACTION_EVENT) {
      buttonFiltering_Clicked(event);
      return true;
    }
    if (event.target == buttonFiltering && event.id == Event.KEY_PRESS &&
        event.key == Event.ENTER) {
      buttonFiltering_Clicked(event);
      return true;
    }
    if (event.target == buttonDestinations && event.id == Event.ACTION_EVENT) {
      buttonDestinations_Clicked(event);
      return true;
    }
    if (event.target == buttonDestinations && event.id == Event.KEY_PRESS &&
        event.key == Event.ENTER) {
      buttonDestinations_Clicked(event);
      return true;
    }
    if (event.target == buttonOk && event.id == Event.ACTION_EVENT) {
      buttonOk_Clicked(event);
      return true;
    }
    if (event.target == buttonOk && event.id == Event.KEY_PRESS &&
        event.key == Event.ENTER) {
      buttonOk_Clicked(event);
      return true;
    }
    if (event.target == buttonCancel && event.id == Event.ACTION_EVENT) {
      buttonCancel_Clicked(event);
      return true;
    }
    if (event.target == buttonCancel && event.id == Event.KEY_PRESS &&
        event.key == Event.ENTER) {
      buttonCancel_Clicked(event);
      return true;
    }
    // Only this checkbox gets a state-change handler. The other checkboxes are only read when OK
    // saves.
    if (event.target == ckboxCVP && event.id == Event.ACTION_EVENT) {
      ckboxCVP_Action(event);
      return true;
    }

    if (event.target == iButtonHelp && event.id == Event.ACTION_EVENT) {
      // Relies on firewall being set, so this works only for dialogs built through a constructor
      // that takes a Firewall.
      firewall.upperApplet.showHelp("services/gopher-am.html");
      return true;
    }
    return super.handleEvent(event);
  }


  /**
   * Opens a modal filtering dialog on WorkingSrv itself, the same working copy that saveParams
   * later rebuilds. Any parameters it leaves there reach the master list only if this dialog is
   * closed with OK.
   */
  void buttonFiltering_Clicked(Event event) {
    DialogHttpFiltering dialogHttpFiltering = new
        DialogHttpFiltering((Frame) getParent(), "URL Filtering", true,
                            firewall,
                            WorkingSrv);
    dialogHttpFiltering.show();
  }

  /**
   * Validates the fields, then commits and closes. Any failing check shows an error dialog and
   * returns with this dialog still open and nothing saved. The checks run in order: handoff host,
   * default host, CVP host, name not in use, name not blank.
   */
  void buttonOk_Clicked(Event event) {

    // Checking for validity of all the IP Fields.

    if (!new IP(tFieldHandoffHost.getText()).validIP()) {
      new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_INVALIDIP);
      return;
    }

    if (!new IP(tFieldHostDefault.getText()).validIP()) {
      new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_INVALIDIP);
      return;
    }
    if (!new IP(tFieldCVPHostname.getText()).validIP()) {
      new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_INVALIDIP);
      return;
    }
    // When adding or renaming, the configuration name must not already be in use.

    if (AddClicked == true || !tFieldConfigName.getText().equals(OrigSrv.nameCustom)) {
      Service nSrv = firewall.masterServices.getService(tFieldConfigName.
          getText());
      System.out.println("Out of bounds exception is normal here");
      // The code treats a returned Service whose nameCustom is noServiceName as meaning no entry
      // has that name. Any other result counts as a clash.
      if (!nSrv.nameCustom.equals("noServiceName")) {
        ErrorDialog ErrDlg = new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_DUPLCONFIGNAME);
        return;
      }
    }
    // Runs after the duplicate check, so a blank name still goes through that lookup first.
    if (tFieldConfigName.getText().equals("")) {
      new ErrorDialog( (Frame)getParent(),GauntletGUIErrors.ERR_BLANKCONFIGNAME);
      return;
    }
    // The OK and cancel flags are set and the service saved before the client is notified. A
    // client reading okGopherServicesClicked or the master list inside dialogClosed therefore sees
    // the final state.
    hide();
    okGopherServicesClicked = true;
    cancelGopherServicesClicked = false;
    saveServiceFields();
    client.dialogClosed(this);

    dispose();
  }

  /**
   * Discards edits without touching the master list, but still notifies the client, with the flags
   * showing a cancel.
   */
  public void buttonCancel_Clicked(Event event) {
    hide();
    okGopherServicesClicked = false;
    cancelGopherServicesClicked = true;
    client.dialogClosed(this);
    dispose();
  }


  /**
   * Unlike the other sub-dialogs, this one receives the service type name gopher-gw rather than
   * WorkingSrv, so nothing it does goes through this dialog's working copy.
   */
  void buttonDestinations_Clicked(Event event) {

    DialogDestinations dialogDestinations = new DialogDestinations( (Frame) getParent(),
        "Gopher Destinations", true, client, firewall, true, "gopher-gw");
    dialogDestinations.show();

  }

  /**
   * Opens a modal operations dialog on WorkingSrv, under the same commit-on-OK rule as URL
   * Filtering. The final false argument is passed through unchanged.
   */
  void buttonOperations_Clicked(Event event) {

    DialogOperationHttp dialogOperationHttp = new DialogOperationHttp((Frame)
        getParent(),
        "Gopher Operations",
        true, client, firewall,
        WorkingSrv, false);
    dialogOperationHttp.show();
  }

  /**
   * Keeps the CVP controls in step with the content-scanning checkbox. Turning scanning on always
   * selects Discard, replacing any earlier choice of Repair. Turning it off only disables the
   * controls and keeps their values, which saveParams then ignores.
   */
  void ckboxCVP_Action(Event event) {

    if (ckboxCVP.getState() == true) {
      tFieldCVPHostname.enable();
      tFieldCVPPort.enable();
      rButtonrepaircvp.enable();
      rButtonDiscardCvp.enable();
      rButtonDiscardCvp.setState(true);
      rPanelCVP.enable();
    }
    else {
      tFieldCVPHostname.disable();
      tFieldCVPPort.disable();
      rButtonrepaircvp.disable();
      rButtonDiscardCvp.disable();
      rPanelCVP.disable();
    }

  }

  /**
   * Static, so all DialogGopher instances share it and it holds the value set by whichever
   * constructor ran last. buttonOk_Clicked and saveServiceFields read it when OK is pressed.
   */
  public static boolean AddClicked = false;
  /**
   * Set together with cancelGopherServicesClicked right before the client is notified, so a client
   * can tell how the dialog closed. Both are false until then.
   */
  boolean okGopherServicesClicked = false;
  boolean cancelGopherServicesClicked = false;
  DialogClient client;
  /**
   * Working copy edited by this dialog and its sub-dialogs. It replaces or joins the master list
   * entries only in saveServiceFields.
   */
  Service WorkingSrv;
  /**
   * The entry being edited or copied. It is null when adding from defaults.
   */
  Service OrigSrv;
  Firewall firewall;

  /**
   * Vector.clone gives the working service its own list holding the same Parameter objects. Adding
   * or removing entries in that list therefore leaves the source service's list unchanged. The
   * name field is filled before initParams fills the rest from the copied list.
   */
  private void initServiceFields(Service incomingService) {

    WorkingSrv.parameters.list = (Vector) incomingService.parameters.list.
        clone();

    tFieldConfigName.setText(WorkingSrv.nameCustom);
    initParams();
  }

  /**
   * Writes the controls into WorkingSrv and then stores it. Add mode appends it. An edit that
   * keeps its name replaces the entry under that name. An edit that renames deletes the old entry
   * and appends the new one. saveParams runs first in every path, so the stored object already
   * holds the new parameters.
   */
  private void saveServiceFields() {
    String cfgName = tFieldConfigName.getText();
    // The service type is forced to gopher-gw whatever the working copy held, and the custom name
    // is taken from the name field.
    WorkingSrv.nameTIS = "gopher-gw";
    WorkingSrv.nameCustom = cfgName;
    if (AddClicked) {
      saveParams();
      //now add the service to the list
      firewall.masterServices.addService(WorkingSrv);
    }
    else {
      saveParams();
      if (cfgName.equals(OrigSrv.nameCustom)) {
        firewall.masterServices.replaceService(cfgName, WorkingSrv);
      }
      else {
        // renamed: drop the old entry and add under the new name
        firewall.masterServices.delService(OrigSrv.nameCustom);
        firewall.masterServices.addService(WorkingSrv);
      }
    }

  }

  /**
   * Fills the controls from WorkingSrv's parameters. The code calls equals on several returned
   * values, so it relies on getValue giving a non-null string for absent keys. Checkboxes are only
   * ever switched on here, except the CVP and broken-POST ones, so the rest keep the off state
   * they were created with.
   */
  private void initParams() {
    tFieldConfigdesc.setText(WorkingSrv.parameters.getValue("description"));
    // deny-feature is split on whitespace. For example, script activex ticks JavaScript and
    // ActiveX, and tokens other than script, java and activex are ignored.
    StringTokenizer tokens = new StringTokenizer(WorkingSrv.parameters.getValue(
        "deny-feature"));
    while (tokens.hasMoreTokens()) {
      String tmp = tokens.nextToken();

      if (tmp.equals("script")) {
        ckboxFeatureJavascript.setState(true);
      }
      else if (tmp.equals("java")) {
        ckboxFeatureJava.setState(true);
      }
      else if (tmp.equals("activex")) {
        ckboxFeatureActiveX.setState(true);
      }
    }
    String permitedValue = WorkingSrv.parameters.getValue("permit-feature");
    // Only an exact html2 value ticks the checkbox. A longer list containing html2 leaves it off.
    if (permitedValue.equals("html2")) {
      ckboxFeatureHtml2.setState(true);
    }

    tFieldHostDefault.setText(WorkingSrv.parameters.getValue("default-host"));
    String handoffItemValue = "";
    handoffItemValue = WorkingSrv.parameters.getValue("handoff-host");
    tFieldHandoffHost.setText(handoffItemValue);

    // The separate handoff-host and handoff-port values are loaded first as a fallback. A
    // non-empty combined handoff value below overrides them.
    handoffItemValue = WorkingSrv.parameters.getValue("handoff-port");
    tFieldHandoffPort.setText(handoffItemValue);

    // "handoff" is stored as host:port
    String handOffVal = WorkingSrv.parameters.getValue("handoff");
    int pos = handOffVal.indexOf(":");
    if (pos != -1) {
      tFieldHandoffHost.setText(handOffVal.substring(0, pos));
      tFieldHandoffPort.setText(handOffVal.substring(pos + 1,
                                                   handOffVal.length()));
    }
    else if (!handOffVal.equals("")) {
      tFieldHandoffHost.setText(handOffVal);
    }

    String cvphostnameValue = "";
    String cvpServerVal = "";
    cvpServerVal = WorkingSrv.parameters.getValue("cvp-server");

    // A non-empty cvp-server switches scanning on and enables its controls. Otherwise every CVP
    // control is disabled and the checkbox cleared.
    if (!cvpServerVal.equals("")) {
      ckboxCVP.setState(true);
      tFieldCVPHostname.enable();
      tFieldCVPPort.enable();
      rButtonrepaircvp.enable();
      rButtonDiscardCvp.enable();
      rPanelCVP.enable();

      // "cvp-server" is stored as "host port"
      StringTokenizer tokens2 = new StringTokenizer(cvpServerVal, " ");
      // The "host port" form has two space-separated tokens. A cvp-server value with a single
      // token leaves the port field empty.
      String fcvphostname = tokens2.nextToken();
      tFieldCVPHostname.setText(fcvphostname);
      String fcvpport = tokens2.hasMoreTokens() ? tokens2.nextToken() : "";
      tFieldCVPPort.setText(fcvpport);

      String cvphandling = "";
      String cvphandlingVal = "";
      cvphandlingVal = WorkingSrv.parameters.getValue("cvp-handling");

      // Each recognised token selects its button in turn, in order of appearance. Because the two
      // buttons share a group, the later of reject and repair decides the visible choice.
      StringTokenizer tokens3 = new StringTokenizer(cvphandlingVal, " ");
      while (tokens3.hasMoreTokens()) {
        String tmp = tokens3.nextToken();
        if (tmp.equals("reject")) {
          rButtonDiscardCvp.setState(true);
        }
        if (tmp.equals("repair")) {
          rButtonrepaircvp.setState(true);
        }
      }
    }
    else {
      ckboxCVP.setState(false);
      tFieldCVPHostname.disable();
      tFieldCVPPort.disable();
      rButtonrepaircvp.disable();
      rButtonDiscardCvp.disable();
      rPanelCVP.disable();
    }

    // ----------- Send Broken Post Request checkbox initializing code ------------

    String bkpostReq = "";
    bkpostReq = WorkingSrv.parameters.getValue("send-broken-post-requests");

    // Only the exact value on ticks the box. Any other value, including an absent one, clears it.
    if (bkpostReq.equals("on")) {
      ckboxsendbrokenpostrequests.setState(true);
    }
    else {
      ckboxsendbrokenpostrequests.setState(false);
    }

    // Now get the value for DenyDestMsg

    String denyDestinationMessage = WorkingSrv.parameters.getValue(
        "denydest-msg");
    tFieldDenyDestMsg.setText(denyDestinationMessage);

  }

  /* Saving Parameters here. */
  private void saveParams() {

    String denyFeatures = "";

    // remove the old values before adding the current ones
    if (WorkingSrv.parameters.getIndexOf("description") != -1) {
      WorkingSrv.parameters.delParam("description");
    }
    if (WorkingSrv.parameters.getIndexOf("permit-feature") != -1) {
      WorkingSrv.parameters.delParam("permit-feature");
    }
    if (WorkingSrv.parameters.getIndexOf("deny-feature") != -1) {
      WorkingSrv.parameters.delParam("deny-feature");
    }
    if (WorkingSrv.parameters.getIndexOf("default-host") != -1) {
      WorkingSrv.parameters.delParam("default-host");
    }
    // handoff-host and handoff-port are removed and never written back, so a save folds them into
    // the single handoff parameter.
    if (WorkingSrv.parameters.getIndexOf("handoff-host") != -1) {
      WorkingSrv.parameters.delParam("handoff-host");
    }
    if (WorkingSrv.parameters.getIndexOf("handoff-port") != -1) {
      WorkingSrv.parameters.delParam("handoff-port");
    }
    if (WorkingSrv.parameters.getIndexOf("handoff") != -1) {
      WorkingSrv.parameters.delParam("handoff");
    }
    if (WorkingSrv.parameters.getIndexOf("cvp-server") != -1) {
      WorkingSrv.parameters.delParam("cvp-server");
    }
    if (WorkingSrv.parameters.getIndexOf("cvp-handling") != -1) {
      WorkingSrv.parameters.delParam("cvp-handling");
    }
    if (WorkingSrv.parameters.getIndexOf("send-broken-post-requests") != -1) {
      WorkingSrv.parameters.delParam("send-broken-post-requests");
    }

    if (WorkingSrv.parameters.getIndexOf("denydest-msg") != -1) {
      WorkingSrv.parameters.delParam("denydest-msg");
    }

    String configSrvDecription = tFieldConfigdesc.getText();

    // An empty description is dropped rather than stored as an empty parameter. default-host and
    // denydest-msg below follow the same rule.
    if (!configSrvDecription.equals("")) {
      WorkingSrv.parameters.addParam(new Parameter("description",
                                                   configSrvDecription));
    }

    // Each ticked feature adds its token and a space. For example, JavaScript plus ActiveX gives
    // script activex with a trailing space, which is stored as is.
    if (ckboxFeatureJavascript.getState()) {
      denyFeatures += "script ";
    }
    if (ckboxFeatureJava.getState()) {
      denyFeatures += "java ";
    }
    if (ckboxFeatureActiveX.getState()) {
      denyFeatures += "activex ";
    }
    if (!denyFeatures.equals("")) {
      WorkingSrv.parameters.addParam(new Parameter("deny-feature",
                                                   denyFeatures));
    }
    if (ckboxFeatureHtml2.getState()) {
      WorkingSrv.parameters.addParam(new Parameter("permit-feature",
                                                   "html2"));
    }

    String defaultHost = tFieldHostDefault.getText();
    if (!defaultHost.equals("")) {
      WorkingSrv.parameters.addParam(new Parameter("default-host",
                                                   defaultHost));
    }
    //Handling the handoff configuration here...
    // name:port
    // should read only name if port not given
    String hanOffValue = "";
    String handOffHostname = tFieldHandoffHost.getText();

    // Taking Hostname for handoff configuration
    if (!handOffHostname.equals("")) {
      hanOffValue = handOffHostname;
    }

    String portOfHandOff = tFieldHandoffPort.getText();
    if (!portOfHandOff.equals("")) {
      hanOffValue += ":" + portOfHandOff;
    }

    // handoff is always added, even as an empty string when both fields are blank, unlike the
    // optional parameters above.
    WorkingSrv.parameters.addParam(new Parameter("handoff",
                                                 hanOffValue));

    // CVP values: "cvp-server" as "host port" and "cvp-handling"
    // only when content scanning is enabled.
    if (ckboxCVP.getState()) {
      String cvpServerValue = "";

      // The host and port are joined with one space, the form initParams splits. An empty port
      // field leaves a trailing space, for example scanhost followed by a space.
      cvpServerValue = tFieldCVPHostname.getText() + " " +
          tFieldCVPPort.getText();
      WorkingSrv.parameters.addParam(new Parameter("cvp-server", cvpServerValue));

      String cvphandlingValue = "";
      // Built so that both choices give repair reject. Repair alone gives repair with a trailing
      // space, which the trim below cuts to repair, and Discard alone gives reject. With neither
      // selected, an empty value is stored.
      if (rButtonDiscardCvp.getState()) {
        cvphandlingValue = "reject";
      }
      if (rButtonrepaircvp.getState()) {
        cvphandlingValue = "repair " + cvphandlingValue;
      }

      if (cvphandlingValue.endsWith(" ")) {
        cvphandlingValue = cvphandlingValue.substring(0,
            cvphandlingValue.length() - 1);
      }
      WorkingSrv.parameters.addParam(new Parameter("cvp-handling", cvphandlingValue));

    }

    // Always written, as on or off, so the saved service states this option explicitly either way.
    if (ckboxsendbrokenpostrequests.getState()) {
      WorkingSrv.parameters.addParam(new Parameter("send-broken-post-requests",
                                                   "on"));
    }
    else {
      WorkingSrv.parameters.addParam(new Parameter("send-broken-post-requests",
                                                   "off"));
    }

    // taking value of DenyDestMsgFile Field

    String denyDestMessage = tFieldDenyDestMsg.getText();
    if (!denyDestMessage.equals("")) {
      WorkingSrv.parameters.addParam(new Parameter("denydest-msg",
                                                   denyDestMessage));
    }

  }


//{{DECLARE_CONTROLS
  TabOrderHandler tabOrderHandlerDialogGopher = new TabOrderHandler();
  symantec.itools.awt.BorderPanel borderPanel1;
  symantec.itools.awt.Label3D l3DConfigName;
  java.awt.TextField tFieldConfigName;
  java.awt.Label labelEmptyBp1_1;
  symantec.itools.awt.LabelButton lButtonDescription;
  java.awt.TextField tFieldConfigdesc;
  symantec.itools.awt.shape.HorizontalLine horizontalLine2;
  symantec.itools.awt.BorderPanel borderPanel2;
  symantec.itools.awt.Label3D l3DHandoffHost;
  java.awt.TextField tFieldHandoffHost;
  symantec.itools.awt.Label3D l3DHandoffPort;
  java.awt.TextField tFieldHandoffPort;
  symantec.itools.awt.Label3D l3DHostDefault;
  java.awt.TextField tFieldHostDefault;
  symantec.itools.awt.LabelButton lButtonDenyDestMsg;
  java.awt.TextField tFieldDenyDestMsg;
  java.awt.Label labelFeatures;
  java.awt.Label labelEmptyBp2_1;
  java.awt.Checkbox ckboxFeatureJavascript;
  java.awt.Label labelEmptyBp2_2;
  java.awt.Checkbox ckboxFeatureJava;
  java.awt.Label labelEmptyBp2_3;
  java.awt.Checkbox ckboxFeatureActiveX;
  java.awt.Label labelEmptyBp2_4;
  java.awt.Checkbox ckboxFeatureHtml2;
  symantec.itools.awt.shape.VerticalLine vLineHttp;
  symantec.itools.awt.BorderPanel borderPanel3;
  java.awt.Checkbox ckboxCVP;
  symantec.itools.awt.BorderPanel bPanelCVP;
  symantec.itools.awt.LabelButton lButtonCVPHost;
  java.awt.TextField tFieldCVPHostname;
  symantec.itools.awt.LabelButton lButtonCVPPort;
  java.awt.TextField tFieldCVPPort;
  symantec.itools.awt.Label3D l3DInfectedHandling;
  java.awt.Label labelEmptyBpCVP1;
  symantec.itools.awt.RadioButtonGroupPanel rPanelCVP;
  java.awt.CheckboxGroup Group1;
  NewCheckbox rButtonrepaircvp;
  NewCheckbox rButtonDiscardCvp;
  symantec.itools.awt.BorderPanel borderPanel4;
  java.awt.Checkbox ckboxsendbrokenpostrequests;
  symantec.itools.awt.shape.HorizontalLine hLine3;
  java.awt.Button buttonDestinations;
  java.awt.Button buttonFiltering;
  java.awt.Button buttonOperations;
  java.awt.Button buttonOk;
  java.awt.Button buttonCancel;
  symantec.itools.awt.ImageButton iButtonHelp;
//}}

}
