package callback;

/**
 * What BillingManager reports to its listener about the donation product.
 */
public interface PurchaseCallback {

    void onPurchaseChecked(boolean owned);

    void onPurchased();
}
