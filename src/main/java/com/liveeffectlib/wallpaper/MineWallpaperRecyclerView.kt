/*
 * Lists the names of the files in the app's live_wallpapers folder as text rows, sorted by name.
 */
package com.liveeffectlib.wallpaper

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.welrovan.theme.store.view.TextListAdapter
import java.io.File

/** "Mine > live wallpapers": the live wallpapers saved in the app's live_wallpapers folder. */
class MineWallpaperRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs) {
    fun loadWallpapers() {
        layoutManager = LinearLayoutManager(context)
        // list() gives null when the folder does not exist, which becomes an empty list. The
        // entries are bare names, not paths.
        adapter = TextListAdapter(File(context.filesDir, "live_wallpapers").list()?.sorted() ?: emptyList())
    }
}
