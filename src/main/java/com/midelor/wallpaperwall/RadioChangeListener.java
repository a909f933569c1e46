package com.midelor.wallpaperwall;

import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import wallpaperwallbinding.WallpaperWallPreviewLayoutBinding;

/**
 * Saves the chosen interval and refreshes the live preview.
 */
final class RadioChangeListener implements RadioGroup.OnCheckedChangeListener {
    @NonNull
    private final WallpaperWallPreviewActivity activity;

    RadioChangeListener(@NonNull WallpaperWallPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        long j;
        WallpaperWallPreviewActivity activity = this.activity;
        // -1 marks the restart option; the others are in ms: 10 min, 1 h and 12 h.
        if (i == R.id.wallpaper_interval_restart) {
            j = -1L;
            WallpaperWallStorage.saveInterval(activity, j);
        } else if (i == R.id.wallpaper_interval_10m) {
            j = 600000L;
            WallpaperWallStorage.saveInterval(activity, j);
        } else if (i == R.id.wallpaper_interval_1h) {
            j = 3600000L;
            WallpaperWallStorage.saveInterval(activity, j);
        } else if (i == R.id.wallpaper_interval_12h) {
            j = 43200000L;
            WallpaperWallStorage.saveInterval(activity, j);
        }
        // The preview refreshes even for an unknown id, in which case nothing was saved.
        WallpaperWallPreviewLayoutBinding layoutBinding = activity.binding;
        layoutBinding.livePreview.getController().refresh();
    }
}
