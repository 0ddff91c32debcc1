package callbacks;

/** Told which drawer row was tapped, by position. */
public interface NavigationDrawerCallbacks {
    void onNavigationDrawerItemSelected(int position);
}
