/*
 * Builds every string the IP information screens show, in one constructor run. The public address
 * and geo fields come from the lookup answer. The Wi-Fi link and DHCP lease come from WifiManager,
 * and the active network's type comes from ConnectivityManager. orNa turns a missing or empty
 * value into "N/A". A null answer is swapped for an empty IpInfo, so every geo string falls to
 * N/A.
 */
package app.listeners;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import api.IpInfo;

import app.wifi.util.WifiUtils;

/**
 * What the IP information screens show: the public address with its geo answer, and the Wi-Fi
 * connection's own details. "N/A" stands where there is no value.
 */
public class NetworkDetails {
    public String ip, org, city, region, country, timeZone, coordinates;
    public String ssid, bssid, macAddress, speed, frequency, signal, networkId, internalIp;
    public String gateway, mask, dns1, dns2, serverAddress, leaseDuration, broadcastAddress;
    public String localhost, connectionType, type;

    /** info may be null when the geo lookup failed. */
    public NetworkDetails(Context context, IpInfo info, String publicIp) {
        if (info == null) {
            // An empty IpInfo has null strings but 0.0 coordinates, so coordinates reads
            // "Latitude: 0.0 / Longitude: 0.0" rather than N/A.
            info = new IpInfo();
        }
        // The address the caller already knows takes precedence. The answer's query is used only
        // when publicIp is null or empty.
        ip = orNa(publicIp == null || publicIp.isEmpty() ? info.query : publicIp);
        org = orNa(info.org);
        city = orNa(info.city);
        region = orNa(info.regionName);
        country = orNa(info.country);
        timeZone = orNa(info.timezone);
        coordinates = "Latitude: " + info.lat + "\nLongitude: " + info.lon;
        type = ip.contains(":") ? "IPv6" : ip.contains(".") ? "IPv4" : "N/A";
        localhost = "127.0.0.1";

        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifi = wifiManager.getConnectionInfo();
        DhcpInfo dhcp = wifiManager.getDhcpInfo();
        // Each Wi-Fi field checks wifi for null on its own, so a missing connection info gives N/A
        // everywhere instead of throwing.
        ssid = orNa(wifi == null ? null : wifi.getSSID());
        bssid = orNa(wifi == null ? null : wifi.getBSSID());
        macAddress = orNa(wifi == null ? null : wifi.getMacAddress());
        speed = wifi == null ? "N/A" : wifi.getLinkSpeed() + " Mbps";
        frequency = wifi == null ? "N/A" : wifi.getFrequency() + " MHz";
        signal = wifi == null ? "N/A" : wifi.getRssi() + " dBm";
        networkId = wifi == null ? "N/A" : String.valueOf(wifi.getNetworkId());
        internalIp = wifi == null ? "N/A" : WifiUtils.ipv4ToString(wifi.getIpAddress());
        gateway = dhcp == null ? "N/A" : WifiUtils.ipv4ToString(dhcp.gateway);
        mask = dhcp == null ? "N/A" : WifiUtils.ipv4ToString(dhcp.netmask);
        dns1 = dhcp == null ? "N/A" : WifiUtils.ipv4ToString(dhcp.dns1);
        dns2 = dhcp == null ? "N/A" : WifiUtils.ipv4ToString(dhcp.dns2);
        serverAddress = dhcp == null ? "N/A" : WifiUtils.ipv4ToString(dhcp.serverAddress);
        leaseDuration = dhcp == null ? "N/A" : dhcp.leaseDuration + " s";
        broadcastAddress = dhcp == null ? "N/A" : WifiUtils.ipv4ToString((dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask);

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // getTypeName gives names such as WIFI or MOBILE. With no active network, the field
        // becomes N/A.
        connectionType = orNa(network == null ? null : network.getTypeName());
    }

    private static String orNa(String value) {
        // Null and empty both map to "N/A"; any other string passes through unchanged.
        return value == null || value.isEmpty() ? "N/A" : value;
    }
}
