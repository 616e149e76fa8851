package unnamed;

/**
 * One Oracle SID rule: server host, client host, access ("permit" or "deny") and SID.
 */
public class OracleSID {

    public String Server;
    public String Client;
    public String Access;
    public String SID;

    public OracleSID(String server, String client, String access, String sid) {
        // Values are stored as passed; nothing here checks the access word or null.
        Server = server;
        Client = client;
        Access = access;
        SID = sid;
    }
}
