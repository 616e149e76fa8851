package tis.gauntlet.util;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.util.StringTokenizer;

/**
 * Modal message box. The constructor builds the dialog and shows it, so it returns only after the
 * user has pressed OK or closed the window. Nobody is notified.
 */
public class ErrorDialog extends Dialog {

    static final int LINE_LENGTH = 60;

    Button buttonOk;

    public ErrorDialog(Frame parent, ErrorMessage message) {
        super(parent, message.title, true);
        setLayout(new BorderLayout());
        setFont(new Font("Dialog", Font.PLAIN, 12));
        Panel panelText = new Panel();
        // Zero rows and one column give one row per wrapped line, however many lines there are.
        panelText.setLayout(new GridLayout(0, 1));
        // The text is wrapped at word boundaries into lines of at most LINE_LENGTH characters
        // (a longer word gets a line of its own).
        StringTokenizer words = new StringTokenizer(message.text, " ");
        String line = "";
        while (words.hasMoreTokens()) {
            String word = words.nextToken();
            // With LINE_LENGTH 60, a 55-character line and a 5-character word give 55 + 1 + 5 =
            // 61, so the word starts a new line.
            if (line.length() > 0 && line.length() + 1 + word.length() > LINE_LENGTH) {
                panelText.add(new Label(line));
                line = word;
            } else if (line.length() > 0) {
                line = line + " " + word;
            } else {
                line = word;
            }
        }
        // The last line is added after the loop, so an empty text still adds one empty label.
        panelText.add(new Label(line));
        // The flow layout's gaps give the text a margin.
        Panel panelCenter = new Panel();
        panelCenter.setLayout(new FlowLayout(FlowLayout.CENTER, 15, 10));
        panelCenter.add(panelText);
        add("Center", panelCenter);
        Panel panelButton = new Panel();
        panelButton.setLayout(new FlowLayout(FlowLayout.CENTER));
        buttonOk = new Button("OK");
        panelButton.add(buttonOk);
        add("South", panelButton);
        pack();

        // Centred over the parent; a parent without a size (never shown) gives the screen centre.
        Rectangle p = parent.bounds();
        Dimension d = size();
        if (p.width == 0 || p.height == 0)
            p = new Rectangle(getToolkit().getScreenSize());
        // A parent at x 100 with width 600 and a dialog 200 wide give x = 100 + (600 - 200) / 2 =
        // 300.
        move(p.x + (p.width - d.width) / 2, p.y + (p.height - d.height) / 2);
        buttonOk.requestFocus();
        show();
    }

    public boolean handleEvent(Event event) {
        // Closing the window, clicking OK and pressing Enter on OK all close the box the same way,
        // and no result is recorded.
        if (event.id == Event.WINDOW_DESTROY
            || (event.target == buttonOk && event.id == Event.ACTION_EVENT)
            || (event.target == buttonOk && event.id == Event.KEY_PRESS && event.key == Event.ENTER)) {
            hide();
            // hide() lets the modal show() in the constructor return; dispose() then frees the
            // native window.
            dispose();
            return true;
        }
        return super.handleEvent(event);
    }
}
