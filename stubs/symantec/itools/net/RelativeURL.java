// Stand-in for the widget library's RelativeURL class (written from this project's callers):
// turns a path such as "images/helpq.gif" into a URL relative to the applet's document base.
package symantec.itools.net;

import java.net.MalformedURLException;
import java.net.URL;

import symantec.itools.lang.Context;

public class RelativeURL {
	/**
	 * Resolves spec against the base given to Context.setDocumentBase. With no base set, a
	 * relative spec has no protocol and MalformedURLException is thrown, which every caller
	 * catches (the button then simply has no image).
	 */
	public static URL getURL(String spec) throws MalformedURLException {
		return new URL(Context.getDocumentBase(), spec);
	}
}
