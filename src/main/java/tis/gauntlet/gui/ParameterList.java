/*
 * Keeps a named, ordered list of name/value parameters that are found by name through getIndexOf,
 * which every name-based method calls. setValue appends a new name or replaces an existing one in
 * place. A failed lookup returns a fresh "no_name" parameter, and toHTTPString leaves entries with
 * that name out.
 */
package tis.gauntlet.gui;

import java.util.Enumeration;
import java.util.Vector;

public class ParameterList{
    
    public String listName;
    public Vector list;

    private ParameterList(){}
    
    public ParameterList(String listName){
        this.listName = listName;    
        list = new Vector();
    }
    
    /**
     * Vector.clone copies the list but not its elements, so both lists share the same Parameter
     * objects; createCopy makes the deep copy.
     */
    public ParameterList(ParameterList old){
        this.listName = old.listName;
        this.list = (Vector)old.list.clone();
    }
    
    public void addParam(Parameter parm){
        list.addElement(parm);
    }    
    
    public void replaceParam(String parmName, Parameter newParm) {
        try{
            // A missing name gives index -1, which makes setElementAt throw, so the catch prints
            // the name and the new parameter and changes nothing.
            list.setElementAt(newParm,getIndexOf(parmName));
        }
        catch(Exception e){
            System.out.println("ParameterList.replaceParam: ArrayIndexOutOfBoundsException");
                System.out.println("parmName = " + parmName + "\nNewParamater : "+ newParm.toString());
        }
    }    
    
    public void setValue(String name, String value){
        Parameter parm = new Parameter(name, value);
        // Example: on an empty list setValue("a","1") appends a=1, and setValue("a","2") then
        // finds index 0 and replaces it in place. addParam, by contrast, can add a duplicate name
        // that lookups never reach.
        int paramIndex = getIndexOf(name);
        if(paramIndex == -1)
            addParam(parm);
        else
            replaceParam(name,parm);
    }
    
    public String getValue(String parmName){
        // A missing name yields the empty string from the default "no_name" parameter.
        return getParam(parmName).value;
    }

    public void delParam(String parmName){
        try{
            list.removeElementAt(getIndexOf(parmName));
        }
        catch(Exception e){
            System.out.println("ParameterList.delParam: ArrayIndexOutOfBoundsException");
        }
    }
    
    public Parameter getParam(String parmName){
        try{
            int index = getIndexOf(parmName);
            if(index == -1)
                return new Parameter("no_name","");
            return (Parameter) list.elementAt(index);
        }catch(Exception e){
            return new Parameter("no_name", "");
        }
    }

    /**
     * Scans in order and returns the position of the first entry whose name equals parmName, or -1
     * if no entry matches.
     */
    public int getIndexOf(String parmName){
        int index = 0;
        Parameter parm;
        Enumeration parmEum = list.elements();
        while(parmEum.hasMoreElements()){
            parm = (Parameter) parmEum.nextElement();
            if( parm.name.equals(parmName))
                return index;
            else
                index++;
        }

        return -1;
    }
    
    public String toString(){
        StringBuffer buffer = new StringBuffer( listName+"::\n");
        Parameter parm;
        
        Enumeration parmEum = list.elements();
        while(parmEum.hasMoreElements()){
            parm = (Parameter) parmEum.nextElement();
            buffer.append(parm.toString());    
            // The newline goes only between entries, so the text has no trailing newline.
            if(parmEum.hasMoreElements())
                buffer.append("\n");
        }
        return buffer.toString();
    }

    public String toHTTPString(){
        StringBuffer buffer = new StringBuffer();
        Parameter parm;
        
        Enumeration parmEum = list.elements();
        while(parmEum.hasMoreElements()){
            parm = (Parameter) parmEum.nextElement();
            // Skips entries named "no_name", the name that getParam gives its default result.
            if(!parm.name.equals("no_name")){
                buffer.append(parm.toHTTPString());
                if(parmEum.hasMoreElements())
                    buffer.append("\n");
            }
        }
        return buffer.toString();
    }
    
    /**
     * Unlike the copy constructor, this copies each Parameter with its own createCopy, so edits to
     * the copy's entries do not reach this list.
     */
    public ParameterList createCopy(){
        ParameterList copy = new ParameterList();
        
        if(listName == null)
            copy.listName = null;
        else
            copy.listName = new String(listName);
        if(list != null){
            copy.list = new Vector();
            for(int i=0; i<list.size(); i++){
                Parameter datum = ((Parameter) list.elementAt(i)).createCopy();
                copy.list.addElement(datum);
            }
        }
        else
            copy.list = null;
        
        return copy;
    }
}
