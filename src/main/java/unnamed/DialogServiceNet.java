/*
 * Builds and runs a dialog for editing the third, or service, network interface settings kept in
 * the firewall's shared masterGeneralParms store. The four-argument constructor chains through the
 * three- and two-argument ones: first the controls are laid out, then the tab order is registered,
 * then the stored ip_third* values and hostname are loaded into the text fields. show() centres
 * the dialog over its parent before displaying it. handleEvent checks the address, mask and
 * broadcast fields when OK is clicked or Enter is pressed on it. Only after every check passes
 * does saveDataFields write the trimmed field values back; Cancel and closing the window drop the
 * edits.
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
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.net.MalformedURLException;

import symantec.itools.awt.ImageButton;
import symantec.itools.awt.Label3D;
import symantec.itools.awt.WrappingLabel;
import symantec.itools.awt.shape.HorizontalLine;
import symantec.itools.net.RelativeURL;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.gui.GauntletGUIErrors;
import tis.gauntlet.util.ErrorDialog;
import tis.gauntlet.util.IP;
import tis.gauntlet.util.TabOrderHandler;

/**
 * AWT dialog whose state lives only in its text fields until saveDataFields copies them into
 * firewall.masterGeneralParms.
 */
public class DialogServiceNet extends Dialog {

	/**
	 * Places every control at absolute coordinates, except inside panel1. It leaves firewall null
	 * and the fields at their defaults, so a caller who wants the stored values must use the
	 * four-argument constructor.
	 */
	public DialogServiceNet(Frame parent, boolean modal) {
		super(parent, modal);


		//{{INIT_CONTROLS
		setLayout(null);
		// The peer must exist before insets() reports real border sizes, so addNotify has to come
		// before the resize and before every reshape that adds insets.
		addNotify();
		// The client area is 603 by 403 pixels; the insets are added on top so the window border
		// does not eat into it.
		resize(insets().left + insets().right + 603,insets().top + insets().bottom + 403);
		setFont(new Font("Dialog", Font.PLAIN, 10));
		setBackground(new Color(13296127));
		panelInterfaces = new Panel();
		panelInterfaces.setLayout(null);
		panelInterfaces.reshape(insets().left,insets().top,589,380);
		panelInterfaces.setFont(new Font("Dialog", Font.PLAIN, 10));
		add(panelInterfaces);
		panel1 = new Panel();
		// panel1 is laid out by this GridBagLayout, so the reshape coordinates given to its
		// children are replaced by the grid cells set in the constraints below. Each row puts a
		// label in column 1 and its field from column 2 onward.
		GridBagLayout panelInterfaces_Layout = new GridBagLayout();
		panel1.setLayout(panelInterfaces_Layout);
		panel1.reshape(130,60,328,192);
		panelInterfaces.add(panel1);
		label3D1 = new Label3D();
		label3D1.reshape(1,2,66,23);
		label3D1.setFont(new Font("Dialog", Font.PLAIN, 10));
		GridBagConstraints gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 1;
		gridBagConstraints5.gridy = 1;
		gridBagConstraints5.weightx = 1.0;
		gridBagConstraints5.weighty = 1.0;
		gridBagConstraints5.anchor = GridBagConstraints.WEST;
		gridBagConstraints5.fill = GridBagConstraints.NONE;
		gridBagConstraints5.insets = new Insets(0, 0, 0, 0);
		panelInterfaces_Layout.setConstraints(label3D1,gridBagConstraints5);
		panel1.add(label3D1);
		label3D1.setAlignStyle(0);
		label3D1.setBevelStyle(3);
		label3D1.setTextColor(new Color(16512));
		label3D1.setText("Hostname");
		tFieldHostname = new TextField();
		tFieldHostname.reshape(122,3,190,21);
		tFieldHostname.setFont(new Font("Dialog", Font.PLAIN, 10));
		tFieldHostname.setBackground(new Color(16777215));
		gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 2;
		gridBagConstraints5.gridy = 1;
		// Full-width rows span columns 2 to 4, while the interface and flags fields below keep the
		// default width of one column.
		gridBagConstraints5.gridwidth = 3;
		gridBagConstraints5.weightx = 1.0;
		gridBagConstraints5.weighty = 1.0;
		gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints5.insets = new Insets(0, 0, 0, 0);
		panelInterfaces_Layout.setConstraints(tFieldHostname,gridBagConstraints5);
		panel1.add(tFieldHostname);
		l3DIP = new Label3D();
		l3DIP.reshape(1,28,69,23);
		l3DIP.setFont(new Font("Dialog", Font.PLAIN, 10));
		gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 1;
		gridBagConstraints5.gridy = 2;
		gridBagConstraints5.weightx = 1.0;
		gridBagConstraints5.weighty = 1.0;
		gridBagConstraints5.anchor = GridBagConstraints.WEST;
		gridBagConstraints5.fill = GridBagConstraints.NONE;
		gridBagConstraints5.insets = new Insets(0, 0, 0, 0);
		panelInterfaces_Layout.setConstraints(l3DIP,gridBagConstraints5);
		panel1.add(l3DIP);
		l3DIP.setAlignStyle(0);
		l3DIP.setBevelStyle(3);
		l3DIP.setTextColor(new Color(16512));
		l3DIP.setText("IP Address");
		tFieldIP = new TextField();
		tFieldIP.reshape(122,29,190,21);
		tFieldIP.setFont(new Font("Dialog", Font.PLAIN, 10));
		tFieldIP.setBackground(new Color(16777215));
		gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 2;
		gridBagConstraints5.gridy = 2;
		gridBagConstraints5.gridwidth = 3;
		gridBagConstraints5.weightx = 1.0;
		gridBagConstraints5.weighty = 1.0;
		gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints5.insets = new Insets(0, 0, 0, 0);
		panelInterfaces_Layout.setConstraints(tFieldIP,gridBagConstraints5);
		panel1.add(tFieldIP);
		l3DNetMask = new Label3D();
		l3DNetMask.reshape(1,54,87,23);
		l3DNetMask.setFont(new Font("Dialog", Font.PLAIN, 10));
		gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 1;
		gridBagConstraints5.gridy = 3;
		gridBagConstraints5.weightx = 1.0;
		gridBagConstraints5.weighty = 1.0;
		gridBagConstraints5.anchor = GridBagConstraints.WEST;
		gridBagConstraints5.fill = GridBagConstraints.NONE;
		gridBagConstraints5.insets = new Insets(0, 0, 0, 0);
		panelInterfaces_Layout.setConstraints(l3DNetMask,gridBagConstraints5);
		panel1.add(l3DNetMask);
		l3DNetMask.setAlignStyle(0);
		l3DNetMask.setBevelStyle(3);
		l3DNetMask.setTextColor(new Color(16512));
		l3DNetMask.setText("Network Mask");
		tFieldNetMask = new TextField();
		tFieldNetMask.reshape(122,55,190,21);
		tFieldNetMask.setFont(new Font("Dialog", Font.PLAIN, 10));
		tFieldNetMask.setBackground(new Color(16777215));
		gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 2;
		gridBagConstraints5.gridy = 3;
		gridBagConstraints5.gridwidth = 3;
		gridBagConstraints5.weightx = 1.0;
		gridBagConstraints5.weighty = 1.0;
		gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints5.insets = new Insets(0, 0, 0, 0);
		panelInterfaces_Layout.setConstraints(tFieldNetMask,gridBagConstraints5);
		panel1.add(tFieldNetMask);
		l3DInterfaceName = new Label3D();
		l3DInterfaceName.reshape(1,80,91,23);
		l3DInterfaceName.setFont(new Font("Dialog", Font.PLAIN, 10));
		gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 1;
		gridBagConstraints5.gridy = 4;
		gridBagConstraints5.weightx = 1.0;
		gridBagConstraints5.weighty = 1.0;
		gridBagConstraints5.anchor = GridBagConstraints.WEST;
		gridBagConstraints5.fill = GridBagConstraints.NONE;
		gridBagConstraints5.insets = new Insets(0, 0, 0, 0);
		panelInterfaces_Layout.setConstraints(l3DInterfaceName,gridBagConstraints5);
		panel1.add(l3DInterfaceName);
		l3DInterfaceName.setAlignStyle(0);
		l3DInterfaceName.setBevelStyle(3);
		l3DInterfaceName.setTextColor(new Color(16512));
		l3DInterfaceName.setText("Interface Name");
		tFieldInterface = new TextField();
		// This placeholder is shown only until initDataFields overwrites it with the stored
		// ip_thirdiface value.
		tFieldInterface.setText("ef0");
		tFieldInterface.reshape(122,81,115,21);
		tFieldInterface.setFont(new Font("Dialog", Font.PLAIN, 10));
		tFieldInterface.setBackground(new Color(16777215));
		gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 2;
		gridBagConstraints5.gridy = 4;
		gridBagConstraints5.weightx = 1.0;
		gridBagConstraints5.weighty = 1.0;
		gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints5.insets = new Insets(0, 0, 0, 0);
		panelInterfaces_Layout.setConstraints(tFieldInterface,gridBagConstraints5);
		panel1.add(tFieldInterface);
		l3DBroadCast = new Label3D();
		l3DBroadCast.reshape(1,106,107,23);
		l3DBroadCast.setFont(new Font("Dialog", Font.PLAIN, 10));
		gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 1;
		gridBagConstraints5.gridy = 5;
		gridBagConstraints5.weightx = 1.0;
		gridBagConstraints5.weighty = 1.0;
		gridBagConstraints5.anchor = GridBagConstraints.WEST;
		gridBagConstraints5.fill = GridBagConstraints.NONE;
		gridBagConstraints5.insets = new Insets(0, 0, 0, 0);
		panelInterfaces_Layout.setConstraints(l3DBroadCast,gridBagConstraints5);
		panel1.add(l3DBroadCast);
		l3DBroadCast.setAlignStyle(0);
		l3DBroadCast.setBevelStyle(3);
		l3DBroadCast.setTextColor(new Color(16512));
		l3DBroadCast.setText("Broadcast Address");
		tFieldBroadcast = new TextField();
		tFieldBroadcast.reshape(122,107,190,21);
		tFieldBroadcast.setFont(new Font("Dialog", Font.PLAIN, 10));
		tFieldBroadcast.setBackground(new Color(16777215));
		gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 2;
		gridBagConstraints5.gridy = 5;
		gridBagConstraints5.gridwidth = 3;
		gridBagConstraints5.weightx = 1.0;
		gridBagConstraints5.weighty = 1.0;
		gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints5.insets = new Insets(0, 0, 0, 0);
		panelInterfaces_Layout.setConstraints(tFieldBroadcast,gridBagConstraints5);
		panel1.add(tFieldBroadcast);
		l3DIFlags = new Label3D();
		l3DIFlags.reshape(1,132,66,23);
		l3DIFlags.setFont(new Font("Dialog", Font.PLAIN, 10));
		gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 1;
		gridBagConstraints5.gridy = 6;
		gridBagConstraints5.weightx = 1.0;
		gridBagConstraints5.weighty = 1.0;
		gridBagConstraints5.anchor = GridBagConstraints.WEST;
		gridBagConstraints5.fill = GridBagConstraints.NONE;
		gridBagConstraints5.insets = new Insets(0, 0, 0, 0);
		panelInterfaces_Layout.setConstraints(l3DIFlags,gridBagConstraints5);
		panel1.add(l3DIFlags);
		l3DIFlags.setAlignStyle(0);
		l3DIFlags.setBevelStyle(3);
		l3DIFlags.setTextColor(new Color(16512));
		l3DIFlags.setText("Link Flags");
		tFieldFlags = new TextField();
		// Like ef0 above, this is replaced by the stored ip_thirdifaceflags value when the
		// four-argument constructor loads data.
		tFieldFlags.setText("link0");
		tFieldFlags.reshape(122,133,115,21);
		tFieldFlags.setFont(new Font("Dialog", Font.PLAIN, 10));
		tFieldFlags.setBackground(new Color(16777215));
		gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 2;
		gridBagConstraints5.gridy = 6;
		gridBagConstraints5.weightx = 1.0;
		gridBagConstraints5.weighty = 1.0;
		gridBagConstraints5.fill = GridBagConstraints.HORIZONTAL;
		gridBagConstraints5.insets = new Insets(0, 0, 0, 0);
		panelInterfaces_Layout.setConstraints(tFieldFlags,gridBagConstraints5);
		panel1.add(tFieldFlags);
		label1 = new Label("");
		label1.reshape(276,133,14,21);
		gridBagConstraints5 = new GridBagConstraints();
		gridBagConstraints5.gridx = 3;
		gridBagConstraints5.gridy = 6;
		// This empty label in column 3 has a weight of 5.0, against 1.0 for column 2. Most spare
		// width therefore goes to column 3, and the one-column interface and flags fields stay
		// narrower than the spanning rows.
		gridBagConstraints5.weightx = 5.0;
		gridBagConstraints5.weighty = 1.0;
		gridBagConstraints5.fill = GridBagConstraints.NONE;
		gridBagConstraints5.insets = new Insets(0, 0, 0, 0);
		panelInterfaces_Layout.setConstraints(label1,gridBagConstraints5);
		panel1.add(label1);
		wLabelInterfaces = new WrappingLabel();
		wLabelInterfaces.reshape(84,276,420,47);
		wLabelInterfaces.setFont(new Font("Dialog", Font.PLAIN, 10));
		wLabelInterfaces.setForeground(new Color(4734347));
		panelInterfaces.add(wLabelInterfaces);
		wLabelInterfaces.setAlignStyle(1);
		wLabelInterfaces.setText("Configure a third interface, or Service Web, FTP or Gopher Server here.  This interface will be considered untrusted. ");
		hLineInterfaces = new HorizontalLine();
		hLineInterfaces.reshape(10,336,569,2);
		hLineInterfaces.setFont(new Font("Dialog", Font.BOLD, 10));
		panelInterfaces.add(hLineInterfaces);
		buttonCancel = new Button("Cancel");
		buttonCancel.reshape(468,348,80,22);
		buttonCancel.setForeground(new Color(0));
		buttonCancel.setBackground(new Color(12632256));
		panelInterfaces.add(buttonCancel);
		iButtonHelp = new ImageButton();
		iButtonHelp.reshape(552,348,22,22);
		iButtonHelp.setForeground(new Color(0));
		iButtonHelp.setBackground(new Color(12632256));
		panelInterfaces.add(iButtonHelp);
		// If the relative image URL is malformed, the exception is swallowed; the help button then
		// has no picture but still raises its events.
		try {
			iButtonHelp.setImageURL(RelativeURL.getURL("images/helpq.gif"));
		}
		catch (MalformedURLException e) { }
		buttonOk = new Button("OK");
		buttonOk.reshape(384,348,80,22);
		buttonOk.setForeground(new Color(0));
		buttonOk.setBackground(new Color(12632256));
		panelInterfaces.add(buttonOk);
		//}}

		setTitle("Service Network Interface or Third Interface");
	}

