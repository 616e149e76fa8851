/*
 * Keeps an ordered Vector of LPPrinter entries with position-based add, replace, delete and get,
 * lookup by client queue, and two text renderings. Bad positions are caught and reported on
 * standard output instead of being thrown.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

public class LPPrinterList {

   public String name;
   public Vector list;

   public LPPrinterList(String name) {

      this.name = name;
      list = new Vector();
   }

   public void addLPPrinter(LPPrinter lpprinter) {

      list.addElement(lpprinter);
   }

   /**
    * If pos is out of range, the list is left unchanged.
    */
   public void replaceLPPrinter(int pos, LPPrinter lpprinter) {
      try{
           list.setElementAt(lpprinter, pos);
      }
      catch (Exception e) {
      System.out.println("LPPrinterList.replaceLPPrinter: ArrayIndexOutOfBoundsException");
      }
   }

   /**
    * Removing shifts later entries down by one, so positions from getIndexOf taken earlier no
    * longer match.
    */
   public void delLPPrinter(int pos) {
      try {
              list.removeElementAt(pos);
      }        
      catch (Exception e) {
      System.out.println("LPPrinterList.delPFRule: ArrayIndexOutOfBoundsException");
      }
   }

   /**
    * On a bad position, returns a placeholder whose clientQueue is "noPrinter" with null server
    * fields.
    */
   public LPPrinter getLPPrinter(int pos) {
      
      try {
           return (LPPrinter) list.elementAt(pos);
      } 
      catch (Exception e) {
      System.out.println("LPPrinterList.getPFRule: ArrayIndexOutOfBoundsException");
      return (new LPPrinter("noPrinter"));
      }
   }
      
   /**
    * Linear scan that returns the first position whose clientQueue equals the argument, or -1 if
    * none does.
    */
   public int getIndexOf(String clientQueue) {
      
      LPPrinter lpprinter;
      int count = 0;
      Enumeration e = list.elements();
      while(e.hasMoreElements()) {
         lpprinter = (LPPrinter) e.nextElement();
         if(lpprinter.clientQueue.equals(clientQueue))
            return count;
         count++;
      }
         return -1;
   }


   /**
    * Entries are joined with no separator: "q1 s1 r1" and "q2 s2 r2" become "q1 s1 r1q2 s2 r2\n".
    */
   public String toString() {

      LPPrinter lpprinter;
      StringBuffer strBuff = new StringBuffer();
      Enumeration e = list.elements();
      while(e.hasMoreElements()) {
         lpprinter = (LPPrinter) e.nextElement();
         strBuff.append(lpprinter.toString());
      }
      strBuff.append("\n");
      return strBuff.toString();
   }


   public String toHTTPString() {

      LPPrinter lpprinter;
      StringBuffer strBuff = new StringBuffer();
      Enumeration e = list.elements();
      int position = 1;
      while (e.hasMoreElements()) {
        lpprinter = (LPPrinter) e.nextElement();
        // Positions start at 1. One printer gives "LPPrinter1=q1 s1 r1\nLPPrinter =1", and the
        // count line has no newline.
        strBuff.append("LPPrinter").append(position).append("=").append(lpprinter.toString()).append("\n");
        position++;
      }
      strBuff.append("LPPrinter =").append(list.size());
      return strBuff.toString();
   }
}
