/*
 * Keeps an ordered Vector of LPClient entries with position-based add, replace, delete and get,
 * lookup by address, and two text renderings. Bad positions are caught and reported on standard
 * output instead of being thrown.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

public class LPClientList {

   public String name;
   public Vector list;

   public LPClientList(String name) {
      this.name = name;
      list = new Vector();
   }

   public void addLPClient(LPClient lpclient) {
      list.addElement(lpclient);
   }
   /**
    * If pos is out of range, the list is left unchanged.
    */
   public void replaceLPClient(int pos, LPClient lpclient) {
      try  {
          list.setElementAt(lpclient, pos);
      }
      catch (Exception e) {
      System.out.println("LPClientList.replaceLPClient: ArrayIndexOutOfBoundsException");
      }
   }

   /**
    * Removing shifts later entries down by one, so positions from getIndexOf taken earlier no
    * longer match.
    */
   public void delLPClient(int pos) {
      try {
             list.removeElementAt(pos);
      }
      catch (Exception e) {
      System.out.println("LPClientList.delPFRule: ArrayIndexOutOfBoundsException");
      }
   }

   /**
    * On a bad position, returns a placeholder whose clntAddr is "noClient" and whose srvrqueue is
    * null; the list itself is not changed.
    */
   public LPClient getLPClient(int pos) {
      try {
              return (LPClient) list.elementAt(pos);
      }
      catch (Exception e) {
      System.out.println("LPClientList.getPFRule: ArrayIndexOutOfBoundsException");
      return (new LPClient("noClient"));
      }
   }

   /**
    * Linear scan that returns the first position whose clntAddr equals the argument, or -1. For
    * example, with addresses [a, b, b], "b" gives 1.
    */
   public int getIndexOf(String clntAddr) {

      LPClient lpclient;
      int count = 0;
      Enumeration e = list.elements();
      while(e.hasMoreElements()) {
         lpclient = (LPClient) e.nextElement();
         if(lpclient.clntAddr.equals(clntAddr))
             return count;
         count++;
      }
      return -1;
   }

    
   /**
    * Each entry renders as "addr queue " with a trailing space, and a single newline ends the
    * text. An empty list gives just "\n".
    */
   public String toString() {

      LPClient lpclient;
      StringBuffer strBuff = new StringBuffer();
      Enumeration e = list.elements();
      while(e.hasMoreElements()) {
          lpclient = (LPClient) e.nextElement();
          strBuff.append(lpclient.toString());
      }
      strBuff.append("\n");
      return strBuff.toString();

   }


   public String toHTTPString() {

       LPClient lpclient; 
       StringBuffer strBuff = new StringBuffer();
       Enumeration e = list.elements();
       int position = 1;
       while(e.hasMoreElements()) {

            lpclient = (LPClient) e.nextElement();
            // Positions start at 1. Two clients give "LPClient1=a q \nLPClient2=b r \nLPClient
            // =2", and the last line has no newline.
            strBuff.append("LPClient").append(position).append("=").append(lpclient.toString()).append("\n");
            position++;

       }
       strBuff.append("LPClient =").append(list.size());

       return strBuff.toString();

   }

}
