/*
 * Builds and runs a modal-style form for creating or editing one key entry: an integer key id, a
 * key string typed twice, and an authentication algorithm chosen from a fixed list. The
 * constructors lay out the widgets, optionally prefill them from an existing SwipeKey, and record
 * the Firewall whose key and link lists are checked and changed. On OK, saveDataFields validates
 * the input against those lists and either edits the given key in place or appends a new one. It
 * then sets okClicked or cancelClicked, notifies the DialogClient, and disposes the window.
 * handleEvent routes mouse and keyboard actions, including Tab order and Enter, to these handlers.
 */
package unnamed;

import java.awt.Button;
import java.awt.Choice;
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
import java.util.Enumeration;

import symantec.itools.awt.BorderPanel;
import symantec.itools.awt.ImageButton;
import symantec.itools.awt.Label3D;
import symantec.itools.awt.WrappingLabel;
import symantec.itools.awt.shape.HorizontalLine;
import symantec.itools.net.RelativeURL;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.gui.GauntletGUIErrors;
import tis.gauntlet.gui.SwipeKey;
import tis.gauntlet.gui.SwipeLink;
import tis.gauntlet.util.DialogClient;
import tis.gauntlet.util.ErrorDialog;
import tis.gauntlet.util.TabOrderHandler;

public class DialogKey extends Dialog {

