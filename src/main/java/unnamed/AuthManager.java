package unnamed;

import android.content.Context;

import androidx.biometric.BiometricManager;
import androidx.biometric.BiometricPrompt;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Checks the app lock's password (or fingerprint) for the login screen and stores a new one. Only
 * a hash of the password is kept, in {@link AppLock}'s preferences.
 */
public final class AuthManager {

    public interface Listener {
        void onResult(boolean success);
    }

    public static final Companion Companion = new Companion();

    private static final int MIN_LENGTH = 4;

    private final FragmentActivity activity;
    private final Listener listener;

    public AuthManager(FragmentActivity activity, Listener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public int getMinLength() {
        return MIN_LENGTH;
    }

    /** Unlocks as soon as the typed text is the password; anything else waits for more typing. */
    public void validateInput(String input) {
        if (Companion.matches(input, activity)) {
            listener.onResult(true);
        }
    }

    /** A wrong password counts as a failed attempt. */
    public void login(String password) {
        if (Companion.matches(password, activity)) {
            listener.onResult(true);
        } else {
            LoginAttemptsHolder.tracker.recordFailure(activity);
            listener.onResult(false);
        }
    }

    /** The fingerprint was chosen with the password and the device can read one. */
    public boolean isFingerprintAvailable() {
        return AppLock.Companion.preferences(activity).getInt(AppLock.KEY_TYPE, 0) == 2
                && BiometricManager.from(activity).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)
                == BiometricManager.BIOMETRIC_SUCCESS;
    }

    public void authenticateWithFingerprint(FragmentActivity host) {
        BiometricPrompt prompt = new BiometricPrompt(host, ContextCompat.getMainExecutor(host),
                new BiometricPrompt.AuthenticationCallback() {
                    @Override
                    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                        listener.onResult(true);
                    }
                });
        prompt.authenticate(new BiometricPrompt.PromptInfo.Builder()
                .setTitle(host.getString(color.dev.com.tangerine.R.string.app_name))
                .setNegativeButtonText(host.getString(android.R.string.cancel))
                .build());
    }

    public static final class Companion {
        private Companion() {
        }

        /** Type 0 removes the lock; 1 locks with the password; 2 with the password or a fingerprint. */
        public void saveCredentials(String password, int type, Context context) {
            PreferenceAccess preferences = AppLock.Companion.preferences(context);
            preferences.setString(AppLock.KEY_HASH, type == 0 ? "" : hash(password));
            preferences.setInt(AppLock.KEY_TYPE, type);
        }

        boolean matches(String password, Context context) {
            String stored = AppLock.Companion.preferences(context).getString(AppLock.KEY_HASH, "");
            return !stored.isEmpty() && stored.equals(hash(password));
        }

        private static String hash(String password) {
            try {
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8));
                StringBuilder hex = new StringBuilder();
                for (byte b : digest) {
                    hex.append(String.format("%02x", b));
                }
                return hex.toString();
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
