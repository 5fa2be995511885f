/*
 * Adapts a fixed Comparable to a Predicate: test passes the stored value and the argument, cast to
 * Comparable, to ComparableUtils.e, and and, negate and or use the interface's default
 * combinators.
 */
package unnamed;

import java.util.function.Predicate$_CC;

import java.util.function.Predicate;

import org.apache.commons.lang3.compare.ComparableUtils;

public final class ComparablePredicate implements Predicate {
    public final Comparable value;

    public ComparablePredicate(Comparable comparable) {
        this.value = comparable;
    }

    public Predicate and(Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate or(Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        // An argument that is not a Comparable throws ClassCastException here.
        return ComparableUtils.e(this.value, (Comparable) obj);
    }
}