  //Construct the dialog
  public DialogKey(Frame parent, boolean modal) {
    super(parent, modal);
    // With a null layout, the buttons, line, panel and help button are placed by the absolute
    // reshape calls below. addNotify creates the peer first so that insets() returns the real
    // frame borders used in every offset.
    setLayout(null);
    addNotify();
    // The 600 by 405 client area is enlarged by the border insets, so the offsets such as top +
    // 348 land inside the visible area.
    resize(insets().left + insets().right + 600,insets().top + insets().bottom + 405);
    setFont(new Font("Dialog", Font.PLAIN, 10));
    setForeground(new Color(16512));
    setBackground(new Color(13158627));
    buttonOk = new java.awt.Button("OK");
    buttonOk.reshape(insets().left + 384,insets().top + 348,80,22);
    buttonOk.setForeground(new Color(0));
    buttonOk.setBackground(new Color(12632256));
    add(buttonOk);
    buttonCancel = new java.awt.Button("Cancel");
    buttonCancel.reshape(insets().left + 468,insets().top + 348,80,22);
    buttonCancel.setForeground(new Color(0));
    buttonCancel.setBackground(new Color(12632256));
    add(buttonCancel);
    hLineVPN = new symantec.itools.awt.shape.HorizontalLine();
    hLineVPN.reshape(insets().left + 12,insets().top + 336,575,2);
    add(hLineVPN);
    
    //Add a BorderPanel
    bPanelKeys = new BorderPanel();

    // Components added to bPanelKeys are positioned by this GridBagLayout when the panel is laid
    // out, so their reshape bounds act only as starting values. A constraint with gridwidth
    // REMAINDER ends the current row, which gives these rows: Key Id label; id field with its
    // note; line; Key String label; string field; Verification label; verify field; algorithm
    // label with its choice.
    GridBagLayout gridbag7 = new GridBagLayout();
    bPanelKeys.setLayout(gridbag7);
    bPanelKeys.reshape(insets().left + 0,insets().top + 0,588,333);
    add(bPanelKeys);
    
    //{{INIT_CONTROLS
    //Add a Label3D
    l3DKey = new Label3D();
    l3DKey.reshape(0,11,48,23);
    GridBagConstraints gridBagConstraintsl3DKey = new GridBagConstraints();
    gridBagConstraintsl3DKey.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraintsl3DKey.weightx = 1.0;
    gridBagConstraintsl3DKey.weighty = 1.0;
    gridBagConstraintsl3DKey.anchor = GridBagConstraints.WEST;
    gridBagConstraintsl3DKey.fill = GridBagConstraints.NONE;
    gridBagConstraintsl3DKey.insets = new Insets(0, 0, 0, 0);
    gridbag7.setConstraints(l3DKey, gridBagConstraintsl3DKey);
    bPanelKeys.add(l3DKey);
    l3DKey.setAlignStyle(0);
    l3DKey.setBevelStyle(3);
    l3DKey.setTextColor(new Color(16512));
    l3DKey.setText("Key Id");
    //}}
    

    //{{INIT_CONTROLS
    //Add a TextField
    tFieldKeyId = new java.awt.TextField(12);
    tFieldKeyId.reshape(0,52,20,21);
    tFieldKeyId.setForeground(new Color(0));
    tFieldKeyId.setBackground(new Color(16777215));
    GridBagConstraints gridBagConstraintstFieldKeyId = new GridBagConstraints();
    gridBagConstraintstFieldKeyId.weightx = 1.0;
    gridBagConstraintstFieldKeyId.weighty = 1.0;
    gridBagConstraintstFieldKeyId.anchor = GridBagConstraints.WEST;
    gridBagConstraintstFieldKeyId.fill = GridBagConstraints.NONE;
    gridBagConstraintstFieldKeyId.insets = new Insets(0, 0, 0, 0);
    gridbag7.setConstraints(tFieldKeyId, gridBagConstraintstFieldKeyId);
    bPanelKeys.add(tFieldKeyId);
    //}}
    

    //{{INIT_CONTROLS
    //Add a WrappingLabel
    wLabelKey = new WrappingLabel();
    wLabelKey.reshape(278,52,200,20);
    GridBagConstraints gridBagConstraintswLabelKey = new GridBagConstraints();
    gridBagConstraintswLabelKey.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraintswLabelKey.weightx = 1.0;
    gridBagConstraintswLabelKey.weighty = 1.0;
    gridBagConstraintswLabelKey.anchor = GridBagConstraints.WEST;
    gridBagConstraintswLabelKey.fill = GridBagConstraints.NONE;
    gridBagConstraintswLabelKey.insets = new Insets(0, 0, 0, 0);
    gridbag7.setConstraints(wLabelKey, gridBagConstraintswLabelKey);
    bPanelKeys.add(wLabelKey);
    wLabelKey.setText("This exact key id & string must be set up in the corresponding VPN. ");
    //}}
    

    //{{INIT_CONTROLS
    //Add a HorizontalLine
    horizontalLine1 = new HorizontalLine();
    horizontalLine1.reshape(0,91,567,2);
    GridBagConstraints gridBagConstraintshorizontalLine1 = new GridBagConstraints();
    gridBagConstraintshorizontalLine1.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraintshorizontalLine1.weightx = 1.0;
    gridBagConstraintshorizontalLine1.weighty = 1.0;
    gridBagConstraintshorizontalLine1.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraintshorizontalLine1.insets = new Insets(0, 0, 0, 0);
    gridbag7.setConstraints(horizontalLine1, gridBagConstraintshorizontalLine1);
    bPanelKeys.add(horizontalLine1);
    //}}
    

    //{{INIT_CONTROLS
    //Add a Label3D
    l3DKeyString = new Label3D();
    l3DKeyString.reshape(0,111,70,23);
    GridBagConstraints gridBagConstraintsl3DKeyString = new GridBagConstraints();
    gridBagConstraintsl3DKeyString.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraintsl3DKeyString.weightx = 1.0;
    gridBagConstraintsl3DKeyString.weighty = 1.0;
    gridBagConstraintsl3DKeyString.anchor = GridBagConstraints.WEST;
    gridBagConstraintsl3DKeyString.fill = GridBagConstraints.NONE;
    gridBagConstraintsl3DKeyString.insets = new Insets(0, 0, 0, 0);
    gridbag7.setConstraints(l3DKeyString, gridBagConstraintsl3DKeyString);
    bPanelKeys.add(l3DKeyString);
    l3DKeyString.setAlignStyle(0);
    l3DKeyString.setBevelStyle(3);
    l3DKeyString.setTextColor(new Color(16512));
    l3DKeyString.setText("Key String ");
    //}}
    

    //{{INIT_CONTROLS
    //Add a TextField
    tFieldKeyString = new java.awt.TextField();
    tFieldKeyString.reshape(0,152,567,21);
    tFieldKeyString.setForeground(new Color(0));
    tFieldKeyString.setBackground(new Color(16777215));
    GridBagConstraints gridBagConstraintstFieldKeyString = new GridBagConstraints();
    gridBagConstraintstFieldKeyString.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraintstFieldKeyString.weightx = 1.0;
    gridBagConstraintstFieldKeyString.weighty = 1.0;
    gridBagConstraintstFieldKeyString.anchor = GridBagConstraints.WEST;
    gridBagConstraintstFieldKeyString.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraintstFieldKeyString.insets = new Insets(0, 0, 0, 0);
    gridbag7.setConstraints(tFieldKeyString, gridBagConstraintstFieldKeyString);
    bPanelKeys.add(tFieldKeyString);
    //}}
    

    //{{INIT_CONTROLS
    //Add a Label3D
    l3DVerify = new Label3D();
    l3DVerify.reshape(0,191,72,23);
    GridBagConstraints gridBagConstraintsl3DVerify = new GridBagConstraints();
    gridBagConstraintsl3DVerify.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraintsl3DVerify.weightx = 1.0;
    gridBagConstraintsl3DVerify.weighty = 1.0;
    gridBagConstraintsl3DVerify.anchor = GridBagConstraints.WEST;
    gridBagConstraintsl3DVerify.fill = GridBagConstraints.NONE;
    gridBagConstraintsl3DVerify.insets = new Insets(0, 0, 0, 0);
    gridbag7.setConstraints(l3DVerify, gridBagConstraintsl3DVerify);
    bPanelKeys.add(l3DVerify);
    l3DVerify.setAlignStyle(0);
    l3DVerify.setBevelStyle(3);
    l3DVerify.setTextColor(new Color(16512));
    l3DVerify.setText("Verification");
    //}}
    

    //{{INIT_CONTROLS
    //Add a TextField
    tFieldKeyVerify = new java.awt.TextField();
    tFieldKeyVerify.reshape(0,232,567,21);
    tFieldKeyVerify.setForeground(new Color(0));
    tFieldKeyVerify.setBackground(new Color(16777215));
    GridBagConstraints gridBagConstraintstFieldKeyVerify = new GridBagConstraints();
    gridBagConstraintstFieldKeyVerify.gridwidth = GridBagConstraints.REMAINDER;
    gridBagConstraintstFieldKeyVerify.weightx = 1.0;
    gridBagConstraintstFieldKeyVerify.weighty = 1.0;
    gridBagConstraintstFieldKeyVerify.anchor = GridBagConstraints.WEST;
    gridBagConstraintstFieldKeyVerify.fill = GridBagConstraints.HORIZONTAL;
    gridBagConstraintstFieldKeyVerify.insets = new Insets(0, 0, 0, 0);
    gridbag7.setConstraints(tFieldKeyVerify, gridBagConstraintstFieldKeyVerify);
    bPanelKeys.add(tFieldKeyVerify);
    //}}
    

    //{{INIT_CONTROLS
    //Add a Label3D
    l3DAuthAlgol = new Label3D();
    l3DAuthAlgol.reshape(0,271,189,23);
    GridBagConstraints gridBagConstraintsl3DAuthAlgol = new GridBagConstraints();
    gridBagConstraintsl3DAuthAlgol.weightx = 1.0;
    gridBagConstraintsl3DAuthAlgol.weighty = 1.0;
    gridBagConstraintsl3DAuthAlgol.anchor = GridBagConstraints.WEST;
    gridBagConstraintsl3DAuthAlgol.fill = GridBagConstraints.NONE;
    gridBagConstraintsl3DAuthAlgol.insets = new Insets(0, 0, 0, 0);
    gridbag7.setConstraints(l3DAuthAlgol, gridBagConstraintsl3DAuthAlgol);
    bPanelKeys.add(l3DAuthAlgol);
    l3DAuthAlgol.setAlignStyle(0);
    l3DAuthAlgol.setBevelStyle(3);
    l3DAuthAlgol.setTextColor(new Color(16512));
    l3DAuthAlgol.setText("Authentication Encryption Algorithm");
    //}}
    

    //{{INIT_CONTROLS
    //Add a Choice
    choiceAuthAlg = new java.awt.Choice();
    // These three strings are the only values saveDataFields can store as alg. initDataFields
    // selects the stored value by the same text.
    choiceAuthAlg.addItem("MD5_128");
    choiceAuthAlg.addItem("MD5_64");
    choiceAuthAlg.addItem("MD5_32");
    choiceAuthAlg.reshape(278,271,33,21);
    choiceAuthAlg.setForeground(new Color(0));
    choiceAuthAlg.setBackground(new Color(16777215));
    GridBagConstraints gridBagConstraintschoiceAuthAlg = new GridBagConstraints();
    gridBagConstraintschoiceAuthAlg.weightx = 1.0;
    gridBagConstraintschoiceAuthAlg.weighty = 1.0;
    gridBagConstraintschoiceAuthAlg.anchor = GridBagConstraints.WEST;
    gridBagConstraintschoiceAuthAlg.fill = GridBagConstraints.NONE;
    gridBagConstraintschoiceAuthAlg.insets = new Insets(0, 0, 0, 0);
    gridbag7.setConstraints(choiceAuthAlg, gridBagConstraintschoiceAuthAlg);
    bPanelKeys.add(choiceAuthAlg);
    //}}
    
    //{{INIT_CONTROLS
    //Add a Image Button
    iButtonHelp = new ImageButton();
    // The help button is added to the dialog itself, not to bPanelKeys, so it keeps its absolute
    // position on the button row.
    iButtonHelp.reshape(insets().left + 564,insets().top + 348,21,20);
    iButtonHelp.setForeground(new Color(0));
    iButtonHelp.setBackground(new Color(12632256));
    add(iButtonHelp);
    try {
      // If the relative image URL is malformed, the exception is swallowed and the button is left
      // without an image, but it still responds to events.
      iButtonHelp.setImageURL(RelativeURL.getURL("images/helpq.gif"));
    }
    catch (MalformedURLException m) {}
    //}}

    this.setTitle("Key Configuration Screen ");
  }

