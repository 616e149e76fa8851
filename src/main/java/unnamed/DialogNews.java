/*
 * Asks for the external news server's address in a dialog containing a bordered grid-bag panel
 * with a label and a text field, plus OK, Cancel and a help image button. OK rejects a blank entry
 * and any text the IP helper does not accept, showing an error dialog and leaving this dialog
 * open. On success it stores the text in addrServer, sets OkClicked, hides the dialog, notifies
 * the DialogClient if there is one, and then disposes the dialog. Cancel clears OkClicked and
 * closes without notifying the client. Only the constructor that takes a client registers
 * components with the tab-order handler.
 */
package unnamed;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.awt.TextField;
import java.net.MalformedURLException;

import symantec.itools.awt.BorderPanel;
import symantec.itools.awt.ImageButton;
import symantec.itools.awt.Label3D;
import symantec.itools.awt.shape.HorizontalLine;
import symantec.itools.net.RelativeURL;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.gui.GauntletGUIErrors;
import tis.gauntlet.util.DialogClient;
import tis.gauntlet.util.ErrorDialog;
import tis.gauntlet.util.IP;
import tis.gauntlet.util.TabOrderHandler;

/**
 * This class allows the user to input the address of an external NNTP server.
 */

/* The hierarchy is:
 * DialogNews
 *    -BorderPanel
 *		  -Label3D
 * 	      -TextField
 */

public class DialogNews extends Dialog {
	/**
	 * The firewall is used only to open help. It stays null when the two-argument constructor is
	 * used, and in that case the help button does nothing.
	 */
	Firewall firewall;
	/**
	 * The client is notified only after a successful OK, never after Cancel or a window close. It
	 * is null unless the four-argument constructor was used.
	 */
	DialogClient client;
	/**
	 * OkClicked becomes true only after the entry passes validation. Callers read it after the
	 * dialog closes to tell acceptance from cancellation.
	 */
	boolean OkClicked = false;
	/**
	 * addrServer holds the validated entry and is null until a successful OK.
	 */
	String addrServer;

