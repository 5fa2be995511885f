package es.torrivex.api.splash;

import es.torrivex.sdk.activity.ActivitySplash;

import unnamed.BitFlags;
import unnamed.SplashFlags;

/**
 * Simple splash screen built on {@link ActivitySplash}, without the ads flag.
 */
public abstract class ActivityBaseSplash extends ActivitySplash {
    /**
     * Declares the splash flags for this variant (no ads).
     *
     * @return combined splash flags
     */
    @Override
    public int getSplashTheme() {
        // Combined without SplashFlags.ADS; the ad-supported variant adds that flag.
        return BitFlags.Companion.combine(SplashFlags.BASE, SplashFlags.DEFAULT);
    }
}
