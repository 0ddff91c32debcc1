/*
 * Shows a full-screen ad built from a static AdData, picks one of three layouts from the static
 * adStage counter, and plays an entrance animation for that stage. launch stores the ad data and
 * the dismiss callback in static fields before it starts the activity, and onCreate reads them
 * from there. If the data is missing or any setup step throws, the ad closes at once. The
 * call-to-action opens the link as a web page when it contains "http"; otherwise it treats the
 * link as an app id and opens its store page. closeAd finishes the activity and fires the callback
 * once.
 */
package com.personal.adsdk;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.wifi.util.AdConfig;
import adutil.AdData;
import app.wifi.util.DismissCallback;
import adutil.SlideOutEndListener;
import adutil.ZoomEndListener;

import com.garrilia.wifi.connection.freewifi.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import androidx.appcompat.app.AppCompatActivity;

import anim.HeaderAnimator;

import com.bumptech.glide.Glide;

public class CustomIntAds_Activity extends AppCompatActivity {

    // Selects the layout variant; advances on every show and wraps back to 0 after 2.
    public static int adStage = 0;
    public LinearLayout closeButtonLayout;
    public LinearLayout userCountLayout;
    public LinearLayout playStoreLayout;
    public ImageView mediaView;
    public TextView titleView;
    public TextView socialContextView;
    public TextView rateView;
    public TextView ctaView;
    public TextView downloadView;
    public RatingBar ratingBar;
    /**
     * Copied from adData.link again before each "http" check, including inside the delayed
     * runnables and the click handler.
     */
    public String linkUrl;

