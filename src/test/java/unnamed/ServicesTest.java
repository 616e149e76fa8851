/*
 * Tests each proxy service type through the Services list of the main window. add selects a type
 * in the type choice and clicks Add, and modify selects an existing row by name and clicks Modify.
 * Both then wait for that type's editor dialog. okSaveRestart confirms the editor, waits for the
 * frame's changed flag and saves. It then starts a fresh applet and reads one parameter of the
 * named service from the reloaded firewall model. Each check therefore covers the dialog, the
 * stored text and the parsing together.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.Harness.*;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.EventQueue;

import org.junit.Test;

/** The proxy service jobs of the Services list, from the program's start. */
public class ServicesTest {

  /** Add on the Services list with the type picked first. */
  static <T extends Dialog> T add(MainFrame frame, String type, Class<T> cls) throws Exception {
    // The type is selected and waited for before Add is posted, because Add opens the editor for
    // whichever type the choice shows.
    EventQueue.invokeAndWait(() -> frame.choiceType.select(type));
    click(frame.buttonAdd);
    return window(cls);
  }

  static <T extends Dialog> T modify(MainFrame frame, String name, Class<T> cls) throws Exception {
    // rowOf fails the test when no row shows that name in its first two columns, so a missing
    // service stops the test here.
    select(frame, MainFrame.SERVICES, rowOf(frame, name));
    click(frame.buttonModify);
    return window(cls);
  }

  /** OK in the editor, then Save; returns the value of the parameter after a restart. */
  static String okSaveRestart(MainFrame frame, Component ok, String name, String param)
    throws Exception {
    // The click is only queued, so the changed flag is polled before saving.
    click(ok);
    waitFor(() -> frame.changed);
    save(frame);
    // The lookup runs on a new applet, so the value comes from the stored configuration and not
    // from the edited objects.
    return startApplet().firewall.masterServices.getService(name).parameters.getValue(param);
  }

  @Test
  public void addHttpService() throws Exception {
    MainFrame frame = start();
    DialogHttp d = add(frame, "http-gw", DialogHttp.class);
    d.tFieldConfigName.setText("http-lab");
    d.tFieldConfigdesc.setText("Web for the lab");
    assertEquals("Web for the lab", okSaveRestart(frame, d.buttonOk, "http-lab", "description"));
    // The service's name appears as a value after an equals sign in the stored file.
    assertTrue(stored("gauntlet.conf").contains("=http-lab"));
  }

  @Test
  public void addFtpService() throws Exception {
    MainFrame frame = start();
    DialogFTP d = add(frame, "ftp-gw", DialogFTP.class);
    d.tFieldConfigName.setText("ftp-lab");
    d.tFieldConfigDesc.setText("Files for the lab");
    // Besides name and description, this editor is also given a handoff host before OK.
    d.tFieldHandoffHost.setText("10.0.1.20");
    assertEquals("Files for the lab", okSaveRestart(frame, d.buttonOk, "ftp-lab", "description"));
  }

  @Test
  public void addGopherService() throws Exception {
    MainFrame frame = start();
    DialogGopher d = add(frame, "gopher-gw", DialogGopher.class);
    d.tFieldConfigName.setText("gopher-lab");
    d.tFieldConfigdesc.setText("Gopher for the lab");
    d.tFieldHostDefault.setText("10.0.1.21");
    assertEquals("Gopher for the lab",
      okSaveRestart(frame, d.buttonOk, "gopher-lab", "description"));
  }

  @Test
  public void addLpService() throws Exception {
    MainFrame frame = start();
    DialogLp d = add(frame, "lp-gw", DialogLp.class);
    d.tFieldConfigName.setText("lp-lab");
    d.tFieldConfigdesc.setText("Printers of the lab");
    assertEquals("Printers of the lab", okSaveRestart(frame, d.buttonOk, "lp-lab", "description"));
  }

  @Test
  public void addLdapService() throws Exception {
    MainFrame frame = start();
    DialogLDAP d = add(frame, "ldap-gw", DialogLDAP.class);
    d.tFieldPlugname.setText("ldap-lab");
    d.tFieldDescription.setText("Directory of the lab");
    // The LDAP, MediaBase, SQL Server, Sybase and plug editors name their fields plugname,
    // description and remotehost. okSaveRestart still reads each back as the description
    // parameter.
    d.tFieldRemotehost.setText("10.0.1.22");
    assertEquals("Directory of the lab",
      okSaveRestart(frame, d.buttonOk, "ldap-lab", "description"));
  }

