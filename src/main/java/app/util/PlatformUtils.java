package app.util;

import android.content.Context;
import android.os.Build;

/** Platform checks, and the cached instant-app answer of PackageHelper for one application context. */
public class PlatformUtils {
    public static Context cachedContext;
    public static Boolean cachedIsInstantApp;

    public static boolean isAtLeastO() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
