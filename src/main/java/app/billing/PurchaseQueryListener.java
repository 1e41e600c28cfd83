/*
 * Takes the result of queryPurchases and, when the code is 0 and the list is not empty, stores the
 * first record in BillingManager.purchase; any other result or exception leaves it unchanged.
 */
package app.billing;

import e.b.a.a.s_2;
import e.b.a.a.w;
import e.b.a.a.x;

import java.util.List;

public class PurchaseQueryListener implements x {

    public PurchaseQueryListener(BillingManager manager) {
    }

    @Override
    public void a(s_2 billingResult, List<w> purchaseHistoryRecordList) {
        try {
            if (billingResult != null && billingResult.a == 0) {
                if (purchaseHistoryRecordList != null && !purchaseHistoryRecordList.isEmpty()) {
                    BillingManager.purchase = purchaseHistoryRecordList.get(0);
                }
            }
        } catch (Exception ignored) {

        }
    }
}
