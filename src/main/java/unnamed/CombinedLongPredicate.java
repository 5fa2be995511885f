/*
 * A long predicate built from two others, whose test hands both of them and the value to
 * FailableLongPredicates.testOr. The and, negate and or combinators likewise pass this instance to
 * the matching FailableLongPredicates helpers, so combined predicates can be chained further.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableLongPredicate;

public final class CombinedLongPredicate implements FailableLongPredicate {
    public final FailableLongPredicate first;
    public final FailableLongPredicate second;

    public CombinedLongPredicate(FailableLongPredicate first, FailableLongPredicate second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean test(long t) {
        return FailableLongPredicates.testOr(this.first, this.second, t);
    }

    @Override
    public FailableLongPredicate and(FailableLongPredicate other) {
        return FailableLongPredicates.and(this, other);
    }

    @Override
    public FailableLongPredicate negate() {
        return FailableLongPredicates.negate(this);
    }

    @Override
    public FailableLongPredicate or(FailableLongPredicate other) {
        return FailableLongPredicates.or(this, other);
    }
}
