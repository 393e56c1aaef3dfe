/*
 * Robolectric tests of the home screen's start-up and tile behaviour; each test starts
 * MainActivity fresh and asserts on shadows of dialogs, toasts and started intents. Two Preference
 * counters steer what a run sees. The share-rate count rises once per launch. The home
 * interstitial count rises once per tile tap, and its parity decides whether the target screen
 * opens at once or through the ad path. Static switches on AppUpdater and LoadAdConfig change what
 * the update and ad code report, and finally blocks reset them so they do not leak into other
 * tests.
 */
package com.eltano.marathi.stickers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;



import com.airbnb.lottie.LottieAnimationView;
import com.eltano.marathi.stickers.ShayarimModel.ShayariCategoryActivity;
import com.eltano.marathi.stickers.StickerCreate.RequestGrantPermissionActivity;
import com.eltano.marathi.stickers.StickerData.StickermainActivity;
import com.eltano.marathi.stickers.utill.Preference;
import com.facebook.ads.LoadAdConfig;
import com.github.javiersantos.appupdater.AppUpdater;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private static final String STORE_PAGE = "http://play.google.com/store/apps/details?id=com.eltano.marathi.stickers";
    /**
     * start() grants these four; holding them is enough for the screen to skip its request, even
     * though the request it sends names five.
     */
    private static final String[] CHECKED = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.SET_WALLPAPER};

    /**
     * Robolectric gives each test a fresh application, so Preference values and granted
     * permissions start empty in every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Animations off, as on a test device: the prompts' Lottie animations loop, and with their
     * frames running, idling the main looper would never end.
     */
    @Before
    public void disableAnimations() {
        Settings.Global.putFloat(app.getContentResolver(), Settings.Global.ANIMATOR_DURATION_SCALE, 0f);
        ValueAnimator.setDurationScale(0f);
    }

    /** Starts the home screen with its permissions held, so no permission request is pending. */
    private MainActivity start() {
        // Permissions are granted before launch because the activity checks them while it is being
        // created.
        shadowOf(app).grantPermissions(CHECKED);
        return launch();
    }

    private MainActivity launch() {
        // setup() runs the whole creation sequence up to a resumed, visible activity, so dialogs
        // shown at start already exist when this returns.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Dialog tapTileForDialog(MainActivity activity, int tile) {
        activity.findViewById(tile).performClick();
        // Returns whichever dialog was shown last, which is the tile's prompt because the click
        // shows it before returning.
        return ShadowDialog.getLatestDialog();
    }

    /** Lottie parses the asset on its executor (slow the first time) and hands it over through the main looper. */
    private void assertAnimationLoads(Dialog prompt) throws InterruptedException {
        LottieAnimationView animation = prompt.findViewById(R.id.animation_view);
        // Polls at most 3000 times at 10 ms each, about 30 seconds, and stops as soon as a
        // composition is set. The sleep gives the loader thread time, and idling delivers its
        // result on the main looper.
        for (int i = 0; i < 3000 && animation.getComposition() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(animation.getComposition());
    }

    private void click(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Runs what the button click posted, such as the dismissal or an activity start, before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app as Android does: the launcher activity the manifest names. */
    @Test
    public void startsFromLauncherWithTilesAndAdFallbacks() throws Exception {
        // The launch intent comes from the manifest, so this test also fails if a different
        // activity becomes the launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        assertTrue(activity instanceof MainActivity);
        // The manifest's application class must be MyApplication; the filled-ads test casts the
        // app to it.
        assertTrue(app instanceof MyApplication);
        for (int tile : new int[]{R.id.sticker_gallery, R.id.create_sticker, R.id.collage_downloads,
                R.id.collage_shayari, R.id.collage_share, R.id.collage_rate}) {
            assertEquals(View.VISIBLE, activity.findViewById(tile).getVisibility());
        }
        // No ad fills: the native slot falls back to StartApp's, the banner group hides.
        assertEquals(View.GONE, activity.findViewById(R.id.fbadgrp).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.localAdContainer).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.startgrp).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.adgrp).getVisibility());
        // A first launch raises the share-rate count from 0 to 1, below the point where the prompt
        // shows.
        assertEquals(1, Preference.getShareRateCount(app));
        // The store stand-in knows no newer version: no update dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void updateCheckShowsTheAppsDialogWhenTheStoreHasANewerVersion() {
        // One above the built version, so the update check sees a newer release.
        AppUpdater.setStoreVersionCode(BuildConfig.VERSION_CODE + 1);
        try {
            start();
        } finally {
            // Reset in finally because the value is static and would otherwise bring the update
            // dialog into later tests.
            AppUpdater.setStoreVersionCode(-1);
        }
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.updateapp_title), shadowOf(dialog).getTitle().toString());
        assertEquals(app.getString(R.string.updateapp_msg), shadowOf(dialog).getMessage().toString());
        assertEquals(app.getString(R.string.update_it), dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        // Not cancelable, so the back key cannot dismiss the update prompt.
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void permissionsAreRequestedAndTheGrantIsConfirmed() {
        MainActivity activity = launch();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Without the grants from start(), a launch requests five permissions at once.
        assertEquals(5, request.requestedPermissions.length);

        // new int[5] is all zeros, and PERMISSION_GRANTED is 0, so this reports every permission
        // as granted.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[5]);
        assertEquals("Permissions granted.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void rationaleDialogRequestsOnOk() {
        // With a rationale due for the camera, the screen shows its explanation first and requests
        // nothing until OK is tapped.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        MainActivity activity = launch();
        assertNull(shadowOf(activity).getLastRequestedPermission());

        AlertDialog rationale = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Please grant those permissions", shadowOf(rationale).getTitle().toString());
        click(rationale, DialogInterface.BUTTON_POSITIVE);
        assertNotNull(shadowOf(activity).getLastRequestedPermission());
    }

    @Test
    public void grantedPermissionsAreNotAskedAgain() {
        MainActivity activity = start();
        assertNull(shadowOf(activity).getLastRequestedPermission());
        assertEquals("Permissions already granted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void everyFourthLaunchPromptsToRateOrShare() {
        // A stored 3 makes this start the fourth launch: the count wraps to 0 and the
        // rate-or-share prompt shows.
        Preference.setShareRateCount(app, 3);
        MainActivity activity = start();
        assertEquals(0, Preference.getShareRateCount(app));
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());

        prompt.findViewById(R.id.btnYes).performClick();
        String action = shadowOf(activity).getNextStartedActivity().getAction();
        // The prompt may be the rate kind or the share kind, so either action is accepted.
        assertTrue(Intent.ACTION_VIEW.equals(action) || Intent.ACTION_SEND.equals(action));
    }

    @Test
    public void rateTileOpensTheStorePageAndLoadsItsAnimation() throws InterruptedException {
        MainActivity activity = start();
        Dialog rate = tapTileForDialog(activity, R.id.collage_rate);
        assertAnimationLoads(rate);

        rate.findViewById(R.id.btnYes).performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(STORE_PAGE, store.getDataString());
        // Yes leaves the dialog open; only No dismisses it.
        assertTrue(rate.isShowing());

        rate.findViewById(R.id.btnNo).performClick();
        assertFalse(rate.isShowing());
    }

    @Test
    public void shareTileSendsTheStoreLink() throws InterruptedException {
        MainActivity activity = start();
        Dialog share = tapTileForDialog(activity, R.id.collage_share);
        // Waits for the prompt's Lottie animation and fails if its asset is not parsed within the
        // poll limit.
        assertAnimationLoads(share);

        share.findViewById(R.id.btnYes).performClick();
        Intent send = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // Only containment is checked, so the share text may carry other words around the link.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.eltano.marathi.stickers"));
    }

    @Test
    public void backShowsTheExitDialog() {
        MainActivity activity = start();
        activity.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Like this app?", shadowOf(exit).getTitle().toString());

        click(exit, DialogInterface.BUTTON_POSITIVE);
        assertEquals(STORE_PAGE, shadowOf(activity).getNextStartedActivity().getDataString());
        // Positive opens the store page and keeps the app running; the second back press below
        // tests the negative button.
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        click(ShadowAlertDialog.getLatestAlertDialog(), DialogInterface.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void contentTilesOpenTheirScreensAtOnceOnOddCounts() {
        MainActivity activity = start();
        int[] tiles = {R.id.sticker_gallery, R.id.collage_downloads, R.id.create_sticker, R.id.collage_shayari};
        Class<?>[] screens = {StickermainActivity.class, MydownloadsActivity.class,
                RequestGrantPermissionActivity.class, ShayariCategoryActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            // Counts of 0, 2, 4 and 6; each tap adds one, giving the odd values 1, 3, 5 and 7,
            // which open the screen at once.
            Preference.setHomeInterstial(app, 2 * i);
            activity.findViewById(tiles[i]).performClick();
            assertEquals(2 * i + 1, Preference.getHomeInterstial(app));
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void evenCountWhileConnectedOpensThroughTheAdFallbackAfter100Ms() {
        MainActivity activity = start();
        Preference.setHomeInterstial(app, 1);
        activity.findViewById(R.id.collage_shayari).performClick();
        // The tap raises 1 to 2, and an even count while connected goes through the interstitial,
        // so nothing has started yet.
        assertNull(shadowOf(activity).getNextStartedActivity());

        // With no ad filled, the fallback starts the screen after 100 ms of main-looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(ShayariCategoryActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void filledAdsShowTheNativeAdAndOpenEachTileAfterTheInterstitial() {
        // Static fill switch; the finally block clears it so other tests see unfilled ads.
        LoadAdConfig.setFillForTests(true);
        try {
            MainActivity activity = start();
            // One child: the native ad view placed in the container.
            assertEquals(1, ((ViewGroup) activity.findViewById(R.id.native_ad_container)).getChildCount());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.fbadgrp).getVisibility());
            assertEquals(View.GONE, activity.findViewById(R.id.startgrp).getVisibility());

            int[] tiles = {R.id.sticker_gallery, R.id.collage_downloads, R.id.create_sticker, R.id.collage_shayari};
            Class<?>[] screens = {StickermainActivity.class, MydownloadsActivity.class,
                    RequestGrantPermissionActivity.class, ShayariCategoryActivity.class};
            for (int i = 0; i < tiles.length; i++) {
                // Reset to 1 before each tap so every tile takes the even-count interstitial path.
                Preference.setHomeInterstial(app, 1);
                activity.findViewById(tiles[i]).performClick();
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                // The screen has opened within the 100 ms idled above; the test then requests a
                // new interstitial before the next tile.
                assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
                ((MyApplication) app).requestFBInterstitial();
            }
        } finally {
            LoadAdConfig.setFillForTests(false);
        }
    }

    @Test
    public void evenCountOfflineOpensAtOnce() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the connectivity check reports offline, so the even count below
        // skips the interstitial.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity activity = start();
        Preference.setHomeInterstial(app, 1);
        activity.findViewById(R.id.collage_downloads).performClick();
        assertEquals(MydownloadsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
