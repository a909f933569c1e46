package com.welrovan.theme.store

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import com.welrovan.theme.store.view.WallpaperPreviewItemView

// Coroutine body run from WallpaperDetailPagerActivity.onPreviewItemClick once the preview
// drawable is ready: hands its bitmap and the item's path to WallpaperSetActivity.
internal class SetWallpaperBitmapCoroutine(
    private val drawable: Drawable,
    private val preview: WallpaperPreviewItemView
) {
    fun execute() {
        // Assumes the drawable is a BitmapDrawable; any other Drawable throws ClassCastException
        // here. The item must already be bound to the preview, or the !! throws.
        val bitmap = (drawable as BitmapDrawable).bitmap
        val info = preview.wallpaperItem!!
        WallpaperSetActivity.setBitmap(bitmap, info.path)
    }
}
