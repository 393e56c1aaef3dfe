package com.startapp.sdk.ads.banner;

import android.app.Activity;
import android.view.View;

/** Stand-in for the StartApp SDK (not served here): no ad service, so no ad ever fills or shows. It shows nothing. */
public class Banner extends View {
    /** There is no ad to receive: reports onFailedToReceiveAd at once. */
    public Banner(Activity activity, BannerListener listener) {
        super(activity);
        // Nothing to show, so it takes no room.
        setVisibility(GONE);
        listener.onFailedToReceiveAd(this);
    }
}
