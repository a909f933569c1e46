package com.midelor.wallpaperwall.service;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.midelor.wallpaperwall.WallpaperWallStorage;

import java.util.ArrayList;
import java.util.List;

import prefs.PrefsHelper;

/**
 * Shows the wall's images in turn: the current one is drawn, and the next follows once the stored
 * interval has passed while shown (-1: at each start of the wall instead). The position in the
 * turn is stored, so the live wallpaper and the preview agree and a restart goes on from it.
 */
public final class WallpaperWallController implements Runnable {
    private static final String PREFS = "wallpaper_wall_prefs";
    private final Context context;
    private final Runnable redraw;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private List<String> paths = new ArrayList<>();
    private long interval;
    private long shownAt = SystemClock.elapsedRealtime();
    private boolean running;
    private String decodedPath;
    private Bitmap bitmap;

    public WallpaperWallController(Context context, Runnable redraw) {
        this.context = context;
        this.redraw = redraw;
    }

    /** Reloads the images and the interval, and redraws. */
    public void refresh() {
        paths = WallpaperWallStorage.getImagePaths(context);
        interval = PrefsHelper.getInstance(context).getLong(PREFS, 600000L, "interval_times");
        // Any earlier schedule is dropped, so refresh never leaves two changes pending.
        handler.removeCallbacks(this);
        // Intervals of 0 and -1 schedule nothing; with -1 the image changes only in start().
        if (running && interval > 0) {
            // The delay is the time left for the current image: interval 600000 with 200000 ms
            // shown gives 400000. An overdue change runs at once.
            handler.postDelayed(this, Math.max(0L, shownAt + interval - SystemClock.elapsedRealtime()));
        }
        redraw.run();
    }

    /** A new start of the wall: in restart mode the next image shows. */
    public void start() {
        refresh();
        if (interval == -1L) {
            run();
        }
    }

    /** Shown: the images change again. */
    public void resume() {
        running = true;
        refresh();
    }

    /** Hidden: no change until shown again. */
    public void pause() {
        running = false;
        handler.removeCallbacks(this);
    }

    /** Moves on to the next image. */
    @Override
    public void run() {
        PrefsHelper prefs = PrefsHelper.getInstance(context);
        // The index only grows. It lives in preferences, so the wallpaper and the preview share
        // it.
        prefs.putLong(PREFS, prefs.getLong(PREFS, 0L, "current_index") + 1, "current_index");
        shownAt = SystemClock.elapsedRealtime();
        refresh();
    }

    /** The image shown now, or null when the wall has none. */
    public String currentPath() {
        if (paths.isEmpty()) {
            return null;
        }
        long index = PrefsHelper.getInstance(context).getLong(PREFS, 0L, "current_index");
        // The index wraps over the list: index 7 with 3 images shows the second (7 % 3 = 1).
        // Deleting images shifts which one that is.
        return paths.get((int) (index % paths.size()));
    }

    /** Draws the current image over the whole area, cropped to fill it. */
    public void draw(Canvas canvas, int width, int height) {
        canvas.drawColor(Color.BLACK);
        String path = currentPath();
        if (path == null || width <= 0 || height <= 0) {
            return;
        }
        if (!path.equals(decodedPath)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            options.inSampleSize = 1;
            // Doubles the sampling while both halved sides still reach the target. A 4000×6000
            // image for 1000×1500 gives 4, decoding 1000×1500.
            while (options.outWidth / (options.inSampleSize * 2) >= width
                    && options.outHeight / (options.inSampleSize * 2) >= height) {
                options.inSampleSize *= 2;
            }
            options.inJustDecodeBounds = false;
            bitmap = BitmapFactory.decodeFile(path, options);
            decodedPath = path;
        }
        // An unreadable file decodes to null, so only black is drawn. The path is not decoded
        // again until it changes.
        if (bitmap == null) {
            return;
        }
        // The larger scale fills both sides, and the overflow is split evenly. 1000×1500 into
        // 1080×1920 scales by 1.28 to 1280 wide, cutting 100 px from each side.
        float scale = Math.max(width / (float) bitmap.getWidth(), height / (float) bitmap.getHeight());
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((width - bitmap.getWidth() * scale) / 2f, (height - bitmap.getHeight() * scale) / 2f);
        canvas.drawBitmap(bitmap, matrix, paint);
    }
}
