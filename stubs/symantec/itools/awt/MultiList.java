// Stand-in for the widget library's MultiList class (written from this project's callers): a
// table of text cells under a row of column headings, with single-row selection by mouse.
package symantec.itools.awt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Panel;
import java.awt.Scrollbar;

/**
 * Cells are kept in a Matrix of Cell objects. A mouse press on a row selects it and repaints, and
 * the MOUSE_DOWN then travels on unconsumed, with this list as target, to the dialog's handleEvent,
 * which reads getSelectedRow(). A press that hits no row (the headings, or below the last row)
 * changes nothing and is not passed on. Scrollbars appear when the rows or the columns do not fit;
 * their events stay here.
 */
public class MultiList extends Panel {
	static final int SB = 16;
	Matrix cells = new Matrix();
	String[] headings = new String[0];
	int[] sizes = new int[0];
	int[] aligns = new int[0];
	Color headingBg = Color.lightGray;
	Color headingFg = Color.black;
	Font headingFont;
	int selected = -1;
	int top, left;
	Scrollbar vBar = new Scrollbar(Scrollbar.VERTICAL);
	Scrollbar hBar = new Scrollbar(Scrollbar.HORIZONTAL);

	public MultiList() {
		setLayout(null);
		vBar.hide();
		hBar.hide();
		add(vBar);
		add(hBar);
	}

	public void setHeadings(String[] h) {
		headings = h;
		repaint();
	}

	/** Widths in pixels as decimal strings; columns beyond the array share the remaining width. */
	public void setColumnSizes(String[] s) {
		sizes = new int[s.length];
		for (int i = 0; i < s.length; i++)
			sizes[i] = Integer.parseInt(s[i].trim());
		repaint();
	}

	/** "LEFT" (default), "CENTER" or "RIGHT" per column. */
	public void setColumnAlignments(String[] s) {
		aligns = new int[s.length];
		for (int i = 0; i < s.length; i++)
			aligns[i] = s[i].equalsIgnoreCase("CENTER") ? 1 : s[i].equalsIgnoreCase("RIGHT") ? 2 : 0;
		repaint();
	}

	public void setHeadingBg(Color c) {
		headingBg = c;
		repaint();
	}

	public void setHeadingFg(Color c) {
		headingFg = c;
		repaint();
	}

	public void setHeadingFont(Font f) {
		headingFont = f;
		repaint();
	}

	/** Sets or replaces the cell's text; call redraw() after a batch. */
	public void addTextCell(int row, int col, String text) {
		cells.updateElement(row, col, new Cell(text));
	}

	/** The cell's text, or "" for a cell never filled in a row that exists. */
	public String getCellText(int row, int col) {
		Cell c = (Cell) cells.elementAt(row, col);
		return c == null ? "" : c.text;
	}

	public int getSelectedRow() {
		return selected;
	}

	public int getNumberOfRows() {
		return cells.rows();
	}

	/** Removes all rows and the selection. */
	public void clear() {
		cells.removeAllElements();
		selected = -1;
		redraw();
	}

	public void redraw() {
		layout();
		repaint();
	}

	Font cellFont() {
		Font f = getFont();
		return f != null ? f : new Font("Dialog", Font.PLAIN, 12);
	}

	int rowHeight() {
		return getFontMetrics(cellFont()).getHeight() + 2;
	}

	int headingHeight() {
		return getFontMetrics(headingFont != null ? headingFont : cellFont()).getHeight() + 4;
	}

	int columnWidth(int col, int width) {
		if (col < sizes.length)
			return sizes[col];
		int used = 0;
		for (int i = 0; i < sizes.length && i < headings.length; i++)
			used += sizes[i];
		return Math.max(40, (width - used) / Math.max(1, headings.length - sizes.length));
	}

	int totalWidth(int width) {
		int t = 0;
		for (int i = 0; i < headings.length; i++)
			t += columnWidth(i, width);
		return t;
	}

