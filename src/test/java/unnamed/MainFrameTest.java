/*
 * Drives the main window by clicking its buttons and checks three things: the frame's fields, the
 * text of the stored files, and the error dialogs it shows. Most tests build the frame with start
 * and then use startApplet to read the same data back a second time. Between steps a test waits on
 * a frame flag or a dialog, so the next click finds the earlier work done. The helper notice
 * clicks a command, then closes the dialog that command brings up.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.Harness.*;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.util.Hashtable;

import org.junit.Test;

import standin.AppletHost;

/** The main window's commands and the services list, from the program's start. */
public class MainFrameTest {

  /**
   * Edits the description of the tn-gw service, saves, and checks the result twice: in the stored
   * gauntlet.conf text and in a second applet's parsed value.
   */
  @Test
  public void modifyTelnetServiceIsSavedAndReadBack() throws Exception {
    MainFrame frame = start();
    select(frame, MainFrame.SERVICES, rowOf(frame, "tn-gw"));
    click(frame.buttonModify);
    DialogTelnet d = window(DialogTelnet.class);
    d.tFieldConfigdesc.setText("Telnet from the lab");
    click(d.buttonOk);
    // Waiting for changed keeps the save from running before the dialog's edit has reached the
    // frame.
    waitFor(() -> frame.changed);
    save(frame);
    // Only the value after '=' is checked, so the test does not depend on which numbered key holds
    // tn-gw.
    assertTrue(stored("gauntlet.conf").contains("=Telnet from the lab"));
    MainFrame again = startApplet();
    assertEquals("Telnet from the lab",
      again.firewall.masterServices.getService("tn-gw").parameters.getValue("description"));
  }

  /** The apply results show from the poll thread; the reboot then ends the server's keep-alive. */
  @Test
  public void saveApplyRebootThenServerExited() throws Exception {
    MainFrame frame = start();
    click(frame.buttonSave);
    click(window(DialogSaveApply.class).buttonSaveApplyReboot);
    DialogAsyncFini fini = window(DialogAsyncFini.class);
    assertTrue(fini.Results.getText().contains("Applied"));
    assertTrue(new File(data, "applied.conf").exists());
    // The order matters: serverExited must still be false while the results dialog is open, and it
    // turns true only after AsyncFiniOK is clicked.
    assertFalse(frame.serverExited);
    click(fini.AsyncFiniOK);
    waitFor(() -> frame.serverExited);
    // After the server has exited, a further server command is refused with this error.
    click(frame.buttonSave);
    assertEquals("Firewall Server Exited", error());
  }

  /** Apply saves first; one long server command at a time. */
  @Test
  public void applySavesThenUpdatesOneAtATime() throws Exception {
    MainFrame frame = start();
    // Forcing changed makes Apply take its save-first path, and the assertFalse that follows shows
    // the save cleared the flag.
    frame.changed = true;
    click(frame.buttonApply);
    window(DialogAsync.class);
    assertFalse(frame.changed);
    // This second Apply arrives while the first is still running, so it must be refused rather
    // than queued.
    click(frame.buttonApply);
    assertEquals("Concurrent Operation", error());
    click(window(DialogAsyncFini.class).AsyncFiniOK);
    // The applied.conf check waits for the poll thread to end, so it cannot race the running
    // command.
    waitFor(() -> !frame.pollThread.isAlive());
    assertTrue(new File(data, "applied.conf").exists());
  }

  /** Exit asks to save unsaved changes, or to apply saved ones; with nothing pending it just quits. */
  @Test
  public void exitFlags() throws Exception {
    MainFrame frame = start();
    // Three cases are walked: unsaved edits lead to DialogExitSave, a save without an apply leads
    // to DialogExitApply, and a frame with neither exits with no dialog.
    frame.changed = true;
    click(frame.buttonExit);
    DialogExitSave cancel = window(DialogExitSave.class);
    click(cancel.buttonCancel);
    // Cancel must close the dialog without setting exitPressed.
    waitFor(() -> !cancel.isShowing());
    assertFalse(frame.exitPressed);
    click(frame.buttonExit);
    click(window(DialogExitSave.class).buttonSave);
    waitFor(() -> frame.exitPressed);
    assertFalse(frame.changed);
    MainFrame saved = startApplet();
    save(saved);
    click(saved.buttonExit);
    click(window(DialogExitApply.class).buttonApply);
    click(window(DialogAsyncFini.class).AsyncFiniOK);
    waitFor(() -> saved.exitPressed);
    MainFrame clean = startApplet();
    click(clean.buttonExit);
    waitFor(() -> clean.exitPressed);
  }

