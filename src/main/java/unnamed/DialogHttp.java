/*
 * Builds and runs a modal AWT dialog for editing one "http-gw" proxy service: a configuration
 * name, a description, handoff and default host, denied and permitted features, content-scanning
 * server and handling, the broken-POST option, and a deny-destination message file. Each public
 * constructor copies a source service's parameter list into WorkingSrv, and initParams spreads
 * those parameters across the widgets. On OK, saveParams turns the widgets back into parameters
 * and saveServiceFields adds, replaces, or renames the service in firewall.masterServices. Then
 * the DialogClient is notified. Sub-dialogs for operations, filtering, headers and the CyberPatrol
 * settings share WorkingSrv, and the CyberPatrol config dialog can swap it out through
 * dialogClosed.
 */
package unnamed;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Label;
import java.awt.Rectangle;
import java.awt.TextField;
import java.net.MalformedURLException;
import java.util.Date;
import java.util.StringTokenizer;
import java.util.Vector;

import symantec.itools.awt.BorderPanel;
import symantec.itools.awt.ImageButton;
import symantec.itools.awt.Label3D;
import symantec.itools.awt.LabelButton;
import symantec.itools.awt.RadioButtonGroupPanel;
import symantec.itools.awt.shape.HorizontalLine;
import symantec.itools.awt.shape.VerticalLine;
import symantec.itools.net.RelativeURL;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.gui.GauntletGUIErrors;
import tis.gauntlet.gui.Parameter;
import tis.gauntlet.gui.Service;
import tis.gauntlet.util.DialogClient;
import tis.gauntlet.util.ErrorDialog;
import tis.gauntlet.util.ErrorMessage;
import tis.gauntlet.util.TabOrderHandler;

/**
 * Implements DialogClient so the CyberPatrol register and config dialogs it opens can report back
 * to it through dialogClosed. OK and Cancel in turn report to the client given at construction.
 */
public class DialogHttp extends Dialog implements DialogClient
{
	
	/**
	 * Receives dialogClosed(this) after OK or Cancel. It is also passed on to the Destinations,
	 * Operations and Headers sub-dialogs.
	 */
	DialogClient client;
	/**
	 * The copy being edited. Sub-dialogs get this same object, so their changes are saved with it
	 * on OK. dialogClosed may replace the reference with the CyberPatrol config dialog's service.
	 */
	Service WorkingSrv;
	/**
	 * The service being edited or copied from. It is null when adding from the master "http-gw"
	 * template. buttonOk_Clicked only dereferences it when AddClicked is false.
	 */
	Service OrigSrv;
	Firewall firewall;
	/**
	 * Static, so one value is shared by every DialogHttp. Each public constructor sets it, and the
	 * latest-built dialog decides the add-versus-edit path in buttonOk_Clicked and
	 * saveServiceFields.
	 */
	public static boolean AddClicked;

