/*
 * FailableDoublePredicate that holds two other predicates and hands both, with the tested value,
 * to DoublePredicateDefaults.testPair. The and, negate and or methods pass this instance to the
 * matching DoublePredicateDefaults helpers.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableDoublePredicate;

public final class DoublePredicatePair implements FailableDoublePredicate {
	public final FailableDoublePredicate first;
	public final FailableDoublePredicate second;

	/**
	 * Both predicates are stored as given, with no null check.
	 */
	public DoublePredicatePair(FailableDoublePredicate first, FailableDoublePredicate second) {
		this.first = first;
		this.second = second;
	}

	@Override
	public final boolean test(double value) {
		// How the two results are combined is decided by testPair, not in this class.
		return DoublePredicateDefaults.testPair(first, second, value);
	}

	@Override
	public FailableDoublePredicate and(FailableDoublePredicate predicate) {
		return DoublePredicateDefaults.defaultAnd(this, predicate);
	}

	@Override
	public FailableDoublePredicate negate() {
		return DoublePredicateDefaults.defaultNegate(this);
	}

	@Override
	public FailableDoublePredicate or(FailableDoublePredicate predicate) {
		return DoublePredicateDefaults.defaultOr(this, predicate);
	}
}
