/*
 * Gathers the GUI's user-facing messages as shared static ErrorMessage constants, each built from
 * a short title, a longer explanation and one of the three int type codes declared here. Every
 * constant is created once, in source order, when the class is first initialized, so each screen
 * that refers to one gets the same instance. A public static StringBuffer sits beside them as
 * shared text that any caller can append to or read.
 */
package tis.gauntlet.gui;

import tis.gauntlet.util.ErrorMessage;

public class GauntletGUIErrors {

    /**
     * One buffer per class loader, reachable from every thread and screen. StringBuffer's methods
     * are synchronized, so single appends don't interleave, but a read followed by a clear across
     * separate calls is not atomic.
     */
    public static StringBuffer reminderList = new StringBuffer();

    // ErrorTypes
    public static final int  ERROR 	      = 0;
    public static final int  FATAL	      = 1;
    public static final int  INFO 	      = 2;

    // GUI Error Messages
    public static final ErrorMessage ERR_NOSELECT = 
	  new ErrorMessage("Nothing Selected",
			   "You must select an item from the list before you " +
			   "can perform this operation",ERROR);

    /**
     * The text ties paste to an earlier copy: the clipboard must hold an item before a paste can
     * succeed.
     */
    public static final ErrorMessage ERR_EMPTYCLIPBOARD = 
	  new ErrorMessage("Nothing to Paste",
			   "Before you can PASTE an item from the clipboard" +
			   " you must COPY an item to it.",ERROR);  

    /**
     * Covers input that fails a two-field check, where the password and verify fields must hold
     * equal values.
     */
    public static final ErrorMessage ERR_PASSVERIF = 			     
	 new ErrorMessage("Password Error",
			  "The values entered into the password and verify"+
			  " fields were not equal",ERROR);  

    public static final ErrorMessage ERR_USEREXISTS = 			     
	  new ErrorMessage("User Exists",
			   "The User you attempted to create already exists.",
			   ERROR);

    /**
     * Unlike the input checks around it, this text puts the failure on the server's update of the
     * user record, not on what the user typed.
     */
    public static final ErrorMessage ERR_USERUPDATE = 
 	new ErrorMessage("User UPDATE error",
			 "There was an error when the server attempted to " +
			 ""+
			 "update the user information",ERROR);

     public static final ErrorMessage ERR_BLANKUSERID = 
 	new ErrorMessage("Blank User ID",
			 "Please specify a unique User ID.",ERROR);

     public static final ErrorMessage ERR_BLANKGROUPNAME =
 	new ErrorMessage("Blank Group Name",
			 "No value entered into new  UserGroup field",ERROR);

     public static final ErrorMessage ERR_USERGROUPEXISTS = 
 	new ErrorMessage("UserGroup Exists",
			 "User Group already exists.",ERROR);

     public static final ErrorMessage ERR_BLANKPASSWORD = 
 	new ErrorMessage("Blank Password",
			 "No value was entered for the password for this user.",ERROR);
  
     /**
      * Uniqueness inside a Service Group is by service type, so adding a second member of a type
      * already present is refused.
      */
     public static final ErrorMessage ERR_DUPLSERVICE = 
	  new ErrorMessage("Duplicate Service",
			   "A service of the same type you selected is already a" +
			   " member of this Service Group",ERROR);  
     
     public static final ErrorMessage ERR_NETGROUPEXISTS =
	  new ErrorMessage("Duplicate Group",
			   "A Network Group of the same name you specified " +
			   "already exists",ERROR);
 
     public static final ErrorMessage ERR_NOGROUPNAME =
	   new ErrorMessage("No Group Name",
			    "You must provide a group name",ERROR);

    /**
     * Deleting a Service Group is refused while the Security Map still refers to it.
     */
    public static final ErrorMessage ERR_GROUPINMAP =
	new ErrorMessage("Service Group in Use",
			 "The Service Group you selected to delete is "+
			 "currently in use in the Security Map.",ERROR);

    public static final ErrorMessage ERR_NOTPERMITTED =
	new ErrorMessage("Operation Not Permitted",
			 "The operation you are attempting is not allowed "+
			 "because the object is protected.",ERROR);

