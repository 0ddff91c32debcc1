package app.wifi.util;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;

import adutil.AdData;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

import listeners.ConfigLoadListener;
import util.GetAppRequest;
import util.ConfigServer;
import util.VersionCheckListener;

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

    public static String url;
    public static String webUrl;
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

    /**
     * Fetches the config again (the launcher's request) and stores it the same way; the listener
     * goes on when the request is over, with the config stored before if it failed.
     */
    public void loadConfig(final Activity current, final ConfigLoadListener listener) {
        GetAppRequest request = new GetAppRequest(current, Request.Method.POST, ConfigServer.buildUrl("") + "v1/get_app.php",
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            VersionCheckListener.storeConfig(current,
                                    current.getSharedPreferences("ad_pref", Context.MODE_PRIVATE).edit(), new JSONObject(response));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        listener.onConfigLoaded();
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        listener.onConfigLoaded();
                    }
                }, current);
        request.setShouldCache(false);
        Volley.newRequestQueue(current).add(request);
    }

    /** The promoted apps of the config's more-apps list, as stored in ad_pref (MORE_APP_SPLASH). */
    public ArrayList<AppItem> getAppList() {
        ArrayList<AppItem> apps = new ArrayList<>();
        try {
            JSONArray list = new JSONArray(activity.getSharedPreferences("ad_pref", Context.MODE_PRIVATE)
                    .getString("MORE_APP_SPLASH", "[]"));
            for (int i = 0; i < list.length(); i++) {
                JSONObject app = list.getJSONObject(i);
                String packageName = app.getString("app_packageName");
                apps.add(new AppItem(app.optString("app_id"), app.optString("app_name"), packageName,
                        app.optString("app_logo"), app.optString("app_status"), "", "",
                        WifiUtils.isPackageInstalled(activity, packageName)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return apps;
    }
}
