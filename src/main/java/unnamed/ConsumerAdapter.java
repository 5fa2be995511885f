/*
 * Exposes an IOConsumer as a java.util.function.Consumer: accept passes the wrapped consumer and
 * the value to i.d0, and andThen uses the standard default chaining of Consumer with this adapter
 * as the first step.
 */
package unnamed;

import java.util.function.Consumer$_CC;

import java.util.function.Consumer;

import org.apache.commons.io.function.IOConsumer;

public final class ConsumerAdapter implements Consumer {
    public final IOConsumer consumer;

    public ConsumerAdapter(IOConsumer consumer) {
        this.consumer = consumer;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object value) {
        org.apache.commons.io.function.i.d0(this.consumer, value);
    }

    @Override // java.util.function.Consumer
    public Consumer andThen(Consumer consumer) {
        return Consumer$_CC.$default$andThen(this, consumer);
    }
}
