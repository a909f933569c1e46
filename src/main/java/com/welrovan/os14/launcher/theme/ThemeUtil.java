package com.welrovan.os14.launcher.theme;

import android.graphics.Rect;

/** State of the theme the launcher draws its icons with. */
public class ThemeUtil {
    /** The part of a themed icon's mask that is cut out; emptied when themed icons are turned on. */
    public static final Rect maskOutRect = new Rect();
}
