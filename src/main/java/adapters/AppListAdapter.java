/*
 * Binds promoted apps into a RecyclerView. onCreateViewHolder inflates rowLayout and gives every
 * cell the size itemWidth by itemHeight. onBindViewHolder fills in the name, loads the logo with
 * Glide and sends a tap to open. open starts the app's launch intent, or else a view intent on the
 * store address from WifiUtils.playStoreUrl, and shows a toast when neither has a handler. The
 * constructor keeps the caller's apps list itself, so the owner must notify the adapter after
 * changing that list.
 */
package adapters;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.garrilia.wifi.connection.freewifi.R;

import java.util.ArrayList;

import app.wifi.util.AppItem;
import app.wifi.util.WifiUtils;

/** Promoted apps (logo and name) in cells of the given size; a tap opens the app or its store page. */
public class AppListAdapter extends RecyclerView.Adapter<AppListAdapter.AppHolder> {
    public final Activity activity;
    public final int rowLayout;
    public final ArrayList<AppItem> apps;
    public final int itemWidth;
    public final int itemHeight;

    public AppListAdapter(Activity activity, int rowLayout, ArrayList<AppItem> apps, int itemWidth, int itemHeight) {
        this.activity = activity;
        this.rowLayout = rowLayout;
        this.apps = apps;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @NonNull
    @Override
    public AppHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View row = activity.getLayoutInflater().inflate(rowLayout, parent, false);
        // These layout params replace whatever size the row layout declares, so every cell gets
        // exactly itemWidth by itemHeight.
        row.setLayoutParams(new RecyclerView.LayoutParams(itemWidth, itemHeight));
        return new AppHolder(row);
    }

    @Override
    public void onBindViewHolder(@NonNull AppHolder holder, int position) {
        final AppItem app = apps.get(position);
        holder.name.setText(app.appName);
        // The launcher icon shows while the logo downloads, and it stays if the download fails.
        // Glide ties the request to the activity's lifecycle.
        Glide.with(activity).load(app.appLogo).apply(RequestOptions.placeholderOf(R.mipmap.ic_launcher)).into(holder.logo);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                open(app);
            }
        });
    }

    void open(AppItem app) {
        // This is null when the package is not installed or has no launcher activity, and that
        // case picks the store fallback below.
        Intent launch = activity.getPackageManager().getLaunchIntentForPackage(app.packageName);
        try {
            activity.startActivity(launch != null ? launch
                    : new Intent(Intent.ACTION_VIEW, Uri.parse(WifiUtils.playStoreUrl(app.packageName))));
        } catch (ActivityNotFoundException e) {
            // Both intents go through this catch, so a launch intent with no handler also ends
            // here. The message names Google Play in either case.
            Toast.makeText(activity, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public int getItemCount() {
        return apps.size();
    }

    public static class AppHolder extends RecyclerView.ViewHolder {
        public final ImageView logo;
        public final TextView name;

        public AppHolder(View row) {
            super(row);
            logo = row.findViewById(R.id.iv_item_logo);
            name = row.findViewById(R.id.tv_item_name);
        }
    }
}
