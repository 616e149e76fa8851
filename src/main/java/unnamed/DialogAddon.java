/*
 * Shows a fixed-size notice saying an add-on feature has not been purchased, with a message label,
 * a logo image and a Close button. The constructor places every control at absolute offsets inside
 * the window insets. show() centres the dialog over its parent frame before displaying it.
 * handleEvent() hides and disposes the dialog when its window is closed, and passes every other
 * event, including presses of the Close button, unchanged to the superclass handler.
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

import symantec.itools.multimedia.ImageViewer;

public class DialogAddon extends Dialog {
	Label labelMessageHeader;
	ImageViewer imageTislogo;
	Button buttonClose;

	public DialogAddon(Frame parent, boolean modal) {
		super(parent, modal);
		setLayout(null);
		// Creating the native peer first makes insets() report the real border and title-bar
		// sizes, which the sizing and every control position below depend on.
		addNotify();
		// The client area asked for is 430 by 270, and the insets are added on top so the frame
		// decoration does not shrink it.
		resize(insets().left + insets().right + 430,
			   insets().top + insets().bottom + 270);
		setFont(new Font("Dialog", Font.PLAIN, 10));
		labelMessageHeader = new Label(
			"Sorry, you have not purchased this add-on feature. ");
		labelMessageHeader.reshape(insets().left + 72, insets().top + 48, 331, 33);
		labelMessageHeader.setFont(new Font("Dialog", Font.PLAIN, 10));
		labelMessageHeader.setForeground(new Color(0x483d8b));
		add(labelMessageHeader);
		imageTislogo = new ImageViewer();
		imageTislogo.reshape(insets().left + 156, insets().top + 96, 94, 63);
		imageTislogo.setForeground(new Color(0x000000));
		imageTislogo.setBackground(new Color(0xc0c0c0));
		add(imageTislogo);
		// If the URL is malformed the viewer is simply left without an image and construction
		// carries on.
		try {	imageTislogo.setURL(new URL("file:/C:/unixgui/Policy/Images/tislogo.gif")); }
		catch(MalformedURLException e) { /* TODO: Handle MalformedURLException */ }
		buttonClose = new Button("Close");
		buttonClose.reshape(insets().left + 288, insets().top + 204, 80, 25);
		buttonClose.setFont(new Font("Dialog", Font.PLAIN, 10));
		buttonClose.setForeground(new Color(0x000000));
		buttonClose.setBackground(new Color(0xc0c0c0));
		add(buttonClose);
		setTitle("Add-on product message ");
	}
	public DialogAddon(Frame parent, String title, boolean modal) {
		this(parent, modal);
		setTitle(title);
	}
	public synchronized void show() {
		Rectangle bounds = getParent().bounds();
		Rectangle abounds = bounds();
		// Centring example: for a parent at x=100 that is 800 wide, this 430-wide dialog lands at
		// 100 + (800-430)/2 = 285. A dialog wider than its parent gets a negative offset and
		// overhangs both sides.
		move(bounds.x + (bounds.width - abounds.width)/ 2,
			 bounds.y + (bounds.height - abounds.height)/2);
		super.show();
	}
	public boolean handleEvent(Event evt) {
		switch (evt.id) {
			// Closing the window both hides the dialog and releases its native resources, and
			// returning true stops the event here.
			case Event.WINDOW_DESTROY: {
				hide(); // Hide the dialog
				dispose(); // Free the system resources
				return true;
			}
			default:
				return super.handleEvent(evt);
		}
	}
}
