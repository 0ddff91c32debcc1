package wifi.security;

import android.net.wifi.ScanResult;

/**
 * Sorts a scan result into the security classes of the Wi-Fi list: 0 open, 1 WEP, 2 PSK, 3 EAP,
 * read from the capabilities string the access point advertises.
 */
public class WifiSecurityClassifier {

    /**
     * The PSK variants. The list reads them by ordinal (1 WPA, 2 WPA2, 3 WPA_WPA2), so the order
     * of the constants must stay.
     */
    public enum SecurityType {
        UNKNOWN, WPA, WPA2, WPA_WPA2
    }

    public static int getSecurity(ScanResult result) {
        String capabilities = result.capabilities == null ? "" : result.capabilities;
        if (capabilities.contains("WEP")) {
            return 1;
        }
        if (capabilities.contains("PSK")) {
            return 2;
        }
        if (capabilities.contains("EAP")) {
            return 3;
        }
        return 0;
    }
}
