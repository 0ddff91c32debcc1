package app.wifi.util;

import android.app.Activity;

/** Per-screen interstitial loading (in onResume), the ad-gated back and exit path, and banners. */
public class AdHelper {

    public static AdHelper instance;
    public String loadedAdUnitId;

    public static AdHelper getInstance(Activity activity) {
        if (instance == null) {
            instance = new AdHelper();
        }
        return instance;
    }

    public void loadInterstitial(Activity activity, String adUnitId, String extra) {
        loadedAdUnitId = adUnitId;
    }

    /** Shows the loaded interstitial for this placement; with nothing to show the caller goes on at once. */
    public void showInterstitial(int iconRes, Activity activity, DismissCallback callback, String extra, String tag) {
        callback.onDismiss();
    }

    public void showBanner(Activity activity, String adUnitId, String extra) {
        loadedAdUnitId = adUnitId;
    }
}
