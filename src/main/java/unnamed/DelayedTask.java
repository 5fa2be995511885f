/*
 * Wraps a single-thread scheduler holding at most one pending run of the task. Every method locks
 * the instance, so schedule, cancel and shutdown never interleave.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Runs one task after a delay; scheduling again replaces the pending run.
 */
public final class DelayedTask {
    private final Runnable task;
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    private ScheduledFuture<?> pending;

    public DelayedTask(Runnable task) {
        this.task = task;
    }

    public final synchronized void schedule(long delayMillis) {
        // Cancelling first makes a new schedule replace the pending run instead of adding a second
        // one.
        cancel();
        pending = executor.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }

    public final synchronized void cancel() {
        if (pending != null) {
            // With false, a run already in progress is left to finish.
            pending.cancel(false);
            pending = null;
        }
    }

    public final synchronized void shutdown() {
        cancel();
        // After this, schedule fails with RejectedExecutionException.
        executor.shutdownNow();
    }
}
