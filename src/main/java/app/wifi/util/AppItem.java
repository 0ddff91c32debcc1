/*
 * Plain data holder for one promoted app, filled through the constructor in field order.
 */
package app.wifi.util;

/** One promoted app of the config's more-apps lists. */
public class AppItem {
    public String id;
    public String appName;
    public String packageName;
    /** Address of the app's logo. */
    public String appLogo;
    public String appStatus;
    public String appRate;
    public String appSize;
    /**
     * Whether the package is on the device. AdConfig.getAppList sets it from
     * WifiUtils.isPackageInstalled and passes empty strings for appRate and appSize.
     */
    public boolean isInstalled;

    public AppItem(String id, String appName, String packageName, String appLogo, String appStatus, String appRate,
                   String appSize, boolean isInstalled) {
        this.id = id;
        this.appName = appName;
        this.packageName = packageName;
        this.appLogo = appLogo;
        this.appStatus = appStatus;
        this.appRate = appRate;
        this.appSize = appSize;
        this.isInstalled = isInstalled;
    }
}
