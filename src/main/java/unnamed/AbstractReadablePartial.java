/*
 * Gives field-list types a shared ordering, equality and hash built only from size(),
 * getFieldValue, getFieldType and getChronology, so a subclass supplies its data and createField
 * and gets the comparisons. getFieldType is not stored: each call builds the field for the current
 * chronology. compareTo first demands the same size and the same field type at every index, then
 * compares values from index 0 upward, so earlier indexes weigh more.
 */
package unnamed;

/**
 * AbstractReadablePartial provides a skeleton implementation of the
 * {@link FieldRuleList} interface to assist in creating implementations.
 *
 * <p>AbstractReadablePartial implements {@code equals()}, {@code hashCode()}
 * and {@code Comparable.compareTo()}.  Subclasses must
 * implement the {@code createField()} method to complete
 * the object.</p>
 *
 */
public abstract class AbstractReadablePartial implements FieldRuleList, Comparable<FieldRuleList> {

    /**
     * Constructor.
     */
    protected AbstractReadablePartial() {
    }

    //-----------------------------------------------------------------------
    public int compareTo(FieldRuleList partial) {
        // Identity returns 0 at once, skipping the type checks and the value loop.
        if (this == partial) {
            return 0;
        }
        // Lists of different size cannot be ordered, so a ClassCastException is thrown instead of
        // a result, as Comparable allows for incomparable arguments.
        if (size() != partial.size()) {
            throw new ClassCastException
                ("ReadablePartial objects must have matching field types");
        }
        for (int i=0, isize=size(); i<isize; i++) {
            if (getFieldType(i) != partial.getFieldType(i)) {
                throw new ClassCastException
                    ("ReadablePartial objects must have matching field types");
            }
        }
        // The first index whose values differ decides the order. For example, values [2,5] against
        // [2,7] tie at index 0, and index 1 returns -1.
        for (int i=0, isize=size(); i<isize; i++) {
            if (getFieldValue(i) > partial.getFieldValue(i)) {
                return 1;
            } else if (getFieldValue(i) < partial.getFieldValue(i)) {
                return -1;
            }
        }
        return 0;
    }

    //-----------------------------------------------------------------------
    @Override
    public boolean equals(Object partial) {
        if (this == partial) {
            return true;
        }
        // Any FieldRuleList implementation is accepted, not only subclasses, so equality can hold
        // across implementations.
        if (partial instanceof FieldRuleList == false) {
            return false;
        }
        FieldRuleList other = (FieldRuleList) partial;
        if (this.size() != other.size()) {
            return false;
        }
        for (int i=0, isize=size(); i<isize; i++) {
            if (getFieldValue(i) != other.getFieldValue(i) || getFieldType(i) != other.getFieldType(i)) {
                return false;
            }
        }
        // Lists with matching values and field types still differ when their chronologies differ.
        return Equality.equal(getChronology(), other.getChronology());
    }

    //-----------------------------------------------------------------------
    @Override
    public DateTimeFieldType getFieldType(int index) {
        // A field is created on every call, so compareTo, equals and hashCode each call
        // createField once per index on every use.
        return createField(index, getChronology()).getDateTimeField();
    }

    /**
     * Creates the field at the specified index for the given chronology.
     */
    protected 
    abstract DateTimeFieldBase createField(int index, ChronologyBase chrono);

    //-----------------------------------------------------------------------
    @Override
    public int hashCode() {
        // Each value and then each type is mixed in index order, with multiplier 23 from seed 157.
        // One field of value 4 gives 23*157+4 = 3615 before its type's hash is mixed in. The
        // chronology hash is added last, which matches equals also comparing chronology.
        int total = 157;
        for (int i=0, isize=size(); i<isize; i++) {
            total = 23 * total + getFieldValue(i);
            total = 23 * total + getFieldType(i).hashCode();
        }
        return total + getChronology().hashCode();
    }
}
