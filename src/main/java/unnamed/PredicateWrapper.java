/*
 * IOPredicate whose test delegates to PredicateOps.evaluate with the wrapped predicate and the
 * value.
 */
package unnamed;

import org.apache.commons.io.function.IOPredicate;

public final class PredicateWrapper implements IOPredicate {
  public final IOPredicate predicate;

  public PredicateWrapper(IOPredicate predicate) {
    this.predicate = predicate;
  }

  @Override
  public final boolean test(Object value) {
    return PredicateOps.evaluate(predicate, value);
  }
}
