/*
 * Reacts to billing setup: a code 0 result marks the manager connected and starts the purchase
 * query, and the ownership check runs after every setup result. A service disconnect clears
 * connected.
 */
package app.billing;

import android.util.Log;

import e.b.a.a.p_2;
import e.b.a.a.s_2;

public class SetupListener implements p_2 {
    public final BillingManager manager;

    public SetupListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(s_2 billingResponse) {
        Log.e("ServiceDisconnected", "onBillingSetupFinished");
        // The billing client is ready. You can query purchases here.
        if (billingResponse != null && billingResponse.a == 0) {
            BillingManager.connected = true;
            BillingManager.runQueryPurchases(manager);
        }
        // Runs right after the query starts, so purchase may still be unset; the check only needs
        // connected and returns at once without it.
        BillingManager.runCheckProductOwned(manager);
    }

    @Override
    public void a() {
        Log.e("ServiceDisconnected", "onBillingServiceDisconnected");
        BillingManager.connected = false;
    }
}
