/*
 * Shows navigation drawer rows, each with its text and an icon drawn at the start. The row at
 * selectedPosition is marked selected, and -1 means no row is marked. A tap passes the row's
 * current adapter position to navigationDrawerCallbacks, which the owner assigns after
 * construction. If no callback is set, taps do nothing. Changing selectedPosition does not rebind
 * rows, so the owner must notify the adapter for the highlight to move.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilia.wifi.connection.freewifi.R;

import java.util.ArrayList;

import callbacks.NavigationDrawerCallbacks;
import items.NavigationItem;

/** Drawer rows (icon and text); highlights selectedPosition and reports taps by position. */
public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.ViewHolder> {
    public final ArrayList<NavigationItem> items;
    public NavigationDrawerCallbacks navigationDrawerCallbacks;
    public int selectedPosition = -1;

    public DrawerAdapter(ArrayList<NavigationItem> items) {
        this.items = items;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.drawer_row, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        NavigationItem item = items.get(position);
        holder.textView.setText(item.text);
        holder.textView.setCompoundDrawablesWithIntrinsicBounds(item.drawableRes, 0, 0, 0);
        // This runs on every bind, so a recycled view that was selected for an earlier position
        // gets cleared.
        holder.itemView.setSelected(position == selectedPosition);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (navigationDrawerCallbacks != null) {
                    // The position is read at tap time, not captured at bind time, so it stays
                    // right after items move. It is -1 (NO_POSITION) while the row is being
                    // removed.
                    navigationDrawerCallbacks.onNavigationDrawerItemSelected(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView textView;

        public ViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.item_name);
        }
    }
}
