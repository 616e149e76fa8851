package tis.gauntlet.gui;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The list holds DestinationRule entries; the pair of name and address is kept unique only through
 * addDestRule.
 */
public class DestinationRuleList {
    public Vector list = new Vector();

    public boolean addDestRule(DestinationRule obj) {
	//
	// Check for existence of destination rule in list.
 	//
	 if (destRuleExists(obj.name, obj.address)) {
	     return(false);
	 }
	 list.addElement(obj);
	 return(true);
	 
     } /* addDestRule() */

    //
    // Replaces the old destination list entry with a new one
    //
    public void replaceDestRule(DestinationRule oldObject, 
				       DestinationRule newObject) {
	try{
	    // If oldObject is absent, indexOf returns -1 and setElementAt throws, so the list stays
	    // unchanged and only a message is printed.
	    list.setElementAt(newObject,list.indexOf(oldObject));
	}
	catch(Exception e){
	    System.out.println(
	       "DestinationRuleList.replaceDestRule: ArrayIndexOutOfBoundsException");
	}
    }

    //
    // Remove all obsolete services and service groups
    //
    public boolean delAllDestRules(String nameObj) {
	boolean removedAny = false;
	// walk backwards so removals don't skip the following element
	for (int i = list.size() - 1; i >= 0; i--) {
	    DestinationRule obj = (DestinationRule) list.elementAt(i);
	    // Matches the exact derived name, so a group's name must include " (Group)" to be removed.
	    if (obj.name.equals(nameObj)) {
		list.removeElementAt(i);
		removedAny = true;
	    }
	}
	return (removedAny);
    }

    //
    // Remove the destination rule from the list
    //
    public boolean delDestRule(DestinationRule obj){
	// Removes only the first element equal to obj, by equals, which here is reference identity.
	return (list.removeElement(obj));
    }

    public DestinationRule getDestRule(String nameObj, String address){
	Enumeration enumeration = list.elements();

	while(enumeration.hasMoreElements()){
	    DestinationRule obj = (DestinationRule)enumeration.nextElement();

	    // Both fields are dereferenced, so a stored rule with a null name or address throws
	    // NullPointerException.
	    if(obj.name.equals(nameObj) && obj.address.equals(address)){
	        return(obj);
	    }
	}
	return(null);
    }

     //
     // Checks unique names for destination rules.
     //
     public boolean destRuleExists(String nameObj, String address){
	 Enumeration enumeration = list.elements();
	 DestinationRule obj;

	 while(enumeration.hasMoreElements()){
	     obj = (DestinationRule)enumeration.nextElement();

	     if(obj.name.equals(nameObj) && obj.address.equals(address)){
		 return(true);
	     }
	 }
	 return(false);
    }

}
