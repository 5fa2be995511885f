/*
 * Lets the user pick how login is protected: no password, a password, or a password with
 * fingerprint. onCreate hands Compose a lambda that calls content, which wraps screen in AppTheme;
 * screen remembers three callbacks and passes them to ChangeOptionUi.screen. Each callback opens
 * the matching screen (ActivityChangeEmpty, or ActivityChangePassword with the fingerprint flag
 * false or true) and finishes this one. Backing out relaunches the splash.
 */
package es.torrivex.sdk.ui.activity.login;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import es.torrivex.api.activity.ActivityBaseSDK;
import es.torrivex.sdk.activity.ActivitySplash;

import unnamed.AppTheme;
import unnamed.ChangeOptionUi;
import unnamed.ComposableLambdas;
import unnamed.ComposeContent;
import unnamed.ComposeScope;
import unnamed.ComposeTracing;
import unnamed.IntentLauncher;
import unnamed.Lambda0;
import unnamed.Lambda2;
import unnamed.UnitResult;

public final class ActivityChangeOption extends ActivityBaseSDK {
    /**
     * Shared launcher built once in the static block; the empty and password screens call it from
     * onExit to come back here.
     */
    public static final ActivityChangeOption.Launcher Companion;
    public static final int baseFlags;

    static {
        ActivityChangeOption.Launcher launcher = new ActivityChangeOption.Launcher((DefaultConstructorMarker) null);
        Companion = launcher;
        baseFlags = ActivityBaseSDK.baseFlags;
    }

    /**
     * Root composable: it traces the group if tracing is on, then wraps the remembered screen
     * lambda in AppTheme so the option buttons are drawn inside the app theme.
     */
    public static UnitResult content(ActivityChangeOption option, ComposeScope composer, int changed) {
        // Skip when the inputs of this group are unchanged
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventStart(-1995123813, changed, -1,
                        "es.torrivex.sdk.ui.activity.login.ActivityChangeOption.onCreate.<anonymous> (ActivityChangeOption.kt:59)");
            }
            // The inner lambda is created through ComposableLambdas.rememberLambda with the
            // composer, so the theme wrapper receives it as its content.
            AppTheme.wrap(false, false,
                    ComposableLambdas.rememberLambda(-1491252566, true,
                    (Lambda2) (scope, flags) -> screen(option, (ComposeScope) scope, (Integer) flags), composer, 54),
                    composer, 384, 3);
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventEnd();
            }
        } else {
            // Inputs unchanged: skipToGroupEnd keeps what this group emitted before instead of
            // running it again.
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    public static final UnitResult screen(ActivityChangeOption option, ComposeScope composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventStart(-1491252566, changed, -1,
                        "es.torrivex.sdk.ui.activity.login.ActivityChangeOption.onCreate.<anonymous>.<anonymous> (ActivityChangeOption.kt:60)");
            }
            // Each callback is cached in the composer's remembered slot and rebuilt only when
            // option differs from the last pass or the slot is still empty, so ChangeOptionUi
            // keeps getting the same lambda instances across passes.
            boolean emptyChanged = composer.changed(option);
            Object onEmpty = composer.rememberedValue();
            if (emptyChanged || onEmpty == ComposeScope.Companion.empty()) {
                onEmpty = (Lambda0) () -> openChangeEmpty(option);
                composer.updateRememberedValue(onEmpty);
            }
            Lambda0 onEmptyAction = (Lambda0) onEmpty;
            // The check is repeated for each callback because every rememberedValue call reads the
            // next slot in order; the three reads must stay in this order from one pass to the
            // next.
            boolean passwordChanged = composer.changed(option);
            Object onPassword = composer.rememberedValue();
            if (passwordChanged || onPassword == ComposeScope.Companion.empty()) {
                onPassword = (Lambda0) () -> openChangePassword(option);
                composer.updateRememberedValue(onPassword);
            }
            Lambda0 onPasswordAction = (Lambda0) onPassword;
            boolean fingerprintChanged = composer.changed(option);
            Object onFingerprint = composer.rememberedValue();
            if (fingerprintChanged || onFingerprint == ComposeScope.Companion.empty()) {
                onFingerprint = (Lambda0) () -> openFingerprintChangePassword(option);
                composer.updateRememberedValue(onFingerprint);
            }
            // Argument order matters: the empty, password and fingerprint actions, in that order.
            ChangeOptionUi.screen(onEmptyAction, onPasswordAction, (Lambda0) onFingerprint, composer, 0);
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    /**
     * Opens the empty-password screen and finishes this one, so the picker is not left under it.
     */
    public static final UnitResult openChangeEmpty(ActivityChangeOption option) {
        option.getApplication();
        ActivityChangeEmpty.Companion.launch(option.getActivity());
        option.finish();
        return UnitResult.INSTANCE;
    }

    public static final UnitResult openChangePassword(ActivityChangeOption option) {
        option.getApplication();
        // false means a plain password, which the password screen stores with protection type 1.
        ActivityChangePassword.Companion.launch(false, option.getActivity());
        option.finish();
        return UnitResult.INSTANCE;
    }

    public static final UnitResult openFingerprintChangePassword(ActivityChangeOption option) {
        option.getApplication();
        // true is read by the password screen as the fingerprint extra, which makes it store
        // protection type 2.
        ActivityChangePassword.Companion.launch(true, option.getActivity());
        option.finish();
        return UnitResult.INSTANCE;
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onExit() {
        // Leaving without a choice goes to the splash with true, the same argument the change
        // screens use after saving.
        ActivitySplash.Companion.launch(true, this.getActivity());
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
        // Content is set before initWindow, the same order every screen here follows.
        ComposeContent.setContent(this, null,
                ComposableLambdas.lambdaInstance(-1995123813, true,
                (Lambda2) (scope, flags) -> content(this, (ComposeScope) scope, (Integer) flags)),
                1, null);
        this.initWindow();
    }

    public static final class Launcher {
        public Launcher() {
        }

        public final void launch(Context context) {
            Intent intent = new Intent();
            intent.setClass(context, ActivityChangeOption.class);
            // FLAG_ACTIVITY_NEW_TASK
            intent.setFlags(268435456);
            IntentLauncher.start(intent, context);
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
