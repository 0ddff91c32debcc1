/*
 * Receives speed-test callbacks for a download task and passes byte counts back to it as
 * two-element Long arrays through the task's static forwardProgress and relayProgress methods.
 * Each array pairs the new value with the latest value of the other callback kind, which the two
 * fields keep.
 */
package wifi.ui;

import com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc.ScanActivitySpeedTest;

import wifi.speedtest.SpeedTestCallback;

public class DownloadSpeedListener implements SpeedTestCallback {

    public long previousProgress;
    public final ScanActivitySpeedTest.DownloadTask owner;
    public long previousSample;

    public DownloadSpeedListener(ScanActivitySpeedTest.DownloadTask owner) {
        this.owner = owner;
        this.previousProgress = 0L;
        this.previousSample = 0L;
    }

    @Override
    public void onStart(long totalLength) {

    }

    @Override
    public void onProgress(long transferredBytes) {
        ScanActivitySpeedTest.DownloadTask.forwardProgress(owner, new Long[]{previousSample, transferredBytes});
        this.previousProgress = transferredBytes;
    }

    @Override
    public void onFinish(long totalBytes) {

    }

    @Override
    public void onSample(long sampledBytes) {
        ScanActivitySpeedTest.DownloadTask.relayProgress(owner, new Long[]{sampledBytes, this.previousProgress});
        this.previousSample = sampledBytes;
        // Running total and count of sampled byte values, kept on the task itself.
        owner.progressValue += sampledBytes;
        ++owner.progressCount;
    }
}
