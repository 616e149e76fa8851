/*
 * Builds an AWT dialog that lists the name and address of every network element in one of the
 * firewall's three interface lists (inside, outside, service) and lets the user add, modify or
 * delete entries. The full constructor stores the firewall, checks Inside and loads
 * firewall.insideList into the two-column list. Radio button events switch currentList and reload
 * the table. Clicking a row records selectedNetworkElement by looking up that row's address, and
 * Modify and Delete need that selection. Add and Modify open a modal DialogNetwork with this
 * dialog as client, and dialogClosed reloads the table when that dialog reports OK.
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
import java.awt.Rectangle;
import java.net.MalformedURLException;
import java.util.Enumeration;

import symantec.itools.awt.ImageButton;
import symantec.itools.awt.Label3D;
import symantec.itools.awt.MultiList;
import symantec.itools.awt.RadioButtonGroupPanel;
import symantec.itools.awt.WrappingLabel;
import symantec.itools.awt.shape.HorizontalLine;
import symantec.itools.net.RelativeURL;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.gui.GauntletGUIErrors;
import tis.gauntlet.gui.NetworkElement;
import tis.gauntlet.gui.SystemList;
import tis.gauntlet.util.DialogClient;
import tis.gauntlet.util.ErrorDialog;
import tis.gauntlet.util.TabOrderHandler;

/**
 * Dialog box that lists the addresses attached to each firewall interface
 * and lets network definitions be added, modified and deleted.
 *
 * @see tis.gauntlet.gui.Firewall
 */

public class DialogIPSpoofing extends Dialog implements DialogClient {

