/*
 * Turns the stored link into a view intent, sending anything without "http" through
 * WifiUtils.playStoreUrl first. A missing handler app ends in a long toast instead of an
 * exception.
 */
package listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import app.wifi.util.WifiUtils;

import com.garrilia.wifi.connection.freewifi.SplashExit.activities.SW_SplashScreen;

/** "Install Now" of the install dialog: opens the new app's link, or its store page for a package name. */
public class InstallClickListener implements View.OnClickListener {
    public final SW_SplashScreen activity;
    public final String link;

    public InstallClickListener(SW_SplashScreen activity, String link) {
        this.activity = activity;
        this.link = link;
    }

    @Override
    public void onClick(View view) {
        // The test is a substring match: a package name such as com.foo.bar goes through
        // playStoreUrl, while any value containing "http", including "https", is parsed as given.
        String url = link.contains("http") ? link : WifiUtils.playStoreUrl(link);
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}
