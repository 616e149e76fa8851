package unnamed;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Holds OracleSID entries in insertion order; index positions are what get and delete refer to.
 */
public class OracleSIDList {

   public Vector list;
   public String name;

   public OracleSIDList(String lName) {
      list = new Vector();
      name = lName;
   }

   public void addOracleSID(OracleSID entry) {
      list.addElement(entry);
   }

   /**
    * An out-of-range index leaves the list unchanged and only prints a message.
    */
   public void delOracleSID(int index) {
      try {
         list.removeElementAt(index);
      }
      catch (Exception e) {
         System.out.println("OracleSIDList.delOracleSID: ArrayIndexOutOfBoundsException");
      }
   }

   /**
    * An out-of-range index returns a fresh placeholder entry that is not in the list, never null.
    */
   public OracleSID getOracleSID(int index) {
      try {
         return ((OracleSID) list.elementAt(index));
      }
      catch (Exception e) {
         System.out.println("OracleSIDList.getOracleSID: ArrayIndexOutOfBoundsException");
         return new OracleSID("noserver", "noclient", "deny", "nosid");
      }
   }

   /**
    * Position of the first entry whose SID equals the given string exactly, or -1.
    */
   public int getIndexOf(String sid) {
      int index = 0;
      Enumeration e1 = list.elements();
      while (e1.hasMoreElements()) {
         OracleSID s = (OracleSID) e1.nextElement();
         if (s.SID.equals(sid)) {
            return index;
         }
         ++index;
      }
      return -1;
   }
}
