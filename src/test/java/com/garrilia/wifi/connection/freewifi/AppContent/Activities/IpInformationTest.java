/*
 * Checks the public-IP screen against StubServer, which each test starts before it runs and stops
 * afterwards. The refresh menu item starts a lookup, and the test waits for the progress bar to
 * hide before it reads the fields. The share item must wrap a text intent in a chooser.
 * IpInformation11 is expected to look up as soon as it opens, with no menu click.
 */
package com.garrilia.wifi.connection.freewifi.AppContent.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import app.testing.Background;

import com.garrilia.wifi.connection.freewifi.AppContent.IpInformation11;
import com.garrilia.wifi.connection.freewifi.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class IpInformationTest {

    @Before
    public void server() throws Exception {
        StubServer.start();
    }

    @After
    public void stopServer() {
        StubServer.stop();
    }

    @Test
    public void refreshShowsTheAddressTheServiceSawAndNaWithoutGeoDataAndShareSendsIt() {
        IpInformation activity = Robolectric.buildActivity(IpInformation.class).setup().get();
        // The menu is built after setup returns, so the click has to wait until refreshItem
        // exists.
        Background.waitFor(() -> activity.refreshItem != null);
        shadowOf(activity).clickMenuItem(R.id.ip_refresh);
        Background.waitFor(() -> activity.progressBar.getVisibility() == View.GONE);

        // The stub reports the loopback address with no location data, so each geo field is N/A,
        // the coordinates are zero, and refresh is enabled again once the lookup ends.
        assertEquals("127.0.0.1", activity.ipText.getText().toString());
        assertEquals("N/A", activity.countryText.getText().toString());
        assertEquals("N/A", activity.orgText.getText().toString());
        assertEquals("Latitude: 0.0\nLongitude: 0.0", activity.coordinatesText.getText().toString());
        assertTrue(activity.refreshItem.isEnabled());

        shadowOf(activity).clickMenuItem(R.id.ip_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser carries the real share intent in EXTRA_INTENT, and the text to check is
        // inside that intent.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("\nIP: 127.0.0.1\n"));
        assertTrue(text, text.contains("\nCountry: N/A\nTimeZone: N/A\nRegion: N/A\nCity: N/A\nCoordinates: \nLatitude: 0.0\nLongitude: 0.0\n"));
    }

    @Test
    public void theScreenUnderItsOtherNamesLooksUpOnOpening() {
        IpInformation11 activity = Robolectric.buildActivity(IpInformation11.class).setup().get();
        // No click happens in this test; the IP text fills from the lookup that starts when the
        // screen opens.
        Background.waitFor(() -> "127.0.0.1".contentEquals(activity.ipText.getText()));
        assertEquals("N/A", activity.cityText.getText().toString());
        assertEquals("127.0.0.1", activity.ipAddress);
    }
}
