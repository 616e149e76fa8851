/*
 * Groups services under a name, together with a group-level parameter list named after the group.
 * Services are found by their custom name, not their TIS name, through getIndexOf, which replace,
 * delete and get all use. A failed lookup prints a message or returns a default service.
 */
package tis.gauntlet.gui;

import java.util.Enumeration;
import java.util.Vector;

/**
 *  ServiceGroup holds a named group of tis services (ftp,http,gopher,...) and a
 * parameter list for the group.
 *
 * @see ParameterList
 * @see Service
 */
public class ServiceGroup{

    public String groupName;
    public String description;
    public Vector services;
    public ParameterList parmList;

    /**
     *  Constructor
     *
     *  @param  name    the name of the Service group
     */
    public ServiceGroup(String name) {
        this.groupName = name;
        this.parmList = new ParameterList(name);
        services = new Vector();
        // The description starts as an empty string, so getDescription returns "" until
        // setDescription is called.
        description = new String();
    }
    
    public void setDescription(String description){
        this.description = description;
    }
    
    public void flushServices(){
        // A new Vector is assigned instead of clearing the old one, so code still holding the old
        // vector through the public field keeps its contents.
        services = new Vector();
    }

    public String getDescription(){
        return description;
    }
    
    public void addService(Service srv){
        services.addElement(srv);
    }

    public void replaceService(String serviceName, Service newService){
        try{
            services.setElementAt(newService,getIndexOf(serviceName));
        }
        catch(Exception e){
            System.out.println("ServiceGroup.replaceService: ArrayIndexOutOfBoundsException");
        }
    }

    public void delService(String serviceName){
        try{
            services.removeElementAt(getIndexOf(serviceName));
        }
        catch(Exception e){
            System.out.println("ServiceGroup.delService: ArrayIndexOutOfBoundsException");
        }
    }

    public Service getService(String serviceName){
        try{
            // An unknown name gives -1, so elementAt throws and the catch returns a new Service
            // whose TIS and custom names are both "noServiceName".
            return (Service) services.elementAt(getIndexOf(serviceName));
        }catch(Exception e){
            return new Service("noServiceName");
        }
    }

    public int getIndexOf(String serviceName){
        int index = 0;
        Service service;
        Enumeration serviceEum = services.elements();
        while(serviceEum.hasMoreElements()){
            service = (Service) serviceEum.nextElement();
            // Matching uses nameCustom, which setCustomName can change after a service is added,
            // so the lookup name may differ from nameTIS.
            if( service.nameCustom.equals(serviceName))
                return index;
            else
                index++;
        }
        return -1;
    }

    public String toString(){
        StringBuffer buffer = new StringBuffer();

        buffer.append("Service Group:"+ groupName + "\n");
        buffer.append(groupName +" Parameters:\n"+ parmList.toString());

        buffer.append(groupName +" Services: \n");
        Enumeration serviceEum = services.elements();
        while(serviceEum.hasMoreElements())
            buffer.append(((Service) serviceEum.nextElement()).toString());

        buffer.append("\n");

        return buffer.toString();
    }

}
