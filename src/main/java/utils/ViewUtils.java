/*
 * Reports whether the device runs Android N or later, reads the status bar height from the
 * platform dimen, and turns any drawable into a bitmap.
 */
package utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;

public final class ViewUtils {
    public static boolean isAtLeastN() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N;
    }

    public static int statusBarHeight(Activity activity) {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the platform has no such dimen. In that case the height is
        // reported as 0 instead of looked up.
        return id == 0 ? 0 : activity.getResources().getDimensionPixelSize(id);
    }

    public static Bitmap toBitmap(Drawable drawable, Activity activity) {
        if (drawable instanceof BitmapDrawable) {
            // A bitmap drawable already holds its pixels, so its bitmap is returned as is, at the
            // bitmap's own size rather than the drawable's bounds.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size, such as plain colours, report -1. Clamping to 1
        // keeps createBitmap from rejecting the size and yields a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(drawable.getIntrinsicWidth(), 1),
                Math.max(drawable.getIntrinsicHeight(), 1), Bitmap.Config.ARGB_8888);
        // The bounds must match the new bitmap, or the drawable would draw at whatever bounds it
        // had before.
        drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        drawable.draw(new Canvas(bitmap));
        return bitmap;
    }
}
