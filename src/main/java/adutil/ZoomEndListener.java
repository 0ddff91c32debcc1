/*
 * Chains a second animation. When the animation this listens to ends, the icon plays the zoom_in
 * resource animation and keeps its final frame.
 */
package adutil;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.garrilia.wifi.connection.freewifi.R;

/** When the icon of the house ad has slid into place, it zooms in and stays so. */
public class ZoomEndListener implements Animation.AnimationListener {
    public final Activity activity;
    public final View iconView;

    public ZoomEndListener(Activity activity, View iconView) {
        this.activity = activity;
        this.iconView = iconView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        Animation zoom = AnimationUtils.loadAnimation(activity, R.anim.zoom_in);
        // Without fill-after, the icon would snap back to its pre-zoom size as soon as the zoom
        // finishes.
        zoom.setFillAfter(true);
        iconView.startAnimation(zoom);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
