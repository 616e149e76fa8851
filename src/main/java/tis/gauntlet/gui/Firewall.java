/*
 * Builds an in-memory model of a firewall configuration and sends it back to the host. The
 * constructor takes a flat list of named string parameters, and initDataObjects decodes it in a
 * fixed order into groups, lists, services, rules, routes, keys and links, fetching two user files
 * over HTTP along the way. The *ToHTTPString methods walk the same objects back into numbered
 * parameters whose names mirror the keys the decoders read, so saving round-trips the model. The
 * decoders share state: the master system group and list, masterServices and
 * masterServiceGroupList are filled first, and later decoders resolve names against them. Port 80
 * changes which paths are read and stops saves and response commands from contacting the server.
 */
package tis.gauntlet.gui;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

import tis.gauntlet.util.KeysConf;

import unnamed.MainApplet;

public class Firewall {

  public URL url;
  public URLConnection urlConnection;
  public String hostname;
  /**
   * Port 80 switches the user files to static /input/ text files, skips posting the configuration
   * in saveCommand, and makes httpServerCommandResponse return "" without any request.
   */
  public int port;

  /**
   * Flat name/value source that every decoder reads, using composed keys such as
   * "policy_2_parm_3_name".
   */
  public ParameterList rawInputParms;
  /**
   * Filled by decodeGeneralParms and written first by configToHTTPString.
   */
  public ParameterList masterGeneralParms = new ParameterList("GENERAL PARMS");
  /**
   * Names of the general parameters that decodeGeneralParms copies out of rawInputParms, in this
   * order.
   */
  public Vector parmNameList;

  //Policies
  public Vector masterServiceGroupList = new Vector();
  /**
   * Each Service known by custom name. decodeServiceGroups adds bare placeholders for the proxies
   * a group names, and decodeCustomServices later finds them by the same name and fills in their
   * real name and parameters, so a group and this collection hold the same Service objects.
   */
  public ServiceGroup masterServices = new ServiceGroup("MASTER_SERVICE_GROUP");
  /**
   * Kept apart from masterServices; it is decoded from def_ keys and written back under def_ keys.
   */
  public ServiceGroup defServices = new ServiceGroup("DEFAULT_SERVICE_PARAMETERS");

  /**
   * Groups keyed by name. Each group added here also has its netList registered in
   * masterSystemList, so the two collections stay in step.
   */
  public SystemGroup masterSystemGroup = new SystemGroup("MASTER_SYSTEM_GROUP");
  /**
   * Holds SystemLists and the netList of each group. initDataObjects seeds it with the eight fixed
   * lists below before any decoding.
   */
  public SystemGroup masterSystemList = new SystemGroup("MASTER_SYSTEM_LIST_GROUP");
  /**
   * Shares NetworkElements by address across ordinary lists: the first list that names an address
   * creates the element, and later lists reuse that same object.
   */
  public SystemList masterNetworkList = new SystemList("MASTER_NETWORK_LIST");

  /**
   * The eight fixed lists are registered in masterSystemList before decoding, so a decoded list or
   * group member with one of these names resolves to the existing object through getIndexOf
   * instead of creating a second one.
   */
  public SystemList insideList = new SystemList("Inside");
  public SystemList outsideList = new SystemList("Outside");
  public SystemList serviceList = new SystemList("Service");
  public SystemList anyList = new SystemList("Any");
  /**
   * dns, peernet, virtualnet_private and virtualnet_trusted are the four names for which
   * decodeNetObjSystemList builds a fresh element per entry instead of sharing by address.
   */
  public SystemList dnsForwardList = new SystemList("dns");
  public SystemList peerNetList = new SystemList("peernet");
  public SystemList virtualNetTrusted = new SystemList("virtualnet_trusted");
  public SystemList virtualNetPrivate = new SystemList("virtualnet_private");

  /**
   * Ordered ServiceRules decoded from map_ keys; serviceRulesToHTTPString numbers them by
   * position.
   */
  public ServiceRuleMap svcRuleMap = new ServiceRuleMap();
  public ServerList svrList = new ServerList();

  /**
   * One UserGroup per distinct non-empty group name seen in the users file, in order of first
   * appearance.
   */
  public Vector masterUserGroupList = new Vector();
  /**
   * Receives every user line that parses, including users with an empty group.
   */
  public UserGroup masterUserGroup = new UserGroup("ALL_USERS");
  /**
   * Raw lines of the users file, one string per line, parsed afterwards by decodeRawUserList.
   */
  public Vector rawUserList = new Vector();

  /**
   * Decoded from pfedit_fwd_ keys.
   */
  public PacketFilterRuleList pfRuleList =
  new PacketFilterRuleList("MASTER_PACKET_FILTER_RULE_LIST");
  /**
   * Decoded from pfedit_lcl_ keys.
   */
  public PacketFilterRuleList localPfRuleList =
  new PacketFilterRuleList("LOCAL_PACKET_FILTER_RULE_LIST");
  public StaticRouteList staticRouteList =
  new StaticRouteList("MASTER_STATIC_ROUTE_LIST");
  public DestinationRuleList destRuleList = new DestinationRuleList();
  public RestrictionRuleList restrRuleList = new RestrictionRuleList();
  public SwipeKeyList keyList = new SwipeKeyList();
  /**
   * Link lists are keyed by the parameter prefix decodeSwipeLinks reads: "pair" fills
   * trustedSwipe, "link" fills privateSwipe and "pass" fills passThruSwipe.
   */
  public SwipeLinkList trustedSwipe = new SwipeLinkList("pair");
  public SwipeLinkList privateSwipe = new SwipeLinkList("link");
  public SwipeLinkList passThruSwipe = new SwipeLinkList("pass");

  /**
   * Receives every line of the second user file; unlike the main file, no per-group split is made.
   */
  public UserGroup pcxUserGroup = new UserGroup("PCX_USERS");
  public Vector rawPCXUserList = new Vector();

  /**
   * Every rule here refers to the Service that masterServices returns for "nntp-gw".
   */
  public DestinationRuleList newsDestRuleList = new DestinationRuleList();
  /**
   * Filled by decodeNATRuleList from nat_ keys.
   */
  public NetworkAddressTranslationRuleList natRuleList = new NetworkAddressTranslationRuleList();

  /**
   * Null when the KeysConf constructor throws; saveCommand then returns false after any config
   * post.
   */
  public KeysConf privateKeys;
  public MainApplet upperApplet;

  /**
   * All decoding runs inside the constructor, so building a Firewall performs blocking HTTP reads
   * and can end the JVM through System.exit(0) if a user file cannot be fetched. The fields are
   * assigned before initDataObjects because the decoders read rawInputParms, parmNameList,
   * hostname and port.
   */
  public Firewall(
    ParameterList rawInputParms,
    Vector parmNameList,
    String hostname,
    int port,
    MainApplet upperApplet
  ) {
    super();
    this.port = port;
    this.hostname = hostname;
    this.rawInputParms = rawInputParms;
    this.parmNameList = parmNameList;
    this.upperApplet = upperApplet;
    initDataObjects();
    try {
      // Built only after decoding, with the same port and hostname as the HTTP requests.
      privateKeys = new KeysConf(port, hostname);
    } catch (Exception e) {
      // Leaving privateKeys null makes saveCommand report failure at the end.
      System.out.println("Firewall: KeysConf Exception : " + e.toString());
      privateKeys = null;
    }
  }

  /**
   * Debug dump built from the system group and list, their member counts, the general parameters,
   * service groups, services, rule map and server list; rules, routes, keys and links are not
   * included.
   */
  public String toString() {
    StringBuffer sb = new StringBuffer();
	sb.append(this.masterSystemGroup.toString());  
	sb.append(this.masterSystemList.toString());  
	sb.append("Number of elements in masterSystemGroup ="+masterSystemGroup.list.size()+"\n");
	sb.append("Number of elements in masterSystemList ="+masterSystemList.list.size()+"\n");
    sb.append("PARAMETER LIST---------\n");
    Enumeration e2 = masterGeneralParms.list.elements();
    while (e2.hasMoreElements()) {
      Parameter p = (Parameter) e2.nextElement();
      sb.append(p.toString() + "\n");
    }

    sb.append("SERVICE GROUP LIST---------\n");
    Enumeration e1 = masterServiceGroupList.elements();
    while (e1.hasMoreElements()) {
      ServiceGroup sg = (ServiceGroup) e1.nextElement();
      sb.append(sg.toString() + "\n");
    }

    sb.append("SERVICES---------\n");
      sb.append(masterServices.toString() + "\n");

    sb.append("SERVICE RULE MAP---------\n");
    Enumeration e3 = svcRuleMap.map.elements();
    while (e3.hasMoreElements()) {
      ServiceRule sr = (ServiceRule) e3.nextElement();
      sb.append(sr.toString() + "\n");
    }
    sb.append("ServerList---------\n");
    Enumeration e4 = svrList.list.elements();
    while (e4.hasMoreElements()) {
      Server s = (Server) e4.nextElement();
      sb.append(s.toString() + "\n");
    }
    return sb.toString();
  }

  /**
   * Reads the users file line by line with DataInputStream.readLine until it returns null,
   * appending each line unchanged. An empty response leaves rawUserList empty. Any exception is
   * printed and the process exits, so a failed fetch stops the program rather than continuing with
   * a partial user list.
   */
  private void initRawUserList() {
    try {
      String path;
      if(port==80)
        path = "/input/users.txt";
      else
        path = "/realgui/list;html";
      URLConnection connection = new URL("http", hostname, port, path).openConnection();
      connection.connect();
      InputStream is;
      is = connection.getInputStream();
      DataInputStream dis = new DataInputStream(is);
      //read until EOF
      String line = null;
      while ((line = dis.readLine()) != null) {
        rawUserList.addElement(line);
      }
      dis.close();
      is.close();
    } catch (Exception e) {
      System.out.println(
        "MainApplet.initParmNameList() FATAL Exception:" + e.toString());
      System.exit(0);
    }
  }

