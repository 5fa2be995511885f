/*
 * Decides whether and how an interstitial, rewarded or splash ad is shown, and tracks the state
 * around it. show() is the entry point. It records the mode, defers to a license or ads prompt
 * when loading or showing is set, and applies the rate limiter. It then asks the loader manager
 * and, as a fallback, AdFactory for an AdResult. The caller's onDone is kept in dismissListener
 * and run by dismiss() only after markReady() has set readyFlag. A shown result instead records
 * the times that gate the next interstitial.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;
import android.view.View;

import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

public final class AdController extends BaseMonetization {
    public final AdAnalytics analytics;
    private View adView;
    private MonetizationManager.Callback dismissListener;
    private final AtomicBoolean showing = new AtomicBoolean(false);
    private final AtomicBoolean dismissed = new AtomicBoolean(false);
    private final AtomicBoolean loading = new AtomicBoolean(false);
    private final RateLimiter rateLimiter = new RateLimiter(300L);
    /**
     * -1 means no gate has been set yet, and show() treats any value of 0 or below as no
     * restriction.
     */
    private long nextAllowedTime = -1;
    private long lastShownTime = -1;
    private final AtomicBoolean readyFlag = new AtomicBoolean(false);
    private final Random random = new Random();

    /**
     * Starts 30000 ms in the past, so with the 40000 ms threshold in show() a fallback factory ad
     * becomes eligible about 10 seconds after construction.
     */
    private long lastActivityTime = System.currentTimeMillis() - 30000;


    public AdController(final MonetizationManager monetizationUI) {
        super(monetizationUI);
        Intrinsics.checkNotNullParameter(monetizationUI, "monetizationUI");
        // Reuses analytics stored under the default preference key, and falls back to a new
        // AdAnalytics when none is stored.
        final AdAnalytics model = monetizationUI.logger.get(PreferenceKeys.getDefaultKey(), AdAnalytics.class);
        if (model != null) {
            analytics = model;
        } else {
            analytics = new AdAnalytics();
        }
    }
    
    public final FeatureState getLoadedAd() {
        final FeatureState session = this.getAdsProvider().getFeatureState();
        Intrinsics.checkNotNull(session);
        return session;
    }

    public final AdAnalytics getAdAnalytics() {
        return this.analytics;
    }

    public final long getLastShownTime() {
        return this.lastShownTime;
    }

    public final boolean isLoading() {
        return this.loading.get();
    }

    public final boolean isDismissed() {
        return this.dismissed.get();
    }

    public final boolean isShowing() {
        return this.showing.get();
    }

    public final boolean canShowFormat(final AdFormat adFormat) {
        Intrinsics.checkNotNullParameter(adFormat, "format");
        // Each format is tested against its own flag group from FormatFlags using the current
        // mode. Formats other than the three listed give false.
        final int mode = this.getStateChecker().getMode();
        switch (adFormat) {
            case INTERSTITIAL:
                return BitFlags.Companion.matchesAny(mode, FormatFlags.INTERSTITIAL_FLAGS);
            case REWARDED:
                return BitFlags.Companion.matchesAny(mode, FormatFlags.REWARDED_FLAGS);
            case SPLASH:
                return BitFlags.Companion.matchesAny(mode, FormatFlags.SPLASH_FLAGS);
            default:
                return false;
        }
    }

    public final boolean isActive() {
        // Stays true from the moment the ad shows or is dismissed until reset(). show() uses it to
        // skip the interstitial time gates.
        return showing.get() || dismissed.get();
    }

    public final void setDismissed(final boolean b) {
        dismissed.set(b);
    }

    /**
     * Hides and drops the ad view, then runs the stored callback only if readyFlag was set.
     * getAndSet clears the flag, so one ready mark fires the callback at most once, and the
     * listener is then cleared. Errors in either step are logged, not thrown, and the method
     * returns true only when the callback ran.
     */
    public final synchronized boolean dismiss(final AdFormat adFormat) {
        Intrinsics.checkNotNullParameter(adFormat, "format");
        try {
            if (adView != null) {
                Intrinsics.checkNotNull(adView);
                adView.setVisibility(View.GONE);
                adView = null;
            }
        } catch (Throwable e) {
            super.getLogger().logWithThrowable(null, null, e);
        }
        try {
            if (this.dismissListener != null && readyFlag.getAndSet(false)) {
                MonetizationManager.Callback dismissCallback = dismissListener;
                Intrinsics.checkNotNull(dismissCallback);
                dismissCallback.onDone();
                dismissListener = null;
                return true;
            }
        } catch (Throwable e2) {
            super.getLogger().logWithThrowable(null, null, e2);
        }
        return false;
    }

    /**
     * Synchronized like dismiss, so setting readiness cannot interleave with dismiss consuming it.
     */
    public final synchronized void markReady(AdFormat fmt) {
        Intrinsics.checkNotNullParameter(fmt, "format");
        readyFlag.set(true);
    }


    public final void launchActivity() {
        // While this flag stays set, show() only opens the license prompt and returns.
        loading.set(true);
        try {
            ActivityRestarter.execute(new Runnable() {
                public final void run() {
                    AdController.super.getScreenController().showLicensePrompt(null);
                }
            });
        } catch (Throwable e) {
            super.getLogger().logWithThrowable(LogCategory.SDK, "Error launching Activity", e);
        }
    }


    public final void setShowing(boolean b) {
        showing.set(b);
        // Only a true value schedules the ads prompt, and only when the feature state is enabled.
        // False just clears the flag.
        if (b) {
            try {
                final FeatureState loadedAd = getAdsProvider().getFeatureState();
                Intrinsics.checkNotNull(loadedAd);
                if (loadedAd.isEnabled()) {
                    ActivityRestarter.execute(new Runnable() {
                        public final void run() {
                            AdController.super.getScreenController().showAdsPrompt(null);
                        }
                    });
                    return;
                }
            } catch (final Throwable t) {
                super.getLogger().logWithThrowable(LogCategory.SDK, "Error launching Activity", t);
                return;
            }
        }
    }

    
    public final void reset() {
        // Clearing both flags makes isActive false, so the interstitial time gates in show() apply
        // again.
        dismissed.set(false);
        showing.set(false);
    }



