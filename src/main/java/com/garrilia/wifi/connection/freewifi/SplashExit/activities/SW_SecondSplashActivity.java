/*
 * Runs the second splash screen: it shows a native ad, an animated header and bottom action bar,
 * and a horizontal app row with a no-internet panel. Each resume registers a connectivity
 * receiver, which onPause unregisters, and preloads interstitials through both AdConfig and
 * InterstitialManager. The start view shows AdConfig's interstitial, and once that is dismissed it
 * opens ContinueActivity or MainActivity depending on a config flag. Back either shows a platform
 * ad before opening the exit screen for a result, or requires two presses within two seconds. An
 * OK result from the exit screen finishes this screen with OK as well.
 */
package com.garrilia.wifi.connection.freewifi.SplashExit.activities;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.AppListAdapter;

import app.wifi.util.AdConfig;
import app.wifi.util.AppItem;
import app.wifi.util.DismissCallback;
import util.InterstitialManager;
import app.wifi.util.WifiUtils;

import com.garrilia.wifi.connection.freewifi.AppContent.MainActivity;
import com.garrilia.wifi.connection.freewifi.R;
import com.garrilia.wifi.connection.freewifi.SplashExit.Receiver.SW_NetworkChangeReceiver;

import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;

import anim.HeaderAnimator;

