/*
 * Robolectric tests for start-up and ads. After the permission prompt, the splash screen fetches
 * the ad config from a local AdConfigServer on port 8771, which is started before each test and
 * stopped after it; the IDs are stored and read back through AdManager, and StartActivity opens.
 * The tests also cover the offline and server-error dialogs, the interstitial that holds back
 * Home, the Facebook path chosen by config, the no-ads purchase through BillingClient's test
 * hooks, and the ad views each screen places. setUp resets billing and clears
 * InterstitialAdManager's ad. Tests that need a filled interstitial put a LoadedAd in by
 * reflection, and asked() reads log output to tell whether an ad was requested.
 */
package com.tl.skyfilter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import adconfig.AdConfigServer;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.tl.skyfilter.GoogleFbAds.AdManager;
import com.tl.skyfilter.GoogleFbAds.InterstitialAdManager;
import com.tl.skyfilter.activity.CropScreen;
import com.tl.skyfilter.activity.EditScreen;
import com.tl.skyfilter.activity.Home;
import com.tl.skyfilter.activity.MyCreation;
import com.tl.skyfilter.activity.SaveScreen;
import com.tl.skyfilter.activity.SplashActivity;
import com.tl.skyfilter.activity.StartActivity;
import com.tl.skyfilter.billing.BillingManager;
import com.tl.skyfilter.camera.CameraResultCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Arrays;

