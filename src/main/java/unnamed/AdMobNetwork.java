/*
 * Connects the AdMob SDK to the app's ad provider base class. The constructor hands SDK setup to
 * the SDK executor. When test mode is on and test device ids are set, setup first applies a
 * request configuration, then calls MobileAds.initialize, whose AdMobInitListener reports
 * completion through onSdkInitialized$onLoadingCompleted. The factory methods create the
 * interstitial, rewarded and splash handlers, each bound to this network. AdErrorMapper translates
 * SDK load error codes for all of them.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

public final class AdMobNetwork extends AdProvider {
    /**
     * Shared by every handler's load-failure callback, which reaches toErrorCode through this
     * static instance.
     */
    public static final AdErrorMapper errorMapper = new AdErrorMapper();
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        /** The ads SDK is part of this app. */
        public final boolean isAvailable() {
            return true;
        }
    }

    public AdMobNetwork(AdsConstants adsConstants, AdLoaderManager adsSdk) {
        super(adsConstants, adsSdk);
        Intrinsics.checkNotNullParameter(adsConstants, "adsConstants");
        Intrinsics.checkNotNullParameter(adsSdk, "sdk");
        // Setup goes to the SDK executor, so it may not have run by the time the constructor
        // returns.
        getAdsSdk().executor.execute(new Runnable() {
            @Override
            public void run() {
                // The configuration is applied before initialize is called. It is skipped unless
                // test mode is on and testDeviceIds is non-null.
                if (AdMobNetwork.this.getAdsSdk().isTestMode() && AdMobNetwork.this.testDeviceIds != null) {
                    RequestConfiguration.Builder builder = new RequestConfiguration.Builder();
                    builder.setTestDeviceIds(AdMobNetwork.this.testDeviceIds);
                    MobileAds.setRequestConfiguration(builder.build());
                }
                MobileAds.initialize(AdMobNetwork.this.getAdsSdk().getContext(), new AdMobInitListener(AdMobNetwork.this));
            }
        });
    }

    /**
     * Static bridge that AdMobInitListener uses to reach onLoadingCompleted on the given network.
     */
    public static final void onSdkInitialized$onLoadingCompleted(AdMobNetwork adMobNetwork) {
        adMobNetwork.onLoadingCompleted();
    }

    /**
     * Each format's ad unit id is a fixed constant string, returned unchanged.
     */
    @Override
    public String getBannerKey() {
        return "ca-app-pub-3940256099942544/6300978111";
    }

    @Override
    public String getInterstitialKey() {
        return "ca-app-pub-3940256099942544/1033173712";
    }

    @Override
    public String getRewardedKey() {
        return "ca-app-pub-3940256099942544/5224354917";
    }

    @Override
    public String getSplashKey() {
        return "ca-app-pub-3940256099942544/9257395921";
    }

    @Override
    public AdFormatHandler createInterstitial(AdsConfig adsConfig) {
        Intrinsics.checkNotNullParameter(adsConfig, "adsConstants");
        return new InterstitialAdHandler(adsConfig, this);
    }

    @Override
    public String getProviderName() {
        return "AdMob";
    }

    @Override
    public RewardedFormatHandler createRewarded(AdsConfig adsConfig) {
        Intrinsics.checkNotNullParameter(adsConfig, "adsConstants");
        return new RewardedAdHandler(adsConfig, this);
    }

    @Override
    public AppOpenFormatHandler createSplash(AdsConfig adsConfig) {
        Intrinsics.checkNotNullParameter(adsConfig, "adsConstants");
        return new AppOpenAdHandler(adsConfig, this);
    }

    public static final class AdErrorMapper {
        private AdErrorMapper() {
        }

        public final boolean isEnabled() {
            return true;
        }

        // Maps an AdMob load error code to the SDK's error code
        public final AdErrorCode toErrorCode(int i) {
            if (i == 0) {
                return AdErrorCode.ERROR_CODE_INTERNAL_ERROR;
            }
            if (i == 1) {
                return AdErrorCode.ERROR_CODE_CONFIG_ERROR;
            }
            if (i == 2) {
                return AdErrorCode.ERROR_CODE_NETWORK_ERROR;
            }
            if (i == 3) {
                return AdErrorCode.ERROR_CODE_NO_FILL;
            }
            // Codes 1, 8, 10 and 11 all map to a configuration error, and codes 3 and 9 both map
            // to no fill.
            if (i == 8) {
                return AdErrorCode.ERROR_CODE_CONFIG_ERROR;
            }
            if (i == 9) {
                return AdErrorCode.ERROR_CODE_NO_FILL;
            }
            if (i == 10) {
                return AdErrorCode.ERROR_CODE_CONFIG_ERROR;
            }
            if (i == 11) {
                return AdErrorCode.ERROR_CODE_CONFIG_ERROR;
            }
            // Every other code, including negative ones, falls back to a network error; for
            // example 5 maps to ERROR_CODE_NETWORK_ERROR.
            return AdErrorCode.ERROR_CODE_NETWORK_ERROR;
        }
    }
}
