/*
 * Passes its Path argument to DirectoryLister.list and returns that result, packaged as an
 * IOFunction so it can be chained; every composition method hands this instance to
 * IOFunctionAdapters.
 */
package unnamed;

import java.nio.file.Path;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSupplier;

public final class PathFunction implements IOFunction {
    @Override
    public final Object apply(Object obj) {
        // An argument that is not a Path throws ClassCastException here.
        return DirectoryLister.list((Path) obj);
    }

    /**
     * Chaining a Consumer yields an IOConsumer rather than a function, because the consumer ends
     * the chain and returns nothing.
     */
    @Override
    public IOConsumer andThen(Consumer consumer) {
        return IOFunctionAdapters.andThen(this, consumer);
    }

    @Override
    public IOFunction andThen(Function function) {
        return IOFunctionAdapters.andThen((IOFunction) this, function);
    }

    @Override
    public IOFunction compose(Function function) {
        return IOFunctionAdapters.compose((IOFunction) this, function);
    }

    @Override
    public IOConsumer andThen(IOConsumer consumer) {
        return IOFunctionAdapters.andThen((IOFunction) this, consumer);
    }

    @Override
    public IOFunction compose(IOFunction function) {
        return IOFunctionAdapters.compose((IOFunction) this, function);
    }

    /**
     * Composing with a Supplier yields an IOSupplier, because the supplied value feeds apply and
     * no argument remains.
     */
    @Override
    public IOSupplier compose(Supplier supplier) {
        return IOFunctionAdapters.compose((IOFunction) this, supplier);
    }

    @Override
    public Function asFunction() {
        return IOFunctionAdapters.asFunction(this);
    }

    @Override
    public IOSupplier compose(IOSupplier supplier) {
        return IOFunctionAdapters.compose((IOFunction) this, supplier);
    }
}
