/*
 * Drives the security-check screen forward one tick per timer run: each tick adds one to the
 * progress bar and to scanCount, and fixed counts mark the end of each check step. At count 1 the
 * first process image animates; at 50 and 75 a step is marked done, its OK image is shown and the
 * next scan bar slides in; at 100 the connect screen opens and this screen finishes.
 * SecurityAnimationListener schedules the timer, and SecurityDoneClickListener may cancel it.
 */
package wifi.ui;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;

import com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc.WifiConnectActivity;
import com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc.WifiSecurityActivity;

import java.util.TimerTask;

public class ProgressTimerTask extends TimerTask {

    public final WifiSecurityActivity activity;

    public ProgressTimerTask(WifiSecurityActivity activity) {
        this.activity = activity;
    }

    public void run() {
        // Timer runs this on a background thread, and Android views may only be changed on the UI
        // thread, so all the work is posted there.
        this.activity.runOnUiThread(new Runnable() {
            public void run() {
                ProgressTimerTask.this.activity.progressBar.setProgress(ProgressTimerTask.this.activity.progressBar.getProgress() + 1);
                ProgressTimerTask.this.activity.scanCount++;
                // Each check step completes at a fixed tick; the last one opens the connect screen
                if (ProgressTimerTask.this.activity.scanCount == 1) {
                    WifiSecurityActivity.animateProcessImage(ProgressTimerTask.this.activity, 1);
                } else if (ProgressTimerTask.this.activity.scanCount == 50) {
                    ProgressTimerTask.this.activity.processImage.clearAnimation();
                    // Finished bars turn half-transparent white.
                    ProgressTimerTask.this.activity.scanBar.setBackgroundColor(Color.parseColor("#80ffffff"));
                    ProgressTimerTask.this.activity.processImage.setVisibility(View.GONE);
                    ProgressTimerTask.this.activity.okImage.setVisibility(View.VISIBLE);
                    ProgressTimerTask.this.activity.scanBar1.setVisibility(View.VISIBLE);
                    ProgressTimerTask.this.activity.scanBar1.startAnimation(ProgressTimerTask.this.activity.slideUpAnimation);
                    WifiSecurityActivity.animateProcessImage(ProgressTimerTask.this.activity, 2);
                } else if (ProgressTimerTask.this.activity.scanCount == 75) {
                    ProgressTimerTask.this.activity.processImage1.clearAnimation();
                    ProgressTimerTask.this.activity.scanBar1.setBackgroundColor(Color.parseColor("#80ffffff"));
                    ProgressTimerTask.this.activity.processImage1.setVisibility(View.GONE);
                    ProgressTimerTask.this.activity.okImage1.setVisibility(View.VISIBLE);
                    ProgressTimerTask.this.activity.scanBar2.setVisibility(View.VISIBLE);
                    ProgressTimerTask.this.activity.scanBar2.startAnimation(ProgressTimerTask.this.activity.slideUpAnimation);
                    WifiSecurityActivity.animateProcessImage(ProgressTimerTask.this.activity, 3);
                } else if (ProgressTimerTask.this.activity.scanCount == 100) {
                    ProgressTimerTask.this.activity.processImage2.clearAnimation();
                    ProgressTimerTask.this.activity.scanBar2.setBackgroundColor(Color.parseColor("#80ffffff"));
                    ProgressTimerTask.this.activity.processImage2.setVisibility(View.GONE);
                    ProgressTimerTask.this.activity.okImage2.setVisibility(View.VISIBLE);
                    ProgressTimerTask.this.activity.startActivity(new Intent(ProgressTimerTask.this.activity.activityContext, WifiConnectActivity.class));
                    ProgressTimerTask.this.activity.finish();
                }
            }
        });
    }
}
