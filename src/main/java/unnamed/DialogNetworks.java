/*
 * Builds a fixed-position dialog for editing networks: a two-column list of names and descriptions
 * with Add, Modify and Delete buttons below it, name and description fields, a multi-select
 * members list and non-members list separated by << and >> buttons, a single-select details list,
 * and a row of navigation buttons along the bottom. The constructor creates every component and
 * places it at absolute coordinates offset by the window insets. show centres the dialog over its
 * parent before displaying it. The only event the dialog handles itself is the window close; every
 * other event, including all button presses, goes to the superclass handler.
 */
package unnamed;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.List;
import java.awt.Rectangle;
import java.awt.TextField;

import symantec.itools.awt.Label3D;
import symantec.itools.awt.LabelButton;
import symantec.itools.awt.MultiList;
import symantec.itools.awt.shape.HorizontalLine;

public class DialogNetworks extends Dialog {
	/**
	 * Each component field is assigned exactly once, in the two-argument constructor, which the
	 * three-argument constructor also runs first.
	 */
	Label3D l3DName;
	TextField tFieldDescription;
	Label3D l3DDescription;
	HorizontalLine horizontalLine1;
	Button buttonOk;
	Button buttonCancel;
	Button buttonBack;
	Button buttonNext;
	HorizontalLine horizontalLine2;
	MultiList mListNetworks;
	Button buttonAdd;
	Button buttonDelete;
	List listMembers;
	Button buttonKeep;
	LabelButton lButtonInclude;
	LabelButton lButtonDontinclude;
	Button buttonNetwork;
	LabelButton lButtonDetails;
	Button buttonModify;
	TextField tFieldName;
	List listNonMembers;
	List listDetails;
	Button buttonToss;
	Button buttonGroup;

