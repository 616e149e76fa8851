/*
 * Presents and edits a firewall's DNS forwarding setting, which is held as a SystemList of
 * NetworkElement entries. The four-argument constructor binds that list and calls initDataFields,
 * which picks one of three radio options (none, all, or a table) and fills the table from it. Add
 * and Delete change only the on-screen list. The shared SystemList changes only when OK runs
 * saveDataFields, which rebuilds it from the chosen option. Picking an option enables or disables
 * the table controls, and Cancel or closing the window drops every edit.
 */
package unnamed;

import java.awt.Button;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.List;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.net.MalformedURLException;
import java.util.Enumeration;

import symantec.itools.awt.BorderPanel;
import symantec.itools.awt.ImageButton;
import symantec.itools.awt.Label3D;
import symantec.itools.awt.RadioButtonGroupPanel;
import symantec.itools.awt.shape.HorizontalLine;
import symantec.itools.awt.shape.VerticalLine;
import symantec.itools.net.RelativeURL;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.gui.GauntletGUIErrors;
import tis.gauntlet.gui.NetworkElement;
import tis.gauntlet.gui.SystemList;
import tis.gauntlet.util.ErrorDialog;
import tis.gauntlet.util.ErrorMessage;
import tis.gauntlet.util.IP;
import tis.gauntlet.util.TabOrderHandler;

