/*
 * A Commons Lang failable long operator built from two stored operators. applyAsLong passes both
 * of them and the value to FailableLongUnaryOperators.applyAndThen. andThen and compose also
 * delegate to that helper class, passing this object as one side, so chaining builds further
 * compositions rather than changing this one.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableLongUnaryOperator;

public final class ComposedLongOperator implements FailableLongUnaryOperator {
    public final FailableLongUnaryOperator first;
    public final FailableLongUnaryOperator second;

    public ComposedLongOperator(FailableLongUnaryOperator first, FailableLongUnaryOperator second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public FailableLongUnaryOperator andThen(FailableLongUnaryOperator operator) {
        return FailableLongUnaryOperators.andThen(this, operator);
    }

    @Override
    public final long applyAsLong(long value) throws Throwable {
        // The throws Throwable clause lets failures from either stored operator reach the caller.
        return FailableLongUnaryOperators.applyAndThen(this.first, this.second, value);
    }

    @Override
    public FailableLongUnaryOperator compose(FailableLongUnaryOperator operator) {
        return FailableLongUnaryOperators.compose(this, operator);
    }
}
