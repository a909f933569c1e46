/*
 * Shows a downloaded theme's preview: the theme's wallpaper.png as the background, and up to eight
 * installed launcher apps drawn in the theme's icon style in a four-column grid. onCreate reads
 * the ThemeBean from the intent and fills the shared companion list themeList with each app's
 * label, original icon and icon resource. updateThemeConfig redraws every icon through themeUtil
 * off the main thread, then refreshes the grid. The icon-style panel is a fragment on the back
 * stack. When popping it empties the back stack, its selected index is copied into themeUtil and
 * the icons are drawn again.
 */
package com.welrovan.theme.store

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.store.click.DetailClickListener
import app.store.click.StoreClickListener
import app.themestore.ThemePreviewConfigFragment
import bean.ThemeBean
import beans.ThemeItem
import com.welrovan.theme.R
import com.welrovan.theme.store.view.BindingHolder
import databinding.ImageTextRowBinding
import databinding.ThemeCardContentBinding
import favorites.ThemeFavoriteUtils
import iconpack.IconPackLoader
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import utils.ThemeMatchUtil
import utils.ViewUtils
import java.io.File

/**
 * A downloaded theme on its wallpaper, with app icons in the theme's icon style: favourite, back,
 * the icon-style panel, and applying the theme's wallpaper.
 */
class ThemePreviewActivity : AppCompatActivity() {
    /**
     * Set first thing in onCreate from the intent extra that Starter puts there; a missing extra
     * makes the cast fail before anything is shown.
     */
    private lateinit var bean: ThemeBean
    private lateinit var binding: ThemeCardContentBinding
    /**
     * The open icon-style fragment, or null when none is open; the back-stack listener reads it
     * once the panel is popped.
     */
    private var panel: ThemePreviewConfigFragment? = null
    /**
     * Built in onCreate before the first updateThemeConfig call, which needs it.
     */
    lateinit var themeUtil: ThemeMatchUtil
    lateinit var adapter: RecyclerView.Adapter<*>

    fun getBean() = bean

    fun getBinding() = binding

