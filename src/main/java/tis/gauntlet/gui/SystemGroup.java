/*
 * Models a named group whose Vector mixes SystemList and SystemGroup members, found by listName or
 * groupName through one getIndexOf scan. Replace and delete print a message when the name is
 * unknown, while getGroup and getList hand back a new placeholder instead of null, so callers must
 * check the name of the result. toString walks the members and recurses into nested groups.
 */
package tis.gauntlet.gui;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A named group whose members are SystemLists and
 * other SystemGroups.
 */
public class SystemGroup
{
    public Vector list;
    public SystemList netList;
    public String groupName;
    public String description;

    public SystemGroup(String gn)
    {
        groupName = gn;
        list = new Vector();
        // netList is a separate SystemList named after the group, e.g. group web gives web$LIST;
        // it is not put into list, so getIndexOf never finds it.
        netList = new SystemList(groupName + "$LIST");
        description = new String();
    }

    public void addMember(SystemGroup g)
    {
        list.addElement(g);
    }

    public void addMember(SystemList a)
    {
        list.addElement(a);
    }

    /**
     * Replaces the member with the given name by the new one.
     */
    public void replaceMember(String listN, SystemGroup b)
    {
        try
        {
            // Lists and groups share one namespace, so a group can replace a list of the same name
            // and the other way round.
            list.setElementAt(b, this.getIndexOf(listN));
        }
        catch (Exception e)
        {
            System.out.println("SystemGroup.replaceMember: ArrayIndexOutOfBoundsException");
        }
    }

    public void replaceMember(String listN, SystemList a)
    {
        try
        {
            list.setElementAt(a, this.getIndexOf(listN));
        }
        catch (Exception e)
        {
            System.out.println("SystemGroup.replaceMember: ArrayIndexOutOfBoundsException");
        }
    }

    public void delMember(String listN)
    {
        try
        {
            list.removeElementAt(this.getIndexOf(listN));
        }
        catch (Exception e)
        {
            System.out.println("SystemGroup.delMember: ArrayIndexOutOfBoundsException");
            System.out.println("while trying to delete " + listN + " from " + groupName);
        }
    }

    /**
     * note, will return an empty group you should check for :(
     */
    public SystemGroup getGroup(String listN)
    {
        SystemGroup b;
        try
        {
            // If the name belongs to a SystemList, the cast throws ClassCastException and the
            // placeholder comes back just as for an unknown name.
            b = (SystemGroup)list.elementAt(this.getIndexOf(listN));
        }
        catch (Exception e)
        {
            // The placeholder can be recognised by its groupName noGroupName; it is not added to
            // this group, so changes to it are lost.
            b = new SystemGroup("noGroupName");
        }

        return b;
    }

    /**
     * note, will return an empty list you should check for :(
     */
    public SystemList getList(String listN)
    {
        SystemList a;
        try
        {
            a = (SystemList)list.elementAt(this.getIndexOf(listN));
        }
        catch (Exception e)
        {
            // Same fallback as getGroup: an unknown name or a group of that name both yield a
            // SystemList called noListName.
            a = new SystemList("noListName");
        }

        return a;
    }

    public int getIndexOf(String listN)
    {
        int i = 0;
        Enumeration objs = list.elements();

        while (objs.hasMoreElements())
        {
            Object o = objs.nextElement();
            // Each branch compares the name field of the member's own kind, and the first match in
            // insertion order wins when a list and a group share a name.
            if (o instanceof SystemList)
            {
                SystemList a = (SystemList) o;
                if (a.listName.equals(listN))
                {
                    return i;
                }
                else
                {
                    i++;
                }
            }
            else if (o instanceof SystemGroup)
            {
                SystemGroup a = (SystemGroup) o;
                if (a.groupName.equals(listN))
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

    public String toString()
    {
        StringBuffer ret = new StringBuffer();
        SystemGroup b;
        SystemList a;

        ret.append("SystemGroup: ");
        ret.append(groupName);
        ret.append("\n");

        Enumeration objs = list.elements();
        while (objs.hasMoreElements())
        {
            Object o = objs.nextElement();
            if (o instanceof SystemGroup)
            {
                b = (SystemGroup)o;
                // A nested group contributes its own full toString output, members included, after
                // this group's prefix.
                ret.append(groupName + " Member: " + b.toString());
            }
            else if (o instanceof SystemList)
            {
                a = (SystemList)o;
                ret.append(groupName + " Member: " + a.toString());
            } 
        }
        ret.append("\n");

        return ret.toString();
    }
}
