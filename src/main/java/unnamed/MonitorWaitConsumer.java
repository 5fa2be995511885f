/*
 * Adapts a timed wait on a fixed monitor to a two-argument failable consumer.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableBiConsumer;

public final class MonitorWaitConsumer implements FailableBiConsumer {

    public final Object monitor;

    public MonitorWaitConsumer(
            final Object monitor)
    {
        this.monitor = monitor;
    }

    @Override
    public final void accept(
        final Object timeoutMillis,
        final Object nanos) {
        try {
            // The caller must hold the monitor's lock. The arguments must be a Long and an
            // Integer, or the casts throw.
            this.monitor.wait(
                ((Long) timeoutMillis).longValue(), ((Integer) nanos).intValue());
        } catch (final Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public FailableBiConsumer andThen(FailableBiConsumer consumer) {
        return ChainedBiConsumers.andThen(this, consumer);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure makes this cast a no-op at runtime, so checked throwables such as
        // InterruptedException propagate unchanged. The return type lets callers write throw.
        throw (T) thrown;
    }
}
