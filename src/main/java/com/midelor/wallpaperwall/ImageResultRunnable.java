package com.midelor.wallpaperwall;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.util.CollectionUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Runs on a worker thread. It turns the picker result into file paths, and then hands them to the
 * UI thread, which appends them to the activity's list and refreshes.
 */
final class ImageResultRunnable implements Runnable {
    @NonNull
    final WallpaperWallPreviewActivity activity;
    @NonNull
    private final Intent intent;
    /** The paths found here; only the UI thread adds them to the list the adapter reads. */
    final ArrayList<String> imagePaths = new ArrayList<>();

    ImageResultRunnable(@NonNull WallpaperWallPreviewActivity activity, @NonNull Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void run() {
        // The list of URIs is preferred. The list of string paths under "select_result" is read
        // only when there are no URIs.
        ArrayList<Uri> uris = intent.getParcelableArrayListExtra("select_result_uri");
        if (CollectionUtils.isNotEmpty(uris)) {
            for (int i = 0; i < uris.size(); i++) {
                Uri uri = uris.get(i);
                if (uri != null) {
                    String path = uri.getPath();
                    // Paths containing "wallpaper_image_" are skipped, as they appear to be files
                    // already held by the wall. Duplicates of other paths are not filtered out.
                    if (TextUtils.isEmpty(path) || !path.contains("wallpaper_image_")) {
                        String imagePath = WallpaperWallStorage.copyImage(this.activity, uri);
                        if (!TextUtils.isEmpty(imagePath)) {
                            this.imagePaths.add(imagePath);
                        }
                    }
                }
            }
        } else {
            ArrayList<String> paths = intent.getStringArrayListExtra("select_result");
            if (CollectionUtils.isNotEmpty(paths)) {
                for (int i = 0; i < paths.size(); i++) {
                    String selected = paths.get(i);
                    if (TextUtils.isEmpty(selected) || !selected.contains("wallpaper_image_")) {
                        String imagePath = WallpaperWallStorage.copyImage(this.activity, Uri.fromFile(new File(selected)));
                        if (!TextUtils.isEmpty(imagePath)) {
                            this.imagePaths.add(imagePath);
                        }
                    }
                }
            }
        }
        // Runs even when nothing was added, so the progress view is always hidden again.
        this.activity.runOnUiThread(new RefreshUiRunnable(this));
    }
}
