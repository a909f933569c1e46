package app.themestore

import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2

class IndicatorPageCallback(private val pageCount: kotlin.jvm.internal.Ref.IntRef,
 private val fragment: ThemePreviewConfigFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(i: Int) {
        super.onPageSelected(i)
        // Only the current page's dot is selected. Each of the first pageCount children must be an
        // ImageView.
        for (i2 in 0 until pageCount.element) {
            (fragment.binding.indicatorLayout.getChildAt(i2) as ImageView).isSelected = i2 == i
        }
    }
}
