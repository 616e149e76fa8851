/*
 * Holds the settings of one link between a local and a remote endpoint: the two names and two
 * addresses are public fields, and every other setting sits in a private field reached through a
 * getter/setter pair. The constructor gives each private setting a non-null default, so none of
 * them reads as null unless a setter stores null. SwipeLinkList reads these values both to match
 * links and to encode them, choosing between the plain and the phase II algorithm fields by the
 * mode. toString reports only the endpoint fields plus gateway, key, trust and sqnum.
 */
package tis.gauntlet.gui;

/**
 * This class represents a SwipeLink defined for a host:
 * a local name and address, a remote name and address,
 * and the settings of the link such as
 *
 * gateway, interface, key, trust, sqnum
 */
public class SwipeLink
{
	/**
	 * Constructor that takes the localName (link name), the local address,
	 * the remote name, and remote address. All other settings get defaults.
	 **/
	public SwipeLink(
		String localName,
		String localAddress,
		String remoteName,
		String remoteAddress)
	{
		this.localName = localName;
		this.localAddress = localAddress;
		this.remoteName = remoteName;
		this.remoteAddress = remoteAddress;

		// Empty strings instead of null let SwipeLinkList.getIndexOf call equals on mode and key
		// without a null check.
		this.gateway   = "";
		this.iface     = "";
		this.trust     = false;
		// An empty mode is not ISAKMP, so SwipeLinkList encodes the plain ealgo and aalgo values
		// for a new link until a mode is set.
		this.mode       = "";
		this.sqnum     = false;
		this.key       = "";

		// GVPN items
		packetFormat = "Tunnel with anti-replay";
		ealgo = "des";
		aalgo = "hmd5";
		iv64 = false;

		ispi = "";
		ospi = "";
		iaspi = "";
		oaspi = "";
		iekey = "";
		oekey = "";
		ikey = "";
		okey = "";

		auth = "rsa";
		preshrd = "";
		encr = "";
		hash = "md5";
		ltimeImax = "480";
		scn = "";

		// SwipeLinkList sends these phase II algorithms and rkey only when the mode equals ISAKMP
		// ignoring case; for any other mode it sends ealgo and aalgo instead.
		ealgoII = "des";
		aalgoII = "hmd5";
		rkey = "off";
		encaps = "tunnel";
		pfs = "Off";
		ltimeIImax = "480";
	}


	public String getGateway()
	{
		return gateway;
	}

	public void setGateway( String g )
	{
		this.gateway = g;
	}


	public String getInterface()
	{
		return iface;
	}

	public void setInterface( String i )
	{
		this.iface = i;
	}

	/**
	 * SwipeLinkList encodes this flag as Yes or No.
	 */
	public boolean isTrusted()
	{
		return trust;
	}

	public void setTrusted( boolean b )
	{
		this.trust = b;
	}


	public String getMode()
	{
		return mode;
	}

	/**
	 * When VPNSwitcher.gvpnInstalled is set, SwipeLinkList matches links on this mode together
	 * with both names, so changing it on a stored link changes which lookup finds it.
	 */
	public void setMode( String mode )
	{
		this.mode = mode;
	}


	public boolean isSequence()
	{
		return sqnum;
	}

	/**
	 * SwipeLinkList encodes this flag as On or Off.
	 */
	public void setSequence( boolean b )
	{
		this.sqnum = b;
	}


	public String getKey()
	{
		return key;
	}

	/**
	 * When GVPN is not installed, SwipeLinkList matches links on this key together with both
	 * names, so changing it changes which lookup finds the link.
	 */
	public void setKey( String k )
	{
		this.key = k;
	}


	public String getPacketFormat()
	{
		return packetFormat;
	}

	public void setPacketFormat( String pf )
	{
		this.packetFormat = pf;
	}


	public String getEalgo()
	{
		return ealgo;
	}

	public void setEalgo( String e )
	{
		this.ealgo = e;
	}


	public String getAalgo()
	{
		return aalgo;
	}

	public void setAalgo( String a )
	{
		this.aalgo = a;
	}


	public boolean getIv64()
	{
		return iv64;
	}

	/**
	 * SwipeLinkList encodes this flag as On or Off.
	 */
	public void setIv64( boolean v )
	{
		this.iv64 = v;
	}

	public String getIspi()
	{
		return ispi;
	}

	public void setIspi( String s )
	{
		this.ispi = s;
	}


