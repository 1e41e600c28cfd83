/*
 * One click handler whose action on a ShareFragment is chosen by which. Case 0 loads ads, then
 * starts or stops sharing according to the activity's current state. Case 1 shows help, case 2
 * generates a QR code, and cases 3 and 4 show a toast and reconnect through an HTTP or SOCKS
 * proxy. owner must be a ShareFragment in every case, or the cast throws ClassCastException.
 */
package unnamed;

import android.view.View;
import android.widget.Toast;

import app.share.ShareFragment;

import kotlin.jvm.internal.Intrinsics;

import java.net.Proxy;

import vn.lanrotor.repeater.MainActivity;

public final class ProxyClickListener implements View.OnClickListener {

    /**
     * Valid values are 0 to 4. Any other value reaches the default branch, whose throw null raises
     * a NullPointerException.
     */
    public final int which;

    public final Object owner;

    public ProxyClickListener(int i, Object obj) {
        this.which = i;
        this.owner = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.which) {
            case 0:
                // A null mActivity ends in throw null, so this case requires the fragment to
                // hold its activity.
                MainActivity activity = ((ShareFragment) this.owner).mActivity;
                if (activity == null) {
                    Intrinsics.throwNpe();
                    throw null;
                }
                activity.loadAds(true);
                MainActivity activity2 = ((ShareFragment) this.owner).mActivity;
                if (activity2 == null) {
                    Intrinsics.throwNpe();
                    throw null;
                } else if (!activity2.isSharing()) {
                    ShareFragment.startSharing((ShareFragment) this.owner);
                } else {
                    ShareFragment.stopSharing((ShareFragment) this.owner);
                }
                return;
            case 1:
                ShareFragment.showHelpDialog((ShareFragment) this.owner);
                return;
            case 2:
                ShareFragment.generateQrCode((ShareFragment) this.owner);
                return;
            case 3:
                // requireContext throws IllegalStateException if the fragment is not attached to a
                // context.
                Toast.makeText(((ShareFragment) this.owner).requireContext(), "Reconnecting to Proxy", Toast.LENGTH_LONG).show();
                MainActivity activity3 = ((ShareFragment) this.owner).mActivity;
                // With no activity, the toast has already been shown but no reconnect happens, and
                // the click ends quietly.
                if (activity3 != null) {
                    activity3.connectViaProxy(Proxy.Type.HTTP);
                    return;
                }
                return;
            case 4:
                Toast.makeText(((ShareFragment) this.owner).requireContext(), "Reconnecting to Proxy", Toast.LENGTH_LONG).show();
                MainActivity activity4 = ((ShareFragment) this.owner).mActivity;
                if (activity4 != null) {
                    activity4.connectViaProxy(Proxy.Type.SOCKS);
                    return;
                }
                return;
            default:
                throw null;
        }
    }
}