public class DialogDNSFwd extends Dialog
{
    /**
     * Builds every widget at fixed pixel positions, since the layout is null, inside a client area
     * of 600 by 405. addNotify comes before resize so that insets() reports the real border sizes
     * used in all the offsets below.
     */
    public DialogDNSFwd(Frame parent, boolean modal)
    {
	super(parent, modal);
	setLayout(null);
	addNotify();
	resize(insets().left + insets().right + 600, insets().top + insets().bottom + 405);
	setFont(new Font("Dialog", Font.PLAIN, 10));
	setForeground(new Color(0x004080));
	setBackground(new Color(0xcae1ff));
	panel2 = new Panel();
	panel2.setLayout(null);
	panel2.reshape(insets().left + 0, insets().top + 36, 298, 300);
	add(panel2);
	l3DFwdOptionsDNS = new Label3D();
	l3DFwdOptionsDNS.reshape(36, 0, 225, 25);
	l3DFwdOptionsDNS.setFont(new Font("Dialog", Font.BOLD, 10));
	panel2.add(l3DFwdOptionsDNS);
	l3DFwdOptionsDNS.setBevelStyle(3);
	l3DFwdOptionsDNS.setTextColor(new Color(0x004080));
	l3DFwdOptionsDNS.setText("DNS Forwarding Rules ");
	rPanelForwarding = new RadioButtonGroupPanel();
	// Alignment 0 is FlowLayout.LEFT. The flow layout places the three options itself, so it can
	// override the reshape positions given to them below.
	rPanelForwarding.setLayout(new FlowLayout(0, 5, 5));
	rPanelForwarding.reshape(48, 60, 213, 109);
	rPanelForwarding.setFont(new Font("Dialog", Font.PLAIN, 10));
	panel2.add(rPanelForwarding);
	// The shared group makes the three options mutually exclusive, which saveDataFields relies on.
	// None is selected until initDataFields sets one.
	Group1 = new CheckboxGroup();
	rButtonFwdNoneDNS = new NewCheckbox("No DNS Forwarding", Group1, false);
	rButtonFwdNoneDNS.reshape(5, 5, 125, 17);
	rPanelForwarding.add(rButtonFwdNoneDNS);
	rButtonFwdAllDNS = new NewCheckbox("Forward All DNS Traffic", Group1, false);
	rButtonFwdAllDNS.reshape(5, 31, 141, 21);
	rPanelForwarding.add(rButtonFwdAllDNS);
	rButtonFwdListDNS = new NewCheckbox("Use Forwarding Table", Group1, false);
	rButtonFwdListDNS.reshape(5, 57, 134, 25);
	rPanelForwarding.add(rButtonFwdListDNS);
	panel1 = new Panel();
	panel1.setLayout(null);
	panel1.reshape(insets().left + 300, insets().top + 36, 299, 300);
	add(panel1);
	// These two entries remain only when the dialog is built without a Firewall; initDataFields
	// clears the list before loading the real entries.
	listaddlDNS = new List(20, false);
	listaddlDNS.addItem("203.0.113.*");
	listaddlDNS.addItem("www.sample.example");
	panel1.add(listaddlDNS);
	listaddlDNS.reshape(12, 36, 271, 58);
	listaddlDNS.setFont(new Font("Dialog", Font.PLAIN, 10));
	listaddlDNS.setBackground(new Color(0xffffff));
	bPanelNetworkAdd = new BorderPanel();
	bPanelNetworkAdd.setLayout(null);
	bPanelNetworkAdd.reshape(12, 120, 285, 124);
	bPanelNetworkAdd.setFont(new Font("Dialog", Font.PLAIN, 10));
	panel1.add(bPanelNetworkAdd);
	bPanelNetworkAdd.setLabel("Select to Delete or Enter Information to Include in Table");
	bPanelNetworkAdd.setLabelColor(new Color(0x004080));
	bPanelNetworkAdd.setPaddingTop(2);
	bPanelNetworkAdd.setPaddingBottom(2);
	bPanelNetworkAdd.setPaddingLeft(2);
	bPanelNetworkAdd.setPaddingRight(2);
	bPanelNetworkAdd.setIPadBottom(2);
	bPanelNetworkAdd.setIPadSides(2);
	bPanelNetworkAdd.setBorderColor(new Color(0x004080));
	label3DNetwork = new Label3D();
	label3DNetwork.reshape(12, 0, 224, 24);
	bPanelNetworkAdd.add(label3DNetwork);
	label3DNetwork.setAlignStyle(0);
	label3DNetwork.setBevelStyle(3);
	label3DNetwork.setTextColor(new Color(0x004080));
	label3DNetwork.setText("Network IP Address & Mask   ");
	panel3 = new Panel();
	GridBagLayout gridbaglayout = new GridBagLayout();
	panel3.setLayout(gridbaglayout);
	panel3.reshape(12, 24, 105, 30);
	bPanelNetworkAdd.add(panel3);
	tFieldNetwork = new TextField();
	tFieldNetwork.reshape(0, 4, 105, 21);
	tFieldNetwork.setBackground(new Color(0xffffff));
	GridBagConstraints gridbagconstraints = new GridBagConstraints();
	gridbagconstraints.gridx = 1;
	gridbagconstraints.gridy = 2;
	gridbagconstraints.weightx = 1.0D;
	gridbagconstraints.weighty = 1.0D;
	gridbagconstraints.fill = GridBagConstraints.HORIZONTAL;
	gridbagconstraints.insets = new Insets(0, 0, 0, 0);
	gridbaglayout.setConstraints(tFieldNetwork, gridbagconstraints);
	panel3.add(tFieldNetwork);
	panel4 = new Panel();
	GridBagLayout gridbaglayout1 = new GridBagLayout();
	panel4.setLayout(gridbaglayout1);
	panel4.reshape(132, 24, 105, 30);
	bPanelNetworkAdd.add(panel4);
	tFieldMask = new TextField();
	tFieldMask.reshape(0, 4, 105, 21);
	tFieldMask.setBackground(new Color(0xffffff));
	GridBagConstraints gridbagconstraints1 = new GridBagConstraints();
	gridbagconstraints1.weightx = 1.0D;
	gridbagconstraints1.weighty = 1.0D;
	gridbagconstraints1.fill = GridBagConstraints.HORIZONTAL;
	gridbagconstraints1.insets = new Insets(0, 0, 0, 0);
	gridbaglayout1.setConstraints(tFieldMask, gridbagconstraints1);
	panel4.add(tFieldMask);
	hLineDNSfwd = new HorizontalLine();
	hLineDNSfwd.reshape(12, 60, 250, 2);
	bPanelNetworkAdd.add(hLineDNSfwd);
	buttonAddDNS = new Button("Add");
	buttonAddDNS.reshape(12, 72, 80, 22);
	buttonAddDNS.setForeground(new Color(0));
	buttonAddDNS.setBackground(new Color(0xc0c0c0));
	bPanelNetworkAdd.add(buttonAddDNS);
	buttonDeleteDNS = new Button("Delete");
	buttonDeleteDNS.reshape(108, 72, 80, 22);
	buttonDeleteDNS.setForeground(new Color(0));
	buttonDeleteDNS.setBackground(new Color(0xc0c0c0));
	bPanelNetworkAdd.add(buttonDeleteDNS);
	l3DDNSFwdTalbe = new Label3D();
	l3DDNSFwdTalbe.reshape(36, 0, 217, 25);
	l3DDNSFwdTalbe.setFont(new Font("Dialog", Font.BOLD, 10));
	panel1.add(l3DDNSFwdTalbe);
	l3DDNSFwdTalbe.setBevelStyle(3);
	l3DDNSFwdTalbe.setTextColor(new Color(0x004080));
	l3DDNSFwdTalbe.setText("DNS Forwarding Table");
	vLineDNS = new VerticalLine();
	vLineDNS.reshape(insets().left + 300, insets().top + 36, 2, 290);
	vLineDNS.setFont(new Font("Dialog", Font.PLAIN, 10));
	vLineDNS.setForeground(new Color(0x004080));
	add(vLineDNS);
	hLineDNS = new HorizontalLine();
	hLineDNS.reshape(insets().left + 12, insets().top + 336, 569, 2);
	hLineDNS.setFont(new Font("Dialog", Font.PLAIN, 10));
	add(hLineDNS);
	buttonOk = new Button("OK");
	buttonOk.reshape(insets().left + 384, insets().top + 348, 80, 22);
	buttonOk.setForeground(new Color(0));
	buttonOk.setBackground(new Color(0xc0c0c0));
	add(buttonOk);
	buttonCancel = new Button("Cancel");
	buttonCancel.reshape(insets().left + 468, insets().top + 348, 80, 22);
	buttonCancel.setForeground(new Color(0));
	buttonCancel.setBackground(new Color(0xc0c0c0));
	add(buttonCancel);
	iButtonHelp = new ImageButton();
	iButtonHelp.reshape(insets().left + 552, insets().top + 348, 22, 22);
	iButtonHelp.setForeground(new Color(0));
	iButtonHelp.setBackground(new Color(0xffffff));
	add(iButtonHelp);
	// A malformed URL is swallowed, so the help button simply shows no image.
	try
	{
	    iButtonHelp.setImageURL(RelativeURL.getURL("images/helpq.gif"));
	}
	catch(MalformedURLException malformedurlexception) { }
	setTitle("Forward DNS Traffic");
    }

