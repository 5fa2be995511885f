/*
 * A Function that holds a Throwable and, on apply, passes it together with the argument cast to
 * String to ExceptionUtils.a and returns the result; a non-String argument throws
 * ClassCastException. andThen and compose forward to Function$_CC.
 */
package unnamed;

import java.util.function.Function$_CC;

import java.util.function.Function;

import org.apache.commons.lang3.exception.ExceptionUtils;

public final class ThrowableMessageFunction implements Function {
    public final Throwable throwable;

    public ThrowableMessageFunction(Throwable throwable) {
        this.throwable = throwable;
    }

    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object obj) {
        return ExceptionUtils.a(this.throwable, (String) obj);
    }

    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
