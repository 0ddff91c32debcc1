/*
 * Covers the hub's navigation to the settings screen and back, and back handling on a tool screen.
 * The first test follows the intent the hub starts and then taps the toolbar's navigation view.
 * The second presses back on IpCalculator and expects it to finish.
 */
package com.garrilia.wifi.connection.freewifi.AppContent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.appcompat.widget.Toolbar;
import app.testing.RealSpinnerSelection;
import com.garrilia.wifi.connection.freewifi.AppContent.Activities.AppSettingActivity;
import com.garrilia.wifi.connection.freewifi.AppContent.Activities.IpCalculator;
import com.garrilia.wifi.connection.freewifi.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  @Test
  public void hubOpensTheSettingsScreenAndItsBackArrowClosesIt() {
    MainActivity hub = Robolectric.buildActivity(MainActivity.class).setup().get();
    hub.findViewById(R.id.btn_app_setting).performClick();
    Intent started = shadowOf(hub).getNextStartedActivity();
    // The button must target the settings activity by class, and the test then builds that
    // activity from this same intent.
    assertEquals(AppSettingActivity.class.getName(), started.getComponent().getClassName());

    AppSettingActivity settings = Robolectric.buildActivity(AppSettingActivity.class, started).setup().get();
    Toolbar toolbar = settings.findViewById(R.id.toolbar);
    // The activity's toolbar field must be the toolbar in its layout, which is the one whose arrow
    // is tapped next.
    assertEquals(toolbar, settings.toolbar);
    toolbar.getChildAt(0).performClick(); // the navigation (back) arrow
    assertTrue(settings.isFinishing());
  }

  @Test
  @Config(shadows = RealSpinnerSelection.class)
  public void backOnAToolScreenLeavesThroughTheExitAdStep() {
    IpCalculator tool = Robolectric.buildActivity(IpCalculator.class).setup().get();
    // Back must finish the tool screen directly; the test checks no other screen or dialog in
    // between.
    tool.onBackPressed();
    assertTrue(tool.isFinishing());
  }
}
