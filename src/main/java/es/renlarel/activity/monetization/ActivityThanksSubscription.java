/*
 * Shows a thank-you screen for a subscription, themed DayNight with no action bar. Its close
 * button finishes the activity. launch starts it in a new task from any context. Errors are only
 * printed as stack traces, and haptics are turned off.
 */
package es.renlarel.activity.monetization;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.android.material.R;

import es.renlarel.activity.ActivityCommon;

import unnamed.ClickHandler;
/**
 * Pantalla de agradecimiento por una suscripción.
 */
public class ActivityThanksSubscription extends ActivityCommon {

    @Override
    public boolean isHapticEnabled() {
        return false;
    }

    @Override
    public void reportError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate but before setContentView, so the layout inflates with this
        // theme.
        this.setTheme(R.style.Theme_AppCompat_DayNight_NoActionBar);
        this.setContentView(color.dev.com.tangerine.R.layout.app_activity_thanks_subscription);
        this.setClickListener(color.dev.com.tangerine.R.id.button_cerrar, new ClickHandler() {
            @Override
            public void onClick(View v) {
                ActivityThanksSubscription.this.finish();
            }
        });
    }

    public static void launch(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ActivityThanksSubscription.class);
        // NEW_TASK is needed when the caller's context is not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
