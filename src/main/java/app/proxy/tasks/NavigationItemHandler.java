/*
 * Maps bottom navigation selections to the activity's fragment switches: dashboard shows the
 * connect fragment, home shows the home fragment and notifications shows the help fragment.
 */
package app.proxy.tasks;

import android.view.MenuItem;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.internal.Intrinsics;
import vn.lanrotor.repeater.MainActivity;
import vn.lanrotor.repeater.R;

public final class NavigationItemHandler implements BottomNavigationView.OnNavigationItemSelectedListener {

    public final MainActivity activity;

    public NavigationItemHandler(MainActivity activity) {
        this.activity = activity;
    }

    @Override public final boolean onNavigationItemSelected(MenuItem menuItem) {
        Intrinsics.checkParameterIsNotNull(menuItem, "menuItem");
        // Returning true marks the item as selected. Any other id returns false, so that item is
        // not shown as selected.
        switch(menuItem.getItemId()) {
            case R.id.navigation_dashboard:
                MainActivity.showConnectFragment(this.activity);
                return true;
            case R.id.navigation_home:
                MainActivity.showHomeFragment(this.activity);
                return true;
            case R.id.navigation_notifications:
                MainActivity.showHelpFragment(this.activity);
                return true;
            default:
                return false;
        }
    }

}