@SuppressWarnings("ALL")
public class SW_SecondSplashActivity extends AppCompatActivity implements View.OnClickListener
    {
        /**
         * These hold the more-apps panel and the no-internet panel found in onCreate.
         */
        public LinearLayout noInternetLayout, moreAppsLayout;
        public AppListAdapter splashAdapter;
        /**
         * This is the scroll button's toggle: false means the next tap goes to the last item, and
         * true means it returns to position 0.
         */
        public boolean splashScrolled = false;
        public RecyclerView splashAppsView;
        public SW_NetworkChangeReceiver networkReceiver;
        public ArrayList<AppItem> splashApps;
        public RecyclerView.LayoutManager layoutManager;

        @Override
        public void onCreate(Bundle savedInstanceState)
            {
                super.onCreate(savedInstanceState);
                // Window features must be requested before setContentView adds content.
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setContentView(R.layout.sw_activity_second_splash);

                // app icon
                findViewById(R.id.iv_app_icon).startAnimation(AnimationUtils.loadAnimation(this, R.anim.sw_slide_left_to_right));
                // app name
                findViewById(R.id.tv_app_name).startAnimation(AnimationUtils.loadAnimation(this, R.anim.sw_slide_left_to_right));
                // app name
                findViewById(R.id.tv_app_name).setSelected(true);

                // start button
                findViewById(R.id.iv_start).startAnimation(AnimationUtils.loadAnimation(this, R.anim.sw_slide_right_to_left));
                // bottom ui elements
                findViewById(R.id.ll_privacy).startAnimation(AnimationUtils.loadAnimation(this, R.anim.sw_slide_bottom_to_top_1));
                // The four bottom actions use four separate bottom-to-top animations, numbered 1
                // to 4.
                findViewById(R.id.ll_more).startAnimation(AnimationUtils.loadAnimation(this, R.anim.sw_slide_bottom_to_top_2));
                findViewById(R.id.ll_share).startAnimation(AnimationUtils.loadAnimation(this, R.anim.sw_slide_bottom_to_top_3));
                findViewById(R.id.ll_rate).startAnimation(AnimationUtils.loadAnimation(this, R.anim.sw_slide_bottom_to_top_4));

                noInternetLayout = findViewById(R.id.no_internet);
                moreAppsLayout = findViewById(R.id.ll_moreapps);

                splashAppsView = findViewById(R.id.rv_splash_apps);
                splashAppsView.setHasFixedSize(true);
                // The app row is a single horizontal line of items.
                layoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
                splashAppsView.setLayoutManager(layoutManager);

                RelativeLayout rl_anim1 = findViewById(R.id.rl_anim1);
                RelativeLayout rl_anim2 = findViewById(R.id.rl_anim2);
                RelativeLayout rl_anim3 = findViewById(R.id.rl_anim3);
                HeaderAnimator.animate(this, rl_anim1, rl_anim2, rl_anim3);

                // find views
                ViewGroup container = findViewById(R.id.native_container);
                // call showNativeAd method on AdConfig instance
                AdConfig.getInstance(this).showNativeAd(container, "E3E0E0", "1", AdConfig.nativeIds[1],"");

            }

        @Override
        public void onResume()
            {
                // Every resume registers a new receiver and repeats both preloads.
                super.onResume();

                // This pairs with the unregisterReceiver call in onPause.
                networkReceiver = new SW_NetworkChangeReceiver(this);
                registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

                // preload ad
                AdConfig.getInstance(this).loadInterstitial(this, AdConfig.admobIds[1], "");


                // Besides the AdConfig interstitial preloaded above with admobIds[1], the manager
                // preloads its own platform ads. Its Admob id defaults to admobIds[5].
                InterstitialManager admobManager = InterstitialManager.getInstance(this);

                // default Admob Ad Id, replaced by the manager's id when the Admob id mode is 2
                String admobPreloadId = AdConfig.admobIds[5];
                if (AdConfig.admobSource == 2) {
                    int idIndex = AdConfig.idIndex;
                    admobPreloadId = admobManager.getPlatformId("Admob", "I", "First");
                }

                // Facebook Ad Id, only used when the Facebook id mode is 2
                String facebookPreloadId = "";
                // The Facebook id stays empty, so its preload is skipped, unless facebookSource is
                // 2.
                if (AdConfig.facebookSource == 2) {
                    int idIndex = AdConfig.idIndex;
                    facebookPreloadId = admobManager.getPlatformId("Facebookaudiencenetwork", "I", "First");
                }
                // if ads are enabled
                if (AdConfig.adsEnabled != 0) {
                    // if Admob ads are allowed to auto load and there is an Admob Ad Id that differs from the last loaded one
                    if (AdConfig.admobEnabled == 1 && !admobPreloadId.isEmpty() && !admobManager.lastPlatformId.equals(admobPreloadId)) {
                        // preload ad
                        admobManager.loadPlatform(this, admobPreloadId);
                    }

                    // if Facebook ads are allowed to auto load and there is a Facebook Ad Id that differs from the last loaded one
                    if (AdConfig.facebookEnabled == 1 && !facebookPreloadId.isEmpty() && !admobManager.lastAlternatePlatformId.equals(facebookPreloadId)) {
                        // preload Facebook ad (alternate ad)
                        admobManager.loadAlternatePlatform(this, facebookPreloadId);
                    }
                }
            }

        @Override
        public void onClick(View v)
            {
                switch (v.getId()) {
                    // The interstitial's dismiss callback opens the next screen. Nothing here
                    // finishes this activity, so it stays on the back stack.
                    case R.id.iv_start:
                        AdConfig.getInstance(this).showInterstitial(R.mipmap.ic_launcher, this, new DismissCallback() {
                            @Override
                            public void onDismiss() {
                               // continueEnabled "1" sends the user to ContinueActivity with
                               // request code 111, which onActivityResult does not act on. Any
                               // other value opens MainActivity directly.
                               if(AdConfig.continueEnabled.equals("1")){
                                   startActivityForResult(new Intent(SW_SecondSplashActivity.this, ContinueActivity.class), 111);
                                }else{
                                   startActivity(new Intent(SW_SecondSplashActivity.this, MainActivity.class));
                               }

                            }
                        }, "", AdConfig.sectionTag);
                        break;
                    case R.id.ll_share:
                        WifiUtils.shareBannerImage(this);
                        break;
                    case R.id.ll_rate:
                        WifiUtils.openPlayStore(this);
                        break;
                    case R.id.ll_more:
                        WifiUtils.openStoredLink(this);
                        break;
                    case R.id.ll_privacy:
                        // The privacy page opens only when there is a connection and
                        // AdConfig.webUrl is not null. Either failure shows the same connection
                        // toast.
                        if (WifiUtils.isNetworkConnected(this)) {
                            AdConfig.getInstance(this);
                            if (AdConfig.webUrl != null) {
                                Intent intent = new Intent(this, SW_WebActivity.class);
                                startActivity(intent);
                            } else {
                                Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(getApplicationContext(), "Please Check Internet Connection", Toast.LENGTH_SHORT).show();
                        }
                        break;
                    case R.id.iv_scroll:
                        // A second tap returns to position 0. Otherwise the row goes to its last
                        // item, e.g. position 5 of 6. Before the row is loaded there is nothing to
                        // scroll.
                        if (splashAdapter == null) break;
                        if (splashScrolled) {
                            splashScrolled = false;
                            splashAppsView.smoothScrollToPosition(0);
                            ((ImageView) findViewById(R.id.iv_scroll)).setImageResource(R.drawable.sw_scroll_position);
                        } else {
                            splashScrolled = true;
                            splashAppsView.smoothScrollToPosition(splashAdapter.getItemCount() - 1);
                            ((ImageView) findViewById(R.id.iv_scroll)).setImageResource(R.drawable.sw_scroll_position_to_1);
                        }
                        break;
                }
            }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data)
            {
                super.onActivityResult(requestCode, resultCode, data);
                // Only request code 3 is handled, which is the exit screen started from
                // onBackPressed. An OK result is passed up and this screen closes.
                if (resultCode == RESULT_OK && requestCode == 3) {
                    setResult(RESULT_OK);
                    finish();
                }
            }

        @Override
        public void onPause() {
            super.onPause();
            // This removes the receiver from the latest onResume, so the two calls must stay
            // paired.
            unregisterReceiver(networkReceiver);
        }

        /**
         * The first back press sets this when the back-press ad is off, and a Handler clears it
         * after 2000 ms.
         */
        public boolean exitPending = false;

        @Override
        public void onBackPressed() {
            // With backPressAdEnabled "1", the back key runs the same platform selection as the
            // first screen's start button, and the callback then opens SW_ExitActivity with
            // request code 3.
            if (AdConfig.backPressAdEnabled.equals("1")) {
                // get instance of SecondSplashAdManager
                InterstitialManager manager = InterstitialManager.getInstance(this);

                // create a dismiss callback listener
                DismissCallback dismissCallback = new DismissCallback() {
                    @Override
                    public void onDismiss() {
                        Intent intent = new Intent(SW_SecondSplashActivity.this, SW_ExitActivity.class);
                        startActivityForResult(intent, 3);
                    }
                };

                // The callback is stored in the static field, and the immediate paths below run it
                // and then clear the field.
                InterstitialManager.callback = dismissCallback;

                // With ads off, the exit screen opens at once.
                if (AdConfig.adsEnabled == 0) {
                    // ads are disabled, continue right away
                    DismissCallback pending = InterstitialManager.callback;
                    if (pending != null) {
                        pending.onDismiss();
                        InterstitialManager.callback = null;
                    }
                } else {
                    // These are the same preference keys and modes as on the first screen. Mode 0
                    // keeps the sequence order, mode 1 puts alternatePlatforms[requestCount %
                    // length] first, and any other value skips the ad.
                    int showMode = AdConfig.prefs.getInt("app_howShowAdInterstitial", 0);
                    String sequence = AdConfig.prefs.getString("app_adPlatformSequenceInterstitial", "");
                    String alternate = AdConfig.prefs.getString("app_alernateAdShowInterstitial", "");
                    manager.platformSequence = new ArrayList<>();
                    // The shared static counter advances here too, so the mode 1 rotation
                    // continues from wherever the first screen left it.
                    InterstitialManager.requestCount++;
                    if (showMode == 0 && !sequence.isEmpty()) {
                        // show the platforms in the configured order
                        String[] platforms = sequence.split(",");
                        for (int i = 0; i < platforms.length; i++) {
                            manager.platformSequence.add(platforms[i]);
                        }
                    } else if (showMode == 1 && !alternate.isEmpty()) {
                        // pick the alternate platform first, then the others of the sequence
                        String[] alternatePlatforms = alternate.split(",");
                        // For example, with three alternate platforms and requestCount 7, 7 % 3 =
                        // 1 picks the second entry. Lists of up to eleven entries yield exactly
                        // one pick.
                        for (int i = 0; i <= 10; i++) {
                            if (InterstitialManager.requestCount % alternatePlatforms.length == i) {
                                manager.platformSequence.add(alternatePlatforms[i]);
                            }
                        }
                        String[] platforms = sequence.split(",");
                        for (int i = 0; i < platforms.length; i++) {
                            // Each sequence platform that differs from the chosen first one is
                            // added in order. Nothing is added if no alternate was picked.
                            if (manager.platformSequence.size() != 0 && !manager.platformSequence.get(0).equals(platforms[i])) {
                                manager.platformSequence.add(platforms[i]);
                            }
                        }
                    } else {
                        // Without a usable configuration, the exit screen opens at once with no
                        // ad.
                        DismissCallback pending = InterstitialManager.callback;
                        if (pending != null) {
                            pending.onDismiss();
                            InterstitialManager.callback = null;
                        }
                    }
                    if (manager.platformSequence.size() != 0) {
                        // Only the first platform's ad is requested here.
                        manager.showPlatformAd(R.mipmap.ic_launcher, manager.platformSequence.get(0), this);
                    }
                }

            } else {
                // Two presses within two seconds exit. A press at 0 s and another at 1.5 s close
                // every activity in the task through finishAffinity. A second press at 2.5 s only
                // shows the toast again.
                if (exitPending) {
                    finishAffinity();
                } else {
                    exitPending = true;
                    Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();
                    new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            exitPending = false;
                        }
                    }, 2000);
                }
            }
        }
    }
