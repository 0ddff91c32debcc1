/*
 * Shows details of the device's network connection and its public address. Creating the options
 * menu, or tapping refresh, calls refreshIpDetails, which starts IpFetchTask on the thread pool.
 * The task reads the public address as plain text from one service, falling back to a second, and
 * then passes it on the main thread to requestIpDetails. That method sends a Retrofit request
 * whose response goes to IpInfoCallback along with the address. onCreate must bind the views, and
 * onCreateOptionsMenu must set refreshMenuItem, before any fetch starts, because the task's setup
 * touches both.
 */
package com.garrilia.wifi.connection.freewifi.AppContent;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import api.IpApiService;

import app.wifi.util.WifiUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import com.garrilia.wifi.connection.freewifi.R;

import com.google.gson.Gson;

import listeners.IpInfoCallback;
import app.listeners.AppSettingsClickListener;

import java.io.IOException;
import java.util.concurrent.Executor;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import retrofit2.Retrofit;

public class IpInformation11 extends AppCompatActivity {
    /**
     * Holds the non-cancelable dialog from onRequestPermissionsResult that sends the user to the
     * app settings.
     */
    public AlertDialog dialog;
    /**
     * Set to this in onCreate, and used for toasts and to reach the application context.
     */
    public Context context;
    /**
     * Each refresh assigns a new task here, replacing the previous reference.
     */
    public IpFetchTask fetchTask;
    public TextView countryText, internalIpText, signalText, timeZoneText, speedText, ipText,
            orgText, cityText,  ssidText, hostText, macText, broadcastText,
            maskText, gatewayText, dns1Text, dns2Text, localhostText, frequencyText, bssidText,
            leaseText, serverText, connectionTypeText, typeText, networkIdText;
    public Toolbar toolbar;
    public TextView coordinatesText, regionText;
    public WifiManager wifiManager;
    public ProgressBar progressBar;
    public MenuItem refreshMenuItem;
    /**
     * Read only by the share action. String concatenation turns any field that is still null into
     * the text "null" in the shared message.
     */
    public String broadcastAddress, bssid, connectionType, ipAddress, frequency, internalIp,
            localhost, macAddress, mask, networkId, dns1, dns2, gateway, leaseDuration,
            serverAddress, signal, speed, ssid, type;
    public String shareText;

    /**
     * Static, and takes the activity so the callback can update its views. Any exception while
     * building the request is printed and no request is sent.
     */
    public static void requestIpDetails(IpInformation11 activity, String ip) {
        try {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl("http://ip-api.com/");
            Gson gson = new Gson();
            // The Gson converter parses the response body into whatever type IpApiService declares
            // for getIpInfo.
            retrofit2.converter.gson.GsonConverterFactory converterFactory = retrofit2.converter.gson.GsonConverterFactory.create(gson);
            builder.addConverterFactory(converterFactory);
            // The request path is fixed. The fetched address goes only to IpInfoCallback and is never
            // put into the URL.
            builder.build().create(IpApiService.class).getIpInfo("json/").enqueue(new IpInfoCallback(activity, ip));
        } catch (Exception e) {
            // Retrofit's enqueue runs the call off the main thread, so a network failure reaches
            // the callback, not this catch.
            e.printStackTrace();
        }
    }

