/*
 * Checks the traceroute screen, which needs the system ping command. An empty host and a host with
 * spaces must each show only a toast and leave the button enabled. A trace to loopback must finish
 * with a single hop row and the progress bar hidden.
 */
package com.garrilia.wifi.connection.freewifi.AppContent.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import app.testing.Background;

import com.garrilia.wifi.connection.freewifi.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TraceRouteTest {

    @BeforeClass
    public static void systemPing() throws Exception {
        // The trace is run with the system's ping, so the class stops before any test if that
        // command is missing.
        Background.requireCommand("ping", "iputils-ping");
    }

    @Test
    public void traceToLoopbackListsItsHopAndBadInputOnlyToasts() {
        TraceRoute activity = Robolectric.buildActivity(TraceRoute.class).setup().get();

        activity.goButton.performClick();
        assertEquals("Enter host for traceroute", ShadowToast.getTextOfLatestToast());
        activity.hostInput.setText("no host here");
        activity.goButton.performClick();
        assertEquals("Invalid URL or Host", ShadowToast.getTextOfLatestToast());
        // A rejected host must not leave the button disabled, otherwise the user could not try
        // again.
        assertTrue(activity.goButton.isEnabled());

        activity.hostInput.setText("127.0.0.1");
        activity.goButton.performClick();
        // The button is enabled again only when the trace ends, so its state is the signal to wait
        // on.
        Background.waitFor(() -> activity.goButton.isEnabled());
        assertEquals(1, activity.hopAdapter.getItemCount());
        View row = activity.recyclerView.getLayoutManager().findViewByPosition(0);
        // Loopback is reached in one hop, and the row shows the resolved name followed by the
        // address in parentheses.
        assertEquals("localhost (127.0.0.1)", ((TextView) row.findViewById(R.id.textViewIp)).getText().toString());
        assertEquals(View.INVISIBLE, activity.progressBar.getVisibility());
    }
}
