/*
 * Shows the exit screen: the bottom card slides up, native_container is filled with a native ad
 * using AdConfig.nativeIds[3], and taps are routed to rate, more apps, share, quit, or back to the
 * first splash. The back key is ignored, so the screen is left through the yes and no buttons.
 */
package com.garrilia.wifi.connection.freewifi.SplashExit.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;

import com.garrilia.wifi.connection.freewifi.R;

import app.wifi.util.AdConfig;
import app.wifi.util.WifiUtils;

import androidx.appcompat.app.AppCompatActivity;

public class SW_ThankyouActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ty_rate:
                WifiUtils.openPlayStore(SW_ThankyouActivity.this);
                break;
            case R.id.ty_more:
                WifiUtils.openStoredLink(SW_ThankyouActivity.this);
                break;
            case R.id.ty_share:
                WifiUtils.shareBannerImage(SW_ThankyouActivity.this);
                break;
            case R.id.ty_yes:
                // finishAffinity closes this activity and every activity below it with the same
                // affinity in the task.
                finishAffinity();
                break;
            case R.id.ty_no:
                // "No" restarts the flow at the first splash and finishes this screen.
                startActivity(new Intent(SW_ThankyouActivity.this, SW_FirstSplashActivity.class));
                finish();
                break;
        }
    }

    /**
     * Empty, so the back key cannot close the exit screen.
     */
    @Override
    public void onBackPressed() {

    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sw_activity_thankyou);
        findViewById(R.id.cv_bottom).startAnimation(AnimationUtils.loadAnimation(this,R.anim.sw_slide_bottom_to_top));

        ViewGroup viewgroup = findViewById(R.id.native_container);
        AdConfig.getInstance(SW_ThankyouActivity.this).showNativeAd(viewgroup,"","",AdConfig.nativeIds[3],"");
    }
}
