/*
 * Pairs a service side with a source side, a permit flag and an applicable-services string, and
 * formats them as one "RULE:" record. Both sides are held as plain Objects, so toString checks
 * their runtime class and casts before printing.
 */
package tis.gauntlet.gui;

/**
 *  ServiceRule contains convenience information about the Rule attached to a
 * given (Service,User/Host) mapping set.
 *
 * Must do some type checking cuz any object could be passed
 * as an argument to the constructor
 */
public class ServiceRule {

    /**
     * The constructor accepts either side without any check, so each field can hold any of the
     * classes named in the trailing comments.
     */
    public Object service; // Service, ServiceGroup or String
    public Object source;  // SystemList, SystemGroup or String
    public boolean permitFlag;
    public String applicableServices;

    public ServiceRule(Object service, Object source, boolean permitFlag, String applicableServices) {
        // Stores the references as given, so later changes to a passed Service or group show up in
        // this rule's output.
        this.service = service; this.source = source; this.permitFlag = permitFlag; this.applicableServices = applicableServices;
    }

    /**
     * A Service or ServiceGroup side embeds that object's multi-line toString, so such a rule's
     * text spans several lines.
     */
    public String toString(){
        // The service side picks one of three branches: Service, String, or anything else, which
        // is cast to ServiceGroup. Within each branch a String source is appended directly, a
        // SystemList goes through its toString, and any other source is cast to SystemGroup.
        if(service instanceof Service){
            if( source instanceof String)
                return new StringBuffer().append("RULE:Service=").append(((Service) service).toString()).append("|Source=")
                        .append((String)source).append("|permitFlag=").append(permitFlag).append("|Proxy=")
                        .append(applicableServices).toString();
            else if( source instanceof SystemList)
                    return new StringBuffer().append("RULE:Service=").append(((Service) service).toString()).append("|Source=")
                            .append(((SystemList)source).toString()).append("|permitFlag=").append(permitFlag).append("|Proxy=")
                            .append(applicableServices).toString();
            else
                return new StringBuffer().append("RULE:Service=").append(((Service) service).toString()).append("|Source=")
                        .append(((SystemGroup)source).toString()).append("|permitFlag=").append(permitFlag).append("|Proxy=")
                        .append(applicableServices).toString();
        }
        else if( service instanceof String){
            // Example: service "ftp", source "hostA", permitFlag true and applicableServices "ftp"
            // give RULE:Service=ftp|Source=hostA|permitFlag=true|Proxy=ftp.
            if( source instanceof String)
                return new StringBuffer().append("RULE:Service=").append(((String) service)).append("|Source=")
                        .append((String)source).append("|permitFlag=").append(permitFlag).append("|Proxy=")
                        .append(applicableServices).toString();
            else if( source instanceof SystemList)
                    return new StringBuffer().append("RULE:Service=").append(((String) service)).append("|Source=")
                            .append(((SystemList)source).toString()).append("|permitFlag=").append(permitFlag).append("|Proxy=")
                            .append(applicableServices).toString();
            else
                return new StringBuffer().append("RULE:Service=").append(((String) service)).append("|Source=")
                        .append(((SystemGroup)source).toString()).append("|permitFlag=").append(permitFlag).append("|Proxy=")
                        .append(applicableServices).toString();
        }
        else{
            // must be service group
            if( source instanceof String)
                return new StringBuffer().append("RULE:Service=").append(((ServiceGroup) service).toString()).append("|Source=")
                        .append((String)source).append("|permitFlag=").append(permitFlag).append("|Proxy=")
                        .append(applicableServices).toString();
            else if( source instanceof SystemList)
                    return new StringBuffer().append("RULE:Service=").append(((ServiceGroup) service).toString()).append("|Source=")
                            .append(((SystemList)source).toString()).append("|permitFlag=").append(permitFlag).append("|Proxy=")
                            .append(applicableServices).toString();
            else
                return new StringBuffer().append("RULE:Service=").append(((ServiceGroup) service).toString()).append("|Source=")
                        .append(((SystemGroup)source).toString()).append("|permitFlag=").append(permitFlag).append("|Proxy=")
                        .append(applicableServices).toString();
        }
    }
}
