/*
 * Gathers details of the current Wi-Fi connection into two parallel lists, labels and values, once
 * in onCreate, and DetailsAdapter shows one row per index of those lists. Each row is added as a
 * StringHelper.addString call on labels followed by one values.add, which keeps the two lists
 * aligned. The IPv6 address is found by looking up the network interface that owns the
 * connection's IPv4 address. The MAC address, signal, link speed and network id rows are built
 * only below Android 6, and only when a non-empty MAC address is reported. Pressing back shows an
 * interstitial and finishes once it is dismissed.
 */
package com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc;

import android.app.Activity;
import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.wifi.util.AdHelper;
import app.wifi.util.AdConfig;
import app.wifi.util.DismissCallback;
import app.wifi.util.WifiUtils;

import com.garrilia.wifi.connection.freewifi.R;

import java.net.Inet6Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import anim.HeaderAnimator;

import text.StringJoiner;
import textutil.StringHelper;

public class WifiDetailsActivity extends Activity {

    /**
     * values.get(i) is shown beside labels.get(i), so every label added needs exactly one value
     * added after it.
     */
    public List<String> values;
    public List<String> labels;
    public ListView infoList;
    public ImageView backButton;
    public WifiInfo connectionInfo;
    public WifiManager wifiManager;
    public Context context;

    public WifiDetailsActivity() {
        values = new ArrayList<String>();
        labels = new ArrayList<String>();
    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_wifi_details);

        AdConfig.getInstance(WifiDetailsActivity.this).showNativeAd(findViewById(R.id.native_container), "E3DFDF", "2", AdConfig.nativeIds[2],"");

        HeaderAnimator.animate(this, findViewById(R.id.rl_anim_header), 4);

        context = this;
        // Initialization of variables
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            connectionInfo = wifiManager.getConnectionInfo();
            String ssidValue = connectionInfo.getSSID();
            // The SSID row is added only for a non-null, non-empty SSID, and the BSSID below
            // follows the same rule.
            if (ssidValue != null && ssidValue.length() > 0) {
                StringHelper.addString(this, R.string.network_page_ssid, labels);
                values.add(ssidValue);
            }

            String bssidValue = connectionInfo.getBSSID();
            if (bssidValue != null && bssidValue.length() > 0) {
                StringHelper.addString(this, R.string.network_page_bssid, labels);
                values.add(bssidValue);
            }

