/*
 * Binds a list of found hosts to a RecyclerView. Each row shows the host's IP and the vendor name
 * looked up from the first eight characters of its MAC. Its info button opens a details dialog for
 * that host. The lookup runs during binding, so every bind opens and queries the asset database on
 * the calling thread.
 */
package scan;

import android.content.Context;
import android.database.sqlite.SQLiteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.wifi.util.WifiUtils;

import com.garrilia.wifi.connection.freewifi.R;

import java.util.List;

//adapters are used to connect listview or recycleview to file which data is supposed to be shown
public final class DeviceListAdapter extends RecyclerView.Adapter {

    public List<DeviceInfo> devices;
    public Context context;

    public DeviceListAdapter(@NonNull Context mContext, List<DeviceInfo> devices) {
        this.devices = devices;
        this.context = mContext;
        devices.size();
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //using custom scan-item layout attached for every item
        View v = LayoutInflater.from(context).inflate(R.layout.cust_device_scan, parent, false);
        DeviceViewHolder deviceViewHolder = new DeviceViewHolder(v);
        return deviceViewHolder;
    }

    @Override//assigning values to object with view holder
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        DeviceViewHolder viewHolder = (DeviceViewHolder) holder;
        DeviceInfo device = devices.get(position);
        // Takes the colon-separated vendor prefix, e.g. "aa:bb:cc:dd:ee:ff" gives "aa:bb:cc"; a
        // MAC shorter than 8 characters throws here, outside the try.
        String mac = device.mac.substring(0,8);
        viewHolder.hostIpView.setText(device.ip);
        // A new listener is set on each bind, replacing the one left on a recycled row.
        viewHolder.infoButton.setOnClickListener(new DeviceDetailsClickListener(this,device,mac));
        try{
            viewHolder.hostNameView.setText(DeviceInfo.lookupVendor(mac, context));
        }catch (SQLiteException e){
            WifiUtils.showToast(context.getApplicationContext(),context.getResources().getString(R.string.getMacVendorFailed));
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }

    //View holder let you assign values to particular object or view you like
    public class DeviceViewHolder extends RecyclerView.ViewHolder {
        public TextView hostNameView ;
        public TextView hostIpView ;
        public ImageView infoButton;
        public DeviceViewHolder(View v) {
            super(v);
            hostIpView = v.findViewById(R.id.hostIp);
            infoButton = v.findViewById(R.id.info_button);
            hostNameView = v.findViewById(R.id.host_name);
        }

    }

}
