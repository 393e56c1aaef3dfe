package com.startapp.sdk.ads.banner;

import android.view.View;

/** Stand-in for the StartApp SDK (not served here): no ad service, so no ad ever fills or shows. */
public interface BannerListener {
    void onReceiveAd(View view);

    void onFailedToReceiveAd(View view);

    void onClick(View view);

    void onImpression(View view);
}
