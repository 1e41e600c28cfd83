/*
 * Checks three parts of MainActivity's Home screen under Robolectric, and each test starts from a
 * fresh activity built by Phone.main. The QR test enters a group name and password, taps the QR
 * button, takes the bitmap from the dialog that opens and decodes it with ZXing, so it checks the
 * encoded text rather than the picture. The help test collects every TextView text in the popup
 * and then taps its confirm button. Native graphics mode gives bitmaps real pixel storage, which
 * the decoder needs to read.
 */
package vn.lanrotor.repeater;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The Home screen's QR code, setup help and root guide. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {

    /**
     * Walks the tree depth first and adds each TextView's text before its children's texts, so the
     * list follows screen order from the top down. Buttons extend TextView, so their labels are
     * collected too.
     */
    private static void texts(View view, List<String> into) {
        if (view instanceof TextView) {
            into.add(((TextView) view).getText().toString());
        }
        // The instanceof test sits in the loop condition, so a plain View runs the loop zero times
        // and the casts are reached only for groups.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            texts(((ViewGroup) view).getChildAt(i), into);
        }
    }

    @Test
    public void qrCodeHoldsTheGroupsCredentials() throws Exception {
        MainActivity activity = Phone.main();
        activity.setSsid("Home");
        activity.setPassword("secret");
        activity.findViewById(R.id.qrcode).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The casts assume the dialog's imageView holds a BitmapDrawable; any other drawable fails
        // the test with a ClassCastException.
        Bitmap qr = ((BitmapDrawable) ((ImageView) dialog.findViewById(R.id.imageView)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        // Copies the bitmap row by row into ARGB ints, using the width as the stride, which is the
        // layout RGBLuminanceSource expects.
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        // PURE_BARCODE tells the reader the image holds only an unrotated code. The expected text
        // is the common Wi-Fi QR format: T is the security type, S the name, P the password, and
        // ";;" ends it.
        assertEquals("WIFI:T:WPA;S:Home;P:secret;;", new QRCodeReader().decode(image, Map.of(DecodeHintType.PURE_BARCODE, true)).getText());
    }

    @Test
    public void noQrCodeWithoutAGroupName() {
        MainActivity activity = Phone.main();
        activity.findViewById(R.id.qrcode).performClick();
        // Robolectric clears its dialog record between tests, so null means the tap opened no
        // dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void helpShowsTheFourStepsUntilConfirmed() {
        MainActivity activity = Phone.main();
        activity.findViewById(R.id.help_me).performClick();
        // Runs work posted to the main looper so that the popup is showing before it is looked up.
        Phone.idle();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        List<String> shown = new ArrayList<>();
        texts(popup.getContentView(), shown);
        assertEquals("No root? Please follow this instructions", shown.get(0));
        // Checks only that each string appears somewhere, not their order.
        for (int item : new int[] {R.string.item_one, R.string.item_two, R.string.item_three, R.string.item_four, R.string.check_more_help_tab}) {
            assertTrue(shown.contains(activity.getString(item)));
        }
        ArrayList<View> confirm = new ArrayList<>();
        // Matching is by contained text, so get(0) is the first view whose text includes the
        // confirm string; an empty list throws here.
        popup.getContentView().findViewsWithText(confirm, activity.getString(R.string.confirm), View.FIND_VIEWS_WITH_TEXT);
        ((Button) confirm.get(0)).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void withoutRootTheGuideShows() {
        MainActivity activity = Phone.main();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.guide_main).getVisibility());
        assertFalse(e.j.b.a_2.a());
    }
}
