package unnamed;

import es.torrivex.sdk.activity.ActivityUtils;

/**
 * The language the user forced on the app ("language" in the app preferences); empty follows the device.
 */
public final class LanguageSettings {

    public static final LanguageSettings instance = new LanguageSettings();

    private LanguageSettings() {
    }

    public String getLanguage() {
        return ActivityUtils.Companion.getPreferences().getString("language", "");
    }
}
