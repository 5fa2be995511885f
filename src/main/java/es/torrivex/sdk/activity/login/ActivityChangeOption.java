/*
 * Lets the user choose how the login is set: an empty password, a password, or a password with
 * fingerprint. Each button starts the matching screen, ActivityChangeEmpty or
 * ActivityChangePassword with the fingerprint flag false or true. It then finishes this screen so
 * it is not left behind the new one. Back relaunches the main flow through ActivitySplash with
 * skip set.
 */
package es.torrivex.sdk.activity.login;

import color.dev.com.tangerine.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import es.torrivex.api.activity.ActivityBaseSDK;
import es.torrivex.sdk.activity.ActivitySplash;

import unnamed.ClickListener;
public final class ActivityChangeOption extends ActivityBaseSDK {
    public static final Launcher companion = new Launcher();

    public static final class Launcher {
        private Launcher() {
        }

        public final void start(Context context) {
            Intent intent = new Intent();
            intent.setClass(context, ActivityChangeOption.class);
            intent.setFlags(268435456);
            context.startActivity(intent);
        }
    }

    @Override // es.torrivex.api.activity.ActivityBaseSDK
    public void restartActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_activity_login_options);
        // setClick binds with no tracking name. The handlers are attached only after
        // setContentView has created the buttons.
        getActivityController().setClick(R.id.button_empty, new ClickListener() {
            @Override
            public void onClick(View v) {
                ActivityChangeOption.this.getApplication();
                ActivityChangeEmpty.companion.start(ActivityChangeOption.this.getActivity());
                ActivityChangeOption.this.finish();
            }
        });
        getActivityController().setClick(R.id.button_password, new ClickListener() {
            @Override
            public void onClick(View v) {
                ActivityChangeOption.this.getApplication();
                // false makes ActivityChangePassword save mode 1.
                ActivityChangePassword.companion.start(false, ActivityChangeOption.this.getActivity());
                ActivityChangeOption.this.finish();
            }
        });
        getActivityController().setClick(R.id.button_password_fingerprint, new ClickListener() {
            @Override
            public void onClick(View v) {
                ActivityChangeOption.this.getApplication();
                // true makes it save mode 2.
                ActivityChangePassword.companion.start(true, ActivityChangeOption.this.getActivity());
                ActivityChangeOption.this.finish();
            }
        });
    }

    @Override
    public void launchPreviousActivity() {
        // Same relaunch that the change screens perform after saving.
        ActivitySplash.companion.launchMainWithSkip(true, getActivity());
        finish();
    }

    @Override
    public String getScreenName() {
        return "ActivityChangeOption";
    }
}