	/** Shows the scrollbars that are needed and sets their ranges. */
	public void layout() {
		Dimension d = size();
		int rows = cells.rows();
		boolean needV = headingHeight() + rows * rowHeight() > d.height;
		boolean needH = totalWidth(d.width - (needV ? SB : 0)) > d.width - (needV ? SB : 0);
		if (!needV && needH)
			needV = headingHeight() + rows * rowHeight() > d.height - SB;
		int vw = d.width - (needV ? SB : 0);
		int vh = d.height - (needH ? SB : 0);
		int visible = Math.max(1, (vh - headingHeight()) / rowHeight());
		top = needV ? Math.max(0, Math.min(top, rows - visible)) : 0;
		left = needH ? Math.max(0, Math.min(left, totalWidth(vw) - vw)) : 0;
		vBar.reshape(vw, 0, SB, vh);
		vBar.setValues(top, visible, 0, Math.max(rows, visible));
		vBar.setPageIncrement(visible);
		vBar.show(needV);
		hBar.reshape(0, vh, vw, SB);
		hBar.setValues(left, vw, 0, Math.max(totalWidth(vw), vw));
		hBar.setLineIncrement(10);
		hBar.setPageIncrement(vw);
		hBar.show(needH);
	}

	public boolean handleEvent(Event e) {
		if (e.target == vBar || e.target == hBar) {
			top = vBar.getValue();
			left = hBar.getValue();
			repaint();
			return true;
		}
		return super.handleEvent(e);
	}

	public boolean mouseDown(Event e, int x, int y) {
		int row = top + (y - headingHeight()) / rowHeight();
		if (y < headingHeight() || row >= cells.rows())
			return true;
		selected = row;
		requestFocus();
		repaint();
		return false;
	}

	public void update(Graphics g) {
		paint(g);
	}

	public void paint(Graphics g) {
		Dimension d = size();
		int vw = d.width - (vBar.isVisible() ? SB : 0);
		int vh = d.height - (hBar.isVisible() ? SB : 0);
		int hh = headingHeight(), rh = rowHeight();
		g.setColor(getBackground());
		g.fillRect(0, 0, vw, vh);
		g.setColor(headingBg);
		g.fillRect(0, 0, vw, hh);
		int x = -left;
		for (int c = 0; c < headings.length; c++) {
			int w = columnWidth(c, vw);
			ButtonBase.bevel(g, x, 0, w, hh, Color.white, Color.gray);
			g.setFont(headingFont != null ? headingFont : cellFont());
			drawText(g, headings[c], x, 0, w, hh, 0, headingFg);
			g.setFont(cellFont());
			int y = hh;
			for (int r = top; r < cells.rows() && y < vh; r++, y += rh) {
				boolean sel = r == selected;
				if (sel) {
					g.setColor(new Color(0x000080));
					g.fillRect(x, y, w, rh);
				}
				drawText(g, getCellText(r, c), x, y, w, rh, c < aligns.length ? aligns[c] : 0,
					sel ? Color.white : getForeground());
			}
			g.setColor(Color.lightGray);
			g.drawLine(x + w - 1, hh, x + w - 1, vh);
			x += w;
		}
		g.setColor(Color.gray);
		g.drawRect(0, 0, vw - 1, vh - 1);
	}

	/** Draws s inside the cell, clipped to it, aligned 0 left, 1 centre, 2 right. */
	void drawText(Graphics g, String s, int x, int y, int w, int h, int align, Color color) {
		if (s == null)
			return;
		Graphics cg = g.create(x, y, w - 1, h);
		FontMetrics fm = cg.getFontMetrics();
		int tx = 3;
		if (align == 1)
			tx = (w - fm.stringWidth(s)) / 2;
		else if (align == 2)
			tx = w - fm.stringWidth(s) - 4;
		cg.setColor(color);
		cg.drawString(s, tx, (h + fm.getAscent() - fm.getDescent()) / 2);
		cg.dispose();
	}
}
