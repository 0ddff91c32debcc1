package speedtest;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import wifi.speedtest.SpeedTestCallback;

/**
 * Measures HTTP download and upload speed against a test host. Rates go to the listener in bits
 * per second, one sample every SAMPLE_MS and a last one for the whole transfer.
 */
public class SpeedTestClient {
    public static final String DOWNLOAD_PATH = "/speedtest/random2000x2000.jpg";
    public static final String UPLOAD_PATH = "/speedtest/upload.php";
    public static final int UPLOAD_BYTES = 4 * 1024 * 1024;
    public static final long SAMPLE_MS = 250;
    public static final int TIMEOUT_MS = 10000;

    public SpeedTestCallback listener;
    private final String host;
    private final int port;

    public SpeedTestClient(String host, int port) {
        this.host = host;
        this.port = port;
    }

    /** Reads the test file: onSample gets each rate, onProgress the bytes read so far. */
    public void download() throws IOException {
        HttpURLConnection connection = open(DOWNLOAD_PATH);
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[16 * 1024];
            Meter meter = new Meter();
            int n;
            while ((n = in.read(buffer)) != -1) {
                long rate = meter.add(n);
                if (rate >= 0) {
                    listener.onSample(rate);
                    listener.onProgress(meter.total);
                }
            }
            listener.onSample(meter.average());
            listener.onProgress(meter.total);
        } finally {
            connection.disconnect();
        }
    }

    /** Posts UPLOAD_BYTES: onStart gets each rate, onFinish the bytes written so far. */
    public void upload() throws IOException {
        HttpURLConnection connection = open(UPLOAD_PATH);
        try {
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setFixedLengthStreamingMode(UPLOAD_BYTES);
            byte[] buffer = new byte[16 * 1024];
            Meter meter = new Meter();
            try (OutputStream out = connection.getOutputStream()) {
                while (meter.total < UPLOAD_BYTES) {
                    int n = (int) Math.min(buffer.length, UPLOAD_BYTES - meter.total);
                    out.write(buffer, 0, n);
                    long rate = meter.add(n);
                    if (rate >= 0) {
                        listener.onStart(rate);
                        listener.onFinish(meter.total);
                    }
                }
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("Upload refused: HTTP " + connection.getResponseCode());
            }
            listener.onStart(meter.average());
            listener.onFinish(meter.total);
        } finally {
            connection.disconnect();
        }
    }

    private HttpURLConnection open(String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL("http", host, port, path).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        connection.setUseCaches(false);
        return connection;
    }

    /** Counts bytes and turns them into bits per second, per sample window and overall. */
    private static class Meter {
        final long start = System.nanoTime();
        long windowStart = start;
        long windowBytes;
        long total;

        /** Adds n bytes; returns the window's rate when a window has closed, else -1. */
        long add(int n) {
            total += n;
            windowBytes += n;
            long now = System.nanoTime();
            if (now - windowStart < SAMPLE_MS * 1000000L) {
                return -1;
            }
            long rate = bitsPerSecond(windowBytes, now - windowStart);
            windowStart = now;
            windowBytes = 0;
            return rate;
        }

        long average() {
            return bitsPerSecond(total, System.nanoTime() - start);
        }

        static long bitsPerSecond(long bytes, long nanos) {
            return (long) (bytes * 8 * 1e9 / Math.max(nanos, 1));
        }
    }
}
