/*
 * Saves the change interval picked in the radio group, then refreshes the live preview so the new
 * interval shows.
 */
package com.midelor.wallpaperwall;

import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import wallpaperwallbinding.WallpaperWallPreviewLayoutBinding;

final class RadioChangeListener implements RadioGroup.OnCheckedChangeListener {
    @NonNull
    private final WallpaperWallPreviewActivity activity;

    RadioChangeListener(@NonNull WallpaperWallPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // Values are in milliseconds: 600000 is 10 minutes, 3600000 is 1 hour and 43200000 is 12
        // hours. The restart button stores -1, which onCreate maps back to that button, as it does
        // any value outside the three durations.
        if (checkedId == R.id.wallpaper_interval_restart) {
            WallpaperWallStorage.saveInterval(activity, -1L);
        } else if (checkedId == R.id.wallpaper_interval_10m) {
            WallpaperWallStorage.saveInterval(activity, 600000L);
        } else if (checkedId == R.id.wallpaper_interval_1h) {
            WallpaperWallStorage.saveInterval(activity, 3600000L);
        } else if (checkedId == R.id.wallpaper_interval_12h) {
            WallpaperWallStorage.saveInterval(activity, 43200000L);
        }
        WallpaperWallPreviewLayoutBinding layoutBinding = activity.binding;
        // The refresh runs even when checkedId matches no button, in which case nothing was saved.
        layoutBinding.livePreview.getController().refresh();
    }
}
