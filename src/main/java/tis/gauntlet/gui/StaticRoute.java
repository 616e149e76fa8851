package tis.gauntlet.gui;

/**
 * One static route: destination, mask, gateway, type ("net" or "host") and metric, plus a name
 * and a description that start empty.
 */
public class StaticRoute {

    /**
     * All five route fields are public and stored as given, without checks, so the addresses and
     * the metric stay text.
     */
    public String destAddress;
    public String destMask;
    public String gwAddress;
    public String routeType;
    public String metric;
    /**
     * Name and description start empty rather than null, so they can be read before either setter
     * runs.
     */
    private String name = "";
    private String desc = "";

    public StaticRoute(String destAddress, String destMask, String gwAddress,
                       String routeType, String metric) {
        this.destAddress = destAddress;
        this.destMask = destMask;
        this.gwAddress = gwAddress;
        this.routeType = routeType;
        this.metric = metric;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
