/*
 * Builds a taller about box whose beveled panel is laid out by a single GridBagLayout. The panel
 * holds an image beside four bold text rows, a separator, two wrapping notice paragraphs, a second
 * separator, and a bottom row of two logo images set among empty spacer labels. Three images are
 * loaded by URL, and a failure to form any of these URLs is ignored so the rest of the dialog
 * still appears. The OK button sits outside the panel at an absolute position, and handleEvent
 * hides and disposes the dialog on OK or on window close.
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

public class DialogAboutGVPN extends Dialog {

    public DialogAboutGVPN(Frame parent, boolean modal) {
      super(parent, modal);
      // The dialog itself has no layout manager, so only the OK button and the panel are placed by
      // their reshape calls, offset by the insets.
      setLayout(null);
 	  // The peer must exist before insets() is read, because the window size below adds the border
 	  // sizes to 373 by 477.
 	  addNotify();
      resize(insets().left + insets().right + 373, insets().top + insets().bottom + 477);
      setFont(new Font("Dialog", Font.PLAIN, 10));
      setBackground(new Color(12961255));
      buttonOk = new java.awt.Button("OK");
      // A top of 432 puts the button below the panel, which runs from 12 to 420 inside the insets.
      buttonOk.reshape(insets().left + 108, insets().top + 432, 108, 22);
      buttonOk.setForeground(new Color(0));
      buttonOk.setBackground(new Color(12632256));
      add(buttonOk);
      borderPanel1 = new symantec.itools.awt.BorderPanel();
      GridBagLayout lo0 = new GridBagLayout();
      // No child in this panel sets gridx or gridy, so GridBagLayout places children by add order.
      // Reordering the add calls below moves components between rows and columns.
      borderPanel1.setLayout(lo0);
      borderPanel1.reshape(insets().left + 0, insets().top + 12, 384, 408);
      add(borderPanel1);
      borderPanel1.setBevelStyle(3);
      imageViewer1 = new symantec.itools.multimedia.ImageViewer();
      imageViewer1.reshape(8, 58, 53, 64);
      GridBagConstraints con1 = new GridBagConstraints();
      // Spanning four rows puts the image in the first column next to the four label rows that
      // follow. Fill BOTH stretches the viewer over that whole area.
      con1.gridheight = 4;
      con1.weightx = 1.000000;
      con1.weighty = 1.000000;
      con1.fill = GridBagConstraints.BOTH;
      con1.insets = new Insets(0, 0, 0, 0);
      lo0.setConstraints(imageViewer1, con1);
      borderPanel1.add(imageViewer1);
      // The image is read from the configuration server, like the other dialogs' images.
      try {
        imageViewer1.setURL(RelativeURL.getURL("/images/gaunt.gif"));
      } catch (MalformedURLException e) { }
      lName = new java.awt.Label("Gauntlet 4.1 with Patch 3620");
      lName.reshape(99, 13, 131, 21);
      lName.setFont(new Font("Dialog", Font.BOLD, 12));
      GridBagConstraints con2 = new GridBagConstraints();
      con2.gridwidth = GridBagConstraints.REMAINDER;
      con2.weightx = 1.000000;
      con2.weighty = 1.000000;
      con2.anchor = GridBagConstraints.WEST;
      con2.fill = GridBagConstraints.NONE;
      // The left inset of 30 leaves a gap between the image column and the text.
      con2.insets = new Insets(0, 30, 0, 0);
      lo0.setConstraints(lName, con2);
      borderPanel1.add(lName);
      lCompany = new java.awt.Label("Silicon Graphics Inc.");
      lCompany.reshape(99, 57, 201, 21);
      lCompany.setFont(new Font("Dialog", Font.BOLD, 12));
      GridBagConstraints con3 = new GridBagConstraints();
      con3.gridwidth = GridBagConstraints.REMAINDER;
      con3.weightx = 1.000000;
      con3.weighty = 1.000000;
      con3.anchor = GridBagConstraints.WEST;
      con3.fill = GridBagConstraints.NONE;
      con3.insets = new Insets(0, 30, 0, 0);
      lo0.setConstraints(lCompany, con3);
      borderPanel1.add(lCompany);
      lAboutRights = new java.awt.Label("All rights reserved");
      lAboutRights.reshape(99, 101, 117, 21);
      lAboutRights.setFont(new Font("Dialog", Font.BOLD, 12));
      GridBagConstraints con4 = new GridBagConstraints();
      con4.gridwidth = GridBagConstraints.REMAINDER;
      con4.weightx = 1.000000;
      con4.weighty = 1.000000;
      con4.anchor = GridBagConstraints.WEST;
      con4.fill = GridBagConstraints.NONE;
      con4.insets = new Insets(0, 30, 0, 0);
      lo0.setConstraints(lAboutRights, con4);
      borderPanel1.add(lAboutRights);
      lAboutCopyright = new java.awt.Label("Copyright (c) 1998,1999");
      lAboutCopyright.reshape(99, 145, 151, 21);
      lAboutCopyright.setFont(new Font("Dialog", Font.BOLD, 12));
      GridBagConstraints con5 = new GridBagConstraints();
      con5.gridwidth = GridBagConstraints.REMAINDER;
      con5.weightx = 1.000000;
      con5.weighty = 1.000000;
      con5.anchor = GridBagConstraints.WEST;
      con5.fill = GridBagConstraints.NONE;
      con5.insets = new Insets(0, 30, 0, 0);
      lo0.setConstraints(lAboutCopyright, con5);
      borderPanel1.add(lAboutCopyright);
      horizontalLine1 = new symantec.itools.awt.shape.HorizontalLine();
      horizontalLine1.reshape(0, 189, 364, 2);
      GridBagConstraints con6 = new GridBagConstraints();
      // This is a full-width row: REMAINDER runs the line to the last column, HORIZONTAL stretches
      // it across, and the bottom inset of 5 keeps the next text off the line.
      con6.gridwidth = GridBagConstraints.REMAINDER;
      con6.weightx = 1.000000;
      con6.weighty = 1.000000;
      con6.fill = GridBagConstraints.HORIZONTAL;
      con6.insets = new Insets(0, 0, 5, 0);
      lo0.setConstraints(horizontalLine1, con6);
      borderPanel1.add(horizontalLine1);
      horizontalLine1.setBevelStyle(0);
      wLabelAbout = new symantec.itools.awt.WrappingLabel();
      wLabelAbout.reshape(20, 219, 324, 34);
      wLabelAbout.setFont(new Font("Dialog", Font.BOLD, 12));
      GridBagConstraints con7 = new GridBagConstraints();
      con7.gridwidth = GridBagConstraints.REMAINDER;
      // Taking three rows gives the wrapped text room for more than one line. The side insets of
      // 20 keep it away from the panel edges.
      con7.gridheight = 3;
      con7.weightx = 1.000000;
      con7.weighty = 1.000000;
      con7.fill = GridBagConstraints.HORIZONTAL;
      con7.insets = new Insets(0, 20, 0, 20);
      lo0.setConstraints(wLabelAbout, con7);
      borderPanel1.add(wLabelAbout);
      wLabelAbout.setText("SGI and SGI logo are registered trademarks of Silicon Graphics, Inc.");
      wLabelAbout2 = new symantec.itools.awt.WrappingLabel();
      wLabelAbout2.reshape(20, 276, 324, 38);
      wLabelAbout2.setFont(new Font("Dialog", Font.BOLD, 12));
      GridBagConstraints con8 = new GridBagConstraints();
      con8.gridwidth = GridBagConstraints.REMAINDER;
      con8.gridheight = 3;
      con8.weightx = 1.000000;
      con8.weighty = 1.000000;
      con8.fill = GridBagConstraints.HORIZONTAL;
      con8.insets = new Insets(0, 20, 0, 20);
      lo0.setConstraints(wLabelAbout2, con8);
      borderPanel1.add(wLabelAbout2);
      wLabelAbout2.setText("The 'Genuine RSA Encryption Engine' logo is a trademark of RSA Data Security, Inc.");
      horizontalLinelAbout2 = new symantec.itools.awt.shape.HorizontalLine();
      horizontalLinelAbout2.reshape(0, 337, 364, 2);
      GridBagConstraints con9 = new GridBagConstraints();
      con9.gridwidth = GridBagConstraints.REMAINDER;
      con9.weightx = 1.000000;
      con9.weighty = 1.000000;
      con9.fill = GridBagConstraints.HORIZONTAL;
      con9.insets = new Insets(0, 0, 5, 0);
      lo0.setConstraints(horizontalLinelAbout2, con9);
      borderPanel1.add(horizontalLinelAbout2);
      horizontalLinelAbout2.setBevelStyle(0);
      // In the bottom row, label1, imageViewer2, label3, imageViewer3 and label2 run from left to
      // right. The empty labels serve only as spacers around the two logos, and their weightx
      // values set how much spare width their columns claim.
      label1 = new java.awt.Label("");
      label1.reshape(0, 0, 100, 40);
      GridBagConstraints con10 = new GridBagConstraints();
      con10.weightx = 0.500000;
      con10.weighty = 1.000000;
      con10.fill = GridBagConstraints.NONE;
      con10.insets = new Insets(0, 0, 0, 0);
      lo0.setConstraints(label1, con10);
      borderPanel1.add(label1);
      imageViewer2 = new symantec.itools.multimedia.ImageViewer();
      imageViewer2.reshape(0, 0, 100, 40);
      // Only this viewer gets its own background; the other viewers have none set and take the
      // colour from their container.
      imageViewer2.setBackground(new Color(13158627));
      GridBagConstraints con11 = new GridBagConstraints();
      con11.weightx = 1.000000;
      con11.weighty = 1.000000;
      con11.fill = GridBagConstraints.BOTH;
      con11.insets = new Insets(0, 0, 0, 0);
      lo0.setConstraints(imageViewer2, con11);
      borderPanel1.add(imageViewer2);
      try {
        imageViewer2.setURL(RelativeURL.getURL("/images/tislogo.gif"));
      } catch (MalformedURLException e) { }
      label3 = new java.awt.Label("");
      label3.reshape(0, 0, 100, 40);
      GridBagConstraints con12 = new GridBagConstraints();
      con12.weightx = 1.000000;
      con12.weighty = 1.000000;
      con12.fill = GridBagConstraints.NONE;
      con12.insets = new Insets(0, 0, 0, 0);
      lo0.setConstraints(label3, con12);
      borderPanel1.add(label3);
      imageViewer3 = new symantec.itools.multimedia.ImageViewer();
      imageViewer3.reshape(0, 0, 100, 40);
      GridBagConstraints con13 = new GridBagConstraints();
      // Spanning two columns puts label2's REMAINDER cell after both of them.
      con13.gridwidth = 2;
      con13.weightx = 1.000000;
      con13.weighty = 1.000000;
      con13.anchor = GridBagConstraints.WEST;
      con13.fill = GridBagConstraints.BOTH;
      con13.insets = new Insets(0, 0, 0, 0);
      lo0.setConstraints(imageViewer3, con13);
      borderPanel1.add(imageViewer3);
      try {
        imageViewer3.setURL(RelativeURL.getURL("/images/genp100.gif"));
      } catch (MalformedURLException e) { }
      label2 = new java.awt.Label("");
      label2.reshape(0, 0, 100, 40);
      GridBagConstraints con14 = new GridBagConstraints();
      // REMAINDER closes the bottom row, making label2 the last cell of the grid.
      con14.gridwidth = GridBagConstraints.REMAINDER;
      con14.weightx = 2.000000;
      con14.weighty = 1.000000;
      con14.fill = GridBagConstraints.NONE;
      con14.insets = new Insets(0, 0, 0, 0);
      lo0.setConstraints(label2, con14);
      borderPanel1.add(label2);
      // Placeholder title, which the titled constructors overwrite.
      setTitle("DialogAbout1");
    }
    public DialogAboutGVPN(Frame parent, String title, boolean modal) {
      this(parent, modal);
      setTitle(title);
    }
    public DialogAboutGVPN(Frame parent, String title, boolean modal, DialogClient client) {
      this(parent, title, modal);
      setTitle(title);
    }

    /**
     * Only the window close and the OK action are consumed here, and both end with hide and
     * dispose. Every other event goes to Dialog.handleEvent.
     */
    public boolean handleEvent(Event event) {
      if(event.id == Event.WINDOW_DESTROY) {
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
    /**
     * Component references are package-private; after construction only buttonOk is read, to match
     * event targets in handleEvent.
     */
    java.awt.Button buttonOk;
    symantec.itools.awt.BorderPanel borderPanel1;
    symantec.itools.multimedia.ImageViewer imageViewer1;
    java.awt.Label lName;
    java.awt.Label lCompany;
    java.awt.Label lAboutRights;
    java.awt.Label lAboutCopyright;
    symantec.itools.awt.shape.HorizontalLine horizontalLine1;
    symantec.itools.awt.WrappingLabel wLabelAbout;
    symantec.itools.awt.WrappingLabel wLabelAbout2;
    symantec.itools.awt.shape.HorizontalLine horizontalLinelAbout2;
    java.awt.Label label1;
    symantec.itools.multimedia.ImageViewer imageViewer2;
    java.awt.Label label3;
    symantec.itools.multimedia.ImageViewer imageViewer3;
    java.awt.Label label2;
}
