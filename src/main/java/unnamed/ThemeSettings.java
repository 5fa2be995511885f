package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import es.torrivex.sdk.activity.ActivityUtils;

/**
 * The stored theme mode ("theme" in the app preferences) and whether it makes a screen dark.
 */
public final class ThemeSettings {

    private static final String KEY = "theme";

    public ThemeMode getThemeMode() {
        return ThemeMode.fromValue(ActivityUtils.Companion.getPreferences().getInt(KEY, ThemeMode.AUTO.getValue()));
    }

    public void setThemeMode(ThemeMode mode) {
        ActivityUtils.Companion.getPreferences().setInt(KEY, mode.getValue());
    }

    /** True when screens are drawn dark: the dark mode, or AUTO while the system is in night mode. */
    public boolean getTheme(Context context) {
        ThemeMode mode = getThemeMode();
        if (mode == ThemeMode.AUTO) {
            int night = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            return night == Configuration.UI_MODE_NIGHT_YES;
        }
        return mode == ThemeMode.OSCURO;
    }
}
