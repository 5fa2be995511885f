/*
 * Resets the saved credentials. onCreate shows the loading layout and saves an empty password with
 * mode 0 through AuthManager. It then relaunches the main flow via ActivitySplash when the
 * application is an ApplicationBase, and finishes straight away.
 */
package es.torrivex.sdk.activity.login;

import color.dev.com.tangerine.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import es.torrivex.api.activity.ActivityBaseSDK;
import es.torrivex.api.application.ApplicationBase;
import es.torrivex.sdk.activity.ActivitySplash;

import unnamed.AuthManager;
public final class ActivityChangeEmpty extends ActivityBaseSDK {
    public static final Launcher companion = new Launcher();

    public static final class Launcher {
        private Launcher() {
        }

        public final void start(Context context) {
            Intent intent = new Intent();
            intent.setClass(context, ActivityChangeEmpty.class);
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
        setContentView(R.layout.app_activity_login_loading);
        // Mode 0 here, unlike the 1 or 2 that ActivityChangePassword saves.
        AuthManager.Companion.saveCredentials("", 0, getActivity());
        if (getApplication() instanceof ApplicationBase) {
            ActivitySplash.companion.launchMainWithSkip(true, getActivity());
        }
        // Finishes whether or not main was launched, so this screen never stays open past
        // onCreate.
        finish();
    }

    @Override
    public void launchPreviousActivity() {
        // Back returns to the option screen that starts this one.
        ActivityChangeOption.companion.start(getActivity());
        finish();
    }

    @Override
    public String getScreenName() {
        return "ActivityChangeEmpty";
    }
}
