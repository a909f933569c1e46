/*
 * Creates a ScaleGestureHandler and sets its listener directly, so drag, fling and scale callbacks
 * can fire from the first event.
 */
package app.gesture;

import android.content.Context;

public final class GestureFactory {

    public static ScaleGestureHandler create(Context context, GestureListener listener) {
        ScaleGestureHandler scaleGestureHandler = new ScaleGestureHandler(context);
        scaleGestureHandler.listener = listener;
        return scaleGestureHandler;
    }
}
