package com.midelor.wallpaperwall;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.io.ByteStreamsKt;
import prefs.PrefsHelper;

/**
 * The wallpaper wall's storage: its copies of the picked images, in the app's own folder, and its
 * change interval.
 */
public final class WallpaperWallStorage {
    private static final String WALL_IMAGE_PREFIX = "wallpaper_image_";

    private static File wallFolder(Context context) {
        return new File(context.getFilesDir(), "wallpaper_wall");
    }

    /**
     * Copies the image at uri into the wall's folder as a new wallpaper_image_ file and returns its
     * path; returns "" when the image cannot be read or written.
     */
    public static String copyImage(Context context, Uri uri) {
        File folder = wallFolder(context);
        // If the folder cannot be made, createNewFile throws below and "" is returned.
        folder.mkdirs();
        long stamp = System.currentTimeMillis();
        File copy = new File(folder, WALL_IMAGE_PREFIX + stamp);
        // The lock makes finding a free name and creating the file one step. Two copies made in
        // the same millisecond get stamps N and N+1.
        synchronized (WallpaperWallStorage.class) {
            while (copy.exists()) {
                copy = new File(folder, WALL_IMAGE_PREFIX + ++stamp);
            }
            try {
                copy.createNewFile();
            } catch (Exception e) {
                return "";
            }
        }
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(copy)) {
            ByteStreamsKt.copyTo(in, out, 8192);
            return copy.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            // A partial copy would carry the prefix and be listed, so it is deleted.
            copy.delete();
            return "";
        }
    }

    /** The wall's images, oldest first. */
    public static List<String> getImagePaths(Context context) {
        ArrayList<String> paths = new ArrayList<>();
        String[] names = wallFolder(context).list();
        if (names != null) {
            // Stamps of equal digit count sort by name in time order, so this lists the images
            // oldest first.
            Arrays.sort(names);
            for (String name : names) {
                // Only files with the prefix count; other files in the folder are skipped.
                if (name.startsWith(WALL_IMAGE_PREFIX)) {
                    paths.add(new File(wallFolder(context), name).getAbsolutePath());
                }
            }
        }
        return paths;
    }

    /** Stores the wall's change interval in ms (-1: change at each restart). */
    public static void saveInterval(Context context, long interval) {
        PrefsHelper.getInstance(context).putLong("wallpaper_wall_prefs", interval, "interval_times");
    }
}
