/*
 * Shows details of the current Wi‑Fi connection on one screen and keeps them up to date. onCreate
 * binds the views and fills them once through updateSignalLevel and updateWifiInfo. A Timer then
 * re-runs updateSignalLevel every second, and a ConnectivityReceiver blanks or refreshes the text
 * fields on each connectivity broadcast. onResume starts a repeating meter animation that onPause
 * cancels, so the two must stay paired. Leaving goes through an interstitial whose dismissal
 * cancels the timer and finishes, and onDestroy unregisters the receiver and cancels the timer
 * again.
 */
package com.garrilia.wifi.connection.freewifi.AppContent.Activities;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.LocationManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import anim.HeaderAnimator;

import androidx.appcompat.app.AppCompatActivity;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.garrilia.wifi.connection.freewifi.R;

import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

import app.listeners.SignalAnimationListener;

import text.StringJoiner;

import app.wifi.util.AdConfig;
import app.wifi.util.AdHelper;
import app.wifi.util.DismissCallback;
import app.wifi.util.WifiUtils;

public class Wifi_Signal_Activity extends AppCompatActivity {
    public TextView ssidText;
    public TextView statusText, speedText, ipText, macText, frequencyText, channelText;
    public ImageView signalImage;
    /**
     * Static, so it holds the bar bound by the most recent onCreate of any instance;
     * updateSignalLevel writes to whichever bar that is.
     */
    public static CircleProgressBar progressBar;
    /**
     * Created with the activity and shared by onCreate's polling task, the back-press dismissal
     * and onDestroy; a cancelled Timer cannot take new tasks, so it is not reused after cancel.
     */
    public Timer timer = new Timer();
    /**
     * Kept so onDestroy can unregister the same instance that onCreate registered.
     */
    public ConnectivityReceiver receiver;
    public WifiManager wifiManager;
    public Random random;
    public ValueAnimator meterAnimator;

    // Maps the current RSSI to a 0..100 progress value shown on the circular meter.
    public int updateSignalLevel(Context context) {
        int progress;
        try {
            WifiManager wiFiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wiFiManager != null ? wiFiManager.getConnectionInfo() : null;
            // With no connection info this throws a NullPointerException, which the catch turns
            // into a return of 0 without touching the bar.
            int lv = wifiInfo.getRssi();
            if (random == null) {
                random = new Random();
            }
            // Adding 35 to the RSSI splits it into bands, each mapped linearly: -35 dBm or
            // stronger gives 99 or 100 at random, -60 gives 85, -70 gives (-5*4)+80 = 60, -85
            // gives (-5*2)+20 = 10, and below -90 gives 0. Band edges step slightly, e.g. -55
            // gives 94 and -56 gives 89.
            if (lv + 35 >= 0) {
                progress = 100 - random.nextInt(2);
            } else if (lv + 35 >= -20) {
                // Integer division truncates toward zero, so -50 gives 100 + (-15/3) = 95, and -37
                // gives 100 + (-2/3) = 100.
                progress = 100 + (lv + 35) / 3;
            } else if (lv + 35 >= -30) {
                progress = lv + 145;
            } else if (lv + 35 >= -45) {
                progress = (lv + 65) * 4 + 80;
            } else if (lv + 35 >= -55) {
                progress = (lv + 80) * 2 + 20;
            } else {
                progress = 0;
            }
            // Only reached when the RSSI was read; the exception path leaves the bar showing its
            // previous value.
            progressBar.setProgress(progress);
            return progress;
        } catch (Exception ex) {
            progress = 0;
        }
        return progress;
    }


