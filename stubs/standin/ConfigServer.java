/*
 * Stand-in for the firewall's configuration web server: the GUI server that serves the applet,
 * its configuration files and the /realgui/<handler>;html requests, plus its keep-alive port.
 * Run on port 80 it stands in for the plain file server of the standalone demo instead: only GETs
 * of /input/ files, images and help pages are answered there.
 *
 *   java -cp target/classes standin.ConfigServer [port [keepalive-port [work-folder]]]
 *
 * Defaults: 8080, port + 1, target/standin-data. Run from the project folder: every file of the
 * tracked sample folder stubs/data that the work folder lacks is copied there first, and only the
 * work folder is read and written, so saved data survive a restart (delete the folder to reset).
 * Images and help pages are placeholders made at run time. Listens on the loopback address only.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.concurrent.Executors;
import java.util.zip.CRC32;
import javax.imageio.ImageIO;

public class ConfigServer implements HttpHandler {

  File work;
  boolean demo;
  // The command started last, when its results may be polled, and those results.
  String job, jobResult;
  long jobEnd;
  // Counts exit and reboot requests; a held keep-alive reply ends when it changes.
  int exits;

  public static void main(String[] args) throws IOException {
    int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
    int keepPort = args.length > 1 ? Integer.parseInt(args[1]) : port + 1;
    ConfigServer cs = new ConfigServer();
    cs.work = new File(args.length > 2 ? args[2] : "target/standin-data");
    cs.demo = port == 80;
    cs.work.mkdirs();
    File[] tracked = new File("stubs/data").listFiles();
    for (int i = 0; tracked != null && i < tracked.length; i++) {
      File f = new File(cs.work, tracked[i].getName());
      if (!f.exists())
        Files.copy(tracked[i].toPath(), f.toPath());
    }
    serve(port, "/", cs);
    if (!cs.demo)
      serve(keepPort, "/keepalive.html", cs);
    System.out.println("ConfigServer: http://localhost:" + port + "/" + (cs.demo ? " (demo)" : ", keep-alive port " + keepPort) + ", data in " + cs.work.getAbsolutePath());
  }

  static void serve(int port, String path, HttpHandler handler) throws IOException {
    HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
    server.createContext(path, handler);
    server.setExecutor(Executors.newCachedThreadPool());
    server.start();
  }

  public void handle(HttpExchange ex) throws IOException {
    // The raw path keeps the ";html" of the handler names.
    String path = ex.getRequestURI().getRawPath();
    byte[] body = ex.getRequestBody().readAllBytes();
    System.out.println(ex.getRequestMethod() + " " + path + " " + body.length);
    String lower = path.toLowerCase();
    try {
      if (path.equals("/keepalive.html") && !demo)
        keepAlive(ex);
      else if (path.startsWith("/input/") && path.indexOf('/', 7) == -1 && new File(work, path.substring(7)).isFile())
        reply(ex, 200, "text/plain; charset=ISO-8859-1", read(path.substring(7)));
      else if (path.startsWith("/help/"))
        reply(ex, 200, "text/html", "<html><body><h3>" + path.substring(6) + "</h3>Placeholder: the help pages are not part of this project.</body></html>\n");
      else if (path.startsWith("/images/") || lower.endsWith(".gif") || lower.endsWith(".jpg") || lower.endsWith(".png"))
        reply(ex, 200, "image/gif", blankGif());
      else if (!demo && path.startsWith("/realgui/") && path.endsWith(";html"))
        reply(ex, 200, "text/plain; charset=ISO-8859-1", command(path.substring(9, path.length() - 5), new String(body, StandardCharsets.ISO_8859_1)));
      else
        reply(ex, 404, "text/plain", "Not found: " + path + "\n");
    }
    catch (Exception e) {
      e.printStackTrace();
      reply(ex, 500, "text/plain", e + "\n");
    }
  }

  // Every reply has a fixed length and at least one byte: the PCX list reader needs a
  // Content-Length, and the command readers fail on an empty body.
  static void reply(HttpExchange ex, int code, String type, String text) throws IOException {
    reply(ex, code, type, text.getBytes(StandardCharsets.ISO_8859_1));
  }

  static void reply(HttpExchange ex, int code, String type, byte[] data) throws IOException {
    if (data.length == 0)
      data = new byte[] {'\n'};
    ex.getResponseHeaders().set("Content-Type", type);
    ex.getResponseHeaders().set("Cache-Control", "no-cache");
    ex.getResponseHeaders().set("Pragma", "no-cache");
    ex.getResponseHeaders().set("Expires", "0");
    ex.sendResponseHeaders(code, data.length);
    ex.getResponseBody().write(data);
    ex.close();
  }

  synchronized String command(String name, String in) throws IOException {
    if (name.equals("getconf"))
      return read("gauntlet.conf");
    if (name.equals("list"))
      return read("users.txt");
    if (name.equals("pcxlist"))
      return read("pcxusers.txt");
    if (name.equals("getkeys"))
      return read("keys.conf");
    if (name.equals("save")) {
      write("gauntlet.conf", in);
      return "OK\n";
    }
    if (name.equals("savekeys")) {
      write("keys.conf", in);
      return "OK\n";
    }
    // The argument of the command that follows.
    if (name.equals("savetmp")) {
      write("savetmp", in);
      return "OK\n";
    }
    if (name.equals("add_modify"))
      return addUser("users.txt", in);
    if (name.equals("addmodpcx"))
      return addUser("pcxusers.txt", in);
    // Stands for the licence server of the Cyber Patrol downloads, which is not reachable here.
    if (name.equals("dnloadcp1") || name.equals("dnloadcp2"))
      return "REFUSED: no licence server can be reached from here\n";
    if (name.equals("poll")) {
      if (job == null)
        return "DONE\nNo command was started.\n";
      if (System.currentTimeMillis() < jobEnd)
        return "NOTYET\n";
      String done = "DONE\n" + jobResult;
      job = null;
      return done;
    }
    // The GUI server goes away: the held keep-alive replies end.
    if (name.equals("exit") || name.equals("reboot")) {
      exits++;
      notifyAll();
      return "OK\n";
    }
    if (name.equals("getVersion"))
      return "ConfigServer stand-in 1.0\n";
    if (name.equals("setnatstatus"))
      return "OK\n";
    // A blank first line means success; these need the text posted to savetmp.
    if (name.equals("CreateCert") || name.equals("ActiveCert") || name.equals("LoadRKCert") || name.equals("StartISAKMP"))
      return read("savetmp").trim().length() == 0 ? name + ": nothing was sent with the command\n" : "\n";
    // update and any other command run for a few seconds; poll gives their results.
    if (job != null)
      return "BUSY: " + job + " is still running\n";
    job = name;
    jobEnd = System.currentTimeMillis() + 3000;
    jobResult = name.equals("update") ? apply() : checksums();
    return "OK\n";
  }

  // Copies gauntlet.conf to applied.conf and reports what changed since the last update.
  String apply() throws IOException {
    LinkedHashMap<String, String> now = settings("gauntlet.conf");
    LinkedHashMap<String, String> old = settings("applied.conf");
    StringBuffer sb = new StringBuffer("Applied gauntlet.conf: " + now.size() + " settings.\n");
    if (!new File(work, "applied.conf").exists())
      sb.append("First update: nothing to compare with.\n");
    else {
      for (String k : now.keySet())
        if (!old.containsKey(k))
          sb.append("added " + k + "\n");
        else if (!old.get(k).equals(now.get(k)))
          sb.append("changed " + k + "\n");
      for (String k : old.keySet())
        if (!now.containsKey(k))
          sb.append("removed " + k + "\n");
    }
    write("applied.conf", read("gauntlet.conf"));
    return sb.toString();
  }

  // name=value lines, first occurrence wins as in the applet.
  LinkedHashMap<String, String> settings(String file) throws IOException {
    LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
    String[] lines = read(file).split("\n");
    for (int i = 0; i < lines.length; i++) {
      int eq = lines[i].indexOf('=');
      if (eq > 0 && !map.containsKey(lines[i].substring(0, eq)))
        map.put(lines[i].substring(0, eq), lines[i].substring(eq + 1));
    }
    return map;
  }

  // The check of any other command: size and CRC32 of each data file.
  String checksums() throws IOException {
    String[] names = work.list();
    Arrays.sort(names);
    StringBuffer sb = new StringBuffer();
    for (int i = 0; i < names.length; i++) {
      CRC32 crc = new CRC32();
      crc.update(read(names[i]).getBytes(StandardCharsets.ISO_8859_1));
      sb.append(names[i] + ": " + new File(work, names[i]).length() + " bytes, CRC32 " + Long.toHexString(crc.getValue()) + "\n");
    }
    return sb.toString();
  }

  // Body "user=id|full name|status|group|auth method|password|...": the first five fields make the
  // list line, whose last field (last login) is kept, or "never" for a new entry.
  String addUser(String file, String in) throws IOException {
    String[] f = in.trim().split("\\|", -1);
    if (!f[0].startsWith("user=") || f.length < 5 || f[0].length() == 5)
      return "ERROR: expected user=id|full name|status|group|auth method|...\n";
    f[0] = f[0].substring(5);
    String entry = f[0] + "|" + f[1] + "|" + f[2] + "|" + f[3] + "|" + f[4] + "|";
    String[] lines = read(file).split("\n");
    StringBuffer sb = new StringBuffer();
    boolean found = false;
    for (int i = 0; i < lines.length; i++) {
      if (lines[i].startsWith(f[0] + "|")) {
        lines[i] = entry + lines[i].substring(lines[i].lastIndexOf('|') + 1);
        found = true;
      }
      if (lines[i].trim().length() > 0)
        sb.append(lines[i] + "\n");
    }
    if (!found)
      sb.append(entry + "never\n");
    write(file, sb.toString());
    return "OK\n";
  }

  // Held open, one newline every few seconds, until exit or reboot.
  void keepAlive(HttpExchange ex) throws IOException {
    ex.sendResponseHeaders(200, 0);
    OutputStream out = ex.getResponseBody();
    int start;
    synchronized (this) {
      start = exits;
    }
    try {
      while (true) {
        out.write('\n');
        out.flush();
        synchronized (this) {
          wait(5000);
          if (exits != start)
            break;
        }
      }
    }
    catch (Exception e) {
      // the client went away
    }
    ex.close();
  }

  String read(String file) throws IOException {
    File f = new File(work, file);
    return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.ISO_8859_1) : "";
  }

  void write(String file, String text) throws IOException {
    File tmp = new File(work, file + ".new");
    Files.write(tmp.toPath(), text.getBytes(StandardCharsets.ISO_8859_1));
    Files.move(tmp.toPath(), new File(work, file).toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
  }

  static byte[] blankGif() throws IOException {
    byte[] c = {0, 0};
    BufferedImage image = new BufferedImage(16, 16, BufferedImage.TYPE_BYTE_BINARY, new IndexColorModel(1, 2, c, c, c, 0));
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    ImageIO.write(image, "gif", out);
    return out.toByteArray();
  }
}
