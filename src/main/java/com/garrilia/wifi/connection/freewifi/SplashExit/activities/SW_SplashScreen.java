/*
 * Drives the launch screen. It animates the logo and reads the stored need_internet flag. It
 * records whether this run is the first launch, the first of a new day or a repeat on the same
 * day, reads the installed version code and posts a version check to the config server with
 * Volley. The listeners built here share the retry dialog, the preferences editor and a
 * SplashCallback. That callback's checkAppOpen either requests the ad config, preloads an
 * interstitial and shows it after a delay, or goes straight to the next screen. openNextScreen
 * picks one of two follow-up splash activities, and showInterstitialAd builds the ordered list of
 * platforms to try.
 */
package com.garrilia.wifi.connection.freewifi.SplashExit.activities;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.wifi.util.AdConfig;
import util.ConfigErrorListener;
import util.GetAppRequest;
import util.InterstitialManager;
import util.ConfigServer;
import util.RetryClickListener;
import util.RetryTask;
import util.SplashCallback;
import util.VersionCheckListener;
import app.wifi.util.WifiUtils;

import com.personal.adsdk.ADS_SplashActivity;
import com.personal.adsdk.AppOpenManager;
import com.garrilia.wifi.connection.freewifi.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONObject;

import listeners.ConfigLoadListener;
import listeners.InstallClickListener;
import listeners.InterstitialListener;
import listeners.UpdateClickListener;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import com.android.volley.toolbox.Volley;

