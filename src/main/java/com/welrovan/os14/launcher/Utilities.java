package com.welrovan.os14.launcher;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.widget.Toast;

import iconshape.IconPackLoader;
import iconshape.IconShapeHelper;

/** Build flags and small helpers of the launcher. */
public final class Utilities {
    /** This build is the OS14-style launcher, which has the iOS-style first-run guide; XDroid is another product. */
    public static final boolean IS_OS14_LAUNCHER = true;
    /**
     * Compile-time constants, so branches on them are fixed at build time.
     */
    public static final boolean IS_IOS_LAUNCHER = true;
    public static final boolean IS_XDROID_LAUNCHER = false;
    /**
     * Read once at class load; the running SDK level does not change.
     */
    public static final boolean ATLEAST_R = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    public static final boolean ATLEAST_LOLLIPOP = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;

    /** Size in px of the icon bitmaps the launcher draws. */
    public static int sIconTextureWidth = 144;

    private Utilities() {
    }

    /** Starts the activity for a result; tells the user when there is none to start. */
    public static void startActivityForResultSafely(Activity activity, Intent intent, int requestCode) {
        try {
            // SecurityException shows the same toast as a missing activity, so callers never see
            // either.
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(activity, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    public static int pxFromDp(float dp, DisplayMetrics metrics) {
        // Rounded to the nearest pixel: 48 dp at density 3.0 gives 144 px, and 1.5 dp gives 4.5,
        // which rounds to 5.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }

    /**
     * An icon of the wallpaper-adapted theme: the icon's outline in colorFg on a plate of colorBg,
     * the plate cut to the helper's shape (a rounded square without one).
     */
    public static Bitmap createWallpaperAdapterBitmap(Bitmap src, Bitmap icon, Context context,
            IconShapeHelper helper, int colorBg, int colorFg, IconPackLoader loader) {
        // icon wins over src, and src is used only when icon is null; both null throws at
        // getWidth.
        Bitmap glyph = icon != null ? icon : src;
        int size = sIconTextureWidth;
        Path plate;
        if (helper != null) {
            // The helper's path is used as is, with no scaling to the texture size.
            plate = helper.getShapePath();
        } else {
            plate = new Path();
            // Corner radius is 0.3 of the side: 43.2 px at 144 px.
            plate.addRoundRect(new RectF(0, 0, size, size), size * 0.3f, size * 0.3f, Path.Direction.CW);
        }
        // Size is read once here; changing sIconTextureWidth later affects only new bitmaps.
        Bitmap out = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        paint.setColor(colorBg);
        canvas.drawPath(plate, paint);
        // SRC_IN keeps the glyph's alpha and replaces its color with colorFg, so only the outline
        // shape shows.
        paint.setColorFilter(new PorterDuffColorFilter(colorFg, PorterDuff.Mode.SRC_IN));
        // A 20% inset on each side: at 144 px the glyph spans 28.8 to 115.2, which is 86.4 px.
        float inset = size * 0.2f;
        canvas.drawBitmap(glyph, new Rect(0, 0, glyph.getWidth(), glyph.getHeight()),
                new RectF(inset, inset, size - inset, size - inset), paint);
        return out;
    }

    /** The launcher's own preferences file. */
    public static SharedPreferences getPrefs(Context context) {
        // With MODE_PRIVATE, only this app can read the file.
        return context.getSharedPreferences("com.welrovan.os14.launcher.prefs", Context.MODE_PRIVATE);
    }
}