  //Construct the dialog
  public DialogKey(Frame parent, String title, boolean modal) {
    // The two-argument constructor sets a fixed title, and it is replaced here. Only this
    // constructor and the ones chained to it register the tab sequence.
    this(parent, modal);
    setTitle(title);
    
  	//Add components to the tab forward or backward list.
  	tabOrderHandler.addComponent(tFieldKeyId);
  	tabOrderHandler.addComponent(tFieldKeyString);
  	tabOrderHandler.addComponent(tFieldKeyVerify);
  	tabOrderHandler.addComponent(choiceAuthAlg);
  	tabOrderHandler.addComponent(buttonOk);
  	tabOrderHandler.addComponent(buttonCancel);
  	tabOrderHandler.addComponent(iButtonHelp);
    }


	/**
	 * Centres the dialog over its parent and then starts focus at the first registered tab
	 * component. getParent() must be non-null. Example: a parent at x=100 with width 800 and a
	 * dialog width of 600 gives x = 100 + (800 - 600) / 2 = 200. A dialog wider than its parent
	 * gets a negative offset and extends past the parent on both sides.
	 */
	public synchronized void show(){
	     // center window on parent
	     Rectangle bounds = getParent().bounds();
	     Rectangle abounds = bounds();
	
	     move(bounds.x + (bounds.width - abounds.width)/ 2,
	          bounds.y + (bounds.height - abounds.height)/2);
	     
	     // Focus is set up before super.show().
	     tabOrderHandler.tabForwardFrom(this);
	     
	     super.show();
	}
    

