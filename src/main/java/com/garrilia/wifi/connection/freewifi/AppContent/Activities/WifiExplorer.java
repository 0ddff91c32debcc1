/*
 * Scans for nearby Wi-Fi networks and shows one text row per access point. onCreate registers a
 * broadcast receiver for scan results, turns Wi-Fi on if it is off, offers the location settings
 * when no location provider is enabled, then starts a scan. startWifiScan asks for coarse location
 * on API 23 and up, and onRequestPermissionsResult starts the scan again once it is granted. Each
 * results broadcast rebuilds the results field and sets a fresh adapter that reads that field.
 * onDestroy unregisters the receiver registered in onCreate.
 */
package com.garrilia.wifi.connection.freewifi.AppContent.Activities;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilia.wifi.connection.freewifi.R;

import app.wifi.util.AdConfig;
import app.wifi.util.AdHelper;
import app.wifi.util.DismissCallback;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

import anim.HeaderAnimator;

public class WifiExplorer extends AppCompatActivity {

    public Context context;
    public ProgressBar progressBar;
    public WifiManager wifiManager;
    public StringBuilder output;
    public List<ScanResult> scanResults;
    public ScanResultReceiver scanReceiver;
    public RecyclerView recyclerView;
    public ArrayList<String> results;


    /**
     * On API 23 and up, a scan that lacks the coarse-location permission is not started here; it
     * waits for the permission callback.
     */
    public final void startWifiScan() {
        try {
            // Below API 23 there is no runtime permission, so the scan starts at once with a
            // toast.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                Toast.makeText(context, "scanning", Toast.LENGTH_SHORT).show();
                progressBar.setVisibility(View.VISIBLE);
                wifiManager.startScan();
            } else if (ContextCompat.checkSelfPermission((Activity) context, Manifest.permission.ACCESS_COARSE_LOCATION) != 0) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1);
            } else {
                wifiManager.startScan();
                progressBar.setVisibility(View.VISIBLE);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /** The scan that startWifiScan left for the location permission runs once the user grants it. */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, which matches the single permission that was
        // requested.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            startWifiScan();
        }
    }

    public void backwifiexplorer(View view) {
        this.onBackPressed();
    }

    @Override
    public void onBackPressed() {

        // super.onBackPressed is not called; the activity closes only through finish in the
        // dismiss callback.
        AdHelper.getInstance(WifiExplorer.this).showInterstitial(R.mipmap.ic_launcher, WifiExplorer.this, new DismissCallback() {
            @Override
            public void onDismiss() {
                finish();
            }
        }, "", AdConfig.exitAdId);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {


            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.wifiexplorer_activity);
            AdConfig.getInstance(WifiExplorer.this).showNativeAd(findViewById(R.id.native_container), "E3DFDF", "1", AdConfig.nativeIds[1], "");
            HeaderAnimator.animate(this, findViewById(R.id.rl_anim_header), 4);

            context = WifiExplorer.this;
            progressBar = findViewById(R.id.progressbar);

            recyclerView = findViewById(R.id.listView);
            recyclerView.setHasFixedSize(false);
            recyclerView.setNestedScrollingEnabled(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

            scanReceiver = new ScanResultReceiver();
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            // The receiver is registered on the activity before the first scan starts, so that
            // scan's results broadcast is received. onDestroy unregisters it.
            context.registerReceiver(scanReceiver, intentFilter);
            wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            // A scan needs Wi-Fi on, so it is switched on when it is off.
            if (!wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(true);
            }
            LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
            boolean gps_enabled = false;
            boolean network_enabled = false;

            // Each provider is checked in its own try, so an exception on one leaves that flag
            // false without skipping the other check.
            try {
                gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);

            } catch (Exception ex) {
            }

            try {
                network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

            } catch (Exception ex) {
            }

            // The dialog appears only when both providers are off. Ok opens the system location
            // settings and Cancel does nothing.
            if (!gps_enabled && !network_enabled) {
                // notify user
                AlertDialog.Builder dialog = new AlertDialog.Builder(context);
                dialog.setTitle(context.getResources().getString(R.string.app_name));
                dialog.setMessage("GPS(for WiFi networks) is turned off.\nEnable ?");
                dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                        Intent myIntent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        context.startActivity(myIntent);
                    }
                });
                dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {

                    }
                });
                dialog.show();
            }
            // show does not block, so the scan starts whatever the user picks in the dialog.
            startWifiScan();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public class ScanResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Other actions reaching this receiver are ignored.
                if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(intent.getAction())) {
                    try {
                        output = new StringBuilder();
                        scanResults = wifiManager.getScanResults();
                        output.append("\n Number Of Wifi connections :" + scanResults.size() + "\n\n");
                        // A new list replaces results on each broadcast. Adapters read the field,
                        // not a copy, so any adapter still attached sees the newest list.
                        results = new ArrayList<>();

                        for (int i = 0; i < scanResults.size(); i++) {
                            // Each access point has its own try, so one entry that throws is
                            // skipped and the rest are still listed.
                            try {
                                output.append((i + 1) + ". ");
                                output.append("SSID: " + scanResults.get(i).SSID.toString() + "\n\nBSSID: " + scanResults.get(i).BSSID.toString() + "\n\n");
                                output.append("Signal: ");
                                output.append("\n\n");
                                // This branch runs on API 23 and up, where ScanResult has
                                // centerFreq0 and centerFreq1. For example, level -55 and
                                // frequency 2412 render as "Signal: -55dBm" and "Frequency: 2412".
                                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                                    results.add("SSID: " + scanResults.get(i).SSID.toString() + "\n\n BSSID: " + scanResults.get(i).BSSID.toString() + "\n\n" +
                                            "Signal: " + scanResults.get(i).level + "dBm\n\n" +
                                            "Frequency: " + scanResults.get(i).frequency + "\n\n" +
                                            "CenterFreq #0: " + scanResults.get(i).centerFreq0 + " \n\n" +
                                            "CenterFreq #1: " + scanResults.get(i).centerFreq1 + "\n\n" +
                                            "Capabilities: " + scanResults.get(i).capabilities);
                                } else {
                                    // Older versions get the same row without the center-frequency
                                    // lines.
                                    results.add("SSID: " + scanResults.get(i).SSID + "\n\n" +
                                            "BSSID: " + scanResults.get(i).BSSID + "\n\n" +
                                            "Signal: " + scanResults.get(i).level + "dBm\n\n" +
                                            "Frequency: " + scanResults.get(i).frequency + "\n\n" +
                                            "Capabilities: " + scanResults.get(i).capabilities);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }

                        // An empty scan hides the progress bar and shows the no-data text instead
                        // of a new list, and tells the old list that its rows are gone.
                        if (results.size() > 0) {
                            try {
                                TextView tvv=findViewById(R.id.txtnodatafound);
                                tvv.setVisibility(View.INVISIBLE);
                                // A new adapter is attached after every non-empty scan. It reads
                                // results at bind time, so rows always reflect the latest
                                // broadcast.
                                recyclerView.setAdapter(new RecyclerView.Adapter<WifiViewHolder>() {
                                    @Override
                                    public WifiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                                        LayoutInflater layoutInflater = LayoutInflater.from(getApplicationContext());
                                        View view = layoutInflater.inflate(R.layout.wifi_item, parent, false);
                                        WifiViewHolder gvh = new WifiViewHolder(view);
                                        return gvh;
                                    }

                                    @Override
                                    public void onBindViewHolder(WifiViewHolder holder, int position) {
                                        holder.wifiText.setText(results.get(position));
                                    }

                                    @Override
                                    public int getItemCount() {
                                        return results.size();
                                    }
                                });

                                progressBar.setVisibility(View.INVISIBLE);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        } else {
                            // Because the attached adapter reads the results field, which is now
                            // an empty list, notifyDataSetChanged makes getItemCount return 0 and
                            // clears the old rows.
                            progressBar.setVisibility(View.INVISIBLE);
                            TextView tvv=findViewById(R.id.txtnodatafound);
                            tvv.setVisibility(View.VISIBLE);
                            if (recyclerView.getAdapter() != null) {
                                recyclerView.getAdapter().notifyDataSetChanged();
                            }
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    /**
     * Holds the single TextView that shows one access point's formatted text.
     */
    public class WifiViewHolder extends RecyclerView.ViewHolder {
        public TextView wifiText;

        public WifiViewHolder(View itemView) {
            super(itemView);
            wifiText = itemView.findViewById(R.id.tv);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The exit interstitial is loaded again on every resume, so one is ready when back is
        // pressed.
        AdHelper.getInstance(this).loadInterstitial(WifiExplorer.this, AdConfig.interstitialIds[2], "");
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // If the receiver was never registered, for example because onCreate threw first,
        // unregisterReceiver throws IllegalArgumentException; the catch prints it.
        try {
            progressBar.setVisibility(View.INVISIBLE);
            unregisterReceiver(scanReceiver);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        try {
            // The bar is hidden when the screen stops, so a scan still pending doesn't leave it
            // showing on return.
            progressBar.setVisibility(View.INVISIBLE);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
