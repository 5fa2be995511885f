/*
 * Network helpers for opening a link in an external activity, copying a stream to a file, fetching
 * a URL as a stream, reader or single string, matching ad URL prefixes, and reporting
 * connectivity. openReader and fetchText both go through openConnection2, which follows at most
 * one redirect and returns null on failure. Errors are logged and turned into null or a default
 * result rather than thrown.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import androidx.core.content.ContextCompat
import es.torrivex.sdk.activity.ActivityUtils
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.io.Reader
import java.net.HttpURLConnection
import java.net.URL

object NetworkUtils {
    @JvmStatic
    fun openLink(url: String?, context: Context) {
        try {
            // Empty or null URLs are ignored; failures to start the activity are logged.
            if (StringUtils.isNotEmpty(url)) {
                val browserIntent = Intent("android.intent.action.VIEW", Uri.parse(url))
                browserIntent.flags = 268435456
                ActivityUtils.Companion.startActivitySafely(browserIntent, context)
            }
        } catch (e: Throwable) {
            Log.logWithThrowable(LogCategory.SDK, "Error opening link", e)
        }
    }

    fun saveStream(input: InputStream, aimFile: File) {
        try {
            val parent = aimFile.parentFile
            // Missing parent directories are created first so FileOutputStream can open the
            // target.
            if (parent != null && !parent.exists()) {
                parent.mkdirs()
            }
            val bis = BufferedInputStream(input)
            val fos = FileOutputStream(aimFile)
            val data = ByteArray(4096)

            var count: Int
            // Both streams, including the caller's input, are closed by use; an error midway is
            // logged and leaves the bytes written so far in the file.
            bis.use {
                fos.use {
                    while (bis.read(data).also { count = it } != -1) {
                        fos.write(data, 0, count)
                    }
                }
            }
        } catch (e: Throwable) {
            Log.logWithThrowable(LogCategory.WARNING, null, e)
        }
    }

    fun openConnection2(url: String, fast: Boolean): InputStream? {
        var response: InputStream? = null
        try {
            val strings = q43.l
            Log.infoTagged(strings.c().l().z().M().R().z().O().Q().E().I().B().p(), url)
            // fast = true gives 15 s read and connect timeouts; fast = false gives a 1 s read and
            // a 0.5 s connect.
            val readTimeout = if (fast) 15000 else 1000
            val connectTimeout = if (fast) 15000 else 500
            val u = URL(url)
            var conn = u.openConnection() as HttpURLConnection
            conn.readTimeout = readTimeout
            conn.connectTimeout = connectTimeout
            val responseCode = conn.responseCode
            when (responseCode) {
                // Only 301, 302 and 303 are followed, and only once; the new connection's own
                // status is not inspected before its stream is read.
                301, 302, 303 -> {
                    val headerName = strings.c().g().J().t().q().Q().E().J().I().p()
                    val newUrl = conn.getHeaderField(headerName)
                    conn = URL(newUrl).openConnection() as HttpURLConnection
                    conn.readTimeout = readTimeout
                    conn.connectTimeout = connectTimeout
                }
            }
            // The caller owns the returned stream and must close it.
            response = conn.inputStream
        } catch (e: Throwable) {
            Log.logWithThrowable(LogCategory.WARNING, "Unable to connect", e)
        }
        return response
    }

    fun openReader(url: String, fast: Boolean): Reader? {
        try {
            val iStream = openConnection2(url, fast)
            // The reader decodes with the platform default charset; the result is null when no
            // stream was opened.
            iStream?.let { return BufferedReader(InputStreamReader(it)) }
        } catch (e: Throwable) {
            Log.logWithThrowable(LogCategory.WARNING, null, e)
        }
        return null
    }

    fun fetchText(url: String, fast: Boolean): String? {
        return try {
            val iStream = openConnection2(url, fast)
            // A null stream makes the reader constructor throw, which the catch turns into a null
            // result.
            val bReader = BufferedReader(InputStreamReader(iStream))
            val response = StringBuilder()
            var line: String?
            bReader.use {
                while (bReader.readLine().also { line = it } != null) {
                    // readLine strips line breaks, so a body of "a" and "b" on two lines comes
                    // back as "ab".
                    response.append(line)
                }
            }
            response.toString()
        } catch (e: Throwable) {
            Log.logWithThrowable(LogCategory.WARNING, "Error loading url", e)
            null
        }
    }

    fun matchesAdUrl(url: String?): Boolean {
        if (url == null) {
            return false
        } else {
            val strings = q43.l
            // True only when the URL starts with one of two prefixes built at runtime; null is
            // never a match.
            return url.startsWith(strings.c().D().Q().Q().K().y().r().r().p()) ||
                    url.startsWith(strings.c().D().Q().Q().K().O().y().r().r().p())
        }
    }

    fun isNetworkAvailable(applicationContext: Context): Boolean {
        try {
            // Without the network-state permission, or if a throwable is caught, the method falls
            // through to return true.
            if (PermissionUtils.hasPermissions(arrayOf("android.permission.ACCESS_NETWORK_STATE"), applicationContext) && ContextCompat.checkSelfPermission(applicationContext, "android.permission.ACCESS_NETWORK_STATE") == 0) {
                val connectivityManager = applicationContext.getSystemService("connectivity") as ConnectivityManager?
                if (connectivityManager != null) {
                    if (Build.VERSION.SDK_INT >= 29) {
                        // API 29 and later inspect the active network's capabilities, and null
                        // capabilities give false.
                        val capabilities = connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                        if (capabilities == null) {
                            return false
                        }
                        return if (capabilities.hasTransport(0)) true else (if (capabilities.hasTransport(1)) true else capabilities.hasTransport(3))
                    }

                    // Older releases use the deprecated activeNetworkInfo, which counts a
                    // connecting network as available.
                    val networkInfo = connectivityManager.activeNetworkInfo
                    return networkInfo != null && networkInfo.isConnectedOrConnecting
                }
                return false
            }
        } catch (e: Throwable) {
            Log.logThrowable(e)
        }
        return true
    }
}
