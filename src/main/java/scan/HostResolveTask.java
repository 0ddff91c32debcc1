package scan;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.atomic.AtomicInteger;

import ka.g_2;

public class HostResolveTask implements Runnable {
    public final HostScanTask owner;
    public final String address;
    public final String hostname;
    public final AtomicInteger pendingCount;

    public HostResolveTask(HostScanTask owner, String address, String hostname, AtomicInteger pendingCount) {
        this.owner = owner;
        this.address = address;
        this.hostname = hostname;
        this.pendingCount = pendingCount;
    }

    @Override
    public void run() {
        // The hostname is stored in DeviceInfo's mac field.
        DeviceInfo deviceInfo = new DeviceInfo(address, hostname);
        // May be null, in which case onHostFound is skipped.
        ScanCallback callback = this.owner.callbackReference.get();
        try {
            // getCanonicalHostName does a reverse lookup and can block this thread.
            if (InetAddress.getByName(address).getCanonicalHostName() != null && callback != null) {
                callback.onHostFound(deviceInfo, this.pendingCount);
            }
        } catch (UnknownHostException e) {
            // Decremented here because onHostFound was not reached for this host.
            this.pendingCount.decrementAndGet();
            callback.onError(e);
            return;
        }
        try {
            g_2[] addresses = g_2.e(this.address);
            for (g_2 network : addresses) {
                if (network.a_4.c == 32) {
                    network.j();
                    return;
                }
            }
        } catch (UnknownHostException ignored) {
        }
    }


}