  /**
   * Instantiates a DialogIPSpoofing object.
   * @param parent	Frame which invoked the dialog
   * @param modal	Boolean indicating if the dialog is modal
   */
  public DialogIPSpoofing(Frame parent, boolean modal) {
    super(parent, modal);
    setLayout(null);
    // Creates the peer first so that insets() reports the real border sizes used in every position
    // calculation below.
    addNotify();
    // Adds the borders to 600 by 405 so the usable area inside the frame stays 600 by 405 whatever
    // the window decorations measure.
    resize(insets().left + insets().right + 600, insets().top + insets().bottom + 405);
    setFont(new Font("Dialog", Font.PLAIN, 10));
    setForeground(new Color(16512));
    setBackground(new Color(13296127));
    rPanelInterface = new RadioButtonGroupPanel();
    // Alignment 0 is FlowLayout.LEFT, so the panel's layout manager places the label and radio
    // buttons in a left-aligned row and may override the explicit reshape bounds given to them.
    rPanelInterface.setLayout(new FlowLayout(0, 5, 5));
    rPanelInterface.reshape(insets().left + 60, insets().top + 36, 504, 38);
    rPanelInterface.setFont(new Font("Dialog", Font.PLAIN, 10));
    add(rPanelInterface);
    l3DSelect = new Label3D();
    l3DSelect.reshape(5, 5, 197, 29);
    l3DSelect.setFont(new Font("Dialog", Font.BOLD, 10));
    l3DSelect.setForeground(new Color(12632256));
    rPanelInterface.add(l3DSelect);
    l3DSelect.setAlignStyle(0);
    l3DSelect.setBevelStyle(3);
    l3DSelect.setTextColor(new Color(16512));
    l3DSelect.setText("Select an Interface to review: ");
    // Sharing one CheckboxGroup keeps at most one interface checked; all three start unchecked and
    // the full constructor checks Inside.
    GroupSignature = new CheckboxGroup();
    rButtonInside = new NewCheckbox("Inside", GroupSignature, false);
    rButtonInside.reshape(207, 9, 58, 21);
    rPanelInterface.add(rButtonInside);
    rButtonOutside = new NewCheckbox("Outside", GroupSignature, false);
    rButtonOutside.reshape(270, 9, 66, 21);
    rPanelInterface.add(rButtonOutside);
    rButtonService = new NewCheckbox("ServiceNet", GroupSignature, false);
    rButtonService.reshape(341, 9, 83, 21);
    rPanelInterface.add(rButtonService);
    mListNetworks = new MultiList();
    mListNetworks.reshape(insets().left + 72, insets().top + 72, 467, 210);
    mListNetworks.setFont(new Font("Dialog", Font.PLAIN, 10));
    mListNetworks.setForeground(new Color(12632256));
    add(mListNetworks);
    mListNetworks.setHeadingBg(new Color(7708121));
    mListNetworks.setHeadingFg(new Color(16512));
    mListNetworks.setHeadingFont(new Font("Dialog", Font.BOLD, 12));
    // Column 0 holds the name and column 1 the address; mListNetworksRowSelected relies on column
    // 1 holding the address.
    String as[] = new String[2];
    as[0] = new String("Name");
    as[1] = new String("Address");
    mListNetworks.setHeadings(as);
    hLineIpSpoofing = new HorizontalLine();
    hLineIpSpoofing.reshape(insets().left + 12, insets().top + 336, 569, 2);
    hLineIpSpoofing.setFont(new Font("Dialog", Font.PLAIN, 10));
    add(hLineIpSpoofing);
    wLabelIPSpoofing = new WrappingLabel();
    wLabelIPSpoofing.reshape(insets().left + 72, insets().top + 12, 427, 17);
    wLabelIPSpoofing.setFont(new Font("Dialog", Font.PLAIN, 10));
    add(wLabelIPSpoofing);
    wLabelIPSpoofing.setText("This screen displays all addresses attached to the selected interface.  ");
    wLabelSpoof2 = new WrappingLabel();
    wLabelSpoof2.reshape(insets().left + 72, insets().top + 300, 427, 24);
    wLabelSpoof2.setFont(new Font("Dialog", Font.PLAIN, 10));
    add(wLabelSpoof2);
    wLabelSpoof2.setText("Click below to access a Network Definition Screen in order to adjust Spoofing interface. ");
    buttonAdd = new Button("Add");
    buttonAdd.reshape(insets().left + 24, insets().top + 348, 80, 22);
    buttonAdd.setForeground(new Color(0));
    buttonAdd.setBackground(new Color(12632256));
    add(buttonAdd);
    buttonModify = new Button("Modify");
    buttonModify.reshape(insets().left + 108, insets().top + 348, 80, 22);
    buttonModify.setForeground(new Color(0));
    buttonModify.setBackground(new Color(12632256));
    add(buttonModify);
    buttonClose = new Button("Close");
    buttonClose.reshape(insets().left + 468, insets().top + 348, 80, 22);
    buttonClose.setForeground(new Color(0));
    buttonClose.setBackground(new Color(12632256));
    add(buttonClose);
    buttonDelete = new Button("Delete");
    buttonDelete.reshape(insets().left + 192, insets().top + 348, 80, 22);
    buttonDelete.setForeground(new Color(0));
    buttonDelete.setBackground(new Color(12632256));
    add(buttonDelete);
    iButtonHelp = new ImageButton();
    iButtonHelp.reshape(insets().left + 552, insets().top + 348, 22, 22);
    iButtonHelp.setForeground(new Color(0));
    iButtonHelp.setBackground(new Color(12632256));
    add(iButtonHelp);
    try {
  	// If the URL is malformed the exception is swallowed and the help button simply has no image.
  	iButtonHelp.setImageURL(RelativeURL.getURL("images/helpq.gif"));
    }catch(MalformedURLException ex) {}
    setTitle("IP Spoofing ");
  }

  /**
   * Instantiates a DialogIPSpoofing with a title.
   * @param parent	Frame which invoked the dialog
   * @param title	Title of the dialog
   * @param modal	Boolean indicating if the dialog is modal
   */
  public DialogIPSpoofing(Frame parent, String title, boolean modal) {
    this(parent, modal);
    // Tab order is registered only in this constructor (and so in the five-argument one); the
    // two-argument constructor on its own registers no components, and the radio buttons and list
    // are never added.
    setTitle(title);

	/** Components reached by tabbing, in order */
	tabOrderHandler.addComponent(buttonAdd);
	tabOrderHandler.addComponent(buttonModify);
	tabOrderHandler.addComponent(buttonDelete);
	tabOrderHandler.addComponent(buttonClose);	
	tabOrderHandler.addComponent(iButtonHelp);
  }

