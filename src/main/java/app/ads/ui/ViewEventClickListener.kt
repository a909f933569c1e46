/*
 * On click, passes viewName to a on owner.a, skipping the call when owner.a is null.
 */
package app.ads.ui

import android.view.View
import com.ironsource.sdk.k.e

class ViewEventClickListener(val owner: e, val viewName: e.b) : View.OnClickListener {
    override fun onClick(view: View?) {
        owner.a?.a(viewName)
    }
}
