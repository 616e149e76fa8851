/*
 * A modal-capable dialog that asks for a recovery key certificate file location and passes it to
 * the firewall object for loading. The constructor lays out an OK button, a Cancel button, a help
 * image button and a bordered panel holding a label and one text field. handleEvent routes button
 * actions, Enter on OK and window-close to the click handlers. OK rejects an empty entry, calls
 * Firewall.loadRKCertificate with the text, shows any returned message as an error, and then
 * closes the dialog whether or not the load reported an error.
 */
package unnamed;

import java.awt.Button;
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
import symantec.itools.net.RelativeURL;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.gui.GauntletGUIErrors;
import tis.gauntlet.util.ErrorDialog;
import tis.gauntlet.util.ErrorMessage;

public class DialogLoadRKCert extends Dialog {
  /**
   * Set only by the four-argument constructor. Both the OK path and the help button dereference
   * it, so a dialog built any other way must not reach either one.
   */
  Firewall firewall;
  Button buttonOK;
  Button buttonCancel;
  BorderPanel borderPanel1;
  Label label1;
  TextField tFieldRKCert;
  ImageButton iButtonHelp;

  public DialogLoadRKCert(Frame parent, boolean modal) {
    super(parent, modal);
    //{{INIT_CONTROLS
    setLayout(null);
    // Creating the peer first makes insets() return the real border sizes, which every resize and
    // reshape below adds to its absolute coordinates.
    addNotify();
    resize(insets().left + insets().right + 338,
           insets().top + insets().bottom + 214);
    setFont(new Font("Dialog", Font.BOLD, 10));
    setBackground(new Color(13158627));
    buttonOK = new Button("OK");
    buttonOK.reshape(insets().left + 24, insets().top + 168, 108, 24);
    buttonOK.setForeground(new Color(0));
    buttonOK.setBackground(new Color(12632256));
    add(buttonOK);
    buttonCancel = new Button("Cancel");
    buttonCancel.reshape(insets().left + 156, insets().top + 168, 108, 24);
    buttonCancel.setForeground(new Color(0));
    buttonCancel.setBackground(new Color(12632256));
    add(buttonCancel);
    // The dialog itself has no layout manager, but this panel uses GridBagLayout, so the reshape
    // calls on its children only set starting bounds until the layout manager places them.
    borderPanel1 = new BorderPanel();
    //{{INIT_LAYOUT
    GridBagLayout borderPanel1GridBag = new GridBagLayout();
    borderPanel1.setLayout(borderPanel1GridBag);
    //}}
    borderPanel1.reshape(insets().left + 12, insets().top + 12, 312, 144);
    add(borderPanel1);
    label1 = new Label("Enter the Recovery Key File:");
    label1.reshape(56, 19, 178, 21);
    label1.setBackground(new Color(13158627));
    //{{INIT_GBC
    GridBagConstraints label1GridBagCons = new GridBagConstraints();
    label1GridBagCons.gridwidth = GridBagConstraints.REMAINDER;
    label1GridBagCons.weightx = 1;
    label1GridBagCons.weighty = 1;
    label1GridBagCons.fill = GridBagConstraints.NONE;
    label1GridBagCons.insets = new Insets(0,0,0,0);
    borderPanel1GridBag.setConstraints(label1, label1GridBagCons);
    //}}
    borderPanel1.add(label1);
    tFieldRKCert = new TextField();
    tFieldRKCert.reshape(10, 78, 271, 21);
    //{{INIT_GBC
    GridBagConstraints tFieldRKCertGridBagCons = new GridBagConstraints();
    tFieldRKCertGridBagCons.weightx = 1;
    tFieldRKCertGridBagCons.weighty = 1;
    tFieldRKCertGridBagCons.fill = GridBagConstraints.HORIZONTAL;
    tFieldRKCertGridBagCons.insets = new Insets(0,10,0,10);
    borderPanel1GridBag.setConstraints(tFieldRKCert, tFieldRKCertGridBagCons);
    //}}
    borderPanel1.add(tFieldRKCert);
    iButtonHelp = new ImageButton();
    iButtonHelp.reshape(insets().left + 288, insets().top + 168, 24, 24);
    iButtonHelp.setBackground(new Color(12632256));
    add(iButtonHelp);
    // If the help image URL is malformed the exception is ignored and the button simply shows no
    // image.
    try {
      iButtonHelp.setImageURL(RelativeURL.getURL("images/helpq.gif"));
    } catch (MalformedURLException e) {
    };
    //}}
    setTitle("Dialog2");
  }

  /**
   * The default title set by the base constructor is replaced here, but firewall stays unset.
   */
  public DialogLoadRKCert(Frame parent, String title, boolean modal) {
    this(parent, modal);
    setTitle(title);
  }

  public DialogLoadRKCert(Frame parent, String title, boolean modal, Firewall fwObj) {
    this(parent, modal);
    setTitle(title);
    this.firewall = fwObj;
  }

  /**
   * Centres the dialog over its parent with integer division before showing it; for a parent at
   * (100,50) sized 800x600 and a 338x214 dialog, x = 100 + 462/2 = 331 and y = 50 + 386/2 = 243.
   */
  public synchronized void show() {
    Rectangle bounds = getParent().bounds();
    Rectangle abounds = bounds();

    move(bounds.x + (bounds.width - abounds.width) / 2, bounds.y + (bounds.height - abounds.height) /
         2);
    super.show();
  }

  public void buttonOKClicked(Event event) {
    String errMsg;
    // An empty field shows a file-location error and returns with the dialog still open, so the
    // user can retry.
    if (tFieldRKCert.getText().length() == 0) {
      new ErrorDialog( (Frame) getParent(), GauntletGUIErrors.ERR_VALID_FILE_LOCATION);
      return;
    }
    // The firewall returns a message string, and a blank or whitespace-only result counts as
    // success.
    errMsg = firewall.loadRKCertificate(tFieldRKCert.getText());
    if (errMsg.trim().length() > 0) {
      ErrorMessage em = new ErrorMessage("Load Recovery Key Certificate Error", errMsg, 64);
      new ErrorDialog( (Frame) getParent(), em);
    }
    // Reached on both success and load failure, so a failed load closes this dialog after its
    // error dialog is created.
    hide();
    dispose();
  }

  public void buttonCancelClicked(Event event) {
    hide();
    dispose();
  }

  /**
   * Checks run in order: help action, window close, OK action, Cancel action, then Enter pressed
   * while OK has focus. Anything unmatched goes to the superclass handler.
   */
  public boolean handleEvent(Event event) {
    if (event.target == iButtonHelp && event.id == Event.ACTION_EVENT) {
      firewall.upperApplet.showHelp("vpns/certrecover.html");
      return true;
    }
    if (event.id == Event.WINDOW_DESTROY) {
      hide();
      dispose();
      return true;
    }
    if (event.target == buttonOK && event.id == Event.ACTION_EVENT) {
      buttonOKClicked(event);
      return true;
    }
    if (event.target == buttonCancel && event.id == Event.ACTION_EVENT) {
      buttonCancelClicked(event);
      return true;
    }
    else if (event.target == buttonOK && event.id == Event.KEY_PRESS && event.key == Event.ENTER) {
      buttonOKClicked(event);
      return true;
    }
    return super.handleEvent(event);
  }
}
