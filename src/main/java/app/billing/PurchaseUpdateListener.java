/*
 * Turns purchase-update results into onPurchased callbacks on the manager's listener, which must
 * be a PurchaseCallback. A code 0 result with a list fires the callback once for each purchase
 * whose state is not 4. Code 7 fires it once with no list, and every other nonzero code is
 * ignored.
 */
package app.billing;

import callback.PurchaseCallback;

import e.b.a.a.s_2;
import e.b.a.a.u_2;
import e.b.a.a.v;

import java.util.List;

public class PurchaseUpdateListener implements v {
    public final BillingManager manager;

    public PurchaseUpdateListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void a(s_2 billingResult, List<u_2> purchases) {
        // billingResult must not be null, since its code is read before any check.
        if (billingResult.a == 0 && purchases != null) {
            for (u_2 purchase : purchases) {
                // A purchaseState of 4 maps to 2; any other value, or a missing key (default 1),
                // maps to 1. For example, states 1 and 4 in one list fire onPurchased once.
                int purchaseState = purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2;
                if (purchaseState == 1) {
                    if (BillingManager.getListener(manager) != null)
                        ((PurchaseCallback) BillingManager.getListener(manager)).onPurchased();
                } else {
                    purchase.c.optInt("purchaseState", 1);
                }
            }
        } else if (billingResult.a != 1) {
            // 7: the item is already owned
            if (billingResult.a == 7) {
                // Code 7 is handled the same as a completed purchase.
                if (BillingManager.getListener(manager) != null)
                    ((PurchaseCallback) BillingManager.getListener(manager)).onPurchased();
            }
        }
    }

}
