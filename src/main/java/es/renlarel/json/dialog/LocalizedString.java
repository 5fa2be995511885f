/*
 * A text with a default value and optional per-language translations. getTranslation returns the
 * first valid translation whose language matches and otherwise falls back to the default. Validity
 * depends only on the default text, so a string with broken translations still counts as valid.
 */
package es.renlarel.json.dialog;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class LocalizedString implements Serializable {

    @SerializedName("predetermined")
    @Expose
    private String predetermined;

    @SerializedName("translations")
    @Expose
    private List<Translation> translations;


    public String getPredetermined() {
        return predetermined;
    }

    public String getTranslation(String language){
        if(language != null && translations != null && translations.size() > 0) {
            for (Translation translation : translations) {
                // Matching ignores case, so "ES" finds an entry stored as "es"; invalid entries
                // are skipped before getLanguage is used, so a null language is never compared.
                if(translation.isValid() && translation.getLanguage().equalsIgnoreCase(language)){
                    return translation.getText();
                }
            }
        }
        // A null language, a missing or empty list, or no match all end here.
        return getPredetermined();
    }

    public List<Translation> getTranslations() {
        return translations;
    }

    public boolean isValid() {
        if (predetermined == null || predetermined.length() == 0) return false;
        return true;
    }

    public void setPredetermined(String predetermined) {
        this.predetermined = predetermined;
    }

    public void setTranslations(List<Translation> translations) {
        this.translations = translations;
    }


}
