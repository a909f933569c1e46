/*
 * Shows a chosen wallpaper within the whole wallpaper feed: a horizontal strip of previews above a
 * pager of detail pages, both opened at the chosen wallpaper. Dragging the strip fake-drags the
 * pager in proportion, and letting go ends the drag. Tapping a preview, or the button for the
 * pager's current page, downloads that wallpaper into the app's files on the job thread. On
 * success the UI thread records the file's path, runs SetWallpaperBitmapCoroutine and opens
 * WallpaperSetActivity; on failure the button is reset.
 */
package com.welrovan.theme.store

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.store.action.DownloadProgressCallback
import app.store.adapter.WallpaperPagerAdapter
import app.store.adapter.WallpaperPreviewAdapter
import bean.ThemeItemInfo
import com.liveeffectlib.views.DownloadProgressButton
import com.welrovan.theme.R
import com.welrovan.theme.store.view.WallpaperPreviewItemView
import databinding.ThemeStoreMainBinding
import download.downloadOnce
import suggest.SuggestionStore
import java.io.File

/**
 * A wallpaper's detail: a strip of the feed's wallpaper previews over a pager of their detail
 * pages, both starting at the chosen wallpaper. A preview (or the button, for the current page)
 * downloads its wallpaper and opens the set screen with it.
 */
class WallpaperDetailPagerActivity : AppCompatActivity(), WallpaperPreviewAdapter.OnPreviewClickListener {
    private lateinit var binding: ThemeStoreMainBinding
    private lateinit var downloadButton: DownloadProgressButton
    /**
     * Bound to the main looper, so work posted through getHandler runs on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    fun getBinding() = binding

    fun getHandler() = handler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.layout_wallpaper_new_detail_activity)
        downloadButton = findViewById(R.id.download_button)!!
        val chosen = intent.getSerializableExtra(EXTRA_WALLPAPER) as ThemeItemInfo
        val items = ArrayList(SuggestionStore.allWallpapers)
        // The chosen wallpaper is found by package name. If the feed does not have it, it is put
        // first and shown at index 0; otherwise the intent's copy replaces the feed's entry. With
        // five wallpapers and a match at 3, the screens open at 3.
        var index = items.indexOfFirst { it.packageName == chosen.packageName }
        if (index < 0) items.add(0, chosen).also { index = 0 } else items[index] = chosen
        // Each detail page gets its wallpaper in a bundle under EXTRA_WALLPAPER, the same key the
        // intent uses.
        binding.viewPager.adapter = WallpaperPagerAdapter(this, items.mapTo(ArrayList()) { bundleOf(EXTRA_WALLPAPER to it) })
        // false jumps straight to the page with no scroll animation.
        binding.viewPager.setCurrentItem(index, false)
        val strip = binding.recyclerView
        val previews = WallpaperPreviewAdapter(this, items)
        previews.setOnItemClickListener(this)
        strip.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        strip.adapter = previews
        strip.scrollToPosition(index)
        // The pager follows the strip while it is dragged, and settles on a page when it is let go.
        val touch = PagerTouchListener(this)
        strip.setOnTouchListener { view, event ->
            touch.onTouch(view, event).also {
                if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) binding.viewPager.endFakeDrag()
            }
        }
        strip.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                val pager = binding.viewPager
                // One preview step, item width plus spacing, equals one full page. With a page
                // 1080 wide and previews 200 plus 16, a 108-pixel strip scroll moves the pager 540
                // pixels, half a page, in the opposite sign.
                if (pager.isFakeDragging) pager.fakeDragBy(-dx * pager.width.toFloat() / (previews.getItemWidth() + previews.getSpacing()))
            }
        })
        downloadButton.setOnClickListener {
            (strip.findViewHolderForAdapterPosition(binding.viewPager.currentItem)?.itemView as? WallpaperPreviewItemView)
                ?.let { onPreviewItemClick(it) }
        }
    }

    override fun onPreviewClicked(preview: WallpaperPreviewItemView) = onPreviewItemClick(preview)

    /** Downloads the preview's wallpaper, with its progress on the button and the preview, then opens the set screen. */
    fun onPreviewItemClick(preview: WallpaperPreviewItemView) {
        // A preview with no wallpaper item is ignored.
        val info = preview.wallpaperItem ?: return
        // One file per package name, so each wallpaper keeps a single download in the app's files.
        val file = File(filesDir, "wallpapers/${info.packageName}.png")
        val callback = DownloadProgressCallback(this, downloadButton, preview)
        worker.JobRunner.execute {
            val ready = downloadOnce(info.url, file, callback)
            // Decoding also happens on the worker thread; a failed download or an unreadable file
            // both leave bitmap null.
            val bitmap = if (ready) BitmapFactory.decodeFile(file.path) else null
            runOnUiThread {
                if (bitmap == null) {
                    // Puts the button back to state 0 with its download text, so the user can try
                    // again.
                    downloadButton.state = 0
                    downloadButton.setText(R.string.wallpaper_download)
                } else {
                    // The path is stored on the item before the set screen is opened.
                    info.path = file.path
                    SetWallpaperBitmapCoroutine(BitmapDrawable(resources, bitmap), preview).execute()
                    startActivity(Intent(this, WallpaperSetActivity::class.java))
                }
            }
        }
    }

    companion object {
        const val EXTRA_WALLPAPER = "wallpaper_data"

        @JvmStatic
        fun start(context: Context, info: ThemeItemInfo) {
            context.startActivity(Intent(context, WallpaperDetailPagerActivity::class.java).putExtra(EXTRA_WALLPAPER, info)
                .addFlags(if (context is Activity) 0 else Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
