package com.welrovan.theme.store.util;

import android.app.WallpaperManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Sizing and setting of the system wallpaper. */
public final class WallpaperUtils {
    private static final String PREFS = "wallpaper_dimension";
    public static final String BLUR_WALLPAPER_FILE = "wallpaper_blur.png";

    /** The size a wallpaper should have on this screen. */
    public static PointF getWallpaperSuggest(Resources res, WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        // Real metrics include the system bars, so this is the whole screen.
        windowManager.getDefaultDisplay().getRealMetrics(metrics);
        return new PointF(metrics.widthPixels, metrics.heightPixels);
    }

    /** The part of the bitmap (crop, or the largest centred part) of the suggested shape, scaled to it. */
    public static Bitmap cropWallpaperBitmap(Bitmap bitmap, PointF size, RectF crop) {
        if (crop == null) {
            // The smaller ratio gives the largest rectangle of the target shape that fits: a
            // 2000x1000 bitmap for 1080x1920 gives scale 0.52, a centred crop of about 562x1000.
            float scale = Math.min(bitmap.getWidth() / size.x, bitmap.getHeight() / size.y);
            float w = size.x * scale;
            float h = size.y * scale;
            crop = new RectF((bitmap.getWidth() - w) / 2, (bitmap.getHeight() - h) / 2,
                    (bitmap.getWidth() + w) / 2, (bitmap.getHeight() + h) / 2);
        }
        // The int casts truncate; a crop reaching past the bitmap makes createBitmap throw.
        Bitmap part = Bitmap.createBitmap(bitmap, (int) crop.left, (int) crop.top, (int) crop.width(), (int) crop.height());
        return Bitmap.createScaledBitmap(part, (int) size.x, (int) size.y, true);
    }

    public static void realSetWallpaper(Context context, Bitmap bitmap, PointF size) {
        WallpaperManager manager = WallpaperManager.getInstance(context);
        try {
            // If setBitmap throws, no dimensions are suggested and the error is dropped.
            manager.setBitmap(bitmap);
            manager.suggestDesiredDimensions((int) size.x, (int) size.y);
        } catch (IOException ignored) {
        }
    }

    /** Remembers the size the wallpaper from this file was set at. */
    public static void saveSpecialSuggestWallpaperDimension(Context context, String path, PointF size) {
        // Stored under the file path as width "x" height, e.g. "1080x1920", fractions truncated.
        context.getSharedPreferences(PREFS, 0).edit().putString(path, (int) size.x + "x" + (int) size.y).apply();
    }

    /** Remembers the system's desired wallpaper size. */
    public static void saveSuggestWallpaperDimension(Context context) {
        WallpaperManager manager = WallpaperManager.getInstance(context);
        context.getSharedPreferences(PREFS, 0).edit().putInt("width", manager.getDesiredMinimumWidth())
                .putInt("height", manager.getDesiredMinimumHeight()).apply();
    }

    /**
     * Writes a blurred copy of the system wallpaper (blurred by scaling it down to a sixteenth and
     * back) to the file BLUR_WALLPAPER_FILE, the background of the drawer's "Blur wallpaper" style.
     */
    public static void buildWallpaperBlur(Context context) throws IOException {
        Bitmap wallpaper = ((BitmapDrawable) WallpaperManager.getInstance(context).getDrawable()).getBitmap();
        // Math.max(1, ...) keeps a side under 16 px from scaling to 0, which createScaledBitmap
        // rejects; 1080x1920 goes to 67x120 and back.
        Bitmap small = Bitmap.createScaledBitmap(wallpaper, Math.max(1, wallpaper.getWidth() / 16),
                Math.max(1, wallpaper.getHeight() / 16), true);
        Bitmap blur = Bitmap.createScaledBitmap(small, wallpaper.getWidth(), wallpaper.getHeight(), true);
        try (FileOutputStream out = new FileOutputStream(new File(context.getFilesDir(), BLUR_WALLPAPER_FILE))) {
            // PNG ignores the quality argument; try-with-resources closes the file even when
            // compress throws.
            blur.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
