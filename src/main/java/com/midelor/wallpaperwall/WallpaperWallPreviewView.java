package com.midelor.wallpaperwall;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import com.midelor.wallpaperwall.service.WallpaperWallController;

/**
 * The live preview of the wall on the preview screen: it shows the images in turn, as the live
 * wallpaper does.
 */
public class WallpaperWallPreviewView extends View {
    /**
     * The field initialiser runs after View's constructor, so getContext() is already set. Each
     * redraw request invalidates this view.
     */
    private final WallpaperWallController controller = new WallpaperWallController(getContext(), this::invalidate);

    public WallpaperWallPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WallpaperWallController getController() {
        return controller;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Resuming reloads the images, so changes made while detached show at once.
        controller.resume();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pausing drops the pending change, so a detached view leaves no callback on the main
        // looper.
        controller.pause();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        controller.draw(canvas, getWidth(), getHeight());
    }
}
