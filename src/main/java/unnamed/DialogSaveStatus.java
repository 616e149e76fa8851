/*
 * Shows a status box saying that configuration files are being saved, with an OK button inside a
 * bordered panel. show centers it over the parent. The window close control is ignored, so only
 * OK, clicked or pressed with Enter, hides and disposes the dialog.
 */
package unnamed;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Rectangle;

import symantec.itools.awt.BorderPanel;

public class DialogSaveStatus extends Dialog {
    public DialogSaveStatus(Frame parent, boolean modal) {
	super(parent, modal);
	setLayout(null);
	addNotify();
	// The addNotify call above makes insets() valid for sizing the dialog.
	resize(insets().left + insets().right + 430, insets().top + insets().bottom + 270);
	setFont(new Font("Dialog", Font.BOLD, 10));
	setBackground(new Color(16054758));
	borderPanel1 = new BorderPanel();
	borderPanel1.setLayout(null);
	borderPanel1.reshape(insets().left + 9, insets().top + 9, 413, 249);
	borderPanel1.setBackground(new Color(16777215));
	add(borderPanel1);
	buttonOk = new Button("OK");
	// Components added to borderPanel1 use coordinates relative to that panel, so no insets are
	// added here.
	buttonOk.reshape(146, 178, 80, 22);
	buttonOk.setForeground(new Color(0));
	buttonOk.setBackground(new Color(16777215));
	borderPanel1.add(buttonOk);
	labelStatus = new Label("Currently saving configuration files....... ", Label.CENTER);
	labelStatus.reshape(45, 70, 325, 60);
	labelStatus.setFont(new Font("Helvetica", Font.PLAIN, 12));
	labelStatus.setForeground(new Color(0));
	labelStatus.setBackground(new Color(12632256));
	borderPanel1.add(labelStatus);
	setTitle("Save in Progress");
    }
    public DialogSaveStatus(Frame parent, String title, boolean modal) {
	this(parent, modal);
	setTitle(title);
    }
    public synchronized void show() {
	Rectangle bounds = getParent().bounds();
	Rectangle abounds = bounds();
	move(bounds.x + (bounds.width - abounds.width) / 2, bounds.y + (bounds.height - abounds.height) / 2);
	super.show();
    }
    public boolean handleEvent(Event event) {
	// The window cannot be closed while the save is in progress
	if (event.id == Event.WINDOW_DESTROY) 
	{
	    // Returning true consumes the event, so the default handling never sees the close request.
	    return true;
	}
	if (event.target == buttonOk && 
	    event.id == Event.ACTION_EVENT)	
	    {
		hide();
		dispose();
		return true;
	    }

	// Enter on the focused OK button closes the dialog the same way a click does.
	if (event.target == buttonOk && 
	    event.id == Event.KEY_PRESS &&
	    event.key == Event.ENTER)
	{
	    hide();
	    dispose();
	    return true;
	}
	return super.handleEvent(event);
    }

    BorderPanel borderPanel1;
    Button buttonOk;
    Label labelStatus;
}
