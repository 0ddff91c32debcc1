package listeners;

import com.garrilia.wifi.connection.freewifi.SplashExit.activities.SW_SplashScreen;

/** Told by AdConfig.loadConfig when the config load is over: the launcher goes on. */
public class ConfigLoadListener {
    public final SW_SplashScreen activity;

    public ConfigLoadListener(SW_SplashScreen activity) {
        this.activity = activity;
    }

    public void onConfigLoaded() {
        activity.openNextScreen();
    }
}
