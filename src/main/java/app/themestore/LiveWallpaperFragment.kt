/*
 * Shows a one-tab header over a pager whose single page is a LiveWallpaperFeedView. The feed
 * begins loading its data before it is handed to FeedPagerAdapter, and the header's icon view is
 * hidden.
 */
package app.themestore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.store.action.FeedPagerAdapter
import com.welrovan.theme.store.view.LiveWallpaperFeedView
import databinding.ThemeTabPagerBinding

class LiveWallpaperFragment : BaseFragment() {

    companion object {
        /**
         * Used both to add and to select the tab, matching position 0, the pager's only page.
         */
        private const val TAB_INDEX = 0
    }

    lateinit var binding: ThemeTabPagerBinding

    lateinit var liveWallpaperFeed: LiveWallpaperFeedView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.live_wallpaper_tab_activity, container, false)
        // A new feed view is created on every onCreateView, so a rebuilt view loads its data
        // again.
        liveWallpaperFeed = LiveWallpaperFeedView(requireContext(), null)

        binding.themeTab.addTab(TAB_INDEX, getString(R.string.store_tab_online), com.welrovan.theme.store.NoOpRippleListener())
        binding.themeTab.setCurrentTab(TAB_INDEX)
        // The header is linked to the pager before the pager's adapter is assigned.
        binding.themeTab.setViewPager(binding.viewPager)
        liveWallpaperFeed.loadData()
        val feedViews: ArrayList<View> = ArrayList()
        feedViews.add(liveWallpaperFeed)
        binding.viewPager.adapter = FeedPagerAdapter(feedViews)
        binding.iconView.visibility = View.GONE
        return binding.root
    }

}
