package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK (not served here): no ad service, so no ad ever fills. */
public class LoadAdConfig<L extends AdListener> {
    private final Ad ad;
    private L listener;

    LoadAdConfig(Ad ad) {
        this.ad = ad;
    }

    /** Attaches the listener to its ad: the next load reports to it. */
    public LoadAdConfig<L> withAdListener(L listener) {
        this.listener = listener;
        return this;
    }

    public LoadAdConfig<L> build() {
        return this;
    }

    /** Every load ends in no fill, reported to the attached listener. */
    void load() {
        if (listener != null) {
            listener.onError(ad, AdError.NO_FILL);
        }
    }
}
