/*
 * Runs the home screen. It asks for camera, storage and wallpaper permissions, fills the screen
 * with banner, medium-rectangle and native ads, and wires six tiles: four open
 * StickermainActivity, MydownloadsActivity, RequestGrantPermissionActivity and
 * ShayariCategoryActivity, and two open rate and share dialogs. Audience Network ads are requested
 * first, and StartApp views are shown when a native or banner request reports an error. The four
 * navigation tiles share one stored tap counter in Preference, so on every second tap while Config
 * reports a connection an interstitial comes first and the target screen opens once it closes or
 * fails. onCreate must run before any listener fires, because it sets mActivity, myApplication and
 * exit_dialog, which the listeners read.
 */
package com.eltano.marathi.stickers;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.airbnb.lottie.LottieAnimationView;
import com.eltano.marathi.stickers.ShayarimModel.ShayariCategoryActivity;
import com.eltano.marathi.stickers.StickerCreate.RequestGrantPermissionActivity;
import com.eltano.marathi.stickers.StickerData.StickermainActivity;
import com.eltano.marathi.stickers.utill.Config;
import com.eltano.marathi.stickers.utill.Constant;
import com.eltano.marathi.stickers.utill.Preference;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdsManager;
import com.github.javiersantos.appupdater.AppUpdater;
import com.startapp.sdk.ads.banner.Banner;
import com.startapp.sdk.ads.banner.BannerListener;
import com.startapp.sdk.ads.banner.Mrec;
import com.startapp.sdk.adsbase.StartAppAd;
import com.startapp.sdk.adsbase.StartAppSDK;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Most fields are filled in onCreate rather than where they are declared. Listeners created there
 * read them later, so they must not be cleared while the activity is alive.
 */
public class MainActivity extends AppCompatActivity {
    private static final int RESULT_SETTINGS = 1;
    private RelativeLayout fbadgrp, admobgrp, glnativead;
    private String mPackageName;
    private Activity mActivity;
    private CardView OurNativeAd;
    /**
     * Tags the permission request sent from checkPermission so that onRequestPermissionsResult can
     * pick out the answer to it in its switch. A request sent with any other code is ignored
     * there.
     */
    private static final int MY_PERMISSIONS_REQUEST_CODE = 123;
    private boolean hasCameraPermission;
    private static final int RC_CAMERA = 3000;

    private NativeAd nativeAd;
    private NativeAdsManager manager;

    private String[] Type = {"local", "ad"};
    LinearLayout localContainer;
    private RelativeLayout localgrp, startgrp;
    private Boolean nativeloaded = false;
    private LinearLayout adView;

    /**
     * Built once near the end of onCreate and only shown by onBackPressed. The back key therefore
     * opens this dialog instead of closing the activity directly.
     */
    AlertDialog.Builder exit_dialog;
    /**
     * Delay in milliseconds between a tile tap and the start of the interstitial path. All four
     * navigation tiles pass it to Handler.postDelayed, so with the value 100 the ad logic starts a
     * tenth of a second after the tap.
     */
    private final int SPLASH_DISPLAY_TIME = 100;
    /**
     * Built at field initialisation with this activity as its context. It is only used in the
     * click handlers, which run long after StartAppSDK.init in onCreate.
     */
    private StartAppAd startAppAd = new StartAppAd(this);

