/*
 * Asks the user, after configuration changes, whether to save only, save and apply, save, apply
 * and reboot, or cancel. Each of the four buttons sits in the same row as a beveled label that
 * describes it. The chosen action is recorded in one boolean flag, and then the dialog hides,
 * calls dialogClosed on its DialogClient and disposes itself, so the client checks the flags
 * during that callback. A mouse click and the Enter key on a focused button lead to the same
 * outcome, and a TabOrderHandler moves keyboard focus among the four buttons.
 */
package unnamed;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;

import symantec.itools.awt.Label3D;
import symantec.itools.awt.WrappingLabel;
import symantec.itools.awt.shape.HorizontalLine;

import tis.gauntlet.util.DialogClient;
import tis.gauntlet.util.TabOrderHandler;

public class DialogSaveApply extends Dialog {
    public DialogSaveApply(Frame parent, boolean modal) {
	super(parent, modal);
	setLayout(null);
	// Creating the peer before resize makes insets() report the real border sizes, and every
	// component position below adds them.
	addNotify();

	resize(insets().left + insets().right + 611, insets().top + insets().bottom + 276);
	setFont(new Font("Dialog", Font.PLAIN, 10));
	setBackground(new Color(16054758));
	buttonSave = new Button("Save Only");
	buttonSave.reshape(insets().left + 24, insets().top + 84, 149, 22);
	buttonSave.setForeground(new Color(0));
	buttonSave.setBackground(new Color(12632256));
	add(buttonSave);
	buttonSaveApply = new Button("Save and Apply");
	buttonSaveApply.reshape(insets().left + 24, insets().top + 120, 149, 22);
	buttonSaveApply.setForeground(new Color(0));
	buttonSaveApply.setBackground(new Color(12632256));
	add(buttonSaveApply);
	buttonCancel = new Button("Cancel");
	buttonCancel.reshape(insets().left + 24, insets().top + 192, 149, 22);
	buttonCancel.setForeground(new Color(0));
	buttonCancel.setBackground(new Color(12632256));
	add(buttonCancel);
	wrappingLabel1 = new WrappingLabel();
	wrappingLabel1.reshape(insets().left + 120, insets().top + 24, 410, 25);
	wrappingLabel1.setFont(new Font("Helvetica", Font.PLAIN, 14));
	wrappingLabel1.setForeground(new Color(16512));
	add(wrappingLabel1);
	wrappingLabel1.setText("After saving the current configuration, what would you like to do?");
	label3D2 = new Label3D();
	label3D2.reshape(insets().left + 180, insets().top + 120, 409, 25);
	add(label3D2);
	label3D2.setAlignStyle(0);
	label3D2.setBevelStyle(3);
	label3D2.setText("Save the current configuration and Apply these changes to the firewall");
	label3D3 = new Label3D();
	label3D3.reshape(insets().left + 180, insets().top + 84, 409, 25);
	add(label3D3);
	label3D3.setAlignStyle(0);
	label3D3.setBevelStyle(3);
	label3D3.setText("Save the current configuration to the firewall");
	horizontalLine1 = new HorizontalLine();
	horizontalLine1.reshape(insets().left + 120, insets().top + 252, 431, 2);
	add(horizontalLine1);
	horizontalLine2 = new HorizontalLine();
	horizontalLine2.reshape(insets().left + 120, insets().top + 60, 430, 2);
	add(horizontalLine2);
	label3D1 = new Label3D();
	label3D1.reshape(insets().left + 180, insets().top + 192, 409, 25);
	add(label3D1);
	label3D1.setAlignStyle(0);
	label3D1.setBevelStyle(3);
	label3D1.setText("Cancel:  Return to configure the Firewall. Do not save the changes at this time. ");
	buttonSaveApplyReboot = new Button("Save, Apply, and Reboot");
	buttonSaveApplyReboot.reshape(insets().left + 24, insets().top + 156, 149, 22);
	buttonSaveApplyReboot.setForeground(new Color(0));
	buttonSaveApplyReboot.setBackground(new Color(12632256));
	add(buttonSaveApplyReboot);
	label3D5 = new Label3D();
	label3D5.reshape(insets().left + 180, insets().top + 156, 409, 25);
	add(label3D5);
	label3D5.setAlignStyle(0);
	label3D5.setBevelStyle(3);
	label3D5.setText("Save and Apply  the current configuration and then Reboot the firewall");
	setTitle("Warning!!  Configuration changes have not been saved!! without Saving !! ");

	// Setup the tab order...
	tabOrderHandler.addComponent( buttonSave );
	// Buttons are registered in the order they appear from top to bottom, at y offsets 84, 120,
	// 156 and 192, with Cancel last.
	tabOrderHandler.addComponent( buttonSaveApply );
	tabOrderHandler.addComponent( buttonSaveApplyReboot );
	tabOrderHandler.addComponent( buttonCancel );
    }
    public DialogSaveApply(Frame parent, String title, boolean modal) {
	this(parent, modal);
	setTitle(title);
    }
	public DialogSaveApply(Frame parent, String title, boolean modal,
		DialogClient client)
	{
		// Goes through the three-argument constructor, so the title argument replaces the default
		// title before the client is stored.
		this(parent,title,modal);
		setClient(client);
	}
	void setClient(DialogClient client)
	{
		this.client = client;
	}
    public synchronized void show() {
	Rectangle bounds = getParent().bounds();
	Rectangle abounds = bounds();
	// Centering uses integer halves: a parent 700 wide at x = 0 and a dialog 619 wide give x =
	// 81/2 = 40.
	move(bounds.x + (bounds.width - abounds.width) / 2, bounds.y + (bounds.height - abounds.height) / 2);

	// Default to "Save"
	tabOrderHandler.tabForwardFrom(this);

	super.show();
    }
	// Keyboard navigation between the buttons
	TabOrderHandler 	tabOrderHandler		= new TabOrderHandler();
	/**
	 * Only the four-argument constructor sets this. Every button branch in handleEvent calls it
	 * without a null check, so the dialog needs a client before any choice is made.
	 */
	DialogClient 		client;

