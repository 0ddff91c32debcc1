/*
 * Seeds the speed-results table through the app's DatabaseHelper, then opens the history screen
 * from the hub and checks the ListView rows, their order, rebinding on scroll and the empty-state
 * label. Rows are written before the screen opens, because the screen reads the table while it is
 * created. The empty-history check relies on each test starting with no stored rows.
 */
package com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garrilia.wifi.connection.freewifi.AppContent.MainActivity;
import com.garrilia.wifi.connection.freewifi.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import database.DatabaseHelper;

@RunWith(RobolectricTestRunner.class)
public class ResultActivityTest {

  /**
   * Inserts one row straight into the "sqlitedb" table under the column names the history screen
   * reads, with every value stored as a string; the handle is closed so the screen opens its own.
   */
  private static void store(String date, String time, String download, String upload, String ping) {
    SQLiteDatabase db = new DatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
    ContentValues row = new ContentValues();
    row.put("date", date);
    row.put("time", time);
    row.put("download", download);
    row.put("upload", upload);
    row.put("ping", ping);
    db.insert("sqlitedb", null, row);
    db.close();
  }

  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  /** Opens the history as the user does: the hub's "Speed Results" button. */
  private static ResultActivity openFromHub() {
    MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
    hub.findViewById(R.id.btn_speed_results).performClick();
    Intent intent = shadowOf(hub).getNextStartedActivity();
    ResultActivity activity = Robolectric.buildActivity(ResultActivity.class, intent).setup().get();
    ShadowLooper.idleMainLooper();
    return activity;
  }

  @Test
  public void listsStoredRunsNewestFirstWithTheirDates() {
    // Inserted oldest first; the screen must list them newest first, so the second insert,
    // "02-Mar", lands at position 0.
    store("01-Mar", "09:15:00", "12.5", "3.1", "20");
    store("02-Mar", "18:40:10", "48.0", "9.9", "7");
    ResultActivity activity = openFromHub();

    ListView list = activity.findViewById(R.id.list_speedresults);
    assertEquals(2, list.getChildCount());
    View newest = list.getChildAt(0);
    assertEquals("02-Mar", text(newest, R.id.txt_date));
    assertEquals("18:40:10", text(newest, R.id.txt_time));
    assertEquals("48.0", text(newest, R.id.txt_download));
    assertEquals("9.9", text(newest, R.id.txt_upload));
    assertEquals("7", text(newest, R.id.txt_ping));
    assertEquals("01-Mar", text(list.getChildAt(1), R.id.txt_date));
    // With data present the label is INVISIBLE, which hides it but keeps its space, rather than
    // GONE.
    assertEquals(View.INVISIBLE, activity.findViewById(R.id.txtnodatafound).getVisibility());
  }

  @Test
  public void scrollingALongHistoryRecyclesRowsWithoutAToast() {
    // Thirty rows dated "01-Mar" to "30-Mar", more than fit in a 300-pixel-high list, so scrolling
    // has to reuse row views.
    for (int day = 1; day <= 30; day++) {
      store(String.format("%02d-Mar", day), "10:00:00", "12.5", "3.1", "20");
    }
    ResultActivity activity = openFromHub();
    ListView list = activity.findViewById(R.id.list_speedresults);
    // Measuring and laying out by hand gives the ListView a real size, which scrollListBy needs
    // before it can move and recycle rows.
    list.measure(0, 0);
    list.layout(0, 0, 480, 300);
    list.scrollListBy(900);

    // Rebinding recycled rows must not raise any toast.
    assertEquals(0, ShadowToast.shownToastCount());
    int first = list.getFirstVisiblePosition();
    // Newest-first order maps list position p to day 30 - p; for example, if the first visible
    // position is 5, its row must read "25-Mar", showing the recycled view was rebound to its new
    // position.
    assertEquals(String.format("%02d-Mar", 30 - first), text(list.getChildAt(0), R.id.txt_date));
  }

  @Test
  public void emptyHistoryShowsTheNoDataLabel() {
    ResultActivity activity = openFromHub();

    assertEquals(View.VISIBLE, activity.findViewById(R.id.txtnodatafound).getVisibility());
    // getCount reads the adapter's item count, so zero means no rows were bound at all, not merely
    // that none were drawn.
    assertEquals(0, ((ListView) activity.findViewById(R.id.list_speedresults)).getCount());
  }
}
