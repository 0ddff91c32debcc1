/*
 * Shows a full-screen Wi-Fi security scan screen. On creation it turns Wi-Fi on, hides the later
 * scan bars, the tick images and the back button, then spins the rudder image. The public fields
 * exist so the listener objects, which each get this activity, can reach its views. A
 * SecurityAnimationListener gets the rudder spin's events. The static animateProcessImage spins
 * one of four process images with a RotateEndListener attached, and a SecurityDoneClickListener
 * handles back-button taps.
 */
package com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dinuscxj.progressbar.CircleProgressBar;
import com.garrilia.wifi.connection.freewifi.R;

import java.util.Timer;

import wifi.ui.RotateEndListener;
import wifi.ui.SecurityAnimationListener;
import wifi.ui.SecurityDoneClickListener;

public class WifiSecurityActivity extends Activity {
    public ImageView rudderImage;
    public int scanCount = 0;

    public LinearLayout scanBar;
    public LinearLayout scanBar1;
    public LinearLayout scanBar2;
    public LinearLayout scanBar3;
    public LinearLayout mainScanBar;

    public ImageView backButton;
    public ImageView processImage;
    public ImageView processImage1;
    public ImageView processImage2;
    public ImageView processImage3;
    public ImageView okImage;
    public ImageView okImage1;
    public ImageView okImage2;
    public ImageView okImage3;

    public CircleProgressBar progressBar;

    public Animation slideUpAnimation;
    public WifiManager wifiManager;
    public Timer timer;
    public Context activityContext;

    @SuppressLint("WrongConstant")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        //fullscreen
        super.onCreate(savedInstanceState);
        // The title-bar feature must be requested before setContentView, otherwise the framework
        // throws when the window is configured after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_wifi_security);

        // The Wi-Fi service is fetched from the application context rather than the activity.
        wifiManager = (WifiManager)getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is switched on as soon as the screen opens, whatever state it was in.
        wifiManager.setWifiEnabled(true);
        // The activity keeps itself as a Context so code holding only this object can use it as
        // one.
        activityContext = this;
        slideUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up_ads);

//setting views
        progressBar = findViewById(R.id.solid_progress);
        scanBar = findViewById(R.id.bar_scan);
        scanBar1 = findViewById(R.id.bar_scan1);
        // Only the first scan bar starts visible; bars 1 to 3 and the main bar stay hidden until
        // other code reveals them.
        scanBar1.setVisibility(View.GONE);
        scanBar2 = findViewById(R.id.bar_scan2);
        scanBar2.setVisibility(View.GONE);
        scanBar3 = findViewById(R.id.bar_scan3);
        scanBar3.setVisibility(View.GONE);
        mainScanBar = findViewById(R.id.main_bar_scan);
        mainScanBar.setVisibility(View.GONE);
        rudderImage = findViewById(R.id.im_rudder);
        processImage = findViewById(R.id.image_process);
        okImage = findViewById(R.id.image_ok);
        // Each row starts with its spinning process image shown and its ok image hidden.
        okImage.setVisibility(View.GONE);
        processImage1 = findViewById(R.id.image_process1);
        okImage1 = findViewById(R.id.image_ok1);
        okImage1.setVisibility(View.GONE);
        processImage2 = findViewById(R.id.image_process2);
        okImage2 = findViewById(R.id.image_ok2);
        okImage2.setVisibility(View.GONE);
        processImage3 = findViewById(R.id.image_process3);
        okImage3 = findViewById(R.id.image_ok3);
        okImage3.setVisibility(View.GONE);
        backButton= findViewById(R.id.ib_back);
        // The back button gets its listener now but stays hidden at first.
        backButton.setOnClickListener(new SecurityDoneClickListener(this));
        backButton.setVisibility(View.GONE);

        //onCreate animation stuff
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        // With a repeat count of 2 the spin plays three times, so 3 × 1500 ms means the rudder
        // turns for about 4.5 seconds before the animation ends.
        rotateAnimation.setDuration(1500);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        rotateAnimation.setRepeatCount(2);
        // The listener is attached before startAnimation so it gets the start event as well as the
        // end.
        rotateAnimation.setAnimationListener(new SecurityAnimationListener(this));
        rudderImage.startAnimation(rotateAnimation);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Builds a fresh rotation for each call, so one row's animation is never shared with another.
     */
    public static void animateProcessImage(final WifiSecurityActivity activity, int imageNumber) {
        RotateAnimation rotateAnimation = new RotateAnimation(0, 360, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        // A repeat count of 10 gives 11 turns of 1000 ms, about 11 seconds before
        // RotateEndListener sees the end.
        rotateAnimation.setRepeatCount(10);
        rotateAnimation.setAnimationListener(new RotateEndListener(activity));
        // imageNumber 1 to 4 maps to processImage through processImage3; any other value builds
        // the animation but starts nothing.
        if (imageNumber == 1) activity.processImage.startAnimation(rotateAnimation);
        else if (imageNumber == 2) activity.processImage1.startAnimation(rotateAnimation);
        else if (imageNumber == 3) activity.processImage2.startAnimation(rotateAnimation);
        else if (imageNumber == 4) activity.processImage3.startAnimation(rotateAnimation);
    }
}
