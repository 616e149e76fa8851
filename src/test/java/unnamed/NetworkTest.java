/*
 * Drives the main window through its network lists and single-setting dialogs as a user does. Each
 * test starts the server and applet afresh, then selects a row or opens a setting and edits a
 * dialog. It clicks OK and polls the frame's changed flag, because the click is only queued on the
 * event thread. Most tests then save, check the text stored in the configuration file, and start a
 * second applet against the same server to prove the firewall model reads the saved value back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.Harness.*;


import org.junit.Test;

import tis.gauntlet.gui.NetworkElement;
import tis.gauntlet.gui.PacketFilterRule;
import tis.gauntlet.gui.PacketFilterRuleList;

/**
 * The network environment from the main window: packet screening rules, static routes, peer and
 * virtual networks, PCX clients, and the service-network, DNS-forwarding and IP-spoofing settings.
 */
public class NetworkTest {

  /**
   * The rule lists hold untyped elements, so each is cast on the way out.
   */
  static PacketFilterRule pf(PacketFilterRuleList rules, int i) {
    return (PacketFilterRule) rules.list.elementAt(i);
  }

  @Test
  public void packetScreeningRuleModifiedSavedAndReadBack() throws Exception {
    MainFrame frame = start();
    // Only the destination port of the first forwarded rule changes, so the rest of the asserted
    // stored line keeps the sample rule's fields.
    select(frame, MainFrame.PFFWD, 0);
    click(frame.buttonModify);
    DialogPFRule d = window(DialogPFRule.class);
    d.tFieldDestPort.setText("8080");
    click(d.buttonOk);
    waitFor(() -> frame.changed);
    save(frame);
    assertTrue(stored("gauntlet.conf").contains(
      "pfedit_fwd_rule1=permit+inside+tcp+*+10.1.0.0+255.255.0.0+8080+192.168.10.10+"));
    MainFrame again = startApplet();
    assertEquals("8080", pf(again.firewall.pfRuleList, 0).destPort);
  }

  @Test
  public void packetScreeningRuleAddedOnLocalListGoesThereAndCopyAddsANewRule() throws Exception {
    MainFrame frame = start();
    // Selecting a row of the local list before Add makes the new rule go to the local list rather
    // than the forwarded one.
    select(frame, MainFrame.PFLCL, 0);
    click(frame.buttonAdd);
    DialogPFRule d = window(DialogPFRule.class);
    now(() -> {
      d.tFieldComment.setText("local ssh");
      d.tFieldIPSource.setText("10.1.0.0");
      d.tFieldMaskSource.setText("255.255.0.0");
      d.tFieldIPDest.setText("0.0.0.0");
      d.tFieldMaskDest.setText("0.0.0.0");
    });
    click(d.buttonOk);
    waitFor(() -> frame.changed);
    // The forwarded list keeps its two sample rules, while the local list grows from one to two.
    assertEquals(2, frame.firewall.pfRuleList.list.size());
    assertEquals(2, frame.firewall.localPfRuleList.list.size());
    assertEquals("local ssh", pf(frame.firewall.localPfRuleList, 1).comment);
    // Copy then Paste opens the editor on a copy of forwarded row 1. OK appends the copy as a
    // third rule and leaves the source rule's empty comment as it was.
    select(frame, MainFrame.PFFWD, 1);
    click(frame.buttonCopy);
    click(frame.buttonPaste);
    DialogPFRule p = window(DialogPFRule.class);
    now(() -> p.tFieldComment.setText("copied"));
    click(p.buttonOk);
    waitFor(() -> frame.firewall.pfRuleList.list.size() == 3);
    assertEquals("", pf(frame.firewall.pfRuleList, 1).comment);
    save(frame);
    String conf = stored("gauntlet.conf");
    // Fields the dialog was not given come out as absorb and stars. A space in the comment is
    // written as a plus.
    assertTrue(conf.contains("pfedit_lcl_rule2=absorb+*+*+*+10.1.0.0+255.255.0.0+*+0.0.0.0+0.0.0.0+local+ssh"));
    assertTrue(conf.contains("pfedit_fwd_rule3=deny+outside+udp+*+0.0.0.0+0.0.0.0+53+10.1.0.53+255.255.255.255+copied"));
  }

