package com.midelor.wallpaperwall;

import android.view.View;

import androidx.annotation.NonNull;

import wallpaperwallbinding.WallpaperWallPreviewLayoutBinding;

/**
 * UI-thread follow-up to ImageResultRunnable: adds the paths it found, hides the progress view,
 * updates the count, rebinds the list and refreshes the live preview.
 */
final class RefreshUiRunnable implements Runnable {
    @NonNull
    private final ImageResultRunnable imageResult;

    RefreshUiRunnable(@NonNull ImageResultRunnable imageResultRunnable) {
        this.imageResult = imageResultRunnable;
    }

    @Override
    public final void run() {
        WallpaperWallPreviewActivity activity = this.imageResult.activity;
        activity.imagePaths.addAll(this.imageResult.imagePaths);
        WallpaperWallPreviewLayoutBinding layoutBinding = activity.binding;
        layoutBinding.progressView.setVisibility(View.GONE);
        activity.binding.countText.setText(activity.getString(R.string.text_sum_all_folder_image,
                activity.imagePaths.size()));
        activity.adapter.notifyDataSetChanged();
        activity.binding.livePreview.getController().refresh();
    }
}
