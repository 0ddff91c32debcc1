package app.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Bundle;
import org.robolectric.RuntimeEnvironment;
import com.garrilia.wifi.connection.freewifi.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NotificationHelperTest {

  @Test
  public void localizedStringComesFromTheAppsResources() {
    NotificationHelper helper = new NotificationHelper(RuntimeEnvironment.getApplication());
    Bundle push = new Bundle();
    push.putString("gcm.n.title_loc_key", "app_name");
    push.putString("gcm.n.title_loc_args", "[\"unused\"]");
    push.putString("gcm.n.body_loc_key", "no_such_string");
    String appName = RuntimeEnvironment.getApplication().getString(R.string.app_name);

    assertEquals("Free WiFi Connection", appName);
    assertEquals(appName, helper.getLocalizedString(push, "gcm.n.title"));
    push.putString("gcm.n.title_loc_args", "[3, true]");
    assertEquals(appName, helper.getLocalizedString(push, "gcm.n.title"));
    assertNull(helper.getLocalizedString(push, "gcm.n.body"));
    push.putString("gcm.n.body", "literal");
    assertEquals("literal", helper.getLocalizedString(push, "gcm.n.body"));
  }
}
