// Stand-in for the widget library's HorizontalLine class (written from this project's callers):
// a 2-pixel etched separator line filling the component's width.
package symantec.itools.awt.shape;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

/**
 * Etched: a row in the foreground colour and a white row, white on top when raised (bevel 1).
 * With a fill colour set, the line is solid in that colour.
 */
public class HorizontalLine extends Canvas {
	Color fillColor;
	int bevelStyle = 0;

	public void setFillColor(Color c) {
		fillColor = c;
		repaint();
	}

	public void setBevelStyle(int v) {
		bevelStyle = v;
		repaint();
	}

	public void paint(Graphics g) {
		Dimension d = size();
		if (fillColor != null) {
			g.setColor(fillColor);
			g.fillRect(0, 0, d.width, d.height);
			return;
		}
		g.setColor(bevelStyle == 1 ? Color.white : getForeground());
		g.drawLine(0, 0, d.width - 1, 0);
		g.setColor(bevelStyle == 1 ? getForeground() : Color.white);
		g.drawLine(0, 1, d.width - 1, 1);
	}
}
