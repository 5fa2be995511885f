/*
 * Implements the commons-io IOUnaryOperator interface with raw types by delegating each method to
 * static helpers; it holds no state. apply and asUnaryOperator go to IoUnaryOperators, while
 * asFunction and every andThen and compose overload go to IOFunctionAdapters with this instance as
 * the first argument.
 */
package unnamed;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSupplier;
import org.apache.commons.io.function.IOUnaryOperator;

public final class IOUnaryOperatorAdapter implements IOUnaryOperator {
    @Override
    public IOConsumer andThen(Consumer consumer) {
        return IOFunctionAdapters.andThenConsumer(this, consumer);
    }

    @Override
    public final Object apply(Object t) {
        // Only the argument is passed, not this instance, so the result depends on
        // IoUnaryOperators.apply alone.
        return IoUnaryOperators.apply(t);
    }

    @Override
    public Function asFunction() {
        return IOFunctionAdapters.asFunction(this);
    }

    @Override
    public UnaryOperator asUnaryOperator() {
        return IoUnaryOperators.asUnaryOperator(this);
    }

    @Override
    public IOFunction compose(Function function) {
        return IOFunctionAdapters.composeFunction(this, function);
    }

    /**
     * The java.util.function and IO forms of andThen and compose are separate overloads, each sent
     * to its own IOFunctionAdapters helper.
     */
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