        /**
         * Builds all widgets with fixed sizes. Only the 3-argument constructor calls it, which
         * then registers the tab order.
         */
        private  DialogHttp(Frame parent, boolean modal)
	{
		super(parent, modal);
		// With no layout manager on the dialog itself, every top-level component is placed by the
		// reshape calls below, offset by the window insets.
		setLayout(null);
		// Creating the peer first makes insets() return the real frame borders. Before a peer
		// exists, AWT reports zero insets and the sizes below would be too small.
		addNotify();
		resize(insets().left + insets().right + 601,insets().top + insets().bottom + 404);
		setFont(new Font("Dialog", Font.PLAIN, 10));
		setBackground(new Color(16768685));
		borderPanel1 = new BorderPanel();
		GridBagLayout g = new GridBagLayout();
		GridBagConstraints c;
		// Inside this panel GridBagLayout positions the children, so their reshape bounds are
		// replaced at layout time. The constraints decide the final placement.
		borderPanel1.setLayout(g);
		borderPanel1.reshape(insets().left + 9,insets().top + 3,561,63);
		add(borderPanel1);
		borderPanel1.setPaddingTop(0);
		borderPanel1.setPaddingBottom(0);
		borderPanel1.setPaddingLeft(0);
		borderPanel1.setPaddingRight(0);
		borderPanel1.setBevelStyle(3);
		{
			l3DConfigName = new Label3D();
			l3DConfigName.reshape(1,1,111,23);
			l3DConfigName.setFont(new Font("Dialog", Font.PLAIN, 10));
                        // Each child gets a fresh GridBagConstraints. Reusing one object would
                        // carry gridwidth=REMAINDER over to the next component and break the row.
                        c = new GridBagConstraints();
                        c.weightx = 1.0;
                        c.weighty = 1.0;
                        c.anchor = GridBagConstraints.WEST;
                        c.fill = GridBagConstraints.NONE;
                        c.insets = new Insets(0,0,0,0);
                        g.setConstraints(l3DConfigName, c);
			borderPanel1.add(l3DConfigName);
			l3DConfigName.setAlignStyle(2);
			l3DConfigName.setBevelStyle(3);
			l3DConfigName.setTextColor(new Color(16512));
			l3DConfigName.setText("Configuration Name");
		}
		{
			tFieldConfigName = new TextField(30);
			tFieldConfigName.reshape(118,2,20,21);
			tFieldConfigName.setFont(new Font("Dialog", Font.PLAIN, 10));
			tFieldConfigName.setBackground(new Color(16777215));
                        c = new GridBagConstraints();
                        // A weightx of 50 gives this column most of the row's spare width, pushing
                        // the description label and field to the left edge of their row.
                        c.weightx = 50.0;
                        c.weighty = 1.0;
                        c.anchor = GridBagConstraints.WEST;
                        c.fill = GridBagConstraints.NONE;
                        c.insets = new Insets(0,0,0,0);
                        g.setConstraints(tFieldConfigName, c);                        
			borderPanel1.add(tFieldConfigName);
		}
		// An empty label with gridwidth REMAINDER ends the first row. This way the description
		// button and field start a new row.
		labelEmptyBp1_1 = new Label("");
		labelEmptyBp1_1.reshape(504,2,14,17);
                c = new GridBagConstraints();
		c.gridwidth = GridBagConstraints.REMAINDER;
                c.weightx = 10.0;
                c.weighty = 1.0;
                c.fill = GridBagConstraints.NONE;
                c.insets = new Insets(0,0,0,0);
                g.setConstraints(labelEmptyBp1_1, c);
		borderPanel1.add(labelEmptyBp1_1);
		{
			lButtonDescription = new LabelButton();
			lButtonDescription.reshape(1,27,71,23);
			lButtonDescription.setFont(new Font("Dialog", Font.PLAIN, 10));
			lButtonDescription.setForeground(new Color(0));
                        c = new GridBagConstraints();
                        c.weightx = 1.0;
                        c.weighty = 1.0;
                        c.anchor = GridBagConstraints.WEST;
                        c.fill = GridBagConstraints.NONE;
                        c.insets = new Insets(0,0,0,0);
	                // The label button is only a caption here. handleEvent has no case for
	                // lButtonDescription, so clicks on it fall through to the superclass.
	                g.setConstraints(lButtonDescription, c);			
			borderPanel1.add(lButtonDescription);
			lButtonDescription.setText("Description");
			lButtonDescription.setBevelStyle(3);
			lButtonDescription.setAlignStyle(2);
			lButtonDescription.setTextColor(new Color(16512));
		}
		{
			tFieldConfigdesc = new TextField(70);
			tFieldConfigdesc.reshape(118,28,20,21);
			tFieldConfigdesc.setFont(new Font("Dialog", Font.PLAIN, 10));
			tFieldConfigdesc.setBackground(new Color(16777215));
                        c = new GridBagConstraints();
                        c.gridwidth = GridBagConstraints.REMAINDER;
                        c.weightx = 1.0;
                        c.weighty = 1.0;
                        c.anchor = GridBagConstraints.WEST;
                        c.fill = GridBagConstraints.NONE;
                        c.insets = new Insets(0,0,0,0);
                        g.setConstraints(tFieldConfigdesc, c);                        
			borderPanel1.add(tFieldConfigdesc);
		}
                // The separator is placed absolutely on the null-layout dialog, below the name
                // panel (top 3 + height 63).
                horizontalLine3 = new HorizontalLine();
		horizontalLine3.reshape(insets().left + 12,insets().top + 72,576,2);
		horizontalLine3.setForeground(new Color(16512));
		add(horizontalLine3);
		{
			// Left panel of label/field rows and feature checkboxes. Its own GridBagLayout g2 uses
			// the same pattern: the caption ends without REMAINDER, and the field or checkbox ends
			// the row.
			borderPanel2 = new BorderPanel();

			GridBagLayout g2 = new GridBagLayout();
                        GridBagConstraints c2;
			borderPanel2.setLayout(g2);
			borderPanel2.reshape(insets().left + 9,insets().top + 81,306,246);
			add(borderPanel2);
			borderPanel2.setPaddingTop(0);
			borderPanel2.setPaddingBottom(0);
			borderPanel2.setPaddingLeft(0);
			borderPanel2.setPaddingRight(0);
			borderPanel2.setBevelStyle(3);
			{
				l3DHandoffHost = new Label3D();
				l3DHandoffHost.reshape(0,3,81,23);
				l3DHandoffHost.setFont(new Font("Dialog", Font.PLAIN, 10));
                                c2 = new GridBagConstraints();
                                c2.weightx = 1.0;
                                c2.weighty = 1.0;
                                c2.anchor = GridBagConstraints.WEST;
                                c2.fill = GridBagConstraints.NONE;
                                c2.insets = new Insets(0,0,0,0);
                                g2.setConstraints(l3DHandoffHost, c2);                                
				borderPanel2.add(l3DHandoffHost);
  				l3DHandoffHost.setAlignStyle(0);
				l3DHandoffHost.setBevelStyle(3);
				l3DHandoffHost.setTextColor(new Color(16512));
				l3DHandoffHost.setText("Handoff Host");
			}
			{
				tFieldHandoffHost = new TextField(18);
				tFieldHandoffHost.reshape(139,4,20,21);
				tFieldHandoffHost.setFont(new Font("Dialog", Font.PLAIN, 10));
				tFieldHandoffHost.setBackground(new Color(16777215));
                                c2 = new GridBagConstraints();
                                // REMAINDER closes the "Handoff Host" row, so the port label that
                                // follows starts a new row.
                                c2.gridwidth = GridBagConstraints.REMAINDER;
                                c2.weightx = 1.0;
                                c2.weighty = 1.0;
                                c2.anchor = GridBagConstraints.WEST;
                                c2.fill = GridBagConstraints.NONE;
                                c2.insets = new Insets(0,0,0,0);
                                g2.setConstraints(tFieldHandoffHost, c2);                                 
				borderPanel2.add(tFieldHandoffHost);
			}
			{
				l3DHandoffPort = new Label3D();
				l3DHandoffPort.reshape(0,30,78,23);
				l3DHandoffPort.setFont(new Font("Dialog", Font.PLAIN, 10));
                                c2 = new GridBagConstraints();
                                c2.weightx = 1.0;
                                c2.weighty = 1.0;
                                c2.anchor = GridBagConstraints.WEST;
                                c2.fill = GridBagConstraints.NONE;
                                c2.insets = new Insets(0,0,0,0);
                                g2.setConstraints(l3DHandoffPort, c2);                                 
				borderPanel2.add(l3DHandoffPort);
				l3DHandoffPort.setAlignStyle(0);
				l3DHandoffPort.setBevelStyle(3);
				l3DHandoffPort.setTextColor(new Color(16512));
				l3DHandoffPort.setText("Handoff Port");
			}
			{
				tFieldHandoffPort = new TextField(8);
				tFieldHandoffPort.reshape(139,31,20,21);
				tFieldHandoffPort.setFont(new Font("Dialog", Font.PLAIN, 10));
				tFieldHandoffPort.setBackground(new Color(16777215));
                                c2 = new GridBagConstraints();
                                c2.gridwidth = GridBagConstraints.REMAINDER;
                                c2.weightx = 1.0;
                                c2.weighty = 1.0;
                                c2.anchor = GridBagConstraints.WEST;
                                c2.fill = GridBagConstraints.NONE;
                                c2.insets = new Insets(0,0,0,0);
                                g2.setConstraints(tFieldHandoffPort, c2);                                 
				borderPanel2.add(tFieldHandoffPort);
			}
			{
				l3DHostDefault = new Label3D();
				l3DHostDefault.reshape(0,57,117,23);
				l3DHostDefault.setFont(new Font("Dialog", Font.PLAIN, 10));
                                c2 = new GridBagConstraints();
                                c2.weightx = 1.0;
                                c2.weighty = 1.0;
                                c2.anchor = GridBagConstraints.WEST;
                                c2.fill = GridBagConstraints.NONE;
                                c2.insets = new Insets(0,0,0,0);
                                g2.setConstraints(l3DHostDefault, c2);                                 
				borderPanel2.add(l3DHostDefault);
				l3DHostDefault.setAlignStyle(0);
				l3DHostDefault.setBevelStyle(3);
				l3DHostDefault.setTextColor(new Color(16512));
				l3DHostDefault.setText("Host Default for URL");
			}
			{
				tFieldHostDefault = new TextField(25);
				tFieldHostDefault.reshape(139,58,20,21);
				tFieldHostDefault.setFont(new Font("Dialog", Font.PLAIN, 10));
				tFieldHostDefault.setBackground(new Color(16777215));
                                c2 = new GridBagConstraints();
                                c2.gridwidth = GridBagConstraints.REMAINDER;
                                c2.weightx = 1.0;
                                c2.weighty = 1.0;
                                c2.anchor = GridBagConstraints.WEST;
                                c2.fill = GridBagConstraints.NONE;
                                c2.insets = new Insets(0,0,0,0);
                                g2.setConstraints(tFieldHostDefault, c2);
				borderPanel2.add(tFieldHostDefault);
			}
			{
				lButtonDenyDestMsg = new LabelButton();
				lButtonDenyDestMsg.reshape(0,84,139,23);
				lButtonDenyDestMsg.setFont(new Font("Dialog", Font.PLAIN, 10));
				lButtonDenyDestMsg.setForeground(new Color(16777215));
                                c2 = new GridBagConstraints();
                                c2.weightx = 1.0;
                                c2.weighty = 1.0;
                                c2.anchor = GridBagConstraints.WEST;
                                c2.fill = GridBagConstraints.NONE;
                                c2.insets = new Insets(0,0,0,0);
                                g2.setConstraints(lButtonDenyDestMsg, c2);                                 
				borderPanel2.add(lButtonDenyDestMsg);
				lButtonDenyDestMsg.setText("Deny Destination Msg File ");
				lButtonDenyDestMsg.setBevelStyle(3);
				lButtonDenyDestMsg.setAlignStyle(0);
				lButtonDenyDestMsg.setTextColor(new Color(16512));
			}
			{
				tFieldDenyDestMsg = new TextField(25);
				tFieldDenyDestMsg.reshape(139,85,20,21);
				tFieldDenyDestMsg.setFont(new Font("Dialog", Font.PLAIN, 10));
				tFieldDenyDestMsg.setBackground(new Color(16777215));
                                c2 = new GridBagConstraints();
                                c2.gridwidth = GridBagConstraints.REMAINDER;
                                c2.weightx = 1.0;
                                c2.weighty = 1.0;
                                c2.anchor = GridBagConstraints.WEST;
                                c2.fill = GridBagConstraints.NONE;
                                c2.insets = new Insets(0,0,0,0);
                                g2.setConstraints(tFieldDenyDestMsg, c2);                                 
				borderPanel2.add(tFieldDenyDestMsg);
			}
			// A bold caption spanning the whole row. The four checkboxes below are grouped under
			// it.
			labelFeatures = new Label("Deny Special Features ",Label.RIGHT);
			labelFeatures.reshape(0,111,147,21);
			labelFeatures.setFont(new Font("Dialog", Font.BOLD, 10));
			labelFeatures.setForeground(new Color(16512));
                        c2 = new GridBagConstraints();
                        c2.gridwidth = GridBagConstraints.REMAINDER;
                        c2.weightx = 1.0;
                        c2.weighty = 1.0;
                        c2.anchor = GridBagConstraints.WEST;
                        c2.fill = GridBagConstraints.NONE;
                        c2.insets = new Insets(0,0,0,0);
                        g2.setConstraints(labelFeatures, c2);                         
			borderPanel2.add(labelFeatures);
			// An empty label fills the first column so the checkbox after it lines up under the
			// text fields. The same spacer pattern repeats before each feature checkbox.
			labelEmptyBp2_1 = new Label("");
			labelEmptyBp2_1.reshape(62,136,14,21);
                        c2 = new GridBagConstraints();
                        c2.weightx = 1.0;
                        c2.weighty = 1.0;
                        c2.fill = GridBagConstraints.NONE;
                        c2.insets = new Insets(0,0,0,0);
                        g2.setConstraints(labelEmptyBp2_1, c2);                         
			borderPanel2.add(labelEmptyBp2_1);
			{
				ckboxFeatureJavascript = new Checkbox("JavaScript");
				ckboxFeatureJavascript.reshape(139,136,80,21);
				ckboxFeatureJavascript.setFont(new Font("Dialog", Font.PLAIN, 10));
				ckboxFeatureJavascript.setForeground(new Color(16512));
                                c2 = new GridBagConstraints();
                                c2.gridwidth = GridBagConstraints.REMAINDER;
                                c2.weightx = 1.0;
                                c2.weighty = 1.0;
                                c2.anchor = GridBagConstraints.WEST;
                                c2.fill = GridBagConstraints.NONE;
                                c2.insets = new Insets(0,0,0,0);
                                g2.setConstraints(ckboxFeatureJavascript, c2);                                 
				borderPanel2.add(ckboxFeatureJavascript);
			}
			labelEmptyBp2_2 = new Label("");
			labelEmptyBp2_2.reshape(62,161,14,21);
                        c2 = new GridBagConstraints();
                        c2.weightx = 1.0;
                        c2.weighty = 1.0;
                        c2.fill = GridBagConstraints.NONE;
                        c2.insets = new Insets(0,0,0,0);
                        g2.setConstraints(labelEmptyBp2_2, c2);                         
			borderPanel2.add(labelEmptyBp2_2);
			{
				ckboxFeatureJava = new Checkbox("Java Applets");
				ckboxFeatureJava.reshape(139,161,91,21);
				ckboxFeatureJava.setFont(new Font("Dialog", Font.PLAIN, 10));
				ckboxFeatureJava.setForeground(new Color(16512));
                                c2 = new GridBagConstraints();
                                c2.gridwidth = GridBagConstraints.REMAINDER;
                                c2.weightx = 1.0;
                                c2.weighty = 1.0;
                                c2.anchor = GridBagConstraints.WEST;
                                c2.fill = GridBagConstraints.NONE;
                                c2.insets = new Insets(0,0,0,0);
                                g2.setConstraints(ckboxFeatureJava, c2);                                 
				borderPanel2.add(ckboxFeatureJava);
			}
			labelEmptyBp2_3 = new Label("");
			labelEmptyBp2_3.reshape(62,186,14,21);
                        c2 = new GridBagConstraints();
                        c2.weightx = 1.0;
                        c2.weighty = 1.0;
                        c2.fill = GridBagConstraints.NONE;
                        c2.insets = new Insets(0,0,0,0);
                        g2.setConstraints(labelEmptyBp2_3, c2);                         
			borderPanel2.add(labelEmptyBp2_3);
			{
				ckboxFeatureActiveX = new Checkbox("ActiveX ");
				ckboxFeatureActiveX.reshape(139,186,70,21);
				ckboxFeatureActiveX.setFont(new Font("Dialog", Font.PLAIN, 10));
				ckboxFeatureActiveX.setForeground(new Color(16512));
                                c2 = new GridBagConstraints();
                                c2.gridwidth = GridBagConstraints.REMAINDER;
                                c2.weightx = 1.0;
                                c2.weighty = 1.0;
                                c2.anchor = GridBagConstraints.WEST;
                                c2.fill = GridBagConstraints.NONE;
                                c2.insets = new Insets(0,0,0,0);
                                g2.setConstraints(ckboxFeatureActiveX, c2);                                 
				borderPanel2.add(ckboxFeatureActiveX);
			}
			labelEmptyBp2_4 = new Label("");
			labelEmptyBp2_4.reshape(62,211,14,21);
                        c2 = new GridBagConstraints();
                        c2.weightx = 1.0;
                        c2.weighty = 1.0;
                        c2.fill = GridBagConstraints.NONE;
                        c2.insets = new Insets(0,0,0,0);
                        g2.setConstraints(labelEmptyBp2_4, c2);                         
			borderPanel2.add(labelEmptyBp2_4);
			{
				// Unlike the three checkboxes above, which go to "deny-feature", initParams reads
				// this box from and saveParams writes it to the "permit-feature" parameter as the
				// token "html2".
				ckboxFeatureHtml2 = new Checkbox("All tags which are not Html2 ");
				ckboxFeatureHtml2.reshape(139,211,159,21);
				ckboxFeatureHtml2.setFont(new Font("Dialog", Font.PLAIN, 10));
				ckboxFeatureHtml2.setForeground(new Color(16512));
                                c2 = new GridBagConstraints();
                                c2.gridwidth = GridBagConstraints.REMAINDER;
                                c2.weightx = 1.0;
                                c2.weighty = 1.0;
                                c2.anchor = GridBagConstraints.WEST;
                                c2.fill = GridBagConstraints.NONE;
                                c2.insets = new Insets(0,0,0,0);
                                g2.setConstraints(ckboxFeatureHtml2, c2);                                 
				borderPanel2.add(ckboxFeatureHtml2);
			}
		}
                // Vertical divider between the left panel and the right-hand scanning and
                // filtering controls.
                vLineHttp = new VerticalLine();
		vLineHttp.reshape(insets().left + 324,insets().top + 84,2,272);
		vLineHttp.setForeground(new Color(16512));
		add(vLineHttp);
		{
			// Toggling this calls ckboxCVP_Action, which enables or disables every control in
			// bPanelCVP. saveParams writes "cvp-server" and "cvp-handling" only while it is
			// checked.
			ckboxCVP = new Checkbox("Enable Content Scanning ");
			ckboxCVP.reshape(insets().left + 333,insets().top + 90,154,24);
			ckboxCVP.setFont(new Font("Dialog", Font.PLAIN, 10));
			ckboxCVP.setForeground(new Color(16512));
			add(ckboxCVP);
		}
		{
			// Titled panel holding the scanning server host and port and the infected-file
			// handling choice.
			bPanelCVP = new BorderPanel();

			GridBagLayout g3 = new GridBagLayout();
                        GridBagConstraints c3;
			bPanelCVP.setLayout(g3);
			bPanelCVP.reshape(insets().left + 351,insets().top + 114,239,147);
			bPanelCVP.setFont(new Font("Dialog", Font.PLAIN, 10));
			add(bPanelCVP);
			bPanelCVP.setLabel("Content Scanning");
			bPanelCVP.setLabelColor(new Color(16512));
			bPanelCVP.setPaddingTop(0);
			bPanelCVP.setPaddingBottom(0);
			bPanelCVP.setPaddingLeft(0);
			bPanelCVP.setPaddingRight(0);
			bPanelCVP.setIPadTop(1);
			bPanelCVP.setIPadBottom(1);
			bPanelCVP.setIPadSides(1);
			bPanelCVP.setBorderColor(new Color(16512));
			{
				lButtonCVPHost = new LabelButton();
				lButtonCVPHost.reshape(0,2,64,23);
				lButtonCVPHost.setFont(new Font("Dialog", Font.PLAIN, 10));
                                c3 = new GridBagConstraints();
                                c3.weightx = 1.0;
                                c3.weighty = 1.0;
                                c3.anchor = GridBagConstraints.WEST;
                                c3.fill = GridBagConstraints.NONE;
                                c3.insets = new Insets(0,0,0,0);
                                g3.setConstraints(lButtonCVPHost, c3);                                 
				bPanelCVP.add(lButtonCVPHost);
				lButtonCVPHost.setText("CVP Host");
				lButtonCVPHost.setBevelStyle(3);
				lButtonCVPHost.setAlignStyle(2);
				lButtonCVPHost.setTextColor(new Color(16512));
			}
			{
				tFieldCVPHostname = new TextField(25);
				tFieldCVPHostname.reshape(64,3,20,21);
				tFieldCVPHostname.setFont(new Font("Dialog", Font.PLAIN, 10));
				tFieldCVPHostname.setBackground(new Color(16777215));
                                c3 = new GridBagConstraints();
				c3.gridwidth = GridBagConstraints.REMAINDER;
                                c3.weightx = 1.0;
                                c3.weighty = 1.0;
                                c3.anchor = GridBagConstraints.WEST;
                                c3.fill = GridBagConstraints.NONE;
                                c3.insets = new Insets(0,0,0,0);
                                g3.setConstraints(tFieldCVPHostname, c3);                                 
				bPanelCVP.add(tFieldCVPHostname);
			}
			{
				lButtonCVPPort = new LabelButton();
				lButtonCVPPort.reshape(0,30,61,23);
				lButtonCVPPort.setFont(new Font("Dialog", Font.PLAIN, 10));
                                c3 = new GridBagConstraints();
                                c3.weightx = 1.0;
                                c3.weighty = 1.0;
                                c3.anchor = GridBagConstraints.WEST;
                                c3.fill = GridBagConstraints.NONE;
                                c3.insets = new Insets(0,0,0,0);
                                g3.setConstraints(lButtonCVPPort, c3);                                
				bPanelCVP.add(lButtonCVPPort);
				lButtonCVPPort.setText("CVP Port");
				lButtonCVPPort.setBevelStyle(3);
				lButtonCVPPort.setAlignStyle(2);
				lButtonCVPPort.setTextColor(new Color(16512));
			}
			{
				tFieldCVPPort = new TextField(25);
				tFieldCVPPort.reshape(64,31,20,21);
				tFieldCVPPort.setFont(new Font("Dialog", Font.PLAIN, 10));
				tFieldCVPPort.setBackground(new Color(16777215));
                                c3 = new GridBagConstraints();
                                c3.gridwidth = GridBagConstraints.REMAINDER;
                                c3.weightx = 1.0;
                                c3.weighty = 1.0;
                                c3.anchor = GridBagConstraints.WEST;
                                c3.fill = GridBagConstraints.NONE;
                                c3.insets = new Insets(0,0,0,0);
                                g3.setConstraints(tFieldCVPPort, c3);                                 
				bPanelCVP.add(tFieldCVPPort);
			}
			{
				l3DInfectedFiles = new Label3D();
				l3DInfectedFiles.reshape(0,58,121,23);
				l3DInfectedFiles.setFont(new Font("Dialog", Font.PLAIN, 10));
                                c3 = new GridBagConstraints();
                                c3.gridwidth = GridBagConstraints.REMAINDER;
                                c3.weightx = 1.0;
                                c3.weighty = 1.0;
                                c3.anchor = GridBagConstraints.WEST;
                                c3.fill = GridBagConstraints.NONE;
                                c3.insets = new Insets(0,0,0,0);
                                g3.setConstraints(l3DInfectedFiles, c3);                                 
				bPanelCVP.add(l3DInfectedFiles);
				l3DInfectedFiles.setAlignStyle(0);
				l3DInfectedFiles.setBevelStyle(3);
				l3DInfectedFiles.setTextColor(new Color(16512));
				l3DInfectedFiles.setText("Infected File Handling");
			}
			labelEmptyBpCVP1 = new Label("");
			labelEmptyBpCVP1.reshape(25,97,14,21);
                        c3 = new GridBagConstraints();
                        c3.weightx = 1.0;
                        c3.weighty = 1.0;
                        c3.fill = GridBagConstraints.NONE;
                        c3.insets = new Insets(0,0,0,0);
                        g3.setConstraints(labelEmptyBpCVP1, c3);                         
			bPanelCVP.add(labelEmptyBpCVP1);
			{
				// Holds the two mutually exclusive handling choices. They are enabled and disabled
				// together with the host and port fields.
				rPanelCVP = new RadioButtonGroupPanel();
				GridBagLayout g4 = new GridBagLayout();
                                GridBagConstraints c4;
				rPanelCVP.setLayout(g4);
				rPanelCVP.reshape(64,86,172,42);
				rPanelCVP.setFont(new Font("Dialog", Font.PLAIN, 10));
				rPanelCVP.setBackground(new Color(16768685));
                                c3 = new GridBagConstraints();
                                c3.gridwidth = GridBagConstraints.REMAINDER;
                                c3.weightx = 1.0;
                                c3.weighty = 1.0;
                                c3.anchor = GridBagConstraints.EAST;
                                c3.fill = GridBagConstraints.NONE;
                                c3.insets = new Insets(0,0,0,0);
                                g4.setConstraints(rPanelCVP, c3);                                 
				bPanelCVP.add(rPanelCVP);
                                // Putting both NewCheckbox items in one CheckboxGroup means at
                                // most one is selected. saveParams relies on this, so "repair" and
                                // "reject" are never written together.
                                Group1 = new CheckboxGroup();
				{
					// Both choices start unselected. ckboxCVP_Action selects Discard when scanning
					// is switched on, and initParams selects from the stored "cvp-handling"
					// tokens.
					rButtonrepaircvp = new NewCheckbox("Repair infected files if possible",Group1,false);
					rButtonrepaircvp.reshape(0,0,172,21);
					rButtonrepaircvp.setFont(new Font("Dialog", Font.PLAIN, 10));
                                        c4 = new GridBagConstraints();
					c4.gridwidth = GridBagConstraints.REMAINDER;
                                        c4.weightx = 1.0;
                                        c4.weighty = 1.0;
                                        c4.anchor = GridBagConstraints.WEST;
                                        c4.fill = GridBagConstraints.NONE;
                                        c4.insets = new Insets(0,0,0,0);
                                        g4.setConstraints(rButtonrepaircvp, c4);                                         
					rPanelCVP.add(rButtonrepaircvp);
				}
				{
					rButtonDiscardCvp = new NewCheckbox("Discard infected files",Group1,false);
					rButtonDiscardCvp.reshape(0,21,128,21);
					rButtonDiscardCvp.setFont(new Font("Dialog", Font.PLAIN, 10));
                                        c4 = new GridBagConstraints();
					c4.gridwidth = GridBagConstraints.REMAINDER;
                                        c4.weightx = 1.0;
                                        c4.weighty = 1.0;
                                        c4.anchor = GridBagConstraints.WEST;
                                        c4.fill = GridBagConstraints.NONE;
                                        c4.insets = new Insets(0,0,0,0);
                                        g4.setConstraints(rButtonDiscardCvp, c4);                                         
					rPanelCVP.add(rButtonDiscardCvp);
				}
			}
		}
		{
			// Saved as "send-broken-post-requests" with the value "on" or "off". Both values are
			// always written.
			ckboxsendbrokenpostrequests = new Checkbox("Fix broken POST requests");
			ckboxsendbrokenpostrequests.reshape(insets().left + 333,insets().top + 267,186,24);
			ckboxsendbrokenpostrequests.setFont(new Font("Dialog", Font.PLAIN, 10));
			ckboxsendbrokenpostrequests.setForeground(new Color(16512));
			add(ckboxsendbrokenpostrequests);
		}
		horizontalLine1 = new HorizontalLine();
                horizontalLine1.reshape(insets().left + 336,insets().top + 303,252,2);
		add(horizontalLine1);
		{
			checkboxCyberPatrol = new Checkbox("Use Cyber Patrol Filtering");
			checkboxCyberPatrol.reshape(insets().left + 333,insets().top + 321,147,24);
			checkboxCyberPatrol.setFont(new Font("Dialog", Font.PLAIN, 10));
			add(checkboxCyberPatrol);
		}
		{
			// Starts disabled. checkboxCyberPatrol_Action, or a "cyberpatrol" token in
			// "permit-feature" during initParams, enables it.
			buttonCyberPatrol = new Button("Cyber Patrol...");
			buttonCyberPatrol.reshape(insets().left + 495,insets().top + 321,90,22);
			add(buttonCyberPatrol);
                        buttonCyberPatrol.disable();
		}
		horizontalLine2 = new HorizontalLine();
		horizontalLine2.reshape(insets().left + 12,insets().top + 363,576,2);
		add(horizontalLine2);
		{
			// The bottom row of buttons shares one y offset and steps 84 pixels apart: 12, 96,
			// 180, 264, then 399, 483 for OK and Cancel, and 567 for help.
			buttonOperations = new Button("Operations");
			buttonOperations.reshape(insets().left + 12,insets().top + 375,80,22);
			buttonOperations.setFont(new Font("Dialog", Font.PLAIN, 10));
			buttonOperations.setForeground(new Color(0));
			buttonOperations.setBackground(new Color(12632256));
			add(buttonOperations);
		}
		{
			buttonFiltering = new Button("URL Filtering");
			buttonFiltering.reshape(insets().left + 96,insets().top + 375,80,22);
			buttonFiltering.setFont(new Font("Dialog", Font.PLAIN, 10));
			buttonFiltering.setForeground(new Color(0));
			buttonFiltering.setBackground(new Color(12632256));
			add(buttonFiltering);
		}
		{
			buttonDestinations = new Button("Destinations");
			buttonDestinations.reshape(insets().left + 180,insets().top + 375,80,22);
			buttonDestinations.setFont(new Font("Dialog", Font.PLAIN, 10));
			buttonDestinations.setForeground(new Color(0));
			buttonDestinations.setBackground(new Color(12632256));
			add(buttonDestinations);
		}


		{
			buttonHeaders = new Button("Http Headers");
			buttonHeaders.reshape(insets().left + 264,insets().top + 375,80,22);
			buttonHeaders.setFont(new Font("Dialog", Font.PLAIN, 10));
			buttonHeaders.setForeground(new Color(0));
			buttonHeaders.setBackground(new Color(12632256));
			add(buttonHeaders);
		}
		{
			buttonOk = new Button("OK");
			buttonOk.reshape(insets().left + 399,insets().top + 375,80,22);
			buttonOk.setFont(new Font("Dialog", Font.PLAIN, 10));
			buttonOk.setForeground(new Color(0));
			buttonOk.setBackground(new Color(12632256));
			add(buttonOk);
		}
		{
			buttonCancel = new Button("Cancel");
			buttonCancel.reshape(insets().left + 483,insets().top + 375,80,22);
			buttonCancel.setFont(new Font("Dialog", Font.PLAIN, 10));
			buttonCancel.setForeground(new Color(0));
			buttonCancel.setBackground(new Color(12632256));
			add(buttonCancel);
		}
		// Image-only help button. In handleEvent its ACTION_EVENT opens the
		// "services/http-am.html" help page.
		iButtonHelp = new ImageButton();
		iButtonHelp.reshape(insets().left + 567,insets().top + 375,22,22);
		iButtonHelp.setFont(new Font("Dialog", Font.PLAIN, 10));
		add(iButtonHelp);
                try
                {
                    // The image path is resolved relative to RelativeURL's base. If no URL can be
                    // formed, the exception is dropped and the button stays without an image.
                    iButtonHelp.setImageURL(RelativeURL.getURL("images/helpq.gif"));
                }
                catch (MalformedURLException e)
                {
                }
                setTitle("Http Configuration ");
	}

