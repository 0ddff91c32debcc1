package com.personal.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import app.wifi.util.BaseApplication;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

  @Test
  public void asksTheNetworkForTheConfiguredUnitAndShowsNothingOnNoFill() {
    BaseApplication.application.getSharedPreferences(BaseApplication.application.getPackageName(), Context.MODE_PRIVATE)
        .edit().putString("AppOpenID2", "app-open-2").commit();
    AppOpenManager manager = new AppOpenManager();
    Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

    manager.loadAd();
    assertEquals("app-open-2", manager.pendingAdId);
    ShadowLooper.idleMainLooper();
    assertFalse(manager.isAdAvailable());

    List<String> failures = new ArrayList<>();
    manager.showAdIfAvailable(new AppOpenManager.ShowAdCallback() {
      @Override public void onAdClosed() { failures.add("closed"); }
      @Override public void onAdFailedToShow(String error) { failures.add("failed"); }
    });
    assertEquals(List.of("failed"), failures);
    assertNull(manager.appOpenAd);
    assertNull(shadowOf(screen).getNextStartedActivity());
  }
}
