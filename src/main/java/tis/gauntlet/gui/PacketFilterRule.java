package tis.gauntlet.gui;

import java.net.URLEncoder;

/**
 * One packet filter rule as plain string fields; ruleNumber is never set by either constructor
 * here.
 */
public class PacketFilterRule {

    public String permitRule;
    public int ruleNumber;
    public String iface;
    public String protocol;
    public String srcPort;
    public String srcAddr;
    public String srcMask;
    public String destPort;
    public String destAddr;
    public String destMask;
    public String comment;

    /**
     * Only permitRule is set, so toString prints "null" for the other fields, the comment included.
     */
    public PacketFilterRule(String permitRule){
        this.permitRule = permitRule;
    }

    public PacketFilterRule(String permitRule, String iface, String protocol,
                                        String srcPort, String srcAddr, String srcMask,
                                        String destPort, String destAddr, String destMask, String comment) {

        this.permitRule = permitRule;
        this.iface = iface;
        this.protocol = protocol;
        this.srcPort = srcPort;
        this.srcAddr = srcAddr;
        this.srcMask = srcMask;
        this.destPort = destPort;
        this.destAddr = destAddr;
        this.destMask = destMask;
        this.comment = comment;
    }
    
    /*===========================================================================================+
    | This method returns the fields of this rule joined by '+', with the comment URL-encoded.  |
    +===========================================================================================*/
    public String toString() {
        // Fields are joined by '+' and only the comment is URL-encoded, so a '+' inside any other
        // field would split it in two; a null comment prints "null" like the other fields.
        return new StringBuffer()       .append(permitRule).append("+").append(iface).append("+").append(protocol)
                                        .append("+").append(srcPort).append("+").append(srcAddr).append("+")
                                        .append(srcMask).append("+").append(destPort).append("+").append(destAddr)
                                        .append("+").append(destMask).append("+").append(comment == null ? null : URLEncoder.encode(comment))
                                        .toString();
    }    
}