	/**
	 * Adds the title and registers, in this order, the components that keyboard focus steps
	 * through. buttonHeaders, checkboxCyberPatrol, buttonCyberPatrol and iButtonHelp are not in
	 * the list.
	 */
	private DialogHttp(Frame parent,String title, boolean modal)
	{
		this(parent, modal);
		setTitle(title);
                // tabOrderHandlerDialogHttp is built by its field initializer, which runs inside
                // the delegated constructor, so it exists by the time these calls run.
                tabOrderHandlerDialogHttp.addComponent(tFieldConfigName);
                tabOrderHandlerDialogHttp.addComponent(tFieldConfigdesc);
                tabOrderHandlerDialogHttp.addComponent(tFieldHandoffHost);
                tabOrderHandlerDialogHttp.addComponent(tFieldHandoffPort);
                tabOrderHandlerDialogHttp.addComponent(tFieldHostDefault);
                tabOrderHandlerDialogHttp.addComponent(tFieldDenyDestMsg);
                tabOrderHandlerDialogHttp.addComponent(ckboxFeatureJavascript);
                tabOrderHandlerDialogHttp.addComponent(ckboxFeatureJava);
		tabOrderHandlerDialogHttp.addComponent(ckboxFeatureActiveX);
		tabOrderHandlerDialogHttp.addComponent(ckboxFeatureHtml2);
		tabOrderHandlerDialogHttp.addComponent(ckboxCVP);
		tabOrderHandlerDialogHttp.addComponent(tFieldCVPHostname);
		tabOrderHandlerDialogHttp.addComponent(tFieldCVPPort);
		tabOrderHandlerDialogHttp.addComponent(ckboxsendbrokenpostrequests);
		tabOrderHandlerDialogHttp.addComponent(buttonOperations);
		tabOrderHandlerDialogHttp.addComponent(buttonFiltering);
		tabOrderHandlerDialogHttp.addComponent(buttonDestinations);
		tabOrderHandlerDialogHttp.addComponent(buttonOk);
		tabOrderHandlerDialogHttp.addComponent(buttonCancel);
	}

