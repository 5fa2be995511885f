/*
 * Adapts an Appendable into an IOFunction that appends one Character per call and returns whatever
 * append returns, so a character sink can take part in IOFunction chains. Each composition method,
 * andThen or compose in both its plain and IO forms, hands this instance to a matching
 * IOFunctionAdapters helper. The composed objects are built there, not in this class.
 */
package unnamed;

import java.io.IOException;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSupplier;

public final class AppendableCharFunction implements IOFunction {
    public final Appendable appendable;

    public AppendableCharFunction(Appendable appendable) {
        this.appendable = appendable;
    }

    @Override
    public IOConsumer andThen(Consumer consumer) {
        return IOFunctionAdapters.andThenConsumer(this, consumer);
    }

    @Override
    public final Object apply(Object obj) throws IOException {
        // The input must be a Character: any other type fails the cast with ClassCastException and
        // null fails unboxing with NullPointerException, in both cases before anything is
        // appended. An IOException from the Appendable propagates to the caller.
        return appendable.append(((Character) obj).charValue());
    }

    @Override
    public Function asFunction() {
        return IOFunctionAdapters.asFunction(this);
    }

    @Override
    public IOFunction compose(Function function) {
        return IOFunctionAdapters.composeFunction(this, function);
    }

    @Override
    public IOConsumer andThen(IOConsumer iOConsumer) {
        return IOFunctionAdapters.andThenIOConsumer(this, iOConsumer);
    }

    @Override
    public IOFunction compose(IOFunction iOFunction) {
        return IOFunctionAdapters.composeIOFunction(this, iOFunction);
    }

    @Override
    public IOFunction andThen(Function function) {
        return IOFunctionAdapters.andThenFunction(this, function);
    }

    @Override
    public IOSupplier compose(Supplier supplier) {
        return IOFunctionAdapters.composeSupplier(this, supplier);
    }

    @Override
    public IOFunction andThen(IOFunction iOFunction) {
        return IOFunctionAdapters.andThenIOFunction(this, iOFunction);
    }

    @Override
    public IOSupplier compose(IOSupplier iOSupplier) {
        return IOFunctionAdapters.composeIOSupplier(this, iOSupplier);
    }
}
