/*
 * Intermediate screen with continue and rate buttons, a native ad and animated headers. onResume
 * preloads two interstitials, one through AdConfig and one through AdHelper. Continue shows the
 * AdConfig one with a callback that holds the MainActivity intent. Back, from either the key or
 * the on-screen button, shows the AdHelper one and finishes on dismiss.
 */
package com.garrilia.wifi.connection.freewifi.SplashExit.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import app.wifi.util.DismissCallback;
import app.wifi.util.AdConfig;
import app.wifi.util.AdHelper;

import com.garrilia.wifi.connection.freewifi.AppContent.MainActivity;
import com.garrilia.wifi.connection.freewifi.R;

import androidx.appcompat.app.AppCompatActivity;

import callbacks.StartActivityCallback;

import anim.HeaderAnimator;

public class ContinueActivity extends AppCompatActivity {

    /**
     * Dispatches on the clicked view's id and ignores any id other than the two cases below.
     */
    public void onClick(View view) {
        Intent myintent;
        switch (view.getId()) {
            case R.id.ll_continue:
                myintent = new Intent(ContinueActivity.this, MainActivity.class);
                AdConfig.getInstance(this).showInterstitial(R.mipmap.ic_launcher, ContinueActivity.this, new StartActivityCallback(this, myintent), "", AdConfig.continueAdTag);

                break;
            case R.id.ll_rate:
                // The market URI needs an app that can handle it. Without one, startActivity
                // throws ActivityNotFoundException, which is caught below and shown as a toast
                // instead of a crash.
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                try {

                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "Please Check Internet Connenction", Toast.LENGTH_LONG).show();
                }

                break;
        }
    }

    @Override
    public void onBackPressed() {
        // finish runs only from the dismiss callback, so the screen stays open until the ad flow
        // reports that it was dismissed.
        AdHelper.getInstance(this).showInterstitial(R.mipmap.ic_launcher, ContinueActivity.this, new DismissCallback() {
            @Override
            public void onDismiss() {
                finish();
            }
        }, "", AdConfig.backAdId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_continue);


        AdConfig.getInstance(this).showNativeAd(findViewById(R.id.native_container), "E3DFDF", "1", AdConfig.nativeIds[1], "");


        HeaderAnimator.animate(this,findViewById(R.id.rl_anim1), findViewById(R.id.rl_anim2), findViewById(R.id.rl_anim3));
        HeaderAnimator.animate(this,findViewById(R.id.rl_anim_header), 4);



        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes the on-screen back button through the same ad-then-finish path as the
                // back key.
                onBackPressed();
            }
        });

        findViewById(R.id.dtextV).setSelected(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Loading on every resume keeps both interstitials ready for the continue and back actions
        // after the user returns to this screen.
        AdConfig.getInstance(this).loadInterstitial(this, AdConfig.interstitialIds[1], "");
        AdHelper.getInstance(this).loadInterstitial(this, AdConfig.interstitialIds[2], "");
    }
}
