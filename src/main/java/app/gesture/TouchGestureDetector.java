/*
 * Turns a stream of MotionEvents into drag and fling callbacks on a GestureListener, with
 * subclasses supplying coordinates through getPointerX and getPointerY. ACTION_DOWN starts a
 * VelocityTracker and records the position. ACTION_MOVE reports drags once the offset passes the
 * touch slop. ACTION_UP reports a fling when the velocity is high enough. The listener must be set
 * before events arrive, because it is called without a null check.
 */
package app.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

/**
 * Base class TouchGestureDetector
 * <p/>
 * Do pass MotionEvent to #onTouchEvent to get gesture detection.
 *
 */
public class TouchGestureDetector {

    /**
     * Both thresholds come from ViewConfiguration, already scaled for the screen's density.
     */
    final float minFlingVelocity;
    final float touchSlop;
    float lastX;
    float lastY;
    protected GestureListener listener;
    private boolean dragging;
    private VelocityTracker velocityTracker;

    public TouchGestureDetector(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        touchSlop = configuration.getScaledTouchSlop();
    }

    // implemented by subclasses
    float getPointerX(MotionEvent ev) {
        throw null;
    }

    // implemented by subclasses
    float getPointerY(MotionEvent ev) {
        throw null;
    }

    public void onTouchEvent(MotionEvent ev) {
        // Switches on the raw action, so multi-touch actions such as ACTION_POINTER_UP match no
        // case and are ignored here.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                velocityTracker = VelocityTracker.obtain();

                if (velocityTracker != null) {
                    velocityTracker.addMovement(ev);
                }

                lastX = getPointerX(ev);
                lastY = getPointerY(ev);
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE: {
                float x = getPointerX(ev);
                float y = getPointerY(ev);
                float distanceX = x - lastX;
                float distanceY = y - lastY;
                if (!dragging) {
                    // Example with a slop of 8: an offset of (5, 6) gives about 7.8 and is
                    // ignored, while (6, 6) gives about 8.5 and starts the drag. The first onDrag
                    // then carries the whole (6, 6).
                    dragging = Math.sqrt((distanceX * distanceX) + (distanceY * distanceY)) >= touchSlop;
                }
                // The last point moves only while dragging, so offsets below the slop add up from
                // the touch-down point. Moves made before the drag starts are not given to the
                // tracker.
                if (dragging) {
                    listener.onDrag(distanceX, distanceY);
                    //update points
                    lastX = x;
                    lastY = y;
                    if (velocityTracker != null) {
                        velocityTracker.addMovement(ev);
                    }
                }

                break;
            }
            // Cancel releases the tracker but leaves dragging unchanged; the next ACTION_DOWN
            // resets it.
            case MotionEvent.ACTION_CANCEL:
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
                break;
            case MotionEvent.ACTION_UP: {
                if (dragging) {
                    if (velocityTracker != null) {
                        lastX = getPointerX(ev);
                        lastY = getPointerY(ev);
                        velocityTracker.addMovement(ev);
                        velocityTracker.computeCurrentVelocity(1000); // points / second
                        float velocityX = velocityTracker.getXVelocity();
                        float velocityY = velocityTracker.getYVelocity();
                        // A fling needs either axis at or above the minimum. With a minimum of 50,
                        // velocities (-30, 120) qualify and onFling receives (30, -120), with both
                        // signs inverted.
                        if (Math.max(Math.abs(velocityX), Math.abs(velocityY)) >= minFlingVelocity) {
                            listener.onFling(-velocityX, -velocityY);
                        }
                    }

                }

                // The tracker is recycled on every up, whether or not a drag happened, and nulled
                // so later moves skip it until the next down.
                if (velocityTracker != null) {
                    velocityTracker.recycle();
                    velocityTracker = null;
                }
            }
            break;
        }
    }
}
