package tis.gauntlet.gui;

/**
 *  Service.java represents a tis service (ftp,http,gopher,...) from a config file.
 * It contains a parameter list that is used to set the parameters of the service on the firewall.
 *
 * @see ParameterList
 */

public class Service{

    /**
     * nameTIS is the service type; nameCustom is the lookup key used by ServiceGroup.
     */
    public String nameTIS;
    public String nameCustom;
    public ParameterList parameters;

    private Service(){}

    /**
     *  Constructor
     *
     *  @param  nameTIS    the TIS name of the service, also used as its custom name
     */
    public Service(String nameTIS) {
        // The custom name starts equal to the TIS name and the parameter list is named after it.
        this.nameTIS = nameTIS;
        this.nameCustom = nameTIS;
        this.parameters = new ParameterList(nameTIS);
    }

    /**
     * The parameter list keeps the TIS name even when the custom name differs.
     */
    public Service(String nameTIS, String customName) {
        this(nameTIS);
        setCustomName(customName);
    }
    
    public void setCustomName(String nameCustom){
        this.nameCustom = nameCustom;
    }

    public String toString(){
        return new StringBuffer() .append("Service Name=").append(this.nameCustom).append("\n")
                        .append("TIS Name=").append(this.nameTIS).append("\n")
                        .append("Parameters=").append(this.parameters.toString()).toString();
        }
        
    /**
     * Deep copy, including its own copy of the parameter list.
     */
    public Service createCopy(){
        Service copy = new Service();
        
        if(nameTIS == null)
            copy.nameTIS = null;
        else
            copy.nameTIS = new String(nameTIS);
        
        if(nameCustom == null)
            copy.nameCustom = null;
        else
            copy.nameCustom = new String(nameCustom);
        
        if(parameters == null)
            copy.parameters = null;
        else
            copy.parameters = parameters.createCopy();
        
        return copy;
    }

}
