package ipcalc;

import android.net.Uri;

/**
 * Where the subnet calculator's saved calculations (rows of _id, ip, bits) are found.
 */
public class ConstantUris {
    public static final Uri CONTENT_URI =
            Uri.parse("content://com.garrilia.wifi.connection.freewifi.ipcalc/calculations");
}
