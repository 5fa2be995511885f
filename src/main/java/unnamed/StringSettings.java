/*
 * Reads the one value stored under SettingsStore.KEY, either as stored or through getOrDefault
 * with a default the caller supplies.
 */
package unnamed;

/**
 * Helpers for reading a single stored setting.
 */
public final class StringSettings {

    public static String getStoredValue(SettingsStore settingsStore) {
        return settingsStore.get(SettingsStore.KEY);
    }

    public static String getStoredValueOrDefault(SettingsStore settingsStore, String defaultValue) {
        return settingsStore.getOrDefault(SettingsStore.KEY, defaultValue);
    }
}
