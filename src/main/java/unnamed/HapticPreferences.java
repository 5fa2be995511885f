package unnamed;

import es.torrivex.sdk.activity.ActivityUtils;

/**
 * Whether buttons vibrate on press ("haptic" in the app preferences, on by default).
 */
public final class HapticPreferences {

    private static final String KEY = "haptic";

    private HapticPreferences() {
    }

    public static boolean isEnabled() {
        return ActivityUtils.Companion.getPreferences().getBoolean(KEY, true);
    }

    public static void setEnabled(boolean enabled) {
        ActivityUtils.Companion.getPreferences().setBoolean(KEY, enabled);
    }
}
