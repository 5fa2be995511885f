package es.renlarel.json.ads;

import java.util.List;

import unnamed.bb;
import unnamed.cb;
import unnamed.rm3;
import unnamed.xz0;

public class JSONAdProvider implements cb {

    @rm3("provider_name")
    @xz0
    private String name = null;

    @rm3("app_id")
    @xz0
    private String appId = null;

    @rm3("rewarded")
    @xz0
    private List<JSONAdContent> rewardedBlocks = null;

    @rm3("interstitial")
    @xz0
    private List<JSONAdContent> interstitialBlocks = null;

    @rm3("banner")
    @xz0
    private JSONAdContent banner = null;


    /**
     * Copies the list into an array in the same order. A null or empty list gives null, never an
     * empty array, so callers must check for null.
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