  /**
   * Parses each raw line as six "|"-separated fields in the order account, city, country, group,
   * login, name, then files the user by group. Each line has its own try, so a line with fewer
   * than six fields throws NoSuchElementException from nextToken, is reported and skipped, and
   * later lines are still decoded. Tokens after the sixth field are ignored.
   */
  private void decodeRawUserList() {
    boolean foundGroup = false;
    Enumeration e = rawUserList.elements();
    while (e.hasMoreElements()) {
      String userEntry = (String) e.nextElement();
      // With returnDelims set to true, each "|" comes back as its own token. An empty field
      // therefore shows up as two "|" tokens in a row, and the code below tells an empty field
      // from a value by looking at the token after a separator.
      StringTokenizer st = new StringTokenizer(userEntry, "|", true);
      try {
        String accountNumber;
        // A leading "|" means the account field is empty. In that case the separator itself was
        // taken as the field, so the next token is already city and no separator is skipped.
        String l = st.nextToken();
        if (l.equals("|")) {
          accountNumber = "";
        } else {
          accountNumber = l;
        }
        // Each later field first discards one separator and then reads again. Trace of "7||y|...":
        // account "7"; the next token is "|" and is skipped; the one after is also "|", so city is
        // ""; the next token is "y", which is not a separator, so country is "y".
        l = st.nextToken();
        if (l.equals("|")) {
          l = st.nextToken();
        }
        String city;
        if (l.equals("|")) {
          city = "";
        } else {
          city = l;
        }
        l = st.nextToken();
        if (l.equals("|")) {
          l = st.nextToken();
        }
        String country;
        if (l.equals("|")) {
          country = "";
        } else {
          country = l;
        }
        l = st.nextToken();
        if (l.equals("|")) {
          l = st.nextToken();
        }
        String group = null;
        if (l.equals("|")) {
          group = "";
        } else {
          group = l;
        }
        l = st.nextToken();
        if (l.equals("|")) {
          l = st.nextToken();
        }
        String login;
        if (l.equals("|")) {
          login = "";
        } else {
          login = l;
        }
        l = st.nextToken();
        if (l.equals("|")) {
          l = st.nextToken();
        }
        String name;
        if (l.equals("|")) {
          name = "";
        } else {
          name = l;
        }
        // The User constructor takes login before group, which differs from the order of the
        // fields in the line.
        User temp = new User(accountNumber, city, country, login, group, name);

        //do the grouping stuff here
        Enumeration ug = masterUserGroupList.elements();
        // Only the first group whose name matches exactly gets the user; the break stops the
        // search there.
        while (ug.hasMoreElements()) {
          UserGroup tempUg = (UserGroup) ug.nextElement();
          if (tempUg.groupName.equals(group)) {
            tempUg.addUser(temp);
            foundGroup = true;
            break;
          }
        }
        // A new group is created only for a non-empty name that matched none of the existing
        // groups, so a user with an empty group appears only in masterUserGroup.
        if (!foundGroup && !group.equals("")) {
          UserGroup newGroup = new UserGroup(group);
          masterUserGroupList.addElement(newGroup);
          newGroup.addUser(temp);
        }
        // Reset for the next line, because the flag is declared outside the loop.
        foundGroup = false;
        // Every user that parses is added here, whether or not a group was found or created.
        masterUserGroup.addUser(temp);

      } catch (Exception ex) {
        System.out.println(
          "Firewall.decodeRawUserList() Exception :" + ex.toString());
      }
    }
  }

  /**
   * Fetches the second user file from a static path on port 80 or a server path on other ports. A
   * content length of 0, or -1 (which URLConnection reports when the length is unknown), is
   * treated as having no entries. In that case the method waits one second, reads one byte while
   * swallowing EOFException, and closes the streams. A length of exactly 1 reads nothing. Any
   * other failure is printed and exits the process.
   */
  private void initRawPCXUserList() {
    try {
      String path;
      if(port==80)
        path = "/input/pcxusers.txt";
      else  
        path = "/realgui/pcxlist;html";
      URLConnection connection = new URL("http", hostname, port, path).openConnection();
      InputStream is = connection.getInputStream();
      DataInputStream dis = new DataInputStream(is);
      //read until EOF
      if((connection.getContentLength() == 0) || (connection.getContentLength() == -1)){
        System.out.println("NO PCX USER ENTRIES");
        try {
          Thread.sleep(1000);
        } catch (Exception ex) {
        }
        try {
          dis.readByte();
        } catch (EOFException ex) {
        }
        dis.close();
        is.close();
      } else {
        // Any other length reads every line into rawPCXUserList.
        if(connection.getContentLength() != 1){
          String line2 = null;
          while ((line2 = dis.readLine()) != null) {
            rawPCXUserList.addElement(line2);
          }
        }
        dis.close();
        is.close();
      }
    } catch (Exception e) {
      System.out.println(
        "MainApplet.initParmNameList() FATAL Exception:" + e.toString());
      System.exit(0);
    }
  }

  /**
   * Uses the same six-field "|" parsing as decodeRawUserList, including the empty-field rule and
   * per-line error handling, but adds each user only to pcxUserGroup, without building per-group
   * collections.
   */
  private void decodeRawPCXUserList() {
    Enumeration e = rawPCXUserList.elements();
    while (e.hasMoreElements()) {
      String userEntry = (String) e.nextElement();
      StringTokenizer st = new StringTokenizer(userEntry, "|", true);
      try {
        String accountNumber;
        String l = st.nextToken();
        if (l.equals("|")) {
          accountNumber = "";
        } else {
          accountNumber = l;
        }
        l = st.nextToken();
        if (l.equals("|")) {
          l = st.nextToken();
        }
        String city;
        if (l.equals("|")) {
          city = "";
        } else {
          city = l;
        }
        l = st.nextToken();
        if (l.equals("|")) {
          l = st.nextToken();
        }
        String country;
        if (l.equals("|")) {
          country = "";
        } else {
          country = l;
        }
        l = st.nextToken();
        if (l.equals("|")) {
          l = st.nextToken();
        }
        String group;
        if (l.equals("|")) {
          group = "";
        } else {
          group = l;
        }
        l = st.nextToken();
        if (l.equals("|")) {
          l = st.nextToken();
        }
        String login;
        if (l.equals("|")) {
          login = "";
        } else {
          login = l;
        }
        l = st.nextToken();
        if (l.equals("|")) {
          l = st.nextToken();
        }
        String name;
        if (l.equals("|")) {
          name = "";
        } else {
          name = l;
        }
        User temp = new User(accountNumber, city, country, login, group, name);
        pcxUserGroup.addUser(temp);
      } catch (Exception ex) {
        System.out.println(
          "Firewall.decodeRawPCXUserList() Exception :" + ex.toString());
      }
    }
  }

  /**
   * Decodes netobj_num_list lists, numbered from 1. A list name already in masterSystemList is
   * reused, which includes the eight fixed lists and the empty placeholders that
   * decodeNetObjSystemGroup creates for "L" members, since that decoder runs first. Otherwise the
   * list is created and registered. The whole loop shares one try, so a missing count or a
   * non-numeric value stops the remaining lists while keeping the ones already decoded.
   */
  public void decodeNetObjSystemList() {
    Parameter temp = rawInputParms.getParam("netobj_num_list");
    try {
      // A missing netobj_num_list makes temp null; the NullPointerException raised here is caught
      // below, and nothing is decoded.
      int listLen = Integer.parseInt(temp.value);
      int i, j;
      for (i = 1; i <= listLen; i++) {
        Parameter name = rawInputParms.getParam("netobj_list_" + i + "_name");
        SystemList myList;
        // Reusing an existing list appends these elements to whatever it already holds.
        if (masterSystemList.getIndexOf(name.value) == -1) {
          myList = new SystemList(name.value);
          masterSystemList.addMember(myList);
        } else {
          myList = masterSystemList.getList(name.value);
        }
        Parameter tempNumElems =
        rawInputParms.getParam("netobj_list_" + i + "_num_elements");
        int numElems = Integer.parseInt(tempNumElems.value);
        for (j = 1; j <= numElems; j++) {
          String addr =
          rawInputParms.getValue(
            "netobj_list_" + i + "_element_" + j + "_addr");
          String sysName =
          rawInputParms.getValue(
            "netobj_list_" + i + "_element_" + j + "_name");
          String MACAddr =
          rawInputParms.getValue(
            "netobj_list_" + i + "_element_" + j + "_MACAddr");
          String location =
          rawInputParms.getValue(
            "netobj_list_" + i + "_element_" + j + "_location");
          String reference =
          rawInputParms.getValue(
            "netobj_list_" + i + "_element_" + j + "_reference");

          NetworkElement tempNet;
          // Entries of these four lists are never shared: each gets a new NetworkElement carrying
          // its own name, MAC address, location and reference.
          if (myList.listName.equals("dns")
            || myList.listName.equals("peernet")
            || myList.listName.equals("virtualnet_private")
            || myList.listName.equals("virtualnet_trusted")) {
            tempNet = new NetworkElement(sysName, addr);
            tempNet.setMACAddr(MACAddr);
            tempNet.setLocation(location);
            tempNet.setReference(reference);
          } else {
            if (masterNetworkList.getIndexOf(addr) == -1) {
              tempNet = new NetworkElement(sysName, addr);
              masterNetworkList.addNetworkElement(tempNet);
              tempNet.setMACAddr(MACAddr);
              tempNet.setLocation(location);
              tempNet.setReference(reference);
            } else {
              tempNet = masterNetworkList.getNetworkElement(addr);
            }
          }
          // Added unconditionally, so an address repeated within one list appears twice in it.
          myList.addNetworkElement(tempNet);
        }

      }
    } catch (Exception ex) {
      System.out.println("gui.decodeNetObjSystemList Exception : " + ex.toString());
    }

  }

  /**
   * Decodes netobj_num_group groups, numbered from 1, each with a description and typed members. A
   * group named before its own entry, for example as a member of an earlier group, is created
   * empty then and filled in when its entry arrives. A single try covers the loop, so the first
   * failure stops the remaining groups.
   */
  public void decodeNetObjSystemGroup() {
    Parameter temp = rawInputParms.getParam("netobj_num_group");
    try {
      int groupLen = Integer.parseInt(temp.value);
      int i, j;
      for (i = 1; i <= groupLen; i++) {
        Parameter name = rawInputParms.getParam("netobj_group_" + i + "_name");
        SystemGroup myGroup;
        // Whenever a group is created it is registered in masterSystemGroup and its netList in
        // masterSystemList, so list lookups by that name also succeed.
        if (masterSystemGroup.getIndexOf(name.value) == -1) {
          myGroup = new SystemGroup(name.value);
          masterSystemGroup.addMember(myGroup);
          masterSystemList.addMember(myGroup.netList);
        } else {
          myGroup = masterSystemGroup.getGroup(name.value);
        }
        // Overwritten on each entry for this name, so the last entry's description wins.
        myGroup.description =
        rawInputParms.getValue("netobj_group_" + i + "_desc");
        Parameter tempNumMem =
        rawInputParms.getParam("netobj_group_" + i + "_num_members");
        int numMem = Integer.parseInt(tempNumMem.value);
        for (j = 1; j <= numMem; j++) {
          Parameter type =
          rawInputParms.getParam("netobj_group_" + i + "_member_" + j + "_type");
          // "G" members resolve to a group, which is created and registered when missing; "L"
          // members resolve to a list in masterSystemList, which is created when missing. Any
          // other type value adds nothing.
          if (type.value.equals("G")) {
            Parameter memName =
            rawInputParms.getParam(
              "netobj_group_" + i + "_member_" + j + "_name");
            SystemGroup sg;
            // Creating a missing group here registers it exactly as the top-level path does,
            // including its netList.
            if (masterSystemGroup.getIndexOf(memName.value) == -1) {
              sg = new SystemGroup(memName.value);
              masterSystemGroup.addMember(sg);
              masterSystemList.addMember(sg.netList);
            } else {
              sg = masterSystemGroup.getGroup(memName.value);
            }
            myGroup.addMember(sg);
          } else if (type.value.equals("L")) {
            Parameter memName =
            rawInputParms.getParam(
              "netobj_group_" + i + "_member_" + j + "_name");
            SystemList nl;
            if (masterSystemList.getIndexOf(memName.value) == -1) {
              nl = new SystemList(memName.value);
              masterSystemList.addMember(nl);
            } else {
              nl = masterSystemList.getList(memName.value);
            }
            myGroup.addMember(nl);
          }

        }

      }
    } catch (Exception ex) {
      System.out.println("gui.decodeNetObjSystemGroup Exception : " + ex.toString());
    }

  }