    public static final ErrorMessage ERR_BLANKCONFIGNAME =
	new ErrorMessage("Blank Config Name",
			 "A value is required for a new configuration name",ERROR);

     public static final ErrorMessage ERR_DUPLROUTE =
	new ErrorMessage("Duplicate Route Name",
			 "The route name that you have specified is not "+
			 "unique. Please specify another.",ERROR);
    
     public static final ErrorMessage ERR_BLANKROUTENAME = 
	new ErrorMessage("Blank Route Name",
			 "A Name is required for the static route.",ERROR);
  
     public static final ErrorMessage ERR_NOPOPSERVER = 
	new ErrorMessage("No Pop-Server",
			 "A valid address for the PopServer location must be "+
			 "provided.",ERROR);
				 
     /**
      * Matches the key that DestinationRuleList.destRuleExists checks: rule name plus destination
      * address. Because a group's name carries " (Group)", a service "ftp" and a group "ftp" can
      * both have a rule for the same address.
      */
     public static final ErrorMessage ERR_DESTRULEEXISTS = 
	new ErrorMessage("Rule Exists",
			 "A Destination Rule for this Service/Service Group "+ 
			 "and destination address already exists.",ERROR);
 

     public static final ErrorMessage ERR_INVALIDIP = 
	new ErrorMessage("Invalid IP Address",
			 "Examples of valid IP addresses are 10.0.1.120 or " +
			 "10.0.1.* or 10.0.1.0:255.255.255.0.  IP addresses " +
			 "with netmasks may not contain wildcards (*).",ERROR);

     /**
      * Each user or group needs at least one service chosen from the list.
      */
     public static final ErrorMessage ERR_BLANKSERVICENAME = 
	 new ErrorMessage("No Service(s) Selected",
			  "For each user/group, at least one service must be" +
			  " selected from the list provided.", ERROR);

     /**
      * Raised when a rule is missing its port number.
      */
     public static final ErrorMessage ERR_BLANKPORTNUM = 
        new ErrorMessage("Blank Port Number",
			 "A port number must be provided for this rule.", ERROR);

     public static final ErrorMessage ERR_SERVICENOTEXIST = 
 	new ErrorMessage("Service not Defined",
			 "The service you specified in this user rule is not"+
			 " defined.",ERROR);

     public static final ErrorMessage ERR_SERVICEDEFEXIST = 
	new ErrorMessage("Service Defined",
			 "A rule with the service name you specified already "+
			 "exists. You must choose a unique service name for "+
			 "each rule.",ERROR);

     public static final ErrorMessage ERR_NODATAENTERED = 
	 new ErrorMessage("No Data to Add",
			  "Please enter a new user name or network address in"+
			  " the appropriate text fields to include them in the"+
			  " list of administrative users and workstations.",
			  ERROR);

    /**
     * This shares its title with the modify case below and differs only in text, so code that must
     * tell delete from modify needs the constant, not the title.
     */
    public static final ErrorMessage ERR_KEYINUSEDEL = 
	new ErrorMessage("Key still in use",
			 "Before you delete this KeyID you must make sure all"+
			 " defined VPN connections which use it are changed.",
			 ERROR);

    /**
     * A KeyID must parse as an integer.
     */
    public static final ErrorMessage ERR_NONINTKEY = 
	new ErrorMessage("Non Integer KeyID",
			 "A KeyID must be an integer.",
			 ERROR);
 
    public static final ErrorMessage ERR_KEYSNOTMATCH = 
	new ErrorMessage("Key Verify Error",
			 "The key you entered and the verification string do not match",ERROR);   

     public static final ErrorMessage ERR_KEYIDNOTUNIQUE = 
	 new ErrorMessage("Non-Unique KeyID",
			  "The KeyID specified must be unique.",
			  ERROR);

    public static final ErrorMessage ERR_KEYINUSEMOD = 
	new ErrorMessage("Key still in use",
			 "Before you modify this KeyID name you must make sure"+
			 " all defined VPN connections which use it are "+
			 "changed.",ERROR);

    public static final ErrorMessage ERR_COPYNOTSUPPORTED = 
	new ErrorMessage("Copy Not Supported",
			 "Copy and Paste is not supported from this page.",
			 ERROR);

