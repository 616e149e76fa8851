package tis.gauntlet.gui;

import java.net.URLEncoder;

/**
 * This is the internal abstraction for an NetAuthd user
 */
public class User
{
	/**
	 * Constructor for an unchanged user,
	 * so the password fields are blank.
	 */
	public User( String uid, String fullname, String status, String authMethod, String group, String lastLogin )
	{
		// password and passwordPop3 are blank and changed is false, so they mark a user whose
		// passwords are not being set.
		userID = uid;
		fullUserName = fullname;
		this.status = status;
		this.authMethod = authMethod;
		this.group = group;
		password = "";
		passwordPop3 = "";
		changed = false;
		this.lastLogin = lastLogin;
	}

	/**
	 * Constructor for a new or changed user; marks it as changed
	 * and sets lastLogin to "never".
	 */
	public User( String uid, String fullname, String status, String authMethod, String password, String passwordPop3, String group )
	{
		this.userID = uid;
		this.fullUserName = fullname;
		this.status = status;
		this.authMethod = authMethod;
		this.password = password;
		this.passwordPop3 = passwordPop3;
		this.group = group;
		// changed is private with no getter here, so it only shows up in toString.
		changed = true;
		lastLogin = "never";
	}

	/**
	 * Returns this as a string ready to POST, each value URL-encoded
	 */
	public String toPostDataString()
	{
		// Values are URL-encoded, so an '&' or '=' inside a value stays in its field;
		// status, passwordPop3 and lastLogin are not included.
		StringBuffer sb = new StringBuffer();
		sb.append("userID=");
		sb.append(URLEncoder.encode(userID));
		sb.append("&fullUserName=");
		sb.append(URLEncoder.encode(fullUserName));
		sb.append("&authMethod=");
		sb.append(URLEncoder.encode(authMethod));
		sb.append("&password=");
		sb.append(URLEncoder.encode(password));
		sb.append("&group=");
		sb.append(URLEncoder.encode(group));

		return sb.toString();
	}

	public String toString()
	{
		// Includes both passwords as plain text.
		StringBuffer sb = new StringBuffer();

		sb.append("userID=");
		sb.append(userID);
		sb.append("&fullUserName=");
		sb.append(fullUserName);
		sb.append("&status=");
		sb.append(status);
		sb.append("&authMethod=");
		sb.append(authMethod);
		sb.append("&password=");
		sb.append(password);
		sb.append("&passwordPop3=");
		sb.append(passwordPop3);
		sb.append("&group=");
		sb.append(group);
		sb.append("&changed=");
		sb.append(changed);

		return sb.toString();
	}

	public String userID;       // the unixUserID
	public String fullUserName; // the full name
	public String status;       // the user's status
	public String authMethod;   // the auth method
	public String password;     // password set
	public String passwordPop3; // POP3 password
	public String group;        // group membership
	public String lastLogin;    // time of the last login
	private boolean changed;    // true for new or edited users
}
