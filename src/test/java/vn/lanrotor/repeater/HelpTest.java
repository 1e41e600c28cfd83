/*
 * Opens the Help tab on a fresh MainActivity, taps one of its eight buttons and checks what
 * starts. Guide buttons open HelpActivity with a HELP name, and the PDF chosen for the locale is
 * read from the log under tag file. Video buttons open a VIEW intent. The guide checks also
 * require an empty PDFView log.
 */
package vn.lanrotor.repeater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

/** The Help tab's videos and guides. */
@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    /**
     * Static so the tests can read the activity that tap launched.
     */
    private static MainActivity activity;

    /** Taps the Help tab's button number which. */
    private static Intent tap(int which) {
        activity = Phone.main();
        activity.<BottomNavigationView>findViewById(R.id.nav_view).setSelectedItemId(R.id.navigation_notifications);
        Phone.idle();
        // Found by its tag Help; the buttons are the direct children of the fragment's root view,
        // as TutorialFragment wires them.
        ViewGroup buttons = (ViewGroup) activity.getSupportFragmentManager().findFragmentByTag("Help").requireView();
        assertEquals(8, buttons.getChildCount());
        buttons.getChildAt(which).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static HelpActivity guide(Intent intent, String file) {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, intent).setup().get();
        assertEquals(file, ShadowLog.getLogsForTag("file").get(0).msg);
        assertTrue(ShadowLog.getLogsForTag("PDFView").isEmpty());
        return help;
    }

    @Test
    public void guideOpensItsPdfInEnglish() {
        // Button 4 opens HelpActivity with HELP socks and the right_to_left slide, and the English
        // PDF loads.
        Intent intent = tap(4);
        assertEquals(HelpActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("socks", intent.getStringExtra("HELP"));
        assertEquals(R.anim.right_to_left, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        guide(intent, "socks_en.pdf");
    }

    @Test
    @Config(qualifiers = "vi")
    public void guideOpensItsPdfInVietnamese() {
        // Under the vi qualifier, button 6 loads the Vietnamese file.
        guide(tap(6), "socks_chat_vi.pdf");
    }

    @Test
    public void videoButtonOpensItsLink() {
        // Button 7 is a video: a VIEW intent with the link as its data.
        Intent video = tap(7);
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals("https://youtu.be/rMXPswZ3hlk", video.getDataString());
    }

    @Test
    public void homeClosesTheGuideWithTheSlide() {
        // HelpActivity needs only the HELP extra; basic_usage maps to its English PDF.
        HelpActivity help = guide(new Intent().putExtra("HELP", "basic_usage"), "basic_usage_en.pdf");
        // The Up button finishes the guide and plays left_to_right as it closes.
        shadowOf(help).clickMenuItem(android.R.id.home);
        assertTrue(help.isFinishing());
        assertEquals(R.anim.left_to_right, shadowOf(help).getPendingTransitionEnterAnimationResourceId());
    }
}