	public DialogHttp(Frame parent, String title, boolean modal, DialogClient d, Firewall f)
 	{
		// Add mode: starts from the master "http-gw" service's parameters and an empty custom
		// name. OrigSrv stays null.
		this(parent,title, modal);
                firewall = f;
		setClient(d);
		AddClicked = true;
		OrigSrv = null;
		WorkingSrv = new Service("http-gw","");
		// The dialog needs a non-null Firewall with masterServices before initServiceFields runs,
		// because the template lookup happens here.
		initServiceFields(firewall.masterServices.getService("http-gw"));
	}
	
	/** Creates a Proxy Service Edit Dialog for an existing service. */
	public DialogHttp(Frame parent, String title, boolean modal, DialogClient d, Firewall f, Service s)
	{
		// Edit mode for an existing service. WorkingSrv starts with s's custom name, so unless the
		// name is changed on OK, saveServiceFields takes the replace path.
		this(parent,title, modal);
		firewall = f;
		setClient(d);
		AddClicked = false;
		OrigSrv = s;
		WorkingSrv = new Service("http-gw", s.nameCustom);
		initServiceFields(s);
		// The service whose custom name is "http-gw" cannot be renamed, because its name field is
		// disabled. For example, editing the service named "http-gw" locks the field, while one
		// named "intranet" stays editable.
		if (WorkingSrv.nameCustom.equals("http-gw")) 
		{
			tFieldConfigName.disable();
		}
	}

