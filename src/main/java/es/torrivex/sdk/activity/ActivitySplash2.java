/*
 * Runs a splash screen that shows logos, runs subclass preparation in the background and checks
 * the user's age. When the layout flags allow it, it shows one splash ad before handing off to
 * onSplashFinished. onCreate builds the layout, records startTime and starts the background step.
 * Age verification then runs on the UI thread; on success the ad router is asked to present, and
 * runDeferredCheck opens a timed window. The SPLASH event from onEvent and runDeferredCheck meet
 * through the resumed, ageVerified, consumed and adShown flags, synchronized on resumed, so
 * whichever arrives second decides whether the ad is shown.
 */
package es.torrivex.sdk.activity;

import kotlin.jvm.internal.DefaultConstructorMarker;
import color.dev.com.tangerine.R;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.concurrent.atomic.AtomicBoolean;

import es.torrivex.sdk.ui.activity.age.ActivityAgeError;
import es.torrivex.sdk.ui.activity.age.ActivityAgeLock;

import unnamed.ActivityServices;
import unnamed.AdPlacement;
import unnamed.AgeCallback;
import unnamed.AgeError;
import unnamed.AgeGateRegistry;
import unnamed.AgeSignal;
import unnamed.Analytics;
import unnamed.FlagUtils;
import unnamed.LayoutFlag;
import unnamed.Lazies;
import unnamed.LazyValue;
import unnamed.Monetization;
import unnamed.Navigator;
import unnamed.Sdk;
import unnamed.SplashCallbacks;
import unnamed.SplashConfig;
import unnamed.SplashContract;
import unnamed.SplashLogger;
import unnamed.Threads;
import unnamed.Time;
/**
 * Variante avanzada del Splash con control del flujo, layout flags,
 * verificación de edad, anuncio inicial y prevención de callback duplicado.
 *
 * Eventos del SDK que maneja esta clase:
 * <ul>
 *   <li>{@link AdPlacement#SPLASH} → listo para mostrar anuncio inicial.</li>
 * </ul>
 */
public abstract class  ActivitySplash2 extends Activity  implements SplashContract, SplashCallbacks, ActivityServices {

    public static final int DEFAULT_ALPHA;

    static {
        DEFAULT_ALPHA = 8;
    }

    /**
     * CompanionObject equivalente.
     */
    public static final Companion Companion = new Companion(null);

    // --- Timing ---
    public long startTime;
    /**
     * All three durations are in milliseconds and measured from startTime. minDisplayMs is the
     * least time that must pass before runDeferredCheck proceeds.
     */
    public final long minDisplayMs = 300;
    public final long maxWaitMs = 2000;
    /**
     * Together with maxWaitMs this fixes the ad decision point at startTime + 2000 - 500 =
     * startTime + 1500.
     */
    public final long adThresholdMs = 500;

    // --- States ---
    public final AtomicBoolean adShown = new AtomicBoolean(false);
    /**
     * Set by onEvent when the SPLASH event arrives before runDeferredCheck opens its window, so
     * that runDeferredCheck can show the ad at once.
     */
    public final AtomicBoolean ageVerified = new AtomicBoolean(false);
    /**
     * True while runDeferredCheck's window is open. The object also serves as the lock that both
     * onEvent and runDeferredCheck synchronize on.
     */
    public final AtomicBoolean resumed = new AtomicBoolean(false);
    /**
     * Lets only the first SPLASH event through onEvent.
     */
    public final AtomicBoolean consumed = new AtomicBoolean(false);

    // --- Lazy properties ---
    public final LazyValue<Boolean> ageGate =
            Lazies.lazy(() -> isAgeGateReady(this));

    public final LazyValue<SplashHelper> helper =
            Lazies.lazy(() -> createHelper(this));

    /**
     * Read through the ageGate lazy value, so the registry is consulted once per activity
     * instance.
     */
    public static boolean isAgeGateReady(ActivitySplash2 splash) {
        return AgeGateRegistry.Companion.getInstance().isEnabled(splash);
    }

    public static SplashHelper createHelper(ActivitySplash2 splash) {
        return SplashHelper.Companion.create(splash);
    }

