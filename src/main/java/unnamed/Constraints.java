/*
 * Holds the conditions that work needs before it may run: a network type, four device-state flags,
 * and content URI triggers with two delays. The Builder defaults match the field defaults: no
 * network requirement, every flag false, both delays -1 and an empty trigger set. NONE is built
 * from those defaults. Only the network type can be set on the Builder; every other value is
 * changed through the instance setters. equals and hashCode cover every field.
 */
package unnamed;

import android.os.Build;

public final class Constraints {
    public static final Constraints NONE = new Builder().build();
    private NetworkType requiredNetworkType = NetworkType.NOT_REQUIRED;
    private boolean requiresBatteryNotLow;
    private boolean requiresCharging;
    private boolean requiresDeviceIdle;
    private boolean requiresStorageNotLow;
    /**
     * -1 is the default for both delays, and it stays -1 for any instance built below API 24.
     */
    private long triggerContentUpdateDelay = -1L;
    private long triggerMaxContentDelay = -1L;
    /**
     * Stored by reference in setContentUriTriggers, the Builder path and the copy constructor.
     * Adding a trigger later therefore changes every Constraints that shares this UriTriggers,
     * including their equals and hashCode.
     */
    private UriTriggers contentUriTriggers = new UriTriggers();

    public Constraints() {
    }

    public UriTriggers getContentUriTriggers() {
        return this.contentUriTriggers;
    }

    public NetworkType getRequiredNetworkType() {
        return this.requiredNetworkType;
    }

    public long getTriggerContentUpdateDelay() {
        return this.triggerContentUpdateDelay;
    }

    public long getTriggerMaxContentDelay() {
        return this.triggerMaxContentDelay;
    }

    /**
     * True once at least one distinct trigger has been added.
     */
    public boolean hasContentUriTriggers() {
        return this.contentUriTriggers.size() > 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (o != null && Constraints.class == o.getClass()) {
            Constraints other = (Constraints) o;
            // Primitives and the network enum are compared by identity first, and the trigger sets
            // last, element by element.
            if (this.requiresBatteryNotLow != other.requiresBatteryNotLow) {
                return false;
            } else if (this.requiresCharging != other.requiresCharging) {
                return false;
            } else if (this.requiresDeviceIdle != other.requiresDeviceIdle) {
                return false;
            } else if (this.requiresStorageNotLow != other.requiresStorageNotLow) {
                return false;
            } else if (this.triggerContentUpdateDelay != other.triggerContentUpdateDelay) {
                return false;
            } else if (this.triggerMaxContentDelay != other.triggerMaxContentDelay) {
                return false;
            } else if (this.requiredNetworkType != other.requiredNetworkType) {
                return false;
            } else {
                return this.contentUriTriggers.equals(other.contentUriTriggers);
            }
        } else {
            return false;
        }
    }

    public boolean requiresDeviceIdle() {
        return this.requiresDeviceIdle;
    }

    public boolean requiresBatteryNotLow() {
        return this.requiresBatteryNotLow;
    }

    public boolean requiresCharging() {
        return this.requiresCharging;
    }

    @Override
    public int hashCode() {
        // Fields are folded with a multiplier of 31 in declaration order. Each long becomes an int
        // by xoring its high and low 32 bits, so the default -1 folds to 0.
        int result = ((this.requiredNetworkType.hashCode() * 31
                + (this.requiresBatteryNotLow ? 1 : 0))
                * 31 + (this.requiresCharging ? 1 : 0))
                * 31 + (this.requiresDeviceIdle ? 1 : 0);
        int storageNotLow = this.requiresStorageNotLow ? 1 : 0;
        long updateDelay = this.triggerContentUpdateDelay;
        long maxDelay = this.triggerMaxContentDelay;
        return ( ((result * 31
                + storageNotLow) * 31
                + (int)(updateDelay ^ updateDelay >>> 32)) * 31
                + (int)(maxDelay ^ maxDelay >>> 32))
                * 31
                + this.contentUriTriggers.hashCode();
    }

