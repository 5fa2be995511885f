/*
 * Runs the load cycle of one ad slot for a single config and provider. scheduleLoad checks the
 * tryLoadAd gate and arms a DelayedTask. That task checks the gate again and calls the subclass's
 * onAdLoaded hook with the config's ad unit id. A throw there goes through onLoadError, which asks
 * the config for a retry delay and schedules again. Subclasses report state through isEnabled and
 * canLoad and do the work in onAdLoaded, displayOn, release and cleanUp. Most public paths catch
 * Throwable and send it to the provider's analytics instead of throwing.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;

import es.torrivex.sdk.activity.ActivityUtils;

public abstract class AdLoader {
    public final AdsConfig adConfig;
    /**
     * Shared by scheduleLoad (schedule), tryLoadAd (cancel) and destroy (shutdown). The runnable
     * checks the gate again when the delay expires, so a load starts only if the gate still holds
     * at that moment.
     */
    private final DelayedTask loadTask;
    private final AdProvider provider;

    public AdLoader(AdsConfig code, AdProvider myProvider) {
        Intrinsics.checkNotNull(code, "code");
        Intrinsics.checkNotNull(myProvider, "myProvider");
        this.adConfig = code;
        this.provider = myProvider;
        loadTask = new DelayedTask(
                new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (AdLoader.isReady(AdLoader.this)) {
                                AdLoader.log(AdLoader.this, getLogTag() + " > Start loading > " + getName() + " > " + adConfig.getLabel());
                                onAdLoaded(AdLoader.this.adConfig.getAdUnitId());
                                return;
                            }
                            return;
                        } catch (Throwable e) {
                            // Any throw from the gate, the logging or onAdLoaded counts as a
                            // config error. onLoadError then reschedules, so a hook that keeps
                            // failing keeps retrying at whatever interval getRetryDelay returns.
                            getAnalytics().logError(null, null, e);
                            onLoadError(AdErrorCode.ERROR_CODE_CONFIG_ERROR);
                            return;
                        }
                    }
                });

        logEvent(getLogTag() + " > Created > " + getName() + " > " + code.getLabel());
    }

    /**
     * Static bridges that let the anonymous Runnable reach the private logEvent and tryLoadAd.
     */
    public static final void log(AdLoader adLoader, String message) {
        adLoader.logEvent(message);
    }

    public static final boolean isReady(AdLoader adLoader) {
        return adLoader.tryLoadAd();
    }

    private final void logEvent(String message) {
        getAnalytics().logEvent("monetization_ad_sdk", new EventParam("value", getLogTag() + ": " + message));
    }

    // Returns true only when a load should start now; otherwise cancels or records state and returns false
    private final boolean tryLoadAd() {
        try {
            // Three outcomes. If the provider is inactive or canLoad is false, any pending load is
            // cancelled and cleanUp runs when isEnabled. If both pass and isEnabled is false, the
            // method returns true. If both pass and isEnabled is true, attempts are reset, the ad
            // unit is registered and the method returns false.
            if (!provider.isActive() || !canLoad()) {
                try {
                    // A failing cancel is logged here on its own, so the cleanUp below still runs.
                    loadTask.cancel();
                } catch (Throwable e) {
                    getAnalytics().logError(null, null, e);
                }

                if (isEnabled()) {
                    cleanUp();
                }
            } else {
                if (!isEnabled()) {
                    return true;
                }

                adConfig.resetAttempts();
                provider.getSettings().getTracker().register(getAdUnit());
            }
        } catch (Throwable e) {
            getAnalytics().logError(null, null, e);
            return false;
        }

        return false;
    }

    protected abstract AdFormat getAdUnit();
    public abstract String getName();

    public abstract long getTimeout();
    public abstract long getExpiry();

    public abstract boolean isEnabled();

    protected abstract boolean canLoad();

    protected abstract void onAdLoaded(String adUnitId);

    protected abstract void release();

    protected abstract boolean displayOn(Activity activity);

    protected abstract void cleanUp();

    /**
     * The error code is not logged; it only selects the retry delay, and a null delay becomes 0 in
     * scheduleLoad, so the retry is immediate.
     */
    protected final void onLoadError(AdErrorCode errorCode) {
        Intrinsics.checkNotNull(errorCode, "errorCode");
        logEvent(getLogTag() + " > Error loading > " + getName() + " > " );
        scheduleLoad(adConfig.getRetryDelay(errorCode));
    }

    public final AdResult createResult() {
        return new AdResult(true, getTimeout());
    }

    public final AdsConfig getConfig() {
        return this.adConfig;
    }

    public final AdProvider getProvider() {
        return this.provider;
    }

    public final String getLogTag() {
        return this.provider.getProviderName();
    }

    /**
     * If the provider's logger throws, a no-op tracker is returned, so logging calls never fail
     * because of a missing logger.
     */
    public final Analytics getAnalytics() {
        try {
            return this.provider.getLogger();
        } catch (Throwable e) {
            return new NoOpAnalyticsTracker();
        }
    }

    public final void scheduleLoad(Long timeMs) {
        try {
            if (this.tryLoadAd()) {
                DelayedTask task = this.loadTask;
                // A null delay means schedule now: null becomes 0 ms.
                if (timeMs == null) {
                    timeMs = Long.valueOf(0L);
                }

                long ms = timeMs;
                task.schedule(ms);
            }

        } catch (Throwable e) {
            this.getAnalytics().logError(null, null, e);
        }
    }

    public final void onLoaded() {
        try {
            this.adConfig.resetAttempts();
            this.logEvent(this.getLogTag() + " > Loaded > " + this.getName() + " > ");
            // The gate runs again after a load. If the subclass now reports isEnabled, attempts
            // are reset once more and the ad unit is registered; if the provider went inactive,
            // the task is cancelled and cleanUp runs.
            this.tryLoadAd();
        } catch (Throwable e) {
            this.getAnalytics().logError(null, null, e);
        }

    }

    public final boolean isAdAvailable() {
        try {
            return (this.provider.getSettings().getTracker().isAvailable(this.getAdUnit()));
        } catch (Throwable e) {
            this.getAnalytics().logError(null, null, e);
            return (false);
        }
    }

    public final void recordImpression() {
        try {
            this.provider.getSettings().getTracker().record(this.getAdUnit());
        } catch (Throwable e) {
            this.getAnalytics().logError(null, null, e);
        }
    }

    public final void destroy() {
        try {
            this.loadTask.shutdown();
        } catch (Throwable e) {
            this.getAnalytics().logError(null, null, e);
        }

        // These run even if shutdown failed, and they are not wrapped, so their exceptions reach
        // the caller.
        this.release();
        this.cleanUp();
    }

    public final AdResult show(Activity activity) {
        Intrinsics.checkNotNull(activity, "activity");
        // Returns a result only when the slot is enabled, the activity is alive and displayOn
        // returns true. Every other case, including a throw, returns null.
        if (this.isEnabled() && ActivityUtils.Companion.isActivityAlive(activity)) {
            try {
                this.logEvent(this.getLogTag() + " > Mostrando > " + this.getName() + " > " + this.adConfig.getLabel());
                if (this.displayOn(activity)) {
                    return this.createResult();
                }
            } catch (Throwable e) {
                this.getAnalytics().logError(null, null, e);
            }
        }

        return null;
    }
}
