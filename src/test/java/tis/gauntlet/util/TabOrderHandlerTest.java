/*
 * Checks that the tab handler steps through registered components in their order, skips disabled
 * and hidden ones and wraps at both ends. It also checks which key presses the handler claims.
 */
package tis.gauntlet.util;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Canvas;
import java.awt.Component;
import java.awt.Event;

import org.junit.Test;

public class TabOrderHandlerTest {

    @Test
    public void tabSkipsDisabledAndHiddenAndWraps() {
        TabOrderHandler h = new TabOrderHandler();
        Component a = new Canvas(), b = new Canvas(), c = new Canvas(), d = new Canvas();
        h.addComponent(a);
        h.addComponent(b);
        h.addComponent(d);
        h.addComponentAfter(b, c);          // order a, b, c, d
        b.setEnabled(false);
        d.setVisible(false);

        assertSame(c, h.next(a, 1));        // b disabled
        assertSame(a, h.next(c, 1));        // d hidden, wraps
        assertSame(c, h.next(a, -1));       // backwards, wraps over d
        // The handler itself was never registered, and asking for its successor must give the
        // first usable component.
        assertSame(a, h.next(h, 1));        // unregistered: first
        h.removeComponent(c);
        assertSame(a, h.next(a, 1));        // only a is left usable

        // Shift-Tab is claimed, while a newline (code 10) and a space are left unhandled.
        assertTrue(h.keyPressed(new Event(a, 0, Event.KEY_PRESS, 0, 0, '\t', Event.SHIFT_MASK)));
        assertFalse(h.keyPressed(new Event(a, 0, Event.KEY_PRESS, 0, 0, 10, 0)));
        assertFalse(h.keyPressed(new Event(a, 0, Event.KEY_PRESS, 0, 0, ' ', 0)));
    }
}
