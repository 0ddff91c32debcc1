package util;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garrilia.wifi.connection.freewifi.SplashExit.activities.SW_SplashScreen;

/** Failure of the config request: shows the retry dialog. */
public class ConfigErrorListener implements Response.ErrorListener {
    public final SW_SplashScreen activity;
    public final Dialog retryDialog;
    public final TextView retryButton;
    public final SplashCallback callback;

    public ConfigErrorListener(SW_SplashScreen activity, Dialog retryDialog, TextView retryButton, SW_SplashScreen owner,
                    SplashCallback callback) {
        this.activity = owner;
        this.retryDialog = retryDialog;
        this.retryButton = retryButton;
        this.callback = callback;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (activity.isFinishing() || retryDialog.isShowing()) {
            return;
        }
        activity.dialogDismissed = false;
        retryDialog.show();
        retryDialog.getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        retryDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
