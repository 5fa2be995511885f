/*
 * Decides whether ad traffic appears blocked on the device using two probes over comma-separated
 * lists read from configuration. One probe looks for hosts that resolve to local addresses; the
 * other looks for URLs whose HTTP status is neither a success nor a redirect. isAdBlocked is the
 * entry point. It skips both probes when no network is reported, and it runs checkDomains only
 * after checkHosts found nothing.
 */
package unnamed

import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URL

object AdBlockDetector {
    fun checkHosts(server: Analytics): Boolean {
        val list = server.getString("ads_hosts", null)
        if (list == null || list.length == 0) {
            return false
        }
        // Trailing empty entries are dropped, so "a.com,b.com," yields two hosts; each one is
        // trimmed of spaces and control characters before lookup.
        val splitted = Regex(",").split(list, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
        val count = splitted.size
        var index = 0
        while (index < count) {
            val host = splitted[index]
            if (isLocalAddress(host.trim { it <= ' ' }.toString())) {
                return true
            }
            ++index
        }
        return false
    }

    fun isLocalAddress(host: String): Boolean {
        try {
            val inetAddress = InetAddress.getByName(host)
            return inetAddress.isAnyLocalAddress || inetAddress.isLinkLocalAddress || inetAddress.isLoopbackAddress
        } catch (e: Exception) {
            return false
        }
    }

    fun checkDomains(server: Analytics): Boolean {
        val list = server.getString("ads_domains", null)
        if (list == null || list.length == 0) {
            return false
        }
        val splitted = Regex(",").split(list, 0).dropLastWhile { it.isEmpty() }.toTypedArray()
        val count = splitted.size
        var index = 0
        while (index < count) {
            val s = splitted[index]
            val url = s.trim { it <= ' ' }.toString()
            if (checkUrlBlocked(url)) {
                return true
            }
            ++index
        }
        return false
    }

    @JvmStatic
    fun isAdBlocked(monetization: MonetizationManager): Boolean {
        // Any throwable from the probes is logged and reported as not blocked.
        return try {
            if (!NetworkUtils.isNetworkAvailable(monetization.context)) {
                false
            } else (checkHosts(monetization.logger) || checkDomains(monetization.logger))
        } catch (e: Throwable) {
            monetization.logger.log(LogCategory.SDK, "Error evaluating AdBlock", e)
            false
        }
    }

    private fun checkUrlBlocked(url: String): Boolean {
        var code: Int
        var http: HttpURLConnection? = null
        try {
            http = URL(url).openConnection() as HttpURLConnection
            http.connectTimeout = 1000
            http.readTimeout = 1000
            // Connect and read are each bounded at 1 s; any exception, including a timeout, is
            // mapped to 200 so that URL counts as not blocked.
            code = http.responseCode
        } catch (e: Throwable) {
            code = 200
        } finally {
            http?.disconnect()
        }
        // success and redirect codes mean the domain is reachable
        return ((code != 200) && (code != 307) && (code != 308) && (code !in 300..304))
    }
}
