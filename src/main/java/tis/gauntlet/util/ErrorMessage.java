package tis.gauntlet.util;

/**
 * Title, text and type of a message shown by ErrorDialog. The type is one of the
 * GauntletGUIErrors kinds (ERROR, FATAL, INFO) or another number; ErrorDialog shows every type
 * the same way.
 */
public class ErrorMessage {
    public String title;
    public String text;
    public int type;

    /**
     * Values are stored unchecked; ErrorDialog reads title and text, so both need to be set.
     */
    public ErrorMessage(String title, String text, int type) {
        this.title = title;
        this.text = text;
        this.type = type;
    }
}
