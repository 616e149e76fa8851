// Stand-in for the widget library's Label3D class (written from this project's callers): a
// one-line text label with the alignment and bevel styles of LabelButton.
package symantec.itools.awt;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;

/**
 * Align 0 left, 1 centre, 2 right; bevel 0 lowered box, 1 raised box, 2 flat rectangle in the
 * bordered colour, 3 text only. Defaults follow LabelButton's: centred, raised, black text.
 */
public class Label3D extends Canvas {
	String text = "";
	int alignStyle = 1;
	int bevelStyle = 1;
	Color textColor = Color.black;
	Color borderedColor = Color.black;

	public void setText(String s) {
		text = s;
		repaint();
	}

	public void setAlignStyle(int v) {
		alignStyle = v;
		repaint();
	}

	public void setBevelStyle(int v) {
		bevelStyle = v;
		repaint();
	}

	public void setTextColor(Color c) {
		textColor = c;
		repaint();
	}

	public void setBorderedColor(Color c) {
		borderedColor = c;
		repaint();
	}

	public void paint(Graphics g) {
		Dimension d = size();
		if (bevelStyle == 0)
			ButtonBase.bevel(g, 0, 0, d.width, d.height, Color.gray, Color.white);
		else if (bevelStyle == 1)
			ButtonBase.bevel(g, 0, 0, d.width, d.height, Color.white, Color.gray);
		else if (bevelStyle == 2) {
			g.setColor(borderedColor);
			g.drawRect(0, 0, d.width - 1, d.height - 1);
		}
		if (text == null)
			return;
		FontMetrics fm = g.getFontMetrics();
		int x = 4;
		if (alignStyle == 1)
			x = (d.width - fm.stringWidth(text)) / 2;
		else if (alignStyle == 2)
			x = d.width - fm.stringWidth(text) - 4;
		g.setColor(textColor);
		g.drawString(text, x, d.height / 2 + fm.getAscent() / 2);
	}
}
