/*
 * Composes a three-argument function with a one-argument function, which then receives the
 * three-argument function's result.
 */
package unnamed;

import java.util.Objects;

import java.util.function.Function;

import org.apache.commons.lang3.function.TriFunction;

public final class TriFunctionUtils {
    /**
     * Only the following function is null-checked here before it is wrapped in a
     * ComposedTriFunction.
     */
    public static TriFunction andThen(TriFunction triFunction, Function function) {
        Objects.requireNonNull(function);
        return new ComposedTriFunction(triFunction, function);
    }

    public static Object applyAndThen(TriFunction triFunction, Function function, Object obj, Object obj2, Object obj3) {
        return function.apply(triFunction.apply(obj, obj2, obj3));
    }
}
