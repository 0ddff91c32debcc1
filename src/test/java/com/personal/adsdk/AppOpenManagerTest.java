package com.personal.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import app.wifi.util.BaseApplication;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppOpenManagerTest {

  @Test
  public void asksTheNetworkForTheConfiguredUnitAndShowsNothingOnNoFill() {
    // commit() writes synchronously, so the unit id is stored before the manager is built and
    // asked to load.
    BaseApplication.application.getSharedPreferences(BaseApplication.application.getPackageName(), Context.MODE_PRIVATE)
        .edit().putString("AppOpenID2", "app-open-2").commit();
    AppOpenManager manager = new AppOpenManager();
    Activity screen = Robolectric.buildActivity(Activity.class).setup().get();

    manager.loadAd();
    assertEquals("app-open-2", manager.pendingAdId);
    // The stub posts its failure to the main looper, so only after idling has the no-fill callback
    // run; before this the load is still pending.
    ShadowLooper.idleMainLooper();
    assertFalse(manager.isAdAvailable());

    List<String> failures = new ArrayList<>();
    manager.showAdIfAvailable(new AppOpenManager.ShowAdCallback() {
      @Override public void onAdClosed() { failures.add("closed"); }
      @Override public void onAdFailedToShow(String error) { failures.add("failed"); }
    });
    // With nothing loaded, only the failure callback fires, exactly once, and onAdClosed is never
    // reached.
    assertEquals(List.of("failed"), failures);
    assertNull(manager.appOpenAd);
    assertNull(shadowOf(screen).getNextStartedActivity());
  }

  @Test
  public void comingBackFromTheBackgroundAsksForAnAdAgain() {
    // Registering the lifecycle-process initializer under this authority lets
    // ProcessLifecycleOwner track activity starts and stops, so the stop and restart below reach
    // the manager.
    Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class, "com.garrilia.wifi.connection.freewifi.lifecycle-process");
    BaseApplication.application.getSharedPreferences(BaseApplication.application.getPackageName(), Context.MODE_PRIVATE)
        .edit().putString("AppOpenID2", "app-open-2").commit();
    AppOpenManager manager = new AppOpenManager();
    ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();

    screen.pause().stop();
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the process counts as stopped a moment later
    assertTrue(manager.wasBackgrounded);
    // Going to the background only sets the flag; it requests no new ad.
    assertNull(manager.pendingAdId);

    // Back in the foreground, the manager asks for the configured unit again and clears the flag.
    screen.restart().start().resume();
    assertEquals("app-open-2", manager.pendingAdId);
    assertFalse(manager.wasBackgrounded);
  }
}
