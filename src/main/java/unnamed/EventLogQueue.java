package unnamed;

import es.torrivex.sdk.server.analytics.cache.error.CachedError;

/**
 * Sends the logged errors to the maker's server while analytics collection is on.
 */
public final class EventLogQueue {
    private volatile boolean enabled;

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void record(LogCategory category, String tag, Throwable throwable) {
        if (enabled && throwable != null) {
            String type = category == null ? null : category.name();
            LoaderBase.post("analytics/errors", CachedError.Companion.fromThrowableWithTag(tag != null ? tag : type, throwable).toJSON());
        }
    }
}
