/*
 * A centred text label with a ripple background; a click tells the optional listener, and with no
 * listener set a click only ripples.
 */
package com.welrovan.theme.store

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView

/** A label that ripples when touched and then tells its listener that it was chosen. */
open class RippleView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    /**
     * A fun interface, so Kotlin callers can pass a lambda.
     */
    fun interface OnRippleCompleteListener {
        fun onComplete(rippleView: RippleView)
    }

    var onRippleCompleteListener: OnRippleCompleteListener? = null

    init {
        gravity = Gravity.CENTER
        // The colour mask keeps the ripple inside the view's bounds; there is no content layer.
        background = RippleDrawable(ColorStateList.valueOf(0x334380FF), null, ColorDrawable(-1))
        setOnClickListener { onRippleCompleteListener?.onComplete(this) }
    }
}
