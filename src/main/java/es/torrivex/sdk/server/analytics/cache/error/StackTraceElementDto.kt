/*
 * Stores one stack frame with snake_case JSON keys, so CachedError can persist traces through Gson
 * and rebuild StackTraceElements from them.
 */
package es.torrivex.sdk.server.analytics.cache.error

import com.google.gson.annotations.SerializedName

data class StackTraceElementDto(
    @SerializedName("declaring_class") val declaringClass: String,
    @SerializedName("method_name") val methodName: String,
    @SerializedName("file_name") val fileName: String?,
    @SerializedName("line_number") val lineNumber: Int
)
{
    /**
     * Compares all four fields. A frame with a null fileName equals another only when that one is
     * also null.
     */
    fun isEquals(other: StackTraceElementDto): Boolean
    {
        if (this.declaringClass != other.declaringClass)
        {
            return false
        }

        if (this.methodName != other.methodName)
        {
            return false
        }

        if (this.fileName != other.fileName)
        {
            return false
        }

        if (this.lineNumber != other.lineNumber)
        {
            return false
        }

        return true
    }
}
