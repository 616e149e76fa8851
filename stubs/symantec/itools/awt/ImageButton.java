// Stand-in for the widget library's ImageButton class (written from this project's callers): a
// bevelled button showing an image loaded from a URL (the dialogs' help buttons).
package symantec.itools.awt;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

public class ImageButton extends ButtonBase {
	Image image;
	boolean centerMode = true;

	public ImageButton() {
		showFocus = true;
	}

	/** Loads in the background and repaints when it arrives; a missing image draws nothing. */
	public void setImageURL(URL url) {
		image = url == null ? null : Toolkit.getDefaultToolkit().getImage(url);
		repaint();
	}

	/** true (default): the image is centred at its own size; false: stretched inside the bevel. */
	public void setCenterMode(boolean b) {
		centerMode = b;
		repaint();
	}

	public void paint(Graphics g) {
		super.paint(g);
		if (image == null)
			return;
		Dimension d = size();
		int p = pressed ? pressedAdjustment : 0;
		if (centerMode) {
			int w = image.getWidth(this), h = image.getHeight(this);
			if (w > 0 && h > 0)
				g.drawImage(image, (d.width - w) / 2 + p, (d.height - h) / 2 + p, this);
		} else {
			g.drawImage(image, 2 + p, 2 + p, d.width - 4, d.height - 4, this);
		}
	}
}