    /**
     * Registers the focusable widgets in the order Tab should visit them. The radio buttons are
     * not registered with the handler.
     */
    public DialogDNSFwd(Frame frame, String title, boolean modal)
    {
	this(frame, modal);
	setTitle(title);
	tabOrderHandler.addComponent(listaddlDNS);
	tabOrderHandler.addComponent(tFieldNetwork);
	tabOrderHandler.addComponent(tFieldMask);
	tabOrderHandler.addComponent(buttonAddDNS);
	tabOrderHandler.addComponent(buttonDeleteDNS);
	tabOrderHandler.addComponent(buttonOk);
	tabOrderHandler.addComponent(buttonCancel);
	tabOrderHandler.addComponent(iButtonHelp);
    }

    /**
     * Binds the firewall's dnsForwardList as the model this dialog reads and later overwrites.
     * initDataFields runs last because it needs every widget created by the chained constructors.
     */
    public DialogDNSFwd(Frame frame, String title, boolean modal, Firewall fw)
    {
	this(frame, title, modal);
	firewall = fw;
	dns = firewall.dnsForwardList;
	initDataFields();
    }

    /**
     * Centres the dialog on its parent before showing it. For example, a parent at x=100 with
     * width 800 and a dialog 600 wide gives x = 100 + (800 - 600) / 2 = 200.
     */
    public synchronized void show()
    {
	// centre the dialog over its parent
	Rectangle bounds = getParent().bounds();
	Rectangle rectangle1 = bounds();
	move(bounds.x + (bounds.width - rectangle1.width) / 2, bounds.y + (bounds.height - rectangle1.height) / 2);
	tabOrderHandler.tabForwardFrom(this);
	super.show();
    }

    /**
     * Field initialisers run before the first constructor's body, so the handler already exists
     * when the three-argument constructor registers components.
     */
    TabOrderHandler tabOrderHandler = new TabOrderHandler();
    /**
     * The forwarding list shared with the Firewall; only saveDataFields writes to it.
     */
    SystemList dns;
    Firewall firewall;
    Panel panel2;
    Label3D l3DFwdOptionsDNS;
    RadioButtonGroupPanel rPanelForwarding;
    CheckboxGroup Group1;
    NewCheckbox rButtonFwdNoneDNS;
    NewCheckbox rButtonFwdAllDNS;
    NewCheckbox rButtonFwdListDNS;
    Panel panel1;
    List listaddlDNS;
    BorderPanel bPanelNetworkAdd;
    Label3D label3DNetwork;
    Panel panel3;
    TextField tFieldNetwork;
    Panel panel4;
    TextField tFieldMask;
    HorizontalLine hLineDNSfwd;
    Button buttonAddDNS;
    Button buttonDeleteDNS;
    Label3D l3DDNSFwdTalbe;
    VerticalLine vLineDNS;
    HorizontalLine hLineDNS;
    Button buttonOk;
    Button buttonCancel;
    ImageButton iButtonHelp;

