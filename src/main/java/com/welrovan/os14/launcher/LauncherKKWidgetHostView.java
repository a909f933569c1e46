/*
 * A frame for a custom widget that listens for wallpaper-change broadcasts only while attached to
 * a window and calls the onWallpaperChange hook for each one.
 */
package com.welrovan.os14.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

/** The frame of a launcher custom widget; while it is shown it hears of wallpaper changes. */
public class LauncherKKWidgetHostView extends FrameLayout {
    private final BroadcastReceiver mWallpaperReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onWallpaperChange();
        }
    };

    public LauncherKKWidgetHostView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registers on every attach and unregisters on every detach, so the receiver is registered
        // once per attachment; the receiver is not exported.
        ContextCompat.registerReceiver(getContext(), mWallpaperReceiver,
                new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(mWallpaperReceiver);
        super.onDetachedFromWindow();
    }

    /**
     * Empty hook that subclasses override; it runs on the main thread, because the receiver is
     * registered without a handler.
     */
    protected void onWallpaperChange() {
    }
}
