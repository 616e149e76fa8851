/*
 * Stand-in for the web browser that runs the applet: a Frame holding unnamed.MainApplet, with its
 * stub (code base and document base, applet parameters) and its context (images through the
 * Toolkit; a page to show is only printed, since there is no browser).
 *
 *   java -cp target/classes standin.AppletHost [base-url [name=value ...]]
 *
 * e.g. standin.AppletHost http://localhost:8080/ gui_keepalive_port=8081 (the defaults), with
 * standin.ConfigServer serving that URL.
 */
package standin;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.BorderLayout;
import java.awt.Event;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import unnamed.MainApplet;

public class AppletHost extends Frame implements AppletStub, AppletContext {

  Applet applet;
  URL base;
  Hashtable params;

  public static void main(String[] args) throws Exception {
    Hashtable params = new Hashtable();
    params.put("gui_keepalive_port", "8081");
    for (int i = 1; i < args.length; i++)
      params.put(args[i].substring(0, args[i].indexOf('=')), args[i].substring(args[i].indexOf('=') + 1));
    new AppletHost(new MainApplet(), new URL(args.length > 0 ? args[0] : "http://localhost:8080/"), params);
  }

  public AppletHost(Applet applet, URL base, Hashtable params) {
    super(base.toString());
    this.applet = applet;
    this.base = base;
    this.params = params;
    applet.setStub(this);
    setLayout(new BorderLayout());
    add("Center", applet);
    show();
    applet.init();
    applet.start();
    validate();
  }

  public boolean handleEvent(Event event) {
    if (event.id == Event.WINDOW_DESTROY) {
      applet.stop();
      applet.destroy();
      System.exit(0);
    }
    return super.handleEvent(event);
  }

  // AppletStub
  public boolean isActive() { return true; }
  public URL getDocumentBase() { return base; }
  public URL getCodeBase() { return base; }
  public String getParameter(String name) { return (String) params.get(name); }
  public AppletContext getAppletContext() { return this; }
  public void appletResize(int width, int height) {
    resize(insets().left + insets().right + width, insets().top + insets().bottom + height);
    validate();
  }

  // AppletContext
  public AudioClip getAudioClip(URL url) { return null; }
  public Image getImage(URL url) { return Toolkit.getDefaultToolkit().getImage(url); }
  /**
   * Always null here, even for this applet's own name, unlike a browser, which finds applets of
   * the page by name.
   */
  public Applet getApplet(String name) { return null; }
  public Enumeration getApplets() { Vector v = new Vector(); v.addElement(applet); return v.elements(); }
  public void showDocument(URL url) { System.out.println("showDocument: " + url); }
  public void showDocument(URL url, String target) { System.out.println("showDocument: " + url + " in " + target); }
  public void showStatus(String status) { System.out.println("status: " + status); }
  public void setStream(String key, InputStream stream) { }
  public InputStream getStream(String key) { return null; }
  public Iterator getStreamKeys() { return new Vector().iterator(); }
}
