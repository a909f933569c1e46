package com.android.billingclient.api;

/** Colour options of the wallpaper-adapted icons (app code, not Play Billing). */
public class IconColorOptions {
    /** The icon background and foreground colours used when the colour config names none. */
    public static int defaultBgColor = 0xFFFFFFFF;
    public static int defaultFgColor = 0xFF4380FF;
    /** The options in force for previews. */
    public static IconColorOptions previewOptions;
}
