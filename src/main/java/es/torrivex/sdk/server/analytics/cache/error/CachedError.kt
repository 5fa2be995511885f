/*
 * Holds a serializable snapshot of a throwable so it can be stored as JSON and reported later: its
 * class name, message, frames, nested cause chain, an optional tag, a version string and a
 * creation time. The companion builds instances from a live Throwable or from JSON, and toJSON and
 * fromJson round-trip through Gson using the SerializedName keys. Each cause is another
 * CachedError, so rebuilding and the text report both walk the same chain. Instances sort newest
 * first by timestamp, and appendTo and toEmail render a boxed plain-text report.
 */
package es.torrivex.sdk.server.analytics.cache.error

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import unnamed.VersionProvider

/**
 * timestamp is the only mutable field. It defaults to construction time in epoch milliseconds and
 * drives both the ordering and the DATE line.
 */
data class CachedError(
    @SerializedName("type") val type: String,
    @SerializedName("tag") val tag: String,
    @SerializedName("message") val message: String?,
    @SerializedName("version") val version: String?,
    @SerializedName("stacktrace") val stackTrace: List<StackTraceElementDto>,
    @SerializedName("cause") val cause: CachedError?,
    @SerializedName("timestamp") var timestamp: Long = System.currentTimeMillis()
): Comparable<CachedError>
{
    /**
     * Treats two errors as the same report when type, message, version and every frame match in
     * order. Tag, timestamp and cause are not compared, so errors that differ only in when they
     * happened or in their cause chain count as equal.
     */
    fun isEquals(other: CachedError): Boolean
    {
        if (this.type != other.type)
        {
            return false
        }

        if (this.message != other.message)
        {
            return false
        }

        if (this.version != other.version)
        {
            return false
        }

        // Sizes are checked first so the indexed loop below never reads past the end of the
        // shorter list.
        if (this.stackTrace.size != other.stackTrace.size)
        {
            return false
        }

        for (i in this.stackTrace.indices)
        {
            if (!this.stackTrace[i].isEquals(other.stackTrace[i]))
            {
                return false
            }
        }

        return true
    }

    /**
     * The operands are swapped to sort in descending order. With this at 100 and other at 200,
     * 200.compareTo(100) gives 1, so the older error sorts after the newer one.
     */
    override fun compareTo(other: CachedError): Int
    {
        return other.timestamp.compareTo(this.timestamp)
    }

    companion object
    {
        // Any parse failure is swallowed and returned as null, so callers must handle a missing
        // result.
        fun fromJson(json: String): CachedError?
        {
            return try
            {
                val gson = Gson()
                val error = gson.fromJson(json, CachedError::class.java)
                return error
            }
            catch (e: Throwable)
            {
                null
            }
        }

        // A null tag is stored as an empty string, which appendTo later shows as a REPORT header.
        // The cause chain is built with fromThrowable, so only the top level keeps the tag.
        fun fromThrowableWithTag(tag: String?, throwable: Throwable): CachedError
        {
            return CachedError(
                type = throwable::class.java.name,
                tag = tag ?: "",
                message = throwable.message,
                version = VersionProvider.getInstance().getVersion(),
                stackTrace = throwable.stackTrace.map { StackTraceElementDto(
                    declaringClass = it.className,
                    methodName = it.methodName,
                    fileName = it.fileName,
                    lineNumber = it.lineNumber,
                ) },
                cause = throwable.cause?.let { fromThrowable(it) },
            )
        }

        // Recursively converts the throwable and each nested cause until getCause yields null.
        // Frames are copied in their original order, top frame first.
        fun fromThrowable(throwable: Throwable): CachedError
        {
            return CachedError(
                type = throwable::class.java.name,
                tag = "",
                message = throwable.message,
                version = VersionProvider.getInstance().getVersion(),
                stackTrace = throwable.stackTrace.map { StackTraceElementDto(
                    declaringClass = it.className,
                    methodName = it.methodName,
                    fileName = it.fileName,
                    lineNumber = it.lineNumber,
                ) },
                cause = throwable.cause?.let { fromThrowable(it) },
            )
        }
    }

    /**
     * Renders timestamp in the JVM default time zone. A new formatter is created on each call, so
     * no SimpleDateFormat instance is shared between threads. Any formatting error yields an empty
     * string.
     */
    fun getDate(): String
    {
        try
        {
            val sdf = SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.ENGLISH)
            return sdf.format(Date(timestamp))
        }
        catch (_: Throwable)
        {
            return ""
        }
    }

    /**
     * Convierte este error cacheado a Throwable
     */
    fun toThrowable(): Throwable
    {
        // The rebuilt exception is always a RuntimeException, and the original class survives only
        // in the message. For example, type java.io.IOException with a null message gives
        // "java.io.IOException: null". The cause is rebuilt recursively before this one.
        val throwable = RuntimeException("$type: $message", cause?.toThrowable())
        // Replaces the stack captured at this point with the stored frames, so the trace points at
        // where the original error happened.
        @Suppress("UNCHECKED_CAST")
        throwable.stackTrace = stackTrace.map { StackTraceElement(it.declaringClass, it.methodName, it.fileName, it.lineNumber)}.toTypedArray() as Array<StackTraceElement?>
        return throwable
    }

    /**
     * Writes the whole boxed report: header, details, root frames, then every cause level. The
     * bottom border is closed only once, at the end.
     */
    fun appendTo(builder: StringBuilder) {
        builder.append("┌────────────────────────────────────────────────────────────────────────────────")
            .appendLine()

        // An empty tag, including one normalised from null in fromThrowableWithTag, selects the
        // generic REPORT title.
        if (tag.isEmpty()) {
            builder.append("│      ( \u26a0\ufe0f )  R E P O R T")
                .appendLine()
        }
        else {
            val tag = tag.uppercase()
            builder.append("│      ( \u26a0\ufe0f )  E R R O R : '$tag'")
                .appendLine()
        }

        builder.append("├────────────────────────────────────────────────────────────────────────────────")
            .appendLine()

        builder.append("│")
            .appendLine()
        builder.append("│      ● DATE   : ${getDate()}")
            .appendLine()
        // VERSION is omitted rather than printed as null.
        if (version != null) {
            builder.append("│      ● VERSION   : $version")
                .appendLine()
        }
        builder.append("│      ● TYPE   : $type")
            .appendLine()
        builder.append("│      ● MESSAGE: ${message ?: "***"}")
            .appendLine()
        // trim drops the trailing spaces and leaves a bare bar as a separator line.
        builder.append("│      ".trim())
            .appendLine()

        // Imprimir stacktrace lines
        if (stackTrace.isNotEmpty()) {
            builder.append("├────────────────────────────────────────────────────────────────────────────────")
                .appendLine()
            builder.append("│")
                .appendLine()
            builder.append("│      ■ ROOT STACK TRACE")
                .appendLine()
            builder.append("│")
                .appendLine()
            // The first frame is marked with ► and the rest are indented with ↳. A null fileName
            // prints as Unknown.
            stackTrace.forEachIndexed { index, element ->
                val className = element.declaringClass
                val methodName = element.methodName
                val fileName = element.fileName ?: "Unknown"
                val lineNumber = element.lineNumber

                val prefix = if (index == 0) "│      ► " else "│       ↳ "
                builder.append("$prefix$className.$methodName($fileName:$lineNumber)")
                    .appendLine()
            }
            builder.append("│")
                .appendLine()
        }

        // Imprimir causa si existe
        if (cause != null) {
            // Causes are numbered from 1 and appendCause recurses, so an error with two nested
            // causes prints CAUSED BY [1] and CAUSED BY [2].
            appendCause(builder, cause, 1)
        }

        builder.append("└────────────────────────────────────────────────────────────────────────────────")
            .appendLine()
    }

    /**
     * Returns the appendTo report as a standalone string.
     */
    fun toEmail(): String {
        val builder = StringBuilder()
        appendTo(builder)
        return builder.toString()
    }

    /**
     * Serializes using the SerializedName keys, with causes nested as objects, which is the form
     * fromJson reads back.
     */
    fun toJSON(): String {
        val gson = Gson()
        return gson.toJson(this)
    }

    /**
     * Prints one cause level: type, message and frames. A null message is shown as the word null,
     * unlike the *** used at the top level. Date, version and tag of causes are not shown.
     * currentCause is the depth printed in the heading.
     */
    private fun appendCause(builder: StringBuilder,
                            cause: CachedError,
                            currentCause: Int) {
        builder.append("├────────────────────────────────────────────────────────────────────────────────")
            .appendLine()
        builder.append("│  ")
            .appendLine()
        builder.append("│    CAUSED BY [$currentCause]")
            .appendLine()
        builder.append("│  ")
            .appendLine()
        builder.append("│    ● TYPE   : ${cause.type}")
            .appendLine()
        builder.append("│    ● MESSAGE: ${cause.message ?: "null"}")
            .appendLine()
        builder.append("│  ")
            .appendLine()

        // Imprimir stacktrace lines
        if (cause.stackTrace.isNotEmpty()) {
            builder.append("│    STACK TRACE")
                .appendLine()
            builder.append("│  ")
                .appendLine()

            cause.stackTrace.forEachIndexed { index, element ->
                val className = element.declaringClass
                val methodName = element.methodName
                val fileName = element.fileName ?: "Unknown"
                val lineNumber = element.lineNumber

                val prefix = if (index == 0) "│     ► " else "│           ↳ "
                builder.append("$prefix$className.$methodName($fileName:$lineNumber)")
                    .appendLine()
            }
            builder.append("│")
                .appendLine()
        }

        // Imprimir causa si existe
        cause.cause?.let { appendCause(builder, it, currentCause + 1) }
    }
}
