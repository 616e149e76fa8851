// Stand-in for the widget library's WrappingLabel class (written from this project's callers):
// text broken into lines at word boundaries to fit the component's width.
package symantec.itools.awt;

import java.awt.Canvas;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.util.StringTokenizer;

/** Lines are aligned by alignStyle (0 left, the default; 1 centre; 2 right), in the foreground colour. */
public class WrappingLabel extends Canvas {
	String text = "";
	int alignStyle = 0;

	public void setText(String s) {
		text = s;
		repaint();
	}

	public void setAlignStyle(int v) {
		alignStyle = v;
		repaint();
	}

	public void paint(Graphics g) {
		if (text == null)
			return;
		FontMetrics fm = g.getFontMetrics();
		int width = size().width;
		int y = fm.getAscent();
		String line = "";
		StringTokenizer words = new StringTokenizer(text, " ");
		g.setColor(getForeground());
		while (words.hasMoreTokens()) {
			String word = words.nextToken();
			String longer = line.length() == 0 ? word : line + " " + word;
			if (line.length() > 0 && fm.stringWidth(longer) > width) {
				drawLine(g, fm, line, y, width);
				y += fm.getHeight();
				line = word;
			} else {
				line = longer;
			}
		}
		drawLine(g, fm, line, y, width);
	}

	void drawLine(Graphics g, FontMetrics fm, String s, int y, int width) {
		int x = 0;
		if (alignStyle == 1)
			x = (width - fm.stringWidth(s)) / 2;
		else if (alignStyle == 2)
			x = width - fm.stringWidth(s);
		g.drawString(s, x, y);
	}
}
