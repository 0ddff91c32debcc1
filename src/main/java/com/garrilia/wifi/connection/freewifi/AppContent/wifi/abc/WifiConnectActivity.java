/*
 * Lists nearby Wi-Fi networks, lets the user narrow them by a search on the network name, and
 * opens the system's add-network screen for a tapped row. onCreate must set context before
 * setupList, and setupList must run before wifiManager is read, because setupList obtains
 * wifiManager through context. A single EventReceiver, registered in onResume for three Wi-Fi
 * broadcasts and unregistered in onPause, refreshes the shared scanResults list, toggles the views
 * and requests a new scan two seconds after each batch of results. The listeners, adapter and
 * refresh task are each built with this activity, which is why its state sits in public fields.
 */
package com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.net.wifi.WifiNetworkSuggestion;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.wifi.util.AdHelper;
import app.wifi.util.AdConfig;
import app.wifi.util.DismissCallback;

import com.garrilia.wifi.connection.freewifi.R;
import com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc.wificonnector.ReenableAllApsWhenNetworkStateChanged$BackgroundService;

import java.util.ArrayList;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

import wifi.ui.ConnectBackClickListener;
import wifi.ui.SearchTextWatcher;
import wifi.ui.SearchUpdateTask;
import wifi.ui.WifiListAdapter;
import wifi.ui.WifiToggleListener;

import anim.HeaderAnimator;

