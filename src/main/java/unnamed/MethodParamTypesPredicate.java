/*
 * Predicate over Method objects that passes a stored array of parameter types and each tested
 * method to MethodUtils.h and returns its answer. The and, negate and or methods use the shared
 * default implementations, so combined predicates still call test here.
 */
package unnamed;

import java.util.function.Predicate$_CC;

import java.lang.reflect.Method;
import java.util.function.Predicate;

import org.apache.commons.lang3.reflect.MethodUtils;

public final class MethodParamTypesPredicate implements Predicate {
    public final Class[] parameterTypes;

    /**
     * The array is stored without copying, so later changes by the caller change what test
     * compares against.
     */
    public MethodParamTypesPredicate(Class[] clsArr) {
        this.parameterTypes = clsArr;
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

    @Override // java.util.function.Predicate
    public final boolean test(Object obj) {
        return MethodUtils.h(this.parameterTypes, (Method) obj);
    }
}
