/*
 * Shows one ThemeBean passed as a serializable extra: its name, tags, favourite star and like
 * count, a horizontal strip of its preview and wallpaper images, and a download button run by
 * ThemeDownloadHelper. The button's state is rechecked on each resume from whether theme.json
 * exists, so it reflects downloads that finished while the page was in the background.
 */
package com.welrovan.theme.store

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.store.click.DetailClickListener
import app.store.click.StoreClickListener
import bean.ThemeBean
import com.bumptech.glide.Glide
import com.welrovan.theme.R
import com.welrovan.theme.store.view.BindingHolder
import databinding.BaseDetailBinding
import databinding.CardImageBinding
import favorites.ThemeFavoriteUtils
import kotlinx.coroutines.launch

/** A theme's page: its previews, favourite and likes, and the download-or-preview button. */
class ThemeDetailActivity : AppCompatActivity() {
    private lateinit var bean: ThemeBean
    private lateinit var binding: BaseDetailBinding
    private lateinit var helper: ThemeDownloadHelper

    fun getBean() = bean

    fun getBinding() = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws if the extra is absent or is not a ThemeBean, so the page is meant to be started
        // through startFlow.
        bean = intent.getSerializableExtra(EXTRA_THEME) as ThemeBean
        // Runs before any view is filled from the bean, so the star set below reflects whatever
        // this call sets on it.
        ThemeFavoriteUtils.restore(this, bean)
        binding = DataBindingUtil.setContentView(this, R.layout.theme_detail_layout)
        binding.root.findViewById<TextView>(R.id.name)!!.text = bean.name
        binding.text1.text = bean.name
        // Tags are joined with two spaces; null tags leave the text empty.
        binding.text2.text = bean.tags?.joinToString("  ")
        binding.favoriteIcon.setImageResource(if (bean.isFavorite) R.drawable.btn_star_big_on else R.drawable.btn_star_big_off)
        binding.favoriteIcon.setOnClickListener(DetailClickListener(this, 3))
        binding.favoriteCount.text = bean.likeCount.toString()
        helper = ThemeDownloadHelper(this, binding.downloadButton)
        // The helper keeps the bean for the later clicks that reach handleClick.
        helper.bean = bean
        binding.downloadButton.setOnClickListener(StoreClickListener(this, 1))
        // Null URLs are dropped, so the strip holds zero to two images.
        val adapter = ThemeListAdapter(listOfNotNull(bean.previewUrl, bean.wallpaperUrl))
        binding.recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerView.adapter = adapter
        // Runs in lifecycleScope, which is cancelled when the activity is destroyed.
        lifecycleScope.launch { NotifyAdapterCoroutine(adapter).execute() }
    }

    override fun onResume() {
        super.onResume()
        // Rechecked on every resume, so coming back to the page shows Preview once theme.json
        // exists.
        helper.showInstalled(isDownloaded())
    }

    fun isDownloaded() = ThemeDownloadHelper.isDownloaded(this, bean)

    fun startDownload() = ThemeDownloadHelper.handleDownload(helper, bean)

    /** The theme's preview images. */
    class ThemeListAdapter(private val images: List<String>) : RecyclerView.Adapter<BindingHolder<CardImageBinding>>() {
        override fun getItemCount() = images.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BindingHolder<CardImageBinding>(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.theme_pre_item, parent, false))

        override fun onBindViewHolder(holder: BindingHolder<CardImageBinding>, position: Int) {
            Glide.with(holder.binding.image).load(images[position]).into(holder.binding.image)
        }
    }

    companion object {
        const val EXTRA_THEME = "theme"

        @JvmStatic
        fun startFlow(context: Context, bean: ThemeBean) {
            // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK to start an activity.
            context.startActivity(Intent(context, ThemeDetailActivity::class.java).putExtra(EXTRA_THEME, bean)
                .addFlags(if (context is Activity) 0 else Intent.FLAG_ACTIVITY_NEW_TASK))
        }
    }
}
