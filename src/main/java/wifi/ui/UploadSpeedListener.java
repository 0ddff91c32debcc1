/*
 * Receives speed-test callbacks for an upload task: onStart relays the value paired with the last
 * finish value and adds it to the task's running total and count, while onFinish forwards the last
 * start value paired with the new one.
 */
package wifi.ui;

import com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc.ScanActivitySpeedTest;

import wifi.speedtest.SpeedTestCallback;

public class UploadSpeedListener implements SpeedTestCallback {

    public final ScanActivitySpeedTest.UploadTask owner;
    public long previousSample = 0L;
    public long previousProgress = 0L;

    public UploadSpeedListener(ScanActivitySpeedTest.UploadTask owner) {
        this.owner = owner;
    }

    /**
     * onSample and onProgress do nothing here, so only start and finish events reach the task.
     */
    @Override
    public void onSample(long sampledBytes) {

    }

    @Override
    public void onStart(long sampledBytes) {
        ScanActivitySpeedTest.UploadTask.relayProgress(owner, new Long[]{sampledBytes, previousSample});
        this.previousProgress = sampledBytes;
        owner.progressValue += sampledBytes;
        ++owner.progressCount;
    }

    @Override
    public void onProgress(long readBytes) {

    }

    @Override
    public void onFinish(long readBytes) {
        ScanActivitySpeedTest.UploadTask.forwardProgress(owner, new Long[]{previousProgress, readBytes});
        this.previousSample = readBytes;
    }
}
