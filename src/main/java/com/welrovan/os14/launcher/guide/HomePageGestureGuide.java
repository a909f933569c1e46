/*
 * A frame layout that wires its close and settings children to callbacks the host supplies. The
 * fields are read at click time, so the callbacks may be set before or after inflation.
 */
package com.welrovan.os14.launcher.guide;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.welrovan.os14.launcher.R;

/** A one-time guide to the home screen's gestures, with a way to the system's gesture settings. */
public class HomePageGestureGuide extends FrameLayout {
    public interface OnCloseListener {
        void onClose();
    }

    private OnCloseListener mOnCloseListener;
    private Runnable mSettingsAction;

    public HomePageGestureGuide(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Listeners are attached here because the children exist only once inflation has finished.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.gesture_guide_close).setOnClickListener(v -> {
            // With no listener set, a tap on close does nothing.
            if (mOnCloseListener != null) mOnCloseListener.onClose();
        });
        findViewById(R.id.gesture_guide_settings).setOnClickListener(v -> {
            if (mSettingsAction != null) mSettingsAction.run();
        });
    }

    public void setOnCloseListener(OnCloseListener listener) {
        mOnCloseListener = listener;
    }

    public void setSettingsAction(Runnable action) {
        mSettingsAction = action;
    }
}
