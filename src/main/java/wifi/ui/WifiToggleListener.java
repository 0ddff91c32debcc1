/*
 * Turns Wi-Fi on or off from the state of the activity's selectedCheckBox when its view is
 * clicked.
 */
package wifi.ui;

import android.view.View;

import com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc.WifiConnectActivity;

public class WifiToggleListener implements View.OnClickListener {

    public final WifiConnectActivity activity;

    public WifiToggleListener(WifiConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.selectedCheckBox.isChecked()) {
            // Here connectingFlag is set to 1 only on the enabling path; disabling instead hides
            // loadingProgress.
            activity.connectingFlag = 1;
            activity.wifiManager.setWifiEnabled(true);
        } else {
            activity.wifiManager.setWifiEnabled(false);
            activity.loadingProgress.setVisibility(View.GONE);
        }
    }
}
