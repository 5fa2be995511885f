/*
 * Supplies null in two forms: a plain static method returning null, and the shared
 * FailableSupplier.NUL instance typed to any result and exception.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableSupplier;

public final class FailableSuppliers {
    static {
        FailableSupplier supplier = FailableSupplier.NUL;
    }

    public static Object nullValue() {
        return null;
    }

    public static <T, E extends Exception> FailableSupplier<T, E> nullSupplier() {
        return FailableSupplier.NUL;
    }
}
