/*
 * Supplies the wifi list rows, one for each ScanResult in scanResults, which SearchUpdateTask sets
 * directly or the filter replaces. Each getView call inflates a new row and fills in a signal
 * icon, a percent text, a lock icon chosen from the security label, the SSID and, for the network
 * whose BSSID matches the current connection, a connected or connecting state. The filter matches
 * SSID prefixes against the owning WifiConnectActivity's full scanResults, so the context must be
 * that activity.
 */
package wifi.ui;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc.WifiConnectActivity;
import com.garrilia.wifi.connection.freewifi.R;

import java.util.ArrayList;
import java.util.List;

import wifi.security.WifiSecurityClassifier;

public class WifiListAdapter extends BaseAdapter implements Filterable {

    /**
     * Set only by publishResults, which then narrows scanResults, the list getCount and getView
     * read, to the results with these SSIDs.
     */
    public List<String> filteredSsids;
    public Context context;

    public WifiManager wifiManager;
    public List<ScanResult> scanResults;
    /**
     * These four view fields are overwritten on every getView call, so they hold the views of the
     * most recently built row only.
     */
    public ImageView disconnectedIcon;
    public ImageView connectedIcon;

    public RelativeLayout topLayout;
    public RelativeLayout bottomLayout;

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    public WifiListAdapter(Context context) {
        this.context = context;
        this.wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    }

    public int getCount() {
        List<ScanResult> list = this.scanResults;
        // No list yet means zero rows.
        return list == null ? 0 : list.size();
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View inflate = layoutInflater.inflate(R.layout.list_wifi_row, viewGroup, false);
        topLayout = inflate.findViewById(R.id.rl_top);
        bottomLayout = inflate.findViewById(R.id.rl_bottom);

        connectedIcon = inflate.findViewById(R.id.icon_wifi_connect);
        disconnectedIcon = inflate.findViewById(R.id.icon_wifi_disconnect);
        // Each row starts as disconnected; only the row for the current connection changes this
        // below.
        connectedIcon.setVisibility(View.GONE);
        disconnectedIcon.setVisibility(View.VISIBLE);


        ImageView imageView = inflate.findViewById(R.id.image_signal);
        // calculateSignalLevel with 4 levels returns 0 to 3, so level is 1 to 4 and one of the
        // four icons is always set.
        int level = WifiManager.calculateSignalLevel(this.scanResults.get(i).level, 4) + 1;
        if (level != 1) {
            if (level != 2) {
                if (level != 3) {
                    if (level == 4) {
                        imageView.setImageResource(R.drawable.signal_wifi4);
                    }
                } else {
                    imageView.setImageResource(R.drawable.signal_wifi3);
                }
            } else {
                imageView.setImageResource(R.drawable.signal_wifi2);
            }
        } else {
            imageView.setImageResource(R.drawable.signal_wifi1);
        }

        ((TextView) inflate.findViewById(R.id.text_secure)).setText((this.scanResults.get(i).level + 100) + " %");

        // The percent text above is the dBm level plus 100, so -60 dBm reads 40 %.
        ScanResult scanResult = this.scanResults.get(i);
        // "?" stays when getSecurity returns a value other than 0 to 3, or when a type-2 network
        // reaches no WPA label.
        String securityLabel = "?";

        int type = WifiSecurityClassifier.getSecurity(scanResult);
        if (type == 2) {
            boolean wpa = scanResult.capabilities.contains("WPA-PSK");
            // "WPA2-PSK" does not contain "WPA-PSK", so a network advertising only WPA2-PSK sets
            // wpa2 alone.
            boolean wpa2 = scanResult.capabilities.contains("WPA2-PSK");

            WifiSecurityClassifier.SecurityType securityType;
            if (wpa2 && wpa) securityType = WifiSecurityClassifier.SecurityType.WPA_WPA2;
            else if (wpa2) securityType = WifiSecurityClassifier.SecurityType.WPA2;
            else if (wpa) securityType = WifiSecurityClassifier.SecurityType.WPA;
            else securityType = WifiSecurityClassifier.SecurityType.UNKNOWN;

            // The label follows the constant's declaration position in SecurityType: position 1
            // gives WPA, 2 or 3 give WPA2, and any other keeps "?".
            int ordinal = securityType.ordinal();
            if (ordinal == 1) {
                securityLabel = "WPA";
            } else if (ordinal == 2 || ordinal == 3) {
                securityLabel = "WPA2";
            }
        } else if (type == 0) {
            securityLabel = "OPEN";
        } else if (type == 1) {
            securityLabel = "WEP";
        } else if (type == 3) {
            securityLabel = "EAP";
        }

        ImageView lockIcon = inflate.findViewById(R.id.image_lock);
        // Only OPEN gets the unlocked icon; WEP, EAP, WPA, WPA2 and "?" all show the lock.
        lockIcon.setImageResource(securityLabel.equals("OPEN") ? R.drawable.w_ic_wificonnect : R.drawable.w_ic_wificonnect_lock);
        ((TextView) inflate.findViewById(R.id.text_name)).setText(this.scanResults.get(i).SSID);

        WifiInfo connectionInfo = this.wifiManager.getConnectionInfo();
        // getBSSID is null when not connected, which the first test handles; only the row whose
        // BSSID matches the current connection gets a state.
        if (connectionInfo.getBSSID() != null && connectionInfo.getBSSID().equals(this.scanResults.get(i).BSSID)) {
            ((TextView) inflate.findViewById(R.id.text_connect)).setText(WifiConnectActivity.connectionState == 2 ? this.context.getString(R.string.text_connected) : this.context.getString(R.string.text_connecting));
            // connectionState 2 shows both layouts and the connected icon; any other value hides
            // them.
            if (WifiConnectActivity.connectionState == 2) {
                topLayout.setVisibility(View.VISIBLE);
                bottomLayout.setVisibility(View.VISIBLE);
                connectedIcon.setVisibility(View.VISIBLE);
                disconnectedIcon.setVisibility(View.GONE);
                // Drawing the connected row moves scanState from 1 back to 0; other values are
                // left alone.
                if (WifiConnectActivity.scanState == 1) {
                    WifiConnectActivity.scanState = 0;
                }
            } else {
                topLayout.setVisibility(View.GONE);
                bottomLayout.setVisibility(View.GONE);
                connectedIcon.setVisibility(View.GONE);
                disconnectedIcon.setVisibility(View.VISIBLE);
            }
        }
        return inflate;
    }