  /**
   * Add mode: modKey stays null, so saveDataFields appends a new key to firewall.keyList.
   */
  public DialogKey(Frame frame, String string, boolean modal, DialogClient dialogClient, Firewall gf){
      this(frame, string, modal);
      firewall = gf;
        setClient(dialogClient);
  }
  /**
   * Edit mode: the fields are prefilled from k, and saveDataFields changes that same SwipeKey
   * object in place.
   */
  public DialogKey(Frame frame, String string, boolean modal, DialogClient dialogClient, Firewall gf, SwipeKey k){
      this(frame, string, modal);
      firewall = gf;
        setClient(dialogClient);
      modKey = k;
      initDataFields();
  }
  /**
   * The fields are prefilled from k, then modKey is cleared so that saving takes the add path. The
   * result is a new key that starts as a copy of k and needs an id not already in the list.
   */
  public DialogKey(Frame frame, String string, boolean modal, DialogClient dialogClient, Firewall gf, SwipeKey k, boolean isRange){
      this(frame, string, modal);
      firewall = gf;
        setClient(dialogClient);
      modKey = k;
      initDataFields();
      modKey = null;
  }
    
  private void setClient(DialogClient client) {
        
        this.client = client;
  }
  
  void initDataFields(){
        // Both the string field and the verification field get the stored key, so an unedited
        // dialog passes the match check in saveDataFields.
        tFieldKeyId.setText(modKey.id);
        tFieldKeyString.setText(modKey.key);
        tFieldKeyVerify.setText(modKey.key);
        choiceAuthAlg.select(modKey.alg);
  }
  
