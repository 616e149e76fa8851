/*
 * Opens single-setting dialogs from the main window's settings choice, and edits the news, VPN
 * link and key lists. Each test changes one value and checks it in the frame's default-service
 * parameters, in a list model, or in the text the server stored. Most round trips go through
 * saveAndRestart, so each value must survive both the save and a fresh read. Commands that send a
 * password or a path are checked against the stored savetmp text.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static unnamed.Harness.*;

import java.awt.Dialog;
import java.util.Enumeration;

import org.junit.Test;

import symantec.itools.awt.MultiListAccess;
import tis.gauntlet.gui.DestinationRule;
import tis.gauntlet.gui.GauntletGUIErrors;
import tis.gauntlet.gui.Parameter;
import tis.gauntlet.gui.Service;
import tis.gauntlet.gui.SwipeLink;

/** The single settings, VPN, reports and maintenance of the main window, from the program's start. */
public class SettingsTest {

  /** Picks a setting in the main window's choice and opens it. */
  static <T extends Dialog> T open(MainFrame frame, String setting, Class<T> cls) throws Exception {
    // Qualified because this class's own open hides the statically imported method of the same
    // name, whatever the parameters.
    Harness.open(frame, setting);
    return window(cls);
  }

  /** Saves, then starts the applet again against the same server. */
  static MainFrame saveAndRestart(MainFrame frame) throws Exception {
    // Waiting for changed first makes sure the dialog's OK has taken effect before the save.
    waitFor(() -> frame.changed);
    save(frame);
    return startApplet();
  }

  /**
   * Checks every parameter instead of calling getValue, so any one of several entries with the
   * same name can match; it returns false when none matches or the list is empty.
   */
  static boolean hasParam(Service s, String name, String value) {
    for (Enumeration e = s.parameters.list.elements(); e.hasMoreElements();) {
      Parameter p = (Parameter) e.nextElement();
      if (p.name.equals(name) && p.value.equals(value))
        return true;
    }
    return false;
  }

  /**
   * Looks up a default service by its gateway name, for example pop3-gw or sql-gw.
   */
  static Service def(MainFrame frame, String name) {
    return frame.firewall.defServices.getService(name);
  }

  @Test
  public void pop3TimeoutIsSavedAndReadBack() throws Exception {
    MainFrame frame = start();
    DialogPop3 d = open(frame, "POP3", DialogPop3.class);
    d.tFieldTimeout.setText("700");
    click(d.buttonOk);
    assertEquals("700", def(saveAndRestart(frame), "pop3-gw").parameters.getValue("timeout"));
  }

  @Test
  public void smtpTimeoutIsSavedAndReadBack() throws Exception {
    MainFrame frame = start();
    DialogSMAP d = open(frame, "SMTP", DialogSMAP.class);
    d.tFieldTimeoutSmapd.setText("1800");
    click(d.buttonOk);
    assertEquals("1800", def(saveAndRestart(frame), "smapd").parameters.getValue("timeout"));
  }

  @Test
  public void snmpAgentIsSavedAndReadBack() throws Exception {
    MainFrame frame = start();
    DialogSNMP d = open(frame, "SNMP", DialogSNMP.class);
    d.tFieldIP.setText("10.1.0.163");
    click(d.buttonAdd);
    click(d.buttonOKSNMP);
    Service snmp = def(saveAndRestart(frame), "snmp-gw");
    // The added agent is the third, so numagents becomes 3 and it is stored as agent3; trim makes
    // the check ignore surrounding spaces.
    assertEquals("3", snmp.parameters.getValue("numagents"));
    assertEquals("10.1.0.163 deny", snmp.parameters.getValue("agent3").trim());
  }

  @Test
  public void sqlNetSidIsSavedAndReadBack() throws Exception {
    MainFrame frame = start();
    DialogSid d = open(frame, "SQL*Net SIDs", DialogSid.class);
    d.tFieldServerName.setText("db2");
    d.tFieldClientIP.setText("10.2.0.0");
    d.tFieldSID.setText("TEST");
    click(d.buttonAdd);
    click(d.buttonOk);
    Service sql = def(saveAndRestart(frame), "sql-gw");
    // The added row is the second SID, stored as server, client address, permit and SID, in that
    // order.
    assertEquals("2", sql.parameters.getValue("numsids"));
    assertEquals("db2 10.2.0.0 permit TEST", sql.parameters.getValue("sid2"));
  }