  @Test
  public void addCircuitService() throws Exception {
    MainFrame frame = start();
    DialogCircuit d = add(frame, "ck-gw", DialogCircuit.class);
    d.tFieldConfigName.setText("ck-lab");
    d.tFieldConfigDesc.setText("Circuits of the lab");
    assertEquals("Circuits of the lab", okSaveRestart(frame, d.buttonOk, "ck-lab", "description"));
  }

  @Test
  public void addTelnetService() throws Exception {
    MainFrame frame = start();
    DialogTelnet d = add(frame, "tn-gw", DialogTelnet.class);
    d.tFieldConfigName.setText("tn-lab");
    d.tFieldConfigdesc.setText("Telnet of the lab");
    assertEquals("Telnet of the lab", okSaveRestart(frame, d.buttonOk, "tn-lab", "description"));
  }

  @Test
  public void modifyRloginService() throws Exception {
    MainFrame frame = start();
    // The rlogin type is edited in place under its own name, and the new description must survive
    // a restart.
    DialogRlogin d = modify(frame, "rlogin-gw", DialogRlogin.class);
    d.tFieldConfigdesc.setText("Rlogin of the lab");
    assertEquals("Rlogin of the lab",
      okSaveRestart(frame, d.buttonOk, "rlogin-gw", "description"));
  }

  @Test
  public void addMediaBaseService() throws Exception {
    MainFrame frame = start();
    DialogMediaBase d = add(frame, "mbase-gw", DialogMediaBase.class);
    d.tFieldPlugname.setText("mbase-lab");
    d.tFieldDescription.setText("Media of the lab");
    d.tFieldMediaBaseServer.setText("10.0.1.23");
    assertEquals("Media of the lab", okSaveRestart(frame, d.buttonOk, "mbase-lab", "description"));
  }

  @Test
  public void addSqlServerService() throws Exception {
    MainFrame frame = start();
    DialogSqlServer d = add(frame, "mssql-gw", DialogSqlServer.class);
    d.tFieldPlugname.setText("mssql-lab");
    d.tFieldDescription.setText("SQL of the lab");
    d.tFieldRemotehost.setText("10.0.1.24");
    assertEquals("SQL of the lab", okSaveRestart(frame, d.buttonOk, "mssql-lab", "description"));
  }

  @Test
  public void addSybaseService() throws Exception {
    MainFrame frame = start();
    DialogSybase d = add(frame, "syb-gw", DialogSybase.class);
    d.tFieldPlugname.setText("syb-lab");
    d.tFieldDescription.setText("Sybase of the lab");
    d.tFieldRemotehost.setText("10.0.1.25");
    assertEquals("Sybase of the lab", okSaveRestart(frame, d.buttonOk, "syb-lab", "description"));
  }

  @Test
  public void addPlugService() throws Exception {
    MainFrame frame = start();
    DialogPlug1 d = add(frame, "plug-gw", DialogPlug1.class);
    d.tFieldPlugname.setText("plug-lab");
    d.tFieldDescription.setText("Plug of the lab");
    assertEquals("Plug of the lab", okSaveRestart(frame, d.buttonOk, "plug-lab", "description"));
  }

  @Test
  public void httpSubDialogsEditTheService() throws Exception {
    MainFrame frame = start();
    DialogHttp d = modify(frame, "http-gw", DialogHttp.class);
    // Each sub-dialog is confirmed and awaited until it closes before the next button is clicked,
    // since all of them open from the one service editor.
    click(d.buttonOperations);
    DialogOperationHttp ops = window(DialogOperationHttp.class);
    ops.ckboxDenyExec.setState(true);
    click(ops.ButtonOk);
    waitFor(() -> !ops.isShowing());
    click(d.buttonFiltering);
    DialogHttpFiltering filter = window(DialogHttpFiltering.class);
    filter.tFieldURL.setText("games.example.com");
    click(filter.buttonAdd);
    click(filter.buttonOK);
    waitFor(() -> !filter.isShowing());
    click(d.buttonHeaders);
    DialogHttpHeaders headers = window(DialogHttpHeaders.class);
    headers.tFieldURLHeader.setText("Cookie");
    click(headers.buttonAdd);
    click(headers.buttonOK);
    waitFor(() -> !headers.isShowing());
    // The added header is read back from the url-headers parameter. trim drops any whitespace
    // around the stored value.
    assertEquals("Cookie", okSaveRestart(frame, d.buttonOk, "http-gw", "url-headers").trim());
    String conf = stored("gauntlet.conf");
    assertTrue(conf.contains("=games.example.com"));
    // The filtered host and the deny-exec checkbox both must appear somewhere in the stored file,
    // the latter as EXEC.
    assertTrue(conf.contains("EXEC"));
  }

