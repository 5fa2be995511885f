package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A promo file (opened from a link or a file): the promo code and the app it is for.
 */
public final class PromoPayload {
    @Expose
    @SerializedName("code")
    private String code;
    @Expose
    @SerializedName("package_name")
    private String packageName;

    public final String getCode() {
        return code;
    }

    public final String getPackageName() {
        return packageName;
    }
}
