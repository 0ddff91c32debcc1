package util;

import org.json.JSONObject;

/** What the config request and the retry button call back into on the launcher screen. */
public interface SplashCallback {
    void restartSplash();

    /** Goes on with the start (app-open ad, interstitial, next screen). */
    void checkAppOpen();

    void onResponse(JSONObject response);

    void showUpdateDialog(String appUrl);

    void showInstallDialog(String link);
}
