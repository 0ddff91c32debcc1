/*
 * Checks the name-to-address converter both ways, plus the history it keeps and its offline path.
 * Each conversion goes through convert, which clears the result first so the wait can tell when a
 * new answer arrives. Lookups finish on another thread, so the test polls with Background.waitFor
 * before it asserts.
 */
package com.garrilia.wifi.connection.freewifi.AppContent.Activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import app.testing.Background;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class IpHostConverterTest {

    /**
     * Empties the result view before each search; without this, waitFor would pass at once on the
     * previous answer.
     */
    private static void convert(IpHostConverter activity, String input) {
        activity.resultText.setText("");
        activity.hostInput.setText(input);
        activity.searchButton.performClick();
    }

    @Test
    public void nameTurnsIntoItsAddressAndTheAddressBackIntoTheName() {
        IpHostConverter activity = Robolectric.buildActivity(IpHostConverter.class).setup().get();
        convert(activity, "converter.test");
        Background.waitFor(() -> activity.resultText.length() > 0);
        assertEquals("198.51.100.10\nconverter.test", activity.resultText.getText().toString());

        // The reverse lookup must show the same two lines, and the history preference must then
        // hold both entries, name first.
        convert(activity, "198.51.100.10");
        Background.waitFor(() -> activity.resultText.length() > 0);
        assertEquals("198.51.100.10\nconverter.test", activity.resultText.getText().toString());
        assertEquals("converter.test,198.51.100.10", activity.getPreferences(0).getString("ipconverter", null));

        convert(activity, "unknown.test");
        // A name that does not resolve gives no result text, only a toast, so the wait is on the
        // latest toast.
        Background.waitFor(() -> "Invalid URL or Host".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void offlineOnlyToasts() {
        IpHostConverter activity = Robolectric.buildActivity(IpHostConverter.class).setup().get();
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen must toast at once and return before it builds the
        // history adapter, which stays null.
        shadowOf(manager).setActiveNetworkInfo(null);
        convert(activity, "converter.test");
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(null, activity.historyAdapter);
    }
}
