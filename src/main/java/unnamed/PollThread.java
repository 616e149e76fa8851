/*
 * Runs a server-side status poll on its own thread while dialogs keep the user informed. The
 * constructor builds the dialog texts and starts the thread at once. run shows a non-modal
 * progress dialog, then requests a poll path on the firewall host once a second until the first
 * response line is anything but NOTYET. The rest of that final response is copied into a modal
 * results dialog. Both dialogs get this object as their DialogClient, and dialogClosed passes each
 * close on to the ThreadClient.
 */
package unnamed;

import java.awt.Dialog;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

import tis.gauntlet.gui.Firewall;
import tis.gauntlet.util.DialogClient;
import tis.gauntlet.util.ThreadClient;

class PollThread extends Thread implements DialogClient {
    
    Firewall firewall;
    MainFrame frame;
    ThreadClient tclient;
    /**
     * Derived from the constructor's label: Restart gives Restart Status, Restart In Progress ...,
     * Restart Finished and Restart has completed.
     */
    String prgtitle = null, prgtext = null, finititle = null, finitext = null;
    
    
    public PollThread (Firewall f, MainFrame fr, String str, ThreadClient client) {
		firewall = f;
		frame = fr;
		prgtitle = str + " Status";
		prgtext = str + " In Progress ...";
		finititle = str + " Finished";
		finitext = str + " has completed";
		start ();
		setClient(client);
    }
    
    private void setClient(ThreadClient client) {
		tclient = client;
    }
    
    public void run() {
		// show progress dialog
		DialogAsync da = new DialogAsync (frame, prgtitle, false, this);
		da.LabelAsync.setText(prgtext);
		da.show();
		// create finished dialog but don't show
		DialogAsyncFini dp = new DialogAsyncFini (frame, finititle, true, this);
		DataInputStream rep = null;
		DataOutputStream dout = null;
		
		try {
			String postData = "";
			// Same port rule as the applet's configuration read: port 80 uses the .html path, any
			// other port the ;html path.
			if (firewall.port == 80) {
				postData = "/realgui/poll.html";
			}
			else {
				postData = "/realgui/poll;html";
			}
        	
            URLConnection urlcon = null;
        
            URL urlZero = new URL("http", firewall.hostname, firewall.port, postData);
            // Each attempt opens a fresh connection, and there is no limit on the number of
            // attempts.
            while (true) {
                
                // A failed open or stream fetch is logged and rethrown to the catch blocks.
                try {
                    urlcon = urlZero.openConnection();
                }
                catch (IOException e) {
                    System.out.println("Open Connection failed: " + e);
                    throw e;
                }
            
                // Caching is off so every poll reaches the server. Asking for the output stream
                // with output enabled makes an HTTP connection send a POST, though nothing is
                // written to it.
                urlcon.setDoInput(true);
                urlcon.setDoOutput(true);
                urlcon.setUseCaches(false);
            
                try {
                    dout = new DataOutputStream(urlcon.getOutputStream());
                }
                catch (IOException e) {
                    System.out.println("Get OutputStream failed: " + e);
                    throw e;
                }
                
                try {
                    rep = new DataInputStream (urlcon.getInputStream ());
                }
                catch (IOException e) {
                    System.out.println("Get InputStream failed: " + e);
                    throw e;
                }
                
                // read the first input line
                String result = rep.readLine();
                // check for keyword NOTYET
                // this is the condition to continue
                if (result.equals("NOTYET")) {
                    // close connection
					dout.close();
					// Both streams of a NOTYET reply are closed before the one-second wait, so no
					// connection stays open between rounds.
					rep.close();
                    // wait
                    Thread.sleep(1000);
                }
                else {
                    // if it's not NOTYET done
                    break;
                }
            }
            
            // hide the progress dialog and dispose
			da.hide();
			da.dispose();
            
            // Cleared so the finally block does not hide and dispose it a second time.
            da = null;
            // now fill up the finished dialog
            
            String resultLine = null;
            
            // Only the lines after the first are shown: each is appended with its newline restored
            // until the stream ends.
            dp.Completed.setText(finitext);
            while (true) {
                resultLine = "";
                resultLine = rep.readLine();
                if (resultLine == null) break;
                resultLine = resultLine + "\n";                         // add the newline
                dp.Results.appendText(resultLine);                      // add results
            }
            
            // clean up the streams
            dout.close();
            rep.close();

            // show the finished dialog
            dp.show();
        }
        catch (EOFException e) {
            // A stream that ends early still shows the finished dialog with whatever was appended.
            // The other exceptions are only logged, and no results dialog appears.
            System.out.println("PollThread: EOFException" + e);
            dp.show();
        }
        catch (MalformedURLException e) {
            System.out.println("PollThread: MalformedURLException" + e);
        }
        catch (IOException e) {
            System.out.println("PollThread: IOException" + e);
        }
        catch (Exception e) {
            System.out.println("PollThread: Exception");
        }
        finally {
            // On an error path the progress dialog may still be open and the streams unclosed.
            // After a normal finish the streams are closed again here, and any error from that is
            // ignored.
            if (da != null) {
                da.hide();
                da.dispose();
            }
            try {
                if (dout != null) dout.close();
            }
            catch (IOException e) {
            }
            try {
                if (rep != null) rep.close();
            }
            catch (IOException e) {
            }
        }
    }
    
    /**
     * Both dialogs were given this object, so each close reported to it is forwarded to the client
     * together with this thread.
     */
    public void dialogClosed(Dialog d) {
		tclient.threadClosed(this);
    }
}
