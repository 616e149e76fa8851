package symantec.itools.awt;

import java.util.Vector;

/**
 * Creates an array of objects of user defined size, (rows can be entered
 * out of order), and can resize on the fly.
 */
class Matrix {
    /**
     * One Vector per row, holding that row's columns; rows may have different lengths.
     */
    Vector rowList;

    public Matrix() {

	rowList = new Vector();
    }
    /**
     * Adds a row to the matrix at the end of the row list.
     */
    private void addNewRow() {

	rowList.addElement(new Vector());
    }
    /**
     * Checks whether a row exists.
     *
     * @return True if the row exists; False otherwise
     */
    private boolean rowExists(int rowIndex) {

	// Only the upper bound is checked; a negative index counts as existing.
	if (rowIndex < rows()) {
	    return true;
	}
	    
	return false;
    }
    /**
     * Gets the Vector of objects for the row requested.
     *
     * @return Vector of objects
     */
    private Vector getRow(int rowIndex) {

	return (Vector)rowList.elementAt(rowIndex);
    }
    /**
     * Adds null to the Vector for that row.
     */
    private void addNewColumn(Vector row) {

	row.addElement(null);
    }
    /**
     * Adds a specified object to the Vector for that row.
     */
    private void addNewColumn(Vector row, Object obj) { 

	row.addElement(obj);
    }
    /** 
     * Checks if an element exists in the Matrix.
     *
     * @return True if it exists; False otherwise
     */
    private boolean columnExists(int rowIndex, int columnIndex) {
	
	if (rowExists(rowIndex) == false) {
	    return false;
	}
	else if (columnIndex < getRow(rowIndex).size()) {
	    return true;
	}
		
	return false;
    }
    /** 
     * Checks if an element exists in the Matrix.
     *
     * @return True if it exists; False otherwise
     */
    private boolean columnExists(Vector row, int columnIndex) {

	if (columnIndex < row.size()) {
	    return true;
	}
		
	return false;
    }
    /**
     * Gets the object located at the specified row and column.
     *
     * @return Object located in that position
     */
    private Object getColumn(int rowIndex, int columnIndex) { 

	return getRow(rowIndex).elementAt(columnIndex);
    }
    /**
     * Gets the object located at the specified row and column.
     *
     * @return Object located in that position
     */
    private Object getColumn(Vector row, int columnIndex) { 

	return row.elementAt(columnIndex);
    }
    /**
     * Sets an object at the specified row and column.
     */
    private void setColumn(int rowIndex, int columnIndex, Object obj) { 

	getRow(rowIndex).setElementAt(obj, columnIndex);
    }
    /**
     * Sets an object at the specified row and column.
     */
    private void setColumn(Vector row, int columnIndex, Object obj) { 

	row.setElementAt(obj, columnIndex);
    }
    /**
     * Checks if the object is null in a specified location in the Matrix.
     *
     * @return True if it is null; False otherwise
     */
    private boolean elementIsNull(int rowIndex, int columnIndex) { 

	if (getColumn(rowIndex, columnIndex) == null) {
	    return true;
	}
	    
	return false;	
    }
    /**
     * Gets the object located at the specified row and column.
     *
     * @return Object located in that position
     */
    public Object getElement(int rowIndex, int columnIndex) {

	    // Out-of-range positions read as null, the same as an empty cell.
	    if (columnExists(rowIndex, columnIndex) == false) {
	    	return null;
	    }

	    else if (elementIsNull(rowIndex, columnIndex) == true) {
	 		return null;
	    }
	    		
	    return getColumn(rowIndex, columnIndex);
    }
    /**
     * Empties the Matrix by removing all the rows and all the columns in
     * each row.
     */
    public void removeAllElements() {
	
	for (int c = 0; c < rows(); c++) {
	    getRow(c).removeAllElements();
	}
	    
	rowList.removeAllElements();
    }
    /**
     * Adds an object at the specified row and column.
     */
    public void addElement(int rowIndex, int columnIndex, 
			   Object obj) throws IllegalArgumentException{

	Vector  currentRow = null;

	// An occupied cell can't be added again; updateElement is the way to replace it.
	if (columnExists(rowIndex, columnIndex) == true
	    && elementIsNull(rowIndex, columnIndex) == false) {
	    throw new IllegalArgumentException("Element already in Matrix");
	}

	// Missing rows before rowIndex are created as empty rows, so rows may be added out of order.
	while (rowExists(rowIndex) == false) {
	    addNewRow();
	}
	// now check if the columns are sufficient size
	currentRow = getRow(rowIndex);
	// Pads the row with nulls up to columnIndex-1 so the next append lands exactly at columnIndex;
	// for column 0 the check on -1 is already true and nothing is padded.
	while (columnExists(currentRow, columnIndex-1) == false) {
	    addNewColumn(currentRow);
	}

	// A padded null slot at the target is filled in place rather than appended.
	if (columnExists(rowIndex, columnIndex) == true) { 

	    if (elementIsNull(rowIndex, columnIndex) == true) {
		
		setColumn(currentRow, columnIndex, obj);
	
		return;
	    }
	}

	addNewColumn(currentRow, obj);
    }
    /**
     * Adds an object at the specified row and column.
     * in place of an existing one.
     */
    public void updateElement(int rowIndex, int columnIndex, Object obj) { 

	// An existing cell, null or not, is overwritten; otherwise the cell is created through
	// addElement.
	if (columnExists(rowIndex, columnIndex) == true) {
	    setColumn(rowIndex, columnIndex, obj);
	    return;
	}
		
	addElement(rowIndex, columnIndex, obj);
    }
    /**
     * Gets the object located at the specified row and column.
     * Returns null if it does not exist.
     *
     * @return Object located at the specified position; null if 
     * does not exist
     */
    public Object elementAt(int rowIndex, int columnIndex) { 

	if (columnExists(rowIndex, columnIndex) == false) {
	    return null;
	}
	else if (columnExists(rowIndex, columnIndex) == true) {
	    
	    if (elementIsNull(rowIndex, columnIndex) == true) {
		return null;
	    }
	}

	return getColumn(rowIndex, columnIndex);
    }
    /**
     * Sorts the rows of the Matrix by the given column.
     * Two rows are swapped directly; more rows are quicksorted.
     */
    public void sort(CompareFunc comparator, int columnIndex) {
		
        // Two rows are handled apart because quickSort with this pivot scheme isn't needed for
        // them.
        if (rows() < 2) {
            return;
        } else if (rows() == 2) {
            Object o1 = elementAt(0, columnIndex);
            Object o2 = elementAt(1, columnIndex);
            // Rows are swapped only when the second is strictly less, so equal rows keep their
            // order.
            if (comparator.lessThan(o2, o1)) {
                swapRows(0, 1);
            }
			
            return;
        }
	
        quickSort(comparator, 0, rows() - 1, columnIndex);
    }
    /**
     * Quicksorts the rows from left to right by the given column,
     * using the left row as the pivot.
     */
    private void quickSort(CompareFunc comparator, int left, int right, int columnIndex) {

      if (left >= right) {
	    return;
        }

        Object pivot = elementAt(left, columnIndex); //pivot value
        int i = left, j = right;

        while( i < j ) {	    
	    Object e1 = elementAt(i, columnIndex);
	    // Moves i right past entries not greater than the pivot; the bound on right keeps i in
	    // range.
	    while (!comparator.lessThan(pivot, e1) && i < right) {
		i++;
		e1 = elementAt(i, columnIndex);
	    }
            
	    Object e2 = elementAt(j, columnIndex);
	    // Moves j left past entries strictly greater than the pivot; this stops at left at the
	    // latest, since the pivot equals itself.
	    while (!comparator.lessThan(e2, pivot) && !comparator.equalTo(e2, pivot)) {
		j--;
		e2 = elementAt(j, columnIndex);
	    }
            
	    if(i < j) {
		swapRows(i, j);
	    }
        }
        // Puts the pivot row into its final place j; each half is then sorted on its own.
        swapRows(left, j); // swap left and j
        
        quickSort(comparator, left, j - 1, columnIndex); // sort left side.
        quickSort(comparator, j + 1, right, columnIndex);  // sort right side
    }    
    /**
     * A Vector swap.
     */    
    private void swapRows(int r1, int r2) {	
	Vector temp1, temp2;	
	temp1 = getRow(r1);
	temp2 = getRow(r2);
	// Whole row Vectors are swapped, so each row's cells move together.
	rowList.setElementAt(temp2, r1);
	rowList.setElementAt(temp1, r2);
    }
    /**
     * Gets the number of rows in the Matrix.
     *
     * @return Count of number of rows
     */
    public int rows() {
	
	return rowList.size();
    }
    /**
     * Overrides the toString() method.
     */
    public String toString() {

	StringBuffer buff = new StringBuffer();
	for (int r = 0; r < rows(); r++) {
	
	    buff.append(r + ":  ");
	    Vector row = getRow(r);
	    
	    for (int c = 0; c < row.size(); c++) {
	  
		buff.append ("[" + c + ") " + getColumn(row, c) + "] ");	    
	    }
	    
	    buff.append("\n");
	}
	
	return buff.toString();
    }
}