  public void decodeServiceGroups() {
    Parameter temp = rawInputParms.getParam("policy_num_entries");
    try {
      int numEntries = Integer.parseInt(temp.value);
      int i, j;
      for (i = 1; i <= numEntries; i++) {
        // A new ServiceGroup is built for every policy_ entry with no duplicate check, so two
        // entries with the same name give two groups. Groups are appended in input order, and that
        // position later becomes the policy_ index on output.
        ServiceGroup sg =
        new ServiceGroup(
          rawInputParms.getParam("policy_" + i + "_name").value);
        Parameter numParms =
        rawInputParms.getParam("policy_" + i + "_num_parms");
        int num = Integer.parseInt(numParms.value);
        for (j = 1; j <= num; j++) {
          String name =
          rawInputParms.getParam(
              "policy_" + i + "_parm_" + j + "_name").value;
          String value =
          rawInputParms.getParam(
              "policy_" + i + "_parm_" + j + "_value").value;
          Parameter p = new Parameter(name, value);
          sg.parmList.addParam(p);
        }
        numParms =
         rawInputParms.getParam("policy_" + i + "_num_proxies");
        num = Integer.parseInt(numParms.value);
        for (j = 1; j <= num; j++) {
          String proxyName =
          rawInputParms.getValue("policy_" + i + "_proxy_" + j + "_name");
            Service proxy;
            // Proxies resolve by custom name. A missing one becomes a bare placeholder in
            // masterServices, which decodeCustomServices completes later because decodeServices
            // runs after this method in initDataObjects.
            if(masterServices.getIndexOf(proxyName)==-1){
                proxy = new Service(proxyName);
                masterServices.addService(proxy);
            } else{
                proxy = masterServices.getService(proxyName);
            }
          sg.addService(proxy);
        }
        String desc =
        rawInputParms.getParam("policy_" + i + "_desc").value;
        sg.setDescription(desc);
        // A missing _desc key throws before this append, so that group and every later one are
        // dropped while earlier groups stay.
        masterServiceGroupList.addElement(sg);
      }

    } catch (Exception ex) {
      System.out.println("gui.decodeServiceGroups Exception : " + ex.toString());
    }
  }

  /**
   * Default services are decoded before custom ones. The two go into separate collections, so
   * neither affects the other's lookups.
   */
  public void decodeServices() {
    decodeDefaultServices();
    decodeCustomServices();
  }

  /**
   * Reads cust_num_proxies services. An existing entry, such as a placeholder created by a service
   * group, is reused, and its nameTIS is replaced by the realname key, so the groups that hold it
   * see the update. Parameters are appended to the service, so a name listed twice collects the
   * parameters of both entries.
   */
  public void decodeCustomServices() {
    Parameter temp = rawInputParms.getParam("cust_num_proxies");
    try {
      int numEntries = Integer.parseInt(temp.value);
      int i, j;
      for (i = 1; i <= numEntries; i++) {
        String realName =
        rawInputParms.getParam(
            "cust_proxy_" + i + "_realname").value;
        String name =
        rawInputParms.getParam("cust_proxy_" + i + "_name").value;
        Service svc;
        if (masterServices.getIndexOf(name) == -1) {
          svc = new Service(realName, name);
          masterServices.addService(svc);
        } else {
          svc = masterServices.getService(name);
          svc.nameTIS = realName;
        }

        Parameter numParms =
        rawInputParms.getParam("cust_proxy_" + i + "_num_parms");
        int num = Integer.parseInt(numParms.value);
        for (j = 1; j <= num; j++) {
          String pname =
          rawInputParms.getParam(
              "cust_proxy_" + i + "_parm_" + j + "_name").value;
          String value =
          rawInputParms.getParam(
              "cust_proxy_" + i + "_parm_" + j + "_value").value;
          Parameter p = new Parameter(pname, value);
          svc.parameters.addParam(p);
        }
      }
    } catch (Exception ex) {
      System.out.println("gui.decodeCustomServices Exception : " + ex.toString());
    }
  }

  /**
   * Like decodeCustomServices but over defServices and def_ keys. An existing entry keeps its
   * original real name; only its parameters are added to.
   */
  public void decodeDefaultServices() {
    Parameter temp = rawInputParms.getParam("def_num_proxies");
    try {
      int numEntries = Integer.parseInt(temp.value);
      int i, j;
      for (i = 1; i <= numEntries; i++) {
        String realName =
        rawInputParms.getParam("def_proxy_" + i + "_realname").value;
        String name =
        rawInputParms.getParam("def_proxy_" + i + "_name").value;
        Service svc;
        if (defServices.getIndexOf(name) == -1) {
          svc = new Service(realName, name);
          defServices.addService(svc);
        } else {
          svc = defServices.getService(name);
        }
        Parameter numParms =
        rawInputParms.getParam("def_proxy_" + i + "_num_parms");
        int num = Integer.parseInt(numParms.value);
        for (j = 1; j <= num; j++) {
          String pname =
          rawInputParms.getParam(
              "def_proxy_" + i + "_parm_" + j + "_name").value;
          String value =
          rawInputParms.getParam(
              "def_proxy_" + i + "_parm_" + j + "_value").value;
          Parameter p = new Parameter(pname, value);
          svc.parameters.addParam(p);
        }
      }
    } catch (Exception ex) {
      System.out.println("gui.decodeDefaultServices Exception : " + ex.toString());
    }
  }

  /**
   * Builds one ServiceRule per map_ entry from a proxy string, an optional policy, a source and a
   * permit flag. It runs after decodeServiceGroups and the network-object decoders, so names
   * resolve against groups and lists that are already built. One try covers the loop, so the first
   * failing entry stops the rest.
   */
  public void decodeServiceRuleMap() {
    Parameter temp = rawInputParms.getParam("map_num_entries");
    try {
      int numEntries = Integer.parseInt(temp.value);
      int i;
        for (i = 1; i <= numEntries; i++) {
            // Stays "" unless the proxy is exactly "*" and a non-empty policy name is given.
            Object policy = "";
            String proxy = null;
            Parameter proxy$ = rawInputParms.getParam("map_" + i + "_proxy");
            proxy = proxy$.value;
            if(proxy.equals("*")){
                Parameter rule$ = rawInputParms.getParam("map_" + i + "_policy");
                if(rule$.value.length()>0){
                    int j = 0, k = -1;
                    // Linear search by group name that leaves k at -1 when nothing matches.
                    // elementAt(-1) then throws, and the catch below turns that into the marker
                    // value.
                    Enumeration e4 = masterServiceGroupList.elements();
                    while (e4.hasMoreElements()) {
                        ServiceGroup sg = (ServiceGroup) e4.nextElement();
                        if (sg.groupName.equals(rule$.value)) {
                            k = j;
                            break;
                        }
                        j++;
                    }
                    // an unknown policy name is kept as the "ERROR..." marker
                    try{
                      policy = masterServiceGroupList.elementAt(k);
                    }catch(Exception e){
                      if(rule$.value.equals("")){
                        policy = "";
                      } else{
                        policy = "ERROR...";
                      }
                    }
                }
            }

          Parameter source$ =
          rawInputParms.getParam("map_" + i + "_src");
          Object source;
          // A source starting with the 9-character prefix "$$NETOBJ." names a network object: the
          // text after the prefix is looked up first as a group and otherwise through
          // masterSystemList. Example: "$$NETOBJ.lab" looks up "lab". Any other source is kept as
          // a plain string.
          if(source$.value.regionMatches(0,"$$NETOBJ.",0,9)){
            if(masterSystemGroup.getIndexOf(source$.value.substring(9))!=-1){
                source = masterSystemGroup.getGroup(source$.value.substring(9));
            } else{
                source = masterSystemList.getGroup(source$.value.substring(9));
            }  
          } else{
                source = source$.value;
          }
          
          Parameter permDeny$ =
            rawInputParms.getParam("map_" + i + "_pd");
          // Only an exact "P" permits; any other value, including an empty one, gives a deny rule.
          boolean permitFlag = (permDeny$.value.equals("P"))? true : false;
          ServiceRule sr = new ServiceRule(policy,source,permitFlag, proxy);
          svcRuleMap.addServiceRule(sr);
        }
    } catch (Exception ex) {
      System.out.println("gui.decodeServiceRuleMap Exception : " + ex.toString());
    }

  }

  /**
   * Reads num_fwalls entries, each with a name, URL and icon; the first missing key ends decoding
   * and keeps the servers already added.
   */
  public void decodeServerList() {
    Parameter temp = rawInputParms.getParam("num_fwalls");
    try {
      int numEntries = Integer.parseInt(temp.value);
      int i;
      for (i = 1; i <= numEntries; i++) {
        Server svr =
          new Server(
            rawInputParms.getParam("fwall_" + i + "_name").value,
            rawInputParms.getParam("fwall_" + i + "_url").value,
            rawInputParms.getParam("fwall_" + i + "_icon").value);
        svrList.addServer(svr);
      }
    } catch (Exception ex) {
      System.out.println("gui.decodeServerList Exception : " + ex.toString());
    }

  }

  /**
   * Copies each Parameter named in parmNameList, in list order, then overwrites, through setValue,
   * the value of every raw parameter whose name starts with "proxy_". There is no try here, so an
   * exception from these calls propagates out of initDataObjects and the constructor.
   */
  public void decodeGeneralParms() {
    Enumeration e = parmNameList.elements();
    while (e.hasMoreElements()) {
      String name = (String) e.nextElement();
      Parameter p = rawInputParms.getParam(name);
      masterGeneralParms.addParam(p);
    }
    Enumeration e1 = rawInputParms.list.elements();
    while (e1.hasMoreElements()) {
      Parameter p = (Parameter) e1.nextElement();
      // This scan covers every raw parameter, so it also reaches proxy_ entries whose names are
      // not in parmNameList.
      if (p.name.startsWith("proxy_")) {
        masterGeneralParms.setValue(p.name, p.value);
      }
    }
  }

