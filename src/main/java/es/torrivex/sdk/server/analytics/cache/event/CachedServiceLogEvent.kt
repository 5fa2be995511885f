package es.torrivex.sdk.server.analytics.cache.event

import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import unnamed.BundleParser

data class CachedServiceLogEvent(
    @SerializedName("event")
    val event: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("timestamp")
    var timestamp: Long = System.currentTimeMillis()
) : Comparable<CachedServiceLogEvent> {

    /**
     * Reversed comparison sorts newest first: timestamps 100 and 200 sort as 200, then 100.
     */
    override fun compareTo(other: CachedServiceLogEvent) = other.timestamp.compareTo(timestamp)

    /**
     * @return CachedServiceLogEvent.content, as a Bundle instance
     * */
    fun getBundle(): Bundle = BundleParser.parseKeyValue(content)

    /**
     * @return CachedServiceLogEvent object, as a JSON instance
     * */
    fun toJSON(): String = Gson().toJson(this)

    companion object {
        /**
         * @return CachedServiceLogEvent parsed from JSON, or null if parsing fails
         * */
        fun fromJson(json: String) = runCatching {
            // Malformed JSON yields null instead of throwing, so callers must handle a missing
            // event.
            Gson().fromJson(json, CachedServiceLogEvent::class.java)
        }.getOrNull()
    }
}
