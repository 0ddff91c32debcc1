/*
 * Shows a dialog with one device's IP, MAC and vendor. Each value has a button that copies it to
 * the clipboard, and two more buttons copy or share all three as one text. onClick reads the
 * values from the row's DeviceInfo and looks up the vendor from the MAC prefix the adapter passes
 * in. It replaces empty values with "N/A" and then wires each button to the resulting values. Any
 * exception while the dialog is built is printed and no dialog appears.
 */
package scan;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;

import com.garrilia.wifi.connection.freewifi.R;

import androidx.appcompat.app.AlertDialog;

public class DeviceDetailsClickListener implements View.OnClickListener{

    public final DeviceInfo device;
    public final DeviceListAdapter adapter;
    /**
     * Vendor prefix used only for the lookup; the dialog shows the full device.mac.
     */
    public final String mac;

    public DeviceDetailsClickListener(DeviceListAdapter adapter, DeviceInfo device, String mac){
        this.adapter = adapter;
        this.device = device;
        this.mac = mac;
    }

    @Override
    public void onClick(View v) {

        try{
            // A one-element array holding the dialog builder; only element 0 is read, when the
            // popup is set and shown at the end.
            final AlertDialog.Builder[] build = {new AlertDialog.Builder(adapter.context)};
            //you can find cust_popup_more_details from layout folder
            View popupView = LayoutInflater.from(adapter.context).inflate(R.layout.cust_popup_more_details,null);
            TextView ip = popupView.findViewById(R.id.ip);
            TextView macid = popupView.findViewById(R.id.macid);
            TextView vendor = popupView.findViewById(R.id.vendor);
            AppCompatButton copyip = popupView.findViewById(R.id.copy_ip_button);
            AppCompatButton copymac = popupView.findViewById(R.id.copy_macid_button);
            AppCompatButton copyvendor = popupView.findViewById(R.id.copy_vendor_button);
            AppCompatButton copyall = popupView.findViewById(R.id.copy_all);
            AppCompatButton shareall = popupView.findViewById(R.id.share_all);
            Object ipValue = device.ip;
            String macValue = device.mac;
            // Queried from the asset database on every click, using the prefix rather than
            // device.mac.
            Object vendorValue = DeviceInfo.lookupVendor(mac,adapter.context);

            // If device.ip is null, toString throws, the catch at the end prints it, and no dialog
            // is shown.
            if (TextUtils.isEmpty(ipValue.toString())) {
                ipValue = "N/A";
            }

            if (TextUtils.isEmpty(macValue)) {
                macValue = "N/A";
            }

            // lookupVendor returns an empty string when its lookup throws, so that case shows
            // "N/A"; a prefix with no row shows "Vendor not in database".
            if (TextUtils.isEmpty(vendorValue.toString())) {
                vendorValue = "N/A";
            }

            final String infoAllHere = "IP: " + ipValue + "\nMAC ID: " + macValue + "\nVendor: " + vendorValue;
            ip.setText(ipValue.toString());
            // Only the shown MAC is uppercased; the copy and share texts keep its original case.
            macid.setText(macValue.toString().toUpperCase());
            vendor.setText(vendorValue.toString());

            // Final copies let the anonymous listeners capture the values chosen above.
            final Object finalIpValue = ipValue;
            // Each copy replaces the clipboard with a plain-text clip holding just this one value.
            copyip.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View view2) {

                    ((ClipboardManager) adapter.context.getSystemService(adapter.context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Copy From IpTools ",finalIpValue.toString()));
                    Toast cpy_ipadd = Toast.makeText(adapter.context, "Copied IP Information", Toast.LENGTH_SHORT);
                    cpy_ipadd.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 20);
                    cpy_ipadd.show();
                }
            });

            final Object finalMacValue = macValue;
            copymac.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View view2) {

                    ((ClipboardManager)adapter.context.getSystemService(adapter.context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Copy From IpTools ",finalMacValue.toString()));
                    Toast cpy_macadd = Toast.makeText(adapter.context, "Copied MAC ID", Toast.LENGTH_SHORT);
                    cpy_macadd.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 20);
                    cpy_macadd.show();
                }
            });

            final Object finalVendorValue = vendorValue;
            copyvendor.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View view2) {
                    ((ClipboardManager)adapter.context.getSystemService(adapter.context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Copy From IpTools ",finalVendorValue.toString()));
                    Toast cpy_vendor = Toast.makeText(adapter.context, "Copied Vendor", Toast.LENGTH_SHORT);
                    cpy_vendor.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 20);
                    cpy_vendor.show();
                }
            });

            // Copies the combined text built above, under its own clip label.
            copyall.setOnClickListener(new View.OnClickListener() {
                @SuppressLint("WrongConstant")
                @Override
                public void onClick(View view2) {

                    ((ClipboardManager)adapter.context.getSystemService(adapter.context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("Copy From Who Use My Wifi?" ,infoAllHere));
                    Toast cpy_vendor = Toast.makeText(adapter.context, "COPIED ALL", Toast.LENGTH_SHORT);
                    cpy_vendor.setGravity(Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 20);
                    cpy_vendor.show();
                }
            });

            shareall.setOnClickListener(new View.OnClickListener() {
                // Captured when the listener is created, so it is the adapter's context at the
                // time the dialog was built.
                final Context context = adapter.context;
                @Override
                public void onClick(View view2) {

                    //Creating a new intent for sharing ALL INFORMATION
                    Activity activity = (Activity)this.context;
                    Intent intent = new Intent().setAction(Intent.ACTION_SEND);
                    // The calling package goes under both the androidx and the older
                    // support-library extra keys, so a receiver reading either key finds it.
                    intent.putExtra("androidx.core.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
                    intent.putExtra("android.support.v4.app.EXTRA_CALLING_PACKAGE", activity.getPackageName());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                    // walk the context wrappers until the hosting activity is found
                    Activity hostActivity = null;
                    // The context is already an Activity, so the first check matches and the loop
                    // stops without unwrapping.
                    for (Context context = activity; context instanceof ContextWrapper; ) {
                        if (context instanceof Activity) {
                            hostActivity = (Activity)context;
                            break;
                        }
                        context = ((ContextWrapper)context).getBaseContext();
                    }
                    if (hostActivity != null) {
                        ComponentName callingActivity = hostActivity.getComponentName();
                        intent.putExtra("androidx.core.app.EXTRA_CALLING_ACTIVITY", callingActivity);
                        intent.putExtra("android.support.v4.app.EXTRA_CALLING_ACTIVITY", callingActivity);
                    }
                    intent.setType("text/plain");
                    String finalText = infoAllHere + "\n\nShared Using App: https://play.google.com/store/apps/details?id=com.msint.iptools.info";
                    intent.putExtra(Intent.EXTRA_TEXT, finalText);
                    intent.setAction(Intent.ACTION_SEND);
                    // Removes any stream extra, clip data and read-grant flag, so the share
                    // carries only the text.
                    intent.removeExtra(Intent.EXTRA_STREAM);
                    intent.setClipData(null);
                    intent.setFlags(intent.getFlags() & ~Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    PackageManager packageManager = adapter.context.getPackageManager();
                    // The share starts only if some activity can handle it; otherwise the click
                    // does nothing.
                    if (intent.resolveActivity(packageManager) != null) {
                        adapter.context.startActivity(intent);
                    }
                }
            });

            build[0].setView(popupView);
            build[0].show();
        }catch (Exception e){
            e.printStackTrace();
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }

    }
}
