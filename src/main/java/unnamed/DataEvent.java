/*
 * Pairs an event name with a Bundle of parameters; the one-argument constructor starts the event
 * with an empty Bundle.
 */
package unnamed;

import android.os.Bundle;

/**
 * An analytics event: its name and its parameters.
 */
public final class DataEvent {
    private final String name;
    private final Bundle params;

    public DataEvent(String name) {
        this(name, new Bundle());
    }

    public DataEvent(String name, Bundle params) {
        this.name = name;
        this.params = params;
    }

    public final String getName() {
        return name;
    }

    public final Bundle getParams() {
        // Returns the held Bundle itself, so values put into it change this event's parameters.
        return params;
    }
}
