/*
 * Allows a call only when at least intervalMillis has passed since the last allowed one.
 */
package unnamed;

/**
 * Lets one call through per interval.
 */
public final class RateLimiter {
    private final long intervalMillis;
    /**
     * Half of MIN_VALUE lets the first call through without now minus last overflowing.
     */
    private long last = Long.MIN_VALUE / 2;

    public RateLimiter(long intervalMillis) {
        this.intervalMillis = intervalMillis;
    }

    public final synchronized boolean isAllowed() {
        long now = System.currentTimeMillis();
        if (now - last < intervalMillis) {
            return false;
        }
        last = now;
        return true;
    }
}
