package es.torrivex.sdk.activity;

import unnamed.Log;

/**
 * Reports an error that a screen helper swallowed, so that it still reaches the log.
 */
public final class ErrorReporter {

    public static final ErrorReporter INSTANCE = new ErrorReporter();

    private ErrorReporter() {
    }

    public void report(Throwable throwable) {
        Log.logThrowable(throwable);
    }
}
