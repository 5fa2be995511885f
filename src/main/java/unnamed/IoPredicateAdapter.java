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

    /**
     * Wraps an {@link IOPredicate} as a {@link Predicate}.
     * <p>
     * You can use this class to pass instances of {@link IOPredicate} to classes that only accept {@link Predicate}. This is
     * most often used with streams APIs.
     * </p>
     * The second wrapper of this shape (it stood in IOPredicateAdapter.2.java): the same
     * predicate passed through i.M instead of i.Q.
     */
    public static final class IOPredicateAdapter implements Predicate {

        /**
         * Held as given; and, or and negate all end up calling test.
         */
        public final IOPredicate predicate;

        public IOPredicateAdapter(final IOPredicate predicate) {
            this.predicate = predicate;
        }

        public Predicate and(Predicate other) {
            // Combinators come from the desugared Predicate defaults.
            return Predicate$_CC.$default$and(this, other);
        }

        public Predicate negate() {
            return Predicate$_CC.$default$negate(this);
        }

        public Predicate or(Predicate other) {
            return Predicate$_CC.$default$or(this, other);
        }

        @Override
        public final boolean test(final Object t) {
            // Passes the wrapped predicate and the element unchanged to i.M.
            return org.apache.commons.io.function.i.M(predicate, t);
        }
    }
}
