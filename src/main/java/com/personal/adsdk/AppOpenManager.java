/*
 * Keeps one app-open ad cached and shows it when the user comes back to the app from the
 * background. An activity pause sets pauseState to 1, and the process-wide ON_STOP sets
 * wasBackgrounded. The next activity resume with both flags set calls showAdIfAvailable. That
 * method either shows the cached ad on the last started activity, or reports failure and starts a
 * load. Whether the ad is dismissed or fails to show, it is dropped and loadAd fetches another.
 * isAdAvailable treats a stored ad as usable for four hours after it loaded.
 */
package com.personal.adsdk;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.wifi.util.BaseApplication;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Shows a cached app-open ad when the app returns from the background, and reloads after each
 * dismissal. The constructor registers this instance for activity callbacks, so it needs
 * BaseApplication.application to be set first.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks, LifecycleObserver {
    /**
     * Each activity pause sets this to 1, and a resume that triggers a show raises it to 2, so one
     * pause allows at most one show attempt.
     */
    public static int pauseState;
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Only the process ON_STOP sets this; most activity callbacks clear it.
     */
    public boolean wasBackgrounded = false;
    private static final List<String> globalAds = new ArrayList<>();
    /**
     * Epoch milliseconds of the last successful load.
     */
    public long loadTimeMillis = 2;
    public boolean isShowing = false;
    /**
     * Host for show(); it is set on start and resume and cleared when any activity is destroyed.
     */
    public Activity currentActivity;
    public BaseApplication application;
    public AppOpenAd appOpenAd = null;
    public static boolean adShowFailed = false;
    public String adUnitId;
    public String pendingAdId;


    public AppOpenManager() {
        application = BaseApplication.application;
        application.registerActivityLifecycleCallbacks(this);
        // The process-level owner sends ON_STOP only once the whole app is in the background,
        // unlike the per-activity callbacks.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }



    public void loadAd() {
        // Only a cached fresh ad stops a new request; a load already in flight does not.
        if (isAdAvailable()) {
            return;
        }
        loadCallback = new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(@NonNull AppOpenAd ad) {
                appOpenAd = ad;
                loadTimeMillis = new Date().getTime();
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
            }
        };
        AdRequest.Builder builder = new AdRequest.Builder();
        AdRequest request = builder.build();
        // The unit id is read from the package-named private preferences on every call and is also
        // kept in pendingAdId.
        String id = pendingAdId = application.getSharedPreferences(application.getPackageName(), Context.MODE_PRIVATE).getString("AppOpenID2", "");
        AppOpenAd.load(application, id, request, loadCallback);
    }

    public boolean isAdAvailable() {
        // The cast makes the product a long: an ad loaded at time t counts as available until t +
        // 14,400,000 ms.
        return appOpenAd != null && (new Date().getTime() - loadTimeMillis) < (long) 3600000 * 4;

    }

    public void showAdIfAvailable(ShowAdCallback callback) {
        if (isShowing || !isAdAvailable()) {
            // The catch absorbs any exception from the callback, including the null callback
            // passed from onActivityResumed.
            try {
                callback.onAdFailedToShow("");
            } catch (Exception ignored) {
            }
            loadAd();
            return;
        }

        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                // The ad must be cleared before loadAd, which would otherwise return early because
                // this ad still counts as available.
                appOpenAd = null;
                isShowing = false;
                loadAd();
                try {
                    callback.onAdClosed();
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError adError) {
                String error = adError.getMessage();
                // As on dismissal, the failed ad is dropped and a new one is loaded.
                appOpenAd = null;
                isShowing = false;
                adShowFailed = true;
                loadAd();
                try {
                    callback.onAdFailedToShow(error);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onAdShowedFullScreenContent() {
                // Until dismissal or failure, this blocks further resumes and calls from starting
                // another show.
                isShowing = true;
            }
        });


        appOpenAd.show(currentActivity);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onAppBackgrounded() {
        wasBackgrounded = true;
    }



    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle bundle) {
        wasBackgrounded = false;
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
        if (wasBackgrounded) {
            // Both flags must be set: the app went to the background and an activity paused since
            // the last show attempt.
            if (pauseState == 1) {
                if (!isShowing) {
                    pauseState = pauseState + 1;
                    wasBackgrounded = false;
                    showAdIfAvailable(null);
                }

            }
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        wasBackgrounded = false;
        pauseState = 1;
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        wasBackgrounded = false;
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
        wasBackgrounded = false;
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Cleared even if the destroyed activity is not the current one.
        currentActivity = null;
        wasBackgrounded = false;
    }

    /**
     * The manager wraps each call to these methods in a try, so exceptions they throw are ignored.
     */
    public interface ShowAdCallback {
        void onAdClosed();

        void onAdFailedToShow(String error);
    }


}
