/*
 * Shows the store's themes as a two-column grid of cards. ThemeFeedView inflates its layout into
 * itself and gives the grid two columns. load fetches the theme beans on JobRunner, copies each
 * bean's saved favourite flag and like count into it, then posts back to install a
 * ThemeCardAdapter. That adapter's clickFor override supplies each card's ActionClickListener.
 * BindingHolder carries each card's binding, and TextListAdapter shows plain strings as padded
 * TextViews.
 */
package com.welrovan.theme.store.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.store.action.ActionClickListener
import bean.ThemeBean
import com.bumptech.glide.Glide
import com.welrovan.theme.R
import com.welrovan.theme.store.config.ThemeConfigService
import databinding.StoreItemBinding
import databinding.ThemeFeedViewBinding
import favorites.ThemeFavoriteUtils

/**
 * Keeps the inflated binding so binding a card reaches its views without lookups; the holder's
 * item view is the binding's root.
 */
class BindingHolder<T : ViewDataBinding>(val binding: T) : RecyclerView.ViewHolder(binding.root)

/** Theme cards: preview, name (ticked for the current theme), premium badge, favourite and likes. */
open class ThemeCardAdapter(val themes: List<ThemeBean>) : RecyclerView.Adapter<BindingHolder<StoreItemBinding>>() {
    /**
     * Id of the theme whose name gets a tick; there is no custom setter, so cards already shown
     * keep their mark until they are bound again.
     */
    var current: String? = null

    /**
     * Subclasses override this to make cards clickable; the default null makes setOnClickListener
     * clear any listener left on a recycled holder.
     */
    open fun clickFor(bean: ThemeBean): View.OnClickListener? = null

    override fun getItemCount() = themes.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BindingHolder<StoreItemBinding>(
        DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.theme_latest_view_item, parent, false))

    override fun onBindViewHolder(holder: BindingHolder<StoreItemBinding>, position: Int) {
        val bean = themes[position]
        val b = holder.binding
        // Example: with current "a1", a bean with id "a1" named "Ocean" shows "✓ Ocean", and every
        // other bean shows its plain name.
        b.titleText.text = if (bean.id == current) "✓ " + bean.name else bean.name
        b.likeText.text = bean.likeCount.toString()
        b.likeIcon.setImageResource(if (bean.isFavorite) R.drawable.btn_star_big_on else R.drawable.btn_star_big_off)
        b.primeIcon.visibility = if (bean.isPrime) View.VISIBLE else View.GONE
        Glide.with(b.previewImage).load(bean.previewUrl).into(b.previewImage)
        // Set on every bind because holders are recycled between beans.
        b.root.setOnClickListener(clickFor(bean))
    }
}

/** Rows of plain text. */
class TextListAdapter(private val items: List<String>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = items.size

    /**
     * The padding is in raw pixels, not dp.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = object : RecyclerView.ViewHolder(
        TextView(parent.context).apply { setPadding(48, 36, 48, 36) }) {}

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder.itemView as TextView).text = items[position]
    }
}

/** The online theme feed: a grid of the feed's themes; a card opens the theme's detail. */
class ThemeFeedView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val binding: ThemeFeedViewBinding =
        DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.theme_feed_view, this, true)

    init {
        binding.feedGrid.layoutManager = GridLayoutManager(context, 2)
    }

    fun load() {
        // The fetch and the preference reads run off the UI thread; the adapter is installed
        // through post because views are only touched on the UI thread.
        worker.JobRunner.execute {
            val themes = ThemeConfigService.loadThemeBeans()
            // restore overwrites the bean's favourite flag, and keeps the feed's like count only
            // when no count was saved for that id.
            for (bean in themes) ThemeFavoriteUtils.restore(context, bean)
            post {
                binding.feedGrid.adapter = object : ThemeCardAdapter(themes) {
                    override fun clickFor(bean: ThemeBean) = ActionClickListener(this@ThemeFeedView, bean, 1)
                }
            }
        }
    }

    /**
     * Repeats the whole fetch and replaces the adapter.
     */
    fun reload() = load()
}
