/*
 * Predicate that tests each object against one fixed Comparable by passing both to a static
 * ComparableUtils helper; and, negate and or forward to the Predicate$_CC default helpers.
 */
package unnamed;

import java.util.function.Predicate$_CC;

import java.util.function.Predicate;

import org.apache.commons.lang3.compare.ComparableUtils;

public final class ComparableMatcher implements Predicate {
	public final Comparable value;

	public ComparableMatcher(Comparable value) {
		this.value = value;
	}

	@Override // java.util.function.Predicate
	public Predicate and(Predicate predicate) {
		return Predicate$_CC.$default$and(this, predicate);
	}

	@Override // java.util.function.Predicate
	public Predicate negate() {
		return Predicate$_CC.$default$negate(this);
	}

	@Override // java.util.function.Predicate
	public Predicate or(Predicate predicate) {
		return Predicate$_CC.$default$or(this, predicate);
	}

	@Override // java.util.function.Predicate
	public final boolean test(Object obj) {
		// The stored value goes first and the tested object second; an argument that is not
		// Comparable throws ClassCastException here.
		return ComparableUtils.d(this.value, (Comparable) obj);
	}
}
