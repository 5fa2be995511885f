/*
 * Holds one critical log entry (an event name, its content and a timestamp that defaults to
 * creation time), which Gson writes to JSON under the serialized names and which sorts newest
 * first.
 */
package es.torrivex.sdk.server.critical.cache

import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

data class CachedCriticalLogEvent(
    @SerializedName("event")
    val event: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("timestamp")
    var timestamp: Long = System.currentTimeMillis()
) : Comparable<CachedCriticalLogEvent> {

    /**
     * Compares other against this, reversing natural order, so a larger timestamp sorts first: 200
     * comes before 100.
     */
    override fun compareTo(other: CachedCriticalLogEvent) = other.timestamp.compareTo(timestamp)

    /**
     * @return [CachedCriticalLogEvent.content] stored under "key", as a Bundle instance
     * */
    fun getBundle(): Bundle = Bundle().apply {
        // The whole content string goes into one entry without being split into separate keys.
        putString("key", this@CachedCriticalLogEvent.content)
    }

    /**
     * @return [CachedCriticalLogEvent], as a JSON instance
     * */
    fun toJSON(): String = Gson().toJson(this)

    companion object
}
