/*
 * Exposes a Commons Lang FailableBiConsumer as a standard BiConsumer.
 */
package unnamed;

import java.util.function.BiConsumer;

import org.apache.commons.lang3.Functions;

public final class FailableBiConsumerAdapter implements BiConsumer {
    public final Functions.FailableBiConsumer delegate;

    public FailableBiConsumerAdapter(
            final Functions.FailableBiConsumer delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public final void accept(
            final Object e,
            final Object e2) {
        // Functions.accept runs the delegate and rethrows any checked exception as an unchecked
        // one, which BiConsumer needs.
        Functions.accept(this.delegate, e, e2);
    }

    public BiConsumer andThen(BiConsumer consumer) {
        return BiConsumer.super.andThen(consumer);
    }
}
