/*
 * Builds a dialog where the user can mark twenty FTP commands, REIN through USER, as denied,
 * logged or both. Each command is a row holding a label, a Deny checkbox and a Log checkbox, and
 * the rows are split between two absolutely positioned panels. The full constructor chains through
 * the two shorter ones: the first lays out every component, the second sets the title and the
 * keyboard tab order, and the third stores the caller's log and deny arrays and ticks checkboxes
 * from slots 18 to 37. OK and Back write the checkbox states back into those same arrays before
 * calling the client's dialogClosed. Cancel leaves the arrays untouched. Two flags record which
 * button ended the dialog.
 */
package unnamed;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.Rectangle;
import java.net.MalformedURLException;

import symantec.itools.awt.ImageButton;
import symantec.itools.awt.Label3D;
import symantec.itools.awt.WrappingLabel;
import symantec.itools.awt.shape.HorizontalLine;
import symantec.itools.awt.shape.VerticalLine;
import symantec.itools.net.RelativeURL;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.util.DialogClient;
import tis.gauntlet.util.TabOrderHandler;

/**
 * Every component is placed by pixel coordinates rather than by a layout manager, so moving or
 * resizing one row means shifting the others by hand.
 */
public class DialogOperationFtpQ_Z extends Dialog {
	/**
	 * Instruction text across the top of the dialog, above both checkbox columns.
	 */
	WrappingLabel wLabelOperations;
	/**
	 * Left column, holding the eleven rows REIN through SMNT; child coordinates are relative to
	 * this panel, not to the dialog.
	 */
	Panel panel2;
	Label3D l3DRein;
	Checkbox checkDenyRein;
	Checkbox checkLogRein;
	Label3D l3DRetr;
	Checkbox checkDenyRetr;
	Checkbox checkLogRetr;
	Label3D l3DRmd;
	Checkbox checkDenyRmd;
	Checkbox checkLogRmd;
	Label3D l3DRnfr;
	Checkbox checkDenyRnfr;
	Checkbox checkLogRnfr;
	Label3D l3DRnto;
	Checkbox checkDenyRnto;
	Checkbox checkLogRnto;
	Label3D l3DSize;
	Checkbox checkDenySize;
	Checkbox checkLogSize;
	Label3D l3DSite;
	Checkbox checkDenySite;
	Checkbox checkLogSite;
	Label3D l3DStat;
	Checkbox checkDenyStat;
	Checkbox checkLogStat;
	Label3D l3DStor;
	Checkbox checkDenyStor;
	Checkbox checkLogStor;
	Label3D l3DStou;
	Checkbox checkDenyStou;
	Checkbox checkLogStou;
	Label3D l3DSmnt;
	Checkbox checkDenySmnt;
	Checkbox checkLogSmnt;
	/**
	 * Thin rule drawn in the gap between the left panel and the right panel.
	 */
	VerticalLine verticalLine1;
	/**
	 * Back saves the checkbox states and hides the dialog without disposing it, so the same
	 * instance can be shown again.
	 */
	Button buttonBack;
	HorizontalLine horizontalLine1;
	Button ButtonOk;
	Button buttonCancel;
	/**
	 * Image button that opens the FTP operations help page through the firewall's applet.
	 */
	ImageButton iButtonHelp;
	/**
	 * Right column, holding the nine rows STRU through USER.
	 */
	Panel panel1;
	Label3D l3DStru;
	Checkbox checkDenyStru;
	Checkbox checkLogStru;
	Label3D l3DSyst;
	Checkbox checkDenySyst;
	Checkbox checkLogSyst;
	Label3D l3DType;
	Checkbox checkDenyType;
	Checkbox checkLogType;
	Label3D l3DXcup;
	Checkbox checkDenyXcup;
	Checkbox checkLogXcup;
	Label3D l3DXcwd;
	Checkbox checkDenyXcwd;
	Checkbox checkLogXcwd;
	Label3D l3DXmkd;
	Checkbox checkDenyXmkd;
	Checkbox checkLogXmkd;
	Label3D l3DXpwd;
	Checkbox checkDenyXpwd;
	Checkbox checkLogXpwd;
	Label3D l3DXrmd;
	Checkbox checkDenyXrmd;
	Checkbox checkLogXrmd;
	Label3D l3DUser;
	Checkbox checkDenyUser;
	Checkbox checkLogUser;
	/**
	 * Receives dialogClosed from each of the three closing buttons, after the arrays and flags
	 * have been updated.
	 */
	DialogClient client;
	/**
	 * Used only to reach the applet that shows the help page.
	 */
	Firewall firewall;
	/**
	 * Caller's array, held by reference; only indices 18 to 37 are read or written, so it must
	 * have at least 38 elements.
	 */
	boolean log[];
	/**
	 * Same indexing and length rule as log; slot i here and slot i in log refer to the same FTP
	 * command.
	 */
	boolean deny[];

