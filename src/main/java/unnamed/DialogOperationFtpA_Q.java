/*
 * Shows a dialog of Deny and Log checkboxes for 19 FTP commands and keeps a network service's
 * "log" and "deny-function" parameters in step with them. The six-argument constructor reads both
 * parameters into two 39-slot boolean arrays, one slot per recognized command name, and then ticks
 * the matching boxes. The More button copies the ticks back into the arrays and passes them to
 * DialogOperationFtpQ_Z. When that dialog closes, dialogClosed finishes this one as OK, finishes
 * it as Cancel, or shows it again. OK rebuilds both parameter strings from every array slot and
 * writes them into the service before the client is told. Cancel tells the client without writing
 * anything.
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
import java.util.StringTokenizer;

import symantec.itools.awt.ImageButton;
import symantec.itools.awt.Label3D;
import symantec.itools.awt.WrappingLabel;
import symantec.itools.awt.shape.HorizontalLine;
import symantec.itools.awt.shape.VerticalLine;
import symantec.itools.net.RelativeURL;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.gui.Parameter;
import tis.gauntlet.gui.Service;
import tis.gauntlet.util.DialogClient;
import tis.gauntlet.util.TabOrderHandler;

/**
 * Implements DialogClient so the DialogOperationFtpQ_Z dialog it opens can report back through
 * dialogClosed.
 */
public class DialogOperationFtpA_Q extends Dialog implements DialogClient {

	
   //{{DECLARE_CONTROLS
	WrappingLabel wLabelOperations;
	/**
	 * panel1 holds the first ten rows (ABOR to MKD) and panel2 the other nine (MODE to REST). Each
	 * row is a Label3D followed by a Deny and a Log checkbox.
	 */
	Panel panel1;
	Label3D l3DAbor;
	Checkbox checkDenyAbor;
	Checkbox checkLogAbor;
	Label3D l3DAcct;
	Checkbox checkDenyAcct;
	Checkbox checkLogAcct;
	Label3D l3DAllo;
	Checkbox checkDenyAllo;
	Checkbox checkLogAllo;
	Label3D l3DAppe;
	Checkbox checkDenyAppe;
	Checkbox checkLogAppe;
	Label3D l3DCdup;
	Checkbox checkDenyCdup;
	Checkbox checkLogCdup;
	Label3D l3DCwd;
	Checkbox checkDenyCwd;
	Checkbox checkLogCwd;
	Label3D l3DDele;
	Checkbox checkDenyDele;
	Checkbox checkLogDele;
	Label3D l3DHelp;
	Checkbox checkDenyHelp;
	Checkbox checkLogHelp;
	Label3D l3DLst;
	Checkbox checkDenyLst;
	Checkbox checkLogLst;
	Label3D l3DMkd;
	Checkbox checkDenyMkd;
	Checkbox checkLogMkd;
	VerticalLine verticalLine1;
	Button buttonMore;
	HorizontalLine horizontalLine1;
	Button ButtonOk;
	Button buttonCancel;
	ImageButton iButtonHelp;
	Panel panel2;
	Label3D l3DMode;
	Checkbox checkDenyMode;
	Checkbox checkLogMode;
	Label3D l3DNLst;
	Checkbox checkDenyNLst;
	Checkbox checkLogNLst;
	Label3D l3DNoop;
	Checkbox checkDenyNoop;
	Checkbox checkLogNoop;
	Label3D l3DPasv;
	Checkbox checkDenyPasv;
	Checkbox checkLogPasv;
	Label3D l3DPass;
	Checkbox checkDenyPass;
	Checkbox checkLogPass;
	Label3D l3DPort;
	Checkbox checkDenyPort;
	Checkbox checkLogPort;
	Label3D l3DPwd;
	Checkbox checkDenyPwd;
	Checkbox checkLogPwd;
	Label3D l3DQuit;
	Checkbox checkDenyQuit;
	Checkbox checkLogQuit;
	Label3D l3DRest;
	Checkbox checkDenyRest;
	Checkbox checkLogRest;
	//}}

	DialogClient client;
	/**
	 * The service whose "log" and "deny-function" parameters are read when the dialog opens and
	 * replaced on OK. Only the six-argument constructor sets it.
	 */
	Service WorkingSrv;
	Service OrigSrv;
	/**
	 * Used to open the help page and passed on to DialogOperationFtpQ_Z; only the six-argument
	 * constructor sets it.
	 */
	Firewall firewall;
	/**
	 * Created on the first More click and reused by later clicks; dialogClosed compares the
	 * closing child against it.
	 */
	DialogOperationFtpQ_Z dialogOperationFtpQ_Z;

