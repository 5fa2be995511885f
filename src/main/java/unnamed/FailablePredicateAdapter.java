/*
 * Adapts a commons-lang FailablePredicate to java.util.function.Predicate: test passes the wrapped
 * predicate and the argument to Failable.a, while and, negate and or come from the desugared
 * Predicate defaults applied to this adapter.
 */
package unnamed;

import java.util.function.Predicate$_CC;

import java.util.function.Predicate;

import org.apache.commons.lang3.function.Failable;
import org.apache.commons.lang3.function.FailablePredicate;

public final class FailablePredicateAdapter implements Predicate {
	public final FailablePredicate predicate;

	public FailablePredicateAdapter(FailablePredicate predicate) {
		this.predicate = predicate;
	}

	public Predicate and(Predicate other) {
		return Predicate$_CC.$default$and(this, other);
	}

	public Predicate negate() {
		return Predicate$_CC.$default$negate(this);
	}

	public Predicate or(Predicate other) {
		return Predicate$_CC.$default$or(this, other);
	}

	@Override
	public final boolean test(Object obj) {
		return Failable.a(predicate, obj);
	}
}
