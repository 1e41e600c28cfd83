/*
 * Drives MainActivity under Robolectric through startup, the bottom tabs, ads, donation, the
 * rate-us item and the update check. The Start and Phone helpers launch the activity and idle it.
 * Billing is checked offline: the purchase listener is fed result codes and purchases, and the
 * DONATE preference is read back.
 */
package vn.lanrotor.repeater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.time.Duration;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import ads.banner.MoPubBannerManager;
import app.ads.AdManager;
import app.billing.BillingManager;
import app.billing.PurchaseUpdateListener;
import app.share.ShareFragment;
import app.share.TutorialFragment;
import e.b.a.a.s_2;
import e.b.a.a.u_2;
import fragments.ConnectFragment;
import prefs.PrefsManager;

/** Start, tabs, ads, donation, rate us and the update check. */
@RunWith(RobolectricTestRunner.class)
public class AppTest {

    @Before
    public void noAdsShownYet() {
        // Clears the static ad managers so one test's ads do not carry into the next.
        AdManager.instance = null;
        MoPubBannerManager.instance = null;
    }

    private static s_2 result(int code) {
        s_2.a_2 builder = s_2.a();
        builder.a = code;
        return builder.a();
    }

    @Test
    public void launcherOpensMainActivityAfterTheSplash() throws Exception {
        Activity splash = Start.splash();
        // No activity has started after 2.9 s of main-looper time, so the splash waits at least
        // that long.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertFalse(splash.isFinishing());
        Activity main = Start.next(splash);
        // Once the delay ends, the splash finishes and MainActivity starts with the Share screen
        // in frame_parent and its title in the action bar.
        assertTrue(splash.isFinishing());
        assertTrue(main instanceof MainActivity);
        assertSame(ShareFragment.class, ((MainActivity) main).getSupportFragmentManager().findFragmentById(R.id.frame_parent).getClass());
        assertEquals("Share Wi-Fi", ((MainActivity) main).getSupportActionBar().getTitle());
        // Startup must ask for a permission with request code 69. The result is fed back with
        // empty arrays, as when the request is cancelled.
        assertEquals(69, shadowOf(main).getLastRequestedPermission().requestCode);
        ((MainActivity) main).onRequestPermissionsResult(69, new String[0], new int[0]);
    }

    @Test
    public void tabsShowHomeConnectAndHelp() {
        MainActivity activity = Phone.main();
        BottomNavigationView tabs = activity.findViewById(R.id.nav_view);
        // The three arrays are parallel: each tab id maps to the fragment and title at the same
        // index, and Home comes last so the loop also switches back to it.
        int[] items = {R.id.navigation_dashboard, R.id.navigation_notifications, R.id.navigation_home};
        Class<?>[] screens = {ConnectFragment.class, TutorialFragment.class, ShareFragment.class};
        int[] titles = {R.string.connect_title, R.string.help_title, R.string.main_title};
        for (int i = 0; i < items.length; i++) {
            tabs.setSelectedItemId(items[i]);
            // Fragment commits run on the main looper, so the tab's screen appears only after
            // idling.
            Phone.idle();
            Fragment shown = activity.getSupportFragmentManager().findFragmentById(R.id.frame_parent);
            assertSame(screens[i], shown.getClass());
            assertEquals(activity.getString(titles[i]), activity.getSupportActionBar().getTitle());
        }
    }

    @Test
    public void firstAdGoesToTheInterstitialAndFallsBackToTheMoPubBanner() {
        MainActivity activity = Phone.main();
        // With DONATE unset, loadAds(true) must prepare the interstitial and place the banner in
        // the layout container.
        activity.loadAds(true);
        assertNotNull(AdManager.getInstance().interstitial);
        assertSame(activity.findViewById(R.id.layout), MoPubBannerManager.getInstance().banner.getParent());
    }

    @Test
    public void atMostOneInterstitialEveryTwoMinutes() {
        MainActivity activity = Phone.main();
        // Two calls in a row: only the first one may show an interstitial.
        assertTrue(activity.shouldShowAds());
        assertFalse(activity.shouldShowAds());
    }

    @Test
    public void donationTurnsTheAdsOff() {
        MainActivity activity = Phone.main();
        // DONATE set before loadAds makes it skip the interstitial and the banner, leaving the
        // container empty.
        PrefsManager.getInstance().put("DONATE", true);
        activity.loadAds(true);
        assertNull(AdManager.getInstance().interstitial);
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.layout)).getChildCount());
    }

    @Test
    public void billingHereOwnsNothingAndDonateBuysNothing() {
        MainActivity activity = Phone.main();
        // Billing never connects here, so nothing owned is reported, DONATE stays unset, and the
        // donate item starts no activity.
        assertFalse(BillingManager.connected);
        assertFalse(PrefsManager.getInstance().preferences.contains("DONATE"));
        shadowOf(activity).clearNextStartedActivities();
        shadowOf(activity).clickMenuItem(R.id.donate);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aReportedPurchaseOrOwnedItemSetsDonate() throws Exception {
        Phone.main();
        PurchaseUpdateListener purchases = new PurchaseUpdateListener(BillingManager.getInstance());
        // Code 1 without purchases leaves DONATE unset; code 0 with a purchase of the product sets
        // it true.
        purchases.a(result(1), null);
        assertFalse(PrefsManager.getInstance().preferences.contains("DONATE"));
        purchases.a(result(0), List.of(new u_2("{\"productId\":\"example_product\",\"purchaseState\":0}")));
        assertTrue(PrefsManager.getInstance().get("DONATE", Boolean.class, false));
        // After a reset to false, code 7 with no purchase list sets DONATE true again.
        PrefsManager.getInstance().put("DONATE", false);
        purchases.a(result(7), null);
        assertTrue(PrefsManager.getInstance().get("DONATE", Boolean.class, false));
    }

    @Test
    public void rateUsOpensTheStorePage() {
        MainActivity activity = Phone.main();
        shadowOf(activity).clickMenuItem(R.id.rate_us);
        Intent store = shadowOf(activity).getNextStartedActivity();
        // Rate us must start a VIEW intent for the developer's store page.
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Sample+Apps", store.getDataString());
    }

    @Test
    public void updateDialogOnlyWhenTheStoreHasANewerVersion() {
        Phone.main();
        // With no store version known, the first launch shows no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // With storeVersion set higher, a fresh MainActivity must show the Update available
        // dialog; finally clears it so later tests see no newer version.
        e.c.b.a.i_2.storeVersion = "99.0";
        try {
            Phone.main();
            assertEquals("Update available", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        } finally {
            e.c.b.a.i_2.storeVersion = null;
        }
    }
}
