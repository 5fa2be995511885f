package unnamed;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Adds up the time the user spends on the screens.
 */
public final class TimeTracker {

    public static final TimeTracker instance = new TimeTracker();

    private final AtomicLong total = new AtomicLong();

    private TimeTracker() {
    }

    /** Negative spans (a screen paused before it resumed) count as nothing. */
    public void record(long millis) {
        if (millis > 0) {
            total.addAndGet(millis);
        }
    }
}
