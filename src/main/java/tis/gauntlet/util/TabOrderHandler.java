package tis.gauntlet.util;

import java.awt.Component;
import java.awt.Event;
import java.util.Vector;

/**
 * Keyboard focus order of a dialog: Tab moves to the next registered component, Shift+Tab to the
 * previous one, in the order they were added, wrapping at either end. Components that are
 * disabled or hidden are skipped.
 */
public class TabOrderHandler {

    Vector components = new Vector();

    public void addComponent(Component c) {
        components.addElement(c);
        // Adding the same component twice registers it twice, and indexOf then finds only the
        // first entry.
        takeTabKeys(c);
    }

    /** Inserts c directly after anchor, or at the end when anchor is not registered. */
    public void addComponentAfter(Component anchor, Component c) {
        int i = components.indexOf(anchor);
        if (i == -1)
            components.addElement(c);
        else
            components.insertElementAt(c, i + 1);
        takeTabKeys(c);
    }

    public void removeComponent(Component c) {
        // Only the first occurrence is removed, and Tab is not handed back to the toolkit.
        components.removeElement(c);
    }

    /**
     * Handles Tab and Shift+Tab on a KEY_PRESS event, moving focus from event.target, and returns
     * true for them. Every other key is left to the caller (returns false).
     */
    public boolean keyPressed(Event event) {
        // Only the key is tested, so callers pass only KEY_PRESS events.
        if (event.key != '\t')
            return false;
        focus(next(event.target, event.shiftDown() ? -1 : 1));
        return true;
    }

    /** Focuses the component after c, or the first one when c is not registered. */
    public void tabForwardFrom(Component c) {
        focus(next(c, 1));
    }

    /**
     * The next usable component from "from" in direction step (1 or -1), or null if none is
     * usable. From an unregistered component, forward starts at the first and backward at the
     * last.
     */
    Component next(Object from, int step) {
        int n = components.size();
        int i = components.indexOf(from);
        if (i == -1)
            i = (step > 0) ? -1 : n;
        // At most n tries, so when nothing is usable the result is null rather than an endless
        // loop; with n 0 the loop does not run.
        for (int k = 0; k < n; k++) {
            // Adding n keeps the index from going negative when step is -1: from 0 with n 6 it
            // gives (0 - 1 + 6) % 6 = 5.
            i = (i + step + n) % n;
            Component c = (Component) components.elementAt(i);
            // The start component is tried last, so a lone usable component keeps the focus.
            if (c.isEnabled() && c.isVisible())
                return c;
        }
        return null;
    }

    void focus(Component c) {
        if (c != null)
            c.requestFocus();
    }

    /**
     * The toolkit would otherwise use Tab itself for its own focus traversal, and the dialog's
     * handleEvent would never see it.
     */
    void takeTabKeys(Component c) {
        c.setFocusTraversalKeysEnabled(false);
    }
}
