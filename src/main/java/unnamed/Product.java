/*
 * Gson-mapped product record whose string fields are turned into typed answers: an identifier maps
 * to a ProductType, a type string to purchase, donation or subscription checks, and feature and
 * SKU lists to membership tests. Every comparison ignores case.
 */
package unnamed;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class Product implements Serializable {

    @SerializedName("id")
    @Expose
    public String productId;

    @SerializedName("type")
    @Expose
    private String type;

    @SerializedName("sku_active")
    @Expose
    public String activeSku;

    @SerializedName("sku_list")
    @Expose
    private List<String> skuList;

    @SerializedName("feature")
    @Expose
    private List<String> features;

    /**
     * Each known identifier is compared case-insensitively, so "Compra_1" yields COMPRA_1; a null,
     * empty or unrecognized identifier yields NULL.
     */
    public final ProductType getProductType() {
        String str = this.productId;
        if (str == null || str.length() == 0) {
            return ProductType.NULL;
        }
        if (kotlin.text.StringsKt.equals(this.productId, "compra_1", true)) {
            return ProductType.COMPRA_1;
        }
        if (kotlin.text.StringsKt.equals(this.productId, "compra_2", true)) {
            return ProductType.COMPRA_2;
        }
        if (kotlin.text.StringsKt.equals(this.productId, "donacion_1", true)) {
            return ProductType.DONACION_1;
        }
        if (kotlin.text.StringsKt.equals(this.productId, "donacion_2", true)) {
            return ProductType.DONACION_2;
        }
        if (kotlin.text.StringsKt.equals(this.productId, "donacion_3", true)) {
            return ProductType.DONACION_3;
        }
        if (kotlin.text.StringsKt.equals(this.productId, "suscripcion_1", true)) {
            return ProductType.SUSCRIPCION_1;
        }
        return kotlin.text.StringsKt.equals(this.productId, "suscripcion_2", true) ? ProductType.SUSCRIPCION_2 : ProductType.NULL;
    }

    /**
     * Lazily creates the list and, while it is empty, seeds it with activeSku, so a product with
     * no sku_list but activeSku "x" reports ["x"]. The stored list itself is returned and changed,
     * so callers share it.
     */
    public final List<String> getSkuList() {
        if (this.skuList == null) {
            this.skuList = new ArrayList();
        }
        // Seeding happens only while the list is empty, so repeated calls do not add activeSku
        // twice.
        if (this.skuList.isEmpty()) {
            String str = this.activeSku;
            if (str != null && str.length() != 0) {
                List<String> list = this.skuList;
                list.add(this.activeSku);
            }
        }
        List<String> list2 = this.skuList;
        return list2;
    }

    public final boolean hasActiveSku() {
        String str = this.activeSku;
        return (str == null || str.length() == 0) ? false : true;
    }

    public final boolean isDonation() {
        String str = this.type;
        return str != null && kotlin.text.StringsKt.equals(str, "donation", true);
    }

    /**
     * When no features are listed, only FEATURE_NO_ADS and FEATURE_RUNNABLE count as present; once
     * any feature is listed, only listed ids match, case-insensitively.
     */
    public final boolean hasFeature(Feature feature) {
        List<String> list = this.features;
        if (list != null && !list.isEmpty()) {
            for (String str : this.features) {
                if (kotlin.text.StringsKt.equals(str, feature.getId(), true)) {
                    return true;
                }
            }
            return false;
        }
        return feature == Feature.FEATURE_NO_ADS || feature == Feature.FEATURE_RUNNABLE;
    }

    /**
     * Goes through getSkuList, so a check can seed the stored list with activeSku; a null or empty
     * query is always false.
     */
    public final boolean containsSku(String str) {
        if (str != null && str.length() != 0) {
            for (String str2 : getSkuList()) {
                if (kotlin.text.StringsKt.equals(str, str2, true)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final boolean isPurchase() {
        String str = this.type;
        return str != null && kotlin.text.StringsKt.equals(str, "purchase", true);
    }

    public final boolean isSubscription() {
        String str = this.type;
        return str != null && kotlin.text.StringsKt.equals(str, "subscription", true);
    }

    public final void setFeatures(List<String> list) {
        this.features = list;
    }

    public final void setSkuList(List<String> list) {
        this.skuList = list;
    }

    public final void setType(String str) {
        this.type = str;
    }
}
