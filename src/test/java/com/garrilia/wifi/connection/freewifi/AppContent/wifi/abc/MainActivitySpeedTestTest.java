/*
 * Drives the speedometer screen under Robolectric and checks where its needle lands for a given
 * speed, what the download label shows, and where its test button and drawer lead. A screen is
 * either built straight from an intent carrying "Sout" and "Suffix" extras, or reached by clicking
 * through the hub. Each helper idles the main looper after setup, so posted work has run before
 * assertions read state. Navigation is checked by reading the next activity the application
 * recorded as started.
 */
package com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilia.wifi.connection.freewifi.AppContent.MainActivity;
import com.garrilia.wifi.connection.freewifi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivitySpeedTestTest {

  /**
   * Builds the screen from a hand-made intent whose extras stand for a finished measurement, so
   * the dial rules can be checked for chosen values without running a measurement.
   */
  private static MainActivitySpeedTest open(double sout, String suffix) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivitySpeedTest.class)
        .putExtra("Sout", sout).putExtra("Suffix", suffix);
    MainActivitySpeedTest activity = Robolectric.buildActivity(MainActivitySpeedTest.class, intent).setup().get();
    ShadowLooper.idleMainLooper();
    return activity;
  }

  /** Opens the speedometer as the user does: the hub's "Speed Test" button. */
  private static MainActivitySpeedTest openFromHub() {
    // Goes through the hub so the intent is the one the hub's button really builds; with no extras
    // the label reads zero, as the button test checks.
    MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
    hub.findViewById(R.id.btn_speed_test).performClick();
    Intent intent = shadowOf(hub).getNextStartedActivity();
    MainActivitySpeedTest activity = Robolectric.buildActivity(MainActivitySpeedTest.class, intent).setup().get();
    ShadowLooper.idleMainLooper();
    return activity;
  }

  /**
   * Reads the application shadow, so it sees an activity started by any screen, and turns the
   * started component's class name into a Class for a direct equality check; it fails if nothing
   * was started.
   */
  private static Class<?> nextStarted() throws ClassNotFoundException {
    Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    return Class.forName(next.getComponent().getClassName());
  }

  @Test
  public void needleFollowsTheMbpsDialRules() {
    MainActivitySpeedTest activity = open(10.0, "Mbps");

    // 5..10 Mbps: 15 * s / 2.5 + 60
    assertEquals(120, activity.targetAngle);
    // A non-null animation shows the needle was actually animated toward the angle, not just given
    // a computed number.
    assertNotNull(activity.findViewById(R.id.needle).getAnimation());
    assertEquals("10.00\nMbps", ((TextView) activity.findViewById(R.id.textViewDownload)).getText().toString());
    // 1..3 Mbps: 15 * s / 0.5 - 30; 3..5 Mbps: 15 * s + 15
    assertEquals(30, open(2.0, "Mbps").targetAngle);
    assertEquals(75, open(4.0, "Mbps").targetAngle);
  }

  /**
   * Worked: 200 kbps gives 15 * 200 / 50 - 30 = 30 degrees, the same angle as 2 Mbps, so the
   * suffix selects its own set of bands.
   */
  @Test
  public void needleFollowsTheKbpsDialRules() {
    // 100..300 kbps: 15 * s / 50 - 30
    assertEquals(30, open(200.0, "Kbps").targetAngle);
  }

  @Test
  public void testButtonOpensTheRun() throws Exception {
    MainActivitySpeedTest activity = openFromHub();
    assertEquals("0.00\nMbps", ((TextView) activity.findViewById(R.id.textViewDownload)).getText().toString());

    // The click only starts the scan screen here; the measurement itself is exercised by the scan
    // screen's own tests.
    activity.findViewById(R.id.buttonTest).performClick();

    assertEquals(ScanActivitySpeedTest.class, nextStarted());
  }

  @Test
  public void drawerSpeedResultOpensTheHistory() throws Exception {
    MainActivitySpeedTest activity = openFromHub();
    RecyclerView drawerList = activity.findViewById(R.id.drawerList);
    // Drawer position 1 must be the "Speed Result" entry; the holder lookup works only because
    // setup laid the list out, and it returns null for a row that is not bound.
    RecyclerView.ViewHolder row = drawerList.findViewHolderForAdapterPosition(1);
    assertEquals("Speed Result", ((TextView) row.itemView.findViewById(R.id.item_name)).getText().toString());

    row.itemView.performClick();

    assertEquals(ResultActivity.class, nextStarted());
  }
}
