/*
 * Static helpers around Commons Lang's FailableIntToDoubleFunction: one maps any int to 0.0, and
 * the other returns the library's NOP function, typed to the caller's exception type.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableIntToDoubleFunction;

public final class FailableIntFunctions {
    public static double zeroAsDouble(int value) {
        return 0.0D;
    }

    public static <E extends Throwable> FailableIntToDoubleFunction<E> nopFunction() {
        return FailableIntToDoubleFunction.NOP;
    }

    static {
        FailableIntToDoubleFunction nop = FailableIntToDoubleFunction.NOP;
    }
}
