package es.torrivex.sdk.server.analytics.cache.profile

import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import unnamed.BundleParser

data class CachedServiceLogProfile(
    @SerializedName("event")
    val event: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("timestamp")
    var timestamp: Long = System.currentTimeMillis()
) : Comparable<CachedServiceLogProfile> {

    /**
     * Compares other against this, so sorted lists run from latest to oldest; equal timestamps
     * compare as 0 even when event or content differ.
     */
    override fun compareTo(other: CachedServiceLogProfile) = other.timestamp.compareTo(timestamp)

    /**
     * [BundleParser.parseKeyValue] wrapper
     * @return [CachedServiceLogProfile.content] as a Bundle instance
     * */
    fun getBundle(): Bundle = BundleParser.parseKeyValue(content)

    /**
     * @return [Gson.toJson] serialized instance
     * */
    fun toJSON(): String = Gson().toJson(this)

    companion object {
        /**
         * Deserializes a [String] into a [CachedServiceLogProfile] using its serialized field names
         * @return parsed instance, or null if parsing fails
         * */
        fun fromJson(json: String) = runCatching {
            // Any parse exception is caught and returned as null.
            Gson().fromJson(json, CachedServiceLogProfile::class.java)
        }.getOrNull()
    }
}
