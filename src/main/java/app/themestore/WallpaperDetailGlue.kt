package app.themestore

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.core.WallapaperDataBeans
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import databinding.WallpaperFeedItemViewBinding
import target.ImageResourceTarget
import transition.ResourceTransition

// A feed wallpaper under the names the detail page gives its fields.
val WallapaperDataBeans.id: String get() = packageName
/**
 * The same value under the detail page's name.
 */
val WallapaperDataBeans.likeCount get() = favoriteCount
/**
 * A missing thumbnail URL becomes an empty string rather than null.
 */
val WallapaperDataBeans.thumbUri: String get() = thumbUrl ?: ""

/** Spacing around each card of the related wallpapers. */
class GridSpacingItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // 4 dp on every side, so neighbouring cards sit 8 dp apart; at density 2.75 it truncates
        // to 11 px.
        val space = (4 * view.resources.displayMetrics.density).toInt()
        outRect.set(space, space, space, space)
    }
}

/** A thumbnail's options: cropped to fill its image view when the view crops. */
class ThumbOptions(imageView: ImageView) : RequestOptions() {
    init {
        // Other scale types get no transformation and keep the whole picture.
        if (imageView.scaleType == ImageView.ScaleType.CENTER_CROP) optionalCenterCrop()
    }
}

/** Shows a related wallpaper's thumbnail on its card, then gives the card's bar its background. */
class ThumbLoadCallback(
    fragment: WallpaperDetailChildFragment,
    private val binding: WallpaperFeedItemViewBinding,
    private val imageView: ImageView
) {
    fun build(): Target<Drawable> = object : ImageResourceTarget(imageView) {
        override fun onResourceReady(resource: Any, transition: ResourceTransition?) {
            // super shows the image before the bar is changed.
            super.onResourceReady(resource, transition)
            // Only on success; a failed load leaves the bar without this background.
            binding.imageBackground.setBackgroundResource(R.drawable.feed_card_background)
        }
    }
}