	public String getIaspi()
	{
		return iaspi;
	}

	public void setIaspi( String s )
	{
		this.iaspi = s;
	}


	public String getOspi()
	{
		return ospi;
	}

	public void setOspi( String s )
	{
		this.ospi = s;
	}


	public String getOaspi()
	{
		return oaspi;
	}

	public void setOaspi( String s )
	{
		this.oaspi = s;
	}

	public String getIekey()
	{
		return iekey;
	}

	public void setIekey( String i )
	{
		this.iekey = i;
	}


	public String getOekey()
	{
		return oekey;
	}

	public void setOekey( String o )
	{
		this.oekey = o;
	}

	public String getIkey()
	{
		return ikey;
	}

	public void setIkey( String i )
	{
		this.ikey = i;
	}


	public String getOkey()
	{
		return okey;
	}

	public void setOkey( String o )
	{
		this.okey = o;
	}


	public String getAuth()
	{
		return auth;
	}

	public void setAuth( String a )
	{
		this.auth = a;
	}

	public String getPreshrd()
	{
		return preshrd;
	}

	public void setPreshrd( String p )
	{
		this.preshrd = p;
	}

	public String getEncr()
	{
		return encr;
	}

	public void setEncr( String e )
	{
		this.encr = e;
	}


	public String getHash()
	{
		return hash;
	}

	public void setHash( String h )
	{
		this.hash = h;
	}

	public String getLtimeImax()
	{
		return ltimeImax;
	}

	public void setLtimeImax( String l )
	{
		this.ltimeImax = l;
	}

	public String getScn()
	{
		return scn;
	}

	public void setScn( String s )
	{
		this.scn = s;
	}

	public String getEalgoII()
	{
		return ealgoII;
	}

	public void setEalgoII( String e )
	{
		this.ealgoII = e;
	}

	public String getAalgoII()
	{
		return aalgoII;
	}

	public void setAalgoII( String a )
	{
		this.aalgoII = a;
	}

	public String getEncaps()
	{
		return encaps;
	}

	public void setEncaps( String e )
	{
		this.encaps = e;
	}

	public String getRkey()
	{
		return rkey;
	}

	public void setRkey( String r )
	{
		this.rkey = r;
	}


	public String getPfs()
	{
		return pfs;
	}

	public void setPfs( String p )
	{
		this.pfs = p;
	}

	public String getLtimeIImax()
	{
		return ltimeIImax;
	}

	public void setLtimeIImax( String l )
	{
		this.ltimeIImax = l;
	}


	/**
	 * Writes one name=value line per field, each ending in a newline; iface, mode and the GVPN
	 * settings are left out, so two links can print the same text and still differ.
	 */
	public String toString()
	{
		StringBuffer retval = new StringBuffer();

		retval.append("localName=");
		retval.append(localName);
		retval.append("\n");

		retval.append("localAddress=");
		retval.append(localAddress);
		retval.append("\n");

		retval.append("remoteName=");
		retval.append(remoteName);
		retval.append("\n");

		retval.append("remoteAddress=");
		retval.append(remoteAddress);
		retval.append("\n");

		retval.append("gateway=");
		retval.append(gateway);
		retval.append("\n");

		retval.append("key=");
		retval.append(key);
		retval.append("\n");

		retval.append("trust=");
		retval.append(trust);
		retval.append("\n");

		retval.append("sqnum=");
		retval.append(sqnum);
		retval.append("\n");

		return retval.toString();
	}

	/**
	 * Public and unchecked: the constructor stores whatever it is given, and a null localName or
	 * remoteName makes SwipeLinkList.getIndexOf throw NullPointerException.
	 */
	public String localName;
	public String localAddress;

	public String remoteName;
	public String remoteAddress;

	private String gateway;
	private String iface;
	private boolean trust;
	private String mode;
	private boolean sqnum;
	private String key;
	private String packetFormat;
	private String ealgo;
	private String aalgo;
	private boolean iv64;
	private String ispi;
	private String ospi;
	private String iaspi;
	private String oaspi;
	private String iekey;
	private String oekey;
	private String ikey;
	private String okey;
	private String auth;
	private String preshrd;
	private String encr;
	private String hash;
	private String ltimeImax;
	private String scn;
	private String ealgoII;
	private String aalgoII;
	private String rkey;
	private String encaps;
	private String pfs;
	private String ltimeIImax;
}
