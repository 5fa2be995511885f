package unnamed;

import android.content.Context;

import java.util.ArrayList;

/**
 * The user's prediction words, offered as suggestions in the editor fields. Kept as a string
 * list under "parametros_usuario" of PreferenceStore2.
 */
public class ParameterStore {

    public static ArrayList<String> getParameters(Context context) {
        return PreferenceStore2.getStringList("parametros_usuario", context);
    }

    /**
     * Appends the word unless it is already in the list.
     */
    public static void saveParameter(String parameter, Context context) {
        ArrayList<String> parameters = getParameters(context);
        if (!parameters.contains(parameter)) {
            parameters.add(parameter);
            PreferenceStore2.saveStringList("parametros_usuario", parameters, context);
        }
    }
}