  /**
   * Instantiates a DialogIPSpoofing object
   * @param firewall	Firewall instance to gain access to the data
   * @param parent	Frame which invoked the dialog
   * @param title	Title of the dialog
   * @param modal	Boolean indicating if the dialog is modal
   * @param client	Indicates the parent of the dialog
   */
  public DialogIPSpoofing(Frame parent, String title, boolean modal, DialogClient client, Firewall firewall) {
    // Chaining builds the components, title and tab order before any firewall data is touched.
    this(parent, title, modal);				// Constructor heirarchy calls

    this.firewall = firewall;

    setClient(client);

				// Initially select Inside as default -
    rButtonInside.setState(true);
    // Calling setState in code does not post an AWT action event, so the inside list is assigned
    // and loaded here rather than through handleEvent; firewall must already be set.
    currentList = firewall.insideList;	// check Inside and bring in Inside List
    initMultiListNetworks();
  }

  private void setClient(DialogClient client) { this.client = client; }

  /**
   * Centers the dialog over its parent and shows it
   */
  public synchronized void show() {
    Rectangle parent = getParent().bounds();
    Rectangle ownBounds = bounds();

    // Centres on the parent: a parent at x 100 with width 800 and this 600-wide dialog gives x =
    // 100 + (800 - 600) / 2 = 200; a dialog larger than its parent gets a negative offset and sits
    // left of or above it.
    move(parent.x + (parent.width - ownBounds.width) / 2, parent.y + (parent.height - ownBounds.height) / 2);

    tabOrderHandler.tabForwardFrom(this);
    super.show();
  }

// Private Routines
  private void initMultiListNetworks() {

    // Rows are about to be rebuilt, so any earlier selection no longer matches a displayed row and
    // is dropped.
    selectedNetworkElement = null;

    int row = 0;
    SystemList sysList = currentList;

    // Clearing first stops rows from a previously shown interface from remaining when the new list
    // is shorter; rows are then numbered 0, 1, 2 in the list's enumeration order.
    mListNetworks.clear();

    Enumeration listEnum = sysList.list.elements();
    while (listEnum.hasMoreElements()) {
      NetworkElement nElt = (NetworkElement)listEnum.nextElement();
      mListNetworks.addTextCell(row, 0, nElt.systemName);// Name
      mListNetworks.addTextCell(row, 1, nElt.address);	// Address
      row++;
    }
    // One redraw after all cells are added, rather than one per cell.
    mListNetworks.redraw();
  }

  private void mListNetworksRowSelected(Event e) {

    // The selection is resolved by the address text in column 1, not by row index, so the element
    // is fetched from currentList by that address.
    int selectedRow = mListNetworks.getSelectedRow();
    String address = mListNetworks.getCellText(selectedRow, 1);
    selectedNetworkElement = currentList.getNetworkElement(address);

    System.out.println("Selected Address = " + selectedNetworkElement.address);
  }

// Public Routines
  public void buttonAddClicked(Event e) {
    // No element is passed, and the interface is given as the uppercased list name; this dialog is
    // passed as client so the new dialog can report back through dialogClosed.
    DialogNetwork dialog = new DialogNetwork((Frame)getParent(), "Add Network Definition", true, this, firewall, currentList.listName.toUpperCase());
    dialog.show();
  }

  public void buttonModifyClicked(Event e) {
    if (selectedNetworkElement != null) {
      // Modify passes the selected element along with the uppercased list name of the interface
      // being shown.
      DialogNetwork dialog = new DialogNetwork((Frame)getParent(), "Modify Network Definition", true, this, firewall, selectedNetworkElement, currentList.listName.toUpperCase());
      dialog.show();
    } else {
      // With no row selected, a no-selection error dialog is shown and nothing else happens.
      new ErrorDialog((Frame)getParent(), GauntletGUIErrors.ERR_NOSELECT);
    }
  }

  public void buttonDeleteClicked(Event e) {
    if (selectedNetworkElement != null) {
      // Removes the entry from the firewall's list by its address straight away, with no
      // confirmation, then rebuilds the table from the updated list.
      currentList.delNetworkElement(selectedNetworkElement.address);
      initMultiListNetworks();
      selectedNetworkElement = null;
    } else {
      new ErrorDialog((Frame)getParent(), GauntletGUIErrors.ERR_NOSELECT);
    }
  }

  public void dialogClosed(Dialog dlg) {
    // Only an OK from a DialogNetwork refreshes the table; a cancelled one, or any other dialog,
    // leaves the table and current selection as they were.
    if (dlg instanceof DialogNetwork && ((DialogNetwork)dlg).okClicked) {
      initMultiListNetworks();
      selectedNetworkElement = null;
    }
  }

