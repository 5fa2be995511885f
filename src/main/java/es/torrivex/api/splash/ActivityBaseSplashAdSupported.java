package es.torrivex.api.splash;

import es.torrivex.sdk.activity.ActivitySplash;

import unnamed.BitFlags;
import unnamed.SplashFlags;

/**
 * Splash screen built on {@link ActivitySplash} whose flags include ads.
 */
public abstract class ActivityBaseSplashAdSupported extends ActivitySplash {

    @Override
    public int getSplashTheme() {
        // Same flags as ActivityBaseSplash plus SplashFlags.ADS.
        return BitFlags.Companion.combine(SplashFlags.BASE,
                        SplashFlags.ADS,
                        SplashFlags.DEFAULT);
    }

}
