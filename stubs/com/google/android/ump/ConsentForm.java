// Stand-in for Google's User Messaging Platform (UMP, not served here): a plain consent
// stand-in. It answers that consent is not required: the status is NOT_REQUIRED, no form is
// available, an update succeeds and a form load fails; callbacks are posted to the main thread.
package com.google.android.ump;

import android.app.Activity;

public interface ConsentForm {
    void show(Activity activity, OnConsentFormDismissedListener listener);

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
