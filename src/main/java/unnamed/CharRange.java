/*
 * A character range with a start, a derived inclusive end and a non-zero step, whose iterator
 * walks from start to that end by the step.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
public class CharRange implements Iterable<Character> {
   public static final CharRange.Companion Companion = new CharRange.Companion(null);
   private final char endInclusive;
   private final int step;
   private final char start;

   public CharRange(char first, char last, int step) {
      // A step of zero is rejected, and so is Integer.MIN_VALUE, because negating it overflows
      // int.
      if (step == 0) {
         throw new IllegalArgumentException("Step must be non-zero.");
      } else if (step == Integer.MIN_VALUE) {
         throw new IllegalArgumentException("Step must be greater than Int.MIN_VALUE to avoid overflow on negation.");
      } else {
         this.start = first;
         // The stored end is what ProgressionUtil.lastElement derives from first, last and step,
         // so it need not equal last.
         char lastElement = (char)ProgressionUtil.lastElement((int)first, (int)last, step);
         this.endInclusive = lastElement;
         this.step = step;
      }
   }

   public final char getEndInclusive() {
      return this.endInclusive;
   }

   public final char getStart() {
      return this.start;
   }

   @Override
   public CharValueIterator iterator() {
      // Each call returns a fresh iterator, so every iteration starts again at start.
      return new SteppedCharIterator(this.start, this.endInclusive, this.step);
   }

   public static final class Companion {
      /**
       * The marker parameter is only forwarded to the private no-arg constructor, and Companion
       * holds no state.
       */
      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      private Companion() {
      }
   }
}
