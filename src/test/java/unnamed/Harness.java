package unnamed;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Event;
import java.awt.EventQueue;
import java.awt.Window;
import java.io.File;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.function.BooleanSupplier;

import standin.AppletHost;
import standin.ConfigServer;
import symantec.itools.awt.MultiListAccess;
import tis.gauntlet.util.ErrorDialog;

/**
 * Starts the program as the README does: the configuration-server stand-in on free ports over a
 * fresh copy of the sample data, and MainApplet in the host example against it. The actions run
 * on the event thread, as clicks do, so the modal dialogs they open do not block the test.
 */
class Harness {
  static File data;
  static int port, keepPort;

  /** The windows an earlier test left open are closed first. */
  static void startServer(boolean demo) throws Exception {
    // Disposing and waiting here keeps window() from returning a dialog left by an earlier test.
    EventQueue.invokeAndWait(() -> {
      for (Window w : Window.getWindows())
        w.dispose();
    });
    data = Files.createTempDirectory("standin").toFile();
    port = demo ? 80 : freePort();
    keepPort = freePort();
    ConfigServer.main(new String[] {"" + port, "" + keepPort, data.getPath()});
  }

  /** A new applet against the running server, as a browser reload does; returns its main window. */
  static MainFrame startApplet() throws Exception {
    // Server and data folder persist between calls, so a new applet reads what earlier saves
    // stored.
    MainApplet applet = new MainApplet();
    Hashtable params = new Hashtable();
    params.put("gui_keepalive_port", "" + keepPort);
    new AppletHost(applet, new URL("http://localhost:" + port + "/"), params);
    click(applet.iButtonMain);
    waitFor(() -> applet.mainFrame.isShowing());
    return applet.mainFrame;
  }

  static MainFrame start() throws Exception {
    startServer(false);
    return startApplet();
  }

  static int freePort() throws Exception {
    try (ServerSocket s = new ServerSocket(0)) {
      return s.getLocalPort();
    }
  }

  static void later(Runnable r) {
    EventQueue.invokeLater(r);
  }

  static void click(Component c) {
    // invokeLater, not invokeAndWait: a modal dialog opened by the action would block the test
    // thread until closed.
    later(() -> c.postEvent(new Event(c, Event.ACTION_EVENT, null)));
  }

  /** Runs on the event thread and waits, for changes to a shown dialog's widgets. */
  static void now(Runnable r) throws Exception {
    // Only for actions that open no modal dialog, since this waits until the action returns.
    EventQueue.invokeAndWait(r);
  }

  /** Shows a list and selects the row holding that text. */
  static void pick(MainFrame frame, int list, String text) throws Exception {
    now(() -> frame.showList(list));
    select(frame, list, rowOf(frame, text));
  }

  /** Opens one of the single settings from the choice at the bottom of the main window. */
  static void open(MainFrame frame, String setting) throws Exception {
    now(() -> frame.choiceSettings.select(setting));
    click(frame.buttonOpen);
  }

  /** Shows a list of the main window and selects a row of it, as a click on the row does. */
  static void select(MainFrame frame, int list, int row) throws Exception {
    EventQueue.invokeAndWait(() -> frame.showList(list));
    MultiListAccess.select(frame.mListItems, row);
  }

  static int rowOf(MainFrame frame, String text) {
    // Checks the first two columns; the first matching row is used, and no match fails the test.
    for (int i = 0; i < frame.rows.size(); i++)
      if (frame.mListItems.getCellText(i, 0).equals(text) || frame.mListItems.getCellText(i, 1).equals(text))
        return i;
    fail("no row " + text);
    return -1;
  }

  static void waitFor(BooleanSupplier condition) throws Exception {
    // 200 tries 50 ms apart: about 10 seconds before the test fails.
    for (int i = 0; i < 200; i++) {
      if (condition.getAsBoolean())
        return;
      Thread.sleep(50);
    }
    fail("timed out");
  }

  /** Waits for a shown window of that class. */
  static <T extends Window> T window(Class<T> cls) throws Exception {
    for (int i = 0; i < 200; i++) {
      for (Window w : Window.getWindows())
        if (cls.isInstance(w) && w.isShowing())
          return cls.cast(w);
      Thread.sleep(50);
    }
    fail("no " + cls.getSimpleName() + " shown");
    return null;
  }

  /** Waits for an error dialog, closes it, and returns its title. */
  static String error() throws Exception {
    ErrorDialog d = window(ErrorDialog.class);
    String title = d.getTitle();
    // WINDOW_DESTROY is the event a window's close box sends; it runs on the event thread.
    later(() -> d.handleEvent(new Event(d, Event.WINDOW_DESTROY, null)));
    waitFor(() -> !d.isShowing());
    return title;
  }

  /** Save from the toolbar, then "Save" in the dialog that asks what else to do. */
  static void save(MainFrame frame) throws Exception {
    click(frame.buttonSave);
    DialogSaveApply d = window(DialogSaveApply.class);
    click(d.buttonSave);
    // Save ends with a message dialog; once it is closed the save has finished.
    error();
  }

  static String stored(String file) throws Exception {
    return new String(Files.readAllBytes(new File(data, file).toPath()), "ISO-8859-1");
  }
}
