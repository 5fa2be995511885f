package unnamed;

import org.apache.commons.lang3.function.FailableDoubleToLongFunction;

/**
 * Provides {@link FailableDoubleToLongFunction} instances.
 *
 *
 */
public final class FailableDoubleToLongFunctions{

    static {
        // The local variable is discarded. This block only reads NOP.
        FailableDoubleToLongFunction function = FailableDoubleToLongFunction.NOP;
    }

    /**
     * Always returns 0 for any input, NaN and infinities included.
     */
    public static int zeroFor(double value){
        return 0;
    }
   /**
    * Returns a FailableDoubleToLongFunction that does nothing.
    *
    * @param <E> The kind of thrown exception or error.
    */
   public static <E extends Throwable> FailableDoubleToLongFunction<E> nop() {
      // Returns the shared NOP instance rather than a new one each call.
      return FailableDoubleToLongFunction.NOP;
   }
}
