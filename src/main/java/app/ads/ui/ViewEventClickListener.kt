package app.ads.ui

import android.view.View
import com.ironsource.sdk.k.e_2

class ViewEventClickListener(val owner: e_2, val viewName: e_2.b_2) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Nothing happens when owner.a is null.
        owner.a?.a(viewName)
    }
}
