package util;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.TextView;

import com.android.volley.ParseError;
import com.android.volley.Response;
import com.garrilia.wifi.connection.freewifi.SplashExit.activities.SW_SplashScreen;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adutil.AdData;
import app.wifi.util.AdConfig;

/**
 * Answer of the config request: stores the config where the screens read it, then asks for the
 * update dialog (the server's version is newer), the install dialog (the config names a new app)
 * or goes on with the start.
 */
public class VersionCheckListener implements Response.Listener<String> {
    public final SW_SplashScreen activity;
    public final SharedPreferences.Editor adPrefEditor;
    public final Dialog retryDialog;
    public final TextView retryButton;
    public final SplashCallback callback;
    public final int versionCode;

    public VersionCheckListener(SW_SplashScreen activity, SharedPreferences.Editor adPrefEditor, Dialog retryDialog,
                                TextView retryButton, SW_SplashScreen owner, SplashCallback callback, int versionCode) {
        this.activity = owner;
        this.adPrefEditor = adPrefEditor;
        this.retryDialog = retryDialog;
        this.retryButton = retryButton;
        this.callback = callback;
        this.versionCode = versionCode;
    }

    @Override
    public void onResponse(String response) {
        activity.responseText = response;
        JSONObject config;
        try {
            config = new JSONObject(response);
        } catch (JSONException e) {
            new ConfigErrorListener(activity, retryDialog, retryButton, activity, callback).onErrorResponse(new ParseError(e));
            return;
        }
        storeConfig(activity, adPrefEditor, config);
        if (retryDialog.isShowing()) {
            retryDialog.dismiss();
        }
        activity.dialogDismissed = true;
        callback.onResponse(config);
        String newApp = config.optString("new_app_link", "");
        if (config.optInt("version", 0) > versionCode) {
            callback.showUpdateDialog(config.optString("update_link", ""));
        } else if (!newApp.isEmpty()) {
            callback.showInstallDialog(newApp);
        } else {
            callback.checkAppOpen();
        }
    }

    /**
     * Stores the config answer: the ad_pref values (need_internet, the more-apps lists), the app's
     * own preferences read by the splash and app-open code, and AdConfig's fields. A key the
     * config leaves out keeps its current value.
     */
    public static void storeConfig(Context context, SharedPreferences.Editor adPref, JSONObject c) {
        adPref.putBoolean("need_internet", c.optBoolean("need_internet", false));
        if (c.has("more_apps_exit")) adPref.putString("MORE_APP_EXIT", c.optJSONArray("more_apps_exit").toString());
        if (c.has("more_apps")) adPref.putString("MORE_APP_SPLASH", c.optJSONArray("more_apps").toString());
        adPref.apply();

        AdConfig.prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        JSONArray appOpenIds = c.optJSONArray("app_open_ids");
        AdConfig.prefs.edit()
                .putInt("app_howShowAdInterstitial", c.optInt("interstitial_show_mode", 0))
                .putString("app_adPlatformSequenceInterstitial", c.optString("platform_sequence", ""))
                .putString("app_alernateAdShowInterstitial", c.optString("alternate_platforms", ""))
                .putBoolean("app_AppOpenAdStatus", c.optBoolean("app_open_enabled", false))
                .putString("AppOpenID1", appOpenIds == null ? "" : appOpenIds.optString(0, ""))
                .putString("AppOpenID2", appOpenIds == null ? "" : appOpenIds.optString(1, ""))
                .apply();

        AdConfig.adsEnabled = c.optInt("ads_enabled", AdConfig.adsEnabled);
        AdConfig.admobSource = c.optInt("admob_source", AdConfig.admobSource);
        AdConfig.facebookSource = c.optInt("facebook_source", AdConfig.facebookSource);
        AdConfig.admobEnabled = c.optInt("admob_enabled", AdConfig.admobEnabled);
        AdConfig.facebookEnabled = c.optInt("facebook_enabled", AdConfig.facebookEnabled);
        AdConfig.idIndex = c.optInt("id_index", AdConfig.idIndex);
        AdConfig.admobIds = strings(c.optJSONArray("admob_ids"), AdConfig.admobIds);
        AdConfig.facebookIds = strings(c.optJSONArray("facebook_ids"), AdConfig.facebookIds);
        AdConfig.nativeIds = strings(c.optJSONArray("native_ids"), AdConfig.nativeIds);
        AdConfig.interstitialIds = strings(c.optJSONArray("interstitial_ids"), AdConfig.interstitialIds);
        AdConfig.bannerIds = strings(c.optJSONArray("banner_ids"), AdConfig.bannerIds);
        AdConfig.exitAdId = c.optString("exit_ad_id", AdConfig.exitAdId);
        AdConfig.backAdId = c.optString("back_ad_id", AdConfig.backAdId);
        AdConfig.continueAdTag = c.optString("continue_ad_tag", AdConfig.continueAdTag);
        AdConfig.sectionTag = c.optString("section_tag", AdConfig.sectionTag);
        AdConfig.url = c.optString("more_apps_url", AdConfig.url);
        AdConfig.webUrl = c.optString("web_url", AdConfig.webUrl);
        AdConfig.splashType = c.optString("splash_type", AdConfig.splashType);
        AdConfig.continueEnabled = c.optString("continue_enabled", AdConfig.continueEnabled);
        AdConfig.backPressAdEnabled = c.optString("back_press_ad", AdConfig.backPressAdEnabled);
        AdConfig.customAd = AdData.fromJson(c.optJSONObject("custom_ad"));
    }

    static String[] strings(JSONArray array, String[] current) {
        if (array == null) return current;
        String[] values = new String[array.length()];
        for (int i = 0; i < values.length; i++) values[i] = array.optString(i, "");
        return values;
    }
}
