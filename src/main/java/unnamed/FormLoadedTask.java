/*
 * Receives a loaded form and stores it on the manager before showConsentForm runs, because that
 * method starts another load whenever no form is cached, so reversing the two steps would begin a
 * second load.
 */
package unnamed;

import android.app.Activity;

import com.google.android.ump.ConsentForm;

public final class FormLoadedTask implements Runnable {
    final Activity activity;
    final ConsentForm consentForm;
    final ConsentManager manager;

    FormLoadedTask(ConsentManager manager, ConsentForm consentForm, Activity activity) {
        this.manager = manager;
        this.consentForm = consentForm;
        this.activity = activity;
    }

    @Override // java.lang.Runnable
    public void run() {
        ConsentManager.setConsentForm(this.manager, this.consentForm);
        this.manager.showConsentForm(this.activity);
    }
}
