// Stand-in for the widget library's Context class (written from this project's callers): holds the
// applet's document base, which MainApplet.init sets and RelativeURL resolves against.
package symantec.itools.lang;

import java.net.URL;

public class Context {
	static URL documentBase;

	public static void setDocumentBase(URL base) {
		documentBase = base;
	}

	public static URL getDocumentBase() {
		return documentBase;
	}
}
