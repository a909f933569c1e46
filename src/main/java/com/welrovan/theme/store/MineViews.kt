/*
 * Three list views for the "Mine" pages. TabView shows the installed themes from
 * ThemeDownloadHelper in a two-column grid. MineWallpaperView shows images copied into the app's
 * wallpapers folder, after an add tile that opens the image picker. MineIconPackView lists the
 * activities that answer the icon-pack theme action. Each view builds its list in setup, and a
 * remembered theme name marks the current entry.
 */
package com.welrovan.theme.store

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.welrovan.theme.R
import com.welrovan.theme.store.view.TextListAdapter
import com.welrovan.theme.store.view.ThemeCardAdapter
import java.io.File

/** "Mine > themes": the downloaded themes, the current one ticked. */
class TabView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    private var theme: String? = null

    /**
     * Kept so that a later refresh still marks it; an existing ThemeCardAdapter is updated and
     * redrawn at once.
     */
    fun setTheme(name: String) {
        theme = name
        (adapter as? ThemeCardAdapter)?.let {
            it.current = name
            it.notifyDataSetChanged()
        }
    }

    fun setup(arg: Any?) {
        layoutManager = GridLayoutManager(context, 2)
    }

    fun refresh() {
        // Each call builds a new adapter that rereads the theme folders; the layout manager comes
        // from setup.
        adapter = ThemeCardAdapter(ThemeDownloadHelper.installedThemes(context)).also { it.current = theme }
    }
}

/** "Mine > wallpapers": the user's own wallpapers; the first tile adds one from the gallery. */
class MineWallpaperView(context: Context?, attrs: AttributeSet?) : RecyclerView(context!!, attrs) {
    private val folder = File(context!!.filesDir, "wallpapers")

    fun setup(arg: Any?) {
        layoutManager = GridLayoutManager(context, 3)
        // listFiles gives null when the folder does not exist, which leaves only the add tile; the
        // files are sorted by path.
        val files = folder.listFiles()?.sorted() ?: emptyList()
        adapter = object : Adapter<ViewHolder>() {
            // One extra tile for adding: two files give three tiles, and tile 2 shows files[1].
            override fun getItemCount() = files.size + 1

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
                object : ViewHolder(ImageView(parent.context).apply {
                    // A fixed tile height of 480 pixels, with the image cropped to fill it.
                    layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, 480)
                    scaleType = ImageView.ScaleType.CENTER_CROP
                }) {}

            override fun onBindViewHolder(holder: ViewHolder, position: Int) {
                val image = holder.itemView as ImageView
                if (position == 0) {
                    image.setImageResource(R.drawable.ic_add)
                    image.setOnClickListener {
                        (context as Activity).startActivityForResult(
                            Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), REQUEST_PICK)
                    }
                } else {
                    Glide.with(image).load(files[position - 1]).into(image)
                }
            }
        }
    }

    /** A picked image is copied into the wallpaper folder. */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val uri = data?.data
        if (requestCode != REQUEST_PICK || resultCode != Activity.RESULT_OK || uri == null) return
        folder.mkdirs()
        // The picked image is copied byte for byte under a .png name stamped with the current
        // time; a null stream copies nothing.
        context.contentResolver.openInputStream(uri)?.use { input ->
            File(folder, "wallpaper_${System.currentTimeMillis()}.png").outputStream().use { input.copyTo(it) }
        }
        // Rebuilding the adapter rereads the folder, so the new file shows.
        setup(null)
    }

    companion object {
        /**
         * Request code that marks the gallery pick started by the add tile.
         */
        const val REQUEST_PICK = 0x1d1
    }
}

/** "Mine > icon packs": the installed icon packs, the current theme's ticked. */
class MineIconPackView(context: Context?) : RecyclerView(context!!) {
    private var theme: String? = null

    fun setTheme(name: String) {
        theme = name
        // Before setup has run, the name is only stored, for the first setup to use.
        if (adapter != null) setup(null)
    }

    fun setup(arg: Any?) {
        layoutManager = LinearLayoutManager(context)
        val pm = context.packageManager
        // Labels of every activity that answers that action; the one whose package equals the
        // stored theme name gets a tick in front.
        adapter = TextListAdapter(pm.queryIntentActivities(Intent("org.adw.launcher.THEMES"), 0).map {
            (if (it.activityInfo.packageName == theme) "✓ " else "") + it.loadLabel(pm)
        })
    }
}
