/*
 * Shows a fixed-size information dialog saying the feature is unavailable and explaining what Save
 * and Apply do, with a logo image and a Close button. show centers it over the parent frame.
 * Either the Close button or the window close control hides and disposes the dialog, and no result
 * is reported back to the caller.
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
import java.net.MalformedURLException;
import java.net.URL;

import symantec.itools.awt.WrappingLabel;
import symantec.itools.awt.shape.HorizontalLine;
import symantec.itools.multimedia.ImageViewer;

public class DialogSave extends Dialog {
    void okButton_Clicked(Event event) {
	hide();    // Close
	dispose();
    }

    Label label;
    Button okButton;
    HorizontalLine horizontalLine1;
    ImageViewer imageViewer1;
    WrappingLabel wrappingLabel1;

    public DialogSave(Frame parent, boolean modal) {
	super(parent, modal);
	setLayout(null);
	// The peer is created before resize so that insets() returns the true frame borders, which pad
	// the size and every position below.
	addNotify();
	resize(insets().left + insets().right + 381, insets().top + insets().bottom + 217);
	setFont(new Font("Dialog", Font.PLAIN, 10));
	label = new Label("Sorry, this feature is not available in the standalone demo! ");
	label.reshape(insets().left + 36, insets().top + 36, 298, 21);
	label.setFont(new Font("Dialog", Font.PLAIN, 10));
	label.setForeground(new Color(16512));
	add(label);
	okButton = new Button("Close");
	okButton.reshape(insets().left + 288, insets().top + 180, 80, 22);
	okButton.setFont(new Font("Dialog", Font.PLAIN, 10));
	okButton.setForeground(new Color(0));
	okButton.setBackground(new Color(12632256));
	add(okButton);
	horizontalLine1 = new HorizontalLine();
	horizontalLine1.reshape(insets().left + 24, insets().top + 168, 338, 2);
	add(horizontalLine1);
	imageViewer1 = new ImageViewer();
	imageViewer1.reshape(insets().left + 300, insets().top + 84, 69, 76);
	add(imageViewer1);
	// If the image URL is malformed, the viewer is left empty.
	try {
	    imageViewer1.setURL(new URL("file:/C:/unixgui/Policy/Images/tislogo.gif"));
	}
	catch(MalformedURLException e) {
	}
	wrappingLabel1 = new WrappingLabel();
	wrappingLabel1.reshape(insets().left + 36, insets().top + 72, 240, 81);
	wrappingLabel1.setFont(new Font("Dialog", Font.PLAIN, 10));
	add(wrappingLabel1);
	wrappingLabel1.setText("The Save button will update changes you have made in the gui to your configuration files. Use the Apply button to push changes to your Gauntlet Firewall. ");
	setTitle("About the Save icon");
	// The layout is null and every component has absolute coordinates, so a fixed size keeps them
	// from being clipped or left stranded.
	setResizable(false);
    }
    public DialogSave(Frame parent, String title, boolean modal) {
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
	if (event.id == Event.WINDOW_DESTROY) {
	    hide();
	    dispose();
	    return true;
    }
	// This branch has no return, so after the dialog closes the same event still goes on to
	// super.handleEvent below.
	if (event.target == okButton && 
		event.id == Event.ACTION_EVENT)
		{
		    okButton_Clicked(event);
		}
	return super.handleEvent(event);
    }
}
