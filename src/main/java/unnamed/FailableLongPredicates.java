/*
 * Static helpers behind FailableLongPredicate's combinators. and, or and negate wrap predicates in
 * small predicate classes, while testAnd, testOr and testNegate evaluate the same logic directly.
 * getFalse and getTrue hand out the interface's shared constants cast to the caller's exception
 * type.
 */
package unnamed;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableLongPredicate;

public final class FailableLongPredicates {
   // Reading the constant initializes the FailableLongPredicate interface.
   static {
      FailableLongPredicate predicate = FailableLongPredicate.FALSE;
   }

   public FailableLongPredicates() {
      super();
   }

   public static <E extends Throwable> FailableLongPredicate<E> and(
      FailableLongPredicate<E> predicate,
      FailableLongPredicate<E> other
   ) {
      // Only other is null-checked; the wrapper receives both predicates as given.
      Objects.requireNonNull(other);
      return new AndFailableLongPredicate(predicate, other);
   }

   public static <E extends Throwable> boolean testAnd(
      FailableLongPredicate<E> predicate,
      FailableLongPredicate<E> other,
      long value
   ) throws E {
      // Short-circuits: when predicate is false, other is never tested, so its exception cannot
      // surface.
      return predicate.test(value) && other.test(value);
   }

   public static <E extends Throwable> FailableLongPredicate<E> getFalse() {
      // The cast is unchecked, so one constant serves every exception type.
      return (FailableLongPredicate<E>) FailableLongPredicate.FALSE;
   }

   public static <E extends Throwable> FailableLongPredicate<E> getTrue() {
      return (FailableLongPredicate<E>) FailableLongPredicate.TRUE;
   }

   public static boolean alwaysFalse(long value) {
      return false;
   }

   public static boolean alwaysTrue(long value) {
      return true;
   }

   public static <E extends Throwable> FailableLongPredicate<E> negate(
      FailableLongPredicate<E> predicate
   ) {
      return new NegatedFailableLongPredicate(predicate);
   }

   public static <E extends Throwable> boolean testNegate(
      FailableLongPredicate<E> predicate, long value
   ) throws E {
      return !predicate.test(value);
   }

   public static <E extends Throwable> FailableLongPredicate<E> or(
      FailableLongPredicate<E> predicate,
      FailableLongPredicate<E> other
   ) {
      Objects.requireNonNull(other);
      return new OrFailableLongPredicate(predicate, other);
   }

   public static <E extends Throwable> boolean testOr(
      FailableLongPredicate<E> predicate,
      FailableLongPredicate<E> other,
      long value
   ) throws E {
      // Short-circuits the other way: a true predicate result skips other.
      return predicate.test(value) || other.test(value);
   }
}
