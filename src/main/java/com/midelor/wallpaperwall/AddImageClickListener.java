/*
 * Opens the image selector when the add tile is tapped. It allows up to 50 picks, turns off the
 * fixed-number, select-all and crop options, and passes along the activity's current paths. The
 * result comes back to the activity's onActivityResult.
 */
package com.midelor.wallpaperwall;

import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.gallery.imageselector.ImageSelectorActivity;

final class AddImageClickListener implements View.OnClickListener {
    @NonNull
    final WallpaperWallPreviewActivity.PreviewAdapter adapter;

    @Override
    public final void onClick(View view) {
        WallpaperWallPreviewActivity activity = this.adapter.activity;
        Intent intent = new Intent(activity, ImageSelectorActivity.class);
        intent.putExtra("max_select_count", 50);
        intent.putExtra("extra_fixed_number", false);
        intent.putExtra("extra_show_select_all", false);
        intent.putExtra("extra_enable_crop", false);
        // The live imagePaths list is passed under the pre-selected key, so the selector receives
        // whatever paths the activity holds at the moment of the tap.
        intent.putStringArrayListExtra("extra_pre_selected_pictures", activity.imagePaths);
        // 23815 must match the request code that onActivityResult checks, or the picked images are
        // ignored.
        activity.startActivityForResult(intent, 23815);
    }

    AddImageClickListener(WallpaperWallPreviewActivity.PreviewAdapter previewAdapter) {
        this.adapter = previewAdapter;
    }
}
