package app.wifi.util;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import adutil.AdData;

/**
 * The remote ad configuration: ids, switches and links as the app's config request stores them,
 * and the native and interstitial ad calls of the screens.
 */
public class AdConfig {

    public static AdConfig instance;
    public static Activity activity;
    public static SharedPreferences prefs;

    public static String[] nativeIds = new String[4];
    public static String[] interstitialIds = new String[4];
    public static String[] admobIds = new String[6];
    public static String[] facebookIds = new String[1];
    public static String[] bannerIds = new String[4];

    public static String exitAdId = "exit";
    public static String backAdId = "back";
    public static String continueAdTag = "continue";
    public static String sectionTag = "section";

    public static int adsEnabled;
    public static int admobSource;
    public static int facebookSource;
    public static int admobEnabled;
    public static int facebookEnabled;
    public static int idIndex;
    public static int adShowCount;
    /** The house ad of the config, shown when the platform sequence names the house platform. */
    public static AdData customAd;

    public static String url = "";
    public static String webUrl = "";
    public static String splashType = "";
    public static String continueEnabled = "";
    public static String backPressAdEnabled = "";

    public static AdConfig getInstance(Activity current) {
        activity = current;
        if (instance == null) {
            instance = new AdConfig();
        }
        return instance;
    }

    /** Native ads are not rebuilt here: the container stays empty and hidden. */
    public void showNativeAd(ViewGroup container, String bgColor, String style, String adUnitId, String extra) {
        container.removeAllViews();
        container.setVisibility(View.GONE);
    }

    public void loadInterstitial(Activity current, String adUnitId, String extra) {
        AdHelper.getInstance(current).loadInterstitial(current, adUnitId, extra);
    }

    public void showInterstitial(int iconRes, Activity current, DismissCallback callback, String extra, String tag) {
        AdHelper.getInstance(current).showInterstitial(iconRes, current, callback, extra, tag);
    }
}
