/*
 * Holds one client entry with an address, a server queue, a log flag, five deny flags and a
 * number.
 */
package unnamed;

public class LPClient {

   public String clntAddr; 
   public String srvrqueue;
   boolean log;
   /**
    * Every deny flag starts as true unless the full constructor overwrites it.
    */
   boolean deny[] = new boolean[]{true,true,true,true,true};
   public int clientNumber;

   public LPClient(String clntAddr) {

      this.clntAddr = clntAddr;

   }

   public LPClient(String clntAddr, String srvrqueue, boolean log,
          boolean deny[]) {

      this.clntAddr = clntAddr;
      this.srvrqueue = srvrqueue;
      this.log = log;
      // Copies exactly five flags, so the passed array needs at least five entries.
      for (int i = 0; i < 5; i++)
          this.deny[i] = deny[i];
      
   }
 
   public String toString() {

      StringBuffer strBuff = new StringBuffer(String.valueOf(clntAddr));

      strBuff.append(" ").append(srvrqueue).append(" ");

      return strBuff.toString();
   }

}
