/*
 * Displays the page at AdConfig's webUrl in a full-screen WebView with JavaScript, zoom and wide
 * viewport turned on. Links starting with http: or https: load in place; any other link is handed
 * to the system as an ACTION_VIEW intent, with a toast if no app can open it. The back arrow and
 * the home menu item both close the screen.
 */
package com.garrilia.wifi.connection.freewifi.SplashExit.activities;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.garrilia.wifi.connection.freewifi.R;

import app.wifi.util.AdConfig;

import androidx.appcompat.app.AppCompatActivity;

public class SW_WebActivity extends AppCompatActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.sw_activity_web);

        findViewById(R.id.iv_back).startAnimation(AnimationUtils.loadAnimation(this,R.anim.sw_slide_left_to_right));
        findViewById(R.id.iv_pp_title).startAnimation(AnimationUtils.loadAnimation(this,R.anim.sw_slide_left_to_right));


        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        webView = findViewById(R.id.wvPrivacyPolicy);
        final WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);


        // A scale of 1 together with overview mode and a wide viewport makes pages open zoomed out
        // to fit the screen width.
        webView.setInitialScale(1);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(true);

        //Enable zoom
        webView.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom still works, but the on-screen zoom buttons are hidden.
        webView.getSettings().setDisplayZoomControls(false);

        webView.setWebViewClient(new WebViewClient(){

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Load errors show the WebView's error description as a toast; the page is not
                // retried.
                Toast.makeText(SW_WebActivity.this, description, Toast.LENGTH_SHORT).show();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops the WebView from loading any non-web scheme itself;
                // returning false lets http and https pages load normally.
                if (!url.startsWith("http:") && !url.startsWith("https:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(SW_WebActivity.this, "No app found to open this link", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                return false;
            }
        });

        // When webUrl is null nothing is loaded and the page stays blank.
        if (AdConfig.getInstance(this).webUrl != null)
            webView.loadUrl(AdConfig.getInstance(this).webUrl);
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            // Home finishes the screen and falls through to the superclass handler, whose result
            // is returned.
            case android.R.id.home:
                finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
