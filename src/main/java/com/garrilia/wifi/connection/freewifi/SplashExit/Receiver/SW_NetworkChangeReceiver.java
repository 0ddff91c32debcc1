/*
 * Reacts to a broadcast by refreshing the app lists of the activity passed to the constructor,
 * chosen by its runtime type. The first splash and exit activities reload through their own
 * methods. For the second splash activity, the receiver fills the list itself. With the
 * no-argument constructor the context is null, so no type check matches and a broadcast does
 * nothing.
 */
package com.garrilia.wifi.connection.freewifi.SplashExit.Receiver;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;

import app.wifi.util.AppItem;
import app.wifi.util.AdConfig;

import com.garrilia.wifi.connection.freewifi.R;
import com.garrilia.wifi.connection.freewifi.SplashExit.activities.SW_ExitActivity;
import com.garrilia.wifi.connection.freewifi.SplashExit.activities.SW_FirstSplashActivity;
import com.garrilia.wifi.connection.freewifi.SplashExit.activities.SW_SecondSplashActivity;

import receivers.BaseReceiver;

import java.util.ArrayList;
import java.util.Collections;

import adapters.AppListAdapter;

public class SW_NetworkChangeReceiver extends BaseReceiver {

    public Context context;

    public SW_NetworkChangeReceiver() {
    }


    public SW_NetworkChangeReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // Uses the activity stored at construction, not the context argument of this method.
        if (this.context instanceof SW_FirstSplashActivity) {
            ((SW_FirstSplashActivity) this.context).loadAppLists();
        } else if (this.context instanceof SW_SecondSplashActivity) {
            SW_SecondSplashActivity activity = (SW_SecondSplashActivity) this.context;

            ArrayList<AppItem> apps = AdConfig.getInstance(activity).getAppList();

            activity.splashApps = apps;
            // Shuffling after the assignment also reorders activity.splashApps, because both refer
            // to the same list.
            Collections.shuffle(apps);

            if (apps.size() > 0) {
                activity.moreAppsLayout.setVisibility(View.GONE);
                activity.noInternetLayout.setVisibility(View.GONE);

                // A third of the screen width goes to the adapter: a 1080-pixel-wide screen gives
                // 1080 / 3 = 360.
                activity.splashAdapter = new AppListAdapter(activity, R.layout.sw_applist_item_1, apps, activity.getResources().getDisplayMetrics().widthPixels / 3, LayoutParams.WRAP_CONTENT);
                activity.splashAppsView.setAdapter(activity.splashAdapter);
            } else {
                activity.moreAppsLayout.setVisibility(View.GONE);
                // An empty list hides the more-apps layout and shows the no-internet layout
                // instead.
                activity.noInternetLayout.setVisibility(View.VISIBLE);
            }

        } else if (this.context instanceof SW_ExitActivity) {
            ((SW_ExitActivity) this.context).loadMoreApps();
        }
    }
}
