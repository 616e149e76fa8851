/*
 * Holds one address-translation rule as public string fields, plus an int ruleNumber that no
 * constructor sets. The full constructor fills every string field. The eight-argument one skips
 * the three address types, protocols and ports, and the empty one leaves every field null for
 * callers to fill directly. toString joins the fields into one line.
 */
package tis.gauntlet.gui;

public class NetworkAddressTranslationRule {

    public String ruleType;    	// NAT or LTB, spawn or nospawn, DNS alias.
    public String iface;    	// interface to apply NAT rule on.
    public String localAddressType;  // single address or wildcard.
    public String localAddress;    // the local address to translate.
    public String localAddressData; 	// netmask
    public String globalAddressType; 	// single address or wildcard
    public String globalAddress; 	// the global address
    public String globalAddressData; 	// netmask
    public String remoteAddressType; 	// single address or wildcard
    public String remoteAddress; 	// the remote address
    public String remoteAddressData;  	// netmask
    public String protocols;
    public String fromPort;
    public String toPort;
    public int ruleNumber;

    /**
     * Parameters come as address, type, data for each of local, global and remote, while the
     * fields are declared type first. Assignments go by name, so each value lands in its own
     * field.
     */
    public NetworkAddressTranslationRule(String ruleType, String iface,
					 String localAddress,
					 String localAddressType,
					 String localAddressData,
					 String globalAddress,
					 String globalAddressType,
					 String globalAddressData,
					 String remoteAddress,
					 String remoteAddressType,
					 String remoteAddressData,
					 String protocols,
					 String fromPort,
					 String toPort ) {
	this.ruleType = ruleType;
	this.iface = iface;
	this.localAddressType = localAddressType;
	this.localAddress = localAddress;
	this.localAddressData = localAddressData;
	this.globalAddressType = globalAddressType;
	this.globalAddress = globalAddress;
	this.globalAddressData = globalAddressData;
	this.remoteAddressType = remoteAddressType;
	this.remoteAddress = remoteAddress;
	this.remoteAddressData = remoteAddressData;
	this.protocols = protocols;
	this.fromPort = fromPort;
	this.toPort = toPort;
    } // NetworkAddressTranslationRule(.....)

    /**
     * Leaves localAddressType, globalAddressType, remoteAddressType, protocols, fromPort and
     * toPort null, and ruleNumber at 0.
     */
    public NetworkAddressTranslationRule(String ruleType, String iface,
					 String localAddress,
					 String localAddressData,
					 String globalAddress,
					 String globalAddressData,
					 String remoteAddress,
					 String remoteAddressData ) {
	this.ruleType = ruleType;
	this.iface = iface;
	this.localAddress = localAddress;
	this.localAddressData = localAddressData;
	this.globalAddress = globalAddress;
	this.globalAddressData = globalAddressData;
	this.remoteAddress = remoteAddress;
	this.remoteAddressData = remoteAddressData;
    } // NetworkAddressTranslationRule(.....)


    public NetworkAddressTranslationRule() {
    } // NetworkAddressTranslationRule() empty constructor

    public String toString() {
	// ruleType and iface are joined with no separator, and every later field follows a "+". Null
	// fields print as "null", so a rule from the eight-argument constructor with ruleType "NAT"
	// and iface "if0" starts "NATif0null+". ruleNumber is left out.
	return ruleType + iface + localAddressType + "+" + localAddress +
	      "+" + localAddressData + "+" + globalAddressType +
		    "+" + globalAddress + "+" + globalAddressData + "+" +
			 remoteAddressType + "+" + remoteAddress +
			   "+" + remoteAddressData + "+" + protocols +
			        "+" + fromPort + "+" + toPort;
    } // toString()

} // class NetworkAddressTranslationRule
