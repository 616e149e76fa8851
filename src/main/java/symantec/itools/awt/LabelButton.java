package symantec.itools.awt;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;

/**
 * A button that draws a text label.
 * It offers the following properties:
 * <table border = 0>
 * <tr> <td> bevelStyle      </td> <td> - 0, 1 (beveled), 2 (flat rectangle), 3 (text only) </td> </tr>
 * <tr> <td> alignStyle      </td> <td> - 0 (left), 1 (center), 2 (right)         </td> </tr>
 * <tr> <td> text             </td> <td> - The text to appear in the label         </td> </tr>
 * <tr> <td> font            </td> <td> - The font used in displaying the text    </td> </tr>
 * <tr> <td> indent          </td> <td> - 0, 1 or 2, the inset of the rectangle drawn
 *                                        for the flat style                      </td> </tr>
 * <tr> <td> showLabel        </td> <td> - true, false                             </td> </tr>
 * <tr> <td> textColor        </td> <td> - The color of the text                   </td> </tr>
 * </table>
 *
 * @see symantec.itools.awt.ButtonBase
 *
 */

public class LabelButton extends ButtonBase implements AlignStyle, BevelStyle  {
		
    /**
     * border thickness level 0 (thinest)
     */
    public static final int INDENT_ZERO     = 0;
    /**
     * border thickness level 1 (medium)
     */
    public static final int	INDENT_ONE      = 1;
    /**
     * border thickness level 2 (thickest)
     */
    public static final int	INDENT_TWO	= 2;

    //   Properties:
    protected       String     sLabelButton;
    protected       boolean     showLabel;
    
    /**
     * Defines the alignment style of the text contents of the label button.  It can be one of the 
     * following: 0 (left-alignment), 1 (center-alignment)
     * or 2 (right-alignment).
     * @see symantec.itools.awt.AlignStyle
     */

    private int				alignStyle;
    private int				bevelStyle;
    private int             indent          = 0;
    private Color           color1, color2, textColor, borderedColor;
    private FontMetrics     fm;
    private int             xTemp, yTemp;	         // Where to paint the text.
    private int             textWidth, textAscent, textHeight;
    private boolean         bOsFlag         = false;
	
    /**
     * Default constructor. The default label button has an empty label, centered
     * text, bevel style 1, black text and no indentation.
     */
    public LabelButton() {
    		
    	this("", 1, 
		1, Color.black, LabelButton.INDENT_ZERO, true);
    }

    /**
     * This function allows developer to specify the text, alignment style
     * and the bevel style of the label button.  The alignment style can be
     * one of the following: <ul>
     * <li> 0 -- flush left alignment
     * <li> 1 -- center alignment
     * <li> 2 -- flush right alignment
     * </ul>
     * The bevel style can be one of the following:<ul>
     * <li> 0 -- beveled button, drawn with the pressed state inverted
     * <li> 1 -- beveled button
     * <li> 2 -- rectangular box look
     * <li> 3 -- just text, no label-button contour 
     * </ul>
     * @param sButton label button string
     * @param align alignment style of the label button
     * @param bevel bevel style of the label button
     */	
    public LabelButton(String sButton, int align, int bevel) {
        this(sButton, align, bevel, Color.black, 
    	    LabelButton.INDENT_ZERO, true);
    }

    /**
     * This function allows developer to specify the text, alignment style,
     * bevel style and text color of the label button. The alignment style and bevel style 
     * values are defined in the constructor descriptions above.
     * @param sButton label button string
     * @param align alignment style of the label button
     * @param bevel bevel style of the label button
     * @param txtColor color of the text
     */
    public LabelButton(String sButton, int align, int bevel, Color txtColor) {
	this(sButton, align, bevel, txtColor, LabelButton.INDENT_ZERO, true);
    }

    /**
     * This function allows developer to specify the text, alignment style,
     * bevel style and indent level. The align and bevel style 
     * values are defined in the constructor descriptions above. The indent
     * value is used to control the indentation of the draw rectangle 
     * on the label button box.  The valid values are:
     * <br> INDENT_ZERO ( = 0)
     * <br> INDENT_ONE ( = 1)
     * <br> INDENT_TWO ( = 2)
     * <br>
     * @param sButton label button string
     * @param align alignment style of the label button
     * @param bevel bevel style of the label button
     * @param indentValue value of the indentation (used only for the flat bevel)
     */
    public LabelButton(String sButton, int align, int bevel, int indentValue) {
	this(sButton, align, bevel, Color.black,
	    indentValue, true);
    }

