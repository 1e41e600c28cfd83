/*
 * Hosts the app's bottom-navigation screens and drives Wi-Fi Direct sharing through a ShareHelper,
 * a registered WifiP2pReceiver and handler objects that each receive this activity. onCreate
 * builds share, registers the P2P receiver (unregistered in onDestroy) and shows ShareFragment.
 * Sharing starts through enableWifi or startWifiShare, which set up the P2P manager and channel
 * and run share.startTask on a new thread. stopSharing stops it and clears the saved SSID and
 * PASSWORD prefs. Ads depend on a request flag, a DONATE pref and a two-minute interstitial
 * interval, and the foreground service is started or stopped only while the activity is resumed.
 */
package vn.lanrotor.repeater

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.net.wifi.p2p.WifiP2pManager
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.ads.AdManager
import app.billing.BillingManager
import app.proxy.tasks.LoadBannerClickListener
import app.proxy.tasks.GroupInfoHandler
import app.proxy.tasks.ShowAdClickListener
import app.proxy.tasks.NavigationItemHandler
import app.common.main.P2pCallbackListener
import app.proxy.tasks.ProxyCheckCoroutine
import app.proxy.tasks.CredentialsHandler
import app.proxy.tasks.StartShareCoroutine
import app.proxy.tasks.ConnectivityReceiver
import application.App
import com.google.android.material.bottomnavigation.BottomNavigationView
import fragments.ConnectFragment
import app.share.TutorialFragment
import app.share.ShareFragment
import java.net.Proxy
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import listeners.ConnectionListener
import listeners.PeerListener
import prefs.PrefsManager
import services.ForegroundService
import state.StateHolder
import wifi.direct.share.ShareChannelListener
import wifi.direct.share.ShareHelper
import wifi.direct.share.WifiP2pReceiver
import wifi.direct.share.callback.P2pCallback

class MainActivity : AppCompatActivity() {