	public static boolean MoreClicked = false;
       
	
	/**
	 * Builds every control at absolute positions and gives it no data; checkbox states come only
	 * from the six-argument constructor's call to initServiceFields.
	 */
	public DialogOperationFtpA_Q(Frame parent, boolean modal) {
		super(parent, modal);

		//{{INIT_CONTROLS
		setLayout(null);
		// Creates the native peer so that insets() returns real border sizes for the size and
		// offsets computed below.
		addNotify();
		// The client area is 622 by 405 pixels; the insets are added so that the border does not
		// eat into it.
		resize(insets().left + insets().right + 622,insets().top + insets().bottom + 405);
		setFont(new Font("Dialog", Font.PLAIN, 10));
		setBackground(new Color(16768685));
		wLabelOperations = new WrappingLabel();
		wLabelOperations.reshape(insets().left + 9,insets().top + 6,473,19);
		wLabelOperations.setForeground(new Color(16512));
		wLabelOperations.setBackground(new Color(16768685));
		add(wLabelOperations);
		wLabelOperations.setText("Deny will disallow the operation. Log will include any attempt to use the operation in the log file. ");
		panel1 = new Panel();
		// With a null layout, every child keeps the bounds its reshape call gives it, in
		// coordinates relative to this panel.
		panel1.setLayout(null);
		panel1.reshape(insets().left + 9,insets().top + 33,298,306);
		add(panel1);
		// Rows in panel1 are about 27 to 30 pixels apart. Labels sit at x 6 and are 180 wide, Deny
		// boxes are at x 192 and Log boxes at x 252.
		l3DAbor = new Label3D();
		l3DAbor.reshape(6,6,180,23);
		panel1.add(l3DAbor);
		l3DAbor.setAlignStyle(0);
		l3DAbor.setBevelStyle(3);
		l3DAbor.setTextColor(new Color(16512));
		l3DAbor.setText("ABOR  Abort command");
		checkDenyAbor = new Checkbox("Deny");
		checkDenyAbor.reshape(192,6,55,21);
		checkDenyAbor.setForeground(new Color(16512));
		panel1.add(checkDenyAbor);
		checkLogAbor = new Checkbox("Log");
		checkLogAbor.reshape(252,6,48,21);
		checkLogAbor.setForeground(new Color(16512));
		panel1.add(checkLogAbor);
		l3DAcct = new Label3D();
		l3DAcct.reshape(6,33,180,23);
		panel1.add(l3DAcct);
		l3DAcct.setAlignStyle(0);
		l3DAcct.setBevelStyle(3);
		l3DAcct.setTextColor(new Color(16512));
		l3DAcct.setText("ACCT  specify account");
		checkDenyAcct = new Checkbox("Deny");
		checkDenyAcct.reshape(192,36,55,21);
		checkDenyAcct.setForeground(new Color(16512));
		panel1.add(checkDenyAcct);
		checkLogAcct = new Checkbox("Log");
		checkLogAcct.reshape(252,36,48,21);
		checkLogAcct.setForeground(new Color(16512));
		panel1.add(checkLogAcct);
		l3DAllo = new Label3D();
		l3DAllo.reshape(6,63,180,23);
		panel1.add(l3DAllo);
		l3DAllo.setAlignStyle(0);
		l3DAllo.setBevelStyle(3);
		l3DAllo.setTextColor(new Color(16512));
		l3DAllo.setText("ALLO  allocate storage ");
		checkDenyAllo = new Checkbox("Deny");
		checkDenyAllo.reshape(192,63,55,21);
		checkDenyAllo.setForeground(new Color(16512));
		panel1.add(checkDenyAllo);
		checkLogAllo = new Checkbox("Log");
		checkLogAllo.reshape(252,63,48,21);
		checkLogAllo.setForeground(new Color(16512));
		panel1.add(checkLogAllo);
		l3DAppe = new Label3D();
		l3DAppe.reshape(6,90,180,23);
		panel1.add(l3DAppe);
		l3DAppe.setAlignStyle(0);
		l3DAppe.setBevelStyle(3);
		l3DAppe.setTextColor(new Color(16512));
		l3DAppe.setText("APPE append a file ");
		checkDenyAppe = new Checkbox("Deny");
		checkDenyAppe.reshape(192,90,55,21);
		checkDenyAppe.setForeground(new Color(16512));
		panel1.add(checkDenyAppe);
		checkLogAppe = new Checkbox("Log");
		checkLogAppe.reshape(252,90,48,21);
		checkLogAppe.setForeground(new Color(16512));
		panel1.add(checkLogAppe);
		l3DCdup = new Label3D();
		l3DCdup.reshape(6,117,180,23);
		panel1.add(l3DCdup);
		l3DCdup.setAlignStyle(0);
		l3DCdup.setBevelStyle(3);
		l3DCdup.setTextColor(new Color(16512));
		l3DCdup.setText("CDUP change to parent directory");
		checkDenyCdup = new Checkbox("Deny");
		checkDenyCdup.reshape(192,120,55,21);
		checkDenyCdup.setForeground(new Color(16512));
		panel1.add(checkDenyCdup);
		checkLogCdup = new Checkbox("Log");
		checkLogCdup.reshape(252,120,48,21);
		checkLogCdup.setForeground(new Color(16512));
		panel1.add(checkLogCdup);
		l3DCwd = new Label3D();
		l3DCwd.reshape(6,147,180,23);
		panel1.add(l3DCwd);
		l3DCwd.setAlignStyle(0);
		l3DCwd.setBevelStyle(3);
		l3DCwd.setTextColor(new Color(16512));
		l3DCwd.setText("CWD  change work directory ");
		checkDenyCwd = new Checkbox("Deny");
		checkDenyCwd.reshape(192,147,55,21);
		checkDenyCwd.setForeground(new Color(16512));
		panel1.add(checkDenyCwd);
		checkLogCwd = new Checkbox("Log");
		checkLogCwd.reshape(252,147,48,21);
		checkLogCwd.setForeground(new Color(16512));
		panel1.add(checkLogCwd);
		l3DDele = new Label3D();
		l3DDele.reshape(6,174,180,23);
		panel1.add(l3DDele);
		l3DDele.setAlignStyle(0);
		l3DDele.setBevelStyle(3);
		l3DDele.setTextColor(new Color(16512));
		l3DDele.setText("DELE  delete a file");
		checkDenyDele = new Checkbox("Deny");
		checkDenyDele.reshape(192,174,55,21);
		checkDenyDele.setForeground(new Color(16512));
		panel1.add(checkDenyDele);
		checkLogDele = new Checkbox("Log");
		checkLogDele.reshape(252,174,48,21);
		checkLogDele.setForeground(new Color(16512));
		panel1.add(checkLogDele);
		l3DHelp = new Label3D();
		l3DHelp.reshape(6,201,180,23);
		panel1.add(l3DHelp);
		l3DHelp.setAlignStyle(0);
		l3DHelp.setBevelStyle(3);
		l3DHelp.setTextColor(new Color(16512));
		l3DHelp.setText("HELP  give help information");
		checkDenyHelp = new Checkbox("Deny");
		checkDenyHelp.reshape(192,204,55,21);
		checkDenyHelp.setForeground(new Color(16512));
		panel1.add(checkDenyHelp);
		checkLogHelp = new Checkbox("Log");
		checkLogHelp.reshape(252,204,48,21);
		checkLogHelp.setForeground(new Color(16512));
		panel1.add(checkLogHelp);
		l3DLst = new Label3D();
		l3DLst.reshape(6,231,180,23);
		panel1.add(l3DLst);
		l3DLst.setAlignStyle(0);
		l3DLst.setBevelStyle(3);
		l3DLst.setTextColor(new Color(16512));
		l3DLst.setText("LIST  list files in a directory");
		checkDenyLst = new Checkbox("Deny");
		checkDenyLst.reshape(192,231,55,21);
		checkDenyLst.setForeground(new Color(16512));
		panel1.add(checkDenyLst);
		checkLogLst = new Checkbox("Log");
		checkLogLst.reshape(252,231,48,21);
		checkLogLst.setForeground(new Color(16512));
		panel1.add(checkLogLst);
		l3DMkd = new Label3D();
		l3DMkd.reshape(6,258,180,23);
		panel1.add(l3DMkd);
		l3DMkd.setAlignStyle(0);
		l3DMkd.setBevelStyle(3);
		l3DMkd.setTextColor(new Color(16512));
		l3DMkd.setText("MKD  make a directory ");
		checkDenyMkd = new Checkbox("Deny");
		checkDenyMkd.reshape(192,258,55,21);
		checkDenyMkd.setForeground(new Color(16512));
		panel1.add(checkDenyMkd);
		checkLogMkd = new Checkbox("Log");
		checkLogMkd.reshape(252,258,48,21);
		checkLogMkd.setForeground(new Color(16512));
		panel1.add(checkLogMkd);
		verticalLine1 = new VerticalLine();
		verticalLine1.reshape(insets().left + 306,insets().top + 51,2,291);
		verticalLine1.setForeground(new Color(16512));
		add(verticalLine1);
		buttonMore = new Button("More >>");
		buttonMore.reshape(insets().left + 507,insets().top + 321,80,22);
		buttonMore.setForeground(new Color(0));
		buttonMore.setBackground(new Color(12632256));
		add(buttonMore);
		horizontalLine1 = new HorizontalLine();
		horizontalLine1.reshape(insets().left + 24,insets().top + 345,584,2);
		add(horizontalLine1);
		ButtonOk = new Button("OK");
		ButtonOk.reshape(insets().left + 420,insets().top + 351,80,22);
		ButtonOk.setForeground(new Color(0));
		ButtonOk.setBackground(new Color(12632256));
		add(ButtonOk);
		buttonCancel = new Button("Cancel");
		buttonCancel.reshape(insets().left + 507,insets().top + 351,80,22);
		buttonCancel.setForeground(new Color(0));
		buttonCancel.setBackground(new Color(12632256));
		add(buttonCancel);
		iButtonHelp = new ImageButton();
		iButtonHelp.reshape(insets().left + 594,insets().top + 351,22,22);
		iButtonHelp.setForeground(new Color(0));
		iButtonHelp.setBackground(new Color(12632256));
		add(iButtonHelp);
		// If the image URL cannot be built, the exception is swallowed, setImageURL is skipped and
		// the help button is left without an image.
		try {
			iButtonHelp.setImageURL(RelativeURL.getURL("images/helpq.gif"));
		} catch( MalformedURLException e) {}
		panel2 = new Panel();
		panel2.setLayout(null);
		// panel2 sits to the right of the vertical line. Its labels are 185 wide, so its Deny and
		// Log boxes are shifted to x 195 and 255.
		panel2.reshape(insets().left + 312,insets().top + 33,308,261);
		add(panel2);
		l3DMode = new Label3D();
		l3DMode.reshape(6,3,185,23);
		panel2.add(l3DMode);
		l3DMode.setAlignStyle(0);
		l3DMode.setBevelStyle(3);
		l3DMode.setTextColor(new Color(16512));
		l3DMode.setText("MODE specify data transfer mode");
		checkDenyMode = new Checkbox("Deny");
		checkDenyMode.reshape(195,3,55,21);
		checkDenyMode.setForeground(new Color(16512));
		panel2.add(checkDenyMode);
		checkLogMode = new Checkbox("Log");
		checkLogMode.reshape(255,3,48,21);
		checkLogMode.setForeground(new Color(16512));
		panel2.add(checkLogMode);
		l3DNLst = new Label3D();
		l3DNLst.reshape(6,27,185,23);
		panel2.add(l3DNLst);
		l3DNLst.setAlignStyle(0);
		l3DNLst.setBevelStyle(3);
		l3DNLst.setTextColor(new Color(16512));
		l3DNLst.setText("NLST  name list files ");
		checkDenyNLst = new Checkbox("Deny");
		checkDenyNLst.reshape(195,30,55,21);
		checkDenyNLst.setForeground(new Color(16512));
		panel2.add(checkDenyNLst);
		checkLogNLst = new Checkbox("Log");
		checkLogNLst.reshape(255,30,48,21);
		checkLogNLst.setForeground(new Color(16512));
		panel2.add(checkLogNLst);
		l3DNoop = new Label3D();
		l3DNoop.reshape(6,54,185,23);
		panel2.add(l3DNoop);
		l3DNoop.setAlignStyle(0);
		l3DNoop.setBevelStyle(3);
		l3DNoop.setTextColor(new Color(16512));
		l3DNoop.setText("NOOP  do nothing");
		checkDenyNoop = new Checkbox("Deny");
		checkDenyNoop.reshape(195,54,55,21);
		checkDenyNoop.setForeground(new Color(16512));
		panel2.add(checkDenyNoop);
		checkLogNoop = new Checkbox("Log");
		checkLogNoop.reshape(255,54,48,21);
		checkLogNoop.setForeground(new Color(16512));
		panel2.add(checkLogNoop);
		l3DPasv = new Label3D();
		l3DPasv.reshape(6,78,185,23);
		panel2.add(l3DPasv);
		l3DPasv.setAlignStyle(0);
		l3DPasv.setBevelStyle(3);
		l3DPasv.setTextColor(new Color(16512));
		l3DPasv.setText("PASV  prepare svr-svr transfer");
		checkDenyPasv = new Checkbox("Deny");
		checkDenyPasv.reshape(195,78,55,21);
		checkDenyPasv.setForeground(new Color(16512));
		panel2.add(checkDenyPasv);
		checkLogPasv = new Checkbox("Log");
		checkLogPasv.reshape(255,78,48,21);
		checkLogPasv.setForeground(new Color(16512));
		panel2.add(checkLogPasv);
		l3DPass = new Label3D();
		l3DPass.reshape(6,102,185,23);
		panel2.add(l3DPass);
		l3DPass.setAlignStyle(0);
		l3DPass.setBevelStyle(3);
		l3DPass.setTextColor(new Color(16512));
		l3DPass.setText("PASS  specify password");
		checkDenyPass = new Checkbox("Deny");
		checkDenyPass.reshape(195,105,55,21);
		checkDenyPass.setForeground(new Color(16512));
		panel2.add(checkDenyPass);
		checkLogPass = new Checkbox("Log");
		checkLogPass.reshape(255,105,48,21);
		checkLogPass.setForeground(new Color(16512));
		panel2.add(checkLogPass);
		l3DPort = new Label3D();
		l3DPort.reshape(6,129,185,23);
		panel2.add(l3DPort);
		l3DPort.setAlignStyle(0);
		l3DPort.setBevelStyle(3);
		l3DPort.setTextColor(new Color(16512));
		l3DPort.setText("PORT  specify data port");
		checkDenyPort = new Checkbox("Deny");
		checkDenyPort.reshape(195,129,55,21);
		checkDenyPort.setForeground(new Color(16512));
		panel2.add(checkDenyPort);
		checkLogPort = new Checkbox("Log");
		checkLogPort.reshape(255,129,48,21);
		checkLogPort.setForeground(new Color(16512));
		panel2.add(checkLogPort);
		l3DPwd = new Label3D();
		l3DPwd.reshape(6,153,185,23);
		panel2.add(l3DPwd);
		l3DPwd.setAlignStyle(0);
		l3DPwd.setBevelStyle(3);
		l3DPwd.setTextColor(new Color(16512));
		l3DPwd.setText("Pwd   print working directory");
		checkDenyPwd = new Checkbox("Deny");
		checkDenyPwd.reshape(195,153,55,21);
		checkDenyPwd.setForeground(new Color(16512));
		panel2.add(checkDenyPwd);
		checkLogPwd = new Checkbox("Log");
		checkLogPwd.reshape(255,153,48,21);
		checkLogPwd.setForeground(new Color(16512));
		panel2.add(checkLogPwd);
		l3DQuit = new Label3D();
		l3DQuit.reshape(6,177,185,23);
		panel2.add(l3DQuit);
		l3DQuit.setAlignStyle(0);
		l3DQuit.setBevelStyle(3);
		l3DQuit.setTextColor(new Color(16512));
		l3DQuit.setText("QUIT  terminate session");
		checkDenyQuit = new Checkbox("Deny");
		checkDenyQuit.reshape(195,180,55,21);
		checkDenyQuit.setForeground(new Color(16512));
		panel2.add(checkDenyQuit);
		checkLogQuit = new Checkbox("Log");
		checkLogQuit.reshape(255,180,48,21);
		checkLogQuit.setForeground(new Color(16512));
		panel2.add(checkLogQuit);
		l3DRest = new Label3D();
		l3DRest.reshape(6,204,185,23);
		panel2.add(l3DRest);
		l3DRest.setAlignStyle(0);
		l3DRest.setBevelStyle(3);
		l3DRest.setTextColor(new Color(16512));
		l3DRest.setText("REST  restart incomplete transfer ");
		checkDenyRest = new Checkbox("Deny");
		checkDenyRest.reshape(195,204,55,21);
		checkDenyRest.setForeground(new Color(16512));
		panel2.add(checkDenyRest);
		checkLogRest = new Checkbox("Log");
		checkLogRest.reshape(255,204,48,21);
		checkLogRest.setForeground(new Color(16512));
		panel2.add(checkLogRest);
		//}}

		setTitle("DialogOperationFtpA_Q");
      
	}

