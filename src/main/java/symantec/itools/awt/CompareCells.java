/*
 * Orders and matches Cell objects by their text for CompareFunc-based sorting, with null cells
 * sorted after every Cell.
 */
package symantec.itools.awt;

/**
  * Compares Cell objects by their text.
  */
class CompareCells implements CompareFunc {
    public boolean lessThan(Object o1, Object o2) {
			
	// The result is true whenever o2 is null, even when o1 is null too.
	if (o2 == null) {
	    return true;
	} else if (o1 == null) {
	    return false;
	}
	if ((o1 instanceof Cell) && (o2 instanceof Cell)) {
	    Cell c1 = (Cell)o1;
	    Cell c2 = (Cell)o2;
	    // compareTo orders by UTF-16 code unit, so "B" comes before "a"; equal texts give false.
	    if (c1.text.compareTo(c2.text) >= 0) {
		return false;
	    }
	    else {
		return true;
	    }
	}
	else {
	    throw new IllegalArgumentException("Objects to compare must be Cell instances");
	}
    }
    public boolean equalTo(Object o1, Object o2) {
	if (o1 == null && o2 == null) {
	    return true;
	}
	if (o1 == null || o2 == null) {
	    return false;
	}
	if ((o1 instanceof Cell) && (o2 instanceof Cell)) {
	    Cell c1 = (Cell)o1;
	    Cell c2 = (Cell)o2;
	    if (c1.text.equals(c2.text)) {
		return true;
	    }
	    else {
		return false;
	    }
	}
	else {
	    throw new IllegalArgumentException("Objects to compare must be Cell instances");
	}
    }
}
