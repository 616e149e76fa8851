/*
 * Shows a fixed informational dialog explaining the warnings icon button, with a message label, a
 * wrapping description, an image, a separator line and a Close button. The constructor places
 * every component absolutely, show centers the dialog over its parent, and handleEvent closes it
 * on a window-close event or a Close click.
 */
package unnamed;

import java.awt.Button;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Rectangle;

import symantec.itools.awt.WrappingLabel;
import symantec.itools.awt.shape.HorizontalLine;
import symantec.itools.multimedia.ImageViewer;

public class DialogWarnings extends Dialog {

    Label label;
    Button okButton;
    HorizontalLine horizontalLine1;
    ImageViewer imageViewer1;
    WrappingLabel wrappingLabel1;

    /**
     * Closing records no result and notifies no one; the dialog is simply hidden and released.
     */
    void okButton_Clicked(Event event) {
	hide();
	dispose();
    }


    public  DialogWarnings(Frame parent, boolean modal) {
	super(parent,modal);
	setLayout(null);
	addNotify();
	// addNotify runs first so insets() is valid, giving a 381x217 client area inside the window
	// border.
	resize(insets().left + insets().right + 381, insets().top + insets().bottom + 217);
	setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
	label = new java.awt.Label("Sorry, this feature is not available in the standalone demo! ");
	label.reshape(insets().left + 36, insets().top + 36, 298, 21);
	label.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
	label.setForeground(new java.awt.Color(16512));
	add(label);
	okButton = new java.awt.Button("Close");
	okButton.reshape(insets().left + 288, insets().top + 180, 80, 22);
	okButton.setForeground(new java.awt.Color(0));
	okButton.setBackground(new java.awt.Color(12632256));
	add(okButton);
	horizontalLine1 = new symantec.itools.awt.shape.HorizontalLine();
	horizontalLine1.reshape(insets().left + 24, insets().top + 168, 338, 2);
	add(horizontalLine1);
	imageViewer1 = new symantec.itools.multimedia.ImageViewer();
	imageViewer1.reshape(insets().left + 300, insets().top + 84, 69, 76);
	add(imageViewer1);
	// A malformed URL is ignored, leaving the image viewer empty.
	try { imageViewer1.setURL(new java.net.URL("file:/C:/unixgui/Policy/Images/tislogo.gif")); } catch (java.net.MalformedURLException e) {}
	wrappingLabel1 = new symantec.itools.awt.WrappingLabel();
	wrappingLabel1.reshape(insets().left + 36, insets().top + 60, 240, 100);
	wrappingLabel1.setFont(new java.awt.Font("Dialog", java.awt.Font.PLAIN, 10));
	add(wrappingLabel1);
	wrappingLabel1.setText("While making configuration changes Gauntlet Firewall Administrator provides you with informative messages reminding you of other tasks you should perform. The Warnings icon button will display these messages for you here. This can be used as a checklist before applying changes to the firewall.");
	setTitle("About Warnings icon button");
	// Resizing is turned off because the null layout would not reposition the absolutely placed
	// components.
	setResizable(false);
    }

    // Constructor 2
    public  DialogWarnings(Frame parent, String title, boolean modal) {
	this(parent, modal);
	setTitle(title);
    }

    public synchronized void show() {
	Rectangle bounds = getParent().bounds();
	Rectangle abounds = bounds();
	// Uses the same centering formula as the parent offset plus half the difference in width and
	// height.
	move(bounds.x + (bounds.width - abounds.width)/ 2,
	     bounds.y + (bounds.height - abounds.height)/2);
	super.show();
    }
    
    public boolean handleEvent(Event event) {
	if (event.id ==  Event.WINDOW_DESTROY) {
	    hide();
	    dispose();
	    return true;
	}
	// After the Close click is handled, the event still falls through to super.handleEvent.
	if(event.target == okButton && event.id == Event.ACTION_EVENT) {
	    okButton_Clicked(event);
	}
	return super.handleEvent(event); 
    }
}
