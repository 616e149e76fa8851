// Stand-in for the widget library's AlignStyle interface (written from this project's callers):
// the text alignment constant that LabelButton inherits and DialogMediaBase uses.
package symantec.itools.awt;

public interface AlignStyle {
	/** Alignment 0: text flush left. 1 is centred and 2 flush right. */
	int ALIGN_LEFT = 0;
}
