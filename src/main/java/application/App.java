/*
 * Prepares the process before any screen runs: PrefsManager first, since getInstance returns null
 * until init, then the banner SDK and billing, with this object as billing listener. Every billing
 * result it receives is written to the DONATE preference.
 */
package application;

import android.app.Application;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import ads.banner.MoPubBannerManager;
import app.billing.BillingManager;
import callback.PurchaseCallback;
import prefs.PrefsManager;

public class App extends Application implements BillingManager.BillingListener, PurchaseCallback {

    @Override
    public void onCreate() {
        super.onCreate();
        PrefsManager.init(this);
        MoPubBannerManager.getInstance().initSdk(this);
        BillingManager billing = BillingManager.getInstance();
        // Set before initialize, so anything initialize reports reaches this object.
        billing.setListener(this);
        billing.initialize(this);
    }

    public void replaceFragment(FragmentManager fragmentManager, int sourceId, Fragment newFragment, String tag) {
        // commit only schedules the transaction; the fragment appears once the main thread runs
        // it.
        fragmentManager.beginTransaction().replace(sourceId, newFragment, tag).commit();
    }

    // A donation turns the ads off: loadAds reads DONATE.
    @Override
    public void onPurchaseChecked(boolean owned) {
        PrefsManager.getInstance().put("DONATE", owned);
    }

    @Override
    public void onPurchased() {
        PrefsManager.getInstance().put("DONATE", true);
    }
}
