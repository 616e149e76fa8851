package tis.gauntlet.gui;

import java.util.Enumeration;
import java.util.Vector;

/**
 * A named group of User entries, in the order they were added.
 */
public class UserGroup {

    public String groupName;
    /**
     * Every element must be a User, because getIndexOf casts each one.
     */
    public Vector list;

    public UserGroup(String groupName) {
        this.groupName = groupName;
        list = new Vector();
    }

    public void addUser(User user) {
        list.addElement(user);
    }

    /**
     * An unknown userID gives index -1, which is only logged.
     */
    public void delUser(String userID) {
        try {
            // removeElementAt(-1) throws, and the catch turns that into a log line, so the group
            // is left unchanged.
            list.removeElementAt(getIndexOf(userID));
        }
        catch (Exception e) {
            System.out.println("UserGroup.delUser: ArrayIndexOutOfBoundsException");
        }
    }

    /**
     * Position of the first user with this userID, or -1.
     */
    public int getIndexOf(String userID) {
        // Only the first match counts; after it is removed, a later user with the same userID
        // becomes the first.
        int index = 0;
        Enumeration users = list.elements();
        while (users.hasMoreElements()) {
            User user = (User) users.nextElement();
            if (user.userID.equals(userID))
                return index;
            index++;
        }
        return -1;
    }
}