	/** Creates a Proxy Service Edit Dialog for a new service with the same parameters as another. */
	public DialogHttp(Frame parent, String title, boolean modal, DialogClient d, Firewall f, Service s, boolean AddFlag)
	{
		// Copy mode: AddClicked is true, so OK adds a new service. The field starts with s's name,
		// so OK fails the duplicate check until the user enters a name not already in
		// masterServices.
		this(parent,title, modal);
		firewall = f;
		setClient(d);
		AddClicked = true;
		OrigSrv = s;
		WorkingSrv = new Service("http-gw", s.nameCustom);
		initServiceFields(s);
	} 
	
	/**
	 * Stores the DialogClient that OK and Cancel notify.
	 */
	private void setClient(DialogClient c)
	{
		this.client = c;
	}

	/**
	 * Centres the dialog over its parent before showing it. For a parent at x=100 with width 800
	 * and a dialog 611 wide, x = 100 + (800-611)/2 = 194, using integer division.
	 */
	public synchronized void show()
	{
		Rectangle bnds = getParent().bounds();
		Rectangle r = bounds();
		move(bnds.x + (bnds.width-r.width)/2,bnds.y + (bnds.height-r.height)/2);
		// Focus goes to the name field first, matching the first entry in the tab order.
		tFieldConfigName.requestFocus();
		super.show();
	}

	/**
	 * Dispatches AWT 1.0 events by target and id. Each handled case returns true so the superclass
	 * does not process it again.
	 */
	public boolean handleEvent(Event e)
	{
		// Closing the window hides and disposes the dialog without calling client.dialogClosed, so
		// neither result flag is set on this path.
		if(e.id == Event.WINDOW_DESTROY)
		{
			hide();
			dispose();
			return true;
		}

		// Every key press goes to the tab-order handler first. Only keys it does not consume reach
		// the Enter checks below.
		if (e.id == Event.KEY_PRESS)  
        	{
                        if (tabOrderHandlerDialogHttp.keyPressed(e))
                        {
                                return true;
                        }
                }

		if(e.target == buttonOperations && e.id == Event.ACTION_EVENT)
		{
			buttonOperations_Clicked(e);
			return true;
		}

		// Enter on a focused button triggers the same action as a click. The same pattern repeats
		// for Filtering, Destinations, OK and Cancel.
		if(e.target == buttonOperations && e.id == Event.KEY_PRESS && e.key == e.ENTER)
		{
			buttonOperations_Clicked(e);
			return true;
		}

		if(e.target == buttonFiltering && e.id == Event.ACTION_EVENT)
		{
			buttonFiltering_Clicked(e);
			return true;
		}

		if(e.target == buttonFiltering && e.id == Event.KEY_PRESS && e.key == e.ENTER)
		{
			buttonFiltering_Clicked(e);
			return true;
		}

		if(e.target == buttonDestinations && e.id == Event.ACTION_EVENT)
		{
			buttonDestinations_Clicked(e);
			return true;
		}

		if(e.target == buttonDestinations && e.id == Event.KEY_PRESS && e.key == e.ENTER)
		{
			buttonDestinations_Clicked(e);
			return true;
		}

		if(e.target == buttonOk && e.id == Event.ACTION_EVENT)
		{
			buttonOk_Clicked(e);
			return true;
		}

		if(e.target == buttonOk && e.id == Event.KEY_PRESS && e.key == e.ENTER)
		{
			buttonOk_Clicked(e);
			return true;
		}

		if(e.target == buttonCancel && e.id == Event.ACTION_EVENT)
		{
			buttonCancel_Clicked(e);
			return true;
		}

		if(e.target == buttonCancel && e.id == Event.KEY_PRESS && e.key == e.ENTER)
		{
			buttonCancel_Clicked(e);
			return true;
		}

		// The checkbox state has already flipped when ACTION_EVENT arrives, so ckboxCVP_Action
		// reads the new value.
		if(e.target == ckboxCVP && e.id == Event.ACTION_EVENT)
		{
			ckboxCVP_Action(e);
			return true;
		}

		// firewall.upperApplet must be set for help to open.
		if(e.target == iButtonHelp && e.id == Event.ACTION_EVENT)
		{
			firewall.upperApplet.showHelp("services/http-am.html");
			return true;
		}

		else 
		{
			// Every earlier branch returns, so this else block is reached for any event the checks
			// above did not handle.
			if(e.target == buttonCyberPatrol && e.id == Event.ACTION_EVENT)
			{
				buttonCyberPatrol_Clicked(e);
				return true;
			}

			if(e.target == checkboxCyberPatrol && e.id == Event.ACTION_EVENT)
			{
				checkboxCyberPatrol_Action(e);
				return true;
			}
			if(e.target == buttonHeaders && e.id == Event.ACTION_EVENT)
			{
				buttonHeaders_Clicked(e);
				return true;
			}
		}
		// Unhandled events, including clicks on the label buttons and the feature checkboxes, go
		// to Dialog's default handling.
		return super.handleEvent(e);
	}

