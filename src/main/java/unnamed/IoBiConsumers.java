/*
 * Static helpers for IOBiConsumer: a shared no-op instance, running two consumers in sequence, and
 * conversion to an unchecked BiConsumer.
 */
package unnamed;

import java.util.Objects;

import java.io.IOException;
import java.util.function.BiConsumer;

import org.apache.commons.io.function.IOBiConsumer;
import org.apache.commons.io.function.Uncheck;

public final class IoBiConsumers {
    public static <T, U> IOBiConsumer<T, U> nop() {
        return NoOpFunctions.noOpConsumer;
    }

    public static IOBiConsumer sequence(IOBiConsumer first, IOBiConsumer after) {
        // Only after is null-checked here; first is stored as given.
        Objects.requireNonNull(after);
        return new ComposedIoBiConsumer(first, after);
    }

    public static BiConsumer asBiConsumer(IOBiConsumer consumer) {
        return new UncheckedBiConsumer(consumer);
    }

    /**
     * Runs first then after with the same arguments; an IOException from first stops after from
     * running.
     */
    public static void acceptBoth(IOBiConsumer first, IOBiConsumer after, Object t, Object u) throws IOException {
        first.accept(t, u);
        after.accept(t, u);
    }

    public static void acceptUnchecked(IOBiConsumer consumer, Object t, Object u) {
        // Uncheck.accept rethrows an IOException from the consumer as an unchecked exception.
        Uncheck.accept(consumer, t, u);
    }
}
