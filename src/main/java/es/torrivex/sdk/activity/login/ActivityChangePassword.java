/*
 * Asks for a new password twice and saves it. On OK, an empty field shows one error and a mismatch
 * shows another. A match saves the password through AuthManager with a mode taken from the
 * fingerprint extra, relaunches main through ActivitySplash when the application is an
 * ApplicationBase, and finishes. Every error is shown on the second field. Back returns to
 * ActivityChangeOption.
 */
package es.torrivex.sdk.activity.login;

import color.dev.com.tangerine.R;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.google.android.material.textfield.TextInputEditText;

import es.torrivex.api.activity.ActivityBaseSDK;
import es.torrivex.api.application.ApplicationBase;
import es.torrivex.sdk.activity.ActivitySplash;

import unnamed.AuthManager;
import unnamed.ClickListener;
public final class ActivityChangePassword extends ActivityBaseSDK {
    public static final Launcher companion = new Launcher();
    /**
     * Both inputs are looked up in onCreate right after setContentView and are null before that.
     */
    private TextInputEditText firstInput;
    private TextInputEditText secondInput;

    public static final class Launcher {
        private Launcher() {
        }

        public final void start(boolean fingerprint, Context context) {
            Intent intent = new Intent();
            intent.setClass(context, ActivityChangePassword.class);
            // The fingerprint flag is passed as the "fingerprint" extra.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("fingerprint", fingerprint);
            context.startActivity(intent);
        }
    }

    /**
     * Accessors the OK handler uses to read both fields.
     */
    public final TextInputEditText getFirstInput() {
        return this.firstInput;
    }

    public final TextInputEditText getSecondInput() {
        return this.secondInput;
    }

    @Override // es.torrivex.api.activity.ActivityBaseSDK
    public void restartActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // SOFT_INPUT_ADJUST_PAN pans the window so the focused field stays visible above the
        // keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.app_activity_login_change_password);
        // Must follow setContentView, since findViewById searches the layout that was just set.
        this.firstInput = (TextInputEditText) findViewById(R.id.edit_text1);
        this.secondInput = (TextInputEditText) findViewById(R.id.edit_text2);
        getActivityController().setClick(R.id.button_ok, new ClickListener() {
            @Override
            public void onClick(View v) {
                String value1 = String.valueOf(ActivityChangePassword.this.getFirstInput().getText());
                String value2 = String.valueOf(ActivityChangePassword.this.getSecondInput().getText());
                // Emptiness is checked first, so two empty fields report the empty error rather
                // than counting as a match.
                if (value1.length() == 0 || value2.length() == 0) {
                    ActivityChangePassword.this.getSecondInput().setError(ActivityChangePassword.this.getResources().getString(R.string.app_basic_login_password_set_error_empty));
                    return;
                }
                // Exact, case-sensitive comparison: "abc" and "abC" fall through to the mismatch
                // error below.
                if (value1.equals(value2)) {
                    // Clears an error left from an earlier attempt.
                    ActivityChangePassword.this.getSecondInput().setError(null);
                    // The mode comes from the "fingerprint" launch extra: 2 when it is true,
                    // otherwise 1.
                    boolean fingerprint = ActivityChangePassword.this.getIntent().getBooleanExtra("fingerprint", false);
                    AuthManager.Companion.saveCredentials(value1, fingerprint ? 2 : 1, ActivityChangePassword.this.getActivity());
                    if (ActivityChangePassword.this.getApplication() instanceof ApplicationBase) {
                        ActivitySplash.companion.launchMainWithSkip(true, ActivityChangePassword.this.getActivity());
                    }
                    // Finishes even when main is not relaunched.
                    ActivityChangePassword.this.finish();
                    return;
                }
                // Reached only when both fields are non-empty and differ.
                ActivityChangePassword.this.getSecondInput().setError(ActivityChangePassword.this.getResources().getString(R.string.app_basic_login_password_set_error));
            }
        });
    }

    @Override
    public void launchPreviousActivity() {
        ActivityChangeOption.companion.start(getActivity());
        finish();
    }

    @Override
    public String getScreenName() {
        return "ActivityChangePassword";
    }
}
