/*
 * Screen where the user enters a new password twice. onCreate gives Compose a lambda that calls
 * content, which wraps screen in AppTheme; screen remembers a save callback and hands it to
 * ChangePasswordUi. When both entries match, savePassword stores the password with protection type
 * 2 if the launch extra fingerprint is true and 1 otherwise, relaunches the splash for an
 * ApplicationBase, and finishes. Backing out returns to the option picker.
 */
package es.torrivex.sdk.ui.activity.login;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import es.torrivex.api.activity.ActivityBaseSDK;
import es.torrivex.api.application.ApplicationBase;
import es.torrivex.sdk.activity.ActivitySplash;

import unnamed.AppTheme;
import unnamed.ChangePasswordUi;
import unnamed.ComposableLambdas;
import unnamed.ComposeContent;
import unnamed.ComposeScope;
import unnamed.ComposeTracing;
import unnamed.Equality;
import unnamed.IntentLauncher;
import unnamed.Lambda2;
import unnamed.LoginManager;
import unnamed.UnitResult;

public final class ActivityChangePassword extends ActivityBaseSDK {
    public static final ActivityChangePassword.Launcher Companion;
    public static final int baseFlags;

    static {
        ActivityChangePassword.Launcher launcher = new ActivityChangePassword.Launcher((DefaultConstructorMarker) null);
        Companion = launcher;
        baseFlags = ActivityBaseSDK.baseFlags;
    }

    /**
     * Root composable: it traces the group if tracing is on and wraps the remembered screen lambda
     * in AppTheme, the same way the option picker does.
     */
    public static UnitResult content(ActivityChangePassword activity, ComposeScope composer, int changed) {
        // Skip when the inputs of this group are unchanged
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventStart(215842203, changed, -1,
                        "es.torrivex.sdk.ui.activity.login.ActivityChangePassword.onCreate.<anonymous> (ActivityChangePassword.kt:76)");
            }
            AppTheme.wrap(false, false,
                    ComposableLambdas.rememberLambda(1957025066, true,
                    (Lambda2) (scope, flags) -> screen(activity, (ComposeScope) scope, ((Integer) flags).intValue()),
                    composer, 54), composer, 384, 3);
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventEnd();
            }
        } else {
            // Inputs unchanged: the previous output of this group is kept as it is.
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    public static final UnitResult screen(ActivityChangePassword activity, ComposeScope composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventStart(1957025066, changed, -1,
                        "es.torrivex.sdk.ui.activity.login.ActivityChangePassword.onCreate.<anonymous>.<anonymous> (ActivityChangePassword.kt:77)");
            }
            boolean activityChanged = composer.changed(activity);
            Object onSave = composer.rememberedValue();
            // The save callback is rebuilt only when activity differs from the last pass or
            // nothing was remembered yet; otherwise the cached Lambda2 is reused.
            if (activityChanged || onSave == ComposeScope.Companion.empty()) {
                // ChangePasswordUi supplies the two strings, which reach savePassword as password
                // and repeat, in that order.
                onSave = (Lambda2) (first, second) -> savePassword(activity, (String) first, (String) second);
                composer.updateRememberedValue(onSave);
            }
            ChangePasswordUi.screen((Lambda2) onSave, composer, 0);
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    public static final UnitResult savePassword(ActivityChangePassword activity, String password, String repeat) {
        // getClass() throws NullPointerException on a null argument, so both strings must be
        // non-null.
        password.getClass();
        repeat.getClass();
        // Entries that do not match do nothing: no password is stored and the screen stays open.
        // Example: "abc" and "abd" return at once, while "abc" twice is saved.
        if (Equality.areEqual(password, repeat)) {
            // A missing extra reads as false, so a screen started without the launcher saves with
            // type 1.
            boolean fingerprint = activity.getExtras().getBoolean("fingerprint", false);
            // Protection type: 2 with fingerprint, 1 with password only
            LoginManager.Companion.setPassword(password, fingerprint ? 2 : 1, activity.getActivity());
            if (activity.getApplication() instanceof ApplicationBase) {
                ActivitySplash.Companion.launch(true, activity.getActivity());
            }

            // Finishes whether or not the splash was started.
            activity.finish();
        }
        return UnitResult.INSTANCE;
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onExit() {
        // Back returns to the option picker, not to the splash.
        ActivityChangeOption.Companion.launch(this.getActivity());
        this.finish();
    }

    @Override
    public String getScreenName() {
        return "ActivityChangePassword";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Resize the window when the keyboard shows
        this.getWindow().setSoftInputMode(32);
        ComposeContent.setContent(this, null,
                ComposableLambdas.lambdaInstance(215842203, true,
                (Lambda2) (scope, flags) -> content(this, (ComposeScope) scope, (Integer) flags)),
                1, null);
        this.initWindow();
    }

    public static final class Launcher {
        public Launcher() {
        }

        public final void launch(boolean fingerprint, Context context) {
            Intent intent = new Intent();
            intent.setClass(context, ActivityChangePassword.class);
            // FLAG_ACTIVITY_NEW_TASK
            intent.setFlags(268435456);
            // The key must match the one savePassword reads.
            intent.putExtra("fingerprint", fingerprint);
            IntentLauncher.start(intent, context);
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
