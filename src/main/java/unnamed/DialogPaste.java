/*
 * Shows a small non-resizable notice that paste is not available, with an explanatory wrapping
 * label, a logo image and a Close button. The constructor places each control at an absolute
 * position inside the window insets. show centres the dialog over its parent. Both the Close
 * button and the window's close action hide and dispose the dialog.
 */
package unnamed;

import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;

public class DialogPaste extends java.awt.Dialog {

  java.awt.Label label;
  java.awt.Button okButton;
  symantec.itools.awt.shape.HorizontalLine horizontalLine1;
  symantec.itools.multimedia.ImageViewer imageViewer1;
  symantec.itools.awt.WrappingLabel wrappingLabel1;
  void okButton_Clicked(Event event) {
	hide();
	dispose();
  }

 public DialogPaste(Frame parent, boolean modal) {
  super(parent, modal);
  setLayout(null);
  // Creating the peer first gives insets() real values, which the following size and position
  // calls all add.
  addNotify();
  //{{INIT_CONTROLS
  resize(insets().left + insets().right + 381,insets().top + insets().bottom + 217);
  setFont(new Font("Dialog", Font.PLAIN, 10));
  label = new java.awt.Label("Sorry, this feature is not available in the standalone demo! ");
  label.reshape(insets().left + 36,insets().top + 36,298,21);
  label.setFont(new Font("Dialog", Font.PLAIN, 10));
  label.setForeground(new Color (0x4080));
  add(label);
  okButton = new java.awt.Button("Close");
  okButton.reshape(insets().left + 288,insets().top + 180,80,22);
  okButton.setForeground(new Color (0x0));
  okButton.setBackground(new Color (12632256));
  add(okButton);
  horizontalLine1 = new symantec.itools.awt.shape.HorizontalLine();
  horizontalLine1.reshape(insets().left + 24,insets().top + 168,338,2);
  add(horizontalLine1);
  imageViewer1 = new symantec.itools.multimedia.ImageViewer();
  imageViewer1.reshape(insets().left + 300,insets().top + 84,69,76);
  add(imageViewer1);
  try {imageViewer1.setURL(new java.net.URL("file:/C:/unixgui/Policy/Images/tislogo.gif"));}
  catch (java.net.MalformedURLException e) {};
  wrappingLabel1 = new symantec.itools.awt.WrappingLabel();
  wrappingLabel1.reshape(insets().left + 36,insets().top + 72,240,81);
  wrappingLabel1.setFont(new Font("Dialog", Font.PLAIN, 10));
  add(wrappingLabel1);
  wrappingLabel1.setText("The Paste icon button will aloow you to include anything in your paste buffer to the active screen.");
  //}}

  setTitle("About the Paste Icon");
  // Turning off resizing keeps the window matching the absolute coordinates of the controls, since
  // no layout manager would reposition them.
  setResizable(false);
 }

 public DialogPaste(Frame parent, String title, boolean modal) {
  this(parent, modal);
  setTitle(title);
 }

 /**
  * The dialog is placed so its centre lines up with the parent's centre, computed with integer
  * division of the size difference.
  */
 public synchronized void show() {
  java.awt.Rectangle bounds = getParent().bounds();
  java.awt.Rectangle abounds = bounds();

  move(bounds.x + (bounds.width - abounds.width) / 2,
       bounds.y + (bounds.height - abounds.height)/2);

  super.show();
 }

 public boolean handleEvent(java.awt.Event event) {
  if (event.id == Event.WINDOW_DESTROY) {
   hide();	
   dispose();
   return true;
  }

  // A Close click hides and disposes the dialog through okButton_Clicked.
  if (event.target == okButton && event.id == Event.ACTION_EVENT) {
   okButton_Clicked(event);
  }

  return super.handleEvent(event);
 }
};
