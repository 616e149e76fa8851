package standin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.Hashtable;

import org.junit.Test;

import tis.gauntlet.gui.Server;
import unnamed.MainApplet;

/**
 * The start through the host example against the configuration-server stand-in, both in this
 * Java VM: the applet must read the sample configuration that the stand-in serves. Needs a
 * display (run under xvfb-run).
 */
public class StartTest {

  static int freePort() throws Exception {
    ServerSocket s = new ServerSocket(0);
    int port = s.getLocalPort();
    s.close();
    return port;
  }

  @Test
  public void appletReadsTheServedConfiguration() throws Exception {
    File work = new File("target/standin-test");
    // Emptied first so the gauntlet.conf compared below comes from this run's save.
    File[] old = work.listFiles();
    for (int i = 0; old != null && i < old.length; i++)
      old[i].delete();
    int port = freePort();
    int keepAlivePort = freePort();
    ConfigServer.main(new String[] {"" + port, "" + keepAlivePort, work.getPath()});

    Hashtable params = new Hashtable();
    params.put("gui_keepalive_port", "" + keepAlivePort);
    MainApplet applet = new MainApplet();
    AppletHost host = new AppletHost(applet, new URL("http://localhost:" + port + "/"), params);

    assertEquals("localhost", applet.hostname);
    assertEquals("fw-hq.example.com", applet.firewall.masterGeneralParms.getValue("ip_hostname"));
    Server first = (Server) applet.firewall.svrList.list.elementAt(0);
    assertEquals("fw-hq", first.hostname);
    assertEquals("10.1.0.1", first.url);
    assertEquals(5, applet.firewall.masterUserGroup.list.size());
    // Save stores the posted configuration in the work folder.
    assertTrue(applet.firewall.saveCommand());
    // Read as ISO-8859-1 so each byte maps to one char and the comparison is exact.
    assertEquals(applet.firewall.configToHTTPString(), new String(Files.readAllBytes(new File(work, "gauntlet.conf").toPath()), "ISO-8859-1"));
    host.dispose();
  }
}