    /**
     * This provides complete control over the label button's property.
     * @param sButton label button string
     * @param align alignment style of the label button
     * @param bevel bevel style of the label button
     * @param txtColor color of the text
     * @param indentValue value of the indentation (used only for the flat bevel)
     * @param show_label the flag of whether to show the label
     */
    public LabelButton(String sButton, int align, int bevel,
    Color txtColor, int indentValue, boolean show_label) {
		
        // Flag operating systems whose name starts with "S" or "OSF";
        // these get a smaller font and a taller minimum size.
        String osCheck = System.getProperty("os.name");
	
        // os.name is assumed non-null here; a missing property would throw before any field is
        // set.
        if (osCheck.startsWith("S") || osCheck.startsWith("OSF"))
            bOsFlag = true;
        else bOsFlag = false;


        // Metrics are taken before setText because setText measures the label with them.
        Font myFont = getFont();
        if ( myFont == null)
            fm = getFontMetrics( new Font("Dialog" , Font.PLAIN , 12));
        else
            fm = getFontMetrics(myFont);

        setText(sButton);
        this.textColor   = txtColor;

        borderedColor = Color.black;
        // The smaller font is set after setText, and setFont re-measures the text, so width and
        // height match the font in use.
        if (bOsFlag)
            setFont(new Font("Dialog", Font.PLAIN , 10));

        // Out-of-range values are clamped: -3 becomes 0 and 5 becomes 2.
        setBorderIndent(indentValue);  // clamps the indent to 0..2
	
        setAlignStyle(align);
        setBevelStyle(bevel);
	
        // showFocus belongs to ButtonBase.
        this.showFocus = true;
        this.showLabel = show_label;
    }

    /**
     * Will set the <b>AlignStyle</b> value for this component.
     *
     * @param v A value to set the align style to (0 left, 1 center, 2 right)
     */
    public void setAlignStyle(int v) { 
	alignStyle = v;	
    }

    /**
     * Will get the <b>AlignStyle</b> value for this component.
     *
     * @return A value of of the align style (0 left, 1 center, 2 right)
     */
    public int  getAlignStyle() { 
	return alignStyle; 
    }

    /**
     * Will set the <b>BevelStyle</b> value for this component.
     *
     * Valid values for BevelStyle:
     * <ul>
     * <li> 0
     * <li> 1
     * <li> 2 (flat)
     * <li> 3 (none)
     * </ul>
     * @param v A value of of the bevel style
     */
    public void  setBevelStyle(int v){ 
	bevelStyle = v;
	// Bevel styles 3 and above, and negative values, leave both bevel colors null.
	switch(bevelStyle) {
            case 0:
                color1 = Color.black;
                color2 = Color.gray;
                break;
            case 1:
                color1 = Color.gray;
                color2 = Color.black;
                break;
            case 2: // flat
                // Flat style takes borderedColor at the time it is set; a later setBorderedColor
                // updates it only while the style is still 2.
                color1 = borderedColor;
                color2 = borderedColor;
                break;
            default:
                color2 = null;
                color1 = null;
                break;
	}
    }

    /**
     * Will get the <b>BevelStyle</b> value for this component.
     *
     * @return A value of of the bevel style
     */
    public int  getBevelStyle()  { 
	return bevelStyle; 
    }

    /**
     * Will set the size of the box's indentation for this component.
     *
     * The default indent value is 0.
     *
     * @param v A value of of indent level (INDENT_ZERO, INDENT_ONE, INDENT_TWO)
     */
    public void setBorderIndent(int v) {
	if (v < 0){
	    indent = 0;
	}

	else if (v > 2){
	    indent = 2;
	}

	else{
	    indent = v;
	}
    }

    /**
     * Will get the size of the box's indentation for this component.
     *
     * @return A value of of indent level (INDENT_ZERO, INDENT_ONE, INDENT_TWO)
     */
    public int getBorderIndent() { 
	return indent; 
    }

    /** 
     * Will set the color of the border box around this component.
     * The bevel colors are updated only when the bevel style is flat (2).
     */
    public void setBorderedColor(Color IdColor) {

	borderedColor = IdColor;
	if (bevelStyle == 2) {
	    color1 = borderedColor;
	    color2 = borderedColor;
	}
	invalidate();

    }

    /**
     * Sets the <b>Text</b> text for this component.
     *
     * @param Text The value to set the text to
     */
    public void setText(String Text) {

    	// Metrics are fetched again because the font may have changed since construction.
    	Font myFont = getFont();
    	if ( myFont == null)
            fm = getFontMetrics( new Font("Dialog" , Font.PLAIN , 12));
    	else 
            fm = getFontMetrics(myFont);

    	this.sLabelButton    = Text;
    	this.textAscent = fm.getAscent();
    	this.textHeight = fm.getHeight();
    	this.textWidth = fm.stringWidth(this.sLabelButton);
    }

    /**
     * Will get the <b>Text</b> text for this component.
     *
     * @return A string containing the user visible text
     */
    public String getText() {
	return this.sLabelButton;
    }

    /**
     * This method set the text color.
     * @see getTextColor
     * @param IdColor new text color
     */
    public void setTextColor(Color IdColor) {
	this.textColor = IdColor;
    }

    /**
     * This method gets the text color.
     * @return color of the text
     * @see setTextColor
     */
    public Color getTextColor() {
	return this.textColor;
    }

