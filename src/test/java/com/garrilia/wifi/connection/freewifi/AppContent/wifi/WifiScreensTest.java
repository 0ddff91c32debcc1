/*
 * Exercises the Wi-Fi screens that the hub opens: explorer, connect, security check, details,
 * chart and signal meter. Before each test, givesTheWifiData grants coarse location and gives the
 * WifiManager shadow three scan results and a connection to Office. Each screen is opened through
 * open, which clicks the hub button and builds the activity from the intent that click started.
 * Later lines in the helpers and tests measure and lay out lists before they read child views,
 * since a list has no rows until it is laid out.
 */
package com.garrilia.wifi.connection.freewifi.AppContent.wifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.garrilia.wifi.connection.freewifi.AppContent.Activities.WifiExplorer;
import com.garrilia.wifi.connection.freewifi.AppContent.MainActivity;
import com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc.WifiConnectActivity;
import com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc.WifiSecurityActivity;
import com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc.WifiDetailsActivity;
import com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc.ChartActivity;
import com.garrilia.wifi.connection.freewifi.AppContent.Activities.Wifi_Signal_Activity;
import com.garrilia.wifi.connection.freewifi.R;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class WifiScreensTest {

  /**
   * Set afresh before every test; tests change the scan results and permissions on these objects,
   * which are the app-wide ones.
   */
  private Application app;
  private WifiManager wifi;

  @Before
  public void givesTheWifiData() {
    app = RuntimeEnvironment.getApplication();
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    // Office is the network given as connected below, and its centre frequency is set so the
    // explorer has that field to show.
    ScanResult office = ShadowScanResult.newInstance("Office", "aa:aa:aa:aa:aa:02", "[WPA2-PSK-CCMP][ESS]", -70, 5180);
    office.centerFreq0 = 5190;
    // The scan order is Cafe, Office, Home, with signals -85, -70 and -45; screens that sort by
    // signal or put the connected network first are checked against this order.
    shadowOf(wifi).setScanResults(new ArrayList<>(Arrays.asList(
        ShadowScanResult.newInstance("Cafe", "aa:aa:aa:aa:aa:03", "[ESS]", -85, 2437), office,
        ShadowScanResult.newInstance("Home", "aa:aa:aa:aa:aa:01", "[WPA-PSK-TKIP][WPA2-PSK-CCMP][ESS]", -45, 2412))));
    WifiInfo info = ShadowWifiInfo.newInstance();
    shadowOf(info).setBSSID("aa:aa:aa:aa:aa:02");
    shadowOf(info).setSSID("Office");
    shadowOf(info).setRssi(-70);
    shadowOf(info).setSupplicantState(android.net.wifi.SupplicantState.COMPLETED);
    shadowOf(info).setLinkSpeed(72);
    shadowOf(info).setFrequency(5180);
    shadowOf(info).setInetAddress(address("192.0.2.200")); // its int is negative: the last octet is 128 or more
    shadowOf(wifi).setConnectionInfo(info);
  }

  /**
   * Turns a literal address into an InetAddress, rethrowing the checked exception as an
   * AssertionError so it can be called inside the setup.
   */
  private static java.net.InetAddress address(String ip) {
    try {
      return java.net.InetAddress.getByName(ip);
    } catch (java.net.UnknownHostException e) {
      throw new AssertionError(e);
    }
  }

  /** Opens a screen as the user does: the hub's button for it. */
  private <T extends Activity> T open(Class<T> screen, int button) {
    // The test fails here if the button opens a different activity than expected.
    MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
    hub.findViewById(button).performClick();
    Intent intent = shadowOf(hub).getNextStartedActivity();
    assertEquals(screen.getName(), intent.getComponent().getClassName());
    T activity = Robolectric.buildActivity(screen, intent).setup().get();
    // Work the activity posts during setup, such as scan handling, runs before the test reads it.
    ShadowLooper.idleMainLooper();
    return activity;
  }


  @Test
  public void explorerListsTheScannedNetworks() {
    WifiExplorer explorer = open(WifiExplorer.class, R.id.btn_wifi_explorer);
    RecyclerView list = explorer.findViewById(R.id.listView);
    list.measure(0, 0);
    list.layout(0, 0, 480, 4000);
    // The explorer lists rows in scan order, so row 1 is Office.
    assertEquals(3, list.getAdapter().getItemCount());
    String office = ((TextView) list.getChildAt(1).findViewById(R.id.tv)).getText().toString();
    assertTrue(office, office.contains("SSID: Office") && office.contains("BSSID: aa:aa:aa:aa:aa:02")
        && office.contains("Signal: -70dBm") && office.contains("Frequency: 5180")
        && office.contains("CenterFreq #0: 5190") && office.contains("Capabilities: [WPA2-PSK-CCMP][ESS]"));
    // With rows present, the no-data text must stay hidden.
    assertEquals(View.INVISIBLE, explorer.findViewById(R.id.txtnodatafound).getVisibility());
  }

  @Test
  public void explorerShowsNoDataForAnEmptyScanAndAsksForLocation() {
    shadowOf(wifi).setScanResults(new ArrayList<>());
    LocationManager location = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    // Both location providers are off, so the explorer must ask the user to turn location on.
    shadowOf(location).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
    shadowOf(location).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
    WifiExplorer explorer = open(WifiExplorer.class, R.id.btn_wifi_explorer);
    app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)); // the shadow sends none for an empty scan
    ShadowLooper.idleMainLooper();
    assertEquals(View.VISIBLE, explorer.findViewById(R.id.txtnodatafound).getVisibility());
    assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
  }

  @Test
  public void explorerDropsTheOldRowsWhenALaterScanFindsNothing() {
    WifiExplorer explorer = open(WifiExplorer.class, R.id.btn_wifi_explorer);
    RecyclerView list = explorer.findViewById(R.id.listView);
    list.measure(0, 0);
    // Only one row fits, so the rest are still unbound when the scan result changes.
    list.layout(0, 0, 480, 100); // room for the first row only
    shadowOf(wifi).setScanResults(new ArrayList<>());
    app.sendBroadcast(new Intent(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
    ShadowLooper.idleMainLooper();
    list.scrollBy(0, 2000); // the user scrolls on
    // After scrolling, no old row may come back; the adapter must really hold zero items, not
    // merely a screen that was not redrawn.
    assertEquals(0, list.getChildCount());
    assertEquals(View.VISIBLE, explorer.findViewById(R.id.txtnodatafound).getVisibility());
  }

  @Test
  public void explorerScansOnceTheUserGrantsLocation() {
    // The screen first opens without permission, so it must request it; the test then grants it
    // and sends the result the system would send.
    shadowOf(app).denyPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
    WifiExplorer explorer = open(WifiExplorer.class, R.id.btn_wifi_explorer);
    org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(explorer).getLastRequestedPermission();
    shadowOf(app).grantPermissions(asked.requestedPermissions);
    explorer.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
        new int[] {android.content.pm.PackageManager.PERMISSION_GRANTED});
    ShadowLooper.idleMainLooper();
    // All three scanned networks appear once the permission result arrives, with no second scan
    // broadcast.
    assertEquals(3, ((RecyclerView) explorer.findViewById(R.id.listView)).getAdapter().getItemCount());
  }

  /**
   * Sends the sticky Wi-Fi state and network state broadcasts before the connect screen opens, so
   * its receivers see Wi-Fi on and connected as they register; it then lays out the list and
   * returns it.
   */
  private ListView openConnectScreen() {
    // what the system's sticky broadcasts tell a new receiver: Wi-Fi on, connected
    app.sendStickyBroadcast(new Intent(WifiManager.WIFI_STATE_CHANGED_ACTION)
        .putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED));
    app.sendStickyBroadcast(new Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_NETWORK_INFO,
        ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, 1, 0, true, NetworkInfo.State.CONNECTED)));
    WifiConnectActivity screen = open(WifiConnectActivity.class, R.id.btn_wifi_connect);
    ListView list = screen.findViewById(R.id.list_wifi);
    list.measure(0, 0);
    list.layout(0, 0, 480, 4000);
    return list;
  }

  /**
   * Reads the text of one view in an already laid-out row.
   */
  private static String rowText(ListView list, int row, int id) {
    return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
  }

  /**
   * Returns the resource id that the row's image drawable was created from, so tests compare icons
   * by resource.
   */
  private static int rowImage(ListView list, int row, int id) {
    return shadowOf(((android.widget.ImageView) list.getChildAt(row).findViewById(id)).getDrawable()).getCreatedFromResId();
  }

  @Test
  public void connectScreenListsTheConnectedNetworkFirst() {
    ListView list = openConnectScreen();
    // The connected Office is moved to the top although it was second in the scan, and Cafe comes
    // next.
    assertEquals(3, list.getChildCount());
    assertEquals("Office", rowText(list, 0, R.id.text_name));
    assertEquals("Connected", rowText(list, 0, R.id.text_connect));
    // 30 equals -70 + 100, the same figure the chart test expects for Office.
    assertEquals("30 %", rowText(list, 0, R.id.text_secure));
    // Office is WPA2 and shows the lock icon; the open Cafe shows the plain one.
    assertEquals(R.drawable.w_ic_wificonnect_lock, rowImage(list, 0, R.id.image_lock));
    assertEquals("Cafe", rowText(list, 1, R.id.text_name));
    assertEquals(R.drawable.w_ic_wificonnect, rowImage(list, 1, R.id.image_lock));
  }

  /**
   * Sets the search text and advances the main looper's clock by 500 ms before laying the list out
   * again, so the narrowed rows are the children that tests read.
   */
  private static void search(ListView list, String query) {
    WifiConnectActivity screen = (WifiConnectActivity) list.getContext();
    screen.searchBox.setText(query);
    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    list.layout(0, 0, 480, 4000);
  }

  @Test
  public void searchNarrowsTheListAndAnEmptyQueryRestoresIt() {
    ListView list = openConnectScreen();
    search(list, "o");
    // "o" matches Office and Home but not Cafe, and Office stays first, so Home is row 1.
    assertEquals(2, list.getChildCount());
    assertEquals("Home", rowText(list, 1, R.id.text_name));
    search(list, "");
    assertEquals(3, list.getChildCount());
  }

  @Test
  public void adapterFilterNarrowsTheListByPrefixAndAnEmptyOneRestoresIt() throws InterruptedException {
    ListView list = openConnectScreen();
    WifiConnectActivity screen = (WifiConnectActivity) list.getContext();
    for (String prefix : new String[] {"ho", ""}) {
      // A one-element array lets the filter's completion lambda set a flag that the loop can read.
      boolean[] done = {false};
      screen.adapter.getFilter().filter(prefix, count -> done[0] = true);
      // The loop gives up after 250 rounds of 20 ms, about five seconds.
      for (int i = 0; i < 250 && !done[0]; i++) { // the filter runs on its own thread, then posts to the main one
        Thread.sleep(20);
        ShadowLooper.idleMainLooper();
      }
      list.measure(0, 0);
      list.layout(0, 0, 480, 4000);
      // The prefix "ho" leaves only Home; the empty prefix brings back all three rows.
      assertEquals(prefix.isEmpty() ? 3 : 1, list.getChildCount());
    }
    // After the reset, the connected network is first again.
    assertEquals("Office", rowText(list, 0, R.id.text_name));
  }

  @Test
  public void clickOnANetworkAsksToAddIt() {
    ListView list = openConnectScreen();
    // Row 1 is Cafe, because the connected Office is shown first.
    list.performItemClick(list.getChildAt(1), 1, 0);
    Intent add = shadowOf(app).getNextStartedActivity();
    assertEquals("android.settings.WIFI_ADD_NETWORKS", add.getAction());
    // The request must hold exactly one network: the clicked row's.
    assertEquals("Cafe", sentNetwork(add));

    // From here, starting an activity that nothing resolves fails, so the screen's fallback toast
    // is reached.
    shadowOf(app).checkActivities(true); // nothing on the device handles the action
    list.performItemClick(list.getChildAt(1), 1, 0);
    assertEquals("Adding a network is not supported on this device.", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void toggleSwitchesWifiOff() {
    ListView list = openConnectScreen();
    WifiConnectActivity screen = (WifiConnectActivity) list.getContext();
    // The checkbox turns Wi-Fi off and must also hide the loading indicator.
    screen.selectedCheckBox.performClick();
    assertTrue(!wifi.isWifiEnabled());
    assertEquals(View.GONE, screen.loadingProgress.getVisibility());
  }

  @Test
  public void clickInANarrowedListAddsTheNetworkOfThatRow() {
    ListView list = openConnectScreen();
    search(list, "ho");
    // Row 0 of the narrowed list is Home; the click must map to the filtered list, not to row 0 of
    // the full list.
    list.performItemClick(list.getChildAt(0), 0, 0);
    assertEquals("Home", sentNetwork(shadowOf(app).getNextStartedActivity()));
  }

  /** The SSID of the one network that an add-networks request hands the system. */
  private static String sentNetwork(Intent add) {
    // The add-networks intent carries its networks as a parcelable list of WifiNetworkSuggestion
    // objects.
    List<android.net.wifi.WifiNetworkSuggestion> networks =
        add.getParcelableArrayListExtra(android.provider.Settings.EXTRA_WIFI_NETWORK_LIST);
    assertEquals(1, networks.size());
    return networks.get(0).getSsid();
  }

  @Test
  public void securityCheckCompletesItsRowsAndOpensTheConnectScreen() throws InterruptedException {
    WifiSecurityActivity check = open(WifiSecurityActivity.class, R.id.btn_wifi_security);
    // Advancing 4600 ms gets past the opening animation, after which the rudder hides and the
    // progress bar shows.
    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(4600)); // three rudder turns
    assertEquals(View.GONE, check.rudderImage.getVisibility());
    assertEquals(View.VISIBLE, check.progressBar.getVisibility());
    Intent next = null;
    // The timer runs in real time, so each round sleeps 50 ms and then runs the looper for 50 ms;
    // 300 rounds allow about 15 seconds.
    for (int i = 0; i < 300 && next == null; i++) { // the check's timer ticks every 100 ms in real time
      Thread.sleep(50);
      shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
      next = shadowOf(app).getNextStartedActivity();
    }
    assertNotNull(next);
    assertEquals(WifiConnectActivity.class.getName(), next.getComponent().getClassName());
    // By the time the next screen starts, the bar must be full and the second row's check mark and
    // scan bar must be visible.
    assertEquals(100, check.progressBar.getProgress());
    assertEquals(View.VISIBLE, check.okImage2.getVisibility());
    assertEquals(View.VISIBLE, check.scanBar2.getVisibility());
    assertTrue(check.isFinishing());
    // The timer is cancelled so it does not keep ticking after the test ends.
    check.timer.cancel();
  }

  @Test
  public void backOnTheSecurityCheckStopsItAndOpensTheConnectScreen() throws InterruptedException {
    WifiSecurityActivity check = open(WifiSecurityActivity.class, R.id.btn_wifi_security);
    shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(4600));
    check.backButton.performClick();
    assertEquals(WifiConnectActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    assertTrue(check.isFinishing());
    // Sleeping past the timer's first tick, then running the looper, would raise scanCount if back
    // had not stopped the check.
    Thread.sleep(1200); // past the timer's first tick
    ShadowLooper.idleMainLooper();
    assertEquals(0, check.scanCount);
  }

  /**
   * Lays the list out tall enough for every row, then returns the text of one view from each row,
   * in order.
   */
  private static List<String> column(ListView list, int id) {
    list.measure(0, 0);
    list.layout(0, 0, 480, 4000);
    List<String> texts = new ArrayList<>();
    for (int i = 0; i < list.getChildCount(); i++) {
      texts.add(((TextView) list.getChildAt(i).findViewById(id)).getText().toString());
    }
    return texts;
  }

  @Test
  public void detailsListTheConnectionAndDhcpInfo() {
    android.net.DhcpInfo dhcp = new android.net.DhcpInfo();
    dhcp.gateway = 0x010200C0; // 192.0.2.1, first octet in the lowest byte
    dhcp.netmask = 0x80FFFFFF; // 255.255.255.128
    dhcp.dns1 = 0x350200C0; // 192.0.2.53
    shadowOf(wifi).setDhcpInfo(dhcp);
    WifiDetailsActivity details = open(WifiDetailsActivity.class, R.id.btn_wifi_details);
    ListView rows = details.findViewById(R.id.listinfo);
    // Both columns must list the six rows in this order, field names and values side by side.
    assertEquals(Arrays.asList("SSID", "BSSID", "IPv4 address", "Gateway", "Netmask", "DNS 1"), column(rows, R.id.rowField));
    // The SSID value is expected in quotes, while the addresses come from the DHCP values set
    // above and from the connection's address.
    assertEquals(Arrays.asList("\"Office\"", "aa:aa:aa:aa:aa:02", "192.0.2.200", "192.0.2.1", "255.255.255.128", "192.0.2.53"),
        column(rows, R.id.rowValue));
  }

  @Test
  public void chartHasOneBarPerNetworkStrongestFirst() {
    ChartActivity chart = open(ChartActivity.class, R.id.btn_wifi_chart);
    // The chart view is the first child of the chart container, and its bar data is read from it.
    assertEquals(chart.chartView, ((android.view.ViewGroup) chart.findViewById(R.id.chart)).getChildAt(0));
    org.achartengine.model.XYSeries bars = ((org.achartengine.chart.BarChart) chart.chartView.chart).getDataset().getSeriesAt(0);
    assertEquals(3, bars.getItemCount());
    String[] ssids = {"Home", "Office", "Cafe"};
    // Bars run from strongest to weakest: Home -45 gives 55, Office -70 gives 30, Cafe -85 gives
    // 15. The x positions count from 1.
    double[] heights = {55, 30, 15}; // level + 100
    for (int i = 0; i < 3; i++) {
      assertEquals(i + 1, bars.getX(i), 0);
      assertEquals(heights[i], bars.getY(i), 0);
      assertEquals(ssids[i], chart.chartConfig.getXTextLabel(bars.getX(i)));
    }
    // The progress bar is hidden once the chart is built.
    assertEquals(View.INVISIBLE, chart.findViewById(R.id.progressbar).getVisibility());
  }

  @Test
  public void meterShowsThePercentOfTheRssiAndNaWhenOffline() {
    Wifi_Signal_Activity signal = open(Wifi_Signal_Activity.class, R.id.btn_wifi_signal);
    try {
      // The bar is a static field of the class, so it is read through the class rather than the
      // instance.
      assertEquals(60, Wifi_Signal_Activity.progressBar.getProgress()); // -70 dBm: (-70 + 65) * 4 + 80
      assertEquals("-70dbm", signal.statusText.getText().toString());
      assertEquals(" 72 Mbps", signal.speedText.getText().toString());
      assertEquals(" 192.0.2.200", signal.ipText.getText().toString());
      // The MAC text is the connection's BSSID in upper case.
      assertEquals("AA:AA:AA:AA:AA:02", signal.macText.getText().toString());
      assertEquals(" 5180 MHz", signal.frequencyText.getText().toString());
      // 5180 MHz is channel 36 under the 5 GHz numbering: (5180 - 5000) / 5 = 36.
      assertEquals("36", signal.channelText.getText().toString());
      assertEquals("Office", signal.ssidText.getText().toString());

      // A connectivity broadcast with noConnectivity set must switch the speed and channel fields
      // to N/A and hide the SSID.
      app.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE").putExtra("noConnectivity", true));
      ShadowLooper.idleMainLooper();
      assertEquals("N/A", signal.speedText.getText().toString());
      assertEquals("N/A", signal.channelText.getText().toString());
      assertEquals(View.GONE, signal.ssidText.getVisibility());
    } finally {
      // The meter's timer is cancelled even when an assertion fails, so it does not outlive the
      // test.
      signal.timer.cancel();
    }
  }
}
