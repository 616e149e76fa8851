/*
 * Builds a fixed-size about box: a beveled panel with an image beside four bold text rows, and one
 * OK button below it. The dialog places the panel and the button at absolute positions, while a
 * GridBagLayout arranges the panel's contents. The titled constructors chain into the first
 * constructor and then replace its placeholder title. handleEvent hides and disposes the dialog
 * when OK is pressed or the window is closed.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.net.MalformedURLException;

import symantec.itools.net.RelativeURL;
import tis.gauntlet.util.DialogClient;

public class DialogAbout extends Dialog {

    public DialogAbout(Frame parent, boolean modal) {
      super(parent, modal);
      // With no layout manager on the dialog, the reshape calls on the panel and the button are
      // their final positions. They are offset by the insets so they sit inside the window border.
      setLayout(null);
 	  // The native peer is created first so that insets() reports the real border sizes used by
 	  // resize and reshape below; for example, insets of 4 left and right give a window 373 + 8 =
 	  // 381 pixels wide.
 	  addNotify();
      resize(insets().left + insets().right + 373, insets().top + insets().bottom + 215);
      setFont(new Font("Dialog", Font.PLAIN, 10));
      setBackground(new Color(12961255));
      bPanelAboutGauntlet = new symantec.itools.awt.BorderPanel();
      GridBagLayout lo0 = new GridBagLayout();
      bPanelAboutGauntlet.setLayout(lo0);
      // Inside the panel the GridBagLayout sets each child's bounds when it lays out, so the
      // reshape values given to the image and labels below are replaced by grid positions.
      bPanelAboutGauntlet.reshape(insets().left + 24, insets().top + 24, 326, 144);
      add(bPanelAboutGauntlet);
      bPanelAboutGauntlet.setBevelStyle(1);
      imageViewer1 = new symantec.itools.multimedia.ImageViewer();
      imageViewer1.reshape(12, 27, 53, 64);
      GridBagConstraints con1 = new GridBagConstraints();
      // Spanning five rows keeps the image in the first column beside the four label rows.
      con1.gridheight = 5;
      con1.weightx = 1.000000;
      con1.weighty = 1.000000;
      con1.fill = GridBagConstraints.NONE;
      con1.insets = new Insets(0, 0, 0, 0);
      lo0.setConstraints(imageViewer1, con1);
      bPanelAboutGauntlet.add(imageViewer1);
      // The image is read from the configuration server, like the other dialogs' images.
      try {
        imageViewer1.setURL(RelativeURL.getURL("images/gaunt.gif"));
      } catch (MalformedURLException e) { }
      lName = new java.awt.Label("Gauntlet 4.1 with Patch 3620");
      lName.reshape(78, 5, 131, 21);
      lName.setFont(new Font("Dialog", Font.BOLD, 12));
      GridBagConstraints con2 = new GridBagConstraints();
      // REMAINDER ends the row after this label. Each label added after it therefore starts a new
      // row to the right of the image, in add order.
      con2.gridwidth = GridBagConstraints.REMAINDER;
      con2.weightx = 1.000000;
      con2.weighty = 1.000000;
      con2.anchor = GridBagConstraints.WEST;
      con2.fill = GridBagConstraints.NONE;
      con2.insets = new Insets(0, 0, 0, 0);
      lo0.setConstraints(lName, con2);
      bPanelAboutGauntlet.add(lName);
      lCompany = new java.awt.Label("Silicon Graphics Inc.");
      lCompany.reshape(78, 34, 201, 21);
      lCompany.setFont(new Font("Dialog", Font.BOLD, 12));
      GridBagConstraints con3 = new GridBagConstraints();
      con3.gridwidth = GridBagConstraints.REMAINDER;
      con3.weightx = 1.000000;
      con3.weighty = 1.000000;
      con3.anchor = GridBagConstraints.WEST;
      con3.fill = GridBagConstraints.NONE;
      con3.insets = new Insets(0, 0, 0, 0);
      lo0.setConstraints(lCompany, con3);
      bPanelAboutGauntlet.add(lCompany);
      lAboutCopyright = new java.awt.Label("Copyright (c) 1998,1999");
      lAboutCopyright.reshape(78, 63, 151, 21);
      lAboutCopyright.setFont(new Font("Dialog", Font.BOLD, 12));
      GridBagConstraints con4 = new GridBagConstraints();
      con4.gridwidth = GridBagConstraints.REMAINDER;
      con4.weightx = 1.000000;
      con4.weighty = 1.000000;
      con4.anchor = GridBagConstraints.WEST;
      con4.fill = GridBagConstraints.NONE;
      con4.insets = new Insets(0, 0, 0, 0);
      lo0.setConstraints(lAboutCopyright, con4);
      bPanelAboutGauntlet.add(lAboutCopyright);
      lAboutRights = new java.awt.Label("All rights reserved");
      lAboutRights.reshape(78, 92, 117, 21);
      lAboutRights.setFont(new Font("Dialog", Font.BOLD, 12));
      GridBagConstraints con5 = new GridBagConstraints();
      con5.gridwidth = GridBagConstraints.REMAINDER;
      con5.weightx = 1.000000;
      con5.weighty = 1.000000;
      con5.anchor = GridBagConstraints.WEST;
      con5.fill = GridBagConstraints.NONE;
      con5.insets = new Insets(0, 0, 0, 0);
      lo0.setConstraints(lAboutRights, con5);
      bPanelAboutGauntlet.add(lAboutRights);
      buttonOk = new java.awt.Button("OK");
      buttonOk.reshape(insets().left + 120, insets().top + 180, 108, 22);
      buttonOk.setForeground(new Color(0));
      buttonOk.setBackground(new Color(12632256));
      add(buttonOk);
      // Placeholder title, which the titled constructors overwrite.
      setTitle("Dialog1");
    }
    public DialogAbout(Frame parent, String title, boolean modal) {
      this(parent, modal);
      setTitle(title);
    }
    public DialogAbout(Frame parent, String title, boolean modal, DialogClient client) {
      this(parent, title, modal);
      setTitle(title);
    }

    /**
     * Uses the AWT 1.0 event model: returning true marks the event handled, and anything unmatched
     * goes to Dialog's own handling.
     */
    public boolean handleEvent(Event event) {
      if(event.id == Event.WINDOW_DESTROY) {
        // Hiding and then disposing releases the window's native resources; the close box and the
        // OK button end the dialog the same way.
        hide();
        dispose();
        return true;
      }

      if(event.target == buttonOk && event.id == Event.ACTION_EVENT) {
        hide();
        dispose();
        return true;
      }
      return super.handleEvent(event);
    }
    symantec.itools.awt.BorderPanel bPanelAboutGauntlet;
    symantec.itools.multimedia.ImageViewer imageViewer1;
    java.awt.Label lName;
    java.awt.Label lCompany;
    java.awt.Label lAboutCopyright;
    java.awt.Label lAboutRights;
    java.awt.Button buttonOk;
}
