/*
 * Presents a wrapped year field as a year of era that never drops below 1, folding zero and
 * negative years onto positive values. Arithmetic, differences, rounding and the maximum all go
 * straight to the wrapped field. The range duration comes from the chronology supplied at
 * construction.
 */
package unnamed;

final class EraYearField extends DecoratedField {

    private final ChronologyBase chronology;

    EraYearField(final DateTimeFieldBase year, final ChronologyBase buddhistChronology) {
        super(year, FieldKind.yearOfEra());
        chronology = buddhistChronology;
    }

    @Override
    public long addWrapField(final long instant, final int amount) {
        // Wrapping passes straight to the wrapped field, since one era-year step equals one wrapped-year step.
        return getWrappedField().addWrapField(instant, amount);
    }

    @Override
    public long add(final long instant, final int amount) {
        // Addition works on the wrapped year, so adding 1 to era year 1 (wrapped 0) gives wrapped
        // 1, which also reads as 1.
        return getWrappedField().add(instant, amount);
    }

    @Override
    public long addDuration(final long instant, final long duration) {
        return getWrappedField().addDuration(instant, duration);
    }

    @Override
    public int get(final long instant) {
        // Years at or below zero fold onto positive era years as 1 - year: 0 becomes 1, -1 becomes
        // 2 and -5 becomes 6.
        final int year = getWrappedField().get(instant);

        if (year <= 0) {
            return 1 - year;
        }

        return year;
    }

    @Override
    public int getDifference(final long minuendInstant, final long subtrahendInstant) {
        return getWrappedField().getDifference(minuendInstant, subtrahendInstant);
    }

    @Override
    public long getDifferenceAsLong(final long minuendInstant, final long subtrahendInstant) {
        return getWrappedField().getDifferenceAsLong(minuendInstant, subtrahendInstant);
    }

    @Override
    public int getMaximumValue() {
        return getWrappedField().getMaximumValue();
    }

    @Override
    public int getMinimumValue() {
        // Fixed at 1 because get never returns less than 1: folded years are at least 1 and
        // positive years pass through unchanged.
        return 1;
    }

    @Override
    public DurationFieldBase getRangeDurationField() {
        // The range is taken from the chronology's era duration, not from the wrapped field.
        return chronology.eraDurationField();
    }

    @Override
    public long roundFloor(final long instant) {
        return getWrappedField().roundFloor(instant);
    }

    @Override
    public long roundCeiling(final long instant) {
        return getWrappedField().roundCeiling(instant);
    }

    @Override
    public long remainderOf(final long instant) {
        return getWrappedField().remainderOf(instant);
    }

}
