/*
 * Screen that removes login protection: on creation it sets its Compose content, stores an empty
 * password with protection type 0 through LoginManager, relaunches the splash when the application
 * is an ApplicationBase, and finishes at once. Backing out returns to the option picker.
 */
package es.torrivex.sdk.ui.activity.login;

import kotlin.jvm.internal.DefaultConstructorMarker;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import es.torrivex.api.activity.ActivityBaseSDK;
import es.torrivex.api.application.ApplicationBase;
import es.torrivex.sdk.activity.ActivitySplash;

import unnamed.ChangeEmptyContent;
import unnamed.ComposeContent;
import unnamed.IntentLauncher;
import unnamed.LoginManager;

public final class ActivityChangeEmpty extends ActivityBaseSDK {
    /**
     * Shared launcher built once in the static block; other screens open this one through
     * Companion.launch.
     */
    public static final ActivityChangeEmpty.Launcher Companion;
    public static final int baseFlags;

    static {
        ActivityChangeEmpty.Launcher launcher = new ActivityChangeEmpty.Launcher((DefaultConstructorMarker) null);
        Companion = launcher;
        baseFlags = ActivityBaseSDK.baseFlags;
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onExit() {
        // Going back reopens the option picker instead of only closing, so the user can choose
        // again.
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
        ComposeContent.setContent(this, null, ChangeEmptyContent.INSTANCE.getContent(), 1, null);
        this.initWindow();
        // Store an empty password with no protection type
        LoginManager.Companion.setPassword("", 0, this.getActivity());
        // The splash is relaunched only for an ApplicationBase application; the screen finishes on
        // the next line in either case.
        if (this.getApplication() instanceof ApplicationBase) {
            ActivitySplash.Companion.launch(true, this.getActivity());
        }

        this.finish();
    }

    public static final class Launcher {
        public Launcher() {
        }

        public final void launch(Context context) {
            Intent intent = new Intent();
            intent.setClass(context, ActivityChangeEmpty.class);
            // FLAG_ACTIVITY_NEW_TASK
            intent.setFlags(268435456);
            IntentLauncher.start(intent, context);
        }

        public Launcher(DefaultConstructorMarker marker) {
            this();
        }
    }
}
