/*
 * Keeps NetworkElement entries in a Vector under listName and finds them by address through
 * getIndexOf, which the replace, delete and get methods share. An unknown address yields -1, so
 * replace and delete only print a message, and getNetworkElement returns a freshly built
 * NetworkElement instead of null.
 */
package tis.gauntlet.gui;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A named list of NetworkElements, looked up by address.
 */
public class SystemList
{
    public Vector list;
    public String listName;

    public SystemList(String ln)
    {
        listName = ln;
        list = new Vector();
    }

    public void addNetworkElement(NetworkElement a)
    {
        list.addElement(a);
    }

    public void replaceNetworkElement(String address, NetworkElement a)
    {
        try
        {
            list.setElementAt(a, this.getIndexOf(address));
        }
        catch (Exception e)
        {
            System.out.println("SystemList.replaceNetworkElement: ArrayIndexOutOfBoundsException");
        }
    }

    public void delNetworkElement(String address)
    {
        try
        {
            list.removeElementAt(this.getIndexOf(address));
        }
        catch (Exception e)
        {
            System.out.println("SystemList.delNetworkElement: ArrayIndexOutOfBoundsException");
        }
    }

    public NetworkElement getNetworkElement(String address)
    {
        NetworkElement a;
        try
        {
            a = (NetworkElement)list.elementAt(this.getIndexOf(address));
        }
        catch (Exception e)
        {
            // The new element is not added to the list, so changes made to it are lost.
            a = new NetworkElement();
        }

        return a;
    }

    public int getIndexOf(String address)
    {
        int i = 0;
        NetworkElement a;
        Enumeration nets = list.elements();

        while (nets.hasMoreElements())
        {
            a = (NetworkElement) nets.nextElement();
            // The first matching address wins; a stored element with a null address throws
            // NullPointerException here.
            if (a.address.equals(address))
            {
                return i;
            }
            else
            {
                i++;
            }
        }
        return -1;
    }

    public String toString()
    {
        StringBuffer ret = new StringBuffer();
        NetworkElement a;

        ret.append("SystemList: ");
        ret.append(listName);
        ret.append("\n");

        Enumeration nets = list.elements();
        while (nets.hasMoreElements())
        {
            a = (NetworkElement)nets.nextElement();
            // Each element gets a line of its own, and one final blank line follows, even when the
            // list is empty.
            ret.append(listName + " Element: " + a.toString());
            ret.append("\n");
        }
        ret.append("\n");

        return ret.toString();
    }
}
