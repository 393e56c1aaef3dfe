package com.facebook.ads;

/** Stand-in for the Facebook Audience Network SDK (not served here): no ad service, so no ad ever fills. */
public class AdError {
    public static final AdError NO_FILL = new AdError("No fill");

    private final String errorMessage;

    private AdError(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