	/**
	 * Registers the tab order: the fields from top to bottom, then OK, Cancel and Help, which
	 * matches their left-to-right positions at x 384, 468 and 552.
	 */
	public DialogServiceNet(Frame parent, String title, boolean modal) {
		this(parent, modal);
		setTitle(title);
		tabOrderHandler.addComponent(tFieldHostname);
		tabOrderHandler.addComponent(tFieldIP);
		tabOrderHandler.addComponent(tFieldNetMask);
		tabOrderHandler.addComponent(tFieldInterface);
		tabOrderHandler.addComponent(tFieldBroadcast);
		tabOrderHandler.addComponent(tFieldFlags);
		tabOrderHandler.addComponent(buttonOk);
		tabOrderHandler.addComponent(buttonCancel);
		tabOrderHandler.addComponent(iButtonHelp);
	}
	
	/**
	 * This is the only constructor that sets firewall. handleEvent's OK and Help paths dereference
	 * it, so those paths need a dialog built here.
	 */
	public DialogServiceNet(Frame parent, String title, boolean modal, Firewall firewallHandle) {
		this(parent, title, modal);
		firewall = firewallHandle;
		// Runs after the chained constructors, so the text fields already exist when the data is
		// copied into them.
		initDataFields();
	}

	public synchronized void show() {
		Rectangle bounds = getParent().bounds();
		Rectangle abounds = bounds();
		// Centres the dialog within the parent's bounds. For example, a parent at x 100 with width
		// 800 and a dialog 611 wide gives x = 100 + (800 - 611) / 2 = 194; y is worked out the
		// same way.
		move(bounds.x + (bounds.width - abounds.width)/ 2, bounds.y + (bounds.height - abounds.height)/2);
		// Must stay before super.show(), which blocks until a modal dialog closes, so any
		// traversal setup has to happen first.
		tabOrderHandler.tabForwardFrom(this);
		super.show();
	}
	
