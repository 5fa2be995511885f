/*
 * A survey read from JSON: a type string that getType maps to SELECTION_TYPE, and a list of answer
 * options. isValid accepts text input with no options, while single and multi selection need at
 * least one valid option and remove invalid ones from the list in place.
 */
package es.renlarel.json.dialog;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class SurveyJSON {

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("options")
    @Expose
    private ArrayList<RemoteSurveyOptionJSON> options;

    public ArrayList<RemoteSurveyOptionJSON> getOptions() {
        return options;
    }

    public SELECTION_TYPE getType() {
        if (type == null) return SELECTION_TYPE.NULL;
        // Only these three exact, case-sensitive strings are recognised; any other value, such as
        // "Text", maps to NULL, which isValid rejects.
        switch (type) {
            case "multi_selection":
                return SELECTION_TYPE.MULTI_SELECTION;

            case "single_selection":
                return SELECTION_TYPE.SINGLE_SELECTION;

            case "text":
                return SELECTION_TYPE.TEXT_INPUT;
        }
        return SELECTION_TYPE.NULL;
    }

    public boolean isValid() {
        SELECTION_TYPE selectionType = getType();
        if (selectionType == SELECTION_TYPE.NULL) return false;
        if(selectionType == SELECTION_TYPE.MULTI_SELECTION || selectionType == SELECTION_TYPE.SINGLE_SELECTION) {
            if(options == null || options.size() == 0) return false;
            // Drop invalid options; the survey is only valid if at least one remains
            for (int i = options.size()-1; i >= 0; i--) {
                // Walking from the end means each removal only shifts entries that have already
                // been checked, so no entry is skipped.
                if (options.get(i) == null || !options.get(i).isValid()) options.remove(i);
            }
            if(options.size() == 0) return false;
        }

        return true;
    }


    public enum SELECTION_TYPE {
        NULL,
        MULTI_SELECTION,
        SINGLE_SELECTION,
        TEXT_INPUT
    }
}
