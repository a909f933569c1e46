package com.welrovan.os14.launcher;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

/** The layer that holds the workspace, the dock and the panels shown over them. */
public class DragLayer extends FrameLayout {
    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A touch outside the open folder closes it, unless a panel lies over the folder. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Launcher launcher = Launcher.getLauncher(getContext());
        Folder folder = launcher == null ? null : launcher.mOpenFolder;
        View top = getChildAt(getChildCount() - 1);
        if (folder != null && ev.getActionMasked() == MotionEvent.ACTION_DOWN
                && (top == folder || top == folder.mPreviewImageView)) {
            Rect hit = new Rect();
            folder.getHitRect(hit);
            if (!hit.contains((int) ev.getX(), (int) ev.getY())) {
                launcher.closeFolder();
                return true;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