	public DialogOperationFtpA_Q(Frame parent, String title, boolean modal) {
		
		// The field initializers for the log and deny arrays and for the tab handler run as part
		// of this chained construction, before the addComponent calls below use the handler.
		// Registration order sets the tab sequence: the Deny and Log pair of each row, panel1 from
		// top to bottom, then panel2.
		this(parent, modal);
		setTitle(title);

		//{{INIT_TABS
		tabOrderHandlerDialogOperationFtpA_Q.addComponent(  checkDenyAbor);
		tabOrderHandlerDialogOperationFtpA_Q.addComponent(  checkLogAbor);
		tabOrderHandlerDialogOperationFtpA_Q.addComponent(  checkDenyAcct);
		tabOrderHandlerDialogOperationFtpA_Q.addComponent(  checkLogAcct);
		tabOrderHandlerDialogOperationFtpA_Q.addComponent(  checkDenyAllo);
		tabOrderHandlerDialogOperationFtpA_Q.addComponent(  checkLogAllo);
		tabOrderHandlerDialogOperationFtpA_Q.addComponent(  checkDenyAppe);
		tabOrderHandlerDialogOperationFtpA_Q.addComponent(  checkLogAppe);
		tabOrderHandlerDialogOperationFtpA_Q.addComponent(  checkDenyCdup);
		tabOrderHandlerDialogOperationFtpA_Q.addComponent(  checkLogCdup);
		tabOrderHandlerDialogOperationFtpA_Q.addComponent(  checkDenyCwd);
		tabOrderHandlerDialogOperationFtpA_Q.addComponent(  checkLogCwd);
		tabOrderHandlerDialogOperationFtpA_Q.addComponent(  checkDenyDele);
		tabOrderHandlerDialogOperationFtpA_Q.addComponent(  checkLogDele);
		tabOrderHandlerDialogOperationFtpA_Q.addComponent(  checkDenyHelp);
		tabOrderHandlerDialogOperationFtpA_Q.addComponent(  checkLogHelp);
		tabOrderHandlerDialogOperationFtpA_Q.addComponent(  checkDenyLst);
		tabOrderHandlerDialogOperationFtpA_Q.addComponent(  checkLogLst);
		tabOrderHandlerDialogOperationFtpA_Q.addComponent(  checkDenyMkd);
		tabOrderHandlerDialogOperationFtpA_Q.addComponent(  checkLogMkd);
		tabOrderHandlerDialogOperationFtpA_Q.addComponent(  checkDenyMode);
		tabOrderHandlerDialogOperationFtpA_Q.addComponent(  checkLogMode);
		tabOrderHandlerDialogOperationFtpA_Q.addComponent(  checkDenyNLst);
		tabOrderHandlerDialogOperationFtpA_Q.addComponent(  checkLogNLst);
		tabOrderHandlerDialogOperationFtpA_Q.addComponent(  checkDenyNoop);
		tabOrderHandlerDialogOperationFtpA_Q.addComponent(  checkLogNoop);
		tabOrderHandlerDialogOperationFtpA_Q.addComponent(  checkDenyPasv);
		tabOrderHandlerDialogOperationFtpA_Q.addComponent(  checkLogPasv);
		tabOrderHandlerDialogOperationFtpA_Q.addComponent(  checkDenyPass);
		tabOrderHandlerDialogOperationFtpA_Q.addComponent(  checkLogPass);
		tabOrderHandlerDialogOperationFtpA_Q.addComponent(  checkDenyPort);
		tabOrderHandlerDialogOperationFtpA_Q.addComponent(  checkLogPort);
		tabOrderHandlerDialogOperationFtpA_Q.addComponent(  checkDenyPwd);
		tabOrderHandlerDialogOperationFtpA_Q.addComponent(  checkLogPwd);
		tabOrderHandlerDialogOperationFtpA_Q.addComponent(  checkDenyQuit);
		tabOrderHandlerDialogOperationFtpA_Q.addComponent(  checkLogQuit);
		tabOrderHandlerDialogOperationFtpA_Q.addComponent(  checkDenyRest);
		tabOrderHandlerDialogOperationFtpA_Q.addComponent(  checkLogRest);
		// More, OK and Cancel come last in the tab cycle; the help image button is not registered,
		// so Tab never reaches it.
		tabOrderHandlerDialogOperationFtpA_Q.addComponent(  buttonMore);
		tabOrderHandlerDialogOperationFtpA_Q.addComponent(  ButtonOk);
		tabOrderHandlerDialogOperationFtpA_Q.addComponent(  buttonCancel);
		//}}
	}
        
      
	/**
	 * The order of these steps matters: initServiceFields reads WorkingSrv, so the service must be
	 * stored before the call. The client must be set before OK or Cancel call client.dialogClosed.
	 */
	public DialogOperationFtpA_Q (Frame parent, String title, boolean modal, DialogClient clientHandle, Firewall fw, Service s ) {
		this(parent, title, modal);
		this.firewall = fw;
		setClient(clientHandle);
		this.WorkingSrv = s;
		// Fills the log and deny arrays from the service and ticks the matching boxes before the
		// dialog is first shown.
		initServiceFields();

	}

