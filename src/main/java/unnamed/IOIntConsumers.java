package unnamed;

import java.util.Objects;

import java.io.IOException;
import java.util.function.Consumer;
import java.util.function.IntConsumer;

import org.apache.commons.io.function.IOIntConsumer;
import org.apache.commons.io.function.Uncheck;

/**
 * Static helpers for {@link IOIntConsumer}.
 */
public final class IOIntConsumers {

    static {
        IOIntConsumer consumer = IOIntConsumer.NOOP;
    }

    /**
     * Returns a consumer that performs the given operations sequentially.
     *
     * @param first  The first consumer to accept these elements.
     * @param second The second consumer.
     * @return the combined consumer
     */
    public static IOIntConsumer andThen(final IOIntConsumer first, final IOIntConsumer second) {
        // Only second is checked here. A null first fails with NullPointerException when the
        // combined consumer first runs.
        Objects.requireNonNull(second);
        return (final int t) -> {
            // If first throws IOException, second is not called for that value.
            first.accept(t);
            second.accept(t);
        };
    }

    /**
     * Converts an IO consumer to a regular Consumer.
     *
     * @param consumer An IO consumer.
     * @return A regular Consumer.
     */
    public static Consumer toConsumer(final IOIntConsumer consumer) {
        return new IoIntConsumerAdapter(consumer);
    }

    /**
     * Converts an IO Int Consumer to an Int Consumer.
     *
     * @param intConsumer An IO Int Consumer.
     * @return An Int Consumer.
     */
    public static IntConsumer toIntConsumer(final IOIntConsumer intConsumer) {
        return new IntConsumerAdapter(intConsumer);
    }

    /**
     * Accepts a value with both consumers.
     *
     * @param c1 The first consumer to accept.
     * @param c2 The second consumer to accept.
     * @param t  The value to pass to the consumers.
     * @throws IOException if an I/O error occurs.
     */
    public static void acceptBoth(final IOIntConsumer c1, final IOIntConsumer c2, final int t) throws IOException {
        // c2 runs only after c1 returns normally. An IOException from either one reaches the
        // caller unchanged.
        c1.accept(t);
        c2.accept(t);
    }

    /**
     * Unboxes and accepts.
     *
     * @param consumer The consumer to call.
     * @param t        The value.
     */
    public static void acceptBoxed(final IOIntConsumer consumer, final Integer t) {
        // Unboxing means a null Integer throws NullPointerException before the consumer is called.
        // An IOException comes back as UncheckedIOException.
        Uncheck.accept(consumer, t.intValue());
    }

    /**
     * Accepts the value without a checked exception.
     *
     * @param consumer The consumer to call.
     * @param t        The value.
     */
    public static void acceptUnchecked(final IOIntConsumer consumer, final int t) {
        // Uncheck rethrows an IOException from the consumer as UncheckedIOException, so callers
        // need no throws clause.
        Uncheck.accept(consumer, t);
    }

    /**
     * No-op.
     *
     * @param t The argument for the no-op.
     */
    public static void noop(final int t) {
        // no-op
    }
}
