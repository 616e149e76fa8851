/*
 * Shows an AWT dialog for creating, editing or pasting a service group. It holds a name and
 * description, two lists that move service names between not included and included, and group-wide
 * authentication settings. The constructors that take a client and firewall fill both lists from
 * the firewall's master service list; when a group is passed, they also copy its name, description
 * and parameters into the fields. handleEvent routes clicks and Enter presses to the move, OK,
 * Cancel and help handlers. On OK the authserver address is checked, then saveDataFields writes
 * everything into the group (creating and registering one when modSvcGroup is null) and the client
 * is told through dialogClosed.
 */
package unnamed;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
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
import java.net.MalformedURLException;
import java.util.Enumeration;
import java.util.StringTokenizer;

import symantec.itools.awt.BorderPanel;
import symantec.itools.awt.ImageButton;
import symantec.itools.awt.Label3D;
import symantec.itools.awt.LabelButton;
import symantec.itools.awt.RadioButtonGroupPanel;
import symantec.itools.awt.shape.HorizontalLine;
import symantec.itools.net.RelativeURL;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.gui.GauntletGUIErrors;
import tis.gauntlet.gui.Parameter;
import tis.gauntlet.gui.Service;
import tis.gauntlet.gui.ServiceGroup;
import tis.gauntlet.util.DialogClient;
import tis.gauntlet.util.ErrorDialog;
import tis.gauntlet.util.IP;
import tis.gauntlet.util.TabOrderHandler;

