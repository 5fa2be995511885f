package es.renlarel.json.dialog;

import java.io.Serializable;
import java.util.List;

import unnamed.rm3;
import unnamed.xz0;

public class LocalizedString implements Serializable {

    @rm3("predetermined")
    @xz0
    private String predetermined;

    @rm3("translations")
    @xz0
    private List<Translation> translations;


    public String getPredetermined() {
        return predetermined;
    }

    /**
     * Returns the first valid translation whose language matches ignoring case, so "ES" matches
     * "es". Otherwise, or for a null language, returns the default string, which may be null.
     */
    public String getTranslation(String language){
        if(language != null && translations != null && translations.size() > 0) {
            for (Translation translation : translations) {
                if(translation.isValid() && translation.getLanguage().equalsIgnoreCase(language)){
                    return translation.getText();
                }
            }
        }
        return getPredetermined();
    }

    public List<Translation> getTranslations() {
        return translations;
    }

    /**
     * Only the default string counts here; translations are not checked.
     */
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
