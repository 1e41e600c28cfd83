/*
 * Starts ForegroundService under Robolectric with a start intent and waits until local TCP ports
 * 2890 and 1080 accept connections. It stops the service with a stop intent and waits until both
 * ports close. The ports are fixed and shared by every test in the class, so each test that starts
 * the service stops it in a finally block; otherwise a later test would find them still bound. One
 * test sends a real HTTP request through port 2890 to a local web server. The other two drive
 * MainActivity's proxy check buttons and read the result from the Lottie icon's progress and the
 * QR button's visibility.
 */
package vn.lanrotor.repeater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.Socket;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import services.ForegroundService;

/** The proxies the share serves on this machine, and the check that looks for them. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest {

    /**
     * A successful connect means something accepts on the port; a refused or failed connect throws
     * IOException and counts as not listening. The socket closes at once.
     */
    private static boolean listening(int port) {
        try (Socket ignored = new Socket("127.0.0.1", port)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static ServiceController<ForegroundService> start() throws InterruptedException {
        // Arguments 0 and 1 are the start flags and the start id. The id goes up on each later
        // command in a test (2, 3), as it would on a device.
        ServiceController<ForegroundService> service = Robolectric.buildService(ForegroundService.class,
                new Intent("action.start").putExtra("SSID", "DIRECT-ab").putExtra("PASSWORD", "secret12")).create().startCommand(0, 1);
        // Phone.await allows about 5 s (500 rounds of 10 ms plus a looper idle) before it fails
        // the test.
        Phone.await(() -> listening(2890) && listening(1080));
        return service;
    }

    private static void stop(ServiceController<ForegroundService> service) throws InterruptedException {
        // withIntent swaps the stored intent, so this command carries the stop action instead of
        // the start extras.
        service.withIntent(new Intent("action.stop")).startCommand(0, 2);
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        // The listeners can close on other threads after the stop command returns, so this polls
        // until both ports refuse connections.
        Phone.await(() -> !listening(2890) && !listening(1080));
    }

    @Test
    public void servesBothProxiesAndTheCredentialsUntilStopped() throws Exception {
        // Port 0 lets the system choose a free port; the real one is read back from getAddress
        // below.
        HttpServer site = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        site.createContext("/page", exchange -> {
            byte[] body = "a page served here".getBytes();
            // The length argument sets Content-Length, and the client reads exactly that many
            // bytes.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        site.start();
        ServiceController<ForegroundService> service = start();
        try {
            Notification notification = shadowOf(service.get()).getLastForegroundNotification();
            assertEquals("SSID: DIRECT-ab", notification.extras.getString(Notification.EXTRA_TITLE));
            assertEquals("Password: secret12", notification.extras.getString(Notification.EXTRA_TEXT));
            // Sends the start intent a second time (start id 3) before the request, so the request
            // below checks that the proxy still serves after a repeated start.
            service.startCommand(0, 3);

            URL page = new URL("http://127.0.0.1:" + site.getAddress().getPort() + "/page?x=1");
            // With an HTTP-type Proxy, the connection sends the full URL, query included, to port
            // 2890 instead of to the site. The 200 status and body can only come back if the proxy
            // forwards the request.
            HttpURLConnection connection = (HttpURLConnection) page.openConnection(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", 2890)));
            assertEquals(200, connection.getResponseCode());
            assertEquals("a page served here", new String(connection.getInputStream().readAllBytes()));
        } finally {
            stop(service);
            // A delay of 0 stops the site without waiting for open exchanges.
            site.stop(0);
        }
    }

    @Test
    public void httpCheckFindsTheProxyAndMarksTheShare() throws Exception {
        ServiceController<ForegroundService> service = start();
        try {
            MainActivity activity = Phone.main();
            LottieAnimationView icon = activity.findViewById(R.id.lottie_wifi);
            // The Lottie composition loads asynchronously; progress changes before it arrives
            // would not reflect the check's result.
            Phone.await(() -> icon.getComposition() != null);
            activity.findViewById(R.id.check_http_proxy).performClick();
            assertEquals("Reconnecting to Proxy", ShadowToast.getTextOfLatestToast());
            // A progress of 0.4 ± 0.01 is the frame the check sets when it finds the proxy; the
            // same value appears after a connection as owner in ShareTest.
            Phone.await(() -> Math.abs(icon.getProgress() - 0.4f) < 0.01f);
        } finally {
            stop(service);
        }
    }

    @Test
    public void checksWithNothingListeningMarkIdleAndHideTheQrButton() throws Exception {
        MainActivity activity = Phone.main();
        LottieAnimationView icon = activity.findViewById(R.id.lottie_wifi);
        Phone.await(() -> icon.getComposition() != null);
        // Starts from the 0.4 frame so that the move to near 1 shows the check really ran.
        icon.setProgress(0.4f);
        activity.findViewById(R.id.check_http_proxy).performClick();
        Phone.await(() -> icon.getProgress() > 0.98f);
        activity.findViewById(R.id.check_socks_proxy).performClick();
        // The SOCKS check gets no condition to wait on, so a fixed 300 ms pause lets its
        // background work finish before the idle runs what it posted.
        Thread.sleep(300);
        Phone.idle();
        assertEquals(View.GONE, activity.findViewById(R.id.qrcode).getVisibility());
        // Also confirms that nothing was left listening on the SOCKS port from an earlier test.
        assertFalse(listening(1080));
    }
}
