/*
 * Adapts a Streams.ArrayCollector to java.util.function.Function: apply hands the stored collector
 * and the List argument to Streams.ArrayCollector.b, and andThen and compose use the interface's
 * default composition.
 */
package unnamed;

import java.util.function.Function$_CC;

import java.util.List;
import java.util.function.Function;

import org.apache.commons.lang3.Streams;

public final class ArrayCollectorFunction implements Function {
    public final Streams.ArrayCollector collector;

    public ArrayCollectorFunction(Streams.ArrayCollector arrayCollector) {
        this.collector = arrayCollector;
    }

    public Function andThen(Function function) {
        return Function$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(Object obj) {
        // The argument must be a List; any other type throws ClassCastException before b is
        // reached.
        return Streams.ArrayCollector.b(this.collector, (List) obj);
    }

    public Function compose(Function function) {
        return Function$_CC.$default$compose(this, function);
    }
}
