/*
 * Gives each part of MonetizationManager access to the manager and, through it, to the other
 * parts. Every getter reads from the manager on each call and keeps no copy of its own, so a part
 * sees whatever the manager holds at that moment.
 */
package unnamed;

import android.content.Context;

/**
 * Base of the parts MonetizationManager is built from: each reaches the manager and, through it,
 * the other parts.
 */
public abstract class BaseMonetization {
    protected final MonetizationManager monetization;

    protected BaseMonetization(MonetizationManager monetization) {
        this.monetization = monetization;
    }

    public final Context getContext() {
        return monetization.getContext();
    }

    /**
     * getLogger and getAnalytics return the same object, as do getStateChecker with getAdsManager
     * and getScreenController with getMonetization.
     */
    public final Analytics getLogger() {
        return monetization.logger;
    }

    public final Analytics getAnalytics() {
        return monetization.logger;
    }

    public final MonetizationManager getStateChecker() {
        return monetization;
    }

    public final MonetizationManager getAdsManager() {
        return monetization;
    }

    public final SupportBase getAdsProvider() {
        return monetization.adsProvider;
    }

    public final Monetization getScreenController() {
        return monetization.screenController;
    }

    public final Monetization getMonetization() {
        return monetization.screenController;
    }

    /**
     * Returns the manager's session, fetched through getSession on each call.
     */
    public final AdLoaderManager getLoaderManager() {
        return monetization.getSession();
    }

    public final PremiumChecker getSettings() {
        return monetization.premiumChecker;
    }
}