public class WifiConnectActivity extends AppCompatActivity implements
		AdapterView.OnItemClickListener {
	// Variable Declaration
	public WifiManager wifiManager;
	public List<ScanResult> scanResults;
	public WifiInfo connectionInfo;
	public ListView wifiList;
	public ImageView backButton;
	public AutoCompleteTextView searchBox;
	public CheckBox selectedCheckBox;
	/**
	 * One receiver instance is registered three times in onResume, and the single
	 * unregisterReceiver call in onPause removes all three registrations.
	 */
	public BroadcastReceiver eventReceiver = new EventReceiver();
	/**
	 * Set to 1 when a CONNECTING network state arrives and cleared when a CONNECTED state follows.
	 */
	public int connectingFlag;
	public RelativeLayout contentLayout;
	public ProgressBar loadingProgress;
	public WifiListAdapter adapter;
	/**
	 * connectionState is 1 while connecting and 2 once connected, and being static it is shared by
	 * every instance of this activity.
	 */
	public static int scanState, connectionState;

	public static SharedPreferences prefs;
	/**
	 * It is static, so it keeps its value across new instances of this activity within the same
	 * process.
	 */
	public static boolean ratePromptPending = false;
	public int launchCount;
	public Context context;
	public List<ScanResult> scanResultList;
	public TextView noDataText;
	public Handler handler;
	public Runnable refreshRunnable;

	public int requestCode = 101;
	public int defaultCode = 100;

	public WifiConnectActivity() {
		scanResults = new ArrayList<ScanResult>();
		connectingFlag = 0;
		filteredResults = null;
	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The window flags are set before setContentView so the layout is laid out without the
		// status bar.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_wifi_connectivity);

		AdConfig.getInstance(WifiConnectActivity.this).showNativeAd(findViewById(R.id.native_container), "E3DFDF", "2", AdConfig.nativeIds[2], "");

		HeaderAnimator.animate(this, findViewById(R.id.rl_anim_header), 4);

		// This must come before setupList, which calls context.getSystemService.
		context = this;

			// Counts launches until the user has rated, using this activity's own preference file,
			// where launchCount is kept. For example, a stored count of 2 becomes 3; the
			// synchronous commit succeeds, so the pending flag is set, and 3 % 3 == 0 then clears
			// it in the same call.
			SharedPreferences preferences = getSharedPreferences("demoAppPreferences", MODE_PRIVATE);
			boolean userRated = preferences.getBoolean("RATING", false);
			if (!userRated) {
				if (!ratePromptPending) {
					prefs = getPreferences(MODE_PRIVATE);
					launchCount = prefs.getInt("launchCount", 0);
					launchCount++;
					SharedPreferences.Editor prefsEditor = prefs.edit();
					boolean success = prefsEditor.putInt("launchCount", launchCount).commit();
					if (success) {
						ratePromptPending = true;
					}
				}
				if (launchCount % 3 == 0 && ratePromptPending) {
					ratePromptPending = false;
				}
			}

			// On Android 6 and up, a missing coarse-location permission is requested with code
			// 1001, and the location check runs from onRequestPermissionsResult. Otherwise the
			// check runs at once.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
					&& checkSelfPermission(
						Manifest.permission.ACCESS_COARSE_LOCATION) !=
						PackageManager.PERMISSION_GRANTED) {
				requestPermissions(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, 1001);
			} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				checkLocationServices();
			}

		// Initialization of Variables

		loadingProgress = findViewById(R.id.loading_progress);
		contentLayout = findViewById(R.id.layout);
		noDataText = findViewById(R.id.txtnodatafound);
		wifiList = findViewById(R.id.list_wifi);
		searchBox = findViewById(R.id.search_box);
		backButton = findViewById(R.id.ib_back);
		backButton.setOnClickListener(new ConnectBackClickListener(this));
		searchBox
				.addTextChangedListener(new SearchTextWatcher(this));
		selectedCheckBox = findViewById(R.id.checkBox_selected);
		selectedCheckBox.setOnClickListener(new WifiToggleListener(this));

		setupList();
		// WIFI_STATE_CHANGED_ACTION is a sticky broadcast, so registering for it in onResume
		// delivers the current state, and the ENABLED branch then shows the list again.
		if (wifiManager.isWifiEnabled()) {
			contentLayout.setVisibility(View.GONE);
			noDataText.setVisibility(View.VISIBLE);
			selectedCheckBox.setChecked(true);
		} else {
			selectedCheckBox.setChecked(false);
		}
	}

	@SuppressLint("WrongConstant")
	public void setupList() {
		adapter = new WifiListAdapter(this);
		wifiList.setAdapter(adapter);
		wifiList.setOnItemClickListener(this);

		// Initialization of wifimanager instance
		wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		handler = new Handler();
		refreshRunnable = new SearchUpdateTask(this);
	}

	/**
	 * position indexes the rows as shown, a search's narrowed list too. The system's add-networks
	 * screen (Android 11 and up) takes the network as a suggestion in its network list. Where no
	 * app handles the action, as below Android 11, startActivity throws and a toast is shown instead.
	 */
	public void onItemClick(AdapterView<?> a, View v, int position, long id) {

		ScanResult result = adapter.scanResults.get(position);
		Intent intent = new Intent("android.settings.WIFI_ADD_NETWORKS");
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			ArrayList<WifiNetworkSuggestion> networks = new ArrayList<WifiNetworkSuggestion>();
			networks.add(new WifiNetworkSuggestion.Builder().setSsid(result.SSID).build());
			intent.putParcelableArrayListExtra(Settings.EXTRA_WIFI_NETWORK_LIST, networks);
		}
		try{
			startActivity(intent);
			// The service starts only if startActivity did not throw.
			startService(new Intent(this, ReenableAllApsWhenNetworkStateChanged$BackgroundService.class));
		}catch(ActivityNotFoundException anf){
			Toast.makeText(this,"Adding a network is not supported on this device.",Toast.LENGTH_LONG).show();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		setupList();
		// Scan results come back through the SCAN_RESULTS_AVAILABLE broadcast registered just
		// below.
		wifiManager.startScan();
		registerReceiver(eventReceiver, new IntentFilter(
				WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
		registerReceiver(eventReceiver, new IntentFilter(
				WifiManager.NETWORK_STATE_CHANGED_ACTION));
		registerReceiver(eventReceiver, new IntentFilter(
				WifiManager.WIFI_STATE_CHANGED_ACTION));

		// Preloads the interstitial that onBackPressed shows.
		AdHelper.getInstance(this).loadInterstitial(this, AdConfig.interstitialIds[2], "");
	}

	private void checkLocationServices() {
		String provider = Settings.Secure.getString(getContentResolver(),
				Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
		// Reads the allowed-providers setting and asks the user to turn on GPS when "gps" is
		// absent from it. The dialog cannot be dismissed by touching outside it, and OK opens the
		// location settings screen.
		if (!provider.contains("gps")) { //if gps is disabled
			final AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("Location Services Not Active");
			builder.setMessage("Please enable Location Services and GPS");
			builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialogInterface, int i) {
					Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
					startActivity(intent);
				}
			});

			Dialog d = builder.create();
			d.setCanceledOnTouchOutside(false);
			d.show();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void onPause() {
		super.onPause();
		unregisterReceiver(eventReceiver);
	}

	class EventReceiver extends BroadcastReceiver {
		public void onReceive(Context c, Intent i) {
			// Handle the different cases for ScanResult, NetworkInfo and WiFi
			// state
			String action = i.getAction();
			// Results are taken only while Wi-Fi is on, and an empty batch keeps the progress bar
			// visible. The connected access point, matched by BSSID, is moved to the front. If it
			// sits at index 3, it is removed and reinserted at 0, and entries 0 to 2 shift to 1 to
			// 3.
			if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
				if (wifiManager.isWifiEnabled()) {

					scanResults = wifiManager.getScanResults();
					connectionInfo = wifiManager.getConnectionInfo();

					if (scanResults.size() == 0) {
						ProgressBar progressBar = findViewById(R.id.progressbar);
						progressBar.setVisibility(View.VISIBLE);
					} else {
						ProgressBar progressBar = findViewById(R.id.progressbar);
						progressBar.setVisibility(View.INVISIBLE);

						// If connected, place the details at first position for
						// the ListView
						if (connectionInfo.getBSSID() != null) {
							for (int j = 0; j < scanResults.size(); j++) {

								if (connectionInfo.getBSSID().equals(
										scanResults.get(j).BSSID)) {
									ScanResult r = scanResults.get(j);
									scanResults.remove(j);
									scanResults.add(0, r);
								}

							}
						}
					}
					// Posting the refresh task and then a scan two seconds later keeps scanning in
					// a loop while results keep arriving. After onPause, the delayed scan still
					// fires, but with the receiver unregistered its results start no new cycle.
					handler.post(refreshRunnable);

					new Handler().postDelayed(new Runnable() {
						@Override
						public void run() {
							// Scans WiFi areas every 2 seconds
							wifiManager.startScan();
						}
					}, 2000);
				}

			}
			if (WifiManager.WIFI_STATE_CHANGED_ACTION.equals(action)) {

				// The default of -1, and the enabling, disabling and unknown states, match no case
				// and leave the views unchanged.
				int wifi_state = i.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1);
				switch (wifi_state) {
					case WifiManager.WIFI_STATE_DISABLED:

						contentLayout.setVisibility(View.GONE);
						noDataText.setVisibility(View.VISIBLE);
						break;
					case WifiManager.WIFI_STATE_ENABLED:

						contentLayout.setVisibility(View.VISIBLE);
						noDataText.setVisibility(View.INVISIBLE);
						setupList();
						wifiManager.startScan();
						break;
				}
			}
			if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(action)) {
				NetworkInfo nwInfo = (NetworkInfo) i
						.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
				// States other than CONNECTING and CONNECTED leave both values unchanged, yet the
				// adapter is still refreshed.
				if (NetworkInfo.State.CONNECTING.equals(nwInfo.getState())) {
					connectionState = 1;
					connectingFlag = 1;
				} else if (NetworkInfo.State.CONNECTED.equals(nwInfo.getState())) {
					connectionState = 2;

					if (connectingFlag == 1) {
						connectingFlag = 0;
					}
				}
				adapter.notifyDataSetChanged();
			}

		}
	}

	public ArrayList<ScanResult> filteredResults = null;

	/**
	 * Matches case-insensitively by upper-casing both the query and each SSID, so "home" matches
	 * "MyHome", and an empty query matches every result. A new list is built on each call. When
	 * there are no scan results, it shows a toast, shows the progress bar and returns an empty
	 * list.
	 */
	public List<ScanResult> filterResults(String s) {
		filteredResults = new ArrayList<ScanResult>();
		String c = s.toUpperCase();
		if (scanResults.size() > 0) {
			for (int i = 0; i < scanResults.size(); i++) {
				if (scanResults.get(i).SSID.toUpperCase().contains(c)) {
					if (filteredResults != null) {
						ProgressBar progressBar = findViewById(R.id.progressbar);
						progressBar.setVisibility(View.INVISIBLE);

						filteredResults.add(scanResults.get(i));
					}
				}
			}
		} else {
			Toast.makeText(context, "No Data Found", Toast.LENGTH_SHORT).show();
			ProgressBar progressBar = findViewById(R.id.progressbar);
			progressBar.setVisibility(View.VISIBLE);
		}

		return filteredResults;
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Any denied permission ends the method without the location check. An empty grantResults
		// array passes the loop, so the check still runs.
		switch (requestCode) {
			case 1001:
				for (int permission: grantResults) {
					if(permission != PackageManager.PERMISSION_GRANTED) {
						return;
					}
				}
				checkLocationServices();
				break;
		}
	}

	@Override
	public void onBackPressed() {
		// The activity finishes only from the interstitial's dismiss callback.
		AdHelper.getInstance(this).showInterstitial(R.mipmap.ic_launcher, this, new DismissCallback() {
			@Override
			public void onDismiss() {
				finish();
			}
		}, "", AdConfig.backAdId);
	}
}
