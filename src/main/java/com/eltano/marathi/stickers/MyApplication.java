/*
 * Holds app-wide state: it stores itself as a static instance and starts Fresco in onCreate, wraps
 * one Facebook interstitial that activities load and show, and shares a cached thread pool and a
 * color value. Activities call createWallAd, then requestFBInterstitial, before using isFbAdLoaded
 * or showFbInterstitial.
 */
package com.eltano.marathi.stickers;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.drawee.backends.pipeline.Fresco;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MyApplication extends Application {

    /**
     * Set only in onCreate, so getInstance and getApplication return null until the framework has
     * created the application.
     */
    private static MyApplication mInstance;
    private int position = 0;

    public static final String TAG = MyApplication.class
            .getSimpleName();
    Bitmap image;

    /**
     * Shared color, red until setColor changes it.
     */
    private int color = Color.RED;

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }


    /**
     * Null until requestFBInterstitial first runs; isFbAdLoaded and showFbInterstitial dereference
     * it directly, so they require that call first.
     */
    public InterstitialAd interstitialAd;

    public void requestInterstitial(){
    }
    public void createWallAd() {
        // Starts the Audience Network SDK; MydownloadsActivity calls this just before
        // requestFBInterstitial.
        AudienceNetworkAds.initialize(this);
    }

    public void requestFBInterstitial() {
        // Each call destroys and replaces the previous interstitial, so a listener attached to the
        // old one stops mattering.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        // The placement id comes from the fb_interstitial string resource.
        interstitialAd = new InterstitialAd(this,getResources().getString(R.string.fb_interstitial));
        InterstitialAdListener fbInterAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
                // Interstitial ad displayed callback
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                // Interstitial dismissed callback
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Ad error callback
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Interstitial ad is loaded and ready to be displayed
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
        // Loading is asynchronous, so isFbAdLoaded reports false until the SDK finishes.
        interstitialAd.loadAd(
                interstitialAd.buildLoadAdConfig().withAdListener(fbInterAdListener).build());
    }

    public boolean isFbAdLoaded(){
        return interstitialAd.isAdLoaded();
    }

    public void showFbInterstitial(){
        interstitialAd.show();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mInstance = this;
        Fresco.initialize(this);
    }

    public static synchronized MyApplication getInstance() {
        return mInstance;
    }

    /**
     * Threads are created on demand and reused while idle, and this one pool is handed to every
     * caller of getExecutorService.
     */
    private ExecutorService executorService = Executors.newCachedThreadPool();

    public ExecutorService getExecutorService() {
        return executorService;
    }

    public static MyApplication getApplication() {
        return mInstance;
    }
}
