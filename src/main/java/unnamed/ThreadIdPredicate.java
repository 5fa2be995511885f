/*
 * A predicate bound to one thread id. test casts its argument to Thread and returns
 * ThreadUtils.a(threadId, thread), so an argument that is not a Thread throws ClassCastException.
 * and, negate and or are built through the Predicate$_CC static helpers.
 */
package unnamed;

import java.util.function.Predicate$_CC;

import java.util.function.Predicate;

import org.apache.commons.lang3.ThreadUtils;

public final class ThreadIdPredicate implements Predicate {
    public final long threadId;

    public ThreadIdPredicate(long threadId) {
        this.threadId = threadId;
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
    public final boolean test(Object o) {
        return ThreadUtils.a(this.threadId, (Thread) o);
    }
}