	/**
	 * Builds and positions every component; the title, tab order and array state are filled in by
	 * the constructors that chain to this one.
	 */
	public DialogOperationFtpQ_Z(Frame parent, boolean modal) {
		super(parent, modal);
		// With a null layout, the reshape calls below decide every position and size.
		setLayout(null);
		// Creating the peer first makes insets() report the real window border, which every
		// dialog-level reshape below adds to its coordinates.
		addNotify();
		// The client area is 639 by 405 pixels, and the border from insets() is added on top so
		// that this area is not reduced.
		resize(insets().left + insets().right + 639, insets().top + insets().bottom + 405);
		setFont(new Font("Dialog", Font.PLAIN, 10));
		setBackground(new Color(16768685));
		wLabelOperations = new WrappingLabel();
		wLabelOperations.reshape(insets().left + 12, insets().top + 12, 568, 19);
		wLabelOperations.setForeground(new Color(16512));
		wLabelOperations.setBackground(new Color(16768685));
		add(wLabelOperations);
		wLabelOperations.setText("Deny will disallow the operation. Log will include any attempt to use the operation in the log file. ");
		panel2 = new Panel();
		panel2.setLayout(null);
		// Panel origin is 3 pixels in from the left and 36 down, just below the 19-pixel-high
		// instruction label that starts at 12.
		panel2.reshape(insets().left + 3, insets().top + 36, 318, 300);
		add(panel2);
		l3DRein = new Label3D();
		// Left-column row geometry: the label runs from x 9 and is 190 wide, Deny sits at x 204
		// and Log at x 264; rows step down by about 24 pixels (3, 27, 54, 78 and so on), with some
		// checkboxes offset by 3 pixels from their label.
		l3DRein.reshape(9, 3, 190, 23);
		panel2.add(l3DRein);
		l3DRein.setAlignStyle(0);
		l3DRein.setBevelStyle(3);
		l3DRein.setTextColor(new Color(16512));
		l3DRein.setText("REIN  full  user terminate ");
		checkDenyRein = new Checkbox("Deny");
		checkDenyRein.reshape(204, 3, 55, 21);
		checkDenyRein.setForeground(new Color(16512));
		panel2.add(checkDenyRein);
		checkLogRein = new Checkbox("Log");
		checkLogRein.reshape(264, 3, 48, 21);
		checkLogRein.setForeground(new Color(16512));
		panel2.add(checkLogRein);
		l3DRetr = new Label3D();
		l3DRetr.reshape(9, 27, 190, 23);
		panel2.add(l3DRetr);
		l3DRetr.setAlignStyle(0);
		l3DRetr.setBevelStyle(3);
		l3DRetr.setTextColor(new Color(16512));
		l3DRetr.setText("RETR  retrieve a file");
		checkDenyRetr = new Checkbox("Deny");
		checkDenyRetr.reshape(204, 30, 55, 21);
		checkDenyRetr.setForeground(new Color(16512));
		panel2.add(checkDenyRetr);
		checkLogRetr = new Checkbox("Log");
		checkLogRetr.reshape(264, 30, 48, 21);
		panel2.add(checkLogRetr);
		l3DRmd = new Label3D();
		l3DRmd.reshape(9, 54, 190, 23);
		panel2.add(l3DRmd);
		l3DRmd.setAlignStyle(0);
		l3DRmd.setBevelStyle(3);
		l3DRmd.setTextColor(new Color(16512));
		l3DRmd.setText("RMD  remove a directory ");
		checkDenyRmd = new Checkbox("Deny");
		checkDenyRmd.reshape(204, 54, 55, 21);
		checkDenyRmd.setForeground(new Color(16512));
		panel2.add(checkDenyRmd);
		checkLogRmd = new Checkbox("Log");
		checkLogRmd.reshape(264, 54, 48, 21);
		checkLogRmd.setForeground(new Color(16512));
		panel2.add(checkLogRmd);
		l3DRnfr = new Label3D();
		l3DRnfr.reshape(9, 78, 190, 23);
		panel2.add(l3DRnfr);
		l3DRnfr.setAlignStyle(0);
		l3DRnfr.setBevelStyle(3);
		l3DRnfr.setTextColor(new Color(16512));
		l3DRnfr.setText("RNFR    specify rename-from file");
		checkDenyRnfr = new Checkbox("Deny");
		checkDenyRnfr.reshape(204, 78, 55, 21);
		checkDenyRnfr.setForeground(new Color(16512));
		panel2.add(checkDenyRnfr);
		checkLogRnfr = new Checkbox("Log");
		checkLogRnfr.reshape(264, 78, 48, 21);
		checkLogRnfr.setForeground(new Color(16512));
		panel2.add(checkLogRnfr);
		l3DRnto = new Label3D();
		l3DRnto.reshape(9, 102, 190, 23);
		panel2.add(l3DRnto);
		l3DRnto.setAlignStyle(0);
		l3DRnto.setBevelStyle(3);
		l3DRnto.setTextColor(new Color(16512));
		l3DRnto.setText("RNTO  specify rename-to file");
		checkDenyRnto = new Checkbox("Deny");
		checkDenyRnto.reshape(204, 105, 55, 21);
		checkDenyRnto.setForeground(new Color(16512));
		panel2.add(checkDenyRnto);
		checkLogRnto = new Checkbox("Log");
		checkLogRnto.reshape(264, 105, 48, 21);
		checkLogRnto.setForeground(new Color(16512));
		panel2.add(checkLogRnto);
		l3DSize = new Label3D();
		l3DSize.reshape(9, 129, 190, 23);
		panel2.add(l3DSize);
		l3DSize.setAlignStyle(0);
		l3DSize.setBevelStyle(3);
		l3DSize.setTextColor(new Color(16512));
		l3DSize.setText("SIZE  return size of a file");
		checkDenySize = new Checkbox("Deny");
		checkDenySize.reshape(204, 129, 55, 21);
		checkDenySize.setForeground(new Color(16512));
		panel2.add(checkDenySize);
		checkLogSize = new Checkbox("Log");
		checkLogSize.reshape(264, 129, 48, 21);
		checkLogSize.setForeground(new Color(16512));
		panel2.add(checkLogSize);
		l3DSite = new Label3D();
		l3DSite.reshape(9, 153, 190, 23);
		panel2.add(l3DSite);
		l3DSite.setAlignStyle(0);
		l3DSite.setBevelStyle(3);
		l3DSite.setTextColor(new Color(16512));
		l3DSite.setText("SITE  non standard commands ");
		checkDenySite = new Checkbox("Deny");
		checkDenySite.reshape(204, 153, 55, 21);
		checkDenySite.setForeground(new Color(16512));
		panel2.add(checkDenySite);
		checkLogSite = new Checkbox("Log");
		checkLogSite.reshape(264, 153, 48, 21);
		checkLogSite.setForeground(new Color(16512));
		panel2.add(checkLogSite);
		l3DStat = new Label3D();
		l3DStat.reshape(9, 177, 190, 23);
		panel2.add(l3DStat);
		l3DStat.setAlignStyle(0);
		l3DStat.setBevelStyle(3);
		l3DStat.setTextColor(new Color(16512));
		l3DStat.setText("STAT  return status of server");
		checkDenyStat = new Checkbox("Deny");
		checkDenyStat.reshape(204, 180, 55, 21);
		checkDenyStat.setForeground(new Color(16512));
		panel2.add(checkDenyStat);
		checkLogStat = new Checkbox("Log");
		checkLogStat.reshape(264, 180, 48, 21);
		checkLogStat.setForeground(new Color(16512));
		panel2.add(checkLogStat);
		l3DStor = new Label3D();
		l3DStor.reshape(9, 204, 190, 23);
		panel2.add(l3DStor);
		l3DStor.setAlignStyle(0);
		l3DStor.setBevelStyle(3);
		l3DStor.setTextColor(new Color(16512));
		l3DStor.setText("STOR  stor a file");
		checkDenyStor = new Checkbox("Deny");
		checkDenyStor.reshape(204, 204, 55, 21);
		checkDenyStor.setForeground(new Color(16512));
		panel2.add(checkDenyStor);
		checkLogStor = new Checkbox("Log");
		checkLogStor.reshape(264, 204, 48, 21);
		checkLogStor.setForeground(new Color(16512));
		panel2.add(checkLogStor);
		l3DStou = new Label3D();
		l3DStou.reshape(9, 228, 190, 23);
		panel2.add(l3DStou);
		l3DStou.setAlignStyle(0);
		l3DStou.setBevelStyle(3);
		l3DStou.setTextColor(new Color(16512));
		l3DStou.setText("STOU  store with a unique filename");
		checkDenyStou = new Checkbox("Deny");
		checkDenyStou.reshape(204, 228, 55, 21);
		checkDenyStou.setForeground(new Color(16512));
		panel2.add(checkDenyStou);
		checkLogStou = new Checkbox("Log");
		checkLogStou.reshape(264, 228, 48, 21);
		checkLogStou.setForeground(new Color(16512));
		panel2.add(checkLogStou);
		l3DSmnt = new Label3D();
		l3DSmnt.reshape(9, 252, 190, 24);
		panel2.add(l3DSmnt);
		l3DSmnt.setAlignStyle(0);
		l3DSmnt.setBevelStyle(3);
		l3DSmnt.setTextColor(new Color(16512));
		l3DSmnt.setText("SMNT structure mount");
		checkDenySmnt = new Checkbox("Deny");
		checkDenySmnt.reshape(204, 255, 55, 21);
		checkDenySmnt.setForeground(new Color(16512));
		panel2.add(checkDenySmnt);
		checkLogSmnt = new Checkbox("Log");
		checkLogSmnt.reshape(264, 255, 48, 21);
		checkLogSmnt.setForeground(new Color(16512));
		panel2.add(checkLogSmnt);
		verticalLine1 = new VerticalLine();
		// Placed at x 324, between the left panel's right edge at 3 + 318 = 321 and the right
		// panel's left edge at 330.
		verticalLine1.reshape(insets().left + 324, insets().top + 48, 2, 284);
		verticalLine1.setForeground(new Color(16512));
		add(verticalLine1);
		buttonBack = new Button("<< Back ");
		// Back sits directly above Cancel at the same x of 507, one row higher, at y 321 against
		// 351.
		buttonBack.reshape(insets().left + 507, insets().top + 321, 80, 22);
		buttonBack.setForeground(new Color(0));
		buttonBack.setBackground(new Color(12632256));
		add(buttonBack);
		horizontalLine1 = new HorizontalLine();
		// Separates the Back button row at y 321 from the OK, Cancel and help row at y 351.
		horizontalLine1.reshape(insets().left + 24, insets().top + 345, 584, 2);
		add(horizontalLine1);
		ButtonOk = new Button("OK");
		ButtonOk.reshape(insets().left + 420, insets().top + 351, 80, 22);
		ButtonOk.setForeground(new Color(0));
		ButtonOk.setBackground(new Color(12632256));
		add(ButtonOk);
		buttonCancel = new Button("Cancel");
		buttonCancel.reshape(insets().left + 507, insets().top + 351, 80, 22);
		buttonCancel.setForeground(new Color(0));
		buttonCancel.setBackground(new Color(12632256));
		add(buttonCancel);
		iButtonHelp = new ImageButton();
		iButtonHelp.reshape(insets().left + 594, insets().top + 351, 22, 22);
		iButtonHelp.setForeground(new Color(0));
		iButtonHelp.setBackground(new Color(12632256));
		add(iButtonHelp);
		// The image path is resolved relative to the program's base location; if the URL is
		// malformed the exception is ignored and the button simply has no image.
		try {
			iButtonHelp.setImageURL(RelativeURL.getURL("images/helpq.gif"));
		} catch (MalformedURLException mue) {
		}
		panel1 = new Panel();
		panel1.setLayout(null);
		// Right panel spans x 330 to 636, which stays inside the 639-pixel-wide client area.
		panel1.reshape(insets().left + 330, insets().top + 39, 306, 270);
		add(panel1);
		l3DStru = new Label3D();
		// Right-column row geometry: the label starts at x 6 and is 186 wide, Deny sits at x 198
		// and Log at x 258, with the same roughly 24-pixel row step as the left column.
		l3DStru.reshape(6, 3, 186, 24);
		panel1.add(l3DStru);
		l3DStru.setAlignStyle(0);
		l3DStru.setBevelStyle(3);
		l3DStru.setTextColor(new Color(16512));
		l3DStru.setText("STRU specify data transfer struct.");
		checkDenyStru = new Checkbox("Deny");
		checkDenyStru.reshape(198, 3, 55, 21);
		checkDenyStru.setForeground(new Color(16512));
		panel1.add(checkDenyStru);
		checkLogStru = new Checkbox("Log");
		checkLogStru.reshape(258, 3, 48, 21);
		checkLogStru.setForeground(new Color(16512));
		panel1.add(checkLogStru);
		l3DSyst = new Label3D();
		l3DSyst.reshape(6, 30, 186, 24);
		panel1.add(l3DSyst);
		l3DSyst.setAlignStyle(0);
		l3DSyst.setBevelStyle(3);
		l3DSyst.setTextColor(new Color(16512));
		l3DSyst.setText("SYST show O/S server type");
		checkDenySyst = new Checkbox("Deny");
		checkDenySyst.reshape(198, 30, 55, 21);
		checkDenySyst.setForeground(new Color(16512));
		panel1.add(checkDenySyst);
		checkLogSyst = new Checkbox("Log");
		checkLogSyst.reshape(258, 30, 48, 21);
		checkLogSyst.setForeground(new Color(16512));
		panel1.add(checkLogSyst);
		l3DType = new Label3D();
		l3DType.reshape(6, 54, 186, 24);
		panel1.add(l3DType);
		l3DType.setAlignStyle(0);
		l3DType.setBevelStyle(3);
		l3DType.setTextColor(new Color(16512));
		l3DType.setText("TYPE specify data transfer type");
		checkDenyType = new Checkbox("Deny");
		checkDenyType.reshape(198, 57, 55, 21);
		checkDenyType.setForeground(new Color(16512));
		panel1.add(checkDenyType);
		checkLogType = new Checkbox("Log");
		checkLogType.reshape(258, 57, 48, 21);
		checkLogType.setForeground(new Color(16512));
		panel1.add(checkLogType);
		l3DXcup = new Label3D();
		l3DXcup.reshape(6, 81, 186, 24);
		panel1.add(l3DXcup);
		l3DXcup.setAlignStyle(0);
		l3DXcup.setBevelStyle(3);
		l3DXcup.setTextColor(new Color(16512));
		l3DXcup.setText("XCUP change to parent directory");
		checkDenyXcup = new Checkbox("Deny");
		checkDenyXcup.reshape(198, 81, 55, 21);
		checkDenyXcup.setForeground(new Color(16512));
		panel1.add(checkDenyXcup);
		checkLogXcup = new Checkbox("Log");
		checkLogXcup.reshape(258, 81, 48, 21);
		checkLogXcup.setForeground(new Color(16512));
		panel1.add(checkLogXcup);
		l3DXcwd = new Label3D();
		l3DXcwd.reshape(6, 108, 186, 24);
		panel1.add(l3DXcwd);
		l3DXcwd.setAlignStyle(0);
		l3DXcwd.setBevelStyle(3);
		l3DXcwd.setTextColor(new Color(16512));
		l3DXcwd.setText("XCWD change working directory");
		checkDenyXcwd = new Checkbox("Deny");
		checkDenyXcwd.reshape(198, 108, 55, 21);
		checkDenyXcwd.setForeground(new Color(16512));
		panel1.add(checkDenyXcwd);
		checkLogXcwd = new Checkbox("Log");
		checkLogXcwd.reshape(258, 108, 48, 21);
		checkLogXcwd.setForeground(new Color(16512));
		panel1.add(checkLogXcwd);
		l3DXmkd = new Label3D();
		l3DXmkd.reshape(6, 132, 186, 24);
		panel1.add(l3DXmkd);
		l3DXmkd.setAlignStyle(0);
		l3DXmkd.setBevelStyle(3);
		l3DXmkd.setTextColor(new Color(16512));
		l3DXmkd.setText("XMKD make a directory");
		checkDenyXmkd = new Checkbox("Deny");
		checkDenyXmkd.reshape(198, 135, 55, 21);
		checkDenyXmkd.setForeground(new Color(16512));
		panel1.add(checkDenyXmkd);
		checkLogXmkd = new Checkbox("Log");
		checkLogXmkd.reshape(258, 135, 48, 21);
		checkLogXmkd.setForeground(new Color(16512));
		panel1.add(checkLogXmkd);
		l3DXpwd = new Label3D();
		l3DXpwd.reshape(6, 159, 186, 24);
		panel1.add(l3DXpwd);
		l3DXpwd.setAlignStyle(0);
		l3DXpwd.setBevelStyle(3);
		l3DXpwd.setTextColor(new Color(16512));
		l3DXpwd.setText("XPWD print working directory");
		checkDenyXpwd = new Checkbox("Deny");
		checkDenyXpwd.reshape(198, 159, 55, 21);
		checkDenyXpwd.setForeground(new Color(16512));
		panel1.add(checkDenyXpwd);
		checkLogXpwd = new Checkbox("Log");
		checkLogXpwd.reshape(258, 159, 48, 21);
		checkLogXpwd.setForeground(new Color(16512));
		panel1.add(checkLogXpwd);
		l3DXrmd = new Label3D();
		l3DXrmd.reshape(6, 186, 186, 24);
		panel1.add(l3DXrmd);
		l3DXrmd.setAlignStyle(0);
		l3DXrmd.setBevelStyle(3);
		l3DXrmd.setTextColor(new Color(16512));
		l3DXrmd.setText("XRMD remove working directory");
		checkDenyXrmd = new Checkbox("Deny");
		checkDenyXrmd.reshape(198, 186, 55, 21);
		checkDenyXrmd.setForeground(new Color(16512));
		panel1.add(checkDenyXrmd);
		checkLogXrmd = new Checkbox("Log");
		checkLogXrmd.reshape(258, 186, 48, 21);
		checkLogXrmd.setForeground(new Color(16512));
		panel1.add(checkLogXrmd);
		l3DUser = new Label3D();
		l3DUser.reshape(6, 210, 186, 24);
		panel1.add(l3DUser);
		l3DUser.setAlignStyle(0);
		l3DUser.setBevelStyle(3);
		l3DUser.setTextColor(new Color(16512));
		l3DUser.setText("USER specify user name");
		checkDenyUser = new Checkbox("Deny");
		checkDenyUser.reshape(198, 213, 55, 21);
		checkDenyUser.setForeground(new Color(16512));
		panel1.add(checkDenyUser);
		checkLogUser = new Checkbox("Log");
		checkLogUser.reshape(258, 213, 48, 21);
		checkLogUser.setForeground(new Color(16512));
		panel1.add(checkLogUser);
		// Default title; the constructor that takes a title string replaces it immediately.
		setTitle("DialogOperationFtp1");
	}

