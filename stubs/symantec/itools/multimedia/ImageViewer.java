// Stand-in for the widget library's ImageViewer class (written from this project's callers):
// shows an image loaded from a URL (logos in the about and add-on dialogs).
package symantec.itools.multimedia;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

/** The image is centred at its own size; a missing or unreadable image leaves the background. */
public class ImageViewer extends Canvas {
	Image image;

	public void setURL(URL url) {
		image = url == null ? null : Toolkit.getDefaultToolkit().getImage(url);
		repaint();
	}

	public void paint(Graphics g) {
		if (image == null)
			return;
		int w = image.getWidth(this), h = image.getHeight(this);
		Dimension d = size();
		if (w > 0 && h > 0)
			g.drawImage(image, (d.width - w) / 2, (d.height - h) / 2, this);
	}
}
