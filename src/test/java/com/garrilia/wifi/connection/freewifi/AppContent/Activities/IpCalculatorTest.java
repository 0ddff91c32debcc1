/*
 * Drives the IpCalculator screen: it checks the default prefix and mask, types an address, presses
 * calculate and reads each result field. It then types an address that does not parse and expects
 * the error text, with the old results cleared.
 */
package com.garrilia.wifi.connection.freewifi.AppContent.Activities;

import static org.junit.Assert.assertEquals;

import android.widget.Spinner;
import android.widget.TextView;

import com.garrilia.wifi.connection.freewifi.R;

import app.testing.RealSpinnerSelection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = RealSpinnerSelection.class)
public class IpCalculatorTest {

    /**
     * Returns a view's current text as a String; every result field here is read through it.
     */
    private static String text(IpCalculator activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void typedAddressGivesItsSubnetAndAnAddressThatDoesNotParseTheError() {
        IpCalculator activity = Robolectric.buildActivity(IpCalculator.class).setup().get();
        assertEquals("/24", ((Spinner) activity.findViewById(R.id.bitlength)).getSelectedItem());
        assertEquals("255.255.255.0", ((Spinner) activity.findViewById(R.id.subnetmask)).getSelectedItem());

        ((TextView) activity.findViewById(R.id.ipaddress)).setText("192.168.1.10");
        activity.findViewById(R.id.calculate).performClick();
        assertEquals("192.168.1.0 - 192.168.1.255", text(activity, R.id.address_range));
        assertEquals("254", text(activity, R.id.maximum_addresses));
        assertEquals("0.0.0.255", text(activity, R.id.wildcard));
        // The binary view splits at the prefix: the network part is 192, 168 and 1 with a trailing
        // dot, and the host part 00001010 is the last octet, 10.
        assertEquals("11000000.10101000.00000001.", text(activity, R.id.ip_binary_network));
        assertEquals("00001010", text(activity, R.id.ip_binary_host));
        assertEquals("11111111.11111111.11111111.00000000", text(activity, R.id.ip_binary_netmask));

        ((TextView) activity.findViewById(R.id.ipaddress)).setText("300.1.1.1");
        activity.findViewById(R.id.calculate).performClick();
        // 300 is above 255, so the error string replaces the range, and the wildcard from the
        // previous run is emptied.
        assertEquals(activity.getString(R.string.err_bad_ip), text(activity, R.id.address_range));
        assertEquals("", text(activity, R.id.wildcard));
    }
}
