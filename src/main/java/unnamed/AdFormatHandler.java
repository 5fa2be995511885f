package unnamed;

import android.app.Activity;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * An ad loader for one network and format (interstitial here; the rewarded and app-open handlers
 * change the format). The network handler loads, shows and drops its ad; this class tells the ad
 * controller when the ad was seen and closed, and loads the next one.
 */
public abstract class AdFormatHandler extends AdLoader {
    private final AtomicBoolean showing = new AtomicBoolean(false);

    public AdFormatHandler(AdsConfig config, AdProvider provider) {
        super(config, provider);
    }

    public abstract boolean isLoaded();

    protected abstract void loadAd(String code);

    protected abstract void destroyAd();

    protected abstract void onPreShow();

    protected abstract boolean showAd(Activity activity);

    @Override
    protected AdFormat getAdUnit() {
        return AdFormat.INTERSTITIAL;
    }

    @Override
    public String getName() {
        return getAdUnit().name();
    }

    /** How long after this ad the next sampled interstitial waits. */
    @Override
    public long getTimeout() {
        return getAdUnit() == AdFormat.INTERSTITIAL ? 60000L : 0L;
    }

    @Override
    public long getExpiry() {
        return 0L;
    }

    @Override
    public boolean isEnabled() {
        return isLoaded();
    }

    @Override
    protected boolean canLoad() {
        return getProvider().isActive();
    }

    @Override
    protected void onAdLoaded(String adUnitId) {
        loadAd(adUnitId);
    }

    @Override
    protected void release() {
        showing.set(false);
    }

    @Override
    protected void cleanUp() {
        destroyAd();
    }

    @Override
    protected boolean displayOn(Activity activity) {
        if (!isLoaded() || !showing.compareAndSet(false, true)) {
            return false;
        }
        onPreShow();
        return showAd(activity);
    }

    /** True once per showing: the first close of it. */
    protected final boolean consumeShowing() {
        return showing.getAndSet(false);
    }

    /** The ad was seen (for a rewarded ad: the reward was earned). */
    protected final void onShown() {
        getProvider().getSettings().stateChecker.markReady(getAdUnit());
        recordImpression();
    }

    /** The ad is gone: whoever waits on it goes on, and the next one loads. */
    protected final void notifyDismissed(AdErrorCode error) {
        getProvider().getSettings().stateChecker.dismiss(getAdUnit());
        scheduleLoad(null);
    }

    protected final Analytics getLogger() {
        return getAnalytics();
    }
}
