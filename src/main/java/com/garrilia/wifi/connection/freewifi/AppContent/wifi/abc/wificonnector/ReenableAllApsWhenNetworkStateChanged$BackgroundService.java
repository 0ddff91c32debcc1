/*
 * Listens for Wi-Fi network state broadcasts through a receiver that onCreate registers and
 * onDestroy unregisters. The receiver and the lifecycle methods share the reenabled flag. Because
 * of that flag, the enable pass runs at most once for each service instance. After the pass,
 * stopSelf leads to onDestroy, which removes the receiver.
 */
package com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc.wificonnector;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.IBinder;

import java.util.List;

/**
 * Background service that re-enables all configured networks once
 * the network state changes, then stops itself.
 */
public class ReenableAllApsWhenNetworkStateChanged$BackgroundService extends Service {
    public IntentFilter filter;
    /**
     * Guards the one-time pass, and onCreate resets it so each new instance starts at false.
     */
    public boolean reenabled;
    public BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (WifiManager.NETWORK_STATE_CHANGED_ACTION.equals(intent.getAction())) {
                final NetworkInfo networkInfo = intent.getParcelableExtra(WifiManager.EXTRA_NETWORK_INFO);
                // Disconnected, disconnecting and scanning are ignored, and any other state starts the
                // one-time re-enable pass.
                switch (networkInfo.getDetailedState()) {
                    case DISCONNECTED:
                    case DISCONNECTING:
                    case SCANNING:
                        break;
                    default:
                        // Re-enable every configured network only once, then stop the service
                        if (!reenabled) {
                            // Set before the loop, so a second broadcast that arrives before the
                            // service stops does no further work.
                            reenabled = true;

                            final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                            final List<WifiConfiguration> configuredNetworks = wifiManager.getConfiguredNetworks();

                            // getConfiguredNetworks can return null, for example while Wi-Fi is
                            // off, and the loop is skipped in that case.
                            if (configuredNetworks != null) {
                                for (WifiConfiguration networkConfig : configuredNetworks) {
                                    // Passing false enables each network without disabling the
                                    // others, so no single network is forced.
                                    wifiManager.enableNetwork(networkConfig.networkId, false);
                                }
                            }

                            ReenableAllApsWhenNetworkStateChanged$BackgroundService.this.stopSelf();
                        }
                        break;
                }
            }
        }
    };

    public void onCreate() {
        super.onCreate();
        reenabled = false;
        filter = new IntentFilter(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        registerReceiver(receiver, filter);
    }

    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate, so the receiver does not outlive the service.
        unregisterReceiver(receiver);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service can only be started.
        return null;
    }
}
