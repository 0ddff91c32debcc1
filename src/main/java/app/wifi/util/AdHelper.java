package app.wifi.util;

import android.app.Activity;
import android.content.Context;

import com.personal.adsdk.CustomIntAds_Activity;

import java.util.Arrays;

/** Per-screen interstitial loading (in onResume), the ad-gated back and exit path, and banners. */
public class AdHelper {

    /** The house platform's name in the config's platform sequence. */
    public static final String HOUSE_PLATFORM = "Custom";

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

    /**
     * Shows the house ad when the config's ads switch is on and it names the house platform and
     * carries its data; the ad networks never fill here, so otherwise the caller goes on at once.
     */
    public void showInterstitial(int iconRes, Activity activity, DismissCallback callback, String extra, String tag) {
        String sequence = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE)
                .getString("app_adPlatformSequenceInterstitial", "");
        if (AdConfig.adsEnabled != 0 && AdConfig.customAd != null && Arrays.asList(sequence.split(",")).contains(HOUSE_PLATFORM)) {
            CustomIntAds_Activity.launch(activity, callback, AdConfig.customAd);
            return;
        }
        callback.onDismiss();
    }

    public void showBanner(Activity activity, String adUnitId, String extra) {
        loadedAdUnitId = adUnitId;
    }
}
