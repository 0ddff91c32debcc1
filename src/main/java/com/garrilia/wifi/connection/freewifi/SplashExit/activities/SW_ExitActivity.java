/*
 * Shows a full-screen exit screen with a three-column grid of promoted apps. Tapping the exit
 * button opens a dialog that features one of those apps and offers rate and leave actions.
 * loadMoreApps reads a JSON list from the "ad_pref" preferences, builds AppItem entries and fills
 * both the grid and exitApps, which the dialog code in onClick and onResume then reads. The
 * dialog's views are stored in fields when it is created, and onResume uses them to refresh the
 * featured app when the user returns while the dialog is still up. A connectivity receiver is
 * registered in each onResume and unregistered in the matching onPause.
 */
package com.garrilia.wifi.connection.freewifi.SplashExit.activities;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.AppListAdapter;

import app.wifi.util.AppItem;
import app.wifi.util.WifiUtils;
import app.wifi.util.AdConfig;

import com.garrilia.wifi.connection.freewifi.R;
import com.garrilia.wifi.connection.freewifi.SplashExit.Receiver.SW_NetworkChangeReceiver;

import java.util.ArrayList;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class SW_ExitActivity extends AppCompatActivity implements View.OnClickListener{
    public LinearLayout appListView, noInternetLayout;
    public RecyclerView appRecyclerView;
    public Dialog exitDialog;
    /**
     * loadMoreApps sets cachedApps and exitApps to the same list object, so a change made through
     * either one is seen through both.
     */
    public ArrayList<AppItem> cachedApps;
    /**
     * Tracks which end of the grid the scroll button moves to next; false means the next tap goes
     * to the last item.
     */
    public boolean isScrolledDown = false;
    public SW_NetworkChangeReceiver networkReceiver;
    public ArrayList<AppItem> exitApps = new ArrayList<>();
    public AppListAdapter appListAdapter;
    /**
     * These dialog views are reassigned each time the exit dialog is built, so they belong to the
     * most recently created dialog.
     */
    public RelativeLayout adLayout;
    public TextView titleView, rateView,installButton;
    public ImageView iconView;
    /**
     * Index into exitApps of the app currently featured in the dialog; the install button's click
     * handler acts on this entry, not on entry 0.
     */
    public int selectedIndex = 0;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.sw_activity_exit);
        noInternetLayout = findViewById(R.id.no_internet);
        appListView = findViewById(R.id.ll_applistView);
        appRecyclerView = findViewById(R.id.rvApplist);
        appRecyclerView.setHasFixedSize(true);
        // Three columns scrolling vertically; setHasFixedSize tells the RecyclerView that its own
        // size does not depend on the adapter's contents.
        appRecyclerView.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));

    }

    /**
     * Rebuilds the promoted-app list from stored preferences, not from the network, and shows
     * either the grid or the no-internet layout depending on whether any entry was added.
     */
    public void loadMoreApps() {

        AdConfig.getInstance(this);

        ArrayList<AppItem> apps = new ArrayList<>();
        // Preferences are read through the static AdConfig.activity reference, after
        // AdConfig.getInstance has been given this activity.
        SharedPreferences sAdPref = AdConfig.activity.getSharedPreferences("ad_pref", Context.MODE_PRIVATE);
        String more_Apps = sAdPref.getString("MORE_APP_EXIT", "");
        try {
            // An empty or malformed string makes the JSONArray constructor throw, which leaves the
            // list empty, so the no-internet layout is shown. A missing key in one entry stops
            // parsing at that entry, but entries added before it are kept.
            JSONArray jsonArray = new JSONArray(more_Apps);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                // Entries whose package is this app's own package are skipped, so the app never
                // promotes itself.
                if (!jsonObject.getString("app_packageName")
                        .equals(AdConfig.activity.getPackageName())) {
                    String id = jsonObject.getString("app_id");
                    String app_name = jsonObject.getString("app_name");
                    String app_packageName = jsonObject.getString("app_packageName");
                    String app_logo = jsonObject.getString("app_logo");
                    String app_status = jsonObject.getString("app_status");
                    // Random rating and size shown for the app
                    String app_rate = (4.3f + Math.random() * 0.79f) + "";
                    // Keeps the first three characters. For example, 4.3 + 0.5 * 0.79 is about
                    // 4.695, which becomes "4.6"; the range runs from 4.3 up to but not including
                    // 5.09.
                    app_rate = app_rate.substring(0, 3);
                    String app_size = (4.3f + Math.random() * 7.79f) + " MB";
                    // The suffix added above is cut off along with everything past the third
                    // character and then appended again, so "7.1482... MB" becomes "7.1 MB".
                    app_size = app_size.substring(0, 3) + " MB";
                    boolean isInstalled = false;
                    try {
                        // getApplicationInfo throws NameNotFoundException for a package that is
                        // not installed, leaving isInstalled false. The flag is fixed at load time
                        // and not rechecked by the click handlers.
                        AdConfig.activity.getPackageManager().getApplicationInfo(jsonObject.getString("app_packageName"), 0);
                        isInstalled = true;
                    } catch (PackageManager.NameNotFoundException e) {
                    }
                    AppItem item = new AppItem(id, app_name, app_packageName, app_logo, app_status, app_rate, app_size, isInstalled);
                    apps.add(item);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        cachedApps = apps;
        exitApps = apps;

        if (cachedApps.size() > 0) {
            appListView.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.GONE);
            appListAdapter = new AppListAdapter(this, R.layout.sw_applist_item_1, cachedApps, -1, -2);
            appRecyclerView.setAdapter(appListAdapter);
        } else {
            appListView.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The empty override makes the back key do nothing on this screen; the exit dialog's actions
     * are the way out.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onResume() {
        super.onResume();
        View app_icon = findViewById(R.id.iv_app_icon);
        View app_trendingapps = findViewById(R.id.iv_trendingapps);
        Animation slide_left_to_right = AnimationUtils.loadAnimation
                (this, R.anim.sw_slide_left_to_right);
        app_icon.startAnimation(slide_left_to_right);
        app_trendingapps.startAnimation(AnimationUtils.loadAnimation
                (this, R.anim.sw_slide_left_to_right));

        // A Handler built without a Looper uses the current thread's looper, here the main thread,
        // so the exit button starts blinking about one second after each resume.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                View btn_exit = findViewById(R.id.btn_exit);
                btn_exit.startAnimation(AnimationUtils.
                        loadAnimation(SW_ExitActivity.this, R.anim.sw_blink));
            }
        }, 1000);

        findViewById(R.id.iv_scroll2).
                startAnimation(AnimationUtils.
                        loadAnimation(this, R.anim.sw_blink));
        // Until the exit button has been tapped, exitDialog is null, and the NullPointerException
        // from isShowing falls into the empty catch below. As a result, this block only changes
        // anything while a dialog exists and is showing, and the receiver registration after the
        // catch still runs.
        try {
            if (exitDialog.isShowing()) {
                if (exitApps.size() < 1) {
                    adLayout.setVisibility(View.GONE);
                } else {
                    adLayout.setVisibility(View.GONE);
                    // Promote the first app that is not installed yet
                    if (!WifiUtils.isPackageInstalled(this, exitApps.get(0).packageName)) {
                        selectedIndex = 0;
                        titleView.setText(exitApps.get(0).appName);
                        rateView.setText(exitApps.get(0).appRate);
                        Glide.with(this)
                            .load(exitApps.get(0).appLogo)
                            .apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher))
                            .into(iconView);
                    } else {
                        for (int i = 1; i < exitApps.size(); i++) {
                            if (!WifiUtils.isPackageInstalled(this, exitApps.get(i).packageName)) {
                                selectedIndex = i;
                                titleView.setText(exitApps.get(i).appName);
                                rateView.setText(exitApps.get(i).appRate);
                                Glide.with(this)
                                        .load(exitApps.get(i).appLogo)
                                        .apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher))
                                        .into(iconView);
                                break;
                            }
                        }
                    }
                    // The button label comes from entry 0 whichever entry is featured. If its
                    // package name contains "http", the label is the text after the first "/" in
                    // the app name, so "Site/Visit" gives "Visit". A name without "/" throws
                    // ArrayIndexOutOfBoundsException, which is caught, and the label stays "Open".
                    if (exitApps.get(0).packageName.contains("http")) {

                        String title = "Open";

                        try {
                            title = exitApps.get(0).appName.split("/")[1];
                        } catch (Exception e) {

                        }

                        installButton.setText(title);

                    } else {
                        if (exitApps.get(0).isInstalled) {
                            installButton.setText("Open");
                        } else {
                            installButton.setText("Download");
                        }
                    }

                    // A TextView must be selected for a marquee ellipsize, if the layout sets one,
                    // to scroll.
                    titleView.setSelected(true);

                    installButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Uses the isInstalled flag stored by loadMoreApps.
                            // getLaunchIntentForPackage returns null when the package has no
                            // launcher entry, and then the tap does nothing.
                            if (exitApps.get(selectedIndex).isInstalled) {
                                Intent LaunchIntent = getPackageManager()
                                        .getLaunchIntentForPackage(exitApps.get(selectedIndex).packageName);
                                if (LaunchIntent != null)
                                    startActivity(LaunchIntent);
                            } else {
                                try {
                                    // When the app name contains a comma, the text between the
                                    // first comma and the next one (or the end) is opened as a
                                    // link. Otherwise the store URL that WifiUtils builds for the
                                    // package is opened, and a missing handler shows a toast.
                                    String[] split = exitApps.get(selectedIndex).appName.split(",");
                                    if (split.length > 1) {
                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(split[1])));
                                    }else {
                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(WifiUtils.playStoreUrl(exitApps.get(selectedIndex).packageName))));
                                    }
                                } catch (ActivityNotFoundException anfe) {
                                    Toast.makeText(SW_ExitActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    });
                }
            }
        } catch (Exception e) {
        }

        // A new receiver is created on each resume, so the receiver unregistered in onPause is the
        // one registered here.
        networkReceiver = new SW_NetworkChangeReceiver(this);
        registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the registration in onResume, which the activity lifecycle always runs
        // before onPause; unregistering a receiver that was never registered would throw
        // IllegalArgumentException.
        this.unregisterReceiver(networkReceiver);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_exit:

                // Each tap builds a new dialog and rebinds the view fields that onResume later
                // reads.
                exitDialog = new Dialog(this,
                        android.R.style.Theme_Translucent);
                exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                exitDialog.setContentView(R.layout.sw_dialog_exit);
                // Being cancelable lets the back key dismiss the dialog, even though the activity
                // itself ignores back.
                exitDialog.setCancelable(true);

                adLayout = exitDialog.findViewById(R.id.rl_ad);
                titleView = exitDialog.findViewById(R.id.tv_title);
                rateView = exitDialog.findViewById(R.id.ratenumber);
                installButton = exitDialog.findViewById(R.id.btn_install);
                iconView = exitDialog.findViewById(R.id.iv_icon);


                final TextView txt_cancle_rate = exitDialog
                        .findViewById(R.id.cancle_rate);

                ImageView img_done = exitDialog.findViewById(R.id.done_rate);

                // Applies the same featured-app choice and button labelling as onResume, here to
                // the new dialog before it is shown.
                if (exitApps.size() < 1) {
                    adLayout.setVisibility(View.GONE);
                } else {
                    adLayout.setVisibility(View.GONE);
                    // Promote the first app that is not installed yet
                    if (!WifiUtils.isPackageInstalled(this, exitApps.get(0).packageName)) {
                        selectedIndex = 0;
                        titleView.setText(exitApps.get(0).appName);
                        rateView.setText(exitApps.get(0).appRate);
                        Glide.with(this)
                                .load(exitApps.get(0).appLogo)
                                .apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher))
                                .into(iconView);
                    } else {
                        for (int i = 1; i < exitApps.size(); i++) {
                            if (!WifiUtils.isPackageInstalled(this, exitApps.get(i).packageName)) {
                                selectedIndex = i;
                                titleView.setText(exitApps.get(i).appName);
                                rateView.setText(exitApps.get(i).appRate);
                                Glide.with(this)
                                        .load(exitApps.get(i).appLogo)
                                        .apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher))
                                        .into(iconView);
                                break;
                            }
                        }
                    }
                    if (exitApps.get(0).packageName.contains("http")) {
                        String title = "Open";

                        try {
                            title = exitApps.get(0).appName.split("/")[1];
                        } catch (Exception e) {

                        }
                        installButton.setText(title);
                    } else {
                        if (exitApps.get(0).isInstalled) {
                            installButton.setText("Open");
                        } else {
                            installButton.setText("Download");
                        }
                    }

                    titleView.setSelected(true);

                    installButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            if (exitApps.get(selectedIndex).isInstalled) {
                                Intent LaunchIntent = getPackageManager()
                                        .getLaunchIntentForPackage(exitApps.get(selectedIndex).packageName);
                                if (LaunchIntent != null)
                                    startActivity(LaunchIntent);
                            } else {
                                try {
                                    String[] split = exitApps.get(selectedIndex).appName.split(",");
                                    if (split.length > 1) {
                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(split[1])));
                                    }else {
                                        startActivity(new Intent(Intent.ACTION_VIEW,
                                                Uri.parse(WifiUtils.playStoreUrl(exitApps.get(selectedIndex).packageName))));
                                    }
                                } catch (ActivityNotFoundException anfe) {
                                    Toast.makeText(SW_ExitActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    });
                }

                img_done.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the store page for this app's own package so the user can rate it;
                        // if no activity handles market: URIs, a toast is shown instead.
                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                        Intent myRatingIntent = new Intent(Intent.ACTION_VIEW, uri);
                        try {
                            startActivity(myRatingIntent);
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(getApplicationContext(),
                                    "You don't have Google Play installed",
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                });

                txt_cancle_rate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(SW_ExitActivity.this, SW_ThankyouActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes every activity in the task
                        // before the thank-you screen starts; finish() also ends this activity
                        // explicitly.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    }
                });

                // show() can throw, for example a WindowManager.BadTokenException when the
                // activity's window is gone; such a failure is ignored and no dialog appears.
                try {
                    exitDialog.show();
                } catch (Exception e) {

                }

                break;
            case R.id.iv_refresh:
                // Loading is gated on WifiUtils.isNetworkConnected, although loadMoreApps itself
                // only reads stored preferences.
                if (WifiUtils.isNetworkConnected(this)) {
                    loadMoreApps();
                } else {
                    Toast.makeText(this, "No Internet Connection Found", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.iv_scroll2:
                // Each tap flips the flag and swaps the icon, so the next tap moves the list the
                // other way. Before a list is loaded there is nothing to scroll.
                if (appListAdapter == null) break;
                if (isScrolledDown) {
                    isScrolledDown = false;
                    appRecyclerView.smoothScrollToPosition(0);
                    ((ImageView) findViewById(R.id.iv_scroll2)).
                            setImageResource(R.drawable.sw_scroll_position);
                } else {
                    isScrolledDown = true;
                    // For example, with 9 items this scrolls to position 8.
                    appRecyclerView.smoothScrollToPosition(appListAdapter.getItemCount() - 1);
                    ((ImageView) findViewById(R.id.iv_scroll2)).
                            setImageResource(R.drawable.sw_scroll_position_to_1);
                }
                break;

        }

    }
}
