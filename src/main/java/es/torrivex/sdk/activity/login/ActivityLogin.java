/*
 * Password prompt backed by AuthManager. onCreate wires the password field, the OK button and,
 * when fingerprint is available, a fingerprint button. A submission disables OK and calls login,
 * and the manager's listener sends the result to showPasswordError, which re-enables OK, or to
 * finishLoading. finishLoading shows the loading overlay; 700 ms later it marks the pause time,
 * passes the Intent from the "back" extra to ActivityLoginAttempts and finishes. Typing exactly
 * the minimum length also calls validateInput, and fingerprint authentication starts on each
 * resume when available.
 */
package es.torrivex.sdk.activity.login;

import color.dev.com.tangerine.R;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputEditText;

import es.torrivex.api.activity.ActivityBaseSDK;
import es.torrivex.api.application.ApplicationBase;
import es.torrivex.sdk.activity.ActivitySplash;
import es.torrivex.sdk.activity.ActivityThemed;

import unnamed.AuthManager;
import unnamed.ClickListener;
public final class ActivityLogin extends ActivityBaseSDK {
    public static final Launcher companion = new Launcher();
    private Button okButton;
    private TextInputEditText passwordInput;
    private AuthManager authManager;

    /**
     * Copied once from authManager in onCreate; onTextChanged compares the field length to it.
     */
    private int minPasswordLength;

    public static final class Launcher {
        private Launcher() {
        }

        /**
         * The caller's intent travels as the "back" extra so that finishLoading can pass it on
         * after success. ActivityThemed is tested before ActivitySplash, so a context that is both
         * takes the first branch; any other context starts the screen normally.
         */
        public final void start(Intent intent, Context context) {
            Intent loginIntent = new Intent();
            loginIntent.setClass(context, ActivityLogin.class);
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            loginIntent.putExtra("back", intent);

            if (context instanceof ActivityThemed) {
                ((ActivityThemed) context).startActivityDirect(loginIntent);
            } else if (context instanceof ActivitySplash) {
                ((ActivitySplash) context).startActivityDirect(loginIntent);
            } else {
                context.startActivity(loginIntent);
            }
        }
    }

    /**
     * Static bridges that let the anonymous listeners reach private members.
     */
    public static final int getMinPasswordLength(ActivityLogin activityLogin) {
        return activityLogin.minPasswordLength;
    }

    public static final void onLoginFailed(ActivityLogin activityLogin) {
        activityLogin.showPasswordError();
    }

    public static final void onLoginSuccess(ActivityLogin activityLogin) {
        activityLogin.finishLoading();
    }

    /**
     * When OK is disabled because a login is pending, the action is still consumed and no second
     * login starts.
     */
    private static final boolean onEditorAction(ActivityLogin login, TextView v, int actionId, KeyEvent keyEvent) {
        // Accepts IME_ACTION_DONE, or a hardware Enter key-down. Anything else is left to the
        // default handling.
        if (actionId != EditorInfo.IME_ACTION_DONE && (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER || keyEvent.getAction() != KeyEvent.ACTION_DOWN)) {
            return false;
        }
        if (login.okButton.isEnabled()) {
            // Disabled before login so repeated submissions are ignored until showPasswordError
            // enables it again.
            login.okButton.setEnabled(false);
            String password = String.valueOf(login.passwordInput.getText());
            login.authManager.login(password);
        }
        return true;
    }

    /**
     * Only the failure path re-enables OK, so the user can retry.
     */
    private final void showPasswordError() {
        this.passwordInput.setError(getResources().getString(R.string.app_basic_login_password_error));
        this.okButton.setEnabled(true);
    }

    /**
     * The overlay absorbs taps through bindEmptyClick and stays up during the 700 ms wait before
     * the next screen.
     */
    private final void finishLoading() {
        getActivityController().showView(R.id.container_loading);
        getActivityController().postDelayed(700L, new Runnable() {
            @Override
            public void run() {
                Application application = ActivityLogin.this.getApplication();
                if (application instanceof ApplicationBase) {
                    ((ApplicationBase) application).markPauseTime();
                }
                // If the screen was started without a "back" extra this is null, and null is
                // passed on.
                Parcelable parcelable = ActivityLogin.this.getIntent().getParcelableExtra("back");
                ActivityLoginAttempts.Companion.launch((Intent) parcelable, ActivityLogin.this.getActivity());
                ActivityLogin.this.finish();
            }
        });
    }

    @Override // es.torrivex.api.activity.ActivityBaseSDK
    public void restartActivity() {
    }

    public final Button getOkButton() {
        return this.okButton;
    }

    public final TextInputEditText getPasswordInput() {
        return this.passwordInput;
    }

    public final AuthManager getAuthManager() {
        return this.authManager;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.app_activity_login);
        // The overlay gets a do-nothing click listener so taps on it don't reach the form, and it
        // starts hidden until finishLoading shows it.
        getActivityController().bindEmptyClick(R.id.container_loading);
        getActivityController().hide(R.id.container_loading);
        // Created before minPasswordLength is read and before any handler below can use it.
        this.authManager = new AuthManager(getActivity(), new AuthManager.Listener() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    ActivityLogin.onLoginSuccess(ActivityLogin.this);
                } else {
                    ActivityLogin.onLoginFailed(ActivityLogin.this);
                }
            }
        });
        this.minPasswordLength = this.authManager.getMinLength();
        this.passwordInput = (TextInputEditText) findViewById(R.id.edit_text);
        this.passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs only when the length equals the minimum exactly. With a minimum of 4, the
                // fourth character triggers validateInput, a fifth does not, and deleting back to
                // four triggers it again.
                if (s.length() == ActivityLogin.getMinPasswordLength(ActivityLogin.this)) {
                    ActivityLogin.this.getAuthManager().validateInput(s.toString());
                }
            }
        });
        this.okButton = (Button) findViewById(R.id.button_ok);
        // Reference captured by the editor-action lambda.
        ActivityLogin login = this;
        this.passwordInput.setOnEditorActionListener((textView, actionId, keyEvent) -> onEditorAction(login, textView, actionId, keyEvent));
        this.okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submits the password and, when fingerprint is available, also starts fingerprint
                // authentication.
                ActivityLogin.this.getActivityController().performHaptic();
                ActivityLogin.this.getOkButton().setEnabled(false);
                String password = String.valueOf(ActivityLogin.this.getPasswordInput().getText());
                ActivityLogin.this.getAuthManager().login(password);
                if (ActivityLogin.this.getAuthManager().isFingerprintAvailable()) {
                    ActivityLogin.this.getAuthManager().authenticateWithFingerprint(ActivityLogin.this.getActivity());
                }
            }
        });
        // The fingerprint button is shown and bound only when fingerprint is available; otherwise
        // it is hidden.
        if (this.authManager.isFingerprintAvailable()) {
            getActivityController().showView(R.id.button_fingerprint);
            getActivityController().setClick(R.id.button_fingerprint, new ClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityLogin.this.getAuthManager().authenticateWithFingerprint(ActivityLogin.this.getActivity());
                }
            });
        } else {
            getActivityController().hide(R.id.button_fingerprint);
        }
        this.passwordInput.requestFocus();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so the fingerprint prompt starts when the screen opens
        // and again on every return.
        if (this.authManager.isFingerprintAvailable()) {
            this.authManager.authenticateWithFingerprint(getActivity());
        }
    }

    @Override
    public void launchPreviousActivity() {
    }

    @Override
    public String getScreenName() {
        return "ActivityLogin";
    }
}