    /**
     * Built in onCreate. startWifiShare also builds it when it is still uninitialized.
     */
    lateinit var share: ShareHelper
    /**
     * Becomes true on the first loadAds(true) and is never reset here. Later loadAds(false) calls
     * from onResume therefore still show ads.
     */
    private var adsRequested = false
    private lateinit var mWifiP2p: WifiP2pReceiver
    /**
     * Copied into the foreground service intent by startForegroundTask, together with password.
     */
    var ssid = ""
    var password = ""
    private val stateHolder = StateHolder()
    /**
     * True from construction and false between onPause and onResume. The foreground service is
     * only started or stopped while this is true.
     */
    private var resumed = true
    lateinit var groupListener: PeerListener

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            69 -> {
                val result = grantResults.firstOrNull()
            }
        }
    }

    override fun onBackPressed() {
        // Back sends the whole task to the background instead of finishing. The activity, its
        // receiver and any running share stay alive.
        moveTaskToBack(true)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        val navView: BottomNavigationView = findViewById(R.id.nav_view)
        // shareCallback and p2pCallback are declared lower in the class. Kotlin runs property
        // initializers at construction, so both exist before onCreate uses them.
        share = ShareHelper(this, shareCallback)
        val mIntentFilter = IntentFilter()
        mIntentFilter.addAction(WifiP2pManager.WIFI_P2P_STATE_CHANGED_ACTION)
        mIntentFilter.addAction(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION)
        mIntentFilter.addAction(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION)
        mIntentFilter.addAction(WifiP2pManager.WIFI_P2P_THIS_DEVICE_CHANGED_ACTION)
        mWifiP2p = WifiP2pReceiver(p2pCallback)
        // The receiver hands the four P2P broadcasts above to p2pCallback and stays registered
        // until onDestroy.
        registerReceiver(mWifiP2p, mIntentFilter)

        navView.setOnNavigationItemSelectedListener(navigationListener)
        replaceFragment(supportFragmentManager, R.id.frame_parent, ShareFragment(), "Home")

        val updateBuilder = e.c.b.a.b_2(this)
        updateBuilder.i = "Update available"
        updateBuilder.j = "Check out the latest version available of our app!"
        updateBuilder.d = e.c.b.a.a.d_2.GOOGLE_PLAY
        // The q field is built from values assigned just above, so it must be set after them and
        // before execute is called.
        updateBuilder.q = e.c.b.a.i_2(updateBuilder.a, false, updateBuilder.d, updateBuilder.f, e.c.b.a.a_2(updateBuilder))
        updateBuilder.q.execute()

        // Wi-Fi Direct needs this permission at run time; the answer comes back with code 69.
        val permission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.NEARBY_WIFI_DEVICES else Manifest.permission.ACCESS_FINE_LOCATION
        if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(permission), 69)
        }

    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.top_menu, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registerReceiver call in onCreate.
        unregisterReceiver(mWifiP2p)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.rate_us -> {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Apps"))
                startActivity(intent)
            }
            R.id.donate -> {
                BillingManager.getInstance().launchPurchaseFlow(this)
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true
        // Passing false shows ads only if an earlier loadAds(true) has set adsRequested.
        loadAds(false)
    }

    override fun onStart() {
        super.onStart()
    }

    fun requestGroupInfo() {
        when {
            // The manager!! relies on startWifiShare assigning channel only from a manager it has
            // just fetched. Group info is delivered to GroupInfoHandler. With no channel, nothing
            // is requested.
            share.channel != null -> share.manager!!.requestGroupInfo(share.channel, GroupInfoHandler(this))
        }
    }

    /**
     * Static entry points that take the activity, so code holding a MainActivity can switch
     * fragments, start sharing or read the private stateHolder.
     */
    companion object {
        @JvmStatic
        fun showHomeFragment(activity: MainActivity) {
            activity.replaceFragment(activity.supportFragmentManager, R.id.frame_parent, ShareFragment(), "Home")
        }

        @JvmStatic
        fun startWifiShareFrom(activity: MainActivity) {
            activity.startWifiShare()
        }

        @JvmStatic
        fun showConnectFragment(activity: MainActivity) {
            activity.replaceFragment(activity.supportFragmentManager, R.id.frame_parent, ConnectFragment(), "Connect")
        }

        @JvmStatic
        fun showHelpFragment(activity: MainActivity) {
            activity.replaceFragment(activity.supportFragmentManager, R.id.frame_parent, TutorialFragment(), "Help")
        }

        @JvmStatic
        fun getStateHolder(activity: MainActivity) = activity.stateHolder
    }

    /**
     * PREF_SHOW_ADS holds a time in ms. With the default 0, the first call returns true and stores
     * now plus 120000 ms. Any call before that time returns false, so an interstitial is allowed
     * at most once every two minutes.
     */
    public fun shouldShowAds():Boolean
    {

        val timestamp = PrefsManager.getInstance().get("PREF_SHOW_ADS", Long::class.javaObjectType, 0L)
        val now = Date()
        if (now.after(Date(timestamp))) {
            val twoMinutesLater = Date(Date().time + TimeUnit.MINUTES.toMillis(2))
            PrefsManager.getInstance().put("PREF_SHOW_ADS", twoMinutesLater.time)
            return true
        }
        return false
    }

    fun loadAds(requested: Boolean) {
        when {
            requested -> adsRequested = requested
        }
        when {
            adsRequested -> try {
                // A true DONATE pref suppresses all ads. Otherwise an interstitial is shown when
                // shouldShowAds allows it, and a banner in R.id.layout when it does not.
                // Exceptions from prefs or AdManager are only logged.
                if (!PrefsManager.getInstance().get("DONATE", Boolean::class.javaObjectType, false)) {

                    if (shouldShowAds()) {
                        AdManager.getInstance().showInterstitial(this.baseContext, ShowAdClickListener(this))
                    } else {
                        AdManager.getInstance().showBanner(this.baseContext, findViewById<LinearLayout>(R.id.layout), LoadBannerClickListener(this))
                    }
                }
            } catch (e: Exception) {
                Log.e("Exception", "ads ${e.message}")
            }

        }
    }

    /**
     * ArrayList allows duplicates and remove drops only the first match, so a listener added twice
     * must be removed twice.
     */
    fun addPeerListener(listener: PeerListener) {
        peerListeners.add(listener)
    }

    fun removePeerListener(listener: PeerListener) {
        peerListeners.remove(listener)
    }

    val peerListeners = ArrayList<PeerListener>()

    fun connectViaProxy(type: Proxy.Type) {
        // Runs ProxyCheckCoroutine in GlobalScope, so the work is not tied to this activity's
        // lifecycle.
        GlobalScope.launch { ProxyCheckCoroutine(this, this@MainActivity, type)() }
    }

    fun addConnectionListener(listener: ConnectionListener) {
        connectionListeners.add(listener)
    }

    fun removeConnectionListener(listener: ConnectionListener) {
        connectionListeners.remove(listener)
    }

    val connectionListeners = ArrayList<ConnectionListener>()

    /**
     * Checked by enableWifi and stopSharing; neither of them sets it.
     */
    var isSharing = false

    fun enableWifi() {
        if (!isSharing) {
            val manager: WifiManager = applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
            // When Wi-Fi is off, this registers ConnectivityReceiver and switches Wi-Fi on without
            // starting the share. Nothing happens at all while sharing.
            if (!manager.isWifiEnabled) {
                val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
                registerReceiver(ConnectivityReceiver(this), filter)
                manager.setWifiEnabled(true)
            } else {
                startWifiShare()
            }
        }
    }

    fun stopSharing() {
        // Acts only while isSharing. If the channel was never created, startWifiShare runs first
        // to create the manager and channel before share.stop(), and that call also starts
        // share.startTask.
        if (isSharing) {
            Log.e("MainActivity", "stopShare")
            if (share.channel == null) {
                startWifiShare()
            }
            share.stop()
            // The saved SSID and PASSWORD prefs are removed through two separate editors, and each
            // apply writes asynchronously.
            val editor = PrefsManager.getInstance().preferences.edit()
            editor.remove("SSID")
            editor.apply()
            val passwordEditor = PrefsManager.getInstance().preferences.edit()
            passwordEditor.remove("PASSWORD")
            passwordEditor.apply()
        }
    }

    var isConnected = false

    private val shareCallback = CredentialsHandler(this)

    private val p2pCallback: P2pCallback = P2pCallbackListener(this)

    fun startWifiShare() {
        // Covers calls that arrive while share is still uninitialized.
        if (!::share.isInitialized) {
            share = ShareHelper(this, shareCallback)
        }
        Log.e("MainActivity", "Wifi Start ")
        val context = share.context
        if (context != null) {
            // set up the Wi-Fi P2P manager and channel before starting the share thread
            if (share.manager == null || share.channel == null) {
                // The manager and channel are created once and reused for as long as both stay
                // non-null.
                share.manager = context.getSystemService(Context.WIFI_P2P_SERVICE) as WifiP2pManager?
                try {
                    // The !! throws NullPointerException if getSystemService returned null, and
                    // that case is reported with a toast.
                    share.channel = share.manager!!.initialize(context, context.mainLooper, ShareChannelListener(share))
                } catch (e: NullPointerException) {
                    Toast.makeText(share.context, "Please Turn on WiFi first!!!", Toast.LENGTH_LONG).show()
                }
            }
            // Each call starts share.startTask on a fresh thread.
            Thread(share.startTask).start()
        }
        if (e.j.b.a_2.a()) {
            GlobalScope.launch { StartShareCoroutine(this, this@MainActivity)() }
        }
    }

    fun startForegroundTask() {
        // Skipped while paused. The intent carries ssid, password and the action action.start for
        // ForegroundService, and it is sent with startService.
        if (resumed) {
            val serviceIntent = Intent(this, ForegroundService::class.java)
            serviceIntent.putExtra("SSID", ssid)
            serviceIntent.putExtra("PASSWORD", password)
            serviceIntent.action = "action.start"
            startService(serviceIntent)
        }
    }

    fun stopForegroundTask() {
        // Uses the same resumed gate, with the action action.stop and no extras.
        if (resumed) {
            val serviceIntent = Intent(this, ForegroundService::class.java)
            serviceIntent.action = "action.stop"
            startService(serviceIntent)
        }
    }

    /**
     * Delegates fragment replacement to the App application object.
     */
    fun replaceFragment(fragmentManager: FragmentManager, sourceId: Int, newFragment: Fragment, tag: String) {
        (application as App).replaceFragment(fragmentManager, sourceId, newFragment, tag)
    }

    fun setActionBarTitle(resId: Int) {
        supportActionBar?.setTitle(resId)
    }

    /**
     * Bottom-navigation selections go to NavigationItemHandler, which receives this activity;
     * onCreate attaches it.
     */
    private val navigationListener: BottomNavigationView.OnNavigationItemSelectedListener = NavigationItemHandler(this)

}