	private void setClient(DialogClient clientHandle) {
		this.client = clientHandle;
	}

	/**
	 * Called when DialogOperationFtpQ_Z closes; any other child is ignored. The child's own OK and
	 * Cancel flags decide the outcome. OK runs this dialog's OK path, which saves both arrays to
	 * the service and notifies the client. Cancel runs the cancel path. Any other way of closing
	 * brings this dialog back.
	 */
	public void dialogClosed(Dialog child) {                  
		if (child == dialogOperationFtpQ_Z) {
			if (dialogOperationFtpQ_Z.okFTPOperationsClicked) {
				ButtonOk_Clicked(null);
			}
			else if(dialogOperationFtpQ_Z.cancelFTPOperationsClicked) {
				buttonCancel_Clicked(null);
			} else {
				// Neither flag is set, so the user left the second page without choosing OK or
				// Cancel. The dialog is shown again with its boxes as they were.
				this.show();
			}
        }
	}
	
	/**
	 * Centres the dialog over its parent window, gives the first checkbox focus, and then shows
	 * it.
	 */
	public synchronized void show()
	{
		Rectangle bounds = getParent().bounds();
		Rectangle abounds = bounds();
      
		// Example: parent x 100, width 800, dialog width 630 gives x = 100 + (800 - 630) / 2 =
		// 185; y is worked out the same way from the heights.
		move(bounds.x + (bounds.width - abounds.width)/ 2,
			bounds.y + (bounds.height - abounds.height)/2);
		checkDenyAbor.requestFocus();
		super.show();
	}
      
