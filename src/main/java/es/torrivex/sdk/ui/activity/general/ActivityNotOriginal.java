/*
 * Shows a blocking screen with three actions: restart the app, open its store listing, or send a
 * license report. onCreate first writes a marker into the critical store, then sets two nested
 * composable lambdas. The outer lambda applies AppTheme; the inner one builds the three callbacks,
 * caches them in the composer and passes them to NotOriginalScreen.render. The callbacks reach
 * back into the activity for the package manager, server, monetization and report helpers, and the
 * store action goes through openUrl. Launcher starts the activity from outside and forwards the
 * caller's intent along with it.
 */
package es.torrivex.sdk.ui.activity.general;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import es.torrivex.api.activity.ActivityBaseCheckableSDK;
import es.torrivex.sdk.server.analytics.cache.error.CachedError;

import unnamed.Action;
import unnamed.ActivityContent;
import unnamed.AppTheme;
import unnamed.ComposableContent;
import unnamed.ComposableLambdas;
import unnamed.ComposeTracing;
import unnamed.IntentUtils;
import unnamed.NotOriginalScreen;
import unnamed.ReportType;
import unnamed.UiComposer;
import unnamed.VoidResult;

public final class ActivityNotOriginal extends ActivityBaseCheckableSDK {
    /**
     * Re-exposes the parent's stability value under this class.
     */
    public static final int baseFlag = ActivityBaseCheckableSDK.stability;
    public static final Launcher companion = new Launcher(null);

    @Override
    public void onCheckState() {

    }

    @Override
    public String getScreenName() {
        return "ActivityNotOriginal";
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The not_original_app marker is written before any content is built, so it is recorded
        // even if the user leaves without pressing anything.
        getCritical().putInt("not_original_app", 1);
        getWindow().setSoftInputMode(32);
        // Each lambda level renders only when shouldRender returns true. Otherwise it calls
        // skipRemaining and builds nothing at that level.
        ActivityContent.setContent(this, null, ComposableLambdas.create(829343042, true, (ComposableContent) (outerComposer, outerFlags) -> {
            UiComposer composer = (UiComposer) outerComposer;
            int i = (Integer) outerFlags;
            // shouldRender gets whether the low two flag bits differ from 2, plus the lowest bit.
            // For example, flags 2 gives (2 & 3) != 2 as false and 2 & 1 as 0.
            if (composer.shouldRender((i & 3) != 2, i & 1)) {
                // Trace start and end are each guarded by their own isTracing check, so the
                // section is only traced while tracing is on.
                if (ComposeTracing.isTracing()) {
                    ComposeTracing.start(829343042, i, -1, "es.torrivex.sdk.ui.activity.general.ActivityNotOriginal.onCreate.<anonymous> (ActivityNotOriginal.kt:68)");
                }
                AppTheme.render(false, false, ComposableLambdas.remember(1333214289, true, (ComposableContent) (innerComposer, innerFlags) -> {
                    UiComposer content = (UiComposer) innerComposer;
                    int flags = (Integer) innerFlags;
                    if (content.shouldRender((flags & 3) != 2, flags & 1)) {
                        if (ComposeTracing.isTracing()) {
                            ComposeTracing.start(1333214289, flags, -1, "es.torrivex.sdk.ui.activity.general.ActivityNotOriginal.onCreate.<anonymous>.<anonymous> (ActivityNotOriginal.kt:69)");
                        }
                        // A callback is rebuilt only when hasChanged reports a change for this
                        // activity or the slot still holds the emptyValue sentinel. Otherwise the
                        // stored Action is reused on later renders.
                        boolean flag = content.hasChanged(ActivityNotOriginal.this);
                        Object cached = content.readCached();
                        if (flag || cached == UiComposer.Companion.emptyValue()) {
                            var onRestart = (Action) () -> {
                                // Relaunch the app's launch activity in a new task and end the process
                                Intent launchIntent = getPackageManager().getLaunchIntentForPackage(getPackageName());
                                // When the package has no launch intent, a null component is
                                // passed to makeRestartActivityTask. The exit that follows runs
                                // either way.
                                startActivity(Intent.makeRestartActivityTask(
                                        (launchIntent != null) ? launchIntent.getComponent() : null
                                ));
                                // Ends the process right after queuing the restart, so the current
                                // process does not outlive the request.
                                Runtime.getRuntime().exit(0);
                                return VoidResult.INSTANCE;
                            };
                            cached = (Action) onRestart;
                            content.storeCached(cached);
                        }
                        Action onRestart = (Action) cached;

                        boolean flag2 = content.hasChanged(ActivityNotOriginal.this);
                        Object cached2 = content.readCached();
                        if (flag2 || cached2 == UiComposer.Companion.emptyValue()) {
                            var onStore = (Action) () -> {
                                // A store package name from the server takes priority; when it is
                                // null the app's own package name is used. For example, a null
                                // server value with package a.b gives ...details?id=a.b.
                                String packageId = getServerEjecutable().getStorePackageName();
                                openUrl("https://play.google.com/store/apps/details?id=" + ((packageId != null) ? packageId : getAppContext().getPackageName()));
                                return VoidResult.INSTANCE;
                            };
                            cached2 = (Action) onStore;
                            content.storeCached(cached2);
                        }
                        Action onStore = (Action) cached2;

                        boolean flag3 = content.hasChanged(ActivityNotOriginal.this);
                        Object cached3 = content.readCached();
                        if (flag3 || cached3 == UiComposer.Companion.emptyValue()) {
                            var onReport = (Action) () -> {
                                // Any license error is turned into email text through CachedError.
                                // With no error the report carries an empty string in that slot.
                                Throwable error = getMonetization().getLicense().getError();
                                ReportType type = ReportType.LICENSE;
                                String errorEmail = error != null ? "" + CachedError.Companion.create("License", error).toEmail() : "";
                                getEjecutable().sendReport(type, "", errorEmail, getAppContext());
                                return VoidResult.INSTANCE;
                            };
                            cached3 = (Action) onReport;
                            content.storeCached(cached3);
                        }
                        // The three cached callbacks go to the screen in restart, store, report
                        // order.
                        NotOriginalScreen.render(onRestart, onStore, (Action) cached3, content, 0);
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
        finishSetup();
    }

    /**
     * Builds a view intent for the address and launches it. Any Throwable from parsing or
     * launching is logged with a null message instead of being rethrown.
     */
    public void openUrl(final String url) {
        try {
            final Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse(url));
            intent.addFlags(268435456);
            launchIntent(intent);
        } catch (final Throwable e) {
            getAnalytics().logError(null, e);
        }
    }

    /**
     * Starter for this screen. The DefaultConstructorMarker overload ignores its argument and delegates
     * to the no-argument constructor.
     */
    public static final class Launcher {
        public Launcher(DefaultConstructorMarker marker) {
            this();
        }

        public Launcher() {
        }

        /**
         * Builds an explicit intent for this activity and sets its flags with setFlags, replacing
         * any existing ones. It then passes the new intent, the caller's intent and the context to
         * IntentUtils.startWithExtras.
         */
        public final void start(final Intent intent, final Context context) {
            final Intent activity = new Intent();
            activity.setClass(context, ActivityNotOriginal.class);
            activity.setFlags(268435456);
            IntentUtils.startWithExtras(activity, intent, context);
        }
    }
}