	public DialogNews(Frame parent, boolean modal) {
		super(parent, modal);

		// The null layout lets the absolute reshape calls take effect. addNotify is called before
		// insets() so that the insets reflect the real window decorations.
		setLayout(null);
		addNotify();
		resize(insets().left + insets().right + 533, insets()
			   .top + insets().bottom + 405);
		setFont(new Font("Dialog", Font.PLAIN, 10));
		setBackground(new Color(16768685));
		hLineNews = new symantec.itools.awt.shape.
			HorizontalLine();
		hLineNews.reshape(insets().left + 28, insets().top + 340, 
				  489, 2);
		add(hLineNews);
		iButtonHelp = new ImageButton();
		iButtonHelp.reshape(insets().left + 495, insets()
			.top + 351, 22, 22);
		iButtonHelp.setForeground(new Color(0));
		iButtonHelp.setBackground(new Color(12632256));
		add(iButtonHelp);
		// A MalformedURLException is swallowed here, which leaves the help button without an
		// image.
		try {
			iButtonHelp.setImageURL(RelativeURL.
						getURL("images/helpq.gif"));
		} catch (MalformedURLException _e_) {};
		buttonOk = new Button("OK");
		buttonOk.reshape(insets().left + 315, insets().top + 351, 
				 80, 22);
		buttonOk.setForeground(new Color(0));
		buttonOk.setBackground(new Color(12632256));
		add(buttonOk);
		buttonCancel = new Button("Cancel");
		buttonCancel.reshape(insets().left + 403, insets()
					 .top + 352, 80, 22);
		buttonCancel.setForeground(new Color(0));
		buttonCancel.setBackground(new Color(12632256));
		add(buttonCancel);
		bPanelNews = new BorderPanel();
		// Inside this panel the grid-bag constraints decide placement, so the reshape calls on its
		// children only set initial bounds. The panel's layout() call at the end of the
		// constructor replaces those bounds.
		GridBagLayout gridBagLayout = new GridBagLayout();
		bPanelNews.setLayout(gridBagLayout);
		bPanelNews.reshape(insets().left + 90, insets().top + 
				   112, 277, 116);
		add(bPanelNews);
		bPanelNews.setLabelColor(new Color(16512));
		bPanelNews.setBorderColor(new Color(16512));
		l3DHost = new Label3D();
		l3DHost.reshape(20, 20, 196, 22);
		l3DHost.setFont(new Font("Dialog", Font.PLAIN, 10));
		GridBagConstraints gbcl3DHost = new GridBagConstraints();
		gbcl3DHost.gridx = 1;
		gbcl3DHost.gridy = 1;
		gbcl3DHost.weightx = 1.0;
		gbcl3DHost.weighty = 1.0;
		gbcl3DHost.anchor = GridBagConstraints.WEST;
		gbcl3DHost.fill = GridBagConstraints.NONE;
		gbcl3DHost.insets = new Insets(0, 0, 0, 0);
		gridBagLayout.setConstraints(l3DHost, gbcl3DHost);
		bPanelNews.add(l3DHost);
		l3DHost.setBevelStyle(3);
		l3DHost.setTextColor(new Color(16512));
		l3DHost.setText("External News Server IP or Hostname");
		tFieldHostNews = new TextField();
		tFieldHostNews.reshape(20, 63, 217, 20);
		tFieldHostNews.setFont(new Font("Dialog", Font.PLAIN, 10));
		tFieldHostNews.setBackground(new Color(16777215));
		GridBagConstraints gbctFieldHostNews = new GridBagConstraints();
		gbctFieldHostNews.gridx = 1;
		gbctFieldHostNews.gridy = 3;
		gbctFieldHostNews.gridwidth = 2;
		gbctFieldHostNews.weightx = 1.0;
		gbctFieldHostNews.weighty = 1.0;
		gbctFieldHostNews.fill = GridBagConstraints.HORIZONTAL;
		gbctFieldHostNews.insets = new Insets(0, 0, 0, 0);
		gridBagLayout.setConstraints(tFieldHostNews, 
							  gbctFieldHostNews);
		bPanelNews.add(tFieldHostNews);
		// The three empty spacer panels occupy cells (0,0), (2,2) and (3,4), around the label at
		// (1,1) and the field at (1,3). Because every cell has weight 1.0, extra space is spread
		// evenly and acts as margins around the two real components.
		panelSpacer2News = new BorderPanel();
		panelSpacer2News.setLayout(null);
		panelSpacer2News.reshape(237, 83, 21, 8);
		GridBagConstraints gbcpanelSpacer2News = new GridBagConstraints();
		gbcpanelSpacer2News.gridx = 3;
		gbcpanelSpacer2News.gridy = 4;
		gbcpanelSpacer2News.weightx = 1.0;
		gbcpanelSpacer2News.weighty = 1.0;
		gbcpanelSpacer2News.fill = GridBagConstraints.NONE;
		gbcpanelSpacer2News.insets = new Insets(0, 0, 0, 0);
		gridBagLayout.setConstraints(panelSpacer2News, 
							  gbcpanelSpacer2News);
		bPanelNews.add(panelSpacer2News);
		panelSpacer2News.setBevelStyle(3);
		panelSpacer1News = new BorderPanel();
		panelSpacer1News.setLayout(null);
		panelSpacer1News.reshape(-1, -1, 21, 21);
		GridBagConstraints gbcpanelSpacer1News = new GridBagConstraints();
		gbcpanelSpacer1News.gridx = 0;
		gbcpanelSpacer1News.gridy = 0;
		gbcpanelSpacer1News.weightx = 1.0;
		gbcpanelSpacer1News.weighty = 1.0;
		gbcpanelSpacer1News.fill = GridBagConstraints.NONE;
		gbcpanelSpacer1News.insets = new Insets(0, 0, 0, 0);
		gridBagLayout.setConstraints(panelSpacer1News, 
							  gbcpanelSpacer1News);
		bPanelNews.add(panelSpacer1News);
		panelSpacer1News.setBevelStyle(3);
		panelSpacer5News = new BorderPanel();
		panelSpacer5News.setLayout(null);
		panelSpacer5News.reshape(216, 42, 21, 21);
		GridBagConstraints gbcpanelSpacer5News = new GridBagConstraints();
		gbcpanelSpacer5News.gridx = 2;
		gbcpanelSpacer5News.gridy = 2;
		gbcpanelSpacer5News.weightx = 1.0;
		gbcpanelSpacer5News.weighty = 1.0;
		gbcpanelSpacer5News.fill = GridBagConstraints.NONE;
		gbcpanelSpacer5News.insets = new Insets(0, 0, 0, 0);
		gridBagLayout.setConstraints(panelSpacer5News, 
							  gbcpanelSpacer5News);
		bPanelNews.add(panelSpacer5News);
		panelSpacer5News.setBevelStyle(3);
		setTitle("External News Server ");
		// Forces the panel to place its children by their constraints right away instead of
		// waiting for the first show.
		bPanelNews.layout();
	}
	
	/**
	 * This constructor and the next one register nothing with the tab-order handler and leave the
	 * client null.
	 */
	public DialogNews(Frame parent, String title, boolean modal, Firewall firewall)
	{
		this(parent, modal);
		setTitle(title);
		this.firewall = firewall;
	}
	
    public DialogNews(Frame parent, boolean modal, Firewall firewall)
	{
		this(parent, modal);
		this.firewall = firewall;
	}
	
