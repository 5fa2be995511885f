package unnamed;

import android.content.Context;

import java.text.DateFormat;
import java.util.Date;

/**
 * Counts the wrong passwords typed on the login screen since the last time the user saw them;
 * several of them (MAX_ATTEMPTS) lock the way on at ActivityLoginAttempts.
 */
public final class LoginAttemptsHolder {

    public static final AttemptsTracker tracker = new AttemptsTracker();

    private LoginAttemptsHolder() {
    }

    public static final class AttemptsTracker {
        private static final String FILE = "login_attempts";
        private static final String KEY_COUNT = "count";
        private static final String KEY_LAST = "last";
        private static final int MAX_ATTEMPTS = 3;

        private AttemptsTracker() {
        }

        void recordFailure(Context context) {
            PreferenceAccess preferences = new PreferencesStore(FILE, context);
            preferences.setInt(KEY_COUNT, preferences.getInt(KEY_COUNT, 0) + 1);
            preferences.setLong(KEY_LAST, System.currentTimeMillis());
        }

        /** Too many wrong passwords were typed that the user has not been shown yet. */
        public boolean isBlocked(Context context) {
            return getCount(context) >= MAX_ATTEMPTS;
        }

        public int getCount(Context context) {
            return new PreferencesStore(FILE, context).getInt(KEY_COUNT, 0);
        }

        /** When the last wrong password was typed. */
        public String getDescription(Context context) {
            long last = new PreferencesStore(FILE, context).getLong(KEY_LAST, 0);
            return DateFormat.getDateTimeInstance().format(new Date(last));
        }

        public void reset(Context context) {
            PreferenceAccess preferences = new PreferencesStore(FILE, context);
            preferences.setInt(KEY_COUNT, 0);
            preferences.setLong(KEY_LAST, 0);
        }
    }
}
