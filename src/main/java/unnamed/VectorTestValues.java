/*
 * Holds a single int constant, assigned once in the static initializer.
 */
package unnamed;

public final class VectorTestValues {
   public static final int abc_vector_test;

   static {
      abc_vector_test = 2131230866;
   }
}
