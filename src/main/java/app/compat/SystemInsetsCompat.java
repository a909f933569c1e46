/*
 * Forwards system window insets to a WindowInsets builder.
 */
package app.compat;

import android.graphics.Insets;
import android.view.WindowInsets;

public final class SystemInsetsCompat {

    public static void setSystemWindowInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setSystemWindowInsets(insets);
    }
}