	/**
	 * Requires firewall to be set. The hostname follows a three-way mapping: if ip_thirdhostname
	 * is empty, the field shows ip_hostname (for example "gw"); if it is "none", the field is left
	 * empty; any other value is shown as it is.
	 */
	private void initDataFields() {
		
		String strHostnameValue;
		String strHostnameValue2;
		
		// Both values are trimmed before they are compared, so a stored value made only of spaces
		// counts as unset. The other five keys below are copied without trimming.
		strHostnameValue = firewall.masterGeneralParms.getValue("ip_hostname").trim();
		strHostnameValue2 = firewall.masterGeneralParms.getValue("ip_thirdhostname").trim();
		// an unset third hostname falls back to the main hostname; "none" means explicitly cleared
		if (strHostnameValue2.equals("")){
			tFieldHostname.setText(strHostnameValue);	
		}
		else if (strHostnameValue2.equals("none")){
				tFieldHostname.setText("");				
		}
			else{
				tFieldHostname.setText(strHostnameValue2);	
			}
		
		tFieldFlags.setText(firewall.masterGeneralParms.getValue("ip_thirdifaceflags"));
		tFieldInterface.setText(firewall.masterGeneralParms.getValue("ip_thirdiface"));
		tFieldBroadcast.setText(firewall.masterGeneralParms.getValue("ip_thirdbcast"));
		tFieldIP.setText(firewall.masterGeneralParms.getValue("ip_thirdaddr"));
		tFieldNetMask.setText(firewall.masterGeneralParms.getValue("ip_thirdmask"));
		
	}
	