	/**
	 * The duplicate-name check applies when adding or renaming. It relies on getService returning a
	 * service whose custom name is "noServiceName" when no match exists. The blank-name check
	 * comes second, and either failure keeps the dialog open.
	 */
	void buttonOk_Clicked(Event e)
	{
		// Checks for duplicates only when adding or when the name differs from the original.
		// Short-circuit evaluation keeps OrigSrv, which is null in add mode, from being read when
		// AddClicked is true.
		if (AddClicked || !tFieldConfigName.getText().equals(OrigSrv.nameCustom))
		{
			Service newService = firewall.masterServices.getService(tFieldConfigName.getText());
			System.out.println("Out of bounds exception is normal here");
			if (!newService.nameCustom.equals("noServiceName"))
			{
				new ErrorDialog((Frame)(this.getParent()),GauntletGUIErrors.ERR_DUPLCONFIGNAME);
				return;
			}
		}

		// With an empty name, a duplicate lookup of "" that finds nothing passes the first check,
		// and this check then rejects it.
		if(tFieldConfigName.getText().equals("")) {
			new ErrorDialog((Frame)(this.getParent()),GauntletGUIErrors.ERR_BLANKCONFIGNAME);
			return;
		}
		// The order matters. The flags and masterServices are updated before client.dialogClosed
		// runs, so the client sees the saved result. Dispose comes last.
		hide();
		okHttpServicesClicked = true;
		cancelHttpServicesClicked=false;
		saveServiceFields();
		client.dialogClosed(this);
		this.dispose();
	}

	/**
	 * Discards edits: WorkingSrv is never written back to masterServices. The client is still
	 * notified, with cancelHttpServicesClicked set to true.
	 */
	public void buttonCancel_Clicked(Event e)
	{
		hide();
		okHttpServicesClicked = false;
		cancelHttpServicesClicked = true;
		client.dialogClosed(this);
		this.dispose();
	}

	/**
	 * Passes "http-gw" rather than WorkingSrv, and hands this.client on as that dialog's client.
	 */
	void buttonDestinations_Clicked(Event e)
	{
		DialogDestinations DialogDestinations = new DialogDestinations((Frame)(this.getParent()),"Http Destinations", true, this.client, firewall, true, "http-gw");
		DialogDestinations.show();
	}

	/**
	 * Opens with the shared WorkingSrv, so any changes it makes to that object are saved only if
	 * this dialog later closes with OK.
	 */
	void buttonOperations_Clicked(Event e)
	{
		DialogOperationHttp DialogOperationHttp= new DialogOperationHttp((Frame)(this.getParent()), "Http Operations", true, this.client, firewall, WorkingSrv, true);
		DialogOperationHttp.show();
	}

	/**
	 * Enables or disables the whole scanning group together with the checkbox.
	 */
	void ckboxCVP_Action(Event e)
	{
		if (ckboxCVP.getState() == true)
		{
			tFieldCVPHostname.enable();
			tFieldCVPPort.enable();
			rButtonrepaircvp.enable();
			rButtonDiscardCvp.enable();
			// Turning scanning on always selects Discard, which replaces any earlier Repair
			// choice. Turning it off leaves the selection as it is, but saveParams ignores it
			// then.
			rButtonDiscardCvp.setState(true);
			rPanelCVP.enable();
		}
		else 
		{
                	tFieldCVPHostname.disable();
			tFieldCVPPort.disable();
			rButtonrepaircvp.disable();
			rButtonDiscardCvp.disable();
			rPanelCVP.disable();
		}
	}


	/**
	 * The filtering dialog gets firewall and the shared WorkingSrv but no DialogClient.
	 */
	void buttonFiltering_Clicked(Event e)
	{
		DialogHttpFiltering DialogHttpFiltering= new DialogHttpFiltering((Frame)(this.getParent()), "URL Filtering", true, firewall, WorkingSrv);
		DialogHttpFiltering.show();
	}

	/**
	 * Keeps the "Cyber Patrol..." button usable only while the feature checkbox is ticked.
	 * saveParams turns the checkbox into the "cyberpatrol" permit-feature token.
	 */
	void checkboxCyberPatrol_Action(Event e)
	{
		if (checkboxCyberPatrol.getState() == true) 
		{
			buttonCyberPatrol.enable();
		}
		else
		{
			buttonCyberPatrol.disable();
		}
	}
	
	/**
	 * Chooses between the registration dialog and the configuration dialog based on expiry data in
	 * firewall.privateKeys. Without the keys, it only shows an error.
	 */
	void buttonCyberPatrol_Clicked(Event e) { 
		if (firewall.privateKeys == null) {
			ErrorMessage errMsg = new ErrorMessage("Invalid Value", "An error occurred reading from the keys file.  Cyber Patrol is not accessible.", 0);
			new ErrorDialog( (Frame) (this.getParent()), errMsg);
		}
		else {
			try {
				boolean needsReg = false;
				// Values are looked up in the key store's "http" proxy section. All values read
				// below are parsed as integers.
				int sectionIndex = firewall.privateKeys.getProxyIndex ( "http" );
				// A "cyber_reg" value of 1 means registered, so the paid expiry day-of-year and
				// year are used. Any other number uses the trial expiry fields.
				if ( Integer.parseInt ( firewall.privateKeys.getValue( sectionIndex, "cyber_reg") ) == 1 ) {
					// We are a registered user, find out when the registration expires
					needsReg = ! (DialogCyberPatrolRegister.createDate (
							Integer.parseInt (firewall.privateKeys.getValue(sectionIndex, "cyber_expiration_yday")),
							Integer.parseInt (firewall.privateKeys.getValue(sectionIndex, "cyber_expiration_year")))
						.after(new Date()));
				}
				else {
					// We are not a registered user, so we're a trial user, find out when our trial ends
					needsReg = ! (DialogCyberPatrolRegister.createDate (
								 Integer.parseInt (firewall.privateKeys.getValue(sectionIndex, "cyber_trial_exp_yday")),
								 Integer.parseInt (firewall.privateKeys.getValue(sectionIndex, "cyber_trial_exp_year")))
							 .after(new Date()));
				}
				// needsReg is true when the expiry date is not after now, including a date exactly
				// equal to now. For example, a trial ending on an earlier day opens the
				// registration dialog.
				if (needsReg) {
					// Both dialogs get this as their client. Only the config dialog's result is
					// used, through dialogClosed.
					DialogCyberPatrolRegister reg = new DialogCyberPatrolRegister( (Frame) (this.getParent()), "Cyber Patrol Renewal/Registration", true, this, firewall, WorkingSrv );
					reg.show();
				}
				else {
					DialogCyberPatrolConfig cpConfig = new DialogCyberPatrolConfig( (Frame) (this.getParent()), "Cyber Patrol Configuration", true, this, firewall, WorkingSrv );
					cpConfig.show();
				}
			}
			catch (Exception e1) {
				// Any exception here, such as a NumberFormatException from a non-numeric key
				// value, shows a generic error and prints the stack trace. The dialog itself stays
				// open.
				ErrorMessage errMsg = new ErrorMessage("System Error", "A system error has occurred.  Dialog is not accessible.", 0);
				new ErrorDialog( (Frame) (this.getParent()), errMsg);
				System.err.println( e1.getClass().getName() + ":  " + e1.getMessage() );
				e1.printStackTrace();
			}
		}
	}

