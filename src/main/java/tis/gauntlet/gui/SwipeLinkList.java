/*
 * Holds SwipeLink objects in a Vector under a list name and turns them into numbered parameters
 * for an HTTP request. Lookup by name goes through getIndexOf, whose third value is compared with
 * the mode when VPNSwitcher.gvpnInstalled is set and with the key otherwise; getSwipeLink builds
 * on it, while replace and delete work on the link object itself. toHTTPString prefixes every
 * parameter with the list name, and how many fields a link contributes depends on that name and on
 * the same GVPN flag.
 */
package tis.gauntlet.gui;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This is the named container for the SwipeLink objects.
 * It can encode its contents as HTTP parameters.
 */
public class SwipeLinkList
{
    public Vector list;
    public String name;

    public SwipeLinkList(String n)
    {
        name = n;
        list = new Vector();
    }

    public void addSwipeLink(SwipeLink a)
    {
        list.addElement(a);
    }

    public void replaceSwipeLink(SwipeLink oldLink, SwipeLink newLink)
    {
        try
        {
            // SwipeLink does not override equals, so indexOf finds only the very object passed in;
            // for any other object it returns -1, setElementAt throws and the catch leaves the
            // list unchanged.
            list.setElementAt(newLink, list.indexOf(oldLink));
        }
        catch (Exception e)
        {
            System.out.println("SwipeLinkList.replaceSwipeLink: ArrayIndexOutOfBoundsException");
        }
    }

    public void delSwipeLink(SwipeLink a)
    {
        try
        {
            // removeElement drops the first matching element and just returns false when there is
            // none, so an absent link is ignored without a message.
            list.removeElement(a);
        }
        catch (Exception e)
        {
            System.out.println("SwipeLinkList.delSwipeLink: ArrayIndexOutOfBoundsException");
        }
    }

    public SwipeLink getSwipeLink(String localN, String remoteN, String modeOrKey)
    {
        SwipeLink a;
        try
        {
            // A -1 from getIndexOf makes elementAt throw, which this method turns into a null
            // result.
            a = (SwipeLink)list.elementAt(this.getIndexOf(localN, remoteN, modeOrKey));
        }
        catch (Exception e)
        {
            return null;
        }

        return a;
    }

    public int getIndexOf(String localN, String remoteN, String modeOrKey)
    {
        int i = 0;
        SwipeLink a;
        Enumeration links = list.elements();

        while (links.hasMoreElements())
        {
            a = (SwipeLink) links.nextElement();
            // The flag is read for every element, and both branches advance i the same way, so the
            // returned index always equals the Vector position.
            if (VPNSwitcher.gvpnInstalled)
            { // with GVPN the third value is matched against the mode
                // A stored link with a null name or mode throws NullPointerException here;
                // getSwipeLink catches it and returns null.
                if (a.localName.equals(localN) && a.remoteName.equals(remoteN) && a.getMode().equals(modeOrKey))
                {
                    return i;
                }
                else
                {
                    i++;
                }
            }
            else
            { // otherwise it is matched against the key
                if (a.localName.equals(localN) && a.remoteName.equals(remoteN) && a.getKey().equals(modeOrKey))
                {
                    return i;
                }
                else
                {
                    i++;
                }
            }
        }
        return -1;
    }

    /**
     * Turns a number into a string of at least 4 digits,
     * padded with leading zeros (e.g. 2 becomes 0002).
     */
    String makeNumStr(int i)
    {
        String tmp = Integer.toString(i);
        StringBuffer tmp2 = new StringBuffer();
        // Never truncates, so past 9999 the numbers stay unique but lose their fixed width: 12345
        // stays 12345.
        for (int n = 4; n > tmp.length(); n--)
        {
            tmp2.append("0");
        }
        tmp2.append(tmp);
        return tmp2.toString();
    }

