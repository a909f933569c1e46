/*
 * Shows one WallpaperPreviewItemView per ThemeItemInfo and, while shouldShowTail is true, one more
 * FrameLayout spacer after them, marked by view type -1. Sizes are read from dimension resources
 * once in init and exposed through getters. Each preview is sized to itemWidth by itemHeight and
 * pivoted at its bottom centre, and from position 1 on it is scaled down. Clicks on previews reach
 * the adapter's own onClick, which passes the view to the OnPreviewClickListener.
 */
package app.store.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.theme.R
import com.welrovan.theme.store.view.WallpaperPreviewItemView
import bean.ThemeItemInfo

class WallpaperPreviewAdapter(private val context: Context, private val items: ArrayList<ThemeItemInfo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnClickListener {

    private val itemWidth: Int
    private val itemHeight: Int
    private val spacing: Int
    private val gap: Int
    private val itemSpan: Float
    private var shouldShowTail: Boolean = true
    private var listener: OnPreviewClickListener? = null

    interface OnPreviewClickListener {
        fun onPreviewClicked(preview: WallpaperPreviewItemView)
    }

    init {
        itemWidth = context.resources.getDimension(R.dimen.wallpaper_preview_width).toInt()
        itemHeight = context.resources.getDimension(R.dimen.wallpaper_preview_height).toInt()
        spacing = context.resources.getDimension(R.dimen.wallpaper_preview_space).toInt()
        gap = context.resources.getDimension(R.dimen.wallpaper_preview_gap).toInt()
        // This is half the screen width left beside one item, e.g. (1080 - 600) / 2 = 240 px on a
        // 1080 px wide screen.
        itemSpan = ((context.resources.displayMetrics.widthPixels - itemWidth) / 2f)
    }

    fun getGap(): Int {
        return gap
    }

    fun getItemHeight(): Int {
        return itemHeight
    }

    fun getItemWidth(): Int {
        return itemWidth
    }

    fun getSpacing(): Int {
        return spacing
    }

    fun getItemSpan(): Float {
        return itemSpan
    }

    fun setOnItemClickListener(listener: OnPreviewClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Every item slot gets type 0 from the base getItemViewType default, and the -1 spacer
        // slot gets a bare FrameLayout.
        return if (viewType == 0) {
            val preview = WallpaperPreviewItemView(context, null)
            PreviewViewHolder(preview)
        } else {
            val tailFrame = FrameLayout(context)
            PreviewViewHolder(tailFrame)
        }
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as PreviewViewHolder
        val type = getItemViewType(position)
        val height = itemHeight
        // Trailing spacer item
        if (type == -1) {
            // With itemSpan 240 and gap 20 the spacer is 220 px wide and as tall as a preview.
            val targetWidth = (itemSpan - gap).toInt()
            var layoutParams = viewHolder.itemView.layoutParams
            // A new FrameLayout has no layout params yet, so fresh RecyclerView params are made.
            if (layoutParams == null) {
                layoutParams = RecyclerView.LayoutParams(targetWidth, height)
            } else {
                layoutParams.width = targetWidth
                layoutParams.height = height
            }
            viewHolder.itemView.layoutParams = layoutParams
        }

        // This is null for the spacer, whose holder wraps a plain FrameLayout, so only previews
        // get past here.
        val previewItem = viewHolder.getPreview()
        if (previewItem != null) {
            var pLayoutParams = viewHolder.itemView.layoutParams
            if (pLayoutParams == null) {
                pLayoutParams = RecyclerView.LayoutParams(itemWidth, height)
            } else {
                pLayoutParams.width = itemWidth
                pLayoutParams.height = height
            }
            viewHolder.itemView.layoutParams = pLayoutParams

            if (getItemViewType(position) != -1) {
                previewItem.bind(position, items[position])

                // A bottom-centre pivot makes scaling shrink the item toward its bottom edge; for
                // a 600 px wide item the pivot is at x 300 and y itemHeight.
                val pivotX = itemWidth.toFloat() / 2
                val pivotY = height.toFloat()
                previewItem.pivotX = pivotX
                previewItem.pivotY = pivotY
                if (position != 0) {
                    // Positions after the first are shown at 94.25% size, and position 0 keeps
                    // whatever scale it has.
                    previewItem.scaleX = 0.9425f
                    previewItem.scaleY = 0.9425f
                }
                previewItem.setOnClickListener(this)
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size + (if (shouldShowTail) 1 else 0)
    }

    override fun getItemViewType(position: Int): Int {
        // The slot just past the last item is the spacer, e.g. with 5 items position 5 has type
        // -1.
        if (position == items.size) return -1
        return super.getItemViewType(position)
    }

    override fun onClick(view: View?) {
        if (view is WallpaperPreviewItemView) {
            val listener = this.listener
            if (listener != null) {
                // This throws if the view reports a null position, and then the listener is not
                // called.
                view.getPosition()!!

                listener.onPreviewClicked(view)
            }
        }
    }

    /**
     * Accepts any FrameLayout but keeps it as preview only when it is a WallpaperPreviewItemView.
     */
    class PreviewViewHolder(itemView: FrameLayout) : RecyclerView.ViewHolder(itemView) {
        private var preview: WallpaperPreviewItemView? = null

        init {
            if (itemView is WallpaperPreviewItemView) {
                preview = itemView
            }
        }

        fun getPreview(): WallpaperPreviewItemView? {
            return preview
        }
    }
}
