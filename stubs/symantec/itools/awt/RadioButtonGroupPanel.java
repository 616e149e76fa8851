// Stand-in for the widget library's RadioButtonGroupPanel class (written from this project's
// callers): a panel whose checkboxes form one radio group.
package symantec.itools.awt;

import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Component;
import java.awt.Panel;

/**
 * Every Checkbox added gets this panel's own group, replacing any group the caller gave it, so the
 * checkboxes of one panel exclude each other and those of different panels do not.
 */
public class RadioButtonGroupPanel extends Panel {
	CheckboxGroup group = new CheckboxGroup();

	protected void addImpl(Component c, Object constraints, int index) {
		if (c instanceof Checkbox)
			((Checkbox) c).setCheckboxGroup(group);
		super.addImpl(c, constraints, index);
	}
}