    /**
     * The text field, OK and Cancel are registered with the tab handler in that order. This runs
     * after the two-argument constructor has created them; the handler itself already exists
     * because field initializers run before the constructor body.
     */
    public DialogNews(Frame parent, boolean modal, DialogClient client, 
					  Firewall firewall)
	{
		this(parent, modal);
		setClient(client);
		this.firewall = firewall;
		tabOrderHandlerDialogNews.addComponent(tFieldHostNews);
		tabOrderHandlerDialogNews.addComponent(buttonOk);
		tabOrderHandlerDialogNews.addComponent(buttonCancel);
	}
	
	private void setClient(DialogClient client) {
		this.client = client;
	}

	/**
	 * Focus is requested for the host field before the dialog is shown, so the user can start
	 * typing immediately.
	 */
	public synchronized void show() {
		Rectangle bounds = getParent().bounds();
		Rectangle abounds = bounds();

		move(bounds.x + (bounds.width - abounds.width)/ 2,
			 bounds.y + (bounds.height - abounds.height)/2);
		tFieldHostNews.requestFocus();
		super.show();
	}
	
	public boolean handleEvent(Event event) {
		if (event.id == Event.WINDOW_DESTROY) {
			hide();
			dispose();
			return true;
		}

		// Key presses are offered to the tab handler first. Any key press that the handler reports
		// as handled never reaches the Enter checks on the buttons below.
		if((event.id == Event.KEY_PRESS) && (tabOrderHandlerDialogNews.keyPressed(event))) {
			return true;
		}

		if (event.target == buttonOk && event.id == Event.ACTION_EVENT) {
			buttonOK_Clicked(event);
			return true;
		}
		
		// <ENTER> pressed while the button has the focus.
		if (event.target == buttonOk && event.id == Event.KEY_PRESS && event.key == '\n') {
			buttonOK_Clicked(event);
			return true;
		}
		if (event.target == buttonCancel && event.id == Event.ACTION_EVENT) {
			buttonCancel_Clicked(event);
			return true;
		}

		// <ENTER> pressed while the button has the focus.
		if (event.target == buttonCancel && event.id == Event.KEY_PRESS && event.key == '\n') {
			buttonCancel_Clicked(event);
			return true;
		}
		
		// The event is consumed even when there is no firewall, so it never reaches the
		// superclass.
		if (event.target == iButtonHelp && event.id == Event.ACTION_EVENT) {
			if (firewall != null) {
				firewall.upperApplet.showHelp("services/news-am.html");
			}
			return true;
		}
		if (event.target == buttonCancel && event.id == Event.ACTION_EVENT) {
			buttonCancel_Clicked(event);
			return true;
		}
		return super.handleEvent(event);
	}

	void buttonOK_Clicked(Event event)
	{
	
		// Make sure text field is filled in.
		if( (tFieldHostNews.getText()).equals("") ) {
			new ErrorDialog((Frame)getParent(), GauntletGUIErrors.ERR_BLANKNETNAME);
			return;
		}
		
		// Validate the IP address.
		IP tmp = new IP(tFieldHostNews.getText());
		// Each failure path returns before OkClicked or addrServer is touched, so both keep their
		// previous values and the dialog stays open.
		if( !tmp.validIP() ) {
			System.out.println("Invalid IP");
			new ErrorDialog((Frame)getParent(), GauntletGUIErrors.ERR_INVALIDIP);
			return;
		}
		
		
		// Grab input.
		addrServer = tFieldHostNews.getText();

		// We're good.
		OkClicked = true;

		// The dialog is hidden before the client is called, so the client sees a closed dialog
		// with addrServer and OkClicked already set. Dispose happens only after the client
		// returns.
		hide();
		
		// report back to the client
		if (client != null) {
			client.dialogClosed(this);
		}
		
		dispose();
	}
	
	/**
	 * Cancel leaves addrServer as it was and does not notify the client.
	 */
	void buttonCancel_Clicked(Event event) {

		// We're no good.
		OkClicked = false;


		hide();
		dispose();

	}
				
	// This is the TabOrderHandler for the controls in this dialog
	TabOrderHandler tabOrderHandlerDialogNews = new TabOrderHandler();

	/**
	 * Every constructor runs the two-argument constructor first, so all of these component fields
	 * are assigned before any other constructor body uses them.
	 */
	HorizontalLine hLineNews;
	ImageButton iButtonHelp;
	Button buttonOk;
	Button buttonCancel;
	BorderPanel bPanelNews;
	Label3D l3DHost;
	TextField tFieldHostNews;
	BorderPanel panelSpacer2News;
	BorderPanel panelSpacer1News;
	BorderPanel panelSpacer5News;
}