public class DialogSvcGroup extends Dialog
{
   public DialogSvcGroup(Frame _frame, boolean _modal)
   {
      super(_frame, _modal);
      setLayout(null);
      // addNotify creates the native peer before the first insets() call, so every insets value
      // used in the reshape calls below is the real border size; with a null layout, those reshape
      // coordinates are final.
      addNotify();
      // The client area is 600 by 405 pixels; the insets are added on top so the window border
      // does not eat into it.
      resize(insets().left + insets().right + 600, insets().top + insets().bottom + 405);
      setFont(new Font("Dialog", Font.PLAIN, 10));
      setBackground(new Color(13158627));
      svcnamepanel = new Panel();
      GridBagLayout gbag = new GridBagLayout();
      GridBagConstraints gbc = new GridBagConstraints();
      // Child panels use GridBagLayout, so the reshape bounds given to their components hold only
      // until the panel lays them out; gridx, gridy, weights and fill decide the final placement.
      svcnamepanel.setLayout(gbag);
      svcnamepanel.reshape(insets().left + 12, insets().top + 5, 569, 64);
      add(svcnamepanel);
      l3DNameSvcGroup = new Label3D();
      l3DNameSvcGroup.reshape(0, 4, 135, 23);
      l3DNameSvcGroup.setFont(new Font("Dialog", Font.BOLD, 10));
      l3DNameSvcGroup.setBackground(new Color(4734347));
      gbc = new GridBagConstraints();
      gbc.gridx = 1;
      gbc.gridy = 1;
      gbc.weighty=1.0;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.fill = GridBagConstraints.NONE;
      gbc.insets = new Insets(0, 0, 0, 0);
      gbag.setConstraints(l3DNameSvcGroup, gbc);
      svcnamepanel.add(l3DNameSvcGroup);
      l3DNameSvcGroup.setAlignStyle(2);
      l3DNameSvcGroup.setBevelStyle(3);
      l3DNameSvcGroup.setTextColor(new Color(16777215));
      l3DNameSvcGroup.setText("Service Group Name");
      tFieldNameSvcGroup = new TextField();
      tFieldNameSvcGroup.reshape(135, 5, 220, 21);
      tFieldNameSvcGroup.setBackground(new Color(16777215));
      gbc = new GridBagConstraints();
      gbc.gridx = 2;
      gbc.gridy = 1;
      gbc.weightx=1.0;
      gbc.weighty=1.0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.insets = new Insets(0, 0, 0, 0);
      gbag.setConstraints(tFieldNameSvcGroup, gbc);
      svcnamepanel.add(tFieldNameSvcGroup);
      l3DDescSvcGroup = new Label3D();
      l3DDescSvcGroup.reshape(0, 36, 71, 23);
      l3DDescSvcGroup.setForeground(new Color(16512));
      gbc = new GridBagConstraints();
      gbc.gridx = 1;
      gbc.gridy = 2;
      gbc.weighty=1.0;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.fill = GridBagConstraints.NONE;
      gbc.insets = new Insets(0, 0, 0, 0);
      gbag.setConstraints(l3DDescSvcGroup, gbc);
      svcnamepanel.add(l3DDescSvcGroup);
      l3DDescSvcGroup.setAlignStyle(2);
      l3DDescSvcGroup.setBevelStyle(3);
      l3DDescSvcGroup.setText("Description");
      tFieldDescSvcGroup = new TextField();
      tFieldDescSvcGroup.reshape(135, 37, 434, 21);
      tFieldDescSvcGroup.setBackground(new Color(16777215));
      gbc = new GridBagConstraints();
      gbc.gridx = 2;
      gbc.gridy = 2;
      // Spanning two columns lets the description field run under both the name field and the
      // empty label1 that holds column 3.
      gbc.gridwidth=2;
      gbc.weightx=1.0;
      gbc.weighty=1.0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.insets = new Insets(0, 0, 0, 0);
      gbag.setConstraints(tFieldDescSvcGroup, gbc);
      svcnamepanel.add(tFieldDescSvcGroup);
      // An empty label occupying column 3 of row 1, which gives the grid a third column for the
      // description field to span.
      label1 = new Label("");
      label1.reshape(455, 5, 14, 21);
      gbc = new GridBagConstraints();
      gbc.gridx = 3;
      gbc.gridy = 1;
      gbc.weightx=1.0;
      gbc.weighty=1.0;
      gbc.fill = GridBagConstraints.NONE;
      gbc.insets = new Insets(0, 0, 0, 0);
      gbag.setConstraints(label1, gbc);
      svcnamepanel.add(label1);
      hLineName = new HorizontalLine();
      hLineName.reshape(insets().left + 12, insets().top + 84, 569, 2);
      hLineName.setForeground(new Color(16512));
      add(hLineName);
      l3DExplanSvcGroup = new Label3D();
      l3DExplanSvcGroup.reshape(insets().left + 12, insets().top + 96, 574, 19);
      add(l3DExplanSvcGroup);
      l3DExplanSvcGroup.setAlignStyle(0);
      l3DExplanSvcGroup.setBevelStyle(3);
      l3DExplanSvcGroup.setTextColor(new Color(16512));
      l3DExplanSvcGroup.setText("Identify which service configurations  belong in this Service Group and apply settings if required");
      skippanel = new BorderPanel();
      gbag = new GridBagLayout();
      gbc = new GridBagConstraints();      
      skippanel.setLayout(gbag);
      skippanel.reshape(insets().left, insets().top + 120, 140, 215);
      add(skippanel);
      skippanel.setPaddingTop(5);
      skippanel.setPaddingBottom(0);
      skippanel.setPaddingLeft(5);
      skippanel.setPaddingRight(0);
      skippanel.setIPadBottom(0);
      skippanel.setIPadSides(5);
      skippanel.setBevelStyle(3);
      lButtonMembersSvc = new LabelButton();
      lButtonMembersSvc.reshape(23, 0, 78, 23);
      gbc = new GridBagConstraints();
      gbc.gridx = 1;
      gbc.gridy = 1;
      gbc.weightx=1.0;
      gbc.fill = GridBagConstraints.NONE;
      gbc.insets = new Insets(0, 0, 0, 0);
      gbag.setConstraints(lButtonMembersSvc, gbc);
      skippanel.add(lButtonMembersSvc);
      lButtonMembersSvc.setText("Not included");
      lButtonMembersSvc.setBevelStyle(3);
      lButtonMembersSvc.setBorderIndent(2);
      // Multiple-selection list of service names not in the group; buttonTakeSvcClicked acts on
      // every selected entry at once.
      listNonMembersSvc = new List(20, true);
      listNonMembersSvc.reshape(0, 23, 124, 175);
      listNonMembersSvc.setBackground(new Color(16777215));
      gbc = new GridBagConstraints();
      gbc.gridx = 1;
      gbc.gridy = 2;
      gbc.weightx=1.0;
      gbc.weighty=1.0;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.insets = new Insets(0, 0, 0, 0);
      gbag.setConstraints(listNonMembersSvc, gbc);
      skippanel.add(listNonMembersSvc);
      // The two move buttons sit with absolute coordinates on the dialog itself, between the two
      // list panels rather than inside either.
      buttonTakeSvc = new Button(">>");
      buttonTakeSvc.reshape(insets().left + 144, insets().top + 168, 33, 22);
      buttonTakeSvc.setForeground(new Color(0));
      buttonTakeSvc.setBackground(new Color(12632256));
      add(buttonTakeSvc);
      buttonTossSvc = new Button("<<");
      buttonTossSvc.reshape(insets().left + 144, insets().top + 195, 33, 22);
      buttonTossSvc.setForeground(new Color(0));
      buttonTossSvc.setBackground(new Color(12632256));
      add(buttonTossSvc);
      choosepanel = new BorderPanel();
      gbag = new GridBagLayout();
      gbc = new GridBagConstraints();
      choosepanel.setLayout(gbag);
      choosepanel.reshape(insets().left + 180, insets().top + 120, 140, 215);
      add(choosepanel);
      choosepanel.setPaddingTop(5);
      choosepanel.setPaddingBottom(5);
      choosepanel.setPaddingLeft(0);
      choosepanel.setPaddingRight(0);
      choosepanel.setIPadBottom(0);
      choosepanel.setBevelStyle(3);
      // Included names; on save setMemberServices turns this list into the group's services, in
      // this list's order.
      listMembersSvc = new List(20, true);
      listMembersSvc.reshape(0, 23, 131, 179);
      listMembersSvc.setBackground(new Color(16777215));
      gbc = new GridBagConstraints();
      gbc.gridx = 1;
      gbc.gridy = 2;
      gbc.weightx=1.0;
      gbc.weighty=1.0;
      gbc.fill = GridBagConstraints.BOTH;
      gbc.insets = new Insets(0, 0, 0, 0);
      gbag.setConstraints(listMembersSvc, gbc);
      choosepanel.add(listMembersSvc);
      lButtonInclude = new LabelButton();
      lButtonInclude.reshape(5, 0, 121, 23);
      gbc = new GridBagConstraints();
      gbc.gridx = 1;
      gbc.gridy = 1;
      gbc.weightx=1.0;
      gbc.fill = GridBagConstraints.NONE;
      gbc.insets = new Insets(0, 0, 0, 0);
      gbag.setConstraints(lButtonInclude, gbc);
      choosepanel.add(lButtonInclude);
      lButtonInclude.setText("Included in SvcGroup");
      lButtonInclude.setBevelStyle(3);
      lButtonInclude.setBorderIndent(1);
      l3DSettings = new Label3D();
      l3DSettings.reshape(insets().left + 324, insets().top + 132, 253, 22);
      l3DSettings.setFont(new Font("Dialog", Font.BOLD, 10));
      l3DSettings.setBackground(new Color(4734347));
      add(l3DSettings);
      l3DSettings.setBevelStyle(3);
      l3DSettings.setTextColor(new Color(16777215));
      l3DSettings.setText("Settings for this Service Group");
      bPanelSettings = new BorderPanel();
      gbag = new GridBagLayout();
      gbc = new GridBagConstraints();
      bPanelSettings.setLayout(gbag);
      bPanelSettings.reshape(insets().left + 324, insets().top + 156, 262, 180);
      add(bPanelSettings);
      bPanelSettings.setLabel("Apply below settings to authenticating services");
      bPanelSettings.setLabelColor(new Color(16512));
      bPanelSettings.setBorderColor(new Color(16512));
      // Its state becomes an authenticate parameter with value * on save and is restored from that
      // parameter when editing.
      checkAuthenticate = new Checkbox("Enforce Authentication");
      checkAuthenticate.reshape(16, 3, 138, 21);
      checkAuthenticate.setForeground(new Color(16512));
      gbc = new GridBagConstraints();
      gbc.gridx = 1;
      gbc.gridy = 1;
      gbc.weightx=1.0;
      gbc.weighty=1.0;
      gbc.fill = GridBagConstraints.NONE;
      gbc.insets = new Insets(0, 0, 0, 0);
      gbag.setConstraints(checkAuthenticate, gbc);
      bPanelSettings.add(checkAuthenticate);
      l3DAuthDBGlobals = new Label3D();
      l3DAuthDBGlobals.reshape(0, 28, 69, 23);
      l3DAuthDBGlobals.setForeground(new Color(16777215));
      gbc = new GridBagConstraints();
      gbc.gridx = 1;
      gbc.gridy = 2;
      gbc.weightx=1.0;
      gbc.weighty=1.0;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.fill = GridBagConstraints.NONE;
      gbc.insets = new Insets(0, 0, 0, 0);
      gbag.setConstraints(l3DAuthDBGlobals, gbc);
      bPanelSettings.add(l3DAuthDBGlobals);
      l3DAuthDBGlobals.setAlignStyle(0);
      l3DAuthDBGlobals.setBevelStyle(3);
      l3DAuthDBGlobals.setTextColor(new Color(16512));
      l3DAuthDBGlobals.setText("Authserver");
      l3DPortGlobals = new Label3D();
      l3DPortGlobals.reshape(171, 28, 37, 23);
      l3DPortGlobals.setForeground(new Color(16512));
      gbc = new GridBagConstraints();
      gbc.gridx = 2;
      gbc.gridy = 2;
      gbc.weightx=1.0;
      gbc.weighty=1.0;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.fill = GridBagConstraints.NONE;
      gbc.insets = new Insets(0, 0, 0, 0);
      gbag.setConstraints(l3DPortGlobals, gbc);
      bPanelSettings.add(l3DPortGlobals);
      l3DPortGlobals.setAlignStyle(0);
      l3DPortGlobals.setBevelStyle(3);
      l3DPortGlobals.setTextColor(new Color(16512));
      l3DPortGlobals.setText("Port");
      // Host and port live in two fields but are stored together as one space-separated authserver
      // value; saveDataFields joins them and initDataFields splits them.
      tFieldAuthDBSvcGroup = new TextField();
      tFieldAuthDBSvcGroup.reshape(0, 55, 171, 21);
      tFieldAuthDBSvcGroup.setBackground(new Color(16777215));
      gbc = new GridBagConstraints();
      gbc.gridx = 1;
      gbc.gridy = 3;
      gbc.weightx=1.0;
      gbc.weighty=1.0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.insets = new Insets(0, 0, 0, 0);
      gbag.setConstraints(tFieldAuthDBSvcGroup, gbc);
      bPanelSettings.add(tFieldAuthDBSvcGroup);
      tFieldAuthPortSvcGroup = new TextField();
      tFieldAuthPortSvcGroup.reshape(171, 55, 70, 21);
      tFieldAuthPortSvcGroup.setBackground(new Color(16777215));
      gbc = new GridBagConstraints();
      gbc.gridx = 2;
      gbc.gridy = 3;
      gbc.weightx=1.0;
      gbc.weighty=1.0;
      gbc.fill = GridBagConstraints.HORIZONTAL;
      gbc.insets = new Insets(0, 0, 0, 0);
      gbag.setConstraints(tFieldAuthPortSvcGroup, gbc);
      bPanelSettings.add(tFieldAuthPortSvcGroup);
      l3DPassChange = new Label3D();
      l3DPassChange.reshape(0, 80, 138, 23);
      gbc = new GridBagConstraints();
      gbc.gridx = 1;
      gbc.gridy = 4;
      gbc.weightx=1.0;
      gbc.weighty=1.0;
      gbc.anchor = GridBagConstraints.WEST;
      gbc.fill = GridBagConstraints.NONE;
      gbc.insets = new Insets(0, 0, 0, 0);
      gbag.setConstraints(l3DPassChange, gbc);
      bPanelSettings.add(l3DPassChange);
      l3DPassChange.setAlignStyle(0);
      l3DPassChange.setBevelStyle(3);
      l3DPassChange.setTextColor(new Color(16512));
      l3DPassChange.setText("Allow Password Change?");
      rPanelSvcGroupAuth = new RadioButtonGroupPanel();
      rPanelSvcGroupAuth.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 5));
      rPanelSvcGroupAuth.reshape(56, 107, 129, 31);
      gbc = new GridBagConstraints();
      gbc.gridx = 1;
      gbc.gridy = 5;
      gbc.gridwidth=2;
      gbc.weightx=1.0;
      gbc.weighty=1.0;
      gbc.fill = GridBagConstraints.NONE;
      gbc.insets = new Insets(0, 0, 0, 0);
      gbag.setConstraints(rPanelSvcGroupAuth, gbc);
      bPanelSettings.add(rPanelSvcGroupAuth);
      // Both radio buttons start unselected, so a new group shows neither; saving then writes the
      // deny form because only the Permit state is tested.
      Group1 = new CheckboxGroup();
      rButtonPermitPassChangeSvcGroup = new NewCheckbox("Permit", Group1, false);
      rButtonPermitPassChangeSvcGroup.reshape(5, 5, 59, 21);
      rPanelSvcGroupAuth.add(rButtonPermitPassChangeSvcGroup);
      rButtonDisallowPassChangeSvcGroups = new NewCheckbox("Deny", Group1, false);
      rButtonDisallowPassChangeSvcGroups.reshape(69, 5, 55, 21);
      rPanelSvcGroupAuth.add(rButtonDisallowPassChangeSvcGroups);
      hLineSvcGroup = new HorizontalLine();
      hLineSvcGroup.reshape(insets().left + 12, insets().top + 336, 569, 2);
      add(hLineSvcGroup);
      buttonOk = new Button("OK");
      buttonOk.reshape(insets().left + 384, insets().top + 348, 80, 22);
      buttonOk.setForeground(new Color(0));
      buttonOk.setBackground(new Color(12632256));
      add(buttonOk);
      buttonCancel = new Button("Cancel");
      buttonCancel.reshape(insets().left + 468, insets().top + 348, 80, 22);
      buttonCancel.setForeground(new Color(0));
      buttonCancel.setBackground(new Color(12632256));
      add(buttonCancel);
      iButtonHelp = new ImageButton();
      iButtonHelp.reshape(insets().left + 552, insets().top + 348, 22, 22);
      iButtonHelp.setForeground(new Color(0));
      iButtonHelp.setBackground(new Color(16777215));
      add(iButtonHelp);
      // If the relative URL cannot be formed, the exception is dropped and the help button is left
      // without an image.
      try { iButtonHelp.setImageURL(RelativeURL.getURL("images/helpq.gif")); } catch (MalformedURLException buttonHelpException) {}
      // Placeholder title; every constructor that takes a title replaces it.
      setTitle("Dialog2");
      // Defaults shown for a new group; initDataFields overwrites both when a group is being
      // edited or pasted.
      tFieldAuthDBSvcGroup.setText("127.0.0.1");
      tFieldAuthPortSvcGroup.setText("7777");
   }

   public DialogSvcGroup(Frame _frame, String _title, boolean _modal)
   {
      // Tab order is registered only in this constructor; the constructors with a client all chain
      // through it, so only the two-argument constructor leaves the handler empty.
      this(_frame, _modal);
      setTitle(_title);
      //
      // TabOrderHandler
      //
      tabOrderHandler.addComponent(tFieldNameSvcGroup);
      // Components are added in the order TAB visits them; labels, panels and the two radio
      // buttons are not part of the cycle.
      tabOrderHandler.addComponent(tFieldDescSvcGroup);
      tabOrderHandler.addComponent(listNonMembersSvc);
      tabOrderHandler.addComponent(buttonTakeSvc);
      tabOrderHandler.addComponent(buttonTossSvc);
      tabOrderHandler.addComponent(listMembersSvc);
      tabOrderHandler.addComponent(checkAuthenticate);
      tabOrderHandler.addComponent(tFieldAuthDBSvcGroup);
      tabOrderHandler.addComponent(tFieldAuthPortSvcGroup);
      tabOrderHandler.addComponent(buttonOk);
      tabOrderHandler.addComponent(buttonCancel);
      tabOrderHandler.addComponent(iButtonHelp);
   }
   
   public DialogSvcGroup(Frame _frame, String _title, boolean _modal, DialogClient _client, Firewall _firewall) 
   {
      // New-group constructor: modSvcGroup stays null, so every master service starts as not
      // included and saving creates a new group.
      this(_frame, _title, _modal);
      firewall = _firewall;
      setClient(_client);
      // initListMembers reads firewall.masterServices, so the firewall must be assigned before
      // this call.
      initListMembers();
   }

   public DialogSvcGroup(Frame _frame, String _title, boolean _modal, DialogClient _client, Firewall _firewall, ServiceGroup _modSvcGroup) 
   {
      this(_frame, _title, _modal);
      firewall = _firewall;
      setClient(_client);
      // modSvcGroup must be set before initListMembers and initDataFields, which both read it.
      modSvcGroup = _modSvcGroup;
      initListMembers();
      initDataFields();
      // In edit mode saveDataFields never renames the group, so the name field is locked to the
      // existing name.
      tFieldNameSvcGroup.disable();
   }
   
   public DialogSvcGroup(Frame _frame, String _title, boolean _modal, DialogClient _client, Firewall _firewall, ServiceGroup _modSvcGroup, boolean _isPaste) 
   {
      this(_frame, _title, _modal);
      firewall = _firewall;
      setClient(_client);
      modSvcGroup = _modSvcGroup;
      isPaste = _isPaste;
      initListMembers();
      initDataFields();
      // Clearing modSvcGroup after the fields are filled turns the paste into a new group:
      // saveDataFields then runs the duplicate-name check and registers a fresh ServiceGroup,
      // leaving the source group untouched, and the enabled name field lets a distinct name be
      // typed.
      modSvcGroup = null;
   }
   
   //===========================================================================//
   // Data Fields
   //===========================================================================//
   private void setClient(DialogClient _client)
   {
      client = _client;
   }
   
   public synchronized void show()
   {
      // Centers the dialog over its parent: a parent at x=100 with width 800 and a dialog 600 wide
      // gives x = 100 + (800 - 600) / 2 = 200; y is worked out the same way, and a dialog larger
      // than its parent lands left of or above the parent's origin.
      Rectangle bounds = getParent().bounds();
      Rectangle abounds = bounds();

      move(bounds.x + (bounds.width - abounds.width) / 2,
      bounds.y + (bounds.height - abounds.height) / 2);
      // Focus handling goes through the tab-order handler, starting from the dialog itself, before
      // super.show makes the dialog visible.
      tabOrderHandler.tabForwardFrom(this);
      super.show();
   }

   private void initListMembers() 
   {
      // Records whether any group member has vanished from the master list, so the error dialog
      // appears once after both lists are filled rather than once per missing service.
      boolean showWarning = false;
      
      //
      // If we are modifying an existing service group, list the services currently in that
      // service group.
      //
      if (modSvcGroup != null)
      {
         //
         // Show services in this service group... services in the old master service list which are
         // not in the new one are *not* shown in the member section, and are listed as dropped.
         //
         for (Enumeration e = modSvcGroup.services.elements();
              e.hasMoreElements();)
         {
            // Services are matched by nameCustom; a member whose name is gone from the master list
            // is put in neither list, so a later save drops it from the group.
            Service thisService = (Service) e.nextElement();
            
            //
            // if service exists in new master list...
            //
            if (firewall.masterServices.getIndexOf(thisService.nameCustom) != -1)
            {
               //
               // list it as a member of the service group
               listMembersSvc.addItem(thisService.nameCustom);
            }
            else
               showWarning = true;
         }
         for (Enumeration e = firewall.masterServices.services.elements();
              e.hasMoreElements();)
         {
            // A master service goes to the not-included list only when the group has no entry with
            // its nameCustom, so a master name ends up in one list or the other, not both.
            Service thisService = (Service) e.nextElement();
            //
            // list all services not yet in service group as not included
            //
            if (modSvcGroup.getIndexOf(thisService.nameCustom) == -1)
            {
               //
               // list it as a not a member of the service group
               //
               listNonMembersSvc.addItem(thisService.nameCustom);
            }
         }
         // Example: a three-service group where one service was removed from the master list shows
         // two members, and this warning appears once.
         if (showWarning)
            new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_SVCGROUPITEMSDROPPED);
         // Returning here skips the new-group loop below, which would otherwise list members a
         // second time as not included.
         return;
      }
      
      
      
      //
      // This is a new Service Group which is not currently in the firewall's group list.
      // list every service as not included
      //
      for (Enumeration e = firewall.masterServices.services.elements(); e.hasMoreElements();)
      {
         // New group: every master service is listed as not included, in master-list order.
         Service thisService = (Service) e.nextElement();
         listNonMembersSvc.addItem(thisService.nameCustom);
      }
   }
   
   private void initDataFields()
   {
      // Fills the fields from modSvcGroup, which the caller must have set; parameters are read by
      // name from its parmList.
      tFieldNameSvcGroup.setText(modSvcGroup.groupName);
      tFieldDescSvcGroup.setText(modSvcGroup.getDescription());
      String authServer = modSvcGroup.parmList.getValue("authserver");
      String permitPass = modSvcGroup.parmList.getValue("permit-password");
      String parmAuths = modSvcGroup.parmList.getValue("authenticate");
      // Only the exact value change selects Permit; any other value selects Deny.
      if (permitPass.equals("change"))
      {
         rButtonPermitPassChangeSvcGroup.setState(true);
      }
      else
      {
         rButtonDisallowPassChangeSvcGroups.setState(true);
      }
      // Only the exact value * ticks the box, matching what saveDataFields writes.
      checkAuthenticate.setState(parmAuths.equals("*"));
      StringTokenizer st = new StringTokenizer(authServer);
      tFieldAuthDBSvcGroup.setText(st.hasMoreTokens() ? st.nextToken() : "");
      tFieldAuthPortSvcGroup.setText(st.hasMoreTokens() ? st.nextToken() : "");
   }
   
   private boolean saveDataFields()
   {
      // Both texts are trimmed, so a name made only of spaces counts as empty and is rejected
      // below.
      String groupName = tFieldNameSvcGroup.getText().trim();
      String description = tFieldDescSvcGroup.getText().trim();
      
      // Group Name given?
      if (groupName.equals(""))
      {
         new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_NOGROUPNAME);
         return false;
      }
      
      // Group Name duplicate?
      if (modSvcGroup == null)
      {
         // If the group already exists, report an error
         for (Enumeration e = firewall.masterServiceGroupList.elements(); e.hasMoreElements();)
         {
            // The duplicate check runs only for a new or pasted group and compares the trimmed
            // name with each existing groupName exactly, case included.
            ServiceGroup tempSG = (ServiceGroup) e.nextElement();
            if (tempSG.groupName.equals(groupName))
            {
               new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_SVCGROUPEXISTS);
               return false;
            }
         }
         // The new group is appended to the firewall's master group list here, before its members
         // and parameters are filled in, and modSvcGroup now points at it.
         modSvcGroup = new ServiceGroup(groupName);
         firewall.masterServiceGroupList.addElement(modSvcGroup);
         modSvcGroup.setDescription(description);
      }
      else
      {
         // Edit mode updates only the description; the group keeps its existing groupName.
         modSvcGroup.setDescription(description);
      }
      
      // Set List of Member services
      setMemberServices();
            
      // Clear the parameter list
      modSvcGroup.parmList.list.removeAllElements();
      // Since the parameter list was just emptied, only what is added below remains: authenticate
      // when the box is ticked, then always authserver and one password setting.
      if (checkAuthenticate.getState())
      {
         Parameter p = new Parameter("authenticate", "*");
         modSvcGroup.parmList.addParam(p);
      }
      Parameter p = new Parameter
      ("authserver", tFieldAuthDBSvcGroup.getText() + " " + tFieldAuthPortSvcGroup.getText());
      modSvcGroup.parmList.addParam(p);
      // Exactly one of permit-password or deny-password is written, each with value change; with
      // neither radio button chosen, the deny form is used.
      if (rButtonPermitPassChangeSvcGroup.getState())
         p = new Parameter("permit-password", "change");
      else
         p = new Parameter("deny-password", "change");
      modSvcGroup.parmList.addParam(p);
      return true;
   }
   
   //===========================================================================//
   // Private Methods
   //===========================================================================//
   private void setMemberServices()
   {
      // Rebuilds membership from the included list: the group is emptied, then each listed name is
      // looked up in the master list, so the group's order follows the list's order.
      modSvcGroup.flushServices();
      
      // For each item in listMembersSvc: addService to this group
      for (int i =0; i < listMembersSvc.countItems(); i++)
      {
         modSvcGroup.addService(firewall.masterServices.getService(listMembersSvc.getItem(i)));
      }
   }

   //===========================================================================//
   // Event Handlers
   //===========================================================================//
   
   public void buttonOkClicked(Event e)
   {
      // Check that the authserver address is a valid IP
      IP tempIP = new IP(tFieldAuthDBSvcGroup.getText());
      // Only the authserver host is validated, and before saveDataFields runs, so an invalid
      // address leaves both the group and the dialog as they were; the port field is not checked.
      if (!tempIP.validIP())
      {
         System.out.println("Invalid IP");
         new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_INVALIDIP);
         return;
      }
      // When saveDataFields rejects the name it has already shown its own error, and the dialog
      // stays open for correction.
      if (saveDataFields())
      {
         // The flags are set before dialogClosed so the client can read okClicked during that
         // callback; dispose comes only after it.
         hide();
         okClicked = true;
         cancelClicked = false;
         client.dialogClosed(this);
         dispose();
      }
   }
   
   public void buttonCancelClicked(Event e)
   {
      // Cancel writes nothing back, because only saveDataFields changes the group; list moves and
      // field edits are discarded with the dialog, and the client sees cancelClicked true.
      hide();
      okClicked = false;
      cancelClicked = true;
      client.dialogClosed(this);
      dispose();
   }

   private void buttonTakeSvcClicked(Event _e)
   {
      int[] indices = listNonMembersSvc.getSelectedIndexes();
      boolean addSvc = true;

      // Walk the selected services from last to first so deletions keep earlier indices valid
      for (int i=indices.length-1; i >= 0; i--)
      {
         // get selected service (to add to listMembersSvc)
         Service selectedService = firewall.masterServices.getService(listNonMembersSvc.getItem(indices[i]));
         // reject a second member of the same TIS service, except plug-gw
         addSvc = true;
         // Each candidate is checked against the current member list, which already holds services
         // moved earlier in this same click, so two selected services with the same nameTIS cannot
         // both get in.
         for (int j=0; j < listMembersSvc.countItems(); j++)
         {
            if (firewall.masterServices.getService(listMembersSvc.getItem(j)).nameTIS.equals(selectedService.nameTIS) &&
                !selectedService.nameTIS.equals("plug-gw"))
            {
               // One error dialog appears per rejected service; the rejected name stays in the
               // not-included list while the other selections still move.
               new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_DUPLSERVICE);
               addSvc = false;
               break;
            }
         }
         if (addSvc)
         {
            // Moved names are appended, so the member list receives them in reverse selection
            // order.
            listMembersSvc.addItem(listNonMembersSvc.getItem(indices[i]));
            listNonMembersSvc.delItem(indices[i]);
         }
      }
   }
   
   private void buttonTossSvcClicked(Event _e)
   {
      // Positions of the selected members; both passes below walk them from the last entry down.
      int[] indices = listMembersSvc.getSelectedIndexes();
      int index = 0;
      
      // First, put services back in non-member list
      for (int i=indices.length-1; i >= 0; i--)
      {
         index = indices[i];
         // Returned names are appended to the end of the not-included list rather than put back in
         // master-list order.
         listNonMembersSvc.addItem(listMembersSvc.getItem(index));
      }
      
      // Second, take the services out of the member service list
      for (int i=indices.length-1; i >= 0; i--)
      {
         index = indices[i];
         // Deleting from the last selected position down keeps each earlier position in indices
         // pointing at the right item.
         listMembersSvc.delItem(index);
      }
   }
   
   
   /**
    * Holds the focus cycle filled by the three-argument constructor; show and handleEvent consult
    * it.
    */
   TabOrderHandler tabOrderHandler = new TabOrderHandler();
   
   /**
    * Source of the master service list, the master group list and the help display; each
    * constructor that takes a client sets it before filling the lists.
    */
   Firewall firewall;
   /**
    * Receives dialogClosed after a successful OK or a Cancel.
    */
   DialogClient client;
   /**
    * Group being edited, or null for a new or pasted group until saveDataFields creates one; its
    * value picks the path taken in initListMembers and saveDataFields.
    */
   ServiceGroup modSvcGroup;
   
   public boolean handleEvent(Event _e)
   {
      // Closing the window this way hides and disposes without calling the client, so okClicked
      // and cancelClicked both stay false.
      if(_e.id == Event.WINDOW_DESTROY)
      {
         hide();
         dispose();
         return true;
      }

      // TAB pressed... change focus to next element in TabOrderHandler
      if (_e.id == Event.KEY_PRESS)
         if (tabOrderHandler.keyPressed(_e))
            return true;

      // Key presses the tab handler does not consume reach these branches, where Enter on a
      // focused button performs the same action as clicking it.
      if (_e.target == buttonOk && _e.id == Event.ACTION_EVENT) {
         buttonOkClicked(_e);
         return true;
      } else if (_e.target == buttonCancel && _e.id == Event.ACTION_EVENT) {
         buttonCancelClicked(_e);
         return true;
      } else if (_e.target == buttonTakeSvc && _e.id == Event.ACTION_EVENT) {
         buttonTakeSvcClicked(_e);
         return true;
      } else if (_e.target == buttonTossSvc && _e.id == Event.ACTION_EVENT) {
         buttonTossSvcClicked(_e);
         return true;
      } else if (_e.target == buttonOk && _e.id == Event.KEY_PRESS &&
                 _e.key == Event.ENTER) {
         buttonOkClicked(_e);
         return true;
      } else if (_e.target == buttonCancel && _e.id == Event.KEY_PRESS &&
                 _e.key == Event.ENTER) {
         buttonCancelClicked(_e);
         return true;
      } else if (_e.target == buttonTakeSvc && _e.id == Event.KEY_PRESS &&
                 _e.key == Event.ENTER) {
         buttonTakeSvcClicked(_e);
         return true;
      } else if (_e.target == buttonTossSvc && _e.id == Event.KEY_PRESS &&
                 _e.key == Event.ENTER) {
         buttonTossSvcClicked(_e);
         return true;
      }
      else if (_e.target == iButtonHelp && _e.id == Event.ACTION_EVENT)
      {
         // The click branch and the key-press branch below both open the same service-group help
         // page through the firewall's applet.
         firewall.upperApplet.showHelp("firewallrules/servicegroups-am.html");
         return true;
      }
      else if (_e.target == iButtonHelp &&
               _e.id == Event.KEY_PRESS &&
               (_e.key == Event.ENTER || _e.key == 32))
      {
         firewall.upperApplet.showHelp("firewallrules/servicegroups-am.html");
         return true;
      }
      // Events not matched above get the default AWT handling.
      return super.handleEvent(_e);
   }
   
   /**
    * Set together just before client.dialogClosed; both false means the dialog has not closed
    * through OK or Cancel.
    */
   boolean okClicked = false;
   boolean cancelClicked = false;
   /**
    * Set only by the paste constructor.
    */
   boolean isPaste = false;
   
   Panel svcnamepanel;
    Label3D l3DNameSvcGroup;
    TextField tFieldNameSvcGroup;
    Label3D l3DDescSvcGroup;
    TextField tFieldDescSvcGroup;
    Label label1;
    HorizontalLine hLineName;
    Label3D l3DExplanSvcGroup;
    BorderPanel skippanel;
    LabelButton lButtonMembersSvc;
    List listNonMembersSvc;
    Button buttonTakeSvc;
    Button buttonTossSvc;
    BorderPanel choosepanel;
    List listMembersSvc;
    LabelButton lButtonInclude;
    Label3D l3DSettings;
    BorderPanel bPanelSettings;
    Checkbox checkAuthenticate;
    Label3D l3DAuthDBGlobals;
    Label3D l3DPortGlobals;
    TextField tFieldAuthDBSvcGroup;
    TextField tFieldAuthPortSvcGroup;
    Label3D l3DPassChange;
    RadioButtonGroupPanel rPanelSvcGroupAuth;
    CheckboxGroup Group1;
    NewCheckbox rButtonPermitPassChangeSvcGroup;
    NewCheckbox rButtonDisallowPassChangeSvcGroups;
    HorizontalLine hLineSvcGroup;
    Button buttonOk;
    Button buttonCancel;
    ImageButton iButtonHelp;
}