public class SW_SplashScreen extends ADS_SplashActivity {

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // The no-title feature has to be requested before content is added, so it comes before
        // super.onCreate and setContentView; the fullscreen flag is set both before and after
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.sw_activity_splash_screen);

        findViewById(R.id.iv_logo)
                .startAnimation(AnimationUtils.loadAnimation(this, R.anim.sw_splash_logo));
        findViewById(R.id.iv_text_appname)
                .startAnimation(AnimationUtils.loadAnimation(this, R.anim.sw_splash_app_name));



        // Callback handed to the retry, version-check and error listeners, letting them restart
        // this screen, run the ad routing in checkAppOpen, or show the update or install dialog.
        SplashCallback callback = new SplashCallback() {
            @Override
            public void restartSplash() {
                // Starts a fresh instance of this activity and finishes the current one, so the
                // whole onCreate sequence, version request included, runs again.
                SW_SplashScreen.this.startActivity(new Intent(SW_SplashScreen.this, SW_SplashScreen.class));
                SW_SplashScreen.this.finish();
            }

            @Override
            public void checkAppOpen() {
                boolean mAppOpenAdStatus, mTabAdStatus;
                // Both values come from the package-named preferences: app open counts as off when
                // app_AppOpenAdStatus is false, and mTabAdStatus is true when no AppOpenID1 is
                // stored.
                mAppOpenAdStatus = getSharedPreferences(getPackageName(), MODE_PRIVATE).getBoolean("app_AppOpenAdStatus", false);
                mTabAdStatus = getSharedPreferences(getPackageName(), MODE_PRIVATE).getString("AppOpenID1", "").isEmpty();
                // The first branch runs when the app open ad cannot be used: a show failure is
                // recorded, it is disabled, it has no ID, or the device is offline.
                if (AppOpenManager.adShowFailed || !mAppOpenAdStatus || mTabAdStatus || !WifiUtils.isNetworkConnected(SW_SplashScreen.this)) {
                    // No recorded show failure: preload the interstitial now and try to show it
                    // four seconds later.
                    if (!AppOpenManager.adShowFailed) {
                        // load and show interstitial ad

                        new AppOpenManager().loadAd();

                        Context context = SW_SplashScreen.this;
                        // Creates the shared InterstitialManager on first use, so this preload and
                        // showInterstitialAd work on the same instance.
                        if (InterstitialManager.instance == null)
                            InterstitialManager.instance = new InterstitialManager(context);

                        InterstitialManager interstitial = InterstitialManager.instance;

                        // Default IDs come from the static AdConfig arrays; when a source equals 2
                        // the ID is looked up through getPlatformId with the First placement
                        // instead.
                        String mAdmobID = AdConfig.admobIds[3];
                        String mFbID = AdConfig.facebookIds[0];

                        if (AdConfig.admobSource == 2) {
                            mAdmobID = interstitial.getPlatformId("Admob",
                                    "", "First");
                        }

                        if (AdConfig.facebookSource == 2) {
                            mFbID = interstitial.getPlatformId("Facebookaudiencenetwork",
                                    "", "First");
                        }

                        // A network is loaded only when ads are on, its flag is 1, its ID is
                        // non-empty and the ID differs from the one recorded in lastPlatformId or
                        // lastAlternatePlatformId.
                        if (AdConfig.adsEnabled != 0) {
                            if (0x1 == AdConfig.admobEnabled && !mAdmobID.isEmpty()
                                    && !interstitial.lastPlatformId.equals(mAdmobID)) {
                                interstitial.loadPlatform(context, mAdmobID);
                            }
                            if (0x1 == AdConfig.facebookEnabled && !mFbID.isEmpty()
                                    && !interstitial.lastAlternatePlatformId.equals(mFbID)) {
                                interstitial.loadAlternatePlatform(context, mFbID);
                            }
                        }

                        Handler handler = new Handler();

                        // After 4000 ms the interstitial is shown, unless internet is required and
                        // the device is still offline; then a toast appears and the splash stays
                        // put.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (needInternet && !WifiUtils.isNetworkConnected(SW_SplashScreen.this)) {
                                    Toast.makeText(SW_SplashScreen.this, "Please enable internet connection to further proceed!", Toast.LENGTH_SHORT).show();
                                } else {
                                    showInterstitialAd();
                                }
                            }
                        }, 4000);
                    } else {
                        // After a recorded show failure, the app open ad is reloaded and the ad
                        // config is requested, as long as internet is not required or is
                        // available; otherwise only a toast is shown.
                        if (!needInternet) {
                            new AppOpenManager().loadAd();
                            requestAdConfig();
                        } else if (WifiUtils.isNetworkConnected(SW_SplashScreen.this)) {
                            new AppOpenManager().loadAd();
                            requestAdConfig();
                        } else {
                            Toast.makeText(SW_SplashScreen.this, "Please enable internet connection to further proceed!", Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    if (!AppOpenManager.adShowFailed) {
                        // go to next screen
                        if (!needInternet) {
                            // Same internet rule: with needInternet set and no connection, the
                            // user stays on the splash and sees a toast.
                            openNextScreen();
                        } else if (WifiUtils.isNetworkConnected(SW_SplashScreen.this)) {
                            openNextScreen();
                        } else {
                            Toast.makeText(SW_SplashScreen.this, "Please enable internet connection to further proceed!", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        if (!needInternet) {
                            new AppOpenManager().loadAd();
                            requestAdConfig();
                        } else if (WifiUtils.isNetworkConnected(SW_SplashScreen.this)) {
                            new AppOpenManager().loadAd();
                            requestAdConfig();
                        } else {
                            Toast.makeText(SW_SplashScreen.this, "Please enable internet connection to further proceed!", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

            }

            // The JSON response is ignored here.
            @Override
            public void onResponse(JSONObject jsonObject) {
            }

            // Builds a non-cancelable dialog from installnewappdialog with the description hidden;
            // the button passes APP_URL to UpdateClickListener.
            @Override
            public void showUpdateDialog(final String APP_URL) {

                // Code for Install Dialog with install new app Alert

                final Dialog d1=new Dialog(SW_SplashScreen.this);
                d1.setCancelable(false);
                LayoutInflater i1 = getLayoutInflater();
                View v1 = i1.inflate(R.layout.installnewappdialog,null);
                d1.setContentView(v1);
                TextView install = v1.findViewById(R.id.update);
                TextView title = v1.findViewById(R.id.txt_title);
                TextView body = v1.findViewById(R.id.txt_decription);

                install.setText("Update Now");
                title.setText("Update our new app now and enjoy");
                body.setText("");
                body.setVisibility(View.GONE);
                install.setOnClickListener(new UpdateClickListener(SW_SplashScreen.this,APP_URL));

                // create() is called on Lollipop and later before show(); after showing, the
                // window is stretched to full width and given a transparent background, so the
                // layout's own background is what appears.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                {
                    d1.create();
                }
                d1.show();
                Window window1 = d1.getWindow();
                window1.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                window1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            }

            // Same layout as the update dialog, but with install wording, a visible explanatory
            // body and InstallClickListener for the link.
            @Override
            public void showInstallDialog(final String link){
                final Dialog d1=new Dialog(SW_SplashScreen.this);
                d1.setCancelable(false);
                LayoutInflater i1 = getLayoutInflater();
                View v1 = i1.inflate(R.layout.installnewappdialog,null);
                d1.setContentView(v1);
                TextView install = v1.findViewById(R.id.update);
                TextView title = v1.findViewById(R.id.txt_title);
                TextView body = v1.findViewById(R.id.txt_decription);

                install.setText("Install Now");
                title.setText("Install our new app now and enjoy");
                body.setText("We have transferred our server, so install our new app by clicking the button below to enjoy the new features of app.");
                install.setOnClickListener(new InstallClickListener(SW_SplashScreen.this,link));

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP)
                {
                    d1.create();
                }
                d1.show();
                Window window1 = d1.getWindow();
                window1.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                window1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        };

        // Code for Retry Alert Dialog with continue app
        final Dialog d1=new Dialog(this);
        // The retry dialog is non-cancelable, so the back key cannot close it.
        d1.setCancelable(false);
        LayoutInflater i1 = getLayoutInflater();
        View v1 = i1.inflate(R.layout.retry_layout,null);
        d1.setContentView(v1);
        final TextView retry = v1.findViewById(R.id.retry_buttton);
        SharedPreferences sp = getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = sp.edit();
        // A saved need_internet value replaces needInternet; when none is saved, the current value
        // acts as the default.
        needInternet = sp.getBoolean("need_internet",needInternet);

        // The retry dialog is shown at once only when the device is offline and internet is
        // required; dialogDismissed is cleared to mark it as open.
        if(!isConnected())
        {
            if(needInternet)
            {
                dialogDismissed = false;
                d1.show();
                Window window1 = d1.getWindow();
                window1.setLayout(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT);
                window1.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }

        // AdConfig.prefs must be set before the date check below and before showInterstitialAd,
        // since both read it.
        AdConfig.prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);

        // d1 is dismissed here and passed, together with the retry button, to a RetryTask that
        // runs after 1000 ms.
        d1.dismiss();
        handler = new Handler();
        retryTask = new RetryTask(this,retry,SW_SplashScreen.this,d1);
        handler.postDelayed(retryTask, 1000);

        // Tapping retry goes through RetryClickListener, which gets the same callback as the
        // network listeners.
        retry.setOnClickListener(new RetryClickListener(this,callback));

        // Work out whether this is the first launch, a new day or the same day

        Calendar calendar = Calendar.getInstance();
        // Dates use the fixed Asia/Calcutta zone and the dd-MMM-yyyy format with US month names,
        // so a new day begins at midnight in that zone whatever the device's zone is.
        TimeZone timeZone = TimeZone.getTimeZone("Asia/Calcutta");
        calendar.setTimeZone(timeZone);
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy", Locale.US);
        String date1 = sdf.format(calendar.getTime());
        String datecomp = AdConfig.prefs.getString("firsttime", "true");
        final SharedPreferences.Editor editor1 = AdConfig.prefs.edit();

        // firsttime counts as true when absent. Example: the first launch stores today's date,
        // sets firsttime to false and picks 13421; a launch on a later date stores that date and
        // picks 26894; a second launch on the same date changes nothing and picks 87332.
        int code;
        if (datecomp.equals("true")) {
            editor1.putString("date", date1).apply();
            editor1.putString("firsttime", "false").apply();
            code = 13421;
        } else {
            String finalDate = AdConfig.prefs.getString("date", "");
            if (!date1.equals(finalDate)) {
                editor1.putString("date", date1).apply();
                code = 26894;
            } else {
                code = 87332;
            }
        }


        splashStateCode = code;

        // If the package lookup throws, mVersion stays 0, and that is the value
        // VersionCheckListener receives.
        int mVersion = 0;

        PackageManager packageManager = this.getPackageManager();
        try{
            PackageInfo packageInfo = packageManager.getPackageInfo(this.getPackageName(),0);
            mVersion = packageInfo.versionCode;
        }catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }

        // code to checkversion

        try {
            // The endpoint is the ConfigServer base URL with v1/get_app.php appended; if buildUrl
            // throws, appUrl keeps its previous value.
            appUrl = ConfigServer.buildUrl("");
            appUrl += "v1/get_app.php";
        }
        catch (Exception e){
            e.printStackTrace();
        }
        responseText = "";
        // Initiate a generic request to be handled
        RequestQueue fetchLinkquee = Volley.newRequestQueue(this);
        // POSTs with caching off, so each launch asks the server again. VersionCheckListener gets
        // the editor, retry dialog, callback and version; ConfigErrorListener gets the dialog,
        // retry button and callback.
        GetAppRequest fetchLinkRequet = new GetAppRequest(SW_SplashScreen.this,
                Request.Method.POST,appUrl,new VersionCheckListener(SW_SplashScreen.this,editor,d1,retry,SW_SplashScreen.this,callback,mVersion),new ConfigErrorListener(SW_SplashScreen.this,d1,retry,SW_SplashScreen.this,callback),SW_SplashScreen.this);
        fetchLinkRequet.setShouldCache(false);
        fetchLinkquee.add(fetchLinkRequet);
    }

    /**
     * Back is swallowed so the splash cannot be left while the checks run.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * Starts AdConfig's config load, with ConfigLoadListener receiving the result.
     */
    private void requestAdConfig(){
        AdConfig.getInstance(SW_SplashScreen.this).loadConfig(SW_SplashScreen.this,new ConfigLoadListener(SW_SplashScreen.this));
    }

    public void openNextScreen() {

        Intent intent;

        // splashType "1" selects SW_FirstSplashActivity; any other value, empty included, selects
        // SW_SecondSplashActivity. The splash then finishes so it is not kept in the back stack.
        if(AdConfig.splashType.equals("1")) {
            intent = new Intent(SW_SplashScreen.this, SW_FirstSplashActivity.class);
        }
        else {
            intent = new Intent(SW_SplashScreen.this, SW_SecondSplashActivity.class);
        }

        startActivity(intent);
        finish();
    }

    /**
     * Builds platformSequence, the ordered list of platform names, and shows the first entry. When
     * ads are off or there is no usable setting, the listener is dismissed at once so the flow
     * carries on without an ad.
     */
    private void showInterstitialAd() {
        if(InterstitialManager.instance == null)
            InterstitialManager.instance = new InterstitialManager(SW_SplashScreen.this);

        InterstitialManager.callback = new InterstitialListener(SW_SplashScreen.this);
        // showCount rises on every call, but requestCount rises only when ads are enabled;
        // requestCount drives the alternate rotation below.
        InterstitialManager.showCount++;

        if(AdConfig.adsEnabled == 0) {
            if(InterstitialManager.callback != null) {
                InterstitialManager.callback.onDismiss();
                InterstitialManager.callback = null;
            }
        }
        else {
            // set request count
            InterstitialManager.requestCount++;
            int adIntestitialshowhow = AdConfig.prefs.getInt("app_howShowAdInterstitial",0);
            String adIntestitialSequence = AdConfig.prefs.getString("app_adPlatformSequenceInterstitial","");
            String adIntestitialAlternateCount = AdConfig.prefs.getString("app_alernateAdShowInterstitial","");

            InterstitialManager interstitialManager = InterstitialManager.instance;
            interstitialManager.platformSequence = new ArrayList<>();

            // Mode 0 uses the comma list from app_adPlatformSequenceInterstitial as it is; for
            // example "Admob,Facebook" gives [Admob, Facebook].
            if((adIntestitialshowhow == 0) && (!adIntestitialSequence.isEmpty())) {
                String[] ad_platform_sequence_split = adIntestitialSequence.split(",");
                for(int i = 0; i < ad_platform_sequence_split.length; i++)
                    interstitialManager.platformSequence.add(ad_platform_sequence_split[i]);
            } else if((adIntestitialshowhow ==1) && (!adIntestitialAlternateCount.isEmpty())) {
                // Mode 1 takes the alternate entry at requestCount modulo the list length as first
                // choice, then appends the sequence entries that differ from it. Example:
                // alternate "A,B", sequence "A,B" and requestCount 3 give index 1, so the list
                // becomes [B, A].
                String[] array = adIntestitialAlternateCount.split(",");
                for(int k = 0; k <= 10; k++)
                    if(InterstitialManager.requestCount % (array.length) == k) {
                        interstitialManager.platformSequence.add(array[k]);
                    }
                String[] array2 = adIntestitialSequence.split(",");
                for(int j = 0; j < array2.length; j++) {
                    if(interstitialManager.platformSequence.size() != 0 && !interstitialManager.platformSequence.get(0).equals(array2[j])) {
                        interstitialManager.platformSequence.add(array2[j]);
                    }
                }
            } else {
                // Any other mode, or an empty list for the chosen mode, dismisses the listener and
                // leaves platformSequence empty, so no ad is shown.
                if(InterstitialManager.callback != null) {
                    InterstitialManager.callback.onDismiss();
                    InterstitialManager.callback = null;
                }
            }


            // Only the first platform is passed to showPlatformAd, together with the launcher
            // icon; the rest of the list stays on the manager.
            if(interstitialManager.platformSequence.size() != 0) {
                interstitialManager.showPlatformAd(R.mipmap.ic_launcher, interstitialManager.platformSequence.get(0), SW_SplashScreen.this);
            }
        }
    }
}