    /**
     * Tests the four permissions by adding the results of checkSelfPermission. Each result is 0
     * when granted and negative when denied, so the sum is 0 only when all four are granted. For
     * example, camera granted (0) plus read storage denied (-1) gives -1, which sends control into
     * the request branch. When a rationale should be shown, a dialog explains the need first, and
     * the request is only sent if the user taps OK.
     */
    protected void checkPermission() {
        if ((ContextCompat.checkSelfPermission(mActivity,
                Manifest.permission.CAMERA) + ContextCompat
                .checkSelfPermission(mActivity,
                        Manifest.permission.READ_EXTERNAL_STORAGE) + ContextCompat
                .checkSelfPermission(mActivity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) + ContextCompat
                .checkSelfPermission(mActivity,
                        Manifest.permission.SET_WALLPAPER))
                != PackageManager.PERMISSION_GRANTED) {

            // True for a permission the user has already denied once without choosing never to be
            // asked again. One such permission is enough to show the explaining dialog before
            // asking again.
            if ((ActivityCompat.shouldShowRequestPermissionRationale(mActivity,
                    Manifest.permission.CAMERA) || ActivityCompat
                    .shouldShowRequestPermissionRationale(mActivity,
                            Manifest.permission.READ_EXTERNAL_STORAGE) || ActivityCompat
                    .shouldShowRequestPermissionRationale(mActivity,
                            Manifest.permission.INTERNET) || ActivityCompat
                    .shouldShowRequestPermissionRationale(mActivity,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE) || ActivityCompat
                    .shouldShowRequestPermissionRationale(mActivity,
                            Manifest.permission.SET_WALLPAPER))) {

                AlertDialog.Builder alertBuilder = new AlertDialog.Builder(
                        mActivity);
                alertBuilder
                        .setMessage("Camera, Read External and Write External Storage permissions are required to do the task.");
                alertBuilder.setTitle("Please grant those permissions");
                alertBuilder.setPositiveButton("OK",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                ActivityCompat
                                        .requestPermissions(
                                                mActivity,
                                                new String[]{
                                                        Manifest.permission.CAMERA,
                                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                                        Manifest.permission.INTERNET,
                                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                                        Manifest.permission.SET_WALLPAPER},
                                                MY_PERMISSIONS_REQUEST_CODE);
                            }
                        });
                // Cancel has no listener, so it only closes the dialog and sends no permission
                // request. The permissions stay as they were until checkPermission runs again.
                alertBuilder.setNeutralButton("Cancel", null);
                AlertDialog alert = alertBuilder.create();
                alert.show();
            } else {
                // When no rationale is needed, the system permission prompt is opened at once. The
                // answer arrives in onRequestPermissionsResult under MY_PERMISSIONS_REQUEST_CODE.
                ActivityCompat
                        .requestPermissions(
                                mActivity,
                                new String[]{
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.READ_EXTERNAL_STORAGE,
                                        Manifest.permission.INTERNET,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                        Manifest.permission.SET_WALLPAPER},
                                MY_PERMISSIONS_REQUEST_CODE);
            }
        } else {
            // Reached only when the sum above is 0, meaning all four permissions are already held,
            // so nothing is requested.
            Toast.makeText(getApplicationContext(), "Permissions already granted",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles the answer to the request from checkPermission. The result array follows the order
     * of the requested array: camera, read storage, internet, write storage and wallpaper.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case MY_PERMISSIONS_REQUEST_CODE:
                if (grantResults.length > 0) {
                    // Adds the first three results in the same way as checkPermission, so the sum
                    // is 0 only if all three are granted. For example, 0 + 0 + -1 gives -1 and no
                    // toast is shown. When the sum is not 0, the method does nothing further.
                    int finalValue = grantResults[0] + grantResults[1]
                            + grantResults[2];
                    if (finalValue == PackageManager.PERMISSION_GRANTED) {
                        Toast.makeText(getApplicationContext(),
                                "Permissions granted.", Toast.LENGTH_SHORT).show();
                    }
                }
                break;

        }
    }

    @Override
    public void onBackPressed() {
        // Does not call the parent method, so the activity only finishes through the dialog's Exit
        // button.
        exit_dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_newmain);


        // Both ad SDKs are set up here, before any StartApp view or Audience Network ad below is
        // used. disableSplash turns off the StartApp splash ad for this launch.
        StartAppSDK.init(this, Constant.STARTAPP_ID, false);
        StartAppAd.disableSplash();
        AudienceNetworkAds.initialize(this);
        Toolbar toolbar = findViewById(R.id.toolbar);
        mPackageName = getPackageName();
        // The update prompt cannot be dismissed by tapping outside it, because setCancelable is
        // false. Its title, message and buttons come from string resources, and start() begins the
        // update check.
        AppUpdater appUpdater = new AppUpdater(this)
                .setTitleOnUpdateAvailable(getResources().getString(R.string.updateapp_title))
                .setContentOnUpdateAvailable(getResources().getString(R.string.updateapp_msg))
                .setCancelable(false)
                .setButtonDoNotShowAgain(null)
                .setButtonUpdate(getResources().getString(R.string.update_it))
                .setButtonDismiss(getResources().getString(R.string.cancel));
        appUpdater.start();
        // Must come before checkPermission on the next line, which passes mActivity to every
        // permission call. Swapping these two lines would hand those calls null.
        mActivity = this;
        checkPermission();
        setSupportActionBar(toolbar);
        localContainer = findViewById(R.id.localAdContainer);
        fbadgrp = findViewById(R.id.fbadgrp);
        admobgrp = findViewById(R.id.admbadgrp);
        glnativead = findViewById(R.id.glnativead);
        final LinearLayout CreateSticker = findViewById(R.id.create_sticker);
        final LinearLayout StickerGallery = findViewById(R.id.sticker_gallery);
        final LinearLayout StickerShareApp = findViewById(R.id.collage_share);
        final LinearLayout StickerRateApp = findViewById(R.id.collage_rate);
        final LinearLayout shayari_Status = findViewById(R.id.collage_shayari);
        final LinearLayout downloads_Status = findViewById(R.id.collage_downloads);
        // The local container is visible until the native ad reports a result. Both native
        // callbacks then hide it.
        localContainer.setVisibility(View.VISIBLE);
        startgrp = findViewById(R.id.startgrp);
        Mrec startAppMrec = findViewById(R.id.startAppMrec);

        // Starts the StartApp medium rectangle straight away. Its group, startgrp, is made visible
        // below and hidden again only if the Audience Network native ad loads.
        startAppMrec.showBanner();


        // Requests one Audience Network native ad. The listener decides which of the three ad
        // groups stays visible: the Audience Network group, the local container, or the StartApp
        // group.
        nativeAd = new NativeAd(this, getResources().getString(R.string.fb_native));
        startgrp.setVisibility(View.VISIBLE);
        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError error) {
                Log.d("mainfbad", "ok23=" + error.getErrorMessage());
                // On error the screen falls back to the StartApp rectangle. The Audience Network
                // group and the local container are hidden and startgrp is shown.
                fbadgrp.setVisibility(View.GONE);
                localContainer.setVisibility(View.GONE);
                startgrp.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdLoaded(Ad ad) {
                fbadgrp.setVisibility(View.VISIBLE);
                localContainer.setVisibility(View.GONE);
                startgrp.setVisibility(View.GONE);
                Log.d("mainfbad", "ok");
                // Fills the layout only for the ad this activity requested. A null field or a
                // different ad object returns early, after the visibility changes above have
                // already been applied.
                if (nativeAd == null || nativeAd != ad) {
                    return;
                }
                inflateAd(nativeAd);

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        }).build());
        // Gets the shared application object that holds the interstitial. createWallAd and
        // requestFBInterstitial run once per onCreate, before any tile can be tapped, and the
        // click handlers later read isFbAdLoaded and interstitialAd from it.
        myApplication = (MyApplication) getApplication();
        myApplication.createWallAd();
        myApplication.requestFBInterstitial();

        StickerGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The stored counter is raised on every tap, and the same counter is shared by all
                // four navigation tiles. For example, a stored 3 becomes 4, which is even, so an
                // ad is tried if connected. A stored 4 becomes 5, which is odd, so the gallery
                // opens at once.
                Preference.setHomeInterstial(getApplicationContext(), Preference.getHomeInterstial(getApplicationContext()) + 1);
                if (Config.isConnected(getApplicationContext()) && Preference.getHomeInterstial(getApplicationContext()) % 2 == 0) {
                    // The ad path runs on the main thread after SPLASH_DISPLAY_TIME. The target
                    // screen is opened only from inside the ad callbacks below.
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {

                            // isFbAdLoaded selects the ad network. When it is true, the Audience
                            // Network interstitial is loaded and shown; otherwise a StartApp
                            // interstitial is shown.
                            if (myApplication.isFbAdLoaded()) {
                                // A listener hears only the load it is given to, so the ad is loaded with this
                                // one and shown once loaded.
                                myApplication.interstitialAd.loadAd(myApplication.interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {

                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        // Closing the interstitial is what opens the gallery, with
                                        // the slide-up transition used by every tile.
                                        Intent in = new Intent(MainActivity.this, StickermainActivity.class);
                                        startActivity(in);
                                        overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                                    }

                                    @Override
                                    public void onError(Ad ad, AdError error) {
                                        // A load error also opens the gallery, so the tap still
                                        // reaches its screen when no ad can be shown.
                                        Intent in = new Intent(MainActivity.this, StickermainActivity.class);
                                        startActivity(in);
                                        overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                                    }

                                    @Override
                                    public void onAdLoaded(Ad ad) {
                                        // Shows the interstitial as soon as this load completes.
                                        // Dismissal then leads to onInterstitialDismissed above.
                                        myApplication.showFbInterstitial();
                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {

                                    }

                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {

                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {

                                    }
                                }).build());
                            } else {

                                // StartApp path. The gallery opens when the ad is hidden, or when
                                // it is not displayed at all, so both outcomes lead to the screen.
                                startAppAd.showAd(new AdDisplayListener() {
                                    @Override
                                    public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                                        Intent in = new Intent(MainActivity.this, StickermainActivity.class);
                                        startActivity(in);
                                        overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                                    }

                                    @Override
                                    public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                                    }

                                    @Override
                                    public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                                    }

                                    @Override
                                    public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                                        // Covers the case where StartApp has no ad to show, so the
                                        // tap still opens the gallery.
                                        Intent in = new Intent(MainActivity.this, StickermainActivity.class);
                                        startActivity(in);
                                        overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                                    }
                                });
                            }
                        }
                    }, SPLASH_DISPLAY_TIME);
                } else {
                    // Taken when offline or on an odd count. The screen opens with no delay and no
                    // ad.
                    Intent in = new Intent(MainActivity.this, StickermainActivity.class);
                    startActivity(in);
                    overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                }

            }
        });


        downloads_Status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same counter and ad flow as the gallery tile. Every exit from the ad path opens
                // MydownloadsActivity, and because the counter is shared, a gallery tap followed
                // by a downloads tap counts as two taps.
                Preference.setHomeInterstial(getApplicationContext(), Preference.getHomeInterstial(getApplicationContext()) + 1);
                if (Config.isConnected(getApplicationContext()) && Preference.getHomeInterstial(getApplicationContext()) % 2 == 0) {
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {

                            if (myApplication.isFbAdLoaded()) {
                                // Audience Network branch for the downloads tile. Dismissal or an
                                // error opens MydownloadsActivity, and a successful load shows the
                                // ad first.
                                myApplication.interstitialAd.loadAd(myApplication.interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {

                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        Intent in = new Intent(MainActivity.this, MydownloadsActivity.class);
                                        startActivity(in);
                                        overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                                    }

                                    @Override
                                    public void onError(Ad ad, AdError error) {
                                        Intent in = new Intent(MainActivity.this, MydownloadsActivity.class);
                                        startActivity(in);
                                        overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                                    }

                                    @Override
                                    public void onAdLoaded(Ad ad) {
                                        myApplication.showFbInterstitial();
                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {

                                    }

                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {

                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {

                                    }
                                }).build());
                            } else {
                                // StartApp branch for the downloads tile. It reaches
                                // MydownloadsActivity whether the ad is hidden or never shown.
                                startAppAd.showAd(new AdDisplayListener() {
                                    @Override
                                    public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                                        Intent in = new Intent(MainActivity.this, MydownloadsActivity.class);
                                        startActivity(in);
                                        overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                                    }

                                    @Override
                                    public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                                    }

                                    @Override
                                    public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                                    }

                                    @Override
                                    public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                                        Intent in = new Intent(MainActivity.this, MydownloadsActivity.class);
                                        startActivity(in);
                                        overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                                    }
                                });
                            }
                        }
                    }, SPLASH_DISPLAY_TIME);
                } else {
                    Intent in = new Intent(MainActivity.this, MydownloadsActivity.class);
                    startActivity(in);
                    overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                }

            }
        });
        CreateSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same shared counter and ad flow, and each exit opens
                // RequestGrantPermissionActivity, which is the screen this tile leads to.
                Preference.setHomeInterstial(getApplicationContext(), Preference.getHomeInterstial(getApplicationContext()) + 1);
                if (Config.isConnected(getApplicationContext()) && Preference.getHomeInterstial(getApplicationContext()) % 2 == 0) {
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {

                            if (myApplication.isFbAdLoaded()) {
                                // Audience Network branch for the create tile. Dismissal or an
                                // error opens RequestGrantPermissionActivity.
                                myApplication.interstitialAd.loadAd(myApplication.interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {

                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        Intent in = new Intent(MainActivity.this, RequestGrantPermissionActivity.class);
                                        startActivity(in);
                                        overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                                    }

                                    @Override
                                    public void onError(Ad ad, AdError error) {
                                        Intent in = new Intent(MainActivity.this, RequestGrantPermissionActivity.class);
                                        startActivity(in);
                                        overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                                    }

                                    @Override
                                    public void onAdLoaded(Ad ad) {
                                        myApplication.showFbInterstitial();
                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {

                                    }

                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {

                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {

                                    }
                                }).build());
                            } else {
                                // StartApp branch for the create tile. Both the hidden and
                                // not-displayed callbacks open RequestGrantPermissionActivity.
                                startAppAd.showAd(new AdDisplayListener() {
                                    @Override
                                    public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                                        Intent in = new Intent(MainActivity.this, RequestGrantPermissionActivity.class);
                                        startActivity(in);
                                        overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                                    }

                                    @Override
                                    public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                                    }

                                    @Override
                                    public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                                    }

                                    @Override
                                    public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                                        Intent in = new Intent(MainActivity.this, RequestGrantPermissionActivity.class);
                                        startActivity(in);
                                        overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                                    }
                                });
                            }
                        }
                    }, SPLASH_DISPLAY_TIME);
                } else {
                    Intent in = new Intent(MainActivity.this, RequestGrantPermissionActivity.class);
                    startActivity(in);
                    overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                }

            }
        });
        shayari_Status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same shared counter and ad flow, and each exit opens ShayariCategoryActivity.
                Preference.setHomeInterstial(getApplicationContext(), Preference.getHomeInterstial(getApplicationContext()) + 1);
                if (Config.isConnected(getApplicationContext()) && Preference.getHomeInterstial(getApplicationContext()) % 2 == 0) {
                    new Handler().postDelayed(new Runnable() {

                        @Override
                        public void run() {

                            if (myApplication.isFbAdLoaded()) {
                                // Audience Network branch for this tile. Dismissal or an error
                                // opens ShayariCategoryActivity, and a successful load shows the
                                // ad first.
                                myApplication.interstitialAd.loadAd(myApplication.interstitialAd.buildLoadAdConfig().withAdListener(new InterstitialAdListener() {

                                    @Override
                                    public void onInterstitialDismissed(Ad ad) {
                                        Intent in = new Intent(MainActivity.this, ShayariCategoryActivity.class);
                                        startActivity(in);
                                        overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                                    }

                                    @Override
                                    public void onError(Ad ad, AdError error) {
                                        Intent in = new Intent(MainActivity.this, ShayariCategoryActivity.class);
                                        startActivity(in);
                                        overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                                    }

                                    @Override
                                    public void onAdLoaded(Ad ad) {
                                        myApplication.showFbInterstitial();
                                    }

                                    @Override
                                    public void onAdClicked(Ad ad) {

                                    }

                                    @Override
                                    public void onInterstitialDisplayed(Ad ad) {

                                    }

                                    @Override
                                    public void onLoggingImpression(Ad ad) {

                                    }
                                }).build());
                            } else {
                                // StartApp branch for this tile. Both the hidden and not-displayed
                                // callbacks open ShayariCategoryActivity.
                                startAppAd.showAd(new AdDisplayListener() {
                                    @Override
                                    public void adHidden(com.startapp.sdk.adsbase.Ad ad) {
                                        Intent in = new Intent(MainActivity.this, ShayariCategoryActivity.class);
                                        startActivity(in);
                                        overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                                    }

                                    @Override
                                    public void adDisplayed(com.startapp.sdk.adsbase.Ad ad) {

                                    }

                                    @Override
                                    public void adClicked(com.startapp.sdk.adsbase.Ad ad) {

                                    }

                                    @Override
                                    public void adNotDisplayed(com.startapp.sdk.adsbase.Ad ad) {
                                        Intent in = new Intent(MainActivity.this, ShayariCategoryActivity.class);
                                        startActivity(in);
                                        overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                                    }
                                });
                            }
                        }
                    }, SPLASH_DISPLAY_TIME);
                } else {
                    Intent in = new Intent(MainActivity.this, ShayariCategoryActivity.class);
                    startActivity(in);
                    overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
                }

            }
        });
        StickerShareApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 2 selects the share layout, the share animation and the text-sharing intent
                // in showDialogs.
                showDialogs(2);

            }
        });

        StickerRateApp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Type 1 selects the rate layout, the stars animation and the store page intent in
                // showDialogs.
                showDialogs(1);

            }
        });

        // Built after the tile listeners, but always before any back press can reach
        // onBackPressed, since onCreate runs first.
        exit_dialog = new AlertDialog.Builder(this);
        exit_dialog.setTitle("Like this app?");
        exit_dialog.setMessage("Do you have a few seconds to rate this app? We want to hear your opinion.");
        exit_dialog.setNegativeButton("Exit", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface arg0, int which) {

                // Exit closes this activity only. Anything else in the back stack is left alone.
                finish();
            }
        });

        exit_dialog.setPositiveButton("Rate Us",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface arg0, int which) {
                        // Rate Us opens the app's store page with ACTION_VIEW, built from the
                        // package name, and leaves this activity open.
                        startActivity(new Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse("http://play.google.com/store/apps/details?id="
                                        + getPackageName())));
                    }
                });
        // A second stored counter raises the rate or share prompt. It climbs by one on each
        // onCreate, and when it reads 3 it is reset to 0 and a dialog is shown. Starting from 0,
        // the values go 1, 2, 3, and the fourth onCreate shows the prompt.
        if (Preference.getShareRateCount(getApplicationContext()) == 3) {
            Preference.setShareRateCount(getApplicationContext(), 0);
            // nextInt(2) gives 0 or 1, so the argument is 1 (rate dialog) or 2 (share dialog) with
            // equal chance.
            showDialogs(new Random().nextInt(2) + 1);
        } else {
            Preference.setShareRateCount(getApplicationContext(), Preference.getShareRateCount(getApplicationContext()) + 1);

        }

        RelativeLayout adgrp = findViewById(R.id.adgrp);
        // The banner group is visible from the start. It is hidden only when the StartApp fallback
        // banner also fails.
        adgrp.setVisibility(View.VISIBLE);
        // This local AdView hides the LinearLayout field of the same name inside onCreate.
        // inflateAd works with the field, not with this banner.
        AdView adView = new AdView(getApplicationContext(), getString(R.string.fb_banner), AdSize.BANNER_HEIGHT_50);


        // Find the Ad Container
        final LinearLayout adContainer = findViewById(R.id.fbad1);
        // Both the Audience Network banner and any StartApp fallback banner are added to this same
        // container.
        adContainer.setVisibility(View.VISIBLE);


        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Fall back to a StartApp banner when the Facebook banner fails
        AdListener listener = new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                // Created only when the Audience Network banner reports an error. It is added next
                // to the failed banner in the same container.
                final Banner startAppBanner = new Banner(MainActivity.this, new BannerListener() {
                    @Override
                    public void onReceiveAd(View view) {
                        Log.d("mainstart", "loaded");
                        adContainer.setVisibility(View.VISIBLE);

                    }

                    @Override
                    public void onFailedToReceiveAd(View view) {
                        // When the fallback also fails, both the container and the whole banner
                        // group are hidden, leaving no empty banner space.
                        adContainer.setVisibility(View.GONE);
                        adgrp.setVisibility(View.GONE);
                        Log.d("mainstart", "not loaded");
                    }

                    @Override
                    public void onClick(View view) {

                    }

                    @Override
                    public void onImpression(View view) {

                    }
                });
                RelativeLayout.LayoutParams bannerParameters =
                        new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
