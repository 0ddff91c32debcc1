/*
 * Checks the service that a row click on the connect screen starts. The test disables two saved
 * networks and clicks a scanned row, then builds the started service by the class name in the
 * intent and runs create and startCommand on it. The service must ignore a scanning broadcast,
 * re-enable both networks and stop itself on a connected one, and skip a later connected
 * broadcast.
 */
package com.garrilia.wifi.connection.freewifi.AppContent.wifi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc.WifiConnectActivity;
import com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc.wificonnector.ReenableAllApsWhenNetworkStateChanged$BackgroundService;
import java.util.ArrayList;
import java.util.Arrays;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ReenableServiceTest {

  /**
   * Builds a network-state broadcast whose NetworkInfo has the given detailed state; only that
   * state differs between the calls below.
   */
  private static Intent networkState(NetworkInfo.DetailedState state) {
    return new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
        ShadowNetworkInfo.newInstance(state, 1, 0, true, NetworkInfo.State.UNKNOWN));
  }

  @Test
  public void connectRequestStartsTheServiceThatReenablesEveryConfiguredNetworkOnceAndStops() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    int home = wifi.addNetwork(new WifiConfiguration());
    int office = wifi.addNetwork(new WifiConfiguration());
    // Both networks start disabled, so the re-enable pass can be seen on each of them.
    wifi.disableNetwork(home);
    wifi.disableNetwork(office);
    // the service that a row click of the connect screen starts, run as the system runs a started service
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    shadowOf(wifi).setScanResults(new ArrayList<>(Arrays.asList(ShadowScanResult.newInstance("Home", "aa:aa:aa:aa:aa:01", "[ESS]", -45, 2412))));
    WifiConnectActivity screen = Robolectric.buildActivity(WifiConnectActivity.class).setup().get();
    ShadowLooper.idleMainLooper();
    // The list must be measured and laid out before it has a child view to click.
    screen.wifiList.measure(0, 0);
    screen.wifiList.layout(0, 0, 480, 4000);
    screen.wifiList.performItemClick(screen.wifiList.getChildAt(0), 0, 0);
    Intent started = shadowOf(app).getNextStartedService();
    // The service class is loaded from the started intent's component and built through its
    // constructor, so the test checks the class the screen actually chose; ServiceController then
    // runs create and startCommand as the system would.
    Service service = ServiceController.of(ReflectionHelpers.<Service>callConstructor(
        Class.forName(started.getComponent().getClassName()).asSubclass(Service.class)), started).create().startCommand(0, 1).get();
    assertTrue(service instanceof ReenableAllApsWhenNetworkStateChanged$BackgroundService);

    app.sendBroadcast(networkState(NetworkInfo.DetailedState.SCANNING)); // ignored
    ShadowLooper.idleMainLooper();
    assertFalse(shadowOf(wifi).isNetworkEnabled(home));
    // A broadcast that is not CONNECTED must leave the networks disabled and the service running.
    assertFalse(shadowOf(service).isStoppedBySelf());

    app.sendBroadcast(networkState(NetworkInfo.DetailedState.CONNECTED));
    ShadowLooper.idleMainLooper();
    assertTrue(shadowOf(wifi).isNetworkEnabled(home));
    assertTrue(shadowOf(wifi).isNetworkEnabled(office));
    // A single CONNECTED broadcast enables every configured network, not only the one that was
    // clicked, and the service then stops itself.
    assertTrue(shadowOf(service).isStoppedBySelf());

    wifi.disableNetwork(home); // a later broadcast does not run the pass again
    app.sendBroadcast(networkState(NetworkInfo.DetailedState.CONNECTED));
    ShadowLooper.idleMainLooper();
    assertFalse(shadowOf(wifi).isNetworkEnabled(home));
  }
}
