/*
 * Shows a fixed-layout exit confirmation with Quit, Apply and Cancel buttons, each beside a label
 * describing its choice. A button press hides the dialog, sets the matching flag, calls
 * dialogClosed on the DialogClient given to the four-argument constructor, and then disposes the
 * dialog. The client therefore learns the choice by reading yesClicked, applyClicked or
 * cancelClicked inside that callback. show centers the dialog over its parent before displaying
 * it.
 */
package unnamed;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;

import symantec.itools.awt.Label3D;
import symantec.itools.awt.WrappingLabel;
import symantec.itools.awt.shape.HorizontalLine;

import tis.gauntlet.util.DialogClient;

public class DialogExitApply extends Dialog {
 

   /**
    * Places every label, button and line with absolute coordinates offset by the insets, which are
    * valid because addNotify runs first; no client is set here.
    */
   public DialogExitApply( Frame parent, boolean modal ) {

      super( parent, modal );
      setLayout( null );
      addNotify();
      resize( insets().left + insets().right + 553, 
              insets().top + insets().bottom + 276 );
      setFont( new Font("Dialog", Font.PLAIN, 10) );
      setBackground( new Color(16054758) );
      label3D2 = new Label3D();
      label3D2.reshape( insets().left + 104,insets().top + 109,409,25 );
      add( label3D2 );
      label3D2.setAlignStyle( 0 );
      label3D2.setBevelStyle( 3 );
      label3D2.setText( "Quit: Please exit the Firewall Manager without saving configuration files. " );
      label3D4 = new Label3D();
      label3D4.reshape( insets().left + 104,insets().top + 141,447,25 );
      add( label3D4 );
      label3D4.setAlignStyle( 0 );
      label3D4.setBevelStyle( 3 );
      label3D4.setText( "Apply:  Please save changes and apply to the Firewall before exiting the Firewall Manager." );
      label3D1 = new Label3D();
      label3D1.reshape( insets().left + 105,insets().top + 174,409,25 );
      add( label3D1 );
      label3D1.setAlignStyle( 0 );
      label3D1.setBevelStyle( 3 );
      label3D1.setText( "Cancel: Return to configure the Firewall. Do not exit at this time. " );
      buttonCancel = new Button("Cancel");
      buttonCancel.reshape( insets().left + 17,insets().top + 177,80,22 );
      buttonCancel.setForeground( new Color(0) );
      buttonCancel.setBackground( new Color(12632256) );
      add( buttonCancel );
      buttonApply = new Button("Apply");
      buttonApply.reshape( insets().left + 16,insets().top + 143,80,22 );
      buttonApply.setForeground( new Color(0) );
      buttonApply.setBackground( new Color(12632256) );
      add( buttonApply );
      buttonYes = new Button("Quit");
      buttonYes.reshape( insets().left + 16,insets().top + 111,80,22 );
      buttonYes.setForeground( new Color(0) );
      buttonYes.setBackground( new Color(12632256) );
      add( buttonYes );
      wrappingLabel1 = new WrappingLabel();
      wrappingLabel1.reshape( insets().left + 107,insets().top + 39,410,45 );
      wrappingLabel1.setFont( new Font("Helvetica", Font.PLAIN, 10) );
      wrappingLabel1.setForeground( new Color(16512) );
      add( wrappingLabel1 );
      wrappingLabel1.setText( "You are currently exiting the Firewall Manager without having first performed a configuration file save.  Please confirm what you intended from the following selections:" );
      horizontalLine1 = new HorizontalLine();
      horizontalLine1.reshape( insets().left + 104,insets().top + 92,431,2 );
      add( horizontalLine1 );
      horizontalLine2 = new HorizontalLine();
      horizontalLine2.reshape( insets().left + 104,insets().top + 226,431,2 );
      add( horizontalLine2 );
      setTitle( "DialogExitSave1" );
   }

   public DialogExitApply( Frame parent, String title, boolean modal ) {

      this( parent, modal );
      setTitle( title );
   }

   /**
    * Only this constructor sets a client, and each button branch calls client.dialogClosed without
    * a null check, so a dialog built otherwise needs setClient before any button is pressed.
    */
   public DialogExitApply( Frame parent, String title, boolean modal,
                           DialogClient client ) {

      this( parent, title, modal );
      setTitle( title );
      setClient( client );

   }

   void setClient( DialogClient aClient ) {

      client = aClient;

   }

   /**
    * Uses the same centering arithmetic as the other dialogs: x = parent x + (parent width -
    * dialog width) / 2, and likewise for y.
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
    * Closing the window hides and disposes without calling the client, so every flag stays false
    * in that case.
    */
   public boolean handleEvent( Event event ) {

      if ( event.id == Event.WINDOW_DESTROY ) {

         hide();
         dispose();

         return true;

      } 
      else if( event.target == buttonYes && event.id == Event.ACTION_EVENT ) {
 
         // The flag is set before dialogClosed so the client can read it during the callback, and
         // dispose comes last so the native resources are released only after the client has been
         // notified.
         hide();
         yesClicked = true;

         client.dialogClosed( this );
         dispose();

         return true;

      }
      else if( event.target == buttonApply && event.id == Event.ACTION_EVENT ) {
 
         hide();
         applyClicked = true;

         client.dialogClosed( this );
         dispose();

         return true;

      }
      else if( event.target == buttonCancel && event.id == Event.ACTION_EVENT ) {
 
         hide();
         cancelClicked = true;

         client.dialogClosed( this );
         dispose();

         return true;

      }

      return super.handleEvent( event );

   }

   /**
    * Each button press sets one of these flags to true and none is ever reset; they are
    * package-private so the client can read them from this package.
    */
   DialogClient client;
   boolean yesClicked = false;
   boolean saveClicked = false;
   boolean applyClicked = false;
   boolean cancelClicked = false;

   Label3D label3D2;
   Label3D label3D4;
   Label3D label3D1;
   Button buttonCancel;
   Button buttonApply;
   Button buttonYes;
   WrappingLabel wrappingLabel1;
   HorizontalLine horizontalLine1;
   HorizontalLine horizontalLine2;

}
