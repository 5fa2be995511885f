/*
 * Returns a uniformly random int between two inclusive bounds given in either order.
 */
package unnamed;

import java.util.Random;

public final class RandomUtils {
   public static final RandomUtils instance = new RandomUtils();

   private RandomUtils() {
   }

   public final int randomInRange(int min, int max) {
      if (min == max) {
         return min;
      } else if (min > max) {
         // Swapped bounds are reordered; for example, (5, 2) behaves like (2, 5).
         return this.randomInRange(max, min);
      } else {
         int offset;
         try {
            // If max - min + 1 overflows, nextInt throws and 0 is returned. For example, min =
            // Integer.MIN_VALUE with max = 0 takes this path.
            offset = (new Random()).nextInt(max - min + 1);
         } catch (Throwable e) {
            return 0;
         }

         return offset + min;
      }
   }
}
