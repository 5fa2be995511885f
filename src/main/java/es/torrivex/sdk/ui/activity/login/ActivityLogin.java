/*
 * Login gate: asks for the app password and, once LoginManager reports success, shows loading,
 * waits 700 ms and opens either the failed-attempts screen or the main screen. Three MutableValue
 * fields (error text, whether the error is shown, loading) and attemptsLeft are read by screen and
 * passed to the login UI. LoginManager is built in onCreate with a listener whose onResult calls
 * showPasswordError or completeLogin and logs an analytics event. Every callback uses
 * loginManager, so onCreate must run before any of them.
 */
package es.torrivex.sdk.ui.activity.login;

import kotlin.jvm.internal.DefaultConstructorMarker;
import color.dev.com.tangerine.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import es.torrivex.api.activity.ActivityBaseSDK;

import unnamed.ActivityLoginKt;
import unnamed.AppTheme;
import unnamed.ComposableLambdas;
import unnamed.ComposeContent;
import unnamed.ComposeScope;
import unnamed.ComposeTracing;
import unnamed.IntentLauncher;
import unnamed.Lambda0;
import unnamed.Lambda1;
import unnamed.Lambda2;
import unnamed.LoginManager;
import unnamed.MutableValue;
import unnamed.MutableValues;
import unnamed.UnitResult;

public final class ActivityLogin extends ActivityBaseSDK {
    public static final int stableFlags;
    /**
     * Set in onCreate and null before that; the input, submit and check callbacks and onResume all
     * call it.
     */
    public LoginManager loginManager;
    public static final ActivityLogin.Launcher Companion;
    public final MutableValue passwordErrorState;
    public final MutableValue errorShownState;
    public final MutableValue loadingState;
    /**
     * Read once from LoginManager in onCreate and passed to the login UI; nothing here changes it
     * afterwards.
     */
    public int attemptsLeft;

    public ActivityLogin() {
        // Initial state: no error text, errorShown true and loading false. Each submit sets
        // errorShown to false and showPasswordError sets it to true again.
        this.passwordErrorState = MutableValues.mutableValueOf(null, null, 2, null);
        this.errorShownState = MutableValues.mutableValueOf(Boolean.TRUE, null, 2, null);
        this.loadingState = MutableValues.mutableValueOf(Boolean.FALSE, null, 2, null);
    }

    static {
        ActivityLogin.Launcher launcher = new ActivityLogin.Launcher((DefaultConstructorMarker) null);
        Companion = launcher;
        stableFlags = 8;
    }

