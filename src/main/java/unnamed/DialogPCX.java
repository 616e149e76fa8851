/*
 * Lays out a fixed-position form with two labelled text fields, an explanatory wrapping label, a
 * divider, and OK and Cancel buttons. The constructor builds every control at absolute coordinates
 * offset by the window insets. show centres the dialog over its parent. handleEvent only acts on
 * the window close, which hides and disposes the dialog; every other event is passed to the
 * superclass.
 */
package unnamed;

import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;

public class DialogPCX extends java.awt.Dialog {

 public DialogPCX(Frame parent, boolean modal) {
  super(parent, modal);
  setLayout(null);
  // addNotify runs before the layout code, so insets() holds real border sizes when the absolute
  // positions are computed.
  addNotify();
  //{{INIT_CONTROLS
  resize(insets().left + insets().right + 530,insets().top + insets().bottom + 405);
  setFont(new Font("Dialog", Font.PLAIN, 10));
  setBackground(new Color (0xd2d2ff));
  l3DVirtual = new symantec.itools.awt.Label3D();
  // Each control's reshape adds insets().left and insets().top, so the coordinates are measured
  // from inside the window border rather than its outer corner.
  l3DVirtual.reshape(insets().left + 42,insets().top + 99,113,23);
  add(l3DVirtual);
  l3DVirtual.setText("Virtual Machine");
  l3DSecret = new symantec.itools.awt.Label3D();
  l3DSecret.reshape(insets().left + 40,insets().top + 140,113,23);
  add(l3DSecret);
  l3DSecret.setText("Shared Secret");
  textField1 = new java.awt.TextField();
  textField1.reshape(insets().left + 168,insets().top + 100,139,22);
  add(textField1);
  textField2 = new java.awt.TextField();
  textField2.reshape(insets().left + 40,insets().top + 174,480,22);
  add(textField2);
  horizontalLine1 = new symantec.itools.awt.shape.HorizontalLine();
  horizontalLine1.reshape(insets().left + 12,insets().top + 336,508,2);
  add(horizontalLine1);
  buttonCancel = new java.awt.Button("Cancel");
  buttonCancel.reshape(insets().left + 430,insets().top + 347,92,25);
  buttonCancel.setForeground(new Color (0x0));
  buttonCancel.setBackground(new Color (12632256));
  add(buttonCancel);
  buttonOk = new java.awt.Button("OK");
  buttonOk.reshape(insets().left + 329,insets().top + 346,92,25);
  buttonOk.setForeground(new Color (0x0));
  buttonOk.setBackground(new Color (12632256));
  add(buttonOk);
  wLabel = new symantec.itools.awt.WrappingLabel();
  wLabel.reshape(insets().left + 26,insets().top + 9,453,74);
  add(wLabel);
  wLabel.setText("Somekind of explanation here. ");
  //}}

  setTitle("PC Extender Information");
 }

 public DialogPCX(Frame parent, String title, boolean modal) {
  this(parent, modal);
  setTitle(title);
 }

 /**
  * The dialog is moved so its centre matches the parent's centre, using the bounds read just
  * before. It is then made visible through the superclass.
  */
 public synchronized void show() {
  java.awt.Rectangle bounds = getParent().bounds();
  java.awt.Rectangle abounds = bounds();

  move(bounds.x + (bounds.width - abounds.width) / 2,
       bounds.y + (bounds.height - abounds.height)/2);

  super.show();
 }

 public boolean handleEvent(java.awt.Event event) {
  // A window-close event hides and disposes the dialog and returns true, so the superclass never
  // sees it.
  if (event.id == Event.WINDOW_DESTROY) {
   hide();	
   dispose();
   return true;
  }
  return super.handleEvent(event);
 }

 //{{DECLARE_CONTROLS
 symantec.itools.awt.Label3D l3DVirtual;
 symantec.itools.awt.Label3D l3DSecret;
 java.awt.TextField textField1;
 java.awt.TextField textField2;
 symantec.itools.awt.shape.HorizontalLine horizontalLine1;
 java.awt.Button buttonCancel;
 java.awt.Button buttonOk;
 symantec.itools.awt.WrappingLabel wLabel;
 //}}
}
