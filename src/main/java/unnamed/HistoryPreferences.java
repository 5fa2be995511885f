package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import es.renlarel.pass2pay2.form2.json.Form2;

import java.util.ArrayList;
import java.util.List;

/**
 * The history of saved passes: each pass's form JSON, newest first, in the preferences file
 * "historial_pases", plus the switch that turns saving on or off (on by default).
 */
public class HistoryPreferences {

    private static final String STORE = "historial_pases";
    private static final String KEY_PASSES = "passes";
    private static final String KEY_ENABLED = "save_history";

    /**
     * Run at start: writes an empty list when none is stored yet, so readers always find one.
     */
    public static void initialize(Context context) {
        PreferencesStore store = new PreferencesStore(STORE, context);
        if (store.getString(KEY_PASSES, null) == null) {
            store.setString(KEY_PASSES, "[]");
        }
    }

    public static boolean isSaveHistoryEnabled(Context context) {
        return new PreferencesStore(STORE, context).getBoolean(KEY_ENABLED, true);
    }

    public static void setSaveHistoryEnabled(boolean enabled, Context context) {
        new PreferencesStore(STORE, context).setBoolean(KEY_ENABLED, enabled);
    }

    public static void clearHistory(Context context) {
        new PreferencesStore(STORE, context).setString(KEY_PASSES, "[]");
    }

    /**
     * Adds the pass at the top of the history, unless saving is turned off.
     */
    public static synchronized void savePass(Form2 form, Context context) {
        if (form == null || !isSaveHistoryEnabled(context)) {
            return;
        }
        List<String> passes = loadJson(context);
        passes.add(0, form.getJSON());
        new PreferencesStore(STORE, context).setString(KEY_PASSES, new Gson().toJson(passes));
    }

    /**
     * The saved passes, newest first.
     */
    public static List<Form2> getHistory(Context context) {
        List<Form2> forms = new ArrayList<>();
        for (String json : loadJson(context)) {
            forms.add(FormBuilder.fromJson(json));
        }
        return forms;
    }

    private static List<String> loadJson(Context context) {
        try {
            List<String> passes = new Gson().fromJson(new PreferencesStore(STORE, context).getString(KEY_PASSES, "[]"),
                    new TypeToken<List<String>>() {}.getType());
            if (passes != null) {
                return passes;
            }
        } catch (Throwable ignored) {
        }
        return new ArrayList<>();
    }
}
