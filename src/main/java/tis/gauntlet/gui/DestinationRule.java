/*
 * Holds one destination rule: a display name, destination address, description and permit flag,
 * tied to a service object that may be a Service, a ServiceGroup or something else. The
 * constructor labels the name by that object's type. Callers check isService or isServiceGroup
 * before calling the matching getter, since each getter casts without checking.
 */
package tis.gauntlet.gui;

public class DestinationRule {
    private Object    serviceObject;
    public  String    address, name, description;
    public boolean    isPermitted;

    public DestinationRule (String  name,
                            Object  serviceObject, 
		            String  destination, 
			    boolean isPermitted, 
			    String  description){
        // Any other object, null included, discards the passed name and yields "All". A Service
        // named "ftp" keeps "ftp", while a ServiceGroup named "ftp" becomes "ftp (Group)", so the
        // two stay distinct.
        if (serviceObject instanceof Service) {
	    this.name = name;
	} else if (serviceObject instanceof ServiceGroup) {
	    this.name = name + " (Group)";
	} else {
	    this.name = "All";
	}
        this.description    = description;
	this.serviceObject  = serviceObject;
	this.address        = destination;
	this.isPermitted    = isPermitted;
    }

    public void setServiceObject(Object newService) {
	this.serviceObject = newService;
    }

    public Service getService(){
        return ((Service)serviceObject);
    }

    public ServiceGroup getServiceGroup(){
        return ((ServiceGroup)serviceObject);
    }

    public boolean isService(){
        return (serviceObject instanceof Service);
    }

    public boolean isServiceGroup(){
        return (serviceObject instanceof ServiceGroup);
    }

    public String toString(){
        StringBuffer buff = new StringBuffer();

        buff.append("Dest Rule Name:"+name+"\n");
        // Prints "null" when serviceObject is null, as it is for an "All" rule built
        // from null.
        buff.append("Dest Rule Service Object:"+String.valueOf(serviceObject)+"\n");
        buff.append("Dest Rule destination:"+address+"\n");
        buff.append("Dest Rule Permit Flag:"+isPermitted+"\n");
        return (buff.toString());
    }
}
