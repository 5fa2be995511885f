/*
 * Holds a shared anonymous no-op Marker and a stateless Builder, both created once in the static
 * initializer. Callback is an empty interface.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;
/**
 * Base type with a shared no-op instance.
 */
public abstract class Marker {
    public static final Builder builder;

    public static final Marker empty;

    public interface Callback {}

    static {
        builder = new Builder(null);
        empty = new Marker() {
        };
    }

    public final static class Builder {
        private Builder() {
            super();
        }

        /**
         * The marker argument is ignored; the static initializer passes null.
         */
        public Builder(DefaultConstructorMarker marker) {
            this();
        }
    }
}
