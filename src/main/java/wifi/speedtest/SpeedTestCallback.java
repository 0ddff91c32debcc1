package wifi.speedtest;

/**
 * Receives what a {@link speedtest.SpeedTestClient} measures. During a download the client sends
 * each rate sample (bits per second) to onSample and the bytes read so far to onProgress; during an
 * upload it sends each rate sample to onStart and the bytes written so far to onFinish.
 */
public interface SpeedTestCallback {
    void onStart(long value);

    void onProgress(long value);

    void onFinish(long value);

    void onSample(long value);
}
