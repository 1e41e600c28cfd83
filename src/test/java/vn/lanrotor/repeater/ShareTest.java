/*
 * Drives the Wi-Fi Direct sharing flow of MainActivity, with Robolectric's WifiP2pManager shadow
 * in place of the phone's radio. The share helper taps the idle icon and then feeds the shadow a
 * group for the activity's channel. It waits until the group name reaches the screen, which is the
 * point where sharing has started. The connection helper then sends the system's
 * connection-changed broadcast with a formed group, either as owner or not. From these steps, the
 * tests check what is shown, what is saved in PrefsManager and which intents reach
 * ForegroundService. They also check peer and client lists, starting after Wi-Fi is switched back
 * on, and the back key. Persistent state in PrefsManager and the static AdManager instance carries
 * over between steps within a test.
 */
package vn.lanrotor.repeater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.net.wifi.p2p.WifiP2pDevice;
import android.net.wifi.p2p.WifiP2pDeviceList;
import android.net.wifi.p2p.WifiP2pGroup;
import android.net.wifi.p2p.WifiP2pInfo;
import android.net.wifi.p2p.WifiP2pManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;

import java.net.InetAddress;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.ads.AdManager;
import app.proxy.tasks.ConnectivityReceiver;
import prefs.PrefsManager;

/** The Wi-Fi Direct group, with Robolectric's Wi-Fi Direct as the phone's. */
@RunWith(RobolectricTestRunner.class)
public class ShareTest {

    /**
     * Throws ClassCastException if the id names a view that is not a TextView.
     */
    private static String text(MainActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static WifiP2pDevice device(String name, String address) {
        WifiP2pDevice device = new WifiP2pDevice();
        device.deviceName = name;
        device.deviceAddress = address;
        return device;
    }

    /** A finger's tap on the activity's window at the view's centre; a hidden view gets none. */
    private static void touch(MainActivity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // Centre in window coordinates; for example, a view at (100, 200) of size 80×40 is tapped
        // at (140, 220).
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // DOWN and UP share one timestamp and point, so the touch is a zero-length tap that goes
        // through the activity's normal touch dispatch rather than calling the listener directly.
        activity.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** Taps the idle icon; the phone creates the group that the test gives it. */
    private static MainActivity share(WifiP2pDevice... clients) throws InterruptedException {
        // Static fields outlive a single test, so the shared AdManager instance is cleared before
        // the activity is built.
        AdManager.instance = null;
        MainActivity activity = Phone.main();
        activity.findViewById(R.id.lottie_wifi).performClick();
        WifiP2pGroup group = new WifiP2pGroup();
        group.setNetworkName("DIRECT-ab-Phone");
        group.setPassphrase("secret12");
        for (WifiP2pDevice client : clients) {
            group.addClient(client);
        }
        // The shadow stores this group for the given channel and answers the activity's group-info
        // request with it, so the activity reads whichever group the test built.
        shadowOf(activity.getShare().manager).setGroupInfo(activity.getShare().channel, group);
        // The group arrives through a callback on the main looper, so this polls until the SSID
        // view shows the name.
        Phone.await(() -> text(activity, R.id.ssid).equals("DIRECT-ab-Phone"));
        return activity;
    }

    private static void connection(MainActivity activity, boolean owner) throws Exception {
        WifiP2pInfo info = new WifiP2pInfo();
        info.groupFormed = true;
        info.isGroupOwner = owner;
        // Loopback stands for the group owner's address, so anything that connects to it stays on
        // this machine.
        info.groupOwnerAddress = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
        activity.sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_CONNECTION_CHANGED_ACTION).putExtra(WifiP2pManager.EXTRA_WIFI_P2P_INFO, info));
        // Delivers the broadcast to the registered receivers before the test goes on.
        Phone.idle();
    }

    @Test
    public void startSharingShowsSavesAndServesTheCredentials() throws Exception {
        MainActivity activity = share();
        // A non-null interstitial shows that starting the share went through AdManager's setup.
        assertNotNull(AdManager.getInstance().interstitial);
        assertEquals("secret12", text(activity, R.id.password));
        assertEquals("DIRECT-ab-Phone", PrefsManager.getInstance().get("SSID", String.class, ""));
        assertEquals("secret12", PrefsManager.getInstance().get("PASSWORD", String.class, ""));
        Intent service = shadowOf(activity).getNextStartedService();
        assertEquals("action.start", service.getAction());
        assertEquals("DIRECT-ab-Phone", service.getStringExtra("SSID"));
        assertEquals("secret12", service.getStringExtra("PASSWORD"));
    }

