package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the StartApp SDK (not served here): no ad service, so no ad ever fills or shows. It shows nothing. */
public class Mrec extends View {
    public Mrec(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Nothing to show, so it takes no room.
        setVisibility(GONE);
    }

    public void showBanner() {
    }
}
