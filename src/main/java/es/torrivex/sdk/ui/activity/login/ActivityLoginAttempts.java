/*
 * Tells the user how many failed login attempts were recorded, then clears that count and opens
 * the main screen when the user confirms or backs out. onCreate reads the count and a name from
 * LoginManager, builds the description from a singular or plural string resource, and gives
 * Compose a lambda that calls content, which wraps screen in AppTheme. screen remembers one
 * confirm callback for attemptsScreen. The launcher picks how to start this screen from the type
 * of the calling activity.
 */
package es.torrivex.sdk.ui.activity.login;

import kotlin.jvm.internal.DefaultConstructorMarker;
import color.dev.com.tangerine.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import es.torrivex.api.activity.ActivityBaseSDK;
import es.torrivex.sdk.activity.ActivitySplash;
import es.torrivex.sdk.activity.ActivityThemed;

import unnamed.ActivityLoginAttemptsKt;
import unnamed.AppTheme;
import unnamed.ComposableLambdas;
import unnamed.ComposeContent;
import unnamed.ComposeScope;
import unnamed.ComposeTracing;
import unnamed.IntentLauncher;
import unnamed.Lambda0;
import unnamed.Lambda2;
import unnamed.LoginManager;
import unnamed.StringsExt;
import unnamed.UnitResult;

public final class ActivityLoginAttempts extends ActivityBaseSDK {
    public static final ActivityLoginAttempts.Launcher Companion;
    public static final int baseFlags;

    static {
        ActivityLoginAttempts.Launcher launcher = new ActivityLoginAttempts.Launcher((DefaultConstructorMarker) null);
        Companion = launcher;
        baseFlags = ActivityBaseSDK.baseFlags;
    }

    /**
     * description and name are worked out once in onCreate and only passed through; content and
     * screen look nothing up themselves.
     */
    public static UnitResult content(String description, String name, ActivityLoginAttempts attempts,
            ComposeScope composer, int changed) {
        // Skip when the inputs of this group are unchanged
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventStart(1168715501, changed, -1,
                        "es.torrivex.sdk.ui.activity.login.ActivityLoginAttempts.onCreate.<anonymous> (ActivityLoginAttempts.kt:76)");
            }
            AppTheme.wrap(false, false,
                    ComposableLambdas.rememberLambda(57679420, true,
                    (Lambda2) (scope, flags) -> screen(description, name, attempts, (ComposeScope) scope, (Integer) flags),
                    composer, 54), composer, 384, 3);
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventEnd();
            }
        } else {
            // Inputs unchanged: the output this group emitted before is kept.
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    public static final UnitResult screen(String description, String name, ActivityLoginAttempts attempts,
            ComposeScope composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventStart(57679420, changed, -1,
                        "es.torrivex.sdk.ui.activity.login.ActivityLoginAttempts.onCreate.<anonymous>.<anonymous> (ActivityLoginAttempts.kt:77)");
            }
            boolean attemptsChanged = composer.changed(attempts);
            Object onConfirm = composer.rememberedValue();
            // The confirm callback is rebuilt only when attempts differs from the last pass or
            // nothing was remembered yet.
            if (attemptsChanged || onConfirm == ComposeScope.Companion.empty()) {
                onConfirm = (Lambda0) () -> onConfirm(attempts);
                composer.updateRememberedValue(onConfirm);
            }
            ActivityLoginAttemptsKt.attemptsScreen(description, name, (Lambda0) onConfirm, composer, 0);
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    /**
     * Confirm and back both end in clearAttemptsAndFinish, so the count is cleared whichever way
     * the user leaves.
     */
    public static final UnitResult onConfirm(ActivityLoginAttempts attempts) {
        attempts.clearAttemptsAndFinish();
        return UnitResult.INSTANCE;
    }

    @Override
    public void onStarted() {
    }

    public final void clearAttemptsAndFinish() {
        // Clearing comes before launchMain; ActivityLogin opens this screen only when
        // LoginManager.hasFailedAttempts is true for the activity.
        LoginManager.Companion.clearFailedAttempts(this.getActivity());
        this.launchMain();
        this.finish();
    }

    @Override
    public void onExit() {
        this.clearAttemptsAndFinish();
    }

    @Override
    public String getScreenName() {
        return "ActivityLoginAttemps";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LoginManager.Companion companion = LoginManager.Companion;
        int times = companion.getFailedAttempts(this.getActivity());
        String description;
        // Only a count of exactly one uses the singular text; zero, or any count above one, takes
        // the plural branch. Example: times 3 gives the plural text with "3".
        if (times == 1) {
            description = this.getResources().getString(R.string.app_basic_login_attempts_description_times_single);
        } else {
            String multi = this.getResources().getString(R.string.app_basic_login_attempts_description_times_multi);
            // Put the attempt count in place of the "2" in the plural text
            description = StringsExt.replace(multi, "2", "" + times, false, 4, null);
        }
        // Read from LoginManager and shown with the description on the attempts screen.
        String name = companion.getName(this.getActivity());
        // Resize the window when the keyboard shows
        this.getWindow().setSoftInputMode(32);
        ComposeContent.setContent(this, null,
                ComposableLambdas.lambdaInstance(1168715501, true,
                (Lambda2) (scope, flags) -> content(description, name, this, (ComposeScope) scope, (Integer) flags)),
                1, null);
        this.initWindow();
    }

    public static final class Launcher {
        public Launcher() {
        }

        public final void launch(Intent intent, Activity activity) {
            Intent attemptsIntent = new Intent();
            attemptsIntent.setClass(activity, ActivityLoginAttempts.class);
            // FLAG_ACTIVITY_NEW_TASK
            attemptsIntent.setFlags(268435456);
            // The caller's intent is attached before any start, so whichever path below starts the
            // activity, the intent it starts already carries it.
            IntentLauncher.attachIntent(attemptsIntent, intent, activity);
            // Start path depends on the caller: an ActivityThemed uses startThemed, an
            // ActivitySplash uses startFromSplash, and any other activity goes through
            // IntentLauncher.startFromActivity.
            if (activity instanceof ActivityThemed) {
                ((ActivityThemed) activity).startThemed(attemptsIntent);
                // Returns here so the intent is started once and not again by the fallback below.
                return;
            }
            if (activity instanceof ActivitySplash) {
                ((ActivitySplash) activity).startFromSplash(attemptsIntent);
                return;
            }
            IntentLauncher.startFromActivity(attemptsIntent, activity);
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
