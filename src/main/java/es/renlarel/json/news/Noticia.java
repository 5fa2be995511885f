package es.renlarel.json.news;

import unnamed.rm3;
import unnamed.xz0;

public class Noticia {
    @rm3("app_id")
    @xz0
    private String appID;

    @rm3("url")
    @xz0
    private String url;

    @rm3("cancelable")
    @xz0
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
     * Only a valid entry has non-empty appID and url and a set cancelable. This is what keeps
     * getCancelable from unboxing null.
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