    @Test
    public void ownerShowsTheAddressAndTappingStopsTheShare() throws Exception {
        MainActivity activity = share();
        LottieAnimationView icon = activity.findViewById(R.id.lottie_wifi);
        // Waits for the icon's running animation to end so that it cannot overwrite the progress
        // that the connection sets.
        Phone.await(() -> !icon.isAnimating());
        connection(activity, true);
        assertTrue(activity.isSharing());
        assertEquals("127.0.0.1", text(activity, R.id.ip_warning));
        // 0.4 is the same frame the HTTP check in ServiceTest expects when the proxy is found.
        assertEquals(0.4f, icon.getProgress(), 0.01f);

        // Finds the icon through a real touch at its on-screen position, so the tap lands only if
        // the icon is laid out and visible.
        touch(activity, icon);
        Phone.idle();
        // The removal is observed through the log line tagged ShareHelper, because the shadow
        // keeps no group state that the test can query.
        assertTrue(ShadowLog.getLogsForTag("ShareHelper").stream().anyMatch(log -> log.msg.equals("group removed")));
        // The saved SSID and password keys are removed, not just emptied.
        assertFalse(PrefsManager.getInstance().preferences.contains("SSID"));
        assertFalse(PrefsManager.getInstance().preferences.contains("PASSWORD"));
    }

    @Test
    public void noLongerOwnerStopsTheService() throws Exception {
        MainActivity activity = share();
        // Takes the earlier action.start intent off the queue so that the next intent read is the
        // one caused by losing ownership.
        shadowOf(activity).getNextStartedService();
        connection(activity, false);
        assertFalse(activity.isSharing());
        assertEquals("action.stop", shadowOf(activity).getNextStartedService().getAction());
    }

    @Test
    public void peersAreListedOnHome() {
        MainActivity activity = Phone.main();
        ArrayList<WifiP2pDevice> peers = new ArrayList<>();
        peers.add(device("Tablet", "aa:bb:cc:dd:ee:01"));
        peers.add(device("Laptop", "aa:bb:cc:dd:ee:02"));
        activity.sendBroadcast(new Intent(WifiP2pManager.WIFI_P2P_PEERS_CHANGED_ACTION)
                .putExtra(WifiP2pManager.EXTRA_P2P_DEVICE_LIST, new WifiP2pDeviceList(peers)));
        Phone.idle();
        String list = text(activity, R.id.txt_connected_list);
        // Each peer is written as name, newline, address and a blank line, so contains() checks
        // each entry without depending on their order.
        assertTrue(list.contains("Tablet\naa:bb:cc:dd:ee:01\n\n"));
        assertTrue(list.contains("Laptop\naa:bb:cc:dd:ee:02\n\n"));
    }

    @Test
    public void connectTabListsTheGroupsClients() throws Exception {
        MainActivity activity = share(device("Tablet", "aa:bb:cc:dd:ee:01"));
        // Switching the bottom navigation to the dashboard item opens the Connect tab, and the
        // idle lets its view fill in.
        activity.<com.google.android.material.bottomnavigation.BottomNavigationView>findViewById(R.id.nav_view).setSelectedItemId(R.id.navigation_dashboard);
        Phone.idle();
        // With a single client, the list text is exactly that one entry.
        assertEquals("Tablet\naa:bb:cc:dd:ee:01\n\n", text(activity, R.id.client_list));
    }

    @Test
    public void wifiOffStartsTheShareOnceConnected() {
        WifiManager wifi = (WifiManager) org.robolectric.RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(false);
        MainActivity activity = Phone.main();
        // With Wi-Fi off, the tap only switches it on; no Wi-Fi Direct channel exists until
        // connectivity is reported.
        activity.findViewById(R.id.lottie_wifi).performClick();
        assertTrue(wifi.isWifiEnabled());
        assertEquals(null, activity.getShare().channel);

        // A connectivity change is what lets the deferred share create its channel.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Phone.idle();
        assertNotNull(activity.getShare().channel);
        // The ConnectivityReceiver is unregistered after it fires once, so a later connectivity
        // change cannot start a second share.
        assertFalse(shadowOf(activity.getApplication()).getRegisteredReceivers().stream().anyMatch(r -> r.broadcastReceiver instanceof ConnectivityReceiver));
    }

    @Test
    public void backKeepsTheActivityAndTheShare() {
        MainActivity activity = Phone.main();
        activity.onBackPressed();
        // Back sends the task to the background instead of finishing the activity, so sharing
        // keeps running.
        assertTrue(shadowOf(activity).isTaskMovedToBack());
        assertFalse(activity.isFinishing());
    }
}
