/*
 * Marks the indicator dot of the selected pager page and clears every other dot.
 */
package app.themestore

import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2

class IndicatorPageCallback(private val pageCount: kotlin.jvm.internal.Ref.IntRef,
 private val fragment: ThemePreviewConfigFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        // The shared IntRef is read on each call, so a later change to the count applies; each dot
        // child must be an ImageView.
        for (dot in 0 until pageCount.element) {
            (fragment.binding.indicatorLayout.getChildAt(dot) as ImageView).isSelected = dot == position
        }
    }
}
