// Stand-in for the widget library's VerticalLine class (written from this project's callers): a
// 2-pixel etched separator line filling the component's height.
package symantec.itools.awt.shape;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/** A column in the foreground colour and a white column to its right. */
public class VerticalLine extends Canvas {
	public void paint(Graphics g) {
		Dimension d = size();
		g.setColor(getForeground());
		g.drawLine(0, 0, 0, d.height - 1);
		g.setColor(Color.white);
		g.drawLine(1, 0, 1, d.height - 1);
	}
}