    /**
     * Routes AWT 1.0 events by target and id. Key presses go to the tab handler first, and if it
     * consumes the key no button sees it. Enter on a focused button acts like a click, and the
     * help button also accepts the space bar (key 32). Anything unmatched falls through to
     * Dialog's default handling.
     */
    public boolean handleEvent(Event event)
    {
	// Closing the window behaves like Cancel: nothing is saved.
	if(event.id == Event.WINDOW_DESTROY)
	{
	    hide();
	    dispose();
	    return true;
	}
	if(event.id == Event.KEY_PRESS)
	{
	    boolean f = tabOrderHandler.keyPressed(event);
	    if(f == true)
		return true;
	}
	if(event.target == buttonAddDNS && event.id == Event.ACTION_EVENT)
	{
	    buttonAddDNSClicked(event);
	    return true;
	}
	if(event.target == buttonDeleteDNS && event.id == Event.ACTION_EVENT)
	{
	    buttonDeleteDNSClicked(event);
	    return true;
	}
	if(event.target == buttonOk && event.id == Event.ACTION_EVENT)
	{
	    buttonOkClicked(event);
	    return true;
	}
	if(event.target == buttonCancel && event.id == Event.ACTION_EVENT)
	{
	    buttonCancelClicked(event);
	    return true;
	}
	if(event.target == buttonAddDNS && event.id == Event.KEY_PRESS && event.key == Event.ENTER)
	{
	    buttonAddDNSClicked(event);
	    return true;
	}
	if(event.target == buttonDeleteDNS && event.id == Event.KEY_PRESS && event.key == Event.ENTER)
	{
	    buttonDeleteDNSClicked(event);
	    return true;
	}
	if(event.target == buttonOk && event.id == Event.KEY_PRESS && event.key == Event.ENTER)
	{
	    buttonOkClicked(event);
	    return true;
	}
	if(event.target == buttonCancel && event.id == Event.KEY_PRESS && event.key == Event.ENTER)
	{
	    buttonCancelClicked(event);
	    return true;
	}
	// The radio options only switch the table controls on or off; the model is untouched until OK.
	if(event.target == rButtonFwdNoneDNS && event.id == Event.ACTION_EVENT)
	{
	    rButtonFwdNoneDNSClicked(event);
	    return true;
	}
	if(event.target == rButtonFwdAllDNS && event.id == Event.ACTION_EVENT)
	{
	    rButtonFwdAllDNSClicked(event);
	    return true;
	}
	if(event.target == rButtonFwdListDNS && event.id == Event.ACTION_EVENT)
	{
	    rButtonFwdListDNSClicked(event);
	    return true;
	}
	if(event.target == iButtonHelp && event.id == Event.ACTION_EVENT)
	{
	    firewall.upperApplet.showHelp("environment/dnsforwarding.html");
	    return true;
	}
	if(event.target == iButtonHelp && event.id == Event.KEY_PRESS && (event.key == Event.ENTER || event.key == 32))
	{
	    firewall.upperApplet.showHelp("environment/dnsforwarding.html");
	    return true;
	} else
	{
	    return super.handleEvent(event);
	}
    }

    /**
     * Commits the chosen option to the shared list, then closes the dialog.
     */
    void buttonOkClicked(Event event)
    {
	saveDataFields();
	hide();
	dispose();
    }

    /**
     * Closes without saving, so any Add or Delete edits are discarded.
     */
    void buttonCancelClicked(Event event)
    {
	hide();
	dispose();
    }

