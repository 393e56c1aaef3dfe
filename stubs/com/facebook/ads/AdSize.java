package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK (not served here): no ad service, so no ad ever fills. */
public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize();
}
