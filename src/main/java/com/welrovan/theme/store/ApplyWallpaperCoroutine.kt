/*
 * Nothing happens unless the activity's file root exists, the given path exists and the image
 * decodes. Every step after decoding uses one suggested size, so the crop, the set wallpaper and
 * the saved dimensions all agree.
 */
package com.welrovan.theme.store

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import android.view.WindowManager
import com.welrovan.theme.store.util.WallpaperUtils
import java.io.File

// Coroutine body of ThemePreviewActivity.applyWallpaper: decodes the image file, crops it to the
// suggested wallpaper size, sets it and stores the suggested dimensions.
internal class ApplyWallpaperCoroutine(
    private val activity: ThemePreviewActivity,
    private val path: String
) {
    fun execute() {
        if (activity.getFileRoot().exists()) {
            val file = File(path)
            if (file.exists()) {
                var rawBitmap: Bitmap? = null
                try {
                    // Any decode failure, running out of memory included, is caught and leaves
                    // rawBitmap null, so a broken or oversized image skips all later steps.
                    rawBitmap = BitmapFactory.decodeFile(path)
                } catch (_: OutOfMemoryError) {
                } catch (_: Exception) {
                }

                if (rawBitmap != null) {
                    val resources = activity.resources
                    val windowManager: WindowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    val wallpaperSize: PointF = WallpaperUtils.getWallpaperSuggest(resources, windowManager)
                    val cropped = WallpaperUtils.cropWallpaperBitmap(rawBitmap, wallpaperSize, null)
                    WallpaperUtils.realSetWallpaper(activity, cropped, wallpaperSize)
                    // The size is saved against this file's path before the call that takes only
                    // the activity. Both saves run after the wallpaper is set.
                    WallpaperUtils.saveSpecialSuggestWallpaperDimension(activity, file.path, wallpaperSize)
                    WallpaperUtils.saveSuggestWallpaperDimension(activity)
                }
            }
        }
    }
}