  /**
   * Returns true only when the input was accepted and the key list was changed. Every rejection
   * creates an ErrorDialog and returns false without changing anything. The checks run in order:
   * the two key strings must match exactly, then the id text must parse as an int. An empty id or
   * one with spaces fails here, while "+7" and "-3" pass.
   */
  boolean saveDataFields(){
        if (!tFieldKeyString.getText().equals(tFieldKeyVerify.getText())){
            new ErrorDialog((Frame)this.getParent(), GauntletGUIErrors.ERR_KEYSNOTMATCH);
            return false;
        }
        try { Integer.parseInt(tFieldKeyId.getText());}
        catch (Exception e) { new ErrorDialog((Frame)getParent(), GauntletGUIErrors.ERR_NONINTKEY); return false; }
      
        String id = tFieldKeyId.getText();
        // The verify text is used, which equals the key string text after the match check above.
        String k = tFieldKeyVerify.getText();
        String alg = choiceAuthAlg.getSelectedItem();

        
      if (modKey!=null){  // OK we're modifying, not adding a key.
        // Ids are compared as integers, so changing "7" to "007" counts as unchanged and skips
        // both checks below. When the id is unchanged, the uniqueness check is skipped because the
        // key would always collide with its own entry. modKey.id must itself parse as an int here.
        if (Integer.parseInt(id) != Integer.parseInt(modKey.id)){ // then this is a new- tho similar key.
            // An id that is really changing is refused while any trusted or private link still
            // refers to the old id, since renaming it would leave those links pointing at no key.
            if (keyStillInUse(modKey.id)){
            new ErrorDialog((Frame)this.getParent(), GauntletGUIErrors.ERR_KEYINUSEMOD);
                return false;
            }
            if (keyNotUnique(Integer.parseInt(id))){
            new ErrorDialog((Frame)this.getParent(), GauntletGUIErrors.ERR_KEYIDNOTUNIQUE);
                return false;
            }
            // The id text is stored only after both checks pass, so a rejected edit leaves modKey
            // untouched.
            modKey.id = id;
        }
        modKey.key = k;
        modKey.alg = alg;
        
    } else {
        
        if (keyNotUnique(Integer.parseInt(id))){
            new ErrorDialog((Frame)this.getParent(), GauntletGUIErrors.ERR_KEYIDNOTUNIQUE);
            return false;
        }
        
        // The new key is appended at the end of the firewall's key list. The firewall must have
        // been supplied by one of the constructors that take a Firewall.
        firewall.keyList.list.addElement(new SwipeKey(id, k, alg));
    }

        return true;
  }
  
  /**
   * Scans the trusted links and then the private links, and returns true at the first link whose
   * key string equals id. The comparison is on exact text, so a link holding "07" does not match
   * id "7".
   */
  boolean keyStillInUse(String id){
      
      Enumeration e = firewall.trustedSwipe.list.elements();
      SwipeLink sl;
      while (e.hasMoreElements()){
        sl = (SwipeLink)e.nextElement();
        if (sl.getKey().equals(id)) return true;
      }  
      e = firewall.privateSwipe.list.elements();
      while (e.hasMoreElements()){
        sl = (SwipeLink)e.nextElement();
        if (sl.getKey().equals(id)) return true;
      } 
    return false;
  }
  
  /**
   * Returns true if any stored key's id parses to the same int, so "7" and "007" count as
   * duplicates. Every stored id must parse as an int, or parseInt throws out of this loop. An
   * empty list returns false.
   */
  boolean keyNotUnique(int id){
      Enumeration numKeys = firewall.keyList.list.elements();
      while (numKeys.hasMoreElements()){
        SwipeKey k = (SwipeKey) numKeys.nextElement();
        if (Integer.parseInt(k.id) == id) return true;
      }
      // no duplicates found so ok
      return false;
  
      
    }    

    

