/*
 * Shows one speed measurement on an analog meter. The speed and its unit arrive as intent extras,
 * the unit picks the meter image, and the speed is mapped piecewise to a needle angle that is
 * animated from 0. The same screen hosts a navigation drawer, wired to the toolbar in onCreate,
 * whose items share the app, open ResultActivity or open store pages. The test button starts a new
 * scan test, and the back button hands the speed and unit on to the connect screen; both finish
 * this activity.
 */
package com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import com.garrilia.wifi.connection.freewifi.AppContent.wifi.abc.fragment.NavigationDrawerFragment;
import com.garrilia.wifi.connection.freewifi.R;

import androidx.appcompat.app.AppCompatActivity;

import callbacks.NavigationDrawerCallbacks;

import drawer.DrawerPostRunnable;
import drawer.DrawerToggle;

public class MainActivitySpeedTest extends AppCompatActivity implements NavigationDrawerCallbacks {

	public int previousAngle = 0;
	public double speed = 0.0;
	public ImageView testButton;
	public ImageView meterImage;
	public ImageView needleImage;
	public int targetAngle = 0;
	public String suffix;
	public ImageView backButton;
	public TextView speedText;
	public Toolbar toolbar;
	public NavigationDrawerFragment drawerFragment;

	@Override
	public void onBackPressed() {
		// Back first closes an open drawer; otherwise it runs the default back handling and then
		// ends the whole process with System.exit.
		DrawerLayout drawerLayout = drawerFragment.drawerLayout;
		if (drawerLayout != null && drawerLayout.isDrawerOpen(drawerFragment.drawerView)) {
			drawerFragment.closeDrawer();
		} else {
			super.onBackPressed();
			System.exit(0);
		}
	}

	@Override
	public void onCreate(Bundle instance) {
		super.onCreate(instance);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.activity_main_speed_test);

