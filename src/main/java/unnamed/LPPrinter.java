/*
 * Holds one printer mapping: a client-side queue routed to a print server and its queue there.
 * With the one-argument constructor, printServer and serverQueue stay null, so toString prints
 * "null" for them.
 */
package unnamed;

public class LPPrinter {

   public String clientQueue;
   public String printServer;
   public String serverQueue;
   public int printerNumber;

   public LPPrinter(String clientQueue) {

      this.clientQueue = clientQueue;

   }

   public LPPrinter(String clientQueue, String printServer, String serverQueue) {
 
      this.clientQueue = clientQueue;
      this.printServer = printServer;
      this.serverQueue = serverQueue;
 
   }

   public String toString() {

      StringBuffer strBuff = new StringBuffer(String.valueOf(clientQueue));

      strBuff.append(" ").append(printServer).append(" ").append(serverQueue);

      return strBuff.toString();
   }
}
