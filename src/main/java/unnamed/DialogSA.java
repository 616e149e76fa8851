/*
 * Shows a dialog with a text area of strings to filter out of summary reports, plus OK, Cancel and
 * a help button. The constructor builds a fixed layout with absolute positions, show centers it
 * over the parent, and handleEvent routes the button actions. OK and Cancel record which one was
 * pressed in two flags, notify an optional DialogClient, and then dispose the dialog, so a client
 * reads the result inside its callback.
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

public class DialogSA extends Dialog {
	DialogClient client;
	boolean OkClicked = false;
	boolean CancelClicked = false;

    public DialogSA(Frame parent, boolean modal) {
	super(parent, modal);
	setLayout(null);
	// addNotify creates the native peer first so that insets() returns the real border sizes.
	// Those sizes set the dialog size and the position of every component below; before the peer
	// exists the insets are zero.
	addNotify();
	resize(insets().left + insets().right + 600, insets().top + insets().bottom + 405);
	setFont(new Font("Dialog", Font.PLAIN, 10));
	setBackground(new Color(15652306));
	labelSA = new Label("Strings listed below will be filtered out of the Summary Reports.  Wildcards are acceptable. ");
	labelSA.reshape(insets().left + 39, insets().top + 7, 447, 24);
	labelSA.setFont(new Font("Helvetica", Font.PLAIN, 10));
	add(labelSA);
	textAreaSA = new TextArea();
	textAreaSA.reshape(insets().left + 24, insets().top + 36, 561, 298);
	add(textAreaSA);
	OKbuttonSA = new Button("OK");
	OKbuttonSA.reshape(insets().left + 384, insets().top + 349, 80, 22);
	OKbuttonSA.setForeground(new Color(0));
	OKbuttonSA.setBackground(new Color(12632256));
	add(OKbuttonSA);
	CANCELbuttonSA = new Button("Cancel");
	CANCELbuttonSA.reshape(insets().left + 477, insets().top + 348, 80, 22);
	CANCELbuttonSA.setForeground(new Color(0));
	CANCELbuttonSA.setBackground(new Color(12632256));
	add(CANCELbuttonSA);
	iButtonHelp = new ImageButton();
	iButtonHelp.reshape(insets().left + 563, insets().top + 347, 22, 22);
	iButtonHelp.setForeground(new Color(0));
	iButtonHelp.setBackground(new Color(12632256));
	add(iButtonHelp);
	// If the image path is malformed, the error is ignored and the help button has no image.
	try {
	    iButtonHelp.setImageURL(RelativeURL.getURL("images/helpq.gif"));
	}
	catch(MalformedURLException e) {
	}
	horizontalLine1 = new HorizontalLine();
	horizontalLine1.reshape(insets().left + 14, insets().top + 342, 570, 2);
	add(horizontalLine1);
	setTitle("Security Alerts");
    }
    public DialogSA(Frame parent, String title, boolean modal) {
	this(parent, modal);
	setTitle(title);
    }
    /**
     * Only this constructor stores a client and the Firewall, and the help branch in handleEvent
     * reads firewall, so a dialog that offers help must be built here.
     */
    public DialogSA(Frame parent,
		    String title,
		    boolean modal,
		    DialogClient client,
		    Firewall firewall) {
	this(parent, modal);
	setClient(client);
	this.firewall = firewall;
    }
    private void setClient(DialogClient client) {
	this.client = client;
    }

    public synchronized void show() {
	Rectangle bounds = getParent().bounds();
	Rectangle abounds = bounds();
	// Centers the dialog on its parent using integer division: a parent at (100, 50) sized 800x600
	// and a dialog sized 608x430 give x = 100 + 192/2 = 196 and y = 50 + 170/2 = 135.
	move(bounds.x + (bounds.width - abounds.width) / 2, bounds.y + (bounds.height - abounds.height) / 2);
	super.show();
    }
    public boolean handleEvent(Event event) {
	if (event.id == Event.WINDOW_DESTROY) {
	    hide();
	    dispose();
	    return true;
	}
	if (event.target == OKbuttonSA && 
	    event.id == Event.ACTION_EVENT) 
	    {
		OKbuttonSA_Clicked(event);
		return true;
	    }
	if (event.target == CANCELbuttonSA && 
	    event.id == Event.ACTION_EVENT)
	    {
		CANCELbuttonSA_Clicked(event);
		return true;
	    }
	if (event.target == iButtonHelp &&
	    event.id == Event.ACTION_EVENT)
	    {
		firewall.upperApplet.showHelp("reports/config-alerts.html");
		return true;
	    }
	return super.handleEvent(event);
    }
    void CANCELbuttonSA_Clicked(Event event) {
	hide();
	// Both flags are written on every close so only one is ever true, and they are set before
	// dialogClosed so the client sees the outcome.
	CancelClicked = true;
	OkClicked = false;
	if (client != null)
	    client.dialogClosed(this);
	dispose();
    }
    void OKbuttonSA_Clicked(Event event) {
	hide();
	OkClicked = true;
	CancelClicked = false;
	if (client != null)
	    client.dialogClosed(this);
	dispose();
    }

    Label labelSA;
    TextArea textAreaSA;
    Button OKbuttonSA;
    Button CANCELbuttonSA;
    ImageButton iButtonHelp;
    HorizontalLine horizontalLine1;
	Firewall firewall;
}
