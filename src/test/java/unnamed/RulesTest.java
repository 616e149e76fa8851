/*
 * Checks the rule and group lists of the main window. Each test picks a list row, opens the Add,
 * Modify or Paste dialog, fills its fields inside now, and presses OK. It then checks the frame's
 * firewall model, the stored gauntlet.conf or users.txt text, and a second applet started on the
 * same data. Model indexes start at 0 while the stored map keys start at 1, so rule index 3 is
 * written as map_4. The helpers rule and source read the rule at an index and the printable name
 * of its source.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static unnamed.Harness.*;


import org.junit.Test;

import symantec.itools.awt.MultiListAccess;
import tis.gauntlet.gui.RestrictionRule;
import tis.gauntlet.gui.ServiceRule;
import tis.gauntlet.gui.SystemGroup;
import tis.gauntlet.gui.User;

/**
 * Security rules, service groups, network groups, users, and the destinations and restrictions the
 * service dialogs reach, from the main window.
 */
public class RulesTest {

  static ServiceRule rule(MainFrame frame, int i) {
    return (ServiceRule) frame.firewall.svcRuleMap.map.elementAt(i);
  }

  static String source(MainFrame frame, int i) {
    return MainFrame.name(rule(frame, i).source);
  }

  /**
   * The start data holds three rules, so the added one is stored as map_4 and read back at index
   * 3.
   */
  @Test
  public void securityRuleAddedSavedAndReadBack() throws Exception {
    MainFrame frame = start();
    select(frame, MainFrame.RULES, 0);
    click(frame.buttonAdd);
    DialogSecurityRule d = window(DialogSecurityRule.class);
    now(() -> {
      d.tFieldNetwork.setText("10.5.0.0:255.255.0.0");
      d.choiceSvcGroup.select("outside-policy");
    });
    click(d.buttonOk);
    waitFor(() -> frame.changed);
    save(frame);
    String conf = stored("gauntlet.conf");
    assertTrue(conf.contains("map_4_src=10.5.0.0:255.255.0.0"));
    assertTrue(conf.contains("map_4_policy=outside-policy"));
    MainFrame again = startApplet();
    assertEquals("10.5.0.0:255.255.0.0", source(again, 3));
    assertEquals("outside-policy", MainFrame.name(rule(again, 3).service));
  }

  /**
   * Rule 0 is turned into a deny rule and then copied and pasted; OK on the pasted dialog appends
   * it as the fourth rule.
   */
  @Test
  public void securityRuleModifiedAndPasted() throws Exception {
    MainFrame frame = start();
    select(frame, MainFrame.RULES, 0);
    click(frame.buttonModify);
    DialogSecurityRule d = window(DialogSecurityRule.class);
    now(() -> d.rButtonDeny.setState(true));
    click(d.buttonOk);
    waitFor(() -> frame.changed);
    assertFalse(rule(frame, 0).permitFlag);
    select(frame, MainFrame.RULES, 0);
    click(frame.buttonCopy);
    click(frame.buttonPaste);
    DialogSecurityRule p = window(DialogSecurityRule.class);
    click(p.buttonOk);
    waitFor(() -> frame.firewall.svcRuleMap.map.size() == 4);
    save(frame);
    String conf = stored("gauntlet.conf");
    // pd=D is how the deny state set through rButtonDeny is stored for the first rule.
    assertTrue(conf.contains("map_1_pd=D"));
    // The pasted fourth rule keeps the source and service group of the rule it was copied from.
    assertTrue(conf.contains("map_4_src=$$NETOBJ.trusted"));
    assertTrue(conf.contains("map_4_policy=inside-policy"));
  }

