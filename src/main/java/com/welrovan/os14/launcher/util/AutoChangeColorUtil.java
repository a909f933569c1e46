package com.welrovan.os14.launcher.util;

import androidx.palette.graphics.Palette;

/** Tells how light the wallpaper is, from its palette. */
public class AutoChangeColorUtil {
    /** The palette of the current wallpaper, or null when it could not be read. */
    public static Palette mWallpaperPalette;

    private static float lightness(Palette palette) {
        Palette.Swatch swatch = palette.getDominantSwatch();
        // HSL index 2 is lightness, 0 to 1; with no dominant swatch, 0.5 is neither super light
        // nor super dark.
        return swatch == null ? 0.5f : swatch.getHsl()[2];
    }

    public static boolean isSuperLight(Palette palette) {
        // Strictly above 0.8; exactly 0.8 is not super light.
        return lightness(palette) > 0.8f;
    }

    public static boolean isSuperDark(Palette palette) {
        return lightness(palette) < 0.2f;
    }
}
