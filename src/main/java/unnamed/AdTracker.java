/*
 * Connects the ad loaders to MonetizationManager. register offers a loaded format to the current
 * screen, isAvailable asks the manager's current session, and record logs an impression event
 * named after the format.
 */
package unnamed;

/**
 * Loads and impressions of the ad loaders: a loaded ad is offered to the current screen.
 */
public final class AdTracker {
    private final MonetizationManager monetization;

    public AdTracker(MonetizationManager monetization) {
        this.monetization = monetization;
    }

    public final void register(final AdFormat format) {
        // The call is posted to the main thread so that a loader calling from any thread reaches
        // showAds there.
        ActivityRestarter.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                monetization.showAds(format);
            }
        });
    }

    public final boolean isAvailable(AdFormat format) {
        AdLoaderManager session = monetization.getSession();
        // With no session, no format counts as available.
        return session != null && session.isAdAvailable(format);
    }

    public final void record(AdFormat format) {
        monetization.logger.logEvent("monetization_ad_impression", new EventParam("ad_format", format.name()));
    }
}
