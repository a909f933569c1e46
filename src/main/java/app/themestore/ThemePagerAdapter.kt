/*
 * Builds the theme store pages on demand and caches them in the fragment's pageViews list, whose
 * size also sets the page count. Position 0 is a themes TabView, 1 a wallpaper view, 2 a live
 * wallpaper list, and any higher position an icon pack view. destroyItem detaches a page but
 * leaves it cached, so scrolling back reattaches the same view.
 */
package app.themestore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.welrovan.theme.store.MineIconPackView
import com.welrovan.theme.store.MineWallpaperView
import com.welrovan.theme.store.TabView
import com.liveeffectlib.wallpaper.MineWallpaperRecyclerView

class ThemePagerAdapter internal constructor(private val themeStoreFragment: ThemeStoreFragment) : PagerAdapter() {

    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // instantiateItem returns the page view itself as the key, so a page matches only when the
        // view equals that key.
        return view == obj
    }

    override fun getCount(): Int {
        return themeStoreFragment.pageViews.size
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // A cached view is reused as it is; building and setup happen only for an empty slot.
        var view: View = themeStoreFragment.pageViews[position] ?: when (position) {
            0 -> (LayoutInflater.from(themeStoreFragment.context).inflate(R.layout.mine_themes, container, false) as TabView).let {
                it.setTheme(themeStoreFragment.themeName)
                it.setup(null)
                it.refresh()
                it
            }
            1 -> MineWallpaperView(themeStoreFragment.context, null).apply { setup(null) }
            2 -> LayoutInflater.from(themeStoreFragment.context).inflate(R.layout.mine_live_wallpapers, container, false).apply {
                val recyclerView = findViewById<MineWallpaperRecyclerView>(R.id.mine_live_list)!!
                recyclerView.loadWallpapers()
            }
            else -> MineIconPackView(themeStoreFragment.context).apply {
                setTheme(themeStoreFragment.themeName)
                setup(null)
            }
        }
        // Assigning by index requires the slot at this position to exist already, which the
        // fragment ensures by adding four null slots first.
        themeStoreFragment.pageViews[position] = view
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(themeStoreFragment.pageViews[position])
    }
}