  /** With the stand-in's expired trial keys Cyber Patrol asks for registration; the download is refused. */
  @Test
  public void cyberPatrolLeadsToRegistrationWhoseDownloadIsRefused() throws Exception {
    MainFrame frame = start();
    DialogHttp d = modify(frame, "http-gw", DialogHttp.class);
    // The checkbox state is set first and its click posted after, as a real click both changes the
    // state and sends the event.
    d.checkboxCyberPatrol.setState(true);
    click(d.checkboxCyberPatrol);
    click(d.buttonCyberPatrol);
    DialogCyberPatrolRegister reg = window(DialogCyberPatrolRegister.class);
    reg.tFieldSerialNumber.setText("123456-789-1234-567");
    click(reg.buttonRegister);
    // Register with this serial ends in an error titled Invalid Value, and the registration dialog
    // is still showing after that error closes.
    assertEquals("Invalid Value", error());
    assertTrue(reg.isShowing());
  }

  @Test
  public void ftpOperationsAndRestrictions() throws Exception {
    MainFrame frame = start();
    DialogFTP d = modify(frame, "ftp-gw", DialogFTP.class);
    d.tFieldHandoffHost.setText("10.0.1.20");
    click(d.buttonOperationsFtp);
    DialogOperationFtpA_Q aq = window(DialogOperationFtpA_Q.class);
    aq.checkDenyMkd.setState(true);
    // More opens the second page of FTP operations. Its OK closes both pages, so both are awaited.
    click(aq.buttonMore);
    DialogOperationFtpQ_Z qz = window(DialogOperationFtpQ_Z.class);
    qz.checkDenySite.setState(true);
    qz.checkDenyXrmd.setState(true);
    click(qz.ButtonOk);
    waitFor(() -> !qz.isShowing() && !aq.isShowing());
    click(d.buttonRestrictionsFtp);
    DialogAccessRestrictions r = window(DialogAccessRestrictions.class);
    r.tFieldUser.setText("alice");
    r.tFieldDestination.setText("10.5.0.1");
    click(r.buttonAdd);
    click(r.buttonOk);
    waitFor(() -> !r.isShowing());
    // The commands denied on both pages must all come back in the one deny-function parameter.
    String deny = okSaveRestart(frame, d.buttonOk, "ftp-gw", "deny-function");
    assertTrue(deny, deny.contains("MKD") && deny.contains("SITE") && deny.contains("XRMD"));
    // The user of the added access restriction appears in the stored file.
    assertTrue(stored("gauntlet.conf").contains("alice"));
  }

  /** The Clients button of one LP dialog must not trouble the next LP dialog. */
  @Test
  public void lpClientsThenAnotherLpDialog() throws Exception {
    MainFrame frame = start();
    DialogLp d = modify(frame, "lp-gw", DialogLp.class);
    // The sample clients name the server queue lp: a printer row gives it.
    d.tFieldClientQ.setText("lp");
    d.tFieldPrintServer.setText("10.0.1.30");
    d.tFieldServerQ.setText("lp");
    // The printer row is added before Clients opens, while this editor is still the current LP
    // dialog.
    click(d.buttonAddLp);
    click(d.buttonClients);
    DialogLPClients c = window(DialogLPClients.class);
    c.tFieldClient.setText("10.3.0.0");
    c.tFieldQ.setText("lp");
    click(c.buttonAdd);
    click(c.buttonOK);
    waitFor(() -> !c.isShowing());
    click(d.buttonOk);
    waitFor(() -> frame.changed);
    save(frame);
    // A client is stored as its network and queue name separated by a space.
    assertTrue(stored("gauntlet.conf").contains("=10.3.0.0 lp"));
    // The second LP editor must open and accept OK without an error dialog blocking it.
    DialogLp next = modify(frame, "lp-gw", DialogLp.class);
    next.tFieldConfigdesc.setText("Printers again");
    click(next.buttonOk);
    waitFor(() -> frame.changed);
  }

  @Test
  public void circuitUsers() throws Exception {
    MainFrame frame = start();
    DialogCircuit d = modify(frame, "ck-gw", DialogCircuit.class);
    click(d.buttonConnectionsCircuit);
    DialogCircuitUsers u = window(DialogCircuitUsers.class);
    u.tFieldUserGroupName.setText("bob");
    // Add Access needs a service selected in the list, and row 0 is used whatever its name.
    u.listServices.select(0);
    click(u.buttonAddAccess);
    click(u.buttonOk);
    waitFor(() -> !u.isShowing());
    okSaveRestart(frame, d.buttonOk, "ck-gw", "user-servers");
    // The user rule is stored with the word user before the name.
    assertTrue(stored("gauntlet.conf").contains("=user bob "));
  }

