/*
 * Wraps PackageManager queries for a held Context and answers whether the calling process is an
 * instant app. isCallerInstantApp splits on the caller's uid: a call from this process checks the
 * app itself and caches the answer in PlatformUtils static fields under a class lock, while a call
 * from another uid asks PackageManager about that uid's package. The other methods pass their
 * arguments straight through and let NameNotFoundException propagate.
 */
package app.packages;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;
import android.os.Process;

import androidx.annotation.RecentlyNonNull;

import app.util.PlatformUtils;

public class PackageHelper {
    @RecentlyNonNull
    public final Context context;

    public PackageHelper(@RecentlyNonNull Context context) {
        this.context = context;
    }

    @RecentlyNonNull
    public ApplicationInfo getApplicationInfo(@RecentlyNonNull String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationInfo(packageName, flags);
    }

    /**
     * Looks the package up with no flags and lets PackageManager build the label from that info.
     */
    @RecentlyNonNull
    public CharSequence getApplicationLabel(@RecentlyNonNull String packageName)
            throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getApplicationLabel(
                this.context.getPackageManager().getApplicationInfo(packageName, 0));
    }

    public boolean isCallerInstantApp() {
        if (Binder.getCallingUid() == Process.myUid()) {
            Context context = this.context;
            boolean isInstantApp;
            // the result is cached per application context
            synchronized (PlatformUtils.class) {
                Context applicationContext = context.getApplicationContext();
                Context cachedContext = PlatformUtils.cachedContext;
                Boolean cachedValue;
                if (cachedContext != null && (cachedValue = PlatformUtils.cachedIsInstantApp) != null
                        && cachedContext == applicationContext) {
                    isInstantApp = cachedValue;
                } else {
                    // Cleared first, so if the check throws, the value stays null and the next
                    // call recomputes instead of reusing a stale answer.
                    PlatformUtils.cachedIsInstantApp = null;
                    if (PlatformUtils.isAtLeastO()) {
                        PlatformUtils.cachedIsInstantApp = applicationContext.getPackageManager().isInstantApp();
                    } else {
                        try {
                            // Before API 26 the app counts as instant when the instant-apps
                            // runtime class can be loaded.
                            context.getClassLoader()
                                    .loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime");
                            PlatformUtils.cachedIsInstantApp = Boolean.TRUE;
                        } catch (ClassNotFoundException e) {
                            PlatformUtils.cachedIsInstantApp = Boolean.FALSE;
                        }
                    }
                    // Stored after the value, so a cache hit needs both fields set for the same
                    // application context.
                    PlatformUtils.cachedContext = applicationContext;
                    isInstantApp = PlatformUtils.cachedIsInstantApp;
                }
            }
            return isInstantApp;
        }
        // Calls from another uid: before API 26, or when the uid has no package name, the answer
        // is false.
        if (PlatformUtils.isAtLeastO()) {
            String nameForUid = this.context.getPackageManager().getNameForUid(Binder.getCallingUid());
            if (nameForUid != null) {
                return this.context.getPackageManager().isInstantApp(nameForUid);
            }
        }
        return false;
    }

    @RecentlyNonNull
    public PackageInfo getPackageInfo(@RecentlyNonNull String packageName, int flags)
            throws PackageManager.NameNotFoundException {
        return this.context.getPackageManager().getPackageInfo(packageName, flags);
    }
}