	/**
	 * Passes this.client and the shared WorkingSrv to the headers dialog.
	 */
	public void buttonHeaders_Clicked(Event e) {
		DialogHttpHeaders httpHeaders = new DialogHttpHeaders( (Frame) (this.getParent()), "Http Headers", true, this.client, this.firewall, WorkingSrv );
		httpHeaders.show();
	}

	/**
	 * Copies the source parameter list and loads the widgets. WorkingSrv and its nameCustom must
	 * already be set by the calling constructor.
	 */
	private void initServiceFields(Service Srv)
	{
		// Vector.clone makes a shallow copy. Deleting and adding entries in saveParams affects
		// only WorkingSrv's list, while the Parameter objects themselves start out shared with
		// Srv.
		WorkingSrv.parameters.list = (Vector) Srv.parameters.list.clone();
		tFieldConfigName.setText(WorkingSrv.nameCustom);
		initParams();
	}

	/**
	 * Writes the form into WorkingSrv and stores it in masterServices. Only buttonOk_Clicked calls
	 * it, after validation.
	 */
	private void saveServiceFields()
	{
		String name = tFieldConfigName.getText();
		// The proxy type is always reset to "http-gw", whatever the sub-dialogs left there.
		WorkingSrv.nameTIS = "http-gw";
		WorkingSrv.nameCustom=name;
		if (AddClicked) {
			saveParams();
			firewall.masterServices.addService(WorkingSrv);
		}
		else {
			saveParams();
			// Edit with the same name replaces the entry in place. Edit with a new name deletes
			// the old entry and adds the new one. For example, renaming "web1" to "web2" removes
			// "web1" and adds "web2".
			if(name.equals(OrigSrv.nameCustom)) {
				firewall.masterServices.replaceService(name,WorkingSrv);
			}
			else {
				firewall.masterServices.delService(OrigSrv.nameCustom);
				firewall.masterServices.addService(WorkingSrv);
			}
		}
	}

	/**
	 * Fills every widget from WorkingSrv.parameters. It only ever sets feature checkboxes to true,
	 * so a token that is absent leaves a box in its initial unchecked state.
	 */
	private void initParams()
	{
		// Each parameter read here is passed straight to setText, StringTokenizer or String
		// methods. getValue must return a string, not null, for each of these names.
		tFieldConfigdesc.setText(WorkingSrv.parameters.getValue("description"));
      //feature stuff
		StringTokenizer FeatureTokens = new StringTokenizer(WorkingSrv.parameters.getValue("deny-feature"));
                // Tokens are whitespace-separated. "script", "java" and "activex" tick their
                // boxes, and other tokens are ignored. For example, "script activex" ticks
                // JavaScript and ActiveX.
                while(FeatureTokens.hasMoreTokens())
                {
                        String token = FeatureTokens.nextToken();
			if(token.equals("script"))
			{
				ckboxFeatureJavascript.setState(true);
			} 
			else
			{
				if(token.equals("java"))
				{
					ckboxFeatureJava.setState(true);
				}
				else
				{ 
					if(token.equals("activex"))
					{
						ckboxFeatureActiveX.setState(true);
					}      
                                }
                        }
		} 
		// "cyberpatrol" ticks the box and also enables its button, because the checkbox action
		// handler does not run for programmatic changes. "html2" ticks the HTML2 box.
		FeatureTokens = new StringTokenizer(WorkingSrv.parameters.getValue("permit-feature"));
                while(FeatureTokens.hasMoreTokens())
                {
                        String token = FeatureTokens.nextToken();
			if(token.equals("cyberpatrol"))
			{
				checkboxCyberPatrol.setState(true);
				buttonCyberPatrol.enable();
			}
 			else
			{ 
				if(token.equals("html2"))
				{
					ckboxFeatureHtml2.setState(true);
				}
                        }
		}

      //host default / handoff stuff
		tFieldHostDefault.setText(WorkingSrv.parameters.getValue("default-host"));
		tFieldHandoffHost.setText(WorkingSrv.parameters.getValue("handoff-host"));
		tFieldHandoffPort.setText(WorkingSrv.parameters.getValue("handoff-port"));
      		// A combined "handoff" value overrides the separate host and port set just above. For
      		// example, "gw:8080" gives host "gw" and port "8080", and "gw" alone replaces only the
      		// host.
      		String value = WorkingSrv.parameters.getValue("handoff");
		// The first colon splits the value. A value like ":8080", which saveParams writes when
		// only a port is entered, gives an empty host and port "8080".
		int colon = value.indexOf(":");
		if(colon != -1)
		{
			tFieldHandoffHost.setText(value.substring(0,colon));
			tFieldHandoffPort.setText(value.substring(colon + 1, value.length()));
		}
		else if(!value.equals(""))
		{
			tFieldHandoffHost.setText(value);
		}
		
      //cvp stuff

		String repair="";
		String discard="";

		// A non-empty "cvp-server" switches the scanning controls on. The control states are set
		// directly, so the rule that enabling selects Discard by default does not apply here.
		String cyberstuff = WorkingSrv.parameters.getValue("cvp-server");
		if (!cyberstuff.equals(""))
		{
			ckboxCVP.setState(true);
			tFieldCVPHostname.enable();
			tFieldCVPPort.enable();
			rButtonrepaircvp.enable();
			rButtonDiscardCvp.enable();
			rPanelCVP.enable();
			// The value is "host port", split on spaces. For example, "scanhost 18181" fills both
			// fields, and a single token leaves the port empty.
			StringTokenizer CytokensCyber=new StringTokenizer(cyberstuff," ");
			String hostname = CytokensCyber.hasMoreTokens() ? CytokensCyber.nextToken() : "";
			tFieldCVPHostname.setText(hostname);
			String port = CytokensCyber.hasMoreTokens() ? CytokensCyber.nextToken() : "";
			tFieldCVPPort.setText(port);

//handling
			cyberstuff = WorkingSrv.parameters.getValue("cvp-handling");
			// "reject" selects Discard and "repair" selects Repair. Because both are in one
			// CheckboxGroup, the later of the two tokens wins if both appear.
			CytokensCyber = new StringTokenizer(cyberstuff," ");
               		while(CytokensCyber.hasMoreTokens())
               		{
                        	String token = CytokensCyber.nextToken();
				if(token.equals("reject"))
				{
					rButtonDiscardCvp.setState(true);
				}
				if(token.equals("repair"))
				{
					rButtonrepaircvp.setState(true);
				}
			}
		}
		else
		{
			// With no scanning server, the checkbox is cleared and the group disabled, matching
			// the state ckboxCVP_Action produces when unchecked.
			ckboxCVP.setState(false);
                	tFieldCVPHostname.disable();
			tFieldCVPPort.disable();
			rButtonrepaircvp.disable();
			rButtonDiscardCvp.disable();
			rPanelCVP.disable();
	
           	}
// send broken post requests
		if(WorkingSrv.parameters.getValue("send-broken-post-requests").equals("on")) {
			// Only the exact value "on" ticks the box. "off", an empty value or any other text
			// leaves it cleared.
			ckboxsendbrokenpostrequests.setState(true);
		} else {
			ckboxsendbrokenpostrequests.setState(false);
		}
		// The deny-destination message file name is shown as stored, with no checks.
		tFieldDenyDestMsg.setText(WorkingSrv.parameters.getValue("denydest-msg"));
	}

