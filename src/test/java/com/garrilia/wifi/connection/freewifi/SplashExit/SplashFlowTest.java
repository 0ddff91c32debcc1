/*
 * Exercises the launcher flow against a local stub server that serves a JSON config. The splash
 * screen fetches the config, copies values such as the policy URL into static settings, and then
 * starts the splash, update, install or retry path that the config selects. Helpers rewrite single
 * config keys, launch the splash, and pump the main looper in short steps while the request
 * completes on background threads, then read the next started activity. Further tests open each
 * splash, continue, exit, thank-you and web screen after a config load and click their buttons.
 * They check the intents started, the app lists filled after a connectivity broadcast, and the
 * toasts shown.
 */
package com.garrilia.wifi.connection.freewifi.SplashExit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.garrilia.wifi.connection.freewifi.AppContent.MainActivity;
import com.garrilia.wifi.connection.freewifi.R;
import com.garrilia.wifi.connection.freewifi.SplashExit.activities.ContinueActivity;
import com.garrilia.wifi.connection.freewifi.SplashExit.activities.SW_ExitActivity;
import com.garrilia.wifi.connection.freewifi.SplashExit.activities.SW_FirstSplashActivity;
import com.garrilia.wifi.connection.freewifi.SplashExit.activities.SW_SecondSplashActivity;
import com.garrilia.wifi.connection.freewifi.SplashExit.activities.SW_SplashScreen;
import com.garrilia.wifi.connection.freewifi.SplashExit.activities.SW_ThankyouActivity;
import com.garrilia.wifi.connection.freewifi.SplashExit.activities.SW_WebActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import adapters.AppListAdapter;
import com.personal.adsdk.AppOpenManager;
import com.personal.adsdk.CustomIntAds_Activity;
import app.wifi.util.AdConfig;
import app.wifi.util.AppItem;
import stubs.StubServer;

@RunWith(RobolectricTestRunner.class)
public class SplashFlowTest {
    /**
     * The Robolectric application, used by the helpers to read started activities, reach
     * preferences and system services, and send broadcasts.
     */
    Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Started before every test so each splash launch finds a config to load.
        StubServer.start();
        // FileProvider keeps each authority's roots in a static cache; every test has a new files folder
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    @After
    public void tearDown() {
        StubServer.stop();
    }

    /** The config.json of stubs/server with the test's own values. */
    static void serve(Object... keyValues) throws Exception {
        JSONObject config = new JSONObject(StubServer.configFile());
        for (int i = 0; i < keyValues.length; i += 2) config.put((String) keyValues[i], keyValues[i + 1]);
        StubServer.config = config.toString();
    }

