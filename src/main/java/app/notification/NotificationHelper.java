/*
 * Reads notification fields from a data Bundle and turns them into display text using the app's
 * resources. Every lookup goes through getBundleString, which tries the short "gcm.n." key and
 * then the long "gcm.notification." form. getLocalizedString builds on it: a literal value first,
 * then a string resource named by a "_loc_key" entry, formatted with JSON arguments from
 * "_loc_args". An instance keeps the application context and caches the manifest meta-data after
 * the first successful read.
 */
package app.notification;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import java.util.MissingFormatArgumentException;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONArray;
import org.json.JSONException;

public final class NotificationHelper {
    /**
     * Shared counter seeded from the milliseconds since boot rather than from zero.
     */
    public static final AtomicInteger idSequence = new AtomicInteger((int) SystemClock.elapsedRealtime());
    public final Context context;
    public Bundle metaData;

    public NotificationHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Falls back only when the short key is missing; for example, an absent "gcm.n.title" retries
     * "gcm.notification.title".
     */
    public static String getBundleString(Bundle bundle, String key) {
        String string = bundle.getString(key);
        if (string == null) {
            string = bundle.getString(key.replace("gcm.n.", "gcm.notification."));
        }
        return string;
    }

    /**
     * Copies only keys starting with "google.c.a." plus the "from" key, reading each value as a
     * string.
     */
    public static void copyExtras(Intent intent, Bundle bundle) {
        for (String str : bundle.keySet()) {
            if (str.startsWith("google.c.a.") || str.equals("from")) {
                intent.putExtra(str, bundle.getString(str));
            }
        }
    }

    /**
     * Returns true on every API level except exactly 26; on 26 it loads the drawable, and a
     * missing resource gives false.
     */
    @TargetApi(Build.VERSION_CODES.O)
    public final boolean isNotAdaptiveIcon(int i) {
        boolean isApi26 = Build.VERSION.SDK_INT == Build.VERSION_CODES.O;
        if (!isApi26) {
            return true;
        }
        try {
            return !(this.context.getResources().getDrawable(i, null) instanceof AdaptiveIconDrawable);
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }

    public final Bundle getMetaData() {
        if (this.metaData != null) {
            return this.metaData;
        }
        // When the package lookup fails or has no meta-data, Bundle.EMPTY is returned without
        // caching, so later calls query again.
        ApplicationInfo applicationInfo = null;
        try {
            applicationInfo = this.context.getPackageManager().getApplicationInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
        }
        if (applicationInfo == null || applicationInfo.metaData == null) {
            return Bundle.EMPTY;
        }
        this.metaData = applicationInfo.metaData;
        return this.metaData;
    }

    public final String getLocalizedString(Bundle bundle, String str) {
        String bundleString = getBundleString(bundle, str);
        if (!TextUtils.isEmpty(bundleString)) {
            return bundleString;
        }
        // Only reached when the direct value is null or empty; for "title" this reads
        // "title_loc_key".
        String locKey = getBundleString(bundle, String.valueOf(str).concat("_loc_key"));
        if (TextUtils.isEmpty(locKey)) {
            return null;
        }
        Resources resources = this.context.getResources();
        int identifier = resources.getIdentifier(locKey, "string", this.context.getPackageName());
        if (identifier == 0) {
            return null;
        }
        String locArgs = getBundleString(bundle, String.valueOf(str).concat("_loc_args"));
        Object[] formatArgs = null;
        if (!TextUtils.isEmpty(locArgs)) {
            try {
                JSONArray jsonArray = new JSONArray(locArgs);
                int length = jsonArray.length();
                formatArgs = new Object[length];
                for (int i = 0; i < length; i++) {
                    // elements keep their JSON type (string, number, boolean) for the format
                    formatArgs[i] = jsonArray.opt(i);
                }
            } catch (JSONException e) {
                // Malformed JSON drops the arguments, and the resource string is then returned
                // unformatted.
                formatArgs = null;
            }
        }
        if (formatArgs == null) {
            return resources.getString(identifier);
        }
        try {
            return resources.getString(identifier, (Object[]) formatArgs);
        } catch (MissingFormatArgumentException e2) {
            // A format with more placeholders than supplied arguments yields null rather than a
            // partial string.
            return null;
        }
    }
}