  /**
   * Decodes two rule sets, local then forwarded, each in its own try, so a failure in the local
   * section still lets the forwarded rules decode. A failure within a section keeps the rules
   * already added and skips the rest of that section.
   */
  public void decodePFRuleList() {
    Parameter temp =
    rawInputParms.getParam("pfedit_lcl_numrules");
    try {
      int numEntries = Integer.parseInt(temp.value);
      int i;
      for (i = 1; i <= numEntries; i++) {
        String tempRuleStr =
        rawInputParms.getValue("pfedit_lcl_rule" + i);
        // A rule is split on "+" first. If that yields one token or fewer, it is split on spaces
        // instead, so both "+"-joined and space-separated rules are accepted.
        StringTokenizer tok1 = new StringTokenizer(tempRuleStr, "+");
        if (tok1.countTokens() <= 1) {
          tok1 = new StringTokenizer(tempRuleStr, " ");
        }
        int ruleNum = i;
        // Nine fields are required in this order; a shorter rule throws NoSuchElementException
        // from nextToken and ends the section.
        String pd = tok1.nextToken();
        String address = tok1.nextToken();
        String mask = tok1.nextToken();
        String proto = tok1.nextToken();
        String sport = tok1.nextToken();
        String eport = tok1.nextToken();
        String ftp = tok1.nextToken();
        String route = tok1.nextToken();
        String src = tok1.nextToken();
        String remark = "";
        // Extra tokens after the ninth are joined with single spaces into the remark. Example:
        // "P+a+m+tcp+1+2+f+r+s+x+y" gives remark "x y".
        if (tok1.hasMoreTokens()) {
          StringBuffer sb = new StringBuffer(tok1.nextToken());
          while (tok1.hasMoreTokens()) {
            sb.append(" " + tok1.nextToken());
          }
          remark = sb.toString();
        }
        PacketFilterRule pfr =
          new PacketFilterRule(
            pd,
            address,
            mask,
            proto,
            sport,
            eport,
            ftp,
            route,
            src,
            remark);
        localPfRuleList.addPFRule(pfr);
      }
    } catch (Exception ex) {
      System.out.println("Firewall.decodePFRuleList Exception : " + ex.toString());
    }

    Parameter temp2 =
    rawInputParms.getParam("pfedit_fwd_numrules");
    try {
      int numEntries = Integer.parseInt(temp2.value);
      int i;
      for (i = 1; i <= numEntries; i++) {
        String tempRuleStr =
        rawInputParms.getValue("pfedit_fwd_rule" + i);
        // Same parsing as the local rules, but the result goes into pfRuleList.
        StringTokenizer tok1 = new StringTokenizer(tempRuleStr, "+");
        if (tok1.countTokens() <= 1) {
          tok1 = new StringTokenizer(tempRuleStr, " ");
        }
        int ruleNum = i;
        String pd = tok1.nextToken();
        String address = tok1.nextToken();
        String mask = tok1.nextToken();
        String proto = tok1.nextToken();
        String sport = tok1.nextToken();
        String eport = tok1.nextToken();
        String ftp = tok1.nextToken();
        String route = tok1.nextToken();
        String src = tok1.nextToken();
        String remark = "";
        if (tok1.hasMoreTokens()) {
          StringBuffer sb = new StringBuffer(tok1.nextToken());
          while (tok1.hasMoreTokens()) {
            sb.append(" " + tok1.nextToken());
          }
          remark = sb.toString();
        }
        PacketFilterRule pfr =
          new PacketFilterRule(
            pd,
            address,
            mask,
            proto,
            sport,
            eport,
            ftp,
            route,
            src,
            remark);
        pfRuleList.addPFRule(pfr);
      }

    } catch (Exception ex) {
      System.out.println("Firewall.decodePFRuleList Exception : " + ex.toString());
    }
  }

  /**
   * Reads nat_numrules rules, each built from fourteen nat_rule_ values. The
   * NetworkAddressTranslationRule constructor takes the rule type before the network interface,
   * and the local, global and remote ranges each come as start, type and delimiter. One try covers
   * the loop.
   */
  public void decodeNATRuleList() {
    Parameter temp = rawInputParms.getParam("nat_numrules");
    try {
      int num = Integer.parseInt(temp.value);
      int i;
      for (i = 1; i <= num; i++) {
        String ni =
        rawInputParms.getValue("nat_rule_" + i + "_network_interface");
        String ruleType = rawInputParms.getValue("nat_rule_" + i + "_rule_type");
        String localAddrRangeStart =
        rawInputParms.getValue("nat_rule_" + i + "_local_range_start_address");
        String localAddrRangeType = rawInputParms.getValue("nat_rule_" + i + "_local_range_type");
        String localAddrRangeDelimiter = rawInputParms.getValue("nat_rule_" + i + "_local_range_delimiter");
        String mappedAddrRangeStart =
          rawInputParms.getValue(
            "nat_rule_" + i + "_global_range_start_address");
        String mappedAddrRangeType = rawInputParms.getValue("nat_rule_" + i + "_global_range_type");
        String mappedAddrRangeDelimiter = rawInputParms.getValue("nat_rule_" + i + "_global_range_delimiter");
        String remoteAddrRangeStart =
              rawInputParms.getValue(
                "nat_rule_" + i + "_remote_range_start_address");
        String remoteAddrRangeType = rawInputParms.getValue("nat_rule_" + i + "_remote_range_type");
        String remoteAddrRangeDelimiter = rawInputParms.getValue("nat_rule_" + i + "_remote_range_delimiter");
        String protocols =
          rawInputParms.getValue("nat_rule_" + i + "_protocols");
        String portRangeStart =
          rawInputParms.getValue("nat_rule_" + i + "_port_start");
        String portRangeEnd =
          rawInputParms.getValue("nat_rule_" + i + "_port_end");
        NetworkAddressTranslationRule natRule =
          new NetworkAddressTranslationRule(
            ruleType,
            ni,
            localAddrRangeStart,
            localAddrRangeType,
            localAddrRangeDelimiter,
            mappedAddrRangeStart,
            mappedAddrRangeType,
            mappedAddrRangeDelimiter,
            remoteAddrRangeStart,
            remoteAddrRangeType,
            remoteAddrRangeDelimiter,
            protocols,
            portRangeStart,
            portRangeEnd);
        natRuleList.addNATRule(natRule);
      }
    } catch (Exception ex) {
      System.out.println("Firewall.decodeNATRuleList Exception : " + ex.toString());
    }
  }

  /**
   * A missing or non-numeric sroute_num_entries returns quietly with no routes, and zero returns
   * early. The per-route loop is outside any try, so whatever it throws is not caught here.
   */
  private void decodeStaticRouteList() {
    String numEntriesStr = null;
    int numEntries;
    try {
      numEntriesStr = rawInputParms.getValue("sroute_num_entries");
      numEntries = Integer.parseInt(numEntriesStr);
    } catch (Exception ex) {
      return;
    }
    if (numEntries == 0)
      return;
    int i;
    for (i = 1; i <= numEntries; i++) {
      String dest = rawInputParms.getValue("sroute_"+i+"_ip");
      String mask = rawInputParms.getValue("sroute_"+i+"_mask");
      String gw = rawInputParms.getValue("sroute_"+i+"_gateway");
      String t = rawInputParms.getValue("sroute_"+i+"_type");
      String n = rawInputParms.getValue("sroute_"+i+"_hops");
      String name = rawInputParms.getValue("sroute_"+i+"_name");
      String desc = rawInputParms.getValue("sroute_"+i+"_desc");
      // Destination, mask, gateway, type and hop count go through the constructor; name and
      // description are set afterwards.
      StaticRoute sr =
      new StaticRoute(dest, mask, gw,t,n);
      sr.setName(name);
      sr.setDesc(desc);
      staticRouteList.addRoute(sr);
    }
  }

  /**
   * Decodes dest_ rules. Each rule targets either a service group (_pg equal to "G") or a service
   * (any other value), found by name among the already-decoded groups or services. The count
   * parsing is guarded, but the per-rule loop is not.
   */
  private void decodeDestRules() {
    String numEntriesStr = null;
    int numEntries;
    try {
      numEntriesStr = rawInputParms.getValue("dest_num_entries");
      numEntries = Integer.parseInt(numEntriesStr);
    } catch (Exception ex) {
      return;
    }
    if (numEntries == 0)
      return;
    int i;
    for (i = 1; i <= numEntries; i++) {
      String perms = rawInputParms.getValue("dest_"+i+"_dest");
      // Only an exact "G" selects a service group; "P", empty or any other value selects a single
      // service.
      boolean pg= (rawInputParms.getValue("dest_"+i+"_pg").equals("G"))? true:false;
      String desc = rawInputParms.getValue("dest_"+i+"_service");
      String desc2 = rawInputParms.getValue("dest_"+i+"_desc");
      boolean pd =(rawInputParms.getValue("dest_"+i+"_pd").equals("P"))?true:false;
      Object o = new Object();
      boolean found = false;
      // Searches masterServiceGroupList by group name, and in the other branch masterServices by
      // custom name, leaving the matching object in o.
      if(pg){
        Enumeration e2 = masterServiceGroupList.elements();
        while(e2.hasMoreElements()){
          o = e2.nextElement();
          if(((ServiceGroup)o).groupName.equals(desc)){
            found = true;
            break;
          }
        }
        // When no match exists, a detached placeholder with the requested name is used, not added
        // to any master collection, and the label passed to the rule becomes "All". Example: a
        // service "x" missing from masterServices gives a DestinationRule labelled "All" holding
        // new Service("x").
        if(found==false){
          o = new ServiceGroup(desc);
          desc = "All";
        }
        found = false;
      } else{
        Enumeration e2 = masterServices.services.elements();
        while(e2.hasMoreElements()){
          o = e2.nextElement();
          if(((Service)o).nameCustom.equals(desc)){
            found = true;
            break;
          }
        }
        if(found==false){
          o = new Service(desc);
          desc = "All";
        }
        found = false;
      }
      
      // The resolved object and the label are passed together with the address, the permit flag
      // and the _desc text.
      DestinationRule dr = new DestinationRule(desc,o,perms, pd, desc2);
      destRuleList.addDestRule(dr);
    }
  }

  private void decodeNewsDestRules() {
    String numEntriesStr = null;
    int numEntries;
    try {
      numEntriesStr = rawInputParms.getValue("newsdest_num_entries");
      numEntries = Integer.parseInt(numEntriesStr);
    } catch (Exception ex) {
      return;
    }
    if (numEntries == 0)
      return;
    int i;
    for (i = 1; i <= numEntries; i++) {
      String perms = rawInputParms.getValue("newsdest_"+i+"_dest");
      String desc = rawInputParms.getValue("newsdest_"+i+"_service");
      String desc2 = rawInputParms.getValue("newsdest_"+i+"_desc");
      boolean pd =(rawInputParms.getValue("newsdest_"+i+"_pd").equals("P"))?true:false;
      // news destination rules always refer to the nntp-gw service
      Service o = masterServices.getService("nntp-gw");
      
      // Runs last in initDataObjects, after decodeServices has filled masterServices; the _pg key
      // is not read, since every news rule is bound to the same service.
      DestinationRule dr = new DestinationRule(desc,o,perms, pd, desc2);
      newsDestRuleList.addDestRule(dr);
    }
  }

