package app.packages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.content.pm.PackageManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackageHelperTest {

  @Test
  public void looksUpLabelAndInfoAndFailsForAPackageThatIsNotInstalled() throws Exception {
    PackageHelper helper = PackageHelperProvider.getInstance(RuntimeEnvironment.getApplication());
    String own = "com.garrilia.wifi.connection.freewifi";
    assertEquals("Free WiFi Connection", helper.getApplicationLabel(own).toString());
    assertEquals(own, helper.getPackageInfo(own, 0).packageName);
    assertEquals(own, helper.getApplicationInfo(own, 0).packageName);
    assertThrows(PackageManager.NameNotFoundException.class, () -> helper.getApplicationLabel("no.such.app"));
    assertThrows(PackageManager.NameNotFoundException.class, () -> helper.getPackageInfo("no.such.app", 0));
  }
}