  /**
   * A clicked row fills both fields of each pair, so Modify keeps that row's own values; Delete
   * removes the selected row, also when another row has the same SID.
   */
  @Test
  public void sqlNetSidDeleteRemovesTheSelectedRow() throws Exception {
    MainFrame frame = start();
    DialogSid d = open(frame, "SQL*Net SIDs", DialogSid.class);
    d.tFieldServerName.setText("db2");
    d.tFieldClientIP.setText("10.2.0.0");
    d.tFieldSID.setText("ORCL");
    click(d.buttonAdd);
    // The wait confirms the db2 row has been added as the second of two rows.
    waitFor(() -> d.OracleSIDList.list.size() == 2);
    // Clicking row 1 and then row 0 leaves row 0's values in the fields, so the Modify that
    // follows rewrites row 0 with its own data.
    for (int row : new int[] {1, 0})
      now(() -> { MultiListAccess.select(d.mListSids, row); d.mListSids_MouseDown(null); });
    click(d.buttonModify);
    // Row 1 is the db2 row, whose SID ORCL is the same as row 0's; Delete must remove this row and
    // not the first one with that SID.
    now(() -> MultiListAccess.select(d.mListSids, 1));
    click(d.buttonDelete);
    click(d.buttonOk);
    waitFor(() -> !d.isShowing());
    // No Save is made, so these checks read the frame's own model right after OK: one SID is left,
    // and it is the unchanged start row.
    assertEquals("10.1.0.70 10.1.0.0 permit ORCL", def(frame, "sql-gw").parameters.getValue("sid1"));
    assertEquals("1", def(frame, "sql-gw").parameters.getValue("numsids"));
  }

  @Test
  public void circuitServerIsSavedAndReadBack() throws Exception {
    MainFrame frame = start();
    DialogCircuitServer d = open(frame, "Circuit Servers", DialogCircuitServer.class);
    d.tFieldSvcName.setText("ssh-relay");
    d.tFieldPort.setText("2222");
    d.tFieldRemoteHost.setText("10.1.0.22");
    d.tFieldRemotePort.setText("22");
    click(d.buttonAddSvc);
    click(d.buttonOk);
    // The stored server line joins the name with the -port, -host and -hostport options in that
    // order.
    assertTrue(hasParam(def(saveAndRestart(frame), "ck-gw"), "server",
      "ssh-relay -port 2222 -host 10.1.0.22 -hostport 22"));
  }

  @Test
  public void newsFeedsAreAddedDeletedAndReadBack() throws Exception {
    MainFrame frame = start();
    select(frame, MainFrame.NEWSFEEDS, 0);
    click(frame.buttonAdd);
    DialogNewsFeed d = window(DialogNewsFeed.class);
    d.tFieldHostNews.setText("news3.example.com");
    click(d.buttonOk);
    // rows counts the rows the frame shows; two feeds at the start plus the new one make 3.
    waitFor(() -> frame.rows.size() == 3);
    select(frame, MainFrame.NEWSFEEDS, rowOf(frame, "news1.example.com"));
    click(frame.buttonDelete);
    MainFrame again = saveAndRestart(frame);
    // permit-hosts keeps the remaining feeds in order, separated by spaces.
    assertEquals("news2.example.com news3.example.com",
      again.firewall.masterServices.getService("nntp-gw").parameters.getValue("permit-hosts"));
  }

  @Test
  public void newsServerIsStoredAsNewsDestination() throws Exception {
    MainFrame frame = start();
    DialogNews d = open(frame, "News Server", DialogNews.class);
    d.tFieldHostNews.setText("198.51.100.21");
    click(d.buttonOk);
    MainFrame again = saveAndRestart(frame);
    // The news server is read back as the last destination rule of the news list, bound to
    // nntp-gw.
    DestinationRule r = (DestinationRule) again.firewall.newsDestRuleList.list.lastElement();
    assertEquals("198.51.100.21", r.address);
    assertEquals("nntp-gw", r.getService().nameCustom);
  }

  @Test
  public void vpnLinkIsAddedAndReadBack() throws Exception {
    MainFrame frame = start();
    select(frame, MainFrame.VPNLINKS, 0);
    click(frame.buttonAdd);
    DialogVPN d = window(DialogVPN.class);
    d.tFieldNameLocal.setText("hq");
    d.tFieldAddressLocal.setText("10.1.0.0");
    d.tFieldMaskLocal.setText("255.255.0.0");
    d.tFieldNameRemote.setText("lab");
    d.tFieldAddressRemote.setText("172.17.0.0");
    d.tFieldMaskRemote.setText("255.255.0.0");
    d.tFieldGateway.setText("198.51.100.10");
    click(d.buttonOk);
    SwipeLink l = (SwipeLink) saveAndRestart(frame).firewall.privateSwipe.list.lastElement();
    assertEquals("lab", l.remoteName);
    // remoteAddress joins the remote address and mask with a colon.
    assertEquals("172.17.0.0:255.255.0.0", l.remoteAddress);
  }

