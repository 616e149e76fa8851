// Stand-in for the widget library's TabPanel class (written from this project's callers, only the
// unreferenced Dialog1): a row of tabs, one per added page, showing one page at a time.
package symantec.itools.awt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Panel;

/**
 * The i-th label names the i-th added component. The tabs are drawn across the top TAB_HEIGHT
 * pixels in equal widths; the pages are placed by the caller below them. Only the first page is
 * shown at first; clicking a tab shows its page and hides the others.
 */
public class TabPanel extends Panel {
	static final int TAB_HEIGHT = 30;
	String[] labels = new String[0];
	int current;

	public void setPanelLabels(String[] s) {
		labels = s;
		repaint();
	}

	protected void addImpl(Component c, Object constraints, int index) {
		super.addImpl(c, constraints, index);
		c.show(getComponentCount() - 1 == current);
	}

	int tabWidth() {
		return size().width / Math.max(1, labels.length);
	}

	public boolean mouseDown(Event e, int x, int y) {
		int i = x / tabWidth();
		if (y >= TAB_HEIGHT || i >= getComponentCount() || i >= labels.length)
			return false;
		current = i;
		for (int j = 0; j < getComponentCount(); j++)
			getComponent(j).show(j == i);
		repaint();
		return true;
	}

	public void paint(Graphics g) {
		int w = tabWidth();
		for (int i = 0; i < labels.length; i++) {
			int y = i == current ? 2 : 6;
			ButtonBase.bevel(g, i * w, y, w, TAB_HEIGHT - y, Color.white, Color.gray);
			g.setColor(getForeground());
			Graphics cg = g.create(i * w + 2, y, w - 4, TAB_HEIGHT - y);
			cg.drawString(labels[i], 2, 16);
			cg.dispose();
		}
	}
}
