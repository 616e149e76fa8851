/*
 * Keeps NAT rules in insertion order in a public Vector, addressed by position; name is a public
 * label that these methods don't touch.
 */
package tis.gauntlet.gui;

import java.util.Enumeration;
import java.util.Vector;

public class NetworkAddressTranslationRuleList {

    public Vector list = new Vector();
    public String name;

    public void addNATRule(NetworkAddressTranslationRule obj) {
	list.addElement(obj);
    } // addNATRule(obj)

    /**
     * A bad index is caught and only printed. On success, later rules shift down one place, so
     * indexes callers hold go stale.
     */
    public void delNATRule(int index) {
	try{
	    list.removeElementAt(index);
	}
	catch(Exception e){
	    System.out.println(
   "NetworkAddressTranslationRuleList.delNATRule: ArrayIndexOutOfBoundsException"
							);
	}
    } // delNATRule(index)

    public NetworkAddressTranslationRule getNATRule(int index){
	try{
	    return ((NetworkAddressTranslationRule)list.elementAt(index));
	}
	catch(Exception e){
	    System.out.println(
   "NetworkAddressTranslationRuleList.getNATRule: ArrayIndexOutOfBoundsException"
							);
	    // A miss returns a fresh all-null rule instead of null, so callers get no null but can't
	    // tell a miss from a blank rule.
	    return(new NetworkAddressTranslationRule());
	}
    } // getNATRule(index)

    public String toString() {
	NetworkAddressTranslationRule cls;
	StringBuffer buff = new StringBuffer();
	Enumeration enumeration = list.elements();
	while (enumeration.hasMoreElements()) {
	    cls = (NetworkAddressTranslationRule)enumeration.nextElement();
	    buff.append(cls.toString());
	}
	// Rules are joined with no separator, and a single newline ends the whole string.
	buff.append("\n");
	return buff.toString();
    } // NetworkAddressTranslationRuleList.toString()

} // class NetworkAddressTranslationRuleList
