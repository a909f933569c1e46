/*
 * Runs the wallpaper wall as a live wallpaper. Each engine owns a WallpaperWallController whose
 * redraw callback is drawFrame, so every controller refresh repaints the surface. Visibility
 * changes resume or pause the turn, and surface changes redraw. Destroying the engine pauses the
 * controller.
 */
package com.midelor.wallpaperwall.service;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

/**
 * The wallpaper wall as a live wallpaper: its engine shows the chosen images in turn at the stored
 * interval.
 */
public class WallpaperWallServices extends WallpaperService {
    @Override
    public Engine onCreateEngine() {
        return new WallEngine();
    }

    final class WallEngine extends Engine {
        WallpaperWallController controller;

        @Override
        public void onCreate(SurfaceHolder surfaceHolder) {
            super.onCreate(surfaceHolder);
            controller = new WallpaperWallController(WallpaperWallServices.this, this::drawFrame);
            // Calls start() rather than resume(): in restart mode this moves on to the next image
            // once per engine creation.
            controller.start();
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            if (visible) {
                controller.resume();
            } else {
                // Pausing drops the pending change, so a hidden wallpaper does not advance.
                controller.pause();
            }
        }

        @Override
        public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            super.onSurfaceChanged(holder, format, width, height);
            drawFrame();
        }

        @Override
        public void onDestroy() {
            // Removes any change still posted on the main looper before the engine goes away.
            controller.pause();
            super.onDestroy();
        }

        private void drawFrame() {
            SurfaceHolder holder = getSurfaceHolder();
            Canvas canvas = holder.lockCanvas();
            // lockCanvas returns null when the surface is not ready, and nothing is drawn then.
            if (canvas == null) {
                return;
            }
            try {
                Rect frame = holder.getSurfaceFrame();
                controller.draw(canvas, frame.width(), frame.height());
            } finally {
                // Kept in finally so the canvas is unlocked and posted even when drawing throws.
                holder.unlockCanvasAndPost(canvas);
            }
        }
    }
}
