/*
 * Stores restriction rules in insertion order and addresses them by zero-based position. An
 * out-of-range replace or delete is reported on standard output and otherwise ignored.
 */
package tis.gauntlet.gui;

import java.util.Vector;

/**
 * RestrictionRuleList.java contains a list of RestirctionRules.
 *
 * @see RestrictionRule
 */
public class RestrictionRuleList {

    public Vector list = new Vector();

	/**
	 *  Add a Restriction Rule to the end of the list.
	 */
	public void addRestrictRule( RestrictionRule rule ){

        list.addElement(rule);
	}

    public void replaceRestrictRule(int ruleNum, RestrictionRule rule){
        try{
            list.setElementAt(rule,ruleNum);
        }
        catch(Exception e){
            System.out.println("RestrictionRuleList.replaceRestrictRule: ArrayIndexOutOfBoundsException");
        }
    }

    /**
     * Removing a rule shifts every later rule down one position.
     */
    public void delRestrictRule(int ruleNum){
        try{
            list.removeElementAt(ruleNum);
        }
        catch(Exception e){
            System.out.println("RestrictionRuleList.delRestrictRule: ArrayIndexOutOfBoundsException");
        }
    }

    /**
     * Unlike the other lists here, a bad position returns null, so callers must check the result
     * before using it.
     */
    public RestrictionRule getRestrictRule(int ruleNum){
        try{
             return (RestrictionRule) list.elementAt(ruleNum);
        }
        catch(Exception e){
            return null;
        }
    }

}
