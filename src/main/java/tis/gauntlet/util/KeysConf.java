package tis.gauntlet.util;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Vector;

/**
 * The per-proxy keys file of the firewall (Cyber Patrol registration and expiry dates), read
 * from the configuration server when constructed. Format: sections "[proxy]" each followed by
 * "key=value" lines; blank lines and other lines are dropped.
 * <pre>
 * [http]
 * cyber_reg=0
 * cyber_trial_exp_yday=1
 * </pre>
 * On port 80 the plain file /input/keys.conf is read and save() writes nothing; on any other
 * port it is read from /realgui/getkeys;html and save() POSTs it to /realgui/savekeys;html.
 */
public class KeysConf {

    int port;
    String hostname;
    /** Section names, in file order. */
    Vector sections = new Vector();
    /** One Vector of {key, value} String pairs per section, in file order. */
    Vector entries = new Vector();

    public KeysConf(int port, String hostname) throws Exception {
        this.port = port;
        this.hostname = hostname;
        String path;
        if (port == 80)
            path = "/input/keys.conf";
        else
            path = "/realgui/getkeys;html";
        URLConnection connection = new URL("http", hostname, port, path).openConnection();
        connection.connect();
        DataInputStream dis = new DataInputStream(connection.getInputStream());
        Vector current = null;
        String line;
        // DataInputStream.readLine turns each byte into one char.
        while ((line = dis.readLine()) != null) {
            line = line.trim();
            int eq = line.indexOf('=');
            // A header starts a new current section, and the key lines after it go there. A
            // bracketed line is a header even if it contains '='.
            if (line.startsWith("[") && line.endsWith("]")) {
                current = new Vector();
                sections.addElement(line.substring(1, line.length() - 1).trim());
                entries.addElement(current);
            } else if (current != null && eq > 0) {
                // Only the first '=' splits the line, and both sides are trimmed, so " a = b=c "
                // gives {"a", "b=c"}.
                String[] pair = { line.substring(0, eq).trim(), line.substring(eq + 1).trim() };
                current.addElement(pair);
            }
        }
        dis.close();
    }

    /** Index of the section named proxyName; throws if the file has no such section. */
    public int getProxyIndex(String proxyName) throws Exception {
        // Vector.indexOf uses equals, so the match is case-sensitive, and a repeated section name
        // finds its first occurrence.
        int i = sections.indexOf(proxyName);
        if (i == -1)
            throw new Exception("KeysConf: no section " + proxyName);
        return i;
    }

    /** Throws if the section has no such key. */
    public String getValue(int section, String key) throws Exception {
        String[] pair = find(section, key);
        if (pair == null)
            throw new Exception("KeysConf: no key " + key);
        return pair[1];
    }

    /** Changes the key's value, or appends the key to the section if it is not there. */
    public void setValue(int section, String key, String value) throws Exception {
        String[] pair = find(section, key);
        // A new key goes at the end of its section, so fileText writes it last there.
        if (pair == null)
            ((Vector) entries.elementAt(section)).addElement(new String[] { key, value });
        else
            pair[1] = value;
    }

    String[] find(int section, String key) {
        // section must be a valid index, such as one from getProxyIndex; elementAt throws for an
        // index out of range.
        Vector v = (Vector) entries.elementAt(section);
        // The first matching key wins, so a repeated key later in the section is never read or
        // changed.
        for (int i = 0; i < v.size(); i++) {
            String[] pair = (String[]) v.elementAt(i);
            if (pair[0].equals(key))
                return pair;
        }
        return null;
    }

    /** The whole file, in the format read by the constructor. */
    String fileText() {
        StringBuffer sb = new StringBuffer();
        for (int s = 0; s < sections.size(); s++) {
            // Blank lines and the lines dropped while reading are not written back.
            sb.append("[" + sections.elementAt(s) + "]\n");
            Vector v = (Vector) entries.elementAt(s);
            for (int i = 0; i < v.size(); i++) {
                String[] pair = (String[]) v.elementAt(i);
                sb.append(pair[0] + "=" + pair[1] + "\n");
            }
        }
        return sb.toString();
    }

    /**
     * Writes the file back; true on success. On port 80 (demo mode, no saves) nothing is sent and
     * the result is true. The reply's first line is read and ignored, as for the configuration
     * save.
     */
    public boolean save() {
        if (port == 80)
            return true;
        try {
            URLConnection connection =
                new URL("http", hostname, port, "/realgui/savekeys;html").openConnection();
            // Output is enabled for the POST body, which is written before getInputStream sends
            // the request.
            connection.setDoOutput(true);
            connection.setDoInput(true);
            connection.setUseCaches(false);
            DataOutputStream dos = new DataOutputStream(connection.getOutputStream());
            dos.writeBytes(fileText());
            DataInputStream dis = new DataInputStream(connection.getInputStream());
            // Only the wait for a reply matters here; any reply counts as success.
            dis.readLine();
            dis.close();
            dos.close();
            return true;
        } catch (IOException e) {
            System.out.println("KeysConf.save: IOException " + e.getMessage());
            return false;
        }
    }
}
