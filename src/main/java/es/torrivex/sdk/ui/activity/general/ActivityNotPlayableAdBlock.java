/*
 * Holds the app on an ad-block screen until a background check allows the normal flow to continue
 * through continueFlow. checkConfiguration is the entry point for that check; onResume, onRetry
 * and onCheckState in the ad-block error state all call it. It proceeds at once when monetization
 * is already ready. Otherwise AdBlockCheck runs on Background, its result is posted back to the UI
 * thread, and only a false result clears the ad-block error flag and proceeds. The composable
 * content offers purchase, exit and report actions, and Launcher starts the activity with the
 * caller's intent.
 */
package es.torrivex.sdk.ui.activity.general;

import kotlin.jvm.internal.DefaultConstructorMarker;
import color.dev.com.tangerine.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import es.torrivex.api.activity.ActivityBaseCheckableForcedSDK;
import es.torrivex.sdk.ui.activity.billing.ActivityPurchasePurchases;

import unnamed.Action;
import unnamed.ActivityContent;
import unnamed.AdBlockCheck;
import unnamed.AdBlockScreen;
import unnamed.AppTheme;
import unnamed.Background;
import unnamed.ComposableContent;
import unnamed.ComposableLambdas;
import unnamed.ComposeTracing;
import unnamed.IntentUtils;
import unnamed.MonetizationState;
import unnamed.ReportType;
import unnamed.UiComposer;
import unnamed.VoidResult;

public final class ActivityNotPlayableAdBlock extends ActivityBaseCheckableForcedSDK {
    /**
     * Re-exposes the parent's stability value under this class.
     */
    public static final int baseFlag = ActivityBaseCheckableForcedSDK.stability;
    public static final Launcher companion = new Launcher(null);

    /**
     * Returns right away when monetization is ready. Otherwise each call queues another background
     * check.
     */
    public void checkConfiguration() {
        if (getMonetization().isReady()) {
            this.proceed();
            return;
        }
        // Run the check in the background, then continue on the UI thread once it passes
        try {
            // Failures are logged under three separate messages: posting to the UI thread, running
            // the check, and scheduling the task.
            Runnable task = new Runnable() {
                @Override
                public void run() {
                    try {
                        // Runs off the UI thread, and the result is captured for the posted
                        // runnable. A false result is the only one that lets the flow continue.
                        var result = AdBlockCheck.isBlocked(getMonetization());
                        try {
                            // The outcome is applied on the UI thread, where the error flag is
                            // reset and the activity flow continues.
                            getUiHelper().runOnUi(new Runnable() {
                                @Override
                                public void run() {
                                    // When the check returns true nothing happens. The screen
                                    // stays until the next resume, retry or state check runs the
                                    // check again.
                                    if (!result) {
                                        getMonetization().getErrors().setAdBlockError(false);
                                        proceed();
                                    }

                                }
                            });

                        } catch(Throwable e) { getAnalytics().logError("Error configuring data", e);}
                    } catch (Throwable e) { getAnalytics().logError("Error with permission", e);}
                }
            };
            Background.execute(task);
        } catch (Throwable e) { getAnalytics().logError("Error loading configuration", e);}
    }

    @Override
    public void onRetry() {
        checkConfiguration();
    }

    /**
     * The screen's single way into continueFlow, used by checkConfiguration and onCheckState.
     */
    public void proceed() {
        continueFlow();
    }


    @Override
    public void onCheckState() {
        // Only STATE_ADBLOCK_ERROR re-runs the check; every other state continues at once.
        MonetizationState state = getMonetization().getState();
        switch (state) {
            case STATE_ADBLOCK_ERROR:
                checkConfiguration();
                break;
            default:
                proceed();
        }
    }

    @Override
    public String getScreenName() {
        return "ActivityNotPlayableAdBlock";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setSoftInputMode(32);
        // Same two-level structure as the other screens. The outer lambda applies AppTheme, the
        // inner one caches the callbacks and renders AdBlockScreen, and either level calls
        // skipRemaining when shouldRender returns false.
        ActivityContent.setContent(this, null, ComposableLambdas.create(-70852164, true, (ComposableContent) (outerComposer, outerFlags) -> {
            UiComposer composer = (UiComposer) outerComposer;
            int i = (Integer) outerFlags;
            if (composer.shouldRender((i & 3) != 2, i & 1)) {
                if (ComposeTracing.isTracing()) {
                    ComposeTracing.start(-70852164, i, -1, "es.torrivex.sdk.ui.activity.general.ActivityNotPlayableAdBlock.onCreate.<anonymous> (ActivityNotPlayableAdBlock.kt:66)");
                }
                AppTheme.render(false, false, ComposableLambdas.remember(772690571, true, (ComposableContent) (innerComposer, innerFlags) -> {
                    UiComposer content = (UiComposer) innerComposer;
                    int flags = (Integer) innerFlags;
                    if (content.shouldRender((flags & 3) != 2, flags & 1)) {
                        if (ComposeTracing.isTracing()) {
                            ComposeTracing.start(772690571, flags, -1, "es.torrivex.sdk.ui.activity.general.ActivityNotPlayableAdBlock.onCreate.<anonymous>.<anonymous> (ActivityNotPlayableAdBlock.kt:67)");
                        }
                        // Read on every render of the inner content rather than cached, so a
                        // rebuilt screen shows the current value.
                        final boolean showPlayableAds = getEjecutable().isEnabled();
                        // Each callback is rebuilt only when hasChanged reports a change for this
                        // activity or the slot holds the emptyValue sentinel. Otherwise the stored
                        // Action is reused.
                        boolean flag = content.hasChanged(ActivityNotPlayableAdBlock.this);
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
                        boolean flag2 = content.hasChanged(ActivityNotPlayableAdBlock.this);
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
                        Action onExit2 = (Action) cached2;
                        boolean flag3 = content.hasChanged(ActivityNotPlayableAdBlock.this);
                        Object cached3 = content.readCached();
                        if (flag3 || cached3 == UiComposer.Companion.emptyValue()) {
                            var onReportError = (Action) () -> {
                                // Sends an APP_BLOCKED report with the localized ads-privacy text
                                // and null in the third argument.
                                getEjecutable().sendReport(ReportType.APP_BLOCKED, getUiHelper().getText(R.string.app_basic_report_an_error_with_ads_privacy), null, getAppContext());
                                return VoidResult.INSTANCE;
                            };
                            cached3 = (Action) onReportError;
                            content.storeCached(cached3);
                        }
                        // The enabled flag and the three callbacks go to the screen in purchases,
                        // exit, report order.
                        AdBlockScreen.render(showPlayableAds, onPurchases, onExit2, (Action) cached3, content, 0, 0);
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
        // Every resume re-runs the check, so returning to the screen tests ad blocking again
        // without a retry.
        checkConfiguration();
    }

    public static final class Launcher {
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        public Launcher() {
        }

        /**
         * Builds an explicit intent for this activity and replaces its flags with setFlags. It
         * then passes the new intent, the caller's intent and the context to
         * IntentUtils.startWithExtras.
         */
        public final void start(final Intent intent, final Context context) {
            final Intent activity = new Intent();
            activity.setClass(context, ActivityNotPlayableAdBlock.class);
            activity.setFlags(268435456);
            IntentUtils.startWithExtras(activity, intent, context);
        }
    }
}
