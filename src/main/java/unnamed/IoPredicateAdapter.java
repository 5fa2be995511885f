package unnamed;

import java.util.function.Predicate$_CC;

import java.util.function.Predicate;

import org.apache.commons.io.function.IOPredicate;

/**
 * This adapts an IOPredicate to java.util.function.Predicate. and, or and negate use desugared
 * defaults, so they compose through this adapter's test.
 */
public final class IoPredicateAdapter implements java.util.function.Predicate {
    public final IOPredicate predicate;

    public IoPredicateAdapter(final IOPredicate iOPredicate) {
        this.predicate = iOPredicate;
    }

    public Predicate and(final Predicate predicate) {
        return Predicate$_CC.$default$and(this, predicate);
    }

    public Predicate negate() {
        return Predicate$_CC.$default$negate(this);
    }

    public Predicate or(final Predicate predicate) {
        return Predicate$_CC.$default$or(this, predicate);
    }

    @Override
    public final boolean test(final Object object) {
        return org.apache.commons.io.function.i.Q(this.predicate, object);
    }
    
}