    /** Idles the main looper in steps (the config request runs on Volley's threads) until a screen is started. */
    Intent nextScreen() throws InterruptedException {
        // Each of up to 300 rounds sleeps 10 ms of real time for the request threads and advances
        // the looper clock 100 ms so delayed posts such as splash timers fire; the cap is about 3
        // s real and 30 s looper time.
        for (int i = 0; i < 300; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null) return next;
        }
        throw new AssertionError("no screen started");
    }

    Dialog latestDialog() throws InterruptedException {
        // Steps the same way but stops once a latest dialog exists and is showing; after the cap
        // it returns whatever latest dialog there is, possibly null or hidden, so callers assert
        // on it.
        for (int i = 0; i < 300 && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return ShadowDialog.getLatestDialog();
    }

    /** Starts the app with the server up: the launcher loads the config and opens the next screen. */
    Intent startApp(Object... keyValues) throws Exception {
        // The config must be set before the splash is built, since the request is sent during
        // setup.
        serve(keyValues);
        Robolectric.buildActivity(SW_SplashScreen.class).setup();
        return nextScreen();
    }

    <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        // Clears the recorded started activities after setup so later assertions see only intents
        // caused by the clicks, not anything the screen started while opening.
        shadowOf(app).clearNextStartedActivities();
        return activity;
    }

    void connectivityChanged() {
        // Runs the looper after the broadcast so receivers registered by the open screen load
        // their lists before the test reads them.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Reads the adapter's apps list directly, so it reports the bound items in order, whether
        // drawn or not.
        for (AppItem item : ((AppListAdapter) list.getAdapter()).apps) names.add(item.appName);
        return names;
    }

    @Test
    public void startLoadsTheConfigAndOpensTheSplashItNames() throws Exception {
        // splash_type "2" selects the second splash, and the web_url value is read back from
        // AdConfig.webUrl, showing the config was copied into that static field.
        Intent next = startApp("splash_type", "2", "web_url", "http://127.0.0.1/policy");
        assertEquals(SW_SecondSplashActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://127.0.0.1/policy", AdConfig.webUrl);
    }

    @Test
    public void serverDownShowsRetryAndRetryRestartsTheSplashOnceItIsUp() throws Exception {
        // A null config makes the stub server fail the request, which must show the retry dialog.
        StubServer.config = null;
        Robolectric.buildActivity(SW_SplashScreen.class).setup();
        Dialog retry = latestDialog();
        assertTrue(retry.isShowing());
        // The config is restored before the retry click so the restarted splash's request
        // succeeds; the default config leads to the first splash.
        StubServer.config = StubServer.configFile();
        retry.findViewById(R.id.retry_buttton).performClick();
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(SW_SplashScreen.class.getName(), restart.getComponent().getClassName());
        Robolectric.buildActivity(SW_SplashScreen.class, restart).setup();
        assertEquals(SW_FirstSplashActivity.class.getName(), nextScreen().getComponent().getClassName());

        // offline, with the internet needed: the failed request shows the dialog; back online, the splash restarts untapped
        StubServer.config = null;
        // need_internet in "ad_pref" plus no active network selects the offline path; commit
        // writes synchronously so the splash reads the flag when created.
        app.getSharedPreferences("ad_pref", Context.MODE_PRIVATE).edit().putBoolean("need_internet", true).commit();
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // The current network is kept so it can be restored later to signal that the device is
        // back online.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(SW_SplashScreen.class).setup();
        Dialog offline = ShadowDialog.getLatestDialog(); // onCreate shows and dismisses it; the request's failure shows it again
        // Waits up to about 3 s of real time for the failed request to show the dialog again.
        for (int i = 0; i < 300 && !offline.isShowing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle(); // the clock stands: the retry task has not run yet
        }
        assertTrue(offline.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the retry task's first run, offline
        StubServer.config = StubServer.configFile();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // With server and network both back, a second one-second step lets the retry task restart
        // the splash without any tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(SW_SplashScreen.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void newerVersionOnTheServerShowsTheUpdateDialog() throws Exception {
        // A server version of 99 must trigger the update dialog, whose button opens the
        // update_link as the intent's data.
        serve("version", 99, "update_link", "https://play.google.com/store/apps/details?id=x.y");
        Robolectric.buildActivity(SW_SplashScreen.class).setup();
        Dialog update = latestDialog();
        TextView button = update.findViewById(R.id.update);
        assertEquals("Update Now", button.getText().toString());
        button.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=x.y", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void configNamingANewAppShowsTheInstallDialog() throws Exception {
        // new_app_link holds a package name; the install button builds the store details address
        // for it.
        serve("new_app_link", "com.example.newapp");
        Robolectric.buildActivity(SW_SplashScreen.class).setup();
        TextView button = latestDialog().findViewById(R.id.update);
        assertEquals("Install Now", button.getText().toString());
        button.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.newapp",
                shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void afterAFailedAppOpenAdTheSplashLoadsTheConfigAgainAndGoesOn() throws Exception {
        // adShowFailed is static, so it is reset in finally to keep it from leaking into later
        // tests in the same JVM.
        AppOpenManager.adShowFailed = true;
        try {
            Intent next = startApp("splash_type", "2");
            assertEquals(SW_SecondSplashActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            AppOpenManager.adShowFailed = false;
        }
    }

    @Test
    public void firstSplashFillsTrendingRowAndPopularGridFromTheAppList() throws Exception {
        // The default config leads to the first splash; the returned intent is ignored and the
        // screen is opened directly.
        startApp();
        SW_FirstSplashActivity first = open(SW_FirstSplashActivity.class);
        // The lists fill only after the connectivity broadcast; before it their adapters are null,
        // as the offline-refresh test shows.
        connectivityChanged();
        // The trending row must hold apps 1 to 3 and then 13 to 15 in that order, while the
        // popular grid holds ten items beginning with app 4.
        assertEquals(List.of("Sample App 1", "Sample App 2", "Sample App 3", "Sample App 13", "Sample App 14", "Sample App 15"),
                names(first.trendingAppsView));
        assertEquals(10, first.popularAppsView.getAdapter().getItemCount());
        assertEquals("Sample App 4", names(first.popularAppsView).get(0));
        assertEquals(View.VISIBLE, first.appListLayout.getVisibility());
    }

    @Test
    public void firstSplashRefreshOfflineOnlyToasts() throws Exception {
        startApp();
        SW_FirstSplashActivity first = open(SW_FirstSplashActivity.class);
        // With no active network, the refresh only toasts and the trending adapter stays null,
        // showing no list was loaded.
        shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        first.findViewById(R.id.iv_refresh).performClick();
        assertEquals("No Internet Connection Found", ShadowToast.getTextOfLatestToast());
        assertNull(first.trendingAppsView.getAdapter());
    }

    @Test
    public void firstSplashScrollButtonTogglesBetweenTheEnds() throws Exception {
        startApp();
        SW_FirstSplashActivity first = open(SW_FirstSplashActivity.class);
        connectivityChanged();
        ImageView scroll = first.findViewById(R.id.iv_scroll2);
        // Each click flips popularScrolled and swaps the icon between the two scroll-position
        // drawables; getCreatedFromResId tells which resource the image holds.
        scroll.performClick();
        assertTrue(first.popularScrolled);
        assertEquals(R.drawable.sw_scroll_position_to_1, shadowOf(scroll.getDrawable()).getCreatedFromResId());
        scroll.performClick();
        assertFalse(first.popularScrolled);
        assertEquals(R.drawable.sw_scroll_position, shadowOf(scroll.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void firstSplashStartOpensTheSecondSplash() throws Exception {
        startApp();
        SW_FirstSplashActivity first = open(SW_FirstSplashActivity.class);
        // Start opens the second splash and finishes the first, so going back does not return to
        // it.
        first.findViewById(R.id.iv_getstart).performClick();
        assertEquals(SW_SecondSplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(first.isFinishing());
    }

    @Test
    public void startInAlternateModeStillGoesOn() throws Exception {
        // the alternate pick once compared with -1 and so matched no platform of a two-entry list
        startApp("interstitial_show_mode", 1, "alternate_platforms", "Admob,Facebookaudiencenetwork");
        // Even with interstitial_show_mode 1 and two alternate platforms, the start click must
        // still reach the second splash.
        SW_FirstSplashActivity first = open(SW_FirstSplashActivity.class);
        first.findViewById(R.id.iv_getstart).performClick();
        assertEquals(SW_SecondSplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startWithTheHousePlatformInTheSequenceShowsTheHouseAd() throws Exception {
        // "Custom" first in platform_sequence makes the start click open the house interstitial
        // screen instead of the next splash.
        startApp("platform_sequence", "Custom,Admob");
        SW_FirstSplashActivity first = open(SW_FirstSplashActivity.class);
        first.findViewById(R.id.iv_getstart).performClick();
        assertEquals(CustomIntAds_Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withAdsOffTheHouseAdIsSkippedAndStartGoesOnAtOnce() throws Exception {
        // ads_enabled 0 takes precedence over the sequence: start goes straight to the continue
        // screen with no house ad.
        startApp("splash_type", "2", "ads_enabled", 0, "platform_sequence", "Custom,Admob");
        SW_SecondSplashActivity second = open(SW_SecondSplashActivity.class);
        second.findViewById(R.id.iv_start).performClick();
        assertEquals(ContinueActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void secondSplashSharesRatesAndOpensMoreAppsAndPrivacyPage() throws Exception {
        startApp("splash_type", "2", "more_apps_url", "https://example.org/more", "web_url", "http://127.0.0.1/policy");
        SW_SecondSplashActivity second = open(SW_SecondSplashActivity.class);
        second.findViewById(R.id.ll_share).performClick();
        Intent share = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        assertEquals("image/*", ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getType());
        second.findViewById(R.id.ll_rate).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        second.findViewById(R.id.ll_more).performClick();
        assertEquals("https://example.org/more", shadowOf(app).getNextStartedActivity().getDataString());
        second.findViewById(R.id.ll_privacy).performClick();
        Intent privacy = shadowOf(app).getNextStartedActivity();
        assertEquals(SW_WebActivity.class.getName(), privacy.getComponent().getClassName());
        SW_WebActivity web = Robolectric.buildActivity(SW_WebActivity.class, privacy).setup().get();
        assertEquals("http://127.0.0.1/policy", shadowOf(web.webView).getLastLoadedUrl());
        // checkActivities(true) makes starting an intent with no matching activity throw, so the
        // web client's mailto handling takes its no-app path: it returns true, meaning handled,
        // and toasts.
        shadowOf(app).checkActivities(true);
        assertTrue(shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, "mailto:help@example.org"));
        assertEquals("No app found to open this link", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void secondSplashStartGoesToTheContinueScreenThenTheHub() throws Exception {
        // continue_enabled "1" routes start through the continue screen, whose button then opens
        // the hub.
        startApp("splash_type", "2", "continue_enabled", "1");
        SW_SecondSplashActivity second = open(SW_SecondSplashActivity.class);
        second.findViewById(R.id.iv_start).performClick();
        assertEquals(ContinueActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        ContinueActivity next = open(ContinueActivity.class);
        next.findViewById(R.id.ll_continue).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void backWithTheBackPressAdOnOpensTheExitScreen() throws Exception {
        startApp("splash_type", "2", "back_press_ad", "1");
        SW_SecondSplashActivity second = open(SW_SecondSplashActivity.class);
        second.onBackPressed();
        // With back_press_ad on, back starts the exit screen for a result, so the intent is read
        // from the activity's shadow rather than the application's.
        assertEquals(SW_ExitActivity.class.getName(), shadowOf(second).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void backInAlternateModeStillOpensTheExitScreen() throws Exception {
        startApp("splash_type", "2", "back_press_ad", "1", "interstitial_show_mode", 1, "alternate_platforms", "Admob,Facebookaudiencenetwork");
        SW_SecondSplashActivity second = open(SW_SecondSplashActivity.class);
        second.onBackPressed();
        assertEquals(SW_ExitActivity.class.getName(), shadowOf(second).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void backWithTheBackPressAdOffExitsOnTheSecondPress() throws Exception {
        startApp("splash_type", "2", "back_press_ad", "0");
        SW_SecondSplashActivity second = open(SW_SecondSplashActivity.class);
        // With the back-press ad off, the first back only toasts and keeps the screen; the second
        // finishes it.
        second.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(second.isFinishing());
        second.onBackPressed();
        assertTrue(second.isFinishing());
    }

    @Test
    public void exitScreenListsTheOtherAppsAndItsDialogPromotesTheFirstNotInstalled() throws Exception {
        startApp();
        SW_ExitActivity exit = open(SW_ExitActivity.class);
        connectivityChanged();
        // The exit list holds four apps and leaves out the app's own name. The exit button fills
        // the dialog with "Sample App 1", which is not installed here, so its button reads
        // "Download" and opens that package's store page. Cancel then opens the thank-you screen.
        assertEquals(4, exit.appRecyclerView.getAdapter().getItemCount());
        assertFalse(names(exit.appRecyclerView).contains("Free WiFi Connection"));
        exit.findViewById(R.id.btn_exit).performClick();
        assertEquals("Sample App 1", exit.titleView.getText().toString());
        assertEquals("Download", exit.installButton.getText().toString());
        exit.installButton.performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.sample1",
                shadowOf(app).getNextStartedActivity().getDataString());
        exit.exitDialog.findViewById(R.id.cancle_rate).performClick();
        assertEquals(SW_ThankyouActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void exitDialogOpensTheLinkAfterTheCommaOfTheEntrysName() throws Exception {
        JSONObject sample1 = new JSONObject(StubServer.configFile()).getJSONArray("more_apps_exit").getJSONObject(0);
        // An app_name holding a comma is split: the install button opens the part after the comma
        // instead of a store page.
        startApp("more_apps_exit", new org.json.JSONArray().put(sample1.put("app_name", "Sample App 1,https://example.org/sample1")));
        SW_ExitActivity exit = open(SW_ExitActivity.class);
        connectivityChanged();
        exit.findViewById(R.id.btn_exit).performClick();
        exit.installButton.performClick();
        assertEquals("https://example.org/sample1", shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void scrollButtonsBeforeTheListsLoadDoNothing() throws Exception {
        startApp();
        // Before any connectivity broadcast the lists are empty, so every scroll button leaves its
        // scrolled flag false.
        SW_ExitActivity exit = open(SW_ExitActivity.class);
        exit.findViewById(R.id.iv_scroll2).performClick();
        assertFalse(exit.isScrolledDown);
        SW_FirstSplashActivity first = open(SW_FirstSplashActivity.class);
        first.findViewById(R.id.iv_scroll).performClick();
        first.findViewById(R.id.iv_scroll2).performClick();
        assertFalse(first.trendingScrolled || first.popularScrolled);
        SW_SecondSplashActivity second = open(SW_SecondSplashActivity.class);
        second.findViewById(R.id.iv_scroll).performClick();
        assertFalse(second.splashScrolled);
    }

    @Test
    public void exitDialogOpensAnInstalledApp() throws Exception {
        JSONObject sample1 = new JSONObject(StubServer.configFile()).getJSONArray("more_apps_exit").getJSONObject(0);
        startApp("more_apps_exit", new org.json.JSONArray().put(sample1));
        // Registers the package and a launcher activity for it in the shadow package manager, so
        // the dialog's first app counts as installed: its button reads "Open" and launches that
        // activity instead of a store page.
        PackageInfo installed = new PackageInfo();
        installed.packageName = "com.example.sample1";
        installed.applicationInfo = new android.content.pm.ApplicationInfo();
        installed.applicationInfo.packageName = installed.packageName;
        shadowOf(app.getPackageManager()).installPackage(installed);
        android.content.pm.ResolveInfo main = new android.content.pm.ResolveInfo();
        main.activityInfo = new android.content.pm.ActivityInfo();
        main.activityInfo.packageName = installed.packageName;
        main.activityInfo.name = "com.example.sample1.Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(installed.packageName), main);
        SW_ExitActivity exit = open(SW_ExitActivity.class);
        connectivityChanged();
        exit.findViewById(R.id.btn_exit).performClick();
        assertEquals("Open", exit.installButton.getText().toString());
        exit.installButton.performClick();
        assertEquals("com.example.sample1.Main", shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void thankYouButtonsDoWhatTheySay() throws Exception {
        startApp("more_apps_url", "https://example.org/more");
        SW_ThankyouActivity thanks = open(SW_ThankyouActivity.class);
        // Rate opens the market page, more opens more_apps_url, share opens a chooser, no returns
        // to the first splash, and yes finishes the screen.
        thanks.findViewById(R.id.ty_rate).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        thanks.findViewById(R.id.ty_more).performClick();
        assertEquals("https://example.org/more", shadowOf(app).getNextStartedActivity().getDataString());
        thanks.findViewById(R.id.ty_share).performClick();
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(app).getNextStartedActivity().getAction());
        thanks.findViewById(R.id.ty_no).performClick();
        assertEquals(SW_FirstSplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        thanks.findViewById(R.id.ty_yes).performClick();
        assertTrue(thanks.isFinishing());
    }

    @Test
    public void connectivityBroadcastReloadsTheListsOfTheRegisteringScreen() throws Exception {
        startApp("splash_type", "2");
        SW_SecondSplashActivity second = open(SW_SecondSplashActivity.class);
        // The list adapter is null until the broadcast; afterwards this screen's list holds 16
        // apps and the no-internet layout is GONE.
        assertNull(second.splashAppsView.getAdapter());
        connectivityChanged();
        assertEquals(16, second.splashAppsView.getAdapter().getItemCount());
        assertEquals(View.GONE, second.noInternetLayout.getVisibility());
    }
}