    // -----------------------------------------------------------------------
    // INTERFACE
    // -----------------------------------------------------------------------

    public abstract void onBeforeAd();

    /**
     * Reached in three ways: from the ad-closed listener; from the delayed timeout when no ad was
     * shown; or directly when the decision point has passed or the layout flags lack AD_SUPPORTED.
     */
    public abstract void onSplashFinished();

    /**
     * Valor perezoso obtenido de {@link AgeGateRegistry}; decide colores y logos del splash.
     */
    public final boolean isAgeGated() {
        return ageGate.getValue();
    }

    /**
     * Passed into SplashConfig by createConfig. Subclasses override it to mark the splash as
     * forced.
     */
    public boolean isForced() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    /**
     * Determina si se debe mostrar el anuncio comprobando flags del Intent.
     */
    public final boolean shouldShowAd() {
        // A missing Intent, or any failure while reading it, allows the ad. Only an explicit
        // FLAG_SKIP_AD extra of true suppresses it.
        try {
            Intent intent = getIntent();
            boolean isSkipAdFlag = intent.getBooleanExtra("FLAG_SKIP_AD", false);
            if (isSkipAdFlag) {
                return false;
            }
        } catch (Throwable e) {
            return true;
        }
        return true;
    }

    /**
     * Lanza el Intent indicado.
     */
    public final void launchNext(Intent target) {
        Navigator.launch(target, this);
    }

    /**
     * Age-gated splashes get a black background and system bars with the primary logos; others get
     * white with the secondary logos. Each view is null-checked because the layout may lack it. A
     * null logo hides its view as INVISIBLE, so the layout keeps its space.
     */
    public void initLayout() {
        setContentView(R.layout.app_basic_activity_splash);

        final int backgruondColor;

        if (isAgeGated()) {
            backgruondColor =  Color.BLACK;
        } else {
            backgruondColor =  Color.WHITE;
        }
        applySystemBars(this,backgruondColor,backgruondColor);

        RelativeLayout rl = (RelativeLayout) findViewById(R.id.basic_background);
        ImageView iv = (ImageView) findViewById(R.id.logo_app);
        ImageView iv2 = (ImageView) findViewById(R.id.imageview_app_logo);
        ImageView iv3 = (ImageView) findViewById(R.id.imageview_brand_logo);

        Integer logoApp  = null;
        Integer logoApp2 = null;
        if (isAgeGated()) {
            if(null!=rl)rl.setBackgroundColor(backgruondColor);

            logoApp =  getLogoPrimary();
            if(null!=iv) {
                if (null != logoApp) {
                    iv.setImageResource(logoApp);
                } else {
                    iv.setVisibility(View.INVISIBLE);
                }
            }
            logoApp2 = getBrandLogoPrimary();
            if(null!=iv2) {
                if (null != logoApp2) {
                    iv2.setImageResource(logoApp2);
                } else {
                    iv2.setVisibility(View.INVISIBLE);
                }
            }
            // The brand logo comes from the SDK branding, not from the overridable getters, so it
            // is set whenever the view exists.
            int  brand  = Sdk.getInstance().getBranding().getPrimaryBrandLogo();
            if(null!=iv3) iv3.setImageResource(brand);
        } else {
            if(null!=rl)rl.setBackgroundColor(backgruondColor);

            logoApp =  getLogoSecondary();
            if(null!=iv) {
                if (null != logoApp) {
                    iv.setImageResource(logoApp);
                } else {
                    iv.setVisibility(View.INVISIBLE);
                }
            }
            logoApp2 = getBrandLogoSecondary();
            if(null!=iv2) {
                if (null != logoApp2) {
                    iv2.setImageResource(logoApp2);
                } else {
                    iv2.setVisibility(View.INVISIBLE);
                }
            }
            int  brand  = Sdk.getInstance().getBranding().getSecondaryBrandLogo();
            if(null!=iv3) iv3.setImageResource(brand);
        }
    }

    /**
     * All four logo getters return null by default. This leaves both app logo views invisible
     * until a subclass supplies resource ids.
     */
    public Integer getBrandLogoPrimary() {
        return null;
    }

    public Integer getBrandLogoSecondary() {
        return null;
    }