    public static final ErrorMessage ERR_NETNOTUNIQUE=
	new ErrorMessage("Net Address not Unique",
			 "The Network Address of any new Network Definition "+
			 "must be unique.",ERROR);
			 
    public static final ErrorMessage ERR_BLANKNETNAME=
	new ErrorMessage("Blank Network Address",
			  "Please provide a network address in the appropriate"+
			  " field.", ERROR);

    /**
     * The text reports that the paste went ahead: members defined in this configuration were kept
     * and the undefined Networks were left out of the group.
     */
    public static final ErrorMessage ERR_NETGROUPITEMSDROPPED =
	new ErrorMessage("Not All Networks Defined",
			 "For the Network Group pasted from the clipboard, "+
			 "some of the member Networks were not defined for "+
			 "this firewall configuration. These Networks were "+
			 "dropped from the group.",ERROR);

    /**
     * The same rule as the network case, applied to pasted Service Groups and their member
     * Services.
     */
    public static final ErrorMessage ERR_SVCGROUPITEMSDROPPED =
	new ErrorMessage("Not All Services Defined",
			 "For the Service Group pasted from the clipboard, "+
			 "some of the member Services were not defined for "+
			 "this firewall configuration. These services were "+
			 "dropped from the group.",ERROR);

    public static final ErrorMessage ERR_SVCGROUPEXISTS = 
	new ErrorMessage("Service Group Name Already Used",
			 "A unique service group name must be provided for each"+
			 " service group.",
			  ERROR);

    public static final ErrorMessage ERR_DUPLCONFIGNAME = 
	new ErrorMessage("Duplicate Service Configuration Name",
			 "Each Service configuration must be given a unique "+
			 "name.", ERROR);

    /**
     * This one and the netmask check below require a complete value, not a partly filled field.
     */
    public static final ErrorMessage ERR_BLANKIP = 
	new ErrorMessage("Blank IP Address",
			 "A complete value must be provided for the IP address."
			 ,ERROR);

    public static final ErrorMessage ERR_BLANKNETMASK = 
	new ErrorMessage("Blank Net Mask",
			 "A complete value must be provided for the Network Mask."
			 ,ERROR);

    public static final ErrorMessage ERR_DUPADDESS = 
	new ErrorMessage("Duplicate IP Address or Hostname",
			 "An address or hostname corresponding to the IP " +
			 "address or hostname that you provided is already " +
			 "defined",
			 ERROR);

    public static final ErrorMessage ERR_DUPADDRESS = 
	new ErrorMessage("Duplicate IP Address or Hostname",
			 "An address or hostname corresponding to the IP " +
			 "address or hostname that you provided is already " +
			 "defined",
			 ERROR);

    public static final ErrorMessage ERR_DUPLPEERNET = 
		new ErrorMessage("Duplicate Peer Network",
			 "A Peer net corresponding to the IP address and " +
			 "Network Mask that you provided is already defined",
			 ERROR);

    public static final ErrorMessage ERR_DUPLVIRTNET = 
	new ErrorMessage("Duplicate Virtual Network",
			 "A Virtual Network corresponding to the IP address " +
			 "and Network Mask that you provided is already " +
			 "defined",
			 ERROR);

    public static final ErrorMessage ERR_BLANKKEY = 
	new ErrorMessage("Blank Key",
			 "No value was entered for the Client Key.",ERROR);

    public static final ErrorMessage ERR_CLIENTEXISTS = 
 	new ErrorMessage("Client Exists",
			 "The Client you attempted to create already exists.",
			 ERROR);

   public static final ErrorMessage ERR_CLIENTUPDATE = 
	new ErrorMessage("Client UPDATE error",
			 "There was an error when the server attempted to " +
			 "update the client information",ERROR);

    /**
     * Tells the user to wait for an operation already in progress instead of starting another.
     */
    public static final ErrorMessage ERR_CONCURRENTOP = 
	new ErrorMessage("Concurrent Operation",
			 "There is a concurrent operation in progress, wait "+
			 "until it completes.",ERROR);

    /**
     * Title and text are the same string here.
     */
    public static final ErrorMessage ERR_INVALIDMASK =
	new ErrorMessage("Invalid IP Mask","Invalid IP Mask",ERROR);

