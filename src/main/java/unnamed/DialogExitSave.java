/*
 * Shows the exit dialog for unsaved configuration changes, with six choices: Quit, Save, Save and
 * Apply, Save Apply and Reboot, Reboot, and Cancel. The constructor lays out each button beside
 * its description and registers the buttons with a TabOrderHandler in top-to-bottom order, which
 * show uses before the dialog appears. handleEvent maps either a button action or an Enter key
 * press on a button to the same outcome: hide, set one flag, call the DialogClient's dialogClosed,
 * then dispose. The client reads the flags inside that callback to decide what to do.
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
import tis.gauntlet.util.TabOrderHandler;

public class DialogExitSave extends Dialog {
 

   /**
    * addNotify precedes the insets calls so the native border sizes are known, and the tab handler
    * already exists here because its field initializer runs before this body.
    */
   public DialogExitSave( Frame parent, boolean modal ) {

      super( parent, modal );
      setLayout( null );
      addNotify();
      resize( insets().left + insets().right + 581, 
              insets().top + insets().bottom + 276 );
      setFont( new Font("Dialog", Font.PLAIN, 10) );
      setBackground( new Color(16054758) );
      // Buttons sit in one column at x 20, every 30 pixels from y 75 down to y 225, with each
      // description label at x 160 on its button's row.
      buttonYes = new Button("Quit");
      buttonYes.reshape( insets().left + 20,insets().top + 75,130,22 );
      buttonYes.setForeground( new Color(0) );
      buttonYes.setBackground( new Color(12632256) );
      add( buttonYes );
      buttonSave = new Button("Save");
      buttonSave.reshape( insets().left + 20,insets().top + 105,130,22 );
      buttonSave.setForeground( new Color(0) );
      buttonSave.setBackground( new Color(12632256) );
      add( buttonSave );
      buttonCancel = new Button("Cancel");
      buttonCancel.reshape( insets().left + 20,insets().top + 225,130,22 );
      buttonCancel.setForeground( new Color(0) );
      buttonCancel.setBackground( new Color(12632256) );
      add( buttonCancel );
      wrappingLabel1 = new WrappingLabel();
      wrappingLabel1.reshape( insets().left + 120,insets().top + 10,410,45 );
      wrappingLabel1.setFont( new Font("Helvetica", Font.PLAIN, 10) );
      wrappingLabel1.setForeground( new Color(16512) );
      add( wrappingLabel1 );
      wrappingLabel1.setText( "You are currently exiting the Firewall Manager without having first performed a configuration file save.  Please confirm what you intended from the following selections:" );
      label3D2 = new Label3D();
      label3D2.reshape( insets().left + 160,insets().top + 105,409,25 );
      add( label3D2 );
      label3D2.setAlignStyle( 0 );
      label3D2.setBevelStyle( 3 );
      label3D2.setText( "Save the current configuration before exiting the Firewall Manager." );
      label3D3 = new Label3D();
      label3D3.reshape( insets().left + 160,insets().top + 75,409,25 );
      add( label3D3 );
      label3D3.setAlignStyle( 0 );
      label3D3.setBevelStyle( 3 );
      label3D3.setText( "Quit:  Please exit the Firewall Manager without saving configuration files. " );
      horizontalLine1 = new HorizontalLine();
      horizontalLine1.reshape( insets().left + 125,insets().top + 260,431,2 );
      add( horizontalLine1 );
      horizontalLine2 = new HorizontalLine();
      horizontalLine2.reshape( insets().left + 125,insets().top + 65,430,2 );
      add( horizontalLine2 );
      buttonSaveApply = new Button("Save and Apply");
      buttonSaveApply.reshape( insets().left + 20,insets().top + 135,130,22 );
      buttonSaveApply.setForeground( new Color(0) );
      buttonSaveApply.setBackground( new Color(12632256) );
      add( buttonSaveApply );
      buttonSaveApplyReboot = new Button("Save, Apply, and Reboot");
      buttonSaveApplyReboot.reshape( insets().left + 20,insets().top + 165,130,22 );
      buttonSaveApplyReboot.setForeground( new Color(0) );
      buttonSaveApplyReboot.setBackground( new Color(12632256) );
      add( buttonSaveApplyReboot );
      label3D5 = new Label3D();
      label3D5.reshape( insets().left + 160,insets().top + 165,409,25 );
      add( label3D5 );
      label3D5.setAlignStyle( 0 );
      label3D5.setBevelStyle( 3 );
      label3D5.setText( "Save and Apply the current configuration to the firewall, and then Reboot" );
      buttonReboot = new Button("Reboot");
      buttonReboot.reshape( insets().left + 20,insets().top + 195,130,22 );
      buttonReboot.setForeground( new Color(0) );
      buttonReboot.setBackground( new Color(12632256) );
      add( buttonReboot );
      label3D6 = new Label3D();
      label3D6.reshape( insets().left + 160,insets().top + 195,409,25 );
      add( label3D6 );
      label3D6.setAlignStyle( 0 );
      label3D6.setBevelStyle( 3 );
      label3D6.setText( "Reboot the firewall" );
      label3D4 = new Label3D();
      label3D4.reshape( insets().left + 160,insets().top + 135,409,25 );
      add( label3D4 );
      label3D4.setAlignStyle( 0 );
      label3D4.setBevelStyle( 3 );
      label3D4.setText( "Save and Apply the current configuration to the firewall " );
      label3D1 = new Label3D();
      label3D1.reshape( insets().left + 160,insets().top + 225,409,25 );
      add( label3D1 );
      label3D1.setAlignStyle( 0 );
      label3D1.setBevelStyle( 3 );
      label3D1.setText( "Cancel:  Return to configure the Firewall. Do not exit at this time. " );
      setTitle( "Warning!!  Configuration changes have not been saved!! without Saving !! " );
      // The buttons are registered in the same top-to-bottom order in which they appear in the
      // column, Quit first and Cancel last.
      tabOrderHandler.addComponent( buttonYes );
      tabOrderHandler.addComponent( buttonSave );
      tabOrderHandler.addComponent( buttonSaveApply );
      tabOrderHandler.addComponent( buttonSaveApplyReboot );
      tabOrderHandler.addComponent( buttonReboot );
      tabOrderHandler.addComponent( buttonCancel );
   }

   public DialogExitSave( Frame parent, String title, boolean modal ) {

      this( parent, modal );
      setTitle( title );
   }

   /**
    * Only this constructor sets the client; every button branch in handleEvent calls
    * client.dialogClosed without a null check, so dialogs built otherwise need setClient before
    * any choice is made.
    */
   public DialogExitSave( Frame parent, String title, boolean modal,
                          DialogClient client ) {

      this( parent, title, modal );
      setTitle( title );
      setClient( client );

   }

   void setClient( DialogClient aClient ) {

      client = aClient;

   }

   public synchronized void show() {

      // Center the dialog over its parent and focus the first button.
      Rectangle bounds = getParent().bounds();
      Rectangle r = bounds();

      move( bounds.x + (bounds.width - r.width) / 2,
            bounds.y + (bounds.height - r.height) / 2 );
      tabOrderHandler.tabForwardFrom( this ); 
      super.show();

   }

   /**
    * Created during field initialization, before any constructor body runs, so the addComponent
    * calls in the constructor always find it.
    */
   TabOrderHandler tabOrderHandler = new TabOrderHandler();
   DialogClient client;

   /**
    * Closing the window hides and disposes without notifying the client, so all flags stay false
    * in that case.
    */
   public boolean handleEvent( Event event ) {

      if ( event.id == Event.WINDOW_DESTROY ) {

         hide();
         dispose();

         return true;

      }
      else if( event.id == Event.KEY_PRESS && 
               tabOrderHandler.keyPressed( event ) ) {

         // Reached when the tab handler reports the key as consumed; the event stops here, so the
         // Enter branches below see only key presses it did not consume.
         return true;

      }
      else if( event.target == buttonYes && event.id == Event.ACTION_EVENT ) {
 
         // Every branch follows one order: hide first, set the flag before dialogClosed so the
         // client can read it in the callback, and dispose last.
         hide();
         yesClicked = true;

         client.dialogClosed( this );
         dispose();

         return true;

      }
      else if( event.target == buttonSave && event.id == Event.ACTION_EVENT ) {
 
         hide();
         doSave = true;

         client.dialogClosed( this );
         dispose();

         return true;

      }
      else if( event.target == buttonSaveApply && event.id == Event.ACTION_EVENT ) {
 
         hide();
         doSaveApply = true;

         client.dialogClosed( this );
         dispose();

         return true;

      }
      else if( event.target == buttonSaveApplyReboot && event.id == Event.ACTION_EVENT ) {
 
         hide();
         doSaveApplyReboot = true;

         client.dialogClosed( this );
         dispose();

         return true;

      }
      else if( event.target == buttonReboot && event.id == Event.ACTION_EVENT ) {
 
         hide();
         doReboot = true;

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
      else if( event.target == buttonYes && 
               event.id == Event.KEY_PRESS && event.key == Event.ENTER ) {
 
         // Enter on a focused button has the same outcome as clicking it; these branches match on
         // event.target as well as the key, so Enter delivered to the dialog itself falls through
         // to super.handleEvent.
         hide();
         yesClicked = true;

         client.dialogClosed( this );
         dispose();

         return true;

      }
      else if( event.target == buttonSave && 
               event.id == Event.KEY_PRESS && event.key == Event.ENTER ) {
 
         hide();
         doSave = true;

         client.dialogClosed( this );
         dispose();

         return true;

      }
      else if( event.target == buttonSaveApply && 
               event.id == Event.KEY_PRESS && event.key == Event.ENTER ) {
 
         hide();
         doSaveApply = true;

         client.dialogClosed( this );
         dispose();

         return true;

      }
      else if( event.target == buttonSaveApplyReboot && 
               event.id == Event.KEY_PRESS && event.key == Event.ENTER ) {
 
         hide();
         doSaveApplyReboot = true;

         client.dialogClosed( this );
         dispose();

         return true;

      }
      else if( event.target == buttonReboot && 
               event.id == Event.KEY_PRESS && event.key == Event.ENTER ) {
 
         hide();
         doReboot = true;

         client.dialogClosed( this );
         dispose();

         return true;

      }
      else if( event.target == buttonCancel && 
               event.id == Event.KEY_PRESS && event.key == Event.ENTER ) {
 
         hide();
         cancelClicked = true;

         client.dialogClosed( this );
         dispose();

         return true;

      }

      return super.handleEvent( event );

   }

   /**
    * Each flag records one choice; a single press sets exactly one of them to true, none is ever
    * reset, and they are package-private so the client can read them during dialogClosed.
    */
   boolean yesClicked = false;
   boolean doSave = false;
   boolean doSaveApply = false;
   boolean doSaveApplyReboot = false;
   boolean doReboot = false;
   boolean cancelClicked = false;

   Button buttonYes;
   Button buttonSave;
   Button buttonCancel;
   WrappingLabel wrappingLabel1;
   Label3D label3D2;
   Label3D label3D3;
   HorizontalLine horizontalLine1;
   HorizontalLine horizontalLine2;
   Button buttonSaveApply;
   Button buttonSaveApplyReboot;
   Label3D label3D5;
   Button buttonReboot;
   Label3D label3D6;
   Label3D label3D4;
   Label3D label3D1;

}
