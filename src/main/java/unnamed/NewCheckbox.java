/*
 * A Checkbox whose label color follows its state: a fixed color when checked, black when not. Both
 * setState and paint reapply the color, so it also follows state changes that never pass through
 * setState.
 */
package unnamed;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Graphics;

public class NewCheckbox extends Checkbox {

	public NewCheckbox() {
		super();
	}

	public NewCheckbox(String s) {
		super(s);
	}

	public NewCheckbox(String s, boolean b) {
		super(s, b);
	}

	public NewCheckbox(String s, boolean b, CheckboxGroup g) {
		super(s, b, g);
	}
	
	public NewCheckbox(String s, CheckboxGroup g, boolean b) {
		super(s, g, b);
	}

	public void setState(boolean b) {
		super.setState(b);
		colorEnabled();
	}
	
	public void paint(Graphics g) {
		super.paint(g);
		colorEnabled();
	}

	private void colorEnabled() {
		if (getState()) {
			setForeground(new Color(128, 0, 64));
		}
		else {
			setForeground(Color.black);
		}
	}

}
