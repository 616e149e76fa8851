package tis.gauntlet.util;

/**
 * Told by a thread that it has finished its work.
 */
public interface ThreadClient {
    public void threadClosed(Thread thread);
}
