package com.facebook.ads;

import android.content.Context;

/**
 * Stand-in for the Facebook Audience Network SDK (not served here): no ad service, so no ad ever
 * fills. A filled one (tests only) shows nothing and is dismissed at once.
 */
public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;
    private boolean loaded;

    public InterstitialAd(Context context, String placementId) {
    }

    public LoadAdConfig<InterstitialAdListener> buildLoadAdConfig() {
        return new LoadAdConfig<>(this);
    }

    /** The config's listener hears this load and the show of the ad it loads. */
    public void loadAd(LoadAdConfig<InterstitialAdListener> loadAdConfig) {
        listener = loadAdConfig.listener;
        loaded = LoadAdConfig.fills();
        // Reports at once, inside loadAd; the real SDK reports later, asynchronously.
        loadAdConfig.load();
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean show() {
        if (!loaded) {
            return false;
        }
        loaded = false;
        if (listener != null) {
            listener.onInterstitialDisplayed(this);
            listener.onInterstitialDismissed(this);
        }
        return true;
    }

    public void destroy() {
        loaded = false;
        listener = null;
    }
}
