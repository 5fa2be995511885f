/*
 * Shared, stateless Commons IO function objects that ignore their input, return it unchanged or
 * return a fixed answer, so callers can reuse one instance instead of building new lambdas.
 */
package unnamed;

import org.apache.commons.io.function.IOBiConsumer;
import org.apache.commons.io.function.IOBiFunction;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOPredicate;
import org.apache.commons.io.function.IORunnable;
import org.apache.commons.io.function.IOTriConsumer;

/**
 * Standard reusable instances of NoOp functions.
 */
final class NoOpFunctions {
    /**
     * These are declared with raw types so that one instance fits any type arguments; callers get
     * an unchecked conversion.
     */
    static final IOBiFunction nullBiFunction = NoOpFunctions::returnNull;

    static final IOBiConsumer noOpConsumer = NoOpFunctions::acceptPair;
    static final IORunnable noOpRunnable = NoOpFunctions::runNothing;
    static final IOTriConsumer noOpTriConsumer = NoOpFunctions::acceptTriple;
    static final IOFunction identityFunction = NoOpFunctions::identity;
    /**
     * Both predicates accept any object, including null, and answer without looking at it.
     */
    static final IOPredicate<Object> truePredicate = NoOpFunctions::alwaysTrue;
    static final IOPredicate<Object> falsePredicate = NoOpFunctions::alwaysFalse;

    public static boolean alwaysTrue(Object ignored) {
        return true;
    }

    /**
     * Returns its argument as it is, so null in gives null out.
     */
    public static Object identity(Object obj) {
        return obj;
    }

    public static void acceptPair(Object key, Object value) {
    }

    public static void acceptTriple(Object t, Object u, Object v) {
    }

    public static Object returnNull(Object t, Object u) {
        return null;
    }

    public static boolean alwaysFalse(Object ignored) {
        return false;
    }

    public static void runNothing() {
    }
}
