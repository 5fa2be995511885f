package es.torrivex.api.splash;

import es.torrivex.sdk.activity.ActivitySplash2;

import unnamed.FlagUtils;
import unnamed.LayoutFlag;

/**
 * Splash base que muestra SOLO el logo (sin publicidad).
 *
 * Las Activities concretas SOLO deben implementar:
 *  - onBeforeAd(): preparaciones previas al splash.
 *  - onSplashFinished(): navegación final hacia la siguiente pantalla.
 */
public abstract class ActivityBaseSplash2 extends ActivitySplash2 {

    public static final int LAYOUT_FLAGS = DEFAULT_ALPHA;

    /**
     * Flags que definen el layout a utilizar: BASIC + SPLASH.
     */
    @Override
    public int getLayoutFlags() {
        // Without the AD_SUPPORTED bit, ActivitySplash2.runDeferredCheck calls onSplashFinished
        // right after the minimum display time and never waits for an ad.
        return FlagUtils.Bits.combine(LayoutFlag.BASIC, LayoutFlag.SPLASH);
    }
}