  /** The rules are ordered: Move Up / Move Down swap neighbours, not past the ends; Delete removes. */
  @Test
  public void securityRuleOrder() throws Exception {
    MainFrame frame = start();
    // The rules are kept as references, so identity rather than equality shows where each one
    // moved.
    ServiceRule first = rule(frame, 0), second = rule(frame, 1), third = rule(frame, 2);
    select(frame, MainFrame.RULES, 1);
    click(frame.buttonUp);
    waitFor(() -> rule(frame, 0) == second);
    // Move Up on the top row and Move Down on the bottom row must change nothing; only the clicks
    // on row 1 move rules.
    select(frame, MainFrame.RULES, 0);
    click(frame.buttonUp);
    select(frame, MainFrame.RULES, 2);
    click(frame.buttonDown);
    select(frame, MainFrame.RULES, 1);
    click(frame.buttonDown);
    // Trace: [first, second, third] becomes [second, first, third] after Up on row 1, and [second,
    // third, first] after Down on row 1.
    waitFor(() -> rule(frame, 2) == first);
    assertTrue(rule(frame, 0) == second && rule(frame, 1) == third);
    // Deleting row 0 removes second and leaves third then first, so map_1 and map_2 hold their
    // sources, renumbered from 1.
    select(frame, MainFrame.RULES, 0);
    click(frame.buttonDelete);
    waitFor(() -> frame.firewall.svcRuleMap.map.size() == 2);
    save(frame);
    String conf = stored("gauntlet.conf");
    assertTrue(conf.contains("map_num_entries=2"));
    assertTrue(conf.contains("map_1_src=*"));
    assertTrue(conf.contains("map_2_src=$$NETOBJ.trusted"));
  }

  /**
   * Builds the new group lab-policy with tn-gw as its only chosen member; it is stored as the
   * third policy.
   */
  @Test
  public void serviceGroupAddedSavedAndModifiedAfterRestart() throws Exception {
    MainFrame frame = start();
    select(frame, MainFrame.SVCGROUPS, 0);
    click(frame.buttonAdd);
    DialogSvcGroup d = window(DialogSvcGroup.class);
    now(() -> {
      d.tFieldNameSvcGroup.setText("lab-policy");
      d.tFieldDescSvcGroup.setText("Lab services");
      // The authentication fields are blanked, so the group is saved with no authentication
      // server, which is the case the reopen below tests.
      d.tFieldAuthDBSvcGroup.setText("");
      d.tFieldAuthPortSvcGroup.setText("");
      // The non-member row is found by its text; the test does not assume where tn-gw sits in that
      // list.
      for (int i = 0; i < d.listNonMembersSvc.countItems(); i++)
        if (d.listNonMembersSvc.getItem(i).equals("tn-gw"))
          d.listNonMembersSvc.select(i);
    });
    click(d.buttonTakeSvc);
    click(d.buttonOk);
    waitFor(() -> frame.changed);
    save(frame);
    String conf = stored("gauntlet.conf");
    assertTrue(conf.contains("policy_3_name=lab-policy"));
    assertTrue(conf.contains("policy_3_proxy_1_name=tn-gw"));
    // The group has no authentication server; opening it again must work.
    MainFrame again = startApplet();
    // pick finds the group by name, so its position after the restart is not assumed.
    pick(again, MainFrame.SVCGROUPS, "lab-policy");
    click(again.buttonModify);
    DialogSvcGroup m = window(DialogSvcGroup.class);
    assertEquals("Lab services", m.tFieldDescSvcGroup.getText());
    assertEquals("tn-gw", m.listMembersSvc.getItem(0));
    click(m.buttonCancel);
  }

  @Test
  public void networkGroupAddedSavedAndReadBack() throws Exception {
    MainFrame frame = start();
    select(frame, MainFrame.NETGROUPS, 0);
    click(frame.buttonAdd);
    DialogGroups d = window(DialogGroups.class);
    // The networks kind must be chosen before the non-member list is searched for a network
    // address.
    click(d.rButtonNetworks);
    now(() -> {
      d.tFieldName.setText("branch");
      d.tFieldDescription.setText("Branch office");
      for (int i = 0; i < d.listNonMembers.countItems(); i++)
        if (d.listNonMembers.getItem(i).equals("10.2.0.0:255.255.0.0"))
          d.listNonMembers.select(i);
    });
    click(d.buttonToss);
    click(d.buttonOk);
    waitFor(() -> frame.changed);
    save(frame);
    // The trailing newline pins the stored name to exactly branch and not to a longer name that
    // starts with it.
    assertTrue(stored("gauntlet.conf").contains("_name=branch\n"));
    MainFrame again = startApplet();
    SystemGroup g = again.firewall.masterSystemGroup.getGroup("branch");
    assertEquals("Branch office", g.description);
    // Index 0 shows the chosen network is read back as the group's first member.
    assertEquals(0, g.netList.getIndexOf("10.2.0.0:255.255.0.0"));
  }

