/*
 * When a tap's ripple finishes, the theme store fragment switches to its first tab.
 */
package app.callback

import app.themestore.ThemeStoreFragment
import com.welrovan.theme.store.RippleView

class TabClickCallback(private val fragment: ThemeStoreFragment) : RippleView.OnRippleCompleteListener {
    override fun onComplete(rippleView: RippleView) = fragment.selectTab(0)
}