    public Integer getLogoPrimary() {
        return null;
    }

    public Integer getLogoSecondary() {
        return null;
    }
    /**
     * Reinicia la Activity de Splash tras un error grave.
     */
    public final void restartSplash() {
        SplashLogger.log("Restarting: Splash");

        // Relaunches the same concrete subclass with the old extras copied, so flags such as
        // FLAG_SKIP_AD survive the restart. Failures reading the old Intent are only logged.
        Intent restartIntent = new Intent(this, getClass());
        restartIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        try {
            Intent oldIntent = getIntent();
            if (oldIntent != null) {
                Bundle extras = oldIntent.getExtras();
                if (extras != null) {
                    restartIntent.putExtras(extras);
                }
            }
        } catch (Throwable e) {
            Sdk.getLogger().error(null, e);
        }

        launchNext(restartIntent);
        // Finishing after the launch keeps the failed instance from staying behind the new one.
        finish();
    }

    // -----------------------------------------------------------------------
    // SERVICE OBSERVER
    // -----------------------------------------------------------------------

    @Override
    public void onEvent(AdPlacement placement) {
        if (placement == AdPlacement.SPLASH) {
            boolean shouldShow = shouldShowAd();
            if (!shouldShow) return;

            // getAndSet marks the event consumed even when no ad ends up shown, so any later
            // SPLASH event is ignored.
            boolean prev = consumed.getAndSet(true);
            if (prev) return;

            synchronized (resumed) {
            if (resumed.get()) {
                long now = System.currentTimeMillis();
                // Equivalent to now < startTime + 1500. With startTime 10000, an event at 11000
                // gives 11500 < 12000 and shows the ad; one at 11600 gives 12100 and is dropped.
                if (now + adThresholdMs < startTime + maxWaitMs) {
                    showAd();
                }
            } else {
                // The window is not open yet, so the event is recorded here for runDeferredCheck
                // to act on.
                ageVerified.set(true);
            }
            }
        }
    }

    @Override
    public void onSpot(AdPlacement placement) {
    }

    @Override
    public void onIdle() {
    }

    /**
     * Permite que cada Activity indique si se debe usar el modo fullscreen.
     *
     * Por defecto: true.
     */
    @Override
    public boolean isFullscreen() {
        return true;
    }


    @Override public Monetization getMonetization(){ return ActivityServices.super.getMonetization();}

    public @Override void onCreate(Bundle savedInstanceState) {
        try {
            // FEATURE_NO_TITLE must be requested before setContentView, which initLayout calls, so
            // both requests come before it.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            super.onCreate(savedInstanceState);
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            // configuracion antes de cargar el anuncio
            initLayout();
        }catch (Throwable e){
            // A failure while building the layout is logged, and the activity relaunches itself
            // through restartSplash.
            getAnalytics().logError("Error durante el Splash",e);
            restartSplash();
        }
        // Every later timing decision is measured from this instant, which is taken after the
        // layout is built.
        startTime = System.currentTimeMillis();


        // Se ejecuta en segundo plano; la verificación de edad vuelve al hilo de UI.
        Threads.runInBackground(() -> {
            try {
                onBeforeAd();
                // Stops if the activity started finishing or was destroyed while onBeforeAd ran,
                // so verification is not started for a dead screen.
                if (!isAlive()) return;
                Navigator.runOnUi(()->{


                    getMonetization().getAgeVerifier().verify(ActivitySplash2.this, new AgeCallback() {
                        @Override
                        public void onAgeVerified(AgeSignal signal) {
                            // Presentation is requested before runDeferredCheck runs. The code
                            // therefore allows the SPLASH event to arrive before or after the
                            // window opens, using ageVerified and resumed.
                            getMonetization().getAdRouter().present(
                                    createConfig(),
                                    ActivitySplash2.this,
                                    signal
                            );
                            runDeferredCheck();
                        }

                        @Override
                        public void onAgeLocked() {
                            ActivityAgeLock.Companion.launch(null, ActivitySplash2.this);
                            // Finishing after launching the lock or error screen keeps the user
                            // from returning to this splash.
                            finish();
                        }

                        @Override
                        public void onAgeError(AgeError error) {
                            ActivityAgeError.Companion.launch(null, ActivitySplash2.this);
                            finish();
                        }
                    });
                });
            } catch (Throwable e) {
                getAnalytics().logError("Error durante el Splash 2", e);
                restartSplash();
            }
        });

    }

