/*
 * Measures and places children in rows: each goes to the right of the previous with a fixed gap,
 * and a child that would pass the right edge starts a new row below the tallest child of the
 * current row. onMeasure and onLayout walk the children in the same way, so the laid-out rows
 * match the measured height.
 */
package com.welrovan.theme.store.util

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup

/** Lays its children out left to right, starting a new line when one does not fit. */
class FlowLayout(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs) {
    /**
     * Eight density-independent pixels in whole pixels, used both between children and between
     * rows.
     */
    private val gap = (8 * resources.displayMetrics.density).toInt()

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        var x = 0
        var y = 0
        var line = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            measureChild(child, widthMeasureSpec, heightMeasureSpec)
            // x > 0 keeps the first child of a row on that row even when it is wider than the
            // view, so a wide child takes a row of its own.
            if (x > 0 && x + child.measuredWidth > width) {
                x = 0
                y += line + gap
                line = 0
            }
            // x includes the gap after each child, so the fit test counts it. With width 300, gap
            // 10 and children 100 wide, x is 220 after two and the third (320 > 300) wraps.
            x += child.measuredWidth + gap
            line = maxOf(line, child.measuredHeight)
        }
        // The width is always the spec's size; the height is the earlier rows plus the last row's
        // height.
        setMeasuredDimension(width, y + line)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var x = 0
        var y = 0
        var line = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // The same wrap test as onMeasure, using the view's own width, so each child lands in
            // the row it was measured in.
            if (x > 0 && x + child.measuredWidth > r - l) {
                x = 0
                y += line + gap
                line = 0
            }
            // Positions are relative to this view, starting at its top-left with no padding.
            child.layout(x, y, x + child.measuredWidth, y + child.measuredHeight)
            x += child.measuredWidth + gap
            line = maxOf(line, child.measuredHeight)
        }
    }
}
