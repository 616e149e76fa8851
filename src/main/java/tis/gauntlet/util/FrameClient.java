package tis.gauntlet.util;

import java.awt.Frame;

/**
 * Told by a frame that it has closed.
 */
public interface FrameClient {
    /**
     * The closed frame is passed, so one client can tell several frames apart.
     */
    public void frameClosed(Frame frame);
}