		toolbar = findViewById(R.id.toolbar_actionbar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		// The drawer fragment comes from the platform fragment manager, and its view, layout and
		// toggle fields are filled in here rather than by the fragment itself.
		drawerFragment = (NavigationDrawerFragment) getFragmentManager().findFragmentById(R.id.fragment_drawer);
		DrawerLayout drawerLayour = findViewById(R.id.drawer);

		// attach the navigation drawer to the toolbar
		drawerFragment.drawerView = drawerFragment.getActivity().findViewById(R.id.fragment_drawer);
		drawerFragment.drawerLayout = drawerLayour;
		drawerFragment.drawerToggle = new DrawerToggle(drawerFragment, drawerFragment.getActivity(),
				drawerFragment.drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
		// The runnable is posted to the drawer layout's queue, so it runs after the current setup
		// pass, not inline.
		drawerFragment.drawerLayout.post(new DrawerPostRunnable(drawerFragment));
		// The toggle is made the drawer's listener so it is told when the drawer opens and closes.
		drawerFragment.drawerLayout.setDrawerListener(drawerFragment.drawerToggle);

		speedText = findViewById(R.id.textViewDownload);

		meterImage=findViewById(R.id.tester);
		needleImage=findViewById(R.id.needle);
		testButton = findViewById(R.id.buttonTest);
		Intent intent = getIntent();
		// A missing speed extra defaults to 0.0. The suffix chooses the meter below, and with any
		// suffix other than Mbps or Kbps the meter image and needle are left untouched.
		speed = intent.getDoubleExtra("Sout", 0.0);
		suffix = intent.getStringExtra("Suffix");


		if (suffix.equals("Mbps")) {
			meterImage.setImageResource(R.drawable.meter_mbps);
			// The speed is truncated to an int and the branches are tried in order, so a shared
			// bound goes to the earlier branch. For example, 2 gives 15*2/0.5-30 = 30, 4 gives 75,
			// 10 gives 15*10/2.5+60 = 120, 20 gives 150, 40 gives 195, and above 50 the angle is
			// pinned at 210.
			int s = (int) speed;
			if (s >= 0  && s < 1) {
				// Only s = 0 reaches this branch, where 15 * 0 / 512 is 0 and the needle rests at
				// -30 degrees.
				targetAngle = -(30 - 15 * (int) s / 512);
			} else if (s >= 1 && s <= 3) {
				targetAngle = (int) (15 * (int) (s) / 0.5 - 30);
			} else if (s >= 3 && s <= 5) {
				targetAngle = 15 * (int) (s) + 15;
			} else if (s >= 5 && s <= 10) {
				targetAngle = (int) (15 * (int) (s) / 2.5 + 15 * 4);
			} else if (s >= 8 && s <= 30) {
				targetAngle = 15 * (int) (s) / 5 + 15 * 6;
			} else if ((s >= 30) && (s <= 50)) {
				targetAngle = 15 * (int) (s) / 10 + 15 * 8 + 15;
			} else {
				targetAngle = 210;
			}
			// The pivot is the needle image's right edge at half its height. Starting from
			// previousAngle, which is still 0 here, the needle sweeps to targetAngle over one
			// second, and fillAfter keeps it there.
			RotateAnimation rotateAnimation = new RotateAnimation(
					previousAngle,
					targetAngle,
					Animation.RELATIVE_TO_SELF,
					1f,
					Animation.RELATIVE_TO_SELF,
					0.5f
			);

			// set the duration to above rotation
			rotateAnimation.setFillAfter(true);
			rotateAnimation.setDuration(1000);

			// update previous angle with target angle
			previousAngle = targetAngle;

			// perform this rotation on our needle
			needleImage.startAnimation(rotateAnimation);
		} else if (suffix.equals("Kbps")) {
			meterImage.setImageResource(R.drawable.meter_kbps1);
			// Integer division and first-match order apply here too: 100 gives -(30 - 30) = 0, 200
			// gives 60 - 30 = 30, 300 gives 90 - 30 = 60, 500 gives 75 + 15 = 90, 1000 gives 60 +
			// 60 = 120, 3000 gives 90 + 90 = 180, 5000 gives 75 + 135 = 210, and anything above
			// 5000 is pinned at 210.
			int s = (int) speed;
			if (s >= 0 && s <= 100) {
				targetAngle = -(30 - 30 * (int) s / 100);
			} else if (s >= 100 && s <= 300) {
				targetAngle = 15 * (int) (s) / 50 - 30;
			} else if (s >= 300 && s <= 500) {
				targetAngle = 15 * (int) (s) / 100 + 15;
			} else if (s >= 500 && s <= 1000) {
				targetAngle = 15 * (int) (s) / 250  + 60;
			} else if (s >= 1000 && s <= 3000) {
				targetAngle = 15 * (int) (s) / 500 + 90;
			} else if ((s >= 3000) && (s <= 5000)) {
				targetAngle = 15 * (int) (s) / 1000 + 15 * 8 + 15;
			} else {
				targetAngle = 210;
			}

			RotateAnimation rotateAnimation = new RotateAnimation(
					previousAngle,
					targetAngle,
					Animation.RELATIVE_TO_SELF,
					1f,
					Animation.RELATIVE_TO_SELF,
					0.5f
			);

			// set the duration to above rotation
			rotateAnimation.setFillAfter(true);
			rotateAnimation.setDuration(1000);

			// update previous angle with target angle
			previousAngle = targetAngle;

			// perform this rotation on our needle
			needleImage.startAnimation(rotateAnimation);
		}

		// Shows two decimals in the default locale with the unit on the next line; for example
		// 12.345 and Mbps show as 12.35 over Mbps.
		speedText.setText(String.format("%.2f", speed)+"\n"+suffix);
		testButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Starting a fresh test replaces this screen, since finish follows right away.
				Intent mainIntent = new Intent(getApplicationContext(), ScanActivitySpeedTest.class);
				startActivity(mainIntent);
				finish();

			}
		});
		backButton=findViewById(R.id.ib_back);
		backButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

				Intent mainIntent = new Intent(getApplicationContext(), WifiConnectActivity.class);
				mainIntent.putExtra("Sout", speed);
				mainIntent.putExtra("Suffix", suffix);
				// A negative request code means no result comes back, so this acts like a plain
				// start; the speed and suffix are forwarded under the same extra keys this screen
				// reads.
				MainActivitySpeedTest.this.startActivityForResult(mainIntent, -1);
				finish();
			}
		});
	}

	@Override
	public void onNavigationDrawerItemSelected(int position) {

		// Only positions 0, 1, 3 and 5 do anything; any other position returns before the drawer
		// is closed, leaving it open.
		switch (position) {
			case 0:
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");
				intent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Your subject here");
				intent.putExtra(android.content.Intent.EXTRA_TEXT, "Your body here");
				Intent chooser = Intent.createChooser(intent, "Share using");
				startActivity(chooser);
				break;
			case 1:
				Intent intent1 = new Intent(this, ResultActivity.class);
				startActivity(intent1);
				break;
			case 3:
				try {
					// The store app's market link is tried first; if no app handles it, the
					// ActivityNotFoundException falls back to the web address of the same page.
					startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + getPackageName())));
				} catch (android.content.ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
				}
				break;
			case 5:
				try {
					// Same fallback, searching the store for the publisher named by the dev_name
					// string.
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:" + getResources().getString(R.string.dev_name))));
				} catch (android.content.ActivityNotFoundException anfe) {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/search?q=pub:" + getResources().getString(R.string.dev_name))));
				}
				break;
			default:
				return;
		}
		drawerFragment.closeDrawer();
	}
}