    public boolean handleEvent(Event evt) {
            switch (evt.id) {
				// Closing the window from its frame hides and disposes the dialog. It neither
				// saves the ticks nor calls client.dialogClosed.
				case Event.WINDOW_DESTROY:
					hide();                // Hide the dialog
					dispose();             // Free the system resources
					return true;
            //{{HANDLE_EVENTS
			case Event.KEY_PRESS:
				// The tab handler may consume the key; if it does not, control falls through to
				// the button checks below, where Enter on a focused button acts as a click.
				if( tabOrderHandlerDialogOperationFtpA_Q.keyPressed(evt) )
					return true;
				break;
            //}}
            }
		//{{HANDLE_TARGET_EVENTS
			if (evt.target == buttonMore && evt.id == Event.ACTION_EVENT) {
				buttonMore_Clicked(evt);
				return true;
			}
	
			if (evt.target == buttonMore && evt.id == Event.KEY_PRESS && evt.key == Event.ENTER ) {
				buttonMore_Clicked(evt);
				return true;
			}
			if (evt.target == ButtonOk && evt.id == Event.ACTION_EVENT) {
				ButtonOk_Clicked(evt);
				return true;
			}
	
			if (evt.target == ButtonOk && evt.id == Event.KEY_PRESS && evt.key == Event.ENTER ) {
				ButtonOk_Clicked(evt);
				return true;
			}
			if (evt.target == buttonCancel && evt.id == Event.ACTION_EVENT) {
				buttonCancel_Clicked(evt);
				return true;
			}
	
			if (evt.target == buttonCancel && evt.id == Event.KEY_PRESS && evt.key == Event.ENTER ) {
				buttonCancel_Clicked(evt);
				return true;
			}
			if (evt.target == iButtonHelp && evt.id == Event.ACTION_EVENT) {
				// Opens the FTP operations help page through the firewall's applet; this needs the
				// firewall set by the six-argument constructor.
				firewall.upperApplet.showHelp("services/ftp-ops.html");
				return true;
			}   
	
      //}}
            return super.handleEvent(evt);
	}
        
	/**
	 * Opens the second page of FTP commands. This page is hidden first, so only one of the two
	 * pages is on screen at a time.
	 */
	void buttonMore_Clicked(Event evt) {
		// Copies the current ticks into the arrays first, so the arrays handed over below reflect
		// this page's edits.
		saveOperations();
		hide(); 
		// The second dialog is built only once; later clicks show the same instance with whatever
		// state it already holds.
		if(dialogOperationFtpQ_Z == null) {
			dialogOperationFtpQ_Z = new DialogOperationFtpQ_Z((Frame)getParent(), "FTP Operations", true, this, firewall, log, deny);
		}
		dialogOperationFtpQ_Z.show();

	}
	
	/**
	 * Set just before client.dialogClosed, so the client can tell whether this dialog ended
	 * through OK or through Cancel.
	 */
	boolean okFTPOperationsClicked = false;
	boolean cancelFTPOperationsClicked = false;

