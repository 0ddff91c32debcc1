/*
 * Refreshes the wifi list from the current search box text: an empty query gives the adapter the
 * full scan list, and any other query gives it the filtered list.
 */
package wifi.ui;

import android.view.View;

import com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc.WifiConnectActivity;
import com.garrilia.wifi.connection.freewifi.R;

public class SearchUpdateTask implements Runnable {

    public final WifiConnectActivity activity;

    public SearchUpdateTask(WifiConnectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String trim = activity.searchBox.getText().toString().trim();
        // Trimming first means a query of only spaces counts as empty and restores the full list.
        if (trim.isEmpty()) {
            // With no scan results the progress bar becomes INVISIBLE, which keeps its layout
            // space.
            if (activity.scanResults.size() == 0) {
                activity.findViewById(R.id.progressbar).setVisibility(View.INVISIBLE);
            } else {
                activity.adapter.scanResults = activity.scanResults;
                activity.adapter.notifyDataSetChanged();
            }
        } else {
            activity.filterResults(trim);
            activity.scanResultList = null;
            activity.scanResultList = activity.filterResults(trim);
            // The adapter now holds the same list object as scanResultList, and
            // notifyDataSetChanged makes the list view redraw its rows.
            activity.adapter.scanResults = activity.scanResultList;
            activity.adapter.notifyDataSetChanged();
        }
    }
}
