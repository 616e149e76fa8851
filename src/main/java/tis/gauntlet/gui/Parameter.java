package tis.gauntlet.gui;

/**
 *		Parameter is an object thats contains a parameter name and value associated with this parameter.
 *
 * @see ServiceGroup
 * @see ParameterList
 */
public class Parameter {

    /**
     * Either field may be null; createCopy keeps nulls as null.
     */
    public String name;
    public String value;
    
    /**
     *  Private Constructor used for cloning
     */
    private Parameter(){}
    
    /**
     *  Constructor
     *
     *  @param  name    the name of the parameter object
     *  @param  value   the value of this specific parameter
     */
    public Parameter(String name, String value) {
        this.name = name;
        this.value = value;
    }
    
    /*===========================================================================================+
    | This method returns a String representation of this Parameter as name=value.              |
    +===========================================================================================*/
    public String toString() {
        // A null name or value is printed as the text "null".
        return new StringBuffer()       .append(name).append("=").append(value)
                                        .toString();
    }
    
    /*===========================================================================================+
    | This method returns a String representation of this Parameter in a form                  |
    | suitable to send in a HTTP request.                                                       |
    +===========================================================================================*/
    public String toHTTPString() {
        // Same output as toString; nothing is escaped, so '=' or a newline inside the value
        // changes the parsed result.
        return new StringBuffer()       .append(name).append("=").append(value)
                                        .toString();
    }

    /**
     * Deep copy, so changes to the copy do not reach this Parameter.
     */
    public Parameter createCopy(){
        Parameter copy = new Parameter();
        
        if(name == null)
            copy.name = null;
        else
            copy.name = new String(name);
        
        if(value == null)
            copy.value = null;
        else
            copy.value = new String(value);
        
        return copy;
    }
    
}
