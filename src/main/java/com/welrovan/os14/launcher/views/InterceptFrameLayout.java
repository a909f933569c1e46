package com.welrovan.os14.launcher.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/** Shows a widget as a preview: its touches stay with this frame's parent, not the widget. */
public class InterceptFrameLayout extends FrameLayout {
    public InterceptFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claims every touch from its first event, so no child ever receives one.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Not consuming the event lets it return to the parent.
        return false;
    }
}