    public Filter getFilter() {
        return new Filter() {
            public FilterResults performFiltering(CharSequence searchString) {
                FilterResults filterResults = new FilterResults();
                ArrayList filteredSsids = new ArrayList();
                // Both the query and each SSID are lowercased and matched as a prefix: "ho"
                // matches "HomeNet" and "hotel" but not "MyHome", and an empty query matches every
                // SSID.
                searchString = searchString.toString().toLowerCase();
                // performFiltering runs on a worker thread and reads the screen's full scan list, so
                // a shorter query widens the list again.
                List<ScanResult> all = ((WifiConnectActivity) WifiListAdapter.this.context).scanResults;
                for (int i = 0; i < all.size(); i++) {
                    String ssid = all.get(i).SSID;
                    if (ssid.toLowerCase().startsWith(searchString.toString())) {
                        filteredSsids.add(ssid);
                    }
                }
                filterResults.count = filteredSsids.size();
                filterResults.values = filteredSsids;
                return filterResults;
            }

            public void publishResults(CharSequence constraint, FilterResults results) {
                WifiListAdapter.this.filteredSsids = (List) results.values;
                List<ScanResult> shown = new ArrayList<>();
                for (ScanResult result : ((WifiConnectActivity) WifiListAdapter.this.context).scanResults) {
                    // Matching by SSID keeps every result that shares a matched name, such as
                    // several access points of one network.
                    if (WifiListAdapter.this.filteredSsids.contains(result.SSID)) {
                        shown.add(result);
                    }
                }
                WifiListAdapter.this.scanResults = shown;
                WifiListAdapter.this.notifyDataSetChanged();
            }
        };
    }
}
