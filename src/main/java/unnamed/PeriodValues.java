/*
 * Abstract store of period field values: a layout paired with an int array indexed by that
 * layout's field positions. Values come either from a millisecond duration via
 * ChronologyBase.fillValues, or from any object through the converter ConverterRegistry picks for
 * it. Setters map a DurationUnitType to its index with indexOf and reject a nonzero value for any
 * field the layout lacks. ZERO is an anonymous all-zero instance with the default layout.
 */
package unnamed;

import java.io.Serializable;

public abstract class PeriodValues extends AbstractFieldValues implements ItemBase, Serializable {
    private static final ItemBase ZERO = new AbstractFieldValues() {
        @Override
        public int getValue(int index) {
            return 0;
        }

        @Override
        public PeriodLayout getChronology() {
            return PeriodLayout.getDefault();
        }
    };
    private static final long serialVersionUID = -2110953284060001145L;
    private final PeriodLayout chronology;
    private final int[] values;

    protected PeriodValues(long duration, PeriodLayout chronology, ChronologyBase type) {
        PeriodLayout chrono = checkChronology(chronology);
        ChronologyBase type2 = ValueDefaults.orDefaultChronology(type);
        this.chronology = chrono;
        // fillValues receives this while values is still unassigned, so it must not read values
        // back through this object.
        this.values = type2.fillValues(this, duration);
    }

    protected PeriodValues(Object object, PeriodLayout layout, ChronologyBase chronology) {
        SchemaAccessor parser = ConverterRegistry.getInstance().getConverter(object);
        // With no layout given, the converter builds one from the object, and checkChronology
        // still runs on the result.
        this.chronology = checkChronology(layout == null ? parser.newBuilder(object) : layout);
        if (this instanceof ItemCollection) {
            // The layout is assigned before size() is called here, and the converter then writes
            // directly into this object.
            this.values = new int[size()];
            ChronologyBase type2 = ValueDefaults.orDefaultChronology(chronology);
            parser.writeTo((ItemCollection) this, object, type2);
            return;
        }
        // In this path the chronology argument goes to ValueExtractor as passed, without the
        // default substitution used above.
        ValueExtractor converter = new ValueExtractor(object, this.chronology, chronology);
        this.values = converter.getValues();
    }

    @Override // unnamed.AbstractFieldValues, unnamed.ItemBase
    public int getValue(int index) {
        return this.values[index];
    }

    @Override // unnamed.ItemBase
    public PeriodLayout getChronology() {
        return this.chronology;
    }

    /**
     * Both constructors call this overridable method; by default it only applies
     * ValueDefaults.orDefaultLayout.
     */
    protected PeriodLayout checkChronology(PeriodLayout chronology) {
        return ValueDefaults.orDefaultLayout(chronology);
    }

    protected void setValue(int index, int value) {
        this.values[index] = value;
    }

    protected void setFieldValue(DurationUnitType field, int value) {
        setFieldValueIn(this.values, field, value);
    }

    protected void setFieldValueIn(int[] baseValues, DurationUnitType field, int value) {
        int index = indexOf(field);
        // An index of -1 means the layout lacks the field. Setting such a field to 0 does nothing,
        // while 5, or any value with a null field, throws.
        if (index != -1) {
            baseValues[index] = value;
        } else if (value != 0 || field == null) {
            throw new IllegalArgumentException("Period does not support field '" + field + "'");
        }
    }

    protected void copyValues(int[] values) {
        int[] buf = this.values;
        // Copies exactly this array's length, so a shorter source array makes arraycopy throw.
        System.arraycopy(values, 0, buf, 0, buf.length);
    }

    protected void setValues(ItemBase newValues) {
        if (newValues == null) {
            // A null source clears every value to zero.
            int[] empty = new int[size()];
            copyValues(empty);
            return;
        }
        setValuesFrom(newValues);
    }

    private void setValuesFrom(ItemBase newValues) {
        // Starts from zeros so that fields absent from newValues end up 0. Since copying happens
        // only at the end, an exception partway leaves the current values untouched.
        int[] empty = new int[size()];
        int len = newValues.size();
        for (int i = 0; i < len; i++) {
            DurationUnitType field = newValues.getFieldType(i);
            setValueAt(field, empty, newValues.getValue(i));
        }
        copyValues(empty);
    }

    private void setValueAt(DurationUnitType field, int[] values, int value) {
        int index = indexOf(field);
        if (index == -1) {
            // A zero value for an unsupported field is skipped quietly, matching setFieldValueIn.
            if (value != 0) {
                throw new IllegalArgumentException("Period does not support field '" + field.getName() + "'");
            }
            return;
        }
        values[index] = value;
    }
}
