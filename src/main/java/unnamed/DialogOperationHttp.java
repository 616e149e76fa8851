/*
 * Builds and runs a fixed-layout AWT dialog of paired Deny and Log checkboxes, one pair per proxy
 * operation, for a Service's "log" and "deny-function" parameters. The full constructor records
 * the client, firewall and service, then parses both space-separated parameter strings into the
 * parallel boolean arrays log and deny and ticks the matching boxes. When the dialog closes,
 * handleEvent routes OK or Cancel. OK copies the box states back into the arrays, rebuilds both
 * strings and replaces the parameters before the DialogClient is told the dialog closed. Cancel
 * only notifies the client, so the service is left as it was.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.util.StringTokenizer;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.gui.Parameter;
import tis.gauntlet.gui.Service;
import tis.gauntlet.util.DialogClient;
import tis.gauntlet.util.TabOrderHandler;

public class DialogOperationHttp extends Dialog
{
	/**
	 * Places every control at absolute pixel positions, with no layout manager on the dialog. The
	 * tab-order handler stays empty when only this constructor is used, because the other
	 * constructors register the components.
	 */
	public DialogOperationHttp(Frame parent, boolean modal)
	{
		super(parent, modal);
		//{{INIT_CONTROLS
		setLayout(null);
		// Creating the peer here makes insets() return the real border sizes, and every offset
		// below adds them to position controls inside the frame decoration.
		addNotify();
		// The client area is 606 by 405 pixels plus the border sizes on each side.
		resize(insets().left + insets().right + 606,insets().top + insets().bottom + 405);
		setFont(new Font("Dialog", Font.PLAIN, 10));
		setBackground(new Color(16768685));
		// The right-hand column has five rows spaced 24 pixels apart: Plus at 84, Text at 108,
		// Type at 132, WAIS at 156 and Write at 180. Each row is a label at x 336, a Deny box at
		// 480 and a Log box at 540.
		l3DText = new symantec.itools.awt.Label3D();
		l3DText.reshape(insets().left + 336,insets().top + 108,138,23);
		add(l3DText);
		l3DText.setAlignStyle(0);
		l3DText.setBevelStyle(3);
		l3DText.setTextColor(new Color(16512));
		l3DText.setText("Text:  Read Files");
		l3DPlus = new symantec.itools.awt.Label3D();
		l3DPlus.reshape(insets().left + 336,insets().top + 84,138,23);
		add(l3DPlus);
		l3DPlus.setAlignStyle(0);
		l3DPlus.setBevelStyle(3);
		l3DPlus.setTextColor(new Color(16512));
		l3DPlus.setText("Plus:  Gopher+ Cmds");
		wLabelOperations = new symantec.itools.awt.WrappingLabel();
		wLabelOperations.reshape(insets().left + 24,insets().top + 24,568,19);
		wLabelOperations.setForeground(new Color(16512));
		wLabelOperations.setBackground(new Color(16768685));
		add(wLabelOperations);
		wLabelOperations.setText("Deny will disallow the operation. Log will include any attempt to use the operation in the log file. ");
		hLine = new symantec.itools.awt.shape.HorizontalLine();
		hLine.reshape(insets().left + 12,insets().top + 336,584,2);
		add(hLine);
		ButtonOk = new java.awt.Button("OK");
		ButtonOk.reshape(insets().left + 396,insets().top + 348,80,22);
		ButtonOk.setForeground(new Color(0));
		ButtonOk.setBackground(new Color(12632256));
		add(ButtonOk);
		buttonCancel = new java.awt.Button("Cancel");
		buttonCancel.reshape(insets().left + 480,insets().top + 348,80,22);
		buttonCancel.setForeground(new Color(0));
		buttonCancel.setBackground(new Color(12632256));
		add(buttonCancel);
		// The left panel uses a FlowLayout, so the reshape coordinates given to its children are
		// replaced when the panel lays them out. The row order therefore comes from the order of
		// the add calls: label, Deny, Log for Binary, Dir, Exec, Ftp, Gopher and HttpReq.
		panelLeft = new java.awt.Panel();
		panelLeft.setLayout(new FlowLayout(FlowLayout.LEFT,5,5));
		panelLeft.reshape(insets().left + 24,insets().top + 72,267,204);
		add(panelLeft);
		l3DBinary = new symantec.itools.awt.Label3D();
		l3DBinary.reshape(5,5,148,23);
		panelLeft.add(l3DBinary);
		l3DBinary.setAlignStyle(0);
		l3DBinary.setBevelStyle(3);
		l3DBinary.setTextColor(new Color(16512));
		l3DBinary.setText("Binary: Read Files");
		ckboxDenyBinary = new java.awt.Checkbox("Deny");
		ckboxDenyBinary.reshape(158,6,55,21);
		ckboxDenyBinary.setForeground(new Color(16512));
		panelLeft.add(ckboxDenyBinary);
		ckboxLogBinary = new java.awt.Checkbox("Log");
		ckboxLogBinary.reshape(218,6,48,21);
		ckboxLogBinary.setForeground(new Color(16512));
		panelLeft.add(ckboxLogBinary);
		l3DDir = new symantec.itools.awt.Label3D();
		l3DDir.reshape(5,33,148,23);
		panelLeft.add(l3DDir);
		l3DDir.setAlignStyle(0);
		l3DDir.setBevelStyle(3);
		l3DDir.setTextColor(new Color(16512));
		l3DDir.setText("Dir:  List Directories");
		ckboxDenyDir = new java.awt.Checkbox("Deny");
		ckboxDenyDir.reshape(158,34,55,21);
		ckboxDenyDir.setForeground(new Color(16512));
		panelLeft.add(ckboxDenyDir);
		ckboxLogDir = new java.awt.Checkbox("Log");
		ckboxLogDir.reshape(218,34,48,21);
		ckboxLogDir.setForeground(new Color(16512));
		panelLeft.add(ckboxLogDir);
		l3DExec = new symantec.itools.awt.Label3D();
		l3DExec.reshape(5,61,148,23);
		panelLeft.add(l3DExec);
		l3DExec.setAlignStyle(0);
		l3DExec.setBevelStyle(3);
		l3DExec.setTextColor(new Color(16512));
		l3DExec.setText("Exec: Exec Commands");
		ckboxDenyExec = new java.awt.Checkbox("Deny");
		ckboxDenyExec.reshape(158,62,55,21);
		ckboxDenyExec.setForeground(new Color(16512));
		panelLeft.add(ckboxDenyExec);
		ckboxLogExec = new java.awt.Checkbox("Log");
		ckboxLogExec.reshape(218,62,48,21);
		ckboxLogExec.setForeground(new Color(16512));
		panelLeft.add(ckboxLogExec);
		l3DFtp = new symantec.itools.awt.Label3D();
		l3DFtp.reshape(5,89,148,23);
		panelLeft.add(l3DFtp);
		l3DFtp.setAlignStyle(0);
		l3DFtp.setBevelStyle(3);
		l3DFtp.setTextColor(new Color(16512));
		l3DFtp.setText("Ftp:  Ftp Requests");
		ckboxDenyFtp = new java.awt.Checkbox("Deny");
		ckboxDenyFtp.reshape(158,90,55,21);
		ckboxDenyFtp.setForeground(new Color(16512));
		panelLeft.add(ckboxDenyFtp);
		ckboxLogFtp = new java.awt.Checkbox("Log");
		ckboxLogFtp.reshape(218,90,48,21);
		ckboxLogFtp.setForeground(new Color(16512));
		panelLeft.add(ckboxLogFtp);
		l3DGopher = new symantec.itools.awt.Label3D();
		l3DGopher.reshape(5,117,148,23);
		l3DGopher.setForeground(new Color(0));
		panelLeft.add(l3DGopher);
		l3DGopher.setAlignStyle(0);
		l3DGopher.setBevelStyle(3);
		l3DGopher.setTextColor(new Color(16512));
		l3DGopher.setText("Gopher:  Gopher Requests");
		ckboxDenyGopher = new java.awt.Checkbox("Deny");
		ckboxDenyGopher.reshape(158,118,55,21);
		ckboxDenyGopher.setForeground(new Color(16512));
		panelLeft.add(ckboxDenyGopher);
		ckboxLogGopher = new java.awt.Checkbox("Log");
		ckboxLogGopher.reshape(218,118,48,21);
		ckboxLogGopher.setForeground(new Color(16512));
		panelLeft.add(ckboxLogGopher);
		l3DHttpReq = new symantec.itools.awt.Label3D();
		l3DHttpReq.reshape(5,145,148,23);
		panelLeft.add(l3DHttpReq);
		l3DHttpReq.setAlignStyle(0);
		l3DHttpReq.setBevelStyle(3);
		l3DHttpReq.setTextColor(new Color(16512));
		l3DHttpReq.setText("HttpReq:  Http Requests");
		ckboxDenyHttpReq = new java.awt.Checkbox("Deny");
		ckboxDenyHttpReq.reshape(158,146,55,21);
		ckboxDenyHttpReq.setForeground(new Color(16512));
		panelLeft.add(ckboxDenyHttpReq);
		ckboxLogHttpReq = new java.awt.Checkbox("Log");
		ckboxLogHttpReq.reshape(218,146,48,21);
		ckboxLogHttpReq.setForeground(new Color(16512));
		panelLeft.add(ckboxLogHttpReq);
		iButtonHelp = new symantec.itools.awt.ImageButton();
		iButtonHelp.reshape(insets().left + 564,insets().top + 348,22,22);
		add(iButtonHelp);
		// If the relative URL is malformed the exception is swallowed and the help button is shown
		// without an image, but it still fires the help action.
		try
		{
			iButtonHelp.setImageURL(symantec.itools.net.RelativeURL.getURL("images/helpq.gif"));
		}
		catch (java.net.MalformedURLException e) { }
		ckboxDenyWrite = new java.awt.Checkbox("Deny");
		ckboxDenyWrite.reshape(insets().left + 480,insets().top + 180,54,21);
		ckboxDenyWrite.setForeground(new Color(16512));
		add(ckboxDenyWrite);
		ckboxLogWrite = new java.awt.Checkbox("Log");
		ckboxLogWrite.reshape(insets().left + 540,insets().top + 180,48,21);
		ckboxLogWrite.setForeground(new Color(16512));
		add(ckboxLogWrite);
		ckboxDenyWais = new java.awt.Checkbox("Deny");
		ckboxDenyWais.reshape(insets().left + 480,insets().top + 156,54,21);
		ckboxDenyWais.setForeground(new Color(16512));
		add(ckboxDenyWais);
		ckboxLogWais = new java.awt.Checkbox("Log");
		ckboxLogWais.reshape(insets().left + 540,insets().top + 156,48,21);
		ckboxLogWais.setForeground(new Color(16512));
		add(ckboxLogWais);
		ckboxDenyText = new java.awt.Checkbox("Deny");
		ckboxDenyText.reshape(insets().left + 480,insets().top + 108,54,21);
		ckboxDenyText.setForeground(new Color(16512));
		add(ckboxDenyText);
		ckboxLogText = new java.awt.Checkbox("Log");
		ckboxLogText.reshape(insets().left + 540,insets().top + 108,48,21);
		ckboxLogText.setForeground(new Color(16512));
		add(ckboxLogText);
		ckboxDenyPlus = new java.awt.Checkbox("Deny");
		ckboxDenyPlus.reshape(insets().left + 480,insets().top + 84,54,21);
		ckboxDenyPlus.setForeground(new Color(16512));
		add(ckboxDenyPlus);
		ckboxLogPlus = new java.awt.Checkbox("Log");
		ckboxLogPlus.reshape(insets().left + 540,insets().top + 84,48,21);
		ckboxLogPlus.setForeground(new Color(16512));
		add(ckboxLogPlus);
		l3DWrite = new symantec.itools.awt.Label3D();
		l3DWrite.reshape(insets().left + 336,insets().top + 180,138,23);
		add(l3DWrite);
		l3DWrite.setAlignStyle(0);
		l3DWrite.setBevelStyle(3);
		l3DWrite.setTextColor(new Color(16512));
		l3DWrite.setText("Write:  Write Data");
		l3DWais = new symantec.itools.awt.Label3D();
		l3DWais.reshape(insets().left + 336,insets().top + 156,138,23);
		add(l3DWais);
		l3DWais.setAlignStyle(0);
		l3DWais.setBevelStyle(3);
		l3DWais.setTextColor(new Color(16512));
		l3DWais.setText("WAIS: Search commands");
		label3DType = new symantec.itools.awt.Label3D();
		label3DType.reshape(insets().left + 336,insets().top + 132,138,23);
		add(label3DType);
		label3DType.setAlignStyle(0);
		label3DType.setBevelStyle(3);
		label3DType.setTextColor(new Color(16512));
		label3DType.setText("Type: Content type");
		ckboxLogType = new java.awt.Checkbox("Log");
		ckboxLogType.reshape(insets().left + 540,insets().top + 132,48,21);
		ckboxLogType.setForeground(new Color(16512));
		add(ckboxLogType);
		ckboxDenyType = new java.awt.Checkbox("Deny");
		ckboxDenyType.reshape(insets().left + 480,insets().top + 132,54,21);
		ckboxDenyType.setForeground(new Color(16512));
		add(ckboxDenyType);
		setTitle("Http Operations which can be denied or logged");
		//}}
	}
	
	/**
	 * Adds a title and builds the keyboard tab order, which follows the order of the addComponent
	 * calls below. That order runs down the left column, then Plus, Text, Type, WAIS and Write,
	 * then OK and Cancel.
	 */
	public DialogOperationHttp(Frame parent, String title, boolean modal)
	{
		this(parent,modal);
		this.setTitle(title);
		
		tabOrderHandlerDialogOperationHttp.addComponent( ckboxDenyBinary);
		tabOrderHandlerDialogOperationHttp.addComponent( ckboxLogBinary);
		tabOrderHandlerDialogOperationHttp.addComponent( ckboxDenyDir);
		tabOrderHandlerDialogOperationHttp.addComponent( ckboxLogDir);
		tabOrderHandlerDialogOperationHttp.addComponent( ckboxDenyExec);
		tabOrderHandlerDialogOperationHttp.addComponent( ckboxLogExec);
		tabOrderHandlerDialogOperationHttp.addComponent( ckboxDenyFtp);
		tabOrderHandlerDialogOperationHttp.addComponent( ckboxLogFtp);
		tabOrderHandlerDialogOperationHttp.addComponent( ckboxDenyGopher);
		tabOrderHandlerDialogOperationHttp.addComponent( ckboxLogGopher);
		tabOrderHandlerDialogOperationHttp.addComponent( ckboxDenyHttpReq);
		tabOrderHandlerDialogOperationHttp.addComponent( ckboxLogHttpReq);
		tabOrderHandlerDialogOperationHttp.addComponent( ckboxDenyPlus);
		tabOrderHandlerDialogOperationHttp.addComponent( ckboxLogPlus);
		tabOrderHandlerDialogOperationHttp.addComponent( ckboxDenyText);
		tabOrderHandlerDialogOperationHttp.addComponent( ckboxLogText);
		// Only the Log box is registered for Type; its Deny box is kept out of the tab cycle.
		tabOrderHandlerDialogOperationHttp.addComponent( ckboxLogType);    	
		tabOrderHandlerDialogOperationHttp.addComponent( ckboxDenyWais);
		tabOrderHandlerDialogOperationHttp.addComponent( ckboxLogWais);
		tabOrderHandlerDialogOperationHttp.addComponent( ckboxDenyWrite);
		tabOrderHandlerDialogOperationHttp.addComponent( ckboxLogWrite);    	
		tabOrderHandlerDialogOperationHttp.addComponent( ButtonOk);
		tabOrderHandlerDialogOperationHttp.addComponent( buttonCancel );
	}
	
	/**
	 * Full constructor that binds the dialog to its data and loads it.
	 */
	public DialogOperationHttp(Frame parent, String title, boolean modal, DialogClient client, Firewall firewall, Service service, boolean http)
	{
		this(parent,title,modal);
		this.firewall = firewall;
		setClient(client);
		// Choosing "gopher-gw" makes initService2Fields disable the Gopher row's boxes.
		if (http) proxy = "http-gw";
		else proxy = "gopher-gw";
		this.WorkingSrv = service; 

		// Must run last, because the parser reads WorkingSrv and compares proxy, and both are
		// assigned just above.
		initService2Fields();
				
	}

	private void setClient(DialogClient client)
	{
		this.client = client;
	}

	/**
	 * Centers the dialog over its parent before showing it. For example, a parent at x 100 and 800
	 * wide with a dialog 606 wide gives x = 100 + (800 - 606) / 2 = 197; y is found the same way
	 * from the heights. Focus is requested on the first Deny box so keyboard use starts at the top
	 * of the tab order.
	 */
	public synchronized void show()
	{
		Rectangle bounds = getParent().bounds();
		Rectangle abounds = bounds();
	
		move(bounds.x + (bounds.width - abounds.width)/ 2,
	 	bounds.y + (bounds.height - abounds.height)/2);
		this.ckboxDenyBinary.requestFocus();
		super.show();
	
	}

	/**
	 * Dispatches AWT 1.0-style events and returns true for each event it handles, so it does not
	 * reach the superclass.
	 */
	public boolean handleEvent(Event event)
	{

	    // Closing the window disposes the dialog without calling client.dialogClosed. The OK and
	    // Cancel flags keep whatever values they had, and no parameters are saved.
	    if (event.id == Event.WINDOW_DESTROY)
		{
			hide();
	    	dispose();
	    	return true;
		}

	    // HANDLE FOCUS MANAGEMENT
		if (event.id == Event.KEY_PRESS && tabOrderHandlerDialogOperationHttp.keyPressed(event) == true ) return true;

		// buttons as default (enter -> OK/Cancel)
	    if (event.target == ButtonOk && event.id == Event.ACTION_EVENT)
		{
		    ButtonOk_Clicked(event);
		    return true;
		}
	    if (event.target == ButtonOk && event.id == Event.KEY_PRESS && event.key == Event.ENTER)
			{
			    ButtonOk_Clicked(event);
			    return true;
			}
	    if (event.target == buttonCancel && event.id == Event.ACTION_EVENT)
		{
		    buttonCancel_Clicked(event);
		    return true;
		}
	    if (event.target == buttonCancel && event.id == Event.KEY_PRESS && event.key == Event.ENTER)
			{
			    buttonCancel_Clicked(event);
			    return true;
			}
		// Help depends on the firewall field, which only the full constructor sets.
		if(event.target == iButtonHelp && event.id == Event.ACTION_EVENT)
		{
	   		firewall.upperApplet.showHelp("shared/operations.html");
	    	return true;
		}

		return super.handleEvent(event);
	}

	/**
	 * Hides the dialog and marks the result as cancelled, then tells the client. The arrays and
	 * the service parameters are left untouched.
	 */
	void buttonCancel_Clicked(Event event)
	{
		hide();
		okHttpOperationsClicked = false;
		cancelHttpOperationsClicked = true;
		client.dialogClosed(this);
	}

	/**
	 * Saves before calling dialogClosed, so the client already sees the rewritten "log" and
	 * "deny-function" parameters when it is notified.
	 */
	void ButtonOk_Clicked(Event event)
	{
		hide();
		okHttpOperationsClicked = true;
		cancelHttpOperationsClicked = false;
		saveService2Fields();
		client.dialogClosed(this);
	}
	
 	/**
 	 * Turns the two parameter strings into flags in log and deny, indexed by the order in the
 	 * existing comment below (BINARY is 0 and WRITE is 10). It then pushes those flags into the
 	 * checkboxes.
 	 */
 	private void initService2Fields(){
		
		//disable the type element
		this.ckboxDenyType.disable();
				
		// The Gopher boxes are disabled here but can still be ticked by initOperations if the
		// saved strings name GOPHER.
		if (this.proxy.equals("gopher-gw"))
		{
			this.ckboxLogGopher.disable();
			this.ckboxDenyGopher.disable();
		}
		  		
		//fill log array
		try{
			// BINARY DIR EXEC FTP GOPHER HTTPREQ PLUS TEXT TYPE WAIS WRITE
			
			String LotsOfTokens = this.WorkingSrv.parameters.getValue("log");
						
			// An empty value and the literal "none" both mean no operations are flagged. The loop
			// only sets every entry to false, which is the value a new array already holds.
			if ( (LotsOfTokens.equals("")) || (LotsOfTokens.equals("none")) )
			{
				for (int z = 0; z< 11; z++)
					log[z] =false;
			}
			else
			{
				
				// Tokens are split on single spaces. Unknown tokens are ignored and repeated ones
				// just set the same flag again, so for example "DIR FTP DIR" sets only log[1] and
				// log[3]. Matching is case-sensitive, so "dir" would not count.
				StringTokenizer st = new StringTokenizer( LotsOfTokens, " ");
				
				while( st.hasMoreTokens() )
				{
					String token = st.nextToken();
					if ( token.equals("BINARY"))
						log[0] = true;
					if ( token.equals("DIR"))
						log[1] = true;
					if ( token.equals("EXEC"))
						log[2] = true;
					
					if ( token.equals("FTP"))
						log[3] = true;
					if ( token.equals("GOPHER"))
						log[4] = true;
					
					if ( token.equals("HTTPREQ"))
						log[5] = true;
					if ( token.equals("PLUS"))
						log[6] = true;
					if ( token.equals("TEXT"))
						log[7] = true;
					if ( token.equals("TYPE"))
						log[8] = true;
					if ( token.equals("WAIS"))
						log[9] = true;
					if ( token.equals("WRITE"))
						log[10] = true;
						
				}
					
			}
					 	  		
		  		//fill deny array
	  		String LotsOfTokens2 = this.WorkingSrv.parameters.getValue("deny-function");
				
				if ( (LotsOfTokens2.equals("")) || ( LotsOfTokens2.equals("none")) )
				{
					for (int z = 0; z< 11; z++)
					deny[z] =false;
				}
				else
				{

					// Parsed the same way as the log string, except that no TYPE token is matched,
					// so deny[8] is never set from the parameter.
					StringTokenizer st2 = new StringTokenizer( LotsOfTokens2, " ");
					
					while( st2.hasMoreTokens() )
					{
						
						String token = st2.nextToken();
						if ( token.equals("BINARY"))
							deny[0] = true;
						if ( token.equals("DIR"))
							deny[1] = true;
						if ( token.equals("EXEC"))
								deny[2] = true;
							
						if ( token.equals("FTP"))
								deny[3] = true;
						if ( token.equals("GOPHER"))
								deny[4] = true;
						
						if ( token.equals("HTTPREQ"))
								deny[5] = true;
						if ( token.equals("PLUS"))
								deny[6] = true;
						if ( token.equals("TEXT"))
								deny[7] = true;
						if ( token.equals("WAIS"))
								deny[9] = true;
						if ( token.equals("WRITE"))
								deny[10] = true;
						
							
					}

				}
		  		
		  	}
		catch(Exception e)
		{
	  				
	  		    // Any exception in the try block stops parsing at that point. The boxes are still
	  		    // filled from whatever flags were set before it, and the error goes only to
	  		    // standard output.
	  		    System.out.println("Firewall.httpops Exception : " + e.toString());
	  		    
				}
				
		//set checkboxes
		initOperations();
			
	}
	  	
	/**
	 * Only ever ticks boxes and never clears them. This relies on every box starting unticked,
	 * which holds because the method is called once from the constructor path.
	 */
	private void initOperations()
	{ 
			 
				
	    if (log[0])
	    	ckboxLogBinary.setState(true);
	    if (log[1])
	    	ckboxLogDir.setState(true);
	    if (log[2])
	    	ckboxLogExec.setState(true);
	    if (log[3])
	    	ckboxLogFtp.setState(true);
	    if (log[4])
	    	ckboxLogGopher.setState(true);
	  	if (log[5])
	  	    ckboxLogHttpReq.setState(true);
	    if (log[6])
	  	    ckboxLogPlus.setState(true);
	    if (log[7])
	  	    ckboxLogText.setState(true);
	    if (log[8])
	  	    ckboxLogType.setState(true);  	
	    if (log[9])
		    ckboxLogWais.setState(true);
	    if (log[10])
		    ckboxLogWrite.setState(true);
				
	    if (deny[0])
	    	ckboxDenyBinary.setState(true);
	    if (deny[1])
	    	ckboxDenyDir.setState(true);
	    if (deny[2])
	    	ckboxDenyExec.setState(true);
	    if (deny[3])
	    	ckboxDenyFtp.setState(true);
	    if (deny[4])
		    ckboxDenyGopher.setState(true);
		  if (deny[5])
		      ckboxDenyHttpReq.setState(true);
		  if (deny[6])
		      ckboxDenyPlus.setState(true);
		  if (deny[7])
		      ckboxDenyText.setState(true);
		  // deny[8] has no box to set because the Type Deny box is disabled. WAIS and WRITE keep
		  // indexes 9 and 10 so both arrays use the same positions.
		  if (deny[9])
		      ckboxDenyWais.setState(true);
		  if (deny[10])
		      ckboxDenyWrite.setState(true);
	    
		}
			    
	/**
	 * Rebuilds both arrays from the current checkbox states. Each entry is first reset to false,
	 * so a box unticked since loading clears its flag.
	 */
	private void saveOperations(){
		
		//init
		for (int z= 0; z< 11; z++)
		{
		log[z] = false;
		deny[z] = false;
		}
				
		//LOG
		if ( ckboxLogBinary.getState())
		    log[0] = true;
		if ( ckboxLogDir.getState())
		    log[1] = true;
		if ( ckboxLogExec.getState())
		    log[2] = true;
		if ( ckboxLogFtp.getState())
		    log[3] = true;
		if ( ckboxLogGopher.getState())
		    log[4] = true;
		if ( ckboxLogHttpReq.getState())
		    log[5] = true;
		if ( ckboxLogPlus.getState())
		    log[6] = true;
		if (ckboxLogText.getState())
		    log[7] = true;
		if (ckboxLogType.getState())
		    log[8] = true;
		    
		if (ckboxLogWais.getState())
		    log[9] = true;
		if (ckboxLogWrite.getState())
		    log[10] = true;
		    
		 //DENY
		if (ckboxDenyBinary.getState())
		    deny[0] = true;
		if (ckboxDenyDir.getState())
		    deny[1] = true;
		if (ckboxDenyExec.getState())
		    deny[2] = true;
		if (ckboxDenyFtp.getState())
		    deny[3] = true;
		if ( ckboxDenyGopher.getState())
		    deny[4] = true;
		if ( ckboxDenyHttpReq.getState())
		    deny[5] = true;
		if (ckboxDenyPlus.getState())
		    deny[6] = true;
		if (ckboxDenyText.getState())
		    deny[7] = true;
				
			    if(ckboxDenyWais.getState())
				deny[9] = true;
				
			    if(ckboxDenyWrite.getState())
				deny[10] = true;
				
			    	
		}
		
	/**
	 * Serializes the arrays back into the service. For example, ticking Log for Binary and Ftp
	 * gives "BINARY FTP " and then "BINARY FTP" after the trailing space is trimmed. With nothing
	 * ticked the result is "none", the same value the parser treats as empty.
	 */
	private void saveService2Fields(){
					
		this.saveOperations();
		
		// Tokens are appended in fixed index order, not in the order they appeared in the original
		// string, so a round trip can reorder the tokens.
		String theLog = "";
		String theDeny = "";

		 	  	
		if(this.log[0])
			theLog+="BINARY ";
			
		if(this.log[1])
			theLog+="DIR ";
			
		if(this.log[2])
			theLog+="EXEC ";
		
		if(this.log[3])
			theLog+="FTP ";
			
		if(this.log[4])
			theLog+="GOPHER ";
		
		if(this.log[5])
			theLog+="HTTPREQ ";
			
		if(this.log[6])
			theLog+="PLUS ";
			
		if(this.log[7])
			theLog+="TEXT ";
		
		if(this.log[8])
			theLog+="TYPE ";
		
		if(this.log[9])
			theLog+="WAIS ";
			
		if(this.log[10])
			theLog+="WRITE ";
		
		
	  // The deny string never includes TYPE, since index 8 is skipped both here and when saving
	  // the boxes.
	  if(this.deny[0])
	  	theDeny+="BINARY ";
	  		
	  if(this.deny[1])
	  		theDeny+="DIR ";
	  		
	  if(this.deny[2])
	  		theDeny+="EXEC ";
	  	
	  	if(this.deny[3])
	  		theDeny+="FTP ";
	  		
	  	if(this.deny[4])
	  		theDeny+="GOPHER ";
	  	
	  	if(this.deny[5])
	  		theDeny+="HTTPREQ ";
	  		
	  	if(this.deny[6])
	  		theDeny+="PLUS ";
	  		
	  	if(this.deny[7])
	  		theDeny+="TEXT ";
	  	
	  	if(this.deny[9])
	  		theDeny+="WAIS ";
	  		
	  	if(this.deny[10])
	  		theDeny+="WRITE ";
	  		  		
	  	    
	  // Each token adds one trailing space, so removing the final character leaves single spaces
	  // between tokens, which is the format the StringTokenizer parser expects.
	  if (theLog.endsWith(" "))
	  	theLog = theLog.substring(0,theLog.length()-1); 
	  	    
	  if (theDeny.endsWith(" "))
	  	theDeny = theDeny.substring(0,theDeny.length()-1);
				
	  	    
	  if (theLog.equals(""))
	  	theLog = "none";
	  	    
	  if (theDeny.equals(""))
	theDeny = "none";	
				
		  	    
	  // Any existing parameter found by getIndexOf is deleted before the new ones are added, so
	  // each name is written once with the new value.
	  if (WorkingSrv.parameters.getIndexOf("log") != -1)
	  	WorkingSrv.parameters.delParam("log");
	  	    
	  if (WorkingSrv.parameters.getIndexOf("deny-function") != -1)
	  	WorkingSrv.parameters.delParam("deny-function");
	    
	        WorkingSrv.parameters.addParam(new Parameter("log",theLog));
	        WorkingSrv.parameters.addParam(new Parameter("deny-function",theDeny));

	}
	
	/**
	 * Result flags set by the OK and Cancel handlers. Both are false until one of those handlers
	 * runs, and closing the window leaves them unchanged.
	 */
	boolean okHttpOperationsClicked = false;
	boolean cancelHttpOperationsClicked = false;
	DialogClient client;
	Firewall firewall;
	/**
	 * Set to either "http-gw" or "gopher-gw" by the full constructor and used only to decide
	 * whether the Gopher row is disabled.
	 */
	String proxy;
	Service WorkingSrv;
	/**
	 * Parallel flag arrays sized for the eleven operations, using the same index per operation in
	 * both. They are filled from the parameters on load and from the checkboxes on OK.
	 */
	boolean[] log = new boolean[11];
	boolean[] deny = new boolean[11];

	/**
	 * Created with the instance and filled by the titled constructor; handleEvent asks it first
	 * about every key press so it can move focus.
	 */
	TabOrderHandler tabOrderHandlerDialogOperationHttp = new TabOrderHandler();

	//{{DECLARE_CONTROLS
	symantec.itools.awt.Label3D l3DText;
	symantec.itools.awt.Label3D l3DPlus;
	symantec.itools.awt.WrappingLabel wLabelOperations;
	symantec.itools.awt.shape.HorizontalLine hLine;
	java.awt.Button ButtonOk;
	java.awt.Button buttonCancel;
	java.awt.Panel panelLeft;
	symantec.itools.awt.Label3D l3DBinary;
	java.awt.Checkbox ckboxDenyBinary;
	java.awt.Checkbox ckboxLogBinary;
	symantec.itools.awt.Label3D l3DDir;
	java.awt.Checkbox ckboxDenyDir;
	java.awt.Checkbox ckboxLogDir;
	symantec.itools.awt.Label3D l3DExec;
	java.awt.Checkbox ckboxDenyExec;
	java.awt.Checkbox ckboxLogExec;
	symantec.itools.awt.Label3D l3DFtp;
	java.awt.Checkbox ckboxDenyFtp;
	java.awt.Checkbox ckboxLogFtp;
	symantec.itools.awt.Label3D l3DGopher;
	java.awt.Checkbox ckboxDenyGopher;
	java.awt.Checkbox ckboxLogGopher;
	symantec.itools.awt.Label3D l3DHttpReq;
	java.awt.Checkbox ckboxDenyHttpReq;
	java.awt.Checkbox ckboxLogHttpReq;
	symantec.itools.awt.ImageButton iButtonHelp;
	java.awt.Checkbox ckboxDenyWrite;
	java.awt.Checkbox ckboxLogWrite;
	java.awt.Checkbox ckboxDenyWais;
	java.awt.Checkbox ckboxLogWais;
	java.awt.Checkbox ckboxDenyText;
	java.awt.Checkbox ckboxLogText;
	java.awt.Checkbox ckboxDenyPlus;
	java.awt.Checkbox ckboxLogPlus;
	symantec.itools.awt.Label3D l3DWrite;
	symantec.itools.awt.Label3D l3DWais;
	symantec.itools.awt.Label3D label3DType;
	java.awt.Checkbox ckboxLogType;
	java.awt.Checkbox ckboxDenyType;
	//}}
}
