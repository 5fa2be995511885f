// Stand-in for Google's User Messaging Platform (UMP, not served here): a plain consent
// stand-in. It answers that consent is not required: the status is NOT_REQUIRED, no form is
// available, an update succeeds and a form load fails; callbacks are posted to the main thread.
package com.google.android.ump;

public class FormError {
    private final int errorCode;
    private final String message;

    public FormError(int errorCode, String message) {
        this.errorCode = errorCode;
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }
}
