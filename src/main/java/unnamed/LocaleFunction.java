/*
 * A Function that keeps a locale string and, on apply, passes it together with the argument cast
 * to String to LocaleUtils.a; a non-String argument throws ClassCastException. andThen and compose
 * forward to Function$_CC.
 */
package unnamed;

import java.util.function.Function$_CC;

import java.util.function.Function;

import org.apache.commons.lang3.LocaleUtils;

public final class LocaleFunction implements Function {
    public final String locale;

    public LocaleFunction(String locale) {
        this.locale = locale;
    }

    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object obj) {
        return LocaleUtils.a(this.locale, (String) obj);
    }

    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
