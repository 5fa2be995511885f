/*
 * Each getter takes the value to fall back on, and each setter writes one value under its variable
 * name.
 */
package unnamed;

/**
 * A named key/value store of preferences.
 */
public interface PreferenceAccess {
    boolean getBoolean(String variable, boolean defaultValue);

    int getInt(String variable, int defaultValue);

    long getLong(String variable, long defaultValue);

    String getString(String variable, String defaultValue);

    void setBoolean(String variable, boolean value);

    void setInt(String variable, int value);

    void setLong(String variable, long value);

    void setString(String variable, String value);
}
