/*
 * Opens IPCalcActivity through the hub's button and checks that picking a host count moves the
 * other two spinners. Typing an address recalculates with no button press, and the results are
 * checked in decimal, hex and binary. An invalid address must blank the results.
 */
package com.garrilia.wifi.connection.freewifi.AppContent;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.garrilia.wifi.connection.freewifi.R;

import app.testing.RealSpinnerSelection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealSpinnerSelection.class)
public class IPCalcActivityTest {

    private static String text(IPCalcActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void subnetOfATypedAddressInEachNotationAndABadAddressBlanksIt() {
        MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
        hub.findViewById(R.id.btn_ip_calc).performClick();
        // The activity is built from the intent the hub actually started, so the extras it passes
        // are the ones in use.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        IPCalcActivity activity = Robolectric.buildActivity(IPCalcActivity.class, started).setup().get();

        // This runs before the address is typed so that all three spinners already agree when the
        // calculation runs.
        activity.hostsSpinner.setSelection(6); // 254 hosts: /24, and the other two follow
        // Spinner selection listeners run from posted work, so the main looper is run until idle
        // for the other two spinners to follow.
        ShadowLooper.idleMainLooper();
        ((EditText) activity.findViewById(R.id.editIP)).setText("192.168.1.10");
        // Typing alone recalculates, and the mask spinners must now show /24 (position 6) and
        // 255.255.255.0.
        assertEquals(6, activity.maskBitsSpinner.getSelectedItemPosition());
        assertEquals("255.255.255.0", activity.subnetMaskSpinner.getSelectedItem());
        assertEquals("192.168.1.0/24", text(activity, R.id.network_tv));
        assertEquals("255.255.255.0", text(activity, R.id.netmask_tv));
        // The usable range leaves out the network .0 and the broadcast .255, so it is .1 to .254,
        // which is 254 hosts.
        assertEquals("192.168.1.1", text(activity, R.id.ipRange1_tv));
        assertEquals("192.168.1.254", text(activity, R.id.ipRange2_tv));
        assertEquals("254", text(activity, R.id.hostNet_tv));
        assertEquals("192.168.1.255", text(activity, R.id.broadcast_tv));

        activity.findViewById(R.id.hex_rb).performClick();
        // The hex view prints the prefix in hex as well: 24 is 0x18, so the network reads
        // C0.A8.01.00/18 (192, 168, 1, 0).
        assertEquals("C0.A8.01.00/18", text(activity, R.id.network_tv));
        activity.findViewById(R.id.bin_rb).performClick();
        assertEquals(View.VISIBLE, activity.layoutBin.getVisibility());
        // The broadcast in binary is 192.168.1 with a last octet of all ones, which is 255.
        assertEquals("11000000.10101000.00000001.11111111", text(activity, R.id.broadcastBin_tv));

        ((EditText) activity.findViewById(R.id.editIP)).setText("300.1.1.1");
        assertEquals("", text(activity, R.id.broadcastBin_tv));
        assertEquals("", text(activity, R.id.network_tv));
        // A bad address clears every result, and the error view is set to a single space rather
        // than to an empty string.
        assertEquals(" ", text(activity, R.id.error_tv));
    }
}
