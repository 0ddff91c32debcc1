/*
 * Schedules the activity's refreshRunnable on its handler after each change to the watched text.
 */
package wifi.ui;

import android.text.Editable;
import android.text.TextWatcher;

import com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc.WifiConnectActivity;

public class SearchTextWatcher implements TextWatcher {
    public final WifiConnectActivity activity;

    public SearchTextWatcher(WifiConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Debounce: refresh the list only after typing pauses
        activity.handler.removeCallbacks(activity.refreshRunnable);
        // Removing first keeps at most one refresh pending: keys typed 200 ms apart each restart
        // the wait, so one refresh runs 500 ms after the last key.
        activity.handler.postDelayed(activity.refreshRunnable, 500);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
