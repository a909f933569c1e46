package com.welrovan.os14.slidingmenu.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A layer with a side menu that can be slid open. */
public class SlidingMenu extends FrameLayout {
    /**
     * The two-argument constructor is the one layout inflation calls, with the XML attributes.
     */
    public SlidingMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Allows (true) or stops (false) sliding the menu open; nothing here slides yet, so nothing changes. */
    public void setSlidingEnabled(boolean enabled) {
    }
}
