/*
 * Chains a bounce onto the house ad icon's drop-in animation. When that animation ends, the icon
 * scales to 115% about its centre over 200 ms, then plays back in reverse to full size.
 */
package adutil;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/** When the icon of the house ad has dropped into place, it bounces once (grows a little and back). */
public class SlideOutEndListener implements Animation.AnimationListener {
    public final Activity activity;
    public final View iconView;

    public SlideOutEndListener(Activity activity, View iconView) {
        this.activity = activity;
        this.iconView = iconView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        ScaleAnimation bounce = new ScaleAnimation(1f, 1.15f, 1f, 1.15f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        bounce.setDuration(200);
        // With one repeat in REVERSE mode the bounce lasts 400 ms in total: 200 ms growing and 200
        // ms shrinking.
        bounce.setRepeatCount(1);
        bounce.setRepeatMode(Animation.REVERSE);
        iconView.startAnimation(bounce);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
