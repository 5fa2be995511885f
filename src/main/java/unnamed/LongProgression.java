/*
 * An iterable range of longs from a first value to a computed last value with a fixed step. The
 * constructor rejects unusable steps, stores first as given and asks Progressions.lastElement for
 * the last value. Each iterator call hands those three values to a new LongProgressionIterator.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
public class LongProgression implements Iterable<Long> {
    public static final Companion Companion = new Companion(null);
    private final long first;
    private final long last;
    private final long step;

    public LongProgression(long start, long endInclusive, long step) {
        // A zero step would never advance, and Long.MIN_VALUE is rejected because negating it
        // overflows.
        if (step == 0) {
            throw new IllegalArgumentException("Step must be non-zero.");
        } else if (step != Long.MIN_VALUE) {
            this.first = start;
            this.last = Progressions.lastElement(start, endInclusive, step);
            this.step = step;
        } else {
            throw new IllegalArgumentException("Step must be greater than Long.MIN_VALUE to avoid overflow on negation.");
        }
    }

    public final long getFirst() {
        return this.first;
    }

    public final long getLast() {
        return this.last;
    }

    @Override
    public LongIterator iterator() {
        return new LongProgressionIterator(this.first, this.last, this.step);
    }

    /**
     * Has no state; the constructor taking DefaultConstructorMarker only delegates to the private
     * one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Companion() {
        }
    }
}
