/*
 * Makes the status and navigation bars transparent and lets content draw beneath them by adding
 * layout flags to the decor view. It also converts dp to pixels.
 */
package util;

import android.graphics.Color;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;

/**
 * Window helpers: transparent system bars with the content laid out beneath them.
 */
public final class UiUtils {
    public static void setupStatusBar(Window window) {
        window.setStatusBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        // OR-ing onto the current flags keeps any set earlier, so calling both setup methods in
        // either order leaves the flags of both bars in place.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    public static void setupNavigationBar(Window window) {
        window.setNavigationBarColor(Color.TRANSPARENT);
        View decor = window.getDecorView();
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
    }

    public static float dpToPx(float dp, DisplayMetrics metrics) {
        // Scales by display density, so 8 dp at density 2.0 gives 16.0 px. The result is not
        // rounded.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics);
    }
}
