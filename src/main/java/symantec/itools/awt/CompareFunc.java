package symantec.itools.awt;

/** 
 * Defines the interface for a sort comparator function.
 */
interface CompareFunc {
    /**
     * Used to compare two objects during a sort, tests if one
     * is less than another.
     */
    public boolean lessThan(Object o1, Object o2);
    /**
     * Sorting in Matrix treats "not less and not equal" as greater, so equalTo must agree with
     * lessThan.
     */
    public boolean equalTo(Object o1, Object o2);
}
