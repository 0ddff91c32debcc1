/*
 * Wires the home screen's tool buttons to their screens and provides the shared exit path for tool
 * screens. onCreate sets the layout and calls open once per button with a prepared intent. A tap
 * starts that intent directly, with no ad step. finishActivity sends closing through
 * AdHelper.showInterstitial with the exit tag and passes the activity's finish as the
 * DismissCallback. The screen therefore closes after the house ad is dismissed, or at once when no
 * ad is shown.
 */
package com.garrilia.wifi.connection.freewifi.AppContent;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.wifi.util.AdConfig;
import app.wifi.util.AdHelper;

import com.garrilia.wifi.connection.freewifi.AppContent.Activities.AppSettingActivity;
import com.garrilia.wifi.connection.freewifi.AppContent.Activities.DnsLookup;
import com.garrilia.wifi.connection.freewifi.AppContent.Activities.IpHostConverter;
import com.garrilia.wifi.connection.freewifi.AppContent.Activities.IpInformation;
import com.garrilia.wifi.connection.freewifi.AppContent.Activities.WifiExplorer;
import com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc.MainActivitySpeedTest;
import com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc.ResultActivity;
import com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc.WifiConnectActivity;
import com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc.WifiSecurityActivity;
import com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc.WifiDetailsActivity;
import com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc.ChartActivity;
import com.garrilia.wifi.connection.freewifi.AppContent.Activities.Wifi_Signal_Activity;
import com.garrilia.wifi.connection.freewifi.AppContent.Activities.IpCalculator;
import com.garrilia.wifi.connection.freewifi.AppContent.Activities.LanScanner;
import com.garrilia.wifi.connection.freewifi.AppContent.Activities.TraceRoute;
import com.garrilia.wifi.connection.freewifi.R;

/**
 * The home screen: one button per tool.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before the open calls, because findViewById only finds the buttons once
        // the layout is set.
        setContentView(R.layout.activity_main);

        open(R.id.btn_app_setting, new Intent(this, AppSettingActivity.class));
        open(R.id.btn_wifi_explorer, new Intent(this, WifiExplorer.class));
        open(R.id.btn_wifi_connect, new Intent(this, WifiConnectActivity.class));
        open(R.id.btn_wifi_security, new Intent(this, WifiSecurityActivity.class));
        open(R.id.btn_wifi_details, new Intent(this, WifiDetailsActivity.class));
        open(R.id.btn_wifi_chart, new Intent(this, ChartActivity.class));
        open(R.id.btn_wifi_signal, new Intent(this, Wifi_Signal_Activity.class));
        open(R.id.btn_lan_scanner, new Intent(this, LanScanner.class));
        open(R.id.btn_trace_route, new Intent(this, TraceRoute.class));
        // IPCalcActivity is not imported, so it resolves in this package. IpCalculator comes from
        // Activities, and each has its own button.
        open(R.id.btn_ip_calc, new Intent(this, IPCalcActivity.class));
        open(R.id.btn_ip_calculator, new Intent(this, IpCalculator.class));
        open(R.id.btn_dns_lookup, new Intent(this, DnsLookup.class));
        open(R.id.btn_ip_host_converter, new Intent(this, IpHostConverter.class));
        open(R.id.btn_ip_information, new Intent(this, IpInformation.class));
        // Passes two extras: Sout, a double of 0.0, and Suffix, the string Mbps.
        open(R.id.btn_speed_test, new Intent(this, MainActivitySpeedTest.class).putExtra("Sout", 0.0).putExtra("Suffix", "Mbps"));
        open(R.id.btn_speed_results, new Intent(this, ResultActivity.class));
    }

    public void open(int buttonId, Intent intent) {
        // Each intent is built once in onCreate and reused by every tap. If the layout lacks the
        // id, findViewById returns null and this call throws.
        findViewById(buttonId).setOnClickListener(v -> startActivity(intent));
    }

    /** Leaves a tool screen through the exit interstitial; the screen closes once the ad step is over. */
    public static void finishActivity(Activity activity) {
        // The launcher icon is passed as iconRes and an empty string as extra. Whether an ad comes
        // first depends on the stored config, but finish runs in every case.
        AdHelper.getInstance(activity).showInterstitial(R.mipmap.ic_launcher, activity, activity::finish, "", AdConfig.exitAdId);
    }
}
