package scan;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Events a host scan reports: progress, errors, each found host and the end of the scan.
 */
public interface ScanCallback {
    void onProgress(int value);
    <T extends Throwable> void onError(T t);
    void onHostFound(DeviceInfo device, AtomicInteger pendingHostsCount);
    void onScanFinished(boolean foundDevices);
}
