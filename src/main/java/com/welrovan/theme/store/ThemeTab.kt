/*
 * A row of equal-width tabs kept in step with a ViewPager. The tabs list stays parallel to the
 * child views, so index i in both is the same tab. selectTab marks the tab at the index and
 * recolours all of them; a bound pager calls it whenever its page changes.
 */
package com.welrovan.theme.store

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager

/** A row of tabs kept in step with a ViewPager: the selected tab is drawn in the accent colour. */
class ThemeTab(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    /**
     * Same order as the child views; addTab inserts into both at one index.
     */
    private val tabs = ArrayList<RippleView>()

    fun addTab(index: Int, title: String, listener: RippleView.OnRippleCompleteListener) {
        val tab = RippleView(context, null)
        tab.text = title
        tab.onRippleCompleteListener = listener
        tabs.add(index, tab)
        // Width 0 with weight 1 shares the row's width evenly among the tabs.
        addView(tab, index, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
    }

    fun selectTab(index: Int) {
        for (i in tabs.indices) {
            // An index outside the range leaves every tab unselected and grey.
            tabs[i].isSelected = i == index
            tabs[i].setTextColor(if (i == index) 0xFF4380FF.toInt() else 0xFF757575.toInt())
        }
    }

    fun setCurrentTab(index: Int) = selectTab(index)

    fun bindViewPager(pager: ViewPager) {
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            // Only the pager drives the tabs; the tab's own ripple listener is all that a tap
            // triggers here.
            override fun onPageSelected(position: Int) = selectTab(position)
        })
    }

    fun setViewPager(pager: ViewPager) = bindViewPager(pager)
}
