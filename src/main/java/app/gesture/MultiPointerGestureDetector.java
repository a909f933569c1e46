/*
 * Follows one active pointer through multi-touch events, so the inherited drag and fling logic
 * reads a single finger's coordinates. onTouchEvent updates the active pointer id and its index in
 * the current event before handing the event to the base class, and getPointerX and getPointerY
 * read through that index. When the active finger lifts while another stays down, the other takes
 * over and lastX and lastY move to it, so the next move is not reported as a drag across the gap.
 */
package app.gesture;

import android.annotation.TargetApi;
import android.content.Context;
import android.view.MotionEvent;

/**
 * Works as <code>TouchGestureDetector</code>, but tracks just primary pointer
 *
 */
@TargetApi(5)
public class MultiPointerGestureDetector extends TouchGestureDetector {

    /**
     * -1 means no finger is being followed.
     */
    private int activePointerId = -1;
    private int activePointerIndex = 0;

    public MultiPointerGestureDetector(Context context) {
        super(context);
    }

    @Override
    final float getPointerX(MotionEvent ev) {
        // If the indexed read throws, for example when findPointerIndex returned -1, the event's
        // first pointer is used instead.
        try {
            return ev.getX(activePointerIndex);
        } catch (Exception e) { // fall back to the first pointer
            return ev.getX();
        }
    }

    @Override
    final float getPointerY(MotionEvent ev) {
        try {
            return ev.getY(activePointerIndex);
        } catch (Exception e) { // fall back to the first pointer
            return ev.getY();
        }
    }

    @Override
    public void onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                activePointerId = ev.getPointerId(0);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = -1;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                final int pointerIndex = (ev.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
                final int pointerId = ev.getPointerId(pointerIndex);
                if (pointerId == activePointerId) {
                    // This was our active pointer going up. Choose a new active pointer and adjust accordingly.
                    final int newPointerIndex = pointerIndex == 0 ? 1 : 0;
                    // Example: with pointers at index 0 and 1, if the active one at 0 lifts, index
                    // 1 takes over; if index 1 lifts, index 0 does.
                    activePointerId = ev.getPointerId(newPointerIndex);
                    lastX = ev.getX(newPointerIndex);
                    lastY = ev.getY(newPointerIndex);
                }
                break;
        }

        // Recomputed for every event, because pointer indices can change between events while ids
        // stay stable. With no active id, pointer id 0 is looked up.
        activePointerIndex = ev.findPointerIndex(activePointerId != -1 ? activePointerId : 0);
        super.onTouchEvent(ev);
    }

}
