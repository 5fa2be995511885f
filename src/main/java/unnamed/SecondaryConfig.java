package unnamed;

/**
 * What the app tells the SDK's analytics and remote config (ApplicationBase.createSecondaryConfig):
 * the id it is published under, its remote-config defaults (an XML resource of key/value entries)
 * and whether events are sent.
 */
public class SecondaryConfig {
    private final String appId;
    private final Integer defaultsResId;

    public SecondaryConfig(String appId, Integer defaultsResId) {
        this.appId = appId;
        this.defaultsResId = defaultsResId;
    }

    public String getAppId() {
        return appId;
    }

    public String getSourceName() {
        return "App";
    }

    /** Whether events, screen views and error logs are sent. */
    public boolean isTrackingEnabled() {
        return true;
    }

    /** Whether the manifest and the remote config are read. */
    public boolean isMonitoringEnabled() {
        return true;
    }

    public boolean isAdsEnabled() {
        return true;
    }

    /** Values the app hands over in code; null for none. */
    public NamedValueSource getValueSource() {
        return null;
    }

    /** The app's defaults resource, read after the remote config. */
    public Integer getResourceId() {
        return defaultsResId;
    }

    /** The defaults the remote config itself starts from. */
    public Integer getDefaultsResId() {
        return defaultsResId;
    }

    /** Fetch the remote config at most once an hour. */
    public boolean throttleFetch() {
        return true;
    }
}