    public String toHTTPString()
    {
        int cnt = 0;
        String numstr = makeNumStr(cnt);

        ParameterList orig;
        orig = new ParameterList(
                (name + "_encode_list")
        );

        Enumeration links = list.elements();
        while (links.hasMoreElements())
        {
            SwipeLink a = (SwipeLink)links.nextElement();
            // Every link sends its names and addresses; in a list named pass the second link
            // yields pass_0001_lname, pass_0001_laddress, pass_0001_rname and pass_0001_raddress
            // and nothing more.
            orig.addParam(new Parameter(name+"_"+numstr+"_lname", a.localName));
            orig.addParam(new Parameter(name+"_"+numstr+"_laddress", a.localAddress));
            orig.addParam(new Parameter(name+"_"+numstr+"_rname", a.remoteName));
            orig.addParam(new Parameter(name+"_"+numstr+"_raddress", a.remoteAddress));
            /*
             * the pass list carries only names and addresses
             */
            if (!name.equals("pass"))
            {
                // The name test above is case-sensitive, so only a list named exactly pass skips
                // these fields.
                orig.addParam(new Parameter(name+"_"+numstr+"_interface", a.getInterface()));
                orig.addParam(new Parameter(name+"_"+numstr+"_gateway", a.getGateway()));
                orig.addParam(new Parameter(name+"_"+numstr+"_key", a.getKey()));
                String ask;
                // The booleans travel as words: trust as Yes or No, sqnum as On or Off, and later
                // iv64 as On or Off.
                if (a.isTrusted()) ask = "Yes";
                else ask = "No";
                orig.addParam(new Parameter(name+"_"+numstr+"_trust", ask));
                if (a.isSequence()) ask = "On";
                else ask = "Off";
                orig.addParam(new Parameter(name+"_"+numstr+"_sqnum", ask));

                if (VPNSwitcher.gvpnInstalled)
                { // from now on only GVPN items..
                    orig.addParam(new Parameter(name+"_"+numstr+"_mode", a.getMode()));
                    // equalsIgnoreCase lets isakmp or Isakmp select the phase II algorithms as
                    // well; any other mode, the empty default included, takes the else branch,
                    // which sends no rkey.
                    if (a.getMode().equalsIgnoreCase("ISAKMP"))
                    { // ISAKMP uses the phase II algorithms and the rkey setting
                        orig.addParam(new Parameter(name+"_"+numstr+"_ealgo", a.getEalgoII()));
                        orig.addParam(new Parameter(name+"_"+numstr+"_aalgo", a.getAalgoII()));
                        orig.addParam(new Parameter(name+"_"+numstr+"_rkey", a.getRkey()));
                    }
                    else
                    { // any other mode uses the plain algorithms
                        orig.addParam(new Parameter(name+"_"+numstr+"_ealgo", a.getEalgo()));
                        orig.addParam(new Parameter(name+"_"+numstr+"_aalgo", a.getAalgo()));
                    }
                    String iv64s;
                    if (a.getIv64()) iv64s = "On";
                    else iv64s = "Off";
                    orig.addParam(new Parameter(name+"_"+numstr+"_iv64", iv64s));
                    // These fields are sent for every mode, ISAKMP or not, always in this order
                    // after iv64.
                    orig.addParam(new Parameter(name+"_"+numstr+"_ispi", a.getIspi()));
                    orig.addParam(new Parameter(name+"_"+numstr+"_ospi", a.getOspi()));
                    orig.addParam(new Parameter(name+"_"+numstr+"_iaspi", a.getIaspi()));
                    orig.addParam(new Parameter(name+"_"+numstr+"_oaspi", a.getOaspi()));
                    orig.addParam(new Parameter(name+"_"+numstr+"_ikey", a.getIkey()));
                    orig.addParam(new Parameter(name+"_"+numstr+"_okey", a.getOkey()));
                    orig.addParam(new Parameter(name+"_"+numstr+"_auth", a.getAuth()));
                    orig.addParam(new Parameter(name+"_"+numstr+"_preshrd", a.getPreshrd()));
                    orig.addParam(new Parameter(name+"_"+numstr+"_encr", a.getEncr()));
                    orig.addParam(new Parameter(name+"_"+numstr+"_hash", a.getHash()));
                    orig.addParam(new Parameter(name+"_"+numstr+"_ltimeImax", a.getLtimeImax()));
                    orig.addParam(new Parameter(name+"_"+numstr+"_scn", a.getScn()));
                    orig.addParam(new Parameter(name+"_"+numstr+"_encaps", a.getEncaps()));
                    orig.addParam(new Parameter(name+"_"+numstr+"_pfs", a.getPfs()));
                    orig.addParam(new Parameter(name+"_"+numstr+"_ltimeIImax", a.getLtimeIImax()));
                }
            }
            // The counter advances for every link, so numbering stays contiguous from 0000
            // whatever the list name or flag.
            cnt++;
            numstr = makeNumStr(cnt);
        }

        return orig.toHTTPString();
    }
}
