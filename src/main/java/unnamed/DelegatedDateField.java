/*
 * Implements a date field that passes value reads, sets, remainders, the maximum, the duration
 * field and the leap test to a ChronologyRules delegate. Only the minimum is fixed here, at 1.
 */
package unnamed;

final class DelegatedDateField extends BaseDateField {

    private final ChronologyRules delegate;

    DelegatedDateField(ChronologyRules delegate, DurationField durationField) {
        // The duration field goes to the base class, but getDurationField below returns the
        // delegate's field, not this argument.
        super(DateTimeFieldType.B(), durationField);
        this.delegate = delegate;
    }

    @Override
    public int getValueFromMillis(long millis) {
        return this.delegate.getFieldValue(millis);
    }

    @Override
    protected int setValueInMillis(long millis, int value) {
        return this.delegate.getValueForSet(millis, value);
    }

    @Override
    public int getRemainderFromMillis(long millis) {
        return this.delegate.getRemainder(millis);
    }

    @Override
    public int getMaximumValue() {
        return this.delegate.getMaxValue();
    }

    @Override
    public int getMinimumValue() {
        // The minimum is fixed at 1 whatever the delegate says, while the maximum comes from the
        // delegate.
        return 1;
    }

    @Override
    public DurationField getDurationField() {
        return this.delegate.getDurationField();
    }

    @Override
    public boolean isLeapAt(long instant) {
        return this.delegate.isLeap(instant);
    }
}
