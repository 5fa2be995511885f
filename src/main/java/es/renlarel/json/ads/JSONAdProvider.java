/*
 * Describes one ad provider read from JSON: its name, app id, a single banner entry, and lists of
 * rewarded and interstitial entries. The two list getters turn their list into a new bb array
 * through parse on every call, while the banner and the strings are returned as stored.
 */
package es.renlarel.json.ads;

import java.util.List;

import unnamed.bb;
import unnamed.cb;
import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class JSONAdProvider implements cb {

    @SerializedName("provider_name")
    @Expose
    private String name = null;

    @SerializedName("app_id")
    @Expose
    private String appId = null;

    @SerializedName("rewarded")
    @Expose
    private List<JSONAdContent> rewardedBlocks = null;

    @SerializedName("interstitial")
    @Expose
    private List<JSONAdContent> interstitialBlocks = null;

    @SerializedName("banner")
    @Expose
    private JSONAdContent banner = null;


    /**
     * Returns null rather than an empty array when the list is absent or empty, so callers must
     * check for null; two entries, for example, give a two-element array in the same order.
     */
    private bb[] parse(List<JSONAdContent> jsonAdBlocks){
        if (jsonAdBlocks == null || jsonAdBlocks.size() == 0) return null;

        bb[] adBlocks = new bb[jsonAdBlocks.size()];
        for(int i = 0; i<jsonAdBlocks.size(); i++){
            adBlocks[i] = jsonAdBlocks.get(i);
        }
        return adBlocks;
    }

    @Override
    public bb getBannerCode() {
        return banner;
    }

    @Override
    public bb[] getInterstitialBlocks() {
        return parse(interstitialBlocks);
    }

    @Override
    public bb[] getRewardedBlocks() {
        return parse(rewardedBlocks);
    }

    @Override
    public String getAppId() {
        return appId;
    }

    @Override
    public String getName() {
        return name;
    }
}
