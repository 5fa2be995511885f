/*
 * Year field backed by a CalendarChronology: getting, setting, differencing and rounding of
 * millisecond instants are answered by the chronology's year methods, and this class adds bound
 * checks and combines them. Rounding is built from get, which finds an instant's year, and
 * getYearStartMillis, which gives that year's first instant. add chains get, FieldMath.safeAdd and
 * set, so every addition meets the same year bounds as set.
 */
package unnamed;

class ChronologyDateField extends AbstractDurationField {
    protected final CalendarChronology chronology;

    ChronologyDateField(CalendarChronology chronology) {
        super(ea0.a0(), chronology.getAverageMillisPerYear());
        this.chronology = chronology;
    }

    @Override
    public long set(long instant, int value) {
        // Only years from getMinYear to getMaxYear inclusive are accepted; setExtended widens this
        // range by one year at each end.
        FieldMath.verifyBounds(this, value, this.chronology.getMinYear(), this.chronology.getMaxYear());
        return this.chronology.setYear(instant, value);
    }

    @Override
    public long setExtended(long instant, int value) {
        FieldMath.verifyBounds(this, value, this.chronology.getMinYear() - 1, this.chronology.getMaxYear() + 1);
        return this.chronology.setYear(instant, value);
    }

    @Override
    public long add(long instant, int amount) {
        // Zero returns the instant untouched without any bound check; otherwise, for year 2020
        // plus 3, set is called with 2023 and rejects it if that passes getMaxYear.
        return amount == 0 ? instant : set(instant, FieldMath.safeAdd(get(instant), amount));
    }

    @Override
    public long add(long instant, long amount) {
        return add(instant, FieldMath.safeToInt(amount));
    }

    @Override
    public int get(long instant) {
        return this.chronology.getYear(instant);
    }

    @Override
    public long getDifferenceAsLong(long minuend, long subtrahend) {
        // getYearDifference is always given the later instant first; for an earlier minuend the
        // arguments are swapped and the result is negated.
        return minuend < subtrahend ? -this.chronology.getYearDifference(subtrahend, minuend) : this.chronology.getYearDifference(minuend, subtrahend);
    }

    @Override
    public fh0 getLeapDurationField() {
        return this.chronology.getLeapDurationField();
    }

    @Override
    public int getMaximumValue() {
        return this.chronology.getMaxYear();
    }

    @Override
    public int getMinimumValue() {
        return this.chronology.getMinYear();
    }

    @Override
    public fh0 getRangeDurationField() {
        return null;
    }

    @Override
    public boolean isLeap(long instant) {
        return this.chronology.isLeapYear(get(instant));
    }

    @Override
    public boolean isLenient() {
        return false;
    }

    @Override
    public long remainder(long instant) {
        // Offset from the start of the instant's year, taken through roundFloor.
        return instant - roundFloor(instant);
    }

    @Override
    public long roundCeiling(long instant) {
        int year = get(instant);
        // An instant already at a year's start is its own ceiling; any other, such as one in mid
        // 2020, moves to the first instant of 2021.
        if (instant != this.chronology.getYearStartMillis(year)) {
            year++;
            instant = this.chronology.getYearStartMillis(year);
        }
        return instant;
    }

    @Override
    public long roundFloor(long instant) {
        return this.chronology.getYearStartMillis(get(instant));
    }
}
