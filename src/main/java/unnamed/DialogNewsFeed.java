/*
 * Shows a dialog where the user enters one outside news server host and merges it into the
 * space-separated "permit-hosts" parameter of the service it was given. The base constructor lays
 * out fixed-position controls, with the label and text field stacked inside a grid-bag panel. The
 * add and edit constructors then store the client, service and firewall and register the tab
 * order. OK runs saveDataFields, and only a successful save hides the dialog, notifies the client
 * and disposes it. Cancel does the same without saving, and the help button opens a page through
 * the firewall's upper applet.
 */
package unnamed;

import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.StringTokenizer;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.gui.Service;
import tis.gauntlet.util.DialogClient;
import tis.gauntlet.util.ErrorDialog;
import tis.gauntlet.util.ErrorMessage;
import tis.gauntlet.util.TabOrderHandler;

public class DialogNewsFeed extends java.awt.Dialog {

 public DialogNewsFeed(Frame parent, boolean modal) {
  super(parent, modal);
  setLayout(null);
  // Creating the native peer first makes insets() return the real border sizes, which every resize
  // and reshape below adds to its offsets.
  addNotify();
  //{{INIT_CONTROLS
  resize(insets().left + insets().right + 321,insets().top + insets().bottom + 164);
  setBackground(new Color (0xcae1ff));
  //}}

  //{{INIT_CONTROLS
  buttonOk = new java.awt.Button("OK");
  buttonOk.reshape(insets().left + 108,insets().top + 132,80,22);
  buttonOk.setForeground(new Color (0x0));
  buttonOk.setBackground(new Color (12632256));
  add(buttonOk);
  iButtonHelp = new symantec.itools.awt.ImageButton();
  iButtonHelp.reshape(insets().left + 276,insets().top + 132,22,22);
  iButtonHelp.setFont(new Font("Dialog", Font.PLAIN, 10));
  iButtonHelp.setForeground(new Color (0x0));
  iButtonHelp.setBackground(new Color (12632256));
  add(iButtonHelp);
  try {iButtonHelp.setImageURL(symantec.itools.net.RelativeURL.getURL("images/helpq.gif"));}
  catch (java.net.MalformedURLException e) {};
  buttonCancel = new java.awt.Button("Cancel");
  buttonCancel.reshape(insets().left + 192,insets().top + 132,80,22);
  buttonCancel.setFont(new Font("Dialog", Font.PLAIN, 10));
  buttonCancel.setForeground(new Color (0x0));
  buttonCancel.setBackground(new Color (12632256));
  add(buttonCancel);
  hLineNews = new symantec.itools.awt.shape.HorizontalLine();
  hLineNews.reshape(insets().left + 12,insets().top + 120,291,2);
  add(hLineNews);
  borderPanel2 = new symantec.itools.awt.BorderPanel();
	// Both children use REMAINDER gridwidth, so the grid-bag layout puts the label and the text
	// field on separate rows. The layout then sets their bounds, replacing the reshape values
	// given to them.
	GridBagLayout gbc = new GridBagLayout();
  borderPanel2.setLayout(gbc);
  borderPanel2.reshape(insets().left + 12,insets().top + 12,286,99);
  add(borderPanel2);
  borderPanel2.setLabel("Outside News Feeds");
  l3DHost = new symantec.itools.awt.Label3D();
  l3DHost.reshape(52,4,160,23);
  l3DHost.setFont(new Font("Dialog", Font.PLAIN, 10));
	GridBagConstraints gbcCons = new GridBagConstraints();
	gbcCons.gridwidth = GridBagConstraints.REMAINDER;
	gbcCons.weightx = 1.0;
	gbcCons.weighty = 1.0;
	gbcCons.fill = GridBagConstraints.NONE;
	gbcCons.insets = new Insets(0, 0, 0, 0);
	gbc.setConstraints(l3DHost, gbcCons);
  borderPanel2.add(l3DHost);
  l3DHost.setBevelStyle(3);
  l3DHost.setTextColor(new Color (0x4080));
  l3DHost.setText("News Server  IP or HostName");
  tFieldHostNews = new java.awt.TextField(25);
  tFieldHostNews.reshape(122,35,20,21);
  tFieldHostNews.setFont(new Font("Dialog", Font.PLAIN, 10));
  tFieldHostNews.setBackground(new Color (0xffffff));
	gbcCons = new GridBagConstraints();
	gbcCons.gridwidth = GridBagConstraints.REMAINDER;
	gbcCons.weightx = 1.0;
	gbcCons.weighty = 1.0;
	gbcCons.fill = GridBagConstraints.NONE;
	gbcCons.insets = new Insets(0, 0, 0, 0);
	gbc.setConstraints(tFieldHostNews, gbcCons);
  borderPanel2.add(tFieldHostNews);
  //}}

  setTitle("News Feed Server Identification Screen");
 }

