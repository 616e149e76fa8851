/*
 * Holds one agent address plus access, get, set and trap strings. toString joins the five with
 * single spaces; after the one-argument constructor, the other four are null and print as null.
 */
package unnamed;

public class SNMPAgent {
    
    public int agentNumber;
    public String agentAddr;
    public String Access;
    public String Get;
    public String Set;
    public String Traps;


    public SNMPAgent (String newAddr) {

		agentAddr = newAddr;
		
    }

	public SNMPAgent (String newAddr, String newAccess,
					  String newGet, String newSet, String newTraps) {

		agentAddr = newAddr;
		Access = newAccess;
		Get = newGet;
		Set = newSet;
		Traps = newTraps;

	}

    public String toString () {

		return (agentAddr + " " + Access + " " + Get + " " + Set + " "
				+ Traps);

	}
}
