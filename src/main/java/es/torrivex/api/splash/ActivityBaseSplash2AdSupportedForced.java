package es.torrivex.api.splash;

import es.torrivex.sdk.activity.ActivitySplash2;

import unnamed.FlagUtils;
import unnamed.LayoutFlag;
import unnamed.SplashContract;

/**
 * <h1>Splash BASE con Anuncios FORZADOS</h1>
 */
public abstract class ActivityBaseSplash2AdSupportedForced extends ActivitySplash2 implements SplashContract {

    public static final int LAYOUT_FLAGS = DEFAULT_ALPHA;

    /**
     * Devuelve los flags de distribución de layout: BASIC + FORCED + AD_SUPPORTED + SPLASH.
     *
     * @return bitmask de {@link LayoutFlag}
     */
    @Override
    public int getLayoutFlags() {
        // FORCED only travels inside these flags. isForced() is not overridden here, so
        // SplashConfig still receives false.
        return FlagUtils.Bits.combine(LayoutFlag.BASIC, LayoutFlag.FORCED, LayoutFlag.AD_SUPPORTED, LayoutFlag.SPLASH);
    }
}
