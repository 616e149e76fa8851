/*
 * Keeps SwipeKey entries in insertion order in a Vector and finds them by id, with getIndexOf as
 * the one lookup that the replace, delete and get methods share. An unknown id gives index -1,
 * which the Vector rejects, so replace and delete only print a message and getSwipeKey returns
 * null. toHTTPString walks the same order and numbers each key by its position.
 */
package tis.gauntlet.gui;

import java.util.Enumeration;
import java.util.Vector;

/**
 * This class keeps a list of all the swipeKeys configured on the Gauntlet.
 * A SwipeKey is an encryption key.
 */
public class SwipeKeyList
{
	public Vector list;

	public SwipeKeyList()
	{
		list = new Vector();
	}

	public void addSwipeKey(SwipeKey k)
	{
		list.addElement(k);
	}

	public void replaceSwipeKey(String oldKeyID, SwipeKey k)
	{
		try
		{
			list.setElementAt(k, this.getIndexOf(oldKeyID));
		}
		catch (Exception e)
		{
			System.out.println("SwipeKeyList.replaceSwipeKey: ArrayIndexOutOfBoundsException");
		}
	}

	public void delSwipeKey(String keyID)
	{
		try
		{
			list.removeElementAt(this.getIndexOf(keyID));
		}
		catch (Exception e)
		{
			System.out.println("SwipeKeyList.delSwipeKey: ArrayIndexOutOfBoundsException");
		}
	}

	public SwipeKey getSwipeKey(String keyID)
	{
		SwipeKey retVal = null;

		try
		{
			retVal = (SwipeKey)list.elementAt(this.getIndexOf(keyID));
		}
		catch (Exception e)
		{
			// nothing, return null
		}

		return retVal;
	}

	public int getIndexOf(String id)
	{
		int i = 0;
		Enumeration keys = list.elements();

		while (keys.hasMoreElements())
		{
			SwipeKey key = (SwipeKey) keys.nextElement();
			// Linear scan where the first match wins, so with duplicate ids the later entries
			// can't be reached by id; a stored key with a null id throws NullPointerException
			// here.
			if (key.id.equals(id))
			{
				return i;
			}
			else
			{
				i++;
			}
		}
		return -1;
	}

	/**
	 * Turns a number into a string of at least 4 digits,
	 * padded with leading zeros (e.g. 2 becomes 0002).
	 */
	String makeNumStr(int i)
	{
		String tmp = Integer.toString(i);
		StringBuffer tmp2 = new StringBuffer();
		// Pads only up to four characters and never truncates: 7 gives 0007, 42 gives 0042, 12345
		// stays 12345.
		for (int n = 4; n > tmp.length(); n--)
		{
			tmp2.append("0");
		}
		tmp2.append(tmp);
		return tmp2.toString();
	}

	public String toHTTPString()
	{
		int cnt = 0;
		String numstr = makeNumStr(cnt);

		ParameterList orig = new ParameterList(
			"swipeKey_encode_list"
			);

		Enumeration keys = list.elements();
		while (keys.hasMoreElements())
		{
			SwipeKey key = (SwipeKey)keys.nextElement();
			// The first key yields key_0000_id, key_0000_key, key_0000_alg and key_0000_crypt;
			// numbers follow list position, so they shift after a delete.
			orig.addParam(new Parameter("key_"+numstr+"_id", key.id));
			orig.addParam(new Parameter("key_"+numstr+"_key", key.key));
			orig.addParam(new Parameter("key_"+numstr+"_alg", key.alg));
			orig.addParam(new Parameter("key_"+numstr+"_crypt", key.crypt));
			cnt++;
			numstr = makeNumStr(cnt);
		}

		return orig.toHTTPString();
	}
}
