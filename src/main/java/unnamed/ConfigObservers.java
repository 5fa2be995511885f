package unnamed;

/**
 * Told when analytics collection is switched on or off.
 */
public final class ConfigObservers {
    public static final ConfigObservers companion = new ConfigObservers();

    private ConfigObservers() {
    }

    public final void onAnalyticsEnabledChanged(boolean enabled, Analytics analytics) {
        Log.debugTagged("Configuration", "analytics " + (enabled ? "enabled" : "disabled") + " (" + analytics.getSourceName() + ")");
    }
}
