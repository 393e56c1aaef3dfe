package com.startapp.sdk.adsbase;

/** Stand-in for the StartApp SDK (not served here): no ad service, so no ad ever fills or shows. */
public class Ad {
}
