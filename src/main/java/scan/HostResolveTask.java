/*
 * Runs for one host address. It builds a DeviceInfo from the address and MAC and reports it to the
 * scanner's callback once the address resolves, then queries NetBIOS names for that address. The
 * shared pendingCount goes to onHostFound, and here it is decremented only when the address cannot
 * be resolved.
 */
package scan;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.concurrent.atomic.AtomicInteger;

import jcifs.netbios.NbtAddress;

public class HostResolveTask implements Runnable {
    public final HostScanner owner;
    public final String address;
    public final String mac;
    public final AtomicInteger pendingCount;

    public HostResolveTask(HostScanner owner, String address, String mac, AtomicInteger pendingCount) {
        this.owner = owner;
        this.address = address;
        this.mac = mac;
        this.pendingCount = pendingCount;
    }

    @Override
    public void run() {
        // The MAC from the neighbour table, which the list takes the vendor prefix from.
        DeviceInfo deviceInfo = new DeviceInfo(address, mac);
        // The callback is read through a reference whose get() can return null, so each use checks
        // it.
        ScanCallback callback = this.owner.callbackReference.get();
        try {
            // getCanonicalHostName falls back to the textual IP when no name is found, so a
            // resolvable address is reported.
            if (InetAddress.getByName(address).getCanonicalHostName() != null && callback != null) {
                callback.onHostFound(deviceInfo, this.pendingCount);
            }
        } catch (UnknownHostException e) {
            this.pendingCount.decrementAndGet();
            if (callback != null) {
                callback.onError(e);
            }
            return;
        }
        try {
            // NetBIOS lookup failures are ignored, and the host stays reported.
            NbtAddress[] addresses = NbtAddress.getAllByAddress(this.address);
            for (NbtAddress network : addresses) {
                if (network.getNameType() == 0x20) {
                    network.getHostName();
                    return;
                }
            }
        } catch (UnknownHostException ignored) {
        }
    }


}