	/**
	 * Ends the dialog without touching the service's parameters; only saveServiceFields writes
	 * them.
	 */
	void buttonCancel_Clicked(Event evt) {
		this.hide();
		// The flags must be set before the client is notified, since the client may read them in
		// its dialogClosed.
		okFTPOperationsClicked = false;
		cancelFTPOperationsClicked = true;
		client.dialogClosed(this);
		this.dispose();
		// Drops the second page so a later use of this dialog would build a new one instead of
		// reusing it.
		if(dialogOperationFtpQ_Z != null) {
			dialogOperationFtpQ_Z = null;
		}

	}

	
	/**
	 * Ends the dialog after writing both parameter strings into WorkingSrv. This path runs either
	 * from this dialog's OK button or from the second page's OK through dialogClosed.
	 */
	void ButtonOk_Clicked(Event evt) {
		this.hide();
		okFTPOperationsClicked = true;
		cancelFTPOperationsClicked = false;
		// Saving comes before the client is notified, so the client already sees the updated
		// service parameters when it reacts.
		saveServiceFields();
		client.dialogClosed(this);
		this.dispose();
		if(dialogOperationFtpQ_Z != null) {
			dialogOperationFtpQ_Z = null;
		}
	} 
         
	
	/**
	 * Turns the two space-separated parameter strings into true slots in the log and deny arrays,
	 * then sets the checkboxes from those slots.
	 */
	private void initServiceFields() {
		System.out.println("FTP Operations: initServiceFields  <<<<<<<<<<<<<<<<<");
		try {
			// If getValue returns null, the equals call below throws. The catch then ends all
			// parsing, including the deny part, and the arrays keep the slots set so far.
			String log_temp =  WorkingSrv.parameters.getValue("log");
			// An empty string or "none" means no commands, so every slot is cleared. Otherwise
			// slots are only ever set to true here and never cleared.
			if(!log_temp.equals("") && !log_temp.equals("none")) {
				// Runs of spaces give no empty tokens. Matching is exact and case-sensitive, so
				// "abor" or an unknown name is skipped silently, and a repeated name just sets the
				// same slot again.
				StringTokenizer log_ops = new StringTokenizer(log_temp, " ");
				while(log_ops.hasMoreTokens()) {
					String operation = log_ops.nextToken();
					// Example: "ABOR CWD LIST" sets log[0], log[5] and log[9]. The slot index is
					// not the order of the labels: slot 8 is QUIT, slot 9 is LIST and REST is slot
					// 38.
					if(operation.equals("ABOR")) {
						log[0] = true;
					}
					if(operation.equals("ACCT")) {
						log[1] = true;
					}
					if(operation.equals("ALLO")) {
						log[2] = true;
					}
					if(operation.equals("APPE")) {
						log[3] = true;
					}
					if(operation.equals("CDUP")) {
						log[4] = true;
					}
					if(operation.equals("CWD")) {
						log[5] = true;
					}
					if(operation.equals("DELE")) {
						log[6] = true;
					}
					if(operation.equals("HELP")) {
						log[7] = true;
					}
					if(operation.equals("QUIT")) {
						log[8] = true;
					}
					if(operation.equals("LIST")) {
						log[9] = true;
					}
					if(operation.equals("MKD")) {
						log[10] = true;
					}
					if(operation.equals("MODE")) {
						log[11] = true;
					}
					if(operation.equals("NLST")) {
						log[12] = true;
					}
					if(operation.equals("NOOP")) {
						log[13] = true;
					}
					if(operation.equals("PASV")) {
						log[14] = true;
					}
					if(operation.equals("PASS")) {
						log[15] = true;
					}
					if(operation.equals("PORT")) {
						log[16] = true;
					}
					if(operation.equals("PWD")) {
						log[17] = true;
					}
					// Slots 18 to 37 have no checkbox on this page. They are still parsed here and
					// written back in saveServiceFields.
					if(operation.equals("REIN")) {
						log[18] = true;
					}
					if(operation.equals("RETR")) {
						log[19] = true;
					}
					if(operation.equals("RMD")) {
						log[20] = true;
					}
					if(operation.equals("RNFR")) {
						log[21] = true;
					}
					if(operation.equals("RNTO")) {
						log[22] = true;
					}
					if(operation.equals("SIZE")) {
						log[23] = true;
					}
					if(operation.equals("SITE")) {
						log[24] = true;
					}
					if(operation.equals("STAT")) {
						log[25] = true;
					}
					if(operation.equals("STOR")) {
						log[26] = true;
					}
					if(operation.equals("STOU")) {
						log[27] = true;
					}
					if(operation.equals("SMNT")) {
						log[28] = true;
					}
					if(operation.equals("STRU")) {
						log[29] = true;
					}
					if(operation.equals("SYST")) {
						log[30] = true;
					}
					if(operation.equals("TYPE")) {
						log[31] = true;
					}
					if(operation.equals("XCUP")) {
						log[32] = true;
					}
					if(operation.equals("XCWD")) {
						log[33] = true;
					}
					if(operation.equals("XMKD")) {
						log[34] = true;
					}
					if(operation.equals("XPWD")) {
						log[35] = true;
					}
					if(operation.equals("XRMD")) {
						log[36] = true;
					}
					if(operation.equals("USER")) {
						log[37] = true;
					}
					if(operation.equals("REST")) {
						log[38] = true;
					}
				}
			}
			else {
				// Clears all 39 slots, since log.length is 39.
				for(int i = 0; i < log.length; i++) {
					log[i] = false;
				}
			}
			
			// Parsed the same way and with the same slot numbers as the log string above, so the
			// same index means the same command in both arrays.
			String deny_temp =  WorkingSrv.parameters.getValue("deny-function");
			if(!deny_temp.equals("") && !deny_temp.equals("none")) {
				StringTokenizer deny_ops = new StringTokenizer(deny_temp, " ");
				while(deny_ops.hasMoreTokens()) {
					String operation = deny_ops.nextToken();
					if(operation.equals("ABOR")) {
						deny[0] = true;
					}
					if(operation.equals("ACCT")) {
						deny[1] = true;
					}
					if(operation.equals("ALLO")) {
						deny[2] = true;
					}
					if(operation.equals("APPE")) {
						deny[3] = true;
					}
					if(operation.equals("CDUP")) {
						deny[4] = true;
					}
					if(operation.equals("CWD")) {
						deny[5] = true;
					}
					if(operation.equals("DELE")) {
						deny[6] = true;
					}
					if(operation.equals("HELP")) {
						deny[7] = true;
					}
					if(operation.equals("QUIT")) {
						deny[8] = true;
					}
					if(operation.equals("LIST")) {
						deny[9] = true;
					}
					if(operation.equals("MKD")) {
						deny[10] = true;
					}
					if(operation.equals("MODE")) {
						deny[11] = true;
					}
					if(operation.equals("NLST")) {
						deny[12] = true;
					}
					if(operation.equals("NOOP")) {
						deny[13] = true;
					}
					if(operation.equals("PASV")) {
						deny[14] = true;
					}
					if(operation.equals("PASS")) {
						deny[15] = true;
					}
					if(operation.equals("PORT")) {
						deny[16] = true;
					}
					if(operation.equals("PWD")) {
						deny[17] = true;
					}
					if(operation.equals("REIN")) {
						deny[18] = true;
					}
					if(operation.equals("RETR")) {
						deny[19] = true;
					}
					if(operation.equals("RMD")) {
						deny[20] = true;
					}
					if(operation.equals("RNFR")) {
						deny[21] = true;
					}
					if(operation.equals("RNTO")) {
						deny[22] = true;
					}
					if(operation.equals("SIZE")) {
						deny[23] = true;
					}
					if(operation.equals("SITE")) {
						deny[24] = true;
					}
					if(operation.equals("STAT")) {
						deny[25] = true;
					}
					if(operation.equals("STOR")) {
						deny[26] = true;
					}
					if(operation.equals("STOU")) {
						deny[27] = true;
					}
					if(operation.equals("SMNT")) {
						deny[28] = true;
					}
					if(operation.equals("STRU")) {
						deny[29] = true;
					}
					if(operation.equals("SYST")) {
						deny[30] = true;
					}
					if(operation.equals("TYPE")) {
						deny[31] = true;
					}
					if(operation.equals("XCUP")) {
						deny[32] = true;
					}
					if(operation.equals("XCWD")) {
						deny[33] = true;
					}
					if(operation.equals("XMKD")) {
						deny[34] = true;
					}
					if(operation.equals("XPWD")) {
						deny[35] = true;
					}
					if(operation.equals("XRMD")) {
						deny[36] = true;
					}
					if(operation.equals("USER")) {
						deny[37] = true;
					}
					if(operation.equals("REST")) {
						deny[38] = true;
					}
				}
			}
			else {
				for(int i = 0; i < deny.length; i++) {
					deny[i] = false;
				}
			}
		}
		catch (Exception e) {
			// Any exception from reading or parsing is printed and swallowed. The checkboxes are
			// still set from whatever the arrays then hold.
			System.out.println("Firewall.ftpops Exception : " + e.toString());
		}
		
		// Runs whether or not parsing failed.
		initOperations();
		
	}
        
	/**
	 * Ticks each checkbox whose slot is true and leaves the others alone. This relies on each box
	 * starting unticked, as a newly built Checkbox does.
	 */
	private void initOperations() {
		
		// Only the 19 slots that have a checkbox on this page are read here: 0 to 17 and 38.
		if(log[0] == true)	 						checkLogAbor.setState(true); 
		if(log[1] == true)	 						checkLogAcct.setState(true); 
		if(log[2] == true)	 						checkLogAllo.setState(true); 
		if(log[3] == true)	 						checkLogAppe.setState(true); 
		if(log[4] == true)	 						checkLogCdup.setState(true); 
		if(log[5] == true)	 						checkLogCwd.setState(true); 
		if(log[6] == true)	 						checkLogDele.setState(true); 
		if(log[7] == true)	 						checkLogHelp.setState(true); 
		// Slot 8 is QUIT, matching the parser, even though the QUIT row sits in panel2.
		if(log[8] == true)	 						checkLogQuit.setState(true); 
		if(log[9] == true)	 						checkLogLst.setState(true); 
		if(log[10] == true)	 						checkLogMkd.setState(true); 
		if(log[11] == true)	 						checkLogMode.setState(true); 
		if(log[12] == true)	 						checkLogNLst.setState(true); 
		if(log[13] == true)	 						checkLogNoop.setState(true); 
		if(log[14] == true)	 						checkLogPasv.setState(true); 
		if(log[15] == true)	 						checkLogPass.setState(true); 
		if(log[16] == true)	 						checkLogPort.setState(true); 
		if(log[17] == true)	 						checkLogPwd.setState(true); 
		// REST uses slot 38, not slot 18, because slot 18 is REIN in the parser's numbering.
		if(log[38] == true)	 						checkLogRest.setState(true); 
		
		if(deny[0] == true)	 						checkDenyAbor.setState(true); 
		if(deny[1] == true)	 						checkDenyAcct.setState(true); 
		if(deny[2] == true)	 						checkDenyAllo.setState(true); 
		if(deny[3] == true)	 						checkDenyAppe.setState(true); 
		if(deny[4] == true)	 						checkDenyCdup.setState(true); 
		if(deny[5] == true)	 						checkDenyCwd.setState(true); 
		if(deny[6] == true)	 						checkDenyDele.setState(true); 
		if(deny[7] == true)	 						checkDenyHelp.setState(true); 
		if(deny[8] == true)	 						checkDenyQuit.setState(true); 
		if(deny[9] == true)	 						checkDenyLst.setState(true); 
		if(deny[10] == true)	 					checkDenyMkd.setState(true); 
		if(deny[11] == true)	 					checkDenyMode.setState(true); 
		if(deny[12] == true)	 					checkDenyNLst.setState(true); 
		if(deny[13] == true)	 					checkDenyNoop.setState(true); 
		if(deny[14] == true)	 					checkDenyPasv.setState(true); 
		if(deny[15] == true)	 					checkDenyPass.setState(true); 
		if(deny[16] == true)	 					checkDenyPort.setState(true); 
		if(deny[17] == true)	 					checkDenyPwd.setState(true); 
		if(deny[38] == true)						checkDenyRest.setState(true); 
		
		
	}