	/**
	 * Adds the caller's title and the keyboard traversal order on top of the basic layout.
	 */
	public DialogOperationFtpQ_Z(Frame parent, String title, boolean modal) 
	{
		// The tab handler field is initialised before this call returns, so it is ready for the
		// addComponent calls that follow.
		this(parent, modal);
		setTitle(title);
		// Registration order is the tab order: the left column top to bottom with Deny before Log,
		// then the right column, then Back, OK and Cancel. That makes 43 components; the help
		// button is not in the cycle.
		tabOrderHandlerDialogOperationFtpQ_Z.addComponent(checkDenyRein);
		tabOrderHandlerDialogOperationFtpQ_Z.addComponent(checkLogRein);
		tabOrderHandlerDialogOperationFtpQ_Z.addComponent(checkDenyRetr);
		tabOrderHandlerDialogOperationFtpQ_Z.addComponent(checkLogRetr);
		tabOrderHandlerDialogOperationFtpQ_Z.addComponent(checkDenyRmd);
		tabOrderHandlerDialogOperationFtpQ_Z.addComponent(checkLogRmd);
		tabOrderHandlerDialogOperationFtpQ_Z.addComponent(checkDenyRnfr);
		tabOrderHandlerDialogOperationFtpQ_Z.addComponent(checkLogRnfr);
		tabOrderHandlerDialogOperationFtpQ_Z.addComponent(checkDenyRnto);
		tabOrderHandlerDialogOperationFtpQ_Z.addComponent(checkLogRnto);
		tabOrderHandlerDialogOperationFtpQ_Z.addComponent(checkDenySize);
		tabOrderHandlerDialogOperationFtpQ_Z.addComponent(checkLogSize);
		tabOrderHandlerDialogOperationFtpQ_Z.addComponent(checkDenySite);
		tabOrderHandlerDialogOperationFtpQ_Z.addComponent(checkLogSite);
		tabOrderHandlerDialogOperationFtpQ_Z.addComponent(checkDenyStat);
		tabOrderHandlerDialogOperationFtpQ_Z.addComponent(checkLogStat);
		tabOrderHandlerDialogOperationFtpQ_Z.addComponent(checkDenyStor);
		tabOrderHandlerDialogOperationFtpQ_Z.addComponent(checkLogStor);
		tabOrderHandlerDialogOperationFtpQ_Z.addComponent(checkDenyStou);
		tabOrderHandlerDialogOperationFtpQ_Z.addComponent(checkLogStou);
		tabOrderHandlerDialogOperationFtpQ_Z.addComponent(checkDenySmnt);
		tabOrderHandlerDialogOperationFtpQ_Z.addComponent(checkLogSmnt);
		tabOrderHandlerDialogOperationFtpQ_Z.addComponent(checkDenyStru);
		tabOrderHandlerDialogOperationFtpQ_Z.addComponent(checkLogStru);
		tabOrderHandlerDialogOperationFtpQ_Z.addComponent(checkDenySyst);
		tabOrderHandlerDialogOperationFtpQ_Z.addComponent(checkLogSyst);
		tabOrderHandlerDialogOperationFtpQ_Z.addComponent(checkDenyType);
		tabOrderHandlerDialogOperationFtpQ_Z.addComponent(checkLogType);
		tabOrderHandlerDialogOperationFtpQ_Z.addComponent(checkDenyXcup);
		tabOrderHandlerDialogOperationFtpQ_Z.addComponent(checkLogXcup);
		tabOrderHandlerDialogOperationFtpQ_Z.addComponent(checkDenyXcwd);
		tabOrderHandlerDialogOperationFtpQ_Z.addComponent(checkLogXcwd);
		tabOrderHandlerDialogOperationFtpQ_Z.addComponent(checkDenyXmkd);
		tabOrderHandlerDialogOperationFtpQ_Z.addComponent(checkLogXmkd);
		tabOrderHandlerDialogOperationFtpQ_Z.addComponent(checkDenyXpwd);
		tabOrderHandlerDialogOperationFtpQ_Z.addComponent(checkLogXpwd);
		tabOrderHandlerDialogOperationFtpQ_Z.addComponent(checkDenyXrmd);
		tabOrderHandlerDialogOperationFtpQ_Z.addComponent(checkLogXrmd);
		tabOrderHandlerDialogOperationFtpQ_Z.addComponent(checkDenyUser);
		tabOrderHandlerDialogOperationFtpQ_Z.addComponent(checkLogUser);
		tabOrderHandlerDialogOperationFtpQ_Z.addComponent(buttonBack);
		tabOrderHandlerDialogOperationFtpQ_Z.addComponent(ButtonOk);
		tabOrderHandlerDialogOperationFtpQ_Z.addComponent(buttonCancel);
	}
	
