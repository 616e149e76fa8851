package tis.gauntlet.util;

import java.util.Vector;

/**
 * A Vector of Strings that can sort itself.
 */
public class SortableVector extends Vector {

    /**
     * Sorts the elements in place into ascending String order (String.compareTo, so upper case
     * before lower case).
     */
    public void sort() {
        // This is an insertion sort, so equal Strings keep their order. Every element must be a
        // String, or the cast throws.
        for (int i = 1; i < size(); i++) {
            String s = (String) elementAt(i);
            int j = i;
            while (j > 0 && ((String) elementAt(j - 1)).compareTo(s) > 0) {
                setElementAt(elementAt(j - 1), j);
                j--;
            }
            setElementAt(s, j);
        }
    }
}
