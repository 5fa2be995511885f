package unnamed;

import java.util.function.IntConsumer;

import org.apache.commons.io.function.IOIntConsumer;

/**
 * Wraps an {@link IOIntConsumer} as a {@link IntConsumer}.
 */
public final class IntConsumerAdapter implements IntConsumer {

    public final IOIntConsumer delegate;

    public IntConsumerAdapter(final IOIntConsumer delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void accept(final int t) {
        // IntConsumer cannot declare IOException, so the call goes through
        // IOIntConsumers.acceptUnchecked.
        IOIntConsumers.acceptUnchecked(delegate, t);
    }

    public IntConsumer andThen(IntConsumer consumer) {
        // Uses the default andThen.
        return IntConsumer.super.andThen(consumer);
    }
}