public final void show(final AdFormat adFormat, final Integer mode, final View adView, final Activity activity, final MonetizationManager.Callback onDone) {
    Intrinsics.checkNotNullParameter(adFormat, "format");
    Intrinsics.checkNotNullParameter(activity, "activity");
    Intrinsics.checkNotNullParameter(onDone, "listenerEventos");
    // The mode is stored before any early return, so canShowFormat later in this call reads it.
    getStateChecker().setMode(mode);
    if (loading.get()) {
        getScreenController().showLicensePrompt(activity);
        return;
    }
    // If the ads prompt is disabled or showAdsPrompt returns false, the call falls through to the
    // normal flow.
    if (isShowing()) {
        FeatureState session = getAdsProvider().getFeatureState();
        Intrinsics.checkNotNull(session);
        if (session.isEnabled() && getScreenController().showAdsPrompt(activity)) {
            return;
        }
    }
    // Calls rejected by the rate limiter return without calling onDone.
    if (!rateLimiter.isAllowed()) {
        return;
    }
    try {
        AdResult showResult = null;
        // A ready mark left from an earlier show is consumed here and completes this request at
        // once, without showing anything.
        if (readyFlag.getAndSet(false)) {
            onDone.onDone();
            return;
        }
        readyFlag.set(false);
        // The listener and view are kept so that dismiss() can hide the view and run onDone later.
        dismissListener = onDone;
        this.adView = adView;
        if (adView != null) {
            Intrinsics.checkNotNull(adView);
            adView.setVisibility(View.VISIBLE);
        }
        boolean isEnabled = canShowFormat(adFormat);
        // When the format is not enabled and the state checker reports no ads, the request ends
        // immediately.
        if (!isEnabled && getStateChecker().hasNoAds()) {
            onDone.onDone();
            return;
        }
        AdLoaderManager loader = getLoaderManager();
        AdFormat adFormat2 = AdFormat.INTERSTITIAL;
        // i set to 1 records that onDone was already called in the interstitial branch, which
        // keeps the later null checks from calling it a second time.
        int i = 0;
        if (adFormat == adFormat2) {
            // A format that is not enabled still proceeds when the sampling gate matches and the
            // time gate allows it. The time gate passes when no gate is set yet, when isActive, or
            // when now is past nextAllowedTime. With a 60000 ms delay from the last show, a call
            // 30 s later is refused unless isActive.
            boolean matches = !isEnabled && SamplingGate.companion.matches(getSettings().getMode(), random)
                    && (nextAllowedTime <= 0 || isActive() || System.currentTimeMillis() > nextAllowedTime);
            if (!isEnabled && !matches) {
                onDone.onDone();
                i = 1;
            } else {
                if (loader != null) {
                    showResult = loader.showAd(adFormat2, this, activity);
                }
                i = 0;
            }
            if (i == 0 && showResult == null) {
                // When the loader gave nothing, AdFactory is tried if the format is enabled.
                // Otherwise it is tried if isActive or if more than 40000 ms have passed since
                // lastActivityTime.
                boolean matches2 = !isEnabled && (isActive() || System.currentTimeMillis() - this.lastActivityTime > 40000);
                if (isEnabled || matches2) {
                    showResult = AdFactory.companion.create(activity, getStateChecker());
                } else {
                    onDone.onDone();
                    i = 1;
                }
            }
            // Reached when AdFactory also returned null.
            if (i == 0 && showResult == null) {
                onDone.onDone();
            }
        }
        AdFormat adFormat3 = AdFormat.REWARDED;
        // Rewarded tries a rewarded ad from the loader, then an interstitial from the loader, then
        // AdFactory. If all of them are null, onDone is not called here.
        if (adFormat == adFormat3) {
            if (showResult == null && loader != null) {
                showResult = loader.showAd(adFormat3, this, activity);
            }
            if (showResult == null && loader != null) {
                showResult = loader.showAd(adFormat2, this, activity);
            }
            if (showResult == null) {
                showResult = AdFactory.companion.create(activity, getStateChecker());
            }
        }
        AdFormat adFormat4 = AdFormat.SPLASH;
        // Splash only asks the loader and completes at once when nothing is returned.
        if (adFormat == adFormat4) {
            if (showResult == null && loader != null) {
                showResult = loader.showAd(adFormat4, this, activity);
            }
            if (showResult == null) {
                onDone.onDone();
            }
        }
        if (showResult != null) {
            // A shown result records the times and sets the next interstitial gate to now plus the
            // result's delay.
            if (showResult.isShown()) {
                lastActivityTime = System.currentTimeMillis();
                lastShownTime = System.currentTimeMillis();
                nextAllowedTime = System.currentTimeMillis() + showResult.getDelayMillis();
            } else {
                lastActivityTime = System.currentTimeMillis();
                // A result that was not shown is marked ready and then dismissed. That hides the
                // view and runs onDone right away.
                markReady(adFormat);
                dismiss(adFormat);
            }
        } 
    } catch (Throwable th) {
        // Any failure is logged and onDone is still called, so the caller gets its completion.
        getLogger().logWithThrowable(LogCategory.SDK, "Error launching event", th);
        onDone.onDone();
    }
}

}
