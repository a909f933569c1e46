/*
 * Adds pinch detection on top of the single-pointer drag and fling logic. Every event goes first
 * to a platform ScaleGestureDetector and then to the inherited handling, so a pinch also feeds
 * drag tracking. Scale factors reach the listener together with the focus point, and isScaling
 * reports whether a pinch is underway.
 */
package app.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

@TargetApi(8)
public final class ScaleGestureHandler extends MultiPointerGestureDetector {

    protected final ScaleGestureDetector scaleDetector;

    public ScaleGestureHandler(Context context) {
        super(context);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.OnScaleGestureListener() {

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
            }

            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float scale = detector.getScaleFactor();
                // A NaN or infinite factor is dropped. Returning false leaves the event
                // unconsumed, so the detector keeps measuring from the earlier span.
                if (!Float.isNaN(scale) && !Float.isInfinite(scale)) {
                    listener.onScale(scale, detector.getFocusX(), detector.getFocusY());
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public final void onTouchEvent(MotionEvent ev) {
        scaleDetector.onTouchEvent(ev);
        super.onTouchEvent(ev);
    }

    public final boolean isScaling() {
        return scaleDetector.isInProgress();
    }
}
