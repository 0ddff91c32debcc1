/*
 * Routes a click on its view into the connect screen's onBackPressed, so the tap acts like the
 * system Back key.
 */
package wifi.ui;

import android.view.View;

import com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc.WifiConnectActivity;

public class ConnectBackClickListener implements View.OnClickListener {
    public final WifiConnectActivity activity;

    public ConnectBackClickListener(WifiConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
