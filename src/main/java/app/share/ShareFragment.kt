/*
 * Runs the hotspot sharing screen. A Lottie icon's animation progress shows the sharing state: 0.4
 * means sharing and 1 means stopped. The screen also shows the SSID and password, the list of
 * connected peers, and a Wi-Fi QR code. The companion's static functions start and stop sharing,
 * show the help and QR dialogs, and all act on a given fragment instance. onCreateView registers
 * the fragment with the activity, onViewCreated binds the views and adds a peer listener, and
 * onDestroyView unregisters. The lateinit views are only usable after onViewCreated.
 */
package app.share

import android.animation.Animator
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.net.wifi.p2p.WifiP2pDevice
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.skydoves.needs.Needs

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter

import e.h.b.NeedsAnimation
import e.h.b.NeedsItem
import e.h.b.TextForm

import java.net.Proxy
import java.util.Locale

import l.a.a.a.a.QRGenerationException

import listeners.ConnectionListener
import listeners.PeerListener
import listeners.WifiListener

import prefs.PrefsManager
import unnamed.ProxyClickListener
import util.SessionTracker

import vn.lanrotor.repeater.R

/**
 * Receives group, proxy and credential callbacks from the activity and applies them to the views,
 * posting view updates to the main thread where needed.
 */
class ShareFragment : BaseFragment(), PeerListener, ConnectionListener {
    companion object {
        /**
         * Enables Wi-Fi, starts the session tracker, connects the HTTP and SOCKS proxies if not
         * yet connected, and logs a "share" analytics event.
         */
        @JvmStatic
        fun startSharing(fragment: ShareFragment) {
            // Progress 0 to 0.4 is the start segment, played twice (repeatCount 1). It ends at
            // 0.4, the value updateWifiState and ConnectionInfoHandler treat as sharing.
            fragment.mWifiIcon.setMinAndMaxProgress(0f, 0.4f)
            fragment.mWifiIcon.repeatCount = 1
            fragment.mWifiIcon.playAnimation()
            fragment.mActivity!!.enableWifi()
            SessionTracker.getInstance().start()
            // The flag is set before connecting, so repeated calls connect both proxy types only
            // once while isConnected stays true.
            if (!fragment.mActivity!!.isConnected) {
                fragment.mActivity!!.isConnected = true
                fragment.mActivity?.connectViaProxy(Proxy.Type.HTTP)
                fragment.mActivity?.connectViaProxy(Proxy.Type.SOCKS)
            }
            val params = Bundle().apply {
                putString(FirebaseAnalytics.Param.CONTENT_TYPE, "PressButtonShareWifi")
                putString(FirebaseAnalytics.Param.ITEM_ID, "mWifiIcon")
            }
            FirebaseAnalytics.getInstance(fragment.requireContext()).logEvent("share", params)
        }

        /**
         * Exposes the private lateinit icon, so calling it before onViewCreated throws
         * UninitializedPropertyAccessException.
         */
        @JvmStatic
        fun getWifiIcon(fragment: ShareFragment) = fragment.mWifiIcon

        /**
         * Unlike setCredentials, this posts the values even when ssid is empty.
         */
        fun forwardCredentials(fragment: ShareFragment, ssid: String, password: String) {
            fragment.postCredentials(ssid, password)
        }

        @JvmStatic
        fun showHelpDialog(fragment: ShareFragment) {
            val titleForm = TextForm.Builder(fragment.mActivity!!.baseContext)
                    .setTextSize(16)
                    .setTextStyle(Typeface.BOLD)
                    .setTextColor(ContextCompat.getColor(fragment.mActivity!!.baseContext, R.color.colorAccent))
                    .build()
            // Builds a dialog with four labelled items, a description and a confirm button. Its
            // title uses the accent colour at 16 sp bold.
            val needs = Needs.Builder(fragment.mActivity!!.baseContext)
                    .setTitle("No root? Please follow this instructions")
                    .setTitleTextForm(titleForm)
                    .addNeedsItem(NeedsItem(null, fragment.getString(R.string.access_point), "(AP)", fragment.getString(R.string.item_one)))
                    .addNeedsItem(NeedsItem(null, fragment.getString(R.string.your_phone), "(Your Phone - A)", fragment.getString(R.string.item_two)))
                    .addNeedsItem(NeedsItem(null, fragment.getString(R.string.other_devices), "(B)", fragment.getString(R.string.item_three)))
                    .addNeedsItem(NeedsItem(null, fragment.getString(R.string.how_to_use_this), "", fragment.getString(R.string.item_four)))
                    .setDescription(fragment.getString(R.string.check_more_help_tab))
                    .setConfirm(fragment.getString(R.string.confirm))
                    .setBackgroundAlpha(0.6f)
                    .setNeedsAnimation(NeedsAnimation.CIRCULAR)
                    .build()

            needs.setOnConfirmListener {
                needs.dismiss()
            }
            // Show once the icon is laid out so it can serve as the anchor view
            fragment.mWifiIcon.run {
                post {
                    needs.show(fragment.mWifiIcon)
                }
            }
        }

        /**
         * Plays the 0.4 to 1 segment, ending at 1, the value the rest of the class treats as
         * stopped.
         */
        @JvmStatic
        fun stopSharing(fragment: ShareFragment) {
            fragment.mActivity!!.stopSharing()
            // Resets the repeat count that startSharing set to 1; otherwise the stop segment would
            // play twice.
            fragment.mWifiIcon.repeatCount = 0
            fragment.mWifiIcon.setMinAndMaxProgress(0.4f, 1f)
            fragment.mWifiIcon.playAnimation()
            SessionTracker.getInstance().stop()
        }

        @JvmStatic
        fun generateQrCode(fragment: ShareFragment) {
            // Nothing happens when the SSID is null or empty.
            if (!TextUtils.isEmpty(fragment.mActivity!!.ssid)) {
                // The previous QR bitmap is recycled before it is replaced. The isRecycled check
                // avoids recycling it twice.
                if (fragment.myBitmap != null && !fragment.myBitmap!!.isRecycled) {
                    fragment.myBitmap!!.recycle()
                }
                // For example, ssid "Home" and password "abc" give "WIFI:T:WPA;S:Home;P:abc;;".
                // Locale.US keeps the formatting independent of the device locale.
                val stringQR = String.format(Locale.US, "WIFI:T:WPA;S:%s;P:%s;;", fragment.mActivity!!.ssid, fragment.mActivity!!.password)
                val hints = HashMap<EncodeHintType, Any>()
                // Encode the credentials into a 125x125 black-on-white QR bitmap
                fragment.myBitmap = try {
                    val matrix = QRCodeWriter().encode(stringQR, BarcodeFormat.QR_CODE, 125, 125, hints)
                    val width = matrix.width
                    val height = matrix.height
                    // Pixels are stored row by row at index y * width + x, so with width 125 the
                    // module at x 3, y 2 lands at index 253.
                    val pixels = IntArray(width * height)
                    for (y in 0 until height) {
                        val offset = y * width
                        for (x in 0 until width) {
                            pixels[offset + x] = if (matrix.get(x, y)) Color.BLACK else Color.WHITE
                        }
                    }
                    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                    bitmap.setPixels(pixels, 0, width, 0, 0, width, height)
                    bitmap
                } catch (e: WriterException) {
                    // An encoding failure is rethrown with its cause, so no dialog appears and
                    // myBitmap keeps its previous, already recycled value.
                    throw QRGenerationException("Failed to create QR image from text due to underlying exception", e)
                }
                val view = LayoutInflater.from(fragment.context!!).inflate(R.layout.dialog_qr_code, null)
                val imageView = view.findViewById<ImageView>(R.id.imageView)
                imageView.setImageBitmap(fragment.myBitmap!!)
                val dialog = AlertDialog.Builder(fragment.mActivity!!).setOnDismissListener {
                }.create()
                dialog.setView(view)
                // Any exception from show is swallowed, so the dialog simply does not appear.
                try {
                    dialog.show()
                } catch (ignored: Exception) {
                }
            }
        }
    }

