package com.welrovan.os14.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A tutorial overlay on the home screen, shown until the user dismisses it once. */
public class Cling extends FrameLayout {
    public Cling(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hides the cling and lets go of its background. */
    void cleanup() {
        setVisibility(GONE);
        // Drops the background drawable as well as hiding the cling, so it is not drawn if the
        // cling is shown again.
        setBackground(null);
    }
}
