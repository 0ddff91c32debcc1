/*
 * Lists the devices found on the local network by a HostScanner and shows ads around the screen.
 * onCreate creates the scanner, the RecyclerView, a main-looper Handler and an adapter over the
 * shared hosts list, then attaches a ScanClickListener to the discover button. As a ScanCallback,
 * the activity posts the work for found hosts, finish and errors to the handler: each host is
 * appended and the adapter is refreshed, and the progress dialog is dismissed when the scan
 * finishes. Back shows an interstitial and finishes only when that ad is dismissed.
 */
package com.garrilia.wifi.connection.freewifi.AppContent.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilia.wifi.connection.freewifi.R;

import app.listeners.ScanClickListener;

import app.wifi.util.AdConfig;
import app.wifi.util.AdHelper;
import app.wifi.util.DismissCallback;
import app.wifi.util.WifiUtils;

import scan.DeviceInfo;
import scan.DeviceListAdapter;
import scan.HostScanner;
import scan.ScanCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import androidx.appcompat.app.AppCompatActivity;

import anim.HeaderAnimator;

public class LanScanner extends AppCompatActivity implements ScanCallback {

    public HostScanner scanner;
    public RecyclerView hostList;
    public ProgressDialog progressDialog;
    public Handler handler;
    /**
     * The adapter is built over this same list, so hosts appended in onHostFound appear after
     * notifyDataSetChanged.
     */
    public List<DeviceInfo> hosts = Collections.synchronizedList(new ArrayList<DeviceInfo>());
    public DeviceInfo currentHost;
    public DeviceListAdapter adapter;
    public ImageView discoverButton;
    public int timeout = 150;
    public Context context;
    public boolean scanning = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.lanscanner_activity);
        context = this;

        ViewGroup nativeContainer = findViewById(R.id.native_container);
        AdConfig.getInstance(this).showNativeAd(nativeContainer, "E3DFDF", "1", AdConfig.nativeIds[1],"");

        HeaderAnimator.animate(this, findViewById(R.id.rl_anim_header), 4);

        try {
            scanner = new HostScanner(context);
            hostList = findViewById(R.id.hostList);
            hostList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
            discoverButton = findViewById(R.id.discoverHosts);
            // Bound to the main looper, so posted runnables touch views on the UI thread whatever
            // thread the scanner calls from.
            handler = new Handler(Looper.getMainLooper());
            // Must run after hostList is found and given its layout manager, since it sets the
            // adapter on that view.
            populateAdapter();
            try {
                // A nested try means a failure here leaves the list and adapter already set up.
                discoverButton.setOnClickListener(new ScanClickListener(this));
                registerForContextMenu(hostList);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }


    public final void populateAdapter() {
        adapter = new DeviceListAdapter(context, hosts);
        hostList.setAdapter(adapter);

    }

    /**
     * Takes a View so it fits a click-handler signature, and goes through onBackPressed so the
     * interstitial is shown before closing.
     */
    public void backlanscanner(View v) {
        onBackPressed();
    }

    @Override
    public void onProgress(int progress) {
        // Applied only while the dialog is showing; incrementProgressBy adds to the current value,
        // so progress is a step, not a total.
        if (progressDialog != null && progressDialog.isShowing()) {


            progressDialog.incrementProgressBy(progress);
        }
    }

    @Override
    public void onScanFinished(final boolean finished) {
        scanning = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The dialog is dismissed only when the scan reports that it finished.
                if (finished) {

                    if (progressDialog != null && progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
            }
        });
    }


    @Override
    public void onBackPressed() {
        // finish is called only from onDismiss, so the activity stays open until the interstitial
        // reports that it was dismissed.
        AdHelper.getInstance(this).showInterstitial(R.mipmap.ic_launcher, LanScanner.this,
                new DismissCallback() {
                    @Override
                    public void onDismiss() {
                        LanScanner.this.finish();
                    }
                },
                "", AdConfig.backAdId);
    }

    @Override
    public void onPause() {
        super.onPause();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loaded on every resume so an interstitial is ready when back is pressed.
        AdHelper.getInstance(LanScanner.this).loadInterstitial(LanScanner.this, AdConfig.interstitialIds[2],"");
    }

    @Override
    public void onHostFound(final DeviceInfo host, AtomicInteger size) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    // The list is changed and the adapter notified together on the UI thread, so
                    // the RecyclerView never sees the list change without a matching notification.
                    hosts.add(host);
                    adapter.notifyDataSetChanged();

                    new StringBuilder().append("Discover Hosts (").append(hosts.size()).append(")");
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    @Override
    public <T extends Throwable> void onError(final T error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The error's localized message is shown as a toast from the UI thread.
                WifiUtils.showToast(context, error.getLocalizedMessage());
                return;
            }

        });
    }
}
