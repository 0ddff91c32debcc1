package drawer;

import com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc.fragment.NavigationDrawerFragment;

/** Posted once the drawer is laid out: brings the toggle's icon in line with the drawer's state. */
public class DrawerPostRunnable implements Runnable {
    public final NavigationDrawerFragment fragment;

    public DrawerPostRunnable(NavigationDrawerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.drawerToggle.syncState();
    }
}
