/*
 * Shows a speed result screen: the ping, download and upload strings passed in the starting intent
 * are copied into their text views under a fixed headline. Leaving, by the back key or the
 * on-screen back button, shows an exit interstitial and finishes the activity when it is
 * dismissed. Each resume requests an interstitial ahead of that.
 */
package com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.wifi.util.AdConfig;
import app.wifi.util.AdHelper;
import app.wifi.util.DismissCallback;

import com.garrilia.wifi.connection.freewifi.R;

import anim.HeaderAnimator;

@SuppressWarnings("ALL")
public class ClearActivitySpeedTest extends Activity {
	public TextView pingText,downloadText,uploadText,speedText;
	public ImageView backButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_result_speed);
		AdConfig.getInstance(this).showNativeAd(findViewById(R.id.native_container),"E3DFDF", "1", AdConfig.nativeIds[1], "");
		HeaderAnimator.animate(this, findViewById(R.id.rl_anim_header), 4);
		Intent intent = getIntent();
		// The extras hold ready-formatted text; a missing extra gives null, which the text view
		// shows as empty.
		String strPing = intent.getStringExtra("pingResult");
		String strDownload = intent.getStringExtra("downloadResult");
		String strUpload = intent.getStringExtra("uploadResult");
		pingText= findViewById(R.id.txt_ping);
		downloadText= findViewById(R.id.txt_download);
		uploadText= findViewById(R.id.txt_upload);
		speedText = findViewById(R.id.textViewDownload);
		backButton=findViewById(R.id.ib_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});
		// The headline is fixed text, the same whatever results arrived.
		speedText.setText("Wifi Speed increased by");
		pingText.setText(strPing);
		downloadText.setText(strDownload);
		uploadText.setText(strUpload);
	}


	@Override
	public void onBackPressed() {
		// The activity is finished only in the dismiss callback, not here.
		AdHelper.getInstance(ClearActivitySpeedTest.this).showInterstitial(R.mipmap.ic_launcher, ClearActivitySpeedTest.this,
				new DismissCallback() {
					@Override
					public void onDismiss() {
						finish();
					}
				}, "", AdConfig.exitAdId);

	}

	@Override
	public void onResume() {
		super.onResume();
		AdHelper.getInstance(ClearActivitySpeedTest.this).loadInterstitial(ClearActivitySpeedTest.this, AdConfig.interstitialIds[2], "");

	}

}
