/*
 * Exposes an IOIntConsumer as a plain Consumer. accept casts its argument to Integer, which throws
 * ClassCastException for any other type, then passes it to IOIntConsumers.acceptBoxed.
 */
package unnamed;

import java.util.function.Consumer;

import org.apache.commons.io.function.IOIntConsumer;

public final class IoIntConsumerAdapter implements java.util.function.Consumer {

    public IoIntConsumerAdapter(IOIntConsumer consumer) {
        this.consumer = consumer;
    }

    @Override
    public final void accept(final Object o) {
        IOIntConsumers.acceptBoxed(this.consumer, (Integer) o);
    }

    public Consumer andThen(final Consumer consumer) {
        return Consumer.super.andThen(consumer);
    }

    public final IOIntConsumer consumer;
}
