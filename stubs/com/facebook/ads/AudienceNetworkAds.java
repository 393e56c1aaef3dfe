package com.facebook.ads;

import android.content.Context;

/** Stand-in for the Facebook Audience Network SDK (not served here): no ad service, so no ad ever fills. */
public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
