/*
 * RecyclerView adapter listing integer ports as centered "Port Available" rows in the port scanner
 * item layout, with the second text view hidden. Item ids equal positions.
 */
package app.ports;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrilia.wifi.connection.freewifi.R;

import java.util.ArrayList;

public class PortNumberAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<Integer> ports;

    public PortNumberAdapter(Context mContext, ArrayList<Integer> list) {
        this.context = mContext;
        this.ports = list;
        LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        ArrayList<Integer> list = this.ports;
        // A null list yields zero rows instead of failing.
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflated with no parent, so the layout root's own layout_ attributes are not applied.
        return new PortViewHolder(LayoutInflater.from(this.context).inflate(R.layout.port_scanner_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PortViewHolder portViewHolder = (PortViewHolder)holder;
        try {
            // Port 443 renders as "#443: Port Available".
            portViewHolder.textView.setGravity(Gravity.CENTER);
            portViewHolder.hiddenView.setVisibility(View.GONE);
            portViewHolder.textView.setText("#" + this.ports.get(position) + ": Port Available");
        } catch (Exception e) {
            // Any exception during binding is printed and the row keeps whatever it showed before.
            e.printStackTrace();
        }
    }

    @Override
    public long getItemId(int position) {
        // Returns the position itself, so ids follow row order rather than port values.
        return position;
    }

    /**
     * Looks up the primary and secondary text views once per inflated row.
     */
    public class PortViewHolder
    extends RecyclerView.ViewHolder {
        public TextView hiddenView;
        public TextView textView;

        public PortViewHolder(View view) {
            super(view);
            this.textView = view.findViewById(R.id.tv1);
            this.hiddenView = view.findViewById(R.id.tv2);
        }
    }

}
