/*
 * Keeps NewsServer entries in insertion order in a Vector. Index-based replace, delete and get
 * catch an out-of-range index and print a message instead of throwing. getIndexOf searches by
 * address, and there are two string forms of the whole list.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

public class NewsServerList {

    public Vector list; 
    public String name;      

    public NewsServerList(String listName) {
        name = listName;
		list = new Vector();
    }


	public void addNewsServer(NewsServer newServer) {
		list.addElement(newServer);
	}

	public void replaceNewsServer(int index, NewsServer newServer) {
		try {
			list.setElementAt(newServer, index);
		}
		catch (Exception e) {
			System.out.println("NewsServerList.replaceNewsServer: ArrayIndexOutOfBoundsException");
		}
	}

	public void delNewsServer(int index) {
		try {
			list.removeElementAt(index);
		}
		catch (Exception e) {
			System.out.println("NewsServerList.delserver: ArrayIndexOutOfBoundsException");
		}
	}

	/**
	 * An out-of-range index returns a new placeholder server named noserver rather than null.
	 */
	public NewsServer getNewsServer(int index) {
		try {
			return((NewsServer)(list.elementAt(index)));
		}
		catch (Exception e) {
			System.out.println("NewsServerList.getserver: ArrayIndexOutOfBoundsException");
			return(new NewsServer("noserver"));
		}
	}

	/**
	 * Compares each entry's toString, which is its address, and returns the first match. Returns
	 * -1 when nothing matches or the list is empty.
	 */
	public int getIndexOf(String serverAddr) {
		int i = 0;
		Enumeration e = list.elements();
		NewsServer tmpNewsS;

		while (e.hasMoreElements()) {
			tmpNewsS = (NewsServer)(e.nextElement());
			if (tmpNewsS.toString().equals(serverAddr)) {
				return (i);
			}
			i++;
		}

		return (-1);
	}

	/**
	 * Addresses are joined with no separator and end with one newline, so a and b give ab plus a
	 * newline.
	 */
	public String toString() {

		StringBuffer buffer = new StringBuffer();
		NewsServer nextElem;

		Enumeration e = list.elements();
		while (e.hasMoreElements()) {
			nextElem = (NewsServer)(e.nextElement());
			buffer.append(nextElem.toString());
		}

		buffer.append("\n");

		return (buffer.toString());
    }
    
    /**
     * Numbering starts at 1 and the count line has a space before '=' and no trailing newline. For
     * servers a and b: NewsServer1=a, NewsServer2=b, then NewsServer =2.
     */
    public String toHTTPString() {

		StringBuffer buffer = new StringBuffer();
		NewsServer nextElem;

		int i = 1;
		Enumeration e = list.elements();
		while (e.hasMoreElements()) {
			nextElem = (NewsServer)(e.nextElement());
			buffer.append("NewsServer" + i + "=" + nextElem.toString() + "\n");
	        i++;
		}
		buffer.append("NewsServer" + " =" + list.size());

		return (buffer.toString());
    }

}
