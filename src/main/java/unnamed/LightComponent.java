package unnamed;

import es.torrivex.api.application.ApplicationBase;

/**
 * What an app without ads and monetization gets from the SDK: its configuration, with a logger
 * that sends nothing.
 */
public final class LightComponent {

    private final Analytics logger;
    private final SupportBase config;

    public LightComponent(ApplicationBase application) {
        this.logger = new NoOpAnalyticsTracker();
        this.config = application.createConfig(logger);
    }

    public Analytics getLogger() {
        return logger;
    }

    public SupportBase getConfig() {
        return config;
    }
}
