package com.garrilia.wifi.connection.freewifi.AppContent.wifi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc.wificonnector.ReenableAllApsWhenNetworkStateChanged$BackgroundService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ReenableServiceTest {

  private static Intent networkState(NetworkInfo.DetailedState state) {
    return new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
        ShadowNetworkInfo.newInstance(state, 1, 0, true, NetworkInfo.State.UNKNOWN));
  }

  @Test
  public void networkStateChangeReenablesEveryConfiguredNetworkOnceAndStops() {
    Application app = RuntimeEnvironment.getApplication();
    WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    int home = wifi.addNetwork(new WifiConfiguration());
    int office = wifi.addNetwork(new WifiConfiguration());
    wifi.disableNetwork(home);
    wifi.disableNetwork(office);
    ReenableAllApsWhenNetworkStateChanged$BackgroundService service =
        Robolectric.buildService(ReenableAllApsWhenNetworkStateChanged$BackgroundService.class).create().get();

    app.sendBroadcast(networkState(NetworkInfo.DetailedState.SCANNING)); // ignored
    ShadowLooper.idleMainLooper();
    assertFalse(shadowOf(wifi).isNetworkEnabled(home));
    assertFalse(shadowOf(service).isStoppedBySelf());

    app.sendBroadcast(networkState(NetworkInfo.DetailedState.CONNECTED));
    ShadowLooper.idleMainLooper();
    assertTrue(shadowOf(wifi).isNetworkEnabled(home));
    assertTrue(shadowOf(wifi).isNetworkEnabled(office));
    assertTrue(shadowOf(service).isStoppedBySelf());

    wifi.disableNetwork(home); // a later broadcast does not run the pass again
    app.sendBroadcast(networkState(NetworkInfo.DetailedState.CONNECTED));
    ShadowLooper.idleMainLooper();
    assertFalse(shadowOf(wifi).isNetworkEnabled(home));
  }
}
