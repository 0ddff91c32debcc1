/*
 * Drives the house-ad screen, CustomIntAds_Activity, through Robolectric. One test reaches it
 * through AdHelper from a stored config, and the others launch it directly with an AdData parsed
 * from JSON. Each test builds the ad activity from the intent that the launching screen recorded.
 * It then checks what the screen shows, where a tap leads and how often the dismiss callback runs.
 * The static house ad and adStage are reset after every test, so one test's ad cannot carry into
 * the next.
 */
package com.personal.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;
import app.wifi.util.AdConfig;
import app.wifi.util.AdHelper;
import adutil.AdData;
import com.garrilia.wifi.connection.freewifi.R;
import java.util.concurrent.atomic.AtomicInteger;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import util.VersionCheckListener;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CustomIntAdsActivityTest {

  @After
  public void forgetsTheHouseAd() {
    AdConfig.customAd = null;
    CustomIntAds_Activity.adStage = 0;
  }

  @Test
  public void houseAdInTheConfigOpensWithItsTitleAndLinkAndCloseCallsBackOnce() throws Exception {
    Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
    // The stored config lists Custom after Admob and carries a custom_ad block. With it,
    // showInterstitial opens the house-ad screen at once, which the next line checks without
    // idling the looper.
    VersionCheckListener.storeConfig(screen, screen.getSharedPreferences("ad_pref", Context.MODE_PRIVATE).edit(),
        new JSONObject("{\"ads_enabled\":1,\"platform_sequence\":\"Admob,Custom\",\"custom_ad\":{\"title\":\"Torch\",\"rating\":\"4.5\","
            + "\"downloads\":\"10K+\",\"link\":\"https://apps.example/torch\"}}"));
    AtomicInteger dismissed = new AtomicInteger();

    AdHelper.getInstance(screen).showInterstitial(R.mipmap.ic_launcher, screen, dismissed::incrementAndGet, "", AdConfig.exitAdId);
    Intent started = shadowOf(screen).getNextStartedActivity();
    assertEquals(CustomIntAds_Activity.class.getName(), started.getComponent().getClassName());
    // Opening the ad does not count as dismissing it; the callback waits for the close button.
    assertEquals(0, dismissed.get());

    CustomIntAds_Activity ad = Robolectric.buildActivity(CustomIntAds_Activity.class, started).setup().get();
    assertEquals("Torch", ((TextView) ad.findViewById(R.id.native_ad_title)).getText().toString());
    assertEquals("https://apps.example/torch", ad.linkUrl);
    ad.findViewById(R.id.native_ad_call_to_action).performClick();
    // The call-to-action starts an intent whose data is the link exactly as configured, a full URL
    // here.
    assertEquals("https://apps.example/torch", shadowOf(ad).getNextStartedActivity().getDataString());

    ad.findViewById(R.id.ImgClose).performClick();
    // The second tap checks that closing is guarded: the screen finishes and the callback still
    // runs only once.
    ad.findViewById(R.id.ImgClose).performClick();
    assertTrue(ad.isFinishing());
    assertEquals(1, dismissed.get());
  }

  @Test
  public void houseAdWithARatingThatIsNoNumberClosesAtOnceUncounted() throws Exception {
    Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
    AtomicInteger dismissed = new AtomicInteger();
    int shown = AdConfig.adShowCount;
    CustomIntAds_Activity.launch(screen, dismissed::incrementAndGet,
        AdData.fromJson(new JSONObject("{\"title\":\"Torch\",\"rating\":\"n/a\",\"link\":\"com.example.torch\"}")));

    CustomIntAds_Activity ad = Robolectric.buildActivity(CustomIntAds_Activity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
    // A rating that does not parse as a number ends the screen during setup. It is finishing, has
    // dismissed once and has left adShowCount unchanged.
    assertTrue(ad.isFinishing());
    assertEquals(1, dismissed.get());
    assertEquals(shown, AdConfig.adShowCount);
  }

  @Test
  public void packageAdTappedWithNoStoreAppToastsAndStaysOpen() throws Exception {
    Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
    CustomIntAds_Activity.launch(screen, () -> { },
        AdData.fromJson(new JSONObject("{\"title\":\"Torch\",\"rating\":\"4.5\",\"link\":\"com.example.torch\"}")));

    CustomIntAds_Activity ad = Robolectric.buildActivity(CustomIntAds_Activity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
    // With checkActivities on, starting an intent that no known activity handles throws
    // ActivityNotFoundException as on a device instead of being recorded. Because the link is a
    // package name rather than a URL, that failure is what leads to the toast below.
    shadowOf(ad.getApplication()).checkActivities(true);
    ad.findViewById(R.id.native_ad_call_to_action).performClick();
    assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
  }
}