    /**
     * The folder ThemeDownloadHelper.root gives for this theme's id; onCreate reads wallpaper.png
     * from it and hands it to ThemeMatchUtil.
     */
    fun getFileRoot(): File = ThemeDownloadHelper.root(this, bean.id)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bean = intent.getSerializableExtra(ThemeDetailActivity.EXTRA_THEME) as ThemeBean
        ThemeFavoriteUtils.restore(this, bean)
        binding = DataBindingUtil.setContentView(this, R.layout.theme_preview_layout)
        val wallpaper = File(getFileRoot(), "wallpaper.png").path
        // createFromPath gives null when the file is absent or cannot be decoded, and the layout's
        // own background then stays.
        Drawable.createFromPath(wallpaper)?.let { binding.root.background = it }
        binding.titleText.text = bean.name
        binding.badgeIcon.visibility = if (bean.isPrime) View.VISIBLE else View.GONE
        binding.favoriteIcon.setImageResource(if (bean.isFavorite) R.drawable.btn_star_big_on else R.drawable.btn_star_big_off)
        binding.favoriteIcon.setOnClickListener(StoreClickListener(this, 2))
        binding.favoriteCount.text = bean.likeCount.toString()
        binding.iconView.setOnClickListener(DetailClickListener(this, 4))
        binding.subtitleText.setOnClickListener { applyWallpaper(wallpaper) }
        binding.nameText.setOnClickListener { showIconStyle() }
        themeUtil = ThemeMatchUtil(this, IconPackLoader(bean.id, bean.shape), getFileRoot())
        // themeList lives in the companion and is shared by every instance, so it is emptied
        // first; otherwise a second preview would append its icons after the first's.
        themeList.clear()
        val launcherApps = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // At most eight entries, taken in the order queryIntentActivities returns them; fewer apps
        // give a shorter grid.
        for (app in packageManager.queryIntentActivities(launcherApps, 0).take(8)) {
            // Keeps the app's unstyled icon as a bitmap with its label and icon resource; every
            // later styling pass starts again from these.
            themeList.add(beans.ThemeBean(app.loadLabel(packageManager).toString(),
                ViewUtils.toBitmap(app.loadIcon(packageManager), this), app.iconResource))
        }
        adapter = IconAdapter()
        binding.recyclerView.layoutManager = GridLayoutManager(this, 4)
        binding.recyclerView.adapter = adapter
        // Fires on every back-stack change, but acts only when the stack is empty and a panel was
        // open, that is when the icon-style panel has just been closed. It clears panel so later
        // changes are ignored.
        supportFragmentManager.addOnBackStackChangedListener {
            val closed = panel
            if (supportFragmentManager.backStackEntryCount == 0 && closed != null) {
                themeUtil.savedShapeIndex = closed.selectedIndex
                panel = null
                updateThemeConfig()
            }
        }
        // First drawing of the icons in the theme's current style.
        updateThemeConfig()
    }

    private fun showIconStyle() {
        val fragment = ThemePreviewConfigFragment(ThemeItem(bean), themeUtil)
        panel = fragment
        // Adding to the back stack lets the back key pop the panel, which triggers the listener
        // set in onCreate.
        supportFragmentManager.beginTransaction().replace(R.id.preview_frame, fragment).addToBackStack(null).commit()
    }

    /** Draws the preview icons again in the current icon style. */
    fun updateThemeConfig() {
        // lifecycleScope runs the block on the main thread and cancels it when the activity is
        // destroyed; only the drawing moves to Dispatchers.Default.
        lifecycleScope.launch {
            withContext(Dispatchers.Default) {
                for (icon in themeList) {
                    // Each pass styles the original defaultBitmap, not the previous bitmap, so
                    // changing the style more than once does not stack effects.
                    icon.bitmap = ViewUtils.toBitmap(themeUtil.createIcon(this@ThemePreviewActivity,
                        BitmapDrawable(resources, icon.defaultBitmap), icon.title, icon.resId), this@ThemePreviewActivity)
                }
            }
            // Runs on the main thread only after every icon in the list has been redrawn.
            RefreshAdapterCoroutine(this@ThemePreviewActivity).execute()
        }
    }

    fun applyWallpaper(path: String) {
        lifecycleScope.launch {
            // The wallpaper work runs on Dispatchers.IO; the toast waits until execute returns,
            // back on the main thread.
            withContext(Dispatchers.IO) { ApplyWallpaperCoroutine(this@ThemePreviewActivity, path).execute() }
            Toast.makeText(this@ThemePreviewActivity, R.string.theme_applied, Toast.LENGTH_SHORT).show()
        }
    }

    private inner class IconAdapter : RecyclerView.Adapter<BindingHolder<ImageTextRowBinding>>() {
        override fun getItemCount() = themeList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = BindingHolder<ImageTextRowBinding>(
            DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.theme_preview_item, parent, false))

        override fun onBindViewHolder(holder: BindingHolder<ImageTextRowBinding>, position: Int) {
            holder.binding.titleText.text = themeList[position].title
            // Until the first styling pass has set bitmap, the row shows the app's original icon.
            holder.binding.iconView.setImageBitmap(themeList[position].bitmap ?: themeList[position].defaultBitmap)
        }
    }

    /**
     * Packs the bean as the serializable extra that onCreate reads back.
     */
    object Starter {
        fun start(activity: Activity, bean: ThemeBean) {
            activity.startActivity(Intent(activity, ThemePreviewActivity::class.java).putExtra(ThemeDetailActivity.EXTRA_THEME, bean))
        }
    }

    companion object {
        /** The app icons the preview shows. */
        @JvmField
        val themeList = ArrayList<beans.ThemeBean>()
    }
}