  @Test
  public void deleteWorksOnEachNetworkList() throws Exception {
    // After each delete the test waits on that list's size, so the next selection does not overlap
    // a queued click.
    MainFrame frame = start();
    select(frame, MainFrame.PFFWD, 0);
    click(frame.buttonDelete);
    waitFor(() -> frame.firewall.pfRuleList.list.size() == 1);
    select(frame, MainFrame.PFLCL, 0);
    click(frame.buttonDelete);
    waitFor(() -> frame.firewall.localPfRuleList.list.size() == 0);
    // pick finds the row by its text in the first or second column, so the sample names select the
    // right entry wherever it sits.
    pick(frame, MainFrame.ROUTES, "lab-net");
    click(frame.buttonDelete);
    waitFor(() -> frame.firewall.staticRouteList.list.size() == 1);
    pick(frame, MainFrame.PEERNETS, "partner-net");
    click(frame.buttonDelete);
    waitFor(() -> frame.firewall.peerNetList.list.size() == 0);
    pick(frame, MainFrame.VIRTUALNETS, "vnet-private");
    click(frame.buttonDelete);
    // Deleting the private virtual network must leave the trusted list untouched.
    waitFor(() -> frame.firewall.virtualNetPrivate.list.size() == 0);
    assertEquals(1, frame.firewall.virtualNetTrusted.list.size());
    save(frame);
    String conf = stored("gauntlet.conf");
    assertTrue(conf.contains("pfedit_fwd_numrules=1"));
    assertTrue(conf.contains("pfedit_lcl_numrules=0"));
    // lab-net is route 1, since the route test stores its metric as sroute_1_hops. Deleting it
    // renumbers the remaining route from 2 to 1.
    assertTrue(conf.contains("sroute_1_name=backup-host"));
    assertFalse(conf.contains("partner-net"));
    assertFalse(conf.contains("vnet-private"));
    assertTrue(conf.contains("vnet-trusted"));
  }

  @Test
  public void staticRouteModifiedSavedAndReadBack() throws Exception {
    MainFrame frame = start();
    pick(frame, MainFrame.ROUTES, "lab-net");
    click(frame.buttonModify);
    DialogRoute d = window(DialogRoute.class);
    d.tFieldMetric.setText("5");
    click(d.buttonOk);
    waitFor(() -> frame.changed);
    save(frame);
    String conf = stored("gauntlet.conf");
    // Modify replaces the route in place, so the route count stays at 2.
    assertTrue(conf.contains("sroute_num_entries=2"));
    assertTrue(conf.contains("sroute_1_hops=5"));
    MainFrame again = startApplet();
    assertEquals("5", again.firewall.staticRouteList.getRoute("lab-net").metric);
  }

  @Test
  public void peerNetworkModifiedSavedAndReadBack() throws Exception {
    MainFrame frame = start();
    pick(frame, MainFrame.PEERNETS, "partner-net");
    click(frame.buttonModify);
    DialogPeerNets d = window(DialogPeerNets.class);
    now(() -> {
      d.tFieldName.setText("partner-b");
      d.tFieldIP.setText("172.17.0.0");
    });
    click(d.buttonOk);
    waitFor(() -> frame.changed);
    save(frame);
    // A peer network is stored as address and mask joined by a colon. The mask was not edited, so
    // it keeps 255.255.0.0.
    assertTrue(stored("gauntlet.conf").contains("_addr=172.17.0.0:255.255.0.0"));
    MainFrame again = startApplet();
    NetworkElement n = (NetworkElement) again.firewall.peerNetList.list.elementAt(0);
    assertEquals("partner-b", n.systemName);
    assertEquals("172.17.0.0:255.255.0.0", n.address);
  }

  @Test
  public void virtualNetworkAddedSavedAndReadBack() throws Exception {
    MainFrame frame = start();
    // Any row of the virtual networks list sets the context for Add. The private radio button
    // decides which list receives the new network.
    select(frame, MainFrame.VIRTUALNETS, 0);
    click(frame.buttonAdd);
    DialogVirtualNets d = window(DialogVirtualNets.class);
    now(() -> {
      d.tFieldName.setText("vnet-lab");
      d.tFieldIP.setText("10.9.3.0");
      d.tFieldMask.setText("255.255.255.0");
      d.rButtonPrivate.setState(true);
    });
    click(d.buttonOk);
    waitFor(() -> frame.changed);
    save(frame);
    String conf = stored("gauntlet.conf");
    assertTrue(conf.contains("_addr=10.9.3.0:255.255.255.0"));
    // No stored value may read as the text null.
    assertFalse(conf.contains("=null"));
    MainFrame again = startApplet();
    // Index 1 means the new network follows the single sample private network.
    assertEquals(1, again.firewall.virtualNetPrivate.getIndexOf("10.9.3.0:255.255.255.0"));
  }

