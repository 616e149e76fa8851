package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.Harness.*;

import org.junit.Test;

/** The main window's commands and the services list, from the program's start. */
public class MainFrameTest {

  @Test
  public void modifyTelnetServiceIsSavedAndReadBack() throws Exception {
    MainFrame frame = start();
    select(frame, MainFrame.SERVICES, rowOf(frame, "tn-gw"));
    click(frame.buttonModify);
    DialogTelnet d = window(DialogTelnet.class);
    d.tFieldConfigdesc.setText("Telnet from the lab");
    click(d.buttonOk);
    waitFor(() -> frame.changed);
    save(frame);
    assertTrue(stored("gauntlet.conf").contains("=Telnet from the lab"));
    MainFrame again = startApplet();
    assertEquals("Telnet from the lab",
      again.firewall.masterServices.getService("tn-gw").parameters.getValue("description"));
  }
}