    /**
     * Created and registered in onViewCreated and removed in onDestroyView.
     */
    private lateinit var mWifiListener: WifiListener
    private lateinit var mWifiIcon: LottieAnimationView
    private lateinit var mSSID: AppCompatTextView
    private lateinit var mPassword: AppCompatTextView
    /**
     * Holds the last QR bitmap so the next generation can recycle it.
     */
    private var myBitmap: Bitmap? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Registration happens here, before onViewCreated assigns the views that the callbacks
        // touch.
        mActivity!!.groupListener = this
        mActivity?.setActionBarTitle(R.string.main_title)
        mActivity?.addConnectionListener(this)
        return inflater.inflate(R.layout.fragment_main, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Unregisters the peer listener and this fragment as a connection listener.
        mActivity!!.removePeerListener(mWifiListener)
        mActivity!!.removeConnectionListener(this)
    }

    override fun updateWifiState(isGroupCreated: Boolean) {
        // Snaps the icon to 0.4 when a group exists and to 1 otherwise, the end points of the
        // start and stop segments.
        h.a.a.a.b_2.a().a { mWifiIcon.setProgress(if (isGroupCreated) 0.4f else 1f) }
    }

    override fun updateProxyState(isConnected: Boolean) {
        // The QR button is only ever made visible here. A false value leaves its visibility
        // unchanged.
        h.a.a.a.b_2.a().a { view?.findViewById<ImageButton>(R.id.qrcode)?.run { if (isConnected) visibility = View.VISIBLE } }
    }

