// Stand-in for the widget library's BevelStyle interface (written from this project's callers):
// the bevel constant that LabelButton inherits and DialogMediaBase uses.
package symantec.itools.awt;

public interface BevelStyle {
	/** Bevel 3: text only, no contour. 0 is lowered, 1 raised and 2 a flat rectangle. */
	int TOOL_BEVEL = 3;
}
