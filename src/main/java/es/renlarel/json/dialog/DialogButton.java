package es.renlarel.json.dialog;

import java.io.Serializable;

import unnamed.rm3;
import unnamed.xz0;

public class DialogButton implements Serializable {

    @rm3("text")
    @xz0
    private LocalizedString text;

    @rm3("url")
    @xz0
    private String url;

    public LocalizedString getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Valid only with a non-empty url starting with "http" and text whose default string is
     * non-empty.
     */
    public boolean isValid() {
        if(url == null || url.length() == 0 || !url.startsWith("http")) return false;
        return text.isValid();
    }




}
