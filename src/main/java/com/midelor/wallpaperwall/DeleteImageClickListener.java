package com.midelor.wallpaperwall;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Removes a tile's image from the wall (its copy is deleted) and updates the count and the live
 * preview.
 */
final class DeleteImageClickListener implements View.OnClickListener {
    @NonNull
    private final WallpaperWallPreviewActivity.PreviewAdapter adapter;
    @NonNull
    private final String path;
    @NonNull
    private final WallpaperWallPreviewActivity.PreviewViewHolder holder;

    DeleteImageClickListener(@NonNull WallpaperWallPreviewActivity.PreviewAdapter adapter, @NonNull String path,
            @NonNull WallpaperWallPreviewActivity.PreviewViewHolder holder) {
        this.adapter = adapter;
        this.path = path;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Read at click time, because the holder's position shifts as earlier tiles are deleted,
        // while path stays tied to this tile.
        int position = holder.getBindingAdapterPosition();
        // A tile already on its way out (a second tap) is no longer bound.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        WallpaperWallPreviewActivity activity = adapter.activity;
        // The adapter's data must already lack the item when notifyItemRemoved is called, so
        // removal comes first.
        WallpaperWallPreviewActivity.removeImage(activity, path);
        adapter.notifyItemRemoved(position);
        activity.binding.countText.setText(activity.getString(R.string.text_sum_all_folder_image,
                activity.imagePaths.size()));
        // The preview reloads the image list from the folder and redraws.
        activity.binding.livePreview.getController().refresh();
    }
}
