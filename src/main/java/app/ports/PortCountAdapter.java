/*
 * RecyclerView adapter that shows a list of strings as numbered rows in the port scanner item
 * layout, hiding the layout's second text view.
 */
package app.ports;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilia.wifi.connection.freewifi.R;

import java.util.ArrayList;

public class PortCountAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<String> items;

    public PortCountAdapter(Context context, ArrayList<String> arrayList) {
        this.context = context;
        this.items = arrayList;
        this.items.size();
        LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        ArrayList<String> arrayList = this.items;
        // A null list counts as empty, so the view shows no rows.
        if (arrayList == null) {
            return 0;
        }
        return arrayList.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated against the parent for its layout params but not attached, since RecyclerView
        // adds the view itself.
        return new CountViewHolder(LayoutInflater.from(this.context).inflate(R.layout.port_scanner_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CountViewHolder countViewHolder = (CountViewHolder)holder;
        countViewHolder.hiddenView.setVisibility(View.GONE);
        // Numbers count down from the size: with 3 items, position 0 shows "#3: " and position 2
        // shows "#1: ".
        countViewHolder.textView.setText("#" + (this.getItemCount() - position) + ": " + String.valueOf(this.items.get(position)));
    }

    @Override
    public long getItemId(int position) {
        return this.items.size();
    }

    /**
     * Holds the two text views found in the item layout by id.
     */
    public class CountViewHolder
    extends RecyclerView.ViewHolder {
        public TextView hiddenView;
        public TextView textView;

        public CountViewHolder(View view) {
            super(view);
            this.textView = view.findViewById(R.id.tv1);
            this.hiddenView = view.findViewById(R.id.tv2);
        }
    }

}
