// Stand-in for the widget library's BorderPanel class (written from this project's callers): a
// panel framed by a border with an optional label set into its top edge.
package symantec.itools.awt;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.LayoutManager;
import java.awt.Panel;

/**
 * The callers place children at coordinates relative to the area inside the border and label (some
 * at y = 0 or -3), with a null layout or a GridBagLayout. So the children live in an inner panel
 * that layout() places inside the padding, the border, the label and the inner padding; add,
 * setLayout and getComponents are forwarded to it. Child events are not handled here, so they
 * travel on to the dialog.
 *
 * Bevel styles: 0 lowered, 1 raised, 2 (default) a line in the border colour, 3 no border.
 * Label alignment: 0 left (default), 1 centre, 2 right.
 */
public class BorderPanel extends Panel {
	protected int padtop, padleft, padright, padbottom;
	protected int ixPad, iyPadTop, iyPadBottom;
	Panel inner;
	String label = "";
	Color labelColor = Color.black;
	Color borderColor = Color.black;
	int bevelStyle = 2;
	int alignStyle = 0;

	public BorderPanel() {
		// Panel() has already called setLayout, before inner existed, so that went to this panel.
		super.setLayout(null);
		inner = new Panel();
		super.addImpl(inner, null, -1);
	}

	protected void addImpl(Component c, Object constraints, int index) {
		inner.add(c, constraints, index);
	}

	public void setLayout(LayoutManager m) {
		if (inner == null)
			super.setLayout(m);
		else
			inner.setLayout(m);
	}

	public LayoutManager getLayout() {
		return inner.getLayout();
	}

	public Component[] getComponents() {
		return inner.getComponents();
	}

	public void setLabel(String s) {
		label = s == null ? "" : s;
		invalidate();
		repaint();
	}

	public void setLabelColor(Color c) {
		labelColor = c;
		repaint();
	}

	public void setBorderColor(Color c) {
		borderColor = c;
		repaint();
	}

	public void setBevelStyle(int v) {
		bevelStyle = v;
		invalidate();
		repaint();
	}

	public void setAlignStyle(int v) {
		alignStyle = v;
		repaint();
	}

	public void setPaddingTop(int v) { padtop = v; invalidate(); }
	public void setPaddingBottom(int v) { padbottom = v; invalidate(); }
	public void setPaddingLeft(int v) { padleft = v; invalidate(); }
	public void setPaddingRight(int v) { padright = v; invalidate(); }
	public void setIPadTop(int v) { iyPadTop = v; invalidate(); }
	public void setIPadBottom(int v) { iyPadBottom = v; invalidate(); }
	public void setIPadSides(int v) { ixPad = v; invalidate(); }

	int borderWidth() {
		return bevelStyle == 3 ? 0 : 1;
	}

	FontMetrics labelMetrics() {
		Font f = getFont();
		return getFontMetrics(f != null ? f : new Font("Dialog", Font.PLAIN, 12));
	}

	/** Distance from the top to the bottom of the label, or of the top border when unlabelled. */
	protected int getLabelTopMargin() {
		if (label.length() == 0)
			return padtop + borderWidth();
		return padtop + labelMetrics().getHeight();
	}

	/** Places the inner panel and lays out its children (DialogNews calls this before showing). */
	public void layout() {
		Dimension d = size();
		int b = borderWidth();
		int x = padleft + b + ixPad;
		int y = getLabelTopMargin() + iyPadTop;
		inner.reshape(x, y, d.width - x - padright - b - ixPad, d.height - y - padbottom - b - iyPadBottom);
		inner.layout();
	}

	public void paint(Graphics g) {
		Dimension d = size();
		FontMetrics fm = labelMetrics();
		int top = label.length() == 0 ? padtop : padtop + fm.getHeight() / 2;
		int w = d.width - padleft - padright;
		int h = d.height - padbottom - top;
		if (bevelStyle == 0)
			ButtonBase.bevel(g, padleft, top, w, h, Color.gray, Color.white);
		else if (bevelStyle == 1)
			ButtonBase.bevel(g, padleft, top, w, h, Color.white, Color.gray);
		else if (bevelStyle != 3) {
			g.setColor(borderColor);
			g.drawRect(padleft, top, w - 1, h - 1);
		}
		if (label.length() == 0)
			return;
		int sw = fm.stringWidth(label);
		int x = padleft + 8;
		if (alignStyle == 1)
			x = padleft + (w - sw) / 2;
		else if (alignStyle == 2)
			x = padleft + w - sw - 8;
		g.setColor(getBackground());
		g.fillRect(x - 2, padtop, sw + 4, fm.getHeight());
		g.setColor(labelColor);
		g.setFont(fm.getFont());
		g.drawString(label, x, padtop + fm.getAscent());
	}
}
