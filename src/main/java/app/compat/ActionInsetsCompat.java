/*
 * Thin static wrappers that forward to single Android notification-action, display-cutout and
 * window-insets builder calls.
 */
package app.compat;

import android.app.Notification;
import android.graphics.Insets;
import android.view.DisplayCutout;
import android.view.WindowInsets;

public final class ActionInsetsCompat {

    public static void setContextual(Notification.Action.Builder builder, boolean value) {
        // Marks the action as contextual on the given builder.
        builder.setContextual(value);
    }

    public static void getCutoutLeft(DisplayCutout cutout) {
        cutout.getBoundingRectLeft();
    }

    public static void setTappableInsets(WindowInsets.Builder builder, Insets insets) {
        builder.setTappableElementInsets(insets);
    }
}
