package unnamed;

import java.util.Vector;

/**
 * Holds OracleSID entries in insertion order; index positions are what get and delete refer to.
 */
public class OracleSIDList {

   /**
    * Raw Vector of OracleSID; get casts each element, so another type stored here also yields the
    * placeholder.
    */
   public Vector list;
   public String name;

   public OracleSIDList(String lName) {
      list = new Vector();
      name = lName;
   }

   public void addOracleSID(OracleSID entry) {
      // Appends at the end; null and duplicate entries are kept as given.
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
}
