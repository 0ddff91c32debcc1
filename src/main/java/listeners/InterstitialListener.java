package listeners;

import app.wifi.util.DismissCallback;

import com.garrilia.wifi.connection.freewifi.SplashExit.activities.SW_SplashScreen;

/** End of the launcher's interstitial step: opens the next screen. */
public class InterstitialListener implements DismissCallback {
    public final SW_SplashScreen activity;

    public InterstitialListener(SW_SplashScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss() {
        activity.openNextScreen();
    }
}
