package com.welrovan.os14.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

/** The root of the sliding menu's search panel. */
public class BlurConstraintLayout extends ConstraintLayout {
    /**
     * The two-argument constructor is the one layout inflation calls, with the XML attributes.
     */
    public BlurConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
