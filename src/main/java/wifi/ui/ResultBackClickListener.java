/*
 * Routes a click on its view into the result screen's onBackPressed, so the tap acts like the
 * system Back key.
 */
package wifi.ui;

import android.view.View;

import com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc.ResultActivity;

public class ResultBackClickListener implements View.OnClickListener {

    public final ResultActivity activity;

    public ResultBackClickListener(ResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