    /**
     * Will set the <b>ShowLabel</b> Value for this component.
     *
     * The ShowLabel determines rather the Label is showen or not.
     *
     * @param Val The value to set ShowLabel to
     */
    public void setShowLabel(boolean Val){
	this.showLabel = Val;
    }

    /**
     * Will get the <b>ShowLabel</b> Value for this component.
     *
     * The ShowLabel determines rather the Label is showen or not.
     *
     * @return The ShowLabel return value
     */
    public boolean getShowLabel(){
	return this.showLabel;
    }
    
    public void paint(Graphics g){
	
	Dimension newSize = this.size();
	Rectangle  newRect = this.bounds();
	
	// Baseline for vertical centering: a height of 30 with an ascent of 12 gives 15 + 6 = 21.
	yTemp = (int)(newRect.height/2.0) + (int)(textAscent/2.0);
	// An align style outside 0..2 keeps the x position from the previous paint.
	switch (alignStyle) {

	    case 0: // left
		// Flat and text-only styles have no bevel, so they use a smaller margin (4) than beveled
		// ones (8).
		xTemp = (bevelStyle == 2) ? 4 : 8;
		break;
	    case 1: // center
		// For text wider than the component this goes negative and the text is clipped on both
		// sides.
		xTemp = (int) ((newRect.width - textWidth)/2.0);
		break;
	    case 2: // right
		// A width of 100 with text 40 wide gives 60, less the margin: 54 when flat, 50 otherwise.
		xTemp = newRect.width - textWidth;
		if (bevelStyle == 2) xTemp -= 6;
		else xTemp -= 10;
		break;
	}

	switch (bevelStyle) {

	    case 0:

		// Style 0 draws the bevel inverted by flipping pressed around the ButtonBase paint; the
		// second flip restores it so the state is unchanged.
		pressed = !pressed;
		super.paint(g);
		pressed = !pressed;

		if (showLabel) {
		    g.setColor(this.textColor);                                                                
		    // The text shifts opposite to style 1, up and left when pressed, to match the inverted
		    // bevel.
		    if (pressed) 
			g.drawString(sLabelButton,xTemp - pressedAdjustment,yTemp - pressedAdjustment);
		    else
			g.drawString(sLabelButton,xTemp, yTemp);
		}

		break;

	    case 1:
                
		super.paint(g);

		if (showLabel) {
		    g.setColor(this.textColor);      
		    if (pressed) 
			g.drawString(sLabelButton,xTemp + pressedAdjustment, yTemp + pressedAdjustment);
		    else
			g.drawString(sLabelButton,xTemp, yTemp);
		}
		break;

	    case 2:  // flat rectangle, then the text as for style 3
		g.setColor(color1);
		// The rectangle shrinks by indent on every side: on a 100x30 box with indent 2 it spans
		// 2,2 to 97,27.
		g.drawRect(indent,indent,
		    newSize.width-1-indent- indent,newSize.height-1-indent- indent);
	    // Falls through from case 2 so the flat style also draws the text and info tip.
	    case 3:
		if (showLabel) {
		    g.setColor(this.textColor);      
		    g.drawString(sLabelButton,xTemp, yTemp);                                                  
		}
		if (this.showInfoTip && this.doInfoTip)
		    this.drawInfoTip();

	}
    }

    public void setFont(Font f) {
	super.setFont(f);
	// Metrics must be recomputed here because paint and minimumSize use the cached text sizes.
	fm = getFontMetrics(getFont());
	this.textAscent        = fm.getAscent();
	this.textHeight        = fm.getHeight();
	// Called through super.setFont during construction this may run while sLabelButton is still
	// null.
	this.textWidth         = fm.stringWidth(sLabelButton);
    }

    public Dimension preferredSize() {

	    // Never returns less than the current size, so the button does not shrink to fit its text.
	    Dimension  d  = this.size();
	    Dimension pd = minimumSize();
	    return new Dimension (Math.max(d.width, pd.width), Math.max(d.height, pd.height));
    }

    public Dimension minimumSize() {

	// The 18 by 10 margin is added to the text size: text 40 wide and 15 high gives 58 by 25.
	Dimension d = new Dimension(18,10);

	if (getFont() == null) {
		if (bOsFlag)
			d.height = 29;
	}
	else {
		d.width = textWidth + 18;
		d.height = textHeight + 10;

		// On flagged systems the height is at least 29.
		if (bOsFlag && (d.height < 29))
		    d.height = 29;
	}
	return d;
    }

    public synchronized void reshape(int x, int y, int w, int h) {
        super.reshape(x, y, w, h);
        // Repaints only when layout is invalid after the reshape.
        if(!this.isValid()){
            repaint();
        }
    }

    public void update(Graphics g)
    {
        // Paints without clearing first, which prevents flicker; paint has to cover the whole area
        // itself.
        paint(g);
    }
}
