/*
 * Gives each tile of the preview list the same horizontal space on both sides, with the size read
 * once from a dimension.
 */
package com.midelor.wallpaperwall;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing between the tiles of the preview list.
 */
final class PreviewItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    PreviewItemDecoration(WallpaperWallPreviewActivity activity) {
        this.space = activity.getResources().getDimensionPixelSize(R.dimen.wallpaper_wall_tile_space);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
            @NonNull RecyclerView.State state) {
        // With space at 8 px, neighbouring tiles are 16 px apart and the outer tiles sit 8 px from
        // the edges; there is no vertical offset.
        outRect.set(space, 0, space, 0);
    }
}
