package es.torrivex.api.splash;

import es.torrivex.sdk.activity.ActivitySplash2;

import unnamed.FlagUtils;
import unnamed.LayoutFlag;

/**
 * <h1>Splash Base con Logo + Anuncios</h1>
 *
 * <p>
 * No implementa lógica de monetización ni callbacks de anuncios;
 * simplemente define los layout flags para que la capa superior (`ActivitySplash2`)
 * gestione los anuncios.
 * </p>
 */
public abstract class ActivityBaseSplash2AdSupported extends ActivitySplash2 {

    public static final int LAYOUT_FLAGS = DEFAULT_ALPHA;

    /**
     * Devuelve las banderas de distribución visual: BASIC + AD_SUPPORTED + SPLASH.
     *
     * @return bitmask de {@link LayoutFlag}
     */
    @Override
    public int getLayoutFlags() {
        // AD_SUPPORTED makes runDeferredCheck wait until 1500 ms after startTime for the splash ad
        // before it calls onSplashFinished.
        return FlagUtils.Bits.combine(LayoutFlag.BASIC, LayoutFlag.AD_SUPPORTED, LayoutFlag.SPLASH);
    }
}