    private fun postCredentials(ssid: String, password: String) {
        // Posting to the main looper lets callbacks arriving on any thread update the text views.
        Handler(Looper.getMainLooper()).post {
            mSSID.text = ssid
            mPassword.text = password
        }
    }

    override fun setCredentials(ssid: String, password: String) {
        // An empty SSID is ignored, so the previously shown credentials stay.
        if (!TextUtils.isEmpty(ssid)) {
            postCredentials(ssid, password)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        mWifiIcon = view.findViewById(R.id.lottie_wifi)
        mSSID = view.findViewById(R.id.ssid)
        mPassword = view.findViewById(R.id.password)
        // Each clickable view gets a ProxyClickListener with its own code, 0 here and 1 to 4
        // below.
        mWifiIcon.setOnClickListener(ProxyClickListener(0, this))
        mWifiIcon.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator?) {}
            override fun onAnimationEnd(animation: Animator?) {}

            override fun onAnimationCancel(animation: Animator?) {}
            // Makes the icon visible whenever any animation starts.
            override fun onAnimationStart(animation: Animator?) {
                mWifiIcon.visibility = View.VISIBLE
            }
        })
        // When no animation is running, the icon jumps straight to the end point matching
        // isSharing. A recreated view therefore shows the current state without replaying it.
        if (!mWifiIcon.isAnimating) {
            mWifiIcon.progress = if (mActivity!!.isSharing) 0.4f else 1f
        }
        // This listener's setCredentials posts without the empty-SSID check.
        mWifiListener = object : ListItemHolder(this) {
            override fun onWifiStateChanged() { }
            override fun setCredentials(ssid: String, password: String) {
                postCredentials(ssid, password)
            }

            override fun onPeersChanged(peerList: MutableList<WifiP2pDevice>) {
                // An empty list leaves the previous text in place. Each device adds its name, a
                // newline, its address and a blank line.
                if (peerList.isNotEmpty()) {
                    val builder = StringBuilder()
                    for (device in peerList) {
                        builder.append(device.deviceName).append("\n").append(device.deviceAddress).append("\n\n")
                    }
                    view.findViewById<TextView>(R.id.txt_connected_list).text = builder.toString()
                }
            }
        }
        mActivity!!.addPeerListener(mWifiListener)
        // Saved credentials default to an empty string, so nothing is posted if no SSID was
        // stored.
        val ssid = PrefsManager.getInstance().get("SSID", String::class.java, "")
        val password = PrefsManager.getInstance().get("PASSWORD", String::class.java, "")
        if (!TextUtils.isEmpty(ssid)) {
            postCredentials(ssid, password)
        }
        requireView().findViewById<TextView>(R.id.ip_warning).text = PrefsManager.getInstance().get("IP_ADDRESS", String::class.java, "192.168.49.1")
        // The guide card is hidden when e.j.b.a_2.a() returns true.
        if (e.j.b.a_2.a()) {
            requireView().findViewById<CardView>(R.id.guide_main).visibility = View.GONE
        }
        requireView().findViewById<ImageButton>(R.id.help_me).setOnClickListener(ProxyClickListener(1, this))
        requireView().findViewById<ImageButton>(R.id.qrcode).setOnClickListener(ProxyClickListener(2, this))
        requireView().findViewById<ImageView>(R.id.check_http_proxy).setOnClickListener(ProxyClickListener(3, this))
        requireView().findViewById<ImageView>(R.id.check_socks_proxy).setOnClickListener(ProxyClickListener(4, this))
    }

    /**
     * This override does nothing; peer lists are shown through mWifiListener instead.
     */
    override fun onPeersChanged(list: List<WifiP2pDevice>) {
    }
}
