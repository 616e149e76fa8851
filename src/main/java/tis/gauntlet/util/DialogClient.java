package tis.gauntlet.util;

import java.awt.Dialog;

/**
 * Told by a dialog that it has closed. The dialog sets its result flags before the call and
 * disposes itself after it.
 */
public interface DialogClient {
    /**
     * The dialog is hidden but not yet disposed during this call, so its fields can still be read.
     */
    public void dialogClosed(Dialog dialog);
}
