// Stand-in for the widget library's ButtonBase class (written from this project's callers): the
// bevelled push-button base of LabelButton and ImageButton, in the AWT 1.0 event model.
package symantec.itools.awt;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;

/**
 * A press and a release inside the button post an ACTION_EVENT through postEvent, so it bubbles up
 * to the dialog's handleEvent. Key events are left alone: the dialogs read KEY_PRESS (Tab, Enter,
 * space) with the button as target themselves.
 */
public class ButtonBase extends Canvas {
	protected boolean pressed;
	/** Pixels the contents shift while pressed. */
	protected int pressedAdjustment = 1;
	protected boolean showFocus;
	protected boolean showInfoTip;
	protected boolean doInfoTip;
	boolean notifyWhilePressed;
	boolean focused;

	public ButtonBase() {
		// No setFont here: LabelButton.setFont would run before its text is set.
	}

	/** Kept as a flag: no caller listens to the buttons it is set on, so no repeat is sent. */
	public void setNotifyWhilePressed(boolean b) {
		notifyWhilePressed = b;
	}

	/** Info tips are never switched on by the callers; nothing to draw. */
	protected void drawInfoTip() {
	}

	/** Draws the face and a 2-pixel bevel, raised or (while pressed) lowered, and the focus mark. */
	public void paint(Graphics g) {
		Dimension d = size();
		g.setColor(getBackground());
		g.fillRect(0, 0, d.width, d.height);
		if (pressed) {
			bevel(g, 0, 0, d.width, d.height, Color.black, Color.white);
			bevel(g, 1, 1, d.width - 2, d.height - 2, Color.gray, getBackground());
		} else {
			bevel(g, 0, 0, d.width, d.height, Color.white, Color.black);
			bevel(g, 1, 1, d.width - 2, d.height - 2, getBackground(), Color.gray);
		}
		if (showFocus && focused) {
			g.setColor(Color.gray);
			g.drawRect(3, 3, d.width - 7, d.height - 7);
		}
		if (showInfoTip && doInfoTip)
			drawInfoTip();
	}

	public void update(Graphics g) {
		paint(g);
	}

	/** A 1-pixel frame: top and left edges in tl, bottom and right edges in br. */
	static void bevel(Graphics g, int x, int y, int w, int h, Color tl, Color br) {
		g.setColor(tl);
		g.drawLine(x, y, x + w - 1, y);
		g.drawLine(x, y, x, y + h - 1);
		g.setColor(br);
		g.drawLine(x + w - 1, y, x + w - 1, y + h - 1);
		g.drawLine(x, y + h - 1, x + w - 1, y + h - 1);
	}

	public boolean mouseDown(Event e, int x, int y) {
		if (isEnabled()) {
			pressed = true;
			requestFocus();
			repaint();
		}
		return true;
	}

	public boolean mouseDrag(Event e, int x, int y) {
		if (isEnabled() && pressed != inside(x, y)) {
			pressed = !pressed;
			repaint();
		}
		return true;
	}

	public boolean mouseUp(Event e, int x, int y) {
		if (pressed) {
			pressed = false;
			repaint();
			if (isEnabled())
				postEvent(new Event(this, Event.ACTION_EVENT, null));
		}
		return true;
	}

	public boolean gotFocus(Event e, Object what) {
		focused = true;
		repaint();
		return false;
	}

	public boolean lostFocus(Event e, Object what) {
		focused = false;
		repaint();
		return false;
	}
}
