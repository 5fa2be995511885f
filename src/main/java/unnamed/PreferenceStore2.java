/*
 * Static helpers that read and write app settings in the private SharedPreferences file "DATO".
 * Each save opens an editor, writes one key or a group of keys, and commits; each get returns the
 * stored value or the caller's default. String lists are spread over a count key plus one key per
 * element, so saveStringList and getStringList must agree on that layout.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;

public class PreferenceStore2 {
    public static int getPaySelector(Context context) {
        // The default is 2 when the package name contains a fixed substring and 1 otherwise; a
        // stored value takes precedence.
        return getInt("PaySelec", context.getPackageName().contains("huawei") ? 2 : 1, context);
    }

    public static void saveInt(String key, int value, Context context) {
        SharedPreferences.Editor edit = context.getSharedPreferences("DATO", Context.MODE_PRIVATE).edit();
        edit.putInt(key, value);
        // commit writes synchronously on the calling thread.
        edit.commit();
    }

    public static void saveString(String key, String value, Context context) {
        SharedPreferences.Editor edit = context.getSharedPreferences("DATO", Context.MODE_PRIVATE).edit();
        edit.putString(key, value);
        edit.commit();
    }

    public static void saveStringList(String key, ArrayList<String> list, Context context) {
        SharedPreferences.Editor edit = context.getSharedPreferences("DATO", Context.MODE_PRIVATE).edit();
        // With key "fav" and two items, this writes fav_index=2, fav_i0 and fav_i1; saving a
        // shorter list later leaves the old higher-index entries, which reads then ignore.
        edit.putInt(key + "_index", list.size());
        for (int i = 0; i < list.size(); i++) {
            edit.putString(key + "_i" + i, list.get(i));
        }
        edit.commit();
    }

    public static void saveBoolean(String key, boolean value, Context context) {
        SharedPreferences.Editor edit = context.getSharedPreferences("DATO", Context.MODE_PRIVATE).edit();
        edit.putBoolean(key, value);
        edit.commit();
    }

    public static int getInt(String key, int defaultValue, Context context) {
        return context.getSharedPreferences("DATO", Context.MODE_PRIVATE).getInt(key, defaultValue);
    }

    public static String getString(String key, String defaultValue, Context context) {
        return context.getSharedPreferences("DATO", Context.MODE_PRIVATE).getString(key, defaultValue);
    }

    public static ArrayList<String> getStringList(String key, Context context) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("DATO", Context.MODE_PRIVATE);
        int size = sharedPreferences.getInt(key + "_index", 0);
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            String string = sharedPreferences.getString(key + "_i" + i, "");
            // Empty and missing elements are skipped, so the result can be shorter than the stored
            // count.
            if (string.length() > 0) {
                list.add(string);
            }
        }
        return list;
    }

    public static boolean getBoolean(String key, boolean defaultValue, Context context) {
        return context.getSharedPreferences("DATO", Context.MODE_PRIVATE).getBoolean(key, defaultValue);
    }

    public static boolean isHapticEnabled(Context context) {
        // Haptics default to on when no value has been saved.
        return getBoolean("refHaptico", true, context);
    }
}