  /**
   * Initialised with the field, before any constructor body runs, so it already exists when the
   * three-argument constructor registers components.
   */
  TabOrderHandler tabOrderHandler = new TabOrderHandler();

  Firewall firewall;
  DialogClient client;
  /**
   * Null until a row is clicked; cleared on every reload, after a delete and after a confirmed add
   * or modify.
   */
  NetworkElement selectedNetworkElement;
  /**
   * One of the firewall's inside, outside or service lists; the table and the Add, Modify and
   * Delete actions all work on whichever is current.
   */
  SystemList currentList;

  RadioButtonGroupPanel rPanelInterface;
  Label3D l3DSelect;
  CheckboxGroup GroupSignature;
  NewCheckbox rButtonInside;
  NewCheckbox rButtonOutside;
  NewCheckbox rButtonService;
  MultiList mListNetworks;
  HorizontalLine hLineIpSpoofing;
  WrappingLabel wLabelIPSpoofing;
  WrappingLabel wLabelSpoof2;
  Button buttonAdd;
  Button buttonModify;
  Button buttonClose;
  Button buttonDelete;
  ImageButton iButtonHelp;

  /**
   * Handles events within the dialog and assigns them to their respective items
   * @param evt	event that occurs
   */
  public boolean handleEvent(final Event evt) {
    // Closing the window hides and disposes the dialog exactly as the Close button does.
    if (evt.id == Event.WINDOW_DESTROY) {
      hide();
      dispose();
      return true;
    }
    // Key presses go to the tab handler first; when it consumes one, the Enter checks below never
    // see it.
    if (evt.id == Event.KEY_PRESS && tabOrderHandler.keyPressed(evt)) {
      return true;
    }
    if (evt.target == buttonAdd && evt.id == Event.ACTION_EVENT) {
      buttonAddClicked(evt);
      return true;
    } else if (evt.target == buttonModify && evt.id == Event.ACTION_EVENT) {
      buttonModifyClicked(evt);
      return true;
    } else if (evt.target == buttonDelete && evt.id == Event.ACTION_EVENT) {
      buttonDeleteClicked(evt);
      return true;
    } else if (evt.target == buttonClose && evt.id == Event.ACTION_EVENT) {
      hide();
      dispose();
      return true;
    } else if (evt.target == buttonAdd && evt.id == Event.KEY_PRESS && evt.key == Event.ENTER) {
      buttonAddClicked(evt);
      return true;
    } else if (evt.target == buttonModify && evt.id == Event.KEY_PRESS && evt.key == Event.ENTER) {
      buttonModifyClicked(evt);
      return true;
    } else if (evt.target == buttonDelete && evt.id == Event.KEY_PRESS && evt.key == Event.ENTER) {
      buttonDeleteClicked(evt);
      return true;
    } else if (evt.target == buttonClose && evt.id == Event.KEY_PRESS && evt.key == Event.ENTER) {
      hide();
      dispose();
      return true;
    } else if (evt.target == rButtonInside && evt.id == Event.ACTION_EVENT) {

      // Each radio button swaps the shown list and reloads, which also clears the selection.
      currentList = firewall.insideList;
      initMultiListNetworks();

      return true;
    } else if (evt.target == rButtonOutside && evt.id == Event.ACTION_EVENT) {

      currentList = firewall.outsideList;
      initMultiListNetworks();

      return true;
    } else if (evt.target == rButtonService && evt.id == Event.ACTION_EVENT) {

      currentList = firewall.serviceList;
      initMultiListNetworks();

      return true;
    } else if (evt.target == mListNetworks && evt.id == Event.MOUSE_DOWN) {
      // A mouse press on the list is taken as a row choice, read back through getSelectedRow
      // rather than from the event coordinates.
      mListNetworksRowSelected(evt);
      return true;
    }
    else if (evt.target == iButtonHelp && evt.id == Event.ACTION_EVENT) {
	firewall.upperApplet.showHelp("environment/ipspoofing.html");
      return true;
    } else if (evt.target == iButtonHelp && evt.id == Event.KEY_PRESS) {
      // Enter or key code 32, the space character, opens help; any other key on the help button
      // falls through to the default handling.
      if (evt.key == Event.ENTER || evt.key == 32) {
      	  firewall.upperApplet.showHelp("environment/ipspoofing.html");
          return true;
      }
    }
    // Events not matched above go to Dialog's own handling.
    return super.handleEvent(evt);
  }
}
