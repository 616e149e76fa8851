/*
 * Presents a completion dialog with a status label, an initially empty results text area and an OK
 * button. The four-argument constructor records a DialogClient. Pressing OK disposes the dialog
 * and then notifies that client through dialogClosed(this). Closing the window only hides the
 * dialog and sends no notification. show() centres the dialog over its parent frame.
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
import java.awt.TextArea;

import tis.gauntlet.util.DialogClient;

public class DialogAsyncFini extends Dialog {
	Label Completed;
	TextArea Results;
	Button AsyncFiniOK;

	public DialogAsyncFini(Frame parent, boolean modal) {
		super(parent, modal);
		setLayout(null);
		addNotify();
		resize(insets().left + insets().right + 430,
			   insets().top + insets().bottom + 380);
		setFont(new Font("Dialog", Font.PLAIN, 10));
		
		Completed = new Label("Complete");
		Completed.reshape(insets().left + 36, insets().top + 24, 348, 36);
		add(Completed);
		Results = new TextArea();
		// Results starts empty and is package-private, so other classes in the package can reach
		// it.
		Results.reshape(insets().left + 36, insets().top + 84, 364, 237);
		add(Results);

		AsyncFiniOK = new Button("OK");
		AsyncFiniOK.reshape(insets().left + 180, insets().top + 336, 80, 22);
		AsyncFiniOK.setForeground(new Color(0x000000));
		AsyncFiniOK.setBackground(new Color(0xc0c0c0));
		add(AsyncFiniOK);

		setTitle("Operation Complete");
	}
	public DialogAsyncFini(Frame parent, String title, boolean modal, DialogClient client) {
		this(parent, modal);
		setTitle(title);
		setClient(client);
	}
	private void setClient(DialogClient client) {
		this.client = client;
	}
	public void show() {
		Rectangle bounds = getParent().bounds();
		Rectangle abounds = bounds();
		move(bounds.x + (bounds.width - abounds.width)/ 2,
			 bounds.y + (bounds.height - abounds.height)/2);
		super.show();
	}
	public boolean handleEvent(Event evt) {
		switch (evt.id) {
			case Event.WINDOW_DESTROY: {
				// Closing from the window frame hides the dialog without disposing it or notifying
				// the client.
				hide(); // Hide the dialog
				return true;
			}
			default:
				break;
		}
		// Listener for OK ()
		if (evt.target == AsyncFiniOK
			&& evt.id == Event.ACTION_EVENT) {
			AsyncFiniOK_Clicked(evt);
			return true;
		}
		return super.handleEvent(evt);
	}
	
	void AsyncFiniOK_Clicked(Event event) {
		// dispose() runs before the client is told. With the two-argument constructor, client
		// stays null and this call throws NullPointerException after the dialog is already gone.
		dispose();
		client.dialogClosed(this);
	}

	DialogClient client;

}