    /**
     * INFO_SAVESTART and INFO_SAVESTOP are the only two constants built with INFO; one announces
     * that a save has begun and the other that it has finished.
     */
    public static final ErrorMessage INFO_SAVESTART =
	new ErrorMessage("Configuration Save Started",
			 "Save of the Gauntlet Firewall configuration data "+
			 "is in progress, please wait.",INFO);

    public static final ErrorMessage INFO_SAVESTOP =
	new ErrorMessage("Configuration Save Completed",
			 "The present Gaantlet Firewall configuration was "+
			 "successfully saved.",INFO);

    /**
     * The text says further configuration changes need a new authentication once the server
     * process is gone.
     */
    public static final ErrorMessage FATAL_SERVEREXIT =
 	new ErrorMessage("Firewall Server Exited",
			 "The Gauntlet(R) Firewall GUI Server process has "+
			 "exited. Additional changes to the firewall "+
			 "configuration will not be possible without "+
			 "re-authenticating.",ERROR);

    /**
     * Keys must exist before any Trusted or Private link can be defined.
     */
    public static final ErrorMessage ERR_NOKEYSDEF =
	new ErrorMessage("No Keys Defined",
			 "Before you may define a Trusted or Private link, you "+
			 "must define at least one key.",ERROR);

     public static final ErrorMessage ERR_DUPQUEUENAME =
 	new ErrorMessage("Duplicate Client Queue Name",
			  "The client queue name that you provided is already "
			  + "defined",ERROR);

    public static final ErrorMessage ERR_BLANKQUEUENAME =
 	new ErrorMessage("Blank Queue Name",
			  "You must provide a unique queue name",ERROR);

    public static final ErrorMessage ERR_BLANKCLIENTADDR =
 	new ErrorMessage("Blank Client Address",
			  "You must provide a unique client address",ERROR);

    /**
     * A server queue name given on the restrictions screen must also appear on the services
     * screen. The text offers two ways out: remove it from the restrictions or add it to the
     * services.
     */
    public static final ErrorMessage ERR_MISSINGSERVER =
 	new ErrorMessage("Missing Server",
			  "A server queue name was specified on the "+
			  "restrictions screen but not found on the services "+
			  "screen.  Return to the restrictions screen and "+
			  "remove it, or add it in the services screen.", ERROR);

    /**
     * Deleting a Network is refused while the security rules still refer to it; the next constant
     * applies the same rule to Network Groups.
     */
    public static final ErrorMessage ERR_NETWORKINRULEMAP = 
	new ErrorMessage("Network Used in Security Rules",
			 "The Network selected for deletion is currently in "+
			 "use in the Firewall Security Rules. Before deleting"+
			 " this network you should remove any reference to it "+
			 "in the security rules.",ERROR);

    public static final ErrorMessage ERR_NETWORKGROUPINRULEMAP = 
	new ErrorMessage("Network Group Used in Security Rules",
			 "The Network Group selected for deletion is currently "+
			 "in use in the Firewall Security Rules. Before "+
			 "deleting this Network Group you should remove any "+
			 "reference to it in the security rules.",ERROR);

   /**
    * The examples in the text show that a port may be a number or the wildcard *.
    */
   public static final ErrorMessage ERR_BLANKPORT =
	new ErrorMessage("No Port Value Specified",
			 "A valid entry must be provided for the port for each"+
			 " Packet Screening Rule. (For example: 23, 80, or *)",
			 ERROR);

 /**
  * Escapes must carry their percent sign, for example %0D rather than 0D.
  */
 public static final ErrorMessage ERR_NOPERCENT =
	new ErrorMessage("No Special Character Specified",
	       "A percent sign [%] is required.  For example, %0D rather than 0D",
			 ERROR);

  public static final ErrorMessage ERR_NOT_DECIMAL_LIFE =
	new ErrorMessage("Lifetime Needs Decimal",
	       "Current value for lifetime is not in decimal.  Please replace. ",
		 ERROR);

