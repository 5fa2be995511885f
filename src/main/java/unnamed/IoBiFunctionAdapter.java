/*
 * Lets an IOBiFunction be used wherever a java.util.function.BiFunction is expected. apply sends
 * the wrapped function and both arguments to BiFunctionAdapters.applyUnchecked. andThen uses the
 * default BiFunction composition.
 */
package unnamed;

import java.util.function.BiFunction$_CC;

import java.util.function.BiFunction;
import java.util.function.Function;

import org.apache.commons.io.function.IOBiFunction;

public final class IoBiFunctionAdapter implements BiFunction {
    public final IOBiFunction ioFunction;
    /**
     * Constructs a new IoBiFunctionAdapter from the given Java IO function.
     *
     * @param iOBiFunction Java IO function.
     */
    public IoBiFunctionAdapter(final IOBiFunction iOBiFunction) {
        this.ioFunction = iOBiFunction;
    }

    public BiFunction andThen(final Function function) {
        return BiFunction$_CC.$default$andThen(this, function);
    }

    @Override
    public final Object apply(final Object object, final Object object2) {
        return BiFunctionAdapters.applyUnchecked(this.ioFunction, object, object2);
    }
    
}
