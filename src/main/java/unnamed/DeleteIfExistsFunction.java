/*
 * IOFunction that deletes the Path it is given if that path exists and returns the Boolean result
 * of Files.deleteIfExists. Every composition method hands this instance and its argument to the
 * matching IOFunctionAdapters helper, so chained functions still run this deletion at their point
 * in the chain. Any failure, checked or not, reaches the caller as the original throwable, without
 * being wrapped.
 */
package unnamed;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;
import org.apache.commons.io.function.IOSupplier;

public final class DeleteIfExistsFunction implements IOFunction {
    /**
     * The andThen and compose overloads differ only by argument type, and each type is routed to
     * its own adapter method.
     */
    @Override // org.apache.commons.io.function.IOFunction
    public IOConsumer andThen(Consumer after) {
        return IOFunctionAdapters.andThenConsumer(this, after);
    }

    @Override // org.apache.commons.io.function.IOFunction
    public final Object apply(Object obj) {
        try {
            // Returns true if a file was deleted and false if nothing existed at the path. A
            // non-empty directory makes Files throw DirectoryNotEmptyException instead.
            return Files.deleteIfExists((Path) obj);
        } catch (Throwable throwable) {
            // The catch also covers a ClassCastException from a non-Path argument. The caught
            // throwable is thrown as is, so an IOException stays an IOException.
            throw rethrow(throwable);
        }
    }

    @Override // org.apache.commons.io.function.IOFunction
    public Function asFunction() {
        return IOFunctionAdapters.asFunction(this);
    }

    @Override // org.apache.commons.io.function.IOFunction
    public IOFunction compose(Function before) {
        return IOFunctionAdapters.composeFunction(this, before);
    }

    @Override // org.apache.commons.io.function.IOFunction
    public IOConsumer andThen(IOConsumer after) {
        return IOFunctionAdapters.andThenIOConsumer(this, after);
    }

    @Override // org.apache.commons.io.function.IOFunction
    public IOFunction compose(IOFunction before) {
        return IOFunctionAdapters.composeIOFunction(this, before);
    }

    @Override // org.apache.commons.io.function.IOFunction
    public IOFunction andThen(Function after) {
        return IOFunctionAdapters.andThenFunction(this, after);
    }

    @Override // org.apache.commons.io.function.IOFunction
    public IOSupplier compose(Supplier before) {
        return IOFunctionAdapters.composeSupplier(this, before);
    }

    @Override // org.apache.commons.io.function.IOFunction
    public IOFunction andThen(IOFunction after) {
        return IOFunctionAdapters.andThenIOFunction(this, after);
    }

    @Override // org.apache.commons.io.function.IOFunction
    public IOSupplier compose(IOSupplier before) {
        return IOFunctionAdapters.composeIOSupplier(this, before);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown and the
        // method never returns. The RuntimeException return type only lets callers write "throw
        // rethrow(...)".
        throw (T) thrown;
    }
}
