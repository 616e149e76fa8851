/*
 * Lays out a fixed-size parameter dialog on a light blue background, with two horizontal rules, a
 * wrapping note saying global parameters override individual proxy settings, and Ok and Cancel
 * buttons. The constructor positions every control at absolute coordinates inside the insets, and
 * show() centres the window over its parent frame. handleEvent() hides and disposes the window on
 * close and hands all other events, button presses included, to the superclass.
 */
package unnamed;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Rectangle;

import symantec.itools.awt.WrappingLabel;
import symantec.itools.awt.shape.HorizontalLine;

public class DialogAdvSvcs extends Dialog {

	//{{DECLARE_CONTROLS
	HorizontalLine horizontalLine1;
	Button buttonCancel;
	Button buttonOk;
	WrappingLabel wrappingLabel1;
	HorizontalLine horizontalLine2;
	//}}

	public DialogAdvSvcs(Frame parent, boolean modal) {
		super(parent, modal);
		setLayout(null);
		// The peer must exist before insets() is read, otherwise the border sizes used in the
		// resize and reshape calls would not match the real frame.
		addNotify();
		resize(insets().left + insets().right + 594, insets().top + insets().bottom + 382);

		setBackground(new Color(0xbbbbff));
		
		//{{INIT_CONTROLS
		horizontalLine1 = new HorizontalLine();
		// This lower rule sits at y 332, just above the button row at y 352. horizontalLine2 at y
		// 167 divides the upper area roughly in half.
		horizontalLine1.reshape(insets().left + 4, insets().top + 332, 580, 2);
		add(horizontalLine1);
		buttonCancel = new Button("Cancel");
		buttonCancel.reshape(insets().left + 500, insets().top + 352, 83, 22);
		add(buttonCancel);
		buttonOk = new Button("Ok");
		buttonOk.reshape(insets().left + 408, insets().top + 352, 83, 22);
		add(buttonOk);
		wrappingLabel1 = new WrappingLabel();
		wrappingLabel1.reshape(insets().left + 267, insets().top + 17, 198, 40);
		add(wrappingLabel1);
		wrappingLabel1.setText("Global Parameters will override any individual proxy settings. ");
		horizontalLine2 = new HorizontalLine();
		horizontalLine2.reshape(insets().left + 9, insets().top + 167, 580, 2);
		horizontalLine2.setForeground(new Color(0x8080ff));
		add(horizontalLine2);
		horizontalLine2.setFillColor(new Color(0x8080ff));
		//}}

		setTitle("Service Group Parameters");
	}
	public DialogAdvSvcs(Frame parent, String title, boolean modal) {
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
	public boolean handleEvent(Event evt) {
		switch (evt.id) {
			case Event.WINDOW_DESTROY: {
				// A window close hides and then disposes the dialog, and true marks the event as
				// handled.
				hide(); // Hide the dialog
				dispose(); // Free the system resources
				return true;
			}
			default:
				return super.handleEvent(evt);
		}
	}
}
