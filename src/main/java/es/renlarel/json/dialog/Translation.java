/*
 * One language-tagged text stored inside a LocalizedString.
 */
package es.renlarel.json.dialog;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class Translation implements Serializable {

    @SerializedName("language")
    @Expose
    private String language;

    @SerializedName("text")
    @Expose
    private String text;


    public String getLanguage() {
        return language;
    }

    public String getText() {
        return text;
    }

    /**
     * Needs a non-empty language and a non-null text. Empty text still passes, so a matching
     * translation can return an empty string.
     */
    public boolean isValid() {
        if(language == null || text == null || language.length() == 0) return false;
        return true;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setText(String text) {
        this.text = text;
    }


}
