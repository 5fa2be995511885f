/*
 * Describes one news entry mapped from JSON by Gson: an app id, a url and a cancelable flag, which
 * isOK checks before the entry is used.
 */
package es.renlarel.json.news;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class Noticia {
    @SerializedName("app_id")
    @Expose
    private String appID;

    @SerializedName("url")
    @Expose
    private String url;

    @SerializedName("cancelable")
    @Expose
    private Boolean cancelable;

    public String getAppID() {
        return appID;
    }

    public boolean getCancelable() {
        return cancelable;
    }

    public String getUrl() {
        return url;
    }

    /**
     * Passes only when appID and url are non-empty and cancelable is present, so getCancelable can
     * unbox the flag afterwards.
     */
    public boolean isOK(){

        if(appID == null || appID.length() == 0)
            return false;

        if(url == null || url.length() == 0)
            return false;

        if(cancelable == null)
            return false;

        return true;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
