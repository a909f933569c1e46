/*
 * A single-method callback on a view, so callers can pass a lambda.
 */
package callbacks

import android.view.View

fun interface ShapeCheckListener {
    fun invoke(view: View)
}