  @Test
  public void pcxClientAddedAndModifiedIsSentToTheServer() throws Exception {
    MainFrame frame = start();
    // PCX clients skip the toolbar save. OK alone writes the client to pcxusers.txt on the server,
    // which is read before any save.
    select(frame, MainFrame.PCX, 0);
    click(frame.buttonAdd);
    DialogVNets d = window(DialogVNets.class);
    now(() -> {
      d.tFieldIP.setText("10.9.1.7");
      d.tFieldKey.setText("s3cret");
      d.tFieldValidation.setText("s3cret");
    });
    click(d.buttonOk);
    waitFor(() -> frame.changed);
    assertTrue(stored("pcxusers.txt").contains("10.9.1.7||y||APOP|"));
    MainFrame again = startApplet();
    assertTrue(again.firewall.pcxUserGroup.getIndexOf("10.9.1.7") != -1);
    pick(again, MainFrame.PCX, "10.9.1.7");
    click(again.buttonModify);
    DialogVNets mod = window(DialogVNets.class);
    now(() -> {
      mod.tFieldKey.setText("n3w");
      mod.tFieldValidation.setText("n3w");
    });
    click(mod.buttonOk);
    waitFor(() -> again.changed);
    // The modify dialog holds the edited client in modVNet, whose password must now be the new
    // key.
    assertEquals("n3w", mod.modVNet.password);
  }

  @Test
  public void serviceNetworkInterfaceSavedAndReadBack() throws Exception {
    MainFrame frame = start();
    open(frame, "Service Network");
    DialogServiceNet d = window(DialogServiceNet.class);
    d.tFieldInterface.setText("le3");
    click(d.buttonOk);
    waitFor(() -> frame.changed);
    save(frame);
    // The service network interface is stored as the ip_thirdiface general parameter.
    assertTrue(stored("gauntlet.conf").contains("ip_thirdiface=le3"));
    MainFrame again = startApplet();
    assertEquals("le3", again.firewall.masterGeneralParms.getValue("ip_thirdiface"));
  }

  @Test
  public void dnsForwardingEntryAddedSavedAndReadBack() throws Exception {
    MainFrame frame = start();
    open(frame, "DNS Forwarding");
    DialogDNSFwd d = window(DialogDNSFwd.class);
    now(() -> {
      d.tFieldNetwork.setText("10.3.0.0");
      d.tFieldMask.setText("255.255.0.0");
    });
    // Add puts the network into the dialog's list, which starts with one entry. The count of two
    // shows it was taken before OK.
    click(d.buttonAddDNS);
    waitFor(() -> d.listaddlDNS.countItems() == 2);
    click(d.buttonOk);
    waitFor(() -> frame.changed);
    save(frame);
    String conf = stored("gauntlet.conf");
    assertTrue(conf.contains("_addr=10.3.0.0:255.255.0.0"));
    assertFalse(conf.contains("=null"));
    MainFrame again = startApplet();
    // Index 1 places the new forward after the one sample entry.
    assertEquals(1, again.firewall.dnsForwardList.getIndexOf("10.3.0.0:255.255.0.0"));
  }

  @Test
  public void ipSpoofingNetworkAddedSavedAndReadBack() throws Exception {
    MainFrame frame = start();
    open(frame, "IP Spoofing");
    DialogIPSpoofing d = window(DialogIPSpoofing.class);
    // The radio state is set and then its click is posted, as a real click does both. The dialog
    // then points currentList at the outside list.
    now(() -> d.rButtonOutside.setState(true));
    click(d.rButtonOutside);
    waitFor(() -> d.currentList == frame.firewall.outsideList);
    click(d.buttonAdd);
    DialogNetwork n = window(DialogNetwork.class);
    now(() -> {
      n.tFieldName.setText("isp-b");
      n.tFieldIP.setText("198.51.100.0");
      n.tFieldMask.setText("255.255.255.0");
    });
    click(n.buttonOk);
    // The network dialog's OK adds straight to the outside list, which grows from one to two
    // before the spoofing dialog closes.
    waitFor(() -> frame.firewall.outsideList.list.size() == 2);
    // This dialog ends with Close rather than OK, and the frame's changed flag is awaited after
    // it.
    click(d.buttonClose);
    waitFor(() -> frame.changed);
    save(frame);
    assertTrue(stored("gauntlet.conf").contains("_addr=198.51.100.0:255.255.255.0"));
    MainFrame again = startApplet();
    assertEquals(1, again.firewall.outsideList.getIndexOf("198.51.100.0:255.255.255.0"));
  }
}
