/*
 * Checks whether a proxy at the stored host is reachable by opening a connection through it, and
 * reports the result to the share fragment. The port depends on the type: HTTP uses
 * Constants.code, and any other type uses 1080. Only HTTP and SOCKS results are reported: HTTP
 * updates the wifi state and SOCKS updates the proxy state.
 */
package app.proxy.tasks

import android.util.Pair
import app.config.Constants
import kotlinx.coroutines.CoroutineScope
import prefs.PrefsManager
import app.share.ShareFragment
import vn.lanrotor.repeater.MainActivity
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.URL

class ProxyCheckCoroutine(
    private val scope: CoroutineScope,
    private val activity: MainActivity,
    private val type: Proxy.Type
) {
    operator fun invoke() {
        val proxyHost = PrefsManager.getInstance()["IP_ADDRESS", String::class.java, "192.168.49.1"]
        val proxy = Proxy(
            type, InetSocketAddress(
                proxyHost, when (type) {
                    Proxy.Type.HTTP -> Constants.code
                    else -> 1080
                }
            )
        )
        // Stays null unless connect() returns without throwing; only its nullness is checked
        // afterward.
        var timedConnection: Pair<HttpURLConnection, Long>? = null
        try {
            val connection = URL("http://checkip.amazonaws.com/").openConnection(proxy) as HttpURLConnection
            connection.setRequestProperty(
                "User-Agent",
                "Mozilla/5.0 (Macintosh; Intel Mac OS X 10_14_5) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/79.0.3945.130 Safari/537.36 Edg/79.0.309.71"
            )
            connection.requestMethod = "GET"
            connection.connectTimeout = 6000
            connection.readTimeout = 4000

            val start = System.currentTimeMillis()
            connection.connect()
            // Elapsed milliseconds around connect() alone; for example, a start of 1000 and an end
            // of 1250 give 250.
            val delay = System.currentTimeMillis() - start
            connection.disconnect()
            timedConnection = Pair(connection, delay)
        } catch (e: Exception) {
            // a failed connection leaves the result null, which reports the proxy as unreachable
        }
        // Reachable here means connect() finished within the 6000 ms connect timeout.
        if (timedConnection != null) {
            when (type) {
                Proxy.Type.HTTP -> (activity.groupListener as ShareFragment).updateWifiState(true)
                Proxy.Type.SOCKS -> (activity.groupListener as ShareFragment).updateProxyState(true)
                else -> {}
            }
        } else {
            when (type) {
                Proxy.Type.HTTP -> (activity.groupListener as ShareFragment).updateWifiState(false)
                Proxy.Type.SOCKS -> (activity.groupListener as ShareFragment).updateProxyState(false)
                else -> {}
            }
        }
    }
}
