/*
 * Loads and shows one AdMob app-open ad at a time for the splash format. The load callback either
 * stores the ad with its load time and calls onLoaded, or maps the error code and calls
 * onLoadError. showAd attaches the full-screen callback and shows the stored ad. The dismiss and
 * show-failure callbacks release the ad, then call consumeShowing and notifyDismissed. isLoaded
 * also expires an ad held longer than four times AdConfig.intervalMillis. Exceptions inside the
 * callbacks are logged and not thrown back into the SDK.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public final class AppOpenAdHandler extends AppOpenFormatHandler {
    /**
     * Null when no ad is held. It is set only by the load callback and cleared only by destroyAd.
     */
    private AppOpenAd appOpenAd;
    final AdMobNetwork network;
    /**
     * Wall-clock time in milliseconds of the last successful load; isLoaded uses it to age out the
     * ad.
     */
    private long loadTime;
    private final AppOpenAd.AppOpenAdLoadCallback loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
        @Override
        public void onAdLoaded(AppOpenAd appOpenAd) {
            Intrinsics.checkNotNullParameter(appOpenAd, "appOpenAd");
            super.onAdLoaded(appOpenAd);
            try {
                AppOpenAdHandler.this.appOpenAd = appOpenAd;
                // Set before onLoaded runs, so the ad and its timestamp are both in place when the
                // base class is notified.
                AppOpenAdHandler.this.loadTime = System.currentTimeMillis();
                AppOpenAdHandler.this.onLoaded();
            } catch (Throwable th) {
                AppOpenAdHandler.this.getLogger().logError(null, null, th);
            }
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
            super.onAdFailedToLoad(loadAdError);
            try {
                AppOpenAdHandler.this.onLoadError(AdMobNetwork.errorMapper.toErrorCode(loadAdError.getCode()));
            } catch (Throwable th) {
                AppOpenAdHandler.this.getLogger().logError(null, null, th);
            }
        }
    };
    private final FullScreenContentCallback contentCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            try {
                AppOpenAdHandler.this.destroyAd();
                AppOpenAdHandler.this.consumeShowing();
                AppOpenAdHandler.this.notifyDismissed(null);
            } catch (Throwable th) {
                AppOpenAdHandler.this.getLogger().logError(null, null, th);
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            Intrinsics.checkNotNullParameter(adError, "adError");
            super.onAdFailedToShowFullScreenContent(adError);
            try {
                // On a show failure onShown is still called before consumeShowing. The base class
                // therefore sees the same shown-then-dismissed sequence as after a normal show.
                AppOpenAdHandler.this.destroyAd();
                AppOpenAdHandler.this.onShown();
                AppOpenAdHandler.this.consumeShowing();
                AppOpenAdHandler.this.notifyDismissed(null);
            } catch (Throwable th) {
                AppOpenAdHandler.this.getLogger().logError(null, null, th);
            }
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            try {
                AppOpenAdHandler.this.onShown();
            } catch (Throwable th) {
                AppOpenAdHandler.this.getLogger().logError(null, null, th);
            }
        }
    };

    AppOpenAdHandler(AdsConfig adsConfig, AdMobNetwork network) {
        super(adsConfig, network);
        this.network = network;
    }

    @Override
    public boolean isLoaded() {
        // an ad that has been kept too long is discarded
        if (this.appOpenAd != null && System.currentTimeMillis() - this.loadTime > 4 * AdConfig.intervalMillis) {
            // For example, with intervalMillis at 60000, an ad loaded more than 240000 ms ago is
            // destroyed and a dismissal is reported, so the method returns false.
            destroyAd();
            notifyDismissed(null);
        }
        return this.appOpenAd != null;
    }

    @Override
    protected void loadAd(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        AppOpenAd.load(network.getAdsSdk().getContext(), code, new AdRequest.Builder().build(), this.loadCallback);
    }

    @Override
    protected void destroyAd() {
        // Detaches the full-screen callback before dropping the reference, so a released ad no
        // longer reports to this handler.
        try {
            AppOpenAd appOpenAd = this.appOpenAd;
            if (appOpenAd != null) {
                Intrinsics.checkNotNull(appOpenAd);
                appOpenAd.setFullScreenContentCallback(null);
                this.appOpenAd = null;
            }
        } catch (Throwable th) {
            // failures while releasing the ad are ignored
        }
    }

    @Override
    protected void onPreShow() {
    }

    @Override
    protected boolean showAd(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        AppOpenAd appOpenAd = this.appOpenAd;
        // Requires a loaded ad; checkNotNull throws a NullPointerException when none is held.
        Intrinsics.checkNotNull(appOpenAd);
        appOpenAd.setFullScreenContentCallback(this.contentCallback);
        AppOpenAd appOpenAd2 = this.appOpenAd;
        Intrinsics.checkNotNull(appOpenAd2);
        appOpenAd2.show(activity);
        return true;
    }
}
