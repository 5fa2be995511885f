/*
 * Pairs an IOFunction with a plain Consumer as one IOConsumer, keeping both as fields set at
 * construction. accept passes both, together with the input, to
 * IOFunctionAdapters.applyThenAccept, which carries out the combined step.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;
import org.apache.commons.io.function.IOFunction;

public final class ComposedFunctionConsumer implements IOConsumer {
    public final IOFunction function;
    public final Consumer consumer;

    public ComposedFunctionConsumer(IOFunction iOFunction, Consumer consumer) {
        this.function = iOFunction;
        this.consumer = consumer;
    }

    @Override
    public final void accept(Object obj) {
        // This override declares no checked exception, so it cannot throw IOException;
        // applyThenAccept must not throw it either.
        IOFunctionAdapters.applyThenAccept(this.function, this.consumer, obj);
    }

    @Override
    public IOConsumer andThen(IOConsumer iOConsumer) {
        return org.apache.commons.io.function.c.a(this, iOConsumer);
    }

    @Override
    public Consumer asConsumer() {
        return org.apache.commons.io.function.c.b(this);
    }
}