  @Test
  public void copyPasteHelpWarningsAbout() throws Exception {
    MainFrame frame = start();
    // clipboard is static, so it is cleared here; otherwise a copy from an earlier test could make
    // Paste succeed.
    MainFrame.clipboard = null;
    click(frame.buttonPaste);
    assertEquals("Nothing to Paste", error());
    EventQueue.invokeAndWait(() -> frame.showList(MainFrame.SERVICES));
    // Copy is tried right after the services list is shown with no row picked.
    click(frame.buttonCopy);
    assertEquals("Nothing Selected", error());
    select(frame, MainFrame.SERVICES, 0);
    click(frame.buttonCopy);
    // A service copied and then pasted into the service-groups list does not match that list.
    select(frame, MainFrame.SVCGROUPS, 0);
    click(frame.buttonPaste);
    assertEquals("Copy Not Supported", error());
    click(frame.buttonWarnings);
    assertEquals("Warnings", error());
    click(frame.iButtonAbout);
    window(DialogAboutGVPN.class);
    PrintStream out = System.out;
    ByteArrayOutputStream shown = new ByteArrayOutputStream();
    // The printed help target is captured by swapping System.out for a buffer, and the finally
    // block restores it even if the wait fails.
    System.setOut(new PrintStream(shown, true));
    try {
      click(frame.buttonHelp);
      waitFor(() -> shown.toString().contains("showDocument: "));
    } finally {
      System.setOut(out);
    }
    assertTrue(shown.toString().contains("help/helphome.html"));
  }

  /** In the standalone demo each command shows what it would do. */
  @Test
  public void demoShowsNotices() throws Exception {
    startServer(true);
    MainFrame frame = startApplet();
    notice(frame.buttonSave, DialogSave.class);
    notice(frame.buttonApply, DialogApply.class);
    notice(frame.buttonCopy, DialogCopy.class);
    notice(frame.buttonPaste, DialogPaste.class);
    notice(frame.buttonHelp, DialogHelp.class);
    notice(frame.buttonWarnings, DialogWarnings.class);
    notice(frame.iButtonAbout, DialogTIS.class);
    // Integrity Check is picked so that Open reaches a command the demo does not offer.
    frame.choiceSettings.select("Integrity Check");
    notice(frame.buttonOpen, DialogNotinDemo.class);
    click(frame.buttonExit);
    waitFor(() -> frame.exitPressed);
  }

  /** A configuration or parameter-name list that cannot be read is reported at the start. */
  @Test
  public void unreadableConfigurationIsReported() throws Exception {
    startServer(false);
    // parameters.conf is removed and gauntlet.conf is replaced by a directory, so two reads fail
    // and the error is expected twice.
    new File(data, "parameters.conf").delete();
    new File(data, "gauntlet.conf").delete();
    new File(data, "gauntlet.conf").mkdir();
    URL base = new URL("http://localhost:" + port + "/");
    Hashtable params = new Hashtable();
    params.put("gui_keepalive_port", "" + keepPort);
    // The applet is built directly through AppletHost on the event queue, with the server's base
    // URL and only the keep-alive port as a parameter.
    later(() -> new AppletHost(new MainApplet(), base, params));
    assertEquals("Error Reading Configuration", error());
    assertEquals("Error Reading Configuration", error());
  }

  /**
   * Waits until the disposed dialog stops showing, so the next click in a test cannot find the
   * previous notice still open.
   */
  static void notice(Component c, Class<? extends Dialog> cls) throws Exception {
    click(c);
    Dialog d = window(cls);
    later(d::dispose);
    waitFor(() -> !d.isShowing());
  }
}
