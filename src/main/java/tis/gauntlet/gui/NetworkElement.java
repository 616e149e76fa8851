/*
 * Pairs a system name with an address, plus MAC address, location and reference strings kept
 * behind setters and getters. Those three start as empty strings. The constructors set only the
 * name and address, using an empty name when none is given.
 */
package tis.gauntlet.gui;

public class NetworkElement {
    public String systemName;
    public String address;
    private String MACAddr = "";
    private String location = "";
    private String reference = "";

    public void setMACAddr(String aValue){
	MACAddr = aValue;
    } //setMACAddr(...)

    public String getMACAddr(){
	return(MACAddr);
    } //getMACAddr()

    public void setReference(String aValue){
	reference = aValue;
    } //setReference(...)

    public String getReference(){
	return(reference);
    } //getReference()

    public void setLocation(String aValue){
	location = aValue;
    } //setLocation(...)

    public String getLocation(){
	return(location);
    } //getLocation()

    public String toString() {
	// Prints as name|address, so an element built from an address alone shows "|" followed by the
	// address.
	return (systemName + "|" + address);
    }

    public NetworkElement () {
	systemName = "";
	address    = "";
    }

    public NetworkElement (String name, String address) {
	this.systemName = name;
	this.address = address;
    }

    public NetworkElement (String address) {
	systemName = "";
	this.address = address;
    }
}