    @SuppressLint({"WifiManagerLeak", "NewApi", "WrongConstant"})
    public final void updateWifiInfo() {
        wifiManager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        statusText.setText(wifiInfo.getRssi() + "dbm");

        int speed = ((WifiManager) getSystemService(WIFI_SERVICE)).getConnectionInfo().getLinkSpeed();
        String units = " Mbps";
        speedText.setText(StringJoiner.builderOf(" ").append(String.valueOf(speed)).append(units).toString());

        // The address int holds the first octet in its lowest byte, so it is unpacked low byte
        // first: 0x0100A8C0 prints as 192.168.0.1.
        long ip = wifiInfo.getIpAddress();
        ipText.setText(StringJoiner.builderOf(" ").
                append(new StringBuffer().append(String.valueOf(ip & 0xFF)).append('.').
                        append(String.valueOf(ip >> 8 & 0xFF)).append('.').
                        append(String.valueOf(ip >> 16 & 0xFF)).append('.').
                        append(String.valueOf(ip >> 24 & 0xFF)).toString()).
                toString());
        // The BSSID can be null when there is no association, so the MAC field keeps its previous
        // text in that case.
        if (wifiInfo.getBSSID() != null) {
            macText.setText(StringJoiner.builderOf("").append(wifiInfo.getBSSID().toUpperCase()).toString());
        }
        // The frequency and channel are filled only on Lollipop and later; earlier versions show
        // N/A for both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            frequencyText.setText(StringJoiner.builderOf(" ").append(wifiInfo.getFrequency()).append(" MHz").toString());
            // A frequency missing from the table shows as -1.
            channelText.setText(StringJoiner.builderOf("").append(String.valueOf(channelForFrequency(wifiInfo.getFrequency()))).toString());
        } else {
            frequencyText.setText("N/A");
            channelText.setText("N/A");

        }
    }

    // Converts a WiFi frequency in MHz to its channel number, -1 if unknown.
    private static int channelForFrequency(int frequency) {
        // 2.4 GHz channels 1 to 13 step 5 MHz from 2412, with 14 at 2484; 5 GHz entries follow
        // channel = (frequency - 5000) / 5, e.g. 5180 gives 36.
        switch (frequency) {
            case 2412:
                return 1;
            case 2417:
                return 2;
            case 2422:
                return 3;
            case 2427:
                return 4;
            case 2432:
                return 5;
            case 2437:
                return 6;
            case 2442:
                return 7;
            case 2447:
                return 8;
            case 2452:
                return 9;
            case 2457:
                return 10;
            case 2462:
                return 11;
            case 2467:
                return 12;
            case 2472:
                return 13;
            case 2484:
                return 14;
            case 5170:
                return 34;
            case 5180:
                return 36;
            case 5190:
                return 38;
            case 5200:
                return 40;
            case 5210:
                return 42;
            case 5220:
                return 44;
            case 5230:
                return 46;
            case 5240:
                return 48;
            case 5250:
                return 50;
            case 5260:
                return 52;
            case 5270:
                return 54;
            case 5280:
                return 56;
            case 5290:
                return 58;
            case 5300:
                return 60;
            case 5310:
                return 62;
            case 5320:
                return 64;
            case 5500:
                return 100;
            case 5510:
                return 102;
            case 5520:
                return 104;
            case 5530:
                return 106;
            case 5540:
                return 108;
            case 5550:
                return 110;
            case 5560:
                return 112;
            case 5570:
                return 114;
            case 5580:
                return 116;
            case 5590:
                return 118;
            case 5600:
                return 120;
            case 5610:
                return 122;
            case 5620:
                return 124;
            case 5630:
                return 126;
            case 5640:
                return 128;
            case 5660:
                return 132;
            case 5670:
                return 134;
            case 5680:
                return 136;
            case 5690:
                return 138;
            case 5700:
                return 140;
            case 5710:
                return 142;
            case 5720:
                return 144;
            case 5745:
                return 149;
            case 5755:
                return 151;
            case 5765:
                return 153;
            case 5775:
                return 155;
            case 5785:
                return 157;
            case 5795:
                return 159;
            case 5805:
                return 161;
            case 5825:
                return 165;
            default:
                return -1;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Preloads the interstitial on every resume so it is ready when onBackPressed shows its
        // exit ad.
        AdHelper.getInstance(this).loadInterstitial(this, AdConfig.interstitialIds[2], "");
        ssidText.setText(WifiUtils.getWifiSsid(Wifi_Signal_Activity.this));
        WifiUtils.getWifiSsid(this);
        // Each resume starts a meter animation that sweeps 0..100 every 4 seconds and repeats
        // until onPause cancels it, feeding each value to the listener.
        meterAnimator = ValueAnimator.ofInt(0, 100);
        // A new animator is built on each resume; onPause cancels only the one stored here, so the
        // two calls must alternate.
        meterAnimator.addUpdateListener(new SignalAnimationListener(this));
        meterAnimator.setRepeatCount(ValueAnimator.INFINITE);
        meterAnimator.setDuration(4000);
        meterAnimator.start();
    }

    @Override
    public void onBackPressed() {
        AdHelper.getInstance(Wifi_Signal_Activity.this).showInterstitial(R.mipmap.ic_launcher, Wifi_Signal_Activity.this, new DismissCallback() {
            @Override
            public void onDismiss() {
                // Stops the one-second polling before finishing, so the task no longer runs
                // against a finishing activity.
                timer.cancel();
                finish();
            }
        }, "", AdConfig.exitAdId);
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.wifisignal_activity);
        // The native ad fills the layout's container, so it must follow setContentView.
        AdConfig.getInstance(this).showNativeAd(findViewById(R.id.native_container), "E3DFDF", "1", AdConfig.nativeIds[1], "");

        HeaderAnimator.animate(this, findViewById(R.id.rl_anim_header), 4);
        findViewById(R.id.ib_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the header back button through the same ad-then-finish path as the system
                // back key.
                onBackPressed();
            }
        });

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        receiver = new ConnectivityReceiver(this);
        // Receiver callbacks run on the main thread after onCreate returns, by which point the
        // text fields below are bound.
        registerReceiver(receiver, intentFilter);
        // On Android 8.1 and later, Wi‑Fi details may need location services, so the user is
        // offered the location settings when both GPS and network location are off.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            final LocationManager manager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean gps_enabled = false;
            boolean network_enabled = false;
            // A provider query that throws leaves its flag false, which counts as disabled.
            try {
                gps_enabled = manager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            } catch (Exception ignored) {
            }
            try {
                network_enabled = manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            } catch (Exception ignored) {
            }
            if (!gps_enabled && !network_enabled) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(this);
                dialog.setTitle(getResources().getString(R.string.app_name));
                dialog.setMessage("GPS(for WiFi networks) is turned off.\nEnable?");
                dialog.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                        // Only opens the settings screen; the fields are not refreshed when the
                        // user returns.
                        Wifi_Signal_Activity.this.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    }
                });
                dialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    }
                });
                dialog.show();
            }
        }

        statusText = findViewById(R.id.textStatus);
        speedText = findViewById(R.id.textSpeed);
        ipText = findViewById(R.id.textip);
        macText = findViewById(R.id.textmac);
        frequencyText = findViewById(R.id.textfre);
        channelText = findViewById(R.id.textchannel);

        signalImage = findViewById(R.id.image4);
        ssidText = findViewById(R.id.tv_wifi_ssid);
        progressBar = findViewById(R.id.bar1);
        // The first fill runs here on the main thread; the timer below repeats only the signal
        // level, while the other fields change on connectivity broadcasts.
        updateSignalLevel(this);
        updateWifiInfo();

        // Starts immediately and runs every 1000 ms on the Timer's own background thread.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                updateSignalLevel(Wifi_Signal_Activity.this);
            }
        }, 0, 1000);
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onPause() {
        super.onPause();
        // Stops the endless meter sweep while the screen is not visible; the signal timer keeps
        // running.
        meterAnimator.cancel();
    }


    public class ConnectivityReceiver extends BroadcastReceiver {
        public ConnectivityReceiver(Wifi_Signal_Activity activity) {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                // The framework sets this extra to true when no network is connected; if the extra
                // is absent it defaults to false and the fields are refreshed.
                boolean noConnectivity = intent.getBooleanExtra("noConnectivity", false);
                if (noConnectivity) {
                    statusText.setText("N/A");
                    speedText.setText("N/A");
                    ipText.setText("N/A");
                    macText.setText("N/A");
                    frequencyText.setText("N/A");
                    channelText.setText("N/A");
                    // Only the SSID and signal image are hidden; the other fields stay visible
                    // showing N/A.
                    ssidText.setVisibility(View.GONE);
                    signalImage.setVisibility(View.GONE);
                    return;
                }
                // Reloads all details first, then makes every view visible again and reloads the
                // SSID, undoing the hiding done on a lost connection.
                updateWifiInfo();
                statusText.setVisibility(View.VISIBLE);
                speedText.setVisibility(View.VISIBLE);
                ipText.setVisibility(View.VISIBLE);
                macText.setVisibility(View.VISIBLE);
                frequencyText.setVisibility(View.VISIBLE);
                channelText.setVisibility(View.VISIBLE);
                ssidText.setVisibility(View.VISIBLE);
                signalImage.setVisibility(View.VISIBLE);
                ssidText.setText(WifiUtils.getWifiSsid(getApplicationContext()));
            }
        }
    }

    @Override
    public void onDestroy() {
        // Must pair with the registerReceiver call in onCreate.
        unregisterReceiver(receiver);
        try {
            // The timer may already be cancelled by the back-press path; calling cancel again has
            // no effect.
            timer.cancel();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onDestroy();
    }
}
