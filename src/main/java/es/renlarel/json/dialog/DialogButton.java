/*
 * One dialog button read from JSON, pairing a localized label with a URL.
 */
package es.renlarel.json.dialog;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class DialogButton implements Serializable {

    @SerializedName("text")
    @Expose
    private LocalizedString text;

    @SerializedName("url")
    @Expose
    private String url;

    public LocalizedString getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    public boolean isValid() {
        // The URL must be non-empty and start with "http", which also admits "https", and the
        // label must have non-empty default text.
        if(url == null || url.length() == 0 || !url.startsWith("http")) return false;
        return text != null && text.isValid();
    }




}
