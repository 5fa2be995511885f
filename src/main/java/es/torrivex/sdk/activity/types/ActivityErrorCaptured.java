/*
 * Captures a Throwable and shows it on an error screen with an option to email support. sendError
 * packs the error into an intent that is limited to this app's package and starts it. onCreate
 * reads that same "ERROR" extra back and logs it as a crash. It shows the report button only when
 * the error exists and has non-empty text. Back, or any failure while reading the extra, returns
 * to the main screen with skip and closes this one.
 */
package es.torrivex.sdk.activity.types;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.R;

import es.torrivex.api.activity.ActivityBaseCheckableSDK;
import es.torrivex.sdk.activity.ActivitySplash;
import es.torrivex.sdk.activity.ActivityUtils;
import es.torrivex.sdk.activity.ActivityViewHelper;

import unnamed.ClickListener;
import unnamed.LogCategory;
import unnamed.SupportOrigin;
/**
 * Opened through the action "es.torrivex.error" with a Throwable in the "ERROR" extra. It offers to
 * report that error.
 */
public final class ActivityErrorCaptured extends ActivityBaseCheckableSDK {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }

        /**
         * A null error is replaced by a new Throwable, so the extra is always present.
         * FLAG_ACTIVITY_NEW_TASK lets the start work from a context that is not an activity.
         */
        public final void sendError(Throwable e, Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intent intent = new Intent();
            intent.setPackage(context.getPackageName());
            if (e == null) {
                e = new Throwable();
            }
            intent.putExtra("ERROR", e);
            intent.setAction("es.torrivex.error");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityUtils.Companion.startActivitySafely(intent, context);
        }
    }

    @Override
    public Integer[] getActionButtonIds() {
        // The open-app button is the action button handled by the checkable base class.
        return new Integer[]{color.dev.com.tangerine.R.id.button_open_app};
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The theme is set before setContentView so the layout inflates with it.
        setTheme(R.style.Theme_AppCompat_DayNight_NoActionBar);
        setContentView(color.dev.com.tangerine.R.layout.app_activity_error_captured3);
        ActivityViewHelper viewHelper = getActivityController();
        int button_informar = color.dev.com.tangerine.R.id.button_informar;
        // The report button starts hidden and is shown only once a usable error has been read.
        viewHelper.hide(button_informar);
        try {
            Throwable error = (Throwable) getExtrasOrEmpty().getSerializable("ERROR");
            String message = error == null ? "" : error.toString();
            // With no error, or one whose toString is empty, there is nothing to report, so the
            // button stays hidden.
            if (error == null || message.length() == 0) {
                getActivityController().hide(button_informar);
                return;
            }
            getLogger().log(LogCategory.CRASH, null, error);
            getActivityController().showView(button_informar);
            getActivityController().setClick(button_informar, new ClickListener() {
                @Override
                public void onClick(View v) {
                    // The report puts the error text between two separator lines under an "Error"
                    // heading.
                    String report = "\n\n-----------------------------------------------------------------------------------------\n\u274c Error: \n" + message + "\n\n-----------------------------------------------------------------------------------------\n";
                    getConfig().sendSupportEmail(SupportOrigin.CRASH, report, getActivity());
                }
            });
        } catch (Throwable throwable) {
            // A failure here, such as an "ERROR" extra that is not a Throwable, is logged without
            // a category and sends the user to the main screen.
            getLogger().log(null, null, throwable);
            launchPreviousActivity();
        }
    }

    @Override
    public void launchPreviousActivity() {
        // Leaving always goes to the main screen with skip, whatever screen opened this one.
        ActivitySplash.companion.launchMainWithSkip(true, getActivity());
        finish();
    }

    @Override
    public String getScreenName() {
        return "ActivityErrorCaptured";
    }
}
