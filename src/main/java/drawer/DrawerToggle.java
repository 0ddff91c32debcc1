/*
 * Subclasses the AndroidX ActionBarDrawerToggle. Each override first lets the base class update
 * the toggle. It then asks the fragment's host activity to rebuild its options menu. The activity
 * is looked up through the fragment at event time rather than stored.
 */
package drawer;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc.fragment.NavigationDrawerFragment;

/** The toolbar's drawer toggle; refreshes the host's menu when the fragment's drawer opens or closes. */
public class DrawerToggle extends ActionBarDrawerToggle {
    public final NavigationDrawerFragment fragment;

    public DrawerToggle(NavigationDrawerFragment fragment, Activity activity, DrawerLayout drawerLayout,
                        Toolbar toolbar, int openRes, int closeRes) {
        // The base class uses openRes and closeRes as the accessibility descriptions of the open
        // and closed states.
        super(activity, drawerLayout, toolbar, openRes, closeRes);
        this.fragment = fragment;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        super.onDrawerOpened(drawerView);
        // Needs the fragment to be attached, as getActivity() returns null otherwise;
        // invalidateOptionsMenu makes the activity prepare its menu again.
        fragment.getActivity().invalidateOptionsMenu();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        super.onDrawerClosed(drawerView);
        fragment.getActivity().invalidateOptionsMenu();
    }
}
