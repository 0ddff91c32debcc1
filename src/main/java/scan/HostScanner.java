package scan;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.net.InetAddress;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Scans the addresses of a subnet: each one is pinged, and one that answers is handed, with its
 * MAC from the neighbour table, to a {@link HostResolveTask}. Progress and results go to the
 * {@link ScanCallback} the scanner was made with.
 */
public class HostScanner {
    public final WeakReference<ScanCallback> callbackReference;

    /** The context is the screen, which is also the callback. */
    public HostScanner(Context context) {
        callbackReference = new WeakReference<>((ScanCallback) context);
    }

    /**
     * Scans in the background every host address of the subnet of {@code ipAddress}
     * (most significant byte first) with the given prefix length, waiting {@code timeout} ms for
     * each. Reports one progress step per address, then {@code onScanFinished(true)}.
     */
    public void scanHosts(final int ipAddress, final int prefixLength, final int timeout) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int hostMask = prefixLength >= 31 ? 0 : (1 << (32 - prefixLength)) - 1;
                int network = ipAddress & ~hostMask;
                final AtomicInteger pending = new AtomicInteger();
                final ExecutorService pool = Executors.newFixedThreadPool(16, runnable -> {
                    Thread thread = new Thread(runnable);
                    thread.setDaemon(true);
                    return thread;
                });
                for (int host = 1; host < hostMask; host++) {
                    final String address = toDotted(network | host);
                    pool.execute(() -> probe(address, timeout, pending));
                }
                pool.shutdown();
                try {
                    pool.awaitTermination(10, TimeUnit.MINUTES);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
                ScanCallback callback = callbackReference.get();
                if (callback != null) {
                    callback.onScanFinished(true);
                }
            }
        }).start();
    }

    private void probe(String address, int timeout, AtomicInteger pending) {
        ScanCallback callback = callbackReference.get();
        try {
            if (InetAddress.getByName(address).isReachable(timeout)) {
                String mac = neighbourMac(address);
                if (mac != null) {
                    pending.incrementAndGet();
                    new HostResolveTask(this, address, mac, pending).run();
                }
            }
        } catch (IOException e) {
            if (callback != null) {
                callback.onError(e);
            }
        }
        if (callback != null) {
            callback.onProgress(1);
        }
    }

    /** The MAC the neighbour (ARP) table holds for the address, or null. */
    private static String neighbourMac(String address) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/net/arp"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                // IP address, HW type, Flags, HW address, Mask, Device
                String[] columns = line.trim().split("\\s+");
                if (columns.length >= 4 && columns[0].equals(address)
                        && !columns[2].equals("0x0") && !columns[3].equals("00:00:00:00:00:00")) {
                    return columns[3];
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String toDotted(int address) {
        return (address >>> 24) + "." + ((address >> 16) & 0xff) + "." + ((address >> 8) & 0xff)
                + "." + (address & 0xff);
    }
}
