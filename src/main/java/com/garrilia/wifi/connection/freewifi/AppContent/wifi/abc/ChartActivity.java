/*
 * Shows nearby WiFi networks as a bar chart of signal strength, refreshed in a loop while the
 * screen is in the foreground. onCreate sets up the layout, ads and back button, and turns WiFi on
 * if it is off. onResume registers scanReceiver and starts a scan. Each scan-results broadcast
 * rebuilds the whole chart from the latest results, swaps it into the container and schedules the
 * next scan three seconds later, so scans repeat until onPause unregisters the receiver. Leaving
 * goes through an exit interstitial that finishes the activity when it is dismissed.
 */
package com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.wifi.util.AdConfig;
import app.wifi.util.AdHelper;
import app.wifi.util.DismissCallback;
import app.wifi.util.WifiUtils;

import com.garrilia.wifi.connection.freewifi.R;

import java.util.Collections;
import java.util.List;

import org.achartengine.GraphicalView;
import org.achartengine.chart.BarChart;
import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.SimpleSeriesRenderer;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

import wifi.ui.SignalStrengthComparator;

import anim.HeaderAnimator;

public class ChartActivity extends Activity {

	public WifiManager wifiManager;
	public GraphicalView chartView;
	public String tag = "debugging";
	public XYMultipleSeriesRenderer chartConfig;
	public FrameLayout chartContainer;
	public ImageView backButton;

	@Override
	public void onBackPressed() {
		// Back does not finish the activity directly; it is finished from the ad's dismiss
		// callback, and the on-screen back button also routes here.
		AdHelper.getInstance(ChartActivity.this).showInterstitial(R.mipmap.ic_launcher, ChartActivity.this,
				new DismissCallback() {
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
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_graph);

		AdConfig.getInstance(this).showNativeAd(findViewById(R.id.native_container), "E3DFDF", "2", AdConfig.nativeIds[2], "");

		HeaderAnimator.animate(this, findViewById(R.id.rl_anim_header), 4);

		backButton = findViewById(R.id.ib_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});

		chartContainer = findViewById(R.id.chart);
		wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		// Scans need WiFi on, so it is switched on here when off, before onResume starts the first
		// scan.
		if (!wifiManager.isWifiEnabled()) {
			wifiManager.setWifiEnabled(true);
		}
	}

	public BroadcastReceiver scanReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			final String tag = ChartActivity.this.tag;
			List<ScanResult> searchResultList = wifiManager.getScanResults();

			// Bars are placed in the order this comparator gives, so the chart order is the sort
			// order.
			Collections.sort(searchResultList, new SignalStrengthComparator(ChartActivity.this));

			// A new renderer is built on every broadcast so the SSID text labels from the previous
			// scan don't pile up on this one.
			chartConfig = new XYMultipleSeriesRenderer();
			chartConfig.setChartTitle("WiFi Signal");
			chartConfig.setYTitle("Signal Strength(%)");
			chartConfig.setBackgroundColor(Color.WHITE);
			chartConfig.setApplyBackgroundColor(true);
			chartConfig.setAxesColor(Color.GRAY);
			chartConfig.setLabelsColor(Color.GRAY);
			chartConfig.setXLabelsColor(Color.GRAY);
			chartConfig.setYLabelsColor(0, Color.GRAY);
			chartConfig.setMarginsColor(Color.WHITE);
			chartConfig.setAxisTitleTextSize(20);
			chartConfig.setChartTitleTextSize(20);
			chartConfig.setLabelsTextSize(22);
			chartConfig.setXLabelsAngle(90);
			chartConfig.setXLabelsAlign(Paint.Align.LEFT);
			// Margins are top, left, bottom, right; the wide bottom margin leaves room for the
			// SSID labels, which the 90 degree angle turns vertical.
			chartConfig.setMargins(new int[] { 50, 50, 150, 20 });
			chartConfig.setXAxisMin(0);
			chartConfig.setYAxisMax(100);
			chartConfig.setYAxisMin(0);
			chartConfig.setXLabels(0);
			chartConfig.setYLabels(10);
			chartConfig.setShowAxes(true);
			chartConfig.setShowLegend(false);
			chartConfig.setShowGridX(true);
			chartConfig.setShowGridY(false);
			chartConfig.setClickEnabled(false);
			chartConfig.setDisplayValues(false);
			// Panning stays within 0 to 100 on both axes, and zoom works along X only.
			chartConfig.setPanLimits(new double[] { 0, 100, 0, 100 });
			chartConfig.setZoomEnabled(true, false);
			chartConfig.setBarSpacing(0.200000001);

			SimpleSeriesRenderer r = new XYSeriesRenderer();
			r.setDisplayChartValues(true);
			r.setChartValuesTextSize(20);
			r.setColor(getResources().getColor(R.color.blue));
			chartConfig.addSeriesRenderer(r);

			XYSeries series;
			XYMultipleSeriesDataset iDataset;

			series = new XYSeries("Wifi Signal");
			iDataset = new XYMultipleSeriesDataset();

			for (int i = 0; i < searchResultList.size(); i++) {
				// Bars sit at x = 1, 2, 3 and so on; the level in dBm is shifted by 100 to fit the
				// 0 to 100 axis, so -60 dBm becomes a bar of 40.
				series.add(i + 1, searchResultList.get(i).level + 100);
				// label the x position with the network name
				synchronized (chartConfig) {
					chartConfig.addXTextLabel(i + 1, searchResultList.get(i).SSID);
				}
			}
			iDataset.addSeries(series);

			WifiUtils.requireSameSeriesCount(iDataset, chartConfig);
			// With a single series the stacked type draws plain bars.
			chartView = new GraphicalView(ChartActivity.this, new BarChart(iDataset, chartConfig, BarChart.Type.STACKED));

			if (chartView != null) {
				chartView.repaint();
				// Clearing the container first keeps only the newest chart in it.
				chartContainer.removeAllViews();
				chartContainer.addView(chartView);
				findViewById(R.id.progressbar).setVisibility(View.INVISIBLE);
			} else {
				findViewById(R.id.progressbar).setVisibility(View.VISIBLE);
			}
			// This delayed scan closes the loop: its results arrive as the next broadcast, which
			// redraws the chart and schedules another scan.
			new Handler().postDelayed(new Runnable() {

				@Override
				public void run() {

					wifiManager.startScan();

				}
			}, 3000);

		}
	};

	@Override
	public void onPause() {
		super.onPause();

		// Unregistering pairs with the registration in onResume, so no chart rebuilds run while
		// the activity is paused.
		unregisterReceiver(scanReceiver);
	}

	@Override
	public void onResume() {
		super.onResume();

		registerReceiver(scanReceiver,new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		wifiManager.startScan();

		// An interstitial is requested on each resume, ahead of the back press that shows one.
		AdHelper.getInstance(ChartActivity.this).loadInterstitial(ChartActivity.this, AdConfig.interstitialIds[2], "");
	}

}