  /** Delete refuses groups a rule uses, and removes unused ones. */
  @Test
  public void deleteRefusesGroupsInRules() throws Exception {
    MainFrame frame = start();
    pick(frame, MainFrame.SVCGROUPS, "inside-policy");
    click(frame.buttonDelete);
    assertEquals("Service Group in Use", error());
    // The refused delete must leave both service groups in place.
    assertEquals(2, frame.firewall.masterServiceGroupList.size());
    pick(frame, MainFrame.NETGROUPS, "trusted");
    click(frame.buttonDelete);
    assertEquals("Network Group Used in Security Rules", error());
    pick(frame, MainFrame.NETGROUPS, "webservers");
    click(frame.buttonDelete);
    waitFor(() -> frame.firewall.masterSystemGroup.getIndexOf("webservers") == -1);
    assertEquals(1, frame.firewall.masterSystemGroup.getGroup("trusted").list.size());
    // Once no rule uses it, the service group goes.
    select(frame, MainFrame.RULES, 2);
    click(frame.buttonDelete);
    pick(frame, MainFrame.SVCGROUPS, "outside-policy");
    click(frame.buttonDelete);
    waitFor(() -> frame.firewall.masterServiceGroupList.size() == 1);
    save(frame);
    String conf = stored("gauntlet.conf");
    // No stored value may still name the removed network group.
    assertFalse(conf.contains("=webservers"));
    assertFalse(conf.contains("outside-policy"));
  }

  /**
   * users.txt is checked right after OK with no Save, so adding a user writes to the server at
   * once.
   */
  @Test
  public void userAddedOnTheServerAndReadBack() throws Exception {
    MainFrame frame = start();
    select(frame, MainFrame.USERS, 0);
    click(frame.buttonAdd);
    DialogUser d = window(DialogUser.class);
    now(() -> {
      d.tFieldUserID.setText("frank");
      d.tFieldFullUserName.setText("Frank Field");
      d.tFieldPassword.setText("secret");
      d.tFieldVerify.setText("secret");
      d.listGroup.select(0);
    });
    // The group is read from the dialog instead of being fixed, so the test holds for whichever
    // group the server lists first.
    String group = d.listGroup.getItem(0);
    click(d.buttonOk);
    waitFor(() -> frame.changed);
    // The stored line is pipe-separated: user ID, full name, a one-letter flag, group, then two
    // more fields, here password and never.
    assertTrue(stored("users.txt").contains("frank|Frank Field|n|" + group + "|password|never"));
    MainFrame again = startApplet();
    User u = (User) again.firewall.masterUserGroup.list.elementAt(
      again.firewall.masterUserGroup.getIndexOf("frank"));
    assertEquals(group, u.group);
  }

