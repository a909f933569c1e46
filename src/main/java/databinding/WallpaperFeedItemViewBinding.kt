package databinding

/** wallpaper_feed_item_view's binding. */
typealias WallpaperFeedItemViewBinding = BaseCardImagesBinding
