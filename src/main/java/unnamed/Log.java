/*
 * Static helpers that write to android.util.Log, always under the single TAG. Messages go through
 * String.valueOf, so a null message is logged as "null".
 */
package unnamed;

/**
 * Console log of the app and the SDK, written to android.util.Log under one tag.
 */
public final class Log {

    private static final String TAG = "Pass2Pay";

    /**
     * The constructor is private, so the class is never instantiated and only its static methods
     * are used.
     */
    private Log() {
    }

    public static void info(String message) {
        android.util.Log.i(TAG, String.valueOf(message));
    }

    public static void infoTagged(String tag, String message) {
        // The caller's tag is folded into the message text as "tag: message" and does not replace
        // TAG.
        android.util.Log.i(TAG, tag + ": " + message);
    }

    public static void debugTagged(String tag, String message) {
        android.util.Log.d(TAG, tag + ": " + message);
    }

    public static void warning(String message) {
        android.util.Log.w(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        android.util.Log.e(TAG, String.valueOf(message));
    }

    public static void error(Throwable throwable) {
        android.util.Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void logThrowable(Throwable throwable) {
        android.util.Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static void logWithThrowable(LogCategory category, String tag, Throwable throwable) {
        // The message is the category, followed by a space and the tag when the tag is not null.
        // With a null tag, only the category is written.
        android.util.Log.e(TAG, category + (tag != null ? " " + tag : ""), throwable);
    }
}
