/*
 * A FailableIntPredicate whose test and combinators all delegate to FailablePredicates: test
 * passes the value to alwaysFalse, and and, or and negate pass this predicate as the first
 * operand.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableIntPredicate;

public final class FailableIntPredicateDelegate implements FailableIntPredicate {
   @Override
   public FailableIntPredicate and(FailableIntPredicate failableIntPredicate) {
      return FailablePredicates.and(this, failableIntPredicate);
   }

   @Override
   public final boolean test(int value) {
      return FailablePredicates.alwaysFalse(value);
   }

   @Override
   public FailableIntPredicate negate() {
      return FailablePredicates.negate(this);
   }

   @Override
   public FailableIntPredicate or(FailableIntPredicate failableIntPredicate) {
      return FailablePredicates.or(this, failableIntPredicate);
   }
}
