/*
 * Wraps a FailableRunnable as a FailableConsumer. Each accepted object is cast to Instant and
 * passed, with the runnable, to DurationUtils.a.
 */
package unnamed;

import java.time.Instant;

import org.apache.commons.lang3.function.FailableConsumer;
import org.apache.commons.lang3.function.FailableRunnable;
import org.apache.commons.lang3.time.DurationUtils;

public final class FailableRunnableConsumer implements FailableConsumer {
    public final FailableRunnable action;

    @Override
    public final void accept(final Object instant) {
        DurationUtils.a(this.action, (Instant)instant);
    }

    @Override
    public FailableConsumer andThen(final FailableConsumer after) {
        // Chaining is delegated to FailableConsumerDefaults.
        return FailableConsumerDefaults.andThen(this, after);
    }

    public FailableRunnableConsumer(final FailableRunnable action) {
        this.action = action;
    }
}
