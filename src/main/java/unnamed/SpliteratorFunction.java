/*
 * Turns an IOSpliterator into an IOFunction whose input is an action: apply casts it to
 * IOConsumer, calls tryAdvance once and boxes the boolean result. Each conversion and composition
 * method passes this object to the matching IOFunctionAdapters method, so every function built
 * from it still works against the same spliterator, whose position is shared and advances with
 * each apply.
 */
package unnamed;

import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSpliterator;
import org.apache.commons.io.function.IOSupplier;

public final class SpliteratorFunction implements IOFunction {
    public final IOSpliterator spliterator;

    public SpliteratorFunction(IOSpliterator spliterator) {
        this.spliterator = spliterator;
    }

    @Override // org.apache.commons.io.function.IOFunction
    public final Object apply(Object action) {
        // Boolean.TRUE means an element was handed to the action, FALSE that none remained; an
        // action that is not an IOConsumer throws ClassCastException.
        return Boolean.valueOf(this.spliterator.tryAdvance((IOConsumer) action));
    }

    @Override // org.apache.commons.io.function.IOFunction
    public Function asFunction() {
        return IOFunctionAdapters.asFunction(this);
    }

    /**
     * The Supplier and IOSupplier overloads return IOSupplier because once the action comes from a
     * supplier, no input remains.
     */
    @Override // org.apache.commons.io.function.IOFunction
    public IOFunction compose(Function function) {
        return IOFunctionAdapters.compose(this, function);
    }

    /**
     * The andThen overloads return IOConsumer when given a Consumer or IOConsumer and IOFunction
     * when given a Function or IOFunction; the result of apply they follow is the boxed Boolean.
     */
    @Override // org.apache.commons.io.function.IOFunction
    public IOConsumer andThen(IOConsumer consumer) {
        return IOFunctionAdapters.andThen((IOFunction) this, consumer);
    }

    @Override // org.apache.commons.io.function.IOFunction
    public IOFunction compose(IOFunction function) {
        return IOFunctionAdapters.compose((IOFunction) this, function);
    }

    @Override // org.apache.commons.io.function.IOFunction
    public IOFunction andThen(Function function) {
        return IOFunctionAdapters.andThen((IOFunction) this, function);
    }

    @Override // org.apache.commons.io.function.IOFunction
    public IOSupplier compose(Supplier supplier) {
        return IOFunctionAdapters.compose((IOFunction) this, supplier);
    }

    @Override // org.apache.commons.io.function.IOFunction
    public IOFunction andThen(IOFunction function) {
        return IOFunctionAdapters.andThen((IOFunction) this, function);
    }

    @Override // org.apache.commons.io.function.IOFunction
    public IOSupplier compose(IOSupplier supplier) {
        return IOFunctionAdapters.compose((IOFunction) this, supplier);
    }

    @Override // org.apache.commons.io.function.IOFunction
    public IOConsumer andThen(Consumer consumer) {
        return IOFunctionAdapters.andThen(this, consumer);
    }
}
