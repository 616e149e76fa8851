/*
 * Lays out a chooser for a file and its path. Editable drive and directory combo boxes run across
 * the top, with a single-selection file list below them, then a file name field, then OK, Cancel
 * and help buttons beneath a divider. show centers the dialog over its parent, and handleEvent
 * reacts only to the window close control by hiding and disposing. Every other event, button
 * actions included, goes to the default Dialog handling. The components are package-visible
 * fields, so code in the same package can fill and read them.
 */
package unnamed;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.List;
import java.awt.Rectangle;
import java.awt.TextField;

import symantec.itools.awt.ComboBox;
import symantec.itools.awt.ImageButton;
import symantec.itools.awt.shape.HorizontalLine;

public class DialogSelectLocation extends Dialog {
    public DialogSelectLocation(Frame parent, boolean modal) {
	super(parent, modal);
	setLayout(null);
	// The peer must exist before insets() is read, and the size and all positions below include
	// those borders.
	addNotify();
	resize(insets().left + insets().right + 429, insets().top + insets().bottom + 271);
	setFont(new Font("Dialog", Font.PLAIN, 10));
	setBackground(new Color(14474477));
	cBoxDrive = new ComboBox();
	cBoxDrive.reshape(insets().left + 94, insets().top + 8, 61, 20);
	cBoxDrive.setFont(new Font("Dialog", Font.BOLD, 10));
	add(cBoxDrive);
	// An editable combo lets the user type a drive instead of only picking one from the list.
	cBoxDrive.setEditable(true);
	cBoxDrive.setEditFieldFont(new Font("Dialog", Font.PLAIN, 10));
	cBoxDrive.setDropDownFont(new Font("Dialog", Font.PLAIN, 10));
	label1 = new Label("Look In: ");
	label1.reshape(insets().left + 8, insets().top + 8, 71, 19);
	label1.setFont(new Font("Dialog", Font.PLAIN, 10));
	add(label1);
	buttonOk = new Button("OK");
	buttonOk.reshape(insets().left + 210, insets().top + 241, 80, 22);
	buttonOk.setForeground(new Color(0));
	buttonOk.setBackground(new Color(12632256));
	add(buttonOk);
	buttonCancel = new Button("Cancel");
	buttonCancel.reshape(insets().left + 305, insets().top + 240, 80, 22);
	buttonCancel.setForeground(new Color(0));
	buttonCancel.setBackground(new Color(12632256));
	add(buttonCancel);
	tFieldFile = new TextField();
	tFieldFile.reshape(insets().left + 120, insets().top + 180, 273, 23);
	tFieldFile.setFont(new Font("Dialog", Font.PLAIN, 10));
	add(tFieldFile);
	label2 = new Label("Use this File Name:");
	label2.reshape(insets().left + 12, insets().top + 184, 100, 18);
	label2.setFont(new Font("Dialog", Font.PLAIN, 10));
	add(label2);
	cBoxDirectory = new ComboBox();
	cBoxDirectory.reshape(insets().left + 202, insets().top + 10, 191, 20);
	add(cBoxDirectory);
	cBoxDirectory.setEditable(true);
	cBoxDirectory.setEditFieldFont(new Font("Dialog", Font.PLAIN, 10));
	cBoxDirectory.setDropDownFont(new Font("Dialog", Font.PLAIN, 10));
	// The list is created with zero preferred rows and single-selection mode, and its visible
	// height comes from the reshape call.
	listFiles = new List(0, false);
	add(listFiles);
	listFiles.reshape(insets().left + 20, insets().top + 44, 372, 123);
	listFiles.setFont(new Font("Dialog", Font.PLAIN, 10));
	listFiles.setBackground(new Color(16777215));
	horizontalLine1 = new HorizontalLine();
	horizontalLine1.reshape(insets().left + 16, insets().top + 231, 405, 2);
	add(horizontalLine1);
	iButtonHelp = new ImageButton();
	iButtonHelp.reshape(insets().left + 393, insets().top + 240, 22, 22);
	iButtonHelp.setForeground(new Color(0));
	iButtonHelp.setBackground(new Color(16777215));
	add(iButtonHelp);
	setTitle("Select File & Path ");
    }
    public DialogSelectLocation(Frame parent, String title, boolean modal) {
	this(parent, modal);
	setTitle(title);
    }
    public synchronized void show() {
	Rectangle bounds = getParent().bounds();
	Rectangle abounds = bounds();
	// Example: a parent sized 500x400 at (0, 0) and a dialog sized 437x300 place the dialog at
	// (31, 50).
	move(bounds.x + (bounds.width - abounds.width) / 2, bounds.y + (bounds.height - abounds.height) / 2);
	super.show();
    }
    public boolean handleEvent(Event event) {
	if (event.id == Event.WINDOW_DESTROY) {
	    hide();
	    dispose();
	    return true;
	}
	// Returning the superclass result passes clicks on OK, Cancel and help to default processing,
	// since none of them is handled here.
	return super.handleEvent(event);
    }
    ComboBox cBoxDrive;
    Label label1;
    Button buttonOk;
    Button buttonCancel;
    TextField tFieldFile;
    Label label2;
    ComboBox cBoxDirectory;
    List listFiles;
    HorizontalLine horizontalLine1;
    ImageButton iButtonHelp;
}
