/*
 * Runs the first splash screen: it asks for storage permissions, sets up two app-list views and a
 * native ad, and on each resume replays the entrance animations, listens for connectivity changes
 * and preloads interstitial ads. loadAppLists fills the lists by splitting AdConfig's app list
 * into a horizontal trending row and a three-column popular grid, or shows the no-internet panel
 * when that list is empty. Tapping the start view builds an ordered list of ad platforms from
 * stored preferences, puts a dismiss callback in InterstitialManager's static field and shows the
 * first platform's ad. That callback opens SW_SecondSplashActivity and finishes this one. The
 * receiver registered in onResume is unregistered in onPause, so those two calls pair on every
 * resume.
 */
package com.garrilia.wifi.connection.freewifi.SplashExit.activities;

import android.annotation.TargetApi;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.AppListAdapter;

import app.wifi.util.AdConfig;
import app.wifi.util.AppItem;
import app.wifi.util.DismissCallback;
import util.InterstitialManager;
import app.wifi.util.WifiUtils;

import com.garrilia.wifi.connection.freewifi.R;
import com.garrilia.wifi.connection.freewifi.SplashExit.Receiver.SW_NetworkChangeReceiver;

import androidx.recyclerview.widget.DefaultItemAnimator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import androidx.appcompat.app.AppCompatActivity;

import anim.HeaderAnimator;