	/**
	 * Overwrites the 19 slots that have checkboxes with the boxes' current states, both true and
	 * false. Slots 18 to 37 are left exactly as they are.
	 */
	private void saveOperations() {
	
		
		
		// Each line stores the box state as is: a ticked box makes the slot true and an unticked
		// one makes it false.
		if(checkLogAbor.getState() == true)	 		log[0] = true; 			else 		log[0] = false;		
		if(checkLogAcct.getState() == true)	 		log[1] = true; 			else 		log[1] = false;		
		if(checkLogAllo.getState() == true)	 		log[2] = true; 			else 		log[2] = false;		
		if(checkLogAppe.getState() == true)	 		log[3] = true; 			else 		log[3] = false;		
		if(checkLogCdup.getState() == true)	 		log[4] = true; 			else 		log[4] = false;		
		if(checkLogCwd.getState() == true)	 		log[5] = true; 			else 		log[5] = false;		
		if(checkLogDele.getState() == true)	 		log[6] = true; 			else 		log[6] = false;		
		if(checkLogHelp.getState() == true)	 		log[7] = true; 			else 		log[7] = false;		
		if(checkLogQuit.getState() == true)	 		log[8] = true; 			else 		log[8] = false;		
		if(checkLogLst.getState() == true)	 		log[9] = true; 			else 		log[9] = false;		
		if(checkLogMkd.getState() == true)	 		log[10] = true;			else		log[10] = false;		
		if(checkLogMode.getState() == true)	 		log[11] = true;			else		log[11] = false;		
		if(checkLogNLst.getState() == true)	 		log[12] = true;			else		log[12] = false;		
		if(checkLogNoop.getState() == true)	 		log[13] = true;			else		log[13] = false;		
		if(checkLogPasv.getState() == true)	 		log[14] = true;			else		log[14] = false;		
		if(checkLogPass.getState() == true)	 		log[15] = true;			else		log[15] = false;		
		if(checkLogPort.getState() == true)	 		log[16] = true;			else		log[16] = false;		
		if(checkLogPwd.getState() == true)	 		log[17] = true;			else		log[17] = false;		
		// REST goes back into slot 38, the same slot initOperations read it from.
		if(checkLogRest.getState() == true)	 		log[38] = true;			else		log[38] = false;		

		if(checkDenyAbor.getState() == true)	 	deny[0] = true; 		else		deny[0] = false;
		if(checkDenyAcct.getState() == true)	 	deny[1] = true; 		else		deny[1] = false;
		if(checkDenyAllo.getState() == true)	 	deny[2] = true; 		else		deny[2] = false;
		if(checkDenyAppe.getState() == true)	 	deny[3] = true; 		else		deny[3] = false;
		if(checkDenyCdup.getState() == true)	 	deny[4] = true; 		else		deny[4] = false;
		if(checkDenyCwd.getState() == true)	 		deny[5] = true; 		else		deny[5] = false;
		if(checkDenyDele.getState() == true)	 	deny[6] = true; 		else		deny[6] = false;
		if(checkDenyHelp.getState() == true)	 	deny[7] = true; 		else		deny[7] = false;
		if(checkDenyQuit.getState() == true)	 	deny[8] = true; 		else		deny[8] = false;
		if(checkDenyLst.getState() == true)	 		deny[9] = true; 		else		deny[9] = false;
		if(checkDenyMkd.getState() == true)	 		deny[10] = true;		else		deny[10] = false;
		if(checkDenyMode.getState() == true)	 	deny[11] = true;		else		deny[11] = false;
		if(checkDenyNLst.getState() == true)	 	deny[12] = true;		else		deny[12] = false;
		if(checkDenyNoop.getState() == true)	 	deny[13] = true;		else		deny[13] = false;
		if(checkDenyPasv.getState() == true)	 	deny[14] = true;		else		deny[14] = false;
		if(checkDenyPass.getState() == true)	 	deny[15] = true;		else		deny[15] = false;
		if(checkDenyPort.getState() == true)	 	deny[16] = true;		else		deny[16] = false;
		if(checkDenyPwd.getState() == true)	 		deny[17] = true;		else		deny[17] = false;
		if(checkDenyRest.getState() == true)	 	deny[38] = true;		else		deny[38] = false;
	}
		
	
	
