/*
 * Runs the whole speed test screen against a local stub server. Tapping begin starts the ping,
 * download and upload steps, and a helper pumps the main looper until the next screen is launched.
 * Values captured from the labels by regex groups are then compared with the single stored
 * database row and with the summary screen's text. Other tests call the download task's progress
 * callback directly to check the needle angle, or point the screen at a host that does not resolve
 * to check the failure path. The server is stopped after each test.
 */
package com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import com.garrilia.wifi.connection.freewifi.R;

import java.time.Duration;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import database.DatabaseHelper;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ScanActivitySpeedTestTest {

  @After
  public void stopServer() {
    // Runs even when a test fails, so no test leaves the server running for the next.
    StubServer.stop();
  }

  /** Taps "begin test" and lets the ping, download and upload run until the next screen is started. */
  private static Intent run(ScanActivitySpeedTest activity) throws InterruptedException {
    activity.findViewById(R.id.begintest).performClick();
    android.app.Application app = RuntimeEnvironment.getApplication();
    for (int i = 0; i < 600; i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
      // Returns the first intent started once the run ends, which is the screen the run chose to
      // open next.
      Intent next = shadowOf(app).getNextStartedActivity();
      if (next != null) {
        return next;
      }
      Thread.sleep(50);
    }
    throw new AssertionError("the run never ended");
  }

  /** The value and unit a label shows under its caption, e.g. "Download\n12.5Mbps\n". */
  private static Matcher shown(ScanActivitySpeedTest activity, int id, String pattern) {
    String text = ((TextView) activity.findViewById(id)).getText().toString();
    Matcher matcher = Pattern.compile(pattern).matcher(text);
    assertTrue(text, matcher.matches());
    return matcher;
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /**
   * Opens a readable handle on the same table the scan screen writes; the caller closes the cursor
   * with try-with-resources.
   */
  private static Cursor rows() {
    SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getReadableDatabase();
    return db.rawQuery("SELECT date, time, download, upload, ping FROM sqlitedb", null);
  }

  @Test
  public void runShowsPingDownloadUploadStoresOneRowAndOpensTheResult() throws Exception {
    StubServer.start();
    ScanActivitySpeedTest scan = Robolectric.buildActivity(ScanActivitySpeedTest.class).setup().get();

    Intent result = run(scan);

    // The patterns accept either "Mbps" or "kbps" and digits with a dot or a comma, since the unit
    // depends on the measured rate.
    Matcher ping = shown(scan, R.id.textViewLatency, "Ping\n(\\d+) ms");
    Matcher download = shown(scan, R.id.textViewDownload, "Download\n([\\d.,]+)(Mbps|kbps)\n");
    Matcher upload = shown(scan, R.id.textViewUpload, "Upload\n([\\d.,]+)(Mbps|kbps)\n");
    try (Cursor rows = rows()) {
      assertEquals(1, rows.getCount());
      rows.moveToFirst();
      // The date must look like two digits, a dash and a word, and the time like hh:mm:ss.
      assertTrue(rows.getString(0), rows.getString(0).matches("\\d\\d-\\w+"));
      assertTrue(rows.getString(1), rows.getString(1).matches("\\d\\d:\\d\\d:\\d\\d"));
      // The row stores number and unit joined, e.g. "12.5Mbps", while the summary shows them split
      // by a slash, "12.5/Mbps"; ping is stored as the bare number and shown as e.g. "20/ms".
      assertEquals(download.group(1) + download.group(2), rows.getString(2));
      assertEquals(upload.group(1) + upload.group(2), rows.getString(3));
      assertEquals(ping.group(1), rows.getString(4));
    }
    assertEquals(ClearActivitySpeedTest.class.getName(), result.getComponent().getClassName());
    ClearActivitySpeedTest clear = Robolectric.buildActivity(ClearActivitySpeedTest.class, result).setup().get();
    assertEquals(ping.group(1) + "/ms", text(clear, R.id.txt_ping));
    assertEquals(download.group(1) + "/" + download.group(2), text(clear, R.id.txt_download));
    assertEquals(upload.group(1) + "/" + upload.group(2), text(clear, R.id.txt_upload));
  }

  @Test
  public void mbpsProgressTurnsTheNeedleByTheDialAndKeepsItThere() {
    ScanActivitySpeedTest scan = Robolectric.buildActivity(ScanActivitySpeedTest.class).setup().get();
    // DownloadTask is an inner class, so it is created through the activity instance and writes
    // the needle state into that activity.
    ScanActivitySpeedTest.DownloadTask download = scan.new DownloadTask(scan);

    // Rates are passed in bits per second: 2,500,000 is 2.5 Mbps and 4,000,000 is 4 Mbps.
    download.onProgressUpdate(2_500_000L, 0L); // bits per second
    assertEquals(30, scan.noOfNeedles);
    // fillAfter keeps the needle drawn at its end angle once the animation finishes.
    assertTrue(scan.needle.getAnimation().getFillAfter());
    download.onProgressUpdate(4_000_000L, 0L);
    assertEquals(75, scan.noOfNeedles);
  }

  @Test
  public void unreachableServerStoresNothingAndOpensTheConnectScreen() throws Exception {
    ScanActivitySpeedTest scan = Robolectric.buildActivity(ScanActivitySpeedTest.class).setup().get();
    scan.testAddr = "speedtest.unreachable.invalid"; // resolves nowhere: no test host answers it

    // A failed run must still end by starting a screen; otherwise run throws after its wait limit.
    Intent next = run(scan);

    // On failure the run opens the connect screen and writes no row.
    assertEquals(WifiConnectActivity.class.getName(), next.getComponent().getClassName());
    try (Cursor rows = rows()) {
      assertEquals(0, rows.getCount());
    }
  }
}
