// Stand-in for the widget library's ComboBox class (written from this project's callers, only the
// unreferenced DialogSelectLocation): an edit field with a drop-down list beside it.
package symantec.itools.awt;

import java.awt.BorderLayout;
import java.awt.Choice;
import java.awt.Font;
import java.awt.Panel;
import java.awt.TextField;

public class ComboBox extends Panel {
	TextField field = new TextField();
	Choice dropDown = new Choice();

	public ComboBox() {
		setLayout(new BorderLayout());
		add("Center", field);
		add("East", dropDown);
	}

	public void setEditable(boolean b) {
		field.setEditable(b);
	}

	public void setEditFieldFont(Font f) {
		field.setFont(f);
	}

	public void setDropDownFont(Font f) {
		dropDown.setFont(f);
	}
}