	/**
	 * Builds the "log" and "deny-function" strings from all 39 slots in index order and replaces
	 * the service's parameters with them.
	 */
	private void saveServiceFields() {

		String tempLog = ""; 
		String tempDeny = ""; 
		// Reads the boxes first, so the strings below include any ticks changed since the last
		// More click.
		saveOperations();
		
			
		// Each true slot adds its name and one space, in index order rather than in the order the
		// names came in. Example: log[0], log[5] and log[38] true gives "ABOR CWD REST ".
		if(log[0] == true)	 						tempLog = tempLog + "ABOR ";
		if(log[1] == true)	 						tempLog = tempLog + "ACCT ";
		if(log[2] == true)	 						tempLog = tempLog + "ALLO ";
		if(log[3] == true)	 						tempLog = tempLog + "APPE ";
		if(log[4] == true)	 						tempLog = tempLog + "CDUP ";
		if(log[5] == true)	 						tempLog = tempLog + "CWD ";
		if(log[6] == true)	 						tempLog = tempLog + "DELE ";
		if(log[7] == true)	 						tempLog = tempLog + "HELP ";
		if(log[8] == true)	 						tempLog = tempLog + "QUIT ";
		if(log[9] == true)	 						tempLog = tempLog + "LIST ";
		if(log[10] == true)	 						tempLog = tempLog + "MKD ";
		if(log[11] == true)	 						tempLog = tempLog + "MODE ";
		if(log[12] == true)	 						tempLog = tempLog + "NLST ";
		if(log[13] == true)	 						tempLog = tempLog + "NOOP ";
		if(log[14] == true)	 						tempLog = tempLog + "PASV ";
		if(log[15] == true)	 						tempLog = tempLog + "PASS ";
		if(log[16] == true)	 						tempLog = tempLog + "PORT ";
		if(log[17] == true)	 						tempLog = tempLog + "PWD ";
		if(log[18] == true)					 		tempLog = tempLog + "REIN ";
		if(log[19] == true)	 						tempLog = tempLog + "RETR ";
		if(log[20] == true)	 						tempLog = tempLog + "RMD ";
		if(log[21] == true)	 						tempLog = tempLog + "RNFR ";
		if(log[22] == true)	 						tempLog = tempLog + "RNTO ";
		if(log[23] == true)	 						tempLog = tempLog + "SIZE ";
		if(log[24] == true)	 						tempLog = tempLog + "SITE ";
		if(log[25] == true)	 						tempLog = tempLog + "STAT ";
		if(log[26] == true)	 						tempLog = tempLog + "STOR ";
		if(log[27] == true)	 						tempLog = tempLog + "STOU ";
		if(log[28] == true)	 						tempLog = tempLog + "SMNT ";
		if(log[29] == true)	 						tempLog = tempLog + "STRU ";
		if(log[30] == true)	 						tempLog = tempLog + "SYST ";
		if(log[31] == true)	 						tempLog = tempLog + "TYPE ";
		if(log[32] == true)	 						tempLog = tempLog + "XCUP ";
		if(log[33] == true)	 						tempLog = tempLog + "XCWD ";
		if(log[34] == true)	 						tempLog = tempLog + "XMKD ";
		if(log[35] == true)	 						tempLog = tempLog + "XPWD ";
		if(log[36] == true)	 						tempLog = tempLog + "XRMD ";
		if(log[37] == true)					 		tempLog = tempLog + "USER ";
		if(log[38] == true)	 						tempLog = tempLog + "REST ";
		
	
		
		if(deny[0] == true)	 						tempDeny = tempDeny + "ABOR ";
		if(deny[1] == true)	 						tempDeny = tempDeny + "ACCT ";
		if(deny[2] == true)	 						tempDeny = tempDeny + "ALLO ";
		if(deny[3] == true)	 						tempDeny = tempDeny + "APPE ";
		if(deny[4] == true)	 						tempDeny = tempDeny + "CDUP ";
		if(deny[5] == true)	 						tempDeny = tempDeny + "CWD ";
		if(deny[6] == true)	 						tempDeny = tempDeny + "DELE ";
		if(deny[7] == true)	 						tempDeny = tempDeny + "HELP ";
		if(deny[8] == true)	 						tempDeny = tempDeny + "QUIT ";
		if(deny[9] == true)	 						tempDeny = tempDeny + "LIST ";
		if(deny[10] == true)	 					tempDeny = tempDeny + "MKD ";
		if(deny[11] == true)	 					tempDeny = tempDeny + "MODE ";
		if(deny[12] == true)	 					tempDeny = tempDeny + "NLST ";
		if(deny[13] == true)	 					tempDeny = tempDeny + "NOOP ";
		if(deny[14] == true)	 					tempDeny = tempDeny + "PASV ";
		if(deny[15] == true)	 					tempDeny = tempDeny + "PASS ";
		if(deny[16] == true)	 					tempDeny = tempDeny + "PORT ";
		if(deny[17] == true)	 					tempDeny = tempDeny + "PWD ";
		if(deny[18] == true)						tempDeny = tempDeny + "REIN ";
		if(deny[19] == true)	 					tempDeny = tempDeny + "RETR ";
		if(deny[20] == true)	 					tempDeny = tempDeny + "RMD ";
		if(deny[21] == true)	 					tempDeny = tempDeny + "RNFR ";
		if(deny[22] == true)	 					tempDeny = tempDeny + "RNTO ";
		if(deny[23] == true)	 					tempDeny = tempDeny + "SIZE ";
		if(deny[24] == true)	 					tempDeny = tempDeny + "SITE ";
		if(deny[25] == true)	 					tempDeny = tempDeny + "STAT ";
		if(deny[26] == true)	 					tempDeny = tempDeny + "STOR ";
		if(deny[27] == true)	 					tempDeny = tempDeny + "STOU ";
		if(deny[28] == true)	 					tempDeny = tempDeny + "SMNT ";
		if(deny[29] == true)	 					tempDeny = tempDeny + "STRU ";
		if(deny[30] == true)	 					tempDeny = tempDeny + "SYST ";
		if(deny[31] == true)	 					tempDeny = tempDeny + "TYPE ";
		if(deny[32] == true)	 					tempDeny = tempDeny + "XCUP ";
		if(deny[33] == true)	 					tempDeny = tempDeny + "XCWD ";
		if(deny[34] == true)	 					tempDeny = tempDeny + "XMKD ";
		if(deny[35] == true)	 					tempDeny = tempDeny + "XPWD ";
		if(deny[36] == true)	 					tempDeny = tempDeny + "XRMD ";
		if(deny[37] == true)					 	tempDeny = tempDeny + "USER ";
		if(deny[38] == true)	 					tempDeny = tempDeny + "REST ";
		
		// No true slots leaves an empty string, which becomes "none", the same value
		// initServiceFields treats as "no commands".
		if(tempLog.equals("")) tempLog = "none";
		// Drops the single trailing space, so "ABOR CWD REST " becomes "ABOR CWD REST"; "none" has
		// no trailing space and is left as it is.
		if(tempLog.endsWith(" ")) {
			tempLog = tempLog.substring(0, tempLog.length() - 1);
		}
		if(tempDeny.equals("")) tempDeny = "none";
		if(tempDeny.endsWith(" ")) {
			tempDeny = tempDeny.substring(0, tempDeny.length() - 1);
		}
	
		if(tempLog.equals("")) tempLog = "none";
		if(tempDeny.equals("")) tempDeny = "none";
		
		// replace the log and deny-function parameters of the service
		if(WorkingSrv.parameters.getIndexOf("log") != -1) {
				// Existing entries are looked up and deleted before the new ones are added below.
				WorkingSrv.parameters.delParam("log");
		}
		if(WorkingSrv.parameters.getIndexOf("deny-function") != -1) {
				WorkingSrv.parameters.delParam("deny-function");
		}
		
		// Both parameters are always written, as "none" when nothing is selected, so the next
		// initServiceFields finds a value to parse.
		WorkingSrv.parameters.addParam(new Parameter("log", tempLog));
		WorkingSrv.parameters.addParam(new Parameter("deny-function", tempDeny));
		
	}
	
	/**
	 * One slot per command name recognized by initServiceFields, indexed 0 to 38; deny below uses
	 * the same numbering. The arrays persist across More clicks and are passed to the second page.
	 */
	boolean [] log = new boolean[39];
	boolean [] deny = new boolean[39];

	
	/**
	 * Drives keyboard focus through the components registered in the three-argument constructor;
	 * handleEvent passes it every key press.
	 */
	TabOrderHandler tabOrderHandlerDialogOperationFtpA_Q = new TabOrderHandler();

}
