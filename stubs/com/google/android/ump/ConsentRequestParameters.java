// Stand-in for Google's User Messaging Platform (UMP, not served here): a plain consent
// stand-in. It answers that consent is not required: the status is NOT_REQUIRED, no form is
// available, an update succeeds and a form load fails; callbacks are posted to the main thread.
package com.google.android.ump;

public class ConsentRequestParameters {
    private ConsentRequestParameters() {
    }

    public static class Builder {
        public Builder setAdMobAppId(String appId) {
            return this;
        }

        public Builder setTagForUnderAgeOfConsent(boolean underAge) {
            return this;
        }

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
