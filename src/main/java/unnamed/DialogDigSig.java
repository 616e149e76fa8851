/*
 * Builds a fixed-layout AWT dialog for digital-signing settings. On the left are certificate
 * location and working directory fields, each with an image button beside it. On the right are
 * issuer and publisher lists with Add, Modify and Delete buttons, and below them a certificate
 * name field with a Publisher/Issuer radio choice. The constructor creates every component, places
 * each by absolute coordinates inside one bordered panel, and keeps them in package-private
 * fields; no values are read back here. show centers the dialog over its parent, and handleEvent
 * reacts only to the window being closed.
 */
package unnamed;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.List;
import java.awt.Rectangle;
import java.awt.TextField;
import java.net.MalformedURLException;

import symantec.itools.awt.BorderPanel;
import symantec.itools.awt.ImageButton;
import symantec.itools.awt.Label3D;
import symantec.itools.awt.RadioButtonGroupPanel;
import symantec.itools.awt.shape.VerticalLine;
import symantec.itools.net.RelativeURL;

public class DialogDigSig extends Dialog {
 

   /**
    * Creates the whole component tree; the three-argument constructor delegates here first, so
    * layout changes belong in this body.
    */
   public DialogDigSig( Frame parent, boolean modal ) {

      super( parent, modal );
      // With no layout manager, every child must be given its bounds explicitly through reshape,
      // and resizing the dialog will not move them.
      setLayout( null );
      // addNotify creates the native peer before insets() is read, because without a peer the
      // insets are zero and the 530 by 400 client area would be measured from the outer window
      // edge.
      addNotify();
      resize( insets().left + insets().right + 530, 
              insets().top + insets().bottom + 400 );
      setFont( new Font("Dialog", Font.PLAIN, 10) );
      setBackground( new Color(13296127) );
      bPanelDigSig= new BorderPanel();
      bPanelDigSig.setLayout( null );
      // The panel is offset by the dialog insets, but all later children are added to the panel,
      // so their coordinates are relative to the panel's top-left corner rather than the window's.
      bPanelDigSig.reshape( insets().left + 0,insets().top + 0,530,380 );
      add( bPanelDigSig );
      bPanelDigSig.setLabel( "Digital Signing" );
      label3D7 = new Label3D();
      label3D7.reshape( 386,175,118,20 );
      bPanelDigSig.add( label3D7 );
      label3D7.setTextColor( new Color(16512) );
      label3D7.setText( "Certificate Type" );
      l3DDigSigName = new Label3D();
      l3DDigSigName.reshape( 251,174,118,20 );
      bPanelDigSig.add( l3DDigSigName );
      l3DDigSigName.setTextColor( new Color(16512) );
      l3DDigSigName.setText( "Certificate Name" );
      // This group makes Publisher and Issuer mutually exclusive; both are created unchecked, so
      // the group has no selection until the user picks one.
      DigSigType = new CheckboxGroup();
      rButtonPublisher = new NewCheckbox("Publisher", DigSigType, false);
      rButtonPublisher.reshape( 412,232,124,20 );
      bPanelDigSig.add( rButtonPublisher );
      rbuttonIssuer = new NewCheckbox("Issuer", DigSigType, false);
      rbuttonIssuer.reshape( 412,208,124,18 );
      bPanelDigSig.add( rbuttonIssuer );
      buttonAddDigSig = new Button("Add");
      buttonAddDigSig.reshape( 256,136,80,20 );
      buttonAddDigSig.setForeground( new Color(0) );
      buttonAddDigSig.setBackground( new Color(12632256) );
      bPanelDigSig.add( buttonAddDigSig );
      buttonModifyDigSig = new Button("Modify");
      buttonModifyDigSig.reshape( 340,136,80,20 );
      buttonModifyDigSig.setForeground( new Color(0) );
      buttonModifyDigSig.setBackground( new Color(12632256) );
      bPanelDigSig.add( buttonModifyDigSig );
      buttonDeleteDigSig = new Button("Delete");
      buttonDeleteDigSig.reshape( 424,136,80,20 );
      buttonDeleteDigSig.setForeground( new Color(0) );
      buttonDeleteDigSig.setBackground( new Color(12632256) );
      bPanelDigSig.add( buttonDeleteDigSig );
      // Ten visible rows with single selection; the list starts with just the two entries added
      // here.
      listIssuers = new List(10,false);
      listIssuers.addItem("Issuing Co.");
      listIssuers.addItem("Acme Systems");
      bPanelDigSig.add( listIssuers );
      listIssuers.reshape( 232,41,170,71 );
      listIssuers.setForeground( new Color(255) );
      listIssuers.setBackground( new Color(16777215) );
      l3DPublisher = new Label3D();
      l3DPublisher.reshape( 396,16,164,20 );
      bPanelDigSig.add( l3DPublisher );
      l3DPublisher.setTextColor( new Color(16512) );
      l3DPublisher.setText( "Publisher" );
      label3D21 = new Label3D();
      label3D21.reshape( 224,16,164,20 );
      bPanelDigSig.add( label3D21 );
      label3D21.setTextColor( new Color(16512) );
      label3D21.setText( "Issuer" );
      imageButton2 = new ImageButton();
      imageButton2.reshape( 184,132,22,18 );
      imageButton2.setForeground( new Color(0) );
      imageButton2.setBackground( new Color(12632256) );
      bPanelDigSig.add( imageButton2 );
      // If the relative URL cannot be formed, the exception is dropped and the button is left
      // without an image while construction continues.
      try {
         imageButton2.setImageURL(RelativeURL.getURL("images/dots.GIF"));
      } catch (MalformedURLException ex) {
      }
      ckboxAuthenticode = new Checkbox("Use full certificate verification");
      ckboxAuthenticode.reshape( 4,172,198,20 );
      bPanelDigSig.add( ckboxAuthenticode );
      label3D22 = new Label3D();
      label3D22.reshape( 4,88,162,20 );
      bPanelDigSig.add( label3D22 );
      label3D22.setTextColor( new Color(16512) );
      label3D22.setText( "Working Directory" );
      label3D23 = new Label3D();
      label3D23.reshape( 4,16,164,20 );
      bPanelDigSig.add( label3D23 );
      label3D23.setTextColor( new Color(16512) );
      label3D23.setText( "Certificate Location" );
      imageButton1 = new ImageButton();
      imageButton1.reshape( 180,60,20,19 );
      imageButton1.setForeground( new Color(0) );
      imageButton1.setBackground( new Color(12632256) );
      bPanelDigSig.add( imageButton1 );
      try {
         imageButton1.setImageURL(RelativeURL.getURL("images/dots.GIF"));
      } catch (MalformedURLException ex) {
      }
      verticalLine1 = new VerticalLine();
      // A 2-pixel-wide line at x 216 separates the location fields on the left from the list area
      // on the right.
      verticalLine1.reshape( 216,0,2,246 );
      bPanelDigSig.add( verticalLine1 );
      listPublishers = new List(10,false);
      listPublishers.addItem("Publishing Co.");
      listPublishers.addItem("Acme Systems");
      bPanelDigSig.add( listPublishers );
      listPublishers.reshape( 416,44,158,71 );
      listPublishers.setForeground( new Color(255) );
      listPublishers.setBackground( new Color(16777215) );
      tFieldDigSigName = new TextField();
      tFieldDigSigName.reshape( 224,208,166,117 );
      tFieldDigSigName.setBackground( new Color(16777215) );
      bPanelDigSig.add( tFieldDigSigName );
      tFieldcertlocDirSig = new TextField();
      tFieldcertlocDirSig.reshape( 0,56,171,27 );
      tFieldcertlocDirSig.setBackground( new Color(16777215) );
      bPanelDigSig.add( tFieldcertlocDirSig );
      tFieldworklocDigSig = new TextField();
      tFieldworklocDigSig.reshape( 8,128,171,27 );
      tFieldworklocDigSig.setBackground( new Color(16777215) );
      bPanelDigSig.add( tFieldworklocDigSig );
      // GroupSignature is separate from DigSigType, so choosing a signature option leaves the
      // Publisher/Issuer choice untouched; the FlowLayout on this panel repositions its two
      // buttons, so their reshape bounds do not decide where they end up.
      rPanelSignature = new RadioButtonGroupPanel();
      rPanelSignature.setLayout( new FlowLayout(1, 5, 5) );
      rPanelSignature.reshape( 4,210,174,57 );
      bPanelDigSig.add( rPanelSignature );
      GroupSignature = new CheckboxGroup();
      rButtonverifySignature = new NewCheckbox("Verify failed signatures", GroupSignature, false);
      rButtonverifySignature.reshape( 7,5,160,21 );
      rPanelSignature.add( rButtonverifySignature );
      rButtonCheckSignature = new NewCheckbox("Checkfailed signatures", GroupSignature, false);
      rButtonCheckSignature.reshape( 7,31,160,21 );
      rPanelSignature.add( rButtonCheckSignature );
      setTitle( "Digital Signing " );
   }

