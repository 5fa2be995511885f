/*
 * Bi-consumer that sleeps the current thread for the first argument in milliseconds plus the
 * second in nanoseconds, given as a Long and an Integer.
 */
package unnamed;

import org.apache.commons.lang3.function.FailableBiConsumer;

public final class SleepConsumer implements FailableBiConsumer {
    @Override
    public final void accept(Object a, Object b) {
        try {
            Thread.sleep(((Long) a).longValue(), ((Integer) b).intValue());
        } catch (Throwable thrown) {
            // Interruption and invalid sleep arguments surface unchecked through rethrow.
            throw rethrow(thrown);
        }
    }

    @Override
    public FailableBiConsumer andThen(FailableBiConsumer c) {
        return to0.a(this, c);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
