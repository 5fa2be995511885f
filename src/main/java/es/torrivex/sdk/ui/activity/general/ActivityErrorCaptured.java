/*
 * Shows a crash screen for a captured error. launch sends the Throwable under "ERROR" in an
 * implicit intent with action "es.torrivex.error", limited to the caller's package. onCreate turns
 * the throwable into email text held in an ec7 holder, logs it, and installs a themed
 * ErrorCapturedScreen. Its close button sends event 5; its report button opens a CRASH email that
 * carries that text. Both buttons leave through goBack, which launches ActivitySplash before
 * finishing.
 */
package es.torrivex.sdk.ui.activity.general;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import es.torrivex.api.activity.ActivityBaseCheckableSDK;
import es.torrivex.sdk.activity.ActivitySplash;
import es.torrivex.sdk.server.analytics.cache.error.CachedError;

import unnamed.EmailOrigin;
import unnamed.ErrorCapturedScreen;
import unnamed.Sdk;
import unnamed.SdkEvent;
import unnamed.SdkTheme;
import unnamed.Utils;
import unnamed.ec7;
import unnamed.fn9;
import unnamed.fx1;
import unnamed.fz3;
import unnamed.jx1;
import unnamed.py3;
import unnamed.qk1;
import unnamed.xi2;
import unnamed.xj1;

public final class ActivityErrorCaptured extends ActivityBaseCheckableSDK {

    public static final Companion companion = new Companion(null);
    public static final int $stable = ActivityBaseCheckableSDK.$stable;

    @Override
    public void goBack() {
        // ActivitySplash is started before finish, so leaving this screen opens the splash
        // activity.
        ActivitySplash.Companion.launch(true, getActivityContext());
        finish();
    }

    @Override
    public String getScreenName() {
        return "ActivityErrorCaptured";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final ec7 errorHolder = new ec7();
        // The holder starts as an empty string, so the report button still has a value if reading
        // the extra fails.
        errorHolder.a = "";

        try {
            Throwable throwable = (Throwable) getIntentExtras().getSerializable("ERROR");

            // A null extra leaves the text empty; otherwise CachedError builds the text under the
            // label "General Error".
            errorHolder.a = throwable == null ? "" :
                    CachedError.Companion.fromThrowable("General Error", throwable).toEmail();

            // The throwable is logged only when it exists and produced non-empty text.
            if (throwable != null && ((CharSequence) errorHolder.a).length() > 0) getAnalytics().logException(null, throwable);
        }catch (Throwable th) {
            // If reading the extra, the cast or the formatting throws, that failure is logged and
            // goBack runs. onCreate still goes on to set the content and call finishSetup below.
            getAnalytics().logException(null, th);
            goBack();
        }

        getWindow().setSoftInputMode(32);

        // errorHolder is captured by reference, so the report callback reads errorHolder.a at
        // click time.
        xj1.b(this, null, qk1.b(465848318, true, (fz3) (composer, invocation) -> contentRoot(ActivityErrorCaptured.this, errorHolder, (fx1)composer, (Integer)invocation)), 1, null);
        finishSetup();
    }
    public static final fn9 screenContent(final ActivityErrorCaptured activityErrorCaptured, final ec7 errorHolder, fx1 composable, int invocation) {
        if (composable.q((invocation & 3) != 2, invocation & 1)) {
            if (jx1.k()) {
                jx1.n(-2087936115, invocation, -1, "es.torrivex.sdk.ui.activity.general.ActivityErrorCaptured.onCreate.<anonymous>.<anonymous> (ActivityErrorCaptured.kt:92)");
            }
            boolean changed = composable.F(activityErrorCaptured);
            Object rememberedValue = composable.D();
            if (changed || rememberedValue == fx1.a_4.a()) {
                rememberedValue = (py3) () -> closeWithAnalytics(activityErrorCaptured);
                composable.u(rememberedValue);
            }
            // Unlike the close callback, the report lambda is not cached through D and u, so a new
            // one is created on every pass.
            ErrorCapturedScreen.show((py3)rememberedValue, () -> sendCrashReport(activityErrorCaptured, errorHolder), composable, 0);

            if (jx1.k()) {
                jx1.m();
            }
        } else {
            composable.M();
        }
        return fn9.a;
    }
    public static final fn9 closeWithAnalytics(ActivityErrorCaptured activityErrorCaptured) {
        Sdk.get().getEvents().send(SdkEvent.of(5));
        activityErrorCaptured.goBack();
        return fn9.a;
    }
    public static fn9 contentRoot(final ActivityErrorCaptured activityErrorCaptured, final ec7 errorHolder, fx1 composable, int invocation) {
        if (composable.q((invocation & 3) != 2, invocation & 1)) {
            if (jx1.k()) {
                jx1.n(465848318, invocation, -1, "es.torrivex.sdk.ui.activity.general.ActivityErrorCaptured.onCreate.<anonymous> (ActivityErrorCaptured.kt:91)");
            }
            SdkTheme.apply(false, false, qk1.d(-2087936115, true, (fz3) (composer, invocation2) -> screenContent(activityErrorCaptured, errorHolder, (fx1)composer, (Integer)invocation2), composable, 54), composable, 384, 3);

            if (jx1.k()) {
                jx1.m();
            }
        } else {
            composable.M();
        }
        return fn9.a;
    }
    public static final fn9 sendCrashReport(ActivityErrorCaptured activityErrorCaptured, ec7 errorHolder) {
        // The error text goes as the third argument to openEmail, after an empty string.
        activityErrorCaptured.getEjecutable().openEmail(EmailOrigin.CRASH, "", (String) errorHolder.a, activityErrorCaptured.getActivityContext());
        return fn9.a;
    }

    /**
     * Companion object with helpers for launching the activity
     */
    public static final class Companion {

        /**
         * Launches this activity with a given error
         * @param e Exception that generates the screen
         * @param context Calling context
         */
        public final void launch(Throwable e, Context context) {
            context.getClass();
            Intent intent = new Intent();
            // This is an implicit intent on action "es.torrivex.error", limited by setPackage to
            // the caller's own package.
            intent.setPackage(context.getPackageName());
            // A null e is replaced by a new Throwable, so an intent built here always carries a
            // non-null "ERROR" extra.
            intent.putExtra("ERROR", e == null ? new Throwable() : e);
            intent.setAction("es.torrivex.error");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Utils.startImplicitActivity(intent, context);
        }

        public Companion() {
        }
        public Companion(xi2 marker) {
            this();
        }
    }
}
