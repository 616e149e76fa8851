/*
 * Shows a small status dialog with a single label and an OK button. Pressing OK or closing the
 * window only hides the dialog and never disposes it, so the same instance keeps its resources and
 * can be shown again. The four-argument constructor also stores a DialogClient in client.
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

import tis.gauntlet.util.DialogClient;

public class DialogAsync extends Dialog {
	Label LabelAsync;
	Button button1;

	public DialogAsync(Frame parent, boolean modal) {
		super(parent, modal);
		setLayout(null);
		addNotify();
		resize(insets().left + insets().right + 430,
			   insets().top + insets().bottom + 114);
		setFont(new Font("Dialog", Font.PLAIN, 10));
		// The label starts with fixed placeholder text, and the field is package-private so other
		// classes in the package can reach it.
		LabelAsync = new Label("XXX in Progress ...");
		LabelAsync.reshape(insets().left + 60, insets().top + 24, 336, 52);
		add(LabelAsync);
		button1 = new Button("OK");
		button1.reshape(insets().left + 180, insets().top + 87, 80, 22);
		button1.setForeground(new Color(0x000000));
		button1.setBackground(new Color(0xc0c0c0));
		add(button1);
		setTitle("Status");
	}
	public DialogAsync(Frame parent, String title, boolean modal, DialogClient cli) {
		this(parent, modal);
		this.client = cli;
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
			// Here a window close only hides the dialog; it is not disposed.
			case Event.WINDOW_DESTROY: {
				hide(); // Hide the dialog
				return true;
			}
			default:
				break;
		}
		if (evt.target == button1
			&& evt.id == Event.ACTION_EVENT) {
			button1_Clicked(evt);
			// Returning true consumes the OK press so the superclass handler never sees it.
			return true;
		}
		return super.handleEvent(evt);
	}
	
	void button1_Clicked(Event evt) {
		hide(); // Hide the dialog
	}

	DialogClient client;

}
