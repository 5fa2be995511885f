/*
 * One survey answer read from JSON: an answer id and a localized label.
 */
package es.renlarel.json.dialog;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class RemoteSurveyOptionJSON {

    @SerializedName("answer_id")
    @Expose
    private String answerId;

    @SerializedName("text")
    @Expose
    private LocalizedString text;

    public String getAnswerId() {
        return answerId;
    }

    public LocalizedString getText() {
        return text;
    }

    /**
     * The answer id only has to be non-null, so an empty id passes; the label needs non-empty
     * default text.
     */
    public boolean isValid(){
        if(text == null || answerId == null) return false;
        return text.isValid();
    }


}
