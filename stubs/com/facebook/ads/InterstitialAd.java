package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Facebook Audience Network SDK (not served here): no ad service, so no ad ever fills. */
public class InterstitialAd implements Ad {
    private final LoadAdConfig<InterstitialAdListener> config = new LoadAdConfig<>(this);

    public InterstitialAd(Context context, String placementId) {
    }

    public LoadAdConfig<InterstitialAdListener> buildLoadAdConfig() {
        return config;
    }

    public void loadAd(LoadAdConfig<InterstitialAdListener> loadAdConfig) {
        loadAdConfig.load();
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }
}
