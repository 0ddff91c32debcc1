package app.wifi.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import androidx.core.app.NotificationCompat;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WifiUtilsTest {

  private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

  @Test
  public void sharesTheBannerImageThroughTheFileProviderInAChooser() {
    WifiUtils.shareBannerImage(activity);
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    Uri image = share.getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals("content://com.garrilia.wifi.connection.freewifi.provider/cache/image.png", image.toString());
    assertEquals("image/*", share.getType());
  }

  @Test
  public void opensTheStorePage() {
    WifiUtils.openPlayStore(activity);
    assertEquals("market://details?id=com.garrilia.wifi.connection.freewifi",
        shadowOf(activity).getNextStartedActivity().getDataString());
  }

  @Test
  public void opensTheStoredMoreAppsLinkAndOnlyToastsWhenOffline() {
    AdConfig.url = "https://apps.example/more";
    WifiUtils.openStoredLink(activity);
    assertEquals(AdConfig.url, shadowOf(activity).getNextStartedActivity().getDataString());

    shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    WifiUtils.openStoredLink(activity);
    assertNull(shadowOf(activity).getNextStartedActivity());
    assertEquals("Please Check Internet Connection", ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void postsTheSubnetNotification() {
    WifiUtils.showNotification(activity, "192.168.1.0", 24, "Mask 255.255.255.0", "Hosts 254", "First 192.168.1.1", "Last 192.168.1.254");
    NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
    Notification posted = shadowOf(manager).getNotification(1);
    assertEquals("192.168.1.0/24", posted.extras.getString(NotificationCompat.EXTRA_TITLE));
    assertEquals("Mask 255.255.255.0", posted.extras.getString(NotificationCompat.EXTRA_TEXT));
  }

  @Test
  public void encodesBase32Base64AndHex() {
    assertEquals("CO======", WifiUtils.base32Encode("f".getBytes()));
    assertEquals("CPNMU===", WifiUtils.base32Encode("foo".getBytes()));
    assertEquals("TWE=", WifiUtils.base64Encode("Ma".getBytes()));
    assertEquals("TWFu", WifiUtils.base64Encode("Man".getBytes()));
    assertEquals("FF 10 ", WifiUtils.toHexString(new byte[] {-1, 16}).toString());
  }

  @Test
  public void replacesEveryMatchAndHonoursTheCaseFlags() {
    assertEquals("bbXbb", WifiUtils.replaceText("aXa", "a", "bb", false, 0));
    assertEquals("bxb", WifiUtils.replaceText("AxA", "a", "b", true, 0));
    assertEquals("AxA", WifiUtils.replaceText("AxA", "a", "b", true, 4));
    assertEquals("-a-b-", WifiUtils.replaceText("ab", "", "-", false, 0));
  }
}
