// Stand-in for the widget library's Cell class (written from this project's callers): one text
// cell of a MultiList, compared by CompareCells.
package symantec.itools.awt;

class Cell {
	String text;

	Cell(String text) {
		this.text = text;
	}
}
