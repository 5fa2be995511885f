package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * The ad networks and their units, as the remote config key "ad_networks" gives them.
 */
public final class AdNetworksConfig {
    @SerializedName("admob")
    @Expose
    public AdsConstants admob;
    @SerializedName("huawei")
    @Expose
    public AdsConstants huawei;
    @SerializedName("secondary")
    @Expose
    public AdsConstants secondary;
    @SerializedName("tertiary")
    @Expose
    public AdsConstants tertiary;
}
