package com.welrovan.os14.launcher;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Carries a dragged item: its picture follows the finger over the drag layer, the workspace turns
 * the page when the finger rests at a side, and the item is dropped on the target under the finger.
 */
public class DragController {
    private static final int PAGE_TURN_DELAY = 600;

    private final Launcher mLauncher;
    private final ArrayList<DropTarget> mDropTargets = new ArrayList<>();
    private DropTarget.DragObject mDragObject;
    private long mLastPageTurn;

    DragController(Launcher launcher) {
        mLauncher = launcher;
    }

    public boolean isDragging() {
        return mDragObject != null;
    }

    public void addDropTarget(DropTarget target) {
        mDropTargets.add(target);
    }

    public void removeDropTarget(DropTarget target) {
        mDropTargets.remove(target);
    }

    /** Starts dragging the view's item; an item that is already placed hides until it is dropped. */
    public void startDrag(View v, ItemInfo info, DragSource source) {
        DragLayer layer = mLauncher.mDragLayer;
        Bitmap picture = Bitmap.createBitmap(Math.max(1, v.getWidth()), Math.max(1, v.getHeight()), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(picture));
        ImageView dragView = new ImageView(v.getContext());
        dragView.setImageBitmap(picture);
        dragView.setAlpha(0.8f);
        layer.addView(dragView, new FrameLayout.LayoutParams(picture.getWidth(), picture.getHeight()));
        DropTarget.DragObject d = new DropTarget.DragObject();
        d.dragInfo = info;
        d.dragSource = source;
        d.dragView = dragView;
        android.graphics.Rect from = layer.getDescendantRect(v);
        d.x = from.centerX();
        d.y = from.centerY();
        if (info.id != -1) {
            d.originalView = v;
            v.setVisibility(View.INVISIBLE);
        }
        mDragObject = d;
        moveDragView(d);
        mLauncher.onDragStarted(d);
    }

    boolean onTouchEvent(MotionEvent ev) {
        DropTarget.DragObject d = mDragObject;
        if (d == null) return false;
        d.x = (int) ev.getX();
        d.y = (int) ev.getY();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                moveDragView(d);
                turnPageAtSide(d);
                break;
            case MotionEvent.ACTION_UP:
                DropTarget target = findDropTarget(d);
                boolean accepted = target != null && target.acceptDrop(d);
                if (accepted) {
                    target.onDrop(d);
                } else {
                    mLauncher.mDragLayer.removeView(d.dragView);
                }
                endDrag(accepted ? target : null, d, accepted);
                break;
            case MotionEvent.ACTION_CANCEL:
                mLauncher.mDragLayer.removeView(d.dragView);
                endDrag(null, d, false);
                break;
        }
        return true;
    }

    private void endDrag(DropTarget target, DropTarget.DragObject d, boolean success) {
        mDragObject = null;
        d.dragSource.onDropCompleted((View) target, d, success);
        mLauncher.onDragEnded(success);
    }

    private DropTarget findDropTarget(DropTarget.DragObject d) {
        for (int i = mDropTargets.size() - 1; i >= 0; i--) {
            View view = (View) mDropTargets.get(i);
            if (view.isShown() && mLauncher.mDragLayer.getDescendantRect(view).contains(d.x, d.y)) {
                return mDropTargets.get(i);
            }
        }
        return null;
    }

    private void moveDragView(DropTarget.DragObject d) {
        d.dragView.setTranslationX(d.x - d.dragView.getLayoutParams().width / 2f);
        d.dragView.setTranslationY(d.y - d.dragView.getLayoutParams().height / 2f);
    }

    private void turnPageAtSide(DropTarget.DragObject d) {
        int zone = (int) (20 * mLauncher.getResources().getDisplayMetrics().density);
        long now = SystemClock.uptimeMillis();
        boolean left = d.x < zone;
        if ((left || d.x > mLauncher.mDragLayer.getWidth() - zone) && now - mLastPageTurn > PAGE_TURN_DELAY) {
            mLastPageTurn = now;
            Workspace workspace = mLauncher.mWorkspace;
            workspace.snapToPage(workspace.mCurrentPage + (left ? -1 : 1));
        }
    }
}