	/**
	 * Removes every parameter this dialog owns, then adds back only those the form sets.
	 * Parameters other dialogs own are left in place.
	 */
	private void saveParams()
	{
		// The getIndexOf check is made before each delParam, so delParam runs only for names that
		// are present.
		if(WorkingSrv.parameters.getIndexOf("description") != -1)
		{
			WorkingSrv.parameters.delParam("description");
		}

		if(WorkingSrv.parameters.getIndexOf("permit-feature") != -1)
		{
			WorkingSrv.parameters.delParam("permit-feature");
		}

		if(WorkingSrv.parameters.getIndexOf("deny-feature") != -1)
		{
			WorkingSrv.parameters.delParam("deny-feature");
		}

		if(WorkingSrv.parameters.getIndexOf("default-host") != -1)
		{
			WorkingSrv.parameters.delParam("default-host");
		}

		if(WorkingSrv.parameters.getIndexOf("handoff-host") != -1)
		{
			WorkingSrv.parameters.delParam("handoff-host");
		}

		if(WorkingSrv.parameters.getIndexOf("handoff-port") != -1)
		{
			WorkingSrv.parameters.delParam("handoff-port");
		}

		if(WorkingSrv.parameters.getIndexOf("handoff") != -1)
		{
			WorkingSrv.parameters.delParam("handoff");
		}

		if(WorkingSrv.parameters.getIndexOf("cvp-server") != -1)
		{
			WorkingSrv.parameters.delParam("cvp-server");
		}

		if(WorkingSrv.parameters.getIndexOf("cvp-handling") != -1)
		{
			WorkingSrv.parameters.delParam("cvp-handling");
		}

		if(WorkingSrv.parameters.getIndexOf("send-broken-post-requests") != -1)
		{
			WorkingSrv.parameters.delParam("send-broken-post-requests");
		}

		if(WorkingSrv.parameters.getIndexOf("denydest-msg") != -1)
		{
			WorkingSrv.parameters.delParam("denydest-msg");
		}

		// Empty fields are not written, so clearing a field drops that parameter entirely.
		String description = tFieldConfigdesc.getText();
		if(!description.equals("")) 
		{ 
			WorkingSrv.parameters.addParam(new Parameter("description", description));
		}

		// Tokens are built with trailing spaces and stored unchanged. For example, JavaScript and
		// ActiveX ticked give "script activex ", which initParams reads back with the same
		// tokenizer.
		String features = "";
		if(ckboxFeatureJavascript.getState() == true) 
		{
			features = features + "script ";
		}
		if(ckboxFeatureJava.getState() == true)
		{
			features = features + "java ";
		}
		if(ckboxFeatureActiveX.getState() == true)
		{
			features = features + "activex ";
		}
		if(!features.equals("")) 
		{
			WorkingSrv.parameters.addParam(new Parameter("deny-feature", features));
		}
		// The same string is reused for permit tokens. With both boxes ticked it becomes
		// "cyberpatrol html2 ".
		features = "";
		if(checkboxCyberPatrol.getState() == true) 
		{
			features = features + "cyberpatrol " ;
		}
		if(ckboxFeatureHtml2.getState() == true)
		{
			features = features + "html2 ";
		}
		if(!features.equals("")) 
		{
			WorkingSrv.parameters.addParam(new Parameter("permit-feature", features));
		}
		String host_default = tFieldHostDefault.getText();
		if(!host_default.equals(""))
		{
			WorkingSrv.parameters.addParam(new Parameter("default-host", host_default));
		}
		// "handoff" is always written, even when empty. Host "gw" with port "8080" gives
		// "gw:8080", host only gives "gw", port only gives ":8080", and neither gives "".
		String handoff = "";
		String handoffHost = tFieldHandoffHost.getText();
		if(!handoffHost.equals(""))
		{
			handoff = handoffHost;
		}
		String handoffPort = tFieldHandoffPort.getText();
		if(!handoffPort.equals("")) 
		{
			handoff += ":" + handoffPort;
		}
		// The separate "handoff-host" and "handoff-port" parameters removed above are not written
		// back. From here on, only the combined form is stored.
		WorkingSrv.parameters.addParam(new Parameter("handoff", handoff));

		// When scanning is off, neither scanning parameter is written, so any earlier server and
		// handling values are dropped.
		if(ckboxCVP.getState() == true)
		{
		     
			String cvpstuff = "";
			// Host and port are joined with one space even if either is empty. For example, an
			// empty port gives "host ", which initParams reads back as host only.
			String CVPserver = tFieldCVPHostname.getText() + " " + tFieldCVPPort.getText();
			WorkingSrv.parameters.addParam(new Parameter("cvp-server", CVPserver));
			String CVPhandling = "";
			// The group allows one choice, so the result is "reject", "repair " trimmed to
			// "repair" by the check below, or "" when neither choice is selected.
			if (rButtonDiscardCvp.getState() == true)
			{
				CVPhandling = "reject";
			}	
			if (rButtonrepaircvp.getState() == true)
			{
				CVPhandling = "repair " + CVPhandling;
			}
			// Removes the trailing space left when Repair is chosen without Discard.
			if (CVPhandling.endsWith(" "))
			{
				CVPhandling = CVPhandling.substring(0, CVPhandling.length() - 1);
			}
			WorkingSrv.parameters.addParam(new Parameter("cvp-handling", CVPhandling));
		}
		// Unlike most fields, this parameter is always written, with the value "on" or "off".
		if ( ckboxsendbrokenpostrequests.getState () == true )
			WorkingSrv.parameters.addParam ( new Parameter ("send-broken-post-requests", "on") );
		else
			WorkingSrv.parameters.addParam ( new Parameter ("send-broken-post-requests", "off") );
		String dendyMsg = tFieldDenyDestMsg.getText();
		if(!dendyMsg.equals("")) 
		{
			WorkingSrv.parameters.addParam(new Parameter("denydest-msg", dendyMsg));
		}
	}
                                                                              
  
	/**
	 * Callback from the CyberPatrol dialogs. Only a DialogCyberPatrolConfig result is used: its
	 * WorkingSrv becomes this dialog's service, so later saves use that object. Any other dialog,
	 * such as the register dialog, is ignored.
	 */
	public void dialogClosed(Dialog nontodialog)
	{
		if (nontodialog instanceof DialogCyberPatrolConfig) 
		{
			DialogCyberPatrolConfig c = (DialogCyberPatrolConfig) nontodialog;
			this.WorkingSrv = c.WorkingSrv;
		}
	}

	/**
	 * Result flags set just before client.dialogClosed, so the client can tell OK from Cancel.
	 * Closing the window sets neither flag.
	 */
	boolean okHttpServicesClicked = false;
	boolean cancelHttpServicesClicked = false;
          /**
           * Tracks the focus order built in the 3-argument constructor and handles the key presses
           * that move along it.
           */
          TabOrderHandler tabOrderHandlerDialogHttp = new TabOrderHandler();
		BorderPanel borderPanel1;
			Label3D l3DConfigName;
			TextField tFieldConfigName;
			Label labelEmptyBp1_1;
			LabelButton lButtonDescription;
			TextField tFieldConfigdesc;
		HorizontalLine horizontalLine3;
		BorderPanel borderPanel2;
			Label3D l3DHandoffHost;
			TextField tFieldHandoffHost;
			Label3D l3DHandoffPort;
			TextField tFieldHandoffPort;
			Label3D l3DHostDefault;
			TextField tFieldHostDefault;
			LabelButton lButtonDenyDestMsg;
 			TextField tFieldDenyDestMsg;
			Label labelFeatures;
			Label labelEmptyBp2_1;
			Checkbox ckboxFeatureJavascript;
			Label labelEmptyBp2_2;
			Checkbox ckboxFeatureJava;
			Label labelEmptyBp2_3;
			Checkbox ckboxFeatureActiveX;
			Label labelEmptyBp2_4;
			Checkbox ckboxFeatureHtml2;
		VerticalLine vLineHttp;
		Checkbox ckboxCVP;
		BorderPanel bPanelCVP;
			LabelButton lButtonCVPHost;
			TextField tFieldCVPHostname;
			LabelButton lButtonCVPPort;
			TextField tFieldCVPPort;
			Label3D l3DInfectedFiles;
			Label labelEmptyBpCVP1;
                        /**
                         * Scanning handling panel. It is enabled and disabled together with the
                         * two choices it holds.
                         */
                        RadioButtonGroupPanel rPanelCVP;
						/**
						 * Shared group that makes Repair and Discard mutually exclusive.
						 */
						CheckboxGroup Group1;
			                              	NewCheckbox rButtonrepaircvp;
        						NewCheckbox rButtonDiscardCvp;
 		Checkbox  ckboxsendbrokenpostrequests;
	HorizontalLine horizontalLine1;
		Checkbox checkboxCyberPatrol;
		/**
		 * Opens either the registration or the configuration dialog, depending on the expiry data
		 * in the key store.
		 */
		Button buttonCyberPatrol;
	HorizontalLine horizontalLine2;
		Button buttonOperations;
		Button buttonFiltering;
		Button buttonDestinations;                      
		Button buttonHeaders;
		Button buttonOk;
		Button buttonCancel;
	ImageButton iButtonHelp;
}
