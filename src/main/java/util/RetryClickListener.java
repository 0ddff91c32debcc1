package util;

import android.view.View;
import android.widget.Toast;

import com.garrilia.wifi.connection.freewifi.SplashExit.activities.SW_SplashScreen;

/** Retry button of the retry dialog: with a connection, starts the splash again. */
public class RetryClickListener implements View.OnClickListener {
    public final SW_SplashScreen activity;
    public final SplashCallback callback;

    public RetryClickListener(SW_SplashScreen activity, SplashCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void onClick(View view) {
        if (activity.isConnected()) {
            callback.restartSplash();
        } else {
            Toast.makeText(activity, "Please enable internet connection to further proceed!", Toast.LENGTH_SHORT).show();
        }
    }
}
