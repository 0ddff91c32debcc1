package app.listeners;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.Toast;

import com.garrilia.wifi.connection.freewifi.AppContent.Activities.LanScanner;
import com.garrilia.wifi.connection.freewifi.R;

/**
 * Starts the LAN scan on the Wi-Fi subnet (address and mask from WifiManager) behind a progress
 * dialog that counts the addresses tried.
 */
public class ScanClickListener implements View.OnClickListener {
    public final LanScanner activity;

    public ScanClickListener(LanScanner activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // WifiManager gives both in network byte order read as a little-endian int
        int address = Integer.reverseBytes(wifiManager.getConnectionInfo().getIpAddress());
        int netmask = Integer.reverseBytes(wifiManager.getDhcpInfo().netmask);
        int prefixLength = netmask == 0 ? 24 : Integer.bitCount(netmask);
        if (address == 0) {
            // no Wi-Fi address: there is no LAN to scan
            Toast.makeText(activity, "No Wi-Fi connection", Toast.LENGTH_SHORT).show();
            return;
        }

        activity.hosts.clear();
        activity.adapter.notifyDataSetChanged();
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        activity.progressDialog.setTitle(R.string.hostDiscovery);
        activity.progressDialog.setMax(prefixLength >= 31 ? 0 : (1 << (32 - prefixLength)) - 2);
        activity.progressDialog.show();
        activity.scanning = false;
        activity.scanner.scanHosts(address, prefixLength, activity.timeout);
    }
}
