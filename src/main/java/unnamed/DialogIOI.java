/*
 * Shows an editable text area for filter strings together with OK, Cancel and a help button. OK
 * and Cancel hide the dialog, record which button closed it in two flags, notify the DialogClient
 * through dialogClosed, and then dispose the dialog. The help button opens a page through the
 * firewall's upperApplet. Closing the window disposes it without setting the flags or notifying
 * the client. Only the five-argument constructor sets client and firewall.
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
import java.net.MalformedURLException;

import symantec.itools.awt.ImageButton;
import symantec.itools.awt.shape.HorizontalLine;
import symantec.itools.net.RelativeURL;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.util.DialogClient;

public class DialogIOI extends Dialog {
	DialogClient client;
	Firewall firewall;
	/**
	 * After OK exactly one flag is true, and the same holds after Cancel. Both stay false if the
	 * window is closed any other way.
	 */
	boolean OkClicked=false;
	boolean CancelClicked=false;
	TextArea textAreaIOI;
	Button OKbuttonIOI;
	Button CANCELbuttonIOI;
	ImageButton iButtonHelp;
	HorizontalLine horizontalLine1;
	Label labelSA;

	public DialogIOI(Frame parent, boolean modal) {
		super(parent, modal);
		setLayout(null);
		addNotify();
		resize(insets().left + insets().right + 600,insets().top + insets().bottom + 405);
		setFont(new Font("Dialog",Font.PLAIN,10));
		setBackground(new Color(15652306));
		textAreaIOI = new TextArea();
		textAreaIOI.reshape(insets().left + 15,insets().top + 46,559,282);
		add(textAreaIOI);
		OKbuttonIOI = new Button("OK");
		OKbuttonIOI.reshape(insets().left + 379,insets().top + 349,80,22);
		OKbuttonIOI.setForeground(new Color(0));
		OKbuttonIOI.setBackground(new Color(12632256));
		add(OKbuttonIOI);
		CANCELbuttonIOI = new Button("Cancel");
		CANCELbuttonIOI.reshape(insets().left + 467,insets().top + 348,80,22);
		CANCELbuttonIOI.setForeground(new Color(0));
		CANCELbuttonIOI.setBackground(new Color(12632256));
		add(CANCELbuttonIOI);
		iButtonHelp = new ImageButton();
		iButtonHelp.reshape(insets().left + 556,insets().top + 348,22,22);
		iButtonHelp.setForeground(new Color(0));
		iButtonHelp.setBackground(new Color(12632256));
		add(iButtonHelp);
		try {
			iButtonHelp.setImageURL(RelativeURL.getURL("images/helpq.gif"));
		}
		 catch (MalformedURLException e) {
		}
		horizontalLine1 = new HorizontalLine();
		horizontalLine1.reshape(insets().left + 21,insets().top + 335,560,2);
		add(horizontalLine1);
		labelSA = new Label("Strings listed below will be filtered out of the Exception Reports.  Wildcards are acceptable. ");
		labelSA.reshape(insets().left + 39,insets().top + 7,447,24);
		labelSA.setFont(new Font("Helvetica",Font.PLAIN,10));
		add(labelSA);
		setTitle("Items of Interest");
	}

	public DialogIOI(Frame parent, String title, boolean modal) {
		this(parent, modal);
		setTitle(title);
	}

	/**
	 * Stores the client that OK and Cancel notify, and the firewall used for help.
	 */
	public DialogIOI(Frame parent, String title, boolean modal, DialogClient client, Firewall firewall) {
		this(parent,title,modal);
		setClient(client);
		this.firewall = firewall;
	}

	private void setClient(DialogClient targetClient) {
		client = targetClient;
	}

	/**
	 * Centres the dialog on its parent frame before showing it.
	 */
	synchronized public void show() {
		Rectangle parentBounds = getParent().bounds();
		Rectangle bounds = bounds();
		move(parentBounds.x + (parentBounds.width - bounds.width) / 2,
		     parentBounds.y + (parentBounds.height - bounds.height) / 2);
		super.show();
	}

	/**
	 * Window close bypasses the client, so the client hears about the dialog only through OK or
	 * Cancel.
	 */
	public boolean handleEvent(Event event) {
		if (event.id == Event.WINDOW_DESTROY) {
			hide();
			dispose();
			return true;
		}
		if (event.target == OKbuttonIOI && event.id == Event.ACTION_EVENT) {
			OKbuttonIOI_Clicked(event);
			return true;
		}
		if (event.target == CANCELbuttonIOI && event.id == Event.ACTION_EVENT) {
			CANCELbuttonIOI_Clicked(event);
			return true;
		}
		if (event.target == iButtonHelp && event.id == Event.ACTION_EVENT) {
			firewall.upperApplet.showHelp("reports/config-items.html");
			return true;
		}
		return super.handleEvent(event);
	}

	//@@ Custom Code from here on down

	void CANCELbuttonIOI_Clicked(Event event) {
		// The flags are set before dialogClosed, so the client sees CancelClicked true during the
		// callback.
		hide();
		CancelClicked=true;
		OkClicked=false;
		client.dialogClosed(this);
		dispose();
	}

	void OKbuttonIOI_Clicked(Event event) {
		// Mirrors Cancel but sets OkClicked, so the client can tell which button closed the dialog
		// when dialogClosed runs.
		hide();
		OkClicked=true;
		CancelClicked=false;
		client.dialogClosed(this);
		dispose();
	}

}
