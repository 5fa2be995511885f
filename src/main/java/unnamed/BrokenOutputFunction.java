/*
 * Turns one fixed IOException into a reusable Function, so the same exception is paired with every
 * string passed to apply.
 */
package unnamed;

import java.util.function.Function$_CC;

import java.io.IOException;
import java.util.function.Function;

import org.apache.commons.io.output.BrokenOutputStream;

/**
 * Function that hands the given {@link IOException} and the input string to {@link BrokenOutputStream}.
 */
public final class BrokenOutputFunction implements Function {

    public final IOException exception;

    public BrokenOutputFunction(final IOException exception) {
        this.exception = exception;
    }

    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(final Object t) {
        // The input must be a String or null, or the cast throws ClassCastException; the result of
        // BrokenOutputStream.a is returned as is.
        return BrokenOutputStream.a(exception, (String) t);
    }

    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
