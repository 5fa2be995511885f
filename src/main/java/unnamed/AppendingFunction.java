/*
 * Wraps an Appendable as an IOFunction whose apply appends its argument and returns whatever
 * append returns. Every andThen and compose overload hands this instance to the matching
 * IOFunctionAdapters helper, so apply holds all of the class's own behavior.
 */
package unnamed;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSupplier;

public final class AppendingFunction implements IOFunction {

    public final Appendable target;

    public AppendingFunction(final Appendable target) {
        this.target = target;
    }

    @Override
    public IOConsumer andThen(Consumer p0) {
        // The overloads differ only in parameter type (Consumer or IOConsumer, Function or
        // IOFunction, Supplier or IOSupplier), so the argument's static type picks the adapter.
        return IOFunctionAdapters.andThenConsumer(this, p0);
    }

    @Override
    public final Object apply(Object ioException) {
        try {
            // The argument must be a CharSequence. Any other type fails with ClassCastException,
            // which is caught and rethrown unchanged like the IOException append may throw.
            return this.target.append((CharSequence) ioException);
        } catch (Throwable t) {
            // rethrow checked exceptions without declaring them
            throw rethrow(t);
        }
    }

    @Override
    public Function asFunction() {
        return IOFunctionAdapters.asFunction(this);
    }

    @Override
    public IOFunction compose(Function p0) {
        return IOFunctionAdapters.composeFunction(this, p0);
    }

    @Override
    public IOConsumer andThen(IOConsumer p0) {
        return IOFunctionAdapters.andThenIOConsumer(this, p0);
    }

    @Override
    public IOFunction compose(IOFunction p0) {
        return IOFunctionAdapters.composeIOFunction(this, p0);
    }

    @Override
    public IOFunction andThen(Function p0) {
        return IOFunctionAdapters.andThenFunction(this, p0);
    }

    @Override
    public IOSupplier compose(Supplier p0) {
        return IOFunctionAdapters.composeSupplier(this, p0);
    }

    @Override
    public IOFunction andThen(IOFunction p0) {
        return IOFunctionAdapters.andThenIOFunction(this, p0);
    }

    @Override
    public IOSupplier compose(IOSupplier p0) {
        return IOFunctionAdapters.composeIOSupplier(this, p0);
    }

    /**
     * The cast to T is unchecked and erased, so the original throwable propagates unwrapped even
     * when it is checked. The RuntimeException return type lets callers write throw rethrow(t).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
