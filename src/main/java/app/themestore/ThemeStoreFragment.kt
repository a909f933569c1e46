/*
 * Hosts the four "mine" pages behind a tab header and a ViewPager. onCreateView adds the tabs,
 * resets pageViews to four empty slots and installs ThemePagerAdapter, which fills the slots as
 * pages are built. themeName is read in onCreate and read again in onResume, and a change is
 * pushed only to page views that already exist. selectTab keeps the pager and the header on the
 * same index.
 */
package app.themestore

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.callback.TabClickCallback
import app.util.ThemeFavoriteUtils
import com.welrovan.theme.store.MineIconPackView
import com.welrovan.theme.store.MineWallpaperView
import com.welrovan.theme.store.TabView
import databinding.ThemeTabHeaderBinding

class ThemeStoreFragment : BaseFragment() {

    lateinit var binding: ThemeTabHeaderBinding
    lateinit var themeName: String

    // one slot per tab, filled lazily by the pager adapter
    val pageViews: ArrayList<View?> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        themeName = ThemeFavoriteUtils.getThemePackageName(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.theme_tab_activity, container, false)
        // The listeners for tabs 1 to 3 each call selectTab with their own index.
        binding.themeTab.addTab(0, getString(R.string.mine_tab_themes), TabClickCallback(this))
        binding.themeTab.addTab(1, getString(R.string.mine_tab_wallpapers), ThemeTabRippleListener(this))
        binding.themeTab.addTab(2, getString(R.string.mine_tab_live), HostRippleInsetsListener(this))
        binding.themeTab.addTab(3, getString(R.string.mine_tab_icon_packs), MineTabRippleListener(this))
        binding.rightIcon.visibility = View.GONE
        binding.leftIcon.visibility = View.GONE
        // These four null slots must exist before the adapter is set, because getCount and
        // instantiateItem index into pageViews by position. A view built again starts with four
        // empty slots too.
        pageViews.clear()
        pageViews.add(null)
        pageViews.add(null)
        pageViews.add(null)
        pageViews.add(null)
        binding.themeTab.setCurrentTab(0)
        binding.themeTab.setViewPager(binding.viewPager)
        binding.viewPager.adapter = ThemePagerAdapter(this)
        binding.viewPager.addOnPageChangeListener(ThemePageChangeListener(this))

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val newThemeName = ThemeFavoriteUtils.getThemePackageName(context)
        // Pages not built yet need no update, because the adapter gives them the current themeName
        // when it creates them.
        if (themeName != newThemeName) {
            themeName = newThemeName
            // The size checks keep each index in range. Slot 0 holds the TabView and slot 3 the
            // MineIconPackView that the adapter builds.
            if (pageViews.size > 0 && pageViews[0] != null) {
                (pageViews[0] as TabView).setTheme(themeName)
            }
            if (pageViews.size > 3 && pageViews[3] != null) {
                (pageViews[3] as MineIconPackView).setTheme(themeName)
            }
        }
    }

    fun selectTab(page: Int) {
        // Scrolls the pager smoothly, then sets the header's current tab to the same index, so the
        // two match whichever side triggered the change.
        binding.viewPager.setCurrentItem(page, true)
        binding.themeTab.setCurrentTab(page)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // The is check fails for an empty slot, so results are not forwarded until the wallpaper
        // page has been built.
        if (pageViews.size > 1 && pageViews[1] is MineWallpaperView) {
            (pageViews[1] as MineWallpaperView).onActivityResult(requestCode, resultCode, intent)
        }
    }

    override fun onStart() {
        super.onStart()
        for (pageView in pageViews) {
            // Every built TabView is refreshed each time the fragment starts; in this adapter only
            // slot 0 holds one.
            if (pageView is TabView) {
                pageView.refresh()
            }
        }
    }
}