    public boolean requiresStorageNotLow() {
        return this.requiresStorageNotLow;
    }

    public void setContentUriTriggers(UriTriggers contentUriTriggers) {
        this.contentUriTriggers = contentUriTriggers;
    }

    public void setRequiredNetworkType(NetworkType requiredNetworkType) {
        this.requiredNetworkType = requiredNetworkType;
    }

    public void setRequiresDeviceIdle(boolean requiresDeviceIdle) {
        this.requiresDeviceIdle = requiresDeviceIdle;
    }

    public void setRequiresBatteryNotLow(boolean requiresBatteryNotLow) {
        this.requiresBatteryNotLow = requiresBatteryNotLow;
    }

    public void setRequiresCharging(boolean requiresCharging) {
        this.requiresCharging = requiresCharging;
    }

    public void setRequiresStorageNotLow(boolean requiresStorageNotLow) {
        this.requiresStorageNotLow = requiresStorageNotLow;
    }

    public void setTriggerContentUpdateDelay(long triggerContentUpdateDelay) {
        this.triggerContentUpdateDelay = triggerContentUpdateDelay;
    }

    public void setTriggerMaxContentDelay(long triggerMaxContentDelay) {
        this.triggerMaxContentDelay = triggerMaxContentDelay;
    }

    Constraints(Builder builder) {
        this.requiresBatteryNotLow = builder.requiresBatteryNotLow;
        // Below API 24 the content fields keep their defaults (empty set, -1). Any triggers set on
        // the Builder are dropped there, and equals treats such instances as having none.
        int sdkInt = Build.VERSION.SDK_INT;
        this.requiresCharging = builder.requiresCharging;
        this.requiredNetworkType = builder.requiredNetworkType;
        this.requiresDeviceIdle = builder.requiresDeviceIdle;
        this.requiresStorageNotLow = builder.requiresStorageNotLow;
        // Content URI triggers and their delays are only taken over from API 24 on
        if (sdkInt >= 24) {
            this.contentUriTriggers = builder.contentUriTriggers;
            this.triggerContentUpdateDelay = builder.triggerContentUpdateDelay;
            this.triggerMaxContentDelay = builder.triggerMaxContentDelay;
        }

    }

    /**
     * Unlike the Builder path, this copies the content fields with no API check. The trigger set
     * is shared, not cloned.
     */
    public Constraints(Constraints other) {
        this.requiresBatteryNotLow = other.requiresBatteryNotLow;
        this.requiresCharging = other.requiresCharging;
        this.requiredNetworkType = other.requiredNetworkType;
        this.requiresDeviceIdle = other.requiresDeviceIdle;
        this.requiresStorageNotLow = other.requiresStorageNotLow;
        this.triggerContentUpdateDelay = other.triggerContentUpdateDelay;
        this.triggerMaxContentDelay = other.triggerMaxContentDelay;
        this.contentUriTriggers = other.contentUriTriggers;
    }

    /**
     * Constraints(Builder) reads these package-private fields directly. Only the network type has
     * a setter here, so every other field keeps its constructor default.
     */
    public static final class Builder {
        boolean requiresBatteryNotLow = false;
        boolean requiresCharging = false;
        NetworkType requiredNetworkType;
        boolean requiresDeviceIdle;
        boolean requiresStorageNotLow;
        UriTriggers contentUriTriggers;
        long triggerContentUpdateDelay;
        long triggerMaxContentDelay;

        public Builder() {
            this.requiredNetworkType = NetworkType.NOT_REQUIRED;
            this.requiresDeviceIdle = false;
            this.requiresStorageNotLow = false;
            this.triggerContentUpdateDelay = -1L;
            this.triggerMaxContentDelay = -1L;
            this.contentUriTriggers = new UriTriggers();
        }

        /**
         * Each call creates a new instance, and the SDK level is checked at that time.
         */
        public Constraints build() {
            return new Constraints(this);
        }

        public Builder setRequiredNetworkType(NetworkType requiredNetworkType) {
            this.requiredNetworkType = requiredNetworkType;
            return this;
        }
    }
}
