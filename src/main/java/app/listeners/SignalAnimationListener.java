package app.listeners;

import android.animation.ValueAnimator;

import com.garrilia.wifi.connection.freewifi.AppContent.Activities.Wifi_Signal_Activity;

/**
 * Pulses the signal image of the meter screen: each 0..100 sweep of the animator fades the image
 * in from transparent to opaque.
 */
public class SignalAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final Wifi_Signal_Activity activity;

    public SignalAnimationListener(Wifi_Signal_Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        activity.signalImage.setAlpha((Integer) animation.getAnimatedValue() / 100f);
    }
}
