/*
 * Builds the wallpaper tab. Its broadcast receiver is registered in onCreate and unregistered in
 * onDestroy, so it lasts as long as the fragment rather than each view. Each onCreateView makes a
 * new WallpaperFeedView as the only pager page and ties tab and pager together through
 * TAB_WALLPAPER_INDEX. currentPage mirrors the selected page: swipes reach it through
 * onPageSelected and tab clicks through resetToFirstPage. needsRefresh makes onStart reload the
 * feed once; after that, it reloads again only after setNeedsRefresh(true).
 */
package com.welrovan.theme.store.fragment

import android.content.BroadcastReceiver
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import databinding.BaseThemeTabPagerImagesBinding
import app.themestore.BaseFragment
import app.store.action.FeedClickListener
import app.store.action.FeedPagerAdapter
import app.store.click.StoreClickListener
import com.welrovan.os14.launcher.R
import com.welrovan.theme.store.view.WallpaperFeedView
import com.welrovan.theme.store.config.WpaperConfigService

class WallpaperFragment : BaseFragment(), ViewPager.OnPageChangeListener {

    lateinit var binding: BaseThemeTabPagerImagesBinding
    lateinit var wallpaperFeedView: WallpaperFeedView
    private val pageViews: ArrayList<View> = ArrayList()
    private var currentPage = 0
    /**
     * True at construction, so the first onStart reloads; cleared after each reload.
     */
    private var needsRefresh = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WpaperConfigService.start(context)
        // Assigned before registering so that onDestroy unregisters the same instance.
        receiver = WallpaperReceiver(this)
        context?.registerReceiver(
            receiver,
            IntentFilter("com.welrovan.theme_WALLPAPER_ONLINE_ACTION")
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.play_wallpaper_activity,
            container,
            false
        )
        binding.apply {
            wallpaperFeedView = WallpaperFeedView(requireContext(), null)
            wallpaperFeedView.setup(null)
            activity?.window?.setBackgroundDrawable(null)
            // A view built again shows only its own feed view.
            pageViews.clear()
            pageViews.add(wallpaperFeedView)
            // The tab's click lambda goes through resetToFirstPage, which returns to page 0 by way
            // of setCurrentPage.
            tab.addTab(
                TAB_WALLPAPER_INDEX,
                getString(R.string.store_tab_online)
            ) { resetToFirstPage(this@WallpaperFragment) }
            // Set directly rather than through setCurrentPage. The next lines therefore sync pager
            // and tab even when the value is unchanged.
            currentPage = TAB_WALLPAPER_INDEX
            pager.adapter = FeedPagerAdapter(pageViews)
            pager.currentItem = currentPage
            tab.selectTab(currentPage)
            // The listener is added to each freshly inflated pager, so swipes on the current view
            // update currentPage.
            pager.addOnPageChangeListener(this@WallpaperFragment)
            tab.bindViewPager(pager)
            val name: String? = context?.packageName
            // Names are compared exactly. A null package name matches none of them, and imageView1
            // then keeps the visibility the layout gives it.
            val defaultLauncher: Boolean = "launcher.pie.launcher" == name
            val defaultMiLauncher: Boolean = "launcher.mi.launcher" == name
            val defaultS10Launcher: Boolean = "launcher.note10.launcher" == name
            val defaultOS14Launcher: Boolean = "launcher.d3d.launcher" == name
            if (defaultLauncher || defaultMiLauncher || defaultS10Launcher || defaultOS14Launcher) {
                imageView1.visibility = View.VISIBLE
                imageView1.setOnClickListener(FeedClickListener(name, this@WallpaperFragment, 1))
            }
            imageView2.apply {
                setOnClickListener(
                    StoreClickListener(
                        this@WallpaperFragment,
                        4
                    )
                )
            }

            // apply's lambda is inline, so this return leaves onCreateView itself.
            return binding.root
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        wallpaperFeedView.apply {

        }
        // unregisterReceiver throws if the receiver is not registered, and that error is ignored
        // here.
        try {
            context?.unregisterReceiver(receiver)
        } catch (_: Exception) {

        }
    }

    lateinit var receiver: BroadcastReceiver

    private fun setCurrentPage(page: Int) {
        // Acting only on a change stops onPageSelected, which runs after the pager has already
        // moved, from setting the pager again. For example, with currentPage at 0, a call for page
        // 0 does nothing.
        if (currentPage != page) {
            currentPage = page
            binding.apply {
                pager.setCurrentItem(currentPage)
                tab.selectTab(currentPage)
            }
        }
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {

    }

    override fun onPageSelected(position: Int) {
        setCurrentPage(position)
    }

    override fun onPageScrollStateChanged(state: Int) {

    }

    fun setNeedsRefresh(needsRefresh: Boolean) {
        this.needsRefresh = needsRefresh
    }

    override fun onStart() {
        super.onStart()
        // Reloads on the first start after creation, or after setNeedsRefresh(true), and at most
        // once until the flag is set again.
        if (needsRefresh) {
            wallpaperFeedView.apply {
                reload()
            }
            needsRefresh = false
        }
    }

    companion object {
        const val TAB_WALLPAPER_INDEX = 0

        /**
         * Used by the tab click lambda. Being in the companion, it can reach the private
         * setCurrentPage.
         */
        fun resetToFirstPage(fragment: WallpaperFragment) {
            fragment.setCurrentPage(TAB_WALLPAPER_INDEX)
        }
    }
}
