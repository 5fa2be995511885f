package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One ad unit: its id, a label for the logs, its weight among units of the same format, and the
 * failed loads counted for the retry delay.
 */
public final class AdsConfig {
    public static final Factory FACTORY = new Factory();

    @SerializedName("unit")
    @Expose
    private String adUnitId;
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("weight")
    @Expose
    private int weight;

    private int attempts;

    private AdsConfig(String adUnitId, String label, int weight) {
        this.adUnitId = adUnitId;
        this.label = label;
        this.weight = weight;
    }

    public final String getAdUnitId() {
        return adUnitId;
    }

    public final String getLabel() {
        return label;
    }

    public final int getWeight() {
        return weight;
    }

    public final void resetAttempts() {
        attempts = 0;
    }

    /** Waits longer after each failed load, up to five minutes. */
    public final Long getRetryDelay(AdErrorCode errorCode) {
        attempts++;
        return Math.min(attempts * 15000L, 300000L);
    }

    public static final class Factory {
        private Factory() {
        }

        /**
         * A debug build, or a config naming no unit, uses the network's test unit in place of the
         * configured one.
         */
        public final AdsConfig forFormat(boolean debug, String testUnit, AdsConfig config) {
            if (config == null) {
                return null;
            }
            return debug || config.adUnitId == null ? new AdsConfig(testUnit, config.label, config.weight) : config;
        }

        public final AdsConfig forPlacement(boolean debug, String testUnit, AdsConfig config) {
            return forFormat(debug, testUnit, config);
        }
    }
}
