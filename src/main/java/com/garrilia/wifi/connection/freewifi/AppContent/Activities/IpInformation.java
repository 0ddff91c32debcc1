/*
 * Shows the device's network details and its public IP with location, using a refresh and a share
 * item in the toolbar menu. onCreate binds every view and gets the WifiManager. The refresh item
 * calls loadIpInfo, which checks connectivity and starts an IpLookupTask on the thread pool. That
 * task disables the refresh item and shows the progress bar, reads the public IP off the main
 * thread, then passes it to fetchGeoInfo, which sends an asynchronous Retrofit request whose
 * RefreshCallback gets the activity and the IP. The share item joins the string fields and the
 * location views' current text into a plain-text send intent.
 */
package com.garrilia.wifi.connection.freewifi.AppContent.Activities;

import android.annotation.SuppressLint;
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
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import api.IpApiService;

import app.listeners.AppSettingsClickListener;
import app.listeners.RefreshCallback;

import app.wifi.util.WifiUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import com.garrilia.wifi.connection.freewifi.R;
import com.garrilia.wifi.connection.freewifi.AppContent.MainActivity;

import com.google.gson.Gson;

import java.io.IOException;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import retrofit2.Retrofit;

public class IpInformation extends AppCompatActivity {

    /**
     * Each view is bound by id in onCreate; the country, time zone, region, city and coordinates
     * views are read back when the share text is built, so sharing reflects whatever they
     * currently display.
     */
    public TextView ipText, orgText, cityText, regionText, countryText, timeZoneText, gatewayText, localhostText, macAddressText, coordinatesText, frequencyText, bssidText, leaseText, serverAddressText, connectionTypeText, typeText, networkIdText, signalText, speedText, dnsOneText, dnsTwoText, hostText, ssidText, internalIpText, maskText, broadcastText;
    public TextView toolbarText;
    public ProgressBar progressBar;
    /**
     * Set in onCreateOptionsMenu; onPreExecute disables it and onOptionsItemSelected checks
     * isEnabled, so a second lookup cannot start while it is disabled.
     */
    public MenuItem refreshItem;
    public Context context;
    /**
     * These string fields are only read here, when they are concatenated into the share text; a
     * null one appears as the word "null" in the shared message.
     */
    public String signal;
    public Toolbar toolbar;
    public AlertDialog permissionDialog;
    public String ssid;
    public String speed;
    public String frequency;
    public String host;
    public String internalIp;
    public String macAddress;
    public String mask;
    public String gateway;
    public String dnsOne;
    public String dnsTwo;
    public String localhost;
    public String bssid;
    public String leaseDuration;
    public String serverAddress;
    public String broadcastAddress;
    public String connectionType;
    public String type;
    public String networkId;
    public String shareText;
    public WifiManager wifiManager;
    /**
     * Holds the most recent task from loadIpInfo; each refresh replaces it with a new instance.
     */
    public IpLookupTask ipTask;


    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen flag is set before setContentView so the layout is laid out without the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.ip_information_activity);
        context = this;



        toolbar = findViewById(R.id.toolbar);
        toolbarText = findViewById(R.id.toolbarText);
        toolbar.setNavigationIcon(R.drawable.ic_action_left_arrow);

        // The toolbar is installed as the action bar so the options menu inflates into it; the
        // title is then blanked because toolbarText carries the heading.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("");

        // The navigation arrow goes through onBackPressed, so the arrow and the system back key
        // both end in MainActivity.finishActivity.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });


        progressBar = findViewById(R.id.progressbbar);

        ipText = findViewById(R.id.ip);
        orgText = findViewById(R.id.txtOrg);
        signalText = findViewById(R.id.txtSignal);
        speedText = findViewById(R.id.txtSpeed);
        cityText = findViewById(R.id.txtCity);
        regionText = findViewById(R.id.txtRegion);
        countryText = findViewById(R.id.txtCountry);
        timeZoneText = findViewById(R.id.txtTimeZone);
        coordinatesText = findViewById(R.id.txtCoordinates);
        ssidText = findViewById(R.id.txtSSID);
        hostText = findViewById(R.id.txtHost);
        internalIpText = findViewById(R.id.txtInternalIp);
        macAddressText = findViewById(R.id.txtMacAd);
        broadcastText = findViewById(R.id.txtBroadcast);
        maskText = findViewById(R.id.txtMask);
        gatewayText = findViewById(R.id.txtGateway);
        dnsOneText = findViewById(R.id.txtDnso);
        dnsTwoText = findViewById(R.id.txtDnst);
        localhostText = findViewById(R.id.txtLocalhost);
        frequencyText = findViewById(R.id.txtFrequency);
        bssidText = findViewById(R.id.txtBssid);
        leaseText = findViewById(R.id.txtLeasae);
        serverAddressText = findViewById(R.id.txtServerAd);
        connectionTypeText = findViewById(R.id.txtConnectionType);
        typeText = findViewById(R.id.txttype);
        networkIdText = findViewById(R.id.txtnid);
        // The service is taken from the application context, so the manager is not tied to this
        // activity instance.
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(WIFI_SERVICE);


    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.ipinfo_menu, menu);
        // Kept for IpLookupTask.onPreExecute and the refresh check; the menu exists before any
        // refresh can be chosen, so the field is set by the time a lookup starts.
        refreshItem = menu.findItem(R.id.ip_refresh);
        return true;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.ip_refresh: {
                try {
                    // While a lookup runs the item is disabled, so a repeated tap does nothing
                    // instead of starting a parallel task.
                    if (refreshItem.isEnabled()) {
                        loadIpInfo();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            case R.id.ip_share: {
                try {
                    // Labels are joined with "\n", one per line; host is printed under both "IP"
                    // and "Host", and the coordinates text starts on its own line after its label.
                    shareText = "IP Tools " + "\n" + "IP: " + host + "\n" + "Speed: " + speed + "\n" + "Frequency: " + frequency + "\n" + "Connection Type: " + connectionType + "\n" + "Internal IP: " + internalIp + "\n" + "MAC Address: " + macAddress + "\n" + "Signal: " + signal + "\n" + "Host: " + host + "\n" + "Country: " + countryText.getText() + "\n" + "TimeZone: " + timeZoneText.getText() + "\n" + "Region: " + regionText.getText() + "\n" + "City: " + cityText.getText() + "\n" + "Coordinates: " + "\n" + coordinatesText.getText() + "\n" + "SSID: " + ssid + "\n" + "BSSID: " + bssid + "\n" + "Lease Duration: " + leaseDuration + "\n" + "Serer Address: " + serverAddress + "\n" + "Broadcast Address: " + broadcastAddress + "\n" + "DNS (1) Address: " + dnsOne + "\n" + "DNS (2) Address: " + dnsTwo + "\n" + "Mask: " + mask + "\n" + "Gateway: " + gateway + "\n" + "Localhost: " + localhost + "\n" + "Type: " + type + "\n" + "Network ID: " + networkId;
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    // A negative request code means no result is delivered back to this activity,
                    // so the chooser behaves like a plain startActivity.
                    startActivityForResult(Intent.createChooser(sendIntent, "Share via"), -1);

                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            default:
                return super.onOptionsItemSelected(item);
        }

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so closing the screen depends entirely on
        // MainActivity.finishActivity.
        MainActivity.finishActivity(IpInformation.this);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);

            // Only request code 112 is handled; results for any other code are ignored after the
            // super call.
            switch (requestCode) {
                case 112:
                    boolean requestAgain = false;
                    for (int index = 0; index < permissions.length; index++) {
                        String permission = permissions[index];
                        // grantResults is parallel to permissions, so the same index gives a
                        // permission and its outcome.
                        if (grantResults[index] == PackageManager.PERMISSION_DENIED) {
                            // permanently denied: point the user to the settings instead of asking again
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !shouldShowRequestPermissionRationale(permission)) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                builder.setMessage("This application requires permission. Please ensure that this is enabled in settings, then press the back button to continue ");
                                builder.setCancelable(false);
                                AppSettingsClickListener listener = new AppSettingsClickListener(this);
                                builder.setPositiveButton("OK", listener);
                                // The dialog cannot be cancelled, so only its OK button dismisses
                                // it; the break then stops the loop, so at most one dialog appears
                                // per result.
                                this.permissionDialog = builder.show();
                                break;
                            }
                            requestAgain = true;
                        }
                    }

                    // When a denied permission can still be asked for, the whole array is
                    // requested again under the same code, so the answer returns to this method.
                    if (requestAgain) {
                        androidx.core.app.ActivityCompat.requestPermissions(this, permissions, 112);
                        return;
                    }
                    return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Non-static inner class, so its callbacks reach the activity's refreshItem and progressBar
     * directly; the constructor argument is not used.
     */
    public class IpLookupTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * Starts empty and stays empty if neither lookup below succeeds; that value is still
         * passed on to fetchGeoInfo.
         */
        public String publicIp = "";

        public IpLookupTask(IpInformation activity) {
        }

        /**
         * Two lookups run in turn and the second overwrites the first. If the second throws an
         * IOException, publicIp is reset to "" even when the first succeeded. false is returned
         * only for a non-IO Throwable, otherwise null; onPostExecute ignores the value, so the geo
         * step runs either way.
         */
        @Override
        public Boolean doInBackground(Void... voids) {
            try {
                OkHttpClient client = new OkHttpClient();
                Request.Builder builder = new Request.Builder();
                builder.url("https://api.ipify.org/");

                okhttp3.Call call = client.newCall(builder.build());
                // string() reads the whole body; trim removes the trailing newline the service
                // returns around the address.
                publicIp = call.execute().body().string().trim();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            try {
                org.jsoup.Connection connectionBuilder = org.jsoup.Jsoup.connect("http://checkip.amazonaws.com/");
                // Jsoup refuses non-HTML content types by default; this lets it accept the
                // plain-text reply, which it wraps in a body element whose text is the address.
                connectionBuilder.ignoreContentType(true);
                publicIp = connectionBuilder.get().select("body").text().trim();
            } catch (IOException ex) {
                publicIp = "";
                ex.printStackTrace();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
                return false;
            }

            return null;
        }

        @Override
        public void onPostExecute(Boolean s) {
            try {
                // Runs on the main thread after doInBackground; the geo request is sent even when
                // publicIp is empty.
                fetchGeoInfo(IpInformation.this, publicIp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPreExecute() { //show progressBar
            try {
                refreshItem.setEnabled(false);
                refreshItem.setIcon(R.drawable.ic_clear_black_24dp);
                super.onPreExecute();
            } catch (Exception e) {
                e.printStackTrace();
            }
            progressBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static, so the activity is passed in explicitly; a fresh Retrofit client is built on every
     * call.
     */
    public static void fetchGeoInfo(final IpInformation activity, String publicIP) {
        Retrofit.Builder retrofit = new Retrofit.Builder();
        // Retrofit requires the base URL to end in "/", and the relative path "json/" passed below
        // is resolved against it.
        retrofit.baseUrl("http://ip-api.com/");

        Gson loggingInterceptor = new Gson();
        // A plain Gson instance backs the converter that turns the JSON response into the
        // service's return type.
        retrofit2.converter.gson.GsonConverterFactory fac = retrofit2.converter.gson.GsonConverterFactory.create(loggingInterceptor);

        retrofit.addConverterFactory(fac);
        Retrofit finalRetrofit = retrofit.build();
        IpApiService apiService = finalRetrofit.create(IpApiService.class);
        // make async network call
        try {
            // enqueue returns at once and the callback runs later; the catch only covers failures
            // while building or queuing the call, not the response itself.
            apiService.getIpInfo("json/").enqueue(new RefreshCallback(activity, publicIP));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    /**
     * Returns at once; the lookup continues in IpLookupTask and the asynchronous call queued by
     * fetchGeoInfo.
     */
    public final void loadIpInfo() {


        boolean connect = WifiUtils.isNetworkConnected(context);
        if (connect) {
            if (connect) {
                if (toolbar != null) {
                    toolbarText.setText("IP Information");
                }
                ipTask = new IpLookupTask(this);
                // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks instead of
                // waiting in the default serial queue.
                ipTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();
                try {
                    if (toolbar != null) {
                        toolbarText.setText("IP Information");
                    }
                    orgText.setText("N/A");
                    ipText.setText("N/A");
                    cityText.setText("N/A");
                    regionText.setText("N/A");
                    countryText.setText("N/A");
                    timeZoneText.setText("N/A");
                    coordinatesText.setText("Latitude: 0.0" + "\n" + "Longitude: 0.0");
                    hostText.setText("N/A");
                    ipText.setText("N/A");
                    signalText.setText("N/A");
                    speedText.setText("N/A");
                    ssidText.setText("N/A");
                    hostText.setText("N/A");
                    internalIpText.setText("N/A");
                    macAddressText.setText("N/A");
                    broadcastText.setText("N/A");
                    maskText.setText("N/A");
                    gatewayText.setText("N/A");
                    dnsOneText.setText("N/A");
                    dnsTwoText.setText("N/A");
                    localhostText.setText("N/A");
                    bssidText.setText("N/A");
                    leaseText.setText("N/A");
                    serverAddressText.setText("N/A");
                    typeText.setText("N/A");
                    frequencyText.setText("N/A");
                    networkIdText.setText("N/A");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // With no connection only a toast appears; the views keep whatever they showed before.
            Toast.makeText(context, "No Internet Connection", Toast.LENGTH_SHORT).show();

        }

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }




}