@SuppressWarnings("ALL")
public class SW_FirstSplashActivity extends AppCompatActivity implements View.OnClickListener
    {
        /**
         * loadAppLists switches these two panels: the app-list panel shows when AdConfig returns
         * items, and the no-internet panel shows when it returns none.
         */
        public LinearLayout noInternetLayout, appListLayout;
        public RecyclerView trendingAppsView, popularAppsView;
        /**
         * Both adapters stay null until loadAppLists runs, so the scroll buttons check for null
         * before they use them.
         */
        public AppListAdapter trendingAdapter;
        public AppListAdapter popularAdapter;
        /**
         * Each scroll button has its own toggle: false means the next tap scrolls to the last
         * item, and true means it scrolls back to position 0.
         */
        public boolean trendingScrolled = false, popularScrolled = false;
        public ArrayList<AppItem> appList;
        /**
         * Every onResume replaces this with a new instance and onPause unregisters it, so a
         * registration is live only while the screen is resumed.
         */
        public SW_NetworkChangeReceiver networkReceiver;
        
        @Override
        public void onCreate(Bundle savedInstanceState)
            {
                super.onCreate(savedInstanceState);
                // Window features must be requested before setContentView adds content, so this
                // call and the fullscreen flag come first.
                requestWindowFeature(Window.FEATURE_NO_TITLE);
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                setContentView(R.layout.sw_activity_first_splash);

                TextView tvName = findViewById(R.id.tv_appname);
                tvName.setSelected(true);

                // Runtime permission checks exist only from API 23 (M). On older versions storage
                // access is granted at install, so nothing is requested.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                        {
                            ArrayList permissionsRequired = new ArrayList();
                            ArrayList permissionsList = new ArrayList();
                            // Each check adds the permission to permissionsList only when it is
                            // not yet granted. The returned rationale flag only decides whether a
                            // label goes into permissionsRequired.
                            if (!this.addUngrantedPermission(permissionsList, "android.permission.READ_EXTERNAL_STORAGE"))
                                {
                                    permissionsRequired.add("Read Storage");
                                }

                            if (!this.addUngrantedPermission(permissionsList, "android.permission.WRITE_EXTERNAL_STORAGE"))
                                {
                                    permissionsRequired.add("Write Storage");
                                }

                            // Only the missing permissions are requested, and the answer comes
                            // back in onRequestPermissionsResult under the same request code, 111.
                            if (permissionsList.size() > 0) {
                                this.requestPermissions((String[]) permissionsList.toArray(new String[permissionsList.size()]), 111);
                            }
                        }
                }


                noInternetLayout = findViewById(R.id.no_internet);
                appListLayout = findViewById(R.id.llApplist);

                trendingAppsView = findViewById(R.id.rv_trending_apps);
                trendingAppsView.setHasFixedSize(true);
                // Trending apps scroll sideways in a single row.
                trendingAppsView.setLayoutManager(new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false));

                popularAppsView = findViewById(R.id.rv_popular_apps);
                popularAppsView.setHasFixedSize(true);
                // Popular apps fill a vertical grid three items wide.
                popularAppsView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));

                // find view by id
                ViewGroup container = findViewById(R.id.native_container);
                // call showNativeAd method on AdConfig instance
                AdConfig.getInstance(this).showNativeAd(container, "E3E0E0", "2", AdConfig.nativeIds[2],"");
                RelativeLayout rl_anim1 = findViewById(R.id.rl_anim1);
                RelativeLayout rl_anim2 = findViewById(R.id.rl_anim2);
                RelativeLayout rl_anim3 = findViewById(R.id.rl_anim3);
                HeaderAnimator.animate(this, rl_anim1, rl_anim2, rl_anim3);
            }

        /**
         * Adds the permission to ungrantedArray when it is not granted and returns whether a
         * rationale should be shown.
         * Below API 23, or when the permission is already granted, nothing is added and it returns
         * true.
         */
        public final boolean addUngrantedPermission(List<String> ungrantedArray, String permission)
            {
                if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) && (this.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED))
                    {
                        ungrantedArray.add(permission);
                        // shouldShowRequestPermissionRationale returns false before the first
                        // request and also after the user chooses not to be asked again, so a
                        // false result does not mean the permission was never denied.
                        return this.shouldShowRequestPermissionRationale(permission);
                    }

                return true;
            }

        @Override
        public void onResume()
            {
                // The entrance animations restart on every resume, so the motion replays whenever
                // the user comes back to this screen.
                super.onResume();

                // app icon
                findViewById(R.id.iv_app_icon).startAnimation(AnimationUtils.loadAnimation(this, R.anim.sw_slide_left_to_right));
                // app name
                findViewById(R.id.tv_appname).startAnimation(AnimationUtils.loadAnimation(this, R.anim.sw_slide_left_to_right));
                // start button
                findViewById(R.id.iv_getstart).startAnimation(AnimationUtils.loadAnimation(this, R.anim.sw_slide_right_to_left));
                // scroll buttons
                findViewById(R.id.iv_scroll).startAnimation(AnimationUtils.loadAnimation(this, R.anim.sw_blink));
                findViewById(R.id.iv_scroll2).startAnimation(AnimationUtils.loadAnimation(this, R.anim.sw_blink));

                // A fresh receiver is made each time because onPause unregisters the previous one.
                // It listens for the connectivity-change broadcast.
                networkReceiver = new SW_NetworkChangeReceiver(this);
                registerReceiver(networkReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));

                // preload Admob ad
                InterstitialManager admobManager = InterstitialManager.getInstance(this);

                // default Admob Ad Id, replaced by the manager's id when the Admob id mode is 2
                String admobPreloadId = AdConfig.admobIds[4];
                // The lookup asks the manager for the Admob interstitial ("I") entry named
                // "First". Any other source value keeps admobIds[4].
                if (AdConfig.admobSource == 2) {
                    int idIndex = AdConfig.idIndex;
                    admobPreloadId = admobManager.getPlatformId("Admob", "I", "First");
                }

                // Facebook Ad Id, only used when the Facebook id mode is 2
                String facebookPreloadId;
                if (AdConfig.facebookSource == 2) {
                    int idIndex = AdConfig.idIndex;
                    facebookPreloadId = admobManager.getPlatformId("Facebookaudiencenetwork", "I", "First");
                } else {
                    // An empty id stops the Facebook preload below, because that check needs a
                    // non-empty id.
                    facebookPreloadId = "";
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

        /**
         * Back presses are consumed without calling super, so the key does nothing here. The only
         * way on is the start button.
         */
        public void onBackPressed()
            {

            }

        public void onPause()
            {
                super.onPause();
                // This matches the registerReceiver call in onResume. Each pause removes the
                // receiver that the latest resume created.
                unregisterReceiver(networkReceiver);
            }

        public void loadAppLists()
            {

                // appList is replaced on each call, so a refresh rebuilds both adapters from
                // AdConfig's current list.
                appList = AdConfig.getInstance(this).getAppList();
                // An empty list is treated as no connection: the lists are hidden and the
                // no-internet panel is shown instead.
                if (appList.size() > 0) {
                    appListLayout.setVisibility(View.VISIBLE);
                    noInternetLayout.setVisibility(View.GONE);
                    ArrayList<AppItem> trendingApps = new ArrayList<>();
                    ArrayList<AppItem> popularApps = new ArrayList<>();
                    try {
                        for (int i = 0; i < appList.size(); i++) {
                            // Positions 0-2 and 12-14 go to the trending row and every other
                            // position goes to the popular grid. With 20 items, trending gets 6
                            // and popular gets 14. With 10 items, trending gets positions 0-2 and
                            // popular gets 3-9.
                            if (i == 0
                                || i == 1
                                || i == 2
                                || i == 12
                                || i == 13
                                || i == 14) {
                                trendingApps.add(appList.get(i));
                            } else {
                                popularApps.add(appList.get(i));
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    // Each trending cell is a third of the screen width, so three fit across. On a
                    // screen 1080 pixels wide that is 360 pixels per cell.
                    trendingAdapter = new AppListAdapter(this, R.layout.sw_applist_item_1, trendingApps, getResources().getDisplayMetrics().widthPixels / 3, ViewGroup.LayoutParams.WRAP_CONTENT);
                    trendingAppsView.setAdapter(trendingAdapter);
                    trendingAppsView.setItemAnimator(new DefaultItemAnimator());


                    // Popular cells fill the width of their grid column and take their own height.
                    popularAdapter = new AppListAdapter(this, R.layout.sw_applist_item_1, popularApps, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    popularAppsView.setAdapter(popularAdapter);
                    popularAppsView.setItemAnimator(new DefaultItemAnimator());


                } else {
                    appListLayout.setVisibility(View.GONE);
                    noInternetLayout.setVisibility(View.VISIBLE);
                }
            }

        @TargetApi(23)
        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults)
            {
                HashMap<String, Integer> perms;
                switch (requestCode) {
                    // 111 is the request code used in onCreate. Any other code goes to the
                    // superclass.
                    case 111:
                        perms = new HashMap();
                        // Both storage permissions start at 0, which is the value of
                        // PERMISSION_GRANTED. A permission missing from this result, because it
                        // was already granted and never requested, therefore counts as granted.
                        perms.put("android.permission.WRITE_EXTERNAL_STORAGE", Integer.valueOf(0));
                        perms.put("android.permission.READ_EXTERNAL_STORAGE", Integer.valueOf(0));

                        // The results overwrite the defaults pairwise. For example, a denied read
                        // permission stores -1 (PERMISSION_DENIED) under its name.
                        for (int i = 0; i < permissions.length; i++) {
                            perms.put(permissions[i], Integer.valueOf(grantResults[i]));
                        }

                        // If either storage permission is denied, the screen shows a long toast
                        // and closes itself.
                        if (((Integer) perms.get("android.permission.READ_EXTERNAL_STORAGE")).intValue() != PackageManager.PERMISSION_GRANTED || ((Integer) perms.get("android.permission.WRITE_EXTERNAL_STORAGE")).intValue() != PackageManager.PERMISSION_GRANTED) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                                Toast.makeText(this.getApplicationContext(), "My App cannot run without Storage & Microphone Permissions.\nRelaunch My App or allow permissions in Applications Settings", Toast.LENGTH_LONG).show();
                                this.finish();
                            }
                        }
                        break;
                    default:
                        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                }
            }

        @Override
        public void onClick(View view)
            {
                switch (view.getId()) {
                    case R.id.iv_getstart: {
                        // get instance of first splash ad manager
                        InterstitialManager manager = InterstitialManager.getInstance(this);

                        // create a dismiss callback listener
                        DismissCallback dismissCallback = new DismissCallback() {
                            @Override
                            public void onDismiss() {
                                startActivity(new Intent(SW_FirstSplashActivity.this, SW_SecondSplashActivity.class));
                                finish();
                            }
                        };

                        // The callback lives in InterstitialManager's static field, which both
                        // splash screens use. Each path below that runs it at once also clears the
                        // field afterwards.
                        InterstitialManager.callback = dismissCallback;

                        // With ads switched off there is no ad to wait for, so the callback runs
                        // immediately.
                        if (AdConfig.adsEnabled == 0) {
                            // ads are disabled, continue right away
                            DismissCallback pending = InterstitialManager.callback;
                            if (pending != null) {
                                pending.onDismiss();
                                InterstitialManager.callback = null;
                            }
                        } else {
                            // showMode picks the ordering. Mode 0 uses the comma-separated
                            // sequence as it is. Mode 1 rotates the first platform through the
                            // alternate list. Any other value, or an empty list for the chosen
                            // mode, skips the ad.
                            int showMode = AdConfig.prefs.getInt("app_howShowAdInterstitial", 0);
                            String sequence = AdConfig.prefs.getString("app_adPlatformSequenceInterstitial", "");
                            String alternate = AdConfig.prefs.getString("app_alernateAdShowInterstitial", "");
                            // A new list is made on each tap, so platforms from an earlier tap are
                            // not carried over.
                            manager.platformSequence = new ArrayList<>();
                            // requestCount is static and SW_SecondSplashActivity increases it too,
                            // so the mode 1 rotation advances across both screens.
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
                                // This picks alternatePlatforms[requestCount % length]. With
                                // "Admob,Facebookaudiencenetwork" and requestCount 3, 3 % 2 = 1
                                // selects Facebookaudiencenetwork. The bound of 10 covers lists of
                                // up to eleven entries, and for those exactly one platform is
                                // chosen.
                                for (int i = 0; i <= 10; i++) {
                                    if (InterstitialManager.requestCount % alternatePlatforms.length == i) {
                                        manager.platformSequence.add(alternatePlatforms[i]);
                                    }
                                }
                                String[] platforms = sequence.split(",");
                                for (int i = 0; i < platforms.length; i++) {
                                    // Continuing the example, the sequence
                                    // "Admob,Facebookaudiencenetwork" adds only Admob, which gives
                                    // Facebookaudiencenetwork then Admob. If no alternate was
                                    // picked, the size check keeps the list empty.
                                    if (manager.platformSequence.size() != 0 && !manager.platformSequence.get(0).equals(platforms[i])) {
                                        manager.platformSequence.add(platforms[i]);
                                    }
                                }
                            } else {
                                // With no usable configuration, navigation goes ahead at once
                                // without an ad and platformSequence stays empty.
                                DismissCallback pending = InterstitialManager.callback;
                                if (pending != null) {
                                    pending.onDismiss();
                                    InterstitialManager.callback = null;
                                }
                            }
                            // An ad is shown only when at least one platform was chosen, and only
                            // the first one is passed here. The full list stays in the manager's
                            // platformSequence field.
                            if (manager.platformSequence.size() != 0) {
                                manager.showPlatformAd(R.mipmap.ic_launcher, manager.platformSequence.get(0), this);
                            }
                        }
                        break;
                    }
                    case R.id.iv_refresh: {
                        // Refresh reloads the lists only when a connection is reported. Otherwise
                        // it just shows a toast.
                        if (!WifiUtils.isNetworkConnected(this)) {
                            Toast.makeText(SW_FirstSplashActivity.this, "No Internet Connection Found", Toast.LENGTH_SHORT).show();
                        } else {
                            loadAppLists();
                        }
                        break;
                    }
                    case R.id.iv_scroll: {
                        // A second tap returns to position 0 and restores the icon. Otherwise the
                        // list goes to the last item (position 5 of 6, for example) and shows the
                        // "to 1" icon. Before the lists are loaded there is nothing to scroll.
                        if (trendingAdapter == null) break;
                        if (trendingScrolled) {
                            trendingScrolled = false;
                            trendingAppsView.smoothScrollToPosition(0);
                            ((ImageView) findViewById(R.id.iv_scroll)).setImageResource(R.drawable.sw_scroll_position);
                        } else {
                            trendingScrolled = true;
                            trendingAppsView.smoothScrollToPosition(trendingAdapter.getItemCount() - 1);
                            ((ImageView) findViewById(R.id.iv_scroll)).setImageResource(R.drawable.sw_scroll_position_to_1);
                        }
                        break;
                    }
                    case R.id.iv_scroll2: {
                        // This is the same toggle as the trending row, applied to the popular grid
                        // and its own icon. With 14 popular items the far end is position 13.
                        if (popularAdapter == null) break;
                        if (popularScrolled) {
                            popularScrolled = false;
                            popularAppsView.smoothScrollToPosition(0);
                            ((ImageView) findViewById(R.id.iv_scroll2)).setImageResource(R.drawable.sw_scroll_position);
                        } else {
                            popularScrolled = true;
                            popularAppsView.smoothScrollToPosition(popularAdapter.getItemCount() - 1);
                            ((ImageView) findViewById(R.id.iv_scroll2)).setImageResource(R.drawable.sw_scroll_position_to_1);
                        }
                        break;
                    }

                }
            }
    }
