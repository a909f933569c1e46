package com.welrovan.os14.launcher.blur;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.ParcelFileDescriptor;

/** Keeps a blurred copy of the home wallpaper; only the task app.task.ActionRunnable runs. */
public class BlurWallpaperProvider {
    private final Context mContext;
    /** The blurred wallpaper; null before the task ran or when the wallpaper cannot be read. */
    public Bitmap blurred;

    public BlurWallpaperProvider(Context context) {
        mContext = context;
    }

    /** The home wallpaper's picture, or null (no permission, a live or the default wallpaper). */
    public static Bitmap readWallpaper(Context context) {
        try (ParcelFileDescriptor file = WallpaperManager.getInstance(context).getWallpaperFile(WallpaperManager.FLAG_SYSTEM)) {
            return file == null ? null : BitmapFactory.decodeFileDescriptor(file.getFileDescriptor());
        } catch (Exception e) {
            return null;
        }
    }

    /** Blurs the current wallpaper again: scaled down to an eighth and back up, smoothed. */
    public static void runTask(BlurWallpaperProvider provider) {
        Bitmap wallpaper = readWallpaper(provider.mContext);
        provider.blurred = wallpaper == null ? null : Bitmap.createScaledBitmap(Bitmap.createScaledBitmap(wallpaper,
                Math.max(1, wallpaper.getWidth() / 8), Math.max(1, wallpaper.getHeight() / 8), true),
                wallpaper.getWidth(), wallpaper.getHeight(), true);
    }
}
