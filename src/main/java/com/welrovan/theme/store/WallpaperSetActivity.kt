/*
 * Sets a wallpaper handed over through the static setBitmap. onCreate shows the bitmap and
 * finishes at once if none was given. The button crops the bitmap to the screen's real size, sets
 * it as the system wallpaper, saves the size under the file's path and the system's desired size,
 * then closes.
 */
package com.welrovan.theme.store

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.welrovan.theme.R
import com.welrovan.theme.store.util.WallpaperUtils
import databinding.BaseRelativeFrameBinding

/** Shows the wallpaper handed over by setBitmap; its button sets it, cropped to the screen, as the system wallpaper. */
class WallpaperSetActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<BaseRelativeFrameBinding>(this, R.layout.set_wallpaper_activity)
        // setBitmap must be called before the activity starts; with no bitmap the screen closes
        // straight away.
        val wallpaper = bitmap ?: return finish()
        findViewById<ImageView>(R.id.set_wallpaper_image)!!.setImageBitmap(wallpaper)
        findViewById<View>(R.id.back)!!.setOnClickListener { finish() }
        findViewById<View>(R.id.set_wallpaper_button)!!.setOnClickListener {
            // The full real display size; the crop, the set and the saved sizes all use it.
            val size = WallpaperUtils.getWallpaperSuggest(resources, windowManager)
            // A null crop takes the largest centred part of the screen's shape, scaled to the
            // screen.
            WallpaperUtils.realSetWallpaper(this, WallpaperUtils.cropWallpaperBitmap(wallpaper, size, null), size)
            // Keyed by the path given to setBitmap, which may be null.
            WallpaperUtils.saveSpecialSuggestWallpaperDimension(this, path, size)
            WallpaperUtils.saveSuggestWallpaperDimension(this)
            Toast.makeText(this, R.string.wallpaper_set_done, Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    companion object {
        /**
         * Companion fields outlive the activity, so the last bitmap and path stay held until the
         * next setBitmap.
         */
        private var bitmap: Bitmap? = null
        private var path: String? = null

        @JvmStatic
        fun setBitmap(bitmap: Bitmap, path: String) {
            this.bitmap = bitmap
            this.path = path
        }
    }
}
