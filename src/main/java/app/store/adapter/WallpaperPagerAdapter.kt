/*
 * Supplies ViewPager2 with one ThemeDetailFragment per Bundle. The page count is the number of
 * bundles copied in at construction.
 */
package app.store.adapter

import android.os.Bundle
import android.util.SparseArray
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.themestore.ThemeDetailFragment
import java.lang.ref.WeakReference

class WallpaperPagerAdapter : FragmentStateAdapter {

    private val bundles: ArrayList<Bundle> = ArrayList()
    /**
     * Keyed by page position and held weakly, so this map does not keep destroyed fragments in
     * memory.
     */
    private val fragmentRefs = SparseArray<WeakReference<ThemeDetailFragment>>()

    constructor(activity: FragmentActivity, array: ArrayList<Bundle>) : super(activity) {
        if (array.isNotEmpty()) {
            bundles.addAll(array)
        }
    }

    override fun createFragment(position: Int): Fragment {
        val data = bundles[position]
        val fragment = ThemeDetailFragment()
        // Each page's fragment reads its own Bundle, e.g. page 2 gets bundles[2].
        fragment.arguments = data
        fragmentRefs.put(position, WeakReference(fragment))
        return fragment
    }

    override fun getItemCount(): Int {
        return bundles.size
    }
}
