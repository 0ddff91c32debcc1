package wifi.ui;

import com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc.ScanActivitySpeedTest;

/**
 * Runnable so the upload step can be posted to run later. It uses the activity's testHost on port
 * "80".
 */
public class UploadSpeedStarter implements Runnable {
    public final ScanActivitySpeedTest.PingTask task;

    public UploadSpeedStarter(ScanActivitySpeedTest.PingTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.new UploadTask().execute(new String[]{task.activity.testHost, "80"});
    }
}
