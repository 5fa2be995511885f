/*
 * Loads and shows one AdMob rewarded ad at a time. The load callback either stores the ad and
 * calls onLoaded, or maps the SDK error code and calls onLoadError. showAd attaches the paid-event
 * listener and the full-screen callback, then shows the ad with a reward listener. onShown is
 * driven by the reward callback, not by the ad appearing. Dismissal releases the ad only when
 * consumeShowing returns true.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;

public final class RewardedAdHandler extends RewardedFormatHandler {
    /**
     * Null when nothing is loaded. It is set by the load callback and cleared by destroyAd.
     */
    private RewardedAd rewardedAd;
    final AdMobNetwork network;
    private final RewardedAdLoadCallback loadCallback = new RewardedAdLoadCallback() {
        @Override
        public void onAdLoaded(RewardedAd rewardedAd) {
            Intrinsics.checkNotNullParameter(rewardedAd, "rewardedAd");
            super.onAdLoaded(rewardedAd);
            try {
                RewardedAdHandler.this.rewardedAd = rewardedAd;
                RewardedAdHandler.this.onLoaded();
            } catch (Throwable th) {
                RewardedAdHandler.this.getLogger().logError(null, null, th);
            }
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            Intrinsics.checkNotNullParameter(loadAdError, "loadAdError");
            super.onAdFailedToLoad(loadAdError);
            RewardedAdHandler.this.onLoadError(AdMobNetwork.errorMapper.toErrorCode(loadAdError.getCode()));
        }
    };
    private final FullScreenContentCallback contentCallback = new FullScreenContentCallback() {
        @Override
        public void onAdDismissedFullScreenContent() {
            try {
                // The ad is released and the dismissal reported only when consumeShowing returns
                // true; otherwise the ad stays held and no dismissal is sent.
                if (RewardedAdHandler.this.consumeShowing()) {
                    RewardedAdHandler.this.destroyAd();
                    RewardedAdHandler.this.notifyDismissed(null);
                }
            } catch (Throwable th) {
                RewardedAdHandler.this.getLogger().logError(null, null, th);
            }
        }

        @Override
        public void onAdShowedFullScreenContent() {
        }
    };
    private final OnPaidEventListener paidEventListener;
    private final OnUserEarnedRewardListener rewardListener;

    RewardedAdHandler(AdsConfig adsConfig, AdMobNetwork network) {
        super(adsConfig, network);
        this.network = network;
        this.paidEventListener = new RewardedPaidListener(network);
        // Earning the reward is what marks the ad as shown. A user who closes the ad before
        // earning it reaches dismissal without onShown.
        this.rewardListener = new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(RewardItem rewardItem) {
                Intrinsics.checkNotNullParameter(rewardItem, "rewardItem");
                RewardedAdHandler.this.onShown();
            }
        };
    }

    @Override
    public boolean isLoaded() {
        // Stays true after a dismissal in which consumeShowing returned false, because the ad is
        // not released then.
        return this.rewardedAd != null;
    }

    @Override
    protected void loadAd(String code) {
        Intrinsics.checkNotNullParameter(code, "code");
        // Results come back through loadCallback into this handler.
        RewardedAd.load(network.getAdsSdk().getContext(), code, new AdRequest.Builder().build(), this.loadCallback);
    }

    @Override
    protected void destroyAd() {
        // Clears the full-screen callback, paid listener, metadata listener and server-side
        // verification options before dropping the reference.
        try {
            RewardedAd rewardedAd = this.rewardedAd;
            if (rewardedAd != null) {
                Intrinsics.checkNotNull(rewardedAd);
                rewardedAd.setFullScreenContentCallback(null);
                RewardedAd rewardedAd2 = this.rewardedAd;
                Intrinsics.checkNotNull(rewardedAd2);
                rewardedAd2.setOnPaidEventListener(null);
                RewardedAd rewardedAd3 = this.rewardedAd;
                Intrinsics.checkNotNull(rewardedAd3);
                rewardedAd3.setOnAdMetadataChangedListener(null);
                RewardedAd rewardedAd4 = this.rewardedAd;
                Intrinsics.checkNotNull(rewardedAd4);
                rewardedAd4.setServerSideVerificationOptions(null);
                this.rewardedAd = null;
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
        RewardedAd rewardedAd = this.rewardedAd;
        // Requires a loaded ad; checkNotNull throws a NullPointerException when none is held.
        Intrinsics.checkNotNull(rewardedAd);
        rewardedAd.setOnPaidEventListener(this.paidEventListener);
        RewardedAd rewardedAd2 = this.rewardedAd;
        Intrinsics.checkNotNull(rewardedAd2);
        rewardedAd2.setFullScreenContentCallback(this.contentCallback);
        RewardedAd rewardedAd3 = this.rewardedAd;
        Intrinsics.checkNotNull(rewardedAd3);
        rewardedAd3.show(activity, this.rewardListener);
        // Returns true once show has been called.
        return true;
    }
}
