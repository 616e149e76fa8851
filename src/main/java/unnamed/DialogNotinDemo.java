/*
 * Shows a fixed-size notice that a feature is not available, with a logo image and a Close button.
 * The constructor places each control at an absolute position. show centres the dialog over its
 * parent, and both Close and the window's close action hide and dispose it.
 */
package unnamed;

import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;

public class DialogNotinDemo extends java.awt.Dialog {
 java.awt.Label label1;
 symantec.itools.multimedia.ImageViewer imageViewer1;
 java.awt.Button buttonClose;
  void buttonClose_Clicked(Event event) {
	hide();
	dispose();
  };

 public DialogNotinDemo(Frame parent, boolean modal) {
  super(parent, modal);
  setLayout(null);
  // The peer must exist before insets() is read, because every size and position below adds those
  // border values.
  addNotify();
  //{{INIT_CONTROLS
  setFont(new Font("Helvetica", Font.PLAIN, 10));
  resize(insets().left + insets().right + 421,insets().top + insets().bottom + 280);
  label1 = new java.awt.Label("Sorry! This feature is not available in the demo version. ");
  label1.reshape(insets().left + 59,insets().top + 81,321,40);
  add(label1);
  imageViewer1 = new symantec.itools.multimedia.ImageViewer();
  imageViewer1.reshape(insets().left + 122,insets().top + 139,152,72);
  add(imageViewer1);
  try {imageViewer1.setURL(new java.net.URL("file:/C:/unixgui/Policy/Images/tislogo.gif"));}
  catch (java.net.MalformedURLException e) {};
  buttonClose = new java.awt.Button("Close");
  buttonClose.reshape(insets().left + 308,insets().top + 225,80,22);
  buttonClose.setFont(new Font("Helvetica", Font.PLAIN, 10));
  buttonClose.setForeground(new Color (0x0));
  buttonClose.setBackground(new Color (12632256));
  add(buttonClose);
  //}}

  setTitle("Not Available ");
 }

 public DialogNotinDemo(Frame parent, String title, boolean modal) {
  this(parent, modal);
  setTitle(title);
 }

 /**
  * Integer division centres the dialog on the parent: half the width and height difference is
  * added to the parent's origin.
  */
 public synchronized void show() {
  java.awt.Rectangle bounds = getParent().bounds();
  java.awt.Rectangle abounds = bounds();

  move(bounds.x + (bounds.width - abounds.width) / 2,
       bounds.y + (bounds.height - abounds.height)/2);

  super.show();
 }

 public boolean handleEvent(java.awt.Event event) {
  // Closing the window takes the same hide-and-dispose path as the Close button, and returning
  // true stops further handling.
  if (event.id == Event.WINDOW_DESTROY) {
   hide();	
   dispose();
   return true;
  }

  if (event.target == buttonClose && event.id == Event.ACTION_EVENT) {
   buttonClose_Clicked(event);
   return true;
  }

  return super.handleEvent(event);
 }

};
