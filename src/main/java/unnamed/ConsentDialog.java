/*
 * Shows a dialog on the given activity that cannot be cancelled. Each button stores the answer
 * through the MonetizationManager's activity launcher before running the callback, so the callback
 * can rely on the choice already being set.
 */
package unnamed;

import android.app.Activity;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import color.dev.com.tangerine.R;

/**
 * Asks whether analytics may be collected; either answer is stored and then the callback runs.
 */
public final class ConsentDialog {
    private final MonetizationManager monetization;
    private final Activity activity;

    public ConsentDialog(MonetizationManager monetization, Activity activity) {
        this.monetization = monetization;
        this.activity = activity;
    }

    public final void show(final Callback callback) {
        // Not cancellable, so back or a tap outside cannot close it without an answer; the
        // callback runs once a button is pressed.
        new MaterialAlertDialogBuilder(activity)
                .setTitle(R.string.app_basic_consent_analytics_title)
                .setMessage(R.string.app_basic_consent_analytics_message)
                .setCancelable(false)
                .setPositiveButton(R.string.app_basic_consent_analytics_allow, (dialog, which) -> {
                    monetization.activityLauncher.setAnalyticsConsent(true);
                    callback.onConsent();
                })
                .setNegativeButton(R.string.app_basic_consent_analytics_deny, (dialog, which) -> {
                    monetization.activityLauncher.setAnalyticsConsent(false);
                    callback.onConsent();
                })
                .show();
    }

    /**
     * Run after whichever answer was given has been stored.
     */
    public interface Callback {
        void onConsent();
    }
}
