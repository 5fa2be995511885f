/*
 * FailableIntPredicate whose test result comes entirely from IntPredicateDefaults.evaluate on the
 * int. The and, negate and or methods pass this instance to the matching IntPredicateDefaults
 * helpers.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableIntPredicate;

public final class IntPredicateAdapter implements FailableIntPredicate {
	@Override
	public final boolean test(int i) {
		return IntPredicateDefaults.evaluate(i);
	}

	@Override
	public FailableIntPredicate and(FailableIntPredicate predicate) {
		return IntPredicateDefaults.defaultAnd(this, predicate);
	}

	@Override
	public FailableIntPredicate negate() {
		return IntPredicateDefaults.defaultNegate(this);
	}

	@Override
	public FailableIntPredicate or(FailableIntPredicate predicate) {
		return IntPredicateDefaults.defaultOr(this, predicate);
	}
}
