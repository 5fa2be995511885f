/*
 * Holds one ad network's settings as Gson reads them: a unit config for each of the interstitial,
 * rewarded, splash and banner formats, plus the test device ids and a NetworkFilter. Any key
 * absent from the JSON leaves its field null.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One network's units per format, its test devices and where it may run.
 */
public final class AdsConstants {
    @SerializedName("interstitial")
    @Expose
    public AdsConfig interstitialConfig;
    @SerializedName("rewarded")
    @Expose
    public AdsConfig rewardedConfig;
    @SerializedName("splash")
    @Expose
    public AdsConfig splashConfig;
    @SerializedName("banner")
    @Expose
    public AdsConfig bannerConfig;
    @SerializedName("test_devices")
    @Expose
    public List<String> testDeviceIds;
    @SerializedName("filter")
    @Expose
    public NetworkFilter filter;
}
