/*
 * Adds two View helpers. One converts a dimension resource to whole pixels, and the other runs a
 * callback once the view has a nonzero size, either at once or from later global layout passes.
 */
package app.view

import android.view.View
import android.view.ViewTreeObserver
import androidx.annotation.DimenRes
import androidx.annotation.RestrictTo
import callbacks.ShapeCheckListener

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
fun View.dimenPx(
    @DimenRes id: Int
): Int {
    return context.resources.getDimensionPixelSize(id)
}

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
fun View.waitForWidth(
    block: ShapeCheckListener
) {
    if (measuredWidth > 0 && measuredHeight > 0) {
        block.invoke(this)
        return
    }

    viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

        private var lastWidth: Int? = null

        override fun onGlobalLayout() {
            // Stop listening once a layout pass reports the same width again
            if (lastWidth != null && lastWidth == measuredWidth) {
                viewTreeObserver.removeOnGlobalLayoutListener(this)
                return
            }

            if (measuredWidth > 0 && measuredHeight > 0 && lastWidth != measuredWidth) {
                lastWidth = measuredWidth
                block.invoke(this@waitForWidth)
            }
        }
    })
}
