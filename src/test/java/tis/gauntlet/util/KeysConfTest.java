/*
 * Round-trips the keys configuration through the configuration server started in this VM over an
 * empty temporary folder. The test reads it, changes one key of the http section and saves it. It
 * then checks the stored text and reads the value back with a second KeysConf.
 */
package tis.gauntlet.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.Test;

import standin.ConfigServer;

public class KeysConfTest {

    static int freePort() throws Exception {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    @Test
    public void roundTripThroughTheServerStandIn() throws Exception {
        File data = Files.createTempDirectory("keys").toFile();
        int port = freePort();
        ConfigServer.main(new String[] { "" + port, "" + freePort(), data.getPath() });
        KeysConf keys = new KeysConf(port, "localhost");
        int http = keys.getProxyIndex("http");
        assertEquals("0", keys.getValue(http, "cyber_reg"));
        keys.setValue(http, "cyber_lastupdate_yday", "5");
        assertTrue(keys.save());
        String stored = new String(Files.readAllBytes(new File(data, "keys.conf").toPath()));
        // The saved file must open with the http section header, keep cyber_reg first, and write
        // one key=value per line.
        assertTrue(stored.startsWith("[http]\ncyber_reg=0\n") && stored.contains("\ncyber_lastupdate_yday=5\n"));
        KeysConf again = new KeysConf(port, "localhost");
        assertEquals("5", again.getValue(again.getProxyIndex("http"), "cyber_lastupdate_yday"));
        try {
            // A key the section lacks must throw rather than return a value.
            again.getValue(http, "cyber_serial");
            fail("a missing key must throw");
        } catch (Exception e) {
        }
    }
}
