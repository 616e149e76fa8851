/*
 * Holds a named, ordered list of packet filter rules and turns them into text. Rules are added at
 * the end and are replaced, removed or read by zero-based position. A bad position is caught and
 * reported on standard output rather than thrown. toHTTPString writes one numbered key=value line
 * per rule, with a key prefix chosen from the list name.
 */
package tis.gauntlet.gui;

import java.util.Enumeration;
import java.util.Vector;

public class PacketFilterRuleList {
    
    public String name;
    public Vector list;
    
    public PacketFilterRuleList(String name){
        this.name = name;
        list = new Vector();
    }
    
    public void addPFRule(PacketFilterRule rule){
        list.addElement(rule);
    }
    
    /**
     * An index outside 0..size-1 makes setElementAt throw, and the catch prints a message and
     * leaves the list unchanged.
     */
    public void replacePFRule(int ruleNum, PacketFilterRule rule){
        try{
            list.setElementAt(rule,ruleNum);
        }
        catch(Exception e){
            System.out.println("PacketFilterRuleList.replacePFRule: ArrayIndexOutOfBoundsException");
        }
    }
    
    public void delPFRule(int ruleNum){
        try{
            list.removeElementAt(ruleNum);
        }
        catch(Exception e){
            System.out.println("PacketFilterRuleList.delPFRule: ArrayIndexOutOfBoundsException");
        }
    }
    
    /**
     * An out-of-range position returns a new rule whose permitRule is "noRule" and whose other
     * fields are null, not null itself.
     */
    public PacketFilterRule getPFRule(int ruleNum){
        try{
            return (PacketFilterRule) list.elementAt(ruleNum);
        }catch(Exception e){
            return new PacketFilterRule("noRule");
        }
    }
    
    /**
     * Rule strings are joined with no separator between them, and one newline is added at the end
     * even for an empty list.
     */
    public String toString(){
        StringBuffer buffer = new StringBuffer();
        PacketFilterRule rule;        
        
        Enumeration pfEnum = list.elements();
        
        while(pfEnum.hasMoreElements()){
            rule = (PacketFilterRule) pfEnum.nextElement();
            buffer.append(rule.toString());
        }
        
        buffer.append("\n");
        
        return buffer.toString();        
    }
    
    public String toHTTPString(){

        StringBuffer buffer = new StringBuffer();
        PacketFilterRule rule;
        String pnvKey;
        int ruleNum = 1;
        
        // Example: a list named "MASTER1" with two rules gives pfedit_fwd_rule1=...,
        // pfedit_fwd_rule2=..., then pfedit_fwd_numrules=2 with no trailing newline. Any other
        // name uses pfedit_lcl.
        if(name.startsWith("MASTER"))
            pnvKey = "pfedit_fwd";
        else
            pnvKey = "pfedit_lcl";
        
        // one "<key>_rule<n>=<rule>" line per rule, followed by the rule count
        Enumeration pfEnum = list.elements();
        while(pfEnum.hasMoreElements()){
            rule = (PacketFilterRule) pfEnum.nextElement();
            buffer.append(pnvKey+"_rule"+ruleNum+"="+rule.toString()+"\n");
            ruleNum++;
        }
        buffer.append(pnvKey + "_numrules="+list.size());
        
        return buffer.toString();        
    }
    
}
