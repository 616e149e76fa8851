/*
 * Asks for a password and an autostart choice and passes both to Firewall.activateCertificate when
 * OK is pressed. Any error text it returns is shown in an error dialog, and then the dialog
 * closes. Use the Firewall constructor when OK or help will be pressed, because firewall is
 * assigned only there and both handlers dereference it. The titled constructors register the
 * checkbox, password field, OK and Cancel with a TabOrderHandler, which handleEvent consults on
 * key presses before routing actions. show centres the dialog over its parent and puts focus in
 * the password field.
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
import java.awt.Rectangle;
import java.net.MalformedURLException;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.util.ErrorDialog;
import tis.gauntlet.util.ErrorMessage;
import tis.gauntlet.util.TabOrderHandler;

public class DialogActivateCert extends Dialog {

    public DialogActivateCert(Frame parent, boolean modal) {
      super(parent, modal);
      setLayout(null);
 	  addNotify();
      resize(insets().left + insets().right + 313, insets().top + insets().bottom + 222);
      setFont(new Font("Dialog", Font.BOLD, 10));
      setBackground(new Color(13158627));
      borderPanel1 = new symantec.itools.awt.BorderPanel();
      GridBagLayout lo0 = new GridBagLayout();
      borderPanel1.setLayout(lo0);
      borderPanel1.reshape(insets().left + 12, insets().top + 12, 288, 156);
      add(borderPanel1);
      checkAutostart = new java.awt.Checkbox("Autostart Certificate on Reboot");
      checkAutostart.reshape(20, 22, 207, 21);
      GridBagConstraints con1 = new GridBagConstraints();
      con1.gridwidth = GridBagConstraints.REMAINDER;
      con1.weightx = 1.000000;
      con1.weighty = 1.000000;
      con1.anchor = GridBagConstraints.WEST;
      con1.fill = GridBagConstraints.NONE;
      con1.insets = new Insets(0, 20, 0, 0);
      lo0.setConstraints(checkAutostart, con1);
      borderPanel1.add(checkAutostart);
      // The box starts checked while the password field starts enabled, and checkAutostart_Action
      // toggles the field from this paired state.
      checkAutostart.setState(true);
      labelPassword = new java.awt.Label("Password:");
      labelPassword.reshape(20, 87, 73, 21);
      GridBagConstraints con2 = new GridBagConstraints();
      con2.weightx = 1.000000;
      con2.weighty = 1.000000;
      con2.anchor = GridBagConstraints.WEST;
      con2.fill = GridBagConstraints.NONE;
      con2.insets = new Insets(0, 20, 0, 0);
      lo0.setConstraints(labelPassword, con2);
      borderPanel1.add(labelPassword);
      tFieldPassword = new java.awt.TextField();
      // Each typed character echoes as '*', so the password is not shown on screen.
      tFieldPassword.setEchoCharacter('*');
      tFieldPassword.reshape(104, 87, 142, 21);
      GridBagConstraints con3 = new GridBagConstraints();
      // With weightx 10 against the label's 1, the field takes most of the spare width in its row.
      con3.weightx = 10.000000;
      con3.weighty = 1.000000;
      con3.fill = GridBagConstraints.HORIZONTAL;
      con3.insets = new Insets(0, 0, 0, 20);
      lo0.setConstraints(tFieldPassword, con3);
      borderPanel1.add(tFieldPassword);
      buttonOK = new java.awt.Button("OK");
      buttonOK.reshape(insets().left + 24, insets().top + 180, 108, 24);
      buttonOK.setForeground(new Color(0));
      buttonOK.setBackground(new Color(12632256));
      add(buttonOK);
      buttonCancel = new java.awt.Button("Cancel");
      buttonCancel.reshape(insets().left + 144, insets().top + 180, 108, 24);
      buttonCancel.setForeground(new Color(0));
      buttonCancel.setBackground(new Color(12632256));
      add(buttonCancel);
      iButtonHelp = new symantec.itools.awt.ImageButton();
      iButtonHelp.reshape(insets().left + 264, insets().top + 180, 24, 24);
      iButtonHelp.setBackground(new Color(12632256));
      add(iButtonHelp);
      try {
        iButtonHelp.setImageURL(symantec.itools.net.RelativeURL.getURL("images/helpq.gif"));
      } catch (MalformedURLException e) { }
      setTitle("Dialog2");
    }
    public DialogActivateCert(Frame parent, String title, boolean modal) {
      this(parent, modal);
      setTitle(title);
      // tabOrderHandler is a field initializer, so it already exists here; initializers run during
      // the chained constructor call. The add order sets the tab order.
      tabOrderHandler.addComponent(checkAutostart);
      tabOrderHandler.addComponent(tFieldPassword);
      tabOrderHandler.addComponent(buttonOK);
      tabOrderHandler.addComponent(buttonCancel);
    }
	public Firewall firewall;

    public DialogActivateCert(Frame parent, String title, boolean modal, Firewall pf) {
      this(parent, modal);
      setTitle(title);
      firewall = pf;
      tabOrderHandler.addComponent(checkAutostart);
      tabOrderHandler.addComponent(tFieldPassword);
      tabOrderHandler.addComponent(buttonOK);
      tabOrderHandler.addComponent(buttonCancel);
    }

	// center the dialog over its parent window
	public synchronized void show() {
		Rectangle r0 = getParent().bounds();
		Rectangle r1 = bounds();
		// For example, a parent at (100, 100) sized 600 by 400 and a dialog of 321 by 250 give
		// (100 + 279/2, 100 + 150/2) = (239, 175). Integer division drops the half pixel.
		move(r0.x + (r0.width - r1.width)/2, r0.y + (r0.height - r1.height)/2);
		// Focus is requested before super.show so that the password field is ready for typing when
		// the dialog appears.
		tFieldPassword.requestFocus();
		super.show();
	}

	public void buttonOkClicked(Event event) {
        String s = firewall.activateCertificate(checkAutostart.getState(), tFieldPassword.getText());
        // A result that is blank after trimming means success, and any other text becomes the
        // error message. The dialog closes in both cases.
        if (s.trim().length() > 0) {
            ErrorMessage emsg = new ErrorMessage("Activate Certificate Error", s, 64);
            // The cast to Frame holds because every constructor takes a Frame parent.
            new ErrorDialog((Frame)getParent(), emsg);
       }
		hide();
		dispose();

	}
	public void buttonCancelClicked(Event event) {
		hide();
		dispose();

	}
    TabOrderHandler tabOrderHandler = new TabOrderHandler();
	void checkAutostart_Action(Event event) {
		// Unchecking the box disables the password field and checking it enables the field again.
		// This works by flipping the field's current state rather than reading the checkbox.
		if (tFieldPassword.isEnabled()) tFieldPassword.disable();
		else tFieldPassword.enable();
	}
    public boolean handleEvent(Event event) {
      if(event.target == iButtonHelp && event.id == Event.ACTION_EVENT) {
        // Help is shown through the firewall's applet, so this path also needs the Firewall
        // constructor.
        firewall.upperApplet.showHelp("vpns/certactivate.html");

        return true;
      }
      if(event.id == Event.WINDOW_DESTROY) {
		hide();
		dispose();
		return true;
      }
      if(event.id == Event.KEY_PRESS) {
        // A key press the tab handler does not take falls through to the checks below.
        if(tabOrderHandler.keyPressed(event)) return true;
      }

      if(event.target == checkAutostart && event.id == Event.ACTION_EVENT) {
        checkAutostart_Action(event);
        return true;
      }

      if(event.target == buttonCancel && event.id == Event.ACTION_EVENT) {
        buttonCancelClicked(event);
        return true;
      }
      if(event.target == buttonOK && event.id == Event.ACTION_EVENT) {
        buttonOkClicked(event);
        return true;
      }
      return super.handleEvent(event);
    }
    symantec.itools.awt.BorderPanel borderPanel1;
    java.awt.Checkbox checkAutostart;
    java.awt.Label labelPassword;
    java.awt.TextField tFieldPassword;
    java.awt.Button buttonOK;
    java.awt.Button buttonCancel;
    symantec.itools.awt.ImageButton iButtonHelp;
}
