/*
 * Shows a fixed-size notice dialog that is centred over its parent and closed from the window's
 * close control or the Close button. The constructor places a message label, a wrapping
 * description, a divider and a logo image at absolute positions. show() re-centres the dialog each
 * time it is called, and handleEvent sends the Close action to okButton_Clicked.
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

public class DialogTIS extends Dialog {
	
	/**
	 * With a null layout every child gets explicit bounds offset by the insets. addNotify runs
	 * first so that insets() reflects the native window borders, and the content area stays 381 by
	 * 254 whatever border sizes the platform uses.
	 */
	public DialogTIS(Frame parent, boolean modal) {
		super(parent, modal);
		setLayout(null);
              	addNotify();
		resize(insets().left + insets().right + 381, insets().top + insets().bottom + 254);
		setFont(new Font("Dialog", Font.PLAIN, 10));
		label = new Label("Sorry, this feature is not available in the standalone demo! ");
		label.reshape(insets().left + 36, insets().top + 36, 298, 21);
		label.setFont(new Font("Dialog", Font.PLAIN, 10));
		label.setForeground(new Color(16512));
		add(label);
		okButton = new Button("Close");
		okButton.reshape(insets().left + 288, insets().top + 180, 80, 22);
		okButton.setForeground(new Color(0));
		okButton.setBackground(new Color(12632256));
		add(okButton);
		horizontalLine1 = new HorizontalLine();
		horizontalLine1.reshape(insets().left + 24, insets().top + 168, 338, 2);
		add(horizontalLine1);
		imageViewer1 = new ImageViewer();
		imageViewer1.reshape(insets().left + 300, insets().top + 84, 69, 76);
		imageViewer1.setFont(new Font("Dialog", Font.BOLD, 12));
		add(imageViewer1);
		// A malformed URL is swallowed, so the viewer is left without an image and the dialog
		// still opens.
		try {
			imageViewer1.setURL(new URL("file:/usr/local/etc/guidb/realgui/images/tislogo.gif"));
                } catch (MalformedURLException e) {}
		wrappingLabel1 = new WrappingLabel();
		wrappingLabel1.reshape(insets().left + 36, insets().top + 72, 240, 81);
		wrappingLabel1.setFont(new Font("Dialog", Font.PLAIN, 10));
		add(wrappingLabel1);
		wrappingLabel1.setText("The SGI icon button will connect you directly to the SGI support web site. ");
		setTitle("About the SGI icon");
		setResizable(false);
	}
	
	public DialogTIS(Frame parent, String title, boolean modal) {
		this(parent, modal);
		setTitle(title);
	}
	
	/**
	 * Centres on the parent. For example, with parent bounds (100, 50, 600, 400) and a 381 by 254
	 * dialog, it moves to (100 + 109, 50 + 73) = (209, 123), because integer division drops the
	 * half pixel.
	 */
	public synchronized void show() {
		Rectangle bounds = getParent().bounds();
		Rectangle r = bounds();
		move(bounds.x + (bounds.width - r.width) / 2, bounds.y + (bounds.height - r.height) / 2);
		super.show();
	}
	
	/**
	 * A window close is consumed by returning true. A Close click runs okButton_Clicked and then
	 * still passes the event to the superclass.
	 */
	public boolean handleEvent(Event event) {
		if (event.id == Event.WINDOW_DESTROY) {
			hide();
                  	dispose();
			return true;
		}
		if (event.target == okButton && event.id == Event.ACTION_EVENT) {
			okButton_Clicked(event);
		}
		return super.handleEvent(event);
	}
	
	void okButton_Clicked(Event event) {
		hide();
                dispose();
	}
	
	Label label;
	Button okButton;
	HorizontalLine horizontalLine1;
	ImageViewer imageViewer1;
	WrappingLabel wrappingLabel1;
}
