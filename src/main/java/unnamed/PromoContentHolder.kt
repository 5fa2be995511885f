package unnamed

import com.google.gson.annotations.SerializedName

/**
 * The maker's promotions file (promos/promotions.json): promo codes per app, each valid in a time
 * window and granting its content.
 */
class PromoContentHolder {
    @SerializedName("entries")
    var entries: List<PromoEntry?>? = null
}

/** One promo code: the app it is for ([code]), the code itself, its window and what it grants. */
class PromoEntry {
    @SerializedName("app")
    var code: String? = null

    @SerializedName("code")
    var record: PromoRecord? = null

    @SerializedName("start")
    var start: Long = 0

    @SerializedName("end")
    var end: Long = 0

    @SerializedName("content")
    var content: PromoContent? = null

    fun startTime(): Long = start

    fun endTime(): Long = end
}

class PromoRecord {
    @SerializedName("value")
    var value: String? = null

    fun hasValue(): Boolean = !value.isNullOrEmpty()
}

/** What a code grants: "temporal_premium_days" or "probability_ads_<n>", for [amount] days. */
class PromoContent {
    @SerializedName("text")
    var text: String? = null

    @SerializedName("amount")
    var amount: Int = 0

    fun amount(): Int = amount
}