/** Start-up, the ad config, the ads on each screen and the no-ads purchase. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {
    /**
     * A config whose ads_status is "1"; the tests expect it to send start-up down the Facebook
     * managers.
     */
    private static final String FB_CONFIG = "{\"status\":\"1\",\"message\":\"success\",\"ads\":{\"g_app_id\":\"a\","
            + "\"banner\":\"b\",\"interstrial\":\"i\",\"gl_native_key\":\"n\",\"fb_banner\":\"fb\",\"fb_interstrial\":\"fi\","
            + "\"native\":\"fn\",\"ads_status\":\"1\",\"version\":\"1\",\"more_app_id\":\"m\",\"open_ads\":\"o\",\"firebase_key\":\"f\"}}";

    private Application app;
    private AdConfigServer server;

    /** A Google interstitial that is loaded: the stand-in never fills, so the test puts this one in place. */
    static class LoadedAd extends InterstitialAd {
        /**
         * Keeps the callback so a test can fire the dismissal itself. show() only counts calls.
         */
        FullScreenContentCallback callback;
        int shown;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback callback) {
            this.callback = callback;
        }

        @Override
        public void show(Activity activity) {
            shown++;
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Billing and the singleton's ad are reset first, so no purchase or filled ad carries over
        // from an earlier test.
        BillingClient.resetForTest();
        loadedAd(null);
        server = AdConfigServer.start(8771);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static LoadedAd loadedAd(LoadedAd ad) throws Exception {
        // Writes the private interstitialAd field of the singleton; passing null clears it.
        Field field = InterstitialAdManager.class.getDeclaredField("interstitialAd");
        field.setAccessible(true);
        field.set(InterstitialAdManager.getInstance(), ad);
        return ad;
    }

    /** The launcher's activity, with the permission prompt answered Allow. */
    private SplashActivity launch() {
        // Launches whatever activity the package's launcher intent resolves to, as a user tap
        // would.
        SplashActivity splash = Driver.launch(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        AppStart.allow(splash);
        return splash;
    }

    private static Intent next(Activity activity, long maxMillis) {
        // Waits up to maxMillis for a started intent, then peeks at it without removing it, so
        // Driver.follow and later checks still see it. Returns null if none was started.
        Driver.runUntil(() -> shadowOf(activity).peekNextStartedActivity() != null, maxMillis);
        return shadowOf(activity).peekNextStartedActivity();
    }

    private static String target(Intent intent) {
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Expects StartActivity within 20 s, follows it, and then runs half a second of main-looper
     * time so the work it posts is done.
     */
    private StartActivity startScreen(Activity splash) throws Exception {
        assertEquals(StartActivity.class.getName(), target(next(splash, 20000)));
        StartActivity start = (StartActivity) Driver.follow(splash);
        idle();
        return start;
    }

    private static void idle() {
        // Moves the main looper's clock forward 500 ms, running every task that falls due in that
        // time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    /** An ad of this manager was asked for: the stand-ins answer every request with no fill, which it logs. */
    private static boolean asked(String tag) {
        // The substring matches both "No fill" and "no fill".
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(log -> log.msg.contains("o fill"));
    }

    private static Dialog dialog(long maxMillis) {
        // After the wait this returns the latest dialog even if it is not showing, so callers must
        // still assert on it.
        Driver.runUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), maxMillis);
        return ShadowDialog.getLatestDialog();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static View banner(Activity activity) {
        // The ad view placed in the banner container is its first child; the result is null if the
        // container is empty.
        return ((ViewGroup) activity.findViewById(R.id.banner_container)).getChildAt(0);
    }

    @Test
    public void startUpStoresTheConfigAndOpensStartAfterThreeSeconds() throws Exception {
        SplashActivity splash = launch();
        AdManager ads = new AdManager(app);
        // Waits up to 20 s for the config to be stored. With the default response, ads_status is 0
        // and each ID holds its test value.
        assertTrue(Driver.runUntil(() -> !ads.getAdId(AdManager.ADMOB_BANNER_ID).isEmpty(), 20000));
        assertEquals(0, ads.getAdsStatus());
        assertEquals("test-admob-native", ads.getAdId(AdManager.ADMOB_NATIVE_ID));
        assertEquals("test-fb-banner", ads.getAdId(AdManager.FB_BANNER_ID));
        assertEquals("test-admob-open", ads.getAdId(AdManager.KEY_OPEN_AD));
        assertFalse(ads.isVipMember());
        // The first check comes 2800 ms later with nothing started yet; 300 ms more, 3100 in all,
        // must open StartActivity. This brackets a delay of about three seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2800));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        assertTrue(asked("InterstitialAdManager"));
        assertTrue(asked("AppOpenAd"));
        assertFalse(asked("FbInterstitialManager"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(StartActivity.class.getName(), target(shadowOf(splash).peekNextStartedActivity()));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void refusedPermissionsShowTheToastAndClose() {
        SplashActivity splash = Driver.launch(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        shadowOf(splash).getNextStartedActivity(); // the system's permission prompt
        int[] denied = new int[request.requestedPermissions.length];
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("My App cannot run without Storage Permissions."));
        assertTrue(splash.isFinishing());
        // Four seconds later nothing has started, so the refusal also stops the timed move to
        // StartActivity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }

    @Test
    public void noConnectionDialogRetriesUntilTheServerAnswers() throws Exception {
        // With the server down the fetch fails. Restarting it before Retry lets the second attempt
        // succeed.
        server.stop();
        SplashActivity splash = launch();
        Dialog noInternet = dialog(20000);
        assertEquals("No Intenet Connection !", text(noInternet, R.id.txt_title));
        server = AdConfigServer.start(8771);
        noInternet.findViewById(R.id.btn_retry).performClick();
        assertFalse(noInternet.isShowing());
        startScreen(splash);
    }

    @Test
    public void serverErrorDialogNotNowCloses() {
        // A 500 answer brings up the error dialog. Choosing Not now finishes the splash screen
        // without starting anything.
        server.respond(500, "{}");
        SplashActivity splash = launch();
        Dialog error = dialog(20000);
        assertEquals("Server Error !", text(error, R.id.txt_title));
        error.findViewById(R.id.btn_notnow).performClick();
        assertFalse(error.isShowing());
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }

    @Test
    public void malformedConfigStillOpensStartWithoutIds() throws Exception {
        // The config lacks most ad keys, yet StartActivity still opens, and the missing banner ID
        // reads back as an empty string.
        server.respond(200, "{\"status\":\"1\",\"message\":\"success\",\"ads\":{\"banner\":\"b\"}}");
        startScreen(launch());
        assertEquals("", new AdManager(app).getAdId(AdManager.ADMOB_BANNER_ID));
    }

    @Test
    public void startShowsTheInterstitialThenOpensHome() throws Exception {
        StartActivity start = startScreen(launch());
        LoadedAd ad = loadedAd(new LoadedAd());
        // The loaded interstitial is shown once, and Home starts only when its dismissal callback
        // fires.
        start.findViewById(R.id.btn_star).performClick();
        assertEquals(1, ad.shown);
        assertNull(shadowOf(start).peekNextStartedActivity());
        ad.callback.onAdDismissedFullScreenContent();
        assertEquals(Home.class.getName(), target(shadowOf(start).getNextStartedActivity()));
    }

    @Test
    public void facebookConfigTakesTheFacebookPath() throws Exception {
        server.respond(200, FB_CONFIG);
        StartActivity start = startScreen(launch());
        // On the Facebook path no Google interstitial or app-open ad is requested, the banner is a
        // Facebook AdView, and Start opens Home directly without showing the Google ad.
        assertEquals(1, new AdManager(app).getAdsStatus());
        assertTrue(asked("FbInterstitialManager"));
        assertFalse(asked("InterstitialAdManager"));
        assertFalse(asked("AppOpenAd"));
        assertTrue(banner(start) instanceof com.facebook.ads.AdView);
        LoadedAd ad = loadedAd(new LoadedAd());
        start.findViewById(R.id.btn_star).performClick();
        assertEquals(0, ad.shown);
        assertEquals(Home.class.getName(), target(shadowOf(start).getNextStartedActivity()));
    }

    @Test
    public void noAdsStaysUnpaidUntilTheItemIsOwnedThenNoAds() throws Exception {
        StartActivity start = startScreen(launch());
        AdManager ads = new AdManager(app);
        // Tapping no-ads alone changes nothing until the item is owned.
        start.findViewById(R.id.btn_noads).performClick();
        idle();
        assertFalse(ads.isVipMember());
        assertNull(shadowOf(start).peekNextStartedActivity());
        assertFalse(start.isFinishing());

        // Once the item is owned, the app marks the user as a member, shows a toast, and restarts
        // from SplashActivity.
        BillingClient.grantForTest(BillingManager.productId);
        idle();
        assertTrue(ads.isVipMember());
        assertEquals("Congratulations !!\nYou Can Now Vip member !!", ShadowToast.getTextOfLatestToast());
        assertEquals(SplashActivity.class.getName(), target(shadowOf(start).peekNextStartedActivity()));
        assertTrue(start.isFinishing());

        // Clearing the log means asked() sees only the second start-up, where a member gets no
        // Google ad requests and no interstitial before Home.
        ShadowLog.reset();
        Activity splash = Driver.follow(start);
        AppStart.allow(splash);
        StartActivity again = startScreen(splash);
        assertTrue(ads.isVipMember());
        assertFalse(asked("InterstitialAdManager"));
        assertFalse(asked("AppOpenAd"));
        LoadedAd ad = loadedAd(new LoadedAd());
        again.findViewById(R.id.btn_star).performClick();
        assertEquals(0, ad.shown);
        assertEquals(Home.class.getName(), target(shadowOf(again).getNextStartedActivity()));
    }

    @Test
    public void rateShareAndMoreApps() throws Exception {
        StartActivity start = startScreen(launch());
        start.findViewById(R.id.homerate).performClick();
        Intent rate = shadowOf(start).getNextStartedActivity();
        assertEquals("market://details?id=com.tl.skyfilter", rate.getDataString());

        start.findViewById(R.id.btn_share).performClick();
        Intent chooser = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.tl.skyfilter"));

        start.findViewById(R.id.btn_more).performClick();
        Dialog more = ShadowDialog.getLatestDialog();
        assertTrue(more.isShowing());
        more.findViewById(R.id.btn_more_open).performClick();
        assertFalse(more.isShowing());
        // Open closes the more-apps dialog and starts a store search for the publisher.
        assertEquals("market://search?q=pub:Example+Developer", shadowOf(start).getNextStartedActivity().getDataString());
    }

    @Test
    public void screensAskForAdsAndKeepNativeAreasHiddenWithoutFill() throws Exception {
        StartActivity start = startScreen(launch());
        // The Google banner loads while the native area stays hidden, because no native ad fills.
        assertTrue(banner(start) instanceof com.google.android.gms.ads.AdView);
        assertEquals(View.GONE, start.findViewById(R.id.relative_native).getVisibility());
        assertTrue(asked("NATIVE_ADS : "));

        Home home = Driver.launch(Home.class, new Intent(app, Home.class));
        home.findViewById(R.id.homecreationicon).performClick();
        Activity creation = Driver.follow(home);
        assertTrue(creation instanceof MyCreation);

        Bitmap picture = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        File file = new File(app.getCacheDir(), "pick.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CropScreen crop = Driver.launch(CropScreen.class,
                new Intent(app, CropScreen.class).putExtra("imageuri", file.getAbsolutePath()));
        // Saving a 60x40 crop must open EditScreen, and EditScreen must stay open.
        crop.findViewById(R.id.saveBtn).performClick();
        Activity edit = Driver.follow(crop);
        assertTrue(edit instanceof EditScreen);
        assertFalse(edit.isFinishing());

        CameraResultCallback.savedImagePath = file.getAbsolutePath(); // deleted by CropScreen: no picture
        SaveScreen save = Driver.launch(SaveScreen.class, new Intent(app, SaveScreen.class));
        assertFalse(save.isFinishing());
        idle();
        // Home and SaveScreen keep their native areas hidden. Home, MyCreation, CropScreen and
        // EditScreen each hold a Google banner.
        for (Activity screen : new Activity[]{home, save}) {
            assertEquals(View.GONE, screen.findViewById(R.id.relative_native).getVisibility());
        }
        for (Activity screen : new Activity[]{home, creation, crop, edit}) {
            assertTrue(banner(screen) instanceof com.google.android.gms.ads.AdView);
        }
    }
}
