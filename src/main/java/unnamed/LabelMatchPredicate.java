/*
 * Holds a label and tests each input, which must be a Pair, by passing the label and the pair to a
 * helper. and, negate and or reuse the interface's default combinators.
 */
package unnamed;

import java.util.function.Predicate$_CC;

import java.util.function.Predicate;

import org.apache.commons.lang3.exception.DefaultExceptionContext;
import org.apache.commons.lang3.tuple.Pair;

public final class LabelMatchPredicate implements Predicate {
    public final String label;

    public LabelMatchPredicate(String label) {
        this.label = label;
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
    public final boolean test(Object pairInput) {
        // Any input that is not a Pair fails the cast with ClassCastException.
        return DefaultExceptionContext.c(this.label, (Pair) pairInput);
    }
}
