/*
 * Holds the app on a purchase-required screen and continues the flow through continueFlow only
 * once monetization reports it is ready. Unlike the ad-block and privacy screens, there is no
 * background check. checkPurchase reads readiness directly on the UI thread from onResume and from
 * onCheckState in the premium error state. The composable content offers purchase, exit and report
 * actions, and Launcher starts the activity with the caller's intent.
 */
package es.torrivex.sdk.ui.activity.general;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import es.torrivex.api.activity.ActivityBaseCheckableForcedSDK;
import es.torrivex.sdk.ui.activity.billing.ActivityPurchasePurchases;

import unnamed.Action;
import unnamed.ActivityContent;
import unnamed.AppTheme;
import unnamed.ComposableContent;
import unnamed.ComposableLambdas;
import unnamed.ComposeTracing;
import unnamed.IntentUtils;
import unnamed.MonetizationState;
import unnamed.PurchasesScreen;
import unnamed.ReportType;
import unnamed.UiComposer;
import unnamed.VoidResult;

public final class ActivityNotPlayablePurchases extends ActivityBaseCheckableForcedSDK {
    /**
     * Re-exposes the parent's stability value under this class.
     */
    public static final int baseFlag = ActivityBaseCheckableForcedSDK.stability;
    public static final Launcher companion = new Launcher(null);


    /**
     * Does nothing when monetization is not ready, leaving the screen up until a later resume or
     * state check finds it ready.
     */
    private void checkPurchase() {
        if(getMonetization().isReady()) {
            this.proceed();
        }
    }
    public void proceed() {
        continueFlow();
    }

    @Override
    public void onCheckState() {
        // Only STATE_PREMIUM_ERROR goes through the readiness check; every other state continues
        // at once.
        MonetizationState state = getMonetization().getState();
        switch (state) {
            case STATE_PREMIUM_ERROR:
                checkPurchase();
                break;
            default:
                proceed();
        }
    }

    @Override
    public String getScreenName() {
        return "ActivityNotPlayablePurchases";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setSoftInputMode(32);
        // Same two-level structure as the other screens. The outer lambda applies AppTheme, the
        // inner one caches three callbacks and renders PurchasesScreen, and either level calls
        // skipRemaining when shouldRender returns false.
        ActivityContent.setContent(this, null, ComposableLambdas.create(-1967907268, true, (ComposableContent) (outerComposer, outerFlags) -> {
            UiComposer composer = (UiComposer) outerComposer;
            int i = (Integer) outerFlags;
            if (composer.shouldRender((i & 3) != 2, i & 1)) {
                if (ComposeTracing.isTracing()) {
                    ComposeTracing.start(-1967907268, i, -1, "es.torrivex.sdk.ui.activity.general.ActivityNotPlayablePurchases.onCreate.<anonymous> (ActivityNotPlayablePurchases.kt:63)");
                }
                AppTheme.render(false, false, ComposableLambdas.remember(1999146891, true, (ComposableContent) (innerComposer, innerFlags) -> {
                    UiComposer content = (UiComposer) innerComposer;
                    int flags = (Integer) innerFlags;
                    if (content.shouldRender((flags & 3) != 2, flags & 1)) {
                        if (ComposeTracing.isTracing()) {
                            ComposeTracing.start(1999146891, flags, -1, "es.torrivex.sdk.ui.activity.general.ActivityNotPlayablePurchases.onCreate.<anonymous>.<anonymous> (ActivityNotPlayablePurchases.kt:64)");
                        }
                        // Read on every inner render rather than cached, so a rebuilt screen shows
                        // the current value.
                        final boolean showPlayableAds = getEjecutable().isEnabled();
                        // Each callback is rebuilt only when hasChanged reports a change for this
                        // activity or the slot holds the emptyValue sentinel. Otherwise the stored
                        // Action is reused.
                        boolean flag = content.hasChanged(ActivityNotPlayablePurchases.this);
                        Object cached = content.readCached();
                        if (flag || cached == UiComposer.Companion.emptyValue()) {
                            var onPurchases = (Action) () -> {
                                // Opens the purchase screen with this activity's source, then
                                // finishes this activity so it is removed from the back stack.
                                ActivityPurchasePurchases.Launcher.startWithDefaults(ActivityPurchasePurchases.companion, getSource(), getAppContext(), false, 4, null);
                                finish();
                                return VoidResult.INSTANCE;
                            };
                            cached = (Action) onPurchases;
                            content.storeCached(cached);
                        }
                        Action onPurchases = (Action) cached;
                        boolean flag2 = content.hasChanged(ActivityNotPlayablePurchases.this);
                        Object cached2 = content.readCached();
                        if (flag2 || cached2 == UiComposer.Companion.emptyValue()) {
                            var onExit = (Action) () -> {
                                // Finishes every activity in the task, then ends the process with
                                // status 0.
                                finishAffinity();
                                System.exit(0);
                                return VoidResult.INSTANCE;
                            };
                            cached2 = (Action) onExit;
                            content.storeCached(cached2);
                        }
                        Action onExit = (Action) cached2;
                        boolean flag3 = content.hasChanged(ActivityNotPlayablePurchases.this);
                        Object cached3 = content.readCached();
                        if (flag3 || cached3 == UiComposer.Companion.emptyValue()) {
                            var onReportError = (Action) () -> {
                                // Sends an APP_BLOCKED report with an empty description and null
                                // in the third argument.
                                getEjecutable().sendReport(ReportType.APP_BLOCKED, "", null, getAppContext());
                                return VoidResult.INSTANCE;
                            };
                            cached3 = onReportError;
                            content.storeCached(cached3);
                        }
                        // The enabled flag and the three callbacks go to the screen in purchases,
                        // exit, report order.
                        PurchasesScreen.render(showPlayableAds, onPurchases, onExit, (Action) cached3, content, 0, 0);
                        if (ComposeTracing.isTracing()) {
                            ComposeTracing.end();
                        }
                    } else {
                        content.skipRemaining();
                    }
                    return VoidResult.INSTANCE;
                }, composer, 54), composer, 384, 3);
                if (ComposeTracing.isTracing()) {
                    ComposeTracing.end();
                }
            } else {
                composer.skipRemaining();
            }
            return VoidResult.INSTANCE;
        }), 1, null);
        this.finishSetup();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume re-checks readiness, so returning from the purchase flow can continue
        // without any other trigger.
        checkPurchase();
    }

    public static final class Launcher {
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds an explicit intent for this activity and replaces its flags with setFlags. It
         * then passes the new intent, the caller's intent and the context to
         * IntentUtils.startWithExtras.
         */
        public final void start(final Intent intent, final Context context) {
            final Intent activity = new Intent();
            activity.setClass(context, ActivityNotPlayablePurchases.class);
            activity.setFlags(268435456);
            IntentUtils.startWithExtras(activity, intent, context);
        }

        public Launcher() {
        }
    }
}