  /**
   * Decodes extperm_ rules. As with the other count-driven decoders, a missing or non-numeric
   * count returns quietly, zero returns early, and the loop is unguarded.
   */
  private void decodeRestrictionRules() {
    String numEntriesStr = null;
    int numEntries;
    try {
      numEntriesStr = rawInputParms.getValue("extperm_num_entries");
      numEntries = Integer.parseInt(numEntriesStr);
    } catch (Exception ex) {
      return;
    }
    if (numEntries == 0)
      return;
    int i;
    for (i = 1; i <= numEntries; i++) {
      String address = rawInputParms.getValue("extperm_"+i+"_dest");
      String who= rawInputParms.getValue("extperm_"+i+"_who");
      // An exact "G" marks the who value as a group; any other value, including the "U" that
      // restrRuleToHTTPString writes, marks it as not a group.
      boolean bwho =(rawInputParms.getValue("extperm_"+i+"_who_type").equals("G"))?true:false;
      String serv = rawInputParms.getValue("extperm_"+i+"_service");
      boolean pd =(rawInputParms.getValue("extperm_"+i+"_pd").equals("P"))?true:false;
      String start= rawInputParms.getValue("extperm_"+i+"_start");
      String end  = rawInputParms.getValue("extperm_"+i+"_end");
      RestrictionRule rr = new RestrictionRule(who,serv,bwho,pd,address,start,end);
      restrRuleList.addRestrictRule(rr);
    }
  }

  /**
   * Left-pads with zeros to at least four digits. Trace for 7: numStr is "7", and while k drops
   * from 4 to 1 the check k > 1 adds three zeros, giving "0007". 123 gives "0123", and 12345 is
   * returned as "12345".
   */
  String makeNumStr(int num) {
    String numStr = Integer.toString(num);
    StringBuffer numStrBuf = new StringBuffer();
    int k = 4;
    while (k > numStr.length()) {
      numStrBuf.append("0");
      k--;
    }
    numStrBuf.append(numStr);
    return numStrBuf.toString();
  }

  /**
   * Keys are numbered from 0000, not from 1, and there is no count parameter. Probing stops at the
   * first index with no _id key, so a gap hides every later key.
   */
  void decodeSwipeKeys() {
    int i = 0;
    String key = makeNumStr(i);
    // Example keys probed: key_0000_id, key_0001_id, and so on until one is absent.
    while (rawInputParms.getIndexOf("key_" + key + "_id") != -1) {
      String id = rawInputParms.getValue("key_" + key + "_id");
      String value = rawInputParms.getValue("key_" + key + "_key");
      String algo = rawInputParms.getValue("key_" + key + "_alg");
      SwipeKey k = new SwipeKey(id, value, algo);
      keyList.addSwipeKey(k);
      key = makeNumStr(++i);
    }
  }

  /**
   * For each prefix in turn, scans entries numbered from 0000 while the _lname key exists and
   * builds a SwipeLink from the local and remote names and addresses. The gvpnInstalled flag
   * chooses between the full attribute set and a smaller one. Each prefix is scanned
   * independently, and a gap in numbering ends that prefix's scan.
   */
  void decodeSwipeLinks() {
    // The prefix order fixes the order of decoding: "link", then "pair", then "pass".
    String gui[] = {"link", "pair", "pass" };
    for (int k = 0; k < gui.length; k++) {
      int i = 0;
      String key = makeNumStr(i);
      while (rawInputParms.getIndexOf(gui[k] + "_" + key + "_lname") != -1) {
        // The flag is checked on every entry; in both branches the index advances at the end of
        // the entry.
        if(VPNSwitcher.gvpnInstalled){
          String localName =
          rawInputParms.getValue(gui[k] + "_" + key + "_lname");
          String localAddress =
          rawInputParms.getValue(gui[k] + "_" + key + "_laddress");
          String remoteName =
          rawInputParms.getValue(gui[k] + "_" + key + "_rname");
          String remoteAddress =
          rawInputParms.getValue(gui[k] + "_" + key + "_raddress");

          SwipeLink sl =
          new SwipeLink(localName, localAddress, remoteName, remoteAddress);
          // The link is added to its list before the setters run. Since the list holds this same
          // object, the values set afterwards are present in it.
          if (gui[k].equals("pair")) {
            trustedSwipe.addSwipeLink(sl);
            sl.setGateway(rawInputParms.getValue(gui[k] + "_" + key + "_gateway"));
            sl.setInterface(rawInputParms.getValue(gui[k] + "_" + key + "_interface"));
            sl.setTrusted(rawInputParms.getValue(gui[k] + "_" + key + "_trust").equals("Yes"));
            sl.setMode(rawInputParms.getValue(gui[k] + "_" + key + "_mode"));
            // A blank or all-whitespace mode becomes "swIPe".
            if(sl.getMode().trim().equals("")){
              sl.setMode("swIPe");
            }
            sl.setKey(rawInputParms.getValue(gui[k] + "_" + key + "_key"));
            sl.setSequence(rawInputParms.getValue(gui[k] + "_" + key + "_sqnum").equals("On"));
            // A mode equal to "ISAKMP" in any letter case sends the _ealgo and _aalgo values to
            // the second-phase setters; any other mode sends them to the first-phase setters.
            if(sl.getMode().equalsIgnoreCase("ISAKMP")){
              sl.setEalgoII(rawInputParms.getValue(gui[k] + "_" + key + "_ealgo"));
              sl.setAalgoII(rawInputParms.getValue(gui[k] + "_" + key + "_aalgo"));
            } else{
              sl.setEalgo(rawInputParms.getValue(gui[k] + "_" + key + "_ealgo"));
              sl.setAalgo(rawInputParms.getValue(gui[k] + "_" + key + "_aalgo"));
            }
            // The flags are true only for exact matches: "Yes" for trust, and "On" for sqnum and
            // iv64.
            sl.setIv64(rawInputParms.getValue(gui[k] + "_" + key + "_iv64").equals("On"));
            sl.setIspi(rawInputParms.getValue( gui[k] + "_" + key + "_ispi"));
            sl.setOspi(rawInputParms.getValue( gui[k] + "_" + key + "_ospi"));
            sl.setIaspi(rawInputParms.getValue( gui[k] + "_" + key + "_iaspi"));
            sl.setOaspi(rawInputParms.getValue( gui[k] + "_" + key + "_oaspi"));
            sl.setPacketFormat(rawInputParms.getValue( gui[k] + "_" + key + "_packetFormat"));
            sl.setIkey(rawInputParms.getValue( gui[k] + "_" + key + "_ikey"));
            sl.setOkey(rawInputParms.getValue( gui[k] + "_" + key + "_okey"));
            sl.setAuth(rawInputParms.getValue( gui[k] + "_" + key + "_auth"));
            sl.setPreshrd(rawInputParms.getValue( gui[k] + "_" + key + "_preshrd"));
            sl.setEncr(rawInputParms.getValue( gui[k] + "_" + key + "_encr"));
            sl.setHash(rawInputParms.getValue( gui[k] + "_" + key + "_hash"));
            sl.setLtimeImax(rawInputParms.getValue( gui[k] + "_" + key + "_ltimeImax"));
            sl.setScn(rawInputParms.getValue(gui[k] + "_" + key + "_scn"));
            sl.setRkey(rawInputParms.getValue( gui[k] + "_" + key + "_rkey"));
            sl.setEncaps(rawInputParms.getValue(gui[k] + "_" + key + "_encaps"));
            sl.setPfs(rawInputParms.getValue(gui[k] + "_" + key + "_pfs"));
            sl.setLtimeIImax(rawInputParms.getValue( gui[k] + "_" + key + "_ltimeIImax"));


          } else if (gui[k].equals("link")) {
            // The same attribute set as "pair", but the link goes into privateSwipe.
            privateSwipe.addSwipeLink(sl);
            sl.setGateway(rawInputParms.getValue(gui[k] + "_" + key + "_gateway"));
            sl.setInterface(rawInputParms.getValue(gui[k] + "_" + key + "_interface"));
            sl.setTrusted(rawInputParms.getValue(gui[k] + "_" + key + "_trust").equals("Yes"));
            sl.setMode(rawInputParms.getValue(gui[k] + "_" + key + "_mode"));
            if(sl.getMode().trim().equals("")){
              sl.setMode("swIPe");
            }
            sl.setKey(rawInputParms.getValue(gui[k] + "_" + key + "_key"));
            sl.setSequence(rawInputParms.getValue(gui[k] + "_" + key + "_sqnum").equals("On"));
            if(sl.getMode().equalsIgnoreCase("ISAKMP")){
              sl.setEalgoII(rawInputParms.getValue(gui[k] + "_" + key + "_ealgo"));
              sl.setAalgoII(rawInputParms.getValue(gui[k] + "_" + key + "_aalgo"));
            } else{
              sl.setEalgo(rawInputParms.getValue(gui[k] + "_" + key + "_ealgo"));
              sl.setAalgo(rawInputParms.getValue(gui[k] + "_" + key + "_aalgo"));
            }
            sl.setIv64(rawInputParms.getValue(gui[k] + "_" + key + "_iv64").equals("On"));
            sl.setIspi(rawInputParms.getValue( gui[k] + "_" + key + "_ispi"));
            sl.setOspi(rawInputParms.getValue( gui[k] + "_" + key + "_ospi"));
            sl.setIaspi(rawInputParms.getValue( gui[k] + "_" + key + "_iaspi"));
            sl.setOaspi(rawInputParms.getValue( gui[k] + "_" + key + "_oaspi"));
            sl.setPacketFormat(rawInputParms.getValue( gui[k] + "_" + key + "_packetFormat"));
            sl.setIkey(rawInputParms.getValue( gui[k] + "_" + key + "_ikey"));
            sl.setOkey(rawInputParms.getValue( gui[k] + "_" + key + "_okey"));
            sl.setAuth(rawInputParms.getValue( gui[k] + "_" + key + "_auth"));
            sl.setPreshrd(rawInputParms.getValue( gui[k] + "_" + key + "_preshrd"));
            sl.setEncr(rawInputParms.getValue( gui[k] + "_" + key + "_encr"));
            sl.setHash(rawInputParms.getValue( gui[k] + "_" + key + "_hash"));
            sl.setLtimeImax(rawInputParms.getValue( gui[k] + "_" + key + "_ltimeImax"));
            sl.setScn(rawInputParms.getValue(gui[k] + "_" + key + "_scn"));
            sl.setRkey(rawInputParms.getValue( gui[k] + "_" + key + "_rkey"));
            sl.setEncaps(rawInputParms.getValue(gui[k] + "_" + key + "_encaps"));
            sl.setPfs(rawInputParms.getValue(gui[k] + "_" + key + "_pfs"));
            sl.setLtimeIImax(rawInputParms.getValue( gui[k] + "_" + key + "_ltimeIImax"));
          } else if (gui[k].equals("pass")) {

            // Pass-through links keep only the four names and addresses given to the constructor.
            passThruSwipe.addSwipeLink(sl);
          }

          // Advances to the next four-digit index, for example from 0000 to 0001.
          key = makeNumStr(++i);
        } else{
          String localName =
          rawInputParms.getValue(gui[k] + "_" + key + "_lname");
          String localAddress =
          rawInputParms.getValue(gui[k] + "_" + key + "_laddress");
          String remoteName =
          rawInputParms.getValue(gui[k] + "_" + key + "_rname");
          String remoteAddress =
          rawInputParms.getValue(gui[k] + "_" + key + "_raddress");

          SwipeLink sl =
          new SwipeLink(localName, localAddress, remoteName, remoteAddress);
          if (gui[k].equals("pair")) {
            trustedSwipe.addSwipeLink(sl);
            sl.setGateway(rawInputParms.getValue(gui[k] + "_" + key + "_gateway"));
            sl.setKey(rawInputParms.getValue(gui[k] + "_" + key + "_key"));
            sl.setTrusted(rawInputParms.getValue(gui[k] + "_" + key + "_trust").equals("Yes"));
            sl.setSequence(rawInputParms.getValue(gui[k] + "_" + key + "_sqnum").equals("On"));
            sl.setInterface(rawInputParms.getValue(gui[k] + "_" + key + "_interface"));

          } else if (gui[k].equals("link")) {
            privateSwipe.addSwipeLink(sl);
            sl.setGateway(rawInputParms.getValue(gui[k] + "_" + key + "_gateway"));
            sl.setKey(rawInputParms.getValue(gui[k] + "_" + key + "_key"));
            sl.setTrusted(rawInputParms.getValue(gui[k] + "_" + key + "_trust").equals("Yes"));
            sl.setSequence(rawInputParms.getValue(gui[k] + "_" + key + "_sqnum").equals("On"));
            sl.setInterface(rawInputParms.getValue(gui[k] + "_" + key + "_interface"));
          } else if (gui[k].equals("pass")) {

            passThruSwipe.addSwipeLink(sl);
          }

          key = makeNumStr(++i);
        }
      }
    }
  }

