package unnamed;

import java.util.function.Predicate$_CC;

import java.util.function.Predicate;

import org.apache.commons.io.function.IOPredicate;

/**
 * Wraps an {@link IOPredicate} as a {@link Predicate}.
 * <p>
 * You can use this class to pass instances of {@link IOPredicate} to classes that only accept {@link Predicate}. This is
 * most often used with streams APIs.
 * </p>
 */
public final class IOPredicateAdapter implements Predicate {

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
