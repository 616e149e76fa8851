package tis.gauntlet.util;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Watches the GUI server through its keep-alive URL. The thread starts itself, requests the URL
 * and keeps reading the reply, which the server holds open while it runs. When the reply ends or
 * the request fails (server exited or rebooted, connection refused, error status), the client's
 * threadClosed is called once, as the last thing the thread does.
 */
public class KeepAlive extends Thread {

    URL url;
    ThreadClient client;

    public KeepAlive(URL url, ThreadClient client) {
        this.url = url;
        this.client = client;
        // It must not keep the Java VM alive on its own.
        setDaemon(true);
        // The thread starts once both fields are set, so run() always sees them.
        start();
    }

    public void run() {
        try {
            URLConnection connection = url.openConnection();
            // Caching is off so that the reply comes from the live server connection.
            connection.setUseCaches(false);
            InputStream is = connection.getInputStream();
            byte[] buffer = new byte[256];
            // The data read is thrown away; only the end of the stream matters.
            while (is.read(buffer) != -1) {
            }
            is.close();
        } catch (IOException e) {
        }
        try {
            client.threadClosed(this);
        } catch (ThreadDeath e) {
            // The client stops this thread from inside the call (Thread.stop on itself); the
            // thread was ending anyway.
        }
    }
}