 public DialogNewsFeed(Frame parent, String title, boolean modal) {
  this(parent, modal);
  setTitle(title);
 }

	/**
	 * constructor used for adding a new newsfeed
	 */
 public DialogNewsFeed(Frame parent, 
                       boolean modal, 
                       DialogClient client,
                       Service newsfeedService,
                       Firewall frame) {
	// In add mode newsFeed stays null, and saveDataFields takes that as a new entry that must not
	// match any existing host.
	this(parent, modal);
	setClient(client);
	this.newsFeedService = newsfeedService;
	this.firewall = frame;

	// The order of registration sets the tab cycle: text field, OK, Cancel, then help.
	tabOrderHandler.addComponent(tFieldHostNews);
	tabOrderHandler.addComponent(buttonOk);
	tabOrderHandler.addComponent(buttonCancel);
	tabOrderHandler.addComponent(iButtonHelp);
 }

	/**
	 * constructor used for editing a newsfeed
	 */
 public DialogNewsFeed(Frame parent, 
                       boolean modal, 
                       DialogClient client,
                       Service newsfeedService,
                       String newsfeed,
	                   Firewall frame) {
	this(parent, modal);
	setClient(client);
	this.newsFeed = newsfeed;
	this.newsFeedService = newsfeedService;
	// Copies the host being edited into the text field, so the user starts from its current value.
	initDataFields();
	this.firewall = frame;
	tabOrderHandler.addComponent(tFieldHostNews);
	tabOrderHandler.addComponent(buttonOk);
	tabOrderHandler.addComponent(buttonCancel);
	tabOrderHandler.addComponent(iButtonHelp);
 }

	/**
	 * sets the client this Dialog notifies when it is closed
	 */
 void setClient(DialogClient ok) {
	client = ok;
 }

 /**
  * Centres the dialog over its parent with integer division. For example, a parent at x 100 that
  * is 600 wide and a dialog 321 wide give x = 100 + 279/2 = 239. Focus is moved through the tab
  * handler before the dialog appears.
  */
 public synchronized void show() {
  java.awt.Rectangle bounds = getParent().bounds();
  java.awt.Rectangle abounds = bounds();

  move(bounds.x + (bounds.width - abounds.width) / 2,
       bounds.y + (bounds.height - abounds.height)/2);
	tabOrderHandler.tabForwardFrom(this);
  super.show();
 }

   /**
    * newsFeed is null when adding and holds the original host when editing. newsFeedService holds
    * the permit-hosts parameter that saveDataFields rewrites.
    */
   TabOrderHandler tabOrderHandler = new TabOrderHandler();
   String newsFeed;
   Service newsFeedService;
   DialogClient client;

 /**
  * Each branch that returns true consumes the event; only unmatched events reach the superclass.
  */
 public boolean handleEvent(java.awt.Event event) {
  if (event.id == Event.WINDOW_DESTROY) {
   hide();	
   dispose();
   return true;
  }

  if (event.id == java.awt.Event.KEY_PRESS) {
    // Key presses go to the tab handler first. If it consumes a key, the Enter and space checks
    // below never see it.
    boolean hKey = tabOrderHandler.keyPressed(event);
    if (hKey) return true;
  }

  if (event.target == buttonOk && event.id == Event.ACTION_EVENT) {
   buttonOk_Clicked(event);
   return true;
  }

  if (event.target == buttonCancel && event.id == Event.ACTION_EVENT) {
   buttonCancel_Clicked(event);
   return true;
  }

  if (event.target == iButtonHelp && event.id == Event.ACTION_EVENT) {
    firewall.upperApplet.showHelp("environment/newsfeeds-am.html");
  	return true;
  }

  if (event.target == buttonOk && event.id == Event.KEY_PRESS && event.key == Event.ENTER) {
   buttonOk_Clicked(event);
   return true;
  }

  if (event.target == buttonCancel && event.id == Event.KEY_PRESS && event.key == Event.ENTER) {
   buttonCancel_Clicked(event);
   return true;
  }

  if (event.target == iButtonHelp && event.id == Event.KEY_PRESS 
 	  && (event.key == Event.ENTER || event.key==32)) {
    firewall.upperApplet.showHelp("environment/newsfeeds-am.html");
  	return true;
  }

  return super.handleEvent(event);
 }

 void buttonOk_Clicked(Event event) {
		/**
		 * write out data fields to newsFeedService before exit
		 */
	if (!saveDataFields()) {
		// error dialog raised;
		return;
	}
  hide();
  // The flag is set before dialogClosed is called, so it already holds the outcome when the client
  // is notified.
  okClicked = true;
  client.dialogClosed(this);
  dispose();
 }