  /**
   * Decoding order carries dependencies: the fixed lists come first so decoded names reuse them,
   * groups come before lists so placeholder lists get filled, service groups come before services
   * so placeholders get completed, and groups and services come before the rule map and
   * destination rules that look them up by name. The two network fetches happen right before their
   * decoders.
   */
  private void initDataObjects() {
    masterSystemList.addMember(insideList);
    masterSystemList.addMember(outsideList);
    masterSystemList.addMember(serviceList);
    masterSystemList.addMember(anyList);
    masterSystemList.addMember(dnsForwardList);
    masterSystemList.addMember(peerNetList);
    masterSystemList.addMember(virtualNetPrivate);
    masterSystemList.addMember(virtualNetTrusted);
    // Must precede decodeNetObjSystemList, which fills the lists this method creates as empty "L"
    // members.
    decodeNetObjSystemGroup();
    decodeNetObjSystemList();
    decodeGeneralParms();
    // Must precede decodeServices, which completes the placeholder services created here.
    decodeServiceGroups();
    decodeServices();
    decodeServiceRuleMap();
    decodeServerList();
    // Network fetch; a failure ends the process here before any later decoder runs.
    initRawUserList();
    decodeRawUserList();
    decodePFRuleList();
    decodeStaticRouteList();
    decodeDestRules();
    decodeRestrictionRules();
    decodeSwipeKeys();
    decodeSwipeLinks();
    initRawPCXUserList();
    decodeRawPCXUserList();
    decodeNewsDestRules();
  }

  /**
   * Joins each section's HTTP-encoded parameters with newlines, in a fixed order; saveCommand
   * posts this text. Users, PCX users and NAT rules are not part of it.
   */
  public String configToHTTPString() {
    StringBuffer sb = new StringBuffer();
    sb.append(masterGeneralParms.toHTTPString() + "\n");
    sb.append(serviceGroupsToHTTPString() + "\n");
    sb.append(pfRuleList.toHTTPString() + "\n");
    sb.append(localPfRuleList.toHTTPString() + "\n");
    sb.append(netObjectsToHTTPString() + "\n");
    sb.append(serviceRulesToHTTPString() + "\n");
    sb.append(servicesToHTTPString() + "\n");
    sb.append(staticRouteToHTTPString() + "\n");
    sb.append(destRuleToHTTPString() + "\n");
    sb.append(restrRuleToHTTPString() + "\n");
    sb.append(keyList.toHTTPString() + "\n");
    sb.append(trustedSwipe.toHTTPString() + "\n");
    sb.append(privateSwipe.toHTTPString() + "\n");
    sb.append(passThruSwipe.toHTTPString() + "\n");
    sb.append(svrListToHTTPString() + "\n");
    sb.append(newsDestRuleToHTTPString() + "\n");
    return sb.toString();
  }

  /**
   * Writes each server's hostname and url under fwall_ keys numbered from 1, preceded by the
   * count; the icon that decodeServerList reads is not written.
   */
  String svrListToHTTPString() {
    ParameterList apswrListEncodeList =
      new ParameterList("svrList_encode");
    int num = svrList.list.size();
    apswrListEncodeList.addParam(new Parameter("num_fwalls", String.valueOf(num)));
    for(int index=0;index<num;index++){
      Server apServer = (Server) svrList.list.elementAt(index);
      apswrListEncodeList.addParam(new Parameter("fwall_"+(index+1)+"_name",apServer.hostname));
      apswrListEncodeList.addParam(new Parameter("fwall_"+(index+1)+"_url",apServer.url));
    }
    return apswrListEncodeList.toHTTPString();
  }

  /**
   * Inverse of decodeRestrictionRules: the flags become "P"/"D" and "G"/"U", and rules are
   * numbered from 1 in list order.
   */
  public String restrRuleToHTTPString() {
    ParameterList apRestrRuleEncodeList =
      new ParameterList("ENCODE_RESTR_RULES_LIST");
    int i = restrRuleList.list.size();
    apRestrRuleEncodeList.addParam(
      new Parameter("extperm_num_entries", String.valueOf(i)));
    for (int j = 0; j < i; j++) {
      RestrictionRule rr = restrRuleList.getRestrictRule(j);
      String pd = (rr.isPermitted) ? "P" : "D";
      String pw = (rr.isGroup) ? "G" : "U";
      apRestrRuleEncodeList.addParam(
        new Parameter("extperm_" + (j + 1) + "_pd", pd));
      apRestrRuleEncodeList.addParam(
        new Parameter("extperm_" + (j + 1) + "_who_type", pw));
      apRestrRuleEncodeList.addParam(
        new Parameter("extperm_" + (j + 1) + "_dest", rr.address));
      apRestrRuleEncodeList.addParam(
        new Parameter("extperm_" + (j + 1) + "_who", rr.who));
      apRestrRuleEncodeList.addParam(
        new Parameter("extperm_" + (j + 1) + "_service", rr.service));
      apRestrRuleEncodeList.addParam(
        new Parameter("extperm_" + (j + 1) + "_start", rr.startTime));
      apRestrRuleEncodeList.addParam(
        new Parameter("extperm_" + (j + 1) + "_end", rr.endTime));
    }
    return apRestrRuleEncodeList.toHTTPString();
  }

  /**
   * Inverse of decodeDestRules: a service target writes pg "P" and its custom name, and a group
   * target writes pg "G" and its group name. A rule that is neither writes "ERROR" for both.
   */
  public String destRuleToHTTPString() {
    ParameterList apDestRuleEncodeList =
      new ParameterList("DECODE_DEST_RULES_LIST");
    int i = destRuleList.list.size();
    apDestRuleEncodeList.addParam(
      new Parameter("dest_num_entries", String.valueOf(i)));
    for (int j = 0; j < i; j++) {
      DestinationRule dr = (DestinationRule) destRuleList.list.elementAt(j);
      String pd = (dr.isPermitted) ? "P" : "D";
      String pg;
      String desc;
      if (dr.isService()) {
        desc = dr.getService().nameCustom;
        pg = "P";
      } else
        if (dr.isServiceGroup()) {
          desc = dr.getServiceGroup().groupName;
          pg = "G";
        } else {
          desc = "ERROR";
          pg = "ERROR";
        }

      apDestRuleEncodeList.addParam(
        new Parameter("dest_" + (j + 1) + "_pd", pd));
      apDestRuleEncodeList.addParam(
        new Parameter("dest_" + (j + 1) + "_pg", pg));
      apDestRuleEncodeList.addParam(
        new Parameter("dest_" + (j + 1) + "_dest", dr.address));
      apDestRuleEncodeList.addParam(
        new Parameter("dest_" + (j + 1) + "_desc", dr.description));
      apDestRuleEncodeList.addParam(
        new Parameter("dest_" + (j + 1) + "_service", desc));
    }
    return apDestRuleEncodeList.toHTTPString();
  }

  /**
   * Same encoding as destRuleToHTTPString under newsdest_ keys; decodeNewsDestRules ignores the
   * _pg value on read.
   */
  public String newsDestRuleToHTTPString() {
    ParameterList apDestRuleEncodeList =
      new ParameterList("DECODE_NEWSDEST_RULES_LIST");
    int i = newsDestRuleList.list.size();
    apDestRuleEncodeList.addParam(
      new Parameter("newsdest_num_entries", String.valueOf(i)));
    for (int j = 0; j < i; j++) {
      DestinationRule dr = (DestinationRule) newsDestRuleList.list.elementAt(j);
      String pd = (dr.isPermitted) ? "P" : "D";
      String pg;
      String desc;
      if (dr.isService()) {
        desc = dr.getService().nameCustom;
        pg = "P";
      } else
      if (dr.isServiceGroup()) {
        desc = dr.getServiceGroup().groupName;
        pg = "G";
      } else {
        desc = "ERROR";
        pg = "ERROR";
      }

      apDestRuleEncodeList.addParam(
        new Parameter("newsdest_" + (j + 1) + "_pd", pd));
      apDestRuleEncodeList.addParam(
        new Parameter("newsdest_" + (j + 1) + "_pg", pg));
      apDestRuleEncodeList.addParam(
        new Parameter("newsdest_" + (j + 1) + "_dest", dr.address));
      apDestRuleEncodeList.addParam(
        new Parameter("newsdest_" + (j + 1) + "_desc", dr.description));
      apDestRuleEncodeList.addParam(
        new Parameter("newsdest_" + (j + 1) + "_service", desc));
    }
    return apDestRuleEncodeList.toHTTPString();
  }

