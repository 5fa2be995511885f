package es.renlarel.json.dialog;

import java.io.Serializable;

import unnamed.rm3;
import unnamed.xz0;

public class Translation implements Serializable {

    @rm3("language")
    @xz0
    private String language;

    @rm3("text")
    @xz0
    private String text;


    public String getLanguage() {
        return language;
    }

    public String getText() {
        return text;
    }

    /**
     * Text may be empty but not null. Language must be non-empty, since LocalizedString matches on
     * it.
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