	/**
	 * Reverses initDataFields. An empty hostname field is stored as "none" so that the next load
	 * shows it empty instead of falling back to ip_hostname. A fallback hostname shown at load and
	 * saved unchanged becomes an explicit ip_thirdhostname, for example "gw".
	 */
	private void saveDataFields() {
		String strHostnameValue;
		
		strHostnameValue = tFieldHostname.getText().trim();
		if (strHostnameValue.equals("")){
			firewall.masterGeneralParms.setValue("ip_thirdhostname","none");	
		}
		else {
			firewall.masterGeneralParms.setValue("ip_thirdhostname", strHostnameValue);	
		}
		
		// The remaining keys are always written as trimmed text, even when empty; unlike the
		// hostname, no empty value is turned into "none".
		firewall.masterGeneralParms.setValue("ip_thirdifaceflags", tFieldFlags.getText().trim());
		firewall.masterGeneralParms.setValue("ip_thirdiface", tFieldInterface.getText().trim());
		firewall.masterGeneralParms.setValue("ip_thirdbcast", tFieldBroadcast.getText().trim());
		firewall.masterGeneralParms.setValue("ip_thirdaddr", tFieldIP.getText().trim());
		firewall.masterGeneralParms.setValue("ip_thirdmask", tFieldNetMask.getText().trim());
		
	}

