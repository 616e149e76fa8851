/*
 * A modal-capable AWT dialog asks for the password of the current certificate and hands it to the
 * Firewall to start the ISAKMP daemon. The base constructor builds every component with absolute
 * bounds and a grid-bag panel. The titled constructors add the tab order, and the four-argument
 * one stores the Firewall. handleEvent routes help, window-close, key presses and button actions
 * to the handlers, and both buttons end by hiding and disposing the dialog.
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
import tis.gauntlet.util.ErrorDialog;
import tis.gauntlet.util.ErrorMessage;
import tis.gauntlet.util.TabOrderHandler;

public class DialogStartDaemon extends Dialog {
    /**
     * Filled only by the titled constructors, with the password field, OK and Cancel in that
     * order; handleEvent passes each key press to it first.
     */
    TabOrderHandler tabOrderHandler = new TabOrderHandler();
    /**
     * Set only by the four-argument constructor, and read by the OK handler and the help button.
     */
    Firewall firewall;

    public DialogStartDaemon(Frame parent, boolean modal) {
        super(parent, modal);
        // With no layout manager the reshape calls below give absolute positions; addNotify
        // creates the peer so that insets() reports the real window borders before they are added
        // to the sizes.
        setLayout(null);
        addNotify();
        // The client area is 335 by 186 pixels, with the border insets added on each axis.
        resize(insets().left + insets().right + 335, insets().top + insets().bottom + 186);
        setFont(new Font("Dialog", Font.BOLD, 10));
        setBackground(new Color(13158627));
        borderPanel1 = new BorderPanel();
        GridBagLayout gbl = new GridBagLayout();
        borderPanel1.setLayout(gbl);
        borderPanel1.reshape(insets().left + 24, insets().top + 12, 288, 120);
        add(borderPanel1);
        label1 = new Label("Enter Password for the current Certificate:");
        // The panel uses GridBagLayout, so these bounds are replaced on layout and the constraints
        // decide the placement instead.
        label1.reshape(0, 13, 250, 21);
        GridBagConstraints gbc = new GridBagConstraints();
        // REMAINDER ends the row, so this prompt sits alone on the first row.
        gbc.gridwidth = GridBagConstraints.REMAINDER;
        gbc.weightx = 1;
        gbc.weighty = 1;
        gbc.anchor = GridBagConstraints.WEST;
        gbc.fill = GridBagConstraints.NONE;
        gbc.insets = new Insets(0, 0, 0, 0);
        gbl.setConstraints(label1, gbc);
        borderPanel1.add(label1);
        labelPassword = new Label("Password");
        labelPassword.reshape(20, 60, 69, 21);
        GridBagConstraints gbc2 = new GridBagConstraints();
        gbc2.weightx = 1;
        gbc2.weighty = 1;
        gbc2.anchor = GridBagConstraints.WEST;
        gbc2.fill = GridBagConstraints.NONE;
        // The label has no REMAINDER, so it shares the second row with the password field.
        gbc2.insets = new Insets(0, 20, 0, 0);
        gbl.setConstraints(labelPassword, gbc2);
        borderPanel1.add(labelPassword);

        tFieldPassword = new TextField();
        tFieldPassword.setEchoCharacter('*');
        tFieldPassword.reshape(123, 60, 123, 21);
        GridBagConstraints gbc3 = new GridBagConstraints();
        gbc3.gridwidth = GridBagConstraints.REMAINDER;
        // A weightx of 3 against the label's 1 gives the field most of the spare width, and
        // HORIZONTAL fill lets it stretch into that width.
        gbc3.weightx = 3;
        gbc3.weighty = 1;
        gbc3.anchor = GridBagConstraints.WEST;
        gbc3.fill = GridBagConstraints.HORIZONTAL;
        gbc3.insets = new Insets(0, 0, 0, 20);
        gbl.setConstraints(tFieldPassword, gbc3);
        borderPanel1.add(tFieldPassword);
        buttonOK = new Button("OK");
        buttonOK.reshape(insets().left + 36, insets().top + 144, 108, 24);
        buttonOK.setForeground(new Color(0));
        buttonOK.setBackground(new Color(12632256));
        add(buttonOK);
        buttonCancel = new Button("Cancel");
        buttonCancel.reshape(insets().left + 156, insets().top + 144, 108, 24);
        buttonCancel.setForeground(new Color(0));
        buttonCancel.setBackground(new Color(12632256));
        add(buttonCancel);
        iButtonHelp = new ImageButton();
        iButtonHelp.reshape(insets().left + 276, insets().top + 144, 24, 24);
        iButtonHelp.setBackground(new Color(12632256));
        add(iButtonHelp);

        // If the URL is malformed, the exception is swallowed and the help button is left without
        // an image, but the dialog is still built.
        try {
            iButtonHelp.setImageURL(RelativeURL.getURL("images/helpq.gif"));
        }
        catch (MalformedURLException mue) {}
        setTitle("Start ISAKMP Daemon");
    }

    public DialogStartDaemon(Frame parent, String title, boolean modal) {
        this(parent, modal);
        setTitle(title);
        System.out.println("DEBUG STATEMENT>>>intialStartDaemon");
        tabOrderHandler.addComponent(tFieldPassword);
        tabOrderHandler.addComponent(buttonOK);
        tabOrderHandler.addComponent(buttonCancel);
    }

    public DialogStartDaemon(Frame parent, String title, boolean modal, Firewall firewall) {
        this(parent, modal);
        setTitle(title);
        this.firewall = firewall;
        System.out.println("DEBUG STATEMENT>>>intialStartDaemon");
        tabOrderHandler.addComponent(tFieldPassword);
        tabOrderHandler.addComponent(buttonOK);
        tabOrderHandler.addComponent(buttonCancel);
    }

    public synchronized void show() {
        Rectangle parentBounds = getParent().bounds();
        Rectangle bounds = bounds();
        // The dialog is centred on its parent: a parent of 800 by 600 at (0,0) with a 335 by 186
        // dialog gives (232, 207).
        move(parentBounds.x + (parentBounds.width - bounds.width) / 2, parentBounds.y + (parentBounds.height - bounds.height) / 2);
        tFieldPassword.requestFocus();
        super.show();
    }

    public void buttonOkClicked(Event e) {
        // The Firewall answers with a message string, and blank or whitespace-only text means
        // success; a null answer would throw at trim().
        String tempS = firewall.startISAKMPDaemon(tFieldPassword.getText());
        if (tempS.trim().length() > 0) {
            // The message text is passed together with the constant 64, and the ErrorMessage is
            // then wrapped in an ErrorDialog on the parent frame.
            ErrorMessage tempEM = new ErrorMessage("Start ISAKMP Daemon Error", tempS, 64);
            ErrorDialog tempD = new ErrorDialog((Frame) getParent(), tempEM);
        }
        // The dialog closes whether or not an error was reported.
        hide();
        dispose();
    }

    public void buttonCancelClicked(Event e) {
        hide();
        dispose();
    }

    public boolean handleEvent(Event e) {
        // The checks run in order: help, window close, tab-order keys and then the two buttons;
        // anything unmatched goes to the default handler.
        if (e.target == iButtonHelp && e.id == Event.ACTION_EVENT) {
            firewall.upperApplet.showHelp("vpns/certisakmp.html");
            return true;
        }
        if (e.id == Event.WINDOW_DESTROY) {
            hide();
            dispose();
            return true;
        }
        // A key press that the tab handler does not consume falls through to the button checks and
        // then to super.
        if (e.id == Event.KEY_PRESS && tabOrderHandler.keyPressed(e)) {
            return true;
        }
        if (e.target == buttonCancel && e.id == Event.ACTION_EVENT) {
            buttonCancelClicked(e);
            return true;
        }
        else if (e.target == buttonOK && e.id == Event.ACTION_EVENT) {
            buttonOkClicked(e);
            return true;
        }
        return super.handleEvent(e);
    }

    BorderPanel borderPanel1;
    Label label1;
    Label labelPassword;
    TextField tFieldPassword;
    Button buttonOK;
    Button buttonCancel;
    ImageButton iButtonHelp;
}
