package tis.gauntlet.gui;

/**
 * RestrictionRule.java container/convenience class contains the parameters of a (Network) Rule in a Policy.
 * Collectively, the (Network) Rules form a RestrictionRuleList.
 *
 * @see RestrictionRuleList
 * @see ServiceGroup
 */
public class RestrictionRule{

	/* Flags for rule evaluation */
	public boolean isGroup = false;
	/**
	 * Both flags default to false; the constructor overwrites them anyway.
	 */
	public boolean isPermitted = false;
	public String address;

	/* rule name parameter */
	public String who;
	public String service;

	// Start, end times.
	public String startTime;
	public String endTime;

    /**
     * All values are stored as given; the times are plain strings and nothing here checks them.
     */
    public RestrictionRule(String who, String service, boolean isGroup, boolean isPermitted, String address, String startTime, String endTime){
        this.who = who;
        this.service = service;
        this.isGroup = isGroup;
        this.isPermitted = isPermitted;
        this.address = address;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    /**
     * Multi-line debug dump, one labelled line per field, each ending in a newline.
     */
    public String toString(){
        StringBuffer buffer = new StringBuffer();
        buffer.append("RestrictionRule User:" + who + "\n");
        buffer.append("RestrictionRule Service:" + service +"\n");
        buffer.append("RestrictionRule destination:"+ address + "\n");
        buffer.append("RestrictionRule Permit Flag:" + isPermitted + "\n");
        buffer.append("RestrictionRule Group Flag:"+ isGroup + "\n");
        buffer.append("RestrictionRule Start Time:" + startTime + "\n");
        buffer.append("RestrictionRule End Time:" + endTime + "\n");

        return buffer.toString();

    }
}
