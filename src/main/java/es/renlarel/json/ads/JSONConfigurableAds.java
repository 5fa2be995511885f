/*
 * The top-level ad configuration: parser turns a response string into this object, and
 * getProviders hands out its providers as cb values.
 */
package es.renlarel.json.ads;

import java.util.ArrayList;
import java.util.List;

import unnamed.ab;
import unnamed.cb;
import unnamed.cj1;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class JSONConfigurableAds implements ab {

    @SerializedName("providers")
    @Expose
    private List<JSONAdProvider> providers;

    /**
     * Any exception raised while parsing is printed and swallowed, so a malformed response gives
     * null instead of throwing.
     */
    public static JSONConfigurableAds parser(String response) {
        try {
            return new cj1().l(response, JSONConfigurableAds.class);
        } catch (Exception e){
            System.out.println("AdKit Excepcion SI");
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public List<cb> getProviders() {
        // Builds a new list on each call, so callers get an empty list rather than null when no
        // providers were read.
        List<cb> providers = new ArrayList<>();

        if(this.providers != null && this.providers.size() > 0)
            providers.addAll(this.providers);
        return providers;
    }
}