 void buttonCancel_Clicked(Event event) {
  hide();
  cancelClicked = true;
  client.dialogClosed(this);
  dispose();
 }

	/**
	 * initializes data fields in screen displayed to user
	 */
 void initDataFields(){
   tFieldHostNews.setText(newsFeed);
 }

	/**
	 * saves data from screen to service passed in
	 * @return boolean true if save ok, false if not
	 */
 boolean saveDataFields() {
	// The method returns true after writing the parameter, or after an unchanged edit. It returns
	// false after showing an error for an embedded space or a duplicate host.
	StringBuffer newParamValue;
	 	// get what is already in the service, we will be adding to this
	String oldParamValue = newsFeedService.parameters.getValue("permit-hosts");
	String temp;

		// strip out leading and trailing spaces from user input
	String inputValue = tFieldHostNews.getText().trim();

		// look for embedded spaces 
		// because it's bad
	int embeddedSpace = inputValue.indexOf(" ");
	// Only a plain space is tested, after trim. For example, " news " is accepted as "news", but
	// "news host" is rejected.
	if (embeddedSpace != -1) {
		ErrorMessage msg = new ErrorMessage("Invalid Value", 
		                                    "Host name can not contain spaces.", 
		                                     64);
	  	new ErrorDialog((java.awt.Frame) getParent(), msg);
	  	return (false);
	}

	// When editing and the text matches the original host, the parameter is left untouched.
	if (newsFeed !=null && inputValue.equals(newsFeed)) {
		/* No Changes, just return happy */
		return(true);
	}

		// if we don't have any previous members, just put it in and go home
	if (oldParamValue.equals("")) {
		// With an empty list, the input becomes the whole parameter and no duplicate search is
		// needed.
		newsFeedService.parameters.setValue("permit-hosts", inputValue);
	  	return(true);
	}

	    // if the newsfeed String is null,
	    //   we are adding a new entry and we will have to search through
		//   our list to see if there is a match
	if (newsFeed == null) {
		// StringTokenizer splits on whitespace. Adding "c" to "a b" gives "a b c", while adding
		// "a" finds a match and shows the duplicate error.
		StringTokenizer currType = new StringTokenizer(oldParamValue);
		while (currType.hasMoreTokens()) {
			temp = currType.nextToken();
			if (temp.equals(inputValue)) {
				ErrorMessage msg = new ErrorMessage("Duplicate Host Name", 
				                                    "Host name already exists.", 
				                                     64);
				new ErrorDialog((java.awt.Frame) getParent(), msg);
				return(false);
			}
		}
		newParamValue = new StringBuffer(oldParamValue);
		newParamValue.append(" ").append(inputValue);
		newsFeedService.parameters.setValue("permit-hosts", newParamValue.toString());
	  	return(true);
	}
	else {
			//   we are editing an entry and we will have to rebuild paramValue
		String newString = new String();
		StringTokenizer currType = new StringTokenizer(oldParamValue);
		while (currType.hasMoreTokens()) {
			temp = currType.nextToken();
			// A token is a duplicate only if it equals the input but is not the entry being
			// edited, so another host can't be renamed into a clash.
			if (!temp.equals(newsFeed) && temp.equals(inputValue)) {
				ErrorMessage msg = new ErrorMessage("Duplicate Host Name", 
				                                    "Host name already exists.", 
				                                     64);
	  			new ErrorDialog((java.awt.Frame) getParent(), msg);
	  			return(false);
			}
			// The list is rebuilt token by token, with the edited host swapped for the input.
			// Editing "b" to "d" in "a b c" builds "a d c ".
			if (temp.equals(newsFeed))
				newString = newString + inputValue + " ";
			else
				newString = newString + temp + " ";
		}
		// trim drops the trailing space left by the rebuild loop.
		newParamValue = new StringBuffer(newString.toString().trim());
		newsFeedService.parameters.setValue("permit-hosts", newParamValue.toString());
	  	return(true);
	}
  }


 /**
  * These record which button closed the dialog and are set just before the client is notified.
  */
 boolean okClicked = false;
 boolean cancelClicked = false;

 //{{DECLARE_CONTROLS
 java.awt.Button buttonOk;
 symantec.itools.awt.ImageButton iButtonHelp;
 java.awt.Button buttonCancel;
 symantec.itools.awt.shape.HorizontalLine hLineNews;
 symantec.itools.awt.BorderPanel borderPanel2;
 symantec.itools.awt.Label3D l3DHost;
 java.awt.TextField tFieldHostNews;
 //}}
 Firewall firewall;
}
