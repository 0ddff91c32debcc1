package util;

import android.app.Activity;
import android.content.Context;

import com.personal.adsdk.CustomIntAds_Activity;

import java.util.ArrayList;

import app.wifi.util.AdConfig;
import app.wifi.util.AdHelper;
import app.wifi.util.DismissCallback;

/**
 * Interstitial step of the launcher and the two splash screens: preloads the AdMob and Facebook
 * Audience Network units and shows the first platform of the configured sequence, then hands on
 * to the waiting callback.
 */
public class InterstitialManager {
    public static InterstitialManager instance;
    /** Called once the interstitial step is over (shown and closed, or nothing to show). */
    public static DismissCallback callback;
    public static int showCount;
    /** Counts the interstitial requests; picks the platform in alternate mode. */
    public static int requestCount;

    public final Context context;
    /** Ids last requested from AdMob and from Facebook Audience Network. */
    public String lastPlatformId = "";
    public String lastAlternatePlatformId = "";
    public ArrayList<String> platformSequence = new ArrayList<>();

    public InterstitialManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static InterstitialManager getInstance(Activity activity) {
        if (instance == null) {
            instance = new InterstitialManager(activity);
        }
        return instance;
    }

    /**
     * The unit id of the platform ("Admob" or "Facebookaudiencenetwork") when the config lets the
     * manager pick it: the config's id at AdConfig.idIndex. The ad type ("I" interstitial, the
     * default when "") and the slot name pick nothing further: the config has one list per platform.
     */
    public String getPlatformId(String platform, String type, String slot) {
        String[] ids = platform.equals("Admob") ? AdConfig.admobIds : AdConfig.facebookIds;
        return ids != null && AdConfig.idIndex < ids.length ? ids[AdConfig.idIndex] : "";
    }

    /** Requests an AdMob interstitial. No ad network is linked into this build: nothing fills. */
    public void loadPlatform(Context context, String adUnitId) {
        lastPlatformId = adUnitId;
    }

    /** Requests a Facebook Audience Network interstitial; as with AdMob, nothing fills. */
    public void loadAlternatePlatform(Context context, String adUnitId) {
        lastAlternatePlatformId = adUnitId;
    }

    /**
     * Shows the loaded ad of the platform, or of the next platform of the sequence: the house ad
     * when the sequence names the house platform and the config carries one. The ad networks have
     * nothing loaded here, so otherwise the step ends at once and the callback runs.
     */
    public void showPlatformAd(int iconRes, String platform, Activity activity) {
        DismissCallback pending = callback;
        callback = null;
        if (AdConfig.customAd != null && platformSequence.contains(AdHelper.HOUSE_PLATFORM)) {
            CustomIntAds_Activity.launch(activity, pending, AdConfig.customAd);
        } else if (pending != null) {
            pending.onDismiss();
        }
    }
}