    public boolean handleEvent(Event event) {
	// Closing through the window control sets no flag and does not call the client.
	if (event.id == Event.WINDOW_DESTROY) {
	    hide();
	    dispose();
	    return true;
	}

	// Key presses handled by the tab order handler
	if( event.id == Event.KEY_PRESS )
	{
	    // If the handler does not consume the key, the event continues down, so an Enter press can
	    // still reach the return-key branches below.
	    if( tabOrderHandler.keyPressed( event ) )
		return true;
	}

	// Save clicked
	if (event.target == buttonSave && 
	    event.id == Event.ACTION_EVENT)
	{
	    // Save
	    hide();
	    // The flag is set before dialogClosed so the client can read it in the callback, and
	    // dispose runs only after the client returns.
	    doSave = true;
	    client.dialogClosed(this);
	    dispose();
	    return true;
	}


	// Save and Apply clicked
	if (event.target == buttonSaveApply && 
	    event.id == Event.ACTION_EVENT)
	{
	    // Save and Apply
	    hide();
	    doSaveApply = true;
	    client.dialogClosed(this);
	    dispose();
	    return true;
	}

	// Save, Apply and Reboot clicked
	if (event.target == buttonSaveApplyReboot && 
	    event.id == Event.ACTION_EVENT)
	{
	    // Save, Apply, Reboot
	    hide();
	    doSaveApplyReboot = true;
	    client.dialogClosed(this);
	    dispose();
	    return true;
	}

	// Cancel clicked
	if (event.target == buttonCancel && 
	    event.id == Event.ACTION_EVENT)
	{
	    // Cancel
	    hide();
	    // Cancel sets cancelClicked instead of a save flag, and the three save flags keep their
	    // initial false, which is how the client tells a cancel apart from any save.
	    cancelClicked = true;
	    client.dialogClosed(this);
	    dispose();
	    return true;
	}

	// Return-Keys
	if( (event.target == buttonSave) &&
	    (event.id == Event.KEY_PRESS) && (event.key == Event.ENTER) )
	{
	    // Save
	    hide();
	    // Has the same outcome as clicking Save, for Enter pressed while that button has focus.
	    doSave = true;
	    client.dialogClosed(this);
	    dispose();
	    return true;
	}

	if( (event.target == buttonSaveApply) &&
	    (event.id == Event.KEY_PRESS) && (event.key == Event.ENTER) )
	{
	    // Save and Apply
	    hide();
	    doSaveApply = true;
	    client.dialogClosed(this);
	    dispose();
	    return true;
	}

	if( (event.target == buttonSaveApplyReboot) &&
	    (event.id == Event.KEY_PRESS) && (event.key == Event.ENTER) )
	{
	    // Save, Apply, Reboot
	    hide();
	    doSaveApplyReboot = true;
	    client.dialogClosed(this);
	    dispose();
	    return true;
	}

	if( (event.target == buttonCancel) &&
	    (event.id == Event.KEY_PRESS) && (event.key == Event.ENTER) )
	{
	    // Cancel
	    hide();
	    cancelClicked = true;
	    client.dialogClosed(this);
	    dispose();
	    return true;
	}

	return super.handleEvent(event);
    }

    /**
     * These are the result flags for the client. Each button branch sets exactly one of doSave,
     * doSaveApply, doSaveApplyReboot or cancelClicked and then disposes the dialog.
     */
    boolean doSave = false;
    boolean doSaveApply = false;
    boolean doSaveApplyReboot = false;
    boolean doReboot = false;
    boolean cancelClicked = false;
    
    Button buttonSave;
    Button buttonSaveApply;
    Button buttonCancel;
    WrappingLabel wrappingLabel1;
    Label3D label3D2;
    Label3D label3D3;
    HorizontalLine horizontalLine1;
    HorizontalLine horizontalLine2;
    Label3D label3D1;
    Button buttonSaveApplyReboot;
    Label3D label3D5;
}
