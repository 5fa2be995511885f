/*
 * Wraps a static two-Integer helper as a raw BiFunction, and sends andThen to BiFunction$_CC's
 * default implementation.
 */
package unnamed;

import java.util.function.BiFunction$_CC;

import java.util.function.BiFunction;
import java.util.function.Function;

import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;

public final class IntSumFunction implements BiFunction {
    public BiFunction andThen(Function function) {
        return BiFunction$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object a, Object b) {
        // Arguments that are not Integer throw ClassCastException.
        return ZipArchiveOutputStream.a((Integer) a, (Integer) b);
    }
}
