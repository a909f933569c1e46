/*
 * Wallpaper grids and the detail pager's preview item. WallpaperCardAdapter inflates one card
 * layout per item and leaves all binding to a lambda, so each feed decides what a card shows.
 * WallpaperFeedView filters the suggestion store's wallpapers by category tag and binds likes,
 * badge, star and image. LiveWallpaperFeedView reads a JSON feed on JobRunner, resolves its URLs
 * and installs its adapter on the UI thread. WallpaperPreviewItemView fetches a thumbnail once
 * into the cache while reporting progress, and shows it only if the view still holds the same
 * item.
 */
package com.welrovan.theme.store.view

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.store.action.FeedClickListener
import app.store.action.PreviewProgressCallback
import bean.ThemeItemInfo
import com.bumptech.glide.Glide
import com.google.gson.Gson
import com.liveeffectlib.wallpaper.WallpaperItem
import com.welrovan.theme.R
import com.welrovan.theme.store.WallpaperDetailPagerActivity
import com.welrovan.theme.store.config.FeedService
import databinding.BaseCardImagesBinding
import databinding.ProgressItemBinding
import download.downloadOnce
import suggest.SuggestionStore
import java.io.File

/** Wallpaper cards, each bound by the given function. */
class WallpaperCardAdapter<T>(private val items: List<T>, private val bind: (BaseCardImagesBinding, T) -> Unit) :
    RecyclerView.Adapter<BindingHolder<BaseCardImagesBinding>>() {
    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BindingHolder<BaseCardImagesBinding>(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.wallpaper_feed_item_view, parent, false))

    /**
     * The lambda runs for every bind, recycled holders included, so it has to set each view it
     * changes.
     */
    override fun onBindViewHolder(holder: BindingHolder<BaseCardImagesBinding>, position: Int) = bind(holder.binding, items[position])
}

/**
 * The online wallpaper feed (of one category, when set up with one): a card per wallpaper with
 * its likes, favourite star and "new" badge; a card opens the wallpaper's detail pager.
 */
class WallpaperFeedView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    /**
     * Null means no category filter.
     */
    private var category: String? = null

    fun setup(category: String?) {
        this.category = category
        // A layout manager is set only here, so a feed that was never set up has none and lays out
        // no cards.
        layoutManager = GridLayoutManager(context, 2)
    }

    /**
     * Example: with category "dark", only wallpapers whose tags contain "dark" are kept; with
     * null, all of them are kept.
     */
    fun reload() = show(SuggestionStore.allWallpapers.filter { category == null || category in it.tags })

    /** Shows the given wallpapers as the feed's cards. */
    fun show(wallpapers: List<ThemeItemInfo>) {
        // Each call installs a new adapter, so the grid is rebuilt from the given list.
        adapter = WallpaperCardAdapter(wallpapers) { card, info ->
            card.likeCountText.text = info.favoriteCount.toString()
            card.newLabel.visibility = if (info.isNew) VISIBLE else GONE
            card.favoriteButton.setImageResource(
                if (SuggestionStore.isFavorite(context, info.packageName)) R.drawable.btn_star_big_on else R.drawable.btn_star_big_off)
            Glide.with(this).load(info.thumbUrl).into(FeedImageTarget(this, card, card.wallpaperImage))
            card.wallpaperImage.setOnClickListener { WallpaperDetailPagerActivity.start(context, info) }
        }
    }
}

/** The feed's live wallpapers (live_wallpapers.json) as named cards; a card opens its live preview. */
class LiveWallpaperFeedView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    init {
        layoutManager = GridLayoutManager(context, 2)
    }

    fun loadData() {
        worker.JobRunner.execute {
            // A null read gives null items, which later becomes an empty list; otherwise Gson
            // parses the text as an array of WallpaperItem.
            val items = FeedService.read(context, "live_wallpapers.json")?.let { Gson().fromJson(it, Array<WallpaperItem>::class.java) }
            for (item in items ?: emptyArray()) {
                // Both URLs are replaced with what FeedService.resolve returns before any card
                // sees them.
                item.thumbUrl = FeedService.resolve(context, item.thumbUrl)
                item.url = FeedService.resolve(context, item.url)
            }
            post {
                adapter = WallpaperCardAdapter(items?.toList() ?: emptyList()) { card, item ->
                    card.likeCountText.text = item.name
                    card.newLabel.visibility = GONE
                    card.favoriteButton.visibility = GONE
                    Glide.with(this).load(item.thumbUrl).into(card.wallpaperImage)
                    card.root.setOnClickListener(FeedClickListener(this, item, 2))
                }
            }
        }
    }
}

/** A preview of the detail pager's strip: the wallpaper's image, fetched with its progress on the ring. */
class WallpaperPreviewItemView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val binding: ProgressItemBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_wp_preview_item, this, true)
    var wallpaperItem: ThemeItemInfo? = null
    /**
     * Stays null until the first bind.
     */
    private var position: Int? = null

    fun getPosition() = position

    fun bind(position: Int, info: ThemeItemInfo) {
        this.position = position
        wallpaperItem = info
        binding.labelText.text = info.name
        // Cleared first so a recycled view does not show the previous wallpaper while the new one
        // loads.
        binding.iconView.setImageDrawable(null)
        // One cache file per package name, so a wallpaper already fetched is reused on later
        // binds.
        val file = File(context.cacheDir, "wallpaper_previews/${info.packageName}.png")
        // The cast requires the view to live in WallpaperDetailPagerActivity.
        val callback = PreviewProgressCallback(context as WallpaperDetailPagerActivity, this)
        worker.JobRunner.execute {
            // downloadOnce returns true at once when the file already exists, and false when the
            // url is null or the fetch fails.
            val loaded = downloadOnce(info.thumbUrl, file, callback)
            // The identity check drops a stale result: if the view was bound to A and then B, A's
            // finished download does not paint over B.
            post { if (loaded && wallpaperItem === info) binding.iconView.setImageBitmap(BitmapFactory.decodeFile(file.path)) }
        }
    }
}