    /**
     * The outcome of the connectivity check decides between starting a background fetch and
     * showing a short toast.
     */
    public final void refreshIpDetails() {
        boolean connected = WifiUtils.isNetworkConnected(this);

        if (connected) {
            if (connected) {
                this.fetchTask = new IpFetchTask();
                AsyncTask task = this.fetchTask;
                // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
                // queueing behind them on the default serial executor.
                Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
                // An empty argument array is passed because doInBackground ignores its params.
                Void[] params = new Void[0];
                task.executeOnExecutor(executor, params);
            } else {
                Toast.makeText(this.context, "No Internet Connection", Toast.LENGTH_SHORT).show();

                try {
                    this.orgText.setText("N/A");
                    this.ipText.setText("N/A");
                    this.cityText.setText("N/A");
                    this.regionText.setText("N/A");
                    this.countryText.setText("N/A");
                    this.timeZoneText.setText("N/A");
                    this.hostText.setText("N/A");
                    this.ipText.setText("N/A");
                    this.signalText.setText("N/A");
                    this.speedText.setText("N/A");
                    this.ssidText.setText("N/A");
                    this.hostText.setText("N/A");
                    this.internalIpText.setText("N/A");
                    this.macText.setText("N/A");
                    this.broadcastText.setText("N/A");
                    this.maskText.setText("N/A");
                    this.gatewayText.setText("N/A");
                    this.dns1Text.setText("N/A");
                    this.dns2Text.setText("N/A");
                    this.leaseText.setText("N/A");
                    this.bssidText.setText("N/A");
                    this.serverText.setText("N/A");
                    this.typeText.setText("N/A");
                    this.localhostText.setText("N/A");
                    this.frequencyText.setText("N/A");
                    this.networkIdText.setText("N/A");
                    this.coordinatesText.setText("Latitude: 0.0\nLongitude: 0.0");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            Toast.makeText(this.context, "No Internet Connection", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the two toolbar actions, refresh and share, and returns true for both so the event
     * is not passed on.
     */
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.ip_refresh:
                try {
                    // onPreExecute disables this item, so taps made after a fetch has started do
                    // not start a second one.
                    if (this.refreshMenuItem.isEnabled()) {
                        this.refreshIpDetails();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                return true;
            case R.id.ip_share:
                try {
                    // Location values are not kept in fields, so they are shared as the screen shows them
                    this.shareText = "IP Tools \nIP: " + this.ipAddress + "\nSpeed: " + this.speed + "\nFrequency: " + this.frequency + "\nConnection Type: " + this.connectionType + "\nInternal IP: " + this.internalIp + "\nMAC Address: " + this.macAddress + "\nSignal: " + this.signal + "\nHost: " + this.ipAddress + "\nCountry: " + this.countryText.getText() + "\nTimeZone: " + this.timeZoneText.getText() + "\nRegion: " + this.regionText.getText() + "\nCity: " + this.cityText.getText() + "\nCoordinates: \n" + this.coordinatesText.getText() + "\nSSID: " + this.ssid + "\nBSSID: " + this.bssid + "\nLease Duration: " + this.leaseDuration + "\nSerer Address: " + this.serverAddress + "\nBroadcast Address: " + this.broadcastAddress + "\nDNS (1) Address: " + this.dns1 + "\nDNS (2) Address: " + this.dns2 + "\nMask: " + this.mask + "\nGateway: " + this.gateway + "\nLocalhost: " + this.localhost + "\nType: " + this.type + "\nNetwork ID: " + this.networkId;
                    // An ACTION_SEND intent with a text/plain type lets any app that accepts plain
                    // text receive the summary.
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    intent.putExtra("android.intent.extra.TEXT", this.shareText);
                    // Android treats a negative request code like startActivity, so no result
                    // comes back to this activity.
                    this.startActivityForResult(Intent.createChooser(intent, "Share via"), -1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Handles only request code 112, which is also the code used when permissions are asked for
     * again.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
            if (requestCode == 112) {
                int length = permissions.length;
                boolean shouldShowRationale = false;

                // For each denied permission, the code checks whether the system would still show
                // a rationale. If it would, the permission is marked for another request. If it
                // would not, the settings dialog is shown and the loop stops. Example: with two
                // denials, where the first still allows a rationale and the second does not, the
                // flag is set by the first, the dialog is shown for the second, and the request
                // below still runs.
                for (int index = 0; index < length; ++index) {
                    String permission = permissions[index];
                    if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                        // Below Android M there is no runtime rationale check, so any denial there
                        // goes straight to the settings dialog.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !this.shouldShowRequestPermissionRationale(permission)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setMessage("This application requires permission. Please ensure that this is enabled in settings, then press the back button to continue ");
                            builder.setCancelable(false);
                            AppSettingsClickListener listener = new AppSettingsClickListener(this);
                            builder.setPositiveButton("OK", listener);
                            this.dialog = builder.show();
                            break;
                        }
                        shouldShowRationale = true;

                    }
                }

                if (shouldShowRationale) {
                    // Requests the whole original permissions array again, including entries that
                    // were granted.
                    androidx.core.app.ActivityCompat.requestPermissions(this, permissions, 112);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Pointer capture changes need no handling here.
     */
    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {}
    /**
     * The system back action and the toolbar back image both go through
     * MainActivity.finishActivity instead of the default back handling.
     */
    public void onBackPressed() {
        MainActivity.finishActivity(this);
    }

    /**
     * Binds every label and the progress bar. This must finish before a fetch runs, because the
     * task and the share action read these fields.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.ip_information_activity);
        this.context = this;
        RelativeLayout adView = this.findViewById(R.id.adView);
        toolbar = this.findViewById(R.id.toolbar);
        TextView toolbarText = this.findViewById(R.id.toolbarText);
        this.setSupportActionBar(toolbar);
        this.findViewById(R.id.img_back).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                IpInformation11.this.onBackPressed();
            }
        });
        this.progressBar = this.findViewById(R.id.progressbbar);
        this.ipText = this.findViewById(R.id.ip);
        this.orgText = this.findViewById(R.id.txtOrg);
        this.signalText = this.findViewById(R.id.txtSignal);
        this.speedText = this.findViewById(R.id.txtSpeed);
        this.cityText = this.findViewById(R.id.txtCity);
        this.regionText = this.findViewById(R.id.txtRegion);
        this.countryText = this.findViewById(R.id.txtCountry);
        this.timeZoneText = this.findViewById(R.id.txtTimeZone);
        this.coordinatesText = this.findViewById(R.id.txtCoordinates);
        this.ssidText = this.findViewById(R.id.txtSSID);
        this.hostText = this.findViewById(R.id.txtHost);
        this.internalIpText = this.findViewById(R.id.txtInternalIp);
        this.macText = this.findViewById(R.id.txtMacAd);
        this.broadcastText = this.findViewById(R.id.txtBroadcast);
        this.maskText = this.findViewById(R.id.txtMask);
        this.gatewayText = this.findViewById(R.id.txtGateway);
        this.dns1Text = this.findViewById(R.id.txtDnso);
        this.dns2Text = this.findViewById(R.id.txtDnst);
        this.localhostText = this.findViewById(R.id.txtLocalhost);
        this.frequencyText = this.findViewById(R.id.txtFrequency);
        this.bssidText = this.findViewById(R.id.txtBssid);
        this.leaseText = this.findViewById(R.id.txtLeasae);
        this.serverText = this.findViewById(R.id.txtServerAd);
        this.connectionTypeText = this.findViewById(R.id.txtConnectionType);
        this.typeText = this.findViewById(R.id.txttype);
        this.networkIdText = this.findViewById(R.id.txtnid);
        // Taken from the application context, so the service reference is not tied to this
        // activity's lifetime.
        this.wifiManager = (WifiManager) this.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * The first fetch starts here, not in onCreate, because refreshMenuItem has to be assigned
     * before onPreExecute disables it.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        this.getMenuInflater().inflate(R.menu.ipinfo_menu, menu);
        this.refreshMenuItem = menu.findItem(R.id.ip_refresh);
        this.refreshIpDetails();
        return true;
    }

    public void onResume() {
        super.onResume();
    }

    /**
     * Fetches the public address in the background and then hands it to requestIpDetails. ip
     * starts empty, so a failed lookup still passes a non-null string.
     */
    public class IpFetchTask extends AsyncTask {
        public String ip = "";

        /**
         * Returns null when either lookup succeeds or when the fallback fails with an IOException.
         * It returns FALSE only when the fallback throws some other Throwable. onPostExecute
         * ignores this value.
         */
        public Object doInBackground(Object[] params) {
            Boolean result = null;

            try {
                OkHttpClient client = new OkHttpClient();
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url("https://api.ipify.org/");
                // string() reads the whole body, and trim removes the trailing newline so only the
                // address remains.
                this.ip = client.newCall(requestBuilder.build()).execute().body().string().trim();
            } catch (Exception e) {
                // Second service for when the first lookup fails
                try {
                    org.jsoup.Connection connection = org.jsoup.Jsoup.connect("http://checkip.amazonaws.com/");
                    // Without this setting, jsoup rejects a plain-text response. With it, the text
                    // is parsed into an HTML document whose body holds the address.
                    connection.ignoreContentType(true);
                    this.ip = connection.get().select("body").text().trim();
                } catch (IOException ioException) {
                    // Resets ip to empty so nothing from the failed first attempt is passed on.
                    this.ip = "";
                    ioException.printStackTrace();
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                    result = Boolean.FALSE;
                }
            }

            return result;
        }

        /**
         * Runs on the main thread after doInBackground and always sends the follow-up request,
         * even when ip is empty.
         */
        public void onPostExecute(Object result) {
            try {
                IpInformation11.requestIpDetails(IpInformation11.this, this.ip);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Runs on the main thread before doInBackground. Any exception while changing the menu
         * item is caught, so the progress bar is still made visible.
         */
        public void onPreExecute() {
            try {
                IpInformation11.this.refreshMenuItem.setEnabled(false);
                IpInformation11.this.refreshMenuItem.setIcon(R.drawable.ws_s_cancel);
                super.onPreExecute();
            } catch (Exception e) {
                e.printStackTrace();
            }

            IpInformation11.this.progressBar.setVisibility(View.VISIBLE);
        }
    }
}
