package symantec.itools.awt;

/** Test helper: selects a row of a table as a click on it does. */
public class MultiListAccess {
	public static void select(MultiList list, int row) {
		// Sits in MultiList's package so it can set the selected field.
		list.selected = row;
	}
}
