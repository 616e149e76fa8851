/*
 * Keeps servers in insertion order and finds them by hostname through getIndexOf, which replace,
 * delete and get all use. A failed lookup is printed or answered with a default server rather than
 * thrown.
 */
package tis.gauntlet.gui;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Servers contains a list of servers you are trying to establish a connection with
 *
 */
public class ServerList {

    public Vector list = new Vector();

    public void addServer(Server server){
        list.addElement(server);
    }

    public void replaceServer(String serverName, Server newServer){
        try{
            // An unknown hostname gives -1, so setElementAt throws and the list is left as it was.
            // A found server keeps its position.
            list.setElementAt(newServer,getIndexOf(serverName));
        }
        catch(Exception e){
            System.out.println("ServerList.replaceServer: ArrayIndexOutOfBoundsException");
        }
    }

    public void delServer(String serverName){
        try{
            list.removeElementAt(getIndexOf(serverName));
        }
        catch(Exception e){
            System.out.println("ServerList.delServer: ArrayIndexOutOfBoundsException");
        }
    }

    /**
     * An unknown hostname returns a new server "noName" with URL "noURL" and the default icon set
     * by the two-argument constructor.
     */
    public Server getServer(String serverName){
        try{
            return (Server) list.elementAt(getIndexOf(serverName));
        }catch(Exception e){
            return new Server("noName","noURL");
        }
    }

    public int getIndexOf(String serverName){
        int index = 0;
        Server server;
        Enumeration serverEum = list.elements();
        while(serverEum.hasMoreElements()){
            server = (Server) serverEum.nextElement();
            if( server.hostname.equals(serverName))
                return index;
            else
                index++;
        }
        return -1;
    }
}
