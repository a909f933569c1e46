package com.welrovan.os14.launcher;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/** The layer that holds the workspace, the dock and the panels shown over them; it carries drags. */
public class DragLayer extends FrameLayout {
    DragController mDragController;

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Touches go to a running drag; otherwise a touch outside the open folder closes it, unless a panel lies over the folder. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // During a drag every touch is taken from the children, so the drag controller sees each
        // move and the final up or cancel.
        if (mDragController != null && mDragController.isDragging()) return true;
        Launcher launcher = Launcher.getLauncher(getContext());
        Folder folder = launcher == null ? null : launcher.mOpenFolder;
        // Only the topmost child counts. With no children it is null and nothing closes.
        View top = getChildAt(getChildCount() - 1);
        if (folder != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && (top == folder || top == folder.mPreviewImageView)) {
            Rect hit = new Rect();
            folder.getHitRect(hit);
            // The hit rect is in this layer's coordinates, the same as the event's.
            if (!hit.contains((int) ev.getX(), (int) ev.getY())) {
                launcher.closeFolder();
                // Consuming the down keeps the touch from reaching what lies under the folder.
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The drag controller returns false when no drag runs, and then the usual handling
        // applies.
        return mDragController != null && mDragController.onTouchEvent(ev) || super.onTouchEvent(ev);
    }

    /** Where a descendant view is, in this layer's coordinates. */
    Rect getDescendantRect(View v) {
        int[] self = new int[2];
        int[] pos = new int[2];
        getLocationInWindow(self);
        v.getLocationInWindow(pos);
        int left = pos[0] - self[0];
        int top = pos[1] - self[1];
        // The size includes the view's scale, e.g. 100 px at scale 0.5 gives 50 px.
        return new Rect(left, top, left + Math.round(v.getWidth() * v.getScaleX()),
                top + Math.round(v.getHeight() * v.getScaleY()));
    }

    /** Moves the drag view onto the given place, removes it, then runs onComplete. */
    void animateViewIntoPosition(View dragView, Rect to, Runnable onComplete) {
        // Ends with the drag view centred on to, after 200 ms.
        dragView.animate().translationX(to.centerX() - dragView.getLayoutParams().width / 2f)
                .translationY(to.centerY() - dragView.getLayoutParams().height / 2f).setDuration(200)
                .withEndAction(() -> {
                    // The view is removed before onComplete runs, so onComplete sees the layer
                    // without it.
                    removeView(dragView);
                    onComplete.run();
                });
    }
}
