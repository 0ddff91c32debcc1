package wifi.ui;

import com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc.ScanActivitySpeedTest;

/**
 * Runnable so the upload step (UploadTask) can be posted to run later. It uses the activity's
 * testAddr on port "80".
 */
public class UploadSpeedStarter implements Runnable {

    public final ScanActivitySpeedTest.DownloadTask task;

    public UploadSpeedStarter(ScanActivitySpeedTest.DownloadTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.activity.new UploadTask(task.activity).execute(new String[]{task.activity.testAddr, "80"});
    }

}