  /** Modify replaces the link in its list; Paste adds a copy; Delete removes it from its list. */
  @Test
  public void vpnLinksAreModifiedPastedAndDeleted() throws Exception {
    MainFrame frame = start();
    // Row 0 is the trusted link, as its new remote name shows; the other two rows hold one private
    // and one pass-through link.
    for (int i = 0; i < 3; i++) {
      select(frame, MainFrame.VPNLINKS, i);
      click(frame.buttonModify);
      DialogVPN d = window(DialogVPN.class);
      d.tFieldNameRemote.setText("remote" + i);
      click(d.buttonOk);
      waitFor(() -> !d.isShowing());
    }
    assertEquals("remote0", ((SwipeLink) frame.firewall.trustedSwipe.list.elementAt(0)).remoteName);
    assertEquals(1, frame.firewall.privateSwipe.list.size());
    assertEquals(1, frame.firewall.passThruSwipe.list.size());
    select(frame, MainFrame.VPNLINKS, 0);
    click(frame.buttonCopy);
    click(frame.buttonPaste);
    DialogVPN p = window(DialogVPN.class);
    click(p.buttonOk);
    // After the paste there are four rows; row 3 is the pass-through link, and deleting it empties
    // that list while trusted keeps its one link.
    waitFor(() -> frame.rows.size() == 4);
    assertEquals(2, frame.firewall.privateSwipe.list.size());
    select(frame, MainFrame.VPNLINKS, 3);
    click(frame.buttonDelete);
    waitFor(() -> frame.firewall.passThruSwipe.list.size() == 0);
    assertEquals(1, frame.firewall.trustedSwipe.list.size());
  }

  /** The common name of a Private link with certificates leaves its pre-shared secret alone. */
  @Test
  public void vpnPrivateLinkCommonNameIsNotTheSecret() throws Exception {
    MainFrame frame = start();
    select(frame, MainFrame.VPNLINKS, 1);
    click(frame.buttonModify);
    DialogVPN d = window(DialogVPN.class);
    now(() -> d.tFieldPreshrd.setText("partner.example"));
    click(d.buttonOk);
    waitFor(() -> !d.isShowing());
    SwipeLink l = (SwipeLink) frame.firewall.privateSwipe.list.elementAt(0);
    // The text typed in tFieldPreshrd must come back from getScn, while getPreshrd stays empty.
    assertEquals("partner.example", l.getScn());
    assertEquals("", l.getPreshrd());
  }

  /** A static-key SPI is hexadecimal: the digits a to f are all taken. */
  @Test
  public void vpnStaticKeySpiTakesHexDigits() throws Exception {
    MainFrame frame = start();
    select(frame, MainFrame.VPNLINKS, 1);
    click(frame.buttonModify);
    DialogVPN d = window(DialogVPN.class);
    now(() -> {
      d.choiceMode.select(1);
      // 0x1ad contains the letter digits a and d, which OK must accept for the SPI.
      d.tFieldIspi.setText("0x1ad");
      d.tFieldIekey.setText("0123456789abcdef");
      d.tFieldIkey.setText("0123456789abcdef");
    });
    click(d.buttonOk);
    waitFor(() -> !d.isShowing());
    assertEquals("0x1ad", ((SwipeLink) frame.firewall.privateSwipe.list.elementAt(0)).getIspi());
  }

  /** A link with no defined key (an ISAKMP link made while there was no key) can be modified. */
  @Test
  public void vpnLinkWithoutDefinedKeyCanBeModified() throws Exception {
    MainFrame frame = start();
    ((SwipeLink) frame.firewall.privateSwipe.list.elementAt(0)).setKey(null);
    // Row 1 shows the private link whose key was just set to null; OK must still go through and
    // mark the frame changed.
    select(frame, MainFrame.VPNLINKS, 1);
    click(frame.buttonModify);
    click(window(DialogVPN.class).buttonOk);
    waitFor(() -> frame.changed);
  }