    /**
     * Written by launch before the activity starts and shared by every instance; each launch
     * overwrites it, and a null value makes onCreate close immediately.
     */
    public static AdData adData;
    /**
     * Cleared by closeAd after it fires, so the callback runs at most once per launch.
     */
    public static DismissCallback closeListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stage 2 uses cust_int2, stage 1 uses cust_int1, and any other value, including 0, uses
        // cust_int.
        setContentView(adStage == 2 ? R.layout.cust_int2: (adStage == 1 ? R.layout.cust_int1 : R.layout.cust_int));
        LinearLayout llPersonalAd = findViewById(R.id.llPersonalAd);
        LinearLayout llPersonalAdCenter = findViewById(R.id.llPersonalAdCenter);
        if (adData != null) {

            try {

                mediaView = findViewById(R.id.native_ad_media);
                titleView = findViewById(R.id.native_ad_title);
                socialContextView = findViewById(R.id.native_ad_social_context);
                rateView = findViewById(R.id.txt_rate);
                downloadView = findViewById(R.id.txt_download);
                ctaView = findViewById(R.id.native_ad_call_to_action);
                closeButtonLayout = findViewById(R.id.adPersonalCloseBtn);
                userCountLayout = findViewById(R.id.userCount);
                playStoreLayout = findViewById(R.id.adPersonalLlPlayStore);
                ratingBar = findViewById(R.id.ad_stars);
                RelativeLayout int_bg = findViewById(R.id.int_bg);

                // Both images go through Glide with DiskCacheStrategy.ALL, so a repeat show of the
                // same URLs can be served from the disk cache.
                Glide.with(this).load(adData.iconUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into((ImageView) findViewById(R.id.native_ad_icon));

                Glide.with(this).load(adData.mediaUrl).diskCacheStrategy(DiskCacheStrategy.ALL).into(mediaView);


                titleView.setText(adData.title);
                socialContextView.setText(adData.socialContext);
                rateView.setText(adData.rating);
                // The rating string must parse as a float; for example "4.5" fills four and a half
                // stars. A non-numeric or null value throws, and the catch below then closes the
                // ad.
                ratingBar.setRating(Float.parseFloat(adData.rating));
                downloadView.setText(adData.downloads);
                linkUrl = adData.link;
                // This is a substring test, so a web URL has it anywhere and a package id such as
                // "com.example.app" does not. Web links hide the user count, close button row and
                // store row; app ids show all three.
                if (linkUrl.contains("http")) {
                    userCountLayout.setVisibility(View.GONE);
                    closeButtonLayout.setVisibility(View.GONE);
                    playStoreLayout.setVisibility(View.GONE);
                    // The button label also depends on the stage: stage 1 gets "Play Game" or
                    // "Install", and every other stage gets "Play Now" or "Download".
                    ctaView.setText(adStage == 1 ? "Play Game" : "Play Now");

                } else {
                    userCountLayout.setVisibility(View.VISIBLE);
                    closeButtonLayout.setVisibility(View.VISIBLE);
                    playStoreLayout.setVisibility(View.VISIBLE);
                    ctaView.setText(adStage == 1 ? "Install" : "Download");
                }
                // Stage 2 resets the counter, so successive shows cycle 0 to 1 to 2 and back to 0.
                if (adStage == 2) {
                    adStage = 0;
                    slideInShallow(findViewById(R.id.llcus3), 2000);
                    // Fades the remaining blocks in after 1000 ms, halfway through the 2000 ms
                    // slide of llcus3. A web link reveals querkaText and an app id reveals the
                    // store row.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            FadeIn(findViewById(R.id.llPersonalAd));
                            FadeIn(findViewById(R.id.main));
                            FadeIn(findViewById(R.id.aa));
                            linkUrl = adData.link;
                            if (linkUrl.contains("http"))
                                FadeIn(findViewById(R.id.querkaText));
                            else FadeIn(findViewById(R.id.adPersonalLlPlayStore));
                            FadeIn(findViewById(R.id.adPersonalLlCloseInstallBtns));
                        }
                    }, 1000);
                } else {
                    // Stage 1 moves the counter to 2 before it animates, so the next show uses
                    // cust_int2.
                    if (adStage == 1) {
                        adStage = adStage + 1;
                        View iconView = findViewById(R.id.native_ad_icon);
                        final Animation zoomAnimation = AnimationUtils.loadAnimation(this, R.anim.zoom_in);
                        zoomAnimation.setFillAfter(true);
                        iconView.startAnimation(zoomAnimation);

                        // The icon starts 1.5 of its own height below its place and rises to it
                        // over 2000 ms. The fill flags keep it at the end position, and
                        // ZoomEndListener is called when it finishes.
                        TranslateAnimation slideUpAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.5f, Animation.RELATIVE_TO_SELF, 0.0f);
                        slideUpAnimation.setDuration(2000);
                        slideUpAnimation.setFillAfter(true);
                        slideUpAnimation.setAnimationListener(new ZoomEndListener(this, iconView));
                        slideUpAnimation.setFillEnabled(true);
                        iconView.startAnimation(slideUpAnimation);
                        slideInShallow(findViewById(R.id.cvTopAd), 2000);
                        linkUrl = adData.link;
                        // This layout shows querkaText only for web links and hides it for app
                        // ids.
                        if (linkUrl.contains("http"))
                            findViewById(R.id.querkaText).setVisibility(View.VISIBLE);
                        else findViewById(R.id.querkaText).setVisibility(View.GONE);
                        // 2200 ms is 200 ms after the 2000 ms slides end, so the buttons fade in
                        // after the card has settled.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                FadeIn(findViewById(R.id.aa));
                                FadeIn(findViewById(R.id.adPersonalLlCloseInstallBtnsCenter));
                            }
                        }, 2200);
                    } else {
                        // The only path that neither resets the counter nor handles stage 1, so
                        // stage 0 advances to 1 here.
                        adStage = adStage + 1;
                        View iconView = findViewById(R.id.native_ad_icon);
                        // A negative Y start makes the icon drop from two of its own heights above
                        // into place over 1000 ms, and SlideOutEndListener is called at the end.
                        TranslateAnimation slideUpAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -2.0f, Animation.RELATIVE_TO_SELF, 0.0f);
                        slideUpAnimation.setDuration(1000);
                        slideUpAnimation.setFillAfter(true);
                        slideUpAnimation.setAnimationListener(new SlideOutEndListener(this, iconView));
                        slideUpAnimation.setFillEnabled(true);
                        iconView.startAnimation(slideUpAnimation);

                        // After 800 ms every view starts sliding at the same moment, so the
                        // different durations decide the arrival order: title 600, user count 800,
                        // querkaText 900, banner 1000, social context 1200, store row 1400,
                        // buttons 1600.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                slideInDeep(findViewById(R.id.native_ad_title), 600);
                                slideInDeep(findViewById(R.id.banner), 1000);
                                slideInDeep(findViewById(R.id.native_ad_social_context), 1200);

                                linkUrl = adData.link;
                                if (linkUrl.contains("http"))
                                    slideInDeep(findViewById(R.id.querkaText), 900);
                                else {
                                    slideInDeep(findViewById(R.id.userCount), 800);
                                    slideInDeep(findViewById(R.id.adPersonalLlPlayStore), 1400);
                                }

                                slideInDeep(findViewById(R.id.adPersonalLlCloseInstallBtns), 1600);


                            }
                        }, 800);
                    }
                }

                // Reads the link at click time; web links go to HeaderAnimator.openLink, and
                // anything else is treated as an app id for the store.
                findViewById(R.id.native_ad_call_to_action).setOnClickListener(v -> {
                    linkUrl = adData.link;
                    if (linkUrl.contains("http")) {
                        HeaderAnimator.openLink(CustomIntAds_Activity.this, adData.link);
                    } else {
                        try {
                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + linkUrl)));
                        } catch (ActivityNotFoundException e) {
                            Toast.makeText(CustomIntAds_Activity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                        }
                    }
                });
                // The image and the close button row both route through closeAd, so the callback
                // handling stays in one place.
                findViewById(R.id.ImgClose).setOnClickListener(v -> {
                    closeAd();
                });
                closeButtonLayout.setOnClickListener(v -> {
                    closeAd();
                });
                // Counts the show only when every setup step above has completed without an
                // exception.
                AdConfig.adShowCount = AdConfig.adShowCount + 1;
            } catch (Exception e) {
                closeAd();
            }
        }
        else
        {
            closeAd();
        }
    }

    /**
     * The data and callback must be in the static fields before the activity is created, because
     * onCreate reads them and receives nothing through the intent.
     */
    public static void launch(Activity activity, DismissCallback closeListener, AdData adData) {
        CustomIntAds_Activity.adData = adData;
        CustomIntAds_Activity.closeListener = closeListener;
        activity.startActivity(new Intent(activity, CustomIntAds_Activity.class));
    }

    /**
     * The view is set to VISIBLE only in onAnimationEnd, after the fade finishes; the listener is
     * attached after startAnimation, before the animation's first frame runs.
     */
    public void FadeIn(final View v) {
        //Set the animation
        final Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fade_in);
        v.startAnimation(fadeIn);
        //Add animation listener
        fadeIn.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                //At the end, set the visibility to VISIBLE
                v.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * OFFSET is the duration in ms. The view starts five of its own heights below its place and
     * becomes VISIBLE as soon as the slide begins.
     */
    public void slideInDeep(final View v, int OFFSET) {
        final Animation slideUpAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 5.0f, Animation.RELATIVE_TO_SELF, 0.0f);
        slideUpAnimation.setDuration(OFFSET);
        slideUpAnimation.setFillAfter(true);
        slideUpAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }
        });
        slideUpAnimation.setFillEnabled(true);
        v.startAnimation(slideUpAnimation);
    }

    /**
     * Same as slideInDeep, but the view starts only 1.5 of its own heights below, so the rise is
     * shorter.
     */
    public void slideInShallow(final View v, int OFFSET) {
        final Animation slideUpAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.5f, Animation.RELATIVE_TO_SELF, 0.0f);
        slideUpAnimation.setDuration(OFFSET);
        slideUpAnimation.setFillAfter(true);
        slideUpAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationStart(Animation animation) {
                v.setVisibility(View.VISIBLE);
            }
        });
        slideUpAnimation.setFillEnabled(true);
        v.startAnimation(slideUpAnimation);
    }


    @Override
    public void onBackPressed() {
        // Back is ignored; the ad can only be closed with its close buttons.
    }

    /**
     * finish runs on every call. The null check means a second call, for example after the catch
     * path or on a repeated tap, does not fire the callback again.
     */
    public final void closeAd() {
        finish();
        if (closeListener != null) {
            closeListener.onDismiss();
            closeListener = null;
        }
    }
}