  /**
   * Inverse of decodeStaticRouteList, numbered from 1; the metric is written under the _hops key
   * that the decoder reads.
   */
  public String staticRouteToHTTPString() {
    ParameterList apRouteEncodeList =
      new ParameterList("DECODE_STATIC_ROUTES_LIST");
    int i = staticRouteList.list.size();
    apRouteEncodeList.addParam(
      new Parameter("sroute_num_entries", String.valueOf(i)));
    for (int j = 0; j < i; j++) {
      StaticRoute sr = (StaticRoute) staticRouteList.list.elementAt(j);
      apRouteEncodeList.addParam(
        new Parameter("sroute_"+(j + 1) + "_ip", sr.destAddress));
      apRouteEncodeList.addParam(
        new Parameter("sroute_"+(j + 1) + "_mask", sr.destMask));
      apRouteEncodeList.addParam(
        new Parameter("sroute_"+(j + 1) + "_gateway", sr.gwAddress));
      apRouteEncodeList.addParam(
        new Parameter("sroute_"+(j + 1) + "_type", sr.routeType));
      apRouteEncodeList.addParam(
        new Parameter("sroute_"+(j + 1) + "_hops", sr.metric));
      apRouteEncodeList.addParam(
        new Parameter("sroute_"+(j + 1) + "_desc", sr.getDesc()));
      apRouteEncodeList.addParam(
        new Parameter("sroute_"+(j + 1) + "_name", sr.getName()));
    }
    return apRouteEncodeList.toHTTPString();
  }

  /**
   * Writes every service in masterServices as a cust_ entry, including placeholders that only a
   * service group created, followed by defServices as def_ entries. Each count is written before
   * its entries, and parameters are numbered from 1 in list order.
   */
  public String servicesToHTTPString() {
    ParameterList apsrvcEncodeList = new ParameterList("ENCODE_SERVICERULES_PARM_LIST");
    String tag = "cust_num_proxies";
    int count = masterServices.services.size();
    String val = String.valueOf(count);
    apsrvcEncodeList.addParam(new Parameter(tag, val));
    for (int k = 0; k < count; k++) {
      int index = k + 1;
      try {
        Service ruleElem = (Service) masterServices.services.elementAt(k);
        tag = "cust_proxy_" + (index) + "_name";
        val = ruleElem.nameCustom;
        apsrvcEncodeList.addParam(new Parameter(tag, val));
        tag = "cust_proxy_" + (index) + "_realname";
        val = ruleElem.nameTIS;
        apsrvcEncodeList.addParam(new Parameter(tag, val));
        int parmCount = ruleElem.parameters.list.size();
        tag = "cust_proxy_" + (index) + "_num_parms";
        val = String.valueOf(parmCount);
        apsrvcEncodeList.addParam(new Parameter(tag, val));
        int ps = 1;
        Enumeration e1 = ruleElem.parameters.list.elements();

        while (e1.hasMoreElements()) {
          Parameter p = (Parameter) e1.nextElement();
          tag = "cust_proxy_" + (index) + "_parm_" + ps + "_name";
          val = p.name;
          apsrvcEncodeList.addParam(new Parameter(tag, val));
          tag = "cust_proxy_" + (index) + "_parm_" + ps + "_value";
          val = p.value;
          apsrvcEncodeList.addParam(new Parameter(tag, val));
          ps++;
        }
      } catch (Exception ex) {
        System.out.println(
          "Firewall.serviceRulesToHTTPString() Exception : " + ex.toString());
      }
    }
    // Same layout for default services, under def_ keys.
    tag = "def_num_proxies";
    count = defServices.services.size();
    val = String.valueOf(count);
    apsrvcEncodeList.addParam(new Parameter(tag, val));
    for (int k = 0; k < count; k++) {
      int index = k + 1;
      try {
        Service ruleElem = (Service) defServices.services.elementAt(k);
        tag = "def_proxy_" + (index) + "_name";
        val = ruleElem.nameCustom;
        apsrvcEncodeList.addParam(new Parameter(tag, val));
        tag = "def_proxy_" + (index) + "_realname";
        val = ruleElem.nameTIS;
        apsrvcEncodeList.addParam(new Parameter(tag, val));
        int parmCount = ruleElem.parameters.list.size();
        tag = "def_proxy_" + (index) + "_num_parms";
        val = String.valueOf(parmCount);
        apsrvcEncodeList.addParam(new Parameter(tag, val));
        int ps = 1;
        Enumeration e1 = ruleElem.parameters.list.elements();
        while (e1.hasMoreElements()) {
          Parameter p = (Parameter) e1.nextElement();
          tag = "def_proxy_" + (index) + "_parm_" + ps + "_name";
          val = p.name;
          apsrvcEncodeList.addParam(new Parameter(tag, val));
          tag = "def_proxy_" + (index) + "_parm_" + ps + "_value";
          val = p.value;
          apsrvcEncodeList.addParam(new Parameter(tag, val));
          ps++;
        }
      } catch (Exception ex) {
        System.out.println(
          "Firewall.serviceRulesToHTTPString() Exception : " + ex.toString());
      }
    }
    String temp = apsrvcEncodeList.toHTTPString();
    return temp;
  }

  /**
   * Inverse of decodeServiceRuleMap. A SystemGroup source gets the "$$NETOBJ." prefix back, and
   * any other source is written as the plain string. A ServiceGroup policy is written by name, and
   * otherwise the stored string ("" or "ERROR...") is written. A rule that throws is reported and
   * skipped, but the count already includes it.
   */
  public String serviceRulesToHTTPString() {
    ParameterList apsrEncodeList = new ParameterList("ENCODE_SERVICERULES_PARM_LIST");
    int count = svcRuleMap.map.size();

    String tag = "map_num_entries";
    String val = String.valueOf(count);
    apsrEncodeList.addParam(new Parameter(tag, val));
    for (int i = 0; i < count; i++) {
      int index = i + 1;
      try {
        ServiceRule ruleElem = (ServiceRule) svcRuleMap.map.elementAt(i);
        tag = "map_" + (index) + "_src";
        // Example: a source group named "lab" is written as "$$NETOBJ.lab", which the decoder
        // resolves back to the group.
        if(ruleElem.source instanceof SystemGroup){
          val = "$$NETOBJ."+ ((SystemGroup) ruleElem.source).groupName;
        } else{
          val = (String) ruleElem.source;
        }
        apsrEncodeList.addParam(new Parameter(tag, val));
        tag = "map_" + (index) + "_pd";
        val = (ruleElem.permitFlag)?"P":"D";
        apsrEncodeList.addParam(new Parameter(tag, val));
        tag = "map_" + (index) + "_proxy";
        val = ruleElem.applicableServices;
        apsrEncodeList.addParam(new Parameter(tag, val));
        tag = "map_" + (index) + "_policy";
        // The proxy value is written as stored, so "*" rules keep their "*".
        if(ruleElem.service instanceof ServiceGroup){
          val = ((ServiceGroup) ruleElem.service).groupName;
        } else{
            val = (String) ruleElem.service;
        }
        apsrEncodeList.addParam(new Parameter(tag, val));
      } catch (Exception ex) {
        System.out.println(
          "Firewall.serviceRulesToHTTPString() Exception : " + ex.toString());
      }
    }
    String temp = apsrEncodeList.toHTTPString();
    return temp;
  }

  /**
   * The position in masterServiceGroupList becomes the policy_ index, from 1. Proxies are written
   * by custom name, the key that decodeServiceGroups resolves against masterServices on read.
   */
  public String serviceGroupsToHTTPString() {
    ParameterList apsgEncodeList = new ParameterList("ENCODE_SERVICEGROUPS_PARM_LIST");
    int count = masterServiceGroupList.size();

    String tag = "policy_num_entries";
    String val = String.valueOf(count);
    apsgEncodeList.addParam(new Parameter(tag, val));
    for (int i = 0; i < count; i++) {
      int index = i + 1;
      try {
        ServiceGroup groupElem =
          (ServiceGroup) masterServiceGroupList.elementAt(i);
        tag = "policy_"+index+"_name";
        val = groupElem.groupName;
        apsgEncodeList.addParam(new Parameter(tag, val));
        tag = "policy_"+index+"_desc";
        val = groupElem.getDescription();
        apsgEncodeList.addParam(new Parameter(tag, val));
        tag = "policy_"+index+"_num_parms";
        val = String.valueOf(groupElem.parmList.list.size());
        apsgEncodeList.addParam(new Parameter(tag, val));
        int ps = 1;
        Enumeration e1 = groupElem.parmList.list.elements();
        while (e1.hasMoreElements()) {
          Parameter p = (Parameter) e1.nextElement();
          tag = "policy_"+index+"_parm_"+ps+"_name";
          val = p.name;
          apsgEncodeList.addParam(new Parameter(tag, val));
          tag = "policy_"+index+"_parm_"+ps+"_value";
          val = p.value;
          apsgEncodeList.addParam(new Parameter(tag, val));
          ps++;
        }
        tag = "policy_"+index+"_num_proxies";
        val = String.valueOf(groupElem.services.size());
        apsgEncodeList.addParam(new Parameter(tag, val));
        int k = 1;
        Enumeration e2 = groupElem.services.elements();
        while(e2.hasMoreElements()){
            Service p = (Service) e2.nextElement();
            tag = "policy_"+index+"_proxy_"+k+"_name";
            val = p.nameCustom;
            apsgEncodeList.addParam(new Parameter(tag,val));
            k++;
        }
      } catch (Exception ex) {
        System.out.println(
          "Firewall.serviceGroupsToHTTPString() Exception : " + ex.toString());
      }
    }
    String temp = apsgEncodeList.toHTTPString();
    return temp;
  }