	/**
	 * Full constructor: builds the layout and tab order, then loads the checkbox states from the
	 * caller's arrays.
	 */
	public DialogOperationFtpQ_Z(Frame parent, String title, boolean modal, 
			DialogClient client,
	     	Firewall firewall, boolean[] log, boolean[] deny) {
	     	
	     	this(parent, title, modal);
	     	this.firewall = firewall;
	     	setClient(client);
	     	// Only the array references are stored, so saveOperations later writes straight into
	     	// the caller's arrays.
	     	this.log = log;
	     	this.deny = deny;
	     	// Must come after log and deny are assigned, because it reads both arrays.
	     	initOperations();
	}
	private void setClient(DialogClient client)
	{
		this.client = client;
	}
	/**
	 * Centres the dialog over its parent and gives the first checkbox focus before the window
	 * appears.
	 */
	public synchronized void show() {
		Rectangle bounds = getParent().bounds();
		Rectangle abounds = bounds();
		// Offsets by half the difference in size: a parent at (100, 50) sized 800 by 600 and a
		// dialog sized 650 by 430 gives x = 100 + 75 = 175 and y = 50 + 85 = 135.
		move(bounds.x + (bounds.width - abounds.width) / 2,
			bounds.y + (bounds.height - abounds.height) / 2);
		// Requested before super.show so that REIN's Deny box holds focus as soon as the window is
		// visible.
		checkDenyRein.requestFocus();
		super.show();
	}
	public boolean handleEvent(Event event) {
		// The window close box hides and disposes the dialog without saving the arrays or changing
		// either flag.
		if (event.id == Event.WINDOW_DESTROY) {
			hide();
			dispose();
			return true;
		}
		// Key presses go to the tab handler first; when it consumes one, the Enter checks for the
		// buttons below never see that event.
		if (event.id == Event.KEY_PRESS && tabOrderHandlerDialogOperationFtpQ_Z.keyPressed(event)) return true;
		if (event.target == buttonBack && event.id == Event.ACTION_EVENT) {
			buttonBack_Clicked(event);
			return true; 
		}
		// Pressing Enter on a focused button acts like clicking it, for Back, OK and Cancel alike.
		if (event.target == buttonBack && event.id == Event.KEY_PRESS && event.key == Event.ENTER) {
			buttonBack_Clicked(event);
			return true; 
		}
		if (event.target == ButtonOk && event.id == Event.ACTION_EVENT) {
			ButtonOk_Clicked(event);
			return true; 
		}
		if (event.target == ButtonOk && event.id == Event.KEY_PRESS && event.key == Event.ENTER) {
			ButtonOk_Clicked(event);
			return true; 
		}
		if (event.target == buttonCancel && event.id == Event.ACTION_EVENT) {
			buttonCancel_Clicked(event);
			return true; 
		}
		if (event.target == buttonCancel && event.id == Event.KEY_PRESS && event.key == Event.ENTER) {
			buttonCancel_Clicked(event);
			return true; 
		}
		// Opens the help page through the firewall's applet.
		if (event.target == iButtonHelp && event.id == Event.ACTION_EVENT) {
			firewall.upperApplet.showHelp("services/ftp-ops.html");
			return true; 
		}
		// Any event not matched above goes to the default Dialog handling.
		return super.handleEvent(event);
	}
	/**
	 * Saves like OK but clears both flags, so Back can be told apart from OK (ok flag set) and
	 * Cancel (cancel flag set).
	 */
	void buttonBack_Clicked(Event i_event) {
		okFTPOperationsClicked = false;
		cancelFTPOperationsClicked = false;
		// Saving happens before dialogClosed, so the client already sees the updated arrays when
		// it is notified.
		saveOperations();
		hide();
		// The dialog is only hidden, never disposed here, which keeps its components and state for
		// a later show.
		client.dialogClosed(this);
	}
	/**
	 * Discards the checkbox changes: the arrays keep whatever they held when the dialog opened.
	 */
	void buttonCancel_Clicked(Event i_event) {
		hide();
		okFTPOperationsClicked = false;
		cancelFTPOperationsClicked = true;
		client.dialogClosed(this);
		dispose();
	}
	/**
	 * Hides the dialog, sets the ok flag, writes the checkbox states into the arrays, notifies the
	 * client and then releases the window.
	 */
	void ButtonOk_Clicked(Event i_event) {
		hide();
		okFTPOperationsClicked = true;
		cancelFTPOperationsClicked = false;
		saveOperations();
		client.dialogClosed(this);
		dispose();
	}
	// this dialog covers operation slots 18 (REIN) through 37 (USER) of the shared arrays
	private void initOperations()
	{
		// States are only ever set to true, so unticked depends on the checkboxes starting
		// unchecked, which a new AWT Checkbox does; a false slot leaves its box alone.
		if (log[18]) checkLogRein.setState(true);
		if (log[19]) checkLogRetr.setState(true);

		if (log[20]) checkLogRmd.setState(true);
		if (log[21]) checkLogRnfr.setState(true);
		if (log[22]) checkLogRnto.setState(true);
		if (log[23]) checkLogSize.setState(true);
		if (log[24]) checkLogSite.setState(true);
		if (log[25]) checkLogStat.setState(true);
		if (log[26]) checkLogStor.setState(true);
		if (log[27]) checkLogStou.setState(true);
		if (log[28]) checkLogSmnt.setState(true);
		if (log[29]) checkLogStru.setState(true);
		if (log[30]) checkLogSyst.setState(true);
		if (log[31]) checkLogType.setState(true);
		if (log[32]) checkLogXcup.setState(true);
		if (log[33]) checkLogXcwd.setState(true);
		if (log[34]) checkLogXmkd.setState(true);
		if (log[35]) checkLogXpwd.setState(true);
		if (log[36]) checkLogXrmd.setState(true);
		if (log[37]) checkLogUser.setState(true);

		// Deny slots use the same indices as the log slots, so deny[18] and log[18] both belong to
		// REIN.
		if (deny[18]) checkDenyRein.setState(true);
		if (deny[19]) checkDenyRetr.setState(true);

		if (deny[20]) checkDenyRmd.setState(true);
		if (deny[21]) checkDenyRnfr.setState(true);
		if (deny[22]) checkDenyRnto.setState(true);
		if (deny[23]) checkDenySize.setState(true);
		if (deny[24]) checkDenySite.setState(true);
		if (deny[25]) checkDenyStat.setState(true);
		if (deny[26]) checkDenyStor.setState(true);
		if (deny[27]) checkDenyStou.setState(true);
		if (deny[28]) checkDenySmnt.setState(true);
		if (deny[29]) checkDenyStru.setState(true);
		if (deny[30]) checkDenySyst.setState(true);
		if (deny[31]) checkDenyType.setState(true);
		if (deny[32]) checkDenyXcup.setState(true);
		if (deny[33]) checkDenyXcwd.setState(true);
		if (deny[34]) checkDenyXmkd.setState(true);
		if (deny[35]) checkDenyXpwd.setState(true);
		if (deny[36]) checkDenyXrmd.setState(true);
		if (deny[37]) checkDenyUser.setState(true);
	}
	private void saveOperations()
	{
		// Clears slots 18 to 37 first, so each slot ends up equal to its checkbox state. For
		// example, log[23] set to true with the SIZE Log box unticked becomes false. Slots below
		// 18 and from 38 upward are not touched.
		for (int i = 18; i < 38; i++)
		{
			log[i] = false;
			deny[i] = false;
		}
		// Each ticked Log box turns its slot back to true, in the same order and with the same
		// indices as initOperations.
		if (checkLogRein.getState()) log[18] = true;
		if (checkLogRetr.getState()) log[19] = true;
		if (checkLogRmd.getState()) log[20] = true;
		if (checkLogRnfr.getState()) log[21] = true;
		if (checkLogRnto.getState())log[22] = true;
		if (checkLogSize.getState()) log[23] = true;
		if (checkLogSite.getState()) log[24] = true;
		if (checkLogStat.getState())log[25] = true;
		if (checkLogStor.getState())	log[26] = true;
		if (checkLogStou.getState()) log[27] = true;
		if (checkLogSmnt.getState()) log[28] = true;
		if (checkLogStru.getState()) log[29] = true;
		if (checkLogSyst.getState()) log[30] = true;
		if (checkLogType.getState()) log[31] = true;
		if (checkLogXcup.getState()) log[32] = true;
		if (checkLogXcwd.getState()) log[33] = true;
		if (checkLogXmkd.getState())	log[34] = true;
		if (checkLogXpwd.getState()) log[35] = true;
		if (checkLogXrmd.getState()) log[36] = true;
		if (checkLogUser.getState()) log[37] = true;

		// Same mapping for the Deny boxes, giving the exact reverse of the loading done in
		// initOperations.
		if (checkDenyRein.getState()) deny[18] = true;
		if (checkDenyRetr.getState()) deny[19] = true;
		if (checkDenyRmd.getState()) deny[20] = true;
		if (checkDenyRnfr.getState()) deny[21] = true;
		if (checkDenyRnto.getState())deny[22] = true;
		if (checkDenySize.getState()) deny[23] = true;
		if (checkDenySite.getState()) deny[24] = true;
		if (checkDenyStat.getState())deny[25] = true;
		if (checkDenyStor.getState())	deny[26] = true;
		if (checkDenyStou.getState()) deny[27] = true;
		if (checkDenySmnt.getState()) deny[28] = true;
		if (checkDenyStru.getState()) deny[29] = true;
		if (checkDenySyst.getState()) deny[30] = true;
		if (checkDenyType.getState()) deny[31] = true;
		if (checkDenyXcup.getState()) deny[32] = true;
		if (checkDenyXcwd.getState()) deny[33] = true;
		if (checkDenyXmkd.getState())	deny[34] = true;
		if (checkDenyXpwd.getState()) deny[35] = true;
		if (checkDenyXrmd.getState()) deny[36] = true;
		if (checkDenyUser.getState()) deny[37] = true;
	}

	/**
	 * Set true only by OK; Back and Cancel both set it false.
	 */
	boolean okFTPOperationsClicked = false;
	/**
	 * Set true only by Cancel; OK and Back both set it false, and the window close box leaves both
	 * flags as they were.
	 */
	boolean cancelFTPOperationsClicked = false;
	/**
	 * Field initialiser, so the handler exists before any constructor body registers components
	 * with it.
	 */
	TabOrderHandler tabOrderHandlerDialogOperationFtpQ_Z = new TabOrderHandler();
}
