/*
 * Represents one access rule: a user or group name, a permit-or-deny flag and a list of service
 * names. It is built from separate values or parsed from one whitespace-separated line such as
 * group staff -deny ftp http, and toParamValue writes that same layout back.
 */
package unnamed;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

//*****************************************************************************
public class UserServer {

//*****************************************************************************
// Member Variable Declerations
//*****************************************************************************

   public Vector services;
   private String nameAppliedTo;
   private boolean groupFlag;
   private boolean pdFlag;

//*****************************************************************************
// Constructors
//*****************************************************************************

   public UserServer(String name, boolean group, boolean perm, String service)
   {
      nameAppliedTo = name;
      groupFlag = group;
      pdFlag = perm;
      services = new Vector();

      // Splits on whitespace, so ftp http yields two entries and an empty string yields none.
      StringTokenizer st = new StringTokenizer(service);

      while (st.hasMoreTokens()) {
         String token = st.nextToken();
         services.addElement(token);
      }
   }

   /**
    * Needs at least three tokens (kind, name, then -deny or the first service); with fewer,
    * nextToken throws NoSuchElementException. Any first token other than user marks a group.
    */
   public UserServer(String element) {
      services = new Vector();

      StringTokenizer st = new StringTokenizer(element);

      String token = st.nextToken();
      if (token.equals("user"))
         groupFlag = false;
      else // assumes it to be GROUP
         groupFlag = true;

      nameAppliedTo = st.nextToken();

      token = st.nextToken();
      // -deny is consumed only as a flag; any other third token both marks the rule as permit and
      // becomes the first service.
      if (token.equals("-deny"))
         pdFlag = false;
      else {
         pdFlag = true;
         services.addElement(token);
      }

      while (st.hasMoreTokens()) {
         token = st.nextToken();
         services.addElement(token);
      }
   }

//*****************************************************************************
// Public Methods
//*****************************************************************************
   public boolean getPermitFlag() { return pdFlag; }
   public boolean getGroupFlag() { return groupFlag; }
   public void setPermitFlag(boolean perm) { pdFlag = perm; }
   public void setGroupFlag(boolean group) { groupFlag = group; }
   public String getName() { return nameAppliedTo; }
   public void setName(String name) { nameAppliedTo = name; }

   public String toParamValue() {
      StringBuffer theString = new StringBuffer();

      if (getGroupFlag())
         theString.append("group " + getName());
      else
         theString.append("user " + getName());

      // Permit rules get a lone space and each service adds its own leading space, so two spaces
      // precede the first service; StringTokenizer collapses them when the line is parsed.
      if (getPermitFlag())
         theString.append(" ");
      else
         theString.append(" -deny");

      Enumeration e1 = services.elements();
      while (e1.hasMoreElements()) {
         String service = (String)e1.nextElement();
         theString.append(" " + service);
      }
      return theString.toString();
   }

   /**
    * Joins services with a comma and a space, giving ftp, http, or an empty string when there are
    * none.
    */
   public String toServicesList() {
      StringBuffer theString = new StringBuffer();

      Enumeration e1 = services.elements();
      while (e1.hasMoreElements()) {
         String service = (String)e1.nextElement();
         theString.append(service);

         if (e1.hasMoreElements())
            theString.append(", ");
      }
      return theString.toString();
   }
}
