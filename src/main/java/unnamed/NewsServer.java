/*
 * Wraps one news server address. toString returns that address unchanged, and NewsServerList
 * matches and prints entries by it.
 */
package unnamed;

public class NewsServer {
    
    public int serverNumber;
    public String serverAddr;

    public NewsServer (String serverName) {

		serverAddr = serverName;
		
    }

    public String toString () {

		return (serverAddr);

	}
}
