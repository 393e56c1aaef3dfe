package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Stand-in for the Facebook Audience Network SDK (not served here): no ad service, so no ad ever fills. It shows nothing. */
public class MediaView extends View {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Nothing to show, so it takes no room.
        setVisibility(GONE);
    }
}
