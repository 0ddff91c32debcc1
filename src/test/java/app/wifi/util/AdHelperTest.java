package app.wifi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import com.garrilia.wifi.connection.freewifi.R;
import java.util.concurrent.atomic.AtomicInteger;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {

  @Test
  public void interstitialWithNoFillGoesOnAtOnceAndNativeContainerStaysHidden() {
    Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
    AtomicInteger dismissed = new AtomicInteger();
    AdHelper.getInstance(screen).loadInterstitial(screen, "admob-interstitial-2", "");
    AdHelper.getInstance(screen).showInterstitial(R.mipmap.ic_launcher, screen, dismissed::incrementAndGet, "", AdConfig.exitAdId);
    assertEquals(1, dismissed.get());
    assertNull(shadowOf(screen).getNextStartedActivity());

    FrameLayout container = new FrameLayout(screen);
    container.addView(new View(screen));
    AdConfig.getInstance(screen).showNativeAd(container, "E3DFDF", "1", "admob-native-1", "");
    assertEquals(View.GONE, container.getVisibility());
    assertEquals(0, container.getChildCount());
  }
}