    /**
     * Waits out minDisplayMs, then on the UI thread either finishes the splash or opens the ad
     * window until the decision point.
     */
    private void runDeferredCheck() {
        long elapsed = Time.elapsedSince(startTime);
        // With startTime 10000 and a call at 10100, elapsed is 100, so the calling thread sleeps
        // 200 ms more.
        if (elapsed < minDisplayMs) {
            Threads.sleep(minDisplayMs - elapsed);
        }

        if (!isFinishing()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    int flags = getLayoutFlags();
                    // Only layouts carrying AD_SUPPORTED wait for an ad. Any other layout finishes
                    // as soon as the minimum display time has passed.
                    boolean split = FlagUtils.Bits.contains(flags, LayoutFlag.AD_SUPPORTED);
                    if (split) {
                        long decisionTime = startTime + maxWaitMs - adThresholdMs;
                        long now = System.currentTimeMillis();
                        // With startTime 10000 and now 10400, decisionTime is 11500 and remaining
                        // is 1100 ms.
                        long remaining = decisionTime - now;

                        if (remaining > 0) {
                            // onEvent uses the same lock. An event that lands before this block
                            // has set ageVerified, which is seen here; one that lands after it
                            // finds resumed true.
                            synchronized (resumed) {
                            boolean verified = ageVerified.get();
                            if (verified) {
                                showAd();
                                return;
                            }

                            resumed.set(true);
                            }

                            // The timeout closes the window. It finishes the splash only if no ad
                            // was shown and Navigator.isActive still reports the activity; if an
                            // ad was shown, onAdClosed finishes it instead.
                            Threads.postDelayed(remaining, new Runnable() {
                                @Override
                                public void run() {
                                    resumed.set(false);
                                    boolean shown = adShown.get();
                                    if (!shown && Navigator.isActive(ActivitySplash2.this)) {
                                        onSplashFinished();
                                    }
                                }
                            });

                            return;
                        } else {
                            // The decision point has already passed, so no ad is awaited.
                            if (Navigator.isActive((ActivitySplash2.this))) {
                                onSplashFinished();
                            }
                        }
                    } else {
                        if (Navigator.isActive((ActivitySplash2.this))) {
                            onSplashFinished();
                        }
                    }
                }
            });
        }
    }

    public final void showAd() {
        // adShown keeps the ad from showing twice. It also tells the timeout in runDeferredCheck
        // not to finish the splash itself.
        if (!adShown.get()) {
            adShown.set(true);

            Monetization.AdListener listener = new Monetization.AdListener() {
                @Override
                public void onAdClosed() {
                    // Closing the ad is what ends the splash once an ad has been shown.
                    onSplashFinished();
                }
            };

            getMonetization().adController.show(
                    AdPlacement.SPLASH,
                    getLayoutFlags(),
                    null,
                    this,
                    listener
            );
        }
    }


    // -----------------------------------------------------------------------
    // MAIN LIFECYCLE
    // -----------------------------------------------------------------------

    @Override public Analytics getAnalytics(){return ActivityServices.super.getAnalytics();}

    @Override public Intent createLaunchIntent(){return Navigator.Intents.intentFor(this);}

    @Override
    public SplashConfig createConfig() {
        // Bundles the layout flags with isForced for the ad router called in onAgeVerified.
        int layout = getLayoutFlags();
        return new SplashConfig(layout,isForced());
    }

    // -----------------------------------------------------------------------
// INTERFACE
// -----------------------------------------------------------------------

    @Override
    public boolean isAlive() {
        return !isFinishing() && !isDestroyed();
    }

    @Override
    public void applySystemBars(Activity activity, int statusBarColor,
                                         int navBarColor){
        ActivityServices.super.applySystemBars(activity, statusBarColor, navBarColor);
    }

    /**
     * Holds no state. The constructor taking a DefaultConstructorMarker ignores the marker and
     * delegates to the no-argument one.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }
}
