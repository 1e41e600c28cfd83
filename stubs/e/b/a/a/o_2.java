// Stand-in for Play Billing's BillingClient implementation (obfuscated o_2); state a: 0 idle, 1 connecting, 2 ready, 3 closed.
package e.b.a.a;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.ResultReceiver;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public class o_2 extends c_2 {
    private static final ExecutorService r = Executors.newCachedThreadPool(task -> {
        Thread t = new Thread(task, "BillingClient");
        t.setDaemon(true);
        return t;
    });

    public int a, f, g;
    public final String b = "2.1.0";
    public final b_2 d;
    public final Context e_4;
    public a_2 i;
    public boolean j, k, l, m, o;
    public final ResultReceiver q;
    private final Handler s = new Handler(Looper.getMainLooper());

    public o_2(Context context, int childDirected, int underAgeOfConsent, boolean pendingPurchases, v listener) {
        e_4 = context.getApplicationContext();
        f = childDirected;
        g = underAgeOfConsent;
        o = pendingPurchases;
        d = new b_2(e_4, listener);
        q = new ResultReceiver(s) {
            @Override
            protected void onReceiveResult(int code, Bundle data) {
                listener.a(new s_2(code, e.b.a.c.a_2.a(data, "BillingClient")), null);
            }
        };
    }

    public boolean a() { // isReady
        return a == 2;
    }

    public void a(s_2 result) {
        d.a().a(result, null);
    }

    public <T> Future<T> a(Callable<T> task, long timeoutMs, Runnable onTimeout) {
        Future<T> future = r.submit(task);
        s.postDelayed(() -> {
            if (future.cancel(true) && onTimeout != null) onTimeout.run();
        }, timeoutMs);
        return future;
    }

    public s_2 b() {
        return a() ? t_2.j : t_2.k;
    }

    public class a_2 implements ServiceConnection {
        private final p_2 c;

        public a_2(p_2 listener, Object unused) {
            c = listener;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            a = 2;
            // Unlike the real client, which asks the bound billing service which API versions it
            // supports before finishing setup, this stub never uses the binder: it marks the
            // client ready, sets every feature flag true and reports success at once.
            j = k = l = m = true;
            c.a(t_2.j);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            a = 0;
            c.a();
        }
    }
}