	public DialogNetworks(Frame parent, boolean modal) {
		super(parent, modal);

		// With no layout manager, the reshape coordinates below are used as given. addNotify
		// creates the native peer first so that insets() returns the real border sizes rather than
		// zeros.
		setLayout(null);
		addNotify();
		// The 615 by 400 client area is padded by the insets on each side, so with 4-pixel left
		// and right insets the window is 623 pixels wide.
		resize(insets().left + insets().right + 615, insets()
			   .top + insets().bottom + 400);
		setFont(new Font("Dialog", Font.BOLD, 10));
		setBackground(new Color(11908607));
		l3DName = new Label3D();
		l3DName.reshape(insets().left + 24, insets().top + 160, 84, 20);
		l3DName.setBackground(new Color(9869566));
		add(l3DName);
		l3DName.setTextColor(new Color(16777215));
		l3DName.setText("Name");
		tFieldDescription = new TextField();
		tFieldDescription.reshape(insets().left + 116, insets()
			.top + 188, 396, 24);
		add(tFieldDescription);
		l3DDescription = new Label3D();
		l3DDescription.reshape(insets().left + 24, insets()
			.top + 188, 80, 24);
		add(l3DDescription);
		l3DDescription.setTextColor(new Color(16512));
		l3DDescription.setText("Description");
		horizontalLine1 = new symantec.itools.awt.shape.
			HorizontalLine();
		horizontalLine1.reshape(insets().left + 24, insets()
			.top + 152, 408, 2);
		add(horizontalLine1);
		buttonOk = new Button("Ok");
		buttonOk.reshape(insets().left + 524, insets()
					 .top + 376, 84, 22);
		buttonOk.setForeground(new Color(0));
		buttonOk.setBackground(new Color(12632256));
		add(buttonOk);
		buttonCancel = new Button("Cancel");
		buttonCancel.reshape(insets().left + 432, insets()
					 .top + 376, 84, 22);
		buttonCancel.setForeground(new Color(0));
		buttonCancel.setBackground(new Color(12632256));
		add(buttonCancel);
		buttonBack = new Button("Back");
		buttonBack.reshape(insets().left + 340, insets()
				   .top + 376, 84, 22);
		buttonBack.setForeground(new Color(0));
		buttonBack.setBackground(new Color(12632256));
		add(buttonBack);
		buttonNext = new Button("Next");
		buttonNext.reshape(insets().left + 244, insets().top + 
				   376, 84, 22);
		buttonNext.setForeground(new Color(0));
		buttonNext.setBackground(new Color(12632256));
		add(buttonNext);
		horizontalLine2 = new symantec.itools.awt.shape.
			HorizontalLine();
		horizontalLine2.reshape(insets().left + 4, insets()
			.top + 368, 608, 2);
		add(horizontalLine2);
		mListNetworks = new MultiList();
		mListNetworks.reshape(insets().left + 24, insets().top + 
				  8, 556, 112);
		mListNetworks.setForeground(new Color(64));
		add(mListNetworks);
		mListNetworks.setHeadingBg(new Color(8421631));
		mListNetworks.setHeadingFg(new Color(16777215));
		// The two headings define the list's two columns.
		String[] headings = new String[2];
		headings[0] = new String("Name");
		headings[1] = new String("Description");
		mListNetworks.setHeadings(headings);
		buttonAdd = new Button("Add");
		buttonAdd.reshape(insets().left + 24, insets().top + 124, 84, 
				  22);
		buttonAdd.setForeground(new Color(0));
		buttonAdd.setBackground(new Color(12632256));
		add(buttonAdd);
		buttonDelete = new Button("Delete");
		buttonDelete.reshape(insets().left + 208, insets().top + 
					 124, 84, 22);
		buttonDelete.setForeground(new Color(0));
		buttonDelete.setBackground(new Color(12632256));
		add(buttonDelete);
		// The list shows 20 rows and allows multiple selection, but its 71-pixel height limits how
		// many rows are visible at once.
		listMembers = new List(20, true);
		add(listMembers);
		listMembers.reshape(insets().left + 36, insets().top + 264, 
				150, 71);
		listMembers.setBackground(new Color(16777215));
		// The << button and the >> button added later sit in the gap between the members list and
		// the non-members list.
		buttonKeep = new Button("<<");
		buttonKeep.reshape(insets().left + 196, insets().top + 
				   268, 32, 22);
		buttonKeep.setForeground(new Color(0));
		buttonKeep.setBackground(new Color(12632256));
		add(buttonKeep);
		lButtonInclude = new LabelButton();
		lButtonInclude.reshape(insets().left + 36, insets()
			.top + 236, 144, 24);
		add(lButtonInclude);
		lButtonInclude.setText("Include as a Member");
		lButtonInclude.setTextColor(new Color(16512));
		lButtonDontinclude = new LabelButton();
		lButtonDontinclude.reshape(insets().left + 240, insets()
			.top + 232, 172, 24);
		add(lButtonDontinclude);
		lButtonDontinclude.setText("Do not include as a Member");
		lButtonDontinclude.setTextColor(new Color(16512));
		buttonNetwork = new Button("Network");
		buttonNetwork.reshape(insets().left + 12, insets().top + 
				  376, 84, 22);
		buttonNetwork.setForeground(new Color(0));
		buttonNetwork.setBackground(new Color(12632256));
		add(buttonNetwork);
		lButtonDetails = new LabelButton();
		lButtonDetails.reshape(insets().left + 448, insets()
			.top + 236, 148, 24);
		add(lButtonDetails);
		lButtonDetails.setText("Details: ");
		lButtonDetails.setTextColor(new Color(16512));
		buttonModify = new Button("Modify");
		buttonModify.reshape(insets().left + 116, insets().top + 
				 124, 84, 22);
		buttonModify.setForeground(new Color(0));
		buttonModify.setBackground(new Color(12632256));
		add(buttonModify);
		tFieldName = new TextField();
		tFieldName.reshape(insets().left + 116, insets().top + 
				   160, 208, 25);
		add(tFieldName);
		listNonMembers = new List(20, true);
		add(listNonMembers);
		listNonMembers.reshape(insets().left + 252, insets()
				   .top + 264, 150, 58);
		listNonMembers.setBackground(new Color(16777215));
		// Unlike the two membership lists, the details list allows only one selection at a time.
		listDetails = new List(20, false);
		add(listDetails);
		listDetails.reshape(insets().left + 448, insets().top + 
				264, 150, 58);
		listDetails.setBackground(new Color(16777215));
		buttonToss = new Button(">>");
		buttonToss.reshape(insets().left + 196, insets()
			.top + 300, 32, 22);
		buttonToss.setForeground(new Color(0));
		buttonToss.setBackground(new Color(12632256));
		add(buttonToss);
		buttonGroup = new Button("Groups");
		buttonGroup.reshape(insets().left + 104, insets().top + 
				376, 84, 22);
		buttonGroup.setForeground(new Color(0));
		buttonGroup.setBackground(new Color(12632256));
		add(buttonGroup);
		setTitle("Networks");
	}
	
	/**
	 * The delegated constructor sets the title to "Networks" as its last step, so setting the
	 * title here replaces that default.
	 */
	public DialogNetworks(Frame parent, String title, boolean modal)
	{
		this(parent, modal);
		setTitle(title);
	}

	/**
	 * Centres the dialog on its parent's bounds. For example, a parent at x=100 with width 800 and
	 * a dialog 623 wide gives x = 100 + 177/2 = 188 after integer division. A dialog larger than
	 * its parent gets a smaller coordinate than the parent's, so it overhangs on both sides.
	 */
	public synchronized void show() {
		Rectangle bounds = getParent().bounds();
		Rectangle abounds = bounds();

		move(bounds.x + (bounds.width - abounds.width)/ 2,
			 bounds.y + (bounds.height - abounds.height)/2);
		super.show();
	}

	/**
	 * Returning true after hide and dispose stops the superclass from also processing the close
	 * event.
	 */
	public boolean handleEvent(Event event) {
		if (event.id == Event.WINDOW_DESTROY) {
			hide();
			dispose();
			return true;
		}
		return super.handleEvent(event);
	}
}
