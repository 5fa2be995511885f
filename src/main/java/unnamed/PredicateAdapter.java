/*
 * Wraps an IOPredicate as a java.util.function Predicate. test passes the wrapped predicate and
 * the argument to PredicateSupport.testUnchecked. and, negate and or build composed predicates
 * through the Predicate$_CC defaults, so composed predicates still call this adapter's test.
 */
package unnamed;

import java.util.function.Predicate$_CC;

import java.util.function.Predicate;

import org.apache.commons.io.function.IOPredicate;

/**
 * Adapts an {@link IOPredicate} to a {@link Predicate}.
 */
public final class PredicateAdapter implements Predicate {
  public final IOPredicate predicate;

  public PredicateAdapter(IOPredicate predicate) {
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
  public final boolean test(Object argument) {
    return PredicateSupport.testUnchecked(this.predicate, argument);
  }
}
