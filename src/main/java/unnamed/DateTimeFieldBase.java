/*
 * Abstract contract for a date-time field that works on millisecond instants: rounding, adding
 * amounts and durations, reading the field value, formatting and parsing text for a locale,
 * measuring differences, and reporting range, leap and duration fields. Only addDefault has a
 * body; every other operation is left to subclasses, and FieldRuleList, DurationUnitField and
 * FieldTypeInfo are the types they exchange.
 */
package unnamed;

import java.util.Locale;

public abstract class DateTimeFieldBase {
    /**
     * Forwards the arguments to addValue unchanged, so any subclass override of addValue also
     * changes this result, including how out-of-range or overflowing amounts are handled.
     */
    public long addDefault(long timeMillis, int value) {
        return addValue(timeMillis, value);
    }

    public abstract long getFloor(long j);

    public abstract long getCeiling(long j);

    public abstract long roundDown(long j);

    public abstract long addValue(long j, int i);

    public abstract long parseInto(long instant, String text, Locale locale);

    public abstract long addSafe(long j, int i);

    public abstract long addDuration(long j, long j2);

    public abstract int getFieldValue(long j);

    public abstract String formatValue(int value, Locale locale);

    public abstract String formatTime(long instant, Locale locale);

    public abstract String formatPartial(FieldRuleList partial, Locale locale);

    public abstract String formatIndex(int index, Locale locale);

    public abstract String formatText(long instant, Locale locale);

    public abstract String formatPartialLong(FieldRuleList partial, Locale locale);

    public abstract int getDifference(long j, long j2);

    public abstract long getDurationDifference(long j, long j2);

    public abstract DurationUnitField getDurationField();

    public abstract DurationUnitField getRangeField();

    public abstract int getMaxTextLength(Locale locale);

    public abstract int getMaximumValue();

    public abstract int getMinimumValue();

    public abstract String getName();

    public abstract DurationUnitField getLeapField();

    public abstract FieldTypeInfo getDateTimeField();

    public abstract boolean isLeap(long j);

    public abstract boolean isLenient();

    public abstract boolean isSupported();

    public abstract long roundUp(long j);

    public abstract long getRemainder(long j);

    public abstract long roundHalfEven(long j);
}
