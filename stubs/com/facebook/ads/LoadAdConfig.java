package com.facebook.ads;

/**
 * Stand-in for the Facebook Audience Network SDK (not served here): no ad service, so no ad ever
 * fills, unless a test's own call to setFillForTests makes loads fill.
 */
public class LoadAdConfig<L extends AdListener> {
    private static boolean fillForTests;

    private final Ad ad;
    L listener;

    LoadAdConfig(Ad ad) {
        this.ad = ad;
    }

    /** Whether loads fill; for tests only. */
    public static void setFillForTests(boolean fill) {
        fillForTests = fill;
    }

    static boolean fills() {
        return fillForTests;
    }

    /** Sets the listener that the load given this config reports to. */
    public LoadAdConfig<L> withAdListener(L listener) {
        this.listener = listener;
        return this;
    }

    public LoadAdConfig<L> build() {
        return this;
    }

    /** Reports the load's outcome to this config's listener: no fill, unless a test set fill. */
    void load() {
        if (listener == null) {
            return;
        }
        if (fillForTests) {
            listener.onAdLoaded(ad);
        } else {
            listener.onError(ad, AdError.NO_FILL);
        }
    }
}
