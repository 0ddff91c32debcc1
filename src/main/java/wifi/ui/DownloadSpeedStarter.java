package wifi.ui;

import com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc.ScanActivitySpeedTest;

/**
 * Runnable so the download step (DownloadTask) can be posted to run later. It uses the activity's
 * testAddr on port "80".
 */
public class DownloadSpeedStarter implements Runnable {
    public final ScanActivitySpeedTest.LatencyTest task;

    public DownloadSpeedStarter(ScanActivitySpeedTest.LatencyTest task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.new DownloadTask(task.activity).execute(new String[]{task.activity.testAddr, "80"});
    }
}