  /**
   * The accepted range 0x0100 to 0xFFFF is 256 to 65535 in decimal. This constant covers the case
   * where neither ISPI nor OSPI is given, and the next one covers values outside that range.
   */
  public static final ErrorMessage ERR_NO_SPI =
	new ErrorMessage("Neither ISPI nor OSPI Value Specified",
	       "ISPI or OSPI value must be specified. Values must be between 0x0100 and 0xFFFF",
			 ERROR);

 public static final ErrorMessage ERR_INVALID_SPI =
	new ErrorMessage("Invalid SPI values given",
	       "SPI values must be between 0x0100 and 0xFFFF",
		 ERROR);

 /**
  * This and the IASPI case share the title "Invalid SPI values given" with the range error, so
  * only the text tells them apart.
  */
 public static final ErrorMessage ERR_DUPLICATE_ISPI =
	new ErrorMessage("Invalid SPI values given",
	       "This ISPI value previously used",
		 ERROR);

 public static final ErrorMessage ERR_DUPLICATE_IASPI =
	new ErrorMessage("Invalid SPI values given",
	       "This IASPI value previously used",
		 ERROR);

  /**
   * At least one of the encryption or authentication algorithms has to be chosen.
   */
  public static final ErrorMessage ERR_NO_ENCR_OR_AUTH =
	new ErrorMessage("No Algorithm Specified",
	       "Either an encription or authentication algorithm must be specified",
		 ERROR);

  public static final ErrorMessage ERR_NO_IN_OUT_AUTH_KEY =
	new ErrorMessage("No Authentication Key Provided",
	       "Authentication key for input or output must be provided",
		 ERROR);

  public static final ErrorMessage ERR_NO_IN_OUT_ENCRYPT_KEY =
	new ErrorMessage("No Encription Key Provided",
	       "Encription key for input or output must be provided",
		 ERROR);

 public static final ErrorMessage ERR_PASSWD_NOT_VERIFY =
	new ErrorMessage("Password Didn't Match Verify",
	       "Retype password and verify",
		 ERROR);

 public static final ErrorMessage ERR_ISPI_NOT_UNIQUE =
	new ErrorMessage("ISPI and IASPI Values Must be Unique",
	       "Retype password and verify",
		 ERROR);

 /**
  * With transport encapsulation, the remote ISAKMP address must equal the gateway address, and the
  * next constant requires the local address to equal the interface address.
  */
 public static final ErrorMessage ERR_RADDRESS_NOT_GATEWAY =
	new ErrorMessage("Gateway Address Incorrect",
	       "For transport encapsulation more the remote address used for ISAKMP must match the gateway address.",
		 ERROR);

 public static final ErrorMessage ERR_LADDRESS_NOT_IPADDRESS =
	new ErrorMessage("Interface Address Incorrect",
	       "For transport encapsulation local address must match the interface address for ISAKMP links",
		 ERROR);

 /**
  * The text limits 3desRK to 24 hours in the international version.
  */
 public static final ErrorMessage ERR_EXPORT_TIME_LIMIT =
	new ErrorMessage("Exceeded Time Limit",
	       "International version is limited to 24 hours for 3desRK",
		 ERROR);

 public static final ErrorMessage ERR_VALID_FILE_LOCATION =
	new ErrorMessage("Invalid location",
	       "Need a valid recovery key root certificate location on the filewall machine!",
		 ERROR);

 public static final ErrorMessage ERR_NONINTTIME =
	new ErrorMessage("Non-Integer Time",
	       "Both maximum liftime for phase I and phase II must be integers!",
		 ERROR);

 /**
  * Both the local and the remote host need a name and an IP address listed.
  */
 public static final ErrorMessage ERR_NO_LOCAL_HOST =
	new ErrorMessage("No Local Host",
	       "Local host name and IP address need to be listed!",
		 ERROR);

 public static final ErrorMessage ERR_NO_REMOTE_HOST =
	new ErrorMessage("No Remote Host",
	       "Remote host name and IP address need to be listed!",
		 ERROR);

 /**
  * The text warns that a failed read can leave the shown fields empty or only partly filled.
  */
 public static final ErrorMessage ERR_READCONFIG =
	new ErrorMessage("Error Reading Configuration",
	       "The firewall configuration could not be read from the server. The values shown may be empty or incomplete.",
		 ERROR);

}