	//{{DECLARE_CONTROLS
	TabOrderHandler tabOrderHandler = new TabOrderHandler();
	/**
	 * Shared handle that provides masterGeneralParms for loading and saving, and upperApplet for
	 * showing help. It is null unless the four-argument constructor was used.
	 */
	Firewall firewall;
	Panel panelInterfaces;
	Panel panel1;
	Label3D label3D1;
	TextField tFieldHostname;
	Label3D l3DIP;
	TextField tFieldIP;
	Label3D l3DNetMask;
	TextField tFieldNetMask;
	Label3D l3DInterfaceName;
	TextField tFieldInterface;
	Label3D l3DBroadCast;
	TextField tFieldBroadcast;
	Label3D l3DIFlags;
	TextField tFieldFlags;
	Label label1;
	WrappingLabel wLabelInterfaces;
	HorizontalLine hLineInterfaces;
	Button buttonCancel;
	ImageButton iButtonHelp;
	Button buttonOk;
	//}}

	public boolean handleEvent(Event event) {

		
		// Window Controls
		if (event.id == Event.WINDOW_DESTROY) {
			// Closing the window throws away the edits; nothing reaches masterGeneralParms on this
			// path.
			hide(); // hide the dialog
			dispose(); // free the system resources
			return true;
		}
		
		// The tab-order handler sees every key press first. When it reports a key as handled, none
		// of the Enter branches below run for that event.
		if (event.id == Event.KEY_PRESS) {
			if(tabOrderHandler.keyPressed(event))
				return true;
		}

		// {{HANDLE_EVENTS
		if (event.target == buttonOk && event.id == Event.ACTION_EVENT)
		{
			// The address checks are skipped when the address field is exactly "none". With an
			// empty mask, only the address is checked. With a mask, the mask is checked on its own
			// and then, if an address is present, the two are checked together as "address:mask".
			String ip = tFieldIP.getText().trim();
			String mask = tFieldNetMask.getText().trim();
			if (!ip.equals("none")) {
				if (mask.length() == 0) {
					if (! (new IP(ip)).validIP()) {
						// Every failed check prints to the console, shows an error dialog on the
						// parent frame and returns true. This dialog stays open with its edits,
						// and nothing is saved.
						System.out.println("Invalid IP Address");
						new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_INVALIDIP);
						return true;
					}
				} else {
					if (! (new IP(mask)).validMask()) {
						System.out.println("Invalid IP Mask");
						new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_INVALIDMASK);
						return true;
					}
					if (ip.length() > 0)
						if (! (new IP(ip + ':' + mask)).validIPandMask()) {
							System.out.println("Invalid IP Address");
							new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_INVALIDIP);
							return true;
						}
				}
			}
			// The broadcast text is compared without trimming, so only the exact text "none" skips
			// the check. Any other content, including an empty field, must pass validIP.
			if (!tFieldBroadcast.getText().equals("none"))
			{
				if (!(new IP(tFieldBroadcast.getText())).validIP())
				{
					System.out.println("Invalid IP");
					new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_INVALIDIP);
					return true;
				}
			}
			// Reached only after every check has passed. saveDataFields reads the fields after
			// hide and before dispose releases the dialog's resources.
			hide();
			saveDataFields();
			dispose();
			return true;
		}
		
		// Cancel closes the dialog without saving.
		if (event.target == buttonCancel && event.id == Event.ACTION_EVENT)
		{
			hide();
			dispose();
			return true;
		}  
		
		// Opens the service help page through the firewall's applet handle; the dialog itself
		// stays open.
		if (event.target == iButtonHelp && event.id == Event.ACTION_EVENT)
		{
			firewall.upperApplet.showHelp("environment/service.html");
			return true;
		} //}}
		
		// Keyboard path for OK: Enter on the focused OK button repeats the click path's checks and
		// save step for step, so a change to one block must be copied to the other.
		if (event.target == buttonOk && event.id == Event.KEY_PRESS)
		{
			if (event.key == Event.ENTER)
			{
				String ip = tFieldIP.getText().trim();
				String mask = tFieldNetMask.getText().trim();
				if (!ip.equals("none")) {
					if (mask.length() == 0) {
						if (! (new IP(ip)).validIP()) {
							System.out.println("Invalid IP Address");
							new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_INVALIDIP);
							return true;
						}
					} else {
						if (! (new IP(mask)).validMask()) {
							System.out.println("Invalid IP Mask");
							new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_INVALIDMASK);
							return true;
						}
						if (ip.length() > 0)
							if (! (new IP(ip + ':' + mask)).validIPandMask()) {
								System.out.println("Invalid IP Address");
								new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_INVALIDIP);
								return true;
							}
					}
				}
				if (!tFieldBroadcast.getText().equals("none"))
				{
					if (!(new IP(tFieldBroadcast.getText())).validIP())
					{
						System.out.println("Invalid IP");
						new ErrorDialog((Frame) getParent(), GauntletGUIErrors.ERR_INVALIDIP);
						return true;
					}
				}
				hide();
				saveDataFields();
				dispose();
				return true;
			}
		}
		
		// Enter on Cancel closes the dialog without saving, just like a click.
		if (event.target == buttonCancel && event.id == Event.KEY_PRESS)
		{
			if (event.key == Event.ENTER)
			{
				hide();
				dispose();
				return true;
			}
		}  
		
		if (event.target == iButtonHelp && event.id == Event.KEY_PRESS)
		{
			// Help responds to Enter and to key code 32; any other key falls through to the
			// default handling.
			if (event.key == Event.ENTER ||event.key == 32)
			{
				firewall.upperApplet.showHelp("environment/service.html");
				return true;
			}
		}	

	
		// Events not handled above go to Dialog's default handling, which reports whether it
		// consumed them.
		return super.handleEvent(event);
	}

}
