/*
 * CircleProgressBar draws a ring arc from the top, clockwise, whose sweep grows with progress;
 * each progress change redraws it. MyProgressBar is a ProgressBar with the platform's horizontal
 * style.
 */
package com.welrovan.theme.store.progress

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar

/** A ring filled clockwise with the progress (0 to 100), drawn only while the progress runs. */
open class CircleProgressBar(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        // Five density-independent pixels, converted to pixels for this screen.
        strokeWidth = 5 * resources.displayMetrics.density
        color = 0xFF4380FF.toInt()
    }

    var progress = 0
        set(value) {
            field = value
            invalidate()
        }

    override fun onDraw(canvas: Canvas) {
        val inset = paint.strokeWidth
        // The arc is inset by a full stroke width so it is not clipped. It starts at -90 degrees,
        // the top, with 3.6 degrees per percent: progress 25 sweeps 90 degrees. Progress 0, 100 or
        // beyond draws nothing.
        if (progress in 1..99) canvas.drawArc(inset, inset, width - inset, height - inset, -90f, 3.6f * progress, false, paint)
    }
}

class MyProgressBar(context: Context, attrs: AttributeSet?) : ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal)
