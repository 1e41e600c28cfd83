/*
 * Runs a foreground service driven by two intent actions. action.start shows an ongoing
 * notification built from the SSID and PASSWORD extras and starts the HTTP proxy and a SOCKS
 * server on 1080. action.stop shuts both servers down and ends the service. The two server fields
 * are set and cleared together.
 */
package services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import org.bbottema.javasocksproxyserver.SocksServer;

import app.config.Constants;
import vn.lanrotor.repeater.R;

/**
 * Keeps the share running: the notification with the group's credentials, and the HTTP and SOCKS
 * proxies that the group's clients browse through.
 */
public class ForegroundService extends Service {

    private static final String CHANNEL = "share";

    private HttpProxy httpProxy;

    private SocksServer socksServer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent counts as no action, so nothing starts or stops.
        String action = intent == null ? null : intent.getAction();
        if ("action.start".equals(action)) {
            startForeground(1, notification(intent.getStringExtra("SSID"), intent.getStringExtra("PASSWORD")));
            // A repeated action.start only refreshes the notification and does not create a second
            // pair of servers.
            if (httpProxy == null) {
                httpProxy = new HttpProxy(Constants.code);
                httpProxy.start();
                socksServer = new SocksServer(1080);
                socksServer.start();
            }
        } else if ("action.stop".equals(action)) {
            stopProxies();
            stopForeground(true);
            stopSelf();
        }
        // START_NOT_STICKY: a killed service is not recreated, so the proxies stay off until the
        // next action.start.
        return START_NOT_STICKY;
    }

    private Notification notification(String ssid, String password) {
        Notification.Builder builder;
        // Channels exist from Android O on; the channel is created on every start, and its id ties
        // the builder to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getSystemService(NotificationManager.class).createNotificationChannel(
                    new NotificationChannel(CHANNEL, getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
            builder = new Notification.Builder(this, CHANNEL);
        } else {
            builder = new Notification.Builder(this);
        }
        return builder.setSmallIcon(R.drawable.ic_notification)
                .setContentTitle("SSID: " + ssid)
                .setContentText("Password: " + password)
                .setOngoing(true)
                .build();
    }

    private void stopProxies() {
        // httpProxy stands for both servers because they are always created and cleared as a pair.
        if (httpProxy != null) {
            httpProxy.stop();
            socksServer.stop();
            httpProxy = null;
            socksServer = null;
        }
    }

    @Override
    public void onDestroy() {
        stopProxies();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
