package com.garrilia.wifi.connection.freewifi.AppContent.Activities;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import app.testing.Background;

import com.garrilia.wifi.connection.freewifi.R;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.minidns.record.A;
import org.minidns.record.AAAA;
import org.minidns.record.Data;
import org.minidns.record.MX;
import org.minidns.record.Record;
import org.minidns.record.TXT;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.DnsStubServer;

@RunWith(RobolectricTestRunner.class)
public class DnsLookupTest {
    private DnsLookup activity;

    private static Record<Data> record(String name, Record.TYPE type, Data data) {
        // Every test record is class IN with a TTL of 3600 seconds.
        return new Record<>(name, type, Record.CLASS.IN, 3600, data, false);
    }

    @Before
    public void zone() throws Exception {
        // TXT data is built in wire form as a length-prefixed string: "v=spf1 -all" is 11 bytes,
        // so blob has 12 bytes and blob[0] is 11.
        byte[] txt = "v=spf1 -all".getBytes(StandardCharsets.US_ASCII);
        byte[] blob = new byte[txt.length + 1];
        blob[0] = (byte) txt.length;
        System.arraycopy(txt, 0, blob, 1, txt.length);
        DnsStubServer.start(record("example.test", Record.TYPE.A, new A("198.51.100.10")),
                record("example.test", Record.TYPE.MX, new MX(10, "mail.example.test")),
                record("example.test", Record.TYPE.TXT, new TXT(blob)),
                record("example.test", Record.TYPE.AAAA, new AAAA("2001:db8::10")));
        activity = Robolectric.buildActivity(DnsLookup.class).setup().get();
    }

    @After
    public void stopServer() {
        DnsStubServer.stop();
    }

    private List<String> lookUp(String type, String host) {
        activity.typeSpinner.setSelection(Arrays.asList(activity.recordTypes).indexOf(type));
        // The spinner selection reaches the activity asynchronously, so the search waits until
        // recordType matches the chosen type.
        Background.waitFor(() -> type.equals(activity.recordType));
        activity.hostInput.setText(host);
        // Clearing the adapter means the wait below ends only on the adapter this search sets, not
        // on one left from an earlier search.
        activity.resultAdapter = null;
        activity.searchButton.performClick();
        Background.waitFor(() -> activity.resultAdapter != null);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < activity.resultList.getChildCount(); i++) {
            View row = activity.resultList.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.tv1)).getText().toString());
        }
        assertEquals("Type: " + type, activity.titleView.getText().toString());
        return rows;
    }

    @Test
    public void recordsOfEachTypeTheZoneHoldsAreListed() {
        assertEquals(Arrays.asList("198.51.100.10"), lookUp("A", "example.test"));
        assertEquals(Arrays.asList("10 mail.example.test."), lookUp("MX", "example.test"));
        assertEquals(Arrays.asList("\"v=spf1 -all\""), lookUp("TXT", "example.test"));
        // The AAAA answer is shown with all eight groups written out, so "2001:db8::10" appears as
        // "2001:db8:0:0:0:0:0:10".
        assertEquals(Arrays.asList("2001:db8:0:0:0:0:0:10"), lookUp("AAAA", "example.test"));
    }

    @Test
    public void unknownNameIsRetriedWithoutWwwThenRecordNotFound() {
        assertEquals(Arrays.asList(), lookUp("TXT", "www.nothing.test"));
        assertEquals(Arrays.asList("www.nothing.test TXT", "nothing.test TXT"), DnsStubServer.asked);
        assertEquals("Record not found", ShadowToast.getTextOfLatestToast());

        assertEquals(Arrays.asList("10 mail.example.test."), lookUp("MX", "www.example.test"));
    }

    @Test
    public void theQueryGoesOutWhileTheMainThreadIsBusy() throws Exception {
        Background.waitFor(() -> "A".equals(activity.recordType));
        activity.hostInput.setText("example.test");
        activity.searchButton.performClick();
        // the main thread is held here, as by other work on it
        for (int i = 0; i < 250 && DnsStubServer.asked.isEmpty(); i++) {
            // Polls for at most 250 × 20 ms = 5 s without running the main looper, so the question
            // can only reach the server if it is sent off the main thread.
            Thread.sleep(20);
        }
        assertEquals(Arrays.asList("example.test A"), DnsStubServer.asked);
    }
}