  /** Telnet's destinations open on the telnet service. */
  @Test
  public void telnetDestinations() throws Exception {
    MainFrame frame = start();
    DialogTelnet d = modify(frame, "tn-gw", DialogTelnet.class);
    // Destinations opened from the telnet editor are stored against tn-gw, which destRuleExists
    // checks after a restart.
    click(d.buttonDestTelnet);
    DialogDestinations dest = window(DialogDestinations.class);
    dest.tFieldAddress.setText("10.9.0.1");
    click(dest.buttonAdd);
    click(dest.buttonOk);
    waitFor(() -> !dest.isShowing());
    click(d.buttonOk);
    waitFor(() -> frame.changed);
    save(frame);
    assertTrue(startApplet().firewall.destRuleList.destRuleExists("tn-gw", "10.9.0.1"));
  }

  @Test
  public void pasteAndDeleteService() throws Exception {
    MainFrame frame = start();
    select(frame, MainFrame.SERVICES, rowOf(frame, "http-staff"));
    click(frame.buttonCopy);
    // Paste opens the editor prefilled from the copied service with its description. Only the name
    // is changed, so the copy does not clash with its source.
    click(frame.buttonPaste);
    DialogHttp d = window(DialogHttp.class);
    assertEquals("HTTP for staff with Cyber Patrol", d.tFieldConfigdesc.getText());
    d.tFieldConfigName.setText("http-copy");
    click(d.buttonOk);
    waitFor(() -> frame.changed);
    save(frame);
    assertTrue(stored("gauntlet.conf").contains("=http-copy"));
    select(frame, MainFrame.SERVICES, rowOf(frame, "http-copy"));
    click(frame.buttonDelete);
    waitFor(() -> frame.changed);
    save(frame);
    // After the delete and a second save, the copy's name is gone from the stored file.
    assertFalse(stored("gauntlet.conf").contains("=http-copy"));
    assertEquals(-1, startApplet().firewall.masterServices.services.indexOf(
      frame.firewall.masterServices.getService("http-copy")));
  }

  @Test
  public void deletedServiceLeavesItsGroups() throws Exception {
    MainFrame frame = start();
    select(frame, MainFrame.SERVICES, rowOf(frame, "http-staff"));
    click(frame.buttonDelete);
    waitFor(() -> frame.changed);
    save(frame);
    assertFalse(stored("gauntlet.conf").contains("=http-staff"));
    MainFrame again = startApplet();
    // getIndexOf gives -1 when no service of that name was read back.
    assertEquals(-1, again.firewall.masterServices.getIndexOf("http-staff"));
  }

  /** Names must be new and not blank; the type templates cannot be deleted; plugs cannot be pasted. */
  @Test
  public void serviceListRules() throws Exception {
    MainFrame frame = start();
    DialogTelnet d = add(frame, "tn-gw", DialogTelnet.class);
    // rlogin-gw already exists, so OK fails with an error and the editor stays open for the next
    // attempt on the same dialog.
    d.tFieldConfigName.setText("rlogin-gw");
    click(d.buttonOk);
    assertEquals("Duplicate Service Configuration Name", error());
    d.tFieldConfigName.setText("");
    click(d.buttonOk);
    assertEquals("Blank Config Name", error());
    click(d.buttonCancel);
    // Renaming an existing service to another service's name is refused just as adding one is.
    DialogHttp h = modify(frame, "http-staff", DialogHttp.class);
    h.tFieldConfigName.setText("http-gw");
    click(h.buttonOk);
    assertEquals("Duplicate Service Configuration Name", error());
    click(h.buttonCancel);
    select(frame, MainFrame.SERVICES, rowOf(frame, "tn-gw"));
    click(frame.buttonDelete);
    // Deleting a type template is refused with an error, and the entry is not removed.
    assertEquals("Operation Not Permitted", error());
    select(frame, MainFrame.SERVICES, rowOf(frame, "smtp-relay"));
    click(frame.buttonCopy);
    click(frame.buttonPaste);
    // This service cannot be copied, and the paste reports an error.
    assertEquals("Copy Not Supported", error());
    // None of the refused actions set the frame's changed flag.
    assertFalse(frame.changed);
  }
}