            int ipAddressBinary = connectionInfo.getIpAddress();
            // An address of 0 means none is assigned, so both the IPv4 and IPv6 rows are skipped.
            if (ipAddressBinary != 0) {
                StringHelper.addString(this, R.string.network_page_ipv4_address, labels);
                values.add(WifiUtils.ipv4ToString(ipAddressBinary));

                String ipV6Address = null;
                try {
                    // The int holds the first octet in its lowest byte, so the bytes are taken
                    // lowest first. For example, 0x0501A8C0 yields 0xC0, 0xA8, 0x01, 0x05, which
                    // is 192.168.1.5.
                    byte[] ipv4AddressBytes = new byte[]{
                            (byte) (0xFF & ipAddressBinary),
                            (byte) (0xFF & (ipAddressBinary >> 8)),
                            (byte) (0xFF & (ipAddressBinary >> 16)),
                            (byte) (0xFF & (ipAddressBinary >> 24))};
                    InetAddress ipv4InetAddress = InetAddress.getByAddress(ipv4AddressBytes);
                    if (ipv4InetAddress != null) {
                        // Only the first IPv6 address found on the interface that owns this IPv4
                        // address is used.
                        NetworkInterface networkInterface = NetworkInterface.getByInetAddress(ipv4InetAddress);
                        if (networkInterface != null) {
                            Enumeration<InetAddress> allInetAddresses = networkInterface.getInetAddresses();
                            if (allInetAddresses != null) {
                                while (allInetAddresses.hasMoreElements()) {
                                    InetAddress singleAddress = allInetAddresses.nextElement();
                                    if (singleAddress != null && singleAddress instanceof Inet6Address) {
                                        String singleAddressString = singleAddress.getHostAddress();
                                        if (singleAddressString != null) {
                                            // A scope suffix is cut off, so "fe80::1%wlan0"
                                            // becomes "fe80::1". An address without "%" is kept
                                            // whole.
                                            int percentageIndex = singleAddressString.indexOf("%");
                                            if (percentageIndex > 0) {
                                                ipV6Address = singleAddressString.substring(0,percentageIndex);
                                                break;
                                            } else {
                                                ipV6Address = singleAddressString;
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (UnknownHostException e) {
                } catch (SocketException e) {
                }

                if (ipV6Address != null && ipV6Address.length() > 0) {
                    StringHelper.addString(this, R.string.network_page_ipv6_address, labels);
                    values.add(ipV6Address);
                }
            }

            // Gateway, netmask and each DNS server get a row only when their int is not 0, which
            // means the value is unset (an address ending in 128 or more is a negative int).
            DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
            if (dhcpInfo != null) {
                int gateway = dhcpInfo.gateway;
                if (gateway != 0) {
                    StringHelper.addString(this, R.string.network_page_gateway, labels);
                    values.add(WifiUtils.ipv4ToString(gateway));
                }

                int netMask = dhcpInfo.netmask;
                if (netMask != 0) {
                    StringHelper.addString(this, R.string.network_page_netmask, labels);
                    values.add(WifiUtils.ipv4ToString(netMask));
                }

                int dns1 = dhcpInfo.dns1;
                if (dns1 != 0) {
                    StringHelper.addString(this, R.string.network_page_dns1, labels);
                    values.add(WifiUtils.ipv4ToString(dns1));
                }

                int dns2 = dhcpInfo.dns2;
                if (dns2 != 0) {
                    StringHelper.addString(this, R.string.network_page_dns2, labels);
                    values.add(WifiUtils.ipv4ToString(dns2));
                }
            }

            // The signal, link speed and network id rows are nested inside the MAC check, so they
            // appear only when a MAC address is reported.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                String macAddress = connectionInfo.getMacAddress();
                if (macAddress != null && macAddress.length() > 0) {
                    StringHelper.addString(this, R.string.network_page_mac_address, labels);
                    values.add(macAddress);

                    StringHelper.addString(this, R.string.network_page_signal_strength, labels);
                    int rssi = connectionInfo.getRssi();
                    StringBuilder rssiValueBuilder = new StringBuilder();
                    rssiValueBuilder.append(String.format("%d %s", rssi, "dBm"));
                    // Each branch tests the next threshold up. For example, -75 dBm is not below
                    // -81 but is below -71, so it reads "low". -60 falls under very good, and -50
                    // under excellent.
                    if (rssi < -90) {
                        rssiValueBuilder.append(" (").append(getString(R.string.network_page_signalstrength_no_signal)).append(")");
                    } else if (rssi < -81) {
                        rssiValueBuilder.append(" (").append(getString(R.string.network_page_signalstrength_very_low)).append(")");
                    } else if (rssi < -71) {
                        rssiValueBuilder.append(" (").append(getString(R.string.network_page_signalstrength_low)).append(")");
                    } else if (rssi < -67) {
                        rssiValueBuilder.append(" (").append(getString(R.string.network_page_signalstrength_good)).append(")");
                    } else if (rssi < -57) {
                        rssiValueBuilder.append(" (").append(getString(R.string.network_page_signalstrength_very_good)).append(")");
                    } else {
                        rssiValueBuilder.append(" (").append(getString(R.string.network_page_signalstrength_excellent)).append(")");
                    }
                    values.add(rssiValueBuilder.toString());

                    // A speed of 0 or less gives no row. The value is shown in
                    // WifiInfo.LINK_SPEED_UNITS.
                    if (connectionInfo.getLinkSpeed() > 0) {
                        StringHelper.addString(this, R.string.network_page_link_speed, labels);
                        values.add(String.format("%d %s", connectionInfo.getLinkSpeed(), WifiInfo.LINK_SPEED_UNITS));
                    }

                    // A negative id, such as -1 when there is no configured network, gives no row.
                    if (connectionInfo.getNetworkId() >= 0) {
                        StringHelper.addString(this, R.string.network_page_network_id, labels);
                        values.add(String.format("%d", connectionInfo.getNetworkId()));
                    }
                }
            }
        }

        backButton = findViewById(R.id.ib_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        infoList = findViewById(R.id.listinfo);
        // Initialization of adpater for listview
        infoList.setAdapter(new DetailsAdapter(this));
    }

    public class DetailsAdapter extends BaseAdapter {

        public LayoutInflater aInflater;

        public DetailsAdapter(Context c) {
            aInflater = LayoutInflater.from(c);
        }

        public class ViewHolder {
            public TextView fieldView;
            public TextView valueView;
        }

        @Override
        public int getCount() {

            // The count comes from labels alone, so values must be at least as long.
            return labels.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows carry no item object or id, because getView reads both lists directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row reuses the holder stored in its tag instead of looking its text views
            // up again.
            if (convertView == null) {
                convertView = aInflater.inflate(R.layout.details_row, null);
                holder = new ViewHolder();
                holder.fieldView = (TextView) convertView
                        .findViewById(R.id.rowField);
                holder.valueView = (TextView) convertView
                        .findViewById(R.id.rowValue);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.fieldView.setText(StringJoiner.builderOf("").append(labels.get(position)).toString());
            holder.valueView.setText(StringJoiner.builderOf("").append(values.get(position)).toString());
            return convertView;
        }
    }

    @Override
    public void onBackPressed() {
        // The activity finishes only after the interstitial is dismissed.
        AdHelper.getInstance(this).showInterstitial(R.mipmap.ic_launcher, this, new DismissCallback() {
            @Override
            public void onDismiss() {
                finish();
            }
        }, "", AdConfig.backAdId);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Preloads the interstitial that onBackPressed shows.
        AdHelper.getInstance(this).loadInterstitial(this, AdConfig.interstitialIds[2], "");
    }
}
