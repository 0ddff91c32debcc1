/*
 * RecyclerView adapter that shows each string unchanged as one row of the port scanner item
 * layout.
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

public class StringPortAdapter extends RecyclerView.Adapter {
    public ArrayList<String> items;

    /**
     * The list is stored as given and must not be null, since getItemCount reads its size
     * directly.
     */
    public StringPortAdapter(Context context, ArrayList<String> arrayList) {
        this.items = arrayList;
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Inflates from the parent's context without attaching, leaving RecyclerView to add the
        // row.
        return new StringViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.port_scanner_item, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StringViewHolder stringViewHolder = (StringViewHolder)holder;
        // Each string is set as the row text verbatim, with no numbering added.
        stringViewHolder.textView.setText(this.items.get(position));
        // The second text view is hidden so each row shows a single line.
        stringViewHolder.hiddenView.setVisibility(View.GONE);
    }

    /**
     * Finds the two text views by id when the row is created, so binding only sets values.
     */
    public class StringViewHolder
    extends RecyclerView.ViewHolder {
        public TextView hiddenView;
        public TextView textView;

        public StringViewHolder(View view) {
            super(view);
            this.textView = view.findViewById(R.id.tv1);
            this.hiddenView = view.findViewById(R.id.tv2);
        }
    }

}
