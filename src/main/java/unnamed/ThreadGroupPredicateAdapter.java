package unnamed;

import java.util.function.Predicate;

import org.apache.commons.lang3.ThreadUtils;

/**
 * Lets a ThreadUtils.ThreadGroupPredicate be used as a general Predicate. and, or and negate use
 * the default implementations.
 */
public final class ThreadGroupPredicateAdapter implements Predicate {

    public final ThreadUtils.ThreadGroupPredicate predicate;

    public ThreadGroupPredicateAdapter(ThreadUtils.ThreadGroupPredicate predicate) {
        this.predicate = predicate;
    }

    @Override
    public Predicate and(Predicate other) {
        return Predicate.super.and(other);
    }

    @Override
    public Predicate negate() {
        return Predicate.super.negate();
    }

    @Override
    public Predicate or(Predicate other) {
        return Predicate.super.or(other);
    }

    @Override
    public final boolean test(Object object) {
        // A non-null argument that is not a ThreadGroup throws ClassCastException.
        return this.predicate.test((ThreadGroup) object);
    }

}
