/*
 * Stops the check timer, closes the security screen and opens the wifi connect screen.
 */
package wifi.ui;

import android.content.Intent;
import android.view.View;

import com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc.WifiConnectActivity;
import com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc.WifiSecurityActivity;

public class SecurityDoneClickListener implements View.OnClickListener {

    public final WifiSecurityActivity activity;

    public SecurityDoneClickListener(WifiSecurityActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        // Cancelling stops ProgressTimerTask from later opening the connect screen a second time
        // at count 100; the null check covers taps before a timer is made.
        if (this.activity.timer != null) {
            this.activity.timer.cancel();
        }
        this.activity.finish();
        this.activity.startActivity(new Intent(this.activity.activityContext, WifiConnectActivity.class));
    }
}
