/*
 * Wraps an IOBiConsumer as a standard BiConsumer so it can be passed where java.util.function
 * types are expected. accept hands the wrapped consumer and both arguments to a helper, and
 * andThen reuses the interface's default chaining.
 */
package unnamed;

import java.util.function.BiConsumer$_CC;

import java.util.function.BiConsumer;

import org.apache.commons.io.function.IOBiConsumer;

public final class BiConsumerAdapter implements BiConsumer {
    public final IOBiConsumer consumer;

    public BiConsumerAdapter(IOBiConsumer iOBiConsumer) {
        this.consumer = iOBiConsumer;
    }

    @Override
    public final void accept(Object obj, Object obj2) {
        org.apache.commons.io.function.i.P(this.consumer, obj, obj2);
    }

    public BiConsumer andThen(BiConsumer biConsumer) {
        return BiConsumer$_CC.$default$andThen(this, biConsumer);
    }
}
