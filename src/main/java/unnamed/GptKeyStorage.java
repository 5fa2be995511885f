package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's own key for the AI service, kept in the app's private preferences.
 */
public class GptKeyStorage {
    private final SharedPreferences preferences;

    public GptKeyStorage(Context context) {
        preferences = context.getSharedPreferences("gpt_local_key", Context.MODE_PRIVATE);
    }

    /** The stored key, or "" when there is none. */
    public String get() {
        return preferences.getString("key", "");
    }

    public void save(String key) {
        preferences.edit().putString("key", key).apply();
    }

    public void delete() {
        preferences.edit().remove("key").apply();
    }
}