    public static UnitResult content(ActivityLogin login, boolean hasPassword, ComposeScope composer, int changed) {
        // Skip when the inputs of this group are unchanged
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventStart(-1590702535, changed, -1,
                        "es.torrivex.sdk.ui.activity.login.ActivityLogin.onCreate.<anonymous> (ActivityLogin.kt:109)");
            }
            AppTheme.wrap(false, false,
                    ComposableLambdas.rememberLambda(1896168328, true,
                    (Lambda2) (scope, flags) -> screen(login, hasPassword, (ComposeScope) scope, (Integer) flags),
                    composer, 54), composer, 384, 3);
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    public static final UnitResult screen(ActivityLogin login, boolean hasPassword, ComposeScope composer, int changed) {
        if (composer.shouldExecute((changed & 3) != 2, changed & 1)) {
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventStart(1896168328, changed, -1,
                        "es.torrivex.sdk.ui.activity.login.ActivityLogin.onCreate.<anonymous>.<anonymous> (ActivityLogin.kt:110)");
            }
            // Each pass of screen reads these values and hands them down as plain arguments.
            int attemptsLeft = login.attemptsLeft;
            String passwordError = login.getPasswordError();
            boolean errorShown = login.isErrorShown();
            boolean loading = login.isLoading();
            // Three callbacks are cached in the composer's remembered slots in a fixed order, each
            // rebuilt only when login differs from the previous pass or its slot is still empty.
            boolean inputChanged = composer.changed(login);
            Object onInput = composer.rememberedValue();
            if (inputChanged || onInput == ComposeScope.Companion.empty()) {
                onInput = (Lambda1) text -> onPasswordInput(login, (String) text);
                composer.updateRememberedValue(onInput);
            }
            Lambda1 onInputAction = (Lambda1) onInput;
            boolean loginChanged = composer.changed(login);
            Object onLogin = composer.rememberedValue();
            if (loginChanged || onLogin == ComposeScope.Companion.empty()) {
                onLogin = (Lambda1) text -> onPasswordSubmit(login, (String) text);
                composer.updateRememberedValue(onLogin);
            }
            Lambda1 onLoginAction = (Lambda1) onLogin;
            boolean checkChanged = composer.changed(login);
            Object onCheck = composer.rememberedValue();
            if (checkChanged || onCheck == ComposeScope.Companion.empty()) {
                onCheck = (Lambda0) () -> onAppPasswordCheck(login);
                composer.updateRememberedValue(onCheck);
            }
            // hasPassword is the value captured in onCreate, not re-read from LoginManager on each
            // pass.
            ActivityLoginKt.loginScreen(attemptsLeft, passwordError, errorShown, loading, hasPassword, onInputAction,
                    onLoginAction, (Lambda0) onCheck, composer, 0, 0);
            if (ComposeTracing.isTraceInProgress()) {
                ComposeTracing.traceEventEnd();
            }
        } else {
            composer.skipToGroupEnd();
        }
        return UnitResult.INSTANCE;
    }

    public static final UnitResult onPasswordInput(ActivityLogin login, String text) {
        text.getClass();
        // Every edit goes straight to LoginManager; no state of this activity changes here.
        login.loginManager.onPasswordChanged(text);
        return UnitResult.INSTANCE;
    }

    public static final UnitResult onPasswordSubmit(ActivityLogin login, String password) {
        password.getClass();
        // The previous error is cleared before the check, so a second wrong password sets the text
        // and flag again through showPasswordError.
        login.setErrorShown(false);
        login.setPasswordError(null);
        // The outcome comes back through the listener set in onCreate: success calls completeLogin
        // and failure calls showPasswordError.
        login.loginManager.checkPassword(password);
        return UnitResult.INSTANCE;
    }

    public static final UnitResult onAppPasswordCheck(ActivityLogin login) {
        // The same check onResume runs by itself whenever a password is stored.
        login.loginManager.checkAppPassword(login.getActivity());
        return UnitResult.INSTANCE;
    }

    @Override
    public void onStarted() {
    }

    @Override
    public boolean requiresLogin() {
        return false;
    }

    @Override
    public void onExit() {
    }

    public final void completeLogin() {
        // Loading is shown first; the runnable then runs after 700 ms on the scheduler.
        this.setLoading(true);
        this.getScheduler().postDelayed(700L, (Runnable) (new Runnable() {
            @Override
            public void run() {
                ActivityLogin.this.getMonetization().getLoginManager().notifyLogin();
                // If failed attempts were recorded, the attempts screen opens and is given this
                // activity's launch intent; otherwise the main screen opens directly.
                if (LoginManager.Companion.hasFailedAttempts(ActivityLogin.this.getActivity())) {
                    ActivityLoginAttempts.Companion.launch(ActivityLogin.this.getLaunchIntent(), ActivityLogin.this.getActivity());
                } else {
                    ActivityLogin.this.launchMain();
                }

                // Finishes in both branches, so the login screen is not returned to.
                ActivityLogin.this.finish();
            }
        }));
    }

    public final boolean isErrorShown() {
        // Unboxing stays non-null: the state starts at TRUE and is only set from a boolean.
        return (Boolean) this.errorShownState.getValue();
    }

    public final void setErrorShown(boolean errorShown) {
        this.errorShownState.setValue(errorShown);
    }

    public final String getPasswordError() {
        return (String) this.passwordErrorState.getValue();
    }

    public final void setPasswordError(String passwordError) {
        this.passwordErrorState.setValue(passwordError);
    }

    public final boolean isLoading() {
        return (Boolean) this.loadingState.getValue();
    }

    public final void setLoading(boolean loading) {
        this.loadingState.setValue(loading);
    }

    @Override
    public String getScreenName() {
        return "ActivityLogin";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener's onResult is the one place a check outcome turns into UI: success leads to
        // completeLogin, failure to the error text, and each logs one analytics event.
        this.loginManager = new LoginManager(this.getActivity(), (LoginManager.Listener) (new LoginManager.Listener() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    onGoodPassword();
                    ActivityLogin.this.getAnalytics().logEvent("good_password_attempt", 1);
                } else {
                    onBadPassword();
                    ActivityLogin.this.getAnalytics().logEvent("bad_password_attempt", 1);
                }

            }

            private void onBadPassword() {
                ActivityLogin.this.showPasswordError();
            }

            private void onGoodPassword() {
                ActivityLogin.this.completeLogin();
            }
        }));
        this.attemptsLeft = this.loginManager.getAttemptsLeft();
        // Read once and captured by the content lambda, so the hasPassword the screen receives
        // does not change while this activity lives.
        boolean hasPassword = this.loginManager.hasPassword();
        // Resize the window when the keyboard shows
        this.getWindow().setSoftInputMode(32);
        ComposeContent.setContent(this, null,
                ComposableLambdas.lambdaInstance(-1590702535, true,
                (Lambda2) (scope, flags) -> content(this, hasPassword, (ComposeScope) scope, (Integer) flags)),
                1, null);
        this.initWindow();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, the first one right after onCreate included, but only when a
        // password is stored.
        if (this.loginManager.hasPassword()) {
            this.loginManager.checkAppPassword(this.getActivity());
        }

    }

    public final void showPasswordError() {
        // The error text comes from resources; errorShown is set after it, so the text is already
        // there when the flag turns on.
        this.setPasswordError(this.getResources().getString(R.string.app_basic_login_password_error));
        this.setErrorShown(true);
    }

    public static final class Launcher {
        public Launcher() {
        }

        public final void launch(Intent intent, Context context) {
            Intent loginIntent = new Intent();
            loginIntent.setClass(context, ActivityLogin.class);
            // FLAG_ACTIVITY_NEW_TASK
            loginIntent.setFlags(268435456);
            // The caller's intent goes to IntentLauncher.attachIntent together with the new login
            // intent; completeLogin later hands getLaunchIntent on to the attempts launcher, which
            // attaches it the same way.
            IntentLauncher.attachIntent(loginIntent, intent, context);
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
