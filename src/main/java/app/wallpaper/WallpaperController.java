/*
 * Wraps the platform WallpaperManager behind a lazily created process-wide instance, choosing the
 * reflective subclass when ViewUtils.isAtLeastN() returns true; callers set the wallpaper from an
 * in-memory stream through setStream.
 */
package app.wallpaper;

import android.app.WallpaperManager;
import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import utils.ViewUtils;

public class WallpaperController {

    protected WallpaperManager wallpaperManager;
    private static WallpaperController instance;
    private static final Object LOCK = new Object();

    public WallpaperController(Context context) {
        wallpaperManager = WallpaperManager.getInstance(context.getApplicationContext());
    }

    /**
     * Guarded by LOCK so that concurrent first calls build a single instance; the context passed
     * on the first call decides it, and only its application context is kept.
     */
    public static WallpaperController getInstance(Context context) {
        synchronized (LOCK) {
            if (instance == null) {
                instance = (ViewUtils.isAtLeastN())
                        ? new ReflectWallpaperController(context.getApplicationContext())
                        : new WallpaperController(context.getApplicationContext());
            }
            return instance;
        }
    }

    // The base implementation ignores which and always sets the plain wallpaper.
    public void setStream(ByteArrayInputStream in, int which) throws IOException {
        wallpaperManager.setStream(in);
    }
}
