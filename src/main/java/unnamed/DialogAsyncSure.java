/*
 * Asks the user to confirm a long-running operation, with OK, Cancel and a help image button on an
 * orange background. The fullest constructor stores an operation type, a URL string, a
 * DialogClient and a Firewall, and puts the type into the heading label. OK hides the dialog, sets
 * asyncsureok and then calls client.dialogClosed(this). Cancel disposes the dialog without
 * notifying anyone. The help button asks the firewall's upperApplet to show a fixed help page.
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

import symantec.itools.awt.ImageButton;
import symantec.itools.awt.shape.HorizontalLine;
import symantec.itools.net.RelativeURL;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.util.DialogClient;

public class DialogAsyncSure extends Dialog {
	Label AsyncTypeLabel;
	Label label1;
	Label label2;
	Button OKbuttonAsyncSure;
	Button CancelButtonAsyncSure;
	ImageButton iButtonHelp;
	HorizontalLine horizontalLine1;

	public DialogAsyncSure(Frame parent, boolean modal) {
		super(parent, modal);
		setLayout(null);
		addNotify();
		resize(insets().left + insets().right + 505,
			   insets().top + insets().bottom + 340);
		setFont(new Font("Dialog", Font.PLAIN, 10));
		setBackground(new Color(0xfed796));
		AsyncTypeLabel = new Label("About to Start");
		AsyncTypeLabel.reshape(insets().left + 48, insets().top + 24, 324, 36);
		AsyncTypeLabel.setForeground(new Color(0x004080));
		add(AsyncTypeLabel);
		label1 = new Label("This may take a few minutes. ");
		label1.reshape(insets().left + 48, insets().top + 60, 324, 36);
		label1.setForeground(new Color(0x004080));
		add(label1);
		label2 = new Label("Are you sure you want to continue?");
		label2.reshape(insets().left + 48, insets().top + 132, 324, 38);
		label2.setForeground(new Color(0x004080));
		add(label2);
		OKbuttonAsyncSure = new Button("OK");
		OKbuttonAsyncSure.reshape(insets().left + 306, insets().top + 285, 80, 22);
		OKbuttonAsyncSure.setFont(new Font("Dialog", Font.PLAIN, 10));
		OKbuttonAsyncSure.setForeground(new Color(0x000000));
		OKbuttonAsyncSure.setBackground(new Color(0xc0c0c0));
		add(OKbuttonAsyncSure);
		CancelButtonAsyncSure = new Button("Cancel");
		CancelButtonAsyncSure.reshape(insets().left + 390, insets().top + 285, 80, 22);
		CancelButtonAsyncSure.setFont(new Font("Dialog", Font.PLAIN, 10));
		CancelButtonAsyncSure.setForeground(new Color(0x000000));
		CancelButtonAsyncSure.setBackground(new Color(0xc0c0c0));
		add(CancelButtonAsyncSure);
		iButtonHelp = new ImageButton();
		iButtonHelp.reshape(insets().left + 477, insets().top + 285, 22, 22);
		add(iButtonHelp);
		try {
			// If the relative path cannot be turned into a URL, the help button is left without an
			// image.
			iButtonHelp.setImageURL(RelativeURL.getURL("images/helpq.gif"));
		}
		catch(MalformedURLException e) {
			/* TODO: Handle MalformedURLException */
		}
		horizontalLine1 = new HorizontalLine();
		horizontalLine1.reshape(insets().left + 24, insets().top + 276, 475, 2);
		add(horizontalLine1);

		setTitle("Are You Sure?");
	}
	public DialogAsyncSure(Frame parent, String title, boolean modal) {
		// The modal argument is not used: this constructor and both longer ones pass true, so the
		// dialog is always modal.
		this(parent, true);
		setTitle(title);
	}
	public DialogAsyncSure(Frame parent, String title, boolean modal, DialogClient client, Firewall fw) {
		this(parent, title, true);
		setClient(client);
		// firewall is set only by the two longest constructors, and the help button handler needs
		// it to be non-null.
		firewall = fw;
	}
	public DialogAsyncSure(Frame parent, String title, boolean modal, DialogClient client, String type, String url, Firewall fw) {
		this(parent, title, true);
		this.type = type;
		this.url = url;
		// The heading is built from the type. For example, type "integrity check" gives "About to
		// start integrity check".
		AsyncTypeLabel.setText("About to start " + type);
		setClient(client);
		firewall = fw;
	}
	private void setClient(DialogClient client) {
		this.client = client;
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
				// A window close only hides the dialog, leaving asyncsureok false and the client
				// uninformed.
				hide(); // Hide the dialog
				return true;
			}
			default:
				break;
		}
		// Listener for OK ()
		if (evt.target == OKbuttonAsyncSure
			&& evt.id == Event.ACTION_EVENT) {
			OKButtonAsyncSure_Clicked(evt);
			return true;
		}
		else if (evt.target == CancelButtonAsyncSure
			&& evt.id == Event.ACTION_EVENT) {
			CancelButtonAsyncSure_Clicked(evt);
			return true;
		}
		else if (evt.target == iButtonHelp
			&& evt.id == Event.ACTION_EVENT) {
			// Throws NullPointerException if firewall was never set, as happens with the two- and
			// three-argument constructors.
			firewall.upperApplet.showHelp("maintenance/integritycheck-am.html");
			return true;
		}
		return super.handleEvent(evt);
	}
	
	void OKButtonAsyncSure_Clicked(Event event) {
		this.hide();
		// The flag is set before dialogClosed() is called, so it already reads true when the
		// client is notified. The dialog is only hidden, not disposed.
		asyncsureok = true;
		client.dialogClosed(this);
	}

	void CancelButtonAsyncSure_Clicked(Event event) {
		// Cancel frees the dialog but leaves asyncsureok false and never calls the client.
		dispose();
	}
	
	/**
	 * asyncsureok stays false unless OK is pressed.
	 */
	boolean asyncsureok = false;
	
	DialogClient client;
	String type;
	String url;
	Firewall firewall;
}