   /**
    * Builds the same dialog, then replaces the default title set at the end of the two-argument
    * constructor.
    */
   public DialogDigSig( Frame parent, String title, boolean modal ) {

      this( parent, modal );
      setTitle( title );
   }

   /**
    * Centers the dialog using integer division: for a parent at x 100 with width 800 and dialog
    * bounds 530 wide, x becomes 100 + (800 - 530) / 2 = 235. A dialog larger than its parent is
    * placed left of or above the parent's corner.
    */
   public synchronized void show() {

      // Center the dialog over its parent.
      Rectangle bounds = getParent().bounds();
      Rectangle r = bounds();

      move( bounds.x + (bounds.width - r.width) / 2,
            bounds.y + (bounds.height - r.height) / 2 );
      super.show();

   }

   /**
    * Only a window-close request is handled, hiding and disposing the dialog, and returning true
    * stops further processing; every other event, including button actions, goes to Dialog's
    * handler.
    */
   public boolean handleEvent( Event event ) {

      if ( event.id == Event.WINDOW_DESTROY ) {

         hide();
         dispose();

         return true;

      }

      return super.handleEvent( event );

   }

   BorderPanel bPanelDigSig;
   Label3D label3D7;
   Label3D l3DDigSigName;
   CheckboxGroup DigSigType;
   NewCheckbox rButtonPublisher;
   NewCheckbox rbuttonIssuer;
   Button buttonAddDigSig;
   Button buttonModifyDigSig;
   Button buttonDeleteDigSig;
   List listIssuers;
   Label3D l3DPublisher;
   Label3D label3D21;
   ImageButton imageButton2;
   Checkbox ckboxAuthenticode;
   Label3D label3D22;
   Label3D label3D23;
   ImageButton imageButton1;
   VerticalLine verticalLine1;
   List listPublishers;
   TextField tFieldDigSigName;
   TextField tFieldcertlocDirSig;
   TextField tFieldworklocDigSig;
   RadioButtonGroupPanel rPanelSignature;
   CheckboxGroup GroupSignature;
   NewCheckbox rButtonverifySignature;
   NewCheckbox rButtonCheckSignature;

}
