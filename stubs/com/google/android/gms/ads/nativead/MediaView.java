/*
 * Stand-in for the Google Mobile Ads MediaView (play-services-ads), which no registry here serves.
 * The ad service is not rebuilt: a plain frame that the native-ad layouts hold.
 */
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
