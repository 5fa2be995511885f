package unnamed;

import org.apache.commons.lang3.function.FailableToLongBiFunction;

/**
 * Provides utility methods and constants for
 * {@link FailableToLongBiFunction} functional interface.
 *
 */
public final class FailableToLongBiFunctions {

    static {
        FailableToLongBiFunction function = FailableToLongBiFunction.NOP;
    }

    /**
     * Returns {@code 0}, ignores the provided arguments.
     *
     * @param t the first argument
     * @param u the second argument
     * @return zero
     */
    public static long zeroValue(final Object t, final Object u) {
        // Both arguments are ignored, so null arguments also give 0.
        return 0;
    }

    /**
     * Gets NOP to long operator.
     *
     * @param <T> the first argument type
     * @param <U> the second argument type
     * @param <E> the exception type
     * @return the NOP operator
     */
    public static <T, U, E extends Throwable> FailableToLongBiFunction<T, U, E> nop() {
        // Always returns the shared NOP constant; the type parameters only adapt it to the
        // caller's types.
        return FailableToLongBiFunction.NOP;
    }
}
