/*
 * Shows a dialog frame where the user enters a firewall name and IP address, then adds a new
 * Server to firewall.svrList or replaces an existing one. The constructor that takes a Server
 * fills both fields from it and sets ServertoModify; the one without leaves it null, and that null
 * is what makes OK add rather than replace. OK checks the IP text with IP.validIP first. If it is
 * invalid, OK shows an ErrorDialog and keeps the frame open; otherwise it writes the list and
 * closes the frame. OK, Cancel and Help all reach firewall.upperApplet, so firewall must be set by
 * one of the argument constructors before these buttons are used.
 */
package unnamed;

import java.awt.Button;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.TextField;
import java.net.MalformedURLException;
import java.net.URL;

import symantec.itools.awt.ImageButton;
import symantec.itools.awt.Label3D;
import symantec.itools.awt.shape.HorizontalLine;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.gui.GauntletGUIErrors;
import tis.gauntlet.gui.Server;
import tis.gauntlet.util.ErrorDialog;
import tis.gauntlet.util.IP;

public class FirewallList extends Frame {

	TextField tFieldFWIp;
	TextField tFieldFirewallName;
	Label3D l3DFWIP;
	Label3D l3DFirewallName;
	Button buttonOk;
	Button buttonCancel;
	HorizontalLine horizontalLine1;
	ImageButton iButtonHelp;
	Firewall firewall;
	Server ServertoModify;

	/**
	 * Builds a fixed absolute layout. addNotify creates the native peer first so that insets()
	 * returns the real border sizes that offset every component below.
	 */
	public FirewallList() {
		setLayout(null);
		addNotify();
		resize(insets().left + insets().right + 472, insets().top + insets().bottom + 285);
		setFont(new Font("Dialog", Font.PLAIN, 10));
		setForeground(new Color(16512));
		setBackground(new Color(13158627));
		tFieldFWIp = new TextField();
		tFieldFWIp.reshape(insets().left + 203,insets().top + 121,216,23);
		add(tFieldFWIp);
		tFieldFirewallName = new TextField();
		tFieldFirewallName.reshape(insets().left + 203,insets().top + 81,216,23);
		add(tFieldFirewallName);
		l3DFWIP = new Label3D();
		l3DFWIP.reshape(insets().left + 22,insets().top + 124,164,23);
		add(l3DFWIP);
		l3DFWIP.setAlignStyle(2);
		l3DFWIP.setBevelStyle(3);
		l3DFWIP.setTextColor(new Color(16512));
		l3DFWIP.setText("Firewall IP Address");
		l3DFirewallName = new Label3D();
		l3DFirewallName.reshape(insets().left + 26,insets().top + 80,164,23);
		add(l3DFirewallName);
		l3DFirewallName.setAlignStyle(2);
		l3DFirewallName.setBevelStyle(3);
		l3DFirewallName.setTextColor(new Color(16512));
		l3DFirewallName.setText("Firewall Name");
		buttonOk = new java.awt.Button("OK");
		buttonOk.reshape(insets().left + 255,insets().top + 256,80,22);
		buttonOk.setForeground(new Color(0));
		buttonOk.setBackground(new Color(12632256));
		add(buttonOk);
		buttonCancel = new java.awt.Button("Cancel");
		buttonCancel.reshape(insets().left + 343,insets().top + 256,80,22);
		buttonCancel.setForeground(new Color(0));
		buttonCancel.setBackground(new Color(12632256));
		add(buttonCancel);
		horizontalLine1 = new HorizontalLine();
		horizontalLine1.reshape(insets().left + 7,insets().top + 235,455,2);
		add(horizontalLine1);
		iButtonHelp = new ImageButton();
		iButtonHelp.reshape(insets().left + 438,insets().top + 256,22,22);
		iButtonHelp.setForeground(new Color(0));
		iButtonHelp.setBackground(new Color(12632256));
		add(iButtonHelp);
		try { iButtonHelp.setImageURL(new URL("/images/helpq.gif")); } catch (MalformedURLException e) { }

		setTitle("Installed Firewalls ");
	}

	/**
	 * Edit mode: toModify must be non-null, because its hostname and url are read at once to fill
	 * the fields.
	 */
	public FirewallList(Firewall fwall, Server toModify) {
		this();
		firewall = fwall;
		ServertoModify = toModify;
		tFieldFirewallName.setText(ServertoModify.hostname);
		tFieldFWIp.setText(ServertoModify.url);
	}
	/**
	 * Add mode: ServertoModify stays null, so OK appends a new Server.
	 */
	public FirewallList(Firewall fwall) {
		this();
		firewall = fwall;
	}
	/**
	 * Places the frame at 50,50 and gives the name field focus before it appears.
	 */
	public synchronized void show() {
		move(50, 50);
		tFieldFirewallName.requestFocus();
		super.show();
	}
	public boolean handleEvent(Event evt) {
		// The window close box hides and disposes only; unlike OK and Cancel, it does not call
		// frameClosed.
		if (evt.id == Event.WINDOW_DESTROY) {
			hide();
			dispose();	// Free the system resources
			return true;
		}
		if (evt.target == buttonOk && evt.id == Event.ACTION_EVENT)  {
			// Nothing is written until the IP text passes validation. On failure the event is
			// consumed and the frame stays open so the user can correct the entry.
			IP checksum = new IP(tFieldFWIp.getText());

			if (!checksum.validIP()) {
				System.out.println("Invalid IP");
				new ErrorDialog(this, GauntletGUIErrors.ERR_INVALIDIP);
				return true;
			}
			if (ServertoModify ==  null) {
				firewall.svrList.addServer(new Server(tFieldFirewallName.getText(), tFieldFWIp.getText()));
			}
			else {
				// The key passed is the hostname captured when the frame opened, not the edited
				// name field. This means renaming an entry from "fw1" to "fw2" still addresses
				// "fw1".
				firewall.svrList.replaceServer(ServertoModify.hostname, new Server(tFieldFirewallName.getText(), tFieldFWIp.getText()));
			}
			// Hides first, then tells the applet the frame closed, then releases native resources.
			hide();
			firewall.upperApplet.frameClosed(this);
			dispose();
			return true;
		}
		if (evt.target == buttonCancel && evt.id == Event.ACTION_EVENT)  {
			hide();	// Hide the Frame
			firewall.upperApplet.frameClosed(this);
			dispose();	// Free the system resources
			return true;
		}

		if (evt.target == iButtonHelp && evt.id == Event.ACTION_EVENT)  {
			// Help opens the applet's help page and leaves this frame open.
			firewall.upperApplet.showHelp("helphome.html");
			return true;
		}
		// Events not handled above go to Frame's default handling.
		return super.handleEvent(evt);
	}


}
