package com.startapp.sdk.adsbase;

import android.content.Context;

/** Stand-in for the StartApp SDK (not served here): no ad service, so no ad ever fills or shows. */
public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAdsEnabled) {
    }
}
