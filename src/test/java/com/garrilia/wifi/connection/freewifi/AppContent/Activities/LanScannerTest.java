/*
 * Runs the LAN scanner against a real host in a network namespace that the class sets up and tears
 * down with iproute2. The test sets the Wi-Fi address and a /29 netmask on the WifiManager shadow,
 * starts discovery and waits for the progress dialog to close. It then opens the host's popup and
 * checks the MAC, copy and share actions. Last, it overwrites the vendor database file and checks
 * that the popup falls back to N/A.
 */
package com.garrilia.wifi.connection.freewifi.AppContent.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import app.testing.Background;

import com.garrilia.wifi.connection.freewifi.R;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

/**
 * The LAN is a network namespace with a veth pair: this machine is 10.213.N.1/29, the test host
 * 10.213.N.2 with a MAC of the Raspberry Pi Foundation's prefix, which the vendor database holds.
 * Names and N come from the process id, so test runs side by side on one machine keep apart.
 */
@RunWith(RobolectricTestRunner.class)
public class LanScannerTest {
    /**
     * The process id makes the namespace name and subnet unique to this JVM, and both are computed
     * once for the whole class.
     */
    private static final long PID = ProcessHandle.current().pid();
    private static final String NS = "tl" + PID;
    /**
     * The third octet is PID % 200 + 20, which stays in 20 to 219. For example, pid 12345 gives
     * 12345 % 200 = 145, plus 20 = 165.
     */
    private static final String NET = "10.213." + (PID % 200 + 20) + ".";

    /**
     * Runs the script through sh -c with the child's output going to the test's own streams, and
     * fails with the script text as the message if it exits with anything but 0.
     */
    private static void sh(String script) throws Exception {
        assertEquals(script, 0, new ProcessBuilder("sh", "-c", script).inheritIO().start().waitFor());
    }

    @BeforeClass
    public static void testHost() throws Exception {
        // Without the ip command none of the setup can run, so its presence is checked first.
        Background.requireCommand("ip", "iproute2");
        // The namespace is deleted first, with errors ignored, to remove one left by an aborted
        // run. After set -e any failing step stops the script, and sh then fails the class setup.
        // One end of the veth pair gets .1/29 on this side; the other end is moved into the
        // namespace with .2 and a fixed MAC.
        sh("ip netns del " + NS + " 2>/dev/null; set -e; ip netns add " + NS + "; ip link add " + NS + "a type veth peer name "
                + NS + "b; ip link set " + NS + "b netns " + NS + "; ip addr add " + NET + "1/29 dev " + NS + "a; ip link set "
                + NS + "a up; ip netns exec " + NS + " ip link set " + NS + "b address b8:27:eb:12:34:56; ip netns exec " + NS
                + " ip addr add " + NET + "2/29 dev " + NS + "b; ip netns exec " + NS + " ip link set " + NS + "b up");
    }

    @AfterClass
    public static void removeTestHost() throws Exception {
        sh("ip netns del " + NS);
    }

    @Test
    public void scanListsTheTestHostWithMacAndVendorAndItsPopupCopiesSharesAndShowsWithoutTheVendorDatabase() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The device address .1 and the /29 mask below are all the scanner has to work out which
        // addresses to probe.
        shadowOf(info).setInetAddress(InetAddress.getByName(NET + "1"));
        shadowOf(wifi).setConnectionInfo(info);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.netmask = 0xf8ffffff; // 255.255.255.248, in WifiManager's byte order
        shadowOf(wifi).setDhcpInfo(dhcp);

        LanScanner activity = Robolectric.buildActivity(LanScanner.class).setup().get();
        activity.discoverButton.performClick();
        // A /29 spans 8 addresses; leaving out the network and broadcast addresses gives 6 to
        // probe, which is the dialog's maximum.
        assertEquals(6, activity.progressDialog.getMax());
        Background.waitFor(() -> !activity.progressDialog.isShowing());
        // Only .2 exists on the link, and the device's own .1 is not listed, so exactly one host
        // is expected.
        assertEquals(1, activity.hosts.size());
        View row = activity.hostList.getLayoutManager().findViewByPosition(0);
        assertEquals(NET + "2", ((TextView) row.findViewById(R.id.hostIp)).getText().toString());
        assertEquals("Raspberry Pi Foundation", ((TextView) row.findViewById(R.id.host_name)).getText().toString());

        row.findViewById(R.id.info_button).performClick();
        androidx.appcompat.app.AlertDialog popup = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The popup shows the MAC in upper case, but the copied and shared text keeps the
        // lower-case form.
        assertEquals("B8:27:EB:12:34:56", ((TextView) popup.findViewById(R.id.macid)).getText().toString());
        String all = "IP: " + NET + "2\nMAC ID: b8:27:eb:12:34:56\nVendor: Raspberry Pi Foundation";
        popup.findViewById(R.id.copy_all).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(all, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        ResolveInfo sharer = new ResolveInfo();
        sharer.activityInfo = new ActivityInfo();
        sharer.activityInfo.packageName = "share.target";
        sharer.activityInfo.name = "share.target.Share";
        // A resolvable ACTION_SEND text target is registered so the share button has an activity
        // to start.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), sharer);
        popup.findViewById(R.id.share_all).performClick();
        Intent shared = shadowOf(app).getNextStartedActivity();
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith(all + "\n"));

        // A file of garbage in the database's place makes the vendor lookup fail, and the popup
        // must still open, with N/A.
        Files.write(Paths.get(app.getApplicationInfo().dataDir, "PortAuthority"), "not a database".getBytes(StandardCharsets.US_ASCII));
        row.findViewById(R.id.info_button).performClick();
        androidx.appcompat.app.AlertDialog again = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // A second click must build a new dialog, not show the old one again, so the vendor field
        // reflects the broken database.
        assertNotSame(popup, again);
        assertEquals("N/A", ((TextView) again.findViewById(R.id.vendor)).getText().toString());
    }
}
