package unnamed;

import java.util.function.UnaryOperator;

import org.apache.commons.io.function.IOUnaryOperator;
import org.apache.commons.io.function.Uncheck;

public final class IoUnaryOperators {

    /**
     * Returns a UnaryOperator that delegates to the given IOUnaryOperator.
     */
    public static UnaryOperator adapt(final IOUnaryOperator iOUnaryOperator) {
        return new UnaryOperatorAdapter(iOUnaryOperator);
    }

    /**
     * Applies the given operator to the argument through {@link Uncheck}.
     */
    public static Object applyUnchecked(final IOUnaryOperator ioUnaryOperator, final Object argument) {
        return Uncheck.apply(ioUnaryOperator, argument);
    }

    /**
     * Returns an IOUnaryOperator that returns its argument.
     */
    public static <T> IOUnaryOperator<T> identityOperator(){
        // A new instance is returned on each call. The raw type makes the type parameter
        // unchecked.
        return new IdentityOperator();
    }

    /**
     * Returns the argument unchanged.
     */
    public static Object identity(final Object t){
        // The same reference is returned, with no copy.
        return t;
    }
}
