/*
 * Opens the stored appUrl with a view intent. Unlike InstallClickListener it has no http check and
 * parses the value as given. It shows the same long toast when no installed app can handle the
 * URI.
 */
package listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.garrilia.wifi.connection.freewifi.SplashExit.activities.SW_SplashScreen;

/** "Update Now" of the update dialog: opens the update link of this app. */
public class UpdateClickListener implements View.OnClickListener {
    public final SW_SplashScreen activity;
    public final String appUrl;

    public UpdateClickListener(SW_SplashScreen activity, String appUrl) {
        this.activity = activity;
        this.appUrl = appUrl;
    }

    @Override
    public void onClick(View view) {
        try {
            // Uri.parse does not check the string; only the case where no app handles the
            // resulting intent is caught below.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl)));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}