  @Test
  public void vpnKeyIsAddedModifiedAndDeletedOnlyWhenUnused() throws Exception {
    MainFrame frame = start();
    select(frame, MainFrame.KEYS, 0);
    click(frame.buttonAdd);
    DialogKey d = window(DialogKey.class);
    d.tFieldKeyId.setText("3");
    d.tFieldKeyString.setText("00112233");
    d.tFieldKeyVerify.setText("00112233");
    click(d.buttonOk);
    MainFrame again = saveAndRestart(frame);
    select(again, MainFrame.KEYS, 0);
    select(again, MainFrame.KEYS, rowOf(again, "3"));
    click(again.buttonModify);
    DialogKey m = window(DialogKey.class);
    m.tFieldKeyString.setText("44556677");
    m.tFieldKeyVerify.setText("44556677");
    click(m.buttonOk);
    waitFor(() -> again.changed);
    assertEquals("44556677", again.firewall.keyList.getSwipeKey("3").key);
    // Modify replaces the key in place, so there are still three rows: the two start keys plus the
    // added one.
    assertEquals(3, again.rows.size());
    select(again, MainFrame.KEYS, rowOf(again, "1"));
    // Key 1 is in use, so its delete is refused with the key-in-use error, while the unused key 3
    // then deletes and leaves two rows.
    click(again.buttonDelete);
    assertEquals(GauntletGUIErrors.ERR_KEYINUSEDEL.title, error());
    select(again, MainFrame.KEYS, rowOf(again, "3"));
    click(again.buttonDelete);
    waitFor(() -> again.rows.size() == 2);
  }

  @Test
  public void startIsakmpDaemonSendsThePassword() throws Exception {
    MainFrame frame = start();
    DialogStartDaemon d = open(frame, "Start ISAKMP Daemon", DialogStartDaemon.class);
    d.tFieldPassword.setText("secret");
    click(d.buttonOK);
    waitFor(() -> !d.isShowing());
    // savetmp holds exactly the text the command sent, which here is only the password.
    assertEquals("secret", stored("savetmp"));
  }

  @Test
  public void activateCertificateSendsFlagAndPassword() throws Exception {
    MainFrame frame = start();
    DialogActivateCert d = open(frame, "Activate Certificate", DialogActivateCert.class);
    d.tFieldPassword.setText("secret");
    click(d.buttonOK);
    waitFor(() -> !d.isShowing());
    // The autostart state comes first as On or Off, then a newline, then the password; the
    // expected text follows whatever state the checkbox opened with.
    assertEquals((d.checkAutostart.getState() ? "On" : "Off") + "\nsecret", stored("savetmp"));
  }

  @Test
  public void loadRecoveryKeyCertificateSendsThePath() throws Exception {
    MainFrame frame = start();
    DialogLoadRKCert d = open(frame, "Load Recovery-Key Certificate", DialogLoadRKCert.class);
    d.tFieldRKCert.setText("/etc/rk.cert");
    click(d.buttonOK);
    waitFor(() -> !d.isShowing());
    assertEquals("/etc/rk.cert", stored("savetmp"));
  }

  /** A non-blank answer of the server is shown as an error. */
  @Test
  public void serverAnswerOfCommandIsShown() throws Exception {
    MainFrame frame = start();
    DialogStartDaemon d = open(frame, "Start ISAKMP Daemon", DialogStartDaemon.class);
    // OK is pressed with no password typed, and the test expects an error titled after the
    // command.
    click(d.buttonOK);
    assertEquals("Start ISAKMP Daemon Error", error());
  }

  @Test
  public void itemsOfInterestAreSavedAndReadBack() throws Exception {
    MainFrame frame = start();
    DialogIOI d = open(frame, "Items of Interest", DialogIOI.class);
    d.textAreaIOI.setText("su root\nfailed login");
    click(d.OKbuttonIOI);
    MainFrame again = saveAndRestart(frame);
    // The text area's newline must survive the save and the restart.
    assertEquals("su root\nfailed login", open(again, "Items of Interest", DialogIOI.class).textAreaIOI.getText());
  }

  @Test
  public void securityAlertsAreSavedAndReadBack() throws Exception {
    MainFrame frame = start();
    DialogSA d = open(frame, "Security Alerts", DialogSA.class);
    d.textAreaSA.setText("portscan");
    click(d.OKbuttonSA);
    MainFrame again = saveAndRestart(frame);
    assertEquals("portscan", open(again, "Security Alerts", DialogSA.class).textAreaSA.getText());
  }

  @Test
  public void integrityCheckShowsTheServersResult() throws Exception {
    MainFrame frame = start();
    DialogAsyncSure d = open(frame, "Integrity Check", DialogAsyncSure.class);
    // Confirming brings up the progress dialog and then the finished one; its results must gain a
    // line for gauntlet.conf, and the poll thread must end after OK.
    click(d.OKbuttonAsyncSure);
    window(DialogAsync.class);
    DialogAsyncFini f = window(DialogAsyncFini.class);
    waitFor(() -> f.Results.getText().contains("gauntlet.conf: "));
    click(f.AsyncFiniOK);
    waitFor(() -> !frame.pollThread.isAlive());
  }
}
