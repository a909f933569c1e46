package com.android.billingclient.api;

/** Colour options of the wallpaper-adapted icons (app code, not Play Billing). */
public class w_2 {
    /** The icon background and foreground colours used when the colour config names none. */
    public static int a = 0xFFFFFFFF;
    public static int b = 0xFF4380FF;
    /** The options in force for previews. */
    public static w_2 c;
}
