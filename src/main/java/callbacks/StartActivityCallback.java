/*
 * Delays starting an activity until the ad step is over. The activity and intent are stored at
 * construction, and onDismiss starts the intent from that activity.
 */
package callbacks;

import android.app.Activity;
import android.content.Intent;

import app.wifi.util.DismissCallback;

/** Starts the intent once the ad step is over. */
public class StartActivityCallback implements DismissCallback {
    public final Activity activity;
    public final Intent intent;

    public StartActivityCallback(Activity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public void onDismiss() {
        activity.startActivity(intent);
    }
}
