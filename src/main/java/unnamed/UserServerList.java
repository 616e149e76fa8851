/*
 * Holds UserServer rules in a Vector and treats the name as a key: addUserServer refuses a name
 * already present, and getIndexOf finds the first rule with that exact name.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

//*****************************************************************************
public class UserServerList {

//*****************************************************************************
// Member Variable Declarations
//*****************************************************************************

   public Vector list;

//*****************************************************************************
// Constructor
//*****************************************************************************

   public UserServerList() {
      list = new Vector();
   }

//*****************************************************************************
// Public Methods
//*****************************************************************************

   public boolean addUserServer(UserServer user) {

      if (getIndexOf(user.getName()) != -1)
         return false; // must use replaceUserServer to edit an existing entry
      list.addElement(user);
      return true;
   }

   public void deleteUserServer(UserServer user) {
      // UserServer does not override equals, so only the identical object is removed; an
      // equal-looking copy leaves the list unchanged.
      list.removeElement(user);
   }

   public void replaceUserServer(UserServer oldUser, UserServer newUser) {
      // oldUser must be the very object stored in the list; otherwise indexOf returns -1 and
      // setElementAt throws ArrayIndexOutOfBoundsException.
      list.setElementAt(newUser, list.indexOf(oldUser));
   }

   public int getIndexOf(String name) {
      int index = 0;
      Enumeration e1 = list.elements();

      while (e1.hasMoreElements()) {
         UserServer user = (UserServer)e1.nextElement();
         if (user.getName().equals(name))
            return index;
         ++index;
      }
      return -1;
   }
}
