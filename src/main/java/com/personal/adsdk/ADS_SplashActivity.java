package com.personal.adsdk;

import android.app.Activity;
import android.os.Handler;

import app.wifi.util.WifiUtils;
import util.RetryTask;

/**
 * Base of the launcher screen: the state the splash shares with its request listeners and its
 * retry task (they are handed the activity).
 */
public class ADS_SplashActivity extends Activity {
    /** When true (ad_pref "need_internet"), the app does not go on without a connection. */
    public boolean needInternet = false;
    /** False while the retry dialog is up. */
    public boolean dialogDismissed = true;
    public Handler handler;
    public RetryTask retryTask;
    /** 13421 first launch, 26894 first launch of a new day, 87332 same day. */
    public int splashStateCode;
    /** Address of the config request. */
    public String appUrl;
    /** Body of the last config answer. */
    public String responseText;

    public boolean isConnected() {
        return WifiUtils.isNetworkConnected(this);
    }

    @Override
    protected void onDestroy() {
        if (handler != null && retryTask != null) {
            handler.removeCallbacks(retryTask);
        }
        super.onDestroy();
    }
}
