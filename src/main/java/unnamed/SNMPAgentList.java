/*
 * Keeps a named, ordered Vector of SNMPAgent entries that callers add, replace, remove and read by
 * position, or find by agent address. The position-based methods catch any exception and print a
 * message instead of throwing, so a bad index leaves the list unchanged.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

//*************************************************************************
public class SNMPAgentList {
  
   public Vector list;
   public String name;

   //Constructors
   public SNMPAgentList(String lName) {
      list = new Vector();
      name = lName;
   }

   //Adds new SNMP agent to list of agents in server
   public void addSNMPAgent(SNMPAgent entry) {
      list.addElement(entry);
   }

   public void replaceSNMPAgent(int index, SNMPAgent entry) {
      try {
         list.setElementAt(entry, index);
      }
      catch (Exception e) {
         System.out.println("SNMPAgentList.replaceSNMPAgent: ArrayIndexOutOfBoundsException");
      }
   }

   public void delSNMPAgent(int index) {
      try {
         list.removeElementAt(index);
      }
      catch (Exception e) {
         System.out.println("SNMPAgentList.delPFRule: ArrayIndexOutOfBoundsException");
      }
   }

   /**
    * Never returns null for a bad index: after printing the message it returns a new SNMPAgent
    * built from "noagent", which is not stored in the list.
    */
   public SNMPAgent getSNMPAgent(int index) {
      try {
         return ((SNMPAgent) list.elementAt(index));
      }
      catch (Exception e) {
         System.out.println("SNMPAgentList.getPFRule: ArrayIndexOutOfBoundsException");
         return new SNMPAgent("noagent");
      }
   }


   /**
    * Returns the zero-based position of the first agent whose agentAddr exactly equals the
    * argument (case-sensitive), or -1 when none matches or the list is empty.
    */
   public int getIndexOf(String lAgentAddr) {

      int index = 0;
      Enumeration e1 = list.elements();

      while (e1.hasMoreElements()) {
         SNMPAgent snmpAgent = (SNMPAgent) e1.nextElement();
         if (snmpAgent.agentAddr.equals(lAgentAddr)) {
            return index;
         }
         ++index;
      }
      return -1;
   }

   public String toString() {
      StringBuffer theString = new StringBuffer();
      Enumeration e1 = list.elements();

      while (e1.hasMoreElements()) {
         SNMPAgent snmpAgent = (SNMPAgent) e1.nextElement();
         theString.append(snmpAgent.toString());
      }
      theString.append("\n");

      return theString.toString();
   }

   /**
    * Numbers entries from 1, one per line, then ends with a count line; with two agents this gives
    * SNMPAgent1=..., SNMPAgent2=..., then SNMPAgent =2, with no final newline.
    */
   public String toHTTPString() {

      StringBuffer theString = new StringBuffer();
      Enumeration e1 = list.elements();

      int i = 1;
      while (e1.hasMoreElements()) {
         SNMPAgent snmpAgent = (SNMPAgent) e1.nextElement();
         theString.append("SNMPAgent"+i+"="+snmpAgent.toString()+"\n");
         i++;
      }
      theString.append("SNMPAgent ="+list.size());

      return theString.toString();
   }


}
