package tis.gauntlet.gui;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 *		Simple Label is a class for drawing text that DOES NOT use a AWT label.
 *
 *
 */
public class SimpleLabel extends Canvas {

    /**
     * Starts as "" so paint and minimumSize never measure null unless setText passes one.
     */
    protected String labelText = "";

    private Color textColor = Color.black;

    private FontMetrics fm;

    /**
     *  Creates a 'empty' label.  Not a null string but blank string.
     */
    public SimpleLabel() {
        // A null colour keeps the default black.
        this("",null);
    }

    /**
     *  Creates a label with the text <strong>s</strong>.
     *
     *  @param  s   the text to be displayed on the label
     */
    public SimpleLabel(String s) {
        this( s, null );
    }

    /**
     *  Creates a label with the text <strong>label</strong> displayed in the specified <strong>colour</strong>.
     *
     *  @param  label   the text to be displayed on the label
     *  @param  colour  the colour of the text
     */
    public SimpleLabel(String label, Color colour) {
        if( label != null )
            labelText = label;
        
        if( colour != null )
            textColor = colour;
    }    
    
    /**
     *  Sets the text to be displayed in the label to <strong>s</strong>.
     *
     *  @param  s   the new text
     */
    public void setText(String s) {
        // A null argument is stored as is, and later painting or measuring would then fail.
        labelText = s;
        repaint();
    }

    /**
     *  Returns the current text displayed by this label.
     *
     *  @return s   the text currently being displayed
     */
    public String getText() {
        return labelText;
    }

    /**
     *  Sets the text colour of this Label to the specified <strong>colour</strong>.
     *
     *  @param colour   the new colour for this Label
     */
    public void setTextColor( Color colour ) {
        // Only invalidates; the new colour shows at the next paint.
        textColor = colour;
        invalidate();
    }

    /**
     *  Returns the current foreground colour in which this label is being drawn to the screen.
     *
     *  @return the current foreground colour
     */
    public Color getTextColor() {
        return textColor;
    }

    public void setFont( Font f ) {
        // Depends on the "os.name" system property; there f is rebuilt, so a null f throws.
        if( System.getProperty("os.name").toLowerCase().startsWith("win") ) {
            // On Windows the font is forced to the plain style
            f = new Font( f.getName(), Font.PLAIN, f.getSize() );
        }
        super.setFont(f);
    }

    /**
     *  Paints this label on the specified <strong>graphics</strong> context.
     *
     *  @param graphics the graphics context to paint the label to.
     */
    public void paint( Graphics graphics ) {

        // The background fill is one pixel short of the full width and height.
        Rectangle rect = bounds();
        int yBaseline;
        Color colour = graphics.getColor();

        graphics.setColor( getBackground() );
        graphics.fillRect( 0, 0, rect.width-1, rect.height-1 );

        graphics.setColor(textColor);

        // Metrics are read on every paint, so font changes are used with no caching.
        fm = getFontMetrics( getFont() );

        // Centres the text vertically. Example: height 20 and ascent 12 give baseline (20+12)/2 =
        // 16.
        yBaseline =  (rect.height + fm.getAscent()) / 2 ;

        // Fixed 2-pixel left inset, matching half of the 4-pixel width pad in minimumSize.
        graphics.drawString( labelText, 2, yBaseline);

        // Puts back the caller's colour on the shared graphics context.
        graphics.setColor( colour );
    }

    /**
     *  Returns the preferred Dimensions of this Label.
     * To get the prefered size, the size and minimum size methods are compaired and the result with
     * the largest height and width is returned.
     *
     * @return the preferred size for this Label
     */
    public Dimension preferredSize() {
        // Takes the larger of the current size and the text's minimum in each dimension, so the
        // label never asks to shrink below its current size.
        Dimension rect1 = size();
        Dimension rect2 = minimumSize();
        return new Dimension( Math.max(rect1.width,rect2.width), Math.max(rect1.height,rect2.height) );
    }

    /**
     * Returns the amount of space, in pixels, requried to properly place the text to be drawn
     * on the Graphics object associated with this widget.
     *
     * @return the minimum size this widget should be to properly display its self in the given font.
     */
    public Dimension minimumSize() {

        // 6x6 is returned when no font is set yet.
        Dimension d = new Dimension(6,6);
        Font f = getFont();

        if( f == null )
            return d;

        fm = getFontMetrics( f );

        // Example: text 50 pixels wide gives a minimum width of 54.
        d.width = fm.stringWidth(labelText) + 4;
        // The constants are pads which are used to make the label look better positioned in its
        // allocated space.
        d.height = fm.getMaxAscent() + fm.getLeading() + fm.getMaxDescent() + 6;
        return d;
    }

    /**
     * Repaints after a reshape only while the layout is not valid.
     */
    public synchronized void reshape(int x, int y, int width, int height){
        super.reshape(x,y,width,height);
        if( !isValid())
            repaint();
    }

}
