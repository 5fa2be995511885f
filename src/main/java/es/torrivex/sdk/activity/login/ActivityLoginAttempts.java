/*
 * Shows a notice after too many login attempts, with the attempt count and a description taken
 * from the shared attempts tracker. Navigation goes through the companion's launch: if the tracker
 * reports a block, this screen opens and carries the intended destination intent in the "back"
 * extra. If there is no block, the destination opens directly. Leaving the screen by OK or by back
 * resets the tracker. It then starts the saved destination, or the main screen with skip enabled
 * when there is none.
 */
package es.torrivex.sdk.activity.login;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import color.dev.com.tangerine.R;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import es.torrivex.api.activity.ActivityBaseSDK;
import es.torrivex.sdk.activity.ActivitySplash;
import es.torrivex.sdk.activity.ActivityThemed;
import es.torrivex.sdk.activity.ActivityUtils;
import es.torrivex.sdk.activity.ActivityViewHelper;

import unnamed.ClickListener;
import unnamed.LoginAttemptsHolder;
public final class ActivityLoginAttempts extends ActivityBaseSDK {
    public static final Companion Companion = new Companion(null);

    /**
     * Resets the tracker before navigating, so the next launch call starts from a cleared state.
     * It then finishes, so this notice does not stay under the destination it started.
     */
    private final void returnToCaller() {
        LoginAttemptsHolder.tracker.reset(getActivity());
        Intent backIntent = (Intent) getIntent().getParcelableExtra("back");
        if (backIntent != null) {
            startActivity(backIntent);
        } else {
            ActivitySplash.companion.launchMainWithSkip(true, getActivity());
        }
        finish();
    }

    /**
     * Left empty, so a restart request leaves this screen as it is.
     */
    @Override
    public void restartActivity() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.app_activity_login_attempts);
        getActivityController().setClick(R.id.button_ok, new ClickListener() {
            @Override
            public void onClick(View v) {
                ActivityLoginAttempts.this.returnToCaller();
            }
        });
        LoginAttemptsHolder.AttemptsTracker tracker = LoginAttemptsHolder.tracker;
        int count = tracker.getCount(getActivity());
        // A count of 1 uses the singular text. Any other count fills the plural template: every
        // "2" in it is replaced with the count, so a count of 5 turns each "2" into "5".
        if (count == 1) {
            getActivityController().setText(R.id.text_1, getResources().getString(R.string.app_basic_login_attempts_description_times_single));
        } else {
            ActivityViewHelper viewHelper = getActivityController();
            int text_1 = R.id.text_1;
            String string = getResources().getString(R.string.app_basic_login_attempts_description_times_multi);
            Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
            viewHelper.setText(text_1, string.replace("2", "" + count));
        }
        // The second line is whatever description the tracker builds for this context.
        getActivityController().setText(R.id.text_2, tracker.getDescription(getActivity()));
    }

    @Override
    public void launchPreviousActivity() {
        // Back uses the same exit as OK, so the tracker is reset whichever way the user leaves.
        returnToCaller();
    }

    @Override
    public String getScreenName() {
        return "ActivityLoginAttemps";
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * The intent may be null. When blocked, the attempts screen opens and stores the intent,
         * null or not, as "back". Otherwise the intent starts directly, or the main screen opens
         * with skip when it is null.
         */
        public final void launch(Intent intent, Activity context) {
            Intrinsics.checkNotNullParameter(context, "context");
            if (LoginAttemptsHolder.tracker.isBlocked(context)) {
                Intent attemptsIntent = new Intent();
                attemptsIntent.setClass(context, ActivityLoginAttempts.class);
                // FLAG_ACTIVITY_NEW_TASK lets the start succeed from a context outside an existing
                // task.
                attemptsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                attemptsIntent.putExtra("back", intent);
                // Themed and splash activities start the screen themselves; any other context goes
                // through startActivitySafely.
                if (context instanceof ActivityThemed) {
                    ((ActivityThemed) context).startActivity(attemptsIntent);
                } else if (context instanceof ActivitySplash) {
                    ((ActivitySplash) context).startActivity(attemptsIntent);
                } else {
                    ActivityUtils.Companion.startActivitySafely(attemptsIntent, context);
                }
            } else if (intent != null) {
                ActivityUtils.Companion.startActivitySafely(intent, context);
            } else {
                ActivitySplash.companion.launchMainWithSkip(true, context);
            }
        }
    }
}
