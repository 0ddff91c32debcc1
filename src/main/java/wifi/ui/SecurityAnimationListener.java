/*
 * When the opening animation on the security screen ends, shows the progress bar and main scan
 * bar, then starts the timer that runs ProgressTimerTask.
 */
package wifi.ui;

import android.view.View;
import android.view.animation.Animation;

import com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc.WifiSecurityActivity;

import java.util.Timer;

public class SecurityAnimationListener implements Animation.AnimationListener {

    public final WifiSecurityActivity activity;

    public SecurityAnimationListener(WifiSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The rudder image gives way to the scan bars.
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.rudderImage.setVisibility(View.GONE);
        activity.mainScanBar.setVisibility(View.VISIBLE);
        activity.mainScanBar.startAnimation(activity.slideUpAnimation);
        // Kept on the activity so SecurityDoneClickListener can cancel it; the first tick comes
        // after 1000 ms and later ticks every 100 ms.
        activity.timer = new Timer();
        activity.timer.schedule(new ProgressTimerTask(activity), 1000, 100);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
