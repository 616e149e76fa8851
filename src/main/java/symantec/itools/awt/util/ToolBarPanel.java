package symantec.itools.awt.util;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;

import symantec.itools.awt.BorderPanel;

/*
	This is a panel which invokes a flow layout
	for its children.

*/
public class ToolBarPanel extends BorderPanel {

    /*constructor */
    public ToolBarPanel(){
	super();
	// FlowLayout.LEFT with zero gaps packs children flush against each other, which preferredSize
	// relies on when it sums child widths with no spacing.
	super.setLayout(new FlowLayout(FlowLayout.LEFT,0,0));
	setBevelStyle(1);
    }

    /* passes the layout through to the superclass */
    public void setLayout(LayoutManager l){
	super.setLayout(l);
    }

    /**
     * Size is summed from each child's current size(), not its preferred size, so children not yet
     * laid out count as zero wide.
     */
    public synchronized Dimension preferredSize(){
	// Height starts at 20 so an empty or short bar never collapses below 20 before border padding
	// is added.
	Dimension d = new Dimension(0,20);
	Component c[] = super.getComponents();
	for(int i=0;i<c.length;i++) {
	    Dimension tmp = c[i].size();
	    // Total width is sum of widths of the components
	    d.width      += tmp.width;
	    // Height is max of heights of the components
	    d.height  = Math.max(d.height,tmp.height);
	}
	// If empty, width = 0 -> now 50
	if ( d.width == 0 ) d.width = 50;
	// Add size for border
	d.width  += (this.padleft+this.padright+this.ixPad*2);
	// The extra 1 sits on top of the label margin and vertical padding; three children of widths
	// 30, 40 and 50 give width 120 plus the horizontal padding.
	d.height += (this.getLabelTopMargin()+this.padbottom+this.iyPadTop+this.iyPadBottom+1);
	return d;
    }

    public synchronized Dimension minimumSize() {
	// Minimum equals preferred, so the bar never reports a size it could shrink to.
	return preferredSize();
    }
}
