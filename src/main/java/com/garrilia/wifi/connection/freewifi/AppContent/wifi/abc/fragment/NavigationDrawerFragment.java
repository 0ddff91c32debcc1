/*
 * Fragment that fills the navigation drawer's RecyclerView with seven fixed entries and handles
 * taps on them. The DrawerAdapter sends taps back to this fragment, which closes the drawer,
 * forwards the position to the host activity and moves the highlight. onAttach requires the host
 * activity to implement NavigationDrawerCallbacks, and onDetach clears that link.
 */
package com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilia.wifi.connection.freewifi.R;

import java.util.ArrayList;

import drawer.DrawerToggle;

import adapters.DrawerAdapter;

import items.NavigationItem;

import callbacks.NavigationDrawerCallbacks;

public class NavigationDrawerFragment extends Fragment implements NavigationDrawerCallbacks {

    public NavigationDrawerCallbacks callbacks;
    public RecyclerView drawerList;
    public View drawerView;
    public DrawerLayout drawerLayout;
    public DrawerToggle drawerToggle;

    /**
     * Needs drawerLayout and drawerView to be set first; neither is assigned in this class, so a
     * call before they are set throws NullPointerException.
     */
    public void closeDrawer() {
        drawerLayout.closeDrawer(drawerView, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_navigation_drawer, container, false);
        drawerList = layout.findViewById(R.id.drawerList);

        Activity activity = getActivity();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        drawerList.setLayoutManager(linearLayoutManager);
        // Fixed size is declared because the list never changes after it is built below.
        drawerList.setHasFixedSize(true);

        ArrayList<NavigationItem> navigationItems = new ArrayList<>();
        navigationItems.add(new NavigationItem("Check Speed", R.drawable.navigation_speed));
        navigationItems.add(new NavigationItem("Speed Result", R.drawable.navigation_result));
        navigationItems.add(new NavigationItem("Wifi Detail", R.drawable.navigation_wifi_detail));
        navigationItems.add(new NavigationItem("Channel Graph", R.drawable.navigation_channel_graph));
        navigationItems.add(new NavigationItem("Share with friends", R.drawable.navigation_share));
        navigationItems.add(new NavigationItem("Feedback", R.drawable.navigation_feedback));
        navigationItems.add(new NavigationItem("Privacy Policy", R.drawable.navigation_about));
        DrawerAdapter adapter = new DrawerAdapter(navigationItems);
        // The adapter reports taps to this fragment rather than straight to the activity, so the
        // selection highlight can be updated here.
        adapter.navigationDrawerCallbacks = this;
        drawerList.setAdapter(adapter);

        return layout;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host activity that does not implement the interface fails at once with a clearer
            // message, instead of failing later on a tap.
            callbacks = (NavigationDrawerCallbacks) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException("Activity must implement NavigationDrawerCallbacks.");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so a tap arriving after detach does not call into a destroyed activity; the null
        // check below depends on this.
        callbacks = null;
    }

    @Override
    public void onNavigationDrawerItemSelected(int position) {
        // The drawer is closed only when its layout has been supplied; otherwise the tap is still
        // forwarded.
        if (drawerLayout != null) {
            drawerLayout.closeDrawer(drawerView, true);
        }
        if (callbacks != null) {
            callbacks.onNavigationDrawerItemSelected(position);
        }

        // drawerList must already hold a DrawerAdapter, so a tap before onCreateView has run would
        // fail here.
        DrawerAdapter adapter = (DrawerAdapter) drawerList.getAdapter();
        int selectedPosition = adapter.selectedPosition;
        adapter.selectedPosition = position;
        // Both the old and new rows are refreshed, so moving from 2 to 5 redraws rows 2 and 5;
        // tapping the selected row refreshes it twice.
        adapter.notifyItemChanged(selectedPosition);
        adapter.notifyItemChanged(position);
    }
}
