/*
 * IntUnaryOperator that pairs a fixed long array with each index and returns BandSet.b of the two.
 */
package unnamed;

import java.util.function.IntUnaryOperator$_CC;

import java.util.function.IntUnaryOperator;

import org.apache.commons.compress.harmony.pack200.BandSet;

/**
 * Operator that maps integer indexes through a long array.
 */
public final class LongArrayIntOperator implements IntUnaryOperator {

    /**
     * Held by reference, not copied, so later changes to the caller's array change what applyAsInt
     * sees.
     */
    public final long[] values;

    public LongArrayIntOperator(final long[] values) {
        this.values = values;
    }

    public IntUnaryOperator andThen(IntUnaryOperator operator) {
        return IntUnaryOperator$_CC.$default$andThen(this, operator);
    }

    @Override
    public final int applyAsInt(final int index) {
        // Both the stored array and the index go to BandSet.b, whose int result is returned
        // unchanged.
        return BandSet.b(values, index);
    }

    public IntUnaryOperator compose(IntUnaryOperator operator) {
        return IntUnaryOperator$_CC.$default$compose(this, operator);
    }

}