    void buttonAddDNSClicked(Event event)
    {
	String networkStr = tFieldNetwork.getText().trim();
	String maskStr = tFieldMask.getText().trim();
	if(networkStr.equals("") || maskStr.equals(""))
	{
	    ErrorMessage err = new ErrorMessage("Add Error", "Must have both IP address and Mask", 64);
	    new ErrorDialog((Frame)getParent(), err);
	    return;
	}
	IP Mask = new IP(maskStr);
	if(!Mask.validMask())
	{
	    System.out.println("Invalid IP Mask");
	    new ErrorDialog((Frame)getParent(), GauntletGUIErrors.ERR_INVALIDMASK);
	    return;
	}
	IP Network = new IP(networkStr + ':' + maskStr);
	if(!Network.validIPandMask())
	{
	    System.out.println("Invalid IP Address");
	    new ErrorDialog((Frame)getParent(), GauntletGUIErrors.ERR_INVALIDIP);
	} else
	{
	    // The fields are cleared only on success, so a rejected entry stays on screen for
	    // correction.
	    listaddlDNS.addItem(networkStr + ":" + maskStr);
	    tFieldNetwork.setText("");
	    tFieldMask.setText("");
	    return;
	}
    }

    /**
     * getSelectedIndex returns -1 when no row is selected, so Delete then does nothing.
     */
    void buttonDeleteDNSClicked(Event event)
    {
	int selected = listaddlDNS.getSelectedIndex();
	if(selected >= 0)
	    listaddlDNS.delItem(selected);
    }

    void rButtonFwdNoneDNSClicked(Event event)
    {
	disableListComponents();
    }

    void rButtonFwdAllDNSClicked(Event event)
    {
	disableListComponents();
    }

    void rButtonFwdListDNSClicked(Event event)
    {
	enableListComponents();
    }

    /**
     * Rebuilds the shared list from the selected option. Each branch clears the list first, and
     * the radio group lets only one branch run. If no option is selected, the list is left as it
     * was.
     */
    void saveDataFields()
    {
	if(rButtonFwdNoneDNS.getState())
	    dns.list.removeAllElements();
	if(rButtonFwdAllDNS.getState())
	{
	    dns.list.removeAllElements();
	    // A single "*" element encodes "forward everything"; initDataFields recognises the same
	    // marker.
	    dns.addNetworkElement(new NetworkElement("*"));
	}
	if(rButtonFwdListDNS.getState())
	{
	    dns.list.removeAllElements();
	    // Each table row, in display order, becomes one NetworkElement built from the row's
	    // "address:mask" string.
	    for(int i = 0; i < listaddlDNS.countItems(); i++)
	    {
		NetworkElement element = new NetworkElement(listaddlDNS.getItem(i));
		dns.addNetworkElement(element);
	    }

	}
    }

    /**
     * Reverses saveDataFields. An empty list selects "none". One element whose address is "*"
     * selects "all". Anything else selects the table and copies each element's address into it.
     * For example, a list holding two networks loads as the table option with two rows.
     */
    void initDataFields()
    {
	listaddlDNS.clear();
	if(dns.list.size() == 0)
	{
	    rButtonFwdNoneDNS.setState(true);
	    disableListComponents();
	    return;
	}
	// A table holding only the entry "*" cannot be told apart from "all" and loads as "all".
	if(dns.list.size() == 1)
	{
	    NetworkElement newElem = (NetworkElement)dns.list.elementAt(0);
	    if(newElem.address.equals("*"))
	    {
		rButtonFwdAllDNS.setState(true);
		disableListComponents();
	    } else
	    {
		rButtonFwdListDNS.setState(true);
		enableListComponents();
		listaddlDNS.addItem(newElem.address);
	    }
	} else
	{
	    // Sizes 0 and 1 were handled above, so this branch always covers two or more elements.
	    if(dns.list.size() > 1)
	    {
		rButtonFwdListDNS.setState(true);
		enableListComponents();
		Enumeration e = dns.list.elements();
		while(e.hasMoreElements()) 
		{
		    NetworkElement newElem = (NetworkElement)e.nextElement();
		    listaddlDNS.addItem(newElem.address);
		}
	    }
	    return;
	}
    }

    /**
     * Greys out the table, its input fields and both edit buttons, so rows cannot change while
     * "none" or "all" is chosen.
     */
    void disableListComponents()
    {
	buttonDeleteDNS.disable();
	buttonAddDNS.disable();
	tFieldNetwork.disable();
	tFieldMask.disable();
	listaddlDNS.disable();
    }

    /**
     * Re-enables the same five controls that disableListComponents turns off, for the table
     * option.
     */
    void enableListComponents()
    {
	buttonDeleteDNS.enable();
	buttonAddDNS.enable();
	tFieldNetwork.enable();
	tFieldMask.enable();
	listaddlDNS.enable();
    }
}
