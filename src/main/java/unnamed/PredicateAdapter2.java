/*
 * Wraps an IOPredicate as a plain Predicate: test hands the wrapped predicate and the argument to
 * i.L, while and, negate and or use the Predicate$_CC default helpers to combine this adapter with
 * other predicates.
 */
package unnamed;

import java.util.function.Predicate$_CC;

import java.util.function.Predicate;

import org.apache.commons.io.function.IOPredicate;

/**
 * Adapts an {@link IOPredicate} to a regular {@link Predicate}.
 */
public final class PredicateAdapter2 implements Predicate {
    public final IOPredicate predicate;

    public PredicateAdapter2(IOPredicate predicate) {
        this.predicate = predicate;
    }

    public Predicate and(Predicate other) {
        return Predicate$_CC.$default$and(this, other);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate or(Predicate other) {
        return Predicate$_CC.$default$or(this, other);
    }

    @Override
    public final boolean test(Object o) {
        return org.apache.commons.io.function.i.L(predicate, o);
    }
}
