package wifi.ui;

import android.view.View;
import android.view.animation.Animation;

import com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc.WifiSecurityActivity;

/**
 * Listener of a check row's spinner. Once a spinner stops (its row is done or its turns ran out),
 * the back button shows, so the user can leave the check for the connect screen.
 */
public class RotateEndListener implements Animation.AnimationListener {

    public final WifiSecurityActivity activity;

    public RotateEndListener(WifiSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.backButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
