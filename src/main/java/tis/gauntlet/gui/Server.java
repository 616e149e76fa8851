package tis.gauntlet.gui;

/**
 * Server.java contains relevant information about the server you are trying to authenticate too.
 * Relevant is liberally defined to mean just enough information to get the job done.
 */
public class Server{

    /**
     * hostname is the lookup key for ServerList.
     */
    public String hostname;
    public String url;
    public String iconGraphic;

    /**
     *  Creates a server entry with the default icon.
     */
    public Server(String hostNameIn, String urlIn){
        hostname = hostNameIn;
        url = urlIn;
        iconGraphic = "defaultIcon.gif";
    }

    /**
     * Creates a server entry with the given icon graphic.
     */
    public Server(String hostNameIn, String urlIn, String iconGraphicFileNameIn){
        // Runs the two-argument constructor first, then replaces its default icon.
        this(hostNameIn, urlIn);
        iconGraphic = iconGraphicFileNameIn;
    }

    public String toString(){
        return new StringBuffer() .append("Hostname = ").append(hostname).append("\n")
                            .append("URL = ").append(url).append("\n")
                            .append("Icon = ").append(iconGraphic).toString();
    }
}