// Align it to the bottom & center
                bannerParameters.addRule(RelativeLayout.CENTER_HORIZONTAL);
                // Centres the fallback banner horizontally and pins it to the bottom of its
                // parent.
                bannerParameters.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
// Add Banner to the ad container
                adContainer.addView(startAppBanner, bannerParameters);
            }

            @Override
            public void onAdLoaded(Ad ad) {


            }

            @Override
            public void onAdClicked(Ad ad) {
                // Ad clicked callback
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                // Ad impression logged callback
            }
        };

        // Request an ad

        adView.loadAd(adView.buildLoadAdConfig().withAdListener(listener).build());

        // Runs checkPermission a second time when either storage permission is still missing. This
        // is the state after the first prompt's answer, if it has already arrived.
        if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                + ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            checkPermission();
        }
    }

    /**
     * Builds and shows a rate dialog when type is 1; any other value gives the share dialog. The
     * layout, the animation asset and the Yes action all follow from type.
     */
    private void showDialogs(final Integer type) {
        final Dialog dialog = new Dialog(this);
        dialog.setContentView(type == 1 ? R.layout.rate_dialog : R.layout.layout_share_dialog);
        // Back presses and outside taps cannot close it. btnNo is the way shown to close it, and
        // btnYes starts an intent while leaving the dialog open.
        dialog.setCancelable(false);
        Button btnNo = dialog.findViewById(R.id.btnNo);
        Button btnYes = dialog.findViewById(R.id.btnYes);
        LottieAnimationView animationView = dialog.findViewById(R.id.animation_view);
        // Plays a looping Lottie animation loaded by asset name. Both layouts are expected to
        // contain animation_view, btnYes and btnNo.
        animationView.setAnimation(type == 1 ? "5_stars.json" : "share.json");
        animationView.loop(true);
        animationView.playAnimation();
        animationView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Rate opens the store page for this package. Share sends a plain-text invitation
                // through the system share sheet.
                if (type == 1) {
                    Intent openPlaystore = new Intent(Intent.ACTION_VIEW);
                    openPlaystore.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName()));
                    startActivity(openPlaystore);
                } else {
                    // ACTION_SEND with text/plain lets any app that accepts plain text receive the
                    // message. The message holds the app name and a store link built from the
                    // package name.
                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, "Hi, I am invited you to try Amazing " + getResources().getString(R.string.app_name) + " App." +
                            "\n No Limit to Download Videos.\n just download app from link \uD83D\uDC49\uD83C\uDFFD https://play.google.com/store/apps/details?id=" + getPackageName());
                    sendIntent.setType("text/plain");
                    startActivity(sendIntent);
                }

            }
        });
        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // cancel dismisses the dialog. It is the only listener shown here that closes it.
                dialog.cancel();

            }
        });
        // Copies the window's current attributes so that only the width changes, to fill the
        // screen. The other attributes are kept.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = LinearLayout.LayoutParams.MATCH_PARENT;
        dialog.show();
        // The widened attributes are applied after show().
        dialog.getWindow().setAttributes(lp);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }


    /**
     * Set in onCreate before any listener that uses it is registered. The click handlers read its
     * interstitial state through this field.
     */
    private MyApplication myApplication;

    /**
     * Fills the native ad layout from a loaded ad and registers it for clicks. It is called only
     * from the native listener once the loaded ad matches the requested one.
     */
    private void inflateAd(NativeAd nativeAd) {

        // Detaches the ad from any earlier views before it is registered against the newly
        // inflated layout.
        nativeAd.unregisterView();

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_ad_container);
        // The unit is inflated without attaching it to the container, then added explicitly. The
        // container gains one child on each call.
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflate the Ad view.
        adView = (LinearLayout) inflater.inflate(R.layout.native_ad_unit, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        LinearLayout adChoicesContainer = adView.findViewById(R.id.adChoicesContainer);

        MediaView adIconView = adView.findViewById(R.id.adIconView);
        TextView native_ad_title = adView.findViewById(
                R.id.tvAdTitle);
        MediaView nativeAdMedia = adView.findViewById(R.id.mediaView);

        TextView nativeAdSocialContext = adView.findViewById(
                R.id.native_ad_social_context);

        TextView nativeAdBody = adView.findViewById(R.id.tvAdBody);
        TextView sponsoredLabel = adView.findViewById(R.id.sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.btnCTA);


        // Each text view is set from the ad's own fields. The advertiser name serves as the title
        // shown in tvAdTitle.
        native_ad_title.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        // The call-to-action button is forced visible and given the ad's action text.
        nativeAdCallToAction.setVisibility(View.VISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());


        // The AdChoices container is emptied, so no views from an earlier fill remain in it.
        adChoicesContainer.removeAllViews();

        // Register the CTA button and media view to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the call-to-action button and the media view are passed as click targets. A tap
        // elsewhere in the unit is not registered through this list.
        clickableViews.add(nativeAdCallToAction);
        clickableViews.add(nativeAdMedia);

        // Call the NativeAd.registerViewForInteraction() method
        nativeAd.registerViewForInteraction(
                adView, nativeAdMedia, adIconView, clickableViews);
    }

    /**
     * Looked up in inflateAd each time it runs, then used as the parent for the inflated native
     * unit.
     */
    NativeAdLayout nativeAdLayout;

}