  /** Modify and Paste send the user too; Restrictions in the user dialog edits the global list. */
  @Test
  public void userModifiedPastedAndRestricted() throws Exception {
    MainFrame frame = start();
    pick(frame, MainFrame.USERS, "bob");
    click(frame.buttonModify);
    DialogUser d = window(DialogUser.class);
    now(() -> d.tFieldFullUserName.setText("Bob Rebuilt"));
    // Modify, then Cancel, leaves the firewall's rule as it was.
    click(d.buttonRestrictions);
    DialogAccessRestrictions c = window(DialogAccessRestrictions.class);
    // The selection handler is called directly with a null event so that row 0 is loaded into the
    // fields, which are then overwritten.
    MultiListAccess.select(c.mListRestrictions, 0);
    now(() -> {
      c.mListRestrictionsSelected(null);
      c.tFieldUser.setText("mallory");
    });
    click(c.buttonModify);
    click(c.buttonCancel);
    waitFor(() -> !c.isShowing());
    assertFalse(frame.firewall.restrRuleList.getRestrictRule(0).who.equals("mallory"));
    click(d.buttonRestrictions);
    DialogAccessRestrictions r = window(DialogAccessRestrictions.class);
    now(() -> {
      r.tFieldUser.setText("bob");
      r.tFieldDestination.setText("10.1.0.0");
    });
    click(r.buttonAdd);
    click(r.buttonOk);
    waitFor(() -> !r.isShowing());
    click(d.buttonOk);
    waitFor(() -> frame.changed);
    // Modify writes users.txt at once; only the full name differs from the start data, and the
    // other fields are kept.
    assertTrue(stored("users.txt").contains("bob|Bob Rebuilt|n|staff|Skey|never"));
    pick(frame, MainFrame.USERS, "carol");
    click(frame.buttonCopy);
    click(frame.buttonPaste);
    DialogUser p = window(DialogUser.class);
    // A pasted user is a new one: no Back / Next through the list.
    assertFalse(p.buttonNext.isVisible());
    now(() -> p.tFieldUserID.setText("carla"));
    click(p.buttonOk);
    waitFor(() -> frame.firewall.masterUserGroup.getIndexOf("carla") != -1);
    // The pasted user keeps every field of the copied one except the new ID.
    assertTrue(stored("users.txt").contains("carla|Carol Contractor|Y|contractors|SecurID|never"));
    save(frame);
    MainFrame again = startApplet();
    // The restriction added from inside the user dialog must come back last in the global list
    // after save and restart.
    RestrictionRule last = again.firewall.restrRuleList.getRestrictRule(
      again.firewall.restrRuleList.list.size() - 1);
    assertEquals("bob", last.who);
    assertEquals("10.1.0.0", last.address);
  }

  /** The telnet dialog's Destinations and Restrictions report to the main window. */
  @Test
  public void destinationsAndRestrictionsFromAServiceDialog() throws Exception {
    MainFrame frame = start();
    pick(frame, MainFrame.SERVICES, "tn-gw");
    click(frame.buttonModify);
    DialogTelnet t = window(DialogTelnet.class);
    click(t.buttonDestTelnet);
    DialogDestinations dd = window(DialogDestinations.class);
    now(() -> {
      // The added destination raises the count of destination rules to 4 after the restart.
      dd.choiceService.select("tn-gw");
      dd.tFieldAddress.setText("192.168.10.20");
      dd.tFieldDescription.setText("telnet to the lab host");
    });
    click(dd.buttonAdd);
    click(dd.buttonOk);
    // The destination marks the frame changed even though the telnet dialog is cancelled later,
    // and the cancel does not undo it, as the stored text shows.
    waitFor(() -> frame.changed);
    click(t.buttonRestTelnet);
    DialogAccessRestrictions r = window(DialogAccessRestrictions.class);
    now(() -> {
      r.tFieldUser.setText("contractors");
      // With ckboxGroup set, contractors is stored as a group and read back with isGroup set.
      r.ckboxGroup.setState(true);
      r.tFieldDestination.setText("192.168.10.20");
    });
    click(r.buttonAdd);
    click(r.buttonOk);
    waitFor(() -> !r.isShowing());
    click(t.buttonCancel);
    save(frame);
    String conf = stored("gauntlet.conf");
    assertTrue(conf.contains("=telnet to the lab host"));
    assertTrue(conf.contains("=contractors"));
    MainFrame again = startApplet();
    assertEquals(4, again.firewall.destRuleList.list.size());
    RestrictionRule last = again.firewall.restrRuleList.getRestrictRule(
      again.firewall.restrRuleList.list.size() - 1);
    assertEquals("contractors", last.who);
    assertTrue(last.isGroup);
  }
}
