package util;

import android.app.Dialog;
import android.widget.TextView;

import com.garrilia.wifi.connection.freewifi.SplashExit.activities.SW_SplashScreen;

/**
 * Checks the connection every second while the launcher screen lives: offline, when the app needs
 * the internet, it shows the retry dialog; once the connection is back it retries by itself.
 */
public class RetryTask implements Runnable {
    public final SW_SplashScreen activity;
    public final TextView retryButton;
    public final Dialog retryDialog;
    /** Set while the app needs the internet and is offline, whoever showed the dialog. */
    public boolean waitingForNetwork;

    public RetryTask(SW_SplashScreen activity, TextView retryButton, SW_SplashScreen owner, Dialog retryDialog) {
        this.activity = owner;
        this.retryButton = retryButton;
        this.retryDialog = retryDialog;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) {
            return;
        }
        boolean online = activity.isConnected();
        if (!online && activity.needInternet) {
            if (!retryDialog.isShowing()) {
                activity.dialogDismissed = false;
                retryDialog.show();
            }
            waitingForNetwork = true;
        } else if (online && waitingForNetwork) {
            waitingForNetwork = false;
            retryButton.performClick();
            return;
        }
        activity.handler.postDelayed(this, 1000);
    }
}
