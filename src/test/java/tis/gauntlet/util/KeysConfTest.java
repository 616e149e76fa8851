package tis.gauntlet.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

public class KeysConfTest {

    String file = "[ftp]\nx=1\n[http]\ncyber_reg=0\ncyber_trial_exp_year=120\n";

    @Test
    public void roundTripThroughServer() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/realgui/", new HttpHandler() {
            public void handle(HttpExchange ex) throws java.io.IOException {
                String path = ex.getRequestURI().getRawPath();
                if (path.equals("/realgui/savekeys;html")) {
                    InputStream in = ex.getRequestBody();
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    int c;
                    while ((c = in.read()) != -1)
                        body.write(c);
                    file = body.toString("ISO-8859-1");
                }
                byte[] reply = (path.equals("/realgui/getkeys;html") ? file : "OK\n").getBytes("ISO-8859-1");
                ex.sendResponseHeaders(200, reply.length);
                OutputStream out = ex.getResponseBody();
                out.write(reply);
                out.close();
            }
        });
        server.start();
        try {
            int port = server.getAddress().getPort();
            KeysConf keys = new KeysConf(port, "localhost");
            int http = keys.getProxyIndex("http");
            assertEquals(1, http);
            assertEquals("0", keys.getValue(http, "cyber_reg"));
            keys.setValue(http, "cyber_trial_exp_year", "126");
            keys.setValue(http, "cyber_lastupdate_yday", "5");
            assertTrue(keys.save());
            assertEquals("[ftp]\nx=1\n[http]\ncyber_reg=0\ncyber_trial_exp_year=126\n"
                         + "cyber_lastupdate_yday=5\n", file);

            KeysConf again = new KeysConf(port, "localhost");
            assertEquals("5", again.getValue(again.getProxyIndex("http"), "cyber_lastupdate_yday"));
            try {
                again.getValue(http, "cyber_expiration_year");
                throw new AssertionError("a missing key must throw");
            } catch (Exception e) {
            }
        } finally {
            server.stop(0);
        }
    }
}
