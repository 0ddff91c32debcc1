/*
 * Lazily creates one PackageHelper shared by all callers, guarded by the provider instance's lock.
 */
package app.packages;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

public class PackageHelperProvider {
    public static PackageHelperProvider sharedInstance = new PackageHelperProvider();
    public PackageHelper packageHelper = null;

    @RecentlyNonNull
    public static PackageHelper getInstance(@RecentlyNonNull Context context) {
        PackageHelperProvider provider = sharedInstance;
        PackageHelper helper;
        synchronized (provider) {
            if (provider.packageHelper == null) {
                // Only the first caller's context is kept, as its application context when that is
                // non-null; later contexts are ignored.
                provider.packageHelper = new PackageHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
            }
            helper = provider.packageHelper;
        }
        return helper;
    }
}
