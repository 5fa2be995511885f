/*
 * Loads and shows one AdMob interstitial at a time. The load callback either stores the ad and
 * calls onLoaded, or maps the SDK error code and calls onLoadError. showAd attaches the
 * full-screen callback and the paid-event listener, then shows the ad. A dismissal or a show
 * failure releases the ad and ends with notifyDismissed. A loaded ad never expires here.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public final class InterstitialAdHandler extends AdFormatHandler {
    final AdMobNetwork network;
    /**
     * Null when nothing is loaded, which is exactly what isLoaded reports.
     */
    private InterstitialAd interstitialAd;
    private final InterstitialAdLoadCallback loadCallback = new InterstitialAdLoadCallback() {
        @Override
        public void onAdLoaded(InterstitialAd interstitialAd) {
            Intrinsics.checkNotNullParameter(interstitialAd, "interstitialAd");
            super.onAdLoaded(interstitialAd);
            try {
                InterstitialAdHandler.this.interstitialAd = interstitialAd;
                InterstitialAdHandler.this.onLoaded();
            } catch (Throwable th) {
                InterstitialAdHandler.this.getLogger().logError(null, null, th);
            }
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
            super.onAdFailedToLoad(loadAdError);
            try {
                InterstitialAdHandler.this.onLoadError(AdMobNetwork.errorMapper.toErrorCode(loadAdError.getCode()));
            } catch (Throwable th) {
                InterstitialAdHandler.this.getLogger().logError(null, null, th);
            }
        }
    };
    private final FullScreenContentCallback contentCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            super.onAdDismissedFullScreenContent();
            try {
                // Here consumeShowing runs before destroyAd, the reverse of the order in the
                // show-failure path. Both paths end with notifyDismissed.
                InterstitialAdHandler.this.consumeShowing();
                InterstitialAdHandler.this.destroyAd();
                InterstitialAdHandler.this.notifyDismissed(null);
            } catch (Throwable th) {
                InterstitialAdHandler.this.getLogger().logError(null, null, th);
            }
        }

        @Override
        public void onAdFailedToShowFullScreenContent(AdError adError) {
            Intrinsics.checkNotNullParameter(adError, "adError");
            super.onAdFailedToShowFullScreenContent(adError);
            try {
                // A failed show still counts as shown through onShown, so the base class sees the
                // same shown-then-dismissed sequence as after a normal show.
                InterstitialAdHandler.this.destroyAd();
                InterstitialAdHandler.this.onShown();
                InterstitialAdHandler.this.consumeShowing();
                InterstitialAdHandler.this.notifyDismissed(null);
            } catch (Throwable th) {
                InterstitialAdHandler.this.getLogger().logError(null, null, th);
            }
        }

        @Override
        public void onAdShowedFullScreenContent() {
            super.onAdShowedFullScreenContent();
            InterstitialAdHandler.this.onShown();
        }
    };
    /**
     * A single listener instance, created in the constructor and reused for every ad shown.
     */
    private final OnPaidEventListener paidEventListener;

    InterstitialAdHandler(AdsConfig adsConfig, AdMobNetwork network) {
        super(adsConfig, network);
        this.network = network;
        // The listener keeps the network so it can reach the SDK analytics when a paid event
        // arrives.
        this.paidEventListener = new InterstitialPaidListener(network);
    }

    @Override
    public boolean isLoaded() {
        return this.interstitialAd != null;
    }

    @Override
    protected void loadAd(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        // Each load uses a new default AdRequest and the shared loadCallback, so the result comes
        // back to this handler.
        InterstitialAd.load(network.getAdsSdk().getContext(), code, new AdRequest.Builder().build(), this.loadCallback);
    }

    @Override
    protected void destroyAd() {
        // Clears the full-screen callback first, so a released ad stops reporting to this handler.
        try {
            InterstitialAd interstitialAd = this.interstitialAd;
            if (interstitialAd != null) {
                Intrinsics.checkNotNull(interstitialAd);
                interstitialAd.setFullScreenContentCallback(null);
                this.interstitialAd = null;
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
        // Requires a loaded ad; checkNotNull throws a NullPointerException before anything is
        // shown if none is held.
        InterstitialAd interstitialAd = this.interstitialAd;
        Intrinsics.checkNotNull(interstitialAd);
        interstitialAd.setFullScreenContentCallback(this.contentCallback);
        InterstitialAd interstitialAd2 = this.interstitialAd;
        Intrinsics.checkNotNull(interstitialAd2);
        // Attached just before show, so revenue events from this ad go to
        // InterstitialPaidListener.
        interstitialAd2.setOnPaidEventListener(this.paidEventListener);
        InterstitialAd interstitialAd3 = this.interstitialAd;
        Intrinsics.checkNotNull(interstitialAd3);
        interstitialAd3.show(activity);
        // Returns true once show has been called; show failures arrive later through
        // onAdFailedToShowFullScreenContent.
        return true;
    }
}
