/*
 * Holds service rules in insertion order and addresses them by zero-based position. A failed
 * replace or delete prints a message and changes nothing.
 */
package tis.gauntlet.gui;

import java.util.Vector;

/**
 * ServiceRuleMap.java maps services with destinations.
 *
 */
public class ServiceRuleMap {
    public Vector map = new Vector();

    public void addServiceRule(ServiceRule serviceRule){
        map.addElement(serviceRule);
    }

    public void replaceServiceRule(int ruleNum, ServiceRule newServiceRule){
        try{
            map.setElementAt(newServiceRule,ruleNum);
        }
        catch(Exception e){
            System.out.println("ServiceRuleMap.replaceServiceRule: ArrayIndexOutOfBoundsException");
        }

    }

    public void delServiceRule(int ruleNum){
        try{
            // Removing a rule shifts every later rule down one position.
            map.removeElementAt(ruleNum);
        }
        catch(Exception e){
            System.out.println("ServiceRuleMap.delServiceRule: ArrayIndexOutOfBoundsException");
        }
    }

    public ServiceRule getServiceRule(int ruleNum){
         try{
            return (ServiceRule) map.elementAt(ruleNum);
         }catch(Exception e){
            // An out-of-range position returns a new rule with a String service, a String source
            // and permitFlag false, so its toString takes the String/String branch.
            return new ServiceRule("noGroupName","NoSources", false, "noServices");
         }

    }

}