    /**
     * When validation fails the dialog stays open for correction. Otherwise it hides, sets
     * okClicked before notifying the client, and disposes only after dialogClosed returns. client
     * must have been set by a constructor that takes a DialogClient.
     */
    public void buttonOkClicked(Event event) {


       
      if (!saveDataFields()) return;
      
      hide();
      okClicked = true;
      client.dialogClosed(this);
      dispose();
    }
    
    /**
     * Cancel skips validation and leaves the key list unchanged. cancelClicked is set before the
     * client is notified.
     */
    public void buttonCancelClicked(Event event) {

        hide();
        cancelClicked = true;
        client.dialogClosed(this);
        dispose();
    }
    
    /**
     * Built with the dialog, so the constructor that registers components can use it right away.
     */
    TabOrderHandler tabOrderHandler = new TabOrderHandler();
    Firewall firewall;
    /**
     * Null means the dialog adds a new key; non-null means saving edits this object.
     */
    SwipeKey modKey;
    DialogClient client;
  


  public boolean handleEvent(Event event) {

  	// Closing from the window frame hides and disposes the dialog without setting either flag and
  	// without calling the client.
  	if (event.id == Event.WINDOW_DESTROY) {
		hide();	                      // hide the dialog
		dispose();		              // tell windowing system to free resources
		return true;
  	}
    
	  // See if we have a TAB or SHIFT+TAB.  If so, take
	  // appropriate action.
   	if( (event.id == Event.KEY_PRESS) && tabOrderHandler.keyPressed( event ) ) {  
	   	return true;
	}
    
    if (event.target == buttonOk && event.id == Event.ACTION_EVENT) {
        buttonOkClicked(event);
    return true;
    }
    else if (event.target == buttonCancel && event.id == Event.ACTION_EVENT) {
        buttonCancelClicked(event);
    return true;
    }
    else if (event.target == buttonOk  && event.id==Event.KEY_PRESS) {
	  // A key code of 0x0a while OK has focus acts like clicking it, including the validation
	  // step.
	  if(event.key ==0x0a){
	    buttonOkClicked(event);
	    return true;
	  }
    }
    else if (event.target == buttonCancel  && event.id==Event.KEY_PRESS) {
	  if(event.key ==0x0a){
	    buttonCancelClicked(event);
	    return true;
	  }
	}
    else if(event.target == iButtonHelp  && event.id==Event.ACTION_EVENT){
	  // Help needs firewall and its upperApplet to be set, so it works only from the constructors
	  // that take a Firewall.
	  firewall.upperApplet.showHelp("vpns/keys-am.html");
	  return true;
    }
    else if(event.target == iButtonHelp  && event.id==Event.KEY_PRESS){
	  // The focused help button opens help on either 0x0a or the space character.
	  if((event.key ==0x0a)||(event.key ==(int)' ')){
	    firewall.upperApplet.showHelp("vpns/keys-am.html");
	    return true;
	  }
	}
	  // Anything not handled above, including other keys pressed on these buttons, is passed on to
	  // the default Dialog handling.
	  return super.handleEvent(event);
	}
  
    /**
     * These flags are public so that the client can read them from dialogClosed to tell which
     * button closed the dialog. Both stay false if the window was closed from its frame.
     */
    public boolean okClicked = false;
    public boolean cancelClicked = false;
    //{{DECLARE_CONTROLS
    java.awt.Button buttonOk;
    java.awt.Button buttonCancel;
    symantec.itools.awt.shape.HorizontalLine hLineVPN;
    /**
     * This panel holds every input row. The buttons and the help button sit on the dialog itself.
     */
    symantec.itools.awt.BorderPanel bPanelKeys;
    symantec.itools.awt.Label3D l3DKey;
    java.awt.TextField tFieldKeyId;
    symantec.itools.awt.WrappingLabel wLabelKey;
    symantec.itools.awt.shape.HorizontalLine horizontalLine1;
    symantec.itools.awt.Label3D l3DKeyString;
    java.awt.TextField tFieldKeyString;
    symantec.itools.awt.Label3D l3DVerify;
    java.awt.TextField tFieldKeyVerify;
    symantec.itools.awt.Label3D l3DAuthAlgol;
    /**
     * Holds one of three fixed strings that are saved directly into SwipeKey.alg.
     */
    java.awt.Choice choiceAuthAlg;
    symantec.itools.awt.ImageButton iButtonHelp;
    //}}
    
  }