  /**
   * Writes network objects in two passes that share the group and list counters. The first pass
   * walks masterSystemGroup, and the second walks masterSystemList, which holds the fixed lists
   * and each group's netList. The totals netobj_num_group and netobj_num_list are written last,
   * after both passes have advanced the counters.
   */
  public String netObjectsToHTTPString() {
    ParameterList apnetEncodeList =
      new ParameterList("ENCODE_NETWORK_OBJECTS_PARM_LIST");
    // The counters are 1-based once incremented, and the numbering continues from the first pass
    // into the second.
    int groupindex = 0;
    int listindex = 0;
    Enumeration ee = masterSystemGroup.list.elements();
    while (ee.hasMoreElements()) {
      Object tmp = ee.nextElement();
      SystemGroup sg;
      SystemList sl;
      // Groups and lists in masterSystemGroup are told apart at run time and numbered separately.
      if (tmp instanceof SystemGroup) {
        sg = (SystemGroup) tmp;
        sl = null;
        groupindex++;
      } else {
        sl = (SystemList) tmp;
        sg = null;
        listindex++;
      }
      String tag;
      String val;
      if (sg != null) {
        tag = "netobj_group_" + (groupindex) + "_name";
        val = sg.groupName;
        apnetEncodeList.addParam(new Parameter(tag, val));
        tag = "netobj_group_" + (groupindex) + "_num_members";
        int count = sg.list.size();
        val = String.valueOf(count);
        apnetEncodeList.addParam(new Parameter(tag, val));
        tag = "netobj_group_" + (groupindex) + "_desc";
        val = ((SystemGroup) tmp).description;
        apnetEncodeList.addParam(new Parameter(tag, val));
        for (int i = 0; i < count; i++) {
          tmp = sg.list.elementAt(i);
          tag = "netobj_group_" + (groupindex) + "_member_" + (i + 1) + "_type";
          // A group member is written only as a type ("G" or "L") and a name; a listed member's
          // elements are written in that list's own section.
          val = (tmp instanceof SystemGroup) ? "G" : "L";
          apnetEncodeList.addParam(new Parameter(tag, val));
          tag = "netobj_group_" + (groupindex) + "_member_" + (i + 1) + "_name";
          val = (tmp instanceof SystemGroup) ? ((SystemGroup) tmp).groupName : ((SystemList) tmp).listName;
          apnetEncodeList.addParam(new Parameter(tag, val));
        }
      }
      if (sl != null) {
        tag = "netobj_list_" + (listindex) + "_name";
        val = sl.listName;
        apnetEncodeList.addParam(new Parameter(tag, val));
        tag = "netobj_list_" + (listindex) + "_num_elements";
        int count = sl.list.size();
        val = String.valueOf(count);
        apnetEncodeList.addParam(new Parameter(tag, val));
        for(int i=0;i<count;i++){
            NetworkElement ne = (NetworkElement) sl.list.elementAt(i);
            tag = "netobj_list_"+(listindex)+"_element_"+(i+1)+"_addr";
            val = ne.address;
            apnetEncodeList.addParam(new Parameter(tag, val));
            tag = "netobj_list_"+(listindex)+"_element_"+(i+1)+"_name";
            val = ne.systemName;
            apnetEncodeList.addParam(new Parameter(tag, val));
            tag = "netobj_list_"+(listindex)+"_element_"+(i+1)+"_MACAddr";
            val = ne.getMACAddr();
            apnetEncodeList.addParam(new Parameter(tag, val));
            tag = "netobj_list_"+(listindex)+"_element_"+(i+1)+"_location";
            val = ne.getLocation();
            apnetEncodeList.addParam(new Parameter(tag, val));
            tag = "netobj_list_"+(listindex)+"_element_"+(i+1)+"_reference";
            val = ne.getReference();
            apnetEncodeList.addParam(new Parameter(tag, val));
        }
      }
    }
    // Lists
    Enumeration e = masterSystemList.list.elements();
    // Only SystemList entries produce output in this pass, each with all five fields per element
    // in the same layout as the first pass.
    while (e.hasMoreElements()) {
      Object tmp = e.nextElement();
      SystemGroup sg;
      SystemList sl;
      if (tmp instanceof SystemGroup) {
        sg = (SystemGroup) tmp;
        sl = null;
        groupindex++;
      } else {
        sg = null;
        sl = (SystemList) tmp;
        listindex++;
      }
      String tag;
      String val;
      if (sl != null) {
        tag = "netobj_list_" + (listindex) + "_name";
        val = sl.listName;
        apnetEncodeList.addParam(new Parameter(tag, val));
        tag = "netobj_list_" + (listindex) + "_num_elements";
        int count = sl.list.size();
        val = String.valueOf(count);
        apnetEncodeList.addParam(new Parameter(tag, val));
        for(int i=0;i<count;i++){
            NetworkElement ne = (NetworkElement) sl.list.elementAt(i);
            tag = "netobj_list_"+(listindex)+"_element_"+(i+1)+"_addr";
            val = ne.address;
            apnetEncodeList.addParam(new Parameter(tag, val));
            tag = "netobj_list_"+(listindex)+"_element_"+(i+1)+"_name";
            val = ne.systemName;
            apnetEncodeList.addParam(new Parameter(tag, val));
            tag = "netobj_list_"+(listindex)+"_element_"+(i+1)+"_MACAddr";
            val = ne.getMACAddr();
            apnetEncodeList.addParam(new Parameter(tag, val));
            tag = "netobj_list_"+(listindex)+"_element_"+(i+1)+"_location";
            val = ne.getLocation();
            apnetEncodeList.addParam(new Parameter(tag, val));
            tag = "netobj_list_"+(listindex)+"_element_"+(i+1)+"_reference";
            val = ne.getReference();
            apnetEncodeList.addParam(new Parameter(tag, val));
        }
      }
    }
    // Totals are appended after all entries, as counted across both passes.
    apnetEncodeList.addParam(
      new Parameter("netobj_num_group", String.valueOf(groupindex)));
    apnetEncodeList.addParam(
      new Parameter("netobj_num_list", String.valueOf(listindex)));
    return apnetEncodeList.toHTTPString();
  }

  public boolean applyNATChanges() {
    // The response text is discarded, so the method returns true whatever the command outcome.
    httpServerCommandResponse("setnatstatus", "");
    return true;
  }

  /**
   * Returns the first line of the command's response, or an error text from
   * httpServerCommandResponse.
   */
  public String createCertificate(String info) {
    return httpServerCommandResponse("CreateCert", info);
  }

  public String activateCertificate(boolean flag, String info) {
    String s;
    if (flag) {
      // The body is the state word on its own line followed by info, for example "On\n" + info.
      s = "On" + '\n' + info;
    } else {
      s = "Off" + '\n' + info;
    }
    return httpServerCommandResponse("ActiveCert", s);
  }

  public String loadRKCertificate(String info) {
    return httpServerCommandResponse("LoadRKCert", info);
  }

  /**
   * On port 80 this returns "" without contacting the host.
   */
  public String getBackendVersion() {
    return httpServerCommandResponse("getVersion", "");
  }

  public String startISAKMPDaemon(String info) {
    return httpServerCommandResponse("StartISAKMP", info);
  }

  /**
   * Off port 80, POSTs the full config to save;html. On any port it also saves privateKeys. An
   * IOException whose message is "stream closed" counts as success. A null privateKeys returns
   * false here.
   */
  public boolean saveCommand() {
    // The config post runs only off port 80; on port 80 the method goes straight to saving the
    // keys.
    if(port!=80){
        String path = "/realgui/save;html";
        try {
          URLConnection connection = new URL("http", hostname, port, path).openConnection();
          // Enabling output on the connection makes the request carry a body, so the encoded
          // configuration is sent with it.
          connection.setDoOutput(true);
          connection.setDoInput(true);
          connection.setUseCaches(false);
          // write data to Firewall
          String cmd = configToHTTPString();
          DataOutputStream dos =
            new DataOutputStream(connection.getOutputStream());
          System.out.println("Opened DataOutputStream...");
          // writeBytes writes only the low byte of each char of the configuration text.
          dos.writeBytes(cmd);
          // read response
          DataInputStream dis =
            new DataInputStream(connection.getInputStream());
          System.out.println("Opened DataInputStream...");
          // Reading one line completes the request; the line itself is discarded.
          dis.readLine();
          dis.close();
          System.out.println("Closed DataInputStream..");
          dos.close();
          System.out.println("Closed PrintStream...");
        } catch (MalformedURLException e) {
          System.out.println("Firewall.save: MalformedURLException" + e);
    
          return false;
        } catch (IOException e) {
          System.out.println("Closed PrintStream");
          // An IOException whose message equals "stream closed", ignoring case and surrounding
          // spaces, returns true at once, so the key save below is skipped on that path.
          if(e.getMessage().trim().equalsIgnoreCase("stream closed"))
            return true;
          System.out.println("Firewall.save: IOException" + e.getMessage() + "::");
    
          return false;
        }
    }
    // Reached after a successful post or on port 80; the result then depends only on whether
    // privateKeys exists and its save reports success.
    if(privateKeys == null || !(privateKeys.save()))
        return false;
    return true;
  }

  /**
   * Returns the result of httpServerCommand, which only reflects whether the request and first
   * read went through.
   */
  public boolean updateCommand() {
    System.out.println("Update Server Start");
    boolean answer = httpServerCommand("update");
    System.out.println("Update Server Completed");
    return answer;
  }

  public boolean rebootCommand() {
    return httpServerCommand("reboot");
  }

  public boolean exitCommand() {
    return httpServerCommand("exit");
  }

  /**
   * Issues a request for /realgui/<choice>;html, for example /realgui/reboot;html, reads one line
   * and discards it. True means only that opening the connection and reading did not throw an
   * IOException; the server's reply is not checked.
   */
  public boolean httpServerCommand(String choice) {
    String path = "/realgui/" + choice+";html";
    try {
      URLConnection connection = new URL("http", hostname, port,path).openConnection();
      connection.setDoInput(true);
      connection.setUseCaches(false);
      DataInputStream dis =
        new DataInputStream(connection.getInputStream());
      dis.readLine();
      dis.close();
      return true;
    } catch (MalformedURLException e) {
      return false;
    } catch (IOException e) {
      return false;
    }
  }

  /**
   * Two requests in order: first info is posted to savetmp;html, then /realgui/<choice>;html is
   * requested and its first line returned, which is null when that response is empty. Errors from
   * either step come back as strings starting with "Write To Firewall:" or "Run command:" instead
   * of being thrown. On port 80 nothing is sent and "" is returned.
   */
  public String httpServerCommandResponse(String choice, String info) {
    String path;
    if(port!=80)
      path = "/realgui/savetmp;html";
    else
      return "";
    //get filled temp file to firewall
    try {
      // A failure in this first step returns before the command request is made.
      URLConnection connection = new URL("http", hostname, port, path).openConnection();
      connection.setDoOutput(true);
      connection.setDoInput(true);
      connection.setUseCaches(false);

      DataOutputStream dos = new DataOutputStream(connection.getOutputStream());

      // The info text is written with writeBytes, so only the low byte of each char is sent.
      dos.writeBytes(info);
      DataInputStream dis =
        new DataInputStream(connection.getInputStream());
      // Reading the reply completes the upload before the command request is opened.
      dis.readLine();
      dis.close();
      dos.close();
    } catch (MalformedURLException e) {
      return "Write To Firewall: MalformedURLException" + e;
    } catch (IOException e) {
      return "Write To Firewall: IOException" + e;
    }

    //run temp file command
    path = "/realgui/" + choice+";html";
    // Second request: it runs the named command, with no body sent.
    try {
      URLConnection connection = new URL("http", hostname, port, path).openConnection();
      connection.setDoInput(true);
      connection.setUseCaches(false);
      DataInputStream dis =
        new DataInputStream(connection.getInputStream());
      String line = null;
      // readLine returns null when the response has no data, and that null is returned as is.
      line = dis.readLine();
      dis.close();
      return line;
    } catch (MalformedURLException e) {
      return "Run command: MalformedURLException" + e;
    } catch (IOException e) {
      return "Run command: IOException" + e;
    }

  }


}
