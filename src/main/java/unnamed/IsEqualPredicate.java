/*
 * IOPredicate that tests each argument against one fixed target object. The test and the
 * combinators and, or and negate, along with the plain Predicate view, all delegate to
 * IoPredicateSupport, passing this predicate so that results built from it still call back into
 * test.
 */
package unnamed;

import java.util.function.Predicate;

import org.apache.commons.io.function.IOPredicate;

public final class IsEqualPredicate implements IOPredicate {
    public final Object target;

    public IsEqualPredicate(Object obj) {
        this.target = obj;
    }

    @Override // org.apache.commons.io.function.IOPredicate
    public IOPredicate and(IOPredicate iOPredicate) {
        return IoPredicateSupport.and(this, iOPredicate);
    }

    @Override // org.apache.commons.io.function.IOPredicate
    public Predicate asPredicate() {
        return IoPredicateSupport.asPredicate(this);
    }

    @Override // org.apache.commons.io.function.IOPredicate
    public IOPredicate negate() {
        return IoPredicateSupport.negate(this);
    }

    @Override // org.apache.commons.io.function.IOPredicate
    public IOPredicate or(IOPredicate iOPredicate) {
        return IoPredicateSupport.or(this, iOPredicate);
    }

    @Override // org.apache.commons.io.function.IOPredicate
    public final boolean test(Object obj) {
        // How the two objects are compared, including when either is null, is decided by
        // IoPredicateSupport.testEquals.
        return IoPredicateSupport.testEquals(this.target, obj);
    }
}
