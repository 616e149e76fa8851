/*
 * Explains the Apply icon in a fixed-size, non-resizable notice that also says the feature is not
 * available in the standalone demo, with a logo image, a divider and a Close button. The
 * constructor builds an absolute layout inside the insets, and show() centres the dialog over its
 * parent. handleEvent() sends both the window-close event and the Close button's action to
 * hide-and-dispose. After a Close press, the same event is still passed on to the superclass
 * handler.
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

public class DialogApply extends Dialog {
	Label label;
	Button okButton;
	HorizontalLine horizontalLine1;
	ImageViewer imageViewer1;
	WrappingLabel wrappingLabel1;

	/**
	 * Called from handleEvent() for the Close button's action. It hides the window first so it
	 * disappears at once, then frees its native resources.
	 */
	void okButton_Clicked(Event event) {
		hide(); // Hide the dialog
		dispose(); // Free the system resources
	}

	public DialogApply(Frame parent, boolean modal) {
		super(parent, modal);
		setLayout(null);
		// Building the peer here makes the insets real before they are used in the placement
		// below.
		addNotify();
		resize(insets().left + insets().right + 381,
			   insets().top + insets().bottom + 217);
		setFont(new Font("Dialog", Font.PLAIN, 10));
		label = new Label(
			"Sorry, this feature is not available in the standalone demo! ");
		label.reshape(insets().left + 36, insets().top + 36, 298, 21);
		label.setFont(new Font("Dialog", Font.PLAIN, 10));
		label.setForeground(new Color(0x004080));
		add(label);
		okButton = new Button("Close");
		okButton.reshape(insets().left + 288, insets().top + 180, 80, 22);
		okButton.setForeground(new Color(0x000000));
		okButton.setBackground(new Color(0xc0c0c0));
		add(okButton);
		horizontalLine1 = new HorizontalLine();
		horizontalLine1.reshape(insets().left + 24, insets().top + 168, 338, 2);
		add(horizontalLine1);
		imageViewer1 = new ImageViewer();
		imageViewer1.reshape(insets().left + 300, insets().top + 84, 69, 76);
		add(imageViewer1);
		try {
			// A malformed URL leaves the image area blank without stopping construction.
			imageViewer1.setURL(new URL("file:/C:/unixgui/Policy/Images/tislogo.gif"));
		}
		catch(MalformedURLException e) {
			/* TODO: Handle MalformedURLException */
		}
		wrappingLabel1 = new WrappingLabel();
		wrappingLabel1.reshape(insets().left + 36, insets().top + 72, 240, 81);
		wrappingLabel1.setFont(new Font("Dialog", Font.PLAIN, 10));
		add(wrappingLabel1);
		wrappingLabel1.setText(
			"The Apply icon button will update changes you have made in the gui to your configuration files AND push these changes to your Gauntlet Firewall. ");
		setTitle("About the Apply Icon ");
		// Nothing repositions the controls when the window size changes, so resizing is turned off
		// to keep the absolute layout intact.
		setResizable(false);
	}
	public DialogApply(Frame parent, String title, boolean modal) {
		this(parent, modal);
		setTitle(title);
	}
	public synchronized void show() {
		Rectangle bounds = getParent().bounds();
		Rectangle abounds = bounds();
		move(bounds.x + (bounds.width - abounds.width)/ 2,
			 bounds.y + (bounds.height - abounds.height)/2);
		super.show();
	}
	public boolean handleEvent(Event event) {
		if (event.id == Event.WINDOW_DESTROY) {
			hide(); // Hide the dialog
			dispose(); // Free the system resources
			return true;
		}
		// Listener for Close ()
		if (event.target == okButton
			&& event.id == Event.ACTION_EVENT) {
			// This branch does not return true, so after the dialog is disposed the event still
			// reaches super.handleEvent().
			okButton_Clicked(event);
		}
		return super.handleEvent(event);
	}
}
